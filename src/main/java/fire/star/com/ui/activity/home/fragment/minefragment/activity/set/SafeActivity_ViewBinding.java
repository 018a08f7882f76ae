/*
 * Connects SafeActivity's three label fields and its password row to views by id. Clicks on the
 * row and on the back button go through debouncing listeners to the activity's single
 * onViewClicked(View). The two clickable views are kept so that unbind can detach their listeners
 * after nulling the activity's fields; a second unbind throws.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.set;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class SafeActivity_ViewBinding implements Unbinder {
  private SafeActivity target;

  private View loginPswView;
  private View backView;

  @UiThread
  public SafeActivity_ViewBinding(SafeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeActivity_ViewBinding(final SafeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup with a type check, throwing if the id is absent
    // or the view is not a TextView.
    target.includeTopTv = Utils.findRequiredViewAsType(source, R.id.include_top_tv, "field 'includeTopTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.pswTv = Utils.findRequiredViewAsType(source, R.id.psw_tv, "field 'pswTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_psw, "field 'loginPsw' and method 'onViewClicked'");
    target.loginPsw = Utils.castView(view, R.id.login_psw, "field 'loginPsw'", RelativeLayout.class);
    loginPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back has no field on the activity; it is held here only so its listener can be detached.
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
  @CallSuper
  public void unbind() {
    SafeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, which is what makes the
    // repeat-call check above work.
    this.target = null;

    target.includeTopTv = null;
    target.phoneTv = null;
    target.pswTv = null;
    target.loginPsw = null;

    loginPswView.setOnClickListener(null);
    loginPswView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
