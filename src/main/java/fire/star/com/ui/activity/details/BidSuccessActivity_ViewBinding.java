/*
 * Connects the back view to BidSuccessActivity.onViewClicked; the one-argument constructor
 * searches the window's decor view, and unbind drops both the listener and the activity reference.
 */
package fire.star.com.ui.activity.details;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

/**
 * Wires back to onViewClicked. unbind may run only once.
 */
public class BidSuccessActivity_ViewBinding implements Unbinder {
  private BidSuccessActivity target;

  private View viewBack;

  @UiThread
  public BidSuccessActivity_ViewBinding(BidSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BidSuccessActivity_ViewBinding(final BidSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no R.id.back, naming the bound method in its
    // message.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener ignores a second click until the main thread runs its re-enable, so
    // a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BidSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
