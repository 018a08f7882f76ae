/*
 * Connects the AttendActivity layout to that activity. The constructor looks up each required view
 * by id, casts it to the type of the matching field and stores it on the target. It also attaches
 * debounced click listeners to six views (bt_remand, base_back, iv_kefu, ll_chose_style,
 * ll_chose_proportion, tv_tuikuan), and each one forwards to target.onViewClicked. The clickable
 * views are also kept in this object's own fields so that unbind() can detach their listeners.
 * Construction has to happen on the UI thread after the layout is set, and unbind() works once: a
 * second call throws IllegalStateException.
 */
package fire.star.ui.attend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;
import fire.star.view.MyGridView;

public class AttendActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind() sets this to null, and that null also marks the
   * bindings as cleared.
   */
  private AttendActivity target;

  /**
   * Each of these fields holds one clickable view so that unbind() can remove its listener. Views
   * that are bound only as activity fields are not kept here.
   */
  private View view2131296448;

  private View view2131296424;

  private View view2131296896;

  private View view2131296982;

  private View view2131296981;

  private View view2131298154;

  @UiThread
  public AttendActivity_ViewBinding(AttendActivity target) {
    // Searches from the window's decor view, so setContentView must already have run; otherwise
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendActivity_ViewBinding(final AttendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted text names the field in that error message.
    target.tv_attend_style = Utils.findRequiredViewAsType(source, R.id.tv_attend_style, "field 'tv_attend_style'", TextView.class);
    target.iv_attend_style = Utils.findRequiredViewAsType(source, R.id.iv_attend_style, "field 'iv_attend_style'", ImageView.class);
    target.tv_attend_proportion = Utils.findRequiredViewAsType(source, R.id.tv_attend_proportion, "field 'tv_attend_proportion'", TextView.class);
    target.iv_attend_proportion = Utils.findRequiredViewAsType(source, R.id.iv_attend_proportion, "field 'iv_attend_proportion'", ImageView.class);
    target.et_demand = Utils.findRequiredViewAsType(source, R.id.et_demand, "field 'et_demand'", EditText.class);
    target.et_company = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'et_company'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // bt_remand is both a field and a click target, so it is found untyped first, then cast, and
    // that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.bt_remand, "field 'bt_remand' and method 'onViewClicked'");
    target.bt_remand = Utils.castView(view, R.id.bt_remand, "field 'bt_remand'", Button.class);
    view2131296448 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its posted
    // re-enable, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_singer_all_price = Utils.findRequiredViewAsType(source, R.id.tv_singer_all_price, "field 'tv_singer_all_price'", TextView.class);
    target.submit_order_earnest = Utils.findRequiredViewAsType(source, R.id.submit_order_earnest, "field 'submit_order_earnest'", TextView.class);
    target.gv_singer = Utils.findRequiredViewAsType(source, R.id.gv_singer, "field 'gv_singer'", MyGridView.class);
    // base_back has no field in the activity. It is looked up only to attach the click listener,
    // and the description string says so for the error message.
    view = Utils.findRequiredView(source, R.id.base_back, "method 'onViewClicked'");
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kefu, "method 'onViewClicked'");
    view2131296896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chose_style, "method 'onViewClicked'");
    view2131296982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chose_proportion, "method 'onViewClicked'");
    view2131296981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tuikuan, "method 'onViewClicked'");
    view2131298154 = view;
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
    AttendActivity target = this.target;
    // Reading target and then nulling it before anything else makes a second unbind() throw
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's code test a view field against null to find out
    // whether the views are still bound.
    target.tv_attend_style = null;
    target.iv_attend_style = null;
    target.tv_attend_proportion = null;
    target.iv_attend_proportion = null;
    target.et_demand = null;
    target.et_company = null;
    target.et_name = null;
    target.et_phone = null;
    target.bt_remand = null;
    target.tv_singer_all_price = null;
    target.submit_order_earnest = null;
    target.gv_singer = null;

    // Removing the listeners drops the anonymous listener objects that capture target, so a view
    // that outlives the activity no longer keeps it reachable.
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296896.setOnClickListener(null);
    view2131296896 = null;
    view2131296982.setOnClickListener(null);
    view2131296982 = null;
    view2131296981.setOnClickListener(null);
    view2131296981 = null;
    view2131298154.setOnClickListener(null);
    view2131298154 = null;
  }
}
