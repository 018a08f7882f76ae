/*
 * Binds ReleaseDemandActivity's fields to views in its layout. It routes five click sources to the
 * activity's single onClick: the start time, end time and place text views, the cert_star_btn
 * button and the activity_update view. The other fields are bound without listeners, including the
 * two MyGridView pickers for type and scene and the price, name, content, count, wish and remark
 * inputs. unbind clears all sixteen fields and the five listeners, and it can run only once.
 */
package fire.star.ui.demand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;
import fire.star.view.MyGridView;
import fire.star.view.XCRoundRectImageView;

public class ReleaseDemandActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind nulls it to mark the binding as cleared.
   */
  private ReleaseDemandActivity target;

  /**
   * This and the next four view fields hold the click sources only so unbind can detach their
   * listeners.
   */
  private View view2131296348;

  private View view2131296315;

  private View view2131296327;

  private View view2131296493;

  private View view2131296350;

  @UiThread
  public ReleaseDemandActivity_ViewBinding(ReleaseDemandActivity target) {
    // Uses the decor view as the root, so ids are looked up anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseDemandActivity_ViewBinding(final ReleaseDemandActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is absent or the view is not of
    // the given class.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", XCRoundRectImageView.class);
    target.activity_publisher = Utils.findRequiredViewAsType(source, R.id.activity_publisher, "field 'activity_publisher'", TextView.class);
    target.activity_phone = Utils.findRequiredViewAsType(source, R.id.activity_phone, "field 'activity_phone'", TextView.class);
    target.activity_type = Utils.findRequiredViewAsType(source, R.id.activity_type, "field 'activity_type'", MyGridView.class);
    target.activity_scene = Utils.findRequiredViewAsType(source, R.id.activity_scene, "field 'activity_scene'", MyGridView.class);
    // A view that is both a field and a click source is found once as a View and then cast for the
    // field, and the same object carries the listener.
    view = Utils.findRequiredView(source, R.id.activity_time, "field 'activity_time' and method 'onClick'");
    target.activity_time = Utils.castView(view, R.id.activity_time, "field 'activity_time'", TextView.class);
    view2131296348 = view;
    // Every listener forwards to the same onClick, which tells the sources apart by view id.
    // Debouncing ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_end_time, "field 'activity_end_time' and method 'onClick'");
    target.activity_end_time = Utils.castView(view, R.id.activity_end_time, "field 'activity_end_time'", TextView.class);
    view2131296315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_place, "field 'activity_place' and method 'onClick'");
    target.activity_place = Utils.castView(view, R.id.activity_place, "field 'activity_place'", TextView.class);
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Price, name and content are plain EditText fields bound without listeners.
    target.min_price = Utils.findRequiredViewAsType(source, R.id.min_price, "field 'min_price'", EditText.class);
    target.max_price = Utils.findRequiredViewAsType(source, R.id.max_price, "field 'max_price'", EditText.class);
    target.activity_name = Utils.findRequiredViewAsType(source, R.id.activity_name, "field 'activity_name'", EditText.class);
    target.activity_content = Utils.findRequiredViewAsType(source, R.id.activity_content, "field 'activity_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cert_star_btn, "field 'cert_star_btn' and method 'onClick'");
    target.cert_star_btn = Utils.castView(view, R.id.cert_star_btn, "field 'cert_star_btn'", Button.class);
    view2131296493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.star_num = Utils.findRequiredViewAsType(source, R.id.star_num, "field 'star_num'", EditText.class);
    target.star_want = Utils.findRequiredViewAsType(source, R.id.star_want, "field 'star_want'", EditText.class);
    target.activity_mark = Utils.findRequiredViewAsType(source, R.id.activity_mark, "field 'activity_mark'", EditText.class);
    // activity_update is only a click source and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.activity_update, "method 'onClick'");
    view2131296350 = view;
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
    ReleaseDemandActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen view fields become null, so the activity must not touch them after unbinding.
    target.iv_image = null;
    target.activity_publisher = null;
    target.activity_phone = null;
    target.activity_type = null;
    target.activity_scene = null;
    target.activity_time = null;
    target.activity_end_time = null;
    target.activity_place = null;
    target.min_price = null;
    target.max_price = null;
    target.activity_name = null;
    target.activity_content = null;
    target.cert_star_btn = null;
    target.star_num = null;
    target.star_want = null;
    target.activity_mark = null;

    // Removing each listener releases the activity reference captured by its anonymous listener.
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
  }
}
