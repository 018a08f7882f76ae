/*
 * Shows a calendar for picking one date from the current month to about a year ahead and returns
 * it to the caller. A background thread fetches order dates for the uid extra. On success it posts
 * the parsed reply to the main-thread handler as message 0x6c, and on failure it posts an empty
 * 0x6c message. The handler then adds decorators that disable past days and fetched dates. With a
 * detail value other than 0, tapping a day sets it as the result under code 311 and finishes at
 * once.
 */
package fire.star.ui.main;

import java.io.InputStream;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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
import com.readystatesoftware.systembartint.SystemBarTintManager;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.aboutorder.orderdate.OrderDateRequest;
import fire.star.entity.aboutorder.orderdate.OrderDateResult;
import fire.star.util.HttpUtils;
import fire.star.util.ImmersedStatusBarUtils;
import fire.star.view.calendar.MySelectorDecorator;
import fire.star.view.calendar.OneDayDecorator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OrderCalendarActivity extends BaseActivity implements OnDateSelectedListener {
    private TextView cert_cancel;

    /**
     * Built in onCreate from the uid extra. A missing extra is concatenated as the text null.
     */
    private String url;

    private OneDayDecorator oneDayDecorator;

    private static ArrayList<Boolean> PRIME_TABLE_TEN = new ArrayList<>();

    MaterialCalendarView widget;

    /**
     * The detail extra, or -1 when absent. A value of 0 disables returning a date on tap.
     */
    private int fromPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_by_get);

        // The translucent status flag needs API 19, so it is set only from KITKAT on. The tint
        // manager then colours the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);// 启用状态栏着色
        tintManager.setStatusBarTintResource(R.color.status_bar_color);

        //在setContentView之后来设置
        ImmersedStatusBarUtils.initAfterSetContentView(this, findViewById(R.id.Submit_Order_toolbar));

        Intent intent = getIntent();
        url = "http://api.service.example/OrderDate/get_order_date" + "?uid=" + intent.getStringExtra("uid");
        fromPath = intent.getIntExtra("detail", -1);

        // Started before widget is assigned below. Handler messages cannot run on the main thread
        // until onCreate returns, so widget is set by the time they arrive.
        initData();

        initView();

        oneDayDecorator = new OneDayDecorator(OrderCalendarActivity.this);
        widget = (MaterialCalendarView) findViewById(R.id.calendarView);
        widget.setOnDateChangedListener(this);

        Calendar calendar = Calendar.getInstance();
        widget.setSelectedDate(calendar.getTime());

        Calendar instance = Calendar.getInstance();
        instance.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), 1);

        Calendar instance1 = Calendar.getInstance();
        // Day 31 of the month twelve ahead overflows in shorter months under lenient Calendar,
        // e.g. June gives June 31 next year, which becomes July 1.
        instance1.set(instance1.get(Calendar.YEAR), instance.get(Calendar.MONTH) + 12, 31);

        widget.setSelectionMode(MaterialCalendarView.SELECTION_MODE_MULTIPLE);

        widget.state().edit()
                .setMinimumDate(instance.getTime())
                .setMaximumDate(instance1.getTime())
                .commit();

        // Removes the selection of today made above, leaving no day selected.
        widget.clearSelection();
    }


    /**
     * Created during construction on the main thread, so the decorators are added on the UI
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x6c:
                    OrderDateRequest request = (OrderDateRequest) msg.obj;
                    // An empty failure message carries no obj, so request is null and result
                    // becomes null.
                    result = request == null ? null : request.getResults();
                    // Days are disabled only after the load ends; if it failed, every day is.
                    widget.addDecorators(new MySelectorDecorator(OrderCalendarActivity.this, fromPath, null), new EnableOneToTenDecorator(OrderCalendarActivity.this, result), oneDayDecorator);
                    break;
            }
        }
    };

    private List<OrderDateResult> result;

    private void initData() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream s = HttpUtils.get(url);
                    String json = HttpUtils.isToString(s);
                    Gson gson = new Gson();
                    OrderDateRequest request = gson.fromJson(json, OrderDateRequest.class);
                    Message msg = new Message();
                    msg.what = 0x6c;
                    msg.obj = request;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Still posts the message, so the handler adds decorators even without data.
                    handler.sendEmptyMessage(0x6c);
                }

            }
        }).start();
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {

        // The selected flag is not checked. Because the screen finishes right after, only the
        // first tap is returned.
        if (fromPath != 0) {
            List<CalendarDay> calendarDays = widget.getSelectedDates();
            System.out.println(calendarDays);
            //返回所选日期
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String data = sdf.format(date.getDate());
            Intent date1 = new Intent();
            date1.putExtra("time", data);
            setResult(311, date1);

            oneDayDecorator.setDate(date.getDate(), 1);
            finish();

        }
    }

    private void initView() {
        cert_cancel = (TextView) findViewById(R.id.my_date_back);
        cert_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * 把状态栏设成透明
     *
     * @param on 是否透明
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        // Toggles only the translucent-status bit and writes the attributes back, keeping the
        // other window flags.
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
     * Disables past days, and every day when the list is null. Otherwise it disables days whose
     * formatted time equals a result's getDate text.
     */
    private class EnableOneToTenDecorator implements DayViewDecorator {

        private final Drawable drawable;

        private List<OrderDateResult> results;

        EnableOneToTenDecorator(Activity context, List<OrderDateResult> results) {

            this.results = results;


            drawable = ContextCompat.getDrawable(context, R.drawable.stroke_guy);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // A day matches only if getDate returns text in exactly this pattern, seconds
            // included.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String orderedDate = dateFormat.format(day.getDate());

            boolean bl1 = day.getDate().getTime() < System.currentTimeMillis();
            if (bl1 || results == null) {
                return true;
            }
            for (OrderDateResult result : results) {
                if (orderedDate.equals(result.getDate())) {
                    return true;
                }

            }
            return false;
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setBackgroundDrawable(drawable);
            view.setDaysDisabled(true);
        }

    }
}
