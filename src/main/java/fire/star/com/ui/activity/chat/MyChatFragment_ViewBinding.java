/*
 * Connects the back view in a MyChatFragment layout to the fragment's onViewClicked handler
 * through a debounced listener, and removes that connection in unbind.
 */
package fire.star.com.ui.activity.chat;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class MyChatFragment_ViewBinding implements Unbinder {
  private MyChatFragment target;

  private View backView;

  @UiThread
  public MyChatFragment_ViewBinding(final MyChatFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the source has no view with this id; the string names the binding
    // in that error.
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
    // A second unbind throws, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
