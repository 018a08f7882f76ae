/*
 * A date-picking screen whose behaviour is chosen by the integer "type" intent extra. Types 5, 7
 * and 8 return one tapped day at once; types 9, 10 and 11 add an hour-minute picker before
 * returning. Types 2, 3 and 6 collect a start and end and return both on submit; type 1 shows
 * schedule days read-only. Type 4 loads the user's booked days from the server, keeps
 * unableToSelectDates in step with the picker, and posts that list when the title-bar right action
 * fires. onCreate fills a DayPickerView.DataModel and registers a DatePickerController whose
 * callbacks write the shared startTime/finalTime fields and the two labels. Server replies reach
 * the screen through the handler field or OkhttpUtils callbacks.
 */
package fire.star.view.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.aboutorder.orderdate.OrderDateRequest;
import fire.star.entity.aboutorder.orderdate.OrderDateResult;
import fire.star.entity.addappointment.AddAppointmentRequest;
import fire.star.util.DateUtils;
import fire.star.util.FireStarDialog;
import fire.star.util.LoadingDialogNoButton;
import fire.star.util.OkhttpUtils;
import fire.star.view.NewToast;
import fire.star.view.calendarview.DatePickerController;
import fire.star.view.calendarview.DayPickerView;
import fire.star.view.calendarview.SimpleMonthAdapter;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Views annotated with BindView are filled by ButterKnife.bind in onCreate; until then they are
 * null.
 */
