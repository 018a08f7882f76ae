/*
 * Connects the back view, found under the activity's decor view, to HotelActivity.onViewClicked
 * through a debouncing listener, and undoes that link in unbind. The single-argument constructor
 * uses the window's decor view as the search root.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.hotel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class HotelActivity_ViewBinding implements Unbinder {
  private HotelActivity target;

  private View view2131296421;

  public HotelActivity_ViewBinding(HotelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HotelActivity_ViewBinding(final HotelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no back view, naming onViewClicked in its message.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HotelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the null check above.
    this.target = null;

    view2131296421.setOnClickListener(null);
    view2131296421 = null;
  }
}
