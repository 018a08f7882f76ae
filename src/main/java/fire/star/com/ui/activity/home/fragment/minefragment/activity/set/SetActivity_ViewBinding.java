/*
 * Connects SetActivity's fields and click handler to its layout in the constructor and undoes both
 * in unbind. The constructor fills each field through a typed lookup. For each clickable view it
 * also stores the untyped view in a private field, so unbind can remove that view's listener
 * later. Every listener forwards the clicked view to onViewClicked(View). unbind clears the
 * activity's fields and the listeners, and it can run only once. @CallSuper means any subclass
 * that overrides unbind must call this version.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.set;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

/**
 * Binds the settings page's rows and labels. The eight listed clicks all go to
 * onViewClicked(View), which tells them apart by id. radio_btn and notification_btn (listed as
 * 2131297342 and 2131297256) are bound too, though the handler has no case for them.
 */
public class SetActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null once unbind has run, and that is how a second call is
   * detected.
   */
  private SetActivity target;

  /**
   * These views are kept only so unbind can remove their listeners. about, clear, clearSize,
   * includeTopTv and safe have no listeners and need no entry here.
   */
  private View clearBtnView;
  private View aboutBtnView;
  private View safeBtnView;
  private View outBtnView;
  private View inciteBtnView;
  private View backView;
  private View radioBtnView;
  private View notificationBtnView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Views are looked up in the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another type.
    target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", TextView.class);
    // One lookup serves both the field and the click. The view is found once, cast for aboutBtn,
    // and kept untyped for the listener.
    view = Utils.findRequiredView(source, R.id.about_btn, "field 'aboutBtn' and method 'onViewClicked'");
    // castView throws if about_btn is not a RelativeLayout.
    target.aboutBtn = Utils.castView(view, R.id.about_btn, "field 'aboutBtn'", RelativeLayout.class);
    aboutBtnView = view;
    // Each listener passes on the view that was clicked, so onViewClicked tells the rows apart by
    // that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'clearBtn' and method 'onViewClicked'");
    target.clearBtn = Utils.castView(view, R.id.clear_btn, "field 'clearBtn'", RelativeLayout.class);
    clearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clearSize = Utils.findRequiredViewAsType(source, R.id.clear_size, "field 'clearSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.incite_btn, "field 'inciteBtn' and method 'onViewClicked'");
    target.inciteBtn = Utils.castView(view, R.id.incite_btn, "field 'inciteBtn'", RelativeLayout.class);
    inciteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.includeTopTv = Utils.findRequiredViewAsType(source, R.id.include_top_tv, "field 'includeTopTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.out_btn, "field 'outBtn' and method 'onViewClicked'");
    // outBtn must be a TextView, unlike the other rows, which are RelativeLayouts.
    target.outBtn = Utils.castView(view, R.id.out_btn, "field 'outBtn'", TextView.class);
    outBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_btn, "field 'radioBtn' and method 'onViewClicked'");
    // The cast throws unless radio_btn is a Switch.
    target.radioBtn = Utils.castView(view, R.id.radio_btn, "field 'radioBtn'", Switch.class);
    radioBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.safe = Utils.findRequiredViewAsType(source, R.id.safe, "field 'safe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.safe_btn, "field 'safeBtn' and method 'onViewClicked'");
    target.safeBtn = Utils.castView(view, R.id.safe_btn, "field 'safeBtn'", RelativeLayout.class);
    safeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back and notification_btn have no field in the activity; they are kept here only so their
    // listeners can be removed.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_btn, "method 'onViewClicked'");
    notificationBtnView = view;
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
    SetActivity target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means it no longer holds these views after unbind, and any
    // later use of them meets null.
    target.about = null;
    target.aboutBtn = null;
    target.clear = null;
    target.clearBtn = null;
    target.clearSize = null;
    target.inciteBtn = null;
    target.includeTopTv = null;
    target.outBtn = null;
    target.radioBtn = null;
    target.safe = null;
    target.safeBtn = null;

    // Clearing the listeners drops the views' references to the activity.
    aboutBtnView.setOnClickListener(null);
    aboutBtnView = null;
    // Each listener is removed before its reference is dropped. Without the private fields, unbind
    // would have no way to reach views like back that the activity does not hold.
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
    inciteBtnView.setOnClickListener(null);
    inciteBtnView = null;
    outBtnView.setOnClickListener(null);
    outBtnView = null;
    radioBtnView.setOnClickListener(null);
    radioBtnView = null;
    safeBtnView.setOnClickListener(null);
    safeBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    notificationBtnView.setOnClickListener(null);
    notificationBtnView = null;
  }
}