public class CalendarActivity2 extends BaseActivity {
    @BindView(R.id.dpv_calendar)
    DayPickerView dayPickerView;
    @BindView(R.id.textView_start)
    TextView textView;
    @BindView(R.id.textView2_end)
    TextView textView2;
    @BindView(R.id.submit_time)
    Button submitTime;
    @BindView(R.id.calendar_ll_new)
    LinearLayout calendarLl;

    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    private String TAG = "test";
    /**
     * Created in onCreate with the full "yyyy-MM-dd HH:mm:ss" pattern, so it must exist before
     * loadPickView or initData-driven code formats dates.
     */
    private SimpleDateFormat formatter;
    private long starDate = 0;
    private long endDate = 0;
    /**
     * Day strings whose first ten characters are "yyyy-MM-dd". They come from the "data" intent
     * extra, from getSchedule's server results, or from the multi-select callback in loadPickView.
     * They are turned into invalid days for the picker and, in type 4, posted back by
     * addDatesByPost.
     */
    private List<String> unableToSelectDates = new ArrayList<>();
    /**
     * Empty string means "not chosen yet"; the submit button and the start callbacks test for it
     * before returning a result.
     */
    private String startTime = "";
    private String finalTime = "";
    @BindView(R.id.schedule_ll)
    RelativeLayout schedule_ll;
    private int type;
    @BindView(R.id.starBtn)
    LinearLayout starBtn;
    @BindView(R.id.endBtn)
    LinearLayout endBtn;
    /**
     * The hour list and the per-hour minute lists feed the two wheels built in
     * showChooseTimePickerView; option indexes chosen there are read back from these same lists.
     */
    private OptionsPickerView showChooseTimes;
    private ArrayList<String> optionShowChooseTimes = new ArrayList<>();
    private ArrayList<ArrayList<String>> optionShowChoose1 = new ArrayList<>();
    private LoadingDialogNoButton dialog;
    /**
     * Read from the "addSingerUid" extra; used as the uid for both the schedule GET and the
     * schedule POST.
     */
    private String userUid;
    private int selectedTag;
    private DayPickerView.DataModel dataModel;
    /**
     * Preselected day string in the stringSplite format; an empty value means nothing is
     * preselected.
     */
    private String select;
    private RelativeLayout reletive_DayPickerView;
    private List<Date> chooseDates = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_calendar2);
        // The right action is registered for every type but only type 4 labels it. It sends
        // whatever unableToSelectDates holds at tap time, so in type 4 it reflects the latest
        // multi-select callback.
        rightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                addDatesByPost(unableToSelectDates,userUid);
            }
        });
        // Binding has to happen before any bound view such as calendarLl or textView is touched
        // below.
        ButterKnife.bind(this);

        reletive_DayPickerView = (RelativeLayout) findViewById(R.id.reletive_DayPickerView);
        // A missing extra gives 0, which matches none of the branches below; the picker still gets
        // the twelve-month window.
        type = getIntent().getIntExtra("type", 0);
        userUid = getIntent().getStringExtra("addSingerUid");
        // Cancelable by the back key but not by touching outside, so a tap beside it does not hide
        // the loading state of a running request.
        dialog = new LoadingDialogNoButton(this, R.layout.view_tips_loading2);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        formatter = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Must run before the type branches, because types 1, 3 and 9 turn unableToSelectDates
        // into invalid days, and type 9 relies on the select value set here.
        initData();
        Calendar monthAgo = Calendar.getInstance();

        monthAgo.add(Calendar.YEAR, 1);
        Date monthLater = new Date();
        Log.d("test", "onCreate: " + type);
        dayPickerView = (DayPickerView) findViewById(R.id.dpv_calendar);
        Date date = new Date(System.currentTimeMillis());
        // Today's date is formatted and split so the calendar starts at the current month. For
        // example, a month piece "03" becomes monthStart 2, matching the zero-based months
        // CalendarDay uses. Twelve months are then shown.
        String timeStamp = formatter.format(date);
        String[] split = stringSplite(timeStamp);
        dataModel = new DayPickerView.DataModel();
        dataModel.yearStart = Integer.parseInt(split[0]);
        dataModel.monthStart = Integer.parseInt(split[1]) - 1;
        dataModel.monthCount = 12;



        // Types 5, 7 and 8 differ only in title: one day is picked, the range panel and submit
        // button are hidden, and the day is returned directly by onDayOfMonthStarTime with codes
        // 214, 777 and 888.
        if (type==5){
            ViewGroup.MarginLayoutParams mlp5 = (ViewGroup.MarginLayoutParams) reletive_DayPickerView.getLayoutParams();
            mlp5.setMargins(0,0,0,0);
            setTitle("活动时间");
            dataModel.type = DayPickerView.DataModel.TYPE.TYPE_EXPECT;
            calendarLl.setVisibility(View.GONE);
            submitTime.setVisibility(View.GONE);
        }

        if (type==7){
            ViewGroup.MarginLayoutParams mlp5 = (ViewGroup.MarginLayoutParams) reletive_DayPickerView.getLayoutParams();
            mlp5.setMargins(0,0,0,0);
            setTitle("举办时间");
            dataModel.type = DayPickerView.DataModel.TYPE.TYPE_EXPECT;
            calendarLl.setVisibility(View.GONE);
            submitTime.setVisibility(View.GONE);

        }
        if (type==8){
            ViewGroup.MarginLayoutParams mlp5 = (ViewGroup.MarginLayoutParams) reletive_DayPickerView.getLayoutParams();
            mlp5.setMargins(0,0,0,0);
            setTitle("截止时间");
            dataModel.type = DayPickerView.DataModel.TYPE.TYPE_EXPECT;
            calendarLl.setVisibility(View.GONE);
            submitTime.setVisibility(View.GONE);
        }
        // Types 10 and 11 preselect the day given in the "select" extra; the chosen day then goes
        // through the hour-minute picker and returns with code 1010 or 1011.
        if (type==10){
            select = getIntent().getStringExtra("select");
            ViewGroup.MarginLayoutParams mlp5 = (ViewGroup.MarginLayoutParams) reletive_DayPickerView.getLayoutParams();
            mlp5.setMargins(0,0,0,0);
            setTitle("报名时间");
            dataModel.type = DayPickerView.DataModel.TYPE.TYPE_EXPECT;
            SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays = new SimpleMonthAdapter.SelectedDays<>();
            if (!"".equals(select)){
                String[] split1 = stringSplite(select);
                // The month is reduced by one because CalendarDay takes zero-based months, the
                // same convention as dataModel.monthStart.
                selectedDays.setFirst(new SimpleMonthAdapter.CalendarDay(Integer.parseInt(split1[0]),  Integer.parseInt(split1[1]) - 1, Integer.parseInt(split1[2])));

            }
            dataModel.selectedDays = selectedDays;
            calendarLl.setVisibility(View.GONE);
            submitTime.setVisibility(View.GONE);
        }

        if (type==11){
            select = getIntent().getStringExtra("select");
            ViewGroup.MarginLayoutParams mlp5 = (ViewGroup.MarginLayoutParams) reletive_DayPickerView.getLayoutParams();
            mlp5.setMargins(0,0,0,0);
            setTitle("活动截止时间");
            dataModel.type = DayPickerView.DataModel.TYPE.TYPE_EXPECT;
            SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays = new SimpleMonthAdapter.SelectedDays<>();
            if (!"".equals(select)){
                String[] split1 = stringSplite(select);
                selectedDays.setFirst(new SimpleMonthAdapter.CalendarDay(Integer.parseInt(split1[0]),  Integer.parseInt(split1[1]) - 1, Integer.parseInt(split1[2])));

            }
            dataModel.selectedDays = selectedDays;
            calendarLl.setVisibility(View.GONE);
            submitTime.setVisibility(View.GONE);
        }

        // The earlier type checks are independent ifs; this if/else chain is a separate decision,
        // so types 5, 7, 8, 10 and 11 fall through it untouched. Type 9 uses select from initData,
        // disables the passed-in dates, and returns through the picker with code 999.
        if (type == 9) {

            setTitle("选择时间");

            dataModel.type = DayPickerView.DataModel.TYPE.TYPE_EXPECT;
            List<SimpleMonthAdapter.CalendarDay> invalidDays = new ArrayList<>();
            SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays = new SimpleMonthAdapter.SelectedDays<>();
            if (!"".equals(select)){
                String[] split1 = stringSplite(select);
                selectedDays.setFirst(new SimpleMonthAdapter.CalendarDay(Integer.parseInt(split1[0]),  Integer.parseInt(split1[1]) - 1, Integer.parseInt(split1[2])));

            }
            for (String unableToSelectDate : unableToSelectDates) {

                String[] split1 = stringSplite(unableToSelectDate);
                SimpleMonthAdapter.CalendarDay day = new SimpleMonthAdapter.CalendarDay(Integer.parseInt(split1[0]), Integer.parseInt(split1[1]) - 1, Integer.parseInt(split1[2]));
                invalidDays.add(day);
            }
            dataModel.invalidDays = invalidDays;
            dataModel.selectedDays = selectedDays;
            calendarLl.setVisibility(View.GONE);
            submitTime.setVisibility(View.GONE);

        } else if (type == 4) {

            setTitle("档期");
            schedule_ll.setVisibility(View.VISIBLE);
            setRight("完成",0);
            calendarLl.setVisibility(View.GONE);
            submitTime.setVisibility(View.GONE);
            dataModel.type = DayPickerView.DataModel.TYPE.TYPE_MULTI;
            getSchedule();
            return;
        } else if (type == 3) {

            setTitle("活动时间");
            dataModel.type = DayPickerView.DataModel.TYPE.TYPE_RANGE;
            List<SimpleMonthAdapter.CalendarDay> invalidDays = new ArrayList<>();
            for (String unableToSelectDate : unableToSelectDates) {

                String[] split1 = stringSplite(unableToSelectDate);
                SimpleMonthAdapter.CalendarDay day = new SimpleMonthAdapter.CalendarDay(Integer.parseInt(split1[0]), Integer.parseInt(split1[1]) - 1, Integer.parseInt(split1[2]));
                invalidDays.add(day);
            }
            dataModel.invalidDays = invalidDays;
        } else if (type == 2) {

            setTitle("活动时间");
            dataModel.type = DayPickerView.DataModel.TYPE.TYPE_RANGE;
        }else if (type==6){

            setTitle("选择时间");
            tvStart.setText("截止时间");
            tvEnd.setText("举办时间");
            textView.setText("请选择截止时间");
            textView2.setText("请选择举办时间");
            dataModel.type = DayPickerView.DataModel.TYPE.TYPE_RANGE;
        } else if (type == 1) {

            setTitle("档期");
            schedule_ll.setVisibility(View.VISIBLE);
            calendarLl.setVisibility(View.GONE);
            submitTime.setVisibility(View.GONE);
            dataModel.type = DayPickerView.DataModel.TYPE.TYPE_ONLY_READ;
            List<SimpleMonthAdapter.CalendarDay> invalidDays = new ArrayList<>();
            for (String unableToSelectDate : unableToSelectDates) {
                String[] split1 = stringSplite(unableToSelectDate);
                SimpleMonthAdapter.CalendarDay day = new SimpleMonthAdapter.CalendarDay(Integer.parseInt(split1[0]), Integer.parseInt(split1[1]) - 1, Integer.parseInt(split1[2]));
                invalidDays.add(day);
            }
            dataModel.invalidDays = invalidDays;
        }
        // A single controller serves every type except 4. onDayOfMonthStarTime dispatches on type:
        // the single-day types finish at once or open the time picker, and all other types treat
        // the tap as a range start.
        dayPickerView.setParameter(dataModel, new DatePickerController() {
            @Override
            public void onDayOfMonthStarTime(String startTime) {
                if (type==5){
                    Intent intent = new Intent();
                    intent.putExtra("startTime", startTime);
                    setResult(214, intent);
                    finish();
                }else {
                    if (type==7){
                        Intent intent = new Intent();
                        intent.putExtra("startTime", startTime);
                        setResult(777, intent);
                        finish();
                    }else {
                        if (type==8){
                            Intent intent = new Intent();
                            intent.putExtra("startTime", startTime);
                            setResult(888, intent);
                            finish();
                        }else {
                            if (type == 9) {
                                // The integer passed here selects the branch in
                                // showChooseTimePickerView that builds the returned string and
                                // result code; 3 gives code 999 without seconds.
                                showChooseTimePickerView(startTime,3);
                                showChooseTimes.show();
                            }else {
                                if (type == 10) {
                                    showChooseTimePickerView(startTime,1);
                                    showChooseTimes.show();
                                }else {
                                    if (type == 11) {
                                        showChooseTimePickerView(startTime,2);
                                        showChooseTimes.show();
                                    }else {
                                        // Range start: the value is stored, the end label turns
                                        // red as the active field, and the adapter selector is
                                        // switched to 1 so the next tap sets the end day.
                                        CalendarActivity2.this.startTime = startTime;

                                        textView.setText(startTime);
                                        textView2.setTextColor(getResources().getColor(R.color.text_red));
                                        textView.setTextColor(getResources().getColor(R.color.dark));
                                        dayPickerView.mAdapter.setChangeSelector(1);
                                        //判断结束时间是否被选择了
                                        if (dayPickerView.mAdapter.finalSelectCalendar == null) {
                                            //没有就将添加时间清空
                                            CalendarActivity2.this.finalTime="";
                                            // Type 6 names the second field the holding date, so
                                            // the reset prompt uses that wording.
                                            if (type==6){
                                                textView2.setText("请选择举办时间");
                                            }else {
                                                textView2.setText("请选择结束时间");
                                            }


                                        }
                                    }
                                }
                            }
                        }
                    }
                }




            }

            @Override
            public void onDayOfMonthEndTime(String endTime) {
                // The end value is stored; submit needs both it and startTime before returning
                // code 311.
                CalendarActivity2.this.finalTime = endTime;
                textView2.setText(endTime);

            }

            // These events need no handling in the modes set up here.
            @Override
            public void onDayOfMonthSelected(SimpleMonthAdapter.CalendarDay calendarDay) {
            }

            @Override
            public void onDayOfMonthSelectArray(List<SimpleMonthAdapter.CalendarDay> invalidDays) {
            }

            @Override
            public void alertSelectedFail(DatePickerController.FailEven even) {

            }
        });



    }
    //拆分字符串1
    private String[] stringSplite(String timeStamp) {
        String[] split1 = timeStamp.split(" ");
        String[] split = split1[0].split("-");
        return split;
    }


    /**
     * Runs after getSchedule has filled unableToSelectDates. It converts those days into
     * CalendarDays and replaces the model's invalidDays, then installs the type 4 controller.
     */
    private void loadPickView() {
        List<SimpleMonthAdapter.CalendarDay> invalidDays = new ArrayList<>();
        for (String unableToSelectDate : unableToSelectDates) {
            String[] split1 = stringSplite(unableToSelectDate);
            // Only the month piece is kept here, and only for the log line below.
            String date = split1[1];
            SimpleMonthAdapter.CalendarDay day = new SimpleMonthAdapter.CalendarDay(Integer.parseInt(split1[0]), Integer.parseInt(split1[1]) - 1, Integer.parseInt(split1[2]));
            invalidDays.add(day);
            Log.i("ioioeeeeeio", formatter.format(day.getDate()) + "\n" + date);
        }
        dataModel.invalidDays = invalidDays;
        dayPickerView.setParameter(dataModel, new DatePickerController() {
            @Override
            public void onDayOfMonthSelectArray(List<SimpleMonthAdapter.CalendarDay> invalidDays) {
                // The list is cleared and refilled so it mirrors the picker's latest array
                // exactly. Entries are written with the full date-time pattern, and their leading
                // "yyyy-MM-dd" part is what addDatesByPost parses.
                CalendarActivity2.this.unableToSelectDates.clear();
                for (SimpleMonthAdapter.CalendarDay day : invalidDays) {
                    String format = formatter.format(day.getDate());
                    CalendarActivity2.this.unableToSelectDates.add(format);

                }
            }

            @Override
            public void onDayOfMonthStarTime(String startTime) {
                // Mirrors the range-start handling of the onCreate controller, so start and end
                // labels behave the same in type 4.
                CalendarActivity2.this.startTime = startTime;
                textView.setText(startTime);
                textView2.setTextColor(getResources().getColor(R.color.text_red));
                textView.setTextColor(getResources().getColor(R.color.dark));
                dayPickerView.mAdapter.setChangeSelector(1);
                //判断结束时间是否被选择了
                if (dayPickerView.mAdapter.finalSelectCalendar == null) {
                    //没有就将添加时间清空
                    CalendarActivity2.this.finalTime="";
                    if (type==6){
                        textView2.setText("请选择举办时间");
                    }else {
                        textView2.setText("请选择结束时间");
                    }

                }

            }


            @Override
            public void onDayOfMonthEndTime(String endTime) {
                CalendarActivity2.this.finalTime = endTime;
                textView2.setText(endTime);
            }

            @Override
            public void onDayOfMonthSelected(SimpleMonthAdapter.CalendarDay calendarDay) {
                // Shows the tapped day as "yyyy-MM-dd" in a short toast.
                NewToast.makeText(CalendarActivity2.this, formatDate(calendarDay.getDate()), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void alertSelectedFail(DatePickerController.FailEven even) {

            }
        });
    }

    private void initData() {
        // Both values are read only when the "data" extra is present. Otherwise
        // unableToSelectDates stays empty and select stays null. The extra must hold a
        // serializable List of strings for the cast to succeed.
        if (getIntent().getSerializableExtra("data") != null) {
            unableToSelectDates = (List<String>) getIntent().getSerializableExtra("data");
            select = getIntent().getStringExtra("select");
            Log.e(TAG, "initData: "+select );
            Log.e(TAG, "initData: "+unableToSelectDates.toString() );
        }
    }


    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private String formatDate(Date date) {
        // A new formatter is built on each call, giving the date only without the time part.
        return (new java.text.SimpleDateFormat("yyyy-MM-dd")).format(date);
    }


    //string类型转换为date类型
    //strTime要转换的string类型的时间，formatType要转换的格式yyyy-MM-dd HH:mm:ss//yyyy年MM月dd日 HH时mm分ss秒，
    // strTime的时间格式必须要与formatType的时间格式相同
    public static Date stringToDate(String strTime, String formatType)
            throws ParseException {
        // SimpleDateFormat.parse throws ParseException when strTime does not match formatType;
        // callers must handle it.
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = null;
        date = formatter.parse(strTime);
        return date;
    }


    // 字符串转换到时间格式
    public static long stringToLong(String strTime, String formatType)
            throws ParseException {
        // The result is milliseconds since the epoch, taken from Date.getTime through dateToLong.
        Date date = stringToDate(strTime, formatType); // String类型转成date类型
        if (date == null) {
            return 0;
        } else {
            long currentTime = dateToLong(date); // date类型转成long类型
            return currentTime;
        }
    }


    // date类型转换为long类型
    // date要转换的date类型的时间
    public static long dateToLong(Date date) {
        return date.getTime();
    }


    public Date stringToDate(String strTime) throws ParseException {
        // Fixed to the full date-time pattern, the same one used by the formatter field.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = formatter.parse(strTime);
        return date;
    }
    /**
     * The handler is created with the activity, so handleMessage runs on the main thread. It
     * receives message 179 from addDatesByPost's worker thread, carrying the parsed reply.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 179) {
                AddAppointmentRequest res = (AddAppointmentRequest) msg.obj;
                String msg1 = res.getResults().getMsg();
                // The loading dialog is dismissed before the message text is checked, so it closes
                // for any reply that reaches here.
                dialog.dismiss();
                // Only the exact success text leads to the confirmation dialog and closing the
                // screen; any other message leaves the screen open.
                if (msg1.equals("操作成功")) {
                    final FireStarDialog addDateDialog = new FireStarDialog(CalendarActivity2.this, "提示", "保存成功", "确定");
                    addDateDialog.show();
                    addDateDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                        @Override
                        public void doPositive() {
                            addDateDialog.dismiss();
                            // finish is posted 300 ms after the dialog is dismissed rather than
                            // called inside the click callback.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            },300);
                        }
                    });
                }
              }

        }

    };


    /**
     * Builds a two-level wheel: 24 hour labels from "00 时" to "23 时", and for every hour the same
     * list of 60 minute labels. The selection listener builds a time from the chosen indexes and
     * appends it to the day string ss. fromWhere picks where the result goes: 0 updates the start
     * label, while 1, 2 and 3 return it with codes 1010, 1011 and 999.
     */
    private void showChooseTimePickerView(final String ss, final int fromWhere) {
        showChooseTimes = new OptionsPickerView(this);
        for (int i = 0; i < 24; i++) {
            // Single digits are zero-padded so every label splits into a two-digit number and a
            // unit, e.g. index 7 gives "07 时".
            if (i < 10) {
                optionShowChooseTimes.add("0" + i + " 时");
            } else {
                optionShowChooseTimes.add((i + " 时").trim());
            }
        }
        ArrayList<String> strings = new ArrayList<>();

        for (int i = 0; i < 60; i++) {
            if (i < 10) {

                strings.add("0" + i + " 分");
            } else {

                strings.add((i + " 分").trim());
            }
        }
        // Every hour entry shares the same minute list object, so the second wheel offers the full
        // 0 to 59 range whatever hour is chosen.
        for (int i = 0; i < 24; i++) {
            optionShowChoose1.add(strings);
        }


        // No third level is passed; the final true links the minute wheel to the selected hour.
        showChooseTimes.setPicker(optionShowChooseTimes, optionShowChoose1, null, true);
        showChooseTimes.setCyclic(false, false, false);
        showChooseTimes.setSelectOptions(0, 0, 0);
        showChooseTimes.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                //返回的分别是三个级别的选中位置
                if (fromWhere == 0) {
                    String h = optionShowChooseTimes.get(options1);
                    String m = optionShowChoose1.get(options1).get(options2);
                    // Splitting on the space drops the unit. For example, hour index 9 and minute
                    // index 5 give "09" and "05", and the time becomes "09:05:00".
                    String[] hs = h.split(" ");
                    String[] ms = m.split(" ");


                    String time = hs[0] + ":" + ms[0] + ":00";
                    Log.d(TAG, "onOptionsSelect: " + ss + " " + time);
                    CalendarActivity2.this.startTime = ss + " " + time;
                    textView.setText(ss + " " + time);
                    if (type==6){
                        textView2.setText("请选择举办时间");
                    }else {
                        textView2.setText("请选择结束时间");
                    }
                    textView2.setTextColor(getResources().getColor(R.color.text_red));
                    textView.setTextColor(getResources().getColor(R.color.dark));
                } else if (fromWhere == 1) {
                    String h = optionShowChooseTimes.get(options1);
                    String m = optionShowChoose1.get(options1).get(options2);
                    String[] hs = h.split(" ");
                    String[] ms = m.split(" ");


                    String time = hs[0] + ":" + ms[0] + ":00";
                    Log.d(TAG, "onOptionsSelect: " + ss + " " + time);
                    // The result is sent under the "startTime" key for every fromWhere value, even
                    // though this branch stores it in finalTime.
                    CalendarActivity2.this.finalTime = ss + " " + time;
                    Intent intent = new Intent();
                    intent.putExtra("startTime", finalTime);
                    setResult(1010, intent);
                    finish();

                }else if (fromWhere == 2) {
                    String h = optionShowChooseTimes.get(options1);
                    String m = optionShowChoose1.get(options1).get(options2);
                    String[] hs = h.split(" ");
                    String[] ms = m.split(" ");


                    String time = hs[0] + ":" + ms[0] + ":00";
                    CalendarActivity2.this.finalTime = ss + " " + time;
                    Intent intent = new Intent();
                    intent.putExtra("startTime", finalTime);
                    setResult(1011, intent);
                    finish();

                } else if (fromWhere == 3) {
                    String h = optionShowChooseTimes.get(options1);
                    String m = optionShowChoose1.get(options1).get(options2);
                    String[] hs = h.split(" ");
                    String[] ms = m.split(" ");


                    // Unlike the other branches no seconds are added, so the returned value looks
                    // like "<day> 09:05".
                    String time = hs[0] + ":" + ms[0];
                    CalendarActivity2.this.finalTime = ss + " " + time;
                    Intent intent = new Intent();
                    intent.putExtra("startTime", finalTime);
                    setResult(999, intent);
                    finish();

                }


            }
        });


        showChooseTimes.setTitle("请选择时间");
    }




    /**
     * The label shown in red marks which end of the range the next tap will set. The adapter
     * selector value 0 means start and 1 means end.
     */
    @OnClick({R.id.endBtn, R.id.starBtn, R.id.submit_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.endBtn:
                // Switching to the end field is allowed only after an end day exists in the
                // adapter; otherwise the tap does nothing.
                if (dayPickerView.mAdapter.finalSelectCalendar != null) {
                    textView2.setTextColor(getResources().getColor(R.color.text_red));
                    textView.setTextColor(getResources().getColor(R.color.dark));
                    dayPickerView.mAdapter.setChangeSelector(1);
                }
                break;
            case R.id.starBtn:
                textView.setTextColor(getResources().getColor(R.color.text_red));
                textView2.setTextColor(getResources().getColor(R.color.dark));
                dayPickerView.mAdapter.setChangeSelector(0);

                break;
            case R.id.submit_time:
                // The both-empty case is reported as a missing start. A missing end alone gets its
                // own prompt, worded for the holding date in type 6.
                if ("".equals(startTime) && "".equals(finalTime)) {
                    final FireStarDialog feedBackDialog = new FireStarDialog(this, "提示", "请选择开始时间", "确定");
                    feedBackDialog.show();
                    feedBackDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {

                        @Override
                        public void doPositive() {
                            feedBackDialog.dismiss();
                        }
                    });
                } else if ("".equals(finalTime)) {
                    if (type==6){
                        final FireStarDialog feedBackDialog = new FireStarDialog(this, "提示", "请选择举办时间", "确定");
                        feedBackDialog.show();
                        feedBackDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {

                            @Override
                            public void doPositive() {
                                feedBackDialog.dismiss();
                            }
                        });
                    }else {
                        final FireStarDialog feedBackDialog = new FireStarDialog(this, "提示", "请选择结束时间", "确定");
                        feedBackDialog.show();
                        feedBackDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {

                            @Override
                            public void doPositive() {
                                feedBackDialog.dismiss();
                            }
                        });
                    }
                } else {
                    // Both values are returned together under code 311 for the range types.
                    Intent intent = new Intent();
                    intent.putExtra("startTime", startTime);
                    intent.putExtra("endTime", finalTime);
                    setResult(311, intent);
                    finish();
                }


                break;
        }
    }

    // 将档期日期以JSON形式提交到服务器
    private void addDatesByPost(final List<String> addDates, final String userUid) {
        // The loading dialog is shown on the calling thread; the network work runs on a new
        // background thread, and all UI follow-up returns through the handler.
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = "";
                try {
                    JSONArray jsonArray = new JSONArray();
                    // An empty list is still sent as one entry with an empty date_time, so the
                    // "schedule" array is never empty.
                    if (addDates.size()==0){
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("date_time", "");
                        jsonArray.put(jsonObject);
                    }else {
                        for (String addDate : addDates) {
                            // Each day is turned into a timestamp and only its first ten digits
                            // are kept; for a 13-digit millisecond value this is whole seconds. A
                            // number shorter than ten digits makes substring throw, which lands in
                            // the catch below.
                            Long date = DateUtils.getTimeStamp(addDate, "yyyy-MM-dd");
                            String substring = String.valueOf(date).substring(0, 10);
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("date_time", substring);
                            jsonArray.put(jsonObject);
                        }
                    }

                    JSONObject jsonObject = new JSONObject();
                    // The request body has the shape {"schedule":[{"date_time":...},...]} and is
                    // written as UTF-8 bytes.
                    jsonObject.put("schedule", jsonArray);

                    // The uid is added to the query string without encoding, so it is sent exactly
                    // as the intent extra held it.
                    URL url = new URL("http://api.example/OrderDate/set_order_date?uid=" + userUid);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setUseCaches(false);
                    // 设置该HttpURLConnection实例是否自动执行重定向
                    httpURLConnection.setInstanceFollowRedirects(true);
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("User-Agent", "Fiddler");
                    httpURLConnection.setRequestProperty("Charset", "UTF-8");

                    httpURLConnection.connect();
                    DataOutputStream dos = new DataOutputStream(
                            httpURLConnection.getOutputStream());
                    byte[] writebytes = jsonObject.toString().getBytes("utf-8");

                    dos.write(writebytes, 0, writebytes.length);
                    dos.flush();

                    dos.close();//关闭流。
                    // 取得该连接的输入流，以读取响应内容
                    BufferedReader reader = new BufferedReader(new InputStreamReader(
                            httpURLConnection.getInputStream(), "utf-8"));

                    // 读取返回内容
                    String readerLine;
                    // The whole reply is read into one string with no separators between lines
                    // before it is parsed as JSON.
                    while ((readerLine = reader.readLine()) != null) {
                        result = result + readerLine;
                    }

                    // Only a 200 reply is parsed and forwarded as message 179.
                    if (httpURLConnection.getResponseCode() == 200) {
                        Gson gson = new Gson();
                        AddAppointmentRequest addAppointmentRequest = gson.fromJson(result, AddAppointmentRequest.class);
                        Message message = Message.obtain();
                        message.what = 179;
                        message.obj = addAppointmentRequest;
                        handler.sendMessage(message);
                    }

                    reader.close();
                    httpURLConnection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, including a parse error or an error status raised by
                    // getInputStream, is reported through the handler so the dialog and toast are
                    // handled outside the worker thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            NewToast.makeText(CalendarActivity2.this, "网络断开连接", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Fetches the booked days for userUid. Each returned date is appended to unableToSelectDates,
     * after any entries from the "data" extra, and loadPickView then builds the type 4 picker from
     * the combined list.
     */
    private void getSchedule() {
        dialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userUid);
        OkhttpUtils.getInstance().doGet("http://api.example/OrderDate/get_order_date", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // On failure the picker is never installed, because loadPickView runs only in
                // requestSuccess.
                dialog.dismiss();
                NewToast.makeText(CalendarActivity2.this, "网络断开连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                dialog.dismiss();
                Gson gson = new Gson();
                // getResults is iterated directly, so the reply must contain a results list for
                // the loop to run.
                OrderDateRequest orderDateRequest = gson.fromJson(result, OrderDateRequest.class);
                List<OrderDateResult> results = orderDateRequest.getResults();


                for (OrderDateResult result1 : results) {
                    unableToSelectDates.add(result1.getDate());
                    Log.i("ioioieeeo", result1.getDate());
                }
                loadPickView();

            }
        });
    }
}
