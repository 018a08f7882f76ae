/*
 * Connects the AttendDetailActivity layout to that activity. The constructor stores fifteen
 * required views into the activity's fields, each cast to its field type. It gives base_back,
 * iv_share and bt_remand debounced click listeners that all forward to target.onViewClicked, which
 * switches on the view id. Those three views are kept here so that unbind() can detach their
 * listeners. unbind() nulls every view field, and the activity relies on that to detect a response
 * that arrives after destruction. A second unbind() throws.
 */
package fire.star.ui.attend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;
import fire.star.view.MyGridView;
import fire.star.view.MyListView;
import fire.star.com.utils.MyScrollview;
import fire.star.view.XCRoundRectImageView;

public class AttendDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() nulls it, and that null marks the bindings as cleared.
   */
  private AttendDetailActivity target;

  /**
   * These hold the three click targets, which have no fields in the activity, so that unbind() can
   * remove their listeners.
   */
  private View view2131296424;

  private View view2131296908;

  private View view2131296448;

  @UiThread
  public AttendDetailActivity_ViewBinding(AttendDetailActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendDetailActivity_ViewBinding(final AttendDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong class. The quoted text
    // names the field in the message.
    target.lv_singer = Utils.findRequiredViewAsType(source, R.id.lv_singer, "field 'lv_singer'", MyListView.class);
    target.gv_singer = Utils.findRequiredViewAsType(source, R.id.gv_singer, "field 'gv_singer'", MyGridView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollview.class);
    target.activityName = Utils.findRequiredViewAsType(source, R.id.activity_name, "field 'activityName'", TextView.class);
    target.activityTime = Utils.findRequiredViewAsType(source, R.id.activity_time, "field 'activityTime'", TextView.class);
    target.activityPlace = Utils.findRequiredViewAsType(source, R.id.activity_place, "field 'activityPlace'", TextView.class);
    target.activityType = Utils.findRequiredViewAsType(source, R.id.activity_type, "field 'activityType'", TextView.class);
    target.activityScene = Utils.findRequiredViewAsType(source, R.id.activity_scene, "field 'activityScene'", TextView.class);
    target.activityCompany = Utils.findRequiredViewAsType(source, R.id.activity_company, "field 'activityCompany'", TextView.class);
    target.activityBeizhu = Utils.findRequiredViewAsType(source, R.id.activity_beizhu, "field 'activityBeizhu'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", XCRoundRectImageView.class);
    target.tv_way = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tv_way'", TextView.class);
    target.tv_share_rate = Utils.findRequiredViewAsType(source, R.id.tv_share_rate, "field 'tv_share_rate'", TextView.class);
    target.ll_parent_share = Utils.findRequiredViewAsType(source, R.id.ll_parent_share, "field 'll_parent_share'", LinearLayout.class);
    // base_back, iv_share and bt_remand are bound only for clicks; the description strings say
    // "method" and name no field.
    view = Utils.findRequiredView(source, R.id.base_back, "method 'onViewClicked'");
    view2131296424 = view;
    // The debouncing listener drops repeated clicks until the main thread re-enables it, so a
    // double tap on share or sign-up acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_remand, "method 'onViewClicked'");
    view2131296448 = view;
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
    AttendDetailActivity target = this.target;
    // Nulling target right after reading it makes a repeated unbind() throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activityName is null, and the activity's network callback checks it before
    // calling setData.
    target.lv_singer = null;
    target.gv_singer = null;
    target.scrollView = null;
    target.activityName = null;
    target.activityTime = null;
    target.activityPlace = null;
    target.activityType = null;
    target.activityScene = null;
    target.activityCompany = null;
    target.activityBeizhu = null;
    target.tv_name = null;
    target.iv_img = null;
    target.tv_way = null;
    target.tv_share_rate = null;
    target.ll_parent_share = null;

    // Detaching the listeners releases the anonymous listener objects that capture the activity.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
  }
}
