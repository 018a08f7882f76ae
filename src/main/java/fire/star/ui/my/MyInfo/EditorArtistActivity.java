/*
 * Edits one managed singer, which arrives as the serializable "singerItem" extra. onCreate saves
 * that singer's uid to the "addSingerUid" preferences and starts a background verify-status query.
 * It then binds the views and builds the category picker, and every onStart reloads the full
 * profile. Worker threads parse JSON with Gson and hand the result to the handler, which fills the
 * shared fields info, styles and networkImages on the main thread. Click handlers pass those
 * fields on to per-attribute editing screens. Submit and delete each POST a form-encoded body on
 * their own thread, and a touch override hides the keyboard when a tap lands outside the focused
 * EditText.
 */
package fire.star.ui.my.MyInfo;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import de.hdodenhof.circleimageview.CircleImageView;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.mysingerlist.MySingerListResult;
import fire.star.entity.querysingervirify.QueryVerifyRequest;
import fire.star.entity.querysingervirify.QueryVerifyResult;
import fire.star.entity.reviewsinger.ReviewSingerRequest;
import fire.star.entity.singer.Results.Style;
import fire.star.entity.singerAllInformation.AllInfoRequestResult;
import fire.star.entity.singerAllInformation.AllInfoResultImg;
import fire.star.entity.singerAllInformation.AllInfoResultInfo;
import fire.star.entity.singerAllInformation.AllInfoResults;
import fire.star.ui.singer.singermanage.DisplayInformationByActivity;
import fire.star.ui.singer.singermanage.DisplayInformationByActivityRecord;
import fire.star.ui.singer.singermanage.DisplayInformationByDiningStandard;
import fire.star.ui.singer.singermanage.DisplayInformationByDistance;
import fire.star.ui.singer.singermanage.DisplayInformationByJoinActivity;
import fire.star.ui.singer.singermanage.DisplayInformationByPersons;
import fire.star.ui.singer.singermanage.DisplayInformationByPrice;
import fire.star.ui.singer.singermanage.DisplayInformationBySpecial;
import fire.star.ui.singer.singermanage.DisplayInformationByStay;
import fire.star.ui.singer.singermanage.DisplayInformationByStyle;
import fire.star.ui.singer.singermanage.DisplayInformationByTravel;
import fire.star.util.FireStarDialog;
import fire.star.util.FireStarDialogTwo;
import fire.star.util.HttpUtils;
import fire.star.util.LoadingDialog;
import fire.star.util.LoadingDialogNoButton;
import fire.star.view.calendar.CalendarActivity2;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps two sources of singer data: result is the list item from the intent and is available from
 * onCreate on, while result1, results, info and infoImg stay null until the first profile message
 * (163) arrives; click cases that read info check it for null first.
 */
public class EditorArtistActivity extends BaseActivity implements View.OnClickListener {

    //明星信息实体类
    private AllInfoRequestResult result1;
    /**
     * These are unpacked from result1 by the 163 handler case and replaced on every reload.
     */
    private AllInfoResults results;
    private AllInfoResultInfo info;
    private List<AllInfoResultImg> infoImg;
    //点击元素是明星类
    private MySingerListResult result;
    //sp中的uid和type
    private String userUid;
    private String type;
    /**
     * Shows the list item's image first; case 163 replaces it with the profile image once loaded.
     */
    private CircleImageView add_head;
    private LinearLayout manage_add_head;
    private LinearLayout editor_home_show_icon,/*头像和展示*/
            editor_appearance_fees,/*出场费*/
            editor_but_about_schedule,/*和明星档期*/
            editor_singer_style,/*歌手风格*/
            editor_join_activity,/*参与活动*/
            editor_accompany_number,/*随行人数*/
            editor_plane_path,/*公里*/
            editor_activity_record,/*活动记录*/
            editor_eat_price,/*就餐标准*/
            editor_stay_price,/*住宿标准*/
            editor_trip_mode,/*出行方式*/
            editor_special_request;/*特别要求*/

