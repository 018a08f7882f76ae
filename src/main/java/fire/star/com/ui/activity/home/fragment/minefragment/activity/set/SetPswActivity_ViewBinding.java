/*
 * Attaches one click listener to each of the four controls, and each listener passes the clicked
 * view to SetPswActivity.onViewClicked, which switches on its id. Each view is kept so unbind can
 * remove its listener later.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.set;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

/**
 * Wires back, get_code, eyes, btn_gettips to onViewClicked. unbind may run only once.
 */
public class SetPswActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private SetPswActivity target;

  private View viewBack;

  private View viewGetCode;

  private View viewEyes;

  private View viewBtnGettips;

  @UiThread
  public SetPswActivity_ViewBinding(SetPswActivity target) {
    // Looks the controls up in the window's decor view, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPswActivity_ViewBinding(final SetPswActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent and names the method in its message. A layout
    // missing any of these ids therefore fails here rather than on the first click.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_code, "method 'onViewClicked'");
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.eyes, "method 'onViewClicked'");
    viewEyes = view;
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
    SetPswActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the listeners, so a repeated call fails at the check above instead
    // of touching views that are already null.
    this.target = null;

    // Removing each listener drops the anonymous class that refers to the activity, and clearing
    // the field drops this binding's hold on the view.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewEyes.setOnClickListener(null);
    viewEyes = null;
    viewBtnGettips.setOnClickListener(null);
    viewBtnGettips = null;
  }
}
