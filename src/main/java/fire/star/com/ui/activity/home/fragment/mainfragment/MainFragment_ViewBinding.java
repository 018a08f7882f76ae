/*
 * Binds the star_search view of a MainFragment to its onViewClicked method through a debouncing
 * click listener; unbind removes that listener and drops both references.
 */
package fire.star.com.ui.activity.home.fragment.mainfragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View view7f09055f;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    view =Utils.findRequiredView(source,R.id.star_search,"method 'onViewClicked'");
    view7f09055f=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    view7f09055f.setOnClickListener(null);
    view7f09055f = null;
  }
}
