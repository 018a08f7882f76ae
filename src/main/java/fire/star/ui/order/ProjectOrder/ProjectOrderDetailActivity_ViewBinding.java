/*
 * Fills every bound view field of ProjectOrderDetailActivity from a root view, checking each
 * view's type, and releases them in unbind. Two of the views, base_back and
 * singer_order_detail_copy, also get click listeners that forward to the activity's onViewClicked.
 * Those two views are also kept in fields of this binding, so unbind can detach their listeners
 * after the activity's fields are nulled. The one-argument constructor roots the lookup at the
 * window's decor view, so the layout must be set before binding, and a binding can be unbound only
 * once.
 */
package fire.star.ui.order.ProjectOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import fire.star.com.R;

public class ProjectOrderDetailActivity_ViewBinding implements Unbinder {
  private ProjectOrderDetailActivity target;

  /**
   * Held separately from target.baseBack so unbind can still remove this view's listener after the
   * activity field is cleared.
   */
  private View baseBackView;

  private View singerOrderDetailCopyView;

  @UiThread
  public ProjectOrderDetailActivity_ViewBinding(ProjectOrderDetailActivity target) {
    // Uses the decor view so ids anywhere in the window's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectOrderDetailActivity_ViewBinding(final ProjectOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Found as a plain View first and cast afterwards, so the same View can be kept for the
    // listener. The description names both the field and the method, so a missing id reports both
    // bindings.
    view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
    target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    baseBackView = view;
    // The debouncing listener suppresses rapid repeat taps before forwarding the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both clickable views call this same method, which receives the clicked view and has to
        // tell the two apart.
        target.onViewClicked(clicked);
      }
    });
    target.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
    target.baseRight = Utils.findRequiredViewAsType(source, R.id.base_right, "field 'baseRight'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", RelativeLayout.class);
    target.orderDetailState = Utils.findRequiredViewAsType(source, R.id.order_detail_state, "field 'orderDetailState'", TextView.class);
    target.orderDetailResidue = Utils.findRequiredViewAsType(source, R.id.order_detail_residue, "field 'orderDetailResidue'", TextView.class);
    // Bound as a CountdownView from the countdownview library rather than as a TextView.
    target.orderDetailResidueTime = Utils.findRequiredViewAsType(source, R.id.order_detail_residue_time, "field 'orderDetailResidueTime'", CountdownView.class);
    target.orderDetailPayedCircle = Utils.findRequiredViewAsType(source, R.id.order_detail_payed_circle, "field 'orderDetailPayedCircle'", ImageView.class);
    target.orderDetailPayedLine = Utils.findRequiredViewAsType(source, R.id.order_detail_payed_line, "field 'orderDetailPayedLine'", TextView.class);
    target.orderDetailWaitTakingCircle = Utils.findRequiredViewAsType(source, R.id.order_detail_wait_taking_circle, "field 'orderDetailWaitTakingCircle'", ImageView.class);
    target.orderDetailWaitTakingLine = Utils.findRequiredViewAsType(source, R.id.order_detail_wait_taking_line, "field 'orderDetailWaitTakingLine'", TextView.class);
    target.orderDetailWaitArriveCircle = Utils.findRequiredViewAsType(source, R.id.order_detail_wait_arrive_circle, "field 'orderDetailWaitArriveCircle'", ImageView.class);
    target.orderDetailPayState = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_state, "field 'orderDetailPayState'", TextView.class);
    target.orderDetailTakingState = Utils.findRequiredViewAsType(source, R.id.order_detail_taking_state, "field 'orderDetailTakingState'", TextView.class);
    target.orderDetailArriveState = Utils.findRequiredViewAsType(source, R.id.order_detail_arrive_state, "field 'orderDetailArriveState'", TextView.class);
    target.singerOrderDetailNumber = Utils.findRequiredViewAsType(source, R.id.singer_order_detail_number, "field 'singerOrderDetailNumber'", TextView.class);
    // The second view bound to both a field and onViewClicked; it is handled the same way as
    // base_back above.
    view = Utils.findRequiredView(source, R.id.singer_order_detail_copy, "field 'singerOrderDetailCopy' and method 'onViewClicked'");
    target.singerOrderDetailCopy = Utils.castView(view, R.id.singer_order_detail_copy, "field 'singerOrderDetailCopy'", Button.class);
    singerOrderDetailCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.itemMyOrderListHeadPhoto = Utils.findRequiredViewAsType(source, R.id.item_my_order_list_head_photo, "field 'itemMyOrderListHeadPhoto'", ImageView.class);
    target.itemMyOrderActivityName = Utils.findRequiredViewAsType(source, R.id.item_my_order_activity_name, "field 'itemMyOrderActivityName'", TextView.class);
    target.itemMyOrderListActAddressTv = Utils.findRequiredViewAsType(source, R.id.item_my_order_list_act_address_tv, "field 'itemMyOrderListActAddressTv'", TextView.class);
    target.detailOrderCancel = Utils.findRequiredViewAsType(source, R.id.detail_order_cancel, "field 'detailOrderCancel'", Button.class);
    target.detailContinuePay = Utils.findRequiredViewAsType(source, R.id.detail_continue_pay, "field 'detailContinuePay'", Button.class);
    target.orderDetailLl = Utils.findRequiredViewAsType(source, R.id.order_detail_ll, "field 'orderDetailLl'", LinearLayout.class);
    target.tvBackground = Utils.findRequiredViewAsType(source, R.id.tv_background, "field 'tvBackground'", TextView.class);
    // The ids ending in "1" are separate views from the similarly named ones bound above, and each
    // set is bound on its own.
    target.orderDetailPayState1 = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_state1, "field 'orderDetailPayState1'", TextView.class);
    target.orderDetailTakingState1 = Utils.findRequiredViewAsType(source, R.id.order_detail_taking_state1, "field 'orderDetailTakingState1'", TextView.class);
    target.orderDetailArriveState1 = Utils.findRequiredViewAsType(source, R.id.order_detail_arrive_state1, "field 'orderDetailArriveState1'", TextView.class);
    target.yuyueMessage = Utils.findRequiredViewAsType(source, R.id.ll_yuyuemessage, "field 'yuyueMessage'", LinearLayout.class);
    target.tvQiye = Utils.findRequiredViewAsType(source, R.id.tv_qiye, "field 'tvQiye'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
    target.llLsit = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llLsit'", ListView.class);
    target.orderDetailLl1 = Utils.findRequiredViewAsType(source, R.id.order_detail_ll1, "field 'orderDetailLl1'", LinearLayout.class);
    target.orderButton = Utils.findRequiredViewAsType(source, R.id.order_button, "field 'orderButton'", Button.class);
    // This is the last lookup; if any earlier required id is missing, the constructor fails before
    // reaching it.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectOrderDetailActivity target = this.target;
    // A second unbind throws here instead of failing on the already-nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above applies to any later call.
    this.target = null;

    target.baseBack = null;
    target.commonTitleTv = null;
    target.baseRight = null;
    target.toolBar = null;
    target.orderDetailState = null;
    target.orderDetailResidue = null;
    target.orderDetailResidueTime = null;
    target.orderDetailPayedCircle = null;
    target.orderDetailPayedLine = null;
    target.orderDetailWaitTakingCircle = null;
    target.orderDetailWaitTakingLine = null;
    target.orderDetailWaitArriveCircle = null;
    target.orderDetailPayState = null;
    target.orderDetailTakingState = null;
    target.orderDetailArriveState = null;
    target.singerOrderDetailNumber = null;
    target.singerOrderDetailCopy = null;
    target.itemMyOrderListHeadPhoto = null;
    target.itemMyOrderActivityName = null;
    target.itemMyOrderListActAddressTv = null;
    target.detailOrderCancel = null;
    target.detailContinuePay = null;
    target.orderDetailLl = null;
    target.tvBackground = null;
    target.orderDetailPayState1 = null;
    target.orderDetailTakingState1 = null;
    target.orderDetailArriveState1 = null;
    target.yuyueMessage = null;
    target.tvQiye = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvBeizhu = null;
    target.llLsit = null;
    target.orderDetailLl1 = null;
    target.orderButton = null;
    target.tvTotal = null;

    // Listeners are removed only after the fields are nulled, using the views held by this
    // binding, so those views no longer call back into the activity.
    baseBackView.setOnClickListener(null);
    baseBackView = null;
    singerOrderDetailCopyView.setOnClickListener(null);
    singerOrderDetailCopyView = null;
  }
}
