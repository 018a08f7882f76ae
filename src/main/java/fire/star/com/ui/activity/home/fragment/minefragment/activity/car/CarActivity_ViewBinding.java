/*
 * Connects CarActivity's back view to its onViewClicked method and clears that listener on unbind.
 * The one-argument constructor searches the window's decor view for the view.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.car;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class CarActivity_ViewBinding implements Unbinder {
  private CarActivity target;

  private View view2131296421;

  public CarActivity_ViewBinding(CarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarActivity_ViewBinding(final CarActivity target, View source) {
    this.target = target;

    View view;
    // Looks the back view up by id; the string names the bound method for the error raised when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296421.setOnClickListener(null);
    view2131296421 = null;
  }
}
