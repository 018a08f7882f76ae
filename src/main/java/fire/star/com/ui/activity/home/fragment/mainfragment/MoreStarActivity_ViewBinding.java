/*
 * Binds the view with id back in a MoreStarActivity to its onViewClicked handler through a
 * debouncing click listener. unbind detaches that listener and clears the target, so the binding
 * cannot be used again.
 */
package fire.star.com.ui.activity.home.fragment.mainfragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class MoreStarActivity_ViewBinding implements Unbinder {
  private MoreStarActivity target;

  private View backView;

  /**
   * Searches the window's decor view for the bound view, so the activity's layout must already be
   * set when this runs.
   */
  public MoreStarActivity_ViewBinding(MoreStarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreStarActivity_ViewBinding(final MoreStarActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreStarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
