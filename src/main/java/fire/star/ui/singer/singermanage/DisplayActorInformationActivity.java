/*
 * Shows and edits the homepage profile of one star, identified by the SingerUid extra. onCreate
 * binds the views, wires the clicks and starts two loads. The singer_info request fills the head
 * image, the name and the category buttons through initType, while a worker thread fetches the
 * full User/index record and hands it to the main-thread handler, which keeps it for the image
 * screen. Each onStart requests the homepage summary again and rewrites the status text of every
 * section row, so values edited in the section screens show on return. The category and gender
 * buttons keep StarType and the three per-category type fields, which succeed turns into the way
 * and gender posted for audit.
 */
package fire.star.ui.singer.singermanage;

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

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.DisplayInfomationHomeRequest;
import fire.star.entity.GetUserInfomationRequestInfo;
import fire.star.entity.singer.Results.Style;
import fire.star.entity.singerAllInformation.AllInfoRequestResult;
import fire.star.entity.singerAllInformation.AllInfoResultActivity;
import fire.star.entity.singerAllInformation.AllInfoResultDefaultDate;
import fire.star.entity.singerAllInformation.AllInfoResultImg;
import fire.star.entity.singerAllInformation.AllInfoResultInfo;
import fire.star.entity.singerAllInformation.AllInfoResults;
import fire.star.ui.my.MyInfo.SetHeadActivity;
import fire.star.util.FireStarDialog;
import fire.star.util.GlideUtils;
import fire.star.util.HttpUtils;
import fire.star.util.LoadingDialog;
import fire.star.util.OkhttpUtils;
import fire.star.view.NewToast;
import fire.star.view.calendar.CalendarActivity2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * The activity is its own click listener, so every tap on a registered view goes through onClick,
 * which switches on the view id.
 */