    /**
     * manage_select_singer_type shows either the profile's gender_name or the picker choice, and
     * the 187 case switches whether it is clickable.
     */
    private TextView manage_select_singer_type, editor_artist_delete, manage_add_cancel, manage_list_item_review;
    private EditText editor_singer_name;
    /**
     * Whether this button is shown is decided by the verify/its status in handler case 187.
     */
    private Button editor_submit_audit;
    /**
     * A new dialog is created on every submit and is dismissed by the 178 case, by onSubmitFailed,
     * or by onRestart.
     */
    private LoadingDialog dialog;
    private LoadingDialogNoButton dialogNoButton;
    //下拉列表
    private OptionsPickerView showCategroyOptions;
    /**
     * Filled with three labels once by showCategoryPickerView; the picker's first-level index
     * selects from this list.
     */
    private ArrayList<String> optionShowCategroys = new ArrayList<>();
    //风格类的集合
    private ArrayList<Style> styles;

    //适配器要用的图片路径列表
    private ArrayList<String> networkImages;

    /**
     * Shown at the end of onCreate and hidden when the first profile message is handled.
     */
    private ContentLoadingProgressBar item_my_order_all_list_pb;

    /**
     * Order matters here: result must be read before queryVerify and initView, because both call
     * its getters; initView must run before the progress bar is shown, because it assigns the bar.
     * A missing "singerItem" extra throws at the uid lookup below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_artist);

        //清除状态栏透明标志
        if (Build.VERSION.SDK_INT >= 19) {
            // Passing false clears the translucent-status flag, so the tint color set below fills
            // an opaque status bar.
            setTranslucentStatus(false);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        //激活状态栏设置
        tintManager.setStatusBarTintEnabled(true);
        //设置一个颜色给系统栏
        tintManager.setStatusBarTintResource(R.color.status_bar_color);
        // Missing keys default to "", and that value is then sent as login_uid in the profile
        // request and as uid in the delete request.
        SharedPreferences sharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
        userUid = sharedPreferences.getString("uid", "");
        type = sharedPreferences.getString("type", "");
        result = (MySingerListResult) getIntent().getSerializableExtra("singerItem");
        // Writes the edited singer's uid under "singerUidByAdd"; commit writes synchronously
        // before the network calls start.
        SharedPreferences singerUid = getSharedPreferences("addSingerUid", MODE_PRIVATE);
        SharedPreferences.Editor edit = singerUid.edit();
        edit.putString("singerUidByAdd", result.getUid());
        Log.d("test", "旗下歌手列表点击的某一个uid" + result.getUid().toString());
        edit.commit();
        // The handler runs on the main looper, so the 187 reply cannot be handled before onCreate
        // returns and initView has bound the views it touches.
        queryVerify();
        initView();
        //开启进度条
        item_my_order_all_list_pb.show();
        //下拉列表
        showCategoryPickerView();

    }


    /**
     * onStart runs after onCreate and again each time the screen comes back, so edits made in the
     * child screens show up when the user returns.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //请求网络获取明星所有信息
        initData();
    }

    /**
     * Clears leftovers from before the user left: the image list and any loading dialog still
     * showing.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        //请求网络获取明星所有信息
        initData();
        //防止重复加载
        if (networkImages != null && networkImages.size() > 0) {
            networkImages.clear();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (dialogNoButton != null && dialogNoButton.isShowing()) {
            dialogNoButton.dismiss();
        }
    }

    //需要单独请求的明星状态接口
    private void queryVerify() {
        // Fetches the verify and its status with a GET and posts it as message 187; on any
        // exception the error is only logged, and the button and field states stay as laid out.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The uid is appended to the query without URL encoding.
                    String s = HttpUtils.isToString(HttpUtils.get("http://api.example/AddSinger/singer_info?uid=" + result.getUid()));
                    Gson gson = new Gson();
                    QueryVerifyRequest queryVerifyRequest = gson.fromJson(s, QueryVerifyRequest.class);
                    // Message.obtain takes a message from the global pool instead of allocating
                    // one.
                    Message msg = Message.obtain();
                    msg.what = 187;
                    msg.obj = queryVerifyRequest;
                    handler.sendMessage(msg);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Binds every view and registers this activity as the click listener; the avatar and name are
     * filled from the intent's list item, so they show before the network profile arrives.
     */
    private void initView() {
        manage_add_cancel = (TextView) findViewById(R.id.manage_add_cancel);
        manage_add_cancel.setOnClickListener(this);
        editor_artist_delete = (TextView) findViewById(R.id.editor_artist_delete);
        editor_artist_delete.setOnClickListener(this);
        manage_add_head = (LinearLayout) findViewById(R.id.manage_add_head);
        manage_add_head.setOnClickListener(this);
        manage_select_singer_type = (TextView) findViewById(R.id.manage_select_singer_type);

        editor_home_show_icon = (LinearLayout) findViewById(R.id.editor_home_show_icon);
        editor_home_show_icon.setOnClickListener(this);
        editor_appearance_fees = (LinearLayout) findViewById(R.id.editor_appearance_fees);
        editor_appearance_fees.setOnClickListener(this);
        editor_but_about_schedule = (LinearLayout) findViewById(R.id.editor_but_about_schedule);
        editor_but_about_schedule.setOnClickListener(this);
        editor_singer_style = (LinearLayout) findViewById(R.id.editor_singer_style);
        editor_singer_style.setOnClickListener(this);
        editor_join_activity = (LinearLayout) findViewById(R.id.editor_join_activity);
        editor_join_activity.setOnClickListener(this);
        editor_accompany_number = (LinearLayout) findViewById(R.id.editor_accompany_number);
        editor_accompany_number.setOnClickListener(this);
        editor_plane_path = (LinearLayout) findViewById(R.id.editor_plane_path);
        editor_plane_path.setOnClickListener(this);
        editor_activity_record = (LinearLayout) findViewById(R.id.editor_activity_record);
        editor_activity_record.setOnClickListener(this);
        editor_eat_price = (LinearLayout) findViewById(R.id.editor_eat_price);
        editor_eat_price.setOnClickListener(this);
        editor_stay_price = (LinearLayout) findViewById(R.id.editor_stay_price);
        editor_stay_price.setOnClickListener(this);
        editor_trip_mode = (LinearLayout) findViewById(R.id.editor_trip_mode);
        editor_trip_mode.setOnClickListener(this);
        editor_special_request = (LinearLayout) findViewById(R.id.editor_special_request);
        editor_special_request.setOnClickListener(this);
        editor_submit_audit = (Button) findViewById(R.id.editor_submit_audit);
        editor_submit_audit.setOnClickListener(this);
        add_head = (CircleImageView) findViewById(R.id.add_head_iv);
        ImageLoader instance = ImageLoader.getInstance();
        // Temporary avatar from the list item; case 163 swaps in info.getImg().
        instance.displayImage(result.getImg(), add_head);
        manage_list_item_review = (TextView) findViewById(R.id.manage_list_item_review);
        editor_singer_name = (EditText) findViewById(R.id.editor_singer_name);
        // The name is prefilled here, and succeed reads it back from this field when submitting.
        editor_singer_name.setText(result.getName());
        item_my_order_all_list_pb = (ContentLoadingProgressBar) findViewById(R.id.item_my_order_all_list_pb);

    }

