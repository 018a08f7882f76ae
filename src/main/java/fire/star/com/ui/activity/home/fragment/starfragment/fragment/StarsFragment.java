/*
 * Shows a paged grid or list of singers, actors or hosts, chosen by the titleType argument, and
 * lets the user narrow it by sort order, a date range, a price band and a category picked on
 * another screen. Every control writes its choice into the shared query map and asks
 * StarsPresenter for the list that matches titleType. The presenter answers through the StarsView
 * callbacks, which replace the adapter's backing list when offset is 0 and append to it otherwise.
 * Pull-to-refresh resets offset to 0 and load-more raises it by one, and both reuse the same map,
 * so filters stay in force across paging. A string received over EventBus switches between a
 * two-column grid and a single-column list.
 */
package fire.star.com.ui.activity.home.fragment.starfragment.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.entity.ActorListBean;
import fire.star.com.entity.PresenterListBean;
import fire.star.com.entity.SingerListBean;
import fire.star.com.entity.TopPriceBean;
import fire.star.com.ui.activity.details.StarDetailsActivity;
import fire.star.com.ui.activity.home.fragment.starfragment.SelectorActorTypeActivity;
import fire.star.com.ui.activity.home.fragment.starfragment.SelectorStarTypeActivity;
import fire.star.com.ui.activity.home.fragment.starfragment.SelectorZhuChiActivity;
import fire.star.com.ui.activity.home.fragment.starfragment.fragment.adapter.ActorAdapter;
import fire.star.com.ui.activity.home.fragment.starfragment.fragment.adapter.PresenterAdapter;
import fire.star.com.ui.activity.home.fragment.starfragment.fragment.adapter.SingerAdapter;
import fire.star.com.utils.MyDialog;
import fire.star.com.utils.SharePreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves two roles. It is the StarsView that StarsPresenter reports results to. It is also the
 * single click listener for the four filter-bar checkboxes and the seven preset price buttons, and
 * onClick tells them apart by view id.
 */
public class StarsFragment extends Fragment implements StarsView,View.OnClickListener {

    /**
     * Inflated once and then kept. When the view is rebuilt, onCreateView reuses it, but initView
     * and initData still run again on every call.
     */
    private View rootView;
    private int loadMore=0;
    /**
     * Page index sent as the offset parameter. A value of 0 also tells the success callbacks to
     * replace the list instead of appending to it. Only the refresh listener sets it back to 0,
     * and each load-more adds 1.
     */
    private int offset=0;
    /**
     * Sort key sent as sortord. It is s by default, sp or sf when chosen in the sort dialog, and c
     * while a category filter from onActivityResult is applied.
     */
    private String sortord="s";
    private String order="a";
    /**
     * Query parameters shared by every list request. Each control adds or overwrites only its own
     * keys: sortord, offset, star_time/end_time, s_price/b_price, and
     * style/type/active/area/province/city. An earlier filter therefore stays in effect until its
     * own control clears it.
     */
    private Map<String,String> map;
    private StarsPresenter starsPresenter;
    private RecyclerView star_type_recycler;
    private SingerAdapter singerAdapter;
    private ActorAdapter actorAdapter;
    private PresenterAdapter presenterAdapter;
    /**
     * Backing lists handed to the adapters. The success callbacks change these lists in place, and
     * onEventMainThread builds new adapters over the same lists, so loaded items survive a layout
     * switch.
     */
    private List<SingerListBean> mSingerListBeans=new ArrayList<>();
    private List<ActorListBean> mActorListBean=new ArrayList<>();
    private List<PresenterListBean> mPresenterListBean=new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Overlays for the offline, loading and empty-result states. jiazai is shown before requests
     * and hidden again by every success and fail callback.
     */
    private LinearLayout no_internet,jiazai,nothing;
    /**
     * Filter-bar checkboxes for sort, date, price and category. Their checked state and text color
     * show whether a non-default filter is active.
     */
    private CheckBox zhpx,star_data,price,shai;
    private Button refresh_data;

    private MyDialog paixuDialog,dateDialog,priceDialog;

    private TextView no_brows_tv;
    //时间的
    private TextView today_date,clear,ensure;
    private CalendarView calendarView;
    private int startYear, startMonth, startDay;//开始年月日
    private int endYear, endMonth, endDay;//结束年月日
    private String startDate,endDate;

    //价格的
    private int rightInt,leftInt;
    /**
     * Two-thumb price slider. Its upper bound comes from the server's top price in initPrice, and
     * its lower end is fixed at 2.
     */
    private RangeSeekBar at_dragView;
    private TextView selector_price,one,two,three,four,five,six,seven,reset,sure;


    private String uid;
    private AnimationDrawable mAnimationDrawable;
    private int titleType;//1是歌手 2是演员 其他是主持人
    private Unbinder bind;
    private int dayType;
    /**
     * 是否第一次可见
     */
    private boolean mIsFirstVisible = true;

    /**
     * 是否初始化完成视图
     */
    private boolean isViewCreated = false;

    /**
     * 当前界面是否可见
     */
    private boolean currentVisibleState = false;

