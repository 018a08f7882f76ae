/*
 * Binds a CalendarActivity2's view fields to views found by id in a source view and sends clicks
 * on the start, end and submit controls to the activity's onClick. The constructor fills every
 * field and attaches the listeners; unbind nulls the fields and detaches the listeners. Unbind may
 * run only once, since a second call throws after the target is cleared.
 */
package fire.star.view.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;
import fire.star.view.calendarview.DayPickerView;

public class CalendarActivity2_ViewBinding implements Unbinder {
  private CalendarActivity2 target;

  /**
   * Each of these fields keeps a clicked view only so that unbind can detach its listener later.
   */
  private View view2131297892;

  private View view2131296692;

  private View view2131297933;

  @UiThread
  public CalendarActivity2_ViewBinding(CalendarActivity2 target) {
    // Searches the window's decor view, so every bound id must already be in the activity's
    // inflated layout when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarActivity2_ViewBinding(final CalendarActivity2 target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view has the wrong type, so a layout
    // change that drops one of these ids fails here at once.
    target.calendarLl = Utils.findRequiredViewAsType(source, R.id.calendar_ll_new, "field 'calendarLl'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.starBtn, "field 'starBtn' and method 'onClick'");
    target.starBtn = Utils.castView(view, R.id.starBtn, "field 'starBtn'", LinearLayout.class);
    view2131297892 = view;
    // All three clickable controls forward to the same onClick, which must tell them apart by the
    // view it is given; the debouncing listener drops rapid repeat clicks before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.endBtn, "field 'endBtn' and method 'onClick'");
    target.endBtn = Utils.castView(view, R.id.endBtn, "field 'endBtn'", LinearLayout.class);
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.schedule_ll = Utils.findRequiredViewAsType(source, R.id.schedule_ll, "field 'schedule_ll'", RelativeLayout.class);
    target.dayPickerView = Utils.findRequiredViewAsType(source, R.id.dpv_calendar, "field 'dayPickerView'", DayPickerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView_start, "field 'textView'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2_end, "field 'textView2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_time, "field 'submitTime' and method 'onClick'");
    target.submitTime = Utils.castView(view, R.id.submit_time, "field 'submitTime'", Button.class);
    view2131297933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are released, so any later unbind call hits the
    // check above and throws instead of nulling twice.
    this.target = null;

    target.calendarLl = null;
    target.starBtn = null;
    target.endBtn = null;
    target.schedule_ll = null;
    target.dayPickerView = null;
    target.textView = null;
    target.textView2 = null;
    target.submitTime = null;
    target.tvStart = null;
    target.tvEnd = null;

    // Detaching the listener removes the view's reference to the activity held by the anonymous
    // click handler.
    view2131297892.setOnClickListener(null);
    view2131297892 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131297933.setOnClickListener(null);
    view2131297933 = null;
  }
}
