/*
 * Shows each MineStarBean row in the mine_star_item layout and, for approved entries, opens a
 * calendar popup where the entry's stored schedule dates appear as multi-selected days and can be
 * added or removed through the server. The schedule icon first builds the popup in showDate, then
 * getStarDate fetches stored dates and marks them on that same CalendarView. As a result,
 * datePicker, popupWindow and today_date are shared fields rebuilt on every open. The clear and
 * ensure buttons send one request per selected day, and the adapter itself receives the calendar's
 * selection and month callbacks to keep the header text current.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.minestar;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.entity.AddStarDateBean;
import fire.star.com.entity.IsPswBean;
import fire.star.com.entity.MineStarBean;
import fire.star.com.entity.StarDateBean;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.mydetails.MyDetailsActivity;
import fire.star.com.utils.GlideUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class MineStarAdapter extends BaseQuickAdapter<MineStarBean, BaseViewHolder> implements CalendarView.OnCalendarMultiSelectListener, CalendarView
        .OnYearChangeListener, CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener {
    /**
     * Host activity, used as the Context for image loading, inflation and toasts, and whose window
     * is both the popup anchor and the layer dimmed by backgroundAlpha.
     */
    private MineStarActivity mContext;
    /**
     * 多选已选日期弹窗
     */
    private CalendarView datePicker;
    /**
     * Popup views are reassigned on each showDate call, so callbacks and requests always act on
     * the most recently opened popup.
     */
    private PopupWindow popupWindow;
    private TextView today_date;
    private TextView clear;
    private TextView ensure;
    /**
     * Today's year, month and day as reported by the CalendarView when the popup opens; curYear
     * and curMonth fill the initial header text.
     */
    private int curYear;
    private int curMonth;
    private int curDay;

    /**
     * Each row inflates R.layout.mine_star_item; the activity is kept for the navigation and popup
     * work triggered from rows.
     */
    public MineStarAdapter(List<MineStarBean> data, MineStarActivity mContext) {
        super(R.layout.mine_star_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineStarBean item) {
        ImageView img = helper.getView(R.id.mine_star_img);
        // The avatar is drawn as a circle from the item's image address.
        GlideUtil.loadCircleImage(mContext, item.getImg(), img);
        helper.setText(R.id.star_name, item.getName());
        item.getPrice().equals(null);
        // Only the integer part of the price is shown, so "12.50" becomes "¥12万/场"; a price
        // without a dot is shown whole.
        helper.setText(R.id.star_price, "¥" + item.getPrice().split("\\.")[0] + "万/场");
        int verify = item.getVerify();
        // Status 1 (approved) hides the status label and shows the schedule and edit icons; 2 and
        // any other value show the label with the matching status text.
        if (verify == 1) {
            helper.setText(R.id.isShenhe_tv, "已通过");
            helper.setVisible(R.id.isShenhe_tv, false);
            helper.setVisible(R.id.dangqi_img, true);
            helper.setVisible(R.id.bianji_img, true);
        } else if (verify == 2) {
            helper.setText(R.id.isShenhe_tv, "审核中");
            helper.setVisible(R.id.isShenhe_tv, true);
        } else {
            helper.setText(R.id.isShenhe_tv, "未通过");
            helper.setVisible(R.id.isShenhe_tv, true);
        }
        helper.setOnClickListener(R.id.dangqi_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showDate must run first because getStarDate's response writes into the
                // datePicker field that showDate assigns; the response is delivered later on the
                // main thread, after the popup exists.
                showDate(item.getUid());
                getStarDate(item.getUid());
            }
        });

        helper.setOnClickListener(R.id.bianji_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screen receives the entry's uid as the "uid" extra.
                mContext.startActivity(new Intent(mContext, MyDetailsActivity.class).putExtra("uid", item.getUid()));
            }
        });
    }

    /**
     * 普通日历获取当期日期  并遍历设置
     */
    private void getStarDate(int uid) {
        // Fetches the entry's stored dates on an IO thread and, back on the main thread, marks
        // each one as multi-selected on the open calendar.
        RetrofitManager.instanceApi().getStarDate(uid + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        String body = null;
                        try {
                            body = value.string();
                            // The body is read as a JSON array of StarDateBean; only each
                            // element's date string is used.
                            List<StarDateBean> starDateBeans = new Gson().fromJson(body, new TypeToken<List<StarDateBean>>() {
                            }.getType());
                            //转化为 String 数组
                            List<String> strDateBeans = new ArrayList<String>();
                            for (StarDateBean bean : starDateBeans) {
                                strDateBeans.add(bean.getDate());
                            }
                            String[] strings = strDateBeans.toArray(new String[strDateBeans.size()]);
                            //解析日期取出年月日
                            for (int i = 0; i < strings.length; i++) {
                                String date = strings[i];
                                // A value shaped like "YYYY-MM-DD hh:mm:ss" is cut at the space,
                                // and the date half is split on '-' into year, month and day
                                // integers.
                                String[] s = date.split(" ");
                                String[] s1 = s[0].split("-");
                                int year = Integer.parseInt(s1[0]);
                                //月
                                int month = Integer.parseInt(s1[1]);
                                //日
                                int day = Integer.parseInt(s1[2]);
                                //也增加多个  添加多个自定义选中日期
                                Calendar calendar = new Calendar();
                                calendar.setYear(year);
                                calendar.setMonth(month);
                                calendar.setDay(day);
                                // Marked days join the calendar's multi-selection, so the clear
                                // and ensure buttons later treat them like days the user picked.
                                datePicker.putMultiSelect(calendar);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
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

    /**
     * 普通日历选择日期  并遍历设置
     */
    private void showDate(int uid) {
        // Builds a centered, focusable popup holding the calendar and its header, clear and ensure
        // controls, dims the activity, and registers this adapter for the calendar callbacks; uid
        // is captured by the two button handlers.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_date_picker_layout, null, false);
        datePicker = dialogView.findViewById(R.id.calendarView);
        today_date = dialogView.findViewById(R.id.today_date);
        clear = dialogView.findViewById(R.id.clear);
        ensure = dialogView.findViewById(R.id.ensure);
        popupWindow = new PopupWindow(dialogView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true); //设置可获取焦点
        popupWindow.setTouchable(true); //设置可触摸
        // A background drawable together with focusable lets a tap outside or the back key close
        // the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Every way the popup closes restores full window opacity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        //设置弹窗位置
        popupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Dims the activity behind the popup to 70% opacity.
        backgroundAlpha(0.7f);
        curYear = datePicker.getCurYear();
        curMonth = datePicker.getCurMonth();
        curDay = datePicker.getCurDay();
        today_date.setText(curYear + "年" + curMonth + "月");
        //多选监听
        datePicker.setOnCalendarMultiSelectListener(this);
        //年份改变监听
        datePicker.setOnYearChangeListener(this);
        //单选监听
        datePicker.setOnCalendarSelectListener(this);
        //月份改变监听
        datePicker.setOnMonthChangeListener(this);
        //清除按钮添加点击效果
        clear.setOnClickListener(v -> {
            // Issues one delete request per selected day, including days loaded by getStarDate,
            // then clears the selection locally without waiting for the requests to finish.
            for (Calendar calendar : datePicker.getMultiSelectCalendars()) {
                // Day strings are built as year-month-day with no zero padding, so month 3 day 5
                // ends in "-3-5".
                String deleteData = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
                List<String> stringList = new ArrayList<>();
                stringList.add(deleteData);
                String[] dateArray = {deleteData};
                Log.d("dateArrays------------", "dateArray:" + dateArray);
                deleteDate(uid, dateArray);
            }
            datePicker.clearMultiSelect();
        });
        // Ensure sends one add request per date selected, then closes the popup. The dismiss
        // listener then restores the window alpha.
        ensure.setOnClickListener(v -> {
            for (Calendar calendar : datePicker.getMultiSelectCalendars()) {
                // Same unpadded year-month-day format as the clear handler; days loaded from the
                // server are still selected and are sent again.
                String damanySiginString = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
                String[] dateArray = {damanySiginString};
                addDate(uid, dateArray);
            }
            popupWindow.dismiss();
        });
    }

    //添加档期检日期
    private void addDate(int uid, String[] dateArray) {
        // The single date is wrapped in AddStarDateBean and posted as a JSON request body; a reply
        // whose status is not 1 shows the server's message, and a transport error shows a fixed
        // failure toast.
        AddStarDateBean addStarDateBean = new AddStarDateBean(dateArray);
        RequestBody requestBody = RetrofitManager.createRequestBody(GsonUtils.toJson(addStarDateBean));
        RetrofitManager.instanceApi()
                .addStarDate(uid + "", requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String s = null;
                        try {
                            s = responseBody.string();
                            IsPswBean isPswBean = new Gson().fromJson(s, IsPswBean.class);
                            if (isPswBean.getStatus() != 1) {
                                Toast.makeText(mContext, isPswBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mContext, "添加档期失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //删除档期日期
    private void deleteDate(int uid, String[] dateArray) {
        // Unlike addDate, the date array goes to deleteStarDate directly rather than as a JSON
        // body; the reply is only logged, and only a transport error is reported to the user.
        AddStarDateBean addStarDateBean = new AddStarDateBean(dateArray);
        Log.d("MinePresenter", GsonUtils.toJson(dateArray));
        RetrofitManager.instanceApi()
                .deleteStarDate(uid + "", addStarDateBean.getDatearr())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        String body = null;
                        try {
                            body = value.string();
                            Log.d("deletedate", body);
                            IsPswBean isPswBean = new Gson().fromJson(body, IsPswBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mContext, "删除档期失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sets the alpha of the whole activity window, 0.7f while the popup is open and 1f after it
     * closes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }

    @Override
    public void onCalendarMultiSelectOutOfRange(Calendar calendar) {
        Log.e("OutOfRange", "OutOfRange" + calendar);
    }

    @Override
    public void onMultiSelectOutOfSize(Calendar calendar, int maxSize) {
        // Called when the user picks more days than the calendar's multi-select limit; the toast
        // shows that limit.
        Toast.makeText(mContext, "超过最大选择数量 ：" + maxSize, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize) {
        // The header follows the month of the most recently picked day.
        today_date.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
    }

    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        Log.e("onDateSelected", "  -- " + calendar.getYear() +
                "  --  " + calendar.getMonth() +
                "  -- " + calendar.getDay() +
                "  --  " + isClick + "  --   " + calendar.getScheme());

    }

    @Override
    public void onMonthChange(int year, int month) {
        // The header follows the month the user pages to.
        today_date.setText(String.valueOf(year) + "年" + String.valueOf(month) + "月");
    }
}
