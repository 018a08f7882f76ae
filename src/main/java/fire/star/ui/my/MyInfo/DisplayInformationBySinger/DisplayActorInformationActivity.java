/*
 * Shows a singer's homepage display settings as a list of summary rows, each of which opens its
 * own editor screen, and in some modes lets the user change the head image and submit the singer
 * for review. onCreate reads the singer uid and a mode flag from the intent, binds views, starts
 * two background fetches and sets visibility by mode. onStart reloads the homepage summary each
 * time the screen becomes visible, so edits made in child screens appear on return. The background
 * results reach the UI through the handler, which fills `info` and `allInfoResults`. onClick reads
 * those fields before opening the head and picture editors, and skips the tap while they are still
 * null.
 */
package fire.star.ui.my.MyInfo.DisplayInformationBySinger;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Request;

import com.bigkoo.pickerview.OptionsPickerView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.DisplayInfomationHomeRequest;
import fire.star.entity.getuserinformation.GetUserInfomationRequest;
import fire.star.entity.getuserinformation.GetUserInfomationResult;
import fire.star.entity.getuserinformation.Info;
import fire.star.entity.reviewsinger.ReviewSingerRequest;
import fire.star.entity.singer.Results.Style;
import fire.star.entity.singerAllInformation.AllInfoRequestResult;
import fire.star.entity.singerAllInformation.AllInfoResultActivity;
import fire.star.entity.singerAllInformation.AllInfoResultDefaultDate;
import fire.star.entity.singerAllInformation.AllInfoResultImg;
import fire.star.entity.singerAllInformation.AllInfoResultInfo;
import fire.star.entity.singerAllInformation.AllInfoResults;
import fire.star.ui.my.MyInfo.SetHeadActivity;
import fire.star.util.HttpClient;
import fire.star.util.ConfirmDialog;
import fire.star.util.HttpUtil;
import fire.star.util.HttpUtil2;
import fire.star.util.LoadingDialog;
import fire.star.util.LoadingDialog2;
import fire.star.view.calendar.CalendarActivity2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 展示信息页面
 */
public class DisplayActorInformationActivity extends BaseActivity implements View.OnClickListener {

    private CircleImageView headImage;  // 艺人头像
    private TextView imageStatusText;       // 图片状态（ 无，已添加）
    private TextView priceText;         // 表演价格
    private TextView dateText;          // 档期时间
    private TextView styleText;         // 歌手风格
    private TextView activityText;      // 活动记录
    private TextView personsText;       // 同行人数
    private TextView travelText;        // 出行往返交通
    private TextView stayText;          // 驻留(住宿)
    private TextView mealText;          // 每日餐食
    private TextView makeupText;        // 化妆费
    private TextView specialText;       // 特殊说明
    private TextView singerTypeText;            // 选择歌手类型
    private LinearLayout nameAndTypeLayout;     // 艺人姓名和类型
    private EditText singerNameEdit;           // 编辑艺人姓名
    private LoadingDialog loadingDialog;
    /**
     * Labels for the singer-type picker, filled once by initSingerTypePicker; the picker's first
     * index selects from this list.
     */
    private ArrayList<String> singerTypes = new ArrayList<>();
    private OptionsPickerView optionsPicker;
    /**
     * Uid of the singer being shown, taken from the "SingerUid" extra; it is appended to every
     * request and passed to each child screen as "addSingerUid".
     */
    private String singerUid;
    private ArrayList<Style> styles;

    private LoadingDialog2 progressDialog;

    private RelativeLayout activityRecordLayout;
    private RelativeLayout styleLayout;
    private RelativeLayout infoLayout;
    private RelativeLayout dateLayout;
    private RelativeLayout priceLayout;
    private RelativeLayout stayLayout;
    private RelativeLayout specialLayout;
    private RelativeLayout makeupLayout;
    private RelativeLayout personsLayout;
    private RelativeLayout diningStandardLayout;
    private RelativeLayout travelLayout;

    /**
     * Uid of the logged-in user from the "user_info" preferences, or an empty string when none is
     * stored; only the full-info request sends it.
     */
    private String loginUid;
    private LinearLayout addHeadLayout;
    private RelativeLayout submitCertificationLayout;
    private Button submitButton;
    private List<AllInfoResultActivity> activities;
    private List<AllInfoResultDefaultDate> defaultDates;

