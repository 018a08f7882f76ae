/*
 * Assigns DockingFragment's five view fields from the inflated layout, and sets them back to null
 * on unbind.
 */
package fire.star.fragment.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;

import fire.star.com.R;

public class DockingFragment_ViewBinding implements Unbinder {
    private DockingFragment target;

    @UiThread
    public DockingFragment_ViewBinding(DockingFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, naming the
        // field in the error.
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.orderLv = Utils.findRequiredViewAsType(source, R.id.order_lv, "field 'orderLv'", ListView.class);
        target.orderXRefresh = Utils.findRequiredViewAsType(source, R.id.order_x_refresh, "field 'orderXRefresh'", XRefreshView.class);
        target.noOrderInfo = Utils.findRequiredViewAsType(source, R.id.noOrderInfo, "field 'noOrderInfo'", ImageView.class);
        target.payShow = Utils.findRequiredViewAsType(source, R.id.pay_show, "field 'payShow'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DockingFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later unbind call hits the check above.
        this.target = null;

        target.tv = null;
        target.orderLv = null;
        target.orderXRefresh = null;
        target.noOrderInfo = null;
        target.payShow = null;
    }
}
