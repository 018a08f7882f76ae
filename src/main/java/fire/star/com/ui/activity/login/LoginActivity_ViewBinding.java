/*
 * Connects LoginActivity to its layout: the constructor finds each view by id, stores it in the
 * activity's fields, and attaches click listeners that forward to the activity's onViewClicked
 * handlers, while unbind undoes all of it. The View fields held here exist so that unbind can
 * detach those listeners later. Construction must happen after the activity's content view is set,
 * since a required view that cannot be found makes the lookup throw.
 */
package fire.star.com.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnGettipsView;
  private View gologinPassView;
  private View fuwuView;
  private View baozhangView;
  private View backView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.textTop = Utils.findRequiredViewAsType(source, R.id.text_top, "field 'textTop'", TextView.class);
    target.textTips = Utils.findRequiredViewAsType(source, R.id.text_tips, "field 'textTips'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.nu = Utils.findRequiredViewAsType(source, R.id.nu, "field 'nu'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.textLine = Utils.findRequiredViewAsType(source, R.id.text_line, "field 'textLine'", TextView.class);
    // btn_gettips needs both a field and a listener, so it is found once as a View and then cast
    // to Button.
    view = Utils.findRequiredView(source, R.id.btn_gettips, "field 'btnGettips' and method 'onViewClicked'");
    target.btnGettips = Utils.castView(view, R.id.btn_gettips, "field 'btnGettips'", Button.class);
    btnGettipsView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding to
    // onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gologin_pass, "field 'gologinPass' and method 'onViewClicked'");
    target.gologinPass = Utils.castView(view, R.id.gologin_pass, "field 'gologinPass'", TextView.class);
    gologinPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // fuwu, baozhang and back have no field in the activity, only a listener, so just the view is
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.fuwu, "method 'onViewClicked'");
    fuwuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.baozhang, "method 'onViewClicked'");
    baozhangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // back goes to the no-argument onViewClicked, which ends the activity with result 101.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTop = null;
    target.textTips = null;
    target.textPhone = null;
    target.nu = null;
    target.phoneNumber = null;
    target.textLine = null;
    target.btnGettips = null;
    target.gologinPass = null;

    // Removing the listeners means the views no longer hold references back to the activity
    // through them.
    btnGettipsView.setOnClickListener(null);
    btnGettipsView = null;
    gologinPassView.setOnClickListener(null);
    gologinPassView = null;
    fuwuView.setOnClickListener(null);
    fuwuView = null;
    baozhangView.setOnClickListener(null);
    baozhangView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