    /**
     * Hosts that page fragments call this when the page becomes current or stops being current.
     * Before onActivityCreated there is no view yet, so the hint is only recorded. After that, a
     * dispatch happens only when the hint differs from currentVisibleState, so a repeated hint
     * does not fire a second resume or pause.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isViewCreated) {
            if (isVisibleToUser && !currentVisibleState) {
                dispatchUserVisibleHint(true);
            } else if (!isVisibleToUser && currentVisibleState) {
                dispatchUserVisibleHint(false);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the view as ready so later hints are dispatched. A hint that arrived before this
        // point is handled by the check below.
        isViewCreated = true;
        //fragment创建时，当前fragment未隐藏 && getUserVisibleHint()
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    /**
     * 统一处理生命周期
     */
    private void dispatchUserVisibleHint(boolean isVisible) {
        // All visibility changes end up here. The new state is recorded first so that the guards
        // in setUserVisibleHint, onResume and onPause read it. A visible dispatch then calls
        // onFragmentFirstVisible once per created view, followed by onFragmentResume. A hidden
        // dispatch calls onFragmentPause.
        currentVisibleState = isVisible;
        if (isVisible) {
            //用户可见
            if (mIsFirstVisible) {
                //用户第一次可见
                mIsFirstVisible = false;
                onFragmentFirstVisible();
            }
            onFragmentResume();
        } else {
            onFragmentPause();
        }
    }

    /**
     * Covers hosts that show and hide fragments through transactions instead of user-visible
     * hints. Hidden leads straight to a pause dispatch, and shown leads to a resume dispatch.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //hidden为true 既fragment处于隐藏状态
        if (hidden) {
            dispatchUserVisibleHint(false);
        } else {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //fragment重新恢复时，当前fragment未隐藏 && getUserVisibleHint()
        //第一次加载mIsFirstVisible == true
        if (!mIsFirstVisible && !isHidden() && !currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume. Only a fragment that is currently marked visible and holds the hint
        // gets a pause dispatch, so pages in the background stay silent.
        if (currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags makes a rebuilt view wait for onActivityCreated again, and it then
        // gets a fresh onFragmentFirstVisible.
        isViewCreated = false;
        mIsFirstVisible = true;
    }

    /**
     * 当前Fragment第一次可见
     */
    public void onFragmentFirstVisible() {
        // These three visibility hooks only write a log line with the class name. Work tied to
        // first display, showing or hiding belongs here.
        LogUtils.e(getClass().getSimpleName() + "  ");
    }

    /**
     * 当前Fragment对用户可见时调用
     */
    public void onFragmentResume() {
        LogUtils.e(getClass().getSimpleName() + "  " + "对用户可见" );
    }

    /**
     * 当前Fragment对用户不可见时调用
     */
    public void onFragmentPause() {
        LogUtils.e(getClass().getSimpleName() + "  " + "对用户不可见");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Factory that stores titleType and dayType in the arguments. initView unboxes both with an
     * int cast, so a fragment created without these arguments throws a NullPointerException there.
     */
    public static StarsFragment newInstance(int type,int dayType){
        StarsFragment fragment=new StarsFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("titleType",type);
        bundle.putInt("dayType",dayType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated and the saved uid is read only once. A later call that finds a
        // cached rootView skips both steps.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_stars_new,container,false);
             uid= SharePreferenceUtils.getString(getContext(),"uid","");
        }
        // Binding, view setup and data setup run on every call. A rebuilt view therefore gets a
        // new presenter, new adapters, a new query map and new dialogs.
        bind = ButterKnife.bind(this,rootView);
        initView();
        initData();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers for the layout strings handled in onEventMainThread. The isRegistered check
        // stops a second onStart from registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册
        }
    }

    private void initView(){
        // The order here matters. Arguments are read and the map is built before the presenter
        // exists and the first requests go out. The adapters must exist before itemOnclick,
        // isRefresh and isLoadMore attach listeners to them.
        titleType= (int) getArguments().get("titleType");
        dayType= (int) getArguments().get("dayType");
        // The map starts from the current sortord, order and offset fields. A rebuilt view keeps
        // those values but starts without any date, price or category keys.
        map=new HashMap<>();
        map.put("sortord",sortord);
       map.put("order",order);
        map.put("offset",""+offset);
        starsPresenter=new StarsPresenter(this);
        // All three lists are requested whatever titleType is. Each response fills its own list,
        // but all three share the jiazai and nothing overlays, so whichever response arrives last
        // decides whether the empty-state view shows.
        starsPresenter.getSingerList(map);
        starsPresenter.getActorList(map);
        starsPresenter.getPresenterList(map);
        star_type_recycler= (RecyclerView) rootView.findViewById(R.id.star_type_recycler);
        refreshLayout= (SmartRefreshLayout) rootView.findViewById(R.id.refresh);
        // The default layout is a two-column grid with hot_start_item rows. onEventMainThread can
        // switch it to a list.
        star_type_recycler.setLayoutManager(new GridLayoutManager(getActivity(),2));
        singerAdapter=new SingerAdapter(R.layout.hot_start_item, mSingerListBeans,getActivity());
        actorAdapter=new ActorAdapter(R.layout.hot_start_item, mActorListBean,getActivity());
        presenterAdapter=new PresenterAdapter(R.layout.hot_start_item, mPresenterListBean,getActivity());
        no_internet=(LinearLayout) rootView.findViewById(R.id.no_internet);
        jiazai= (LinearLayout) rootView.findViewById(R.id.jiazai);
        ImageView imageView= (ImageView) rootView.findViewById(R.id.refresh_head);
        imageView.getDrawable();
        // The refresh_head image must hold an AnimationDrawable, or this cast throws. The
        // animation runs inside the loading overlay that is shown next.
        mAnimationDrawable= (AnimationDrawable) imageView.getDrawable();
        mAnimationDrawable.start();
        jiazai.setVisibility(View.VISIBLE);
        zhpx= (CheckBox) rootView.findViewById(R.id.zhpx);
        star_data= (CheckBox) rootView.findViewById(R.id.star_data);
        price= (CheckBox) rootView.findViewById(R.id.price);
        shai= (CheckBox) rootView.findViewById(R.id.shai);
        no_brows_tv= (TextView) rootView.findViewById(R.id.no_brows_tv);
        nothing= (LinearLayout) rootView.findViewById(R.id.nothing);
        no_brows_tv.setText("没有符合条件的明星，换个条件试试吧~");
        zhpx.setOnClickListener(this);
        star_data.setOnClickListener(this);
        price.setOnClickListener(this);
        shai.setOnClickListener(this);


        // Network state is checked only here, once per view setup. The offline overlay is not
        // updated after this.
        if(isNetworkConnected(getActivity())){
            no_internet.setVisibility(View.GONE);
        }else {
             no_internet.setVisibility(View.VISIBLE);
        }
        itemOnclick();
        isRefresh();//刷新
        isLoadMore();//加载更多
    }

