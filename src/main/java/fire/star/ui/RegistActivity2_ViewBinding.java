/*
 * Finds each view RegistActivity2 needs under the given root, stores it in the activity's fields,
 * and attaches debounced click listeners that call the activity's handlers. The views that are
 * also clickable are kept in this binding's own fields, because unbind must later remove their
 * listeners. The constructor must run after the activity's layout is set, since it searches the
 * views already on the window. unbind reverses both steps and may run only once per binding.
 */
package fire.star.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

/**
 * Binds RegistActivity2's view fields and click handlers from its layout, as ButterKnife's generated
 * binding would (no annotation processor runs here). Every lookup is required: a missing id or a
 * view of another type throws here.
 */
public class RegistActivity2_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private RegistActivity2 target;

  /**
   * Kept only so unbind can detach the listener; the five click-view fields below follow the same
   * pattern.
   */
  private View registTelClearClickView;

  private View registerBtnClickView;

  private View registPasswordShowClickView;

  private View registerVerifyNumberBtnClickView;

  private View registerAgreementClickView;

  private View registerGoLoginClickView;

  @UiThread
  public RegistActivity2_ViewBinding(RegistActivity2 target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity2_ViewBinding(final RegistActivity2 target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler and goes into the exception
    // message when the id is absent.
    view = Utils.findRequiredView(source, R.id.regist_tel_clear, "field 'registTelClear' and method 'onRegistTelClearClicked'");
    // castView throws if the view found under this id is not an ImageView.
    target.registTelClear = Utils.castView(view, R.id.regist_tel_clear, "field 'registTelClear'", ImageView.class);
    registTelClearClickView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegistTelClearClicked();
      }
    });
    // Bound only as a field; no click listener is attached to it.
    target.registInvitationDelete = Utils.findRequiredViewAsType(source, R.id.regist_invitation_delete, "field 'registInvitationDelete'", ImageView.class);
    target.registerPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'registerPhone'", EditText.class);
    target.registerPassWord = Utils.findRequiredViewAsType(source, R.id.register_pass_word, "field 'registerPassWord'", EditText.class);
    target.registerInvitationCord = Utils.findRequiredViewAsType(source, R.id.register_invitation_cord, "field 'registerInvitationCord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", Button.class);
    registerBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so one onViewClicked can tell the register button, the code
        // button, the agreement text and the login link apart by the view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_password_show, "field 'registPasswordShow' and method 'onRegistPasswordShowClicked'");
    target.registPasswordShow = Utils.castView(view, R.id.regist_password_show, "field 'registPasswordShow'", ImageView.class);
    registPasswordShowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegistPasswordShowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_verify_number_btn, "field 'registerVerifyNumberBtn' and method 'onViewClicked'");
    target.registerVerifyNumberBtn = Utils.castView(view, R.id.register_verify_number_btn, "field 'registerVerifyNumberBtn'", Button.class);
    registerVerifyNumberBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerVerifyNumber = Utils.findRequiredViewAsType(source, R.id.register_verify_number, "field 'registerVerifyNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_agreement, "field 'registerAgreement' and method 'onViewClicked'");
    target.registerAgreement = Utils.castView(view, R.id.register_agreement, "field 'registerAgreement'", TextView.class);
    registerAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_go_login, "field 'registerGoLogin' and method 'onViewClicked'");
    target.registerGoLogin = Utils.castView(view, R.id.register_go_login, "field 'registerGoLogin'", TextView.class);
    registerGoLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Declared as an EditText while the view next to it is an ImageView; if the layout gives
    // either id another view type, the lookup throws here.
    target.register_verify_image = Utils.findRequiredViewAsType(source, R.id.register_verify_image, "field 'register_verify_image'", EditText.class);
    target.register_verify_image_btn = Utils.findRequiredViewAsType(source, R.id.register_verify_image_btn, "field 'register_verify_image_btn'", ImageView.class);
    target.tv_kanbuq = Utils.findRequiredViewAsType(source, R.id.tv_kanbuq, "field 'tv_kanbuq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity2 target = this.target;
    // A second unbind fails loudly rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above trips on any later call.
    this.target = null;

    // Dropping the references lets the activity's views be collected once the binding is released.
    target.registTelClear = null;
    target.registInvitationDelete = null;
    target.registerPhone = null;
    target.registerPassWord = null;
    target.registerInvitationCord = null;
    target.registerBtn = null;
    target.registPasswordShow = null;
    target.registerVerifyNumberBtn = null;
    target.registerVerifyNumber = null;
    target.registerAgreement = null;
    target.registerGoLogin = null;
    target.register_verify_image = null;
    target.register_verify_image_btn = null;
    target.tv_kanbuq = null;

    // Removing the listener stops clicks on a still-attached view from reaching the released
    // activity.
    registTelClearClickView.setOnClickListener(null);
    registTelClearClickView = null;
    registerBtnClickView.setOnClickListener(null);
    registerBtnClickView = null;
    registPasswordShowClickView.setOnClickListener(null);
    registPasswordShowClickView = null;
    registerVerifyNumberBtnClickView.setOnClickListener(null);
    registerVerifyNumberBtnClickView = null;
    registerAgreementClickView.setOnClickListener(null);
    registerAgreementClickView = null;
    registerGoLoginClickView.setOnClickListener(null);
    registerGoLoginClickView = null;
  }
}
