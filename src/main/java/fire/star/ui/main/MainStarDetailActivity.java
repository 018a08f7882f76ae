/*
 * Shows one singer's detail page and gates booking, favoriting, sharing and calling from it.
 * onCreate reads the singer id from the launching intent and the viewer's uid from preferences,
 * then starts background requests for the viewer's verification state, the singers signed to the
 * viewer, the singer's profile and the singer's booked dates. When the profile arrives, it fills
 * the banner, tags, video thumbnails, price, travel configuration and a seven-day schedule strip.
 * A background thread sends a tick to the main-thread handler every three seconds to rotate the
 * music title until onDestroy clears the running flag. Most click handlers read info, configs or
 * showList, so they depend on the profile request having already succeeded.
 */
package fire.star.ui.main;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Request;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import de.hdodenhof.circleimageview.CircleImageView;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.config.ShareConfig;
import fire.star.entity.aboutorder.orderdate.OrderDateRequest;
import fire.star.entity.aboutorder.orderdate.OrderDateResult;
import fire.star.entity.brokeragesinger.BrokerageSingerRequest;
import fire.star.entity.brokeragesinger.BrokerageSingerResult;
import fire.star.entity.singerAllInformation.AllInfoResultActivity;
import fire.star.entity.singerDetailResult;
import fire.star.entity.userinfo.UserInfoRequest;
import fire.star.entity.userinfo.UserInfoResult;
import fire.star.ui.LoginActivity;
import fire.star.ui.WebWiewActivity;
import fire.star.ui.certification.CertificationActivity;
import fire.star.ui.main.stardetail.SingerAllMusicActivity;
import fire.star.ui.main.stardetail.SingerAllVideoActivity;
import fire.star.ui.main.stardetail.TravelAllConfigActivity;
import fire.star.util.BannerHolder;
import fire.star.util.ConfirmDialog;
import fire.star.util.ConfirmDialog2;
import fire.star.util.EventBusHelper;
import fire.star.util.HttpClient;
import fire.star.util.HttpUtil;
import fire.star.util.LoadingDialog2;
import fire.star.util.PrefsUtil;
import fire.star.view.AutoVerticalScrollTextView;
import fire.star.view.MyScrollview;
import fire.star.view.PayPopupWindow;
import fire.star.view.ScrollListener;
import fire.star.view.calendar.CalendarActivity2;

import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One onClick switch serves every view that initViews registers with this activity as its click
 * listener; the view id picks the action.
 */