public class DisplayActorInformationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Section rows, each opening its own editing screen from onClick once initListener has
     * registered it.
     */
    private RelativeLayout displayInformationRl, displayInformationPriceRl, displayInformationDateRl;
    private RelativeLayout displayInformationStyleRl, displayInformationActivityRecordRl;
    private RelativeLayout displayInformationPersonsRl, displayInformationTravelRl, displayInformationStayRl;
    private RelativeLayout displayInformationDiningStandardRl, displayInformationMakeUpStandardRl, displayInformationSpecialRl;
    private LoadingDialog mDialog;
    /**
     * Status texts shown beside each section row, bound in order to the ids txt1 to txt11 in
     * ininView and rewritten on every getInformation reply.
     */
    private TextView displayImg, actorType, schedule, singerType, activityRecord, outPeoples, outType, stayMark, mealMark, makeUp, specialDemand;


    /**
     * Uid of the star being shown, read once from the SingerUid extra. It goes as addSingerUid to
     * every section screen and as uid in every request.
     */
    private String addStringUid;
    private LinearLayout addHead;
    private LinearLayout addNameAndType;
    private CircleImageView add_head_iv;
    private EditText editor_singer_name;
    private TextView manage_select_singer_type;
    /**
     * Reply of the singer_info request. It stays null until that reply arrives, and until then the
     * head-image tap is ignored.
     */
    private GetUserInfomationRequestInfo.ResultsBean result1;

    /**
     * Selection state of the category buttons: StarType is 1 for singer, 2 for actor and 3 for
     * host, matching the way codes 1, 6 and 7. SingerType, ActorType and HostType hold the gender
     * choice within that category: 1 for the man button, 2 for the women button, 3 for
     * tv_two_singer. The value -1 means nothing is chosen.
     */
    private int StarType = -1, SingerType = -1, ActorType = -1, HostType = -1;
    private TextView tv_singer, tv_actor, tv_host;
    private TextView tv_man_singer, tv_women_singer, tv_two_singer;
    private TextView tv_man_actor, tv_women_actor;
    private TextView tv_man_host, tv_women_host;
    /**
     * Gender code posted by succeed: 1 for a man button, 0 for a women button, 2 for
     * tv_two_singer. When no case matches it keeps its last value, which starts at 0.
     */
    private int gender;
    private OptionsPickerView showCategroyOptions;
    private RelativeLayout submit_certification;
    private RelativeLayout display_company_rl;
    private LinearLayout ll_parent, ll_singer_type, ll_singer_chose_type,ll_singer, ll_actor, ll_host;
    private TextView tv_company;
    /**
     * Screen mode from the homePage extra. Mode 1 hides the submit button. Mode 2 shows the head
     * and name rows, and shows the button unless the status is approved. Any other value hides the
     * head and name rows but shows the button.
     */
    private int homePage;
    private Button editor_submit_audit;


    /**
     * Parts of the full profile unpacked by the handler from the User/index reply; results stays
     * null until that message is handled.
     */
    private AllInfoResultInfo infos;
    private AllInfoResults results;

    private List<AllInfoResultActivity> activity;
    private List<AllInfoResultDefaultDate> on_date_defult;

    private AllInfoResultDefaultDate on_date;
    private String status_name = "";


    /**
     * Image urls copied from results when the image row is tapped. The list is cleared before each
     * fill so repeated taps don't duplicate entries.
     */
    private ArrayList<String> networkImages = new ArrayList<String>();
    private ArrayList<String> optionShowCategroys = new ArrayList<String>();


    private ArrayList<Style> styleBySinger;

    /**
     * ininView must run before initListener and initData, because both use the view fields it
     * binds. The homePage branch below also changes the visibility of views bound there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_display_actorinformation_layout);
        //歌手的基本信息
        Intent intent = getIntent();
        addStringUid = intent.getStringExtra("SingerUid");

        // Mode 2 calls equals on this value, so a caller using homePage 2 must also pass
        // status_name.
        status_name = intent.getStringExtra("status_name");
        ininView();
        initListener();
        initData();

        homePage = intent.getIntExtra("homePage", 0);
        // Example: homePage 2 with status_name 审核通过 (approved) shows the head and name rows, hides
        // the submit button and makes the name field unfocusable.
        if (homePage == 1) {
            setTitle("主页展示信息");
            editor_submit_audit.setVisibility(View.GONE);
        } else if (homePage == 2) {
            setTitle("编辑明星");
            addHead.setVisibility(View.VISIBLE);
            addNameAndType.setVisibility(View.VISIBLE);
            if (status_name.equals("审核通过")) {//审核通过隐藏，否则显示
                editor_submit_audit.setVisibility(View.GONE);

            } else {
                editor_submit_audit.setVisibility(View.VISIBLE);
            }

            // Mode 2 keeps the name read-only, so succeed posts the name that singer_info filled
            // in.
            editor_singer_name.setFocusable(false);

        } else {
            addHead.setVisibility(View.GONE);
            addNameAndType.setVisibility(View.GONE);
            editor_submit_audit.setVisibility(View.VISIBLE);
            setTitle("主页展示信息");
        }
    }

    /**
     * Runs on first display and again on every return from a section screen, so the summary texts
     * are refreshed after edits.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getInformation();

    }

    /**
     * Requests the homepage summary for addStringUid and turns each section into a status text:
     * joined names for lists, a total for counts and prices, or 未添加 (not added) when empty.
     * requestFailure does nothing, so a failed request leaves the previous texts in place.
     */
    private void getInformation() {
        //首页网络请求
        final String url = "http://api.example/UserInfo/homepage?uid=" + addStringUid;
        OkhttpUtils.getInstance().doGet1(url, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("----------------------", result);
                Gson gson = new Gson();
                DisplayInfomationHomeRequest request = gson.fromJson(result, DisplayInfomationHomeRequest.class);
                DisplayInfomationHomeRequest.ResultsBean results = request.getResults();
                // Every status text is blanked first, so a field this reply doesn't set never
                // keeps a value from an earlier refresh.
                displayImg.setText("");
                actorType.setText("");
                schedule.setText("");
                singerType.setText("");
                activityRecord.setText("");
                outPeoples.setText("");
                outType.setText("");
                stayMark.setText("");
                mealMark.setText("");
                makeUp.setText("");
                specialDemand.setText("");
                int peoples;
                if (results != null) {
                    // Only an empty company string shows 未添加; any other value, null included, is
                    // passed straight to setText.
                    if (!"".equals(results.getCompany())) {
                        tv_company.setText(results.getCompany());
                    }else{
                        tv_company.setText("未添加");
                    }
                    // A null image list leaves the text blank from the clearing above, while an
                    // empty list shows 未添加.
                    if (results.getImg() != null) {
                        if (results.getImg().size() > 0) {
                            displayImg.setText("已添加");
                        } else {
                            displayImg.setText("未添加");
                        }
                    }

                    // Price counts as added when at least one show entry has a non-empty price.
                    // For example, prices "" and "5000" give 已添加.
                    if (results.getShow().size() > 0) {
                        Boolean price = false;
                        for (DisplayInfomationHomeRequest.ResultsBean.ShowBean showBean : results.getShow()
                                ) {
                            if (!showBean.getPrice().equals("")) {
                                price = true;
                            }
                        }
                        if (price) {
                            actorType.setText("已添加");
                        } else {
                            actorType.setText("未添加");
                        }
                    } else {
                        actorType.setText("未添加");
                    }

                    // Any entry in user_order_date marks the schedule as added.
                    if (results.getUser_order_date().size() > 0) {
                        schedule.setText("已添加");
                    } else {
                        schedule.setText("未添加");
                    }

                    // Style names are joined with commas and the last character is cut off. Pop
                    // and Rock give "Pop,Rock," and then "Pop,Rock".
                    if (results.getStyle().size() > 0) {
                        String singerType = "";
                        for (DisplayInfomationHomeRequest.ResultsBean.StyleBean styleBean : results.getStyle()
                                ) {
                            singerType += styleBean.getName() + ",";
                        }
                        int a = singerType.length();
                        singerType = singerType.substring(0, a - 1);
                        // The local string shadows the TextView field of the same name, so the
                        // field is reached through the outer this.
                        DisplayActorInformationActivity.this.singerType.setText(singerType);
                    } else {
                        singerType.setText("未添加");
                    }

                    // Each pass overwrites men, so only the activity_site of the last record is
                    // shown. Records at sites X then Y show Y.
                    if (results.getSelect_activipy().getRecord().size() > 0) {
                        String men = "";
                        for (DisplayInfomationHomeRequest.ResultsBean.SelectActivipyBean.RecordBean record : results.getSelect_activipy().getRecord()
                                ) {
                            men = record.getActivity_site();
                        }
                        activityRecord.setText(men);
                    } else {
                        activityRecord.setText("未添加");
                    }
                }
                ;
                // Everything below dereferences results, so a missing results object stops the
                // update here, leaving the cleared texts blank.
                if (results == null) {
                    return;
                }
                //出行人数/人  a+b+c
                Log.e("DisplayActorInformationActivity", "onSuccess: "+results.getNumber().getAccompanying_num() );
                // Party size is the sum of the accompanying, singer and undetermined counts, each
                // empty string read as 0. For example, "2", "1" and "" give 3 and the text x3. A
                // non-numeric string makes parseInt throw inside the callback.
                int a = results.getNumber().getAccompanying_num().length() > 0 ? Integer.parseInt(results.getNumber().getAccompanying_num()) : 0;
                int b = results.getNumber().getSinger_num().length() > 0 ? Integer.parseInt(results.getNumber().getSinger_num()) : 0;
                int c = results.getNumber().getUndete_num().length() > 0 ? Integer.parseInt(results.getNumber().getUndete_num()) : 0;
                peoples = a + b + c;
                if (peoples > 0) {
                    outPeoples.setText("x" + String.valueOf(peoples));
                } else {
                    outPeoples.setText("未添加");
                }
                //出行方式
                if (results.getWay().size() > 0) {
                    // Each travel entry adds its tool_seat_num, joined with commas and the
                    // trailing comma cut, so entries A and B give "A,B". With no entries the car
                    // fields decide: all three empty shows 未添加, otherwise 已添加.
                    String out = "";
                    for (DisplayInfomationHomeRequest.ResultsBean.WayBean wayBean : results.getWay()
                            ) {
                        out += wayBean.getTool_seat_num() + ",";
                    }
                    int m = out.length();
                    out = out.substring(0, m - 1);
                    outType.setText(out);
                } else if ("".equals(results.getCar().getCar()) && "".equals(results.getCar().getNumber()) && "".equals(results.getCar().getTime())) {
                    outType.setText("未添加");
                } else {
                    outType.setText("已添加");
                }
                //住宿要求
                if (results.getHotel().size() > 0) {
                    // Hotel names are joined and trimmed the same way as the travel entries.
                    String stayMarks = "";
                    for (DisplayInfomationHomeRequest.ResultsBean.HotelBean hotelBean : results.getHotel()
                            ) {
                        stayMarks += hotelBean.getName() + ",";
                    }
                    int z = stayMarks.length();
                    stayMarks = stayMarks.substring(0, z - 1);
                    stayMark.setText(stayMarks);
                } else {
                    stayMark.setText("未添加");
                }

                //餐饮标准
                int d = 0, e = 0;
                // The meal text is built in steps, each later step overriding the earlier one.
                // Singer meal 200 alone gives 明星￥200/天, along meal 50 alone gives 其他50/天, and both
                // together give 明星￥200/天-其他50/天. The combined form needs d above 0, so singer meal
                // "0" with along meal 50 still shows the along-only text.
                String stringSumbit = "未添加";
                if (results.getMeal().getSinger_meal().length() > 0) {
                    d = Integer.parseInt(results.getMeal().getSinger_meal());
                    stringSumbit = "明星￥" + d + "/天";
                }
                if (results.getMeal().getAlong_meal().length() > 0) {
                    e = Integer.parseInt(results.getMeal().getAlong_meal());
                    stringSumbit = "其他" + e + "/天";
                }
                if (results.getMeal().getAlong_meal().length() > 0 && d > 0) {
                    stringSumbit = "明星￥" + d + "/天-其他" + e + "/天";
                }
                mealMark.setText(stringSumbit);
                //化妆费
                int speciaMakeUp = 0;
                // An empty make fee reads as 0, and 0 or any negative value shows 未添加 rather than
                // ￥0.
                if (results.getMake().getMake().length() > 0) {
                    speciaMakeUp = Integer.parseInt(results.getMake().getMake());
                }

                if (speciaMakeUp > 0) {
                    makeUp.setText("￥" + String.valueOf(speciaMakeUp));
                } else {
                    makeUp.setText("未添加");
                }
                //特殊要求
                if (results.getSpecial().length() > 0) {
                    specialDemand.setText(results.getSpecial());
                } else {
                    specialDemand.setText("未添加");
                }
            }

            // A failed summary request shows no message and leaves the current texts unchanged.
            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });

    }

    /**
     * Shows the loading dialog and starts two independent loads: the singer_info request, whose
     * reply closes the dialog, and a worker thread reading User/index. Their replies can arrive in
     * either order and set different fields.
     */
    private void initData() {
        showDialog(this);
        final String singerInfomation = "http://api.example/AddSinger/singer_info?uid=" + addStringUid;

        OkhttpUtils.getInstance().doGet1(singerInfomation, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dismissDialog();
                NewToast.makeText(DisplayActorInformationActivity.this, "网络出小岔了！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // The dialog is closed before parsing, so it closes even if parsing throws.
                dismissDialog();
                Gson gson = new Gson();
                GetUserInfomationRequestInfo getUserInfomationRequestInfo = gson.fromJson(result, GetUserInfomationRequestInfo.class);
                // initType marks the category and gender buttons to match the stored way and
                // gender before the name and type texts are filled in.
                result1 = getUserInfomationRequestInfo.getResults();
                initType();
                // img keeps the current head url so the head tap can pass it to the head screen.
                // onActivityResult replaces it after a change.
                img = result1.getImg();
                if (getUserInfomationRequestInfo != null) {
                    // An empty url shows the bundled placeholder drawable instead of loading
                    // through Glide.
                    if (result1.getImg().length() > 0) {
                        GlideUtils.loadImage(DisplayActorInformationActivity.this, img, add_head_iv);
                    } else {
                        add_head_iv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hugh));
                    }

                    editor_singer_name.setText(result1.getName());
                    manage_select_singer_type.setText(result1.getArtTypeName());

                }
                ;
            }
        });
        //基本信息
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The blocking HttpUtils call runs on this worker thread, and the parsed reply
                    // reaches the handler as message 567, so the profile fields are assigned only
                    // on the handler's thread. uid is not declared here; it comes from
                    // BaseActivity and is sent as login_uid.
                    String url = "http://api.example/User/index?uid=" + addStringUid + "&login_uid=" + uid;

                    String json = HttpUtils.isToString(HttpUtils.get(url));
                    Gson mGson = new Gson();
                    AllInfoRequestResult mRequestResult = mGson.fromJson(json,
                            AllInfoRequestResult.class);
                    Message mMsg = Message.obtain();
                    mMsg.what = 567;
                    mMsg.obj = mRequestResult;
                    handler.sendMessage(mMsg);

                } catch (Exception e) {
                    // On any failure no message is sent, so results stays null and tapping the
                    // image row does nothing.
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Maps the stored way code to a category (1 singer, 6 actor, 7 host) and the gender string to
     * a button: "0" selects women, "1" selects man. For a singer, any other gender selects
     * tv_two_singer with SingerType 3, while actors and hosts keep their type at -1. Any other way
     * code selects nothing, so submitting then needs a gender button to be tapped first.
     */
    private void initType() {
        if (result1.getWay() == 1) {
            StarType = 1;
            tv_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_select_shape));
            ll_singer.setVisibility(View.VISIBLE);
            if (result1.getGender().equals("0")) {
                tv_women_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_select_shape));
                SingerType = 2;
            } else if (result1.getGender().equals("1")) {
                SingerType = 1;
                tv_man_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_select_shape));
            } else {
                SingerType = 3;
                tv_two_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_select_shape));
            }
        } else if (result1.getWay() == 6) {
            ll_actor.setVisibility(View.VISIBLE);
            tv_actor.setBackground(getResources().getDrawable(R.drawable.main_filter_select_shape));
            StarType = 2;
            if (result1.getGender().equals("0")) {
                ActorType = 2;
                tv_women_actor.setBackground(getResources().getDrawable(R.drawable.main_filter_select_shape));
            } else if (result1.getGender().equals("1")) {
                tv_man_actor.setBackground(getResources().getDrawable(R.drawable.main_filter_select_shape));
                ActorType = 1;
            }
        } else if (result1.getWay() == 7) {
            ll_host.setVisibility(View.VISIBLE);
            tv_host.setBackground(getResources().getDrawable(R.drawable.main_filter_select_shape));
            StarType = 3;
            if (result1.getGender().equals("0")) {
                tv_women_host.setBackground(getResources().getDrawable(R.drawable.main_filter_select_shape));
                HostType = 2;
            } else if (result1.getGender().equals("1")) {
                tv_man_host.setBackground(getResources().getDrawable(R.drawable.main_filter_select_shape));
                HostType = 1;
            }
        }
    }

    /**
     * Binds every view field by its layout id. All later methods use these fields, so this must
     * run first.
     */
    private void ininView() {
        display_company_rl = (RelativeLayout) findViewById(R.id.display_company_rl);
        tv_company = (TextView) findViewById(R.id.tv_company);
        ll_singer = (LinearLayout) findViewById(R.id.ll_singer);
        ll_actor = (LinearLayout) findViewById(R.id.ll_actor);
        ll_host = (LinearLayout) findViewById(R.id.ll_host);
        tv_singer = (TextView) findViewById(R.id.tv_singer);
        tv_actor = (TextView) findViewById(R.id.tv_actor);
        tv_host = (TextView) findViewById(R.id.tv_host);
        tv_man_singer = (TextView) findViewById(R.id.tv_man_singer);
        tv_women_singer = (TextView) findViewById(R.id.tv_women_singer);
        tv_two_singer = (TextView) findViewById(R.id.tv_two_singer);
        tv_man_actor = (TextView) findViewById(R.id.tv_man_actor);
        tv_women_actor = (TextView) findViewById(R.id.tv_women_actor);
        tv_man_host = (TextView) findViewById(R.id.tv_man_host);
        tv_women_host = (TextView) findViewById(R.id.tv_women_host);
        ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
        ll_singer_type = (LinearLayout) findViewById(R.id.ll_singer_type);
        ll_singer_chose_type = (LinearLayout) findViewById(R.id.ll_singer_chose_type);
        submit_certification = (RelativeLayout) findViewById(R.id.submit_certification);
        addHead = (LinearLayout) findViewById(R.id.manage_add_head);
        addNameAndType = (LinearLayout) findViewById(R.id.nameAndType);
        displayInformationRl = (RelativeLayout) findViewById(R.id.display_information_rl);
        displayInformationPriceRl = (RelativeLayout) findViewById(R.id.display_information_price_rl);
        displayInformationDateRl = (RelativeLayout) findViewById(R.id.display_information_date_rl);
        displayInformationStyleRl = (RelativeLayout) findViewById(R.id.display_information_style_rl);
        displayInformationActivityRecordRl = (RelativeLayout) findViewById(R.id.display_information_activity_record_rl);
        displayInformationPersonsRl = (RelativeLayout) findViewById(R.id.display_information_persons_rl);
        displayInformationTravelRl = (RelativeLayout) findViewById(R.id.display_information_travel_rl);
        displayInformationStayRl = (RelativeLayout) findViewById(R.id.display_information_stay_rl);
        displayInformationDiningStandardRl = (RelativeLayout) findViewById(R.id.display_information_dining_standard_rl);
        displayInformationMakeUpStandardRl = (RelativeLayout) findViewById(R.id.display_information_makeup);
        displayInformationSpecialRl = (RelativeLayout) findViewById(R.id.display_information_special_rl);

        add_head_iv = (CircleImageView) findViewById(R.id.add_head_iv);
        // The submit button gets its listener here rather than in initListener.
        editor_submit_audit = (Button) findViewById(R.id.editor_submit_audit);
        editor_submit_audit.setOnClickListener(this);
        editor_singer_name = (EditText) findViewById(R.id.editor_singer_name);
        manage_select_singer_type = (TextView) findViewById(R.id.manage_select_singer_type);


        displayImg = (TextView) findViewById(R.id.txt1);
        actorType = (TextView) findViewById(R.id.txt2);
        schedule = (TextView) findViewById(R.id.txt3);
        singerType = (TextView) findViewById(R.id.txt4);
        activityRecord = (TextView) findViewById(R.id.txt5);
        outPeoples = (TextView) findViewById(R.id.txt6);
        outType = (TextView) findViewById(R.id.txt7);
        stayMark = (TextView) findViewById(R.id.txt8);
        mealMark = (TextView) findViewById(R.id.txt9);
        makeUp = (TextView) findViewById(R.id.txt10);
        specialDemand = (TextView) findViewById(R.id.txt11);
    }

    /**
     * Routes the category, gender, section-row, head and company views to onClick.
     */
    private void initListener() {
        tv_singer.setOnClickListener(this);
        tv_actor.setOnClickListener(this);
        tv_host.setOnClickListener(this);
        tv_man_singer.setOnClickListener(this);
        tv_women_singer.setOnClickListener(this);
        tv_two_singer.setOnClickListener(this);
        tv_man_actor.setOnClickListener(this);
        tv_women_actor.setOnClickListener(this);
        tv_man_host.setOnClickListener(this);
        tv_women_host.setOnClickListener(this);
        displayInformationRl.setOnClickListener(this);
        displayInformationPriceRl.setOnClickListener(this);
        displayInformationDateRl.setOnClickListener(this);
        displayInformationStyleRl.setOnClickListener(this);
        displayInformationPersonsRl.setOnClickListener(this);
        displayInformationActivityRecordRl.setOnClickListener(this);
        displayInformationDiningStandardRl.setOnClickListener(this);
        displayInformationStayRl.setOnClickListener(this);
        displayInformationMakeUpStandardRl.setOnClickListener(this);
        displayInformationSpecialRl.setOnClickListener(this);
        displayInformationTravelRl.setOnClickListener(this);
        addHead.setOnClickListener(this);
        display_company_rl.setOnClickListener(this);
    }

    /**
     * Section rows open their editor with addSingerUid. Category and gender buttons update the
     * selection state and backgrounds. The submit button checks the selection and then calls
     * succeed.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.display_company_rl://公司
                Intent intent19=new Intent(this,DisplayInfomationByCompany.class);
                intent19.putExtra("addSingerUid",addStringUid);
                startActivity(intent19);
                break;
            // A tap before the User/index reply has been handled does nothing, since the urls come
            // from results.
            case R.id.display_information_rl:
                //图片

                if (results == null) break;
                networkImages.clear();
                if (results.getImg().size() > 0) {
                    for (AllInfoResultImg img : results.getImg()
                            ) {
                        networkImages.add(img.getUrl());
                    }
                }

                Intent intent2 = new Intent(this, DisplayInformationByActivity.class);
                intent2.putExtra("addSingerUid", addStringUid);
                intent2.putStringArrayListExtra("netWorkImages", networkImages);
                // Request code 212 is shared with the head screen. onActivityResult treats any OK
                // result with this code as a new head image and reads its headImage extra.
                startActivityForResult(intent2, 212);
                break;
            case R.id.display_information_activity_rl://期望参加活动
                Intent intent3=new Intent(this,DisplayInformationByJoinActivity.class);
                intent3.putExtra("addSingerUid", addStringUid);
                startActivity(intent3);
                break;
            case R.id.display_information_activity_record_rl: //明星活动经历
                Intent intent4 = new Intent(new Intent(this, DisplayInformationByActivityRecord.class));
                intent4.putExtra("addSingerUid", addStringUid);
                startActivity(intent4);
                break;
            case R.id.display_information_persons_rl://名单
                Intent intent5 = new Intent(this, DisplayInformationByPersons.class);
                intent5.putExtra("addSingerUid", addStringUid);
                startActivity(intent5);
                break;
            case R.id.display_information_travel_rl://出行方式
                Intent intent6 = new Intent(this, DisplayInfomationByOutGoing.class);
                intent6.putExtra("addSingerUid", addStringUid);
                startActivity(intent6);
                break;
            case R.id.display_information_stay_rl://住宿要求
                Intent intent7 = new Intent(this, DisplayInformationByStay.class);
                intent7.putExtra("addSingerUid", addStringUid);
                startActivity(intent7);
                break;
            case R.id.display_information_dining_standard_rl://其他探班人员餐饮标准
                Intent intent8 = new Intent(this, DisplayInformationByDiningStandard.class);
                intent8.putExtra("addSingerUid", addStringUid);
                startActivity(intent8);
                break;

            case R.id.display_information_date_rl://档期

                Intent intent9 = new Intent(this, CalendarActivity2.class);
                intent9.putExtra("type", 4);
                intent9.putExtra("addSingerUid", addStringUid);
                startActivity(intent9);
                break;
            case R.id.display_information_distance_rl://商演出场距离

                Intent intent10 = new Intent(this, DisplayInformationByDistance.class);
                intent10.putExtra("addSingerUid", addStringUid);
                startActivity(intent10);
                break;
            case R.id.display_information_makeup://特殊工作要求--化妆费
                Intent intent11 = new Intent(this, DisplayInfomationByMakeUp.class);
                intent11.putExtra("addSingerUid", addStringUid);
                startActivity(intent11);
                break;
            case R.id.display_information_special_rl://特殊工作要求
                Intent intent12 = new Intent(this, DisplayInformationBySpecial.class);
                intent12.putExtra("addSingerUid", addStringUid);
                intent12.putExtra("SPECIAL", specialDemand.getText().toString());
                startActivity(intent12);
                break;
            case R.id.display_information_price_rl://价格展示
                Intent intent13 = new Intent(this, DisplayInformationByPrice.class);
                intent13.putExtra("addSingerUid", addStringUid);
                startActivity(intent13);
                break;
            case R.id.display_information_style_rl://演出风格
                Intent intent14 = new Intent(this, DisplayInformationByStyle.class);
                intent14.putExtra("addSingerUid", addStringUid);
                startActivity(intent14);
                break;

            case R.id.editor_submit_audit://提交审核
                // Only the per-category type is checked. A category chosen without a gender fails
                // here, because changing category resets all three types to -1.
                if (SingerType == -1 && ActorType == -1 && HostType == -1) {
                    NewToast.makeText(this, "请选择明星类型", Toast.LENGTH_SHORT).show();
                } else {
                    succeed();
                }
                break;

            case R.id.manage_add_head://添加头像
                if (result1 == null) break;
                Intent mIntent = new Intent(this, SetHeadActivity.class);
                // Passes the uid from the singer_info reply and the current head url. The new
                // image comes back through onActivityResult under code 212.
                mIntent.putExtra("uid", result1.getUid());
                mIntent.putExtra("headImg", img);
                startActivityForResult(mIntent, 212);
                break;


            case R.id.tv_singer:
                // Switching in from another category clears the singer-row gender backgrounds and
                // every type value. Tapping the category that is already selected keeps its gender
                // choice.
                if (StarType != 1) {
                    tv_man_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                    tv_women_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                    tv_two_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                    SingerType = -1;
                    ActorType = -1;
                    HostType = -1;
                }
                tv_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_select_shape));
                tv_actor.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                tv_host.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                StarType = 1;
                ll_singer.setVisibility(View.VISIBLE);
                ll_actor.setVisibility(View.GONE);
                ll_host.setVisibility(View.GONE);

                break;
            case R.id.tv_actor:
                if (StarType != 2) {
                    tv_man_actor.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                    tv_women_actor.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                    SingerType = -1;
                    ActorType = -1;
                    HostType = -1;
                }
                tv_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                tv_actor.setBackground(getResources().getDrawable(R.drawable.main_filter_select_shape));
                tv_host.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                StarType = 2;
                ll_singer.setVisibility(View.GONE);
                ll_actor.setVisibility(View.VISIBLE);
                ll_host.setVisibility(View.GONE);
                break;
            case R.id.tv_host:
                if (StarType != 3) {
                    tv_man_host.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                    tv_women_host.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                    SingerType = -1;
                    ActorType = -1;
                    HostType = -1;
                }
                tv_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                tv_actor.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                tv_host.setBackground(getResources().getDrawable(R.drawable.main_filter_select_shape));
                StarType = 3;
                ll_singer.setVisibility(View.GONE);
                ll_actor.setVisibility(View.GONE);
                ll_host.setVisibility(View.VISIBLE);
                break;
            // Gender buttons act like radio buttons: the tapped one gets the select shape and its
            // siblings in the same row get the white shape.
            case R.id.tv_man_singer:
                tv_man_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_select_shape));
                tv_women_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                tv_two_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                SingerType = 1;
                break;
            case R.id.tv_women_singer:
                tv_man_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                tv_women_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_select_shape));
                tv_two_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                SingerType = 2;
                break;
            case R.id.tv_two_singer:
                tv_man_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                tv_women_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                tv_two_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_select_shape));
                SingerType = 3;
                break;
            case R.id.tv_man_actor:
                tv_man_actor.setBackground(getResources().getDrawable(R.drawable.main_filter_select_shape));
                tv_women_actor.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                ActorType = 1;
                break;
            case R.id.tv_women_actor:
                tv_man_actor.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                tv_women_actor.setBackground(getResources().getDrawable(R.drawable.main_filter_select_shape));
                ActorType = 2;
                break;
            case R.id.tv_man_host:
                tv_man_host.setBackground(getResources().getDrawable(R.drawable.main_filter_select_shape));
                tv_women_host.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                HostType = 1;
                break;
            case R.id.tv_women_host:
                tv_man_host.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                tv_women_host.setBackground(getResources().getDrawable(R.drawable.main_filter_select_shape));
                HostType = 2;
                break;
        }

    }




    /**
     * Turns the selection into the posted gender and way, the reverse of initType. For example,
     * StarType 2 with ActorType 2 posts gender 0 and way 6, and its is always "1". On success a
     * dialog confirms the submission and its confirm action finishes this activity. On failure a
     * toast is shown and the screen stays open.
     */
    private void succeed() {
        if (StarType == 1) {
            if (SingerType == 1) {
                gender = 1;
            } else if (SingerType == 2) {
                gender = 0;
            } else if (SingerType == 3) {
                gender = 2;
            }
        } else if (StarType == 2) {
            if (ActorType == 1) {
                gender = 1;
            } else if (ActorType == 2) {
                gender = 0;
            }

        } else if (StarType == 3) {
            if (HostType == 1) {
                gender = 1;
            } else if (HostType == 2) {
                gender = 0;
            }
        }

        // The dialog shown here is closed in both the failure and the success callback.
        showDialog(this);
        Map<String, String> params = new LinkedHashMap<>();
        // The name is whatever the field holds, which is the text filled from singer_info unless
        // it was edited.
        params.put("name", editor_singer_name.getText().toString());
        params.put("gender", String.valueOf(gender));
        params.put("uid", addStringUid);
        params.put("its", "1");
        if (StarType == 1) {
            params.put("way", "1");
        } else if (StarType == 2) {
            params.put("way", "6");
        } else if (StarType == 3) {
            params.put("way", "7");
        }

        OkhttpUtils helper = OkhttpUtils.getInstance();
        helper.doPost("http://api.example/AddSinger/add_its", params, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                NewToast.makeText(DisplayActorInformationActivity.this, "网络断开连接", Toast.LENGTH_SHORT).show();
                dismissDialog();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                dismissDialog();
                //这里成功调转
                final FireStarDialog fireStarDialog = new FireStarDialog(DisplayActorInformationActivity.this, "提示", "提交成功,请等待审核", "确认");
                fireStarDialog.show();
                fireStarDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                    @Override
                    public void doPositive() {
                        DisplayActorInformationActivity.this.finish();

                    }
                });

            }

        });
    }


    /**
     * Created on the main thread together with the activity, so handleMessage runs there and
     * assigns the profile fields alongside the UI. Message 567 carries the parsed User/index
     * reply, and any other what value is ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 567) {
                AllInfoRequestResult mResult = (AllInfoRequestResult) msg.obj;
                results = mResult.getResults();
                infos = results.getInfo();
                activity = results.getActivity();
                on_date_defult = results.getOn_date_defult();
                styleBySinger = infos.getStyle();
                //设置数据。
            }
        }
    };

    //更改头像返回
    private String img = "";

    /**
     * Handles code 212 with RESULT_OK by reading headImage from the extras, remembering it in img
     * and loading it into the round head view. Cancelled results and other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 212 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String headImage = bundle.getString("headImage");
            img = headImage;
            Log.d("test", "onActivityResult: 返回的头像img==" + img);
            GlideUtils.loadImage(this, headImage, add_head_iv);
        }
    }

}
