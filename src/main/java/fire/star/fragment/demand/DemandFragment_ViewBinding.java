/*
 * Connects a DemandFragment to the views of its layout and later releases them. The constructor
 * looks up each required view by resource id and stores it in the fragment's field. Six clickable
 * views get a DebouncingOnClickListener that forwards to target.onClick, and those six are also
 * kept in this object's own fields. unbind releases all of this once: it nulls the fragment's view
 * fields, detaches the click listeners and drops the kept views. A second call throws
 * IllegalStateException.
 */
package fire.star.fragment.demand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;

import fire.star.com.R;

public class DemandFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a repeated
   * call.
   */
  private DemandFragment target;

  /**
   * This and the five fields below hold the clickable views only so unbind can remove their
   * listeners; two of them have no matching field on the fragment.
   */
  private View view2131297021;

  private View view2131297019;

  private View view2131297016;

  private View view2131296986;

  private View view2131298021;

  private View view2131298118;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here, with the quoted
   * description naming the affected field or method.
   */
  @UiThread
  public DemandFragment_ViewBinding(final DemandFragment target, View source) {
    this.target = target;

    View view;
    target.masterSearchEt = Utils.findRequiredViewAsType(source, R.id.master_search_et, "field 'masterSearchEt'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.typeDown = Utils.findRequiredViewAsType(source, R.id.type_down, "field 'typeDown'", ImageView.class);
    // Fetched as a plain View first because it is used twice, once cast for the fragment's field
    // and once for the listener.
    view = Utils.findRequiredView(source, R.id.ll_project_type, "field 'llProjectType' and method 'onClick'");
    target.llProjectType = Utils.castView(view, R.id.ll_project_type, "field 'llProjectType'", LinearLayout.class);
    view2131297021 = view;
    // All six listeners call the same target.onClick, so the fragment must tell clicks apart by
    // the id of p0; the debouncing base class drops clicks that follow another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.priceDown = Utils.findRequiredViewAsType(source, R.id.price_down, "field 'priceDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_project_price, "field 'llProjectPrice' and method 'onClick'");
    target.llProjectPrice = Utils.castView(view, R.id.ll_project_price, "field 'llProjectPrice'", LinearLayout.class);
    view2131297019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.areaDown = Utils.findRequiredViewAsType(source, R.id.area_down, "field 'areaDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_project_area, "field 'llProjectArea' and method 'onClick'");
    target.llProjectArea = Utils.castView(view, R.id.ll_project_area, "field 'llProjectArea'", LinearLayout.class);
    view2131297016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noDataInfo = Utils.findRequiredViewAsType(source, R.id.noDataInfo, "field 'noDataInfo'", LinearLayout.class);
    target.projectLv = Utils.findRequiredViewAsType(source, R.id.project_lv, "field 'projectLv'", ListView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.custom_view, "field 'refreshView'", XRefreshView.class);
    view = Utils.findRequiredView(source, R.id.translucent, "field 'translucent' and method 'onClick'");
    target.translucent = Utils.castView(view, R.id.translucent, "field 'translucent'", LinearLayout.class);
    view2131298021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.projectFragment = Utils.findRequiredViewAsType(source, R.id.project_fragment_ll, "field 'projectFragment'", LinearLayout.class);
    target.iv_guide3 = Utils.findRequiredViewAsType(source, R.id.iv_guide3, "field 'iv_guide3'", ImageView.class);
    // Only a click target: the fragment keeps no field for this view, so its reference lives
    // solely in view2131296986.
    view = Utils.findRequiredView(source, R.id.ll_demand_all, "method 'onClick'");
    view2131296986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
    view2131298118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The copy is checked and this.target is cleared before any other work, so a second unbind
    // throws instead of nulling fields twice.
    DemandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.masterSearchEt = null;
    target.tvType = null;
    target.typeDown = null;
    target.llProjectType = null;
    target.tvPrice = null;
    target.priceDown = null;
    target.llProjectPrice = null;
    target.tvArea = null;
    target.areaDown = null;
    target.llProjectArea = null;
    target.noDataInfo = null;
    target.projectLv = null;
    target.refreshView = null;
    target.translucent = null;
    target.projectFragment = null;
    target.iv_guide3 = null;

    // Removing the listeners matters because each anonymous listener holds target, which would
    // otherwise stay reachable from views that outlive the binding.
    view2131297021.setOnClickListener(null);
    view2131297021 = null;
    view2131297019.setOnClickListener(null);
    view2131297019 = null;
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
    view2131298021.setOnClickListener(null);
    view2131298021 = null;
    view2131296986.setOnClickListener(null);
    view2131296986 = null;
    view2131298118.setOnClickListener(null);
    view2131298118 = null;
  }
}
