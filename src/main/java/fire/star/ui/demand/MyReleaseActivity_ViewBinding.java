/*
 * Connects MyReleaseActivity's annotated fields and click handler to the views of its layout. The
 * constructor finds each required view by id, assigns it to the matching field, and attaches
 * debouncing click listeners that forward to onClick for ll_delete, base_back and base_delete. It
 * keeps those three views so that unbind can detach their listeners. unbind clears the fields and
 * listeners and can succeed only once.
 */
package fire.star.ui.demand;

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

public class MyReleaseActivity_ViewBinding implements Unbinder {
  private MyReleaseActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View view2131296985;

  private View view2131296424;

  private View view2131296425;

  @UiThread
  public MyReleaseActivity_ViewBinding(MyReleaseActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReleaseActivity_ViewBinding(final MyReleaseActivity target, View source) {
    this.target = target;

    View view;
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.custom_view, "field 'refreshView'", XRefreshView.class);
    target.noDataInfo = Utils.findRequiredViewAsType(source, R.id.noDataInfo, "field 'noDataInfo'", LinearLayout.class);
    target.demand_lv = Utils.findRequiredViewAsType(source, R.id.demand_lv, "field 'demand_lv'", ListView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    // ll_delete is both a field and a click target, so it is found with findRequiredView and then
    // cast, while the other fields use findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'll_delete' and method 'onClick'");
    target.ll_delete = Utils.castView(view, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    view2131296985 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.delete_text = Utils.findRequiredViewAsType(source, R.id.delete_text, "field 'delete_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_back, "method 'onClick'");
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_delete, "method 'onClick'");
    view2131296425 = view;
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
    MyReleaseActivity target = this.target;
    // A second call throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity's callbacks tell, through refreshView == null, that
    // the screen is gone.
    target.refreshView = null;
    target.noDataInfo = null;
    target.demand_lv = null;
    target.tv_delete = null;
    target.iv_delete = null;
    target.ll_delete = null;
    target.delete_text = null;

    view2131296985.setOnClickListener(null);
    view2131296985 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
  }
}
