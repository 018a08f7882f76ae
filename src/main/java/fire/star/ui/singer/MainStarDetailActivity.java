/*
 * Shows the detail page of one performer, whose uid arrives in the "id" intent extra. A loading
 * dialog covers the screen while several HTTP requests run, and the main profile request then
 * fills the banner, tags, price, travel configuration, weekly schedule, activity list and
 * comments. Login state comes from the "user_info" preferences. The user's verification status and
 * list of managed performers are fetched separately, and together they decide whether the booking
 * popup may open. Taps go through one onClick switch to other screens, collection toggling,
 * reporting and sharing, while a timer cycles short floating messages and an EventBus tag reloads
 * everything.
 */
package fire.star.ui.singer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import fire.star.adapter.ActorHorizontalListViewAdapter;
import fire.star.adapter.AttendAdapter.Main_Singer_AttendListAdapter;
import fire.star.adapter.HostHorizontalListViewAdapter;
import fire.star.adapter.PingjiaListAdapter;
import fire.star.adapter.SingerHorizontalListViewAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.CommentBean;
import fire.star.entity.EventBusNews;
import fire.star.entity.PingDanBean;
import fire.star.entity.aboutorder.orderdate.OrderDateRequest;
import fire.star.entity.aboutorder.orderdate.OrderDateResult;
import fire.star.entity.brokeragesinger.BrokerageSingerRequest;
import fire.star.entity.brokeragesinger.BrokerageSingerResult;
import fire.star.entity.singerAllInformation.AllInfoResultActivity;
import fire.star.entity.singerDetailResult;
import fire.star.entity.userinfo.UserInfoRequest;
import fire.star.entity.userinfo.UserInfoResult;
import fire.star.model.UmengShareDefaultContent;
import fire.star.ui.CustomerServiceActivity;
import fire.star.ui.LoginActivity;
import fire.star.ui.PingJiaActivity;
import fire.star.ui.WebWiewActivity;
import fire.star.ui.WebWiewActivity1;
import fire.star.ui.attend.AttendListActivity;
import fire.star.ui.certification.CertificationActivity;
import fire.star.ui.main.BigImgActivity;
import fire.star.ui.main.stardetail.ActorAllVideoActivity;
import fire.star.ui.main.stardetail.HostAllVideoActivity;
import fire.star.ui.main.stardetail.SingerAllMusicActivity;
import fire.star.ui.main.stardetail.SingerAllVideoActivity;
import fire.star.ui.main.stardetail.TravelAllConfigActivity;
import fire.star.util.EventBusUtils;
import fire.star.util.FireStarDialog;
import fire.star.util.FireStarDialogTwo;
import fire.star.util.GlideUtils;
import fire.star.util.LoadingDialogNoButton;
import fire.star.util.NetworkImageHolderView;
import fire.star.util.OkhttpUtils;
import fire.star.util.SharePreferenceUtils;
import fire.star.view.MainDetailPopupwindow;
import fire.star.view.MyListView;
import fire.star.view.MyRecyclerView;
import fire.star.com.utils.MyScrollview;
import fire.star.view.NewToast;
import fire.star.com.utils.ScrollViewListener;
import fire.star.view.calendar.CalendarActivity2;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registered as the click listener for most views bound in initView, so every tap on those views
 * ends in the single onClick switch keyed on view id.
 */
