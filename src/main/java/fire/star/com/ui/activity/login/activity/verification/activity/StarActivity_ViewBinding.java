/*
 * Connects the back, agree and btn_gettips views of a StarActivity to its single onViewClicked
 * method, and undoes that on unbind. Each view is looked up under the source root, a lookup that
 * throws if the id is absent. The view is stored in a field and given a debouncing listener that
 * forwards the clicked view. unbind nulls the target first, so a second call throws, and then
 * removes all three listeners.
 */
package fire.star.com.ui.activity.login.activity.verification.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class StarActivity_ViewBinding implements Unbinder {
  private StarActivity target;

  private View viewBack;

  private View viewAgree;

  private View viewGetTips;

  public StarActivity_ViewBinding(StarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The listeners capture target directly, so they keep forwarding clicks until unbind removes
   * them from the views.
   */
  public StarActivity_ViewBinding(final StarActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.agree, "method 'onViewClicked'");
    viewAgree = view;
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
    StarActivity target = this.target;
    // Guarding on target makes unbind one-shot, because the field is cleared right after, before
    // any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
    viewGetTips.setOnClickListener(null);
    viewGetTips = null;
  }
}
