/*
 * Wires RegistrationDetailActivity to its layout; ButterKnife.bind creates it for the activity.
 * The constructor looks up each view by id, casts it to the field's type and assigns it. It also
 * sets debounced click listeners on the back row and the ll_initiation row, and both forward to
 * the activity's onClick. unbind reverses all of this, nulling the activity's view fields and
 * detaching both listeners, and it can run only once; the activity calls it in onDestroy.
 */
package fire.star.ui.demand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;
import fire.star.view.MyListView;
import fire.star.com.utils.MyScrollview;

public class RegistrationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which also marks the binding as cleared.
   */
  private RegistrationDetailActivity target;

  /**
   * Kept only so unbind can remove the back row's click listener.
   */
  private View view2131296313;

  /**
   * Kept only so unbind can remove the ll_initiation row's click listener.
   */
  private View view2131296992;

  @UiThread
  public RegistrationDetailActivity_ViewBinding(RegistrationDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistrationDetailActivity_ViewBinding(final RegistrationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type. A layout mismatch therefore shows up at bind time rather than as a
    // null later.
    target.tv_activity_time = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tv_activity_time'", TextView.class);
    target.activity_name = Utils.findRequiredViewAsType(source, R.id.activity_name, "field 'activity_name'", TextView.class);
    target.activity_content = Utils.findRequiredViewAsType(source, R.id.activity_content, "field 'activity_content'", TextView.class);
    target.activity_time = Utils.findRequiredViewAsType(source, R.id.activity_time, "field 'activity_time'", TextView.class);
    target.activity_place = Utils.findRequiredViewAsType(source, R.id.activity_place, "field 'activity_place'", TextView.class);
    target.activity_price = Utils.findRequiredViewAsType(source, R.id.activity_price, "field 'activity_price'", TextView.class);
    target.activity_scene = Utils.findRequiredViewAsType(source, R.id.activity_scene, "field 'activity_scene'", TextView.class);
    target.activity_type = Utils.findRequiredViewAsType(source, R.id.activity_type, "field 'activity_type'", TextView.class);
    target.star_num = Utils.findRequiredViewAsType(source, R.id.star_num, "field 'star_num'", TextView.class);
    target.satr_want = Utils.findRequiredViewAsType(source, R.id.satr_want, "field 'satr_want'", TextView.class);
    target.activity_mark = Utils.findRequiredViewAsType(source, R.id.activity_mark, "field 'activity_mark'", TextView.class);
    target.ll_other = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'll_other'", LinearLayout.class);
    target.lv_singer = Utils.findRequiredViewAsType(source, R.id.lv_singer, "field 'lv_singer'", MyListView.class);
    target.tv_initiation = Utils.findRequiredViewAsType(source, R.id.tv_initiation, "field 'tv_initiation'", TextView.class);
    target.iv_miv = Utils.findRequiredViewAsType(source, R.id.iv_miv, "field 'iv_miv'", ImageView.class);
    target.ll_height = Utils.findRequiredViewAsType(source, R.id.ll_height, "field 'll_height'", LinearLayout.class);
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollview.class);
    view = Utils.findRequiredView(source, R.id.activity_demand_back, "method 'onClick'");
    view2131296313 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on back reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_initiation, "method 'onClick'");
    view2131296992 = view;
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
    RegistrationDetailActivity target = this.target;
    // Reading and clearing target first makes a second call throw instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity sees every bound view as null, which its network callback checks
    // before touching views.
    target.tv_activity_time = null;
    target.activity_name = null;
    target.activity_content = null;
    target.activity_time = null;
    target.activity_place = null;
    target.activity_price = null;
    target.activity_scene = null;
    target.activity_type = null;
    target.star_num = null;
    target.satr_want = null;
    target.activity_mark = null;
    target.ll_other = null;
    target.lv_singer = null;
    target.tv_initiation = null;
    target.iv_miv = null;
    target.ll_height = null;
    target.ll_list = null;
    target.scrollView = null;

    // Detaching each listener drops the anonymous listener's captured reference to the activity.
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296992.setOnClickListener(null);
    view2131296992 = null;
  }
}