public class MainStarDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView hidePrice;
    private ImageView disconnectIcon;
    private ConfirmDialog2 callDialog;
    private View bottomBar;
    private LinearLayout configsLayout;
    private MyScrollview scrollView;
    private List<String> bannerUrls = new ArrayList<>();
    private TextView title;
    private TextView titleTwo;
    private CircleImageView avatar;
    private TextView price;
    private ImageView priceIcon;
    private LinearLayout singerPriceLayout;
    private TextView introduction;
    private ImageView videoIv1;
    private ImageView videoIv2;
    private ImageView videoIv3;
    private LinearLayout backLayout;
    private int screenWidth;
    /**
     * Request code for the CALL_PHONE permission, matched in onRequestPermissionsResult; the share
     * flow uses the separate literal 123.
     */
    private static final int CALL_PERMISSION_REQUEST = 1;

    /**
     * Sent as the "message" extra whenever a login screen is opened from here, so that screen
     * receives this class's fully qualified name.
     */
    public static final String CLASS_NAME = "fire.star.ui.main.MainStarDetailActivity";
    private ConvenientBanner banner;
    /**
     * Built without an explicit Looper, so it binds to the looper of the thread that constructs
     * the activity, which is the main thread; the rotation thread posts what 2 here so that view
     * updates run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 2:
                    musicTextView.next();
                    // index grows on every tick and the modulo keeps the lookup in range; with
                    // three names, ticks move index to 1, 2, 3 and show names 1, 2 and 0.
                    index++;
                    // Skips the lookup when there are no music names, because the modulo would
                    // otherwise divide by zero.
                    if (musicNames.size() != 0) {
                        musicTextView.setText(musicNames.get(index % musicNames.size()));
                    }
                    break;
                case 190:
                    // Replaces the cached uids with those carried in msg.obj, which must be a
                    // BrokerageSingerRequest.
                    brokerageUids.clear();
                    BrokerageSingerRequest brokerageSingerRequest = (BrokerageSingerRequest) msg.obj;
                    List<BrokerageSingerResult> results = brokerageSingerRequest.getResults();
                    for (int i = 0; i < results.size(); i++) {
                        String brokerageUid = results.get(i).getUid();
                        brokerageUids.add(brokerageUid);
                    }
                    break;
            }
        }
    };
    private AutoVerticalScrollTextView musicTextView;
    private ImageView favoriteIcon;
    /**
     * Starts false, becomes true in checkFavorite when the server's collection flag is "T", and is
     * flipped on every favorite click before the request is sent.
     */
    public boolean isFavorite = false;
    private LinearLayout musicLayout;
    private LinearLayout videoLayout;
    private LinearLayout summaryLayout;
    private LinearLayout calendarLayout;
    private LinearLayout activityLayout;
    private LinearLayout buttonLayout;
    private String baikeUrl;
    private TextView tagOne;
    private TextView tagTwo;
    private TextView tagThree;
    private TextView travelFirst;
    private TextView travelSecond;
    private TextView useCar;
    private String uid;
    private String verify;
    private List<ImageView> videoImageViews = new ArrayList<>();
    private String verifyState;
    private GridView gridView;
    private SimpleAdapter simpleAdapter;
    private LinearLayout priceLayout;
    private TextView brokerageFirm;
    private UMShareListener shareListener;
    private ShareAction shareAction;
    private TextView toolbarName;
    private Toolbar toolbar;
    private LinearLayout travelPriceLayout;
    private TextView travelType;
    private LoadingDialog2 loadingDialog;
    /**
     * Counter of rotation ticks, used only modulo the music list size.
     */
    private int index = 0;
    /**
     * Loop condition of the rotation thread; onDestroy sets it to false so the loop exits after
     * its current sleep.
     */
    private boolean running = true;
    private TextView travelNumber;
    /**
     * Event string posted through EventBusHelper after each favorite toggle.
     */
    public static final String FAVORITE_TAG = "更新歌手收藏";
    // 当前歌手uid
    private String singerUid;
    private Toast cancelToast;
    private Toast favoriteToast;
    private String toastText;
    /**
     * Uids of singers signed to the logged-in viewer, replaced wholesale by loadBrokerage;
     * checkBookingAllowed refuses booking for these, and the list is also handed to
     * PayPopupWindow.
     */
    private List<String> brokerageUids = new ArrayList<>();
    /**
     * Booked dates appended by the order-date request and passed as a Serializable extra to
     * CalendarActivity2; before that request returns, the list is empty.
     */
    private List<String> orderDates = new ArrayList<>();
    /**
     * Two-digit day of the month from currentDay, compared numerically with each schedule date so
     * that today is always drawn as unavailable.
     */
    private String today;
    private TextView weekZero;
    private TextView weekOne;
    private TextView weekTwo;
    private TextView weekThree;
    private TextView weekFour;
    private TextView weekFive;
    private TextView weekSix;

    private TextView dateOne;
    private TextView dateTwo;
    private TextView dateThree;
    private TextView dateFour;
    private TextView dateFive;
    private TextView dateSix;
    private TextView dateSeven;
    private ImageView weekIconOne;
    private ImageView weekIconTwo;
    private ImageView weekIconThree;
    private ImageView weekIconFour;
    private ImageView weekIconFive;
    private ImageView weekIconSix;
    private ImageView weekIconSeven;
    /**
     * dateViews, weekTexts and weekIcons are filled in the same order in initViews, so index i in
     * each list pairs with entry i of defaultDates.
     */
    private List<TextView> dateViews = new ArrayList<>();
    private List<TextView> weekTexts = new ArrayList<>();
    private List<ImageView> weekIcons = new ArrayList<>();
    /**
     * info through allInfos stay null until the profile request succeeds; every reader of them
     * depends on that response.
     */
    private singerDetailResult.ResultsBean.InfoBean info;
    private singerDetailResult.ResultsBean.IntroduceBean introduce;
    private List<singerDetailResult.ResultsBean.ShowBean> showList;
    private List<singerDetailResult.ResultsBean.ImgBean> imgList;
    private List<String> tags;
    private List<String> musicNames = new ArrayList<>();
    private List<String> videoImgs;
    private singerDetailResult.ResultsBean.ConfigsBean configs;
    private List<singerDetailResult.ResultsBean.OnDateDefultBean> defaultDates;
    private List<AllInfoResultActivity> allInfos;

    /**
     * Order matters: readSingerId and loadSavedUid must run before loadBrokerage and
     * loadSingerDetail put singerUid and uid into request parameters, and initViews must run
     * before any response writes to the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_star_detail);
        today = currentDay();
        //加载中
        loadingDialog = new LoadingDialog2(this, R.layout.view_tips_loading2);
        // The loading dialog can be dismissed by back or an outside touch; otherwise either
        // callback of the profile request dismisses it.
        loadingDialog.setCancelable(true);// 可以用“返回键”取消
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.show();

        // 状态栏透明化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Passing false clears the translucent status flag on KitKat and newer, and the tint
            // manager then colors the bar with status_bar_color.
            setStatusBarTransparent(false);
        }
        // 改变状态栏颜色
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.status_bar_color);
        // 获取歌手id
        readSingerId();
        // 读取登录用户uid
        loadSavedUid();
        // 读取登录用户旗下歌手
        loadBrokerage();
        initViews();
        toolbar.setBackgroundColor(Color.BLACK);//设置初始颜色
        // The content and bottom bar stay hidden behind a black toolbar until the profile
        // succeeds, so nothing that reads info can be scrolled or tapped before then.
        scrollView.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        // 获取歌手详细信息
        loadSingerDetail();

    }

    /**
     * 读取保存的登录用户uid
     */
    private void loadSavedUid() {
        // The default of "" means uid is never null here; a guest has an empty uid, and later
        // checks compare against "".
        SharedPreferences preferences = this.getSharedPreferences("user_info", MODE_PRIVATE);
        uid = preferences.getString("uid", "");
        Log.d("test", "GetSharedPreferences: uid= " + uid);
        if (!uid.equals("")) {
            // 如果已登录，则获取用户信息，判断是否为已认证用户
            loadUserInfo(uid);
        }
    }

    /**
     * 获取歌手id
     */
    private void readSingerId() {
        Intent intent = getIntent();
        // singerUid is null when the launching intent has no "id" extra.
        singerUid = intent.getStringExtra("id");
    }

    /**
     * 获取用户信息
     *
     * @param uid 用户id
     */
    private void loadUserInfo(String uid) {
        // Fetches the viewer's profile only to store its verify value; until the response arrives
        // verify stays null, and a failure leaves the previous value unchanged.
        Map<String, String> param = new HashMap<>();
        param.put("uid", uid);

        HttpUtil.get("http://203.0.113.10:88/User/info", param, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();

                UserInfoRequest userInfo = gson.fromJson(result, UserInfoRequest.class);
                UserInfoResult infoResult = userInfo.getResults();
                // checkBookingAllowed compares verify against "0" and "2"; any other value,
                // including null, lets the booking checks go on.
                verify = infoResult.getVerify();

            }

            @Override
            public void onFailure(String result, Exception e) {

            }
        });
    }

    /**
     * 获取歌手详细资料
     */
    private void loadSingerDetail() {
        Map<String, String> param = new HashMap<>();
        param.put("uid", singerUid);
        // A guest sends an empty login_uid; the response's collection flag is read later to draw
        // the favorite icon.
        param.put("login_uid", uid);

        HttpUtil.get("http://203.0.113.10:88/User/singer_index_home", param, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Color 0 is fully transparent, so the banner shows through the toolbar until the
                // scroll listener turns it black again.
                toolbar.setBackgroundColor(0);
                scrollView.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                singerDetailResult singerDetailResult = gson.fromJson(result, fire.star.entity.singerDetailResult.class);

                // The dialog is dismissed only after parsing; if getResults() or a later step
                // throws, the dialog and hidden layout stay as they are.
                loadingDialog.dismiss();

                configs = singerDetailResult.getResults().getConfigs();
                defaultDates = singerDetailResult.getResults().getOn_date_defult();

                introduce = singerDetailResult.getResults().getIntroduce();
                // Music and video sections are removed from layout when the singer has no entries
                // of that kind.
                if (introduce.getMusic().size() == 0) {
                    musicLayout.setVisibility(View.GONE);
                }
                if (introduce.getVideo().size() == 0) {
                    videoLayout.setVisibility(View.GONE);
                }
                info = singerDetailResult.getResults().getInfo();
                imgList = singerDetailResult.getResults().getImg();
                showList = singerDetailResult.getResults().getShow();


                // Price visibility uses the "verify" value saved through PrefsUtil, not the verify
                // field fetched by loadUserInfo; only "1" shows the singer price block, and any
                // other value, including an empty default, shows priceIcon instead.
                verifyState = PrefsUtil.getString(getApplication(), "verify", "");
                if (!verifyState.equals("1")) {
                    priceIcon.setVisibility(View.VISIBLE);
                    singerPriceLayout.setVisibility(View.GONE);
                } else {
                    priceIcon.setVisibility(View.GONE);
                    singerPriceLayout.setVisibility(View.VISIBLE);
                }
                // initBanner needs imgList, checkFavorite needs info, parseSingerData needs
                // introduce and info, and fillScheduleDays needs defaultDates, so all four run
                // only after those fields are assigned above.
                initBanner();

                checkFavorite();

                parseSingerData();

                fillScheduleDays();
            }

            @Override
            public void onFailure(String result, Exception e) {
                // On failure the content stays hidden and only the disconnect icon becomes
                // visible.
                loadingDialog.dismiss();
                disconnectIcon.setVisibility(View.VISIBLE);
                Toast.makeText(MainStarDetailActivity.this, "网络断开连接！", Toast.LENGTH_SHORT).show();
            }
        });
        // Runs alongside the profile request and may finish in either order; it only feeds
        // orderDates.
        Map<String, String> schedule = new HashMap<>();
        schedule.put("uid", singerUid);
        HttpUtil.get("http://203.0.113.10:88/OrderDate/get_order_date", schedule, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                OrderDateRequest orderDateRequest = gson.fromJson(result, OrderDateRequest.class);
                List<OrderDateResult> dateResults = orderDateRequest.getResults();
                // Each returned date is appended without clearing or deduplication.
                for (OrderDateResult date : dateResults) {
                    orderDates.add(date.getDate());
                }
            }

            @Override
            public void onFailure(String result, Exception e) {
            }
        });

    }


    /**
     * 检查是否已收藏此歌手
     */
    private void checkFavorite() {

        // Only the exact flag "T" marks the singer as a favorite; null or any other value keeps
        // the default icon and isFavorite false.
        if (info.getCollection() != null) {
            if (info.getCollection().equals("T")) {
                isFavorite = true;
                favoriteIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.master_keep1));
            }
        }
    }

    private void parseSingerData() {


        baikeUrl = introduce.getBaike_url();
        // Fresh lists replace the old ones; because musicNames is reassigned, the handler's next
        // tick reads the new list.
        musicNames = new ArrayList<>();
        videoImgs = new ArrayList<>();
        tags = new ArrayList<>();


        for (singerDetailResult.ResultsBean.IntroduceBean.MusicBean musicBean : introduce.getMusic()) {
            musicNames.add(musicBean.getName());
        }
        for (singerDetailResult.ResultsBean.IntroduceBean.VideoBean videoBean : introduce.getVideo()) {
            videoImgs.add(videoBean.getImg());
        }
        // A null style list leaves tags empty, which hides all three tag views in fillData.
        if (info.getStyle() != null) {
            for (singerDetailResult.ResultsBean.InfoBean.StyleBean styleBean : info.getStyle()) {
                tags.add(styleBean.getName());
            }
        }
        fillData();

    }

    /**
     * Copies the parsed lists and info fields into the views; the three video views and three tag
     * views are fixed slots, so extra entries are not shown.
     */
    private void fillData() {

        // One thumbnail hides slots two and three, two thumbnails hide slot three, and three or
        // more fill all slots from the first three URLs; none hides every slot.
        if (videoImgs.size() > 0) {
            if (videoImgs.size() == 1) {
                ImageLoader.getInstance().displayImage(videoImgs.get(0), videoImageViews.get(0));
                videoImageViews.get(1).setVisibility(View.INVISIBLE);
                videoImageViews.get(2).setVisibility(View.INVISIBLE);


            } else if (videoImgs.size() == 2) {
                ImageLoader.getInstance().displayImage(videoImgs.get(0), videoImageViews.get(0));
                videoImageViews.get(1).setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(videoImgs.get(1), videoImageViews.get(1));
                videoImageViews.get(2).setVisibility(View.INVISIBLE);

            } else {
                ImageLoader.getInstance().displayImage(videoImgs.get(0), videoImageViews.get(0));
                videoImageViews.get(1).setVisibility(View.VISIBLE);
                videoImageViews.get(2).setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(videoImgs.get(1), videoImageViews.get(1));
                ImageLoader.getInstance().displayImage(videoImgs.get(2), videoImageViews.get(2));
            }
        } else {
            videoImageViews.get(0).setVisibility(View.INVISIBLE);
            videoImageViews.get(1).setVisibility(View.INVISIBLE);
            videoImageViews.get(2).setVisibility(View.INVISIBLE);
        }


        // Only counts one, two and three are matched; slots past the count are made invisible
        // rather than gone, so the row keeps its width.
        if (tags.size() > 0) {
            if (tags.size() == 1) {
                tagOne.setText(tags.get(0));
                tagTwo.setVisibility(View.INVISIBLE);
                tagThree.setVisibility(View.INVISIBLE);
            }
            if (tags.size() == 2) {
                tagOne.setText(tags.get(0));
                tagTwo.setVisibility(View.VISIBLE);
                tagTwo.setText(tags.get(1));
                tagThree.setVisibility(View.INVISIBLE);
            }
            if (tags.size() == 3) {
                tagOne.setText(tags.get(0));
                tagTwo.setVisibility(View.VISIBLE);
                tagTwo.setText(tags.get(1));
                tagThree.setVisibility(View.VISIBLE);
                tagThree.setText(tags.get(2));
            }
        } else {
            tagOne.setVisibility(View.INVISIBLE);
            tagTwo.setVisibility(View.INVISIBLE);
            tagThree.setVisibility(View.INVISIBLE);
        }
        title.setText(info.getName());
        titleTwo.setText(info.getNick());

        //填充演出价格信息
        brokerageFirm.setText(info.getCompany());
        // With no show entries, the price row is replaced by the hidePrice text; otherwise only
        // the first entry's price and type are shown.
        if (showList.size() == 0) {
            travelPriceLayout.setVisibility(View.GONE);
            hidePrice.setVisibility(View.VISIBLE);
        } else {
            travelPriceLayout.setVisibility(View.VISIBLE);
            hidePrice.setVisibility(View.GONE);
            price.setText(showList.get(0).getPrice());
            travelType.setText(showList.get(0).getType());
        }

        introduction.setText(info.getIntroduction());

        if (musicNames.size() != 0) {
            musicTextView.setText(musicNames.get(0));
        }

        ImageLoader.getInstance().displayImage(info.getImg(), avatar);

        //随行配置
        Log.d("test", "随行人数  setView: " + info.getAccompanying());
        // Each count stays 0 when its string is empty or null; a non-numeric string makes
        // Integer.parseInt throw NumberFormatException.
        int accompanyingNumber = 0;
        int singerNumber = 0;
        int availableNumber = 0;
        // "".equals(null) is false, so a null value reaches the second test, which rejects it
        // before parsing.
        if (!("".equals(configs.getNumber().getAccompanying_num())) && configs.getNumber().getAccompanying_num() != null) {
            accompanyingNumber = Integer.parseInt(configs.getNumber().getAccompanying_num());
        }

        if (!("".equals(configs.getNumber().getSinger_num())) && configs.getNumber().getSinger_num() != null) {
            singerNumber = Integer.parseInt(configs.getNumber().getSinger_num());
        }

        if (!("".equals(configs.getNumber().getUndete_num())) && configs.getNumber().getUndete_num() != null) {
            availableNumber = Integer.parseInt(configs.getNumber().getUndete_num());
        }

        // Example: singer "1", accompanying "3" and undetermined "" give 1, 3 and 0, so the line
        // shows the artist, accompanying and undetermined counts; all three at zero show the
        // placeholder text instead.
        if (accompanyingNumber == 0 && singerNumber == 0 && availableNumber == 0) {
            travelNumber.setText("暂无");
        } else {
            travelNumber.setText("艺人" + singerNumber + "+随行" + accompanyingNumber + "+待定" + availableNumber);
        }

        // One travel mode fills the first line and removes the second; two or more fill both lines
        // from the first two entries.
        if (configs.getWay().size() > 0) {
            if (configs.getWay().size() == 1) {
                travelFirst.setText(configs.getWay().get(0).getTool_seat_num());
                travelSecond.setVisibility(View.GONE);
            } else {
                Log.d("test", "setView:configsBean.getWay().get(0).toString()= " + configs.getWay().get(0).toString());
                travelFirst.setText(configs.getWay().get(0).getTool_seat_num());
                travelSecond.setText(configs.getWay().get(1).getTool_seat_num());
            }
        } else {
            travelFirst.setText("暂无");
            travelSecond.setVisibility(View.GONE);
        }

        // The car line needs car, number and time all non-empty; each value is dereferenced with
        // equals, so a null value throws here.
        if (!configs.getCar().getCar().equals("") && !configs.getCar().getNumber().equals("") && !configs.getCar().getTime().equals("")) {
            useCar.setText(configs.getCar().getCar() + "-数量" + configs.getCar().getNumber());
        } else {
            useCar.setText("暂无");
        }

    }

    /**
     * Expects at least seven entries in defaultDates. Status "T" shows the unable icon, "F" shows
     * the able icon, and any other status keeps the layout's icon.
     */
    private void fillScheduleDays() {
        for (int i = 0; i < 7; i++) {
            dateViews.get(i).setText(defaultDates.get(i).getDate());
            Log.d("test", "日期：" + defaultDates.get(i).getDate());
            weekTexts.get(i).setText(defaultDates.get(i).getWeek());
            if (defaultDates.get(i).getStatus().equals("T")) {
                weekIcons.get(i).setImageResource(R.drawable.unable);
            } else if (defaultDates.get(i).getStatus().equals("F")) {
                weekIcons.get(i).setImageResource(R.drawable.able);
            }
            // Dates compare as day-of-month integers, so "05" from currentDay matches "5" from the
            // server and that day is forced to unable whatever its status.
            if (Integer.parseInt(today) == Integer.parseInt(defaultDates.get(i).getDate())) {
                weekIcons.get(i).setImageResource(R.drawable.unable);
            }
        }
    }


    /**
     * Binds every view, registers the click targets handled in onClick, installs the toolbar
     * scroll listener and starts the music rotation thread; the list adds below fix the index
     * order that fillScheduleDays and fillData rely on.
     */
    private void initViews() {
        disconnectIcon = (ImageView) findViewById(R.id.disconnect);

        bottomBar = findViewById(R.id.main_star_detail_bottom);

        dateOne = (TextView) findViewById(R.id.one);
        dateTwo = (TextView) findViewById(R.id.two);
        dateThree = (TextView) findViewById(R.id.three);
        dateFour = (TextView) findViewById(R.id.four);
        dateFive = (TextView) findViewById(R.id.five);
        dateSix = (TextView) findViewById(R.id.six);
        dateSeven = (TextView) findViewById(R.id.seven);
        dateViews.add(dateOne);
        dateViews.add(dateTwo);
        dateViews.add(dateThree);
        dateViews.add(dateFour);
        dateViews.add(dateFive);
        dateViews.add(dateSix);
        dateViews.add(dateSeven);

        weekZero = (TextView) findViewById(R.id.week0);
        weekOne = (TextView) findViewById(R.id.week1);
        weekTwo = (TextView) findViewById(R.id.week2);
        weekThree = (TextView) findViewById(R.id.week3);
        weekFour = (TextView) findViewById(R.id.week4);
        weekFive = (TextView) findViewById(R.id.week5);
        weekSix = (TextView) findViewById(R.id.week6);
        weekTexts.add(weekZero);
        weekTexts.add(weekOne);
        weekTexts.add(weekTwo);
        weekTexts.add(weekThree);
        weekTexts.add(weekFour);
        weekTexts.add(weekFive);
        weekTexts.add(weekSix);

        weekIconOne = (ImageView) findViewById(R.id.week1_iv);
        weekIconTwo = (ImageView) findViewById(R.id.week2_iv);
        weekIconThree = (ImageView) findViewById(R.id.week3_iv);
        weekIconFour = (ImageView) findViewById(R.id.week4_iv);
        weekIconFive = (ImageView) findViewById(R.id.week5_iv);
        weekIconSix = (ImageView) findViewById(R.id.week6_iv);
        weekIconSeven = (ImageView) findViewById(R.id.week7_iv);
        weekIcons.add(weekIconOne);
        weekIcons.add(weekIconTwo);
        weekIcons.add(weekIconThree);
        weekIcons.add(weekIconFour);
        weekIcons.add(weekIconFive);
        weekIcons.add(weekIconSix);
        weekIcons.add(weekIconSeven);

        toolbar = (Toolbar) findViewById(R.id.activity_main_star_detail_top);
        toolbarName = (TextView) findViewById(R.id.topbat_singer_name);

        scrollView = (MyScrollview) findViewById(R.id.activity_main_star_detail_scrollView);
        // At a vertical offset of 450 or more the toolbar turns black and shows the singer's name;
        // below that it is transparent with the name hidden. Reading info is safe here only
        // because the scroll view stays hidden until the profile loads.
        scrollView.setScrollViewListener(new ScrollListener() {

            @Override
            public void onScrollChanged(MyScrollview scrollView, int l,
                          int t, int oldl, int oldt) {
                if (t >= 450) {
                    toolbar.setBackgroundColor(Color.parseColor("#000000"));
                    toolbarName.setVisibility(View.VISIBLE);
                    toolbarName.setText(info.getName());

                } else {
                    toolbar.setBackgroundColor(0);
                    toolbarName.setVisibility(View.INVISIBLE);
                }
            }
        });

        activityLayout = (LinearLayout) findViewById(R.id.main_star_detail_singer_activity);
        activityLayout.setOnClickListener(this);
        calendarLayout = (LinearLayout) findViewById(R.id.main_star_detail_ll);
        calendarLayout.setOnClickListener(this);

        summaryLayout = (LinearLayout) findViewById(R.id.main_star_detail_singer_summary);
        summaryLayout.setOnClickListener(this);

        musicLayout = (LinearLayout) findViewById(R.id.main_star_detail_singer_music);
        musicLayout.setOnClickListener(this);

        videoLayout = (LinearLayout) findViewById(R.id.main_star_detail_video);
        videoLayout.setOnClickListener(this);

        priceLayout = (LinearLayout) findViewById(R.id.main_star_price_Ll);
        priceLayout.setOnClickListener(this);

        RelativeLayout scheduleLayout = (RelativeLayout) findViewById(R.id.main_star_detail_more);
        scheduleLayout.setOnClickListener(this);

        buttonLayout = (LinearLayout) findViewById(R.id.main_star_detail_btn_ll);
        buttonLayout.setOnClickListener(this);

        configsLayout = (LinearLayout) findViewById(R.id.main_detail_all_configs);
        configsLayout.setOnClickListener(this);

        ImageView callIcon = (ImageView) findViewById(R.id.bottom_detail_call);
        callIcon.setOnClickListener(this);
        favoriteIcon = (ImageView) findViewById(R.id.bottom_detail_favorite);
        favoriteIcon.setOnClickListener(this);
        ImageView shareIcon = (ImageView) findViewById(R.id.bottom_detail_share);
        shareIcon.setOnClickListener(this);

        title = (TextView) findViewById(R.id.main_star_detail_title);
        titleTwo = (TextView) findViewById(R.id.main_star_detail_title_2);
        avatar = (CircleImageView) findViewById(R.id.main_star_detail_CircleImage);
        avatar.setOnClickListener(this);
        price = (TextView) findViewById(R.id.main_star_detail_price);
        priceIcon = (ImageView) findViewById(R.id.iv_price);

        singerPriceLayout = (LinearLayout) findViewById(R.id.singer_price);
        brokerageFirm = (TextView) findViewById(R.id.main_star_detail_brokerage_firm);
        travelFirst = (TextView) findViewById(R.id.main_star_detail_travel_first);
        travelSecond = (TextView) findViewById(R.id.main_star_detail_travel_second);
        useCar = (TextView) findViewById(R.id.main_star_detail_use_car);
        introduction = (TextView) findViewById(R.id.singer_introduction);

        musicTextView = (AutoVerticalScrollTextView) findViewById(R.id.item_music_Works);
        videoIv1 = (ImageView) findViewById(R.id.main_star_detail_singer_video_iv1);
        videoIv2 = (ImageView) findViewById(R.id.main_star_detail_singer_video_iv2);
        videoIv3 = (ImageView) findViewById(R.id.main_star_detail_singer_video_iv3);
        videoImageViews.add(videoIv1);
        videoImageViews.add(videoIv2);
        videoImageViews.add(videoIv3);

        tagOne = (TextView) findViewById(R.id.main_star_detail_tag_1);
        tagTwo = (TextView) findViewById(R.id.main_star_detail_tag_2);
        tagThree = (TextView) findViewById(R.id.main_star_detail_tag_3);
        backLayout = (LinearLayout) findViewById(R.id.main_star_back);
        travelNumber = (TextView) findViewById(R.id.main_star_detail_travel_number);
        travelPriceLayout = (LinearLayout) findViewById(R.id.travel_price);
        travelType = (TextView) findViewById(R.id.travel_type);
        hidePrice = (TextView) findViewById(R.id.hide_price);
        backLayout.setOnClickListener(this);

        // Posts what 2 every 3000 ms; the handler rotates the music title and does nothing else
        // when the list is empty. One tick may still be sent after onDestroy, because the flag is
        // checked only after each sleep.
        Thread thread = new Thread() {
            @Override
            public void run() {
                while (running) {
                    SystemClock.sleep(3000);

                    handler.sendEmptyMessage(2); // 发消息给主线程
                }
            }
        };

        thread.start();
    }


    private void initBanner() {
        // Appends image URLs to bannerUrls without clearing it, then sets up auto-turning every
        // 3000 ms.
        for (int i = 0; i < imgList.size(); i++) {
            bannerUrls.add(imgList.get(i).getUrl());
        }
        banner = (ConvenientBanner) findViewById(R.id.main_star_detail_convenientBanner);
        //设置轮播
        banner.startTurning(3000L);
        //设置样式
        banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            @Override
            public Object a() {
                return createHolder();
            }

            public BannerHolder createHolder() {
                return new BannerHolder();
            }
        }, bannerUrls);
        //设置指示位置（左中右）
        if (bannerUrls.size() > 1) {
            banner.setPageIndicator(new int[]{R.mipmap.point1, R.mipmap.point0});
            banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        }
        // A single image restarts turning with a 30000 ms interval instead of 3000 ms.
        if (bannerUrls.size() == 1) {
            banner.stopTurning();
            banner.startTurning(30000L);
        }
        banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped page's URL is sent under the "activity" extra, the same key the
                // avatar click uses.
                Intent intent = new Intent(MainStarDetailActivity.this, BigImgActivity.class);
                intent.putExtra("activity", bannerUrls.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Tapping the price row opens the pay popup directly, skipping the login and
            // verification checks that the booking button runs.
            case R.id.main_star_price_Ll:
                showPayPopup();
                break;
            case R.id.main_detail_all_configs:
                Intent intentConfigs = new Intent(this, TravelAllConfigActivity.class);
                // Hands the parsed configs object to TravelAllConfigActivity under "allConfigs".
                intentConfigs.putExtra("allConfigs", configs);
                startActivity(intentConfigs);
                break;
            case R.id.main_star_back:
                finish();
                break;
            case R.id.main_star_detail_CircleImage:
                Intent intent2 = new Intent(this, BigImgActivity.class);
                intent2.putExtra("activity", info.getImg());
                startActivity(intent2);
                break;
            case R.id.bottom_detail_call:
                // On Android M and newer, confirming only requests CALL_PHONE; the call is placed
                // and the dialog dismissed in onRequestPermissionsResult. Older versions call at
                // once.
                callDialog = new ConfirmDialog2(this, "呼叫客服", "010-12345678", "取消", "确定");
                callDialog.setListener(new ConfirmDialog2.ConfirmDialogListener() {
                    @Override
                    public void onCancel() {
                        callDialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        // 申请权限
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ActivityCompat.requestPermissions(MainStarDetailActivity.this, new
                                    String[]{Manifest.permission.CALL_PHONE}, CALL_PERMISSION_REQUEST);
                        } else {
                            Intent i = new Intent();
                            i.setAction(Intent.ACTION_CALL);
                            i.setData(Uri.parse("tel:010-12345678"));
                            startActivity(i);
                            callDialog.dismiss();
                        }

                    }
                });
                callDialog.show();
                break;
            case R.id.bottom_detail_favorite:
                // The uid is re-read from preferences rather than taken from the field, so a login
                // completed after onCreate counts for this check.
                SharedPreferences preferences = getSharedPreferences("user_info", MODE_PRIVATE);
                String uid = preferences.getString("uid", "");
                // 若未登录
                if ("".equals(uid)) {
                    Intent favoriteIntent = new Intent(this, LoginActivity.class);
                    // 传递一个标志
                    favoriteIntent.putExtra("message", CLASS_NAME);
                    startActivity(favoriteIntent);
                } else {
                    // The flag and icon flip before the request completes; the request's outcome
                    // only decides which toast appears, and the event is posted either way.
                    if (isFavorite) {
                        isFavorite = false;
                        cancelFavorite();
                        favoriteIcon.setImageResource(R.mipmap.master_keep2);
                        // 更新我的页面-->歌手收藏
                        EventBusHelper.postEvent(FAVORITE_TAG);
                    } else {
                        isFavorite = true;
                        addFavorite();
                        favoriteIcon.setImageResource(R.mipmap.master_keep1);
                        // 更新我的页面-->歌手收藏
                        EventBusHelper.postEvent(FAVORITE_TAG);
                    }
                }
                break;
            case R.id.bottom_detail_share:
                // A new ShareAction is built on each tap with the singer's nick, name, avatar and
                // a URL formed from SHARE_URL plus singerUid. On M and newer the board opens only
                // after permission request 123 is granted.
                shareListener = new ShareListener(this);
                shareAction = new ShareAction(MainStarDetailActivity.this).setDisplayList(
                        SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .withTitle(info.getNick() + " " + info.getName() + "\n欢迎工作邀约\n")
                        .withMedia(new UMImage(this, info.getImg()))
                        .withText("我在“星光舞台”发现了一个不错的明星，抓紧看看吧")
                        .withTargetUrl(ShareConfig.SHARE_URL + singerUid)
                        .setCallback(shareListener);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 申请定位权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                            .ACCESS_FINE_LOCATION}, 123);
                } else {
                    com.umeng.socialize.shareboard.ShareBoardConfig shareBoardConfig = new com.umeng.socialize
                            .shareboard.ShareBoardConfig();
                    shareBoardConfig.setMenuItemBackgroundShape(com.umeng.socialize.shareboard.ShareBoardConfig
                            .BG_SHAPE_NONE);
                    shareAction.open(shareBoardConfig);
                }
                break;
            case R.id.main_star_detail_btn_ll:
                // The booking button goes through checkBookingAllowed, which may end in the same
                // popup as the price row.
                checkBookingAllowed();
                break;
            // Both the calendar row and the more link open CalendarActivity2 with type 1 and the
            // dates collected so far.
            case R.id.main_star_detail_ll:
                Intent intentLl = new Intent(this, CalendarActivity2.class);
                intentLl.putExtra("data", (Serializable) orderDates);
                intentLl.putExtra("type", 1);
                startActivity(intentLl);
                break;
            case R.id.main_star_detail_more:
                Intent intent = new Intent(this, CalendarActivity2.class);
                intent.putExtra("data", (Serializable) orderDates);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.main_star_detail_singer_summary:
                Intent intent0 = new Intent(this, WebWiewActivity.class);
                // baikeUrl is null until the profile has loaded.
                intent0.putExtra("url", baikeUrl);
                intent0.putExtra("titleName", "艺人简介");
                startActivity(intent0);
                break;
            case R.id.main_star_detail_singer_music:
                Intent intent3 = new Intent(this, SingerAllMusicActivity.class);
                intent3.putExtra("singerUid", singerUid);
                startActivity(intent3);
                break;
            case R.id.main_star_detail_video:
                Intent intent4 = new Intent(this, SingerAllVideoActivity.class);
                intent4.putExtra("videoUid", singerUid);
                startActivity(intent4);
                break;
            case R.id.main_star_detail_singer_activity:
                Intent intent5 = new Intent(this, MainStarScheduleActivity.class);
                intent5.putExtra("singerUid", singerUid);
                startActivity(intent5);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order, and the first match wins: not logged in, unverified ("0"),
     * under review ("2"), booking oneself, then booking a singer signed to the viewer; only if
     * none match does the pay popup open.
     */
    private void checkBookingAllowed() {
        SharedPreferences preferences = getSharedPreferences("user_info", MODE_PRIVATE);
        String uid = preferences.getString("uid", "");
        // 若未登录
        if ("".equals(uid)) {
            Intent favoriteIntent = new Intent(this, LoginActivity.class);
            // 传递一个标志
            favoriteIntent.putExtra("message", CLASS_NAME);
            startActivity(favoriteIntent);
        } else if ("0".equals(verify)) {
            final ConfirmDialog2 dialog = new ConfirmDialog2(this, "提示",
                    "预约艺人需要先认证，请确认是否已认证。", "取消", "确定");
            dialog.show();
            dialog.setListener(new ConfirmDialog2.ConfirmDialogListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    Intent authenticationIntent = new Intent(MainStarDetailActivity.this,
                            CertificationActivity.class);
                    // The certification screen receives info.getUid(), the singer's uid from the
                    // profile.
                    authenticationIntent.putExtra("uid", info.getUid());
                    startActivity(authenticationIntent);
                }
            });
        } else if ("2".equals(verify)) {
            final ConfirmDialog dialog = new ConfirmDialog(this, "提示",
                    "您的资料正在审核中，请耐心等待", "确定");
            dialog.show();
            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                }
            });
        } else if (this.uid.equals(info.getUid())) {
            final ConfirmDialog dialog = new ConfirmDialog(this, "提示",
                    "您不能预约自己，请预约其他艺人", "确定");
            dialog.show();
            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                }
            });
        } else {
            // Example: cached uids "a" and "b" with a singer uid of "b" show the refusal dialog
            // and return early; with no match, or an empty list, the popup opens.
            if (brokerageUids.size() != 0) {
                for (int i = 0; i < brokerageUids.size(); i++) {
                    if (brokerageUids.get(i).equals(info.getUid())) {
                        final ConfirmDialog dialog = new ConfirmDialog(this, "提示",
                                "经纪人或经纪公司不能预约自己旗下艺人，请预约其他艺人", "确定");
                        dialog.show();
                        dialog.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                dialog.dismiss();
                            }
                        });
                        return;
                    }
                }
                Log.d("test", "isVerify: 您不能预约自己，请预约其他艺人");
                showPayPopup();
            } else {
                Log.d("test", "isVerify: 跳转至支付页面");
                showPayPopup();
            }
        }
    }

    /**
     * 显示支付弹框
     */
    private void showPayPopup() {
        // Passes the current screen width in pixels, the profile, the show list, the brokerage
        // uids and verify to PayPopupWindow.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;
        PayPopupWindow mPopupWindow = new PayPopupWindow(this, info, FrameLayout
                .LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, brokerageUids,
                showList, verify, screenWidth);
        //设置PopupWindow可点击
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        //给PopupWindow设置一个背景颜色
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 设置动画效果
        mPopupWindow.setAnimationStyle(R.style.pay_popuwindow_anim);
        if (!mPopupWindow.isShowing() && mPopupWindow != null) {
            mPopupWindow.showAtLocation(buttonLayout, Gravity.BOTTOM, 0, 0);
        }
        // Dims the whole activity window while the popup is open; the dismiss listener restores
        // full opacity.
        setWindowAlpha(0.2f);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * 设置Window透明度
     */
    public void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole activity window, not of a single view.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // A granted call permission places the call and closes the dialog left open by onConfirm;
        // request 123 opens the share board built in onClick with no item background shape.
        if (requestCode == CALL_PERMISSION_REQUEST) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_CALL);
                i.setData(Uri.parse("tel:010-12345678"));
                startActivity(i);
                callDialog.dismiss();
            } else {
                Toast.makeText(this, "无法获取打电话权限！", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 123) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                com.umeng.socialize.shareboard.ShareBoardConfig shareBoardConfig = new com.umeng.socialize
                        .shareboard.ShareBoardConfig();
                shareBoardConfig.setMenuItemBackgroundShape(com.umeng.socialize.shareboard.ShareBoardConfig
                        .BG_SHAPE_NONE);
                shareAction.open(shareBoardConfig);
            } else {
                Toast.makeText(this, "无法获取分享权限", Toast.LENGTH_SHORT).show();
            }
        }
        // Still forwards the result to the superclass after handling both request codes.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 获取登录用户旗下的歌手
     */
    private void loadBrokerage() {
        // Sends the viewer's uid, which is empty for guests; on success the cached uid list is
        // replaced, and on failure it keeps its earlier contents.
        Map<String, Object> brokerageParams = new HashMap<>();
        brokerageParams.put("uid", uid);

        HttpClient.getInstance().post("http://203.0.113.10:88/AddSinger/index", brokerageParams, new
                HttpClient.HttpCallback() {
            @Override
            public void onFailure(Request call, IOException e) {
                Toast.makeText(MainStarDetailActivity.this, "网络断开连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String body) throws Exception {
                Gson gson = new Gson();
                BrokerageSingerRequest brokerageSingerRequest = gson.fromJson(body,
                        BrokerageSingerRequest.class);
                List<BrokerageSingerResult> results = brokerageSingerRequest.getResults();

                brokerageUids.clear();
                for (int i = 0; i < results.size(); i++) {
                    String brokerageUid = results.get(i).getUid();
                    brokerageUids.add(brokerageUid);
                }
            }
        });
    }

    /**
     * 分享结果监听器
     */
    private class ShareListener implements UMShareListener {

        /**
         * Keeps only a weak reference so that a listener kept elsewhere does not keep the activity
         * alive; get() can return null once the activity has been collected.
         */
        private WeakReference<MainStarDetailActivity> activityRef;

        public ShareListener(MainStarDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }


        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Favorite saves on that target get their own success text; other targets in the
            // exclusion list below get no toast at all.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(activityRef.get(), platform + "收藏成功", Toast.LENGTH_SHORT).show();
            } else {
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR &&
                        platform != SHARE_MEDIA
                        .FOURSQUARE && platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA
                        .PINTEREST && platform != SHARE_MEDIA.LINKEDIN && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA
                        .GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(activityRef.get(), platform + "分享成功", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable throwable) {
            // Failures show a toast only for targets outside the same exclusion list used for
            // success.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR &&
                    platform != SHARE_MEDIA
                    .FOURSQUARE && platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA
                    .PINTEREST && platform != SHARE_MEDIA.LINKEDIN && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA
                    .GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(activityRef.get(), platform + "分享失败，请先安装或打开软件", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // A cancel always shows a toast, whatever the target.
            Toast.makeText(activityRef.get(), platform + "取消分享", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 取消收藏
     */
    private void cancelFavorite() {
        // Sends the singer's uid as "fans" and the viewer's field uid in the query string.
        Map params = new HashMap<>();
        params.put("fans", info.getUid());
        HttpUtil.post("http://203.0.113.10:88/userfocus/del_fans?uid=" + uid, params, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                toastText = "取消收藏";
                cancelToast = Toast.makeText(MainStarDetailActivity.this, toastText, Toast
                        .LENGTH_SHORT);
                cancelToast.show();
                // Cancels a still-visible added toast so quick toggles don't stack two opposite
                // messages.
                if (favoriteToast != null) {
                    // 取消显示“已收藏”
                    favoriteToast.cancel();
                }
            }

            @Override
            public void onFailure(String result, Exception e) {
                Toast.makeText(MainStarDetailActivity.this, "网络断开连接", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 添加收藏
     */
    private void addFavorite() {
        // Mirror of cancelFavorite, sent as a PUT through HttpClient; each success cancels the
        // other toast.
        Map<String, Object> favoriteParams = new HashMap<>();
        favoriteParams.put("fans", info.getUid());

        HttpClient.getInstance().put("http://203.0.113.10:88/userfocus/save_fans?uid=" + uid, favoriteParams, new
                HttpClient.HttpCallback() {
            @Override
            public void onFailure(Request call, IOException e) {
                Toast.makeText(MainStarDetailActivity.this, "网络断开连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String body) throws Exception {
                toastText = "已收藏";
                favoriteToast = Toast.makeText(MainStarDetailActivity.this, toastText, Toast
                        .LENGTH_SHORT);
                favoriteToast.show();
                if (cancelToast != null) {
                    // 取消显示“取消收藏”
                    cancelToast.cancel();
                }
            }
        });
    }

    /**
     * 获取今天日期（天）
     */
    public String currentDay() {
        // Formats today's day of the month with "dd" in the default time zone, so the 7th gives
        // "07"; the calendar round trip returns the same instant.
        Date date = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        Date date1 = calendar.getTime();
        SimpleDateFormat day = new SimpleDateFormat("dd");
        return day.format(date1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes verify every time the page becomes visible, for example after returning from
        // certification; it uses the uid loaded in onCreate, so a login made later is not picked
        // up here.
        if (!uid.equals("")) {
            // 如果已登录，则获取用户信息，判断是否为已认证用户
            loadUserInfo(uid);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 停止音乐作品轮播线程
        running = false;
    }

    /**
     * 分享
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so the share SDK receives the result of the
        // screens it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // shareAction is null until the share button is tapped; if one exists, its board is closed
        // on a configuration change.
        if (shareAction != null) {
            shareAction.close();
        }
    }


    /**
     * 设置状态栏透明
     *
     * @param on true开启，false关闭
     */
    private void setStatusBarTransparent(boolean on) {
        // Sets or clears only the translucent status bit and keeps every other window flag; with
        // on false the bit is removed by AND with its complement.
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        window.setAttributes(winParams);
    }

}
