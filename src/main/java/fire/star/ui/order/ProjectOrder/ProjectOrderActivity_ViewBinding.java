/*
 * Fills each bound view field of ProjectOrderActivity by finding its id under a root view and
 * checking its type, and clears those fields again in unbind. The one-argument constructor uses
 * the activity window's decor view as the root, so the content layout must already be set. A
 * binding can be unbound only once.
 */
package fire.star.ui.order.ProjectOrder;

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

public class ProjectOrderActivity_ViewBinding implements Unbinder {
  private ProjectOrderActivity target;

  @UiThread
  public ProjectOrderActivity_ViewBinding(ProjectOrderActivity target) {
    // The decor view is the root of the whole window, so any id in the content layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectOrderActivity_ViewBinding(ProjectOrderActivity target, View source) {
    this.target = target;

    // Fails if the id is absent from the layout or the view is not of the given class; the quoted
    // field name is used in that failure's message.
    target.baseBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'baseBack'", LinearLayout.class);
    target.onlyMyOrder = Utils.findRequiredViewAsType(source, R.id.select_final, "field 'onlyMyOrder'", TextView.class);
    target.onlyMyOrder1 = Utils.findRequiredViewAsType(source, R.id.select_final1, "field 'onlyMyOrder1'", TextView.class);
    target.myorderRb = Utils.findRequiredViewAsType(source, R.id.order_star_cb, "field 'myorderRb'", RadioButton.class);
    target.ordermyRb = Utils.findRequiredViewAsType(source, R.id.order_my_cb, "field 'ordermyRb'", RadioButton.class);
    target.dockingRg = Utils.findRequiredViewAsType(source, R.id.order_rg, "field 'dockingRg'", RadioGroup.class);
    target.dockingTab = Utils.findRequiredViewAsType(source, R.id.docking_tab, "field 'dockingTab'", TabLayout.class);
    target.orderVp = Utils.findRequiredViewAsType(source, R.id.docking_vp, "field 'orderVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectOrderActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind call hits the guard above.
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
