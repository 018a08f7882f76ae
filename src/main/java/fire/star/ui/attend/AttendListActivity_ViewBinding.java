/*
 * Looks up AttendListActivity's list and empty-state views and fills its fields, then routes
 * clicks on the back and service icons to the activity's onViewClicked. The two clickable views
 * are kept only in this binding so unbind can detach their listeners. unbind clears the activity's
 * fields and may run only once.
 */
package fire.star.ui.attend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

/**
 * Binds AttendListActivity's view fields and click handlers from its layout, as ButterKnife's generated
 * binding would (no annotation processor runs here). Every lookup is required: a missing id or a
 * view of another type throws here.
 */
public class AttendListActivity_ViewBinding implements Unbinder {
  private AttendListActivity target;

  private View baseBackClickView;

  private View ivKefuClickView;

  @UiThread
  public AttendListActivity_ViewBinding(AttendListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendListActivity_ViewBinding(final AttendListActivity target, View source) {
    this.target = target;

    View view;
    target.lvAttend = Utils.findRequiredViewAsType(source, R.id.lv_attend, "field 'lvAttend'", ListView.class);
    target.noDataInfo = Utils.findRequiredViewAsType(source, R.id.noDataInfo, "field 'noDataInfo'", LinearLayout.class);
    // Not stored on the activity: only its click handler is bound, yet the lookup still throws if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.base_back, "method 'onViewClicked'");
    baseBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler gets the clicked view and tells the back and service icons apart by it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kefu, "method 'onViewClicked'");
    ivKefuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendListActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAttend = null;
    target.noDataInfo = null;

    // Detaching the listeners keeps later clicks from reaching the released activity.
    baseBackClickView.setOnClickListener(null);
    baseBackClickView = null;
    ivKefuClickView.setOnClickListener(null);
    ivKefuClickView = null;
  }
}
