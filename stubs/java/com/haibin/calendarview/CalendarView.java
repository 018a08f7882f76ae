// Stand-in for haibin CalendarView (com.haibin.calendarview).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A month grid (week row plus six rows of days). A horizontal swipe pages the month within the
 * range. A tap selects a day: one day, a range (once a range listener is set) or several days
 * (once a multi-select listener is set), and reports it to the listener of that mode.
 */
public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnCalendarMultiSelectListener {
        void onCalendarMultiSelectOutOfRange(Calendar calendar);

        void onMultiSelectOutOfSize(Calendar calendar, int maxSize);

        void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private static final int MAX_MULTI_SELECT = Integer.MAX_VALUE;
    private static final int ACCENT = Color.parseColor("#FF7A2E");

    private final Calendar today;
    private Calendar min = Calendar.of(1971, 1, 1);
    private Calendar max = Calendar.of(2055, 12, 31);
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private Calendar rangeStart;
    private Calendar rangeEnd;
    private final List<Calendar> multiSelected = new ArrayList<>();
    private final TextView[] cells = new TextView[42];
    private final GestureDetector pager;

    private OnCalendarSelectListener selectListener;
    private OnCalendarRangeSelectListener rangeListener;
    private OnCalendarMultiSelectListener multiListener;
    private OnCalendarInterceptListener interceptListener;
    private OnMonthChangeListener monthListener;
    private OnYearChangeListener yearListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = Calendar.of(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = today;
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        String[] week = {"日", "一", "二", "三", "四", "五", "六"};
        LinearLayout header = row(context);
        for (String name : week) {
            header.addView(cell(context, name), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        for (int r = 0; r < 6; r++) {
            LinearLayout line = row(context);
            for (int c = 0; c < 7; c++) {
                TextView day = cell(context, "");
                day.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() instanceof Calendar) {
                            onDayClick((Calendar) v.getTag());
                        }
                    }
                });
                cells[r * 7 + c] = day;
                line.addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
        pager = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) <= Math.abs(vy)) {
                    return false;
                }
                return pageBy(vx < 0 ? 1 : -1);
            }
        });
        showMonth();
    }

    private LinearLayout row(Context context) {
        LinearLayout line = new LinearLayout(context);
        line.setOrientation(HORIZONTAL);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return line;
    }

    private TextView cell(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        view.setPadding(0, pad, 0, pad);
        return view;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        pager.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    private boolean pageBy(int months) {
        int index = shownYear * 12 + shownMonth - 1 + months;
        int year = index / 12;
        int month = index % 12 + 1;
        if (year * 100 + month < min.getYear() * 100 + min.getMonth()
                || year * 100 + month > max.getYear() * 100 + max.getMonth()) {
            return false;
        }
        boolean yearChanged = year != shownYear;
        shownYear = year;
        shownMonth = month;
        showMonth();
        if (monthListener != null) {
            monthListener.onMonthChange(year, month);
        }
        if (yearChanged && yearListener != null) {
            yearListener.onYearChange(year);
        }
        return true;
    }

    private void showMonth() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        int lead = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            int d = i - lead + 1;
            TextView view = cells[i];
            if (d < 1 || d > days) {
                view.setTag(null);
                view.setText("");
                view.setBackgroundColor(Color.TRANSPARENT);
                continue;
            }
            Calendar day = Calendar.of(shownYear, shownMonth, d);
            view.setTag(day);
            view.setText(String.valueOf(d));
            boolean marked = isMarked(day);
            boolean enabled = inRange(day) && (interceptListener == null || !interceptListener.onCalendarIntercept(day));
            view.setBackgroundColor(marked ? ACCENT : Color.TRANSPARENT);
            view.setTextColor(marked ? Color.WHITE : !enabled ? Color.LTGRAY : day.equals(today) ? ACCENT : Color.DKGRAY);
            view.setTypeface(null, day.equals(today) ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    private boolean isMarked(Calendar day) {
        if (rangeListener != null) {
            return rangeStart != null && (day.equals(rangeStart)
                    || rangeEnd != null && day.key() >= rangeStart.key() && day.key() <= rangeEnd.key());
        }
        if (multiListener != null) {
            return multiSelected.contains(day);
        }
        return day.equals(selected);
    }

    private boolean inRange(Calendar day) {
        return day.key() >= min.key() && day.key() <= max.key();
    }

    private void onDayClick(Calendar day) {
        if (!inRange(day)) {
            if (rangeListener != null) {
                rangeListener.onCalendarSelectOutOfRange(day);
            } else if (multiListener != null) {
                multiListener.onCalendarMultiSelectOutOfRange(day);
            } else if (selectListener != null) {
                selectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        if (interceptListener != null && interceptListener.onCalendarIntercept(day)) {
            interceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        selected = day;
        // In this stub the selection mode follows whichever listener is set: range first, then
        // multi, then single. The library picks the mode through its select mode, set in XML or by
        // setSelectRangeMode, setSelectMultiMode and the like, whatever listeners are set.
        if (rangeListener != null) {
            boolean isEnd = rangeStart != null && rangeEnd == null && day.key() >= rangeStart.key();
            if (isEnd) {
                rangeEnd = day;
            } else {
                rangeStart = day;
                rangeEnd = null;
            }
            showMonth();
            rangeListener.onCalendarRangeSelect(day, isEnd);
        } else if (multiListener != null) {
            if (!multiSelected.remove(day)) {
                multiSelected.add(day);
            }
            showMonth();
            // This stub never calls onMultiSelectOutOfSize, and it always reports
            // Integer.MAX_VALUE as the maximum. The library caps multi-selection at a configurable
            // size and reports a tap past that size to onMultiSelectOutOfSize.
            multiListener.onCalendarMultiSelect(day, multiSelected.size(), MAX_MULTI_SELECT);
        } else {
            showMonth();
            if (selectListener != null) {
                // Paging never selects a day here, so onCalendarSelect only ever gets isClick
                // true. In the library's default mode, paging to another month selects a day in it
                // and reports that day with isClick false.
                selectListener.onCalendarSelect(day, true);
            }
        }
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    /** Days outside min..max cannot be selected, and the months outside it cannot be paged to. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        min = Calendar.of(minYear, minMonth, minDay);
        max = Calendar.of(maxYear, maxMonth, maxDay);
        int shown = shownYear * 100 + shownMonth;
        if (shown < minYear * 100 + minMonth || shown > maxYear * 100 + maxMonth) {
            shownYear = minYear;
            shownMonth = minMonth;
        }
        showMonth();
    }

    public void setSelectCalendarRange(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        Calendar start = Calendar.of(startYear, startMonth, startDay);
        Calendar end = Calendar.of(endYear, endMonth, endDay);
        if (!inRange(start) || !inRange(end) || end.key() < start.key()) {
            return;
        }
        rangeStart = start;
        rangeEnd = end;
        selected = start;
        showMonth();
    }

    /** Every day from the range's start to its end; empty until both ends are chosen. */
    public List<Calendar> getSelectCalendarRange() {
        List<Calendar> days = new ArrayList<>();
        if (rangeStart == null || rangeEnd == null) {
            return days;
        }
        java.util.Calendar walk = java.util.Calendar.getInstance();
        walk.clear();
        walk.set(rangeStart.getYear(), rangeStart.getMonth() - 1, rangeStart.getDay());
        while (true) {
            Calendar day = Calendar.of(walk.get(java.util.Calendar.YEAR), walk.get(java.util.Calendar.MONTH) + 1,
                    walk.get(java.util.Calendar.DAY_OF_MONTH));
            if (day.key() > rangeEnd.key()) {
                return days;
            }
            days.add(day);
            walk.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    public void clearSelectRange() {
        rangeStart = null;
        rangeEnd = null;
        showMonth();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void putMultiSelect(Calendar... calendars) {
        for (Calendar calendar : calendars) {
            if (calendar != null && !multiSelected.contains(calendar)) {
                multiSelected.add(calendar);
            }
        }
        showMonth();
    }

    public List<Calendar> getMultiSelectCalendars() {
        return new ArrayList<>(multiSelected);
    }

    public void clearMultiSelect() {
        multiSelected.clear();
        showMonth();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeListener = listener;
        showMonth();
    }

    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener listener) {
        multiListener = listener;
        showMonth();
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
        showMonth();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }
}
