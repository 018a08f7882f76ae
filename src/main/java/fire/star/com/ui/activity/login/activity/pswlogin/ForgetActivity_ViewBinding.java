/*
 * Looks up back and btn_gettips in ForgetActivity's view tree and attaches debouncing listeners
 * that call onViewClicked(View). unbind removes them. Neither view is kept in an activity field.
 */
package fire.star.com.ui.activity.login.activity.pswlogin;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

/**
 * Wires back, btn_gettips to onViewClicked. unbind may run only once.
 */
public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  private View viewBack;

  private View viewBtnGettips;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Uses the decor view, so the activity's content must exist before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    // The listener captures the constructor parameter, so the activity stays reachable until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gettips, "method 'onViewClicked'");
    viewBtnGettips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the field be nulled first, which makes a second unbind throw.
    ForgetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener releases the activity reference held inside it.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBtnGettips.setOnClickListener(null);
    viewBtnGettips = null;
  }
}
