/*
 * Binds the back_tv view of a WebWiewActivity so that a click calls onViewClicked, and removes
 * that click listener again on unbind.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.set;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class WebWiewActivity_ViewBinding implements Unbinder {
  private WebWiewActivity target;

  private View view7f0900a9;

  public WebWiewActivity_ViewBinding(WebWiewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebWiewActivity_ViewBinding(final WebWiewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no back_tv, so the activity's content view must be
    // set before this constructor runs; the debouncing listener merges rapid repeat taps into one
    // call.
    view = Utils.findRequiredView(source, R.id.back_tv, "method 'onViewClicked'");
    view7f0900a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WebWiewActivity target = this.target;
    // A second unbind throws here; nulling target and the stored view drops the references to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
  }
}
