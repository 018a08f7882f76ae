/*
 * Wires ProjectFragment's layout into its fields and click handling: the constructor looks up each
 * required view in the given root by id, stores it on the fragment, and attaches debounced click
 * listeners to seven views, all forwarding to the fragment's single onClick. The clickable views
 * are also kept in this object's own fields so that unbind can detach their listeners after the
 * fragment's fields have been cleared. The constructor must run before the fragment touches any
 * bound field, and unbind may be called only once; a second call throws.
 */
package fire.star.fragment.project;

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

public class ProjectFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, and that null is what marks the bindings as
   * already cleared.
   */
  private ProjectFragment target;

  /**
   * This and the following View fields keep each clickable view separately from the fragment's
   * fields, because unbind nulls the fragment's fields before it detaches listeners.
   */
  private View viewProjectTypeView;

  private View viewPriceView;

  private View viewStyleView;

  private View viewAreaView;

  private View viewTranslucentView;

  private View viewProjectAllView;

  private View viewMasterSearchEtView;

  /**
   * Runs on the UI thread with the inflated root as source; each required lookup fails with an
   * exception if the id is absent or the view has the wrong type, and the quoted string names the
   * field or method in that error.
   */
  @UiThread
  public ProjectFragment_ViewBinding(final ProjectFragment target, View source) {
    this.target = target;

    View view;
    target.masterSearchEt = Utils.findRequiredViewAsType(source, R.id.master_search_et, "field 'masterSearchEt'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.typeDown = Utils.findRequiredViewAsType(source, R.id.type_down, "field 'typeDown'", ImageView.class);
    // The view is fetched once and then cast, so the same instance is both assigned to the
    // fragment field and given the click listener.
    view = Utils.findRequiredView(source, R.id.ll_project_type, "field 'llProjectType' and method 'onClick'");
    target.llProjectType = Utils.castView(view, R.id.ll_project_type, "field 'llProjectType'", LinearLayout.class);
    viewProjectTypeView = view;
    // The debouncing listener drops clicks that arrive too soon after the previous one and then
    // calls the fragment's shared onClick with the clicked view, so onClick has to tell the
    // sources apart from that view.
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
    viewPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.styleDown = Utils.findRequiredViewAsType(source, R.id.style_down, "field 'styleDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_project_style, "field 'llProjectStyle' and method 'onClick'");
    target.llProjectStyle = Utils.castView(view, R.id.ll_project_style, "field 'llProjectStyle'", LinearLayout.class);
    viewStyleView = view;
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
    viewAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noDataInfo = Utils.findRequiredViewAsType(source, R.id.noDataInfo, "field 'noDataInfo'", LinearLayout.class);
    target.projectLv = Utils.findRequiredViewAsType(source, R.id.project_lv, "field 'projectLv'", ListView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.custom_view, "field 'refreshView'", XRefreshView.class);
    // The translucent layer is clickable too and goes to the same onClick handler as the filter
    // bars.
    view = Utils.findRequiredView(source, R.id.translucent, "field 'translucent' and method 'onClick'");
    target.translucent = Utils.castView(view, R.id.translucent, "field 'translucent'", LinearLayout.class);
    viewTranslucentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.projectFragment = Utils.findRequiredViewAsType(source, R.id.project_fragment_ll, "field 'projectFragment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_project_all, "field 'llProjectAll' and method 'onClick'");
    target.llProjectAll = Utils.castView(view, R.id.ll_project_all, "field 'llProjectAll'", LinearLayout.class);
    viewProjectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search icon is bound only for its click; it has no fragment field, so this stored
    // reference is the only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.iv_project_search, "method 'onClick'");
    viewMasterSearchEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every binding made by the constructor; subclasses overriding it must call through, as
   * the annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated call hits the exception above instead of running the
    // cleanup twice.
    this.target = null;

    target.masterSearchEt = null;
    target.tvType = null;
    target.typeDown = null;
    target.llProjectType = null;
    target.tvPrice = null;
    target.priceDown = null;
    target.llProjectPrice = null;
    target.tvStyle = null;
    target.styleDown = null;
    target.llProjectStyle = null;
    target.tvArea = null;
    target.areaDown = null;
    target.llProjectArea = null;
    target.noDataInfo = null;
    target.projectLv = null;
    target.refreshView = null;
    target.translucent = null;
    target.projectFragment = null;
    target.llProjectAll = null;

    // Setting each listener to null removes the anonymous listener's reference to the fragment, so
    // the views no longer keep it reachable.
    viewProjectTypeView.setOnClickListener(null);
    viewProjectTypeView = null;
    viewPriceView.setOnClickListener(null);
    viewPriceView = null;
    viewStyleView.setOnClickListener(null);
    viewStyleView = null;
    viewAreaView.setOnClickListener(null);
    viewAreaView = null;
    viewTranslucentView.setOnClickListener(null);
    viewTranslucentView = null;
    viewProjectAllView.setOnClickListener(null);
    viewProjectAllView = null;
    viewMasterSearchEtView.setOnClickListener(null);
    viewMasterSearchEtView = null;
  }
}
