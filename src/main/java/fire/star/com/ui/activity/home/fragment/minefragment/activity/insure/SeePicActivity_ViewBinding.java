/*
 * Links the back view of SeePicActivity to its no-argument onViewClicked through a debouncing
 * listener, which drops the clicked view it receives. The view is looked up from the given root,
 * or from the window's decor view by default, and must exist. unbind detaches the listener and
 * throws if it is called twice.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.insure;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class SeePicActivity_ViewBinding implements Unbinder {
  private SeePicActivity target;

  private View view2131296421;

  public SeePicActivity_ViewBinding(SeePicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeePicActivity_ViewBinding(final SeePicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296421 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled the
    // first one, so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SeePicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296421.setOnClickListener(null);
    view2131296421 = null;
  }
}