    /**
     * Each adapter opens StarDetailsActivity and passes an int extra named uid. The value is taken
     * from the adapter's current data at the tapped position.
     */
    private void itemOnclick() {
        singerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int itemUid=singerAdapter.getData().get(position).getUid();
                Intent intent=new Intent(getActivity(),StarDetailsActivity.class);
                intent.putExtra("uid",itemUid);
                startActivity(intent);
            }
        });
        actorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int itemUid=actorAdapter.getData().get(position).getUid();
                Intent intent=new Intent(getActivity(),StarDetailsActivity.class);
                intent.putExtra("uid",itemUid);
                startActivity(intent);
            }
        });
        presenterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int itemUid=presenterAdapter.getData().get(position).getUid();
                Intent intent=new Intent(getActivity(),StarDetailsActivity.class);
                intent.putExtra("uid",itemUid);
                startActivity(intent);
            }
        });
    }

    //刷新监听
    private void isRefresh(){
       // Pull-to-refresh goes back to the first page, and offset 0 makes the success callback
       // clear the list before adding results. Only the list for titleType is requested.
       // finishRefresh is called right away, not when the response arrives.
       refreshLayout.setOnRefreshListener(refreshlayout -> {
           offset=0;
           map.put("offset",""+offset);
           if(titleType==1){
               starsPresenter.getSingerList(map);
           }else if(titleType==2){
               starsPresenter.getActorList(map);
           }else {
               starsPresenter.getPresenterList(map);
           }
           refreshlayout.finishRefresh();
       });
    }

    //加载更多
    private void isLoadMore(){
        // Load-more asks for the next page by adding 1 to offset, and with offset above 0 the
        // success callback appends. For example, after two load-mores offset is 2 and the request
        // carries "2".
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            offset++;
            map.put("offset",""+offset);
            if(titleType==1){
                starsPresenter.getSingerList(map);
            }else if(titleType==2){
                starsPresenter.getActorList(map);
            }else {
                starsPresenter.getPresenterList(map);
            }
            refreshlayout.finishLoadMore();
        });
    }

    /**
     * Attaches the adapter that matches titleType. It then builds the three filter dialogs, which
     * onClick opens when the filter-bar checkboxes are tapped.
     */
    private void initData() {
        if(titleType==1){
            star_type_recycler.setAdapter(singerAdapter);
        }else if(titleType==2){
            star_type_recycler.setAdapter(actorAdapter);
        }else {
            star_type_recycler.setAdapter(presenterAdapter);
        }
        initPaiXu();
        initDate();
        initPrice();
    }
    /**
     * Builds the sort dialog with three rows. Each row writes its sortord value (s, sp or sf),
     * shows its label on the zhpx checkbox and re-requests the current list. Picking the row that
     * is already checked only closes the dialog and sends nothing.
     */
    private void initPaiXu() {
        View view = View.inflate(getActivity(), R.layout.popup_pai,null);
        paixuDialog = new MyDialog(getActivity(), view.getWidth(), view.getHeight(),view, R.style.Dialog2Theme);
        LinearLayout zonghe= (LinearLayout) view.findViewById(R.id.zonghe);
        TextView text_pai= (TextView) view.findViewById(R.id.text_pai);
        RadioButton btn_pai= (RadioButton) view.findViewById(R.id.btn_pai);
        LinearLayout price_low= (LinearLayout) view.findViewById(R.id.price_low);
        TextView text_low= (TextView) view.findViewById(R.id.text_low);
        RadioButton btn_low= (RadioButton) view.findViewById(R.id.btn_low);
        LinearLayout fensi= (LinearLayout) view.findViewById(R.id.fensi);
        TextView text_fensi= (TextView) view.findViewById(R.id.text_fensi);
        RadioButton btn_fensi= (RadioButton) view.findViewById(R.id.btn_fensi);

        // The radio buttons are set by hand so that exactly one is checked. The chosen row's text
        // turns #FD8B40 and the other two turn #303741.
        zonghe.setOnClickListener(v -> {
            if(btn_pai.isChecked()){
                paixuDialog.dismiss();
            }else {
                btn_pai.setChecked(true);
                btn_low.setChecked(false);
                btn_fensi.setChecked(false);
                text_pai.setTextColor(Color.parseColor("#FD8B40"));
                text_low.setTextColor(Color.parseColor("#303741"));
                text_fensi.setTextColor(Color.parseColor("#303741"));
                zhpx.setText(text_pai.getText().toString());
                map.put("sortord","s");
                if(titleType==1){
                    starsPresenter.getSingerList(map);
                }else if(titleType==2){
                    starsPresenter.getActorList(map);
                }else {
                    starsPresenter.getPresenterList(map);
                }
               paixuDialog.dismiss();
            }
        });
        price_low.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(btn_low.isChecked()){
                    paixuDialog.dismiss();
                }else {
                    btn_pai.setChecked(false);
                    btn_low.setChecked(true);
                    btn_fensi.setChecked(false);
                    text_pai.setTextColor(Color.parseColor("#303741"));
                    text_low.setTextColor(Color.parseColor("#FD8B40"));
                    text_fensi.setTextColor(Color.parseColor("#303741"));
                    zhpx.setText(text_low.getText().toString());
                    map.put("sortord","sp");
                    if(titleType==1){
                        starsPresenter.getSingerList(map);
                    }else if(titleType==2){
                        starsPresenter.getActorList(map);
                    }else {
                        starsPresenter.getPresenterList(map);
                    }
                   paixuDialog.dismiss();
                }
            }
        });
        fensi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(btn_fensi.isChecked()){
                    paixuDialog.dismiss();
                }else {
                    btn_pai.setChecked(false);
                    btn_low.setChecked(false);
                    btn_fensi.setChecked(true);
                    text_pai.setTextColor(Color.parseColor("#303741"));
                    text_low.setTextColor(Color.parseColor("#303741"));
                    text_fensi.setTextColor(Color.parseColor("#FD8B40"));
                    zhpx.setText(text_fensi.getText().toString());
                    map.put("sortord","sf");
                    if(titleType==1){
                        starsPresenter.getSingerList(map);
                    }else if(titleType==2){
                        starsPresenter.getActorList(map);
                    }else {
                        starsPresenter.getPresenterList(map);
                    }
                    paixuDialog.dismiss();
                }
            }
        });

    }
    /**
     * Builds the date-range dialog. today_date shows the current year and month and follows along
     * as the user pages through months. Selection runs from today to the end of 2100, and a pick
     * outside that span shows a toast naming which bound was crossed.
     */
    private void initDate() {
       View view=View.inflate(getActivity(),R.layout.dialog_date_range_layout,null);
       dateDialog=new MyDialog(getActivity(),view.getWidth(),view.getHeight(),view,R.style.Dialog2Theme);
        today_date=(TextView) view.findViewById(R.id.today_date);
        calendarView=(CalendarView) view.findViewById(R.id.calendarView);
        clear=(TextView) view.findViewById(R.id.clear);
        ensure=(TextView) dateDialog.findViewById(R.id.ensure);
        int curYear = calendarView.getCurYear();
        int curMonth = calendarView.getCurMonth();
        today_date.setText(curYear+"年"+curMonth+"月");
        calendarView.setOnMonthChangeListener((year, month) ->today_date.setText(year+"年"+month+"月"));
        int year = calendarView.getCurYear();//当前年
        int month = calendarView.getCurMonth();//当前月
        int day = calendarView.getCurDay();//当前日
        // The lower bound is the current day, so past days cannot be selected.
        calendarView.setRange(year, month, day, 2100, 12, 31);
        calendarView.setOnCalendarRangeSelectListener(new CalendarView.OnCalendarRangeSelectListener() {
            @Override
            public void onCalendarSelectOutOfRange(Calendar calendar) {

            }

            @Override
            public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {
                Toast.makeText(getActivity(), calendar.toString()+(isOutOfMinRange ? "小于最小选择范围" : "超过最大选择范围"), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {

            }
        });
        // The checkbox stays unchecked while it still shows the default 日期 label.
        if(star_data.getText().toString().equals("日期")){
            star_data.setChecked(false);
        }
        // Clear only empties the calendar selection. The map changes only when ensure is pressed
        // with nothing selected.
        clear.setOnClickListener(view1 -> calendarView.clearSelectRange());
        ensure.setOnClickListener(view1 -> {
            // ensure picks a case by selection size. More than one day is treated as a range from
            // the first to the last selected day. One day sets a start date only. Nothing selected
            // removes the date filter by sending empty strings.
            List<Calendar> list =calendarView.getSelectCalendarRange();
            if (list.size() > 1) {
                Calendar startCalendar = list.get(0);
                 startYear = startCalendar.getYear();
                 startMonth = startCalendar.getMonth();
                 startDay = startCalendar.getDay();
                Calendar endCalendar = list.get(list.size() - 1);
                 endYear = endCalendar.getYear();
                 endMonth = endCalendar.getMonth();
                 endDay = endCalendar.getDay();
                // The label uses dots and the request uses dashes, both without zero padding.
                // Month 3 day 7 becomes 3.7 on the checkbox and 3-7 in star_time.
                startDate=startYear+"."+startMonth+"."+startDay;
                endDate=endYear+"."+endMonth+"."+endDay;
                star_data.setText(startDate+"-"+endDate);
                map.put("star_time",startYear+"-"+startMonth+"-"+startDay);
                map.put("end_time",endYear+"-"+endMonth+"-"+endDay);
               // The list is requested directly here. autoRefresh then runs the refresh listener
               // from isRefresh, which resets offset to 0 and requests the list again.
               if(titleType==1){
                   starsPresenter.getSingerList(map);
               }else if(titleType==2){
                   starsPresenter.getActorList(map);
               }else {
                   starsPresenter.getPresenterList(map);
               }
                refreshLayout.autoRefresh();
                 // isAdded guards getResources, which throws IllegalStateException when the
                 // fragment is not attached to an activity.
                 if(isAdded()){
                     star_data.setTextColor(getResources().getColor(R.color.cheng));
                 }
                 star_data.setChecked(true);
            }else if(list.size()==1){
                // The single day is read from getSelectedCalendar, not from the one range entry.
                // The end fields are zeroed, so endDate reads 0.0.0, but only startDate is shown.
                Calendar singleSelectDate=calendarView.getSelectedCalendar();
                startYear = singleSelectDate.getYear();
                startMonth = singleSelectDate.getMonth();
                startDay = singleSelectDate.getDay();
                endYear = 0;
                endMonth = 0;
                endDay = 0;
                startDate=startYear+"."+startMonth+"."+startDay;
                endDate=endYear+"."+endMonth+"."+endDay;
                star_data.setText(startDate);

                // Only star_time is written for a single day. An end_time from an earlier range
                // is removed from the map.
                map.put("star_time",startYear+"-"+startMonth+"-"+startDay);
                map.remove("end_time");
                if(titleType==1){
                    starsPresenter.getSingerList(map);
                }else if(titleType==2){
                    starsPresenter.getActorList(map);
                }else {
                    starsPresenter.getPresenterList(map);
                }
                refreshLayout.autoRefresh();
                if(isAdded()){
                    star_data.setTextColor(getResources().getColor(R.color.cheng));
                }
                star_data.setChecked(true);
            }else if(list.size()==0){
                star_data.setText("日期");
                star_data.setChecked(false);

                map.put("star_time","");
                map.put("end_time","");
                if(titleType==1){
                    starsPresenter.getSingerList(map);
                }else if(titleType==2){
                    starsPresenter.getActorList(map);
                }else {
                    starsPresenter.getPresenterList(map);
                }
                refreshLayout.autoRefresh();
                if(isAdded()){
                    star_data.setTextColor(getResources().getColor(R.color.black_font));
                }
            }
            dateDialog.dismiss();
        });
    }
    /**
     * Builds the price dialog. It has seven preset buttons handled in onClick, a reset link, a
     * confirm link, and a range slider whose upper bound comes from the server's top price.
     */
    private void initPrice() {
        View view=View.inflate(getActivity(),R.layout.pupop_price,null);
        priceDialog=new MyDialog(getActivity(),view.getWidth(),view.getHeight(),view,R.style.Dialog2Theme);
        at_dragView=(RangeSeekBar) view.findViewById(R.id.at_dragView);
        one=(TextView) view.findViewById(R.id.one);
        two=(TextView) view.findViewById(R.id.two);
        three=(TextView) view.findViewById(R.id.three);
        four=(TextView) view.findViewById(R.id.four);
        five=(TextView) view.findViewById(R.id.five);
        six=(TextView) view.findViewById(R.id.six);
        seven=(TextView) view.findViewById(R.id.seven);
        reset=(TextView) view.findViewById(R.id.reset);
        sure=(TextView) view.findViewById(R.id.sure);
        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);
        five.setOnClickListener(this);
        six.setOnClickListener(this);
        seven.setOnClickListener(this);


        selector_price=(TextView) view.findViewById(R.id.select_price);

        // Receives the top-price response on the main thread and sizes the slider from it. onError
        // is empty, so if the request fails the slider keeps its previous range.
        Observer<ResponseBody> observer=new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody s) {
              try {
                  String string=s.string();
                  TopPriceBean priceBean= GsonUtils.fromJson(string,TopPriceBean.class);
                  String maxValue=priceBean.getResult();
                  // Only the integer part of the result is used, because the split is on a literal
                  // dot. A result of 120.50 gives 120, the slider runs from 2 to 120, and both
                  // thumbs move to the ends. A result with no dot is parsed whole.
                  String[] names=maxValue.split("\\.");
                  at_dragView.setRange(2,Integer.parseInt(names[0]));
                  int maxPrice=(int)at_dragView.getMaxProgress();
                  int minPrice=(int)at_dragView.getMinProgress();
                  at_dragView.setProgress(minPrice,maxPrice);
              }catch (IOException e){
                  e.printStackTrace();
              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        };
        RetrofitManager.instanceApi().getTopPrice().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);


        // While the checkbox still shows the default 价格 label, it starts unchecked and in the
        // normal text color.
        if(price.getText().equals("价格")){
            price.setChecked(false);
            if(isAdded()){
                price.setTextColor(getResources().getColor(R.color.black_font));
            }
        }
        // Reset moves both thumbs back to the full span, 2 to the current maximum. The map keeps
        // the old price keys until sure or a preset button is pressed.
        reset.setOnClickListener(view1 -> {
            int maxPrice=(int)at_dragView.getMaxProgress();
            at_dragView.setProgress(2,maxPrice);
        });

        // Mirrors the slider into the dialog label and the price checkbox as the thumbs move,
        // without sending any request. Values are cut down to ints, so thumbs at 10.7 and 49.9
        // give 10-49万.
        at_dragView.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

                leftInt = (int) leftValue;
                rightInt = (int) rightValue;
                int max1=(int)at_dragView.getMaxProgress();
                // The full span shows 不限 and restores the default label. A moved lower thumb with
                // the upper thumb at the maximum shows lower-max, for example 10-120万. Anything
                // else shows both thumb values.
                if(leftValue==2&&rightValue==max1){
                    selector_price.setText("不限");
                    price.setChecked(false);
                    price.setText("价格");
                    if(isAdded()){
                        price.setTextColor(getResources().getColor(R.color.black_font));
                    }
                }else if(leftValue!=2&&rightValue==max1){
                    selector_price.setText(leftInt+"-"+max1+"万");
                    price.setChecked(true);
                    price.setText(leftInt+"-"+max1+"万");
                    if(isAdded()){
                        price.setTextColor(getResources().getColor(R.color.cheng));
                    }
                }else {
                    selector_price.setText(leftInt+"-"+rightInt+"万");
                    price.setChecked(true);
                    price.setText(leftInt+"-"+rightInt+"万");
                    if(isAdded()){
                        price.setTextColor(getResources().getColor(R.color.cheng));
                    }
                }

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        // Sends the slider's last whole-number values as s_price and b_price, even when they cover
        // the full span. It then shows the loading overlay and relabels the checkbox. leftInt and
        // rightInt start at 0, so if the slider never reported a change both keys are sent as 0.
        sure.setOnClickListener(view1 -> {
            map.put("s_price",""+leftInt);
            map.put("b_price",""+rightInt);
            if(titleType==1){
                starsPresenter.getSingerList(map);
            }else if(titleType==2){
                starsPresenter.getActorList(map);
            }else {
                starsPresenter.getPresenterList(map);
            }
            jiazai.setVisibility(View.VISIBLE);
            price.setText(leftInt+"-"+rightInt+"万");
            priceDialog.dismiss();
        });
    }

    //网络请求成功
    @Override
    public void getSingerListSuccess(List<SingerListBean> beans) {
        // offset 0 means a first page, from the initial load, a refresh, or any request made while
        // offset is 0, so the list is replaced. Any other offset appends. The empty-state overlay
        // follows the combined list size, so an empty page at offset 2 keeps the earlier items and
        // leaves the overlay hidden.
        jiazai.setVisibility(View.GONE);
        if(offset==0){
            mSingerListBeans.clear();
            mSingerListBeans.addAll(beans);
            singerAdapter.notifyDataSetChanged();
        }else {
            mSingerListBeans.addAll(beans);
            singerAdapter.notifyDataSetChanged();
        }
        if(mSingerListBeans==null||mSingerListBeans.size()==0){
            nothing.setVisibility(View.VISIBLE);
        }else {
            nothing.setVisibility(View.GONE);
        }
    }

    @Override
    public void getActorListSuccess(List<ActorListBean> beans) {
        // Same replace-or-append rule as the singer callback, applied to the actor list and its
        // adapter.
        jiazai.setVisibility(View.GONE);
        if(offset==0){
            mActorListBean.clear();
            mActorListBean.addAll(beans);
            actorAdapter.notifyDataSetChanged();
        }else {
            mActorListBean.addAll(beans);
            actorAdapter.notifyDataSetChanged();
        }
        if(mActorListBean==null||mActorListBean.size()==0){
            nothing.setVisibility(View.VISIBLE);
        }else {
            nothing.setVisibility(View.GONE);
        }
    }

    @Override
    public void getPresenterListSuccess(List<PresenterListBean> beans) {
        // Same replace-or-append rule as the singer callback, applied to the host list and its
        // adapter.
        jiazai.setVisibility(View.GONE);
        if(offset==0){
            mPresenterListBean.clear();
            mPresenterListBean.addAll(beans);
            presenterAdapter.notifyDataSetChanged();
        }else {
            mPresenterListBean.addAll(beans);
            presenterAdapter.notifyDataSetChanged();
        }
        if(mPresenterListBean==null||mPresenterListBean.size()==0){
            nothing.setVisibility(View.VISIBLE);
        }else {
            nothing.setVisibility(View.GONE);
        }
    }

    //网络请求失败
    @Override
    public void getSingerListFail() {
        // A failure only hides the loading overlay. The current list and the empty-state view stay
        // as they were, and no message is shown.
        jiazai.setVisibility(View.GONE);
    }

    @Override
    public void getActorFail() {
        // Actor failure: hides the loading overlay and leaves the list unchanged.
        jiazai.setVisibility(View.GONE);
    }

    @Override
    public void getPresenterListFail() {
        // Host failure: hides the loading overlay and leaves the list unchanged.
        jiazai.setVisibility(View.GONE);
    }

    /**
     * Receives layout strings posted on EventBus. "2" switches to a single-column list with
     * star_item_layout rows, "1" switches back to the two-column grid with hot_start_item rows,
     * and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msg) {
        switch (msg){
            case "2":
                // Only the adapter for titleType is rebuilt, over the same backing list. That list
                // is then requested again with the current map.
                star_type_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                if(titleType==1){
                    singerAdapter=new SingerAdapter(R.layout.star_item_layout, mSingerListBeans,getActivity());
                    star_type_recycler.setAdapter(singerAdapter);
                    starsPresenter.getSingerList(map);
                    jiazai.setVisibility(View.VISIBLE);
                }else if(titleType==2){
                    actorAdapter=new ActorAdapter(R.layout.star_item_layout, mActorListBean,getActivity());
                    star_type_recycler.setAdapter(actorAdapter);
                    starsPresenter.getActorList(map);
                    jiazai.setVisibility(View.VISIBLE);
                }else {
                    presenterAdapter=new PresenterAdapter(R.layout.star_item_layout, mPresenterListBean,getActivity());
                    star_type_recycler.setAdapter(presenterAdapter);
                    starsPresenter.getPresenterList(map);
                    jiazai.setVisibility(View.VISIBLE);
                }
                // Listeners are set on all three adapters because the newly built one has none.
                // The other two get a fresh listener that does the same thing as the one from
                // itemOnclick.
                singerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        int itemUid=singerAdapter.getData().get(position).getUid();
                        Intent intent=new Intent(getActivity(),StarDetailsActivity.class);
                        intent.putExtra("uid",itemUid);
                        startActivity(intent);
                    }
                });
                actorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        int itemUid=actorAdapter.getData().get(position).getUid();
                        Intent intent=new Intent(getActivity(),StarDetailsActivity.class);
                        intent.putExtra("uid",itemUid);
                        startActivity(intent);
                    }
                });
                presenterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        int itemUid=presenterAdapter.getData().get(position).getUid();
                        Intent intent=new Intent(getActivity(),StarDetailsActivity.class);
                        intent.putExtra("uid",itemUid);
                        startActivity(intent);
                    }
                });
                break;
            case "1":
                // Same steps as case 2, using the two-column grid and the hot_start_item row
                // layout.
                star_type_recycler.setLayoutManager(new GridLayoutManager(getActivity(),2));
                if(titleType==1){
                    singerAdapter=new SingerAdapter(R.layout.hot_start_item, mSingerListBeans,getActivity());
                    star_type_recycler.setAdapter(singerAdapter);
                    starsPresenter.getSingerList(map);
                    jiazai.setVisibility(View.VISIBLE);
                }else if(titleType==2){
                    actorAdapter=new ActorAdapter(R.layout.hot_start_item, mActorListBean,getActivity());
                    star_type_recycler.setAdapter(actorAdapter);
                    starsPresenter.getActorList(map);
                    jiazai.setVisibility(View.VISIBLE);
                }else {
                    presenterAdapter=new PresenterAdapter(R.layout.hot_start_item, mPresenterListBean,getActivity());
                    star_type_recycler.setAdapter(presenterAdapter);
                    starsPresenter.getPresenterList(map);
                    jiazai.setVisibility(View.VISIBLE);
                }
                singerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        int itemUid=singerAdapter.getData().get(position).getUid();
                        Intent intent=new Intent(getActivity(),StarDetailsActivity.class);
                        intent.putExtra("uid",itemUid);
                        startActivity(intent);
                    }
                });
                actorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        int itemUid=actorAdapter.getData().get(position).getUid();
                        Intent intent=new Intent(getActivity(),StarDetailsActivity.class);
                        intent.putExtra("uid",itemUid);
                        startActivity(intent);
                    }
                });
                presenterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        int itemUid=presenterAdapter.getData().get(position).getUid();
                        Intent intent=new Intent(getActivity(),StarDetailsActivity.class);
                        intent.putExtra("uid",itemUid);
                        startActivity(intent);
                    }
                });

                break;
        }
    }
    /**
     * 判断网络是否连接
     */
    public  boolean isNetworkConnected(Context context) {
        // Returns false for a null context or when there is no active network. Otherwise it
        // returns NetworkInfo.isAvailable for the active network.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Both the filter-bar checkboxes and the price dialog's preset buttons registered this
        // fragment as their listener, so one switch on view id serves both.
        switch (v.getId()){
            case R.id.zhpx:
                paixuDialog.show();
                break;
            case R.id.star_data://日期选择
                // Tapping a checkbox toggles it before this code runs, so star_data and price are
                // forced back to unchecked here. The dialogs' confirm handlers then set the
                // checked state from the final choice.
                star_data.setChecked(false);
                dateDialog.show();
                break;
            case R.id.price://价格选择
                price.setChecked(false);
                if(isAdded()){
                    price.setTextColor(getResources().getColor(R.color.black_font));
                }
                priceDialog.show();
                break;
            case R.id.shai:
                // Opens the category screen for the current titleType. Request codes 1010, 1011
                // and 1012 are paired with result codes 1001, 1002 and 1003 in onActivityResult.
                shai.setChecked(false);
                if(titleType==1){
                    Intent intent=new Intent(getActivity(),SelectorStarTypeActivity.class);
                    startActivityForResult(intent,1010);
                }else if(titleType==2){
                    Intent intent=new Intent(getActivity(),SelectorActorTypeActivity.class);
                    startActivityForResult(intent,1011);
                }else {
                    Intent intent=new Intent(getActivity(),SelectorZhuChiActivity.class);
                    startActivityForResult(intent,1012);
                }
                break;
            case R.id.one:
                // The preset price rows write fixed bounds in 万. Row one clears both keys to empty
                // strings. Rows two to six send closed ranges, such as 2 and 5. Row seven sends
                // only a lower bound of 100 with an empty upper bound. Each row shows the loading
                // overlay and closes the dialog, and the slider is not moved to match.
                price.setChecked(false);
                price.setText("价格");
                if(isAdded()){
                    price.setTextColor(getResources().getColor(R.color.black_font));
                }

                map.put("s_price","");
                map.put("b_price","");
                if(titleType==1){
                    starsPresenter.getSingerList(map);
                }else if(titleType==2){
                    starsPresenter.getActorList(map);
                }else {
                    starsPresenter.getPresenterList(map);
                }
                jiazai.setVisibility(View.VISIBLE);
                priceDialog.dismiss();
                 break;
            case R.id.two:
                price.setChecked(true);
                price.setText("2-5万");
                if(isAdded()){
                    price.setTextColor(getResources().getColor(R.color.cheng));
                }

                map.put("s_price","2");
                map.put("b_price","5");
                if(titleType==1){
                    starsPresenter.getSingerList(map);
                }else if(titleType==2){
                    starsPresenter.getActorList(map);
                }else {
                    starsPresenter.getPresenterList(map);
                }
                jiazai.setVisibility(View.VISIBLE);
                priceDialog.dismiss();
                break;
            case R.id.three:
                price.setChecked(true);
                price.setText("5-10万");
                if(isAdded()){
                    price.setTextColor(getResources().getColor(R.color.cheng));
                }

                map.put("s_price","5");
                map.put("b_price","10");
                if(titleType==1){
                    starsPresenter.getSingerList(map);
                }else if(titleType==2){
                    starsPresenter.getActorList(map);
                }else {
                    starsPresenter.getPresenterList(map);
                }
                jiazai.setVisibility(View.VISIBLE);
                priceDialog.dismiss();
                break;
            case R.id.four:
                price.setChecked(true);
                price.setText("10-20万");
                if(isAdded()){
                    price.setTextColor(getResources().getColor(R.color.cheng));
                }
                map.put("s_price","10");
                map.put("b_price","20");
                if(titleType==1){
                    starsPresenter.getSingerList(map);
                }else if(titleType==2){
                    starsPresenter.getActorList(map);
                }else {
                    starsPresenter.getPresenterList(map);
                }
                jiazai.setVisibility(View.VISIBLE);
                priceDialog.dismiss();
                break;
            case R.id.five:
                price.setChecked(true);
                price.setText("20-50万");
                if(isAdded()){
                    price.setTextColor(getResources().getColor(R.color.cheng));
                }

                map.put("s_price","20");
                map.put("b_price","50");
                if(titleType==1){
                    starsPresenter.getSingerList(map);
                }else if(titleType==2){
                    starsPresenter.getActorList(map);
                }else {
                    starsPresenter.getPresenterList(map);
                }
                jiazai.setVisibility(View.VISIBLE);
                priceDialog.dismiss();
                break;
            case R.id.six:
                price.setChecked(true);
                price.setText("50-100万");
                if(isAdded()){
                    price.setTextColor(getResources().getColor(R.color.cheng));
                }

                map.put("s_price","50");
                map.put("b_price","100");
                if(titleType==1){
                    starsPresenter.getSingerList(map);
                }else if(titleType==2){
                    starsPresenter.getActorList(map);
                }else {
                    starsPresenter.getPresenterList(map);
                }
                jiazai.setVisibility(View.VISIBLE);
                priceDialog.dismiss();
                break;
            case R.id.seven:
                price.setChecked(true);
                price.setText("100万以上");
                if(isAdded()){
                    price.setTextColor(getResources().getColor(R.color.cheng));
                }

                map.put("s_price","100");
                map.put("b_price","");
                if(titleType==1){
                    starsPresenter.getSingerList(map);
                }else if(titleType==2){
                    starsPresenter.getActorList(map);
                }else {
                    starsPresenter.getPresenterList(map);
                }
                jiazai.setVisibility(View.VISIBLE);
                priceDialog.dismiss();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies the category choice returned by the selector screens. A choice with every field
        // empty resets sortord to s. Any non-empty field switches sortord to c and writes the
        // fields. In both cases autoRefresh reloads from offset 0 through the refresh listener.
        if(requestCode==1010&&resultCode==1001){
            // Singer results read each field with an empty-string default. A reset removes the
            // keys, so none of them is sent. province and city are used only by this filter.
            Bundle bundle=data.getExtras();
            String style=bundle.getString("style","");
            String type=bundle.getString("type","");
            String active=bundle.getString("active","");
            String area=bundle.getString("area","");
            String province=bundle.getString("province","");
            String city=bundle.getString("city","");
            if(style.isEmpty()&&type.isEmpty()&&active.isEmpty()&&area.isEmpty()&&province.isEmpty()&&city.isEmpty()){
                sortord="s";
                map.put("sortord",sortord);
                map.remove("style");
                map.remove("type");
                map.remove("active");
                map.remove("area");
                map.remove("province");
                map.remove("city");
                refreshLayout.autoRefresh();
                shai.setTextColor(getResources().getColor(R.color.black_font));
                shai.setChecked(false);
            }else {
                sortord="c";
                map.put("sortord",sortord);
                map.put("style",style);
                map.put("type",type);
                map.put("active",active);
                map.put("area",area);
                map.put("province",province);
                map.put("city",city);
                refreshLayout.autoRefresh();
                shai.setTextColor(getResources().getColor(R.color.cheng));
                shai.setChecked(true);
            }
        }else if(requestCode==1011&&resultCode==1002){
            // Actor results read fields without defaults and test them for null. A reset keeps the
            // keys as empty strings. The list is also requested directly before autoRefresh
            // requests it again.
            Bundle bundle=data.getExtras();
            String act_type=bundle.getString("style");
            String type=bundle.getString("type");
            String playing=bundle.getString("active");
            String area=bundle.getString("area");
            if(act_type==null&&type==null&&playing==null&&area==null){
                sortord="s";
                map.put("sortord",sortord);
                map.put("style","");
                map.put("type","");
                map.put("active","");
                map.put("area","");
                starsPresenter.getActorList(map);
                refreshLayout.autoRefresh();
                if(isAdded()){
                    shai.setTextColor(getResources().getColor(R.color.black_font));
                }
                shai.setChecked(false);
            }else {
                // Any field missing from a non-empty result becomes an empty string. A result that
                // carries only type leaves style, active and area as empty strings in the map.
                if(act_type==null){
                    act_type="";
                }
                if(type==null){
                    type="";
                }
                if(playing==null){
                    playing="";
                }
                if(area==null){
                    area="";
                }
                sortord="c";
                map.put("sortord",sortord);
                map.put("style",act_type);
                map.put("type",type);
                map.put("active",playing);
                map.put("area",area);
                starsPresenter.getActorList(map);
                refreshLayout.autoRefresh();
                if(isAdded()){
                    shai.setTextColor(getResources().getColor(R.color.cheng));
                }
                shai.setChecked(true);
            }
        }else if(requestCode==1012&&resultCode==1003){
            // Host results use style, type and active. The reset branch also blanks area, while
            // the filter branch leaves any existing area key unchanged.
            Bundle bundle=data.getExtras();
            String style=bundle.getString("style");
            String type=bundle.getString("type");
            String active=bundle.getString("active");
            // All three fields null counts as a reset. Any single non-null field switches sortord
            // to c, and the missing fields are filled with empty strings.
            if(style==null&&type==null&&active==null){
                sortord="s";
                map.put("sortord",sortord);
                map.put("style","");
                map.put("type","");
                map.put("active","");
                map.put("area","");
                starsPresenter.getPresenterList(map);
                refreshLayout.autoRefresh();
                if(isAdded()){
                    shai.setTextColor(getResources().getColor(R.color.black_font));
                }
                shai.setChecked(false);
            }else {
                if(style==null){
                    style="";
                }
                if(type==null){
                    type="";
                }
                if(active==null){
                    active="";
                }
                sortord="c";
                map.put("sortord",sortord);
                map.put("style",style);
                map.put("type",type);
                map.put("active",active);
                starsPresenter.getPresenterList(map);
                refreshLayout.autoRefresh();
                if(isAdded()){
                    shai.setTextColor(getResources().getColor(R.color.cheng));
                }
                shai.setChecked(true);
            }
        }
    }
}
