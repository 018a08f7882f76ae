/*
 * Binds SingerDockingFragment's eleven required views from the given root into its fields and
 * clears them again on unbind. No click listeners are attached here, so unbind only has to null
 * fields. Each lookup fails with an exception if its id is missing or the view has another type.
 */
package fire.star.fragment.singer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;

import fire.star.com.R;

public class SingerDockingFragment_ViewBinding implements Unbinder {
  private SingerDockingFragment target;

  /**
   * Must run on the UI thread with the inflated layout as source, before the fragment reads any of
   * these fields.
   */
  @UiThread
  public SingerDockingFragment_ViewBinding(SingerDockingFragment target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.orderLv = Utils.findRequiredViewAsType(source, R.id.order_lv, "field 'orderLv'", ListView.class);
    target.orderXRefresh = Utils.findRequiredViewAsType(source, R.id.order_x_refresh, "field 'orderXRefresh'", XRefreshView.class);
    target.noOrderInfo = Utils.findRequiredViewAsType(source, R.id.noOrderInfo, "field 'noOrderInfo'", ImageView.class);
    target.bottom_tv = Utils.findRequiredViewAsType(source, R.id.bottom_tv, "field 'bottom_tv'", TextView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", LinearLayout.class);
    target.iv_chose = Utils.findRequiredViewAsType(source, R.id.iv_chose, "field 'iv_chose'", ImageView.class);
    target.tv_about_price = Utils.findRequiredViewAsType(source, R.id.tv_about_price, "field 'tv_about_price'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.submit_order_pay = Utils.findRequiredViewAsType(source, R.id.submit_order_pay, "field 'submit_order_pay'", Button.class);
    target.tv_tuikuan = Utils.findRequiredViewAsType(source, R.id.tv_tuikuan, "field 'tv_tuikuan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingerDockingFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's view fields are null, so any code that runs after
    // unbind must not dereference them.
    target.tv = null;
    target.orderLv = null;
    target.orderXRefresh = null;
    target.noOrderInfo = null;
    target.bottom_tv = null;
    target.rl_bottom = null;
    target.iv_chose = null;
    target.tv_about_price = null;
    target.tv_price = null;
    target.submit_order_pay = null;
    target.tv_tuikuan = null;
  }
}
