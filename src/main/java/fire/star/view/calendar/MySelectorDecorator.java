/*
 * Chooses one selection drawable in the constructor and applies it to every day of a
 * MaterialCalendarView, since shouldDecorate accepts all days.
 */
package fire.star.view.calendar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Gives every day the selection look: a red disc behind a selected day, or the drawable passed
 * in when there is one. When the calendar only shows dates (fromPath 0, opened from a detail
 * page), a selected day gets no mark.
 */
public class MySelectorDecorator implements DayViewDecorator {
    private final Drawable drawable;

    public MySelectorDecorator(Activity context, int fromPath, Drawable selector) {
        if (fromPath == 0) {
            // A transparent drawable replaces the selection look, so selecting a day draws
            // nothing.
            drawable = new ColorDrawable(Color.TRANSPARENT);
        } else if (selector != null) {
            drawable = selector;
        } else {
            ShapeDrawable disc = new ShapeDrawable(new OvalShape());
            disc.getPaint().setColor(Color.parseColor("#E8453C"));
            StateListDrawable states = new StateListDrawable();
            // Order matters here: the state list picks the first matching set, and the empty set
            // matches every state, so it must come last or the disc would never show.
            states.addState(new int[]{android.R.attr.state_checked}, disc);
            states.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
            drawable = states;
        }
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return true;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(drawable);
    }
}
