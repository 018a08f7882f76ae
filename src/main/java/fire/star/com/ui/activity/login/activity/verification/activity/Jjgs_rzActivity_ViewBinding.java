/*
 * Connects three views of Jjgs_rzActivity's layout to its onViewClicked handler and undoes that on
 * unbind. The constructor must run after the activity's content is in place, because it looks each
 * id up under the given root. Each listener forwards the clicked view, so the activity tells the
 * buttons apart by id. The three View fields are kept only so unbind can detach the listeners
 * again.
 */
package fire.star.com.ui.activity.login.activity.verification.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

/**
 * Wires back, license, btn_gettips to onViewClicked. unbind may run only once.
 */
public class Jjgs_rzActivity_ViewBinding implements Unbinder {
  private Jjgs_rzActivity target;

  private View viewBack;

  private View viewLicense;

  private View viewBtnGettips;

  @UiThread
  public Jjgs_rzActivity_ViewBinding(Jjgs_rzActivity target) {
    // Roots the lookup at the window's decor view, so ids anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Jjgs_rzActivity_ViewBinding(final Jjgs_rzActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so a layout without back, license or
    // btn_gettips fails at bind time instead of on a click.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.license, "method 'onViewClicked'");
    viewLicense = view;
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
    Jjgs_rzActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLicense.setOnClickListener(null);
    viewLicense = null;
    viewBtnGettips.setOnClickListener(null);
    viewBtnGettips = null;
  }
}
