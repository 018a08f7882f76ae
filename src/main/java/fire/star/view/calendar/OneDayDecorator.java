/*
 * Day decorator for a material calendar view that matches one chosen day and styles it with a
 * drawable loaded once from the stroke_red resource.
 */
package fire.star.view.calendar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import fire.star.com.R;

import java.util.Date;

/**
 * Decorates a single day with black text and a red stroke background
 */
public class OneDayDecorator implements DayViewDecorator {

  private CalendarDay date;
  private Drawable drawable;
  private int type = 1;
  private int value;

  public OneDayDecorator(Activity context) {
    drawable = ContextCompat.getDrawable(context, R.drawable.stroke_red);
  }

  @Override
  public boolean shouldDecorate(CalendarDay day) {
    // Until setDate is called the date is null, so no day matches; after that only the day equal
    // to the stored CalendarDay is decorated.
    return date != null && day.equals(date);
  }

  @Override
  public void decorate(DayViewFacade view) {
    view.addSpan(new ForegroundColorSpan(Color.BLACK));
    view.setBackgroundDrawable(drawable);
  }

  public void setDate(Date date, int type) {
    this.type = type;
    // The Date is turned into a CalendarDay, so a later setDate replaces the single matched day
    // instead of adding another.
    this.date = CalendarDay.from(date);
  }

}
