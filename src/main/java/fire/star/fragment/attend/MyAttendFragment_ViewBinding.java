/*
 * Wires MyAttendFragment's three view fields to the views in the inflated layout by id, and clears
 * them again on unbind. Each lookup uses findRequiredViewAsType, which fails when the id is absent
 * or the view has another type. unbind may be called once only.
 */
package fire.star.fragment.attend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;

import fire.star.com.R;

public class MyAttendFragment_ViewBinding implements Unbinder {
  private MyAttendFragment target;

  @UiThread
  public MyAttendFragment_ViewBinding(MyAttendFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when this id cannot be found.
    target.orderXRefresh = Utils.findRequiredViewAsType(source, R.id.order_x_refresh, "field 'orderXRefresh'", XRefreshView.class);
    target.attend_lv = Utils.findRequiredViewAsType(source, R.id.attend_lv, "field 'attend_lv'", ListView.class);
    target.iv_noData = Utils.findRequiredViewAsType(source, R.id.iv_noData, "field 'iv_noData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAttendFragment target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderXRefresh = null;
    target.attend_lv = null;
    target.iv_noData = null;
  }
}
