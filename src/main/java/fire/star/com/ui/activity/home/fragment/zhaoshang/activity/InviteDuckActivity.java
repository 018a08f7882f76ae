/*
 * Shows a form for sending a sponsorship request for one project, whose header comes from the
 * ProjectDockDetailsBean passed in as the "duck" extra. initView finds the form views and builds
 * three pickers: a city bottom popup fed by a network city list, a dialog of eight sponsorship
 * types, and a calendar range dialog. It then wires each label and its selector icon to open them.
 * The pickers write their choice back into the labels and into the province, city, start_time and
 * end_time fields. submit reads the labels and inputs, checks them in order and posts them as
 * JSON; only a reply message equal to the success text opens SubmitSuccessActivity.
 */
package fire.star.com.ui.activity.home.fragment.zhaoshang.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.CalendarView;
import com.hjq.toast.ToastUtils;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.app.AppAplication;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.CityBean;
import fire.star.com.entity.InviteDuckBean;
import fire.star.com.entity.IsPswBean;
import fire.star.com.entity.ProjectDockDetailsBean;
import fire.star.com.ui.activity.details.FindWexinActivity;
import fire.star.com.ui.activity.details.SubmitSuccessActivity;
import fire.star.com.utils.MyDialog;
import fire.star.com.utils.SharePreferenceUtils;
import fire.star.com.weigth.AvatarImageView;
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

import okhttp3.ResponseBody;

/**
 * Serves as the province list's item click listener, so a tap there loads that province's cities
 * into the second list.
 */
