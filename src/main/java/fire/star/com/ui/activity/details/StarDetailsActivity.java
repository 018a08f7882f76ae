/*
 * Builds the detail and booking page for one star. initView binds the widgets, builds the travel
 * popup and the date-range dialog, then asks StarDetailsPresenter for the star's details and logs
 * a browse. The presenter answers through the StarDetailsView callbacks. getStarDetailsSuccess
 * fills the page and adapters and rebuilds the price popup; price-list replies refill
 * allPriceList, which AllPriceAdapter and ActionAdapter share. ActiveBean events, received while
 * registered between onStart and onDestroy, swap the shown price, activity type and demo clip.
 * Booking, bidding, reporting and collecting first check the stored user uid, while sharing, the
 * poster screenshot and chat use the share SDK and the chat client.
 */
package fire.star.com.ui.activity.details;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.hjq.toast.ToastUtils;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.AllPrice;
import fire.star.com.entity.CollectionStarBean;
import fire.star.com.entity.IsPswBean;
import fire.star.com.entity.StarDetailsBean;
import fire.star.com.ui.activity.chat.ChatActivity;
import fire.star.com.ui.activity.details.adapter.ActionAdapter;
import fire.star.com.ui.activity.details.adapter.ActiveBean;
import fire.star.com.ui.activity.details.adapter.AllPriceAdapter;
import fire.star.com.ui.activity.details.adapter.MeiTiAdapter;
import fire.star.com.ui.activity.details.adapter.MovieAdapter;
import fire.star.com.ui.activity.details.adapter.ProgramAdapter;
import fire.star.com.ui.activity.details.adapter.SongsAdapter;
import fire.star.com.ui.activity.details.adapter.StarVideoAdapter;
import fire.star.com.ui.activity.details.adapter.StyleAdapter;
import fire.star.com.ui.activity.hetong.HeTongActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.set.WebWiewActivity;
import fire.star.com.ui.activity.login.LoginActivity;
import fire.star.com.ui.activity.login.activity.pswlogin.LoginPswActivity;
import fire.star.com.ui.activity.login.activity.verification.VerificationActivity;
import fire.star.com.utils.GlideUtil;
import fire.star.com.utils.MyDialog;
import fire.star.com.utils.MyScrollview;
import fire.star.com.utils.ScrollViewListener;
import fire.star.com.utils.SharePreferenceUtils;
import fire.star.com.weigth.AvatarImageView;
import fire.star.com.weigth.LoadingDialogNoButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 名人详情
 */
public class StarDetailsActivity extends BaseActivity implements StarDetailsView, View.OnClickListener {
    private String selectText;

