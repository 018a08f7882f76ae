/*
 * Connects the back and btn views of a TravelActivity to its onViewClicked handler, passing the
 * clicked view so the handler can switch on its id. The one-argument constructor searches the
 * activity's decor view. Both views are required, so a layout missing either id fails at
 * construction. unbind removes both listeners.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.mydetails;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class TravelActivity_ViewBinding implements Unbinder {
  private TravelActivity target;

  private View view2131296421;

  private View view2131296459;

  public TravelActivity_ViewBinding(TravelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TravelActivity_ViewBinding(final TravelActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null; clearing each listener and field
    // stops the views from reaching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
  }
}