public class InviteDuckActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    private AvatarImageView duck_img;
    private TextView duck_name;
    private TextView duck_content;
    private EditText input_name;
    private EditText input_weixin;
    private LinearLayout find_weixin;
    private TextView edit_city;
    private ImageView city_selector;
    private TextView edit_type;
    private ImageView type_selector;
    private EditText edit_price;
    private EditText input_beizhu;
    private TextView edit_time;
    private ImageView time_selector;

    /**
     * Root view of the city popup; tv_ok, tv_shi and both lists are looked up inside it.
     */
    private View inflate;
    /**
     * builder holds the sponsorship type rows and dateDialog holds the calendar; both are built
     * once from initView and are then only shown and dismissed.
     */
    private MyDialog builder,dateDialog;
    private PopupWindow city_pop;
    private TextView tv_shi, tv_ok;
    private RecyclerView recycler_sheng, recycler_shi;
    private ShengAdapter shengAdapter;
    private ShiAdapter shiAdapter;
    /**
     * User id read from shared preferences under "uid", or an empty string when absent; it is sent
     * unchanged with the request.
     */
    private String uid;
    /**
     * Project id taken from the passed bean in initData and sent as a string by submit.
     */
    private int id;
    /**
     * Replaced by the parsed province list when the city reply arrives; onItemClick compares
     * provinces against it by position.
     */
    private List<CityBean> cityBeans = new ArrayList<>();
    /**
     * Last confirmed province and city, set only by the popup's confirm button.
     */
    private String province;
    private String city;
   private TextView clear,ensure,today_date;
   private CalendarView calendarView;
   private  int startDay, startMonth,startYear,endDay,endMonth,endYear;
   /**
    * start_time and end_time are the dates actually submitted: year, month and day joined by
    * dashes with no zero padding, so month 3 day 5 ends in -3-5. initDate gives them a default, so
    * they are already set by the time submit can run.
    */
   private String startDate,endDate,start_time,end_time;
   private int enddYear;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @OnClick method below to the back and submit views; those views are looked up
        // in the current content, so this follows super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_invite_duck;
    }

    @Override
    protected void initView() {
        uid = SharePreferenceUtils.getString(this, "uid", "");
        duck_img = findViewById(R.id.duck_img);
        duck_name = findViewById(R.id.duck_name);
        duck_content = findViewById(R.id.duck_content);
        input_name = findViewById(R.id.input_name);
        input_weixin = findViewById(R.id.input_weixin);
        find_weixin = findViewById(R.id.find_weixin);
        edit_city = findViewById(R.id.edit_city);
        city_selector = findViewById(R.id.city_selector);
        edit_type = findViewById(R.id.edit_type);
        type_selector = findViewById(R.id.type_selector);
        edit_price = findViewById(R.id.edit_price);
        input_beizhu = findViewById(R.id.input_beizhu);
        edit_time = findViewById(R.id.edit_time);
        time_selector = findViewById(R.id.time_selector);
        // The three pickers are built before the listeners below, because those lambdas use
        // dateDialog, city_pop and builder directly.
        initPopup();
        initTypeSelect();
        initDate();
        // The label taps forward to the selector icons with performClick, so each picker has a
        // single opening path.
        time_selector.setOnClickListener((view) -> {  dateDialog.show();});
        edit_time.setOnClickListener((view -> { time_selector.performClick();}));
        city_selector.setOnClickListener((view) -> {
            city_pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            // Dims the window to 0.7 while the popup is up; the popup's dismiss listener sets it
            // back to 1.
            backgroundAlpha(0.7f);
        });
        edit_city.setOnClickListener((view) -> {
            city_selector.performClick();
        });
        edit_type.setOnClickListener((view) -> {
            type_selector.performClick();
        });
        type_selector.setOnClickListener((view) -> {
            builder.show();
        });
        find_weixin.setOnClickListener((view -> {
            Intent intent = new Intent(this, FindWexinActivity.class);
            startActivity(intent);
        }));

    }

    @Override
    protected void initData() {
        // Reads a Serializable ProjectDockDetailsBean under "duck" and fills the header views
        // found in initView, so it relies on those views being bound first.
        Bundle extras = getIntent().getExtras();
        ProjectDockDetailsBean duck = (ProjectDockDetailsBean) extras.getSerializable("duck");
        // Kept for submit, which passes it to InviteDuckBean as a string.
        id = duck.getId();
        Glide.with(this).load(duck.getInvestment_host_img()).into(duck_img);
        duck_name.setText(duck.getInvestment_host_name());
        // The project name is wrapped in # marks, so X is shown as #X#.
        duck_content.setText("#" + duck.getInvestment_name() + "#");
    }


    /**
     * Builds the calendar dialog and limits choices to today through the last day of next year. It
     * preselects today to the next day as the default range and writes that range into edit_time,
     * start_time and end_time, then wires the clear and confirm buttons.
     */
    private void initDate(){
        View view4 = View.inflate(this, R.layout.dialog_date_range_layout, null);
        dateDialog = new MyDialog(InviteDuckActivity.this, view4.getWidth(), view4.getHeight(),
                view4, R.style.Dialog2Theme);
        today_date = view4.findViewById(R.id.today_date);
        calendarView = view4.findViewById(R.id.calendarView);
        clear = view4.findViewById(R.id.clear);
        ensure = dateDialog.findViewById(R.id.ensure);
        Calendar calendar = Calendar.getInstance();
        // java.util.Calendar counts months from 0, so 1 is added to match the view's months, which
        // start at 1; the upper bound is month 12 day 31 of the following year.
        calendarView.setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1,
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.YEAR)+1, 12, 31);
        // The view's own current date, with months from 1, drives both the header and the default
        // range below.
        int curYear = calendarView.getCurYear();
        int curMonth = calendarView.getCurMonth();
        int curDay = calendarView.getCurDay();
        today_date.setText(curYear+"年"+curMonth+"月");
        //月份改变
        calendarView.setOnMonthChangeListener((year,month)->{
            today_date.setText(year+"年"+month+"月");
        });
        //日期选择
        calendarView.setOnCalendarRangeSelectListener(new CalendarView.OnCalendarRangeSelectListener() {
            @Override
            public void onCalendarRangeSelect(com.haibin.calendarview.Calendar calendar, boolean isEnd) {
            }

            @Override
            public void onSelectOutOfRange(com.haibin.calendarview.Calendar calendar, boolean isOutOfMinRange) {
                Toast.makeText(InviteDuckActivity.this,calendar.toString()+(isOutOfMinRange?"小于最小选择范围":"超过最大选择范围"),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCalendarSelectOutOfRange(com.haibin.calendarview.Calendar calendar) {
            }
        });
        // 默认结束日期为当前日期的下一天
        endYear = curYear;
        // Months with 31 days: day 31 rolls over to day 1 of the next month, and in month 12 also
        // to month 1 with endYear one higher. So month 12 day 31 gives month 1 day 1 of the next
        // year.
        if (curMonth==1 || curMonth==3 || curMonth==5 || curMonth==7 || curMonth==8 || curMonth==10 || curMonth==12){
                if (curDay < 31) {
                    endDay=curDay+1;
                    endMonth=curMonth;
                } else {
                    endDay=1;
                    if (curMonth<12){
                        endMonth=curMonth + 1;
                    }else {
                        endMonth=1;
                        endYear=curYear+1;
                    }
                }
        }
        else if (curMonth==4 || curMonth==6 || curMonth==9 || curMonth==11) {
            if (curDay < 30) {
                endDay = curDay + 1;
                endMonth = curMonth;
            } else {
                endDay = 1;
                endMonth = curMonth + 1;
            }
        }
        else if (((curYear%4==0) && (curYear%100!=0)) || (curYear%400==0)) {//闰年的二月
            // In a leap year day 29 rolls over to month 3 day 1; earlier days just add one.
            if (curMonth == 2) {
                if (curDay < 29) {
                    endDay = curDay + 1;
                    endMonth = curMonth;
                } else {
                    endDay = 1;
                    endMonth = curMonth + 1;
                }
            }
        } else {//平年的二月
            if (curMonth == 2) {
                // In a common year day 28 rolls over to month 3 day 1.
                if (curDay < 28) {
                    endDay = curDay + 1;
                    endMonth = curMonth;
                } else {
                    endDay = 1;
                    endMonth = curMonth + 1;
                }
            }
        }
        // The label shows month and day only, for example 4月30日-5月1日, while the strings below also
        // carry the year.
        edit_time.setText(curMonth+"月"+curDay+"日"+"-"+endMonth+"月"+endDay+"日");
        start_time = curYear+"-"+curMonth+"-"+curDay;
        end_time = endYear+"-"+endMonth+"-"+endDay;
        // Marks the default range, so the dialog opens with it already selected.
        calendarView.setSelectCalendarRange(curYear,curMonth,curDay,endYear,endMonth,endDay);

        clear.setOnClickListener(view12 -> {
            // Clearing only resets the calendar; edit_time, start_time and end_time keep their
            // values until confirm is pressed.
            calendarView.clearSelectRange();
        });

        ensure.setOnClickListener(view5 -> {
           List<com.haibin.calendarview.Calendar> selectCalendarRange = calendarView.getSelectCalendarRange();
           // With two or more entries, the first and last entries are taken as the start and end
           // of the range.
           if (selectCalendarRange.size()>1){

               com.haibin.calendarview.Calendar calendar1 = selectCalendarRange.get(0);
                     startYear = calendar1.getYear();
                     startMonth = calendar1.getMonth();
                     startDay = calendar1.getDay();
               com.haibin.calendarview.Calendar calendar2 = selectCalendarRange.get(selectCalendarRange.size() - 1);
                  enddYear = calendar2.getYear();
                  endMonth = calendar2.getMonth();
                  endDay = calendar2.getDay();
                  startDate = startYear+"-"+startMonth+"-"+startDay;
                  endDate = enddYear+"-"+endMonth+"-"+endDay;
                  start_time=startDate;
                  end_time=endDate;
               edit_time.setText(startMonth+"月"+startDay+"日"+"-"+endMonth+"月"+endDay+"日");
           }
           else if(selectCalendarRange.size()==1){
               com.haibin.calendarview.Calendar selectedCalendar = calendarView.getSelectedCalendar();
               startYear = selectedCalendar.getYear();
               startMonth = selectedCalendar.getMonth();
               startDay = selectedCalendar.getDay();
               enddYear = selectedCalendar.getYear();
               endMonth = selectedCalendar.getMonth();
               endDay = selectedCalendar.getDay();
               startDate = startYear+"-"+startMonth+"-"+startDay;
               endDate = enddYear+"-"+endMonth+"-"+endDay;
               start_time=startDate;
               end_time=endDate;
               edit_time.setText(startMonth+"月"+startDay+"日"+"-"+endMonth+"月"+endDay+"日");
           }else if (selectCalendarRange.size()==0){
               edit_time.setText(curMonth+"月"+curDay+"日"+"-"+endMonth+"月"+endDay+"日");
           }
           // Every branch closes the dialog, including the empty one.
           dateDialog.dismiss();
        });
    }

    /**
     * Builds the city bottom popup: a province list filled once the network reply arrives, and a
     * city list that onItemClick fills.
     */
    private void initPopup() {
        inflate = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_city, null);
        // Full width and a fixed 1200 pixels high; the last argument makes it focusable, so it
        // takes key and touch focus while shown.
        city_pop = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, 1200, true);
        city_pop.setFocusable(true);
        city_pop.setTouchable(true);
        city_pop.setBackgroundDrawable(new BitmapDrawable());
        // Restores full window opacity however the popup closes, undoing the 0.7 dim set when it
        // opened.
        city_pop.setOnDismissListener(() -> backgroundAlpha(1f));

        tv_shi = inflate.findViewById(R.id.tv_shi);
        tv_ok = inflate.findViewById(R.id.tv_ok);
        recycler_sheng = inflate.findViewById(R.id.recycler_sheng);
        recycler_shi = inflate.findViewById(R.id.recycler_shi);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        recycler_sheng.setLayoutManager(linearLayoutManager);
        recycler_shi.setLayoutManager(linearLayoutManager2);
        // The city adapter exists at once, while the province adapter is only created in
        // cityData's reply.
        shiAdapter = new ShiAdapter();
        recycler_shi.setAdapter(shiAdapter);
        cityData();
        // Takes the last selected province and the last checked city. If nothing is selected,
        // province keeps its previous value and city is cleared; the label changes only when
        // both are set.
        tv_ok.setOnClickListener((view -> {
            // shengAdapter stays null until the city list has loaded, so confirming before then
            // just closes the popup.
            if (shengAdapter == null) {
                city_pop.dismiss();
                return;
            }
            // If several provinces were flagged the last one would win, but onItemClick leaves at
            // most one selected.
            int len1 = shengAdapter.getData().size();
            for (int i = 0; i < len1; i++) {
                CityBean item = shengAdapter.getItem(i);
                if (item.isSelected()) {
                    province = shengAdapter.getItem(i).getProvince();
                }
            }
            city = null;
            int len2 = shiAdapter.getData().size();
            for (int i = 0; i < len2; i++) {
                CityBean.CitiesBean item = shiAdapter.getItem(i);
                if (item.isChecked()) {
                    city = shiAdapter.getItem(i).getCity();
                }
            }
            if (province != null && city != null) {
                edit_city.setText(province + " " + city);
            }
            city_pop.dismiss();
        }));
    }


    /**
     * Fetches the province and city list as raw JSON on an io thread and parses it on the main
     * thread. Only after parsing does it create the province adapter and register this activity as
     * its click listener. A failed request shows a toast and leaves shengAdapter null; an
     * IOException while reading the body is only logged.
     */
    private void cityData() {
        RetrofitManager.instanceApi().getCities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() consumes the response body, so the body is read exactly
                            // once here.
                            String json = responseBody.string();
                            Gson gson = new Gson();
                            // The anonymous TypeToken carries the generic List<CityBean> type,
                            // which a plain class literal cannot express for Gson.
                            cityBeans = gson.fromJson(json, new TypeToken<List<CityBean>>() {
                            }.getType());
                            shengAdapter = new ShengAdapter(cityBeans);
                            recycler_sheng.setAdapter(shengAdapter);
                            shengAdapter.setOnItemClickListener(InviteDuckActivity.this);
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



    /**
     * Builds the sponsorship type dialog of eight rows, each made of a LinearLayout, a label and a
     * radio button. A row click checks its own button, colours its label cheng, resets the other
     * seven to unchecked and black_font, closes the dialog and copies its label into edit_type.
     * submit treats edit_type still reading 请选择 as no choice, so picking any row passes that
     * check.
     */
    public void initTypeSelect() {
        View view1 = View.inflate(this, R.layout.select_way_type, null);
        builder = new MyDialog(this, view1.getWidth(), view1.getHeight(),
                view1, R.style.Dialog2Theme);
        LinearLayout zhuban = view1.findViewById(R.id.zhuban);
        TextView zhuban_tv = view1.findViewById(R.id.zhuban_tv);
        RadioButton zhuban_rb = view1.findViewById(R.id.zhuban_rb);

        LinearLayout zongguanming = view1.findViewById(R.id.zongguanming);
        TextView zongguanming_tv = view1.findViewById(R.id.zongguanming_tv);
        RadioButton zongguanming_rb = view1.findViewById(R.id.zongguanming_rb);

        LinearLayout shouxi = view1.findViewById(R.id.shouxi);
        TextView shouxi_tv = view1.findViewById(R.id.shouxi_tv);
        RadioButton shouxi_rb = view1.findViewById(R.id.shouxi_rb);

        LinearLayout xieban = view1.findViewById(R.id.xieban_linear);
        TextView xieban_tv = view1.findViewById(R.id.xieban);
        RadioButton xieban_rb = view1.findViewById(R.id.xieban_rb);

        LinearLayout lianhe_zanzhu = view1.findViewById(R.id.lianhe_zanzhu);
        TextView lianhe_tv = view1.findViewById(R.id.lianhe);
        RadioButton lianhe_zanzhu_rb = view1.findViewById(R.id.lianhe_zanzhu_rb);

        LinearLayout tebiezhichi = view1.findViewById(R.id.tebiezhichi);
        TextView tebie_tv = view1.findViewById(R.id.tebie);
        RadioButton tebie_rb = view1.findViewById(R.id.tebie_rb);

        LinearLayout lianheguanming = view1.findViewById(R.id.lianheguanming);
        TextView lianheguanming_tv = view1.findViewById(R.id.lianheguanming_tv);
        RadioButton lianheguanming_rb = view1.findViewById(R.id.lianheguanming_rb);

        LinearLayout mingxie = view1.findViewById(R.id.mingxie);
        TextView mingxie_tv = view1.findViewById(R.id.mingxie_tv);
        RadioButton mingxie_rb = view1.findViewById(R.id.mingxie_rb);

        // Each handler sets all eight rows explicitly, because radio buttons in separate layouts
        // do not group themselves; this keeps exactly one checked.
        zhuban.setOnClickListener((view) -> {
            zhuban_rb.setChecked(true);
            zhuban_tv.setTextColor(getResources().getColor(R.color.cheng));
            zongguanming_rb.setChecked(false);
            zongguanming_tv.setTextColor(getResources().getColor(R.color.black_font));
            shouxi_rb.setChecked(false);
            shouxi_tv.setTextColor(getResources().getColor(R.color.black_font));
            xieban_rb.setChecked(false);
            xieban_tv.setTextColor(getResources().getColor(R.color.black_font));
            lianhe_zanzhu_rb.setChecked(false);
            lianhe_tv.setTextColor(getResources().getColor(R.color.black_font));
            tebie_rb.setChecked(false);
            tebie_tv.setTextColor(getResources().getColor(R.color.black_font));
            lianheguanming_rb.setChecked(false);
            lianheguanming_tv.setTextColor(getResources().getColor(R.color.black_font));
            mingxie_rb.setChecked(false);
            mingxie_tv.setTextColor(getResources().getColor(R.color.black_font));
            builder.dismiss();
            edit_type.setText(zhuban_tv.getText().toString());
        });

        zongguanming.setOnClickListener((view) -> {
            zhuban_rb.setChecked(false);
            zhuban_tv.setTextColor(getResources().getColor(R.color.black_font));
            zongguanming_rb.setChecked(true);
            zongguanming_tv.setTextColor(getResources().getColor(R.color.cheng));
            shouxi_rb.setChecked(false);
            shouxi_tv.setTextColor(getResources().getColor(R.color.black_font));
            xieban_rb.setChecked(false);
            xieban_tv.setTextColor(getResources().getColor(R.color.black_font));
            lianhe_zanzhu_rb.setChecked(false);
            lianhe_tv.setTextColor(getResources().getColor(R.color.black_font));
            tebie_rb.setChecked(false);
            tebie_tv.setTextColor(getResources().getColor(R.color.black_font));
            lianheguanming_rb.setChecked(false);
            lianheguanming_tv.setTextColor(getResources().getColor(R.color.black_font));
            mingxie_rb.setChecked(false);
            mingxie_tv.setTextColor(getResources().getColor(R.color.black_font));
            builder.dismiss();
            edit_type.setText(zongguanming_tv.getText().toString());
        });

        shouxi.setOnClickListener((view) -> {
            zhuban_rb.setChecked(false);
            zhuban_tv.setTextColor(getResources().getColor(R.color.black_font));
            zongguanming_rb.setChecked(false);
            zongguanming_tv.setTextColor(getResources().getColor(R.color.black_font));
            shouxi_rb.setChecked(true);
            shouxi_tv.setTextColor(getResources().getColor(R.color.cheng));
            xieban_rb.setChecked(false);
            xieban_tv.setTextColor(getResources().getColor(R.color.black_font));
            lianhe_zanzhu_rb.setChecked(false);
            lianhe_tv.setTextColor(getResources().getColor(R.color.black_font));
            tebie_rb.setChecked(false);
            tebie_tv.setTextColor(getResources().getColor(R.color.black_font));
            lianheguanming_rb.setChecked(false);
            lianheguanming_tv.setTextColor(getResources().getColor(R.color.black_font));
            mingxie_rb.setChecked(false);
            mingxie_tv.setTextColor(getResources().getColor(R.color.black_font));
            builder.dismiss();
            edit_type.setText(shouxi_tv.getText().toString());
        });

        xieban.setOnClickListener((view) -> {
            zhuban_rb.setChecked(false);
            zhuban_tv.setTextColor(getResources().getColor(R.color.black_font));
            zongguanming_rb.setChecked(false);
            zongguanming_tv.setTextColor(getResources().getColor(R.color.black_font));
            shouxi_rb.setChecked(false);
            shouxi_tv.setTextColor(getResources().getColor(R.color.black_font));
            xieban_rb.setChecked(true);
            xieban_tv.setTextColor(getResources().getColor(R.color.cheng));
            lianhe_zanzhu_rb.setChecked(false);
            lianhe_tv.setTextColor(getResources().getColor(R.color.black_font));
            tebie_rb.setChecked(false);
            tebie_tv.setTextColor(getResources().getColor(R.color.black_font));
            lianheguanming_rb.setChecked(false);
            lianheguanming_tv.setTextColor(getResources().getColor(R.color.black_font));
            mingxie_rb.setChecked(false);
            mingxie_tv.setTextColor(getResources().getColor(R.color.black_font));
            builder.dismiss();
            edit_type.setText(xieban_tv.getText().toString());
        });

        lianhe_zanzhu.setOnClickListener((view) -> {
            zhuban_rb.setChecked(false);
            zhuban_tv.setTextColor(getResources().getColor(R.color.black_font));
            zongguanming_rb.setChecked(false);
            zongguanming_tv.setTextColor(getResources().getColor(R.color.black_font));
            shouxi_rb.setChecked(false);
            shouxi_tv.setTextColor(getResources().getColor(R.color.black_font));
            xieban_rb.setChecked(false);
            xieban_tv.setTextColor(getResources().getColor(R.color.black_font));
            lianhe_zanzhu_rb.setChecked(true);
            lianhe_tv.setTextColor(getResources().getColor(R.color.cheng));
            tebie_rb.setChecked(false);
            tebie_tv.setTextColor(getResources().getColor(R.color.black_font));
            lianheguanming_rb.setChecked(false);
            lianheguanming_tv.setTextColor(getResources().getColor(R.color.black_font));
            mingxie_rb.setChecked(false);
            mingxie_tv.setTextColor(getResources().getColor(R.color.black_font));
            builder.dismiss();
            edit_type.setText(lianhe_tv.getText().toString());
        });

        tebiezhichi.setOnClickListener((view) -> {
            zhuban_rb.setChecked(false);
            zhuban_tv.setTextColor(getResources().getColor(R.color.black_font));
            zongguanming_rb.setChecked(false);
            zongguanming_tv.setTextColor(getResources().getColor(R.color.black_font));
            shouxi_rb.setChecked(false);
            shouxi_tv.setTextColor(getResources().getColor(R.color.black_font));
            xieban_rb.setChecked(false);
            xieban_tv.setTextColor(getResources().getColor(R.color.black_font));
            lianhe_zanzhu_rb.setChecked(false);
            lianhe_tv.setTextColor(getResources().getColor(R.color.black_font));
            tebie_rb.setChecked(true);
            tebie_tv.setTextColor(getResources().getColor(R.color.cheng));
            lianheguanming_rb.setChecked(false);
            lianheguanming_tv.setTextColor(getResources().getColor(R.color.black_font));
            mingxie_rb.setChecked(false);
            mingxie_tv.setTextColor(getResources().getColor(R.color.black_font));
            builder.dismiss();
            edit_type.setText(tebie_tv.getText().toString());
        });

        lianheguanming.setOnClickListener((view) -> {
            zhuban_rb.setChecked(false);
            zhuban_tv.setTextColor(getResources().getColor(R.color.black_font));
            zongguanming_rb.setChecked(false);
            zongguanming_tv.setTextColor(getResources().getColor(R.color.black_font));
            shouxi_rb.setChecked(false);
            shouxi_tv.setTextColor(getResources().getColor(R.color.black_font));
            xieban_rb.setChecked(false);
            xieban_tv.setTextColor(getResources().getColor(R.color.black_font));
            lianhe_zanzhu_rb.setChecked(false);
            lianhe_tv.setTextColor(getResources().getColor(R.color.black_font));
            tebie_rb.setChecked(false);
            tebie_tv.setTextColor(getResources().getColor(R.color.black_font));
            lianheguanming_rb.setChecked(true);
            lianheguanming_tv.setTextColor(getResources().getColor(R.color.cheng));
            mingxie_rb.setChecked(false);
            mingxie_tv.setTextColor(getResources().getColor(R.color.black_font));
            builder.dismiss();
            edit_type.setText(lianheguanming_tv.getText().toString());
        });

        mingxie.setOnClickListener((view) -> {
            zhuban_rb.setChecked(false);
            zhuban_tv.setTextColor(getResources().getColor(R.color.black_font));
            zongguanming_rb.setChecked(false);
            zongguanming_tv.setTextColor(getResources().getColor(R.color.black_font));
            shouxi_rb.setChecked(false);
            shouxi_tv.setTextColor(getResources().getColor(R.color.black_font));
            xieban_rb.setChecked(false);
            xieban_tv.setTextColor(getResources().getColor(R.color.black_font));
            lianhe_zanzhu_rb.setChecked(false);
            lianhe_tv.setTextColor(getResources().getColor(R.color.black_font));
            tebie_rb.setChecked(false);
            tebie_tv.setTextColor(getResources().getColor(R.color.black_font));
            lianheguanming_rb.setChecked(false);
            lianheguanming_tv.setTextColor(getResources().getColor(R.color.black_font));
            mingxie_rb.setChecked(true);
            mingxie_tv.setTextColor(getResources().getColor(R.color.cheng));
            builder.dismiss();
            edit_type.setText(mingxie_tv.getText().toString());
        });
    }

    /**
     * Bound in onCreate; back closes the screen and submit validates the form and sends it.
     */
    @OnClick({R.id.back, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    /**
     * Reads each field as text and checks them in a fixed order (contact name, WeChat id, type,
     * city, budget), showing a toast only for the first failure. The remark may be empty.
     */
    private void submit() {
        String name = input_name.getText().toString();
        String weixin = input_weixin.getText().toString();
        String type = edit_type.getText().toString();
        // This local city is the label text, province and city joined by a space, not the city
        // field.
        String city = edit_city.getText().toString();
        String price = edit_price.getText().toString();
        String beizhu = input_beizhu.getText().toString();

        AppAplication.gone();
        if (name.equals("") || name == null) {
            ToastUtils.show("请填写联系人姓名");
        } else if (weixin.equals("") || weixin == null) {
            ToastUtils.show("请填写微信号");
        } else if (type.equals("请选择")) {
            ToastUtils.show("请选择赞助类型");
        } else if (city.equals("请选择")) {
            ToastUtils.show("请选择举办城市");
        } else if (price.equals("") || price == null) {
            ToastUtils.show("请填写赞助预算");
        } else {
            // Math.random returns a value in [0, 1), so one runs from 0 to 8999999999998 and one2
            // from 1000000000000 to 9999999999998, always 13 digits. For example 0.5 gives
            // 4499999999999 after truncation and 5499999999999 after the offset.
            long one = (long) (Math.random() * 8999999999999L);//生成13位随机数。
            long one2 = one + 1000000000000L;
            // Arguments follow the InviteDuckBean constructor order; start_time and end_time come
            // from the initDate default or from the last confirm.
            InviteDuckBean inviteDuckBean = new InviteDuckBean(uid,  id + "",  one2 + "", name, weixin,
                    type, start_time, end_time, city, price, beizhu);
            String toJson =GsonUtils.toJson(inviteDuckBean);
            RetrofitManager.instanceApi().getDockSubScribe(RetrofitManager.createRequestBody(toJson))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<IsPswBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(IsPswBean isPswBean) {
                            String msg = isPswBean.getMsg();
                            // Only an exact match of the success text moves on; any other message,
                            // like any error, leaves the form as it is with no feedback.
                            if (msg.equals("提交成功")) {
                                Intent intent = new Intent(InviteDuckActivity.this, SubmitSuccessActivity.class);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Sets the alpha of the whole activity window (0 to 1), which dims everything behind the
     * popup; 1 restores it.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Province tap: clears the selection of every province and every city check, then marks the
     * tapped province. It shows the city header and hands that province's cities to shiAdapter.
     * The city adapter's listener is replaced on each province tap, and the new lambda captures
     * this position.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CityBean item = shengAdapter.getItem(position);
        for (CityBean bean : shengAdapter.getData()) {
            bean.setSelected(false);
            for (CityBean.CitiesBean bean1 : bean.getCities()) {
                bean1.setChecked(false);
            }
        }
        // shengAdapter was built from cityBeans, so the same position normally names the same
        // province.
        if (item.getProvince().equals(cityBeans.get(position).getProvince())) {
            item.setSelected(true);
        }
        tv_shi.setVisibility(View.VISIBLE);
        // Passing the same list to setNewData makes the adapter redraw the cleared and newly set
        // flags.
        shengAdapter.setNewData(shengAdapter.getData());
        shiAdapter.setNewData(shengAdapter.getItem(position).getCities());
        // City tap: unchecks every city of the shown province, checks the tapped one and redraws;
        // tv_ok later reads the checked city.
        shiAdapter.setOnItemClickListener((adapter1, view1, position1) -> {
            CityBean.CitiesBean item1 = shiAdapter.getItem(position1);
            for (CityBean.CitiesBean bean1 : shiAdapter.getData()) {
                bean1.setChecked(false);
            }
            // Compares, by cid, the city at position1 in the captured province with the adapter's
            // item at that position; both read the same list, so the check normally holds.
            if (shengAdapter.getItem(position).getCities().get(position1).getCid() == shiAdapter.getItem(position1).getCid()) {
                item1.setChecked(true);
            }
            shiAdapter.setNewData(shiAdapter.getData());
        });
    }

}
