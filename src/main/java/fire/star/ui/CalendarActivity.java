/*
 * Shows a multi-select month calendar where one uid's booked days are loaded from the order-date
 * service, edited by tapping, and saved back as a schedule. initData fetches the existing dates,
 * marks them selected, fills addDates and bounds the calendar. onDateSelected keeps addDates in
 * step with taps, and the save button posts addDates on a worker thread; the result returns
 * through handler, which shows a dialog or a toast. A broadcast with action "DATE" carries a start
 * and an end day, and each day in that range is posted for the broadcast's uid through
 * addByOrderTime. Network work runs on plain threads and reaches the views only through handler
 * messages or posts.
 */
package fire.star.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.aboutorder.orderdate.OrderDateRequest;
import fire.star.entity.aboutorder.orderdate.OrderDateResult;
import fire.star.entity.addappointment.AddAppointmentRequest;
import fire.star.entity.addbanner.AddBannerRequest;
import fire.star.util.DateUtils;
import fire.star.util.FireStarDialog;
import fire.star.util.ImmersedStatusBarUtils;
import fire.star.util.LoadingDialog;
import fire.star.util.OkhttpUtils;
import fire.star.view.calendar.OneDayDecorator;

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
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as both the calendar's date-selection listener and the click listener for the two header
 * buttons, so onCreate and liitListener register this activity directly.
 */
public class CalendarActivity extends BaseActivity implements OnDateSelectedListener,View.OnClickListener {

