/*
 * Lists five certification types and opens the matching form activity for each, then passes the
 * form's outcome back to its own caller. Click listeners are first set in initView and pass uid
 * and the caller class; when the server request in initData returns a record with a non-empty uid,
 * its callback replaces them with listeners that pass that record instead. onActivityResult maps
 * each child's result code to a new code and finishes. A String EventBus event or the back key can
 * also close the screen.
 */
package fire.star.ui.certification;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.RefuseApprove;
import fire.star.ui.MainActivity;
import fire.star.util.ActivityStack;
import fire.star.util.BarUtils;
import fire.star.util.EventBusUtils;
import fire.star.util.OkhttpUtils;
import fire.star.util.SharePreferenceUtils;
import fire.star.util.TextUtils;
import fire.star.view.CenterTextView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;

public class CertificationActivity extends BaseActivity {


    private LinearLayout certificationBack;
    private TextView certificationJump;
    private LinearLayout cert_person_rl;
    private LinearLayout cert_star_broker;
    private LinearLayout cert_star_rl;
    private LinearLayout cert_enter_rl;
    private LinearLayout cert_broker_rl;
    /**
     * Static, so one Intent is shared by every instance of this activity and extras put on it by
     * earlier results stay on it; it carries the code for results 304 to 307 and 317.
     */
    private static Intent intent = new Intent();
    /**
     * Starts as "2", and that is what the back control returns with result 304 when no child
     * result has replaced it.
     */
    private String code = "2";
    private String img = "";
    private TextView cert_star_broker_title;
    private CenterTextView cert_star_broker_content;
    private CenterTextView cert_star_content_tv;
    private TextView cert_enter_title_tv;
    private CenterTextView cert_enter_content_tv;
    private TextView cert_broker_title_tv;
    private CenterTextView cert_broker_content_tv;
    private RefuseApprove.ResultsBean resultsBean;
    /**
     * Read from the "RegistActivity" extra; null means the screen was opened normally. It decides
     * which header control shows and what the back key does.
     */
    String className;
    private String uid;
    /**
     * The uid stored in shared preferences, used for the server query; separate from uid, which
     * comes from the launching intent.
     */
    private String sharedUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        BarUtils.setColorForSwipeBack(this,getResources().getColor(R.color.black), 0);
        ActivityStack.getScreenManager().pushActivity(this);
        Intent intent = getIntent();
        uid = intent.getStringExtra("uid");
        img = intent.getStringExtra("img");
        className = intent.getStringExtra("RegistActivity");
        Log.e("hahaha", "onCreate: " + className);
        // getSharedUid has to run before initData, which reads sharedUid for its request
        // parameters.
        getSharedUid();

