/*
 * A vertical RecyclerView that shows nothing until setParameter builds a SimpleMonthAdapter from
 * the DataModel and the controller. The model's fields must be filled before that call, because
 * the adapter reads them when it is built and while binding. After setting the adapter, it scrolls
 * to the month of the first selected day when that month lies in the shown range.
 */
package fire.star.view.calendarview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.List;

/**
 * A vertical list of months to pick days from. setParameter says which months to show, what kind
 * of choice is made (DataModel.TYPE) and who hears about it.
 */
public class DayPickerView extends RecyclerView {
    public SimpleMonthAdapter mAdapter;

    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setParameter(DataModel dataModel, DatePickerController controller) {
        mAdapter = new SimpleMonthAdapter(getContext(), dataModel, controller);
        setAdapter(mAdapter);
        // Opens at the month of a day chosen before, if there is one.
        if (dataModel.selectedDays != null && dataModel.selectedDays.getFirst() != null) {
            SimpleMonthAdapter.CalendarDay first = dataModel.selectedDays.getFirst();
            // Months since the first shown one: with a start at month 10 of one year and a first
            // day in month 1 of the next year, position is 12 + 1 - 10 = 3.
            int position = (first.year - dataModel.yearStart) * 12 + first.month - dataModel.monthStart;
            // Position 0 is where the list already is, so only later months within monthCount are
            // scrolled to; a day before the start is ignored.
            if (position > 0 && position < mAdapter.getItemCount()) {
                scrollToPosition(position);
            }
        }
    }

    public static class DataModel {
        /**
         * TYPE_EXPECT: one day. TYPE_RANGE: a first and a last day. TYPE_MULTI: any set of days
         * (starting from invalidDays), switched on and off by taps. TYPE_ONLY_READ: shows
         * invalidDays, nothing can be chosen.
         */
        public enum TYPE {
            TYPE_EXPECT, TYPE_RANGE, TYPE_MULTI, TYPE_ONLY_READ
        }

        /** First month shown: its year and its month, 0 for January. */
        public int yearStart;
        public int monthStart;
        public int monthCount;
        public TYPE type;
        /** Days that cannot be chosen (TYPE_EXPECT, TYPE_RANGE) or that are marked (TYPE_MULTI, TYPE_ONLY_READ). */
        public List<SimpleMonthAdapter.CalendarDay> invalidDays;
        /** A day chosen before, shown as chosen. */
        public SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays;
    }
}
