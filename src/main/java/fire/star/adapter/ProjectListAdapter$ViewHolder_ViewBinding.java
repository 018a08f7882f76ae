/*
 * Connects each view field of ProjectListAdapter.ViewHolder to its widget in an inflated row, and
 * later releases those references. The constructor is reached through ButterKnife.bind in the
 * holder's constructor. It looks up every id in source and writes the cast widget straight into
 * the holder's package-private field. unbind clears the same fields and the stored target, so it
 * must follow construction and can succeed only once per binding.
 */
package fire.star.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fire.star.com.R;

/**
 * Holds the holder from construction until unbind. A null value marks the binding as already
 * released.
 */
public class ProjectListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectListAdapter.ViewHolder target;

  @UiThread
  public ProjectListAdapter$ViewHolder_ViewBinding(ProjectListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or if the view there is not of the given class,
    // and the quoted string names the field in that error. A layout missing any of these widgets
    // therefore cannot be bound at all. Fields ending in 1 and in 2 are both looked up because
    // item_project_list2 holds both row variants at once.
    target.ll_parent1 = Utils.findRequiredViewAsType(source, R.id.ll_parent1, "field 'll_parent1'", LinearLayout.class);
    target.ll_parent2 = Utils.findRequiredViewAsType(source, R.id.ll_parent2, "field 'll_parent2'", LinearLayout.class);
    target.projectItemImage1 = Utils.findRequiredViewAsType(source, R.id.project_item_image1, "field 'projectItemImage1'", ImageView.class);
    target.projectItemImage2 = Utils.findRequiredViewAsType(source, R.id.project_item_image2, "field 'projectItemImage2'", ImageView.class);
    target.projectItemName1 = Utils.findRequiredViewAsType(source, R.id.project_item_name1, "field 'projectItemName1'", TextView.class);
    target.projectItemName2 = Utils.findRequiredViewAsType(source, R.id.project_item_name2, "field 'projectItemName2'", TextView.class);
    target.projectItemType1 = Utils.findRequiredViewAsType(source, R.id.project_item_type1, "field 'projectItemType1'", TextView.class);
    target.projectItemType2 = Utils.findRequiredViewAsType(source, R.id.project_item_type2, "field 'projectItemType2'", TextView.class);
    target.project_area1 = Utils.findRequiredViewAsType(source, R.id.project_area1, "field 'project_area1'", TextView.class);
    target.project_area2 = Utils.findRequiredViewAsType(source, R.id.project_area2, "field 'project_area2'", TextView.class);
    target.tv_activity_time1 = Utils.findRequiredViewAsType(source, R.id.tv_activity_time1, "field 'tv_activity_time1'", TextView.class);
    target.tv_activity_time2 = Utils.findRequiredViewAsType(source, R.id.tv_activity_time2, "field 'tv_activity_time2'", TextView.class);
    target.tv_attend_art = Utils.findRequiredViewAsType(source, R.id.tv_attend_art, "field 'tv_attend_art'", TextView.class);
    target.projectItemPrice1 = Utils.findRequiredViewAsType(source, R.id.project_item_price1, "field 'projectItemPrice1'", TextView.class);
    target.projectItemPrice2 = Utils.findRequiredViewAsType(source, R.id.project_item_price2, "field 'projectItemPrice2'", TextView.class);
    target.projectItemTime1 = Utils.findRequiredViewAsType(source, R.id.project_item_time1, "field 'projectItemTime1'", TextView.class);
    target.projectItemTime2 = Utils.findRequiredViewAsType(source, R.id.project_item_time2, "field 'projectItemTime2'", TextView.class);
    target.llTime1 = Utils.findRequiredViewAsType(source, R.id.ll_time1, "field 'llTime1'", LinearLayout.class);
    target.llTime2 = Utils.findRequiredViewAsType(source, R.id.ll_time2, "field 'llTime2'", LinearLayout.class);
    target.tvShixiao1 = Utils.findRequiredViewAsType(source, R.id.tv_shixiao1, "field 'tvShixiao1'", TextView.class);
    target.tvShixiao2 = Utils.findRequiredViewAsType(source, R.id.tv_shixiao2, "field 'tvShixiao2'", TextView.class);
    target.tv_recom_num = Utils.findRequiredViewAsType(source, R.id.tv_recom_num, "field 'tv_recom_num'", TextView.class);
    target.bt_submit1 = Utils.findRequiredViewAsType(source, R.id.bt_submit1, "field 'bt_submit1'", Button.class);
    target.bt_submit2 = Utils.findRequiredViewAsType(source, R.id.bt_submit2, "field 'bt_submit2'", Button.class);
    target.llPrice1 = Utils.findRequiredViewAsType(source, R.id.ll_price1, "field 'llPrice1'", LinearLayout.class);
    target.llPrice2 = Utils.findRequiredViewAsType(source, R.id.ll_price2, "field 'llPrice2'", LinearLayout.class);
    target.imagePrice1 = Utils.findRequiredViewAsType(source, R.id.image_price1, "field 'imagePrice1'", ImageView.class);
    target.imagePrice2 = Utils.findRequiredViewAsType(source, R.id.image_price2, "field 'imagePrice2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and clears the field before anything else. A second call then
    // sees null and throws instead of nulling the fields again.
    ProjectListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each widget reference lets the row's views be collected while the holder object
    // itself is still reachable. A field added to the holder needs a matching line here and in the
    // constructor.
    target.ll_parent1 = null;
    target.ll_parent2 = null;
    target.projectItemImage1 = null;
    target.projectItemImage2 = null;
    target.projectItemName1 = null;
    target.projectItemName2 = null;
    target.projectItemType1 = null;
    target.projectItemType2 = null;
    target.project_area1 = null;
    target.project_area2 = null;
    target.tv_activity_time1 = null;
    target.tv_activity_time2 = null;
    target.tv_attend_art = null;
    target.projectItemPrice1 = null;
    target.projectItemPrice2 = null;
    target.projectItemTime1 = null;
    target.projectItemTime2 = null;
    target.llTime1 = null;
    target.llTime2 = null;
    target.tvShixiao1 = null;
    target.tvShixiao2 = null;
    target.tv_recom_num = null;
    target.bt_submit1 = null;
    target.bt_submit2 = null;
    target.llPrice1 = null;
    target.llPrice2 = null;
    target.imagePrice1 = null;
    target.imagePrice2 = null;
  }
}
