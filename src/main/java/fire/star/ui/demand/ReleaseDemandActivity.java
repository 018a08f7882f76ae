/*
 * Shows a form for publishing a performance demand, or for resubmitting an existing one when an
 * activity_id extra is passed in, in which case the stored record is fetched first and filled into
 * the form. On start it loads the user's name, phone and avatar as the default publisher, and
 * loads the activity type and scene lists into two selectable grids. Text watchers on the required
 * fields set flags that changeBtnState reads to enable the publish button. The two budget fields
 * share one Handler and one delayed Runnable, so judgePirce checks min against max only after
 * typing pauses. Calendar results are checked against each other with DateCompare. pushData then
 * posts the form to the create or resubmit endpoint and, if an image was picked, uploads it in a
 * separate request.
 */
package fire.star.ui.demand;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import fire.star.adapter.RaleaseDemandSceneAdapter;
import fire.star.adapter.RaleaseDemandTypeAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.DemandTypeAndSceneInfo;
import fire.star.entity.MyDemandRefuseInfo;
import fire.star.entity.userinfo.UserInfoRequest;
import fire.star.entity.userinfo.UserInfoResult;
import fire.star.util.FireStarDialog;
import fire.star.util.ImageOperation;
import fire.star.util.LoadingDialogNoButton;
import fire.star.util.OkhttpUtils;
import fire.star.util.ShowCityPickerView;
import fire.star.view.FireStarDemandDialog;
import fire.star.view.MyGridView;
import fire.star.view.NewToast;
import fire.star.view.XCRoundRectImageView;
import fire.star.view.calendar.CalendarActivity2;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class ReleaseDemandActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.activity_mark)
    EditText activity_mark;
    @BindView(R.id.activity_content)
    EditText activity_content;
    private RadioGroup demand_submit_radiogroup;
    private EditText demand_submit_min_money;
    private EditText demand_submit_max_money;
    private EditText demand_submit_singer;
    private EditText demand_submit_content;
    private RadioButton demand_submit_select_outdoor;
    private RadioButton demand_submit_select_indoor;
    private EditText demand_submit_remark;
    private TextView demand_submit_site;
    private TextView demand_submit_time;
    private TextView demand_submit_type;
    private LoadingDialogNoButton dialog;
    /**
     * 得到用户信息
     */
    private UserInfoResult userInfoResult;

    /**
     * MinPrice and MaxPrice hold the latest raw text from the price watchers, which judgePirce
     * reads when the debounce fires. activityMinPrice and activityMaxPrice hold the last values
     * judgePirce accepted. The two chose flags tell isCompleteInfo whether each bound counts as
     * filled in.
     */
    private String MinPrice = "";
    private String MaxPrice = "";
    private String activityMinPrice = "";
    private String activityMaxPrice = "";
    private Boolean choseActivityMinPrice = false;
    private Boolean choseActivityMaxPrice = false;

    /**
     * Sent as activity_type and activity_scene. Each holds the id of the chosen grid item as a
     * string, not its position.
     */
    private String selectType = "1";    // 默认 1
    private String selectScene = "1";   // 默认 1
    private String UserName;
    private String UserPhone;

    /**
     * Zero-based grid positions handed to the adapters when getTypeAndScene's reply builds them.
     * getRefuseData sets them to the stored id minus one, so they only show up if that reply
     * arrives first.
     */
    private int choseType = 0;  // 默认选中 0
    private int choseScene = 0;  // 默认选中 0
    private String activity_id;

    @BindView(R.id.activity_name)
    EditText activity_name;       // 活动名称
    @BindView(R.id.min_price)
    EditText min_price;         // 最低价格
    @BindView(R.id.max_price)
    EditText max_price;         // 最高价格
    @BindView(R.id.star_num)
    EditText star_num;           // 需求明星
    @BindView(R.id.star_want)
    EditText star_want;          // 需求资源
    @BindView(R.id.activity_place)
    TextView activity_place;        // 活动地址
    @BindView(R.id.activity_publisher)
    TextView activity_publisher;     // 发布者
    @BindView(R.id.activity_phone)
    TextView activity_phone;         // 手机号
    @BindView(R.id.activity_time)
    TextView activity_time;          // 活动时间
    @BindView(R.id.activity_end_time)
    TextView activity_end_time;          // 截至时间
    @BindView(R.id.activity_type)
    MyGridView activity_type;         // 活动类型
    @BindView(R.id.activity_scene)
    MyGridView activity_scene;            // 活动场景

    @BindView(R.id.cert_star_btn)
    Button cert_star_btn;
    private RaleaseDemandTypeAdapter rdta;
    private RaleaseDemandSceneAdapter rdsa;
    private DemandTypeAndSceneInfo.ResultsBean typeAndScene;

    private OptionsPickerView showCategroyOptions;
    private OptionsPickerView showChooseTimes;
    private Unbinder bind;

    private Handler handler = new Handler();
    /**
     * Runs one price check using whichever field last changed, as isMinPrice records. Both fields
     * share this single Runnable, so an edit in one field cancels a check still pending for the
     * other.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            judgePirce(MinPrice, MaxPrice, isMinPrice);
            handler.removeCallbacks(delayRun);
        }
    };
    private List<String> params = new ArrayList<>();
    private List<String> paramsKeys = new ArrayList<>();
    private FireStarDialog registeredDialog;
    private ArrayList<String> optionShowCategroys = new ArrayList<>();
    private ArrayList<String> optionShowChooseTimes = new ArrayList<>();
    private ArrayList<ArrayList<String>> optionShowChoose1 = new ArrayList<>();

    private List<Long> orderDates = new ArrayList<>();
    @BindView(R.id.iv_image)
    XCRoundRectImageView iv_image;

    /**
     * Fetches the stored demand for uid and activity_id and copies every field into the form,
     * including the selected type and scene and both accepted budgets.
     */
    private void getRefuseData(String activity_id) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("activity_id", activity_id);
        OkhttpUtils.getInstance().doPost("http://api.demand-host.example/Activity/refuse", params, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dismissDialog();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                dismissDialog();
                // Left before the reply came: the bound views are gone.
                if (isDestroyed()) {
                    return;
                }
                Gson gson = new Gson();
                MyDemandRefuseInfo myDemandRefuseInfo = gson.fromJson(result, MyDemandRefuseInfo.class);
                MyDemandRefuseInfo.ResultsBean results = myDemandRefuseInfo.getResults();
                // Converts the 1-based id to a grid position, so type "3" selects position 2.
                // Integer.parseInt throws if the server sends text that is not a number.
                choseType = Integer.parseInt(results.getActivity_type()) - 1;
                selectType = results.getActivity_type();
                choseScene = Integer.parseInt(results.getActivity_scene()) - 1;
                selectScene = results.getActivity_scene();

                activity_name.setText(results.getActivity_name());
                activity_time.setText(results.getActivity_time());
                activity_end_time.setText(results.getEnd_time());
                activity_place.setText(results.getPlace());
                // Keeps only the part before the first dot, so "1500.00" becomes "1500". This is
                // needed because judgePirce later compares the budgets with Integer.parseInt.
                min_price.setText(results.getMin_price().split("\\.")[0]);
                max_price.setText(results.getMax_price().split("\\.")[0]);
                activityMinPrice = results.getMin_price().split("\\.")[0];
                activityMaxPrice = results.getMax_price().split("\\.")[0];
                // Marks both budgets as accepted so the form can count as complete without
                // retyping them. The setText calls above also fire the price watchers, and the max
                // watcher runs last, so only a max check is left pending.
                choseActivityMaxPrice = true;
                choseActivityMinPrice = true;
                // A star count of "0" or an empty one is shown as a blank field.
                if (results.getStar_num().equals("") || results.getStar_num().equals("0")) {
                    star_num.setText("");
                } else {
                    star_num.setText(results.getStar_num());
                }

                star_want.setText(results.getStar_want());
                activity_mark.setText(results.getMark());
                activity_content.setText(results.getActivity_content());
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_release_demand);
        // Must run before anything touches an @BindView field. The Unbinder is kept so that
        // onDestroy can release the bindings.
        bind = ButterKnife.bind(this);
        setTitle("需求发布");
        // Whether this extra is present decides the mode for the whole screen: prefill from the
        // server here, and later post to the resubmit endpoint in pushData.
        activity_id = getIntent().getStringExtra("activity_id");
        if (activity_id != null) {
            // 根据 activity_id 获取请求
            getRefuseData(activity_id);
        }
        getUserInfo();
        getTypeAndScene();
        initListener();     // 添加监听
        // Every completion flag still starts false at this point, so this call leaves the publish
        // button disabled.
        changeBtnState();
        imageView = (ImageView) findViewById(R.id.image_head);
        ll_parent = (LinearLayout) findViewById(R.id.activity_demand_submit);
        // Tapping the head image opens the base class popup anchored at the bottom of the root
        // layout. onActivityResult later shows tmpUri in this view when it is set.
        imageView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                showPopupWindow(ll_parent, Gravity.BOTTOM, 0, 0, 1);
            }
        });
    }

    private ImageView imageView;
    private LinearLayout ll_parent;
    private String endTime;
    private String starTime;
    private String superstar;
    private String wechat;
    private String address;
    private String capital_max;
    private String capital_min;
    private String remark;
    private String activityCategory;
    private String activityLocal;
    private String activityName;
    private String activityContent;
    /**
     * 原始文件
     */
    File myfile;

    @Override
    @OnClick({R.id.activity_update, R.id.cert_star_btn, R.id.activity_time, R.id.activity_place, R.id.activity_end_time})
    public void onClick(View v) {
        switch (v.getId()) {
            // 发布
            case R.id.cert_star_btn:
                pushData();
                break;
            case R.id.activity_time:
                // Request code 1010 and type 10 mark the activity time. The current text is passed
                // as "select" only when it differs from the placeholder, and the chosen value
                // comes back as "startTime".
                Intent intent = new Intent(ReleaseDemandActivity.this, CalendarActivity2.class);
                intent.putExtra("type", 10);
                if (!activity_time.getText().toString().equals("请选择活动时间")) {
                    intent.putExtra("select", activity_time.getText().toString());
                }
                startActivityForResult(intent, 1010);
                break;
            case R.id.activity_end_time:
                // Same flow for the deadline, using request code 1011 and type 11.
                // onActivityResult tells the two apart by the request code.
                Intent intent1 = new Intent(ReleaseDemandActivity.this, CalendarActivity2.class);
                intent1.putExtra("type", 11);
                if (!activity_time.getText().toString().equals("请选择截至时间")) {
                    intent1.putExtra("select", activity_end_time.getText().toString());
                }
                startActivityForResult(intent1, 1011);
                break;
            case R.id.activity_place:
                // The picker is given the activity_place view and a bundled province data file.
                // The place watcher reacts whenever that view's text changes.
                ShowCityPickerView mShowCityPickerView = new ShowCityPickerView(this, activity_place, "province_data1.json");
                mShowCityPickerView.showCityPicker3();
                break;
            case R.id.activity_update:
                // Lets the user override the publisher name and phone. doNegative receives the
                // edited values and stores them in UserName and UserPhone, which pushData sends;
                // doPositive just closes the dialog. setCancelable(false) means only these buttons
                // can close it.
                final FireStarDemandDialog dialog = new FireStarDemandDialog(this, UserName, UserPhone);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.CENTER);
                dialog.setCancelable(false);
                dialog.show();
                dialog.setClickListener(new FireStarDemandDialog.OrderClickListenerInterface() {
                    @Override
                    public void doPositive() {
                        dialog.dismiss();
                    }

                    @Override
                    public void doNegative(String name, String phone) {
                        UserName = name;
                        UserPhone = phone;
                        activity_publisher.setText(UserName);
                        activity_phone.setText(UserPhone);
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * 发布接口
     */
    private void pushData() {
        // The loading dialog is dismissed in every callback of the text request. The image upload
        // below does not touch it.
        showDialog(this);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("publisher", UserName);
        params.put("phone", UserPhone);
        params.put("activity_type", selectType);
        params.put("activity_name", activity_name.getText().toString().trim());
        params.put("activity_time", activity_time.getText().toString());
        params.put("end_time", activity_end_time.getText().toString());
        params.put("place", activity_place.getText().toString());

        params.put("min_price", min_price.getText().toString().trim());
        params.put("max_price", max_price.getText().toString().trim());

        params.put("activity_scene", selectScene);
        // Blank optional fields are sent as "", so every key is always present in the request.
        // star_want is sent untrimmed when it is not blank, while star_num and mark are trimmed.
        if (star_num.getText().toString().trim().equals("")) {
            params.put("star_num", "");
        } else {
            params.put("star_num", star_num.getText().toString().trim());
        }
        if (star_want.getText().toString().trim().equals("")) {
            params.put("star_want", "");
        } else {
            params.put("star_want", star_want.getText().toString());
        }
        if (activity_mark.getText().toString().trim().equals("")) {
            params.put("mark", "");
        } else {
            params.put("mark", activity_mark.getText().toString().trim());
        }

        params.put("activity_content", activity_content.getText().toString());
        // A null activity_id means a new demand. Otherwise the same fields plus activity_id go to
        // the resubmit endpoint.
        if (activity_id == null) {
            OkhttpUtils.getInstance().doPost("http://api.demand-host.example/Activity", params, new OkhttpUtils.DataCallBack() {
                @Override
                public void requestFailure(Request request, IOException e) {
                    dismissDialog();
                    NewToast.makeText(ReleaseDemandActivity.this, "需求发布失败", Toast.LENGTH_LONG).show();
                }

                @Override
                public void requestSuccess(String result) throws Exception {
                    dismissDialog();
                    // Left before the reply came: no screen is left to show the answer on.
                    if (isDestroyed()) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject results = jsonObject.getJSONObject("results");
                    // Only the exact msg "提交失败" counts as failure, and any other msg shows the
                    // success dialog. A reply without "results" or "msg" makes getJSONObject or
                    // getString throw inside requestSuccess.
                    if (results.getString("msg").equals("提交失败")) {
                        NewToast.makeText(ReleaseDemandActivity.this, "需求发布失败", Toast.LENGTH_LONG).show();
                    } else {
                        registeredDialog = new FireStarDialog(ReleaseDemandActivity.this, "提示", "提交成功", "确定");
                        registeredDialog.setCanceledOnTouchOutside(false);
                        registeredDialog.show();
                        registeredDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                            @Override
                            public void doPositive() {
                                registeredDialog.dismiss();
                                // Closing the success dialog also closes this screen, since the
                                // demand is already stored.
                                finish();
                            }
                        });

                    }
                }
            });
        } else {
            params.put("activity_id", activity_id);
            OkhttpUtils.getInstance().doPost("http://api.demand-host.example/Activity/reaccept", params, new OkhttpUtils.DataCallBack() {
                @Override
                public void requestFailure(Request request, IOException e) {
                    dismissDialog();
                    NewToast.makeText(ReleaseDemandActivity.this, "提交失败", Toast.LENGTH_LONG).show();
                }

                @Override
                public void requestSuccess(String result) throws Exception {
                    dismissDialog();
                    // Left before the reply came: no screen is left to show the answer on.
                    if (isDestroyed()) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject results = jsonObject.getJSONObject("results");
                    if (results.getString("msg").equals("提交失败")) {
                        NewToast.makeText(ReleaseDemandActivity.this, "提交失败", Toast.LENGTH_LONG).show();
                    } else {
                        registeredDialog = new FireStarDialog(ReleaseDemandActivity.this, "提示", "提交成功", "确定");
                        registeredDialog.setCanceledOnTouchOutside(false);
                        registeredDialog.show();
                        registeredDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                            @Override
                            public void doPositive() {
                                registeredDialog.dismiss();
                                // Result code 2 tells the calling screen that the resubmission
                                // went through.
                                setResult(2);
                                finish();
                            }
                        });
                    }
                }
            });
        }
        // 未选择图片时不上传
        if (tmpUri == null) {
            return;
        }
        Map<String, Object> paramsFile = new HashMap<>();
        try {
            // Loads the picked image as a Bitmap and turns it into a string for the "tp" field,
            // with the trimmed activity name as "aname". If getBitmap throws IOException, the
            // catch below prints it and no upload is sent.
            paramsFile.put("tp", ImageOperation.BitmapToString(MediaStore.Images.Media.getBitmap(this.getContentResolver(), tmpUri)));
            paramsFile.put("aname", activity_name.getText().toString().trim());
            // The upload reply is only logged, and a failed upload does nothing.
            OkhttpUtils.getInstance().postFile("http://upload.demand-host.example/Hello/index", paramsFile, new OkhttpUtils.DataCallBack() {

                @Override
                public void requestFailure(Request request, IOException e) {

                }

                @Override
                public void requestSuccess(String result) throws Exception {
                    Gson gson = new Gson();
                    Log.i("result", "requestSuccess:------ " + result);
                }
            });
        } catch (IOException e1) {
            e1.printStackTrace();
        }

    }


    /**
     * Set true by the min watcher and false by the max watcher before delayRun is posted. delayRun
     * unboxes it, so it must be set before delayRun runs.
     */
    private Boolean isMinPrice;

    /**
     * Each required field gets a watcher that sets its flag to true when the trimmed text is not
     * empty, then refreshes the button. The two price watchers instead debounce into judgePirce.
     */
    private void initListener() {
        activity_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The flag is true when the field has text, despite its name. isCompleteInfo needs
                // all such flags to be true.
                if (!activity_name.getText().toString().trim().equals("")) {
                    activityNameIsEmpty = true;
                } else {
                    activityNameIsEmpty = false;
                }
                changeBtnState();
            }
        });
        activity_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!activity_content.getText().toString().trim().equals("")) {
                    activityContentIsEmpty = true;
                } else {
                    activityContentIsEmpty = false;
                }
                changeBtnState();
            }
        });

        activity_time.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!activity_time.getText().toString().trim().equals("")) {
                    activityTimeEmpty = true;
                } else {
                    activityTimeEmpty = false;
                }
                changeBtnState();
            }
        });
        activity_place.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!activity_place.getText().toString().trim().equals("")) {
                    activityPlaceEmpty = true;
                } else {
                    activityPlaceEmpty = false;
                }
                changeBtnState();
            }
        });

        activity_end_time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!activity_end_time.getText().toString().trim().equals("")) {
                    activityEndTimeEmpty = true;
                } else {
                    activityEndTimeEmpty = false;
                }
                changeBtnState();
            }
        });

        min_price.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit removes the pending check and posts a new one for 800 ms later. Typing
                // "1500" quickly therefore runs judgePirce once, with "1500", after the last key.
                isMinPrice = true;
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                //将edittext中改变的内容赋值给MinPrice
                MinPrice = s.toString();
                //延迟800ms，如果不再输入字符，则执行该线程的run方法

                handler.postDelayed(delayRun, 800);
            }
        });
        max_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Marks the pending check as a max check, so judgePirce compares MaxPrice against
                // the accepted minimum.
                isMinPrice = false;
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                //将edittext中改变的内容赋值给MaxPrice
                MaxPrice = s.toString();
                //延迟800ms，如果不再输入字符，则执行该线程的run方法

                handler.postDelayed(delayRun, 800);
            }
        });
    }

    /**
     * All start false, so the publish button stays disabled until each watcher has seen text.
     */
    private Boolean activityNameIsEmpty = false;
    private Boolean activityContentIsEmpty = false;
    private Boolean activityTimeEmpty = false;
    private Boolean activityPlaceEmpty = false;
    private Boolean activityEndTimeEmpty = false;


    /**
     * 请求用户信息
     */
    private void getUserInfo() {
        // Loads the user's profile by uid. Its name and phone become the default publisher values
        // sent by pushData, and its avatar goes into iv_image. A failed request leaves those
        // fields as they are.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        OkhttpUtils.getInstance().doGet("http://api.demand-host.example/User/info", params, new OkhttpUtils.DataCallBack() {


            @Override
            public void requestSuccess(String result) throws Exception {
                // Left before the reply came: the bound views are gone.
                if (isDestroyed()) {
                    return;
                }
                Gson gson = new Gson();
                UserInfoRequest userInfoRequest = gson.fromJson(result, UserInfoRequest.class);
                userInfoResult = userInfoRequest.getResults();
                UserName = userInfoResult.getName();
                UserPhone = userInfoResult.getPhone();
                ImageLoader.getInstance().displayImage(userInfoResult.getImg(), iv_image);
                activity_publisher.setText(UserName);
                activity_phone.setText(UserPhone);

            }

            @Override
            public void requestFailure(Request request, IOException e) {
            }
        });
    }

    /**
     * 查询全部 活动类型
     */
    private void getTypeAndScene() {
        // Fetches both option lists in one request and builds the type and scene grids. Each
        // grid's first highlight comes from choseType or choseScene.
        final Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        OkhttpUtils.getInstance().doGet("http://api.demand-host.example/Activity/selectType", params, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // Left before the reply came: the bound views are gone.
                if (isDestroyed()) {
                    return;
                }
                Gson gson = new Gson();
                DemandTypeAndSceneInfo demandTypeAndScene = gson.fromJson(result, DemandTypeAndSceneInfo.class);
                typeAndScene = demandTypeAndScene.getResults();
                final List<DemandTypeAndSceneInfo.ResultsBean.ActivityTypeBean> activityType = typeAndScene.getActivity_type();
                final List<DemandTypeAndSceneInfo.ResultsBean.ActivitySceneBean> activityScene = typeAndScene.getActivity_scene();
                rdta = new RaleaseDemandTypeAdapter(ReleaseDemandActivity.this, activityType, choseType);
                activity_type.setAdapter(rdta);
                activity_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        RaleaseDemandTypeAdapter adapter = (RaleaseDemandTypeAdapter) parent.getAdapter();
                        // A tap on a new item moves the highlight and stores that item's id. A tap
                        // on the item already selected changes nothing but still refreshes the
                        // grid.
                        if (adapter.getSelectedPosition() != position) {
                            //更新当前选中的位置
                            adapter.setSelectedPosition(position);
                            selectType = "" + activityType.get(position).getId();
                        }
                        //刷新可见范围内的数据
                        adapter.notifyDataSetChanged();
                    }
                });

                rdsa = new RaleaseDemandSceneAdapter(ReleaseDemandActivity.this, activityScene, choseScene);
                activity_scene.setAdapter(rdsa);
                activity_scene.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        RaleaseDemandSceneAdapter adapter = (RaleaseDemandSceneAdapter) parent.getAdapter();
                        if (adapter.getSelectedPosition() != position) {
                            //更新当前选中的位置
                            adapter.setSelectedPosition(position);
                            selectScene = "" + activityScene.get(position).getId();
                        }
                        //刷新可见范围内的数据
                        adapter.notifyDataSetChanged();
                    }
                });

            }

            @Override
            public void requestFailure(Request request, IOException e) {
            }
        });
    }

    private void initView() {
        demand_submit_site = (TextView) findViewById(R.id.demand_submit_site);
        demand_submit_site.setOnClickListener(this);
        demand_submit_time = (TextView) findViewById(R.id.demand_submit_time);
        demand_submit_time.setOnClickListener(this);
        demand_submit_type = (TextView) findViewById(R.id.demand_submit_type);
        demand_submit_type.setOnClickListener(this);
        demand_submit_min_money = (EditText) findViewById(R.id.demand_submit_min_money);
        demand_submit_max_money = (EditText) findViewById(R.id.demand_submit_max_money);
        demand_submit_singer = (EditText) findViewById(R.id.demand_submit_singer);
        demand_submit_content = (EditText) findViewById(R.id.demand_submit_content);
        demand_submit_select_indoor = (RadioButton) findViewById(R.id.demand_submit_select_indoor);
        demand_submit_select_outdoor = (RadioButton) findViewById(R.id.demand_submit_select_outdoor);

        demand_submit_remark = (EditText) findViewById(R.id.demand_submit_remark);
        changeBtnState();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v cannot be null here, because isShouldHideInput returns true only for a
                    // non-null EditText.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * 发布必填
     */

    private Boolean isCompleteInfo() {
        // Needs the five text flags plus both accepted budgets. A blank deadline or a rejected
        // budget keeps the button disabled.
        if (activityNameIsEmpty && activityContentIsEmpty && activityTimeEmpty && activityPlaceEmpty && (choseActivityMaxPrice && choseActivityMinPrice) && activityEndTimeEmpty) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断按钮状态
     */
    private void changeBtnState() {
        // Besides enabling or disabling the button, this swaps its background and text colour so
        // that both states look different.
        if (isCompleteInfo()) {
            cert_star_btn.setEnabled(true);
            cert_star_btn.setFocusable(true);
            cert_star_btn.setBackgroundResource(R.drawable.main_detail_popupwindow_shape_btn);
            cert_star_btn.setTextColor(getResources().getColor(R.color.black));
        } else {
            cert_star_btn.setEnabled(false);
            cert_star_btn.setFocusable(false);
            cert_star_btn.setBackgroundResource(R.drawable.main_detail_popupwindow_shape_btn_02);
            cert_star_btn.setTextColor(getResources().getColor(R.color.white));
        }
    }


    @Override
    protected void upImgFile(File myfile) {
        this.myfile = myfile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (tmpUri != null && !tmpUri.equals("")) {
            imageView.setImageURI(tmpUri);
        }
        switch (requestCode) {
            case 1010:
                if (data != null) {
                    if (!activity_end_time.getText().toString().equals("")) {
                        try {
                            // A new activity time is kept only if DateCompare finds it strictly
                            // later than the current deadline, so equal times are rejected with
                            // the toast. Non-empty text that does not match yyyy-MM-dd HH:mm:ss
                            // makes parse throw, which is caught, and nothing is set.
                            if (DateCompare(data.getStringExtra("startTime"), activity_end_time.getText().toString())) {
                                activity_time.setText(data.getStringExtra("startTime"));
                            } else {
                                NewToast.makeText(this, "报名截止时间应早于活动时间", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With no deadline set yet, nothing is compared and the picked time is
                        // taken as is.
                        activity_time.setText(data.getStringExtra("startTime"));
                    }

                }
                break;
            case 1011:
                if (data != null) {
                    if (!activity_time.getText().toString().equals("")) {
                        try {
                            // Mirrors the 1010 case. A new deadline is kept only if the current
                            // activity time is strictly later than it.
                            if (DateCompare(activity_time.getText().toString(), data.getStringExtra("startTime"))) {
                                activity_end_time.setText(data.getStringExtra("startTime"));
                            } else {
                                NewToast.makeText(this, "报名截止时间应早于活动时间", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        activity_end_time.setText(data.getStringExtra("startTime"));
                    }

                }
                break;
        }

    }


    /**
     * Checks the just-typed bound against the other bound's last accepted value and restores the
     * previous value on conflict. For example, with an accepted max of "1000", typing min "1200"
     * shows the toast and puts the old min back, while "800" is accepted. Both values must be
     * digits only, because Integer.parseInt throws on other text.
     */
    private void judgePirce(String MinPrice, String MaxPrice, boolean isMinPrice) {
        if (isMinPrice) {
            if (!activityMaxPrice.equals("")) {
                // 有最高
                // 判断最高是否为空 或者 最低是否大于最高
                if (!MinPrice.equals("")) {
                    if (Integer.parseInt(MinPrice) >= Integer.parseInt(activityMaxPrice)) {
                        NewToast.makeText(this, "最低预算不能大于或等于最高预算！", Toast.LENGTH_LONG).show();
                        // Restoring the text fires the min watcher again, which schedules another
                        // check of the restored value 800 ms later.
                        min_price.setText(activityMinPrice);
                        if (activityMinPrice.equals("")) {
                            choseActivityMinPrice = false;
                        } else {
                            choseActivityMinPrice = true;
                        }
                    } else {
                        this.activityMinPrice = MinPrice;
                        choseActivityMinPrice = true;
                    }
                } else {
                    // A blank min while a max exists is stored but does not count as chosen, so
                    // the button stays disabled.
                    this.activityMinPrice = MinPrice;
                    choseActivityMinPrice = false;
                }
            } else {
                // 无最高
                this.activityMinPrice = MinPrice;
                choseActivityMinPrice = true;
            }
        } else {
            // With no accepted min, the max is stored and marked as chosen without any comparison.
            if (activityMinPrice.equals("")) {
                // 最低为空
                this.activityMaxPrice = MaxPrice;
                choseActivityMaxPrice = true;
            } else {
                // 最低不为空
                // 判断最低是否为空 || 最高是否小于或者等于最低
                if (!MaxPrice.equals("")) {
                    if (Integer.parseInt(MaxPrice) <= Integer.parseInt(activityMinPrice)) {
                        NewToast.makeText(this, "最高预算不能小于或等于最低预算！", Toast.LENGTH_LONG).show();
                        max_price.setText(activityMaxPrice);
                        if (activityMaxPrice.equals("")) {
                            choseActivityMaxPrice = false;
                        } else {
                            choseActivityMaxPrice = true;
                        }
                    } else {
                        this.activityMaxPrice = MaxPrice;
                        choseActivityMaxPrice = true;
                    }
                } else {
                    // A blank max while a min exists is stored but does not count as chosen.
                    this.activityMaxPrice = MaxPrice;
                    choseActivityMaxPrice = false;
                }
            }
        }
        // Runs after every branch so the button reflects the new chose flags.
        changeBtnState();
    }

    /**
     * Parses both strings as yyyy-MM-dd HH:mm:ss and returns true only when the first time is
     * strictly later than the second. A ParseException goes to the caller, which is why the
     * calendar handling wraps this call in try/catch.
     */
    public static boolean DateCompare(String date, String date2) throws Exception {
        SimpleDateFormat outFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date time1 = outFormat.parse(date);
        Date time2 = outFormat.parse(date2);
        if (time1.getTime() > time2.getTime()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes any pending price check so it cannot run against released views. It then releases
     * the ButterKnife bindings, which is why the network callbacks check isDestroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(delayRun);
        bind.unbind();
    }
}
