/*
 * Drives the "mine" tab of the home screen. It loads the signed-in user's profile through
 * MinePresenter and reshapes the page by account type: it shows or hides menu rows, sets the type
 * label and fills the count badges. It tracks when the fragment is really visible by combining
 * setUserVisibleHint, onHiddenChanged, onResume and onPause into one visible flag. It also hosts a
 * popup calendar in which star accounts mark days: days already saved are loaded into the
 * multi-selection, and the clear and ensure buttons send one delete or add request per selected
 * day. Presenter results come back through the MineView callbacks further down.
 */
package fire.star.com.ui.activity.home.fragment.minefragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.hjq.toast.ToastUtils;

import fire.star.com.R;
import fire.star.com.app.AppAplication;
import fire.star.com.base.BaseFragment;
import fire.star.com.entity.BrowsProjectBean;
import fire.star.com.entity.BrowsStarBean;
import fire.star.com.entity.IsPswBean;
import fire.star.com.entity.StarDateBean;
import fire.star.com.entity.UserInfoBean;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.CooperateActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.SuccessActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.car.CarActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.collection.CollectionActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.conduct.ConductActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.contratc.ContractActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.givemeprice.GivePriceListActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.hotel.HotelActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.insure.InsureActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.invite.InviteFriendsActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.invite.InviteRecordActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.invite_me.InviteMeActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.liulanjilu.LiuLanActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.minestar.MineStarActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.mydetails.MyDetailsActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.notification.NotificationActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.order.OrderActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.set.SetActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.star_order.StarOrderActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.submit.SubmitActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.trip.TripActivity;
import fire.star.com.ui.activity.login.activity.verification.VerificationActivity;
import fire.star.com.utils.MyDialog;
import fire.star.com.utils.SharePreferenceUtils;
import fire.star.com.weigth.AvatarImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's MineView and as the listener for the calendar's select, multi-select,
 * month-change and year-change events, so those callbacks all land on this one instance.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, MineView, CalendarView.OnCalendarMultiSelectListener,
        CalendarView.OnYearChangeListener,
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnMonthChangeListener {
    /**
     * Cached root view. onCreateView inflates it only while it is null, so a recreated view reuses
     * the same tree, while the lookups and listeners are applied again.
     */
    private View rootView;
    private ImageView mRefrush_smart_head_iv;
    private LinearLayout mine_head, user_linear, liulan_linear, collection_linear, give_price_linear, dingdan_linear,
            invite_friends, invite_record, mineStar_linear,submit_linear,invite_me_linear;
    private ImageView notification, mine_set;
    private TextView user_type, user_name, browse_record_num, collection_num, giveMePrice_num,appointment_me_num,
            my_star_num, order_num, active_tv;
    private AvatarImageView head_img;
    private RelativeLayout my_details, dangqi, my_contract, my_insure, my_trip, my_hotel, my_car, my_kefu,
            my_sugges, cooperate, xuanchuan_linear;
    /**
     * Stored login id read from SharePreferenceUtils under "uid", defaulting to an empty string.
     * It is passed to every presenter request.
     */
    private String uid;
    private View view;
    private RelativeLayout my_details1;
    /**
     * Created in initData. It must exist before any click, onResume or onActivityResult path calls
     * it.
     */
    private MinePresenter minePresenter;
    private CalendarView datePicker;
    /**
     * Popup holding the date-picker layout inflated in initView; it is built in iniDate.
     */
    private PopupWindow popupWindow;
    private TextView today_date, clear, ensure;
    /**
     * Today's year, month and day as reported by the CalendarView. The intercept listener compares
     * against them to block past days.
     */
    private int curYear, curMonth, curDay;
    /**
     * no_internet is shown when initView finds no usable network; jiazai is the loading panel
     * shown until the user-info result arrives.
     */
    private LinearLayout no_internet, jiazai;
    private Button refresh_data;
    //gif动图
    private AnimationDrawable mAnimationDrawable;
    /**
     * Scratch values overwritten for each date parsed in getStarDate; after the loop they hold the
     * last parsed day.
     */
    private int myYear;
    private int myMonth;
    private int myDay;
    private int browsSize;
    /**
     * Paging offset for the browse requests. Nothing in this class changes it from 0, so only the
     * first page is requested.
     */
    private int offset = 0;
    private TextView submit_num;

    //提交提示弹窗
    private MyDialog myDialog;
    private TextView queding_btn;
    private boolean unusedFlag;

    /**
     * Fires when a pager changes the user-visible hint. It only forwards a change of state, and
     * only once the view exists, so onFragmentResume and onFragmentPause never run twice in a row
     * for the same state.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onActivityCreated; skipping it then leaves the first dispatch
        // to onActivityCreated.
        if (isViewCreated) {
            if (isVisibleToUser && !currentVisibleState) {
                dispatchUserVisibleHint(true);
            } else if (!isVisibleToUser && currentVisibleState) {
                dispatchUserVisibleHint(false);
            }
        }
    }

    /**
     * Marks the view as created, then dispatches visibility if the fragment is already shown.
     * After that it builds the customer-service dialog, which startChat needs.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
        // This must run before any tap on the customer-service row, because startChat uses
        // myDialog and queding_btn without a null check.
        initClearDialog();
    }
    /**
     * True until the first visible dispatch. It is reset in onDestroyView, so a new view gets its
     * own first-visible call.
     */
    private boolean mIsFirstVisible = true;
    /**
     * Guards setUserVisibleHint. It is true between onActivityCreated and onDestroyView.
     */
    private boolean isViewCreated = false;
    /**
     * The last state passed to dispatchUserVisibleHint. The other lifecycle hooks compare against
     * it to avoid duplicate dispatches.
     */
    private boolean currentVisibleState = false;
    /**
     * 分发当前Fragment的可见状态
     *
     * @param isVisible true: 对用户可见
     */
    private void dispatchUserVisibleHint(boolean isVisible) {

        // Records the new state first, so the hooks below and later lifecycle checks see the
        // updated value.
        currentVisibleState = isVisible;
        if (isVisible) {
            // onFragmentFirstVisible runs once per view, before that first onFragmentResume.
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                onFragmentFirstVisible();
            }
            onFragmentResume();

        } else {
            onFragmentPause();
        }
    }

    /**
     * Covers show and hide transactions, which do not change the user-visible hint. Hidden maps to
     * not visible, and shown maps to visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //Fragment通过hide,show隐藏或显示时触发
        if (hidden) {
            dispatchUserVisibleHint(false);
        } else {
            dispatchUserVisibleHint(true);
        }
    }

    /**
     * Only handles a return to this screen after the first visible dispatch. The first appearance
     * is left to onActivityCreated and setUserVisibleHint.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!mIsFirstVisible) {
            //从其他界面返回到这个界面触发
            if (!isHidden() && !currentVisibleState && getUserVisibleHint()) {
                dispatchUserVisibleHint(true);
                // Reloads the profile whenever the fragment comes back into view, so counts
                // changed on other screens are refreshed.
                minePresenter.getUserInfo(uid);
            }
        }
    }

    /**
     * Leaving for another screen marks the fragment not visible, but only if it was visible and
     * still holds the user-visible hint.
     */
    @Override
    public void onPause() {
        super.onPause();
        //从这个界面到其他界面触发
        if (currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    /**
     * Resets both flags, so a later view creation starts over with setUserVisibleHint ignored
     * until onActivityCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        mIsFirstVisible = true;
    }

    /**
     * Fragment第一次对用户可见时触发，在onFragmentResume前
     */
    public void onFragmentFirstVisible() {
        // Only logs the class name; it holds no first-visible work.
        LogUtils.e(this.getClass().getSimpleName() + "  ");
    }

    /**
     * Fragment对用户可见时触发
     */
    public void onFragmentResume() {
        LogUtils.e(this.getClass().getSimpleName() + "  对用户可见");
    }

    /**
     * Fragment对用户不可见时触发
     */
    public void onFragmentPause() {
        LogUtils.e(this.getClass().getSimpleName() + "  对用户不可见");
    }


    /**
     * Inflates the layout and reads uid only on the first call. Every call then runs the four
     * setup steps against the same rootView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mine, container, false);
            uid = SharePreferenceUtils.getString(getContext(), "uid", "");
        }
        // The order matters. initView inflates the popup view that iniDate reads. findView fills
        // the fields that initData attaches listeners to. initData creates the presenter that the
        // iniDate button handlers call.
        initView();
        findView();
        initData();
        iniDate();

        return rootView;
    }


    /**
     * Looks up the header, the count badges and the menu rows. It wires the two rows that are
     * handled outside onClick here; the rest are wired in initData.
     */
    private void findView() {
        user_linear = (LinearLayout) rootView.findViewById(R.id.user_linear);
        mine_head = (LinearLayout) rootView.findViewById(R.id.mine_head);
        notification = (ImageView) rootView.findViewById(R.id.notification);
        mine_set = (ImageView) rootView.findViewById(R.id.mine_set);
        liulan_linear = (LinearLayout) rootView.findViewById(R.id.liulan_linear);
        collection_linear = (LinearLayout) rootView.findViewById(R.id.collection_linear);
        dingdan_linear = (LinearLayout) rootView.findViewById(R.id.dingdan_linear);
        mineStar_linear = (LinearLayout) rootView.findViewById(R.id.mineStar_linear);
        give_price_linear = (LinearLayout) rootView.findViewById(R.id.giveMe_price_linear);
        invite_me_linear = (LinearLayout) rootView.findViewById(R.id.invite_me_linear);
        submit_linear = (LinearLayout) rootView.findViewById(R.id.submit_linear);

        user_type = (TextView) rootView.findViewById(R.id.user_type);
        user_name = (TextView) rootView.findViewById(R.id.user_name);
        head_img = (AvatarImageView) rootView.findViewById(R.id.head_image);
        browse_record_num = (TextView) rootView.findViewById(R.id.browse_record_num);
        collection_num = (TextView) rootView.findViewById(R.id.collection_num);
        submit_num = (TextView) rootView.findViewById(R.id.submit_num);
        order_num = (TextView) rootView.findViewById(R.id.order_num);
        my_star_num = (TextView) rootView.findViewById(R.id.my_stars_num);
        giveMePrice_num = (TextView) rootView.findViewById(R.id.giveMePrice_num);
        appointment_me_num = (TextView) rootView.findViewById(R.id.appointment_me_num);
        my_details = (RelativeLayout) rootView.findViewById(R.id.my_details);
        dangqi = (RelativeLayout) rootView.findViewById(R.id.dangqi);
        my_contract = (RelativeLayout) rootView.findViewById(R.id.my_contract);
        my_insure = (RelativeLayout) rootView.findViewById(R.id.my_insure);
        my_trip = (RelativeLayout) rootView.findViewById(R.id.my_trip);
        my_hotel = (RelativeLayout) rootView.findViewById(R.id.my_hotel);
        my_car = (RelativeLayout) rootView.findViewById(R.id.my_car);
        xuanchuan_linear = (RelativeLayout) rootView.findViewById(R.id.xuanchuan_linear);
        my_kefu = (RelativeLayout) rootView.findViewById(R.id.my_kefu);
        my_sugges = (RelativeLayout) rootView.findViewById(R.id.my_sugges);
        cooperate = (RelativeLayout) rootView.findViewById(R.id.cooperate);
        invite_friends = (LinearLayout) rootView.findViewById(R.id.invite_friends);
        invite_record = (LinearLayout) rootView.findViewById(R.id.invite_record);
        // Looks up the same id as my_details, so both fields point to the same view.
        my_details1 = (RelativeLayout) rootView.findViewById(R.id.my_details);
        active_tv = (TextView)rootView.findViewById(R.id.active_tv);


        // The header opens the user-details screen without going through onClick.
        mine_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UserDetailsActivity.class);
                startActivity(intent);
            }
        });
        invite_me_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),InviteMeActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Inflates the calendar popup content and starts the loading animation. It shows the loading
     * panel and picks the no-network panel's visibility from the current connection state.
     */
    private void initView() {
        view = getLayoutInflater().inflate(R.layout.dialog_date_picker_layout, null);
        jiazai = (LinearLayout) rootView.findViewById(R.id.jiazai);
        mRefrush_smart_head_iv = (ImageView) jiazai.findViewById(R.id.refresh_head);
        mRefrush_smart_head_iv.setImageResource(R.drawable.head_anim);
        // The drawable set from head_anim is cast to AnimationDrawable, so that resource must be
        // an animation list for this cast to succeed.
        mAnimationDrawable = (AnimationDrawable) mRefrush_smart_head_iv.getDrawable();
        mAnimationDrawable.start();
        no_internet = (LinearLayout) rootView.findViewById(R.id.no_internet);
        refresh_data = (Button) rootView.findViewById(R.id.refresh_data);
        // The loading view stays up until isUserInfo or getUserInfoFail hides it.
        jiazai.setVisibility(View.VISIBLE);
        // Checked only once, when the view is set up; nothing here re-checks it later, and
        // refresh_data gets no listener in this class.
        if (isNetworkConnected(getActivity())) {
            no_internet.setVisibility(View.GONE);
        } else {
            no_internet.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Creates the presenter with this fragment as its view, fires the profile and browse requests,
     * then routes the menu rows to onClick.
     */
    private void initData() {
        uid = SharePreferenceUtils.getString(getActivity(), "uid", "");
        minePresenter = new MinePresenter(this);
        // The result comes back through getUserInfo or getUserInfoFail, and either one hides the
        // loading panel.
        minePresenter.getUserInfo(uid);

        minePresenter.getBrowsStar(uid, offset);
        minePresenter.getBrowsProject(uid, offset);

        notification.setOnClickListener(this);
        mine_set.setOnClickListener(this);
        liulan_linear.setOnClickListener(this);
        collection_linear.setOnClickListener(this);
        mineStar_linear.setOnClickListener(this);
        // The listener sits on the count TextView, not on give_price_linear, matching the
        // giveMePrice_num case in onClick.
        giveMePrice_num.setOnClickListener(this);
        my_contract.setOnClickListener(this);
        my_insure.setOnClickListener(this);
        my_trip.setOnClickListener(this);
        my_hotel.setOnClickListener(this);
        my_car.setOnClickListener(this);
        dangqi.setOnClickListener(this);
        dingdan_linear.setOnClickListener(this);
        my_kefu.setOnClickListener(this);
        xuanchuan_linear.setOnClickListener(this);
        my_sugges.setOnClickListener(this);
        cooperate.setOnClickListener(this);
        invite_friends.setOnClickListener(this);
        invite_record.setOnClickListener(this);
        submit_linear.setOnClickListener(this);
        my_details.setOnClickListener(this);

    }

    /**
     * Builds the focusable popup around the calendar, records today's date and registers this
     * fragment for calendar events. It blocks days before today and wires the clear and ensure
     * buttons to per-day presenter requests.
     */
    private void iniDate() {
        datePicker = (CalendarView) view.findViewById(R.id.calendarView);
        today_date = (TextView) view.findViewById(R.id.today_date);
        clear = (TextView) view.findViewById(R.id.clear);
        ensure = (TextView) view.findViewById(R.id.ensure);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);          //控件可被点击
        popupWindow.setTouchable(true);          //控件可被触摸
        popupWindow.setBackgroundDrawable(new BitmapDrawable( )); //设置背景图
        // Undoes the 0.7 window dimming applied when the popup is opened from the dangqi row,
        // however the popup is closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        //初始化当前日期
        curYear = datePicker.getCurYear();
        curMonth = datePicker.getCurMonth();
        curDay = datePicker.getCurDay();
        // The header shows year and month, for example year value Y and month 5 as "Y年5月". The
        // month-change and multi-select callbacks keep it updated.
        today_date.setText((curYear + "年" + curMonth + "月"));
        //设置日期点击事件
        datePicker.setOnCalendarMultiSelectListener(this);
        datePicker.setOnYearChangeListener(this);
        datePicker.setOnCalendarSelectListener(this);
        datePicker.setOnMonthChangeListener(this);
        //设置不可点击
        datePicker.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                // The CalendarView asks this for each day. Returning true makes the day
                // unselectable.
                int year = calendar.getYear();
                int month = calendar.getMonth();
                int day = calendar.getDay();
                // A day is blocked when it falls before the current day. Today and later days stay
                // selectable.
                return year < curYear || (year == curYear && (month < curMonth || (month == curMonth && day < curDay)));
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

            }
        });
        // 清空按钮点击事件
        clear.setOnClickListener(v -> {
            List<Calendar> mCalendarMultiSelectList = datePicker.getMultiSelectCalendars();
            for (Calendar mCalendar : mCalendarMultiSelectList) {
                // Month and day are not zero-padded, so month 5, day 3 becomes "Y-5-3", where Y is
                // the year.
                String string = mCalendar.getYear() + "-" + mCalendar.getMonth() + "-" + mCalendar.getDay();
                ArrayList<String> mArrayList = new ArrayList<>();
                mArrayList.add(string);
                String[] str = new String[]{string};
                Log.d("dateArrays------------", "dateArray:" + str);
                // Each reply arrives in deleteStarDate, so clearing n days shows n toasts.
                minePresenter.deleteStarDate(uid, str);
            }
            datePicker.clearMultiSelect();
        });

        //确定按钮点击事件: each day selected is sent in its own single-element add request.
        ensure.setOnClickListener(v -> {
            List<Calendar> mCalendarMultiSelectList = datePicker.getMultiSelectCalendars();
            for (Calendar mCalendar : mCalendarMultiSelectList) {
                String string = mCalendar.getYear() + "-" + mCalendar.getMonth() + "-" + mCalendar.getDay();
                String[] str = new String[]{string};
                minePresenter.addStarDate(uid, str);
            }
            // Dismissing also fires the dismiss listener, which restores the window alpha to 1.
            popupWindow.dismiss();
        });

    }


    /**
     * Routes taps from the rows wired in initData. Most open a screen. The order row picks a
     * screen by stored type, and the schedule row opens the calendar popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.notification:
                startActivity(new Intent(getActivity(), NotificationActivity.class));
                break;
            case R.id.mine_set:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.liulan_linear:
                // Started for a result with request code 100; onActivityResult reloads the profile
                // when result code 200 comes back.
                startActivityForResult(new Intent(getActivity(), LiuLanActivity.class), 100);
                break;
            case R.id.collection_linear:
                startActivity(new Intent(getActivity(), CollectionActivity.class));

                break;
            case R.id.dingdan_linear:
                // This uses the type saved in preferences, not the type from the last getUserInfo
                // reply. If no value is stored, the empty default falls through to
                // StarOrderActivity.
                String stringData = SharePreferenceUtils.getString(getActivity(), "user_type", "");
                if (stringData.equals("2") || stringData.equals("4") || stringData.equals("14")) {
                    startActivity(new Intent(getActivity(), OrderActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), StarOrderActivity.class));
                }
                break;
            case R.id.mineStar_linear:
                startActivity(new Intent(getActivity(), MineStarActivity.class));
                break;
            case R.id.giveMePrice_num:
                startActivity(new Intent(getActivity(), GivePriceListActivity.class));
                break;
            case R.id.my_contract:
                startActivity(new Intent(getActivity(), ContractActivity.class));
                break;
            case R.id.my_insure:
                startActivity(new Intent(getActivity(), InsureActivity.class));
                break;
            case R.id.my_trip:
                startActivity(new Intent(getActivity(), TripActivity.class));
                break;
            case R.id.my_hotel:
                startActivity(new Intent(getActivity(), HotelActivity.class));
                break;
            case R.id.my_car:
                startActivity(new Intent(getActivity(), CarActivity.class));
                break;
            case R.id.dangqi:
                // Shows the popup centred over this row and dims the window. It then loads the
                // saved days, which getStarDate adds to the multi-selection.
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                backgroundAlpha(0.7f);
                minePresenter.getStarDate(uid);
                break;
            case R.id.my_kefu:
              // Shows the notice dialog built in initClearDialog instead of opening a screen.
              startChat(getActivity());
                break;
            case R.id.xuanchuan_linear:
                startActivity(new Intent(getActivity(), ConductActivity.class));
                break;
            case R.id.my_sugges:
                startActivity(new Intent(getActivity(), SuccessActivity.class));
                break;
            case R.id.cooperate:
                startActivity(new Intent(getActivity(), CooperateActivity.class));
                break;
            case R.id.invite_friends:
                startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
                break;
            case R.id.invite_record:
                startActivity(new Intent(getActivity(), InviteRecordActivity.class));
                break;
            case R.id.submit_linear:
                startActivity(new Intent(getActivity(), SubmitActivity.class));
                break;
            case R.id.my_details:
                Intent intent = new Intent(getActivity(), MyDetailsActivity.class);
                // The extra is sent as an int, so uid must be a decimal integer string here or
                // Integer.parseInt throws NumberFormatException. This row is only visible in the
                // star branch of isUserInfo.
                intent.putExtra("uid", Integer.parseInt(uid));
                startActivity(intent);
                break;
        }
    }
    /**
     * Inflates the dialog content and keeps a reference to its confirm button, which startChat
     * wires.
     */
    public void initClearDialog() {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.kefu_dialog_layout_brows, null);
        myDialog = new MyDialog(getActivity(), dialogView.getWidth(), dialogView.getHeight(), dialogView, R.style.MyDialogStyle);
        queding_btn = dialogView.findViewById(R.id.queding_btn);
    }

    /**
     * Shows the dialog and sets a new confirm listener on each call, replacing the previous one,
     * so the button only dismisses it.
     */
    public void startChat(Context context) {
        myDialog.show();
        queding_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
    }

    @Override
    public void getBrowsProject(List<BrowsProjectBean> browsProjectList) {
    }

    @Override
    public void getBrowsProjectFail(String reason) {

    }

    @Override
    public void getBrowsStar(List<BrowsStarBean> browsStarList) {
    }


    @Override
    public void getBrowsStarFail(String reason) {
    }

    /**
     * Called once per day sent from the ensure button, so each add request shows its own toast of
     * the server message.
     */
    @Override
    public void addStarDate(IsPswBean isPswBean) {
        AppAplication.gone();
        ToastUtils.show(isPswBean.getMsg());
    }

    @Override
    public void addStarDateFail(String reason) {

    }


    /**
     * Forwards the profile and its type string to isUserInfo, which lays the page out for that
     * type.
     */
    @Override
    public void getUserInfo(UserInfoBean user) {
        isUserInfo(user.getType(), user);
    }

    /**
     * Hides the loading panel on failure as well, so it cannot stay up forever, and shows the
     * failure reason.
     */
    @Override
    public void getUserInfoFail(String reason) {
        jiazai.setVisibility(View.GONE);
        ToastUtils.show(reason);
    }


    /**
     * Returns false for a null context or when there is no active network. Otherwise it reports
     * whether the active network is available.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Hides the loading panel, then sets row visibility, the type label, the badges, the avatar
     * and the name in one of three branches chosen by type. Any type outside the listed values
     * changes nothing beyond hiding the panel.
     */
    private void isUserInfo(String type, UserInfoBean user) {
        jiazai.setVisibility(View.GONE);
        // Types 2, 4 and 14 share one layout: the submit row is shown, and the star, invite-me,
        // quote, details, schedule and promotion rows are hidden.
        if (type.equals("2") || type.equals("4") || type.equals("14")) {
            mineStar_linear.setVisibility(View.GONE);
            invite_me_linear.setVisibility(View.GONE);
            give_price_linear.setVisibility(View.GONE);
            submit_linear.setVisibility(View.VISIBLE);
            my_details.setVisibility(View.GONE);
            dangqi.setVisibility(View.GONE);
            xuanchuan_linear.setVisibility(View.GONE);
            if (type.equals("2")) {
                // Verify 0 and 3 both show "未认证" and verify 2 shows "认证中". Any other verify value
                // leaves the label text as it was.
                if (user.getVerify() == 0) {
                    user_type.setText("  未认证");
                } else if (user.getVerify() == 2) {
                    user_type.setText("  认证中");
                } else if (user.getVerify() == 3) {
                    user_type.setText("  未认证");
                }
                active_tv.setVisibility(View.VISIBLE);
                // Only type 2 makes the label open the verification screen.
                user_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), VerificationActivity.class));
                    }
                });
            } else if (type.equals("14")) {
                user_type.setText("  个人");
                active_tv.setVisibility(View.VISIBLE);
            } else if (type.equals("4")) {
                user_type.setText("  企业");
                active_tv.setVisibility(View.VISIBLE);
            }
            browse_record_num.setText(user.getBrows_count() + "");
            collection_num.setText(user.getCollect_count() + "");
            submit_num.setText(user.getSubmit_count() + "");
            order_num.setText(user.getOrder_count() + "");

            // Only this branch checks getContext for null before loading the avatar; the other two
            // branches pass getActivity straight to Glide.
            if (getContext() != null) {
                // Loads the avatar cropped to a circle, showing place_head until the image
                // arrives.
                Glide.with(getContext()).load(user.getImg()).
                        apply(RequestOptions.bitmapTransform(new CircleCrop())).
                        placeholder(R.mipmap.place_head).
                        into(head_img);
            }
            user_name.setText(user.getName());
        } else if (type.equals("5") || type.equals("6") || type.equals("9")) {//5经纪人、6经纪公司、9全民经纪人
            active_tv.setVisibility(View.GONE);
            mineStar_linear.setVisibility(View.VISIBLE);
            give_price_linear.setVisibility(View.VISIBLE);
            invite_me_linear.setVisibility(View.VISIBLE);
            submit_linear.setVisibility(View.GONE);
            my_details.setVisibility(View.GONE);
            dangqi.setVisibility(View.GONE);
            xuanchuan_linear.setVisibility(View.GONE);
            if (type.equals("5")) {
                user_type.setText("  经纪人");
            } else if (type.equals("6")) {
                user_type.setText("  经纪公司");
            } else if (type.equals("9")) {
                user_type.setText("  全民经纪人");
            }

            browse_record_num.setText(user.getBrows_count() + "");
            collection_num.setText(user.getCollect_count() + "");

            my_star_num.setText(user.getStarcount() + "");
            appointment_me_num.setText(user.getSubscribe_count() + "");
            order_num.setText(user.getOrder_count() + "");
            giveMePrice_num.setText(user.getBid_count()+"");

            user_name.setText(user.getName());
            Glide.with(getActivity()).load(user.getImg()).
                    apply(RequestOptions.bitmapTransform(new CircleCrop())).
                    placeholder(R.mipmap.place_head).
                    into(head_img);
        } else if (type.equals("7") || type.equals("8") || type.equals("10") || type.equals("11") || type.equals("12") || type.equals("13")) {//明星
            active_tv.setVisibility(View.GONE);
            // Hides only the star-count text. mineStar_linear itself is not touched in this
            // branch.
            my_star_num.setVisibility(View.GONE);
            submit_linear.setVisibility(View.GONE);
            invite_me_linear.setVisibility(View.VISIBLE);
            give_price_linear.setVisibility(View.VISIBLE);
            my_details.setVisibility(View.VISIBLE);
            dangqi.setVisibility(View.VISIBLE);
            xuanchuan_linear.setVisibility(View.GONE);
            user_type.setText(" 明星");

            user_name.setText(user.getName());
            Glide.with(getActivity()).load(user.getImg()).
                    apply(RequestOptions.bitmapTransform(new CircleCrop())).
                    placeholder(R.mipmap.place_head).
                    into(head_img);
            browse_record_num.setText(user.getBrows_count() + "");
            collection_num.setText(user.getCollect_count() + "");
            giveMePrice_num.setText(user.getBid_count() + "");
            order_num.setText(user.getOrder_count() + "");
            appointment_me_num.setText(user.getSubscribe_count()+"");

        }
    }

    /**
     * Adds each saved day to the calendar's multi-selection. It does not clear the selection
     * first, so opening the popup again adds to whatever is already selected.
     */
    @Override
    public void getStarDate(List<StarDateBean> bean) {
        List<String> userimglist = new ArrayList<String>();
        for (StarDateBean view : bean) {
            String url = view.getDate();
            userimglist.add(url);
        }
        // The list is copied into an array only so it can be indexed in the loop below.
        String[] dateArr = userimglist.toArray(new String[userimglist.size()]);

        for (int i = 0; i < dateArr.length; i++) {
            // Keeps the part before the first space, then splits it on '-'. For example "Y-07-15
            // hh:mm" gives Y, 7 and 15, because parseInt drops the leading zero. A value with
            // fewer than three dash-separated parts throws an exception here.
            String[] strings = dateArr[i].split(" ")[0].split("-");
            myYear = Integer.parseInt(strings[0]);
            myMonth = Integer.parseInt(strings[1]);
            myDay = Integer.parseInt(strings[2]);
            Calendar calendar = new Calendar();
            calendar.setYear(myYear);
            calendar.setMonth(myMonth);
            calendar.setDay(myDay);
            // The calendar marks each day this way. A day before today may also be put here, since
            // the intercept listener only governs taps.
            datePicker.putMultiSelect(calendar);
        }
    }

    @Override
    public void getStarDateFail(String reason) {

    }

    /**
     * Called once per day cleared, mirroring addStarDate.
     */
    @Override
    public void deleteStarDate(IsPswBean isPswBean) {
        AppAplication.gone();
        ToastUtils.show(isPswBean.getMsg());
    }

    @Override
    public void deleteStarDateFail(String reason) {

    }


    /**
     * Reloads the profile only for request 100 (the browse-record screen) and result 200, so
     * browse counts changed there show up right away.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==100&&resultCode==200){
            minePresenter.getUserInfo(uid);
        }
    }

    /**
     * 设置屏幕透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole host window: 0.7 dims it while the popup is open, and 1
        // restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    /**
     * Only logs the rejected day; the selection is left unchanged.
     */
    @Override
    public void onCalendarMultiSelectOutOfRange(Calendar calendar) {
        Log.e("OutOfRange", "OutOfRange" + calendar);
    }

    /**
     * The second argument is shown to the user as the maximum number of days that can be selected.
     */
    @Override
    public void onMultiSelectOutOfSize(Calendar calendar, int i) {
        Toast.makeText(getActivity(), "超过最大选择数量 ：" + i, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each multi-select tap moves the header to the tapped day's year and month.
     */
    @Override
    public void onCalendarMultiSelect(Calendar calendar, int i, int i1) {
        today_date.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        Log.e("onDateSelected", "  -- " + calendar.getYear() + "  --  " + calendar.getMonth() + "  -- " + calendar.getDay() + "  --  " + isClick + "  --   " + calendar.getScheme());

    }

    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onMonthChange(int year, int month) {
        // Keeps the header in the same "年…月" format when the calendar is paged to another month.
        today_date.setText(String.valueOf(year) + "年" + String.valueOf(month) + "月");

    }
}
