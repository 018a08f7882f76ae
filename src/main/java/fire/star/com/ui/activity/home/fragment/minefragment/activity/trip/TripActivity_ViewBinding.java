/*
 * Connects TripActivity's back view to its onViewClicked method through a listener that debounces
 * clicks. unbind removes that listener and drops the references, and a second unbind throws.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.trip;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class TripActivity_ViewBinding implements Unbinder {
  private TripActivity target;

  private View view7f0900a5;

  public TripActivity_ViewBinding(TripActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TripActivity_ViewBinding(final TripActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no back view, so the binding fails at creation
    // rather than on click.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag, which makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
  }
}