    private AllInfoResults allInfoResults;
    /**
     * Picture URLs passed to the picture editor; cleared and rebuilt from allInfoResults on each
     * tap of the info row so repeated taps do not duplicate entries.
     */
    private ArrayList<String> networkImages = new ArrayList<>();
    private AllInfoResultInfo allInfo;
    private AllInfoResultDefaultDate defaultDate;
    private GetUserInfomationResult userResult;
    private Info info;
    /**
     * The empty default is replaced in onCreate by the "status_name" extra, which mode 2 compares
     * against the approved status text.
     */
    private String statusName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_display_actorinformation_layout);
        // The intent is read both here for the uid and status, and again below for the mode flag.
        Intent intent=getIntent();
        singerUid = intent.getStringExtra("SingerUid");
        statusName = intent.getStringExtra("status_name");

        // Read before loadUserInfo runs, because the full-info request sends this value.
        loginUid = getSharedPreferences("user_info", MODE_PRIVATE).getString("uid", "");


        // Views must be bound before the listeners are attached and before the fetches start,
        // since the handler writes into these views. loadUserInfo also creates the progress dialog
        // that submitAudit later shows.
        bindViews();
        bindClickListeners();
        loadUserInfo();
        initSingerTypePicker();

       // Mode flag from the "homePage" extra, defaulting to 0. Value 1 is a view-only homepage
       // without the submit button. Value 2 edits a singer and shows the head, name and type area.
       // Any other value shows the submit button but hides the head, name and type area.
       int intExtra = intent.getIntExtra("homePage", 0);
       if (intExtra==1) {
           setTitleText("主页展示信息");
           submitButton.setVisibility(View.GONE);
       } else if (intExtra==2) {
           setTitleText("编辑艺人");
           addHeadLayout.setVisibility(View.VISIBLE);
           nameAndTypeLayout.setVisibility(View.VISIBLE);
           // In edit mode the submit button is hidden only when the status equals the approved
           // text, so an approved singer cannot be resubmitted from here.
           if (statusName.equals("审核通过")) {
               submitButton.setVisibility(View.GONE);
           }else {
               submitButton.setVisibility(View.VISIBLE);
           }

           // Name and type become read-only in edit mode. setClickable(false) runs after
           // bindClickListeners, so it overrides the clickable flag that setOnClickListener had
           // turned on, and the type picker cannot be opened.
           singerNameEdit.setFocusable(false);
           singerTypeText.setClickable(false);

       }else {
           addHeadLayout.setVisibility(View.GONE);
           nameAndTypeLayout.setVisibility(View.GONE);
           submitButton.setVisibility(View.VISIBLE);
           setTitleText("主页展示信息");
       }

    }



    @Override
    protected void onStart() {
        super.onStart();
        // This also runs right after onCreate, so the summary is loaded once on first display
        // without a separate call.
        loadHomepage();//点击添加或者修改返回后需要重新刷新主页
    }



    private String headImageUrl = "";
    // 加载主页
    private void loadHomepage() {
        // A new non-cancelable dialog is built on every call. Both callbacks dismiss it, so the
        // page stays blocked until the request finishes either way.
        loadingDialog = new LoadingDialog(this, R.layout.view_tips_loading2);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        HttpUtil.get("http://api.example/UserInfo/homepage?uid=" + singerUid, null, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                loadingDialog.dismiss();
                DisplayInfomationHomeRequest.ResultsBean results = new Gson().fromJson(response, DisplayInfomationHomeRequest.class).getResults();
                // Every summary field is blanked before being refilled, so a reply without results
                // leaves blanks rather than values from an earlier load.
                imageStatusText.setText("");
                priceText.setText("");
                dateText.setText("");
                styleText.setText("");
                activityText.setText("");
                personsText.setText("");
                travelText.setText("");
                stayText.setText("");
                mealText.setText("");
                makeupText.setText("");
                specialText.setText("");
                if (results!=null) {
                    // 图片状态
                    List<?> imgBeen = results.getImg();
                    // A null picture list leaves the status blank; an empty list shows "无".
                    if (imgBeen!=null) {
                        if (imgBeen.size() > 0) {
                            imageStatusText.setText("已添加");
                        } else {
                            imageStatusText.setText("无");
                        }
                    }

                    // 表演价格
                    List<DisplayInfomationHomeRequest.ResultsBean.ShowBean> showBeen = results.getShow();
                    // The displayed price tier is the type of the last entry whose price parses
                    // above zero. For prices "0", "300", "500" on tiers A, B, C, the result is C;
                    // if every price is "0", no tier is kept and "无" is shown.
                    if (showBeen.size() > 0) {
                        String s_equality = "";
                        for (DisplayInfomationHomeRequest.ResultsBean.ShowBean showBean : showBeen) {
                            float showBeanPrice = Float.parseFloat(showBean.getPrice());
                            if (showBeanPrice > 0) {
                                s_equality = showBean.getType(); // 取最后一个价格大于0的档次
                            }
                        }
                        if (s_equality.length()>0) {
                            priceText.setText(s_equality);
                        } else {
                            priceText.setText("无");
                        }

                    } else {
                        priceText.setText("无");
                    }

                    // 档期时间
                    List<?> dateBeans = results.getUser_order_date();
                    // Only the presence of any schedule entry is shown, not the dates themselves.
                    if (dateBeans.size() > 0) {
                        dateText.setText("已添加");
                    } else {
                        dateText.setText("无");
                    }

                    // 歌手风格
                    List<DisplayInfomationHomeRequest.ResultsBean.StyleBean> styleBeans = results.getStyle();
                    // Style names are joined with commas, then the trailing comma is cut off. For
                    // example, "Pop" and "Rock" become "Pop,Rock," and then "Pop,Rock"; the
                    // non-empty check guarantees there is a comma to remove.
                    if (styleBeans.size() > 0) {
                        String styles = "";
                        for (DisplayInfomationHomeRequest.ResultsBean.StyleBean stylesBean : styleBeans) {
                            styles = styles + stylesBean.getName() + ",";
                        }
                        String s = styles.substring(0, styles.length() - 1);
                        styleText.setText(s);
                    } else {
                        styleText.setText("无");
                    }

                    // 活动记录
                    List<DisplayInfomationHomeRequest.ResultsBean.SelectActivipyBean.RecordBean> activipyBeans = results.getSelect_activipy().getRecord();
                    // Each loop pass overwrites the text, so only the site of the last activity
                    // record is shown.
                    if (activipyBeans.size() > 0) {
                        String activity = "";
                        for (DisplayInfomationHomeRequest.ResultsBean.SelectActivipyBean.RecordBean activipyBean : activipyBeans) {
                            activity = activipyBean.getActivity_site();
                        }
                        activityText.setText(activity);
                    } else {
                        activityText.setText("无");
                    }

                }
                // The remaining sections are filled only when results exist. Without results they
                // keep the blanks set above.
                if (results == null) {
                    return;
                }

                // 同行人数
                int accompanying_num = 0;
                int singer_num_count = 0;
                int undete_num = 0;
                if (results.getNumber().getAccompanying_num().length() > 0) {
                    accompanying_num = Integer.parseInt(results.getNumber().getAccompanying_num());
                }

                if (results.getNumber().getSinger_num().length() > 0) {
                    singer_num_count = Integer.parseInt(results.getNumber().getSinger_num());
                }

                if (results.getNumber().getUndete_num().length() > 0) {
                    undete_num = Integer.parseInt(results.getNumber().getUndete_num());
                }

                int person_num = 0;

                person_num = (accompanying_num + singer_num_count + undete_num);

                if (person_num > 0) {
                    personsText.setText("x"+String.valueOf(person_num));
                } else {
                    personsText.setText("无");
                }


                // 出行方式
                List<DisplayInfomationHomeRequest.ResultsBean.WayBean> wayBeen = results.getWay();
                // Seat values from all travel entries are joined with commas and the trailing
                // comma is removed, as for styles.
                if (wayBeen.size() > 0) {
                    String way = "";
                    for (DisplayInfomationHomeRequest.ResultsBean.WayBean wayBean : wayBeen) {
                        way = way + wayBean.getTool_seat_num() + ",";
                    }
                    String s = way.substring(0, way.length() - 1);
                    travelText.setText(s);
                } else {
                    travelText.setText("无");
                }

                // 住宿标准
                List<DisplayInfomationHomeRequest.ResultsBean.HotelBean> hotelBeen = results.getHotel();
                // Hotel names are joined the same way: comma-separated with the trailing comma
                // dropped.
                if (hotelBeen.size() > 0) {
                    String hotel = "";
                    for (DisplayInfomationHomeRequest.ResultsBean.HotelBean hotelBean : hotelBeen) {
                        hotel = hotel + hotelBean.getName() + ",";
                    }
                    String s = hotel.substring(0, hotel.length() - 1);
                    stayText.setText(s);
                } else {
                    stayText.setText("无");
                }
                // 每日餐食
                int singler_meal = 0;
                int along_meal = 0;
                String singler_meal_name = "无";

                if (results.getMeal().getSinger_meal().length() > 0) {
                    singler_meal = Integer.parseInt(results.getMeal().getSinger_meal());
                    singler_meal_name = "艺人￥" + singler_meal + "/天";
                }

                String alongmeal_name = singler_meal_name;
                if (results.getMeal().getAlong_meal().length() > 0) {
                    along_meal = Integer.parseInt(results.getMeal().getAlong_meal());
                    alongmeal_name = "其他" + along_meal + "/天";
                }
                String singerandalong_name = alongmeal_name;
                // The combined text needs a companion value and a singer value above zero. With
                // singer "0" and companion "100", the companion-only text from the step above is
                // kept.
                if (results.getMeal().getAlong_meal().length() > 0) {
                    if (singler_meal > 0) {
                        singerandalong_name = "艺人￥" + singler_meal + "/天-其他" + along_meal + "/天";
                    }
                }
                mealText.setText(singerandalong_name);

                // 化妆费
                int make_singer_num = 0;
                // An empty makeup fee counts as 0, and any amount above zero is shown with a
                // currency sign.
                if (results.getMake().getMake().length() > 0) {
                    make_singer_num = Integer.parseInt(results.getMake().getMake());
                }

                if (make_singer_num > 0) {
                    makeupText.setText("￥" + String.valueOf(make_singer_num));
                } else {
                    makeupText.setText("无");
                }
                // 特殊说明
                String special = results.getSpecial();
                // Unlike the other rows, an empty special note stays blank instead of showing "无".
                if (special.length() > 0) {
                    specialText.setText(special);
                } else {
                    specialText.setText("");
                }
            }

            @Override
            public void onError(String response, Exception e) {
                // On failure only the dialog is closed. The fields keep whatever the last
                // successful load showed, since clearing happens only in onSuccess.
                loadingDialog.dismiss();
            }
        });

    }

    /**
     * The picker is built once in onCreate with three singer types, non-cyclic, with the first
     * type preselected. A selection writes the chosen label into singerTypeText and darkens it,
     * and submitAudit later sends that label as the singer's gender.
     */
    private void initSingerTypePicker() {
        optionsPicker = new OptionsPickerView<>(this);
        singerTypes.add("女歌手");
        singerTypes.add("男歌手");
        singerTypes.add("组合/乐队");
        optionsPicker.setPicker(singerTypes, null, null, true);
        optionsPicker.setCyclic(false, false, false);
        optionsPicker.setSelectOptions(0, 0, 0);
        optionsPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                String sex = singerTypes.get(options1);
                singerTypeText.setText(sex);
                singerTypeText.setTextColor(getResources().getColor(R.color.dark));
            }
        });
        optionsPicker.setTitle("请选择歌手类型");
    }



    private void loadUserInfo() {
        // The dialog is created here but not shown. The user-info branch of the handler dismisses
        // it, and submitAudit shows it, so this method must run before any submit.
        progressDialog = new LoadingDialog2(this, R.layout.view_tips_loading_by_no_button);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // The two requests run on separate threads and may finish in either order. Each result is
        // sent to the handler under its own code, so neither branch depends on the other having
        // arrived.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result;
                try {
                    result = HttpUtil2.readString(HttpUtil2.get("http://api.example/UserInfo/get_user_info?uid=" + singerUid));
                    GetUserInfomationRequest userInfomationRequest = new Gson().fromJson(result, GetUserInfomationRequest.class);
                    Message msg = Message.obtain();
                    // Code 169 selects the user-info branch of the handler.
                    msg.what = 169;
                    msg.obj = userInfomationRequest;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    // On failure no message is sent, so the head, name and type keep their layout
                    // defaults and `info` stays null, which makes the head row ignore taps.
                    e.printStackTrace();
                }
            }
        }).start();

        // 获取艺人的全部信息
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result;
                try {
                    result = HttpUtil2.readString(HttpUtil2.get("http://203.0.113.1:88/User/index?uid=" + singerUid+"&login_uid="+loginUid));
                    AllInfoRequestResult allInfoRequestResult = new Gson().fromJson(result, AllInfoRequestResult.class);
                    Message msg = Message.obtain();
                    // Code 567 selects the full-info branch of the handler, which stores
                    // allInfoResults for the info row.
                    msg.what = 567;
                    msg.obj = allInfoRequestResult;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    // On failure allInfoResults stays null, and the info row ignores taps.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The handler is created during activity construction on the main thread, so handleMessage
     * runs there. That lets the worker threads above update views only through messages.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    // Code 1000 closes the progress dialog and shows a success confirmation;
                    // confirming it finishes the screen.
                    progressDialog.dismiss();
                    ReviewSingerRequest request = (ReviewSingerRequest) msg.obj;
                    ConfirmDialog confirmDialog3 = new ConfirmDialog(DisplayActorInformationActivity.this, "提示", "提交成功,请等待审核", "确认");
                    confirmDialog3.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }
                    });
                    confirmDialog3.show();
                    break;
                case 169: //艺人信息数据
                    progressDialog.dismiss();
                    GetUserInfomationRequest userInfomationRequest = (GetUserInfomationRequest) msg.obj; // 请求信息
                    userResult = userInfomationRequest.getResults(); // 请求结果信息
                    // The head URL is saved so the head editor can receive the current image and
                    // onActivityResult can later replace it.
                    headImageUrl = userResult.getInfo().getImg();
                    Log.d("test", "handleMessage:添加的艺人的头像 " + userResult.getInfo().getImg());



                    if (userInfomationRequest != null) {
                        info = userResult.getInfo();
                        // An empty image URL shows a bundled default drawable; otherwise the image
                        // is loaded from the URL.
                        if (info.getImg().length() <= 0) {
                            headImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hugh));
                        } else {
                            ImageLoader.getInstance().displayImage(headImageUrl, headImage);
                        }
                        singerNameEdit.setText(info.getName());
                        // The type text is filled from the server's gender name, which is the same
                        // field the picker writes and submitAudit sends.
                        singerTypeText.setText(info.getGender_name());
                    }

                    break;
                case 567: //获取艺人全部信息

                    // The full results are kept for onClick: the picture list feeds the info row,
                    // and the other parts are stored from the same reply.
                    AllInfoRequestResult resultActivities = (AllInfoRequestResult) msg.obj;
                    allInfoResults = resultActivities.getResults();
                    allInfo = allInfoResults.getInfo(); //存放艺人的信息
                    activities = allInfoResults.getActivity();// 艺人发布的活动
                    defaultDates = allInfoResults.getOn_date_defult(); //艺人默认的档期时间
                    // The style list is cast to ArrayList, so the parsed list must be an ArrayList
                    // at run time.
                    styles = (ArrayList<Style>) allInfo.getStyle(); //艺人的风格
                    break;
            }
        }
    };

    private void bindViews() {
        // The row layouts below become tap targets in bindClickListeners, and onClick switches on
        // their ids.
        submitCertificationLayout= (RelativeLayout) findViewById(R.id.submit_certification);
        addHeadLayout= (LinearLayout) findViewById(R.id.manage_add_head);
        nameAndTypeLayout= (LinearLayout) findViewById(R.id.nameAndType);
        infoLayout= (RelativeLayout) findViewById(R.id.display_information_rl);
        priceLayout = (RelativeLayout) findViewById(R.id.display_information_price_rl);
        dateLayout = (RelativeLayout) findViewById(R.id.display_information_date_rl);
        styleLayout = (RelativeLayout) findViewById(R.id.display_information_style_rl);
        activityRecordLayout = (RelativeLayout) findViewById(R.id.display_information_activity_record_rl);
        personsLayout = (RelativeLayout) findViewById(R.id.display_information_persons_rl);
        travelLayout=(RelativeLayout) findViewById(R.id.display_information_travel_rl);
        stayLayout = (RelativeLayout) findViewById(R.id.display_information_stay_rl);
        diningStandardLayout = (RelativeLayout) findViewById(R.id.display_information_dining_standard_rl);
        makeupLayout = (RelativeLayout) findViewById(R.id.display_information_makeup);
        specialLayout= (RelativeLayout) findViewById(R.id.display_information_special_rl);

        headImage= (CircleImageView) findViewById(R.id.add_head_iv);
        submitButton= (Button) findViewById(R.id.editor_submit_audit);
        // The submit button gets its listener here, not in bindClickListeners, so it works even in
        // modes where it is hidden and later shown.
        submitButton.setOnClickListener(this);
        singerNameEdit= (EditText) findViewById(R.id.editor_singer_name);
        singerTypeText= (TextView) findViewById(R.id.manage_select_singer_type);
        // The txt1 to txt11 views hold the summary values in row order: picture status, price,
        // schedule, style, activity, persons, travel, stay, meals, makeup and special note.
        imageStatusText= (TextView) findViewById(R.id.txt1);
        priceText= (TextView) findViewById(R.id.txt2);
        dateText= (TextView) findViewById(R.id.txt3);
        styleText= (TextView) findViewById(R.id.txt4);
        activityText= (TextView) findViewById(R.id.txt5);
        personsText= (TextView) findViewById(R.id.txt6);
        travelText= (TextView) findViewById(R.id.txt7);
        stayText= (TextView) findViewById(R.id.txt8);
        mealText= (TextView) findViewById(R.id.txt9);
        makeupText= (TextView) findViewById(R.id.txt10);
        specialText= (TextView) findViewById(R.id.txt11);


    }

    /**
     * The activity itself handles every row, and onClick dispatches on the view id.
     */
    private void bindClickListeners() {
        infoLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        styleLayout.setOnClickListener(this);
        personsLayout.setOnClickListener(this);
        activityRecordLayout.setOnClickListener(this);
        diningStandardLayout.setOnClickListener(this);
        stayLayout.setOnClickListener(this);
        makeupLayout.setOnClickListener(this);
        specialLayout.setOnClickListener(this);
        travelLayout.setOnClickListener(this);
        addHeadLayout.setOnClickListener(this);
        singerTypeText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
       //     展示信息页面
            case R.id.display_information_activity_rl:
                startActivity(new Intent(this, DisplayInformationByJoinActivity.class));
                break;
            case R.id.display_information_distance_rl:
                Intent intentByDistance = new Intent(DisplayActorInformationActivity.this, DisplayInformationByDistance.class);
                intentByDistance.putExtra("addSingerUid", singerUid);
                startActivity(intentByDistance);
                break;
            case R.id.display_information_special_rl:
                Intent intentBySpecial = new Intent(DisplayActorInformationActivity.this, DisplayInformationBySpecial.class);
                intentBySpecial.putExtra("addSingerUid", singerUid);
                // The current special note is passed along, so the editor can start from the text
                // on screen.
                intentBySpecial.putExtra("SPECIAL", specialText.getText().toString());
                startActivity(intentBySpecial);
                break;

            case R.id.display_information_makeup:
                Intent intentByMakeUp = new Intent(DisplayActorInformationActivity.this, DisplayInfomationByMakeUp.class);
                intentByMakeUp.putExtra("addSingerUid", singerUid);
                startActivity(intentByMakeUp);
                break;

            case R.id.display_information_dining_standard_rl:
                Intent intentByDiningStandard = new Intent(DisplayActorInformationActivity.this, DisplayInformationByDiningStandard.class);
                intentByDiningStandard.putExtra("addSingerUid", singerUid);
                startActivity(intentByDiningStandard);
                break;

            case R.id.display_information_stay_rl:
                Intent intentByStay = new Intent(DisplayActorInformationActivity.this, DisplayInformationByStay.class);
                intentByStay.putExtra("addSingerUid", singerUid);
                startActivity(intentByStay);
                break;

            case R.id.display_information_travel_rl:
                Intent intentByOutGoing = new Intent(DisplayActorInformationActivity.this, DisplayInfomationByOutGoing.class);
                intentByOutGoing.putExtra("addSingerUid", singerUid);
                startActivity(intentByOutGoing);
                break;

            case R.id.display_information_persons_rl:
                Intent intentByPersons = new Intent(DisplayActorInformationActivity.this, DisplayInformationByPersons.class);
                intentByPersons.putExtra("addSingerUid", singerUid);
                startActivity(intentByPersons);
                break;

            case R.id.display_information_activity_record_rl:
                Intent intentByActivityRecord = new Intent(new Intent(DisplayActorInformationActivity.this, DisplayInformationByActivityRecord.class));
                intentByActivityRecord.putExtra("addSingerUid", singerUid);
                startActivity(intentByActivityRecord);
                break;

            case R.id.display_information_style_rl:
                Intent intentByStyle = new Intent(DisplayActorInformationActivity.this, DisplayInformationByStyle.class);
                intentByStyle.putExtra("addSingerUid", singerUid);
                startActivity(intentByStyle);
                break;

            case R.id.display_information_date_rl:
                Intent intentByDate = new Intent(DisplayActorInformationActivity.this, CalendarActivity2.class);
                // The calendar screen is opened with type 4 together with the singer uid.
                intentByDate.putExtra("type", 4);
                intentByDate.putExtra("addSingerUid", singerUid);
                startActivity(intentByDate);
                break;

            case R.id.display_information_price_rl:

                Intent intentByPrice = new Intent(DisplayActorInformationActivity.this, DisplayInformationByPrice.class);
                intentByPrice.putExtra("addSingerUid", singerUid);
                startActivity(intentByPrice);
                break;

            case R.id.display_information_rl:
                // Taps are ignored until the full-info reply has arrived. After that, the current
                // picture URLs are collected so the editor opens with the existing images.
                if (allInfoResults == null) break;
                networkImages.clear();
                if (allInfoResults.getImg().size()>0) {
                    for (AllInfoResultImg img: allInfoResults.getImg()) {
                        networkImages.add(img.getUrl());
                    }
                }

                Intent intentByInfo = new Intent(DisplayActorInformationActivity.this, DisplayInformationByActivity.class);
                intentByInfo.putExtra("addSingerUid", singerUid);
                intentByInfo.putStringArrayListExtra("netWorkImages", networkImages);
                // Request code 212 is the same one the head editor uses, so an OK result from
                // either screen is handled in onActivityResult as a head image URL.
                startActivityForResult(intentByInfo, 212);
                break;



            case R.id.manage_select_singer_type:
                // 选择歌手类型
                optionsPicker.show();
                break;
            case R.id.manage_add_head:
                // The head editor needs the uid from the user-info reply, so taps are ignored
                // until that reply has arrived.
                if (info == null) break;
                Intent intent = new Intent(DisplayActorInformationActivity.this, SetHeadActivity.class);
                intent.putExtra("uid", info.getUid());
                intent.putExtra("headImg", headImageUrl);
                startActivityForResult(intent, 212);
                break;
            case R.id.editor_submit_audit:
                submitAudit();
                break;

        }
    }



    private void submitAudit() {//提交审核
          // The name and type are taken from the views as they are now, and the type label is sent
          // as "gender". The review flag "its" is always "1".
          progressDialog.show();
            Map<String, String> params = new HashMap<>();
            params.put("name", singerNameEdit.getText().toString());
            params.put("gender", singerTypeText.getText().toString());
            params.put("uid", singerUid);
            params.put("its", "1");
            HttpClient.getInstance().post("http://203.0.113.1:88/AddSinger/add_its", params, new HttpClient.HttpCallback() {
                @Override
                public void onFailure(Request call, IOException e) {
                    // A network failure shows a toast and closes the dialog, leaving the screen
                    // open so the user can retry.
                    Toast.makeText(DisplayActorInformationActivity.this, "网络断开连接", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
                @Override
                public void onResponse(String response) throws Exception {
                    // Any response is treated as success. The confirmation dialog finishes the
                    // screen when confirmed.
                    progressDialog.dismiss();
                    final ConfirmDialog confirmDialog3 = new ConfirmDialog(DisplayActorInformationActivity.this, "提示", "提交成功,请等待审核", "确认");
                    confirmDialog3.show();
                    confirmDialog3.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }
                    });
                }
            });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 212 is handled. Any other code, or a result other than RESULT_OK, is
        // ignored.
        switch (requestCode) {
            case 212:
                if (resultCode == RESULT_OK) {
                    // The new head URL replaces the saved one, so a later tap on the head row
                    // passes the updated image to the editor.
                    headImageUrl = data.getExtras().getString("headImage");
                    Log.d("test", "onActivityResult: 返回的头像img==" + headImageUrl);
                    ImageLoader.getInstance().displayImage(headImageUrl, headImage);
                }
        }
    }
}
