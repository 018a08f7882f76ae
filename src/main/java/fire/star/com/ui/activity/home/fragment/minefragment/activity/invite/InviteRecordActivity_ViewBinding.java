/*
 * Connects the back view of an InviteRecordActivity to its onViewClicked method and undoes it on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument one
 * finds R.id.back in the source and sets a debouncing listener.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.invite;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class InviteRecordActivity_ViewBinding implements Unbinder {
  private InviteRecordActivity target;

  private View view7f0900a5;

  @UiThread
  public InviteRecordActivity_ViewBinding(InviteRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteRecordActivity_ViewBinding(final InviteRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView needs R.id.back to exist in source; the string names the method for the
    // failure message.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null; clearing the listener stops clicks
    // from reaching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
  }
}
