/*
 * Connects CooperateActivity's back and submit views to its onViewClicked method and removes those
 * connections on unbind. The one-argument constructor searches the window's decor view. Each view
 * it finds is kept in a field so unbind can clear its listener.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class CooperateActivity_ViewBinding implements Unbinder {
  private CooperateActivity target;

  private View view2131296421;

  private View view2131297653;

  public CooperateActivity_ViewBinding(CooperateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CooperateActivity_ViewBinding(final CooperateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView looks the view up by id; the string names the bound method for the error
    // raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296421 = view;
    // The listener passes the clicked view through, so onViewClicked can tell back from submit by
    // its id.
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
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131297653.setOnClickListener(null);
    view2131297653 = null;
  }
}
