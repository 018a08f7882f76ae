/*
 * Builds each month row in code and binds every cell to a CalendarDay; stateOf gives the cell its
 * look and onDayClick handles its tap. Selection lives in the adapter: the SelectedDays holder
 * keeps the first day, finalSelectCalendar a range end, multiDays the multi-choice set, and each
 * change calls notifyDataSetChanged to repaint every month. Days before today are greyed and
 * cannot be tapped. Results reach the DatePickerController as CalendarDay values, a list, or
 * yyyy-MM-dd strings.
 */
package fire.star.view.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * One row per month of the DayPickerView: a title, the week days and a grid of days. A tap on a
 * day is checked against the DataModel and reported to the DatePickerController.
 */
public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.MonthHolder> {
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_DISABLED = Color.parseColor("#CCCCCC");
    private static final int COLOR_SELECTED = Color.parseColor("#E8453C");
    private static final int COLOR_IN_RANGE = Color.parseColor("#FADBD8");
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Context context;
    private final DayPickerView.DataModel dataModel;
    private final DatePickerController controller;
    /**
     * Today as of construction; an adapter kept past midnight still treats the old day as the
     * earliest day that can be chosen.
     */
    private final CalendarDay today;
    private final Set<CalendarDay> invalidDays = new HashSet<>();
    /** TYPE_MULTI: the marked days, in the order they were marked. */
    private final List<CalendarDay> multiDays = new ArrayList<>();
    private final SelectedDays<CalendarDay> selectedDays;
    /** TYPE_RANGE: the last day, null while none is chosen. */
    public CalendarDay finalSelectCalendar;
    /** TYPE_RANGE: 0 while the next tap sets the first day, 1 while it sets the last day. */
    private int changeSelector;

    public SimpleMonthAdapter(Context context, DayPickerView.DataModel dataModel, DatePickerController controller) {
        this.context = context;
        this.dataModel = dataModel;
        this.controller = controller;
        this.today = new CalendarDay(Calendar.getInstance());
        if (dataModel.invalidDays != null) {
            invalidDays.addAll(dataModel.invalidDays);
            // Multi-choice starts with the invalid days already marked, and taps may unmark them.
            multiDays.addAll(dataModel.invalidDays);
        }
        // The model's holder is used directly when one is given, so a first day chosen here is
        // also visible through dataModel.selectedDays.
        selectedDays = dataModel.selectedDays != null ? dataModel.selectedDays : new SelectedDays<CalendarDay>();
    }

    public void setChangeSelector(int changeSelector) {
        // Lets a caller move TYPE_RANGE back to choosing the first day (0) or on to the last day
        // (1); onDayClick itself never changes this value.
        this.changeSelector = changeSelector;
    }

    @Override
    public int getItemCount() {
        return dataModel.monthCount;
    }

    @Override
    public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MonthHolder(context);
    }

    @Override
    public void onBindViewHolder(MonthHolder holder, int position) {
        Calendar month = Calendar.getInstance();
        month.clear();
        // monthStart + position may pass 11, and Calendar rolls it over: monthStart 10 with
        // position 3 gives month 1 of the next year.
        month.set(dataModel.yearStart, dataModel.monthStart + position, 1);
        int year = month.get(Calendar.YEAR), monthOfYear = month.get(Calendar.MONTH);
        holder.title.setText(year + "年" + (monthOfYear + 1) + "月");
        // Blank cells before day 1: DAY_OF_WEEK counts up from SUNDAY, which matches the week
        // header starting with 日, so a month that starts on Wednesday gets offset 3.
        int offset = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Rows are shown by their first cell. A 31-day month with offset 6 fills cells up to 36,
        // so row six, starting at cell 35, stays visible; a 28-day month with offset 0 hides rows
        // five and six, whose first cells are 28 and 35.
        for (int i = 0; i < holder.cells.length; i++) {
            TextView cell = holder.cells[i];
            int dayOfMonth = i - offset + 1;
            // The sixth row shows only when the month needs it.
            if (i % 7 == 0) {
                ((View) cell.getParent()).setVisibility(i < offset + days ? View.VISIBLE : View.GONE);
            }
            // Blank cells are reset fully, because holders are reused and may still carry text, a
            // background and a listener from another month.
            if (dayOfMonth < 1 || dayOfMonth > days) {
                cell.setText("");
                cell.setBackground(null);
                cell.setOnClickListener(null);
                cell.setClickable(false);
                continue;
            }
            bindDay(cell, new CalendarDay(year, monthOfYear, dayOfMonth));
        }
    }

    /**
     * Paints one day from its stateOf result and attaches a tap handler only to days from today
     * on, outside read-only mode; otherwise the listener is cleared, because the cell may be
     * reused.
     */
    private void bindDay(TextView cell, final CalendarDay day) {
        cell.setText(String.valueOf(day.day));
        DayViewState state = stateOf(day);
        cell.setTextColor(state == DayViewState.SELECTED ? Color.WHITE
                : state == DayViewState.DISABLED ? COLOR_DISABLED : COLOR_TEXT);
        if (state == DayViewState.SELECTED) {
            cell.setBackground(disc(COLOR_SELECTED));
        } else if (state == DayViewState.IN_RANGE) {
            cell.setBackground(disc(COLOR_IN_RANGE));
        } else {
            cell.setBackground(null);
        }
        if (dataModel.type == DayPickerView.DataModel.TYPE.TYPE_ONLY_READ || day.compareTo(today) < 0) {
            cell.setOnClickListener(null);
            // setOnClickListener marks a view clickable even when given null, so clickable is
            // switched off explicitly afterwards.
            cell.setClickable(false);
        } else {
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDayClick(day);
                }
            });
        }
    }

    private enum DayViewState {NORMAL, DISABLED, SELECTED, IN_RANGE}

    /**
     * Checks run in a fixed order and the first match wins. Read-only shows only invalidDays as
     * selected. Past days are disabled even if marked. Multi-choice shows its own set. After that,
     * invalid days are disabled before the first or last day counts as selected.
     */
    private DayViewState stateOf(CalendarDay day) {
        DayPickerView.DataModel.TYPE type = dataModel.type;
        if (type == DayPickerView.DataModel.TYPE.TYPE_ONLY_READ) {
            return invalidDays.contains(day) ? DayViewState.SELECTED : DayViewState.NORMAL;
        }
        if (day.compareTo(today) < 0) {
            return DayViewState.DISABLED;
        }
        if (type == DayPickerView.DataModel.TYPE.TYPE_MULTI) {
            return multiDays.contains(day) ? DayViewState.SELECTED : DayViewState.NORMAL;
        }
        if (invalidDays.contains(day)) {
            return DayViewState.DISABLED;
        }
        CalendarDay first = selectedDays.getFirst();
        if (day.equals(first) || day.equals(finalSelectCalendar)) {
            return DayViewState.SELECTED;
        }
        // IN_RANGE lies strictly between the ends: with a first day on the 3rd and a last day on
        // the 6th, only the 4th and 5th get the light disc.
        if (type == DayPickerView.DataModel.TYPE.TYPE_RANGE && first != null && finalSelectCalendar != null
                && day.compareTo(first) > 0 && day.compareTo(finalSelectCalendar) < 0) {
            return DayViewState.IN_RANGE;
        }
        return DayViewState.NORMAL;
    }

    /**
     * Handles a tap according to the type. Each accepted change repaints before the controller
     * callbacks fire; a refused day leaves the selection unchanged and only reports the failure.
     */
    private void onDayClick(CalendarDay day) {
        DayPickerView.DataModel.TYPE type = dataModel.type;
        if (type == DayPickerView.DataModel.TYPE.TYPE_MULTI) {
            // remove returns false when the day was not marked, so this one call both unmarks a
            // marked day and detects a new one.
            if (!multiDays.remove(day)) {
                multiDays.add(day);
            }
            notifyDataSetChanged();
            controller.onDayOfMonthSelected(day);
            controller.onDayOfMonthSelectArray(new ArrayList<>(multiDays));
            return;
        }
        if (invalidDays.contains(day)) {
            controller.alertSelectedFail(DatePickerController.FailEven.CONTAIN_INVALID);
            return;
        }
        if (type == DayPickerView.DataModel.TYPE.TYPE_EXPECT) {
            selectedDays.setFirst(day);
            notifyDataSetChanged();
            controller.onDayOfMonthSelected(day);
            controller.onDayOfMonthStarTime(format(day));
        } else if (type == DayPickerView.DataModel.TYPE.TYPE_RANGE) {
            CalendarDay first = selectedDays.getFirst();
            // With no first day yet, a tap always sets the first day, even when the next tap was
            // meant to set the last one.
            if (changeSelector == 0 || first == null) {
                selectedDays.setFirst(day);
                // A last day before the new first day, or with an unavailable day between, no
                // longer makes a range.
                if (finalSelectCalendar != null && (finalSelectCalendar.compareTo(day) < 0 || containsInvalid(day, finalSelectCalendar))) {
                    finalSelectCalendar = null;
                }
                notifyDataSetChanged();
                controller.onDayOfMonthSelected(day);
                controller.onDayOfMonthStarTime(format(day));
            } else {
                if (day.compareTo(first) < 0) {
                    controller.alertSelectedFail(DatePickerController.FailEven.END_MT_START);
                    return;
                }
                // Both ends are included, and any invalid day in between refuses the whole range,
                // e.g. first day on the 3rd, the 5th invalid, a tap on the 7th.
                if (containsInvalid(first, day)) {
                    controller.alertSelectedFail(DatePickerController.FailEven.CONTAIN_INVALID);
                    return;
                }
                finalSelectCalendar = day;
                notifyDataSetChanged();
                controller.onDayOfMonthSelected(day);
                controller.onDayOfMonthEndTime(format(day));
            }
        }
    }

    /**
     * Walks every invalid day, so the cost grows with the size of the set, not with the length of
     * the range; if from is after to, nothing can match.
     */
    private boolean containsInvalid(CalendarDay from, CalendarDay to) {
        for (CalendarDay invalid : invalidDays) {
            if (invalid.compareTo(from) >= 0 && invalid.compareTo(to) <= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A new formatter per call, in the default locale, gives yyyy-MM-dd with the month counted
     * from 1, so month 0 day 5 ends in -01-05.
     */
    private static String format(CalendarDay day) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day.getDate());
    }

    private static GradientDrawable disc(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * Builds the whole row in code, with a title, a week header and six rows of seven day cells.
     * The 42 cells are kept in reading order, row by row, so index r * 7 + c matches the day
     * arithmetic in onBindViewHolder.
     */
    static class MonthHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView[] cells = new TextView[42];

        MonthHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int pad = dp(context, 10);
            root.setPadding(pad, pad, pad, pad);
            title = new TextView(context);
            title.setTextColor(COLOR_TEXT);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 0, 0, pad);
            root.addView(title);
            LinearLayout week = row(context);
            for (String name : WEEK) {
                TextView head = cell(context);
                head.setText(name);
                head.setTextColor(Color.GRAY);
                week.addView(head, weight());
            }
            root.addView(week);
            for (int r = 0; r < 6; r++) {
                LinearLayout row = row(context);
                for (int c = 0; c < 7; c++) {
                    TextView day = cell(context);
                    cells[r * 7 + c] = day;
                    row.addView(day, weight());
                }
                root.addView(row);
            }
        }

        private static LinearLayout row(Context context) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            return row;
        }

        private static TextView cell(Context context) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            cell.setMinHeight(dp(context, 40));
            return cell;
        }

        private static LinearLayout.LayoutParams weight() {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        }

        private static int dp(Context context, int dp) {
            // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 1.75 is 17.5
            // px, which becomes 18.
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }

    /**
     * A day of a month; month counts from 0 for January.
     */
    public static class CalendarDay implements Comparable<CalendarDay> {
        public final int year;
        public final int month;
        public final int day;

        public CalendarDay(int year, int month, int day) {
            // Normalised through Calendar, so e.g. month 12 is January of the next year.
            Calendar calendar = Calendar.getInstance();
            // clear drops the time of day and any leftover fields, so only the three given values
            // count; the lenient default Calendar also turns day 0 into the last day of the
            // previous month.
            calendar.clear();
            calendar.set(year, month, day);
            this.year = calendar.get(Calendar.YEAR);
            this.month = calendar.get(Calendar.MONTH);
            this.day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        CalendarDay(Calendar calendar) {
            this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        /** Midnight at the start of this day, local time. */
        public Date getDate() {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month, day);
            return calendar.getTime();
        }

        @Override
        public int compareTo(CalendarDay other) {
            if (year != other.year) return year < other.year ? -1 : 1;
            if (month != other.month) return month < other.month ? -1 : 1;
            return day < other.day ? -1 : day == other.day ? 0 : 1;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof CalendarDay && compareTo((CalendarDay) o) == 0;
        }

        @Override
        public int hashCode() {
            // Each date gets its own code, because the day runs from 1 to 31 and there is no day 0
            // to collide with day 31 of the month before.
            return (year * 12 + month) * 31 + day;
        }

        @Override
        public String toString() {
            return format(this);
        }
    }

    /**
     * The chosen first day.
     */
    public static class SelectedDays<K> {
        private K first;

        public K getFirst() {
            return first;
        }

        public void setFirst(K first) {
            this.first = first;
        }
    }
}
