/*
 * Shows and edits three travel head-counts for the singer whose uid comes in the "addSingerUid"
 * intent extra. On every start, a worker thread downloads the saved counts and hands the JSON to
 * resultHandler as message 121. The handler then writes each value from the "results" object into
 * the matching EditText. The 完成 title button posts the three texts as a form and closes the screen
 * on success. trafficKeys and personInputs are parallel lists, where index i of one pairs with
 * index i of the other, so they must keep the same order and length.
 */
package fire.star.ui.my.MyInfo.DisplayInformationBySinger;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.addsingerinfoaccompanying.AddSingerAccompanyingResult;
import fire.star.util.HttpUtil;
import fire.star.util.HttpUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 歌手信息-->--->展示信息
 * 出行人数
 */
public class DisplayInformationByPersons extends BaseActivity
        implements View.OnClickListener
{

    private String singerUid;
    private AddSingerAccompanyingResult accompanyingResult;
    private EditText personOneInput;
    private EditText personTwoInput;
    private EditText personThreeInput;
    private List<EditText> personInputs = new ArrayList<>();
    private OptionsPickerView pickerView;
    /**
     * Server field names, in the same order as the inputs in personInputs: index 0 pairs with the
     * first EditText, index 2 with the third.
     */
    private ArrayList<String> trafficKeys = new ArrayList<String>()
    {
        {
            add("singer_num");
            add("accompanying_num");
            add("undete_num");
        }
    };
    private String extraText;
    private ArrayList<String> pendingKeys = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.display_information_by_persons_layout);
        setTitleText("出行人数");
        setRightText("完成", 0);
        rightClick(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                submitTrafficNum();
            }
        });

        //从intent中获取数据
        singerUid = getIntent().getStringExtra("addSingerUid");

        // Must run here rather than later, because onStart triggers loadTrafficNum and its handler
        // writes into personInputs by index.
        bindInputViews();

    }

    /**
     * Builds the form from the current input texts and posts it for singerUid. On success the
     * activity finishes; on failure the callback is empty, so the screen stays open with what was
     * typed.
     */
    public void submitTrafficNum()
    {
        Map<String, String> params = buildTrafficParams();
        String url = "http://api.service.example/UserInfo/set_user_traffic_num?uid=" +
                singerUid;
        HttpUtil.postForm(url, params, new HttpUtil.HttpCallback()
        {
            @Override
            public void onSuccess(String response)
            {
                finish();
            }

            @Override
            public void onFailure(String uri, Exception e)
            {
            }
        });
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Loading on every onStart means that coming back to this screen replaces any unsaved
        // edits with the server's values.
        loadTrafficNum();
    }

    private void loadTrafficNum()
    {
        // The network read runs off the main thread; the JSON reaches the views only through
        // resultHandler.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    String url = "http://api.service.example/UserInfo/get_user_traffic_num" +
                            "?uid=" + singerUid;
                    String jsonStr = HttpUtil2.readString(HttpUtil2.openStream(url));

                    Message message = new Message();
                    message.what = 121;
                    message.obj = jsonStr;
                    resultHandler.sendMessage(message);

                } catch (Exception e)
                {
                    // On any failure the error is only logged and no message is sent, so the
                    // inputs keep whatever text they had.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 绑定EditText输入框
     */
    private void bindInputViews()
    {
        personOneInput = (EditText) findViewById(R.id.display_information_current_per1);
        personTwoInput = (EditText) findViewById(R.id.display_information_current_per2);
        personThreeInput = (EditText) findViewById(R.id.display_information_current_per3);
        personInputs.add(personOneInput);
        personInputs.add(personTwoInput);
        personInputs.add(personThreeInput);
    }

    /**
     * Created as a field during construction, so it uses the looper of the main thread and
     * handleMessage may touch the views.
     */
    Handler resultHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 121:
                    try
                    {
                        String jsonStr = (String) msg.obj;
                        JSONObject obj = new JSONObject(jsonStr);
                        JSONObject results = obj.getJSONObject("results");
                        // The loop is bounded by trafficKeys (3 entries) but indexes personInputs.
                        // For example, {"singer_num":"2","accompanying_num":"3","undete_num":"1"}
                        // fills the inputs with 2, 3 and 1.
                        for (int i = 0; i < trafficKeys.size(); i ++)
                        {
                            // A missing key throws JSONException, which ends the loop at that
                            // field, so later inputs keep their earlier text.
                            personInputs.get(i).setText(results.getString(trafficKeys.get(i)));
                        }
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    break;
            }
        }

    };

    private Map<String, String> buildTrafficParams()
    {
        Map<String, String> params = new HashMap<>();

        // The 1-based counter is shifted back by one for both lists, so the second input is sent
        // as "accompanying_num". An empty input is sent as an empty string.
        for (int i = 1; i <= personInputs.size(); i++)
        {
            EditText input = personInputs.get(i - 1);
            params.put(trafficKeys.get(i - 1), input.getText().toString());
        }
        return params;
    }

    /**
     * 是否有空项
     */
    private Boolean hasEmptyInput()
    {
        // Stops at the first empty input, shows a single toast, and returns true; it returns false
        // only when all three inputs hold text.
        Boolean flag = false;
        for (EditText input : personInputs)
        {
            if (input.getText().length() <= 0)
            {
                flag = true;
                Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
                break;
            }
        }
        return flag;
    }

    @Override
    public void onClick(View v)
    {
        // Only the display_information_persons_rl id is handled; clicks from any other view fall
        // through and do nothing.
        switch (v.getId())
        {
            case R.id.display_information_persons_rl:
                pickerView.show();
                break;
        }
    }

    /**
     * 点击周边输入法消失
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // While a view has focus, the touch is consumed to close the keyboard and the result of
        // hideSoftInputFromWindow is returned, so super never sees that event.
        if (getCurrentFocus() != null)
        {
            return ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                             0);
        }
        return super.onTouchEvent(event);
    }
}
