/*
 * Connects DemandDetailActivity's annotated view fields and click handler to views under a given
 * root, and undoes that connection. The constructor looks up each required view by id and assigns
 * it to its field. It then attaches a debouncing listener, which forwards to target.onClick, to
 * each of the four clickable views and keeps those views. unbind nulls the target, every bound
 * field and those listeners; calling it a second time throws IllegalStateException.
 */
package fire.star.ui.demand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;
import fire.star.view.XCRoundRectImageView;

public class DemandDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null state is how a repeated unbind is detected.
   */
  private DemandDetailActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131296313;

  private View view2131296448;

  private View view2131297027;

  private View view2131296994;

  @UiThread
  public DemandDetailActivity_ViewBinding(DemandDetailActivity target) {
    // Uses the window's decor view as the root, so the activity must have set its content view
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandDetailActivity_ViewBinding(final DemandDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the view is absent or of another type, rather than leaving the
    // field null.
    target.activity_image = Utils.findRequiredViewAsType(source, R.id.activity_image, "field 'activity_image'", XCRoundRectImageView.class);
    target.activity_publisher = Utils.findRequiredViewAsType(source, R.id.activity_publisher, "field 'activity_publisher'", TextView.class);
    target.tv_activity_time = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tv_activity_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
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
    // Each clickable view gets a debouncing listener, which ignores a repeat click arriving in
    // quick succession, so a double tap does not run onClick twice.
    view = Utils.findRequiredView(source, R.id.activity_demand_back, "method 'onClick'");
    view2131296313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_remand, "method 'onClick'");
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    view2131297027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefu, "method 'onClick'");
    view2131296994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandDetailActivity target = this.target;
    // Throws on a second unbind, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a repeated call fails at the check
    // above.
    this.target = null;

    target.activity_image = null;
    target.activity_publisher = null;
    target.tv_activity_time = null;
    target.tv_end_time = null;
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

    // The listeners capture the activity, so detaching them drops those references to it.
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131297027.setOnClickListener(null);
    view2131297027 = null;
    view2131296994.setOnClickListener(null);
    view2131296994 = null;
  }
}
