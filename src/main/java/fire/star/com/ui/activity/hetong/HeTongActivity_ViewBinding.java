/*
 * Connects HeTongActivity's back field to the R.id.back view and routes its clicks to
 * onViewClicked. It keeps that view so unbind can detach the listener and clear the field.
 */
package fire.star.com.ui.activity.hetong;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class HeTongActivity_ViewBinding implements Unbinder {
  private HeTongActivity target;

  private View backView;

  public HeTongActivity_ViewBinding(HeTongActivity target) {
    // The window's decor view is the root used to look up R.id.back.
    this(target, target.getWindow().getDecorView());
  }

  public HeTongActivity_ViewBinding(final HeTongActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HeTongActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
