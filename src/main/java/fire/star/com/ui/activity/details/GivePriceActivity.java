/*
 * Screen for sending a star either a price bid or a booking request, chosen by the "title" extra.
 * initView reads intent extras and shared preferences, maps the activity-type name to a numeric
 * type code and fills the star header. initData then builds the city popup, the date-range dialog
 * and the type dialog, each filled by its own network call or calendar default. The form fields,
 * chosen dates (start_time/end_time), province/city pair and type code are fields these parts
 * share; submit checks the form and posts a PostBibBean or PostSubBean as JSON. Type changes
 * arrive as ActiveBean events over EventBus, registered in onStart and removed in onDestroy.
 */
package fire.star.com.ui.activity.details;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.CalendarView;
import com.hjq.toast.ToastUtils;
import com.smarttop.library.widget.AddressSelector;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.app.AppAplication;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.AllPrice;
import fire.star.com.entity.CityBean;
import fire.star.com.entity.CitysBean;
import fire.star.com.entity.IsPswBean;
import fire.star.com.entity.PostBibBean;
import fire.star.com.entity.PostSubBean;
import fire.star.com.entity.StarDetailsBean;
import fire.star.com.ui.activity.details.adapter.ActiveBean;
import fire.star.com.ui.activity.details.adapter.AllPriceAdapter;
import fire.star.com.utils.GlideUtil;
import fire.star.com.utils.MyDialog;
import fire.star.com.utils.SharePreferenceUtils;
import fire.star.com.weigth.LoadingDialogNoButton;
import fire.star.com.weigth.MyRadioGroup;
import fire.star.com.weigth.dialog.MyBottomDialog;
import fire.star.com.weigth.dialog.ShengAdapter;
import fire.star.com.weigth.dialog.ShiAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
出价
*/
public class GivePriceActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private ImageView date_selector,selector_type,city_selector, star_img, back;
    private TextView today_date, clear, ensure, edit_time, star_name, give_price_type, give_price, edit_type, tv_shi;
    private EditText input_name, input_weixin, input_active_name, edit_price, active_address, input_beizhu;
    private CheckBox ck_all_city;
    private Button submit;
    private MyDialog dateDialog;
    private View typeView;
    private RecyclerView recycler_active;
    private MyDialog typeDialog;
    private MyRadioGroup rg_select;
    private RadioButton type_one, type_two, type_three, type_four, type_five, type_six, type_seven, type_eight, type_nine, type_ten;
    private TextView now_price, edit_city;
    /**
     * Value of the "title" intent extra; "出价" selects the bid path and "预约" the booking path, both
     * for which layout blocks are shown and for what submit sends.
     */
    private String title;
    private CalendarView calendarView;
    /**
     * Parts of the chosen date range. endYear holds the default end year computed in initDate,
     * while the confirm button writes the end year to enddYear; endMonth and endDay are shared by
     * both.
     */
    int endMonth;
    int enddYear;
    String endDate;
    int startYear;
    int startMonth;
    int startDay;
    int endDay;
    String startDate;
    private int endYear;
    private AddressSelector mySelector;
    private String content_name_subscribe;
    private String start_timeIntent, end_timeIntent;
    private String content_phone_subscribe;
    private String subscribe_price;
    private MyBottomDialog dialog;
    private TextView tv_ok;
    private RecyclerView recycler_sheng, recycler_shi;
    private String cityCode;
    private String countyCode;
    private String provinceCode;
    private String streetCode;
    private String[] split;
    private String string;
    private String uid;
    private String bid_price;
    private String activity_bid_number;
    private String activity_name;
    /**
     * Last confirmed province and city from the city popup; city is reset to null on every confirm
     * before the checked city is looked up, while province keeps its old value if no province is
     * marked.
     */
    private String city;
    private String province;
    private String offer_price;
    private String activity_address;
    private String activity_remarks;
    private StarDetailsBean starDetails;
    private ShengAdapter shengAdapter;
    private ShiAdapter shiAdapter;
    private String activity_subscribe_number;
    private String activity_city;
    private LinearLayout intentYuyue;
    private RelativeLayout active_time, active_city, active_type;
    private LinearLayout find_weixin;
    private PopupWindow city_pop;
    private PopupWindow type_pop;
    private View inflate;
    /**
     * Numeric activity-type code sent with both requests, set from the activity name in initView
     * and again on each ActiveBean event; stays null if the name matches none of the known names.
     */
    private String type;
    /**
     * Range sent to the server as year-month-day joined by "-" without zero padding, so the fifth
     * of March is written with month 3 and day 5.
     */
    private String start_time;
    private String end_time;
    /**
     * Province list parsed by cityData; the same list backs shengAdapter and is read by index in
     * onItemClick.
     */
    private List<CityBean> cityBeans;
    private List<CitysBean> citysBeans;
    /**
     * Backing list of the type dialog's adapter; initAllPrice appends to it in place, so the
     * adapter shows new items after notifyDataSetChanged.
     */
    private List<AllPrice> allPriceBeanList = new ArrayList<>();
    private AllPriceAdapter allPriceAdapter;
    private LinearLayout price_linear, active_address_linear;
    private String boss_id;
    private String star_intention;
    private Map<String, String> map;
    private Map<String, String> mapSub;
    private long num;
    /**
     * Loading dialog created anew by showDialog on each submit tap; dismissDialogs closes only the
     * most recent one.
     */
    private LoadingDialogNoButton dialogs;

    @Override
    protected int getLayout() {
        return R.layout.activity_give_price;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the screen becomes visible again, so the check keeps EventBus
        // from registering the same subscriber twice, which it rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Both the title and activeType extras are required: equals is called on them below, so a
        // missing extra throws NullPointerException.
        title = intent.getStringExtra("title");
        String activeType = intent.getStringExtra("activeType");
        // Star category from shared preferences; it matters only for the "其他" type and defaults to
        // empty, which selects code 6.
        String star_type = SharePreferenceUtils.getString(this, "star_type", "");

        // Maps the activity name to the server's type code: performance and hosting both give 1,
        // and "其他" gives 10 for star types 7 and 8 but 6 otherwise, e.g. star_type "7" gives 10. A
        // name outside the list leaves type unchanged. The same table is repeated in
        // onEventMainThread, so both must change together.
        if (activeType.equals("商业演出")||activeType.equals("商业活动主持")) {
            type = "1";
        }else if (activeType.equals("肖像照片")) {
            type = "2";
        }else if (activeType.equals("形象代言")) {
            type = "3";
        }else if (activeType.equals("录制视频ID/VCR")) {
            type = "4";
        }else if (activeType.equals("婚庆典礼")) {
            type = "5";
        }else if (activeType.equals("演唱会")) {
            type = "6";
        }else if (activeType.equals("音乐节")) {
            type = "7";
        }else if (activeType.equals("酒吧夜店")) {
            type = "8";
        }else if (activeType.equals("音乐视频")) {
            type = "9";
        }else if (activeType.equals("其他")){
            if (star_type.equals("7") || star_type.equals("8")) {
                type = "10";
            } else {
                type = "6";
            }
        }

        // starDetails must arrive as a Serializable extra; its uid, image and name are used right
        // away, and its type, uid and price later by the type dialog and both submit methods.
        starDetails = (StarDetailsBean) getIntent().getExtras().getSerializable("starDetails");
        String price = intent.getStringExtra("price");
        start_timeIntent = intent.getStringExtra("start_time");
        end_timeIntent = intent.getStringExtra("end_time");
        uid = SharePreferenceUtils.getString(this, "uid", "");

        // The current user's uid from preferences is sent as the requester and the star's uid as
        // star_intention; a missing uid is sent as an empty string.
        boss_id = uid;
        star_intention = starDetails.getUid() + "";
        intentYuyue = findViewById(R.id.yuyue_person);
        price_linear = findViewById(R.id.price_linear);
        city_selector = findViewById(R.id.city_selector);
        star_img = findViewById(R.id.star_img);
        star_name = findViewById(R.id.star_name);
        give_price_type = findViewById(R.id.give_price_type);
        give_price = findViewById(R.id.give_price);
        find_weixin = findViewById(R.id.find_weixin);
        input_name = findViewById(R.id.input_name);
        input_weixin = findViewById(R.id.input_weixin);
        input_active_name = findViewById(R.id.input_active_name);
        active_time = findViewById(R.id.active_time);
        active_type = findViewById(R.id.active_type);
        now_price = findViewById(R.id.now_price);
        edit_price = findViewById(R.id.edit_price);
        active_address = findViewById(R.id.active_address);
        input_beizhu = findViewById(R.id.input_beizhu);
        submit = findViewById(R.id.submit);
        edit_type = findViewById(R.id.edit_type);
        edit_city = findViewById(R.id.edit_city);
        edit_time = findViewById(R.id.edit_time);
        active_city = findViewById(R.id.active_city);
        date_selector = findViewById(R.id.date_selector);
        selector_type = findViewById(R.id.selector_type);
        active_address_linear = findViewById(R.id.active_address_linear);
        back = findViewById(R.id.back);
        TextView top_tv = findViewById(R.id.include_top_tv);
        top_tv.setText(title);
        edit_type.setText(activeType);


        //找微信
        find_weixin.setOnClickListener(v -> {
            Intent intentWeixin = new Intent(GivePriceActivity.this, FindWexinActivity.class);
            startActivity(intentWeixin);
        });


        // Booking mode hides the bid price block and shows the address input; bid mode does the
        // opposite, which is why chujia sends the city label as the address.
        if (title == "预约" || title.equals("预约")) {
            price_linear.setVisibility(View.GONE);
            active_address_linear.setVisibility(View.VISIBLE);
        } else {
            price_linear.setVisibility(View.VISIBLE);
            active_address_linear.setVisibility(View.GONE);
        }

        // The header shows the price extra as passed in; later ActiveBean events replace it with a
        // formatted price.
        GlideUtil.loadCircleImage(this, starDetails.getImg(), star_img);
        give_price_type.setText(activeType);
        give_price.setText(price);
        now_price.setText(price);
        star_name.setText(starDetails.getName());

        /**
         * 监听事件
         */
        city_selector.setOnClickListener(this);
        // The dialog openers, back and submit all share this activity as listener; onClick(View)
        // dispatches on the view id, so any new clickable view needs a case there too.
        date_selector.setOnClickListener(this);
        selector_type.setOnClickListener(this);
        active_type.setOnClickListener(this);
        active_city.setOnClickListener(this);
        active_time.setOnClickListener(this);
        submit.setOnClickListener(this);
        back.setOnClickListener(this);


    }

    @Override
    protected void initData() {
        // Each call builds a popup or dialog that onClick(View) later shows, and the city and type
        // builders also start the network loads that fill their lists.
        initPopup();
        //设置日期选择框
        initDate();
        initType();

    }

    private void initType() {
        // Full-screen dialog listing the star's priced activity types.
        typeView = View.inflate(this, R.layout.active_type_pop, null);
        typeDialog = new MyDialog(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, typeView, R.style.Dialog2Theme);

        recycler_active = typeView.findViewById(R.id.recycler_active);
        recycler_active.setLayoutManager(new LinearLayoutManager(this));
        //展示商业演出。肖像照片等
        allPriceAdapter = new AllPriceAdapter(allPriceBeanList, starDetails.getType(), this);
        recycler_active.setAdapter(allPriceAdapter);


        // This listener only closes the dialog; the type and price on this screen change only in
        // onEventMainThread.
        allPriceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                typeDialog.dismiss();
            }
        });
        initAllPrice();


    }

    /* 获取所有价格 */
    private void initAllPrice() {
        // Fetches the star's prices on an IO thread and delivers them on the main thread; each
        // emitted AllPrice is appended and the list redrawn. Errors are ignored, leaving the
        // dialog empty.
        RetrofitManager.instanceApi()
                .getAllStarPrice(starDetails.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AllPrice>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AllPrice value) {
                        allPriceBeanList.add(value);
                        allPriceAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initDate() {
     /*
        日期选择部分代码
        */
        View dateView = View.inflate(this, R.layout.dialog_date_range_layout, null);
        dateDialog = new MyDialog(this, dateView.getWidth(), dateView.getHeight(), dateView, R.style.Dialog2Theme);
        today_date = dateView.findViewById(R.id.today_date);
        calendarView = dateView.findViewById(R.id.calendarView);

        clear = dateView.findViewById(R.id.clear);
        ensure = dateDialog.findViewById(R.id.ensure);
        Calendar calendar = Calendar.getInstance();
        // Allows selection from today to the last day of next year; Calendar.MONTH is zero-based,
        // hence the +1 to match the calendar view's 1-based months.
        calendarView.setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), calendar.get(Calendar.YEAR) + 1, 12, 31);
        int curYear = calendarView.getCurYear();
        int curMonth = calendarView.getCurMonth();
        int curDay = calendarView.getCurDay();

        // The header label shows year and month and is updated as the user pages between months.
        today_date.setText(String.valueOf(curYear) + "年" + curMonth + "月");
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                today_date.setText(String.valueOf(year) + "年" + month + "月");
            }
        });


        calendarView.setOnCalendarRangeSelectListener(new CalendarView.OnCalendarRangeSelectListener() {
            @Override
            public void onCalendarSelectOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onSelectOutOfRange(com.haibin.calendarview.Calendar calendar, boolean isOutOfMinRange) {
                // A tap outside the allowed range shows the tapped day and whether it falls before
                // the minimum or after the maximum.
                Toast.makeText(GivePriceActivity.this, calendar.toString() + (isOutOfMinRange ? "小于最小选择范围" : "超过最大选择范围"), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCalendarRangeSelect(com.haibin.calendarview.Calendar calendar, boolean isEnd) {

            }

        });
        // 默认结束日期为今天的后一天，只有跨年时才改动年份
        endYear = curYear;
        // Works out tomorrow by hand from the month length: 31-day months, 30-day months, then
        // February with the Gregorian leap rule (divisible by 4 but not 100, or by 400). E.g. day
        // 30 of month 4 gives month 5 day 1; day 31 of month 12 gives month 1 day 1 of the next
        // year; day 28 of month 2 gives month 3 day 1 in a common year but day 29 in a leap year.
        if ((curMonth) == 1 || (curMonth) == 3 || (curMonth) == 5 || (curMonth) == 7 || (curMonth) == 8 || (curMonth) == 10 || (curMonth) == 12) {
            if (curDay < 31) {
                endDay = (curDay + 1);
                endMonth = (curMonth);
            } else {
                endDay = 1;
                // Only December rolls over the year; the 30-day and February branches never reach
                // month 12.
                if (curMonth < 12) {
                    endMonth = (curMonth + 1);
                } else {
                    endMonth = 1;
                    endYear = (curYear + 1);
                }
            }

        } else if ((curMonth) == 4 || (curMonth) == 6 || (curMonth) == 9 || (curMonth) == 11) {
            if (curDay < 30) {
                endDay = (curDay + 1);
                endMonth = (curMonth);
            } else {
                endDay = 1;
                endMonth = (curMonth + 1);
            }
        } else if (((curYear % 4 == 0) && (curYear % 100 != 0)) || (curYear % 400 == 0)) {
            if (curMonth == 2) {
                if (curDay < 29) {
                    endDay = (curDay + 1);
                    endMonth = (curMonth);
                } else {
                    endDay = 1;
                    endMonth = (curMonth + 1);
                }
            }
        } else {
            if (curMonth == 2) {
                if (curDay < 28) {
                    endDay = (curDay + 1);
                    endMonth = (curMonth);
                } else {
                    endDay = 1;
                    endMonth = (curMonth + 1);
                }
            }
        }
        // Defaults the form to the range today to tomorrow, so a submit without opening the dialog
        // still sends both dates.
        edit_time.setText("" + (curMonth) + "月" + (curDay) + "日" + "-" + (endMonth) + "月" + (endDay) + "日");
        start_time = curYear + "-" + curMonth + "-" + curDay;
        end_time = endYear + "-" + endMonth + "-" + endDay;
        // Pre-selects the same range in the calendar so the dialog opens showing it.
        calendarView.setSelectCalendarRange(curYear, curMonth, curDay, endYear, endMonth, endDay);


        // Clear only resets the calendar's selection; the stored dates and the label change only
        // when confirm is pressed.
        clear.setOnClickListener(v -> {
            calendarView.clearSelectRange();
        });

        ensure.setOnClickListener(v -> {
            List<com.haibin.calendarview.Calendar> calendars = calendarView.getSelectCalendarRange();
            // With two or more days selected the first and last entries are the range ends; e.g.
            // selecting days 5 to 8 gives start day 5 and end day 8.
            if (calendars.size() > 1) {
                com.haibin.calendarview.Calendar startCalendar = calendars.get(0);
                startYear = startCalendar.getYear();
                startMonth = startCalendar.getMonth();
                startDay = startCalendar.getDay();

                com.haibin.calendarview.Calendar endCalendar = calendars.get(calendars.size() - 1);
                enddYear = endCalendar.getYear();
                endMonth = endCalendar.getMonth();
                endDay = endCalendar.getDay();
                startDate = startYear + "-" + startMonth + "-" + startDay;
                endDate = enddYear + "-" + endMonth + "-" + endDay;
                start_time = startDate;
                end_time = endDate;
                edit_time.setText(startMonth + "月" + startDay + "日" + "-" + endMonth + "月" + endDay + "日");

            } else if (calendars.size() == 1) {
                com.haibin.calendarview.Calendar selectedCalendar = calendarView.getSelectedCalendar();
                startYear = selectedCalendar.getYear();
                startMonth = selectedCalendar.getMonth();
                startDay = selectedCalendar.getDay();

                enddYear = selectedCalendar.getYear();
                endMonth = selectedCalendar.getMonth();
                endDay = selectedCalendar.getDay();
                startDate = startYear + "-" + startMonth + "-" + startDay;
                endDate = enddYear + "-" + endMonth + "-" + endDay;
                start_time = startDate;
                end_time = endDate;
                edit_time.setText(startMonth + "月" + startDay + "日" + "-" + endMonth + "月" + endDay + "日");

            } else if (calendars.size() == 0) {
                edit_time.setText("" + (curMonth) + "月" + (curDay) + "日" + "-" + (endMonth) + "月" + (endDay) + "日");
            }
            dateDialog.dismiss();
        });
    }

    /**
     * 所在城市选择
     */
    private void initPopup() {
        inflate = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_city, null);
        // The popup is 1200 pixels high and focusable; a background drawable is set so outside
        // touches can close it, and the dismiss listener undoes the dimming applied when it opens.
        city_pop = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, 1200, true);
        city_pop.setFocusable(true);
        city_pop.setTouchable(true);
        city_pop.setBackgroundDrawable(new BitmapDrawable());
        //设置Poppupwindow弹出窗体的背景
        city_pop.setOnDismissListener(() -> {
            backgroundAlpha(1.0f);
        });


        tv_shi = inflate.findViewById(R.id.tv_shi);
        tv_ok = inflate.findViewById(R.id.tv_ok);
        recycler_sheng = inflate.findViewById(R.id.recycler_sheng);
        recycler_shi = inflate.findViewById(R.id.recycler_shi);
        LinearLayoutManager shengManager = new LinearLayoutManager(this);
        LinearLayoutManager shiManager = new LinearLayoutManager(this);

        recycler_sheng.setLayoutManager(shengManager);
        recycler_shi.setLayoutManager(shiManager);
        // The city list starts with an empty adapter and is refilled from the chosen province in
        // onItemClick; the province adapter exists only once cityData's response arrives.
        shiAdapter = new ShiAdapter();
        recycler_shi.setAdapter(shiAdapter);

        cityData();
        onClick();


        // The last selected province and the last checked city win. If nothing is marked, the
        // previously chosen province is kept and city is cleared; the label changes only when
        // both are set. shengAdapter is assigned only after cityData's request succeeds.
        tv_ok.setOnClickListener(v -> {
            if (shengAdapter == null) {
                city_pop.dismiss();
                return;
            }
            List<CityBean> shengAllData = shengAdapter.getData();
            for (int i = 0; i < shengAllData.size(); i++) {
                CityBean item = shengAdapter.getItem(i);
                if (item.isSelected()) {
                    province = shengAdapter.getItem(i).getProvince();
                }
            }
            city = null;
            List<CityBean.CitiesBean> shiAllData = shiAdapter.getData();
            for (int i = 0; i < shiAllData.size(); i++) {
                CityBean.CitiesBean item = shiAdapter.getItem(i);
                if (item.isChecked()) {
                    city = shiAdapter.getItem(i).getCity();
                }
            }
            // Until a first full pair is confirmed edit_city stays empty, and both submit paths
            // refuse an empty city.
            if (province != null && city != null) {
                edit_city.setText(province + " " + city);
            }

            city_pop.dismiss();
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.city_selector:
            case R.id.active_city:
                // Shows the popup at the bottom of the window and dims the rest of the screen to
                // 0.7 opacity; the dismiss listener set in initPopup restores full opacity.
                city_pop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.7f);

                break;
            case R.id.active_time:
            case R.id.date_selector:
                dateDialog.show();
                break;
            case R.id.selector_type:
            case R.id.active_type:
                typeDialog.show();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                // Draws a 13-digit request number on each tap: Math.random() is in [0,1), so the
                // value runs from 1E12 up to just under 1E13; e.g. 0.5 gives 4.4999999999995E12 +
                // 1E12, truncated to 5499999999999.
                num = (long) (Math.random() * 8.999999999999E12 + 1E12);
                showDialog(this);
                if (title.equals("出价")) {
                    chujia();
                } else if (title.equals("预约")) {
                    yuyue();
                }
                break;
        }
    }

    private void chujia() {
        AppAplication.gone();
        // Checks the required fields in order and stops at the first empty one with a prompt;
        // remarks are optional. Text is compared untrimmed, so a field holding only spaces passes.
        if (input_name.getText().toString().equals("")) {
            ToastUtils.show("请先填写联系人姓名");
        } else if (input_weixin.getText().toString().equals("")) {
            ToastUtils.show("请先填写微信号");

        } else if (input_active_name.getText().toString().equals("")) {
            ToastUtils.show("请先填写活动名称");

        } else if (edit_city.getText().toString().equals("")) {
            ToastUtils.show("请选择活动城市");

        } else if (edit_price.getText().toString().equals("")) {
            ToastUtils.show("请填写出价");

        } else {
            activity_bid_number = num + "";
            activity_name = input_active_name.getText().toString();
            activity_city = edit_city.getText().toString();
            // bid_price is the star's listed price from starDetails and offer_price is the amount
            // the user typed; both are sent as strings.
            bid_price = starDetails.getPrice();
            offer_price = edit_price.getText().toString();
            // The address block is hidden in bid mode, so the city label is sent as the address as
            // well.
            activity_address = edit_city.getText().toString();
            activity_remarks = input_beizhu.getText().toString();
            content_name_subscribe = input_name.getText().toString().trim();
            content_phone_subscribe = input_weixin.getText().toString();

            // Argument order must match PostBibBean's constructor; the bean is serialized with
            // Gson and posted as a JSON request body.
            PostBibBean bean = new PostBibBean(boss_id, star_intention, activity_bid_number, activity_name, start_time, end_time,
                    activity_city, bid_price, offer_price, activity_address, activity_remarks,
                    content_name_subscribe, content_phone_subscribe, type);
            RetrofitManager.instanceApi()
                    .postBid(RetrofitManager.createRequestBody(GsonUtils.toJson(bean)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<IsPswBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(IsPswBean isPswBean) {
                            // Success is recognised only by this exact message. Any other reply
                            // closes the loading dialog and shows the server's message.
                            if (isPswBean.getMsg().equals("提交成功")) {
                                dismissDialogs();
                                Intent intent = new Intent(GivePriceActivity.this, BidSuccessActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                dismissDialogs();
                                ToastUtils.show(isPswBean.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network or parsing errors close the loading dialog and show the
                            // exception's message.
                            dismissDialogs();
                            com.blankj.utilcode.util.ToastUtils.showShort(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }


    }

    private void yuyue() {
        AppAplication.gone();
        // Booking counterpart of chujia: the same checks minus the price, and it sends the typed
        // address and the star's listed price in a PostSubBean.
        if (input_name.getText().toString().equals("")) {
            ToastUtils.show("请先填写联系人姓名");
        } else if (input_weixin.getText().toString().equals("")) {
            ToastUtils.show("请先填写微信号");

        } else if (input_active_name.getText().toString().equals("")) {
            ToastUtils.show("请先填写活动名称");

        } else if (edit_city.getText().toString().equals("")) {
            ToastUtils.show("请选择活动城市");

        } else {
            content_name_subscribe = input_name.getText().toString();
            content_phone_subscribe = input_weixin.getText().toString();
            activity_subscribe_number = num + "";
            activity_name = input_active_name.getText().toString();
            activity_city = edit_city.getText().toString();
            subscribe_price = starDetails.getPrice();
            activity_address = active_address.getText().toString();
            activity_remarks = input_beizhu.getText().toString();
            // The order here differs from PostBibBean: contact name and phone come before the
            // activity name.
            PostSubBean subBean = new PostSubBean(boss_id, star_intention, activity_subscribe_number, content_name_subscribe,
                    content_phone_subscribe, activity_name, start_time, end_time, activity_city, subscribe_price, activity_address, activity_remarks,type);

            RetrofitManager.instanceApi()
                    .postSubscribe(RetrofitManager.createRequestBody(GsonUtils.toJson(subBean)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<IsPswBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(IsPswBean isPswBean) {
                            // Same success test as the bid path: only the exact message opens the
                            // success screen and closes this one; any other message is shown as a
                            // toast.
                            if (isPswBean.getMsg().equals("提交成功")) {
                                dismissDialogs();
                                Intent intent = new Intent(GivePriceActivity.this, BidSuccessActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                dismissDialogs();
                                ToastUtils.show(isPswBean.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissDialogs();
                            com.blankj.utilcode.util.ToastUtils.showShort(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    private void onClick() {
    }


    private void cityData() {
        RetrofitManager.instanceApi()
                .getCities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // The body is read as a raw string and parsed into a province list with
                        // Gson; an IOException while reading is only logged, leaving shengAdapter
                        // null so the confirm button just closes the popup.
                        try {
                            String result = responseBody.string();
                            Gson gson = new Gson();
                            List<CityBean> cityBeans = gson.fromJson(result, new TypeToken<List<CityBean>>() {
                            }.getType());
                            GivePriceActivity.this.cityBeans = cityBeans;

                            shengAdapter = new ShengAdapter(cityBeans);
                            recycler_sheng.setAdapter(shengAdapter);
                            // Province taps are handled by this activity's onItemClick.
                            shengAdapter.setOnItemClickListener(GivePriceActivity.this);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.show("城市数据加载失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Clears every province's selection and every city's check across all provinces, so when
        // tv_ok reads them at most one province and, after a city tap, one city are marked.
        CityBean item = shengAdapter.getItem(position);
        List<CityBean> shengAllData = shengAdapter.getData();
        for (CityBean bean : shengAllData) {
            bean.setSelected(false);
            List<CityBean.CitiesBean> shiAllData = bean.getCities();
            for (CityBean.CitiesBean shiBean : shiAllData) {
                shiBean.setChecked(false);
            }
        }
        // Marks the clicked province when its name matches the entry at the same index of
        // cityBeans, the list the adapter was built from.
        if (item.getProvince().equals(cityBeans.get(position).getProvince())) {
            item.setSelected(true);
        }
        // Shows the city header and swaps in the clicked province's cities; setNewData on the
        // province adapter redraws the selection state.
        tv_shi.setVisibility(View.VISIBLE);
        shengAdapter.setNewData(shengAdapter.getData());
        shiAdapter.setNewData(shengAdapter.getItem(position).getCities()); // 重新赋值一下 就OK了

        // A new city listener is set on each province tap; it captures this province's position,
        // so it always compares against the province whose cities are shown.
        shiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position2) {
                CityBean.CitiesBean item = shiAdapter.getItem(position2);
                List<CityBean.CitiesBean> shiAllData = shiAdapter.getData();
                // Only the shown province's cities are unchecked here; the others were already
                // cleared when this province was picked.
                for (CityBean.CitiesBean bean : shiAllData) {
                    bean.setChecked(false);
                }
                List<CityBean.CitiesBean> shiAllData2 = shengAdapter.getItem(position).getCities();
                if (shiAllData2.get(position2).getCid() == shiAdapter.getItem(position2).getCid()) {
                    item.setChecked(true);
                }
                shiAdapter.setNewData(shiAdapter.getData()); // 重新赋值一下 就OK了

            }
        });

    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window: 0.7 while the city popup is open and 1.0
        // after it closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Runs on the main thread while the activity is registered (onStart to onDestroy). The price
     * fills both price labels as "¥" + price + "万", e.g. "50" shows as ¥50万, and the name fills
     * both type labels before being mapped to a type code with the same table as initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//ThreadMode.MAIN订阅者会在UI线程中被调用
    public void onEventMainThread(ActiveBean activeBean) {
        String activePrice = activeBean.getActivePrice();
        String activeName = activeBean.getActiveName();
        String star_type = activeBean.getStar_type();
        give_price.setText("¥" + activePrice + "万");
        now_price.setText("¥" + activePrice + "万");
        give_price_type.setText(activeName);
        edit_type.setText(activeName);

        if (activeName.equals("商业演出")||activeName.equals("商业活动主持")) {
            type = "1";
        } else if (activeName.equals("肖像照片")) {
            type = "2";
        }else if (activeName.equals("形象代言")) {
            type = "3";
        }else if (activeName.equals("录制视频ID/VCR")) {
            type = "4";
        }else if (activeName.equals("婚庆典礼")) {
            type = "5";
        }else if (activeName.equals("演唱会")) {
            type = "6";
        }else if (activeName.equals("音乐节")) {
            type = "7";
        }else if (activeName.equals("酒吧夜店")) {
            type = "8";
        }else if (activeName.equals("音乐视频")) {
            type = "9";
        }else if (activeName.equals("其他")){
            if (star_type.equals("7") || star_type.equals("8")) {
                type = "10";
            } else {
                type = "6";
            }
        }


    }

    //等待Dialog 可以自己定义
    public void showDialog(final Context mContext) {
        // Each call creates a new dialog and replaces the reference; back or an outside touch
        // cancels it without stopping the request.
        dialogs = new LoadingDialogNoButton(mContext, R.layout.view_tips_loading);
        dialogs.setCancelable(true);
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();
    }

    public void dismissDialogs() {
        // Does nothing when no dialog exists or it is already hidden.
        if (dialogs != null && dialogs.isShowing()) {
            dialogs.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the guarded registration in onStart, so the subscriber is removed before the
        // superclass teardown.
        if (EventBus.getDefault().isRegistered(GivePriceActivity.this)) {
            EventBus.getDefault().unregister(GivePriceActivity.this);
        }
        super.onDestroy();
    }

}
