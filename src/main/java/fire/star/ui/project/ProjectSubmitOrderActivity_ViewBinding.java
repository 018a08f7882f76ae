/*
 * Connects a ProjectSubmitOrderActivity to its layout. The constructor looks up each required view
 * by id and stores it in the activity's fields. Clicks on the submit_order_pay button, the
 * base_back view and the tuikuan view all go to the activity's single onClick. Those three
 * clickable views are kept here so that unbind can detach their listeners, and unbind then nulls
 * every field the constructor set; it may run only once per binding.
 */
package fire.star.ui.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class ProjectSubmitOrderActivity_ViewBinding implements Unbinder {
  private ProjectSubmitOrderActivity target;

  private View viewSubmitOrderPay;

  private View viewBaseBack;

  private View viewTuikuan;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  @UiThread
  public ProjectSubmitOrderActivity_ViewBinding(ProjectSubmitOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectSubmitOrderActivity_ViewBinding(final ProjectSubmitOrderActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has the wrong type, so a layout
    // change fails at bind time rather than as a later null field.
    View view;
    target.submitOrderName = Utils.findRequiredViewAsType(source, R.id.submit_order_name, "field 'submitOrderName'", EditText.class);
    target.submitOrderLinkman = Utils.findRequiredViewAsType(source, R.id.submit_order_linkman, "field 'submitOrderLinkman'", EditText.class);
    target.submitOrderLinkPhone = Utils.findRequiredViewAsType(source, R.id.submit_order_linkPhone, "field 'submitOrderLinkPhone'", EditText.class);
    target.submitOrderBeizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'submitOrderBeizhu'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_order_pay, "field 'submit_order_pay' and method 'onClick'");
    target.submit_order_pay = Utils.castView(view, R.id.submit_order_pay, "field 'submit_order_pay'", Button.class);
    viewSubmitOrderPay = view;
    // Debounced listener: further taps are ignored until the main thread re-enables clicks after
    // this one, so one tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.submitOrderEarnest = Utils.findRequiredViewAsType(source, R.id.submit_order_earnest, "field 'submitOrderEarnest'", TextView.class);
    target.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
    target.tv_background = Utils.findRequiredViewAsType(source, R.id.tv_background, "field 'tv_background'", TextView.class);
    target.llLsit = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llLsit'", ListView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // The base_back and tuikuan views get click handling only; no activity field is assigned for
    // them.
    view = Utils.findRequiredView(source, R.id.base_back, "method 'onClick'");
    viewBaseBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuikuan, "method 'onClick'");
    viewTuikuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectSubmitOrderActivity target = this.target;
    // Clearing target first makes a second unbind call fail fast with this exception instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitOrderName = null;
    target.submitOrderLinkman = null;
    target.submitOrderLinkPhone = null;
    target.submitOrderBeizhu = null;
    target.submit_order_pay = null;
    target.submitOrderEarnest = null;
    target.commonTitleTv = null;
    target.tv_background = null;
    target.llLsit = null;
    target.tvTotalPrice = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    viewSubmitOrderPay.setOnClickListener(null);
    viewSubmitOrderPay = null;
    viewBaseBack.setOnClickListener(null);
    viewBaseBack = null;
    viewTuikuan.setOnClickListener(null);
    viewTuikuan = null;
  }
}