public class MainStarDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Posted through EventBusUtils each time the favorite button flips the collection state,
     * before the server reply arrives; subscribers must compare against this exact string.
     */
    public  static final String UPDATE_SINGER_COLLECTION = "更新歌手收藏";

    /**
     * Sent to LoginActivity as the "message" extra whenever a favorite, report or booking tap
     * finds no logged-in uid in the "user_info" preferences.
     */
    public static final String MAINSTARDETAIL="fire.star.ui.main.MainStarDetailActivity";
    /**
     * Request code for the phone-call permission; onRequestPermissionsResult tests the literal
     * 111, which has the same value, so the two must change together.
     */
    private static final int MY_PERMISSIONS_CALL_PHONE = 111 ;

    /**
     * Public static list refilled from show right before CustomerServiceActivity starts; that
     * intent carries no extras, so this list is the only hand-over of the show entries, and it
     * keeps its content after this activity is gone.
     */
    public static List<singerDetailResult.ResultsBean.ShowBean> show2 = new ArrayList<>();

    /**
     * Shown in onCreate and dismissed by both outcomes of the main profile request in initData; it
     * is cancelable, so the user can close it before data arrives.
     */
    private LoadingDialogNoButton dialog;
    /**
     * Logged-in user's uid, read in GetSharedPreferences; it stays "" when nobody is logged in,
     * and the requests built later send that value as it is.
     */
    private String uid;
    /**
     * Performer uid from the intent; it keys the profile and order-date requests and is appended
     * to the share and report links.
     */
    private String id;

    private MyScrollview scrollView;
    private RelativeLayout topbar;
    private ConvenientBanner mConvenientBanner;

    private CircleImageView ivImg;

    private TextView tvName,topbarName;
    private TextView main_star_detail_brokerage_firm;//经纪公司

    private TextView tvNick;
    private TextView tvIntroduction;
    private TextView tvPrice;//价格  总价格
    private TextView no_verify;

    private LinearLayout singer_price;//此处只需要控制显隐就行  不需要点击事件
    private LinearLayout travel_price;//布局控制显隐
    private TextView travel_type;//出行方式类别
    private TextView hide_price;//保密

    /**
     * 明星的标签
     */
    private TextView tvTag1,tvTag2,tvTag3;//分别对应着明星的风格
    /**
     * 明星详情的按钮 控制显隐
     */
    private LinearLayout main_star_detail_btn_ll;
    /**
     * 品牌经纪
     */
    private ImageView iv_verify;
    /**
     * 参加人数
     */
    private TextView tv_join_num;
    /**
     * 参加布局
     */
    private LinearLayout ll_attend,ll_all_attend,main_star_detail_attend_ll;
    private MyListView lv_allList;
    /**
     * Built only when the profile reply holds at least one shares entry; otherwise lv_allList gets
     * no adapter and ll_attend stays hidden.
     */
    private Main_Singer_AttendListAdapter attendListAdapter;
    private List<AllInfoResultActivity> activitys;

    /**
     * 请稍等，明星的详细信息加载中的布局
     */
    private View main_star_detail_bottom;
    private TextView tv_background;
    private ImageView disconnect;


    /**
     * 举报
     */
    private LinearLayout bottom_detail_report;

    /**
     * Star icon switched between master_keep1 and master_keep2; master_keep1 marks a collected
     * performer, both in setCollection and in the favorite click branch.
     */
    private ImageView bottom_detail_favorite;

    private LinearLayout bottom_detail_favorite1;

    private TextView tv_fire;

    /**
     * 歌手、演员、主持人布局
     */
    private View singer_item,actor_item,host_item;

    private TextView main_star_detail_use_car,main_star_detail_travel_first,main_star_detail_travel_second,main_star_detail_travel_number;

    //弹窗是否显示
    boolean isShowTanch;

    private LinearLayout mainStarBack;

    //出行配置  更多
    private LinearLayout main_detail_all_configs;

    //音乐  视频 影视布局和控件
    private LinearLayout main_star_detail_singer_music;

    private TextView tv_music1,tv_music2,tv_music3;
    private LinearLayout ll_music1,ll_music2,ll_music3;
    private LinearLayout main_star_detail_singer_summary;
    /**
     * 明星活动
     */
    private LinearLayout activityLog;
    private LinearLayout main_star_detail_video;
    private LinearLayout main_actor_detail_movie;
    private LinearLayout main_host_detail_movie;

    private MyRecyclerView singer_movie_lv;
    private MyRecyclerView actor_movie_lv;
    private MyRecyclerView host_movie_lv;
    private SimpleAdapter adapter;
    /**
     * Song names in server order; setIntroduce replaces the list on every profile load, and
     * setView shows at most its first three entries.
     */
    private List<String> musicName = new ArrayList<>();//音乐集合
    /**
     * 明星的影视适配器
     */
    private SingerHorizontalListViewAdapter hlva;
    private ActorHorizontalListViewAdapter hlva1;
    private HostHorizontalListViewAdapter hlva2;

    private GridView gridView;
    /**
     * 明星的视频图片
     */
    private List<ImageView> videoImgShow = new ArrayList<>();
    /**
     * 明星视频标识
     */
    private List<String> videoImg;
    /**
     * Style names taken from info.getStyle(); rebuilt in setIntroduce and laid out by setView in
     * the three tag views.
     */
    private List<String> allTag;

    /**
     * Link read from introduce.getBaike_url() and opened in WebWiewActivity by the summary row.
     */
    private String baike;
    /**
     * Travel configuration from the profile reply; setView reads its headcounts, travel ways and
     * car data, and the whole object goes into the intent for TravelAllConfigActivity.
     */
    private singerDetailResult.ResultsBean.ConfigsBean configsBean;
    /**
     * Schedule entries; setData reads indexes 0 to 6 directly, so the reply must contain at least
     * seven of them.
     */
    private List<singerDetailResult.ResultsBean.OnDateDefultBean> on_date_defult;
    private singerDetailResult.ResultsBean.IntroduceBean introduce;
    private singerDetailResult.ResultsBean.InfoBean info;
    private List<singerDetailResult.ResultsBean.ImgBean> img;
    /**
     * Performance entries; when empty, a verified user sees the hidden-price text, and otherwise
     * the first entry's type labels the price.
     */
    private List<singerDetailResult.ResultsBean.ShowBean> show;


    private int number = 0;
    /**
     * Loop condition of the thread started in initView; onDestroy sets it to false, and the thread
     * sees that after its current 3-second sleep.
     */
    private boolean isRunning = true;
    /**
     * Filled in initView in display order, seven items each, so index i in _data, _week and
     * _week_iv refers to the same day and matches index i of on_date_defult in setData.
     */
    private List<TextView> _data = new ArrayList<>();
    private List<TextView> _week = new ArrayList<>();
    private List<ImageView> _week_iv = new ArrayList<>();
    private TextView one,two,three,four,five,six,seven;
    private TextView week0,week1,week2,week3,week4,week5,week6;
    private ImageView week1_iv,week2_iv,week3_iv,week4_iv,week5_iv,week6_iv,week7_iv;
    /**
     * Two-digit day of the month from getdata at creation time, e.g. "07"; setData compares it as
     * a number with each schedule date to mark today.
     */
    private String currentDay;
    //////////用户是否有权限//////////
    //当前用户的所有歌手
    private List<String> singers = new ArrayList<>();
    //判断当前歌手是不是当前用户的签约歌手
    private Boolean isMySinger = false;
    //定义一个Handler 获取所有歌手 并且判断歌手
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message code 190 changes state: msg.obj must then be a BrokerageSingerRequest,
            // and singers is rebuilt from its uids, dropping entries from earlier replies. The
            // thread in initView posts code 2 to this handler every three seconds.
            if(msg.what==190){
                singers.clear();
                List<BrokerageSingerResult> request = ((BrokerageSingerRequest) msg.obj).getResults();
                for (int i = 0; i < request.size(); i++) {
                    String uid = request.get(i).getUid();
                    singers.add(uid);
                }
            }
        }
    };

    /**
     * Banner image URLs, rebuilt from img in initBanner; the banner's click listener indexes this
     * same list by the clicked position.
     */
    private List<String> networkImages = new ArrayList<>();

    /**
     * 分享
     * */

    private SHARE_MEDIA shareMedia;//记录是哪家分享平台
    private ShareAction mShareAction;//分享面板
    /**
     * Created in settingShared during onCreate and passed to ShareAction by the share button; it
     * shows success toasts per platform.
     */
    private UMShareListener shareListener;//友盟监听器
    private UMShareListener mShareListener;//设置监听器

    //已被预约、不可选的日期
    private List<String> unableToSelectDates = new ArrayList<>();
    /**
     * Price row; tapping it sets type to "order" and opens the booking popup directly, without the
     * login and verification checks in isVerify.
     */
    private LinearLayout main_star_price_Ll;//价格布局
    //动态设置价格弹出框的宽度
    private int screenWidth;

    /**
     * Fills the profile sections from info, introduce, configsBean, musicName and allTag, so it
     * may only run after setIntroduce has built those lists, which is why setIntroduce calls it
     * last. The type string picks the media block: "7" or "8" the singer block, "10" or "12" the
     * actor block, "11" or "13" the host block; any other value makes none of them visible here.
     */
    private void setView(){
        String type = info.getType();
        if(type.equals("7")||type.equals("8")){
            singer_item.setVisibility(View.VISIBLE);
            // The singer block always gets its video adapter, even for an empty list, while the
            // actor and host blocks below appear only when their lists have entries.
            hlva = new SingerHorizontalListViewAdapter(this,introduce.getVideo());
            LinearLayoutManager manager1 = new LinearLayoutManager(this);
            manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            singer_movie_lv.setLayoutManager(manager1);
            singer_movie_lv.setAdapter(hlva);

            // One music row per name, up to three; for example two names fill rows 1 and 2 and
            // leave row 3 as the layout defines it. onClick reads the music entry with the row's
            // index, so a row must only be visible when that entry exists.
            if(musicName.size() == 1){
                ll_music1.setVisibility(View.VISIBLE);
                tv_music1.setText(musicName.get(0));
            }else if(musicName.size() == 2){
                ll_music1.setVisibility(View.VISIBLE);
                tv_music1.setText(musicName.get(0));
                ll_music2.setVisibility(View.VISIBLE);
                tv_music2.setText(musicName.get(1));
            }else if(musicName.size() >= 3){
                ll_music1.setVisibility(View.VISIBLE);
                tv_music1.setText(musicName.get(0));
                ll_music2.setVisibility(View.VISIBLE);
                tv_music2.setText(musicName.get(1));
                ll_music3.setVisibility(View.VISIBLE);
                tv_music3.setText(musicName.get(2));
            }

        }else if(type.equals("10")||type.equals("12")){
            if(introduce.getMovie().size() > 0){
                actor_item.setVisibility(View.VISIBLE);
                /**
                 * 设置此代码就不会满页面的滑动回滚
                 */
                actor_movie_lv.setOverScrollMode(View.OVER_SCROLL_NEVER);
                hlva1 = new ActorHorizontalListViewAdapter(this,introduce.getMovie());
                LinearLayoutManager manager2 = new LinearLayoutManager(this);
                manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                actor_movie_lv.setLayoutManager(manager2);
                actor_movie_lv.setAdapter(hlva1);
            }
        }else if(type.equals("11")||type.equals("13")){
            if(introduce.getHost().size() > 0){
                host_item.setVisibility(View.VISIBLE);
                hlva2 = new HostHorizontalListViewAdapter(this,introduce.getHost());
                LinearLayoutManager manager2 = new LinearLayoutManager(this);
                manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                host_movie_lv.setLayoutManager(manager2);
                host_movie_lv.setAdapter(hlva2);
            }
        }

        // Tags are laid out by count: one tag hides views 2 and 3, two tags hide view 3, three
        // fill all of them, and an empty list hides all three. Only counts 1 to 3 are matched, so
        // a longer list leaves the views as they were.
        if(allTag.size()>0){
            if(allTag.size() == 1){
                tvTag1.setText(allTag.get(0));
                tvTag2.setVisibility(View.INVISIBLE);
                tvTag3.setVisibility(View.INVISIBLE);
            }
            if(allTag.size() == 2){
                tvTag1.setText(allTag.get(0));
                tvTag2.setVisibility(View.VISIBLE);
                tvTag2.setText(allTag.get(1));
                tvTag3.setVisibility(View.INVISIBLE);
            }
            if(allTag.size() == 3){
                tvTag1.setText(allTag.get(0));
                tvTag2.setVisibility(View.VISIBLE);
                tvTag2.setText(allTag.get(1));
                tvTag3.setVisibility(View.VISIBLE);
                tvTag3.setText(allTag.get(2));
            }
        }else{
            tvTag1.setVisibility(View.INVISIBLE);
            tvTag2.setVisibility(View.INVISIBLE);
            tvTag3.setVisibility(View.INVISIBLE);
        }

        tvName.setText(info.getName());
        tvNick.setText(info.getNick());
        // An empty company hides the verification badge and leaves the firm text unset; longer
        // names are cut to nine characters, so a 12-character name shows its first nine followed
        // by "...".
        if("".equals(info.getCompany())){
            iv_verify.setVisibility(View.INVISIBLE);
        }else{
            if(info.getCompany().length()>9){
                main_star_detail_brokerage_firm.setText(info.getCompany().substring(0, 9)+"...");
            }else{
                main_star_detail_brokerage_firm.setText(info.getCompany());
            }
        }
        tvIntroduction.setText(info.getIntroduction());
        ImageLoader.getInstance().displayImage(info.getImg(),ivImg);
        Log.d("test","随行人数  setView: "+info.getAccompanying());

        int accompanying_num;
        int singer_num;
        int undete_num;
        // Each headcount counts as 0 when it is "" or null; "".equals runs first, so a null
        // reaches the explicit null test without failing. Any other text goes through
        // Integer.parseInt, which throws NumberFormatException for non-numeric values.
        if("".equals(configsBean.getNumber().getAccompanying_num()) || (configsBean.getNumber().getAccompanying_num() == null)){
            accompanying_num = 0;
        }else {
            accompanying_num = Integer.parseInt(configsBean.getNumber().getAccompanying_num());
        }

        if("".equals(configsBean.getNumber().getSinger_num()) || (configsBean.getNumber().getSinger_num() == null)){
            singer_num = 0;
        }else {
            singer_num = Integer.parseInt(configsBean.getNumber().getSinger_num());
        }

        if("".equals(configsBean.getNumber().getUndete_num()) || (configsBean.getNumber().getUndete_num() == null)){
            undete_num = 0;
        }else {
            undete_num = Integer.parseInt(configsBean.getNumber().getUndete_num());
        }

        // When all three counts are 0 the row shows "暂无"; otherwise all three are listed, so 1
        // performer, 3 companions and 0 undecided give "明星1+随行3+待定0".
        if(accompanying_num==0&&singer_num==0&&undete_num==0){
            main_star_detail_travel_number.setText("暂无");
        }else{
            main_star_detail_travel_number.setText("明星"+singer_num+"+随行"+accompanying_num+"+待定"+undete_num);
        }


        // Only the first two travel ways are displayed: none shows "暂无", one hides the second
        // text, and two or more fill both texts with each way's tool_seat_num.
        if (configsBean.getWay().size()>0){
            if(configsBean.getWay().size()==1){
                main_star_detail_travel_first.setText(configsBean.getWay().get(0).getTool_seat_num());
                main_star_detail_travel_second.setVisibility(View.GONE);
            }else{
                Log.d("test", "setView:configsBean.getWay().get(0).toString()= "+configsBean.getWay().get(0).toString());
                main_star_detail_travel_first.setText(configsBean.getWay().get(0).getTool_seat_num());
                main_star_detail_travel_second.setText(configsBean.getWay().get(1).getTool_seat_num());
            }
        }else{
            main_star_detail_travel_first.setText("暂无");
            main_star_detail_travel_second.setVisibility(View.GONE);
        }


        // The car row shows "暂无" if the car, number or time field is empty; time is checked but
        // never displayed, so a car "商务车" with number "2" shows "商务车-数量2".
        if(configsBean.getCar().getCar().equals("")||configsBean.getCar().getNumber().equals("")||configsBean.getCar().getTime().equals("")){
            main_star_detail_use_car.setText("暂无");
        }else{
            main_star_detail_use_car.setText(configsBean.getCar().getCar()+"-数量"+configsBean.getCar().getNumber());
        }
    }
    //评价列表
    private ListView listView;
    /**
     * Adapter over the request list below; it is created in onCreate after initData has been
     * called, and postData, which uses it, is only reached from initData's success callback.
     */
    PingjiaListAdapter pingjiaListAdapter;
    //评论数据
    List<CommentBean.ResultsBean.DataBean> request = new ArrayList<>();
    /**
     * Performer uid copied from the profile reply; the comment requests and the "findall" link to
     * PingJiaActivity both send it, so they send "" until the profile has loaded.
     */
    String singerid = "";
    //判断是否收藏该明星
    public boolean COLLECTED = false;
    /**
     * linearLayout is the floating bubble toggled by the timer handler; linearLayout2 is a second
     * bubble the scroll listener shows only while the top bar is fully opaque.
     */
    LinearLayout linearLayout,linearLayout2;//弹窗背景
    private TextView tvPingDan,tvPingDan2;//平单文字
    private CircleImageView CimaePingDan,CimaePingDan2;//弹窗头像
    /**
     * Floating message entries from getPingDan; the timer handler cycles through them and does
     * nothing while the list is empty.
     */
    private List<PingDanBean.ResultsBean.DataBean> resout = new ArrayList<>();

    private FireStarDialogTwo callDialog;
    /**
     * Names the launching screen; null when the extra is absent, in which case showPopupwindow
     * passes "" to the popup instead.
     */
    private String fromType;
    /**
     * Steps run in a fixed order: the loading dialog goes up first, the intent and stored uid are
     * read before any request uses them, and initView binds every view before initData starts
     * requests whose callbacks write to those views. The scroll view and bottom bar stay hidden,
     * and the top bar stays white, until the profile request succeeds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_star_detail);
        EventBusUtils.register(this);
        currentDay = getdata();
        dialog = new LoadingDialogNoButton(this, R.layout.view_tips_loading2);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();




        // GetSharedPreferences has to precede getArtistsBrokerageCompany, because that request
        // sends uid, which is still null before it is read.
        GetIntent();
        GetSharedPreferences();
        getArtistsBrokerageCompany();
        initView();
        //加载完成前背景为白色
        topbar.setBackgroundColor(Color.WHITE);
        //scrollView
        scrollView.setVisibility(View.GONE);
        //底部按钮栏 数据加载完成前隐藏
        main_star_detail_bottom.setVisibility(View.GONE);
        initData();
        // settingShared must run before any share tap, since the share branch passes
        // shareListener, which is only created there.
        settingShared();
        //点击事件
        findViewById(R.id.findall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainStarDetailActivity.this, PingJiaActivity.class);
                intent.putExtra("uid",singerid);
                startActivity(intent);
            }
        });
        //评价列表
        listView = (ListView) findViewById(R.id.listview);
        pingjiaListAdapter = new PingjiaListAdapter(request,this);
        listView.setAdapter(pingjiaListAdapter);

        //弹窗布局
        tvPingDan = (TextView) findViewById(R.id.tv_pingdan);
        tvPingDan2 = (TextView) findViewById(R.id.tv_pingdan2);
        CimaePingDan = (CircleImageView) findViewById(R.id.image_head);
        CimaePingDan2 = (CircleImageView) findViewById(R.id.image_head2);
        linearLayout = (LinearLayout) findViewById(R.id.ll_tanchuang);
        linearLayout2 = (LinearLayout) findViewById(R.id.ll_tanchuang2);
        // The floating messages are fetched once per creation; the timer set up in onResume starts
        // showing them as soon as the list is non-empty.
        getPingDan();

    }

    /**
     * Recreated on every onResume and cancelled in onPause, because a cancelled java.util.Timer
     * cannot accept new tasks.
     */
    Timer timer ;
    TimerTask timerTask;

    /**
     * Schedules message 1 for the handlers handler, first after 6000 ms and then every 5000 ms, so
     * the floating message changes every five seconds while the page is in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                // The TimerTask runs on the timer's own thread, so it only posts a message and
                // leaves all view work to the handler created with this activity.
                handlers.sendMessage(msg);
            }
        };
        timer.schedule(timerTask, 6000, 5000);
    }
    /**
     * Stops the timer before the page leaves the foreground; cancel and purge drop the scheduled
     * task, and the field is nulled so the next onResume builds a fresh Timer.
     */
    @Override
    public void onPause() {
        timer.cancel();
        timer.purge();
        timerTask.cancel();
        timer = null;
        super.onPause();
    }

    /**
     * For message 1 it takes entry i from resout, wrapping to 0 at the end, shows its image and
     * text in both bubbles, flips isShowTanch and shows linearLayout only when the flag is now
     * true. With three entries, i runs 0, 1, 2, 0, and the bubble is visible on every second tick.
     */
    Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //还没有弹窗数据
                    if (resout.isEmpty()) {
                        break;
                    }
                    if(isShowTanch){
                        linearLayout.setVisibility(View.VISIBLE);
                    }else{
                        linearLayout.setVisibility(View.GONE);
                    }
                    // The wrap check runs before the read, so an index left over from a longer
                    // earlier list cannot run past a shorter new one.
                    if (i>=resout.size()){
                        i=0;
                    }

                    GlideUtils.loadImageViewDiskCache(MainStarDetailActivity.this, resout.get(i).getUrl(), CimaePingDan2, R.drawable.hugh, R.drawable.hugh);
                    tvPingDan2.setText(resout.get(i).getContent());
                    isShowTanch = !isShowTanch;
                    if(isShowTanch){
                        linearLayout.setVisibility(View.VISIBLE);
                    }else{
                        linearLayout.setVisibility(View.GONE);
                    }
                    GlideUtils.loadImageViewDiskCache(MainStarDetailActivity.this, resout.get(i).getUrl(), CimaePingDan, R.drawable.hugh, R.drawable.hugh);
                    tvPingDan.setText(resout.get(i).getContent());
                    // i is the field declared beside rand; it keeps its value across ticks, is
                    // advanced only here and is reset only by the wrap check above.
                    i = i+1;
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Fetches the floating messages without parameters; on success resout is replaced only when
     * the data array is present, so a reply without data keeps the previous entries. A failure
     * only shows a toast.
     */
    private void getPingDan() {
        Map<String,Object> map = new HashMap<>();
        OkhttpUtils.getInstance().doGet("http://review.example/CService/paged_list", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                NewToast.makeText(MainStarDetailActivity.this, "提交失败，请检查网络！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("", "requestSuccess---: " + result);
                Gson gson = new Gson();
                PingDanBean bean = gson.fromJson(result, PingDanBean.class);
                if (bean.getResults().getData() != null){
                    resout = bean.getResults().getData();
                }
            }
        });
    }


    /**
         * 请求评论接口
         */
        public void postData() {
            // Clears the comment list, then sends three requests with the same uid and the tags
            // "htk", "yt" and "zj"; each reply is appended to request, so the list ends up holding
            // all three groups in the order the replies arrive, not the order sent. Calling it
            // again starts from an empty list.
            request.clear();
            pingjiaListAdapter.setview(false);
            Map<String, Object> map = new HashMap<>();
            map.put("uid", singerid);
            map.put("tags","htk");
            // The three callbacks are independent: a failed request shows a toast and adds
            // nothing, while the others still append.
            OkhttpUtils.getInstance().doGet("http://review.example/comment/paged_list", map, new OkhttpUtils.DataCallBack() {
                @Override
                public void requestFailure(Request request, IOException e) {
                    NewToast.makeText(MainStarDetailActivity.this, "提交失败，请检查网络！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void requestSuccess(String result) throws Exception {
                    Log.i("requestSuccess", "requestSuccess---paged_list: " + result);
                    Gson gson = new Gson();
                    CommentBean bean = gson.fromJson(result, CommentBean.class);
                    request.addAll(bean.getResults().getData());
                    pingjiaListAdapter.setview(false);
                }
            });

            Map<String, Object> map1 = new HashMap<>();
            map1.put("uid", singerid);
            map1.put("tags","yt");
            OkhttpUtils.getInstance().doGet("http://review.example/comment/paged_list", map1, new OkhttpUtils.DataCallBack() {
                @Override
                public void requestFailure(Request request, IOException e) {
                    NewToast.makeText(MainStarDetailActivity.this, "提交失败，请检查网络！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void requestSuccess(String result) throws Exception {
                    Log.i("", "requestSuccess---: " + result);
                    Gson gson = new Gson();
                    CommentBean bean = gson.fromJson(result, CommentBean.class);
                    request.addAll(bean.getResults().getData());
                    pingjiaListAdapter.setview(false);
                }
            });
            Map<String, Object> map2 = new HashMap<>();
            map2.put("uid", singerid);
            map2.put("tags","zj");
            OkhttpUtils.getInstance().doGet("http://review.example/comment/paged_list", map2, new OkhttpUtils.DataCallBack() {
                @Override
                public void requestFailure(Request request, IOException e) {
                    NewToast.makeText(MainStarDetailActivity.this, "提交失败，请检查网络！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void requestSuccess(String result) throws Exception {
                    Log.i("", "requestSuccess---: " + result);
                    Gson gson = new Gson();
                    CommentBean bean = gson.fromJson(result, CommentBean.class);
                    request.addAll(bean.getResults().getData());
                    pingjiaListAdapter.setview(false);
                }
            });
        }

    //获取当前登录用户信息
    private void GetSharedPreferences() {
        // Reads the logged-in uid; getVerify runs only when one exists, so a logged-out user keeps
        // verifyIng null, and isVerify sends them to login before it ever checks that value.
        SharedPreferences sp = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        uid = sp.getString("uid","");
        Log.d("test", "GetSharedPreferences: uid= "+uid);
        if(!uid.equals("")){
            getVerify(uid);
        }
    }

    private void GetIntent() {
        Intent intent = getIntent();
        // fromType is later passed to the booking popup; if the "id" extra is missing, id is null
        // and is sent as it is.
        id = intent.getStringExtra("id");
        //此处是获取从哪个activity跳转过来
        fromType = intent.getStringExtra("fromType");
        Log.e("------",uid+ "---------------"+id);
    }

    //用户认证状态
    private String verify;
    /**
     * verify is read from the "verify" key of SharePreferenceUtils and only controls whether the
     * price is shown; verifyIng comes from the server in getVerify and drives the booking checks
     * in isVerify, where "0" leads to the certification prompt and "2" to the review notice.
     */
    private String verifyIng;
    /**
     * Asks the user-info endpoint for the user's verification status and stores it in verifyIng;
     * failures are ignored and keep the previous value. onStart calls it again, so the status is
     * refreshed each time the page becomes visible.
     */
    private void getVerify(String uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        OkhttpUtils.getInstance().doGet("http://api.example/User/info", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestSuccess(String result)  throws Exception{
                Gson gson = new Gson();
                UserInfoRequest userInfoRequest = gson.fromJson(result, UserInfoRequest.class);
                UserInfoResult request = userInfoRequest.getResults();
                verifyIng = request.getVerify();
            }
            @Override
            public void requestFailure(Request request, IOException e) {
            }
        });
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // Sends the performer uid, the viewer's uid ("" when logged out) and is_test=1 to the
        // profile endpoint; everything else on the page waits for this reply.
        Map<String,Object> map = new HashMap<>();
        map.put("uid",id);//明星的uid
        map.put("login_uid",uid);
        map.put("is_test",1);
        OkhttpUtils.getInstance().doGet("http://api.example/User/singer_index_home", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                //加载关闭
                dialog.dismiss();
                disconnect.setVisibility(View.VISIBLE);
                NewToast.makeText(MainStarDetailActivity.this,"网络断开连接！",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("---",result);
                // The top bar turns transparent so the scroll listener can fade it in over the
                // banner; the views hidden in onCreate are revealed before the reply is parsed.
                topbar.setBackgroundColor(Color.TRANSPARENT);
                //scrollView
                scrollView.setVisibility(View.VISIBLE);
                //数据加载完成 显示底部按钮栏
                main_star_detail_bottom.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                singerDetailResult result1 = gson.fromJson(result,singerDetailResult.class);
                //加载关闭
                dialog.dismiss();

                configsBean = result1.getResults().getConfigs();
                on_date_defult = result1.getResults().getOn_date_defult();
                introduce = result1.getResults().getIntroduce();
                info = result1.getResults().getInfo();
                img = result1.getResults().getImg();
                show = result1.getResults().getShow();
                shares = result1.getResults().getSharesBean();

                singerid=result1.getResults().getInfo().getUid();
                // singers may arrive before or after this reply: it is checked here once the
                // profile is known, and getArtistsBrokerageCompany checks again if its own reply
                // comes later, so either order sets isMySinger.
                isMySinger = singers.contains(info.getUid());
                //是否有参加此明星的活动： 有显示
                if(shares.size()<1){
                    //没有参加活动
                    ll_attend.setVisibility(View.GONE);
                }else{
                    ll_attend.setVisibility(View.VISIBLE);
                    //开始设置适配器
                    //计算参加活动的总人数
                    int total = 0;
                    for(int i=0;i<shares.size();i++){
                        int temp = shares.get(i).getJoin_num();
                        total +=temp;
                    }
                    tv_join_num.setText(total+"");
                    attendListAdapter = new Main_Singer_AttendListAdapter(MainStarDetailActivity.this,shares);
                    lv_allList.setAdapter(attendListAdapter);
                }
                //认证状态
                verify = SharePreferenceUtils.getString(getApplication(), "verify", "");
                // With a stored verify of "1", the price is shown only when there is at least one
                // show entry and a non-empty price, labelled with the first show's type; otherwise
                // the hidden-price text appears. Any other value shows the unverified note and
                // hides the price row.
                if(verify.equals("1")){//已经验证
                    no_verify.setVisibility(View.GONE);
                    if (show.size() == 0 || "".equals(info.getPrice())) {

                        travel_price.setVisibility(View.GONE);
                        hide_price.setVisibility(View.VISIBLE);
                    }else{
                        //显示价格
                        travel_price.setVisibility(View.VISIBLE);
                        hide_price.setVisibility(View.GONE);

                        tvPrice.setText(info.getPrice());
                        travel_type.setText(show.get(0).getType());
                    }
                }else{
                    no_verify.setVisibility(View.VISIBLE);
                    travel_price.setVisibility(View.GONE);
                }

                // Heat values of 10000 or more are shown in units of 万 with one decimal digit,
                // truncated and not rounded: "123456" gives 12 and 123 % 10 = 3, so "12.3万";
                // "100999" gives 10 and 0, so "10万". Smaller values are shown as received.
                if(Integer.parseInt(info.getFire_num())>=10000){
                    int i = Integer.parseInt(info.getFire_num())/10000;
                    int ii = (Integer.parseInt(info.getFire_num())/1000)%10;
                    if (ii == 0){
                        tv_fire.setText(i+"万");
                    }else{
                        tv_fire.setText(i+"."+ii+"万");
                    }

                }else{
                    tv_fire.setText(info.getFire_num());
                }

                // Order matters: setIntroduce ends in setView, which needs info and configsBean
                // set above, and postData needs singerid, also set above.
                initBanner();
                setCollection();
                setIntroduce();
                setData();
                postData();
            }
        });

        Map<String,Object> map1 = new HashMap<>();
        map1.put("uid",id);
        // A second, independent request for dates already booked; unableToSelectDates is rebuilt
        // from each reply and later handed to the calendar, and a failure keeps the previous
        // dates.
        OkhttpUtils.getInstance().doGet("http://api.example/OrderDate/get_order_date", map1, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Gson gson1 = new Gson();
                OrderDateRequest orderDateRequest = gson1.fromJson(result,OrderDateRequest.class);
                List<OrderDateResult> result1 = orderDateRequest.getResults();
                unableToSelectDates.clear();
                for(int i=0;i<result1.size();i++){
                    String date = result1.get(i).getDate();
                    unableToSelectDates.add(date);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * Only the value "T" marks the performer as collected and switches the icon; null or any other
     * value leaves COLLECTED and the icon unchanged.
     */
    private void setCollection() {
        if(info.getCollection() != null ){
            if ( info.getCollection().equals("T")){
                COLLECTED = true;
                bottom_detail_favorite.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.master_keep1));
            }
        }
    }

    /**
     * Rebuilds the music names, video thumbnails and tag names from the profile reply into fresh
     * lists, so a reload never appends to old ones. A null style list just gives no tags, while
     * the music and video lists must be non-null.
     */
    private void setIntroduce() {
        baike = introduce.getBaike_url();
        musicName = new ArrayList<>();
        videoImg = new ArrayList<>();
        allTag = new ArrayList<>();
        for(singerDetailResult.ResultsBean.IntroduceBean.MusicBean singerMusic : introduce.getMusic()){
            musicName.add(singerMusic.getName());
        }
        for(singerDetailResult.ResultsBean.IntroduceBean.VideoBean singerVideo : introduce.getVideo()){
            videoImg.add(singerVideo.getImg());
        }

        if(info.getStyle() != null ){
            for(singerDetailResult.ResultsBean.InfoBean.StyleBean singer : info.getStyle()){
                allTag.add(singer.getName());
            }
        }
        setView();
    }

    //时间
    private void setData() {
        // Fills the seven day cells from on_date_defult: status "T" sets the unable icon, "F" the
        // able icon, and any other value leaves the icon as it is; today is then always forced to
        // the unable icon.
        for (int i = 0;i<7;i++){
            _data.get(i).setText(on_date_defult.get(i).getDate());
            Log.d("test", "日期："+on_date_defult.get(i).getDate());
            _week.get(i).setText(on_date_defult.get(i).getWeek());
            if(on_date_defult.get(i).getStatus().equals("T")){
                _week_iv.get(i).setImageResource(R.drawable.unable);
            }else if(on_date_defult.get(i).getStatus().equals("F")){
                _week_iv.get(i).setImageResource(R.drawable.able);
            }
            //设置当天
            if(Integer.parseInt(currentDay) == Integer.parseInt(on_date_defult.get(i).getDate())){
                _week_iv.get(i).setImageResource(R.drawable.unable);
            }
        }
    }

    //查找ID 初始化布局
    private void initView() {
        //参加人数
        tv_join_num = (TextView) findViewById(R.id.tv_join_num);
        // Binds every view and click listener; it must finish before initData's callbacks run,
        // since they write to these fields, and views not registered here never reach onClick.
        ll_attend = (LinearLayout) findViewById(R.id.ll_attend);
        main_star_detail_attend_ll = (LinearLayout) findViewById(R.id.main_star_detail_attend_ll);
        main_star_detail_attend_ll.setOnClickListener(this);
        //点击全部参加
        ll_all_attend = (LinearLayout) findViewById(R.id.ll_all_attend);
        ll_all_attend.setOnClickListener(this);
        lv_allList = (MyListView) findViewById(R.id.lv_allList);
        //影视资料
        singer_item = findViewById(R.id.singer_item);
        actor_item = findViewById(R.id.actor_item);
        host_item = findViewById(R.id.host_item);
        //热度
        tv_fire = (TextView) findViewById(R.id.tv_fire);
        //歌手影视
        singer_movie_lv = (MyRecyclerView) findViewById(R.id.singer_movie_lv);

        singer_movie_lv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //演员影视资料
        actor_movie_lv = (MyRecyclerView) findViewById(R.id.actor_movie_lv);

        actor_movie_lv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //主持人影视资料
        host_movie_lv = (MyRecyclerView) findViewById(R.id.host_movie_lv);

        host_movie_lv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //名歌，推荐近期热门歌曲
        ll_music1 = (LinearLayout) findViewById(R.id.ll_music1);
        ll_music2 = (LinearLayout) findViewById(R.id.ll_music2);
        ll_music3 = (LinearLayout) findViewById(R.id.ll_music3);
        tv_music1 = (TextView) findViewById(R.id.tv_music1);
        tv_music2 = (TextView) findViewById(R.id.tv_music2);
        tv_music3 = (TextView) findViewById(R.id.tv_music3);
        ll_music1.setOnClickListener(this);
        ll_music2.setOnClickListener(this);
        ll_music3.setOnClickListener(this);
        //背景
        tv_background = (TextView) findViewById(R.id.tv_background);
        //网络断连的ImageView
        disconnect = (ImageView) findViewById(R.id.disconnect);
        //底部按钮栏
        main_star_detail_bottom = findViewById(R.id.main_star_detail_bottom);
        //一周的具体哪天
        one = (TextView) findViewById(R.id.one);
        two = (TextView) findViewById(R.id.two);
        three = (TextView) findViewById(R.id.three);
        four = (TextView) findViewById(R.id.four);
        five = (TextView) findViewById(R.id.five);
        six = (TextView) findViewById(R.id.six);
        seven = (TextView) findViewById(R.id.seven);
        // Date cells, weekday labels and status icons are added in display order so that the same
        // index in _data, _week and _week_iv always refers to the same day.
        _data.add(one);
        _data.add(two);
        _data.add(three);
        _data.add(four);
        _data.add(five);
        _data.add(six);
        _data.add(seven);
        //星期
        week0 = (TextView) findViewById(R.id.week0);
        week1 = (TextView) findViewById(R.id.week1);
        week2 = (TextView) findViewById(R.id.week2);
        week3 = (TextView) findViewById(R.id.week3);
        week4 = (TextView) findViewById(R.id.week4);
        week5 = (TextView) findViewById(R.id.week5);
        week6 = (TextView) findViewById(R.id.week6);
        _week.add(week0);
        _week.add(week1);
        _week.add(week2);
        _week.add(week3);
        _week.add(week4);
        _week.add(week5);
        _week.add(week6);
        //档期状态图标
        week1_iv = (ImageView) findViewById(R.id.week1_iv);
        week2_iv = (ImageView) findViewById(R.id.week2_iv);
        week3_iv = (ImageView) findViewById(R.id.week3_iv);
        week4_iv = (ImageView) findViewById(R.id.week4_iv);
        week5_iv = (ImageView) findViewById(R.id.week5_iv);
        week6_iv = (ImageView) findViewById(R.id.week6_iv);
        week7_iv = (ImageView) findViewById(R.id.week7_iv);
        _week_iv.add(week1_iv);
        _week_iv.add(week2_iv);
        _week_iv.add(week3_iv);
        _week_iv.add(week4_iv);
        _week_iv.add(week5_iv);
        _week_iv.add(week6_iv);
        _week_iv.add(week7_iv);
        topbar = (RelativeLayout) findViewById(R.id.activity_main_star_detail_top);
        topbarName = (TextView) findViewById(R.id.topbat_singer_name);
        scrollView = (MyScrollview) findViewById(R.id.activity_main_star_detail_scrollView);
        // mConvenientBanner is only assigned in initBanner after the profile loads; the scroll
        // view stays hidden until then, so this listener does not run before the banner exists.
        scrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollview scrollView, int x, int y, int oldx, int oldy) {
                /**
                 * 当滑动到什么时候开始变色  计算方式 banner的高度 - 导航条的高度
                 */
                int scrollY = mConvenientBanner.getHeight()-topbar.getHeight();
                if (y>=scrollY){
                    topbar.setBackgroundColor(getResources().getColor(R.color.white));
                    topbarName.setVisibility(View.GONE);
                    linearLayout2.setVisibility(View.VISIBLE);
                    topbarName.setText(info.getName());
                }else{
                    topbar.setBackgroundColor(Color.argb((255*y)/scrollY,0xff,0xff,0xff));
                    topbarName.setTextColor(Color.argb((255*y)/scrollY,0xff,0xff,0xff));

                    topbarName.setText(info.getName());
                    topbarName.setVisibility(View.GONE);
                    linearLayout2.setVisibility(View.GONE);

                }
            }
        });

        //明星活动
        activityLog = (LinearLayout) findViewById(R.id.main_star_detail_singer_activity);
        activityLog.setOnClickListener(this);

        main_star_detail_singer_summary = (LinearLayout) findViewById(R.id.main_star_detail_singer_summary);
        main_star_detail_singer_summary.setOnClickListener(this);

        main_star_detail_singer_music = (LinearLayout) findViewById(R.id.main_star_detail_singer_music);
        main_star_detail_singer_music.setOnClickListener(this);

        //视频
        main_star_detail_video = (LinearLayout) findViewById(R.id.main_star_detail_video);
        main_star_detail_video.setOnClickListener(this);
        //演员影视所有集合
        main_actor_detail_movie = (LinearLayout) findViewById(R.id.main_actor_detail_movie);
        main_actor_detail_movie.setOnClickListener(this);
        //主持人影视所有集合
        main_host_detail_movie = (LinearLayout) findViewById(R.id.main_host_detail_movie);
        main_host_detail_movie.setOnClickListener(this);
        /**
         * 明星的价格弹出布局
         */
        main_star_price_Ll = (LinearLayout) findViewById(R.id.main_star_price_Ll);
        main_star_price_Ll.setOnClickListener(this);
        /**
         * 明星日历的更多
         */
        LinearLayout main_star_detail_more = (LinearLayout) findViewById(R.id.main_star_detail_more);
        main_star_detail_more.setOnClickListener(this);
        //预约按钮
        main_star_detail_btn_ll = (LinearLayout) findViewById(R.id.main_star_detail_btn_ll);
        main_star_detail_btn_ll.setOnClickListener(this);
        //出行
        main_detail_all_configs = (LinearLayout) findViewById(R.id.main_detail_all_configs);
        main_detail_all_configs.setOnClickListener(this);

        LinearLayout bottom_detail_call = (LinearLayout) findViewById(R.id.bottom_detail_call);
        bottom_detail_call.setOnClickListener(this);

        bottom_detail_favorite = (ImageView) findViewById(R.id.bottom_detail_favorite);
        bottom_detail_favorite1 = (LinearLayout) findViewById(R.id.bottom_detail_favorite1);
        bottom_detail_favorite1.setOnClickListener(this);
        ImageView bottom_detail_share = (ImageView) findViewById(R.id.bottom_detail_share);
        bottom_detail_share.setOnClickListener(this);

        tvName = (TextView) findViewById(R.id.main_star_detail_title);
        tvNick = (TextView) findViewById(R.id.main_star_detail_title_2);
        ivImg = (CircleImageView) findViewById(R.id.main_star_detail_CircleImage);
        ivImg.setOnClickListener(this);
        //实际的明星价格
        tvPrice = (TextView) findViewById(R.id.main_star_detail_price);
        //该用户明星没有验证
        no_verify = (TextView) findViewById(R.id.no_verify);
        //不显示的
        singer_price = (LinearLayout) findViewById(R.id.singer_price);

        main_star_detail_brokerage_firm = (TextView) findViewById(R.id.main_star_detail_brokerage_firm);
        iv_verify = (ImageView) findViewById(R.id.iv_verify);

        bottom_detail_report = (LinearLayout) findViewById(R.id.bottom_detail_report);
        bottom_detail_report.setOnClickListener(this);

        //出行
        main_star_detail_travel_first = (TextView) findViewById(R.id.main_star_detail_travel_first);
        main_star_detail_travel_second = (TextView) findViewById(R.id.main_star_detail_travel_second);
        main_star_detail_use_car = (TextView) findViewById(R.id.main_star_detail_use_car);


        tvIntroduction = (TextView) findViewById(R.id.singer_introduction);

        tvTag1 = (TextView) findViewById(R.id.main_star_detail_tag_1);
        tvTag2 = (TextView) findViewById(R.id.main_star_detail_tag_2);
        tvTag3 = (TextView) findViewById(R.id.main_star_detail_tag_3);

        mainStarBack = (LinearLayout) findViewById(R.id.main_star_back);

        main_star_detail_travel_number = (TextView) findViewById(R.id.main_star_detail_travel_number);

        ////////////随行详情///////////
        travel_price = (LinearLayout) findViewById(R.id.travel_price);
        travel_type = (TextView) findViewById(R.id.travel_type);

        //不显示价格
        hide_price = (TextView) findViewById(R.id.hide_price);

        mainStarBack.setOnClickListener(this);
        // Background thread that posts message 2 to handler every three seconds until onDestroy
        // sets isRunning to false.
        new Thread() {
            @Override
            public void run() {
                while (isRunning) {
                    SystemClock.sleep(3000);
                    handler.sendEmptyMessage(2);
                }
            }
        }.start();
    }

    Random rand = new Random();
    /**
     * Position in resout of the next floating message, kept across timer ticks by the handlers
     * handler; the loop in initBanner declares its own i, which hides this field there.
     */
    int i = 0;
    /**
     * Rebuilds the URL list from img and hands it to the banner, which creates a
     * NetworkImageHolderView for each page. With more than one image the pages turn every 3000 ms
     * and get centered indicator dots; with exactly one, the turn interval is reset to 30000 ms
     * instead.
     */
    private void initBanner() {
        networkImages.clear();
        for (int i = 0; i < img.size(); i++) {
            String imgBan = img.get(i).getUrl();
            networkImages.add(imgBan);
        }


        mConvenientBanner = (ConvenientBanner) findViewById(R.id.main_star_detail_convenientBanner);
        mConvenientBanner.startTurning(3000);
        mConvenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {

                        return new NetworkImageHolderView();
                    }
                }, networkImages);
        if (networkImages.size() > 1) {
            mConvenientBanner.setPageIndicator(new int[]{R.mipmap.point1, R.mipmap.point0});
            mConvenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        }
        if (networkImages.size() == 1) {
            mConvenientBanner.stopTurning();
            mConvenientBanner.startTurning(30000);
        }
        // Tapping a page opens BigImgActivity with that page's URL in the "activity" extra.
        mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(MainStarDetailActivity.this, BigImgActivity.class);
                intent.putExtra("activity", networkImages.get(position));
                startActivity(intent);
            }
        });


    }

    /**
     * Dims or restores the whole window by setting its alpha between 0.0 and 1.0; showPopupwindow
     * uses 0.2 while the popup is open, and its dismiss listener sets 1 again.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Dispatch by view id. Most branches only start another screen; the booking, favorite and
     * report branches first require a logged-in uid, and branches reading introduce, info,
     * configsBean or show assume the profile has loaded.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_star_detail_more:
                Intent intent = new Intent(this, CalendarActivity2.class);
                // The calendar gets the booked dates gathered by initData's second request, passed
                // as Serializable, along with type 1.
                intent.putExtra("data", (Serializable) unableToSelectDates);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.main_star_detail_singer_activity:
                Intent intent1 = new Intent(this, MainStarScheduleActivity.class);
                intent1.putExtra("singerUid",id);
                startActivity(intent1);
                break;
            // Each music row opens the song at the same index of introduce.getMusic(), and setView
            // only shows a row when that index exists.
            case R.id.ll_music1:
                Intent intent_music1 = new Intent(this,WebWiewActivity.class);
                intent_music1.putExtra("url", introduce.getMusic().get(0).getUrl());
                intent_music1.putExtra("titleName", introduce.getMusic().get(0).getName());
                startActivity(intent_music1);
                break;
            case R.id.ll_music2:
                Intent intent_music2 = new Intent(this,WebWiewActivity.class);
                intent_music2.putExtra("url", introduce.getMusic().get(1).getUrl());
                intent_music2.putExtra("titleName", introduce.getMusic().get(1).getName());
                startActivity(intent_music2);
                break;
            case R.id.ll_music3:
                Intent intent_music3 = new Intent(this,WebWiewActivity.class);
                intent_music3.putExtra("url", introduce.getMusic().get(2).getUrl());
                intent_music3.putExtra("titleName", introduce.getMusic().get(2).getName());
                startActivity(intent_music3);
                break;

            case R.id.main_star_detail_singer_music:
                Intent intent_music = new Intent(this,SingerAllMusicActivity.class);
                intent_music.putExtra("singerUid",id);
                startActivity(intent_music);
                break;
            case R.id.main_star_detail_video:
                Intent intent3 = new Intent(this, SingerAllVideoActivity.class);
                // The full video, movie and host lists are handed over as Serializable extras.
                intent3.putExtra("video", (Serializable) introduce.getVideo());
                startActivity(intent3);
                break;
            case R.id.main_actor_detail_movie:
                Intent intent4 = new Intent(this, ActorAllVideoActivity.class);
                intent4.putExtra("movie",(Serializable) introduce.getMovie());
                startActivity(intent4);
                break;
            case R.id.main_host_detail_movie:
                Intent intent8 = new Intent(this,HostAllVideoActivity.class);
                intent8.putExtra("movie",(Serializable) introduce.getHost());
                startActivity(intent8);
                break;
            case R.id.main_star_back:
                finish();
                break;
            case R.id.main_star_detail_attend_ll:
                // Both the attend row and the book button store the popup mode in type before the
                // checks in isVerify, which may open the popup in that mode.
                type = "attend";
                isVerify();
                break;
            case R.id.main_star_detail_btn_ll://预约
                type = "order";
                isVerify();
                break;
            case R.id.main_star_detail_CircleImage:
                Intent bigIntent = new Intent(this, BigImgActivity.class);
                bigIntent.putExtra("activity", info.getImg());
                startActivity(bigIntent);
                break;
            case R.id.main_detail_all_configs:
                Intent all_configs = new Intent(this ,TravelAllConfigActivity.class);
                all_configs.putExtra("allConfigs",configsBean);
                startActivity(all_configs);
                break;
            case R.id.bottom_detail_call:
                Intent kenIntent = new Intent(this,CustomerServiceActivity.class);
                // show is copied into the static show2 before the screen starts, replacing
                // whatever an earlier detail page left there.
                show2.clear();
                show2.addAll(show);
                startActivity(kenIntent);
                break;

             case R.id.bottom_detail_favorite1:
                 //如果没有登录的话 请跳转至登录页面
                 SharedPreferences mySharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
                 String userId = mySharedPreferences.getString("uid", "");
                 // Without a stored uid the user goes to login and nothing changes. Otherwise
                 // state, icon and event flip at once, and the server call runs afterwards; its
                 // outcome only shows a toast.
                 if ("".equals(userId)) {
                     Intent intentweb = new Intent(this, LoginActivity.class);
                     intentweb.putExtra("message", MAINSTARDETAIL);
                     startActivity(intentweb);
                     return;
                 }
                 if(!COLLECTED){
                     COLLECTED = true;
                     addCollection();
                     bottom_detail_favorite.setImageResource(R.mipmap.master_keep1);
                     EventBusUtils.post(UPDATE_SINGER_COLLECTION);

                 }
                 else{
                     COLLECTED = false;
                     deleteCollection();
                     bottom_detail_favorite.setImageResource(R.mipmap.master_keep2);
                     EventBusUtils.post(UPDATE_SINGER_COLLECTION);
                 }
                break;

            case R.id.bottom_detail_report:
                //举报明星
                //点击举报的时候  需要检测是否已经登录  如果没有登录，请登录之后再进行举报。

                SharedPreferences sharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
                String loginUid = sharedPreferences.getString("uid", "");
                // Reporting also needs a login; the report page receives the viewer's uid and the
                // performer id as query parameters.
                if ("".equals(loginUid)) {
                    Intent I = new Intent(this, LoginActivity.class);
                    I.putExtra("message",MAINSTARDETAIL );
                    startActivity(I);
                    return;
                }

                Intent i = new Intent(this,WebWiewActivity1.class);

                String url = "http://api.example/Web/jubao?uid="+uid+"&singer_uid="+id;
                i.putExtra("url", url);
                i.putExtra("titleName", "明星举报");
                startActivity(i);
                break;
            case R.id.bottom_detail_share:
                //      分享
                //友盟分享

                UMWeb web = new UMWeb(UmengShareDefaultContent.url+id);

                if(info != null){
                    UMImage image = new UMImage(MainStarDetailActivity.this,info.getImg());

                    web.setThumb(image);  //缩略图
                }
                if(info != null){
                    UMImage image= new UMImage(MainStarDetailActivity.this,info.getImg());
                    web.setThumb(image);  //缩略图
                    web.setDescription("我在星河文娱APP发现邀约明星“录制视频ID 、商业演出、广告代言”，更快、更安全喔！");//描述
                    web.setTitle("【星河文娱】"+info.getName()+"（"+info.getNick()+")");//标题
                }
                // The board offers Sina, the WeChat chat, moments and favorites targets, QQ and
                // Qzone, and reports results to shareListener.
                new ShareAction(this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN,
                                SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
                                )
                        .setCallback(shareListener)
                        .open();
                break;
            case R.id.ll_all_attend:
                Intent singerAttendIntent = new Intent(this,AttendListActivity.class);
                // The list screen receives the same shares list that feeds the attend adapter.
                singerAttendIntent.putExtra("shares", (Serializable) shares);
                startActivity(singerAttendIntent);
                break;
            case R.id.main_star_detail_singer_summary:
                //明星简介  此处需要跳转至另外一个web页面
                Intent detailIntent = new Intent(this,WebWiewActivity.class);
                detailIntent.putExtra("url",baike);
                detailIntent.putExtra("titleName","明星简介");
                startActivity(detailIntent);
                break;
            case R.id.main_star_price_Ll:
                // Sets the popup mode to "order" and opens the popup directly, bypassing the login
                // and verification checks in isVerify.
                type = "order";
                //价格弹出框
                showPopupwindow();
                break;
        }
    }

    /**
     * Gate before the booking popup, checked in order: login, verification status from verifyIng,
     * self-booking, then managed performers. Each refusal shows a dialog and returns, so only a
     * user who passes every check reaches showPopupwindow.
     */
    private void isVerify() {
        //如果没有登录的话 请跳转至登录页面
        SharedPreferences mySharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
        // This local id hides the performer id field and holds the stored login uid.
        String id = mySharedPreferences.getString("uid", "");
        if ("".equals(id)) {
            Intent intent1 = new Intent(this, LoginActivity.class);
            intent1.putExtra("message", MAINSTARDETAIL);
            startActivity(intent1);
            return;
        }
        //认证状态检查
        if ("0".equals(verifyIng)) {
            FireStarDialogTwo verifyDialog0 = new FireStarDialogTwo(this, "提示", "认证用户方可预约明星，是否前往认证", "取消", "确定");
            verifyDialog0.show();
            verifyDialog0.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
                @Override
                public void doNegartive() {
                    verifyDialog0.dismiss();
                }

                @Override
                public void doPositive() {
                    verifyDialog0.dismiss();
                    Intent i = new Intent(MainStarDetailActivity.this, CertificationActivity.class);
                    i.putExtra("uid", info.getUid());
                    startActivity(i);
                }
            });
            return;
        }else if("2".equals(verifyIng)){
            FireStarDialog verifyDialog2 = new FireStarDialog(this, "提示", "您的资料正在审核中，请耐心等待", "确定");
            verifyDialog2.show();
            verifyDialog2.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                @Override
                public void doPositive() {
                    verifyDialog2.dismiss();
                }
            });
            return;
        }else {
            // Compares the stored login uid field with the performer's uid, so a user cannot book
            // themselves.
            if(uid.equals(info.getUid())){
                FireStarDialog checkedSingerDailog = new FireStarDialog(this,"提示","您不能预约自己，请预约其他明星","确定");
                checkedSingerDailog.show();
                checkedSingerDailog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                    @Override
                    public void doPositive() {
                        checkedSingerDailog.dismiss();
                    }
                });
                return;
            }else{
                //当前用户所有的签约歌手为0： 没有登录或者没有签约歌手
                //当前用户有签约歌手 分两种情况： 1：签约的歌活动公司是当前用户 2：签约的歌手活动公司不是当前用户
                if(singers.size() == 0){
                    //当前没有签约歌手
                    Log.d("test", "isVerify: 跳转至支付页面");
                    showPopupwindow();
                } else{
                    if(isMySinger){//判断当前歌手是不是你的签约歌手
                        FireStarDialog checkedDiaolog = new FireStarDialog(this,"提示","经纪人或经纪公司不能预约自己旗下明星，请预约其他明星","确定");
                        checkedDiaolog.show();
                        checkedDiaolog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                            @Override
                            public void doPositive() {
                                checkedDiaolog.dismiss();
                            }
                        });
                    }else{
                        showPopupwindow();
                    }
                }
            }
        }
    }

    private MainDetailPopupwindow popupwindow;
    /**
     * Popup mode, "attend" or "order", set by the click branch that leads here and passed to
     * MainDetailPopupwindow.
     */
    private String type;
    private String collection;
    /**
     * The latest collection toasts; each success cancels the other's toast so an added notice and
     * a removed notice never stack.
     */
    private Toast add,delete;
    /**
     * Activities involving this performer from the profile reply; the attend adapter and
     * AttendListActivity receive this same list.
     */
    private List<singerDetailResult.ResultsBean.SharesBean> shares;

    /**
     * Builds a new popup on every call, passing the mode, profile, managed performers, shows,
     * verification status, the screen width in pixels and fromType, or "" when it is absent. It is
     * anchored at the bottom over the book button, the window is dimmed to 0.2 and restored on
     * dismiss, and the popup can finish this activity through its callback.
     */
    private void showPopupwindow() {

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        if(fromType != null){
            Log.e("mainSubmit","MainStarDetailActivity::::"+fromType);
            popupwindow = new MainDetailPopupwindow(this, type, info, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, singers, show,verifyIng,screenWidth,fromType);
        }else{
            popupwindow = new MainDetailPopupwindow(this, type, info, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, singers, show,verifyIng,screenWidth,"");
        }

        popupwindow.setStarActivtyFinish(new MainDetailPopupwindow.OnStarActivtyFinish() {
            @Override
            public void starActivtyFinish() {
                finish();
            }
        });

        //点击外边消失
        popupwindow.setOutsideTouchable(true);
        //设置可以获取焦点
        popupwindow.setFocusable(true);
        //设置透明背景
        popupwindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置动画效果
        popupwindow.setAnimationStyle(R.style.pay_popuwindow_anim);
        if (!popupwindow.isShowing()&&popupwindow!=null) {
            popupwindow.showAtLocation(main_star_detail_btn_ll, Gravity.BOTTOM,0,0);
        }
        backgroundAlpha(0.2f);

        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }


    /**
     * 权限申请结果处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request 111 is the phone permission: when granted, the dial intent starts and callDialog
        // is dismissed; otherwise a toast explains the refusal. Only the first grant result is
        // read.
        if(requestCode == 111){
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent1 = new Intent();
                intent1.setAction("android.intent.action.CALL");
                intent1.setData(Uri.parse("tel:000-00000000"));
                startActivity(intent1);
                callDialog.dismiss();
            } else {
                NewToast.makeText(this, "无法获取打电话权限！", Toast.LENGTH_SHORT).show();
            }
        }else if(requestCode == 123){
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //打开分享
                ShareBoardConfig config = new ShareBoardConfig();
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                mShareAction.open(config);
            } else {
                NewToast.makeText(this, "无法获取分享权限", Toast.LENGTH_SHORT).show();
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }




    /**
     * Fetches the performers managed by uid and rebuilds singers from their uids. isMySinger is
     * only ever set to true here, and only when the profile has already loaded; otherwise initData
     * computes it. A failed request leaves singers unchanged.
     */
    private void getArtistsBrokerageCompany() {
        Map<String,Object> map = new HashMap<>();
        map.put("uid",uid);
        OkhttpUtils.getInstance().doGet("http://api.example/AddSinger/index", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                NewToast.makeText(MainStarDetailActivity.this,"网络断开连接",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Gson gson = new Gson();
                BrokerageSingerRequest myBrokerageRequest = gson.fromJson(result, BrokerageSingerRequest.class);
                List<BrokerageSingerResult> myBrokerageResults = myBrokerageRequest.getResults();
                //清空集合
                singers.clear();
                for(int i=0;i<myBrokerageResults.size();i++){
                    //获取当前歌手的uid
                    String uid = myBrokerageResults.get(i).getUid();
                    singers.add(uid);
                    if(info != null && uid.equals(info.getUid())){
                        isMySinger = true;
                    }
                }
            }
        });


    }

    //删除收藏
    private void deleteCollection() {
        // Removes the performer from the user's collection, sending the performer uid in the form
        // body as "fans" and the user uid in the query string; on success a "取消收藏" toast replaces
        // any pending "已收藏" one.
        Map map = new HashMap<>();
        map.put("fans", info.getUid());
        OkhttpUtils.getInstance().doPost("http://api.example/userfocus/del_fans?uid="+uid, map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                NewToast.makeText(MainStarDetailActivity.this,"网络断开连接",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                collection = "取消收藏";
                delete = NewToast.makeText(MainStarDetailActivity.this, collection, Toast.LENGTH_SHORT);
                delete.show();
                if(add!=null){
                    add.cancel();
                }
            }
        });
    }

    //添加收藏
    private void addCollection(){
        // Mirror of deleteCollection: saves the performer as collected and cancels any pending
        // removal toast.
        Map map = new HashMap<>();
        map.put("fans", info.getUid());
        OkhttpUtils.getInstance().doPost("http://api.example/userfocus/save_fans?uid="+uid, map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                NewToast.makeText(MainStarDetailActivity.this,"网络断开连接",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                collection = "已收藏";
                add = NewToast.makeText(MainStarDetailActivity.this, collection, Toast.LENGTH_SHORT);
                add.show();
                if(delete!=null){
                    delete.cancel();
                }
            }
        });
    }

    //时间
    public String getdata(){
        // Returns the current day of the month as two digits in the default time zone, e.g. "07"
        // on the seventh; the Calendar step hands back the same instant.
        Date date = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        java.util.Date m = calendar.getTime();
        SimpleDateFormat sdf3 = new SimpleDateFormat("dd");
        String data = sdf3.format(m);
        return data;
    }


    /**
     * Builds the share listener the share button uses: onStart records which platform was chosen,
     * onResult shows a success toast, and errors are only logged.
     */
    private void settingShared() {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(false);
        config.isOpenShareEditActivity(true);
        config.setSinaAuthType(1);
        shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                //分享开始
                shareMedia = share_media;
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                // WeChat favorites get "收藏成功"; every other platform gets "分享成功" except the ones
                // listed below, which produce no toast.
                if (platform.name().equals("WEIXIN_FAVORITE")) {
                    NewToast.makeText(MainStarDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                } else {
                    if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                            && platform != SHARE_MEDIA.EMAIL
                            && platform != SHARE_MEDIA.FLICKR
                            && platform != SHARE_MEDIA.FOURSQUARE
                            && platform != SHARE_MEDIA.TUMBLR
                            && platform != SHARE_MEDIA.POCKET
                            && platform != SHARE_MEDIA.PINTEREST
                            && platform != SHARE_MEDIA.LINKEDIN
                            && platform != SHARE_MEDIA.INSTAGRAM
                            && platform != SHARE_MEDIA.GOOGLEPLUS
                            && platform != SHARE_MEDIA.YNOTE
                            && platform != SHARE_MEDIA.EVERNOTE) {
                        NewToast.makeText(MainStarDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                //分享失败
                Log.d("test", "onError: throwable"+t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                //分享取消
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(!uid.equals("")){
            getVerify(uid);
        }
    }

    //友盟分享回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share SDK needs activity results forwarded to UMShareAPI to complete login and share
        // callbacks coming back from platform apps.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 友盟屏幕旋转
     * 此代码用于横屏后友盟对话框的位置  悬浮窗
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // On rotation, closes the share board if one was created through mShareAction.
        super.onConfigurationChanged(newConfig);
        //转屏时调用close方法
        if (mShareAction != null) {
            mShareAction.close();
        }
    }

    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS on the window through a bit mask, leaving all other
     * flags unchanged.
     */
    private void setTranslucentStatus(boolean on) {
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

    /**
     * 接收EventBus 消息
     * @param news
     * 刷新用户及明星数据
     */
    @Subscribe
    public void onEventMainThread(EventBusNews news) {
        // The tag is matched by hash code and then by equals: 808595 is the hashCode of "我的", and
        // c keeps 65535 when nothing matches, so only that tag reloads the user state, managed
        // performers and profile.
        String tag = news.getTag();
        String s = tag;
        char c = 65535;
        switch (s.hashCode()) {
            case 808595:
                if (s.equals("我的")) {
                    c = 0;
                    break;
                }
                break;
        }
        switch (c) {
            case 0://需要判断一下当前用户所属角色
                GetSharedPreferences();
                getArtistsBrokerageCompany();
                initData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        //停止后台轮询线程
        isRunning = false;
    }
}
