/*
 * Connects SuccessActivity's back and submit views to its onViewClicked method and removes those
 * connections on unbind. The one-argument constructor searches the window's decor view, and each
 * view it finds is kept in a field so its listener can be cleared later.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class SuccessActivity_ViewBinding implements Unbinder {
  private SuccessActivity target;

  private View view2131296421;

  private View view2131297653;

  public SuccessActivity_ViewBinding(SuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuccessActivity_ViewBinding(final SuccessActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up by id; the string names the bound method for the error raised if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view2131297653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call to unbind finds target null and throws, so each binding can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131297653.setOnClickListener(null);
    view2131297653 = null;
  }
}
