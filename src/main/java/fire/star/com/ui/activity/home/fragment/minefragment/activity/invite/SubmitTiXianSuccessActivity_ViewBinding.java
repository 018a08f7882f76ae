/*
 * Connects the back view of a SubmitTiXianSuccessActivity to its onViewClicked method, which
 * finishes that activity, and removes the connection on unbind. The one-argument constructor uses
 * the window's decor view as the search root.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.invite;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class SubmitTiXianSuccessActivity_ViewBinding implements Unbinder {
  private SubmitTiXianSuccessActivity target;

  private View view7f0900a5;

  @UiThread
  public SubmitTiXianSuccessActivity_ViewBinding(SubmitTiXianSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitTiXianSuccessActivity_ViewBinding(final SubmitTiXianSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // R.id.back must exist in source; the description string names the bound method and is used
    // when the view cannot be found.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900a5 = view;
    // The debouncing listener calls onViewClicked on the target held by this binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Works only once: after target is nulled, a repeated call throws instead of touching a
    // cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
  }
}
