/*
 * Shows a menu of the sections of a singer's profile, loads that singer's data, and submits the
 * profile for review. onCreate works out the singer uid from the intent extras or the saved
 * preferences, and onStart then sends two GET requests on background threads. Each response is
 * parsed with Gson and posted to the handler, which stores it in fields on the main thread. Row
 * clicks open the matching sub-screens and pass along whatever has loaded so far; rows that need
 * the info object do nothing until it arrives. The submit button posts a form-encoded request, and
 * a matching response shows a confirm dialog that closes the screen.
 */
package fire.star.ui.singer.singermanage;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.getuserinformation.GetUserInfomationRequest;
import fire.star.entity.getuserinformation.GetUserInfomationResult;
import fire.star.entity.getuserinformation.Hotel;
import fire.star.entity.getuserinformation.Info;
import fire.star.entity.getuserinformation.Meal;
import fire.star.entity.getuserinformation.Traffic;
import fire.star.entity.reviewsinger.ReviewSingerRequest;
import fire.star.entity.singer.Results.Style;
import fire.star.entity.singerAllInformation.AllInfoRequestResult;
import fire.star.entity.singerAllInformation.AllInfoResultActivity;
import fire.star.entity.singerAllInformation.AllInfoResultDefaultDate;
import fire.star.entity.singerAllInformation.AllInfoResultImg;
import fire.star.entity.singerAllInformation.AllInfoResultInfo;
import fire.star.entity.singerAllInformation.AllInfoResults;
import fire.star.entity.userinfo.UserInfoResult;
import fire.star.ui.CalendarActivity;
import fire.star.util.ConfirmDialog;
import fire.star.util.HttpUtil2;
import fire.star.util.StatusBarUtil;
import fire.star.util.LoadingDialog;
import fire.star.util.LoadingDialog2;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DisplayInformationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each of these rows is wired to this listener in bindClickListeners, except
     * certificationLayout, which bindViews only hides when the personal flag is "1".
     */
    private RelativeLayout photoLayout, priceLayout, dateLayout, styleLayout, activityLayout, personsLayout,
            distanceLayout, activityRecordLayout, diningStandardLayout, stayLayout, travelLayout,specialLayout,certificationLayout;
    private TextView backButton;
    private ImageView selectIcon1, selectIcon2, selectIcon3, selectIcon4, selectIcon5, selectIcon6,
            selectIcon7, selectIcon8, selectIcon9, selectIcon10, selectIcon11, selectIcon12;
    private Button submitButton;
    /**
     * Holds the "ManageAddActivity" extra, which onCreate uses to pick where the singer uid comes
     * from.
     */
    String sourceActivity;
    /**
     * uid is the singer id sent with every request. price and historyPrice are filled by message
     * 169, and special, accompanying and planePath by message 567.
     */
    private String uid, special, price, historyPrice, singerUid, accompanying, planePath, userType, personalFlag;
    private GetUserInfomationResult userInfoResults;
    /**
     * Stays null until message 169 is handled, and the price, persons, distance and special rows
     * break out early while it is null.
     */
    private Info info;
    private UserInfoResult homeInfo;
    /**
     * Set by message 567. The photo row reads its image list only when this is non-null.
     */
    private AllInfoResults allInfoResults;
    private List<AllInfoResultDefaultDate> defaultDates;
    private AllInfoResultDefaultDate defaultDate;
    private List<AllInfoResultActivity> activities;
    private List<Meal> meals;
    private List<Hotel> hotels;
    private List<Traffic> traffics;
    private AllInfoResultInfo allInfo;
    private ArrayList<Style> styles;
    private LoadingDialog loadingDialog;
    private LoadingDialog2 loadingTipDialog;
    /**
     * Cleared and refilled on each photo-row click, so a repeated click never piles up duplicate
     * URLs.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();//照片网络路径集合

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_information_layout);
        StatusBarUtil.setStatusBarPadding(this, findViewById(R.id.Submit_Order_toolbar));

        Intent intent = getIntent();
        // Passed on unchanged to the activity record screen as "singerRecord".
        homeInfo = (UserInfoResult) intent.getSerializableExtra("homeInfo");
        singerUid = intent.getStringExtra("SingerUid");
        personalFlag = intent.getStringExtra("personal");
        SharedPreferences sp1 = getSharedPreferences("user_info", MODE_PRIVATE);
        // Defaults to "", so the equals checks below never run on a null type.
        userType = sp1.getString("type","");

        sourceActivity = intent.getStringExtra("ManageAddActivity");
        // When the caller passes the management screen's class name, uid comes from the extra and
        // is saved under "singerUidByAdd". Types 5 and 6 without that extra reload the saved
        // value, and every other type uses the logged-in "uid" from user_info.
        if(sourceActivity!=null) {
            if (sourceActivity.equals("fire.star.ui.my.MyInfo.ManageAddActivity")) {
                uid = intent.getStringExtra("SingerUid");
                SharedPreferences sp = getSharedPreferences("addSingerUid", MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("singerUidByAdd", uid);
                // commit writes synchronously, so the saved uid is on disk before any later screen
                // reads "singerUidByAdd".
                edit.commit();
            }
        }else if(userType.equals("5") || userType.equals("6")){
            SharedPreferences sp = getSharedPreferences("addSingerUid", MODE_PRIVATE);
            // Falls back to "" when nothing was saved, and both requests are then sent with an
            // empty uid.
            uid = sp.getString("singerUidByAdd","");
        }else if(userType.equals("7")){
            SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
            uid = sp.getString("uid","");
        }else{
            SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
            uid = sp.getString("uid","");
        }

        Log.d("test", "ddddddddddddd" +uid.toString());
        // bindViews has to run first, because bindClickListeners calls methods on the fields it
        // assigns.
        bindViews();
        bindClickListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again each time the user comes back from a sub-screen, so both requests are
        // resent and the stored fields are overwritten with fresh data.
        fetchData();
        refreshViews();

    }

    private void refreshViews() {


    }

    /**
     * Created on the main thread without a Looper argument, so it is bound to that thread's looper
     * and handleMessage runs on the UI thread. Its cases match the what codes set in fetchData
     * (169, 567) and submitAudit (1000).
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 169:
                    GetUserInfomationRequest getUserInfomationRequest = (GetUserInfomationRequest) msg.obj;
                    // The parsed object can be null, for example when Gson gets an empty body, and
                    // in that case none of the fields are touched.
                    if (getUserInfomationRequest != null) {
                        userInfoResults = getUserInfomationRequest.getResults();
                        info = userInfoResults.getInfo();
                        Log.d("DisplayInfo", info.toString());
                        meals = userInfoResults.getMeal();
                        Log.d("DisplayInfo", meals.toString());
                        hotels = userInfoResults.getHotel();
                        Log.d("DisplayInfo", hotels.toString());
                        traffics = userInfoResults.getTraffic();
                        Log.d("DisplayInfo", traffics.toString());
                        // Current and history price are kept apart; the history price is later
                        // handed to the price screen.
                        price = info.getPrice();
                        Log.d("DisplayInfo", "现价是：" + price.toString());
                        historyPrice = info.getHistory_price();
                        Log.d("DisplayInfo", "历史价格是：" + historyPrice.toString());
                        refreshViews();

                    }
                    break;

                case 567:
                    // Stores the full profile: the info block, the activity list, special
                    // requests, accompanying, plane path, default dates and styles. The styles
                    // list is later sent to the style screen.
                    AllInfoRequestResult allInfoRequestResult = (AllInfoRequestResult) msg.obj;
                    allInfoResults = allInfoRequestResult.getResults();
                    allInfo = allInfoResults.getInfo();
                    Log.d("DisplayInfo", "全部信息是：" + allInfo.toString());
                    activities = allInfoResults.getActivity();
                    Log.d("DisplayInfo", "全部活动是：" + activities.toString());
                    special = allInfo.getSpecial();
                    accompanying = allInfo.getAccompanying();
                    planePath = allInfo.getPlane_path();
                    defaultDates = allInfoResults.getOn_date_defult();
                    Log.d("DisplayInfo", "全部日期是：" + defaultDates.toString());
                    styles = allInfo.getStyle();
                    Log.d("DisplayInfo", "全部style是：" + styles.toString());
                    refreshViews();
                    break;
                case 1000:
                    ReviewSingerRequest reviewSingerRequest = (ReviewSingerRequest) msg.obj;
                    // A response whose uid differs from the submitted one is ignored. On a match,
                    // the loading dialog is closed and confirming the dialog finishes this
                    // activity.
                    if (reviewSingerRequest.getResults().getUid().equals(uid)) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        final ConfirmDialog dialog = new ConfirmDialog(DisplayInformationActivity.this, "提示", "提交成功,请等待审核", "确认");
                        dialog.show();
                        dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                dialog.dismiss();
                                finish();
                            }
                        });
                    }
                    break;
            }
        }
    };

    //网络请求部分
    private void fetchData() {
        // The two requests run on separate threads, so 169 and 567 can arrive in either order.
        // Each case stores only its own fields, so the order does not matter. A failed request
        // only prints the stack trace and sends no message, which leaves the related fields at
        // their previous values.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String userInfo1 = "http://www.service.example/UserInfo/get_user_info?uid=" + uid;
                    String getUserInfo = HttpUtil2.read(HttpUtil2.request(userInfo1));
                    GetUserInfomationRequest getUserInfomationRequest = new Gson().fromJson(getUserInfo, GetUserInfomationRequest.class);
                    Message message = Message.obtain();
                    message.what = 169;
                    message.obj = getUserInfomationRequest;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Same uid as the first request, plus a fixed login_uid parameter.
                    String userInfo2 = "http://203.0.113.10:88/User/index?uid=" + uid + "&login_uid=2";
                    String AllInfo = HttpUtil2.read(HttpUtil2.request(userInfo2));
                    AllInfoRequestResult allInfoRequestResult = new Gson().fromJson(AllInfo, AllInfoRequestResult.class);

                    Message message = Message.obtain();
                    message.what = 567;
                    message.obj = allInfoRequestResult;
                    handler.sendMessage(message);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void bindViews() {
        certificationLayout = (RelativeLayout) findViewById(R.id.submit_certification);
        // Passing "1" as the "personal" extra hides the certification row. Any other value, or no
        // extra at all, leaves it visible.
        if(personalFlag != null && personalFlag.equals("1")){
            certificationLayout.setVisibility(View.GONE);
        }
        backButton = (TextView) findViewById(R.id.display_information_by_back);
        photoLayout = (RelativeLayout) findViewById(R.id.display_information_rl);
        priceLayout = (RelativeLayout) findViewById(R.id.display_information_price_rl);
        dateLayout = (RelativeLayout) findViewById(R.id.display_information_date_rl);
        styleLayout = (RelativeLayout) findViewById(R.id.display_information_style_rl);
        activityLayout = (RelativeLayout) findViewById(R.id.display_information_activity_rl);
        personsLayout = (RelativeLayout) findViewById(R.id.display_information_persons_rl);
        distanceLayout = (RelativeLayout) findViewById(R.id.display_information_distance_rl);
        activityRecordLayout = (RelativeLayout) findViewById(R.id.display_information_activity_record_rl);
        diningStandardLayout = (RelativeLayout) findViewById(R.id.display_information_dining_standard_rl);
        stayLayout = (RelativeLayout) findViewById(R.id.display_information_stay_rl);
        travelLayout = (RelativeLayout) findViewById(R.id.display_information_travel_rl);
        specialLayout = (RelativeLayout) findViewById(R.id.display_information_special_rl);
        submitButton = (Button) findViewById(R.id.editor_submit_audit);
        // The submit button gets its listener here rather than in bindClickListeners, so onClick
        // still sees editor_submit_audit.
        submitButton.setOnClickListener(this);
        //控制显示对号
        selectIcon1 = (ImageView) findViewById(R.id.select_ture1);
        selectIcon2 = (ImageView) findViewById(R.id.select_ture2);
        selectIcon3 = (ImageView) findViewById(R.id.select_ture3);
        selectIcon4 = (ImageView) findViewById(R.id.select_ture4);
        selectIcon5 = (ImageView) findViewById(R.id.select_ture5);
        selectIcon6 = (ImageView) findViewById(R.id.select_ture6);
        selectIcon7 = (ImageView) findViewById(R.id.select_ture7);
        selectIcon8 = (ImageView) findViewById(R.id.select_ture8);
        selectIcon9 = (ImageView) findViewById(R.id.select_ture9);
        selectIcon10 = (ImageView) findViewById(R.id.select_ture10);
        selectIcon11 = (ImageView) findViewById(R.id.select_ture11);
        selectIcon12 = (ImageView) findViewById(R.id.select_ture12);

    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        photoLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        styleLayout.setOnClickListener(this);
        activityLayout.setOnClickListener(this);
        personsLayout.setOnClickListener(this);
        distanceLayout.setOnClickListener(this);
        activityRecordLayout.setOnClickListener(this);
        diningStandardLayout.setOnClickListener(this);
        stayLayout.setOnClickListener(this);
        travelLayout.setOnClickListener(this);
        specialLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.display_information_by_back://返回
                finish();
                break;
            case R.id.display_information_rl://照片
                imageUrls.clear();
                // Builds the list of network image URLs from the loaded profile. If the profile
                // has not loaded yet, the list is sent empty.
                if (allInfoResults != null && allInfoResults.getImg().size() > 0) {
                    for (AllInfoResultImg img : allInfoResults.getImg()) {
                        imageUrls.add(img.getUrl());
                    }
                }
                Intent intent = new Intent(this, DisplayInformationByActivity.class);
                intent.putExtra("addSingerUid",uid);
                intent.putStringArrayListExtra("netWorkImages", imageUrls);
                // Started with request code 212, and the uid is passed as "addSingerUid".
                startActivityForResult(intent,212);
                break;
            case R.id.display_information_price_rl://价格
                if (info == null) break;
                Intent intent7 = new Intent(this, DisplayInformationByPrice.class);
                intent7.putExtra("addSingerUid",uid);
                // The history price comes from the loaded info object and not from the
                // historyPrice field, although both hold the same value after message 169.
                intent7.putExtra("HISTORYPRICE",info.getHistory_price());
                startActivity(intent7);
                break;
            case R.id.display_information_date_rl://日期
                loadingTipDialog = new LoadingDialog2(this, R.layout.view_tips_loading_by_no_button);
                loadingTipDialog.setCancelable(false);
                loadingTipDialog.setCanceledOnTouchOutside(false);
                // The calendar screen is opened with no extras.
                Intent intent2 = new Intent(this, CalendarActivity.class);
                startActivity(intent2);
                break;
            case R.id.display_information_style_rl://风格
                Intent style = new Intent(this, DisplayInformationByStyle.class);
                // If message 567 has not arrived yet, styles is still null and the extra is put as
                // null.
                style.putExtra("style", styles);
                startActivity(style);
                break;
            case R.id.display_information_activity_rl://活动
                Intent intent3 = new Intent(this, DisplayInformationByJoinActivity.class);
                startActivity(intent3);
                break;
            case R.id.display_information_persons_rl://人员
                if (info == null) break;
                Intent intent1 = new Intent(this, DisplayInformationByPersons.class);
                // The uid sent here is the one in the server's info block, not the locally
                // resolved uid field.
                intent1.putExtra("singeruid",info.getUid());
                startActivity(intent1);
                break;
            case R.id.display_information_distance_rl://距离
                if (info == null) break;
                Intent intent6 = new Intent(this, DisplayInformationByDistance.class);
                intent6.putExtra("addSingerUid",info.getUid());
                startActivity(intent6);
                break;
            case R.id.display_information_activity_record_rl://活动记录
                Intent intent4 = new Intent(new Intent(this, DisplayInformationByActivityRecord.class));
                intent4.putExtra("singerRecord",homeInfo);
                startActivity(intent4);
                break;
            case R.id.display_information_dining_standard_rl://餐饮标准
                Intent intent5 = new Intent(this, DisplayInformationByDiningStandard.class);
                startActivity(intent5);
                break;
            case R.id.display_information_stay_rl://住宿
                Intent intent8 = new Intent(this, DisplayInformationByStay.class);
                startActivity(intent8);
                break;
            case R.id.display_information_travel_rl://交通标准
                Intent intent9 = new Intent(this, DisplayInformationByTravel.class);
                startActivity(intent9);
                break;
            case R.id.display_information_special_rl://特殊要求
                if (info == null) break;
                Intent intent10 = new Intent(this, DisplayInformationBySpecial.class);
                intent10.putExtra("SPECIAL", info.getSpecial());
                startActivity(intent10);
                break;
            case R.id.editor_submit_audit://提交修改审核
                // The dialog cannot be cancelled, so the screen stays blocked until message 1000
                // dismisses it or the catch block in submitAudit does.
                loadingDialog = new LoadingDialog(this, R.layout.view_tips_loading2);
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.show();
                submitAudit();
                break;
        }
    }

    private void submitAudit() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Form body fields: the singer uid, plus "its" fixed at "1".
                    Map<String, String> params = new HashMap<>();
                    params.put("uid", uid);//接口需要的参数
                    params.put("its", "1");


                    StringBuffer stringBuffer = new StringBuffer();
                    //拼接集合中的数据
                    if (params != null && !params.isEmpty()) {
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            stringBuffer.append(entry.getKey())
                                    .append('=')//等同于：stringBuffer.append(entry.getKey()).append("=");
                                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"))
                                    .append('&');//等同于stringBuffer.append("&");
                        }
                        stringBuffer.deleteCharAt(stringBuffer.length() - 1);//删除最后一个字符
                    }
                    // getBytes uses the platform default charset, and Content-Length is taken from
                    // this byte count, so the header always matches the bytes written.
                    byte[] data = stringBuffer.toString().getBytes();
                    URL url = new URL("http://203.0.113.10:88/AddSinger/add_its");//请求地址
                    HttpURLConnection http = (HttpURLConnection) url.openConnection();
                    http.setRequestMethod("POST");
                    http.setDoInput(true);
                    http.setDoOutput(true);
                    //设置请求头参数
                    http.setRequestProperty("Charset", "UTF-8");
                    http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    http.setRequestProperty("Content-Length", String.valueOf(data.length));
                    http.setRequestProperty("Connection", "Keep-Alive");//维持长连接
                    //发送数据
                    OutputStream outputStream = http.getOutputStream();
                    outputStream.write(data);
                    outputStream.flush();
                    outputStream.close();
                    //获取请求的响应码
                    int requestCode = http.getResponseCode();
                    // Only a 200 response is parsed and posted as message 1000; any other code
                    // sends no message at all.
                    if (requestCode == 200) {
                        InputStream inputStream = http.getInputStream();
                        String base64Str = HttpUtil2.read(inputStream);
                        ReviewSingerRequest reviewSingerRequest = new Gson().fromJson(base64Str, ReviewSingerRequest.class);
                        Message message = Message.obtain();
                        message.what = 1000;
                        message.obj = reviewSingerRequest;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    // Network, encoding and JSON errors all end up here; they are printed and the
                    // loading dialog is dismissed.
                    e.printStackTrace();
                    loadingDialog.dismiss();
                }
            }
        }).start();
    }

    /**
     * 设置透明状态
     *
     * @param on 是否开启
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        // Sets or clears only the translucent status bar bit: OR adds it, AND NOT removes it, and
        // every other window flag is kept as it was.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    // 点击编辑框以外的区域，输入法消失
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fires for touches that no child view consumed. If a view has focus, the keyboard is
        // hidden, and the call reports whether it actually was hidden; otherwise the default
        // handling applies.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }


}
