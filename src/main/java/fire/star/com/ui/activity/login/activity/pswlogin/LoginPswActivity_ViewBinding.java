/*
 * Connects the four clickable views of LoginPswActivity to its onViewClicked and disconnects them
 * in unbind. Each view is looked up in the given root and kept in a field so unbind can clear its
 * listener. It gets a debouncing listener that passes the clicked view on, so onViewClicked can
 * switch on its id.
 */
package fire.star.com.ui.activity.login.activity.pswlogin;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

/**
 * Wires back, eyes, btn_gettips, forget_psw to onViewClicked. unbind may run only once.
 */
public class LoginPswActivity_ViewBinding implements Unbinder {
  private LoginPswActivity target;

  private View viewBack;

  private View viewEyes;

  private View viewBtnGettips;

  private View viewForgetPsw;

  @UiThread
  public LoginPswActivity_ViewBinding(LoginPswActivity target) {
    // Uses the window's decor view as the search root, so the lookups only succeed once the
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPswActivity_ViewBinding(final LoginPswActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the method in its message, when the id is absent, so a
    // broken layout fails at bind time instead of binding null.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread
    // re-enables clicks, so a double tap on the login button starts one request chain.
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
    view = Utils.findRequiredView(source, R.id.forget_psw, "method 'onViewClicked'");
    viewForgetPsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginPswActivity target = this.target;
    // target doubles as the bound flag; once it is nulled, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewEyes.setOnClickListener(null);
    viewEyes = null;
    viewBtnGettips.setOnClickListener(null);
    viewBtnGettips = null;
    viewForgetPsw.setOnClickListener(null);
    viewForgetPsw = null;
  }
}
