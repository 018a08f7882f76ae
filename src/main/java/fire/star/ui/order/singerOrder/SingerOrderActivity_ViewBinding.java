/*
 * ButterKnife view binding for SingerOrderActivity. The constructor finds each view by id under
 * the given root and assigns it to the matching activity field, and unbind sets those same fields
 * back to null. The activity creates this binding through ButterKnife.bind in onCreate and calls
 * unbind in onDestroy, so the fields hold views only between those two calls.
 */
package fire.star.ui.order.singerOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fire.star.com.R;

public class SingerOrderActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; it is null afterward, which is how a repeated unbind is
     * detected.
     */
    private SingerOrderActivity target;

    @UiThread
    public SingerOrderActivity_ViewBinding(SingerOrderActivity target) {
        // With no root given, views are looked up under the window's decor view, so setContentView
        // must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingerOrderActivity_ViewBinding(SingerOrderActivity target, View source) {
        this.target = target;

        // Each lookup casts the found view to the given class; the quoted field name is used in
        // the error raised when a required view is missing.
        target.baseBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'baseBack'", LinearLayout.class);
        target.onlyMyOrder = Utils.findRequiredViewAsType(source, R.id.select_final, "field 'onlyMyOrder'", TextView.class);
        target.onlyMyOrder1 = Utils.findRequiredViewAsType(source, R.id.select_final1, "field 'onlyMyOrder1'", TextView.class);
        // myorderRb is the order_star_cb button and ordermyRb is the order_my_cb button; the
        // activity's radio listener switches on these ids.
        target.myorderRb = Utils.findRequiredViewAsType(source, R.id.order_star_cb, "field 'myorderRb'", RadioButton.class);
        target.ordermyRb = Utils.findRequiredViewAsType(source, R.id.order_my_cb, "field 'ordermyRb'", RadioButton.class);
        target.dockingRg = Utils.findRequiredViewAsType(source, R.id.order_rg, "field 'dockingRg'", RadioGroup.class);
        target.dockingTab = Utils.findRequiredViewAsType(source, R.id.docking_tab, "field 'dockingTab'", TabLayout.class);
        target.orderVp = Utils.findRequiredViewAsType(source, R.id.docking_vp, "field 'orderVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SingerOrderActivity target = this.target;
        // target is cleared before the fields, so a second call fails here instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baseBack = null;
        target.onlyMyOrder = null;
        target.onlyMyOrder1 = null;
        target.myorderRb = null;
        target.ordermyRb = null;
        target.dockingRg = null;
        target.dockingTab = null;
        target.orderVp = null;
    }
}
