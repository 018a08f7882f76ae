/*
 * Binds and releases TravelAllConfigActivity's nine text view fields. A constructor looks each id
 * up under a source view and stores the view on the activity, and unbind sets them back to null.
 * ButterKnife.bind(activity) creates this object, and the Unbinder it returns is what the activity
 * keeps and calls in onDestroy.
 */
package fire.star.ui.main.stardetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fire.star.com.R;

public class TravelAllConfigActivity_ViewBinding implements Unbinder {
  private TravelAllConfigActivity target;

  @UiThread
  public TravelAllConfigActivity_ViewBinding(TravelAllConfigActivity target) {
    // Given only the activity, lookups run under its window's decor view, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelAllConfigActivity_ViewBinding(TravelAllConfigActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source; the quoted string names the
    // field in that error.
    target.travelNumber = Utils.findRequiredViewAsType(source, R.id.travel_number, "field 'travelNumber'", TextView.class);
    target.travelWayFirst = Utils.findRequiredViewAsType(source, R.id.travel_way_first, "field 'travelWayFirst'", TextView.class);
    target.travelShowCar = Utils.findRequiredViewAsType(source, R.id.travel_show_car, "field 'travelShowCar'", TextView.class);
    target.travelHotelStar = Utils.findRequiredViewAsType(source, R.id.travel_hotel_star, "field 'travelHotelStar'", TextView.class);
    target.travelRoomNumber = Utils.findRequiredViewAsType(source, R.id.travel_room_number, "field 'travelRoomNumber'", TextView.class);
    target.travelDiningStandards = Utils.findRequiredViewAsType(source, R.id.travel_dining_standards, "field 'travelDiningStandards'", TextView.class);
    target.travelMakeup = Utils.findRequiredViewAsType(source, R.id.travel_makeup, "field 'travelMakeup'", TextView.class);
    target.travelPath = Utils.findRequiredViewAsType(source, R.id.travel_path, "field 'travelPath'", TextView.class);
    target.travelSpecial = Utils.findRequiredViewAsType(source, R.id.travel_special, "field 'travelSpecial'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelAllConfigActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.travelNumber = null;
    target.travelWayFirst = null;
    target.travelShowCar = null;
    target.travelHotelStar = null;
    target.travelRoomNumber = null;
    target.travelDiningStandards = null;
    target.travelMakeup = null;
    target.travelPath = null;
    target.travelSpecial = null;
  }
}
