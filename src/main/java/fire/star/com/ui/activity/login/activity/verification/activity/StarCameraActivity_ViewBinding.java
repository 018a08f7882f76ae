/*
 * Binds the back, btn_gettips and jump_over views of a StarCameraActivity to its onViewClicked
 * switch, and releases them again. Lookups run against the given root and fail with an exception
 * naming the handler if an id is missing. Each view gets a debouncing listener, so rapid repeat
 * taps are forwarded only once. unbind clears the target, then the three listeners, then the
 * fields, in that order.
 */
package fire.star.com.ui.activity.login.activity.verification.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class StarCameraActivity_ViewBinding implements Unbinder {
  private StarCameraActivity target;

  private View viewBack;

  private View viewGetTips;

  private View viewJumpOver;

  /**
   * Convenience form that searches the activity's whole decor view; it must run after the layout
   * is set, or the lookups fail.
   */
  public StarCameraActivity_ViewBinding(StarCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StarCameraActivity_ViewBinding(final StarCameraActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.jump_over, "method 'onViewClicked'");
    viewJumpOver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    StarCameraActivity target = this.target;
    // A second unbind finds target already null and throws, rather than touching the view fields
    // that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGetTips.setOnClickListener(null);
    viewGetTips = null;
    viewJumpOver.setOnClickListener(null);
    viewJumpOver = null;
  }
}