    /**
     * Comes from the "detail" intent extra with a default of -1, so a caller that omits it counts
     * as non-zero and taps are recorded; only 0 turns tracking off in onDateSelected.
     */
    private int fromPath;
    /**
     * Account type read from the "user_info" preferences; it decides in onCreate which stored uid
     * the calendar edits.
     */
    private String type;
    private OneDayDecorator oneDayDecorator;
    private TextView dateBack;
    private TextView dateDo;
    /**
     * Uid used as the query parameter both when fetching and when saving this calendar's dates.
     */
    private String userUid;
    /**
     * Server entries from the last fetch; only the first ten characters of each date string are
     * used, parsed as yyyy-MM-dd.
     */
    private List<OrderDateResult> dateResults;
    /**
     * Created anew for each save in addDatesByPost; message 179 or the exception path dismisses
     * it.
     */
    private LoadingDialog dialog;
    MaterialCalendarView widget;
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the activity; the worker threads below reach the UI only through sendMessage and
     * post on it.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Repeats initData's success steps: every fetched day is recorded in addDates,
                // marked selected, and the calendar is bounded and decorated.
                case 108:
                    OrderDateRequest request = (OrderDateRequest) msg.obj;
                    dateResults = request.getResults();
                    final SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
                    for (int i = 0; i < dateResults.size(); i++) {
                        // substring(0,10) keeps the yyyy-MM-dd prefix of the server date, so any
                        // time part after it is ignored.
                        addDates.add(dateResults.get(i).getDate().substring(0,10));
                        try {
                            widget.setDateSelected(CalendarDay.from(sd.parse(dateResults.get(i).getDate().substring(0,10))),true);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    //最早日期为当前月份第一号
                    Calendar instance = Calendar.getInstance();
                    // Moves to day 1 of the current month; the hour and minute keep the current
                    // time of day.
                    instance.set(instance.get(Calendar.YEAR),instance.get(Calendar.MONTH),1);
                    //最晚日期为当前月向后1年31号
                    Calendar  maxInstance= Calendar.getInstance();
                    // Calendar is lenient by default, so a month past 11 rolls into the next year:
                    // in January, month 0+12 becomes January of next year with day 31 kept; in
                    // June, month 5+12 is next June, and day 31 rolls over to 1 July.
                    maxInstance.set(maxInstance.get(Calendar.YEAR),instance.get(Calendar.MONTH)+12,31);

                    // Multiple mode lets all the fetched days, and later taps, stay selected at
                    // the same time.
                    widget.setSelectionMode(MaterialCalendarView.SELECTION_MODE_MULTIPLE);
                    widget.state().edit()
                            .setMinimumDate(instance.getTime())
                            .setMaximumDate(maxInstance.getTime())
                            .commit();
                    //设置日期选中时的背景
                    widget.addDecorators(new EnableOneToTenDecorator(CalendarActivity.this,dateResults));
                    break;
                case 189:
                    AddAppointmentRequest addBannerRequest = (AddAppointmentRequest) msg.obj;
                    String msg1 = addBannerRequest.getResults().getMsg();
                    if (msg1.equals("操作成功")){

                    }

                    break;
                case 179:
                    // Result of the save button's post; the loading dialog is dismissed before the
                    // message is checked, whether or not the save succeeded.
                    AddAppointmentRequest appointmentRequest = (AddAppointmentRequest) msg.obj;
                    String msg2 = appointmentRequest.getResults().getMsg();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Compared with the fixed success text in results.msg; any other text is shown
                    // to the user unchanged as a toast.
                    if (msg2.equals("操作成功")){
                        final FireStarDialog addDateDialog = new FireStarDialog(CalendarActivity.this, "提示",
                                "保存成功", "确定");
                        addDateDialog.show();
                        addDateDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                            @Override
                            public void doPositive() {
                                addDateDialog.dismiss();
                                // After the confirm button closes the dialog, the activity
                                // finishes 300 ms later through the same handler.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                },300);
                            }
                        });
                    } else {
                        Toast.makeText(CalendarActivity.this, msg2, Toast.LENGTH_SHORT).show();
                    }
            }
        }
    };
    /**
     * Dates as yyyy-MM-dd strings, shared by the fetch, the tap handler and the save button. Being
     * a list, add does not check for duplicates, and remove drops only the first matching entry.
     */
    private List<String > addDates = new ArrayList<>();
    /**
     * Created with the activity; registered in onStart and unregistered in onDestroy.
     */
    private CalendarBroadCastReceiver calendarBroadCastReceiver = new CalendarBroadCastReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ImmersedStatusBarUtils.initAfterSetContentView(CalendarActivity.this, findViewById(R.id.Submit_Order_toolbar));
        // setTranslucentStatus uses the translucent status flag, which needs API 19, so it runs
        // only from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        // Tints the status bar with the app's status bar colour after it has been made
        // translucent.
        SystemBarTintManager tintManager = new SystemBarTintManager(CalendarActivity.this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.status_bar_color);
        fromPath = getIntent().getIntExtra("detail", -1);
        SharedPreferences userInfo = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        type = userInfo.getString("type", "");
        // Types "5" and "6" edit the uid saved under "singerUidByAdd" in a separate preferences
        // file; every other type, including "7", edits the logged-in user's own uid. A missing key
        // gives an empty string.
        if (type.equals("5")||type.equals("6")) {
            userUid = getSharedPreferences("addSingerUid", Context.MODE_PRIVATE).getString("singerUidByAdd", "");
        } else if (type.equals("7")){
            userUid = userInfo.getString("uid", "");
        } else {
            userUid = userInfo.getString("uid", "");
        }
        // initData starts an asynchronous fetch whose callback uses widget, which is assigned a
        // few lines below.
        initData();
        // initView must run before liitListener, because liitListener sets listeners on the two
        // views it looks up.
        initView();
        //设置选中日期
        oneDayDecorator=new OneDayDecorator(CalendarActivity.this);
        widget  = (MaterialCalendarView) findViewById(R.id.calendarView);
        // Sends every tap to onDateSelected.
        widget.setOnDateChangedListener(this);
        widget.setSelectionColor(0xFFFA424C);
        liitListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("DATE");
        // Listens for the "DATE" action while the activity is started; registration runs again on
        // every onStart.
        registerReceiver(calendarBroadCastReceiver,
                filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onStart.
        unregisterReceiver(calendarBroadCastReceiver);
    }
    // 每个日期都会把当前累计的日期列表提交一次
    private void addByOrderTime(final List<String > orderDateTimes, final String workerUid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = "";
                    JSONArray jsonArray = new JSONArray();
                    for (String dateStr: orderDateTimes) {
                        // Keeps the first ten digits of the value returned by
                        // DateUtils.getTimeStamp; if that value is a thirteen-digit millisecond
                        // count, the result is its ten-digit seconds prefix.
                        String dateTimes = String.valueOf(DateUtils.getTimeStamp(dateStr, "yyyy-MM-dd")).substring(0, 10);
                        JSONObject status = new JSONObject();
                        status.put("date_time", dateTimes);
                        jsonArray.put(status);
                        JSONObject jsonParam = new JSONObject();
                        jsonParam.put("schedule", jsonArray);
                        URL url = new URL("http://api.orders.example/OrderDate/set_order_date?uid=" + workerUid);
                        HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
                        httpConnection.setDoInput(true);
                        httpConnection.setDoOutput(true);
                        httpConnection.setRequestMethod("POST"); // 设置请求方式
                        httpConnection.setUseCaches(false);
                        httpConnection.setInstanceFollowRedirects(true);
                        httpConnection.setRequestProperty("Content-Type", "application/json"); // 设置发送数据的格式
                        httpConnection.setRequestProperty("User-Agent", "Fiddler");
                        httpConnection.setRequestProperty("Charset", "UTF-8");
                        httpConnection.connect();
                        DataOutputStream out = new DataOutputStream(httpConnection.getOutputStream());
                        byte[] content = jsonParam.toString().getBytes("utf-8");
                        out.write(content, 0, content.length);
                        out.flush();
                        out.close();
                        // HttpURLConnection.getInputStream throws on an error status, so a failed
                        // request jumps to the catch, and the days after it in the list are not
                        // sent.
                        BufferedReader rd = new BufferedReader(new InputStreamReader(httpConnection.getInputStream(), "utf-8"));
                        String tempLine = rd.readLine();
                        while (tempLine != null) {
                            result += tempLine;
                            tempLine = rd.readLine();
                        }
                        // Only a 200 response is parsed and handed to the handler; the body has
                        // already been read in full above.
                        if (httpConnection.getResponseCode() == 200) {
                            Gson gson = new Gson();
                            AddAppointmentRequest request = gson.fromJson(result, AddAppointmentRequest.class);
                            Message message = Message.obtain();
                            message.what = 189;
                            message.obj = request;
                            handler.sendMessage(message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Advances the given Calendar by one day in place and returns its new time in milliseconds;
     * leniency rolls past month ends, so January 31 plus one day becomes February 1. The
     * receiver's loop depends on this change to startCalendar to move forward.
     */
    private long getDateTimes(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
        return calendar.getTimeInMillis();
    }

    private void initData() {
        //获取已预约日期
        OkhttpUtils.getInstance().doGet1("http://api.orders.example/OrderDate/get_order_date?uid=" + userUid, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Gson gson = new Gson();
                OrderDateRequest request = gson.fromJson(result, OrderDateRequest.class);
                dateResults = request.getResults();
                final SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
                for (int i = 0; i < dateResults.size(); i++) {
                    addDates.add(dateResults.get(i).getDate().substring(0,10));
                    try {
                        widget.setDateSelected(CalendarDay.from(sd.parse(dateResults.get(i).getDate().substring(0,10))),true);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                //最早日期为当前月份第一号
                Calendar instance = Calendar.getInstance();
                instance.set(instance.get(Calendar.YEAR),instance.get(Calendar.MONTH),1);
                //最晚日期为当前月向后1年31号
                Calendar  maxInstance= Calendar.getInstance();
                maxInstance.set(maxInstance.get(Calendar.YEAR),instance.get(Calendar.MONTH)+12,31);


                widget.setSelectionMode(MaterialCalendarView.SELECTION_MODE_MULTIPLE);
                widget.state().edit()
                        .setMinimumDate(instance.getTime())
                        .setMaximumDate(maxInstance.getTime())
                        .commit();
                //设置日期选中时的背景
                widget.addDecorators(new EnableOneToTenDecorator(CalendarActivity.this,dateResults));
            }
        });
    }


    private void initView() {
            // Looks up the back and save buttons in the header.
            dateBack=(TextView)findViewById(R.id.my_date_back);
            dateDo=(TextView)findViewById(R.id.my_date_do);
    }

    private void liitListener(){
        dateBack.setOnClickListener(this);
        dateDo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back closes without saving; the save button posts the whole current addDates list for
        // userUid.
        switch (v.getId()){
            case R.id.my_date_back:
                finish();
                break;
            case R.id.my_date_do:
                addDatesByPost(addDates,userUid);
                break;
        }
    }

    /**
     * Shows a loading dialog that cannot be cancelled, then on a new thread posts all of addDates
     * as one schedule; a 200 response comes back as message 179. Any exception dismisses the
     * dialog through handler.post, so the dismissal runs on the handler's thread.
     */
    private void addDatesByPost(final List<String > addDates, final String userUid) {
        dialog = new LoadingDialog(this, R.layout.view_tips_loading2);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = "";
                try {
                    JSONArray jsonArray = new JSONArray();
                    // An empty list is still sent as one entry with an empty date_time, so the
                    // schedule array in the body is never empty.
                    if(addDates.size() == 0) {
                        JSONObject status = new JSONObject();
                        status.put("date_time", "");
                        jsonArray.put(status);
                    } else {
                        for (String dateStr: addDates) {
                            // Same timestamp conversion as in addByOrderTime: the first ten digits
                            // of DateUtils.getTimeStamp.
                            String dateTimes = String.valueOf(DateUtils.getTimeStamp(dateStr, "yyyy-MM-dd")).substring(0, 10);
                            JSONObject status = new JSONObject();
                            status.put("date_time", dateTimes);
                            jsonArray.put(status);
                        }
                    }

                    JSONObject jsonParam= new JSONObject();
                    jsonParam.put("schedule",jsonArray);
                    URL url = new URL("http://api.orders.example/OrderDate/set_order_date?uid=" + userUid);
                    HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
                    httpConnection.setDoInput(true);
                    httpConnection.setDoOutput(true);
                    httpConnection.setRequestMethod("POST"); // 设置请求方式
                    httpConnection.setUseCaches(false);
                    httpConnection.setInstanceFollowRedirects(true);
                    httpConnection.setRequestProperty("Content-Type", "application/json"); // 设置发送数据的格式
                    httpConnection.setRequestProperty("User-Agent", "Fiddler");
                    httpConnection.setRequestProperty("Charset", "UTF-8");
                    httpConnection.connect();
                    DataOutputStream out = new DataOutputStream(httpConnection.getOutputStream());
                    byte[] content = jsonParam.toString().getBytes("utf-8");
                    out.write(content, 0, content.length);
                    out.flush();
                    out.close();
                    BufferedReader rd = new BufferedReader(new InputStreamReader(httpConnection.getInputStream(), "utf-8"));
                    String tempLine = rd.readLine();
                    while (tempLine != null) {
                        result += tempLine;
                        tempLine = rd.readLine();
                    }
                    if (httpConnection.getResponseCode() == 200) {
                        Gson gson = new Gson();
                        AddAppointmentRequest request = gson.fromJson(result, AddAppointmentRequest.class);
                        Message message = Message.obtain();
                        message.what = 179;
                        message.obj = request;
                        handler.sendMessage(message);

                    }

                    rd.close();
                    httpConnection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    //日期选中后的点击事件,将具体日期返回上一个界面
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        Log.d("test","test");
        // When fromPath is 0, a tap only logs: the selection changes on screen but is neither
        // recorded in addDates nor returned to the caller.
        if (fromPath==0) {
            Log.d("test","frompath=="+fromPath);
        } else {
            Log.d("test","frompath=="+fromPath);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String time = dateFormat.format(date.getDate());
            // Selecting appends the formatted day, and deselecting removes its first copy, so the
            // next save reflects the taps.
            if (selected) {
                addDates.add(time);
            } else if (selected == false) {
                addDates.remove(time);
            }
            // Returns the last tapped day under "time" with result code 311; each call to
            // setResult replaces the one before, so only the most recent tap reaches the caller.
            Intent intent = new Intent();
            intent.putExtra("time", time);
            setResult(311, intent);
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Sets or clears only the translucent status bit and leaves the other window flags as they
        // were.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private static ArrayList<Boolean> PRIME_TABLE_TEN = new ArrayList<>();


    /**
     * Targets each day whose Date value is earlier than the current time and gives it the
     * stroke_guy drawable as both its background and its selection drawable, then disables it.
     */
    private class EnableOneToTenDecorator implements DayViewDecorator{
        private List<OrderDateResult> results ;
        private final Drawable drawable;
        EnableOneToTenDecorator(Activity context,List<OrderDateResult> results) {
            this.results = results;
            drawable = ContextCompat.getDrawable(context, R.drawable.stroke_guy);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // Compares the day's Date in milliseconds with System.currentTimeMillis, so the result
            // depends on when the calendar asks for decoration.
            return day.getDate().getTime() < System.currentTimeMillis();
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setSelectionDrawable(drawable);
            view.setBackgroundDrawable(drawable);
            view.setDaysDisabled(true);
        }
    }
    /**
     * Handles "DATE" broadcasts that carry a worker uid and a start and an end day as yyyy-MM-dd
     * strings.
     */
    private class CalendarBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            switch (action) {
                case "DATE":
                    final String  workerUid=  intent.getStringExtra("ORDER_SINGER_UID_BY_COMPLETE");
                    final String  finalStartTime =  intent.getStringExtra("START_TIME");
                    final String  finalEndTime =  intent.getStringExtra("END_TIME");
                    Log.d("test","workerUid------"+workerUid);
                    Log.d("test","finalStartTime------"+finalStartTime);
                    Log.d("test","finalEndTime------"+finalEndTime);

                    // Both ends are required; the non-short-circuit & still evaluates both null
                    // checks, which gives the same result here.
                    if(finalEndTime != null & finalStartTime != null){
                        // Walks from START_TIME to END_TIME one day at a time, ends included, and
                        // calls addByOrderTime once per day with a one-day list; a three-day range
                        // makes three separate posts, each on its own thread. A start after the
                        // end sends nothing, and an unparseable date stops the loop with a
                        // ParseException.
                        new Thread(new Runnable() {
                        @Override
                            public void run() {
                                try {
                                    SimpleDateFormat date=new SimpleDateFormat("yyyy-MM-dd");
                                    Calendar startCalendar = Calendar.getInstance();
                                    startCalendar.setTime(date.parse(finalStartTime));
                                    long startDate = startCalendar.getTimeInMillis();
                                    // The end date is parsed again on every pass, and the <= keeps
                                    // the end day itself in the range.
                                    while (startDate <=  date.parse(finalEndTime).getTime()) {
                                        List<String > str = new ArrayList<>();
                                        str.add(date.format(startDate));
                                        Log.d("test","订单中的预约日期======"+str.toString());

                                        addByOrderTime(str,workerUid);
                                        // getDateTimes moves startCalendar itself forward by one
                                        // day, which is what advances this loop.
                                        startDate= getDateTimes(startCalendar);
                                    }

                                }catch (ParseException e){
                                    e.printStackTrace();
                                }
                            }
                         }).start();
                    }

                    break;
                default:
                    break;
            }
        }
    }
}
