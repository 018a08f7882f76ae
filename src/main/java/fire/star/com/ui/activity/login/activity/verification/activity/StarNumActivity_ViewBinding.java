/*
 * Attaches debouncing click listeners to the back and btn_gettips views of a StarNumActivity; they
 * forward to its onViewClicked, and unbind detaches them. The views are found under the source
 * root and must exist, or construction throws. unbind may run only once, since it clears target
 * before removing both listeners and dropping the view references.
 */
package fire.star.com.ui.activity.login.activity.verification.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class StarNumActivity_ViewBinding implements Unbinder {
  private StarNumActivity target;

  private View viewBack;

  private View viewGetTips;

  public StarNumActivity_ViewBinding(StarNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The listeners hold target through the final parameter, so the activity stays reachable from
   * its views until unbind.
   */
  public StarNumActivity_ViewBinding(final StarNumActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gettips, "method 'onViewClicked'");
    viewGetTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    StarNumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGetTips.setOnClickListener(null);
    viewGetTips = null;
  }
}
