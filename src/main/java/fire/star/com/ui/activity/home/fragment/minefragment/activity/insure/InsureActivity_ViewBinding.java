/*
 * Binds the back view in InsureActivity's layout to its onViewClicked method with a debouncing
 * click listener, and releases it in unbind. By default the views are searched from the window's
 * decor view. The required lookup throws when there is no back view, and a second unbind throws
 * because the target is already null.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.insure;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class InsureActivity_ViewBinding implements Unbinder {
  private InsureActivity target;

  private View view2131296421;

  public InsureActivity_ViewBinding(InsureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InsureActivity_ViewBinding(final InsureActivity target, View source) {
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
  }

  @Override
  public void unbind() {
    InsureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the anonymous class that refers to the activity, and then the
    // view reference is cleared as well.
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
  }
}
