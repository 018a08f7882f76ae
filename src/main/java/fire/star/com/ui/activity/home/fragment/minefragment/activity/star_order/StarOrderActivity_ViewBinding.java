/*
 * Wires the R.id.back view of a StarOrderActivity to onViewClicked, passing it the clicked view,
 * and removes the listener on unbind.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.star_order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class StarOrderActivity_ViewBinding implements Unbinder {
  private StarOrderActivity target;

  private View view7f0900a5;

  public StarOrderActivity_ViewBinding(StarOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StarOrderActivity_ViewBinding(final StarOrderActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks R.id.back; the debouncing listener merges taps that arrive before
    // the first one is handled.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    StarOrderActivity target = this.target;
    // Unbinding twice throws; clearing target and the stored view releases the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
  }
}