        initData();
        initView();
        // Registers for EventBus so onEventMainThread can close the screen; undone in onDestroy.
        EventBusUtils.register(this);
    }

    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", sharedUid);
        // Asks the server for the user's refused certification record; a failure is only logged,
        // which leaves the listeners set by initView in place.
        OkhttpUtils.getInstance().doGet("http://api.service.example/Verify/refuse_auth", params, new OkhttpUtils.DataCallBack() {
                    @Override
                    public void requestFailure(Request request, IOException e) {
                        Log.d("test", "requestFailure: ");
                    }

                    @Override
                    public void requestSuccess(String result) throws Exception {
                        Gson gson = new Gson();
                        RefuseApprove refuseApprove = gson.fromJson(result, RefuseApprove.class);
                        // resultsBean is stored before the uid check, so the latest record is kept
                        // even when its uid is empty.
                        resultsBean = refuseApprove.getResults();
                        // A record with a non-empty uid rebinds all five entries so that each
                        // child form gets the record under "result", using the same request codes
                        // as initView. These listeners no longer pass className. The callback uses
                        // the layout fields that initView assigns, so it needs initView to have
                        // run first.
                        if (!refuseApprove.getResults().getUid().equals("")) {
                            Log.d("test", "onSuccess: 服务器不是空的");
                            cert_star_rl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(CertificationActivity.this, StarCertificationActivity.class);
                                    intent.putExtra("uid", uid);
                                    intent.putExtra("result", resultsBean);
                                    intent.putExtra("img", img);
                                    startActivityForResult(intent, 201);    //启动 StarCertificationActivity，请求码 201
                                    changeSelect(cert_star_rl);
                                }
                            });
                            cert_broker_rl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(CertificationActivity.this, BrokerOrFirmActivity.class);
                                    intent.putExtra("uid", uid);
                                    intent.putExtra("result", resultsBean);
                                    startActivityForResult(intent, 203);    //启动 BrokerOrFirmActivity，请求码 203
                                    changeSelect(cert_broker_rl);
                                }
                            });
                            cert_enter_rl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(CertificationActivity.this, EnterpriseCertificationActivity.class);
                                    intent.putExtra("uid", uid);
                                    intent.putExtra("result", resultsBean);
                                    startActivityForResult(intent, 202);    //启动 EnterpriseCertificationActivity，请求码 202
                                    changeSelect(cert_enter_rl);
                                }
                            });
                            cert_star_broker.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(CertificationActivity.this, StarBrokerCertificationActivity.class);
                                    intent.putExtra("uid", uid);
                                    intent.putExtra("result", resultsBean);
                                    startActivityForResult(intent, 223);    //启动 StarBrokerCertificationActivity，请求码 223
                                    changeSelect(cert_star_broker);
                                }
                            });
                            cert_person_rl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(CertificationActivity.this, PersonCertificationActivity.class);
                                    intent.putExtra("uid", uid);
                                    intent.putExtra("result", resultsBean);
                                    startActivityForResult(intent, 200);    //启动 PersonCertificationActivity，请求码 200
                                    changeSelect(cert_person_rl);
                                }
                            });
                        }

                    }
                }

        );

    }

    private void initView() {
        certificationJump = (TextView) findViewById(R.id.certification_jump);
        certificationBack = (LinearLayout) findViewById(R.id.base_back);
        // Three cases: a null className shows the back control, which returns 304; the exact
        // registration class name shows the skip control instead; any other non-null name changes
        // neither visibility and sets no listener, leaving the layout's defaults.
        if (className != null) {
            if (className.equals("fire.star.ui.RegistActivity2")) {
                certificationJump.setVisibility(View.VISIBLE);
                certificationBack.setVisibility(View.GONE);
                certificationJump.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saves the intent uid under "uid" in the "user_info" preferences with a
                        // synchronous commit, then opens MainActivity and closes this screen.
                        SharedPreferences mySharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
                        SharedPreferences.Editor edit = mySharedPreferences.edit();
                        edit.putString("uid", uid);
                        edit.commit();
                        startActivity(new Intent(CertificationActivity.this, MainActivity.class));
                        finish();
                    }
                });
            }
        } else {
            certificationJump.setVisibility(View.GONE);
            certificationBack.setVisibility(View.VISIBLE);
            certificationBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns the current code; with no child result yet that is "2".
                    intent.putExtra("code", code);
                    setResult(304, intent);
                    finish();
                }
            });
        }

        // These listeners pass className rather than the server record, and they stay active
        // unless initData's callback rebinds them.
        cert_person_rl = (LinearLayout) findViewById(R.id.cert_person_rl);
        cert_person_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CertificationActivity.this, PersonCertificationActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("className", className);
                startActivityForResult(intent, 200);    //启动 PersonCertificationActivity，请求码 200
                changeSelect(cert_person_rl);
            }
        });

        cert_star_broker = (LinearLayout) findViewById(R.id.cert_star_broker);
        cert_star_broker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CertificationActivity.this, StarBrokerCertificationActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("className", className);
                startActivityForResult(intent, 223);    //启动 StarBrokerCertificationActivity，请求码 223
                changeSelect(cert_star_broker);
            }
        });
        cert_star_rl = (LinearLayout) findViewById(R.id.cert_star_rl);
        cert_star_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CertificationActivity.this, StarCertificationActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("img", img);
                intent.putExtra("className", className);
                startActivityForResult(intent, 201);    //启动 StarCertificationActivity，请求码 201
                changeSelect(cert_star_rl);
            }
        });

        cert_enter_rl = (LinearLayout) findViewById(R.id.cert_enter_rl);
        cert_enter_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CertificationActivity.this, EnterpriseCertificationActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("className", className);
                startActivityForResult(intent, 202);    //启动 EnterpriseCertificationActivity，请求码 202
                changeSelect(cert_enter_rl);
            }
        });
        cert_broker_rl = (LinearLayout) findViewById(R.id.cert_broker_rl);
        cert_broker_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CertificationActivity.this, BrokerOrFirmActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("className", className);
                startActivityForResult(intent, 203);    //启动 BrokerOrFirmActivity，请求码 203
                changeSelect(cert_broker_rl);
            }
        });

    }

    /**
     * Gives the clicked entry the selected background and resets the other four to normal, so
     * exactly one of the five shows as selected when called with one of them.
     */
    private void changeSelect(LinearLayout linearLayout) {

        if (linearLayout.equals(cert_star_rl)) {
            cert_star_rl.setBackgroundResource(R.drawable.select_shape_select);
        } else {
            cert_star_rl.setBackgroundResource(R.drawable.select_shape_normal);
        }

        if (linearLayout.equals(cert_enter_rl)) {
            cert_enter_rl.setBackgroundResource(R.drawable.select_shape_select);
        } else {
            cert_enter_rl.setBackgroundResource(R.drawable.select_shape_normal);
        }

        if (linearLayout.equals(cert_broker_rl)) {
            cert_broker_rl.setBackgroundResource(R.drawable.select_shape_select);
        } else {
            cert_broker_rl.setBackgroundResource(R.drawable.select_shape_normal);
        }

        if (linearLayout.equals(cert_star_broker)) {
            cert_star_broker.setBackgroundResource(R.drawable.select_shape_select);
        } else {
            cert_star_broker.setBackgroundResource(R.drawable.select_shape_normal);
        }

        if (linearLayout.equals(cert_person_rl)) {
            cert_person_rl.setBackgroundResource(R.drawable.select_shape_select);
        } else {
            cert_person_rl.setBackgroundResource(R.drawable.select_shape_normal);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the child's result code, not the request code. Each known code copies the
        // child's extra into the shared intent and finishes with a new code: 301 to 305, 302 to
        // 306, 303 to 307 and 323 to 317. For example, BrokerOrFirmActivity returning 303 with
        // brokerCode "6" ends here as 307 with brokerCode "6". Any other code, including a cancel
        // where data may be null, leaves this screen open.
        switch (resultCode) {
            case 301:
                code = data.getStringExtra("starCertCode");
                // The star result is sent on under the key "certCode", not "starCertCode"; the
                // other three cases keep their key.
                intent.putExtra("certCode", code);
                setResult(305, intent);
                finish();
                break;
            case 302:
                code = data.getStringExtra("enterpriseCode");
                intent.putExtra("enterpriseCode", code);
                setResult(306, intent);
                finish();
                break;
            case 303:
                code = data.getStringExtra("brokerCode");
                intent.putExtra("brokerCode", code);
                setResult(307, intent);
                finish();
                break;
            case 323:
                code = data.getStringExtra("starBrokerCode");
                intent.putExtra("starBrokerCode", code);
                setResult(317, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(String msg) {
        if (msg.equals("销毁")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy, matching the register call in onCreate.
        EventBusUtils.unregister(this);
    }

    public String getSharedUid() {
        // Reads "uid" with default "", so sharedUid is empty rather than null when nothing is
        // stored.
        this.sharedUid = SharePreferenceUtils.getString(getApplication(), "uid", "");
        return sharedUid;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with a non-empty className opens MainActivity before finishing; otherwise it only
        // finishes. Unlike the back control, no result is set, super.onKeyDown is skipped for this
        // key, and false is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(className)) {
                Intent intent = new Intent(CertificationActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
