/*
 * Lets the user view and edit a singer's agency company name. On creation it loads the current
 * value with a GET keyed by the uid passed in the intent. The title-bar save button posts the
 * edited text back to the same endpoint. Both requests show the base activity's loading dialog and
 * dismiss it in each callback. A successful save shows a confirmation dialog whose confirm button
 * closes the screen, and a failed one shows a short toast and leaves the screen open.
 */
package fire.star.ui.singer.singermanage;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.util.FireStarDialog;
import fire.star.util.OkhttpUtils;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class DisplayInfomationByCompany extends BaseActivity {
    private EditText et_company;
    private String userUid;
    private Handler handler = new Handler() ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_company);
        setTitle("经纪公司");
        setRight("保存",0);
        rightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushData();
            }
        });
        // The uid must be read before initData runs, because both requests build their query
        // string from it.
        userUid = getIntent().getStringExtra("addSingerUid");
        // initView has to run before initData so that et_company exists when the load callback
        // writes into it.
        initView();
        initData();
    }

    private void initView() {
        et_company = (EditText) findViewById(R.id.et_company);
    }

    public void pushData(){
        showDialog(this);
        Map<String,String> params = new HashMap<>();
            params.put("agent",et_company.getText().toString());
            // The uid goes in the query string and the edited name goes as the form field agent.
            // The text is sent as it is, so an empty field posts an empty agent.
            OkhttpUtils.getInstance().doPost("http://api.service.example/User/agent_company?uid="+userUid, params, new OkhttpUtils.DataCallBack() {
                @Override
                public void requestSuccess(String result) throws Exception {
                    dismissDialog();
                    final FireStarDialog bannerDialog =new FireStarDialog(DisplayInfomationByCompany.this,"提示","经纪公司修改成功","确定");
                    bannerDialog.show();
                    bannerDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                        @Override
                        public void doPositive() {
                            // 300 ms after the confirm tap, the dialog is dismissed and the
                            // activity finishes.
                            handler.postDelayed(new Runnable() {
                                public void run() { bannerDialog.dismiss();finish();
                                }
                            },300);
                        }
                    });
                }
                @Override
                public void requestFailure(Request request, IOException e) {
                    dismissDialog();
                    NewToast.makeText(DisplayInfomationByCompany.this,"数据提交失败",Toast.LENGTH_SHORT).show();
                }
            });
    }

    private void initData(){
        showDialog(this);
        OkhttpUtils.getInstance().doGet1("http://api.service.example/User/agent_company?uid="+userUid, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // The spinner is dismissed before parsing, so it goes away even if a missing
                // results or agent key makes a JSON getter throw and leaves the field unset.
                dismissDialog();
                JSONObject jsonObject = new JSONObject(result);
                JSONObject results = jsonObject.getJSONObject("results");
                String agent = results.getString("agent");

                et_company.setText(agent);
            }
            @Override
            public void requestFailure(Request request, IOException e){
                dismissDialog();
            }
        });

    }


    // 点击输入框外面部分，隐藏键盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no view consumed reach this method. When a view holds focus, the
        // keyboard is hidden and that call's result is returned as the handled flag; otherwise
        // default handling applies.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
            return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }
}
