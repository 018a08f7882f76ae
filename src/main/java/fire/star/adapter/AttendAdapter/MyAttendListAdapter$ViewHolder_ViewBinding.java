/*
 * Binds the row views of MyAttendListAdapter.ViewHolder for ButterKnife. The constructor looks up
 * each view by its layout id in the inflated row and stores it in the matching holder field, and
 * unbind sets those fields back to null. ButterKnife.bind in the holder's constructor reaches this
 * class, so the ids here must stay in step with the @BindView annotations on the holder.
 */
package fire.star.adapter.AttendAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fire.star.com.R;

public class MyAttendListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private MyAttendListAdapter.ViewHolder target;

  @UiThread
  public MyAttendListAdapter$ViewHolder_ViewBinding(MyAttendListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from the row or
    // the view is not of the given class, so a layout change fails at bind time instead of leaving
    // a null. Several field names differ from their ids; for example, attend_name reads
    // project_item_name.
    target.cv_parent = Utils.findRequiredViewAsType(source, R.id.cv_parent, "field 'cv_parent'", CardView.class);
    target.bt_attend = Utils.findRequiredViewAsType(source, R.id.bt_attend, "field 'bt_attend'", Button.class);
    target.attend_name = Utils.findRequiredViewAsType(source, R.id.project_item_name, "field 'attend_name'", TextView.class);
    target.attend_type = Utils.findRequiredViewAsType(source, R.id.project_item_type, "field 'attend_type'", TextView.class);
    target.attend_area = Utils.findRequiredViewAsType(source, R.id.project_area, "field 'attend_area'", TextView.class);
    target.attend_time = Utils.findRequiredViewAsType(source, R.id.tv_attend_time, "field 'attend_time'", TextView.class);
    target.attend_art = Utils.findRequiredViewAsType(source, R.id.tv_attend_art, "field 'attend_art'", TextView.class);
    target.attend_price = Utils.findRequiredViewAsType(source, R.id.project_item_price, "field 'attend_price'", TextView.class);
    target.attend_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'attend_end_time'", TextView.class);
    target.attend_recom_num = Utils.findRequiredViewAsType(source, R.id.tv_recom_num, "field 'attend_recom_num'", TextView.class);
    target.ll_attend_time = Utils.findRequiredViewAsType(source, R.id.ll_attend_time, "field 'll_attend_time'", LinearLayout.class);
    target.tv_yijiezhi = Utils.findRequiredViewAsType(source, R.id.tv_yijiezhi, "field 'tv_yijiezhi'", TextView.class);
    target.attend_image = Utils.findRequiredViewAsType(source, R.id.project_item_image, "field 'attend_image'", ImageView.class);
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the holder to a local and clears the field before nulling the views, so a second call
    // throws instead of running twice.
    MyAttendListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cv_parent = null;
    target.bt_attend = null;
    target.attend_name = null;
    target.attend_type = null;
    target.attend_area = null;
    target.attend_time = null;
    target.attend_art = null;
    target.attend_price = null;
    target.attend_end_time = null;
    target.attend_recom_num = null;
    target.ll_attend_time = null;
    target.tv_yijiezhi = null;
    target.attend_image = null;
    target.ll_delete = null;
    target.iv_delete = null;
  }
}