    /**
     * Dispatches on view id. Cases that need the loaded profile (style, join activity, travel,
     * dining, stay, special) do nothing while info is still null; the rest use the uid from the
     * intent's result, so they work before loading finishes.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            //退出
            case R.id.manage_add_cancel:
                finish();
                break;
            //删除歌手
            case R.id.editor_artist_delete:
                delete();
                break;
            //选择歌手类型
            case R.id.manage_select_singer_type:
                showCategroyOptions.show();
                break;
            //头像点击事件------跳转到上传头像
            case R.id.manage_add_head:
                // info may still be null here if the profile has not loaded yet, in which case a
                // null extra is passed.
                intent = new Intent(EditorArtistActivity.this, SetHeadActivity.class);
                intent.putExtra("mysinger", info);
                startActivityForResult(intent, 212);
                break;
            //头像和展示点击事件------跳转到展示页面
            case R.id.editor_home_show_icon:
                intent = new Intent(this, DisplayInformationByActivity.class);
                intent.putExtra("addSingerUid", result.getUid());
                // networkImages is null until the first profile message has been handled.
                intent.putStringArrayListExtra("netWorkImages", networkImages);
                startActivityForResult(intent, 212);
                break;
            //提交审核
            case R.id.editor_submit_audit:
                // The dialog is not cancelable, so it stays up until the submit thread reports
                // back through case 178 or onSubmitFailed.
                dialog = new LoadingDialog(this, R.layout.view_tips_loading2);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                succeed();
                break;
            //出场费到填写页面
            case R.id.editor_appearance_fees:
                Intent intent1 = new Intent(EditorArtistActivity.this, DisplayInformationByPrice.class);
                intent1.putExtra("singeruid", result.getUid());
                Log.d("shen", "费用" + result.getUid().toString());
                startActivityForResult(intent1, 212);
                break;
            //和明星档期点击事件-------跳转到日历页面
            case R.id.editor_but_about_schedule:
                intent = new Intent(this, CalendarActivity2.class);
                intent.putExtra("type", 4);
                intent.putExtra("addSingerUid", result.getUid());
                startActivity(intent);
                break;
            //歌手风格点击事件------跳转到歌手风格填写页面
            case R.id.editor_singer_style:
                // Returns without navigating until case 163 has set info and styles.
                if (info == null) {
                    break;
                }
                intent = new Intent(this, DisplayInformationByStyle.class);
                intent.putExtra("style", styles);
                intent.putExtra("singeruid", info.getUid());
                startActivity(intent);
                break;
            //参与活动
            case R.id.editor_join_activity:
                if (info == null) {
                    break;
                }
                intent = new Intent(this, DisplayInformationByJoinActivity.class);
                intent.putExtra("singeruid", info.getUid());
                startActivity(intent);

                break;
            //随行人数
            case R.id.editor_accompany_number:
                intent = new Intent(this, DisplayInformationByPersons.class);
                intent.putExtra("addSingerUid", result.getUid());
                startActivity(intent);

                break;
            //机票公里数
            case R.id.editor_plane_path:
                intent = new Intent(this, DisplayInformationByDistance.class);
                intent.putExtra("addSingerUid", result.getUid());
                startActivity(intent);

                break;
            //活动记录
            case R.id.editor_activity_record:
                intent = new Intent(this, DisplayInformationByActivityRecord.class);
                // Passes the whole serializable list item instead of just its uid.
                intent.putExtra("result",result);
                startActivity(intent);
                break;
            //出行方式
            case R.id.editor_trip_mode:
                if (info == null) {
                    break;
                }
                intent = new Intent(this, DisplayInformationByTravel.class);
                intent.putExtra("singeruid", info.getUid());
                startActivity(intent);

                break;
            //就餐标准
            case R.id.editor_eat_price:
                if (info == null) {
                    break;
                }
                intent = new Intent(this, DisplayInformationByDiningStandard.class);
                intent.putExtra("singeruid", info.getUid());
                startActivity(intent);

                break;
            //住宿标准
            case R.id.editor_stay_price:
                if (info == null) {
                    break;
                }
                intent = new Intent(this, DisplayInformationByStay.class);
                intent.putExtra("singeruid", info.getUid());
                startActivity(intent);
                break;
            //特别说明
            case R.id.editor_special_request:
                if (info == null) {
                    break;
                }
                intent = new Intent(this, DisplayInformationBySpecial.class);
                // Passes the current special-request text so the next screen can show it
                // prefilled.
                intent.putExtra("SPECIAL", info.getSpecial());
                intent.putExtra("singeruid", info.getUid());
                startActivity(intent);

                break;

            default:
                break;
        }
    }

    /**
     * Created on the main thread during field initialization, so it is bound to the main looper;
     * worker threads touch the UI only through it. Message 163 carries the full profile, 178 the
     * submit reply and 187 the verify status.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //刷新用户界面
                case 163:
                    // hide() alone may be delayed by ContentLoadingProgressBar's minimum show
                    // time, so the bar is also set to GONE right away.
                    item_my_order_all_list_pb.hide();
                    item_my_order_all_list_pb.setVisibility(View.GONE);
                    result1 = (AllInfoRequestResult) msg.obj;
                    // The code assumes results, info and img are all present in the reply; if any
                    // is missing, the chained calls throw on the main thread.
                    results = result1.getResults();
                    info = results.getInfo();
                    styles = info.getStyle();

                    infoImg = results.getImg();
                    // Rebuilt on every reload, in server order; for example, two img entries yield
                    // a two-element list of their url values.
                    networkImages = new ArrayList<>();
                    for (int i = 0; i < infoImg.size(); i++) {
                        networkImages.add(infoImg.get(i).getUrl());
                    }

                    // The server's gender_name is shown in the same view the picker writes to.
                    manage_select_singer_type.setText(info.getGender_name());

                    ImageLoader instance = ImageLoader.getInstance();
                    instance.displayImage(info.getImg(), add_head);
                    break;
                case 178:
                    ReviewSingerRequest its = (ReviewSingerRequest) msg.obj;
                    // Acts only when the reply names the singer being edited; for any other uid,
                    // the loading dialog stays up.
                    if (its.getResults().getUid().equals(result.getUid())) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        //显示弹框
                        final FireStarDialog succeedDialog = new FireStarDialog(EditorArtistActivity.this, "提示", "提交成功,请等待审核", "确认");
                        succeedDialog.show();
                        succeedDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                            @Override
                            public void doPositive() {
                                succeedDialog.dismiss();
                                EditorArtistActivity.this.finish();
                            }
                        });
                    }
                    break;
                case 187:
                    // Precedence: verify "1" always locks editing, whatever its is; otherwise its
                    // "0" unlocks and its "2" locks, and any other its value leaves the views
                    // unchanged. For example, verify "0" with its "2" hides the submit button.
                    QueryVerifyRequest queryVerifyRequest = (QueryVerifyRequest) msg.obj;
                    QueryVerifyResult results1 = queryVerifyRequest.getResults();
                    String verify = results1.getVerify();
                    String its1 = results1.getIts();
                   //根据verify和its状态切换提交按钮和编辑状态
                   Log.d("test","明星添加后获取的旗下明星列表的明星认证状态---"+verify.toString());
                  // A null verify, or a null its when verify is not "1", would throw here.
                  if(verify.equals("1")){
                      editor_submit_audit.setVisibility(View.GONE);
                      // Clearing focusability stops the name from being edited while the singer is
                      // locked.
                      editor_singer_name.setFocusable(false);
                      manage_select_singer_type.setClickable(false);
                  }else if(its1.equals("0")){
                      editor_submit_audit.setVisibility(View.VISIBLE);
                      editor_singer_name.setFocusable(true);
                      manage_select_singer_type.setClickable(true);
                  }else if(its1.equals("2")){
                      editor_submit_audit.setVisibility(View.GONE);
                      editor_singer_name.setFocusable(false);
                      manage_select_singer_type.setClickable(false);
                  }


                    break;
                default:
                    break;
            }


        }
    };

    /**
     * GETs the full profile with the viewer's uid as login_uid and the singer's uid as uid, then
     * posts it as message 163; on failure the progress bar keeps showing.
     */
    private void initData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String s = HttpUtils.isToString(HttpUtils.get("http://api.example/User/index?login_uid=" + userUid + "&uid=" + result.getUid()));
                    Gson gson = new Gson();
                    AllInfoRequestResult allInfoRequestResult = gson.fromJson(s, AllInfoRequestResult.class);
                    Message msg = new Message();
                    msg.what = 163;
                    msg.obj = allInfoRequestResult;
                    handler.sendMessage(msg);

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }).start();
    }

    //删除
    private void delete() {
        //显示弹框
        final FireStarDialogTwo deleteDialog = new FireStarDialogTwo(EditorArtistActivity.this, "提示", "确认删除吗？", "取消", "确认");
        // Cancel only closes the dialog; confirm starts the POST and leaves the screen.
        deleteDialog.show();
        deleteDialog.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
            @Override
            public void doNegartive() {
                // Dismissing is the only action here; nothing is sent.
                deleteDialog.dismiss();
            }

            @Override
            public void doPositive() {
                // The request runs on its own thread while this screen finishes right away, so the
                // response is only written to the log.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Map<String, String> deleteMap = new HashMap<String, String>();

                            deleteMap.put("singer_uid", result.getUid());

                            Log.d("test", "singer_uid=======" + result.getUid().toString());

                            // Builds a form body of key=value pairs joined by '&', with each value
                            // URL-encoded; for example, a singer uid "a b" becomes
                            // "singer_uid=a+b".
                            StringBuffer stringBuffer1 = new StringBuffer();
                            if (!deleteMap.isEmpty()) {
                                for (Map.Entry<String, String> entry : deleteMap.entrySet()) {
                                    stringBuffer1.append(entry.getKey());
                                    stringBuffer1.append('=');
                                    stringBuffer1.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                                    stringBuffer1.append('&');
                                }
                                // Removes the trailing '&'. This runs only when the map is
                                // non-empty, since on an empty buffer deleteCharAt(-1) would
                                // throw.
                                stringBuffer1.deleteCharAt(stringBuffer1.length() - 1);
                            }
                            // After URL encoding the body is plain ASCII, so the default charset
                            // gives the same bytes as UTF-8.
                            byte[] input = stringBuffer1.toString().getBytes();

                            // The acting user's uid travels in the query string, and the singer to
                            // delete travels in the body.
                            URL deletetUrl = new URL("http://api.example/AddSinger/del_singer?uid=" + userUid);
                            Log.d("test", "deletetUrl" + deletetUrl.toString());

                            HttpURLConnection deleteBuilder = (HttpURLConnection) deletetUrl.openConnection();
                            // 请求方式
                            deleteBuilder.setRequestMethod("POST");
                            // 设置是否从HttpUrlConnection读入
                            deleteBuilder.setDoInput(true);
                            // 设置是否向HttpUrlConnection输出
                            deleteBuilder.setDoOutput(true);

                            //设置请求头
                            deleteBuilder.setRequestProperty("Charset", "UTF-8");
                            deleteBuilder.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                            // The length must match the bytes written below, which is why it is
                            // taken from input and not from the string.
                            deleteBuilder.setRequestProperty("Content-Length", String.valueOf(input.length));
                            deleteBuilder.setRequestProperty("Connection", "Keep-Alive");

                            //将参数用拼接的字符串形式发给服务器
                            OutputStream os = deleteBuilder.getOutputStream();
                            os.write(input);
                            os.flush();
                            os.close();
                            // Only a 200 response is read; any other status is neither reported
                            // nor retried.
                            if (deleteBuilder.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                String isToString = HttpUtils.isToString(deleteBuilder.getInputStream());
                                Log.d("test", "deleteBuilder: " + isToString.toString());
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    }
                }).start();
                deleteDialog.dismiss();
                EditorArtistActivity.this.finish();

            }

        });


    }

    //提交至后台
    private void succeed() {
        // The name is read on the main thread before the worker starts, because views must not be
        // accessed from background threads.
        final String name = editor_singer_name.getText().toString();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // HashMap iteration order is unspecified, so the field order in the body can
                    // vary; form decoding does not depend on it.
                    Map<String, String> its = new HashMap<>();
                    its.put("name", name);
                    its.put("uid", result.getUid());
                    its.put("its", "1");
                    StringBuffer stringBuffer = new StringBuffer();
                    if (!its.isEmpty()) {
                        for (Map.Entry<String, String> entry : its.entrySet()) {
                            stringBuffer.append(entry.getKey());
                            stringBuffer.append('=');
                            stringBuffer.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                            stringBuffer.append('&');
                        }
                        // Same trailing-'&' removal as in delete; it cannot underflow because the
                        // map always holds three entries.
                        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                    }
                    byte[] input = stringBuffer.toString().getBytes();


                    URL url = new URL("http://api.example/AddSinger/add_its");


                    HttpURLConnection verificationBuilder = (HttpURLConnection) url.openConnection();
                    // 请求方式
                    verificationBuilder.setRequestMethod("POST");
                    verificationBuilder.setDoInput(true);
                    verificationBuilder.setDoOutput(true);

                    verificationBuilder.setRequestProperty("Charset", "UTF-8");
                    verificationBuilder.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    // The length is taken from the encoded bytes to match exactly what is written.
                    verificationBuilder.setRequestProperty("Content-Length", String.valueOf(input.length));
                    verificationBuilder.setRequestProperty("Connection", "Keep-Alive");
                    //将参数用拼接的字符串形式发给服务器
                    OutputStream os = verificationBuilder.getOutputStream();
                    os.write(input);

                    os.flush();
                    os.flush();
                    // getResponseCode sends the request and waits for the status; a 200 reply is
                    // parsed and posted as 178, and any other status goes to the failure path.
                    if (verificationBuilder.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        String isToString = HttpUtils.isToString(verificationBuilder.getInputStream());

                        Gson gson = new Gson();
                        ReviewSingerRequest reviewSingerRequest = gson.fromJson(isToString, ReviewSingerRequest.class);

                        Message msg = Message.obtain();
                        msg.what = 178;
                        msg.obj = reviewSingerRequest;
                        handler.sendMessage(msg);


                    } else {
                        // Any non-200 status takes the same user-visible failure path as an
                        // exception.
                        onSubmitFailed();
                    }


                } catch (Exception e) {

                    e.printStackTrace();
                    // Network, encoding or JSON errors are logged and then reported the same way
                    // as a bad status.
                    onSubmitFailed();
                }
            }
        }).start();


    }

    /**
     * Called from the worker thread; posting to the handler makes the dialog dismiss and the toast
     * run on the main thread.
     */
    private void onSubmitFailed() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Toast.makeText(EditorArtistActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //加载下拉列表框
    private void showCategoryPickerView() {
        // Called once from onCreate; a second call would append the three labels to
        // optionShowCategroys again.
        showCategroyOptions = new OptionsPickerView(this);
        optionShowCategroys.add("女歌手");
        optionShowCategroys.add("男歌手");
        optionShowCategroys.add("组合/乐队");

        //三级联动效果
        showCategroyOptions.setPicker(optionShowCategroys, null, null, true);
        //设置是否循环滚动
        showCategroyOptions.setCyclic(false, false, false);
        //设置默认选中的三级项目
        showCategroyOptions.setSelectOptions(0, 0, 0);
        //监听确定选择按钮
        showCategroyOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String categoryAndSubCategoryAndSubCategory = optionShowCategroys.get(options1);
                manage_select_singer_type.setText(categoryAndSubCategoryAndSubCategory);
                // Switches to the dark color so a chosen value looks different from the initial
                // text.
                manage_select_singer_type.setTextColor(getResources().getColor(R.color.dark));
            }
        });
        showCategroyOptions.setTitle("请选择歌手类型");
    }

    @SuppressWarnings("deprecation")
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        // Changes the window attributes directly and writes them back, since editing the
        // LayoutParams alone has no effect until setAttributes.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets only the FLAG_TRANSLUCENT_STATUS bit and leaves every other window flag as it
            // was.
            winParams.flags |= bits;
        } else {
            // Masking with the complement clears just this bit; for example, flags 0b1100 with bit
            // 0b0100 become 0b1000.
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    /**
     * 多种隐藏软件盘方法的其中一种
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The keyboard is checked only on ACTION_DOWN, before normal dispatch, so the tap still
        // reaches its target after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here because isShouldHideInput returns true only for a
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
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * window-relative bounds. The bounds are strict, so a touch on an edge counts as outside; for
     * example, an EditText at left 100, top 200, width 300 and height 50 keeps the keyboard only
     * for 100 < x < 400 and 200 < y < 250.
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
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // When nothing has focus or the focused view is not an EditText, the keyboard is left as
        // it is.
        return false;
    }
}
