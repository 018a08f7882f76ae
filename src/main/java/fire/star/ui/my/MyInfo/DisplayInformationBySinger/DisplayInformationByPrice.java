/*
 * Shows and edits the singer's fee for ten kinds of performance. onCreate binds ten EditTexts into
 * priceInputs in the same order as typeNames. It then opens a blocking loading dialog and fetches
 * the saved fees on a worker thread. resultHandler, on the main thread, maps each returned entry's
 * "type" name to an input through typeNames and fills in the positive prices. The 完成 button turns
 * every input into a JSON "show" array with 1-based ids and posts it; resultHandler finishes on
 * HTTP 200 or shows a save-failed toast. Codes 0x007A/0x007B carry load results and 0x00C6/0x00C7
 * carry save results.
 */
package fire.star.ui.my.MyInfo.DisplayInformationBySinger;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.getuserinformation.Info;
import fire.star.ui.main.MainStarDetailActivity;
import fire.star.util.HttpUtil2;
import fire.star.util.LoadingDialog;
import fire.star.util.PhoneUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 歌手信息-->--->展示信息
 * 出场费用
 */
public class DisplayInformationByPrice extends BaseActivity
        implements View.OnClickListener
{

    private Info info;
    private String singerUid;
    private EditText priceOne;
    private EditText priceTwo;
    private EditText priceThree;
    private EditText priceFour;
    private EditText priceFive;
    private EditText priceSix;
    private EditText priceSeven;
    private EditText priceEight;
    private EditText priceNine;
    private EditText priceTen;
    /**
     * Ten inputs in layout order: position i pairs with typeNames index i when loading, and with
     * id i+1 when saving.
     */
    private List<EditText> priceInputs = new ArrayList<>();

    /**
     * The display names the server returns in each entry's "type". Loading looks them up by exact
     * string match, so both the text and the order must agree with the server and with
     * priceInputs.
     */
    ArrayList<String> typeNames = new ArrayList<String>()
    {
        {
            add("商业演出");
            add("演唱会");
            add("音乐节");
            add("婚礼庆典");
            add("走秀剪彩");
            add("广告代言[两年]");
            add("嘉宾出席");
            add("酒吧夜店");
            add("音乐录制");
            add("VCR");
        }
    };
    private String extraOne;
    private String extraTwo;
    private String extraThree;
    private String extraFour;
    private String extraFive;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.display_information_by_price_layout);
        setTitleText("出场费用");
        setRightText("完成", R.color.my_null);

        //从intent中获取数据
        singerUid = getIntent().getStringExtra("addSingerUid");

        //绑定控件
        bindPriceInputs();
        //给控件添加监听事件
        setClickListeners();
        //从服务端读取演出费用
        loadPrices();

        // The save runs on its own thread because HttpURLConnection I/O is not allowed on the main
        // thread. Every outcome comes back to the UI only as a handler message.
        rightClick(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            // The body is JSON text sent under a form-urlencoded content type. It
                            // is encoded once here, so the Content-Length set below matches
                            // exactly the bytes written.
                            byte[] bytes = buildPriceJson()
                                    .toString().getBytes();
                            URL url = new URL("http://api.service.example" +
                                                      "/UserInfo/set_show_type?uid=" + singerUid);
                            HttpURLConnection httpConn =
                                    (HttpURLConnection) url.openConnection();
                            httpConn.setRequestMethod("POST");
                            httpConn.setUseCaches(false);
                            httpConn.setDoInput(true);
                            httpConn.setDoOutput(true);
                            httpConn.setRequestProperty("Charset", "UTF-8");
                            httpConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                            // Content-Length is the byte count, not the character count, which
                            // matters because the JSON can hold non-ASCII text typed into the
                            // inputs.
                            httpConn.setRequestProperty("Content-Length",
                                                        String.valueOf(bytes.length));
                            httpConn.setRequestProperty("Connection",
                                                        "Keep-Alive");
                            OutputStream os = httpConn.getOutputStream();
                            os.write(bytes);
                            os.flush();
                            os.close();

                            // The status is read after the body is fully written and closed. Only
                            // exactly 200 counts as saved; any other code, including other 2xx
                            // codes, gets the failure toast.
                            int responseCode = httpConn.getResponseCode();
                            if (responseCode == 200)
                            {
                                InputStream inputStream = httpConn.getInputStream();
                                // The body is read and passed along, but the 0x00C6 case only
                                // calls finish, so its content is never inspected.
                                String resultJson = HttpUtil2.readString(inputStream);
                                Message message = new Message();
                                message.what = 0x00C6;
                                message.obj = resultJson;
                                resultHandler.sendMessage(message);

                            } else
                            {
                                resultHandler.sendEmptyMessage(0x00C7);
                            }

                        } catch (IOException e)
                        {
                            e.printStackTrace();
                            // Connection, write and read failures all end in the same 0x00C7
                            // failure toast as a non-200 status.
                            resultHandler.sendEmptyMessage(0x00C7);
                        }
                    }

                }).start();

            }
        });

    }

    private Intent createDetailIntent()
    {
        return new Intent(this, MainStarDetailActivity.class);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    private void loadPrices()
    {
        // The dialog cannot be cancelled by back or by touching outside, so the screen stays
        // blocked until the handler receives 0x007A or 0x007B, both of which dismiss it.
        loadingDialog = new LoadingDialog(this,
                                          R.layout.view_tips_loading2);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    String url = "http://api.service.example/UserInfo/get_show_type" +
                            "?uid=" + singerUid;
                    // Any exception from opening or reading the stream is turned into 0x007B,
                    // which dismisses the dialog and shows a load failure.
                    String resultJson = HttpUtil2.readString(HttpUtil2.openStream(url));
                    Message message = new Message();
                    message.what = 0x007A;
                    message.obj = resultJson;
                    resultHandler.sendMessage(message);
                } catch (Exception e)
                {
                    e.printStackTrace();
                    resultHandler.sendEmptyMessage(0x007B);
                }
            }
        }).start();
    }

    /**
     * A field created during construction, so it runs on the main thread's looper and may update
     * the inputs directly.
     */
    private Handler resultHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 0x00C6:
                    finish();
                    break;

                case 0x00C7:
                    Toast.makeText(DisplayInformationByPrice.this, "保存失败", Toast.LENGTH_SHORT).show();
                    break;

                case 0x007B:
                    loadingDialog.dismiss();
                    Toast.makeText(DisplayInformationByPrice.this, "加载失败", Toast.LENGTH_SHORT).show();
                    break;

                case 0x007A:
                    loadingDialog.dismiss();
                    String resultJson = (String) msg.obj;

                    try
                    {
                        JSONObject jsonObject = new JSONObject(resultJson);
                        JSONArray results = jsonObject.getJSONArray("results");
                        // Entries may come in any order because each one finds its input by type
                        // name. For example, {"type":"演唱会","price":"5000"} gives indexOf 1, so the
                        // second input receives 5000.
                        for (int i = 0; i < results.length(); i ++)
                        {
                            JSONObject showJson = results.getJSONObject(i);
                            Object type = showJson.get("type");
                            int index = typeNames.indexOf(type);
                            EditText priceInput = priceInputs.get(index);

                            // The emptiness check comes first so that Float.parseFloat never sees
                            // an empty string. A price of "0" or "0.00" fails the > 0 test and
                            // leaves the input untouched.
                            if (!PhoneUtil.isEmpty((CharSequence) showJson.getString("price"))
                                    && Float.parseFloat(showJson.getString("price")) > 0)
                            {
                                priceInput.setText(showJson.getString("price"));
                            }
                        }

                    } catch (JSONException ex)
                    {
                        // A JSON error stops filling at the current entry; entries already handled
                        // keep their values.
                        ex.printStackTrace();
                    }

                    break;

            }

        }

    };

    /**
     * 绑定控件
     */
    private void bindPriceInputs()
    {
        priceOne = (EditText) findViewById(R.id.display_information_current_price_et1);
        priceTwo = (EditText) findViewById(R.id.display_information_current_price_et2);
        priceThree = (EditText) findViewById(R.id.display_information_current_price_et3);
        priceFour = (EditText) findViewById(R.id.display_information_current_price_et4);
        priceFive = (EditText) findViewById(R.id.display_information_current_price_et5);
        priceSix = (EditText) findViewById(R.id.display_information_current_price_et6);
        priceSeven = (EditText) findViewById(R.id.display_information_current_price_et7);
        priceEight = (EditText) findViewById(R.id.display_information_current_price_et8);
        priceNine = (EditText) findViewById(R.id.display_information_current_price_et9);
        priceTen = (EditText) findViewById(R.id.display_information_current_price_et10);
        priceInputs.add(priceOne);
        priceInputs.add(priceTwo);
        priceInputs.add(priceThree);
        priceInputs.add(priceFour);
        priceInputs.add(priceFive);
        priceInputs.add(priceSix);
        priceInputs.add(priceSeven);
        priceInputs.add(priceEight);
        priceInputs.add(priceNine);
        priceInputs.add(priceTen);
    }

    /**
     * 给控件添加监听事件
     */
    private void setClickListeners()
    {
        priceOne.setOnClickListener(this);
        priceTwo.setOnClickListener(this);
        priceThree.setOnClickListener(this);
        priceFour.setOnClickListener(this);
        priceFive.setOnClickListener(this);
        priceSix.setOnClickListener(this);
        priceSeven.setOnClickListener(this);
        priceEight.setOnClickListener(this);
        priceNine.setOnClickListener(this);
        priceTen.setOnClickListener(this);
    }

    /**
     * 是否有空项
     */
    private Boolean hasEmptyInput()
    {
        // Stops at the first empty input, shows one toast, and returns true; it returns false only
        // when all ten inputs hold text.
        Boolean flag = false;
        for (EditText input : priceInputs)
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

    /**
     * Every input is sent, and empty ones go as empty strings. For example, a first input of
     * "8000" with the rest empty gives {"show":[{"price":"8000","id":1},{"price":"","id":2},...]}
     * with ten entries. The ids are positions, not the typeNames text.
     */
    private String buildPriceJson()
    {
        JSONObject priceJson = new JSONObject();
        JSONArray showArray = new JSONArray();

        for (int i = 1; i <= priceInputs.size(); i++)
        {
            EditText input = priceInputs.get(i - 1);
            JSONObject showJson = new JSONObject();
            try
            {
                showJson.put("price", input.getText().toString());
                showJson.put("id", i);
                showArray.put(showJson);
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        try
        {
            priceJson.put("show", showArray);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return priceJson.toString();
    }

    @Override
    public void onClick(View v)
    {
        // The ten price inputs are registered with this listener, but reading the id leads to no
        // action, so tapping an input only does the EditText's own behaviour.
        v.getId();
    }

    @TargetApi(19)
    private void setStatusBarTransparent(boolean enable)
    {
        // Reads the window's current attributes, changes only the translucent-status bit, and
        // writes the attributes back. FLAG_TRANSLUCENT_STATUS needs API 19, hence the annotation.
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (enable)
        {
            // OR-ing sets just this bit and AND-ing with its complement clears just this bit, so
            // all other window flags keep their values.
            winParams.flags |= bits;
        } else
        {
            winParams.flags &= ~bits;
        }
        window.setAttributes(winParams);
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