    @BindView(R.id.image)
    AvatarImageView image;
    @BindView(R.id.jianjie)
    TextView jianjie;
    @BindView(R.id.fen_num)
    TextView fen_num;
    @BindView(R.id.fire_num)
    TextView fire_num;
    @BindView(R.id.hetong)
    TextView hetong;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.miao)
    TextView miao;
    @BindView(R.id.line9)
    TextView line9;
    @BindView(R.id.stardetail_serve)
    TextView stardetail_serve;
    @BindView(R.id.line10)
    TextView line10;
    @BindView(R.id.zuopin)
    TextView zuopin;
    @BindView(R.id.line11)
    TextView line11;
    @BindView(R.id.recy_shipin)
    RecyclerView recy_shipin;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.old)
    TextView old;
    @BindView(R.id.pager)
    Banner fowViewpager;
    @BindView(R.id.toobar)
    TextView toobar;
    @BindView(R.id.fenxiang)
    ImageView fenxiang;
    @BindView(R.id.image_back)
    ImageView image_back;
    @BindView(R.id.image_fen)
    ImageView image_fen;
    @BindView(R.id.ke)
    TextView ke;
    @BindView(R.id.line8)
    TextView line8;
    @BindView(R.id.mei)
    TextView mei;
    @BindView(R.id.seeAll)
    TextView seeAll;
    @BindView(R.id.seeAll_ke)
    TextView seeAll_ke;
    @BindView(R.id.video)
    TextView video;
    /**
     * Date-range picker shown from the date row; its ensure button copies the chosen range into
     * start_time and end_time.
     */
    private MyDialog dateDialog;
    /**
     * Created in initView; every request it makes comes back through this activity's
     * StarDetailsView callbacks.
     */
    private StarDetailsPresenter starDetailsPresenter;
    /**
     * Not assigned in the shown code; getStarDetailsSuccess works on the bean passed to it.
     */
    private StarDetailsBean mStarDetailsBean;
    private RecyclerView include_mei, rv_style;
    private int mYear, mMonth, mDay;
    /**
     * Set to true once getStarDetailsSuccess has loaded the slideshow URLs into the banner.
     */
    private Boolean isBanner = false;
    /**
     * Holds at most the latest details bean, because it is cleared before each add.
     */
    private List<StarDetailsBean> starDetailsBeans = new ArrayList<>();
    /**
     * Cancelable loading dialog created by showDialog and closed by dismissDialog.
     */
    private LoadingDialogNoButton dialog;
    private ImageView collection_img, slide_map1, slide_map2;
    private LoadingDialogNoButton dialogs;
    private int bannerDelayMillis = 5000;
    private LinearLayout collection, jubao, chujia, yuyue, jiazai;
    private TextView zhushi, shui, start_time, end_time, image_chu, image_che, type_chu, che, num, typeTv;
    private TextView image_type, s_price, see_chu, image_licheng, cyyc;
    private RelativeLayout rela_mei, rela_ke, line6;
    /**
     * Recreated by popup() on every details load; it wraps the shared allPriceList and the star's
     * type.
     */
    private AllPriceAdapter allPriceAdapter;
    private MeiTiAdapter meiTiAdapter;
    private RecyclerView action, active_rv;
    private ActionAdapter actionAdapter;
    /**
     * Logged-in user's id read from preferences under "uid"; an empty string means no login and
     * sends guarded actions to LoginActivity.
     */
    private String userUid;
    private MovieAdapter movieAdapter;
    private SongsAdapter songsAdapter;
    private TextView yuyue_tv;
    /**
     * Each popup dims the activity window while shown, and its dismiss listener restores alpha to
     * 1.
     */
    private PopupWindow chuxingPop, popupWindowPing, popupWindowassurance, popupWindowchu, popupWindowshare;
    private View chuxing_pop;
    private CalendarView calendarView;
    /**
     * Today's date from the calendar view, plus the end of the default one-day range computed in
     * initView or the last range confirmed in the date dialog.
     */
    private int curYear, curMonth, day, endYear, endMonth, endDay;
    private TextView today_date, clear, ensure, chu_name, image_chu_num, chu_num, num_chu, image_type_chu,
            type_chu1, chu_type, image_che_active, che_active, chu_che, licheng, chu_checheng, image_zhusu, zhusu, chu_zhusu;
    /**
     * Banner image URLs, refilled from the slideshow list on each details load.
     */
    private List<String> urls = new ArrayList<>();
    private Button queren;
    /**
     * Read from the "FirstRun" preferences file, key "First", defaulting to true; it decides
     * whether the guide overlay is shown.
     */
    private boolean first_run;
    private StarVideoAdapter starVideoAdapter;
    private TextView see_all, low_price, chujia_tv, d_one, d_two;
    private SharedPreferences sharedPreferences;
    /**
     * Star id from the launching intent's "uid" extra; -1 if the extra is missing, and it is still
     * sent to the presenter.
     */
    private int uid;
    /**
     * Demo player inside the price popup; assigned in popup(), so it stays null until the first
     * details load.
     */
    private JZVideoPlayerStandard mg_animation;
    /**
     * Reset to 0 each time popup() rebuilds the price popup.
     */
    private int prices = 0;
    /**
     * Not filled in the shown code; the price adapters use allPriceList.
     */
    private List<AllPrice> mAllPrice = new ArrayList<>();
    private TextView chu_one, chu_two, chu_three;
    private MyScrollview scrollView;
    private RecyclerView daibiao;
    private TextView fen_tv;
    private RadioButton radioButton;
    private List<RadioButton> radioButtons;
    private StyleAdapter styleAdapter;
    /**
     * Backing list of StyleAdapter; cleared and refilled in place so the adapter keeps the same
     * list instance.
     */
    private List<StarDetailsBean.StyleBean> styleBeanList = new ArrayList<>();
    private RelativeLayout rela_dai, rela_pin;
    /**
     * Shared by AllPriceAdapter and ActionAdapter, so one replacement of its contents reaches both
     * lists after notifyDataSetChanged.
     */
    private List<AllPrice> allPriceList = new ArrayList<>();
    @BindView(R.id.jcvideoplayer)
    JZVideoPlayerStandard jcvideoplayer;
    @BindView(R.id.tupian)
    TextView tupian;
    @BindView(R.id.shipin)
    LinearLayout shipin;

    @BindView(R.id.kai)
    LinearLayout kai;
    private ImageView image_kai;

    @BindView(R.id.recy_ping)
    RecyclerView recy_ping;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runtime permission prompts exist only from API 23 (M). Storage write is what
        // createPicture needs to save the poster screenshot.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
        }
        // Sets the horizontal layout for the video list, then resets the header player so it
        // starts idle.
        initRecycler();
        video("");
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, and EventBus throws if the same
        // subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected int getLayout() {
        // Layout resource that BaseActivity inflates for this screen.
        return R.layout.activity_star_details;
    }

    /**
     * Configures the header player's controls: it hides fullscreen, the time labels, tiny-window
     * back and battery, and shows the progress bar and start button. The display type and
     * TOOL_BAR_EXIST are static JZVideoPlayer settings, so they apply to every player in the
     * process. releaseAllVideos stops any playing instance before stopVideo resets this one.
     */
    private void video(String url) {
        jcvideoplayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        jcvideoplayer.fullscreenButton.setVisibility(View.GONE);
        jcvideoplayer.progressBar.setVisibility(View.VISIBLE);
        jcvideoplayer.currentTimeTextView.setVisibility(View.GONE);
        jcvideoplayer.totalTimeTextView.setVisibility(View.GONE);
        jcvideoplayer.tinyBackImageView.setVisibility(View.GONE);
        jcvideoplayer.batteryLevel.setVisibility(View.GONE);
        jcvideoplayer.startButton.setVisibility(View.VISIBLE);
        JZVideoPlayer.setVideoImageDisplayType(JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
        JZVideoPlayer.TOOL_BAR_EXIST = false;
        JZVideoPlayer.releaseAllVideos();
        stopVideo(jcvideoplayer);
    }

    /**
     * onCompletion() resets a player to its idle state. The demo player in the popup is reset
     * too, so its clip waits until the user starts it.
     */
    private void stopVideo(JZVideoPlayerStandard url) {
        // Resets the given player first, then the popup's demo player once popup() has created it.
        url.onCompletion();
        if (mg_animation != null) {
            mg_animation.onCompletion();
        }
    }

    private void initRecycler() {
        // Overriding generateDefaultLayoutParams gives each video item the full row width and its
        // own content height, instead of the default wrap/wrap.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            //设置RecyclerView 宽 高
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        //设置布局管理器为响应的
        manager.setOrientation(LinearLayoutManager.HORIZONTAL); //这里是设置横向，默认了设置方向后就自动为横向滚动
        recy_shipin.setLayoutManager(manager);
    }

    @Override
    protected void initView() {
        // commit on the same preferences later clears this flag once the user taps the guide
        // overlay away.
        sharedPreferences = getSharedPreferences("FirstRun", MODE_PRIVATE);
        first_run = sharedPreferences.getBoolean("First", true);

        image_kai = findViewById(R.id.image_kai);

        Intent intent = getIntent();
        // The user uid comes from preferences and the star uid comes from the intent;
        // getStarDetails and addBrowsStar need both.
        userUid = SharePreferenceUtils.getString(this, "uid", "");
        uid = intent.getIntExtra("uid", -1);

        see_all = findViewById(R.id.see_all);
        start_time = findViewById(R.id.start_time);
        end_time = findViewById(R.id.end_time);
        rela_mei = findViewById(R.id.rela_mei);
        rela_ke = findViewById(R.id.rela_ke);
        rela_pin = findViewById(R.id.rela_pin);
        action = findViewById(R.id.action);
        daibiao = findViewById(R.id.daibiao);
        rela_dai = findViewById(R.id.rela_dai);
        daibiao.setLayoutManager(new LinearLayoutManager(StarDetailsActivity.this));
        action.setNestedScrollingEnabled(false);
        daibiao.setNestedScrollingEnabled(false);
        chu_one = findViewById(R.id.chu_one);
        chu_two = findViewById(R.id.chu_two);
        chu_three = findViewById(R.id.chu_three);
        see_chu = findViewById(R.id.see_chu);
        line6 = findViewById(R.id.line6);
        image_chu = findViewById(R.id.image_chu);
        num = findViewById(R.id.num);
        image_type = findViewById(R.id.image_type);
        type_chu = findViewById(R.id.type_chu);
        image_che = findViewById(R.id.image_che);
        che = findViewById(R.id.che);
        typeTv = findViewById(R.id.type_tv);
        date = findViewById(R.id.date);
        d_one = findViewById(R.id.d_one);
        d_two = findViewById(R.id.d_two);
        fen_tv = findViewById(R.id.fen_tv);
        jiazai = findViewById(R.id.jiazai);
        // jiazai holds a frame animation that plays as the loading state; getStarDetailsSuccess
        // hides it once data arrives.
        ImageView view = jiazai.findViewById(R.id.refresh_head);
        view.setImageResource(R.drawable.head_anim);
        AnimationDrawable drawable = (AnimationDrawable) view.getDrawable();
        drawable.start();
        jiazai.setVisibility(View.VISIBLE);
        low_price = findViewById(R.id.low_price);
        TextView why1 = findViewById(R.id.why1);
        TextView why2 = findViewById(R.id.why2);
        TextView why3 = findViewById(R.id.why3);
        TextView zixun = findViewById(R.id.zixun);
        TextView zixun1 = findViewById(R.id.zixun1);

        // All five "why" and consult links lead to the same customer-service chat as the kefu
        // button.
        why1.setOnClickListener(v -> startChat(this));
        why2.setOnClickListener(v -> startChat(this));
        why3.setOnClickListener(v -> startChat(this));
        zixun.setOnClickListener(v -> startChat(this));
        zixun1.setOnClickListener(v -> startChat(this));

        // The travel popup is inflated once here. getStarDetailsSuccess fills its labels on every
        // load, and see_chu only shows the popup.
        chuxing_pop = View.inflate(this, R.layout.chuxing_pop, null);
        chu_name = chuxing_pop.findViewById(R.id.chu_name);
        image_chu_num = chuxing_pop.findViewById(R.id.image_chu_num);
        chu_num = chuxing_pop.findViewById(R.id.chu_num);
        num_chu = chuxing_pop.findViewById(R.id.num_chu);
        image_type_chu = chuxing_pop.findViewById(R.id.image_type_chu);
        type_chu1 = chuxing_pop.findViewById(R.id.type_chu1);
        chu_type = chuxing_pop.findViewById(R.id.chu_type);
        image_che_active = chuxing_pop.findViewById(R.id.image_che_active);
        che_active = chuxing_pop.findViewById(R.id.che_active);
        chu_che = chuxing_pop.findViewById(R.id.chu_che);
        image_licheng = chuxing_pop.findViewById(R.id.image_licheng);
        licheng = chuxing_pop.findViewById(R.id.licheng);
        chu_checheng = chuxing_pop.findViewById(R.id.chu_checheng);
        image_zhusu = chuxing_pop.findViewById(R.id.image_zhusu);
        zhusu = chuxing_pop.findViewById(R.id.zhusu);
        chu_zhusu = chuxing_pop.findViewById(R.id.chu_zhusu);
        queren = chuxing_pop.findViewById(R.id.queren);
        // The last constructor argument makes the popup focusable. The background drawable lets
        // back presses and outside touches dismiss it on older platform versions.
        chuxingPop = new PopupWindow(chuxing_pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        chuxingPop.setFocusable(true); // 设置PopupWindow可获得焦点
        chuxingPop.setTouchable(true); // 设置PopupWindow可触摸补充：
        chuxingPop.setBackgroundDrawable(new BitmapDrawable()); // 设置弹出窗体的背景
        // Showing the popup dims the activity to 0.7, so dismissing it must restore full opacity.
        chuxingPop.setOnDismissListener(() ->
                backgroundAlpha(1f)
        );
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chuxingPop.dismiss();
            }
        });

        // Anchored to the bottom of the window; any anchor view works because showAtLocation only
        // needs its window token.
        see_chu.setOnClickListener(v -> {
            chuxingPop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            backgroundAlpha(0.7f);
        });


        // The activity-type list shows three cells per row.
        GridLayoutManager grid = new GridLayoutManager(this, 3);
        action.setLayoutManager(grid);


        // Media reviews scroll horizontally in one row.
        include_mei = findViewById(R.id.include_mei);
        //实例化LinearLayoutManager对象
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        //设置横向显示
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //给RecyclerView设置LayoutManager 才可显示
        include_mei.setLayoutManager(mLayoutManager);

        // Three tab headers, each paired with a content panel (tosee, tosee2, tosee3).
        LinearLayout jisuduijie = findViewById(R.id.jisuduijie);
        TextView jsdj = findViewById(R.id.jsdj);
        LinearLayout zijinbaozhang = findViewById(R.id.zijinbaozhang);
        TextView zijin_tv = findViewById(R.id.zijin_tv);
        LinearLayout zhuanyehuhang = findViewById(R.id.zhuanyehuhang);
        TextView zyhh = findViewById(R.id.zyhh);


        LinearLayout tosee = findViewById(R.id.tosee);
        LinearLayout tosee2 = findViewById(R.id.tosee2);
        LinearLayout tosee3 = findViewById(R.id.tosee3);

        // Each tab colours its own label cheng and the other two black_font, and shows only its
        // own panel, so exactly one panel stays visible.
        jisuduijie.setOnClickListener(v -> {
            jsdj.setTextColor(getResources().getColor(R.color.cheng));
            zijin_tv.setTextColor(getResources().getColor(R.color.black_font));
            zyhh.setTextColor(getResources().getColor(R.color.black_font));
            tosee.setVisibility(View.VISIBLE);
            tosee2.setVisibility(View.GONE);
            tosee3.setVisibility(View.GONE);
        });

        zijinbaozhang.setOnClickListener(v -> {
            zijin_tv.setTextColor(getResources().getColor(R.color.cheng));
            jsdj.setTextColor(getResources().getColor(R.color.black_font));
            zyhh.setTextColor(getResources().getColor(R.color.black_font));
            tosee.setVisibility(View.GONE);
            tosee2.setVisibility(View.VISIBLE);
            tosee3.setVisibility(View.GONE);
        });

        zhuanyehuhang.setOnClickListener(v -> {
            zyhh.setTextColor(getResources().getColor(R.color.cheng));
            jsdj.setTextColor(getResources().getColor(R.color.black_font));
            zijin_tv.setTextColor(getResources().getColor(R.color.black_font));
            tosee.setVisibility(View.GONE);
            tosee2.setVisibility(View.GONE);
            tosee3.setVisibility(View.VISIBLE);
        });


        View view1 = View.inflate(this, R.layout.dialog_date_range_layout, null);
        // The ensure button is looked up through the dialog, while the other controls come from
        // the inflated view1.
        dateDialog = new MyDialog(this, view1.getWidth(), view1.getHeight(), view1, R.style.Dialog2Theme);
        today_date = view1.findViewById(R.id.today_date);
        calendarView = view1.findViewById(R.id.calendarView);
        clear = view1.findViewById(R.id.clear);
        ensure = dateDialog.findViewById(R.id.ensure);
        // The selectable range runs from today to the end of 2100, so past days can't be picked;
        // picks outside it trigger the out-of-range toast.
        curYear = calendarView.getCurYear();
        curMonth = calendarView.getCurMonth();
        day = calendarView.getCurDay();
        //设置日期范围
        calendarView.setRange(curYear, curMonth, day, 2100, 12, 31);
        today_date.setText(curYear + "年" + curMonth + "月");
        // Keeps the header in "year年month月" form as the user pages through months.
        calendarView.setOnMonthChangeListener((year, month) -> today_date.setText(year + "年" + month + "月"));
        calendarView.setOnCalendarRangeSelectListener(new CalendarView.OnCalendarRangeSelectListener() {
            @Override
            public void onCalendarSelectOutOfRange(Calendar calendar) {

            }

            @Override
            public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {
                // The toast names the picked day and whether it fell before the earliest allowed
                // day or after the latest.
                Toast.makeText(StarDetailsActivity.this, calendar.toString() + (isOutOfMinRange ? "小于最小选择范围" : "超过最大选择范围"), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {

            }
        });

        // Default range is today to tomorrow, computed by hand from month lengths. For example,
        // Jan 31 gives day 31, not below 31, so the end becomes Feb 1. Dec 31 wraps to month 1.
        // Apr 30 becomes May 1.
        start_time.setText(curMonth + "月" + day + "号");
        if (curMonth == 1 || curMonth == 3 || curMonth == 5 || curMonth == 7 || curMonth == 8 || curMonth == 10 || curMonth == 12) {
            if (day < 31) {
                endDay = day + 1;
                endMonth = curMonth;
            } else {
                endDay = 1;
                if (curMonth < 12)
                    endMonth = curMonth + 1;
                else {
                    endMonth = 1;
                }
            }
        } else if (curMonth == 4 || curMonth == 6 || curMonth == 9 || curMonth == 11) {
            if (day < 30) {
                endDay = day + 1;
                endMonth = curMonth;
            } else {
                endDay = 1;
                endMonth = curMonth + 1;
            }
        } else if (((curYear % 4 == 0) && (curYear % 100 != 0)) || (curYear % 400 == 0)) {
            if (curMonth == 2) {
                if (day < 29) {
                    endDay = day + 1;
                    endMonth = curMonth;
                } else {
                    endDay = 1;
                    endMonth = curMonth + 1;
                }
            }
        } else if (curMonth == 2) {
            if (day < 28) {
                endDay = day + 1;
                endMonth = curMonth;
            } else {
                endDay = 1;
                endMonth = curMonth + 1;
            }
        }
        end_time.setText(endMonth + "月" + endDay + "号");

        // Clears only the selection in the calendar; the start and end labels keep their text
        // until ensure is pressed.
        clear.setOnClickListener(v -> calendarView.clearSelectRange());

        // The labels are filled from the range size. Two or more days give the first and last
        // selected day. One day gives that day as both start and end. None puts back today and the
        // stored end.
        ensure.setOnClickListener(v -> {

            // Kept in a field so the selection survives after the dialog closes.
            selectCalendarRange = calendarView.getSelectCalendarRange();
            if (selectCalendarRange.size() > 1) {
                // The first entry is the start day and the last entry is the end day, so the range
                // list is taken to be in date order.
                Calendar calendar = selectCalendarRange.get(0);

                int month = calendar.getMonth();
                int day = calendar.getDay();

                Calendar calendar1 = selectCalendarRange.get(selectCalendarRange.size() - 1);

                int year = calendar1.getYear();
                endYear = year;
                endMonth = calendar1.getMonth();
                endDay = calendar1.getDay();

                start_time.setText(month + "月" + day + "号");
                end_time.setText(endMonth + "月" + endDay + "号");


            } else if (selectCalendarRange.size() == 1) {

                // With a single day, the selected calendar supplies both ends of the range.
                Calendar calendar = calendarView.getSelectedCalendar();
                int month = calendar.getMonth();
                int day = calendar.getDay();

                int year = calendar.getYear();
                endYear = year;
                month = calendar.getMonth();
                endMonth = month;

                day = calendar.getDay();
                endDay = day;

                start_time.setText(month + "月" + day + "号");
                end_time.setText(endMonth + "月" + endDay + "号");
            } else if (selectCalendarRange.size() == 0) {
                // The day here is the field holding today, since no local day exists in this
                // branch. endMonth and endDay keep the default or the last confirmed end.
                start_time.setText(curMonth + "月" + day + "号");
                end_time.setText(endMonth + "月" + endDay + "号");
            }
            dateDialog.dismiss();
        });

        scrollView = findViewById(R.id.scrollView);
        // Starts the two requests whose callbacks fill the page; the view references they use are
        // all looked up earlier in this method.
        starDetailsPresenter = new StarDetailsPresenter(this);
        starDetailsPresenter.getStarDetails(userUid, uid);
        starDetailsPresenter.addBrowsStar(userUid, uid + "");//添加到浏览记录

        collection = findViewById(R.id.collection);
        collection_img = findViewById(R.id.collection_img);
        jubao = findViewById(R.id.jubao);
        chujia = findViewById(R.id.chujia);
        yuyue = findViewById(R.id.yuyue);
        chujia_tv = findViewById(R.id.chujia_tv);
        yuyue_tv = findViewById(R.id.yuyue_tv);
        shui = findViewById(R.id.shui);
        zhushi = findViewById(R.id.zhushi);

        rv_style = findViewById(R.id.rv_style);
        LinearLayoutManager mLayoutManagers = new LinearLayoutManager(this);
        //设置横向显示
        mLayoutManagers.setOrientation(LinearLayoutManager.HORIZONTAL);
        //给RecyclerView设置LayoutManager 才可显示
        rv_style.setLayoutManager(mLayoutManagers);
        styleAdapter = new StyleAdapter(styleBeanList);
        rv_style.setAdapter(styleAdapter);

        slide_map1 = findViewById(R.id.slide_map1);
        slide_map2 = findViewById(R.id.slide_map2);
        // On first run, slide_map2 is shown as a guide overlay. Tapping it hides it and commits
        // First=false so later launches skip it.
        if (first_run) {
            slide_map2.setVisibility(View.VISIBLE);
        } else {
            slide_map1.setVisibility(View.GONE);
            slide_map2.setVisibility(View.GONE);
        }
        slide_map2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slide_map2.setVisibility(View.GONE);
                // commit writes synchronously, so the flag is stored before the tap handler
                // returns.
                sharedPreferences.edit().putBoolean("First", false).commit();
            }
        });

    }

    @Override
    protected void initData() {

        // The toolbar switches from transparent to opaque white once scrolling passes the banner
        // height minus the toolbar height. For example, with a 600px banner and a 150px toolbar,
        // it turns white at y=450 and the icons swap to their dark versions. #00FFFFFF is white
        // with zero alpha, so below that point the toolbar is fully transparent.
        scrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollview scrollView, int x, int y, int oldx, int oldy) {
                if (y >= fowViewpager.getHeight() - toobar.getHeight()) {//滑动距离大于等于界面高减去bar高时 ,令bar为不透明
                    fenxiang.setBackgroundResource(R.mipmap.hei_fen);
                    image_back.setBackgroundResource(R.mipmap.back);
                    toobar.setBackgroundColor(Color.parseColor("#FFFFFF"));
                } else {//否则为透明
                    toobar.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                    image_back.setBackgroundResource(R.mipmap.bai_back);
                    fenxiang.setBackgroundResource(R.mipmap.share);
                }
            }
        });
    }

    /**
     * Rebuilds the price popup on each details load. It requests the price list, makes a new
     * AllPriceAdapter over allPriceList, points mg_animation at the new popup's player and loads
     * the default demo clip. The name, price and avatar are filled each time cyyc is tapped, so
     * they show the bean captured by the latest call.
     */
    private void popup(StarDetailsBean starDetailsBean) {

        starDetailsPresenter.getAllPrice(uid);
        cyyc = findViewById(R.id.cyyc);
        View view = View.inflate(this, R.layout.syyc, null);
        AvatarImageView image = view.findViewById(R.id.image);
        TextView name = view.findViewById(R.id.name);
        Button btn_gettips = view.findViewById(R.id.btn_gettips);
        s_price = view.findViewById(R.id.price);

        // Prices in the popup are listed vertically from the shared allPriceList.
        active_rv = view.findViewById(R.id.active_rv);
        prices = 0;
        active_rv.setLayoutManager(new LinearLayoutManager(this));
        allPriceAdapter = new AllPriceAdapter(allPriceList, starDetailsBean.getType(), this);
        active_rv.setAdapter(allPriceAdapter);

        btn_gettips.setOnClickListener(view1 -> popupWindowPing.dismiss());

        // Replaces the previous popup's player; stopVideo and the ActiveBean handler act on this
        // new one from now on.
        mg_animation = view.findViewById(R.id.mg_animation);
        mg_animation.setUp("http://img.media.example/videos/commercial_performance.mp4", JZVideoPlayer.SCREEN_WINDOW_NORMAL);
        mg_animation.thumbImageView.setImageResource(R.mipmap.mg_img);
        mg_animation.fullscreenButton.setVisibility(View.GONE);
        mg_animation.progressBar.setVisibility(View.VISIBLE);
        mg_animation.currentTimeTextView.setVisibility(View.GONE);
        mg_animation.totalTimeTextView.setVisibility(View.GONE);
        mg_animation.tinyBackImageView.setVisibility(View.GONE);
        mg_animation.batteryLevel.setVisibility(View.GONE);
        mg_animation.startButton.setVisibility(View.VISIBLE);
        JZVideoPlayer.setVideoImageDisplayType(JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
        JZVideoPlayer.TOOL_BAR_EXIST = false;
        JZVideoPlayer.releaseAllVideos();
        // Leaves the demo clip idle until the user presses start.
        stopVideo(mg_animation);

        // Same view as s_price, so ActiveBean events and the cyyc click both write into this
        // label.
        TextView price = view.findViewById(R.id.price);
        popupWindowPing = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowPing.setFocusable(true); // 设置PopupWindow可获得焦点
        popupWindowPing.setTouchable(true); // 设置PopupWindow可触摸补充：
        popupWindowPing.setBackgroundDrawable(new BitmapDrawable()); // 设置弹出窗体的背景
        // Dismissing the popup stops the demo clip and undoes the 0.7 dim.
        popupWindowPing.setOnDismissListener(() -> {
            if (null != mg_animation) {
                JZVideoPlayer.releaseAllVideos();
            }
            backgroundAlpha(1f);
        });
        cyyc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowPing.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.7f);
                name.setText(starDetailsBean.getName());
                // Only the integer part before the decimal point is shown, followed by 万 (ten
                // thousand). For example, "12.50" splits to ["12","50"] and shows "¥12万".
                String[] num = starDetailsBean.getPrice().split("\\.");
                price.setText("¥" + num[0] + "万");
                Glide.with(StarDetailsActivity.this).load(starDetailsBean.getImg()).placeholder(R.mipmap.place_head).into(image);

            }
        });

    }


    /**
     * Changes the alpha of the whole activity window, from 0 (invisible) to 1 (opaque); the popups
     * use 0.5 or 0.7 to dim the page behind them.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Safe to call when no dialog was created or it is already closed.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Builds a new loading dialog on each call, which the back button or an outside touch can
     * cancel.
     */
    private void showDialog(StarDetailsActivity phoneLoginActivity) {
        // 创建自定义样式的Dialog
        dialog = new LoadingDialogNoButton(this, R.layout.view_tips_loading);
        dialog.setCancelable(true); // 点击回退按钮可以取消
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Runs on the main thread because it writes to views. It needs popup() to have run already,
     * since s_price and mg_animation are assigned there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActiveBean activeBean) {
        String price = activeBean.getActivePrice();
        String activeType = activeBean.getActiveName();
        // The price text from the event is shown without splitting, followed by 万.
        this.price.setText("¥" + price + "万");
        s_price.setText("¥" + price + "万");
        typeTv.setText(activeType);
        // Each recognised activity type gets its own demo clip: commercial show or hosting,
        // portrait photo, endorsement, VCR recording, wedding, concert, music festival,
        // bar/nightclub or music video. Every branch runs the same player setup as popup().
        if (activeType.equals("商业演出") || activeType.equals("商业活动主持")) {
            mg_animation.setUp("http://img.media.example/videos/commercial_performance.mp4", JZVideoPlayer.SCREEN_WINDOW_NORMAL);
            mg_animation.thumbImageView.setImageResource(R.mipmap.mg_img);
            mg_animation.fullscreenButton.setVisibility(View.GONE);
            mg_animation.progressBar.setVisibility(View.VISIBLE);
            mg_animation.currentTimeTextView.setVisibility(View.GONE);
            mg_animation.totalTimeTextView.setVisibility(View.GONE);
            mg_animation.tinyBackImageView.setVisibility(View.GONE);
            mg_animation.batteryLevel.setVisibility(View.GONE);
            mg_animation.startButton.setVisibility(View.VISIBLE);
            JZVideoPlayer.setVideoImageDisplayType(JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
            JZVideoPlayer.TOOL_BAR_EXIST = false;
            // Stops the previous clip before resetting the player to idle on the new source.
            JZVideoPlayer.releaseAllVideos();
            stopVideo(mg_animation);
        } else if (activeType.equals("肖像照片")) {
            mg_animation.setUp("http://img.media.example/videos/right_of_portrait.mp4", JZVideoPlayer.SCREEN_WINDOW_NORMAL);
            mg_animation.thumbImageView.setImageResource(R.mipmap.mg_img);
            mg_animation.fullscreenButton.setVisibility(View.GONE);
            mg_animation.progressBar.setVisibility(View.VISIBLE);
            mg_animation.currentTimeTextView.setVisibility(View.GONE);
            mg_animation.totalTimeTextView.setVisibility(View.GONE);
            mg_animation.tinyBackImageView.setVisibility(View.GONE);
            mg_animation.batteryLevel.setVisibility(View.GONE);
            mg_animation.startButton.setVisibility(View.VISIBLE);
            JZVideoPlayer.setVideoImageDisplayType(JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
            JZVideoPlayer.TOOL_BAR_EXIST = false;
            JZVideoPlayer.releaseAllVideos();
            stopVideo(mg_animation);
        } else if (activeType.equals("形象代言")) {
            mg_animation.setUp("http://img.media.example/videos/advocacy.mp4", JZVideoPlayer.SCREEN_WINDOW_NORMAL);
            mg_animation.thumbImageView.setImageResource(R.mipmap.mg_img);
            mg_animation.fullscreenButton.setVisibility(View.GONE);
            mg_animation.progressBar.setVisibility(View.VISIBLE);
            mg_animation.currentTimeTextView.setVisibility(View.GONE);
            mg_animation.totalTimeTextView.setVisibility(View.GONE);
            mg_animation.tinyBackImageView.setVisibility(View.GONE);
            mg_animation.batteryLevel.setVisibility(View.GONE);
            mg_animation.startButton.setVisibility(View.VISIBLE);
            JZVideoPlayer.setVideoImageDisplayType(JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
            JZVideoPlayer.TOOL_BAR_EXIST = false;
            JZVideoPlayer.releaseAllVideos();
            stopVideo(mg_animation);
        } else if (activeType.equals("录制视频ID/VCR")) {
            mg_animation.setUp("http://img.media.example/videos/transcribe.mp4", JZVideoPlayer.SCREEN_WINDOW_NORMAL);
            mg_animation.thumbImageView.setImageResource(R.mipmap.mg_img);
            mg_animation.fullscreenButton.setVisibility(View.GONE);
            mg_animation.progressBar.setVisibility(View.VISIBLE);
            mg_animation.currentTimeTextView.setVisibility(View.GONE);
            mg_animation.totalTimeTextView.setVisibility(View.GONE);
            mg_animation.tinyBackImageView.setVisibility(View.GONE);
            mg_animation.batteryLevel.setVisibility(View.GONE);
            mg_animation.startButton.setVisibility(View.VISIBLE);
            JZVideoPlayer.setVideoImageDisplayType(JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
            JZVideoPlayer.TOOL_BAR_EXIST = false;
            JZVideoPlayer.releaseAllVideos();
            stopVideo(mg_animation);
        } else if (activeType.equals("婚庆典礼")) {
            mg_animation.setUp("http://img.media.example/videos/wedding.mp4", JZVideoPlayer.SCREEN_WINDOW_NORMAL);
            mg_animation.thumbImageView.setImageResource(R.mipmap.mg_img);
            mg_animation.fullscreenButton.setVisibility(View.GONE);
            mg_animation.progressBar.setVisibility(View.VISIBLE);
            mg_animation.currentTimeTextView.setVisibility(View.GONE);
            mg_animation.totalTimeTextView.setVisibility(View.GONE);
            mg_animation.tinyBackImageView.setVisibility(View.GONE);
            mg_animation.batteryLevel.setVisibility(View.GONE);
            mg_animation.startButton.setVisibility(View.VISIBLE);
            JZVideoPlayer.setVideoImageDisplayType(JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
            JZVideoPlayer.TOOL_BAR_EXIST = false;
            JZVideoPlayer.releaseAllVideos();
            stopVideo(mg_animation);
        } else if (activeType.equals("演唱会")) {
            mg_animation.setUp("http://img.media.example/videos/vocal_concert.mp4", JZVideoPlayer.SCREEN_WINDOW_NORMAL);
            mg_animation.thumbImageView.setImageResource(R.mipmap.mg_img);
            mg_animation.fullscreenButton.setVisibility(View.GONE);
            mg_animation.progressBar.setVisibility(View.VISIBLE);
            mg_animation.currentTimeTextView.setVisibility(View.GONE);
            mg_animation.totalTimeTextView.setVisibility(View.GONE);
            mg_animation.tinyBackImageView.setVisibility(View.GONE);
            mg_animation.batteryLevel.setVisibility(View.GONE);
            mg_animation.startButton.setVisibility(View.VISIBLE);
            JZVideoPlayer.setVideoImageDisplayType(JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
            JZVideoPlayer.TOOL_BAR_EXIST = false;
            JZVideoPlayer.releaseAllVideos();
            stopVideo(mg_animation);
        } else if (activeType.equals("音乐节")) {
            mg_animation.setUp("http://img.media.example/videos/music_festival.mp4", JZVideoPlayer.SCREEN_WINDOW_NORMAL);
            mg_animation.thumbImageView.setImageResource(R.mipmap.mg_img);
            mg_animation.fullscreenButton.setVisibility(View.GONE);
            mg_animation.progressBar.setVisibility(View.VISIBLE);
            mg_animation.currentTimeTextView.setVisibility(View.GONE);
            mg_animation.totalTimeTextView.setVisibility(View.GONE);
            mg_animation.tinyBackImageView.setVisibility(View.GONE);
            mg_animation.batteryLevel.setVisibility(View.GONE);
            mg_animation.startButton.setVisibility(View.VISIBLE);
            JZVideoPlayer.setVideoImageDisplayType(JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
            JZVideoPlayer.TOOL_BAR_EXIST = false;
            JZVideoPlayer.releaseAllVideos();
            stopVideo(mg_animation);
        } else if (activeType.equals("酒吧夜店")) {
            mg_animation.setUp("http://img.media.example/videos/bar.mp4", JZVideoPlayer.SCREEN_WINDOW_NORMAL);
            mg_animation.thumbImageView.setImageResource(R.mipmap.mg_img);
            mg_animation.fullscreenButton.setVisibility(View.GONE);
            mg_animation.progressBar.setVisibility(View.VISIBLE);
            mg_animation.currentTimeTextView.setVisibility(View.GONE);
            mg_animation.totalTimeTextView.setVisibility(View.GONE);
            mg_animation.tinyBackImageView.setVisibility(View.GONE);
            mg_animation.batteryLevel.setVisibility(View.GONE);
            mg_animation.startButton.setVisibility(View.VISIBLE);
            JZVideoPlayer.setVideoImageDisplayType(JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
            JZVideoPlayer.TOOL_BAR_EXIST = false;
            JZVideoPlayer.releaseAllVideos();
            stopVideo(mg_animation);
        } else if (activeType.equals("音乐视频")) {
            mg_animation.setUp("http://img.media.example/videos/music_recording.mp4", JZVideoPlayer.SCREEN_WINDOW_NORMAL);
            mg_animation.thumbImageView.setImageResource(R.mipmap.mg_img);
            mg_animation.fullscreenButton.setVisibility(View.GONE);
            mg_animation.progressBar.setVisibility(View.VISIBLE);
            mg_animation.currentTimeTextView.setVisibility(View.GONE);
            mg_animation.totalTimeTextView.setVisibility(View.GONE);
            mg_animation.tinyBackImageView.setVisibility(View.GONE);
            mg_animation.batteryLevel.setVisibility(View.GONE);
            mg_animation.startButton.setVisibility(View.VISIBLE);
            JZVideoPlayer.setVideoImageDisplayType(JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
            JZVideoPlayer.TOOL_BAR_EXIST = false;
            JZVideoPlayer.releaseAllVideos();
            stopVideo(mg_animation);
        } else {
            mg_animation.thumbImageView.setImageResource(R.mipmap.mg_img);
        }
    }

    @Override
    public void getgetAllStarPriceFail() {

    }

    @Override
    public void getAllStarPriceSuccess(AllPrice listBean) {
        // Each reply carries one AllPrice, which replaces the list contents instead of being
        // appended.
        allPriceList.clear();
        allPriceList.add(listBean);

        // Both adapters wrap allPriceList, so both are told of the change.
        allPriceAdapter.notifyDataSetChanged();
        actionAdapter.notifyDataSetChanged();

    }

    @Override
    public void getCollectionStarSuccess(IsPswBean collectionStarBean) {
        // Only the exact success message ("collected successfully") triggers a refetch of the
        // details, which updates is_collection, the icon and the toggle's next action; any other
        // reply is ignored.
        if (collectionStarBean.getMsg().equals("收藏成功"))
            starDetailsPresenter.getStarDetails(userUid, uid);
    }

    @Override
    public void getCancelCollectionStarSuccess(CollectionStarBean collectionStarBean) {
        // Refetches the details only on the exact cancel-success message, so the icon and the
        // toggle flip back.
        if (collectionStarBean.getMsg().equals("取消收藏成功"))
            starDetailsPresenter.getStarDetails(userUid, uid);
    }

    @Override
    public void addBrowsStarSuccess(IsPswBean isPswBean) {
        // Status 1 marks a recorded browse; other statuses are ignored silently.
        if(isPswBean.getStatus()==1){
            Log.d("addBrowsStar-----","添加到浏览记录");
        }
    }


    /**
     * ButterKnife wires these ids to this method, which branches on the clicked view's id.
     */
    @OnClick({R.id.kefu, R.id.shipin, R.id.tupian, R.id.fenxiang, R.id.hetong, R.id.stardetail_serve,
            R.id.backback, R.id.image_fen, R.id.jubao, R.id.date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fenxiang:
                break;
            // Opens the date-range dialog built in initView.
            case R.id.date:
                dateDialog.show();
                break;
            case R.id.backback:
                finish();
                break;

            // Picture mode hides the header player and highlights the picture tab; the video case
            // below shows the player and reverses the colours.
            case R.id.tupian:

                jcvideoplayer.setVisibility(View.GONE);
                tupian.setBackgroundResource(R.mipmap.yuan);
                shipin.setBackgroundColor(Color.parseColor("#00000000"));
                miao.setTextColor(Color.parseColor("#FFFFFF"));
                tupian.setTextColor(Color.parseColor("#303741"));
                break;
            case R.id.shipin:
                jcvideoplayer.setVisibility(View.VISIBLE);
                shipin.setBackgroundResource(R.mipmap.yuan);
                tupian.setBackgroundColor(Color.parseColor("#00000000"));
                miao.setTextColor(Color.parseColor("#303741"));
                tupian.setTextColor(Color.parseColor("#FFFFFF"));
                break;

            case R.id.kefu:
                startChat(this);
                break;

            // Opens the contract page without passing any star data.
            case R.id.hetong:
                startActivity(new Intent(this, HeTongActivity.class));
                break;

            case R.id.image_fen:
                share();
                break;

            case R.id.stardetail_serve:
                assurance();
                break;

            // Not logged in leads to login. Otherwise the report page gets the star uid that
            // getStarDetailsSuccess stored under "star_uid".
            case R.id.jubao:
                if (userUid.equals("")) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    Intent intent = new Intent(this, InformActivity.class);
                    intent.putExtra("starUid", SharePreferenceUtils.getString(StarDetailsActivity.this, "star_uid", ""));
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Inflates a new share popup on each call and sets image_fen's click listener to show it at
     * the bottom with the window dimmed to 0.5. The cancel button, outside touches and back
     * dismiss it, and dismissal restores full opacity.
     */
    private void share() {

        View view = View.inflate(this, R.layout.popup_share, null);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        popupWindowshare = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowshare.setFocusable(true); // 设置PopupWindow可获得焦点
        popupWindowshare.setTouchable(true); // 设置PopupWindow可触摸补充：
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowshare.dismiss();
            }
        });
        popupWindowshare.setOutsideTouchable(true);
        popupWindowshare.setBackgroundDrawable(new BitmapDrawable()); // 设置弹出窗体的背景

        image_fen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowshare.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.5f);
            }
        });

        popupWindowshare.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        ImageView share_img_wechat = view.findViewById(R.id.share_img_wechat);
        ImageView share_img_qq = view.findViewById(R.id.share_img_qq);
        ImageView share_img_wb = view.findViewById(R.id.share_img_wb);
        ImageView share_img_pyq = view.findViewById(R.id.share_img_pyq);
        ImageView share_img_poster = view.findViewById(R.id.share_img_poster);

        // The platform icons are handled by this activity's onClick(View), which picks the
        // platform from the view id.
        share_img_poster.setOnClickListener(this);
        share_img_pyq.setOnClickListener(this);
        share_img_qq.setOnClickListener(this);
        share_img_wb.setOnClickListener(this);
        share_img_wechat.setOnClickListener(this);
    }

    /**
     * Inflates a new service-assurance popup on each call and sets stardetail_serve's click
     * listener to show it dimmed to 0.5; the finish button or an outside touch closes it and
     * restores opacity.
     */
    private void assurance() {

        View view = View.inflate(this, R.layout.popup_assurance, null);
        TextView popup_assurance_finish = (TextView) view.findViewById(R.id.popup_assurance_finish);
        popupWindowassurance = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowassurance.setFocusable(true); // 设置PopupWindow可获得焦点
        popupWindowassurance.setTouchable(true); // 设置PopupWindow可触摸补充：
        popup_assurance_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowassurance.dismiss();
            }
        });

        popupWindowassurance.setOutsideTouchable(true);
        popupWindowassurance.setBackgroundDrawable(new BitmapDrawable()); // 设置弹出窗体的背景
        stardetail_serve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowassurance.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.5f);
            }
        });

        popupWindowassurance.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    @Override
    public void getStarDetailsSuccess(final StarDetailsBean starDetailsBean) {
        // Stores the star type in preferences for use by other screens.
        SharePreferenceUtils.putString(this, "star_type", starDetailsBean.getType());
        // Data has arrived, so the loading animation is hidden.
        jiazai.setVisibility(View.GONE);

        // Toggle based on the flag in this bean: 0 sends a collect request and anything else sends
        // a cancel. The result callbacks refetch, which installs a new listener with the updated
        // flag.
        collection.setOnClickListener(v -> {
            if (userUid.equals("")) {
                startActivity(new Intent(StarDetailsActivity.this, LoginActivity.class));
            } else {
                if (starDetailsBean.getIs_collection() == 0) {
                    starDetailsPresenter.getCollectionStar(userUid, starDetailsBean.getUid() + "");
                } else {
                    starDetailsPresenter.getCancelCollectionStar(userUid, starDetailsBean.getUid() + "");
                }
            }
        });
        // Only 0 and 1 change the icon; other values leave it as it was.
        if (starDetailsBean.getIs_collection() == 0) {
            collection_img.setImageResource(R.mipmap.shoucang);
        } else if (starDetailsBean.getIs_collection() == 1) {
            collection_img.setImageResource(R.mipmap.shoucang_true);
        }

        // Refilled in place so StyleAdapter sees the new styles.
        styleBeanList.clear();
        styleBeanList.addAll(starDetailsBean.getStyle());
        styleAdapter.notifyDataSetChanged();


        // Rebuilding the popup also requests the price list.
        popup(starDetailsBean);
        // is_tax 0 hides both the tax label and its note.
        if (starDetailsBean.getIs_tax() == 0) {
            shui.setVisibility(View.GONE);
            zhushi.setVisibility(View.GONE);
        } else {
            shui.setVisibility(View.VISIBLE);
            shui.setVisibility(View.VISIBLE);
        }

        // Representative works: two or more show the first two labels, one shows only the first,
        // null hides both, and an empty list leaves both labels unchanged.
        if (starDetailsBean.getRepresentative() != null) {
            if (starDetailsBean.getRepresentative().size() > 1) {
                d_one.setText(starDetailsBean.getRepresentative().get(0));
                d_two.setText(starDetailsBean.getRepresentative().get(1));
                d_two.setVisibility(View.VISIBLE);
                d_one.setVisibility(View.VISIBLE);
            } else if (starDetailsBean.getRepresentative().size() == 1) {
                d_one.setText(starDetailsBean.getRepresentative().get(0));
                d_two.setVisibility(View.GONE);
            }
        } else {
            d_two.setVisibility(View.GONE);
            d_one.setVisibility(View.GONE);
        }


        // Bid button. Without a login it opens login; a stored user_type "2" goes to verification
        // first. Otherwise GivePriceActivity gets the whole bean, title "出价" (bid), the current
        // activity type and the displayed price text such as "¥12万".
        chujia.setOnClickListener(v -> {
            if (userUid.equals("")) {
                startActivity(new Intent(this, LoginActivity.class));
            } else if (SharePreferenceUtils.getString(StarDetailsActivity.this, "user_type", "").equals("2")) {
                startActivity(new Intent(StarDetailsActivity.this, VerificationActivity.class));
            } else {
                Intent intent = new Intent(StarDetailsActivity.this, GivePriceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("starDetails", starDetailsBean);
                intent.putExtras(bundle);
                intent.putExtra("title", "出价");
                intent.putExtra("activeType", typeTv.getText().toString());
                intent.putExtra("price", price.getText().toString());
                startActivity(intent);
            }
        });

        // Same checks as the bid button; the only difference is the title "预约" (reserve).
        yuyue.setOnClickListener(v -> {
            if (userUid.equals("")) {
                startActivity(new Intent(this, LoginActivity.class));
            } else if (SharePreferenceUtils.getString(StarDetailsActivity.this, "user_type", "").equals("2")) {
                startActivity(new Intent(StarDetailsActivity.this, VerificationActivity.class));
            } else {
                Intent intent = new Intent(StarDetailsActivity.this, GivePriceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("starDetails", starDetailsBean);
                intent.putExtras(bundle);
                intent.putExtra("title", "预约");
                intent.putExtra("activeType", typeTv.getText().toString());
                intent.putExtra("price", price.getText().toString());
                startActivity(intent);
            }

        });

        // Read back by the report button in onViewClicked.
        SharePreferenceUtils.putString(this, "star_uid", starDetailsBean.getUid() + "");

        //出行
        if (starDetailsBean.getSinger_num() == null && starDetailsBean.getAccompanying_num() == null &&
                starDetailsBean.getTravle_r().size() == 0 && starDetailsBean.getCar() == null
        ) {
            // The travel section is hidden only when both headcounts, the travel list and the car
            // are all absent; otherwise it is shown.
            line6.setVisibility(View.GONE);
        } else {
            line6.setVisibility(View.VISIBLE);
        }

        chu_name.setText(starDetailsBean.getName() + "的出行配置");
        // Headcount rows are hidden when both counts are null. Otherwise they read "明星N人+随行M人",
        // meaning N stars plus M companions, in the page and in the popup.
        if (starDetailsBean.getSinger_num() == null && starDetailsBean.getAccompanying_num() == null) {
            image_chu.setVisibility(View.GONE);
            chu_one.setVisibility(View.GONE);
            num.setVisibility(View.GONE);
            image_chu_num.setVisibility(View.GONE);
            chu_num.setVisibility(View.GONE);
            num_chu.setVisibility(View.GONE);
        } else {
            image_chu.setVisibility(View.VISIBLE);
            chu_one.setVisibility(View.VISIBLE);
            num.setVisibility(View.VISIBLE);
            image_chu_num.setVisibility(View.VISIBLE);
            chu_num.setVisibility(View.VISIBLE);
            num_chu.setVisibility(View.VISIBLE);
            chu_one.setText("明星" + starDetailsBean.getSinger_num() + "人+随行" + starDetailsBean.getAccompanying_num() + "人");
            chu_num.setText("明星" + starDetailsBean.getSinger_num() + "人+随行" + starDetailsBean.getAccompanying_num() + "人");
        }

        // Each seat entry is split on "-" into at least three parts, so tool, area and count must
        // all be present. The TreeSet sorts the entries and drops duplicates.
        List<StarDetailsBean.TravleRBean> travle_r = starDetailsBean.getTravle_r();
        TreeSet<String> list = new TreeSet<String>();

        if (travle_r.size() != 0) {

            image_type.setVisibility(View.VISIBLE);
            type_chu.setVisibility(View.VISIBLE);
            chu_two.setVisibility(View.VISIBLE);
            image_type_chu.setVisibility(View.VISIBLE);
            type_chu.setVisibility(View.VISIBLE);
            chu_type.setVisibility(View.VISIBLE);

            // Each entry becomes tool+area+"*"+count; for example "A-X-2" becomes "AX*2".
            for (int i = 0; i < travle_r.size(); i++) {
                String tips_mouth = travle_r.get(i).getTool_seat_num();
                String[] ss = tips_mouth.split("-");
                String tool_seat_num = ss[0];
                String area_name = ss[1];
                String seat_num = ss[2];
                list.add(tool_seat_num + area_name + "*" + seat_num);
            }
            // The set is printed in descending order, in the form "[e1, e2]". For example,
            // {"AX*2","BY*1"} prints as "[BY*1, AX*2]".
            String toolSeatNum = list.descendingSet().toString();

            // Deleting the first and last characters strips the brackets, leaving "BY*1, AX*2".
            StringBuilder sb = new StringBuilder(toolSeatNum);
            sb.deleteCharAt(0);
            sb.deleteCharAt(sb.length() - 1);
            String str = sb.toString();
            str.replaceAll("，", "+");
            chu_two.setText(str);
            chu_type.setText(str);
        } else {
            image_type.setVisibility(View.GONE);
            type_chu.setVisibility(View.GONE);
            chu_two.setVisibility(View.GONE);
            image_type_chu.setVisibility(View.GONE);
            type_chu.setVisibility(View.GONE);
            chu_type.setVisibility(View.GONE);

        }
        // The car row shows "活动用车N辆", N cars for the event. The distance row, a drive time in
        // hours from airport or rail station, is shown only when a time is given.
        if (starDetailsBean.getCar() != null) {
            image_che.setVisibility(View.VISIBLE);
            che.setVisibility(View.VISIBLE);
            chu_three.setVisibility(View.VISIBLE);
            image_che_active.setVisibility(View.VISIBLE);
            che_active.setVisibility(View.VISIBLE);
            chu_che.setVisibility(View.VISIBLE);
            chu_three.setText("活动用车" + starDetailsBean.getCar().getNumber() + "辆");
            chu_che.setText("活动用车" + starDetailsBean.getCar().getNumber() + "辆");
            if (starDetailsBean.getCar().getTime() != null) {
                image_licheng.setVisibility(View.VISIBLE);
                licheng.setVisibility(View.VISIBLE);
                chu_checheng.setVisibility(View.VISIBLE);
                chu_checheng.setText("可接受飞机场/高铁站距离演出地车程" + starDetailsBean.getCar().getTime() + "小时");
            } else {
                image_licheng.setVisibility(View.GONE);
                licheng.setVisibility(View.GONE);
                chu_checheng.setVisibility(View.GONE);
            }
        } else {
            image_che.setVisibility(View.GONE);
            che.setVisibility(View.GONE);
            chu_three.setVisibility(View.GONE);
            image_che_active.setVisibility(View.GONE);
            che_active.setVisibility(View.GONE);
            chu_che.setVisibility(View.GONE);
        }
        // Keeps only the current bean.
        starDetailsBeans.clear();
        starDetailsBeans.add(starDetailsBean);
        // The actionAdapter has to exist before the next price reply arrives, because
        // getAllStarPriceSuccess notifies it. The request here follows its creation, and each
        // reply replaces the shared list contents.
        starVideoAdapter = new StarVideoAdapter(starDetailsBean.getVideos(), StarDetailsActivity.this);
        actionAdapter = new ActionAdapter(allPriceList, starDetailsBean.getType());
        action.setAdapter(actionAdapter);
        starDetailsPresenter.getAllPrice(uid);
        // The video section is hidden when the list is null or empty.
        if (starDetailsBean.getVideos() == null || starDetailsBean.getVideos().size() == 0) {
            rela_pin.setVisibility(View.GONE);
        } else if (starDetailsBean.getVideo() != null) {
            rela_pin.setVisibility(View.VISIBLE);
        }
        // Only one works list fills daibiao, chosen in this order: movies, then programs, then
        // representative songs. Movie and program taps open the item's url in WebWiewActivity with
        // its name as title.
        if (starDetailsBean.getMovie() != null) {
            rela_dai.setVisibility(View.VISIBLE);
            movieAdapter = new MovieAdapter(starDetailsBean.getMovie(), StarDetailsActivity.this);
            daibiao.setAdapter(movieAdapter);
            movieAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(StarDetailsActivity.this, WebWiewActivity.class);
                intent.putExtra("url", movieAdapter.getData().get(position).getUrl());
                intent.putExtra("titleName", movieAdapter.getData().get(position).getName());
                startActivity(intent);
            });
        } else if (starDetailsBean.getProgram() != null) {
            rela_dai.setVisibility(View.VISIBLE);
            ProgramAdapter programAdapter = new ProgramAdapter(starDetailsBean.getProgram(), this);
            daibiao.setAdapter(programAdapter);
            programAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(StarDetailsActivity.this, WebWiewActivity.class);
                intent.putExtra("url", programAdapter.getData().get(position).getUrl());
                intent.putExtra("titleName", programAdapter.getData().get(position).getName());
                startActivity(intent);
            });
        } else if (starDetailsBean.getRepresentative() != null) {
            rela_dai.setVisibility(View.VISIBLE);
            List<String> representative = starDetailsBean.getRepresentative();
            songsAdapter = new SongsAdapter(starDetailsBean.getRepresentative());
            kai.setVisibility(View.GONE);
            daibiao.setAdapter(songsAdapter);
            // Song rows come from the representative names, but tapping uses the same position in
            // getSongs. A missing song or an empty or null m_url shows "song can't be played yet,
            // please contact customer service".
            songsAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (starDetailsBean.getSongs().size() > position) {
                    if (!"".equals(starDetailsBean.getSongs().get(position).getM_url()) && starDetailsBean.getSongs().get(position).getM_url() != null) {
                        Intent intent = new Intent(StarDetailsActivity.this, WebWiewActivity.class);
                        intent.putExtra("url", starDetailsBean.getSongs().get(position).getM_url());
                        intent.putExtra("titleName", songsAdapter.getData().get(position));
                        startActivity(intent);
                    } else {
                        ToastUtils.show("歌曲暂不能播放，请联系客服");
                    }
                } else {
                    ToastUtils.show("歌曲暂不能播放，请联系客服");
                }
            });
        }

        // Hides the section only when movie, program and representative are all null.
        if (starDetailsBean.getMovie() == null && starDetailsBean.getProgram() == null && starDetailsBean.getRepresentative() == null)
            rela_dai.setVisibility(View.GONE);

        // Reviews are hidden when the media list is empty. Tapping one builds a new centred popup
        // with the reviewer's avatar, name, introduction and review text, dims the window to 0.5
        // and restores it on dismiss.
        if (starDetailsBean.getMedia().size() == 0) {
            rela_mei.setVisibility(View.GONE);
        } else {
            rela_mei.setVisibility(View.VISIBLE);
            meiTiAdapter = new MeiTiAdapter(starDetailsBean.getMedia(), StarDetailsActivity.this);
            include_mei.setAdapter(meiTiAdapter);
            meiTiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<StarDetailsBean.MediaBean> mediaBeans = meiTiAdapter.getData();
                    View v = LayoutInflater.from(StarDetailsActivity.this).inflate(R.layout.meiti_dialog, null);
                    AvatarImageView img_meiti = v.findViewById(R.id.img_meiti);
                    TextView meiti_name = v.findViewById(R.id.meiti_name);
                    TextView meiti_name2 = v.findViewById(R.id.meiti_name2);
                    TextView pingjia = v.findViewById(R.id.pingjia_neirong);
                    Glide.with(StarDetailsActivity.this).load(mediaBeans.get(position).getHead_img())
                            .placeholder(R.mipmap.place_head).into(img_meiti);
                    meiti_name.setText(mediaBeans.get(position).getMedia_name());
                    meiti_name2.setText(mediaBeans.get(position).getIntroduction());
                    pingjia.setText(mediaBeans.get(position).getContent());


                    PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
                    popupWindow.setTouchable(true); // 设置PopupWindow可触摸
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable()); // 设置弹出窗体的背景
                    popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                    backgroundAlpha(0.5f);

                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            backgroundAlpha(1f);
                        }
                    });
                }
            });
        }
        // The client section is shown only when the client list is non-empty.
        if (starDetailsBean.getClient().size() == 0) {
            rela_ke.setVisibility(View.GONE);
        } else {
            rela_ke.setVisibility(View.VISIBLE);
        }

        // Child clicks on a video item open its v_url in WebWiewActivity, titled with v_title.
        starVideoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<StarDetailsBean.VideosBean> videos = starVideoAdapter.getData();
            String url = videos.get(position).getV_url();
            String title = videos.get(position).getV_title();

            Intent intent = new Intent(StarDetailsActivity.this, WebWiewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("titleName", title);
            startActivity(intent);

        });

        // "See all" opens the star's own page url, titled with the star's name.
        see_all.setOnClickListener(v -> {
            Intent intent = new Intent(StarDetailsActivity.this, WebWiewActivity.class);
            intent.putExtra("url", starDetailsBean.getUrl());
            intent.putExtra("titleName", starDetailsBean.getName());
            startActivity(intent);
        });

        recy_shipin.setAdapter(starVideoAdapter);

        // Header fields; the fire count set here is replaced by its formatted value further down.
        Glide.with(this).load(starDetailsBean.getImg()).placeholder(R.mipmap.place_head).into(image);
        name.setText(starDetailsBean.getName());
        type.setText(starDetailsBean.getNick());
        // Current and history prices both drop the decimal part, e.g. "35.00" becomes "35"; the
        // history price is drawn struck through.
        String[] ss = starDetailsBean.getPrice().split("\\.");
        price.setText("¥" + ss[0] + "万");
        fire_num.setText(starDetailsBean.getFire_num() + "");
        String[] s = starDetailsBean.getHistory_price().split("\\.");
        old.setText("¥" + s[0] + "万");
        old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        jianjie.setText(starDetailsBean.getIntroduction());

        // The discount is (old - new) / old, computed on the integer parts.
        Double yuanjia = Double.valueOf(s[0]);
        Double xianjia = Double.valueOf(ss[0]);

        Double jiangjia = (yuanjia - xianjia) / yuanjia;
        // Formatted as a whole percent, rounded down, with one or two integer digits. For example,
        // an old price of 50 and a new price of 35 give 0.3, shown as "比市场价低30%" (30% below market
        // price). 33.3% would show as 33%.
        NumberFormat percentInstance = NumberFormat.getPercentInstance();
        percentInstance.setMaximumFractionDigits(0);//百分比小数点后的位数
        percentInstance.setMaximumIntegerDigits(2);//百分比整数位数
        percentInstance.setMinimumFractionDigits(0);//百分比小数点最小位数
        percentInstance.setMinimumIntegerDigits(1);
        percentInstance.setRoundingMode(RoundingMode.DOWN);
        String bijiao = percentInstance.format(jiangjia);
        low_price.setText("比市场价低" + bijiao);

        int fan = starDetailsBean.getFire_num();
        int fen = starDetailsBean.getFollowers_count();
        // A follower count of zero hides both the number and its label.
        if (fen == 0) {
            fen_num.setVisibility(View.GONE);
            fen_tv.setVisibility(View.GONE);
        } else {
            fen_num.setVisibility(View.VISIBLE);
            fen_tv.setVisibility(View.VISIBLE);
        }
        // Large counts use Chinese units with integer division: 亿 for 100,000,000 and 万 for
        // 10,000. For example, 250,000,000 shows "2亿", 123,456 shows "12万" and 9,999 shows "9999".
        if (fen >= 100000000) {
            int i = fen / 100000000;
            fen_num.setText(i + "亿");
        } else if (fen >= 10000) {
            int i = fen / 10000;
            fen_num.setText(i + "万");
        } else {
            fen_num.setText(fen + "");
        }


        // The fire count uses the same scaling and overwrites the raw number set above.
        if (fan >= 100000000) {
            int i = fan / 100000000;
            fire_num.setText(i + "亿");
        } else if (fan >= 10000) {
            int i = fan / 10000;
            fire_num.setText(i + "万");
        } else {
            fire_num.setText(fan + "");
        }


        //添加所有轮播图
        urls.clear();
        // Every slideshow image URL goes to the banner in order.
        List<StarDetailsBean.SlideshowBean> slideshowBeans = starDetailsBean.getSlideshow();
        for (int i = 0; i < slideshowBeans.size(); i++) {
            String img = slideshowBeans.get(i).getImg();
            urls.add(img);
        }
        isBanner = true;
        //设置轮播图各种属性
        fowViewpager.setDelayTime(5000);
        // Slides advance every 5000 ms, with the indicator on the right; MyLoader draws each
        // image.
        fowViewpager.setIndicatorGravity(BannerConfig.RIGHT);
        fowViewpager.setImageLoader(new MyLoader());
        fowViewpager.setImages(urls);
        fowViewpager.start();
        // Resets the header player after the page is rebuilt, so it waits idle for the user.
        video("");
    }

    @Override
    public void getStarDetailsFail() {

    }

    /**
     * The banner calls displayImage for each slide, with path being one of the URL strings in
     * urls, and GlideUtil loads it into the slide's view.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            GlideUtil.load(StarDetailsActivity.this, path, imageView);
        }
    }

    private LinearLayout date;
    private List<Calendar> selectCalendarRange;// 多选时使用


    /**
     * Targets for the share popup's icons. The chat, moments and weibo icons open the share board
     * for their platform with text only. The QQ icon shares text plus an image directly. The
     * poster icon saves a screenshot. Results reach shareListener.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.share_img_wechat:
                new ShareAction(this)
                        .withText("hello")
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener)
                        .open();
                break;
            case R.id.share_img_qq:
                UMImage image1 = new UMImage(this, "http://img.media.example/2019/11/09/49jQfA4BCxphsx4jstlS9vScwkAv4zUiGPfWpBLX.png");
                new ShareAction(this).withText("hello").withMedia(image1)
                        .setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener)
                        .share();
                break;
            case R.id.share_img_wb:
                new ShareAction(this)
                        .withText("hello")
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(shareListener)
                        .open();
                break;
            case R.id.share_img_pyq:
                new ShareAction(this)
                        .withText("hello")
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener)
                        .open();
                break;
            case R.id.share_img_poster:
                catchScreen();
                break;
        }
    }

    private void catchScreen() {
        /**
         * 获取Activity中的截图
         */
        View dView = getWindow().getDecorView();
        // The drawing cache turns the decor view into a bitmap that createPicture crops.
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        createPicture(dView);
    }

    /**
     * 生成截屏图片
     *
     * @param dView
     */
    private void createPicture(View dView) {
        // Crops a fixed 686x938 region starting at (33, 91), so the cached bitmap must be at least
        // 719 by 1029 pixels, or createBitmap throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(
                dView.getDrawingCache(), 33, 91,
                686, 938);//左上角坐标，宽高
        // The crop is a separate bitmap, so the cache can be released right away.
        dView.setDrawingCacheEnabled(false);//释放
        dView.destroyDrawingCache();

        // A random UUID gives each poster a unique name, so earlier files are never overwritten.
        // The file goes under testSaveView in the external storage root, and nothing is written
        // unless storage is mounted.
        String pic_name = "/testSaveView/" + UUID.randomUUID().toString() + ".png";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            /**
             * 创建FileOutputStream对象，并指定路径和文件名
             */
            FileOutputStream fileOutputStream = null;
            File dir = Environment.getExternalStorageDirectory();
            try {
                File file = new File(dir, pic_name);
                // Creates the folder on first use; FileOutputStream cannot create missing parent
                // directories.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                fileOutputStream = new FileOutputStream(file);

                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                Log.e("StarDetailActivity", "图片生成：" + file.getAbsolutePath());
                fileOutputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closes the stream and frees the cropped bitmap whether or not the write
                // succeeded.
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share SDK needs activity results forwarded here to finish its flow and deliver
        // callbacks to shareListener.
        super.onActivityResult(requestCode, resultCode, data);
        /**注意：不能漏掉这句代码*/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

            // Success shows "成功了" (it worked).
            Toast.makeText(StarDetailsActivity.this,"成功了",Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            // Failure shows "失败" (failed) followed by the error message from the SDK.
            Toast.makeText(StarDetailsActivity.this,"失败"+t.getMessage(),Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

            // Cancelling shows "取消了" (cancelled).
            Toast.makeText(StarDetailsActivity.this,"取消了",Toast.LENGTH_LONG).show();

        }
    };


    /**
     * Static so other screens can open support chat with any Context. A chat client that has
     * logged in before opens ChatActivity titled "我的客服" (my customer service); otherwise the user
     * goes to password login first.
     */
    public static void startChat(Context context) {
        if(ChatClient.getInstance().isLoggedInBefore()){
            context.startActivity(new IntentBuilder(context)
                    .setTargetClass(ChatActivity.class)
                    .setTitleName("我的客服")
                    .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                    .build());
        }else{
            Intent intent = new Intent();
            intent.setClass(context, LoginPswActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters to match onStart, so EventBus keeps no reference to the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Stops both the header and popup players before the activity is torn down.
        JZVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }
}
