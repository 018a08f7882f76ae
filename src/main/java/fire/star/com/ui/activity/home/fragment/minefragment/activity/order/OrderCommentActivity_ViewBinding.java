/*
 * Connects the back and submit views of OrderCommentActivity to its onViewClicked handler, and
 * undoes that connection in unbind.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class OrderCommentActivity_ViewBinding implements Unbinder {
  private OrderCommentActivity target;

  private View view7f0900a5;

  private View view7f09026e;

  public OrderCommentActivity_ViewBinding(OrderCommentActivity target) {
    // Uses the activity window's decor view as the root for finding both views.
    this(target, target.getWindow().getDecorView());
  }

  public OrderCommentActivity_ViewBinding(final OrderCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. DebouncingOnClickListener ignores
    // clicks that come in quick succession.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inform_submit, "method 'onViewClicked'");
    view7f09026e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderCommentActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removes both listeners and drops the view references, so the binding no longer holds the
    // activity's views.
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f09026e.setOnClickListener(null);
    view7f09026e = null;
  }
}
