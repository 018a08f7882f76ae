/*
 * Shows an image captcha fetched for the stored phone number and checks the four characters the
 * user types against the server. getImage downloads the picture on an OkHttp worker thread and
 * passes the bytes, or a failure, to the handler, which updates the view on the main thread. A
 * text watcher sends the code to the presenter once four characters are present. The presenter
 * answers through getVerifyGcodeSuccess or getVerifyGcodeFail. The page returns result 200 to its
 * caller when a code is accepted or kept, and 300 otherwise, and shares state with other screens
 * through stored preference strings.
 */
package fire.star.com.ui.activity.login.activity.imgtips;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;
import fire.star.com.constants.Constants;
import fire.star.com.entity.VerifyGcodeBean;
import fire.star.com.utils.SharePreferenceUtils;
import fire.star.com.weigth.LoadingDialogNoButton;
import fire.star.com.weigth.editext.PhoneCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 图形验证码输入页面
 */
public class ImageTipsActivity extends BaseActivity implements ImageTipsView {

    private List<Cookie> cookies;
    @BindView(R.id.image)
    ImageView image;
    OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Message codes for the handler; only SUCCESS, FALL and INPUT_ERROR produce a visible effect
     * there.
     */
    private static final int SUCCESS = 1;
    private static final int FALL = 2;
    private static final int SHOW = 3;
    private static final int HIDE = 4;
    private static final int INPUT_ERROR = 5;
    LoadingDialogNoButton dialog;
    private ImageTipsPresenter imageTipsPresenter;
    private PhoneCode verifiCode;
    SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Created as a field, so it binds to the main thread that constructs the activity. The OkHttp
     * callbacks in getImage run on a worker thread, so view and toast work must be routed through
     * this handler.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SUCCESS:
                    // msg.obj carries the raw response body from getImage. BitmapFactory returns
                    // null for bytes it cannot decode, such as an error page, which leaves the
                    // image view empty.
                    byte[] bs = (byte[]) msg.obj;
                    Bitmap bm = BitmapFactory.decodeByteArray(bs, 0, bs.length);
                    image.setImageBitmap(bm);
                    break;
                case FALL:
                    Toast.makeText(ImageTipsActivity.this, "网络出现了问题", Toast.LENGTH_SHORT).show();
                    break;
                case INPUT_ERROR:
                    Toast.makeText(ImageTipsActivity.this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                    break;
                case SHOW:
                    break;
                case HIDE:
                    break;

            }
        }

    };
    /**
     * Last value read from the code box, or null once the server rejects it. Its length (4 or not)
     * decides whether closing this page returns 200 or 300.
     */
    String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before anything touches the bound image field. initView must
        // run before initData because initData uses verifiCode.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        imageTipsPresenter = new ImageTipsPresenter(this);
        // The editor for the phonetpis preference file is kept so getVerifyGcodeSuccess can record
        // times there.
        sharedPreferences = getSharedPreferences("phonetpis", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        verifiCode = (PhoneCode) findViewById(R.id.verifi_code);
        EditText editText = verifiCode.findViewById(R.id.et_code);
        editText.setFocusable(true);
        editText.setEnabled(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Four matches the length that afterTextChanged waits for before it sends the code.
        verifiCode.setnum(4);
        verifiCode.showSoftInput();
        // Keeps only the latest cookie list per host. A new response for a host replaces the whole
        // list, and a host with no cookies yields an empty list rather than null.
        CookieJar cookieJar = new CookieJar() {
            private final Map<String, List<Cookie>> cookiesMap = new HashMap<String, List<Cookie>>();

            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                String urlStr = url.host();
                List<Cookie> cookies2 = cookiesMap.get(urlStr);
                if (cookies2 != null) {
                    cookiesMap.remove(urlStr);
                }
                cookiesMap.put(urlStr, cookies);

            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                List<Cookie> cookies = cookiesMap.get(url.host());
                if (cookies == null) {
                    cookies = new ArrayList<Cookie>();
                }
                return cookies;
            }

        };

        okHttpClient.newBuilder().cookieJar(cookieJar);

    }

    @Override
    protected void initData() {
        getImage();
        verifiCode.findViewById(R.id.one).setVisibility(View.GONE);
        verifiCode.findViewById(R.id.two).setVisibility(View.GONE);

        EditText editTexts = verifiCode.findViewById(R.id.et_code);
        editTexts.addTextChangedListener(new TextWatcher() {
            private Map<String, String> map;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, and an empty box sends nothing. With three characters
                // nothing is sent; on the fourth, the phone and codeStr pair goes to the presenter
                // while a loading dialog is shown.
                if (s != null && s.length() > 0) {
                    code = verifiCode.getPhoneCode();
                    map = new HashMap<>();
                    if (code.length() == 4) {
                        map.put("phone", SharePreferenceUtils.getString(ImageTipsActivity.this, "phone", ""));
                        map.put("codeStr", code);
                        showDialog(ImageTipsActivity.this);
                        imageTipsPresenter.getVerifyGcode(map);
                    }
                }

            }
        });

    }

    @OnClick({R.id.image, R.id.back, R.id.refresh,R.id.input_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                Intent intent = new Intent();
                // A four-character code is also saved under codeStr before returning 200. A null
                // or shorter code returns 300 with no data.
                if (code != null) {
                    if (code.length() == 4) {
                        SharePreferenceUtils.putString(ImageTipsActivity.this, "codeStr", code);
                        setResult(200, intent);
                    } else {
                        setResult(300);
                    }
                } else {
                    setResult(300);
                }
                finish();
                break;
            case R.id.image:
            // Image and refresh both load a new captcha and clear the box.
            case R.id.refresh:
                getImage();
                verifiCode.clear();
                break;

        }

    }

    /**
     * Clears the typed code first, so a stale entry never sits under a new picture. The phone
     * number is read from stored preferences, with an empty string if it is unset.
     */
    public void getImage() {
        verifiCode.clear();
        Request request = new Request.Builder()
                .url(Constants.BASE_URL + "captcha?phone=" + SharePreferenceUtils.getString(this, "phone", ""))//请求的url

                .build();
        // enqueue returns at once. OkHttp calls onResponse for any HTTP reply, including error
        // statuses, and calls onFailure only for transport errors such as no connection.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = handler.obtainMessage();
                message.what = FALL;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] result = response.body().bytes();
                Message message = handler.obtainMessage();
                message.obj = result;
                message.what = SUCCESS;
                handler.sendMessage(message);
            }
        });

    }

    @Override
    protected int getLayout() {
        return R.layout.image_tpis;
    }

    /**
     * Creates a new dialog on each call. The user may cancel it with back or a tap outside;
     * dismissDialog then finds it not showing and does nothing.
     */
    public void showDialog(Context context) {
        dialog = new LoadingDialogNoButton(context, R.layout.view_tips_loading);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets the same 200 or 300 result as the back arrow but does not store codeStr; super then
        // continues the normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = new Intent();
            if (code != null) {
                if (code.length() == 4) {
                    setResult(200, intent);
                } else {
                    setResult(300);
                }
            } else {
                setResult(300);
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void getVerifyGcodeSuccess(VerifyGcodeBean verifyGcodeBean) {
        dismissDialog();
        // Status 1 records times as 1 in phonetpis, saves the accepted code under gcode and
        // returns 200. Status 0 clears code, so a later close returns 300, and loads a fresh
        // image. Any other status only dismisses the dialog.
        if (verifyGcodeBean.getStatus() == 1) {
            editor.putInt("times", 1);
            editor.apply();
            Intent intent = new Intent();
            SharePreferenceUtils.putString(ImageTipsActivity.this, "gcode", code);
            setResult(200, intent);
            finish();
        } else if (verifyGcodeBean.getStatus() == 0) {
            code = null;
            getImage();
            ToastUtils.show("验证码错误");
        }
    }

    @Override
    public void getVerifyGcodeFail(String throwable) {
        dismissDialog();
        ToastUtils.show("服务器异常");

    }
}
