/*
 * Shows a multiple-selection calendar from the current month to about a year ahead and greys out
 * days that cannot be picked. A background thread fetches order dates for a uid taken from the
 * intent or from stored preferences. The main-thread handler then dismisses the blocking loading
 * dialog and adds the decorators, including one that disables past days and days matching a
 * fetched entry. When opened with a detail value other than 0, each tap stores the tapped date as
 * the result under code 311 without closing the screen.
 */
package fire.star.ui.main;

import java.io.InputStream;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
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

import com.google.gson.Gson;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.aboutorder.orderdate.OrderDateRequest;
import fire.star.entity.aboutorder.orderdate.OrderDateResult;
import fire.star.util.HttpUtils;
import fire.star.util.ImmersedStatusBarUtils;
import fire.star.util.LoadingDialogNoButton;
import fire.star.view.calendar.MySelectorDecorator;
import fire.star.view.calendar.OneDayDecorator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GetCalendarActivity extends BaseActivity implements OnDateSelectedListener, View.OnClickListener {

    private OneDayDecorator oneDayDecorator;

    private static ArrayList<Boolean> PRIME_TABLE_TEN = new ArrayList<>();
    /**
     * Order dates from the last successful fetch. The handler sets this field before the disabling
     * decorator is built over it.
     */
    private List<OrderDateResult> dateResults;

    MaterialCalendarView widget;

    private TextView dateBack;

    /**
     * The detail extra, or -1 when absent. A value of 0 turns off returning tapped dates, and the
     * value is also passed to MySelectorDecorator.
     */
    private int fromPath;

    /**
     * Resolved once in onCreate, before initData reads it from the worker thread to build the
     * query.
     */
    private String userUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_by_get);

        // The user cannot dismiss the loading dialog. The 0x6c handler closes it once the dates
        // arrive, or the load's failure path closes it.
        dialog = new LoadingDialogNoButton(GetCalendarActivity.this,R.layout.view_tips_loading2);
        //显示
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        //在setContentView之后来设置
        ImmersedStatusBarUtils.initAfterSetContentView(GetCalendarActivity.this, findViewById(R.id.Submit_Order_toolbar_by_get));

        Intent intent = getIntent();
        fromPath = intent.getIntExtra("detail", -1);
        // Lookup order: the uid extra, then addSingerUid, then the uid stored in user_info
        // preferences, which falls back to an empty string.
        if (intent.getStringExtra("uid") != null) {
            userUid = intent.getStringExtra("uid");
        } else if (intent.getStringExtra("addSingerUid") != null) {
            userUid = intent.getStringExtra("addSingerUid");
        } else {
            SharedPreferences sharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
            userUid = sharedPreferences.getString("uid", "");
        }

        // The fetch starts before widget is assigned below. Both completion paths run on the main
        // thread, which cannot process them until onCreate returns, so widget is set by then.
        initData();

        initView();

        oneDayDecorator = new OneDayDecorator(GetCalendarActivity.this);
        widget = (MaterialCalendarView) findViewById(R.id.calendarView);
        widget.setOnDateChangedListener(this);

        Calendar calendar = Calendar.getInstance();
        widget.setSelectedDate(calendar.getTime());

        Calendar instance = Calendar.getInstance();
        // The minimum date is day 1 of the current month.
        instance.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), 1);

        Calendar instance1 = Calendar.getInstance();
        // Relies on lenient Calendar rollover: month index plus 12 lands in the same month next
        // year, and day 31 overflows in shorter months, e.g. April gives April 31 next year, which
        // becomes May 1.
        instance1.set(instance1.get(Calendar.YEAR), instance.get(Calendar.MONTH) + 12, 31);

        // Multiple mode keeps several days selected at once, and onDateSelected fires on each tap.
        widget.setSelectionMode(MaterialCalendarView.SELECTION_MODE_MULTIPLE);

        widget.state().edit()
                .setMinimumDate(instance.getTime())
                .setMaximumDate(instance1.getTime())
                .commit();

        // Removes the selection of today made above, so the calendar opens with no day selected.
        widget.clearSelection();

        initListener();
    }

    /**
     * Both completion paths dismiss it only while it is still showing.
     */
    private LoadingDialogNoButton dialog;
    @Override
    protected void onStart() {
        super.onStart();


    }

    /**
     * Created during construction on the main thread, so its messages are handled on the main
     * thread where the calendar widget can be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x6c:
                    OrderDateRequest request = (OrderDateRequest) msg.obj;
                    // Stores the fetched list, closes the dialog, then adds the selector,
                    // disabling and single-day decorators in one call.
                    dateResults = request.getResults();
                    if(dialog!=null&&dialog.isShowing()){
                        dialog.dismiss();
                    }
                    widget.addDecorators(new MySelectorDecorator(GetCalendarActivity.this, fromPath, null), new EnableOneToTenDecorator(GetCalendarActivity.this, dateResults), oneDayDecorator);
                    break;
            }
        }
    };

    private List<String> getDates = new ArrayList<>();

    private void initData() {

        // The request runs off the main thread. Any exception is printed, and then the dialog is
        // closed and the calendar decorated with no order dates.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = "http://api.service.example/OrderDate/get_order_date" + "?uid=" + userUid;
                    InputStream s = HttpUtils.get(url);
                    String json = HttpUtils.isToString(s);
                    Gson gson = new Gson();
                    // The parsed reply is handed to the handler in msg.obj under what 0x6c.
                    OrderDateRequest request = gson.fromJson(json, OrderDateRequest.class);
                    Message msg = new Message();
                    msg.what = 0x6c;
                    msg.obj = request;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    // With an empty list, only days earlier than now end up disabled.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            widget.addDecorators(new MySelectorDecorator(GetCalendarActivity.this, fromPath, null), new EnableOneToTenDecorator(GetCalendarActivity.this, new ArrayList<OrderDateResult>()), oneDayDecorator);
                        }
                    });
                }

            }
        }).start();
    }


    private void initView() {
        dateBack = (TextView) findViewById(R.id.my_date_back);
    }

    private void initListener() {
        dateBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_date_back:
                finish();
                break;
        }
    }

    /**
     * The selected flag is not checked, so deselecting a day also reports it. Each call overwrites
     * the pending result, so the caller receives the last tapped date once this screen finishes.
     */
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {

        if (fromPath != 0) {
            // The selected list is only printed.
            List<CalendarDay> calendarDays = widget.getSelectedDates();
            System.out.println(calendarDays);
            //返回所选日期
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String data = sdf.format(date.getDate());
            Intent date1 = new Intent();
            date1.putExtra("time", data);
            setResult(311, date1);

            oneDayDecorator.setDate(date.getDate(), 1);

        }
    }

    /**
     * 把状态栏设成透明
     * @param on 是否透明
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        // Sets or clears only the translucent-status bit, using OR to add it and AND with its
        // complement to remove it, then writes the attributes back with the other window flags
        // unchanged.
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
     * Disables days earlier than the current time and days equal to a fetched order date, and
     * draws the stroke background on each.
     */
    private static class EnableOneToTenDecorator implements DayViewDecorator {

        private final Drawable drawable;

        private List<OrderDateResult> dateResults;


        EnableOneToTenDecorator(Activity context, List<OrderDateResult> dateResults) {

            this.dateResults = dateResults;


            drawable = ContextCompat.getDrawable(context, R.drawable.stroke_guy);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // The pattern is 19 characters long, the same length as the slice taken from each
            // result below.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String orderedDate = dateFormat.format(day.getDate());
            Log.d("test","orderedDate-----"+orderedDate.toString());
            // Any day whose Date is earlier than now is disabled without consulting the list.
            boolean bl1 = day.getDate().getTime() < System.currentTimeMillis();
            if (bl1){
                return true;
            }
            for (OrderDateResult result : dateResults) {
                // Compares against characters 22 through 40 of the result's toString output, a
                // 19-character slice. The result's fields are not read directly.
                String substring = String.valueOf(result).substring(22, 41);
                if (orderedDate.equals(substring)){
                    return orderedDate.equals(substring);
                }

            }
            return false;
        }

        @Override
        public void decorate(DayViewFacade view) {
            // Every matched day gets the same drawable and can no longer be selected.
            view.setBackgroundDrawable(drawable);
            view.setDaysDisabled(true);
        }

    }
}
