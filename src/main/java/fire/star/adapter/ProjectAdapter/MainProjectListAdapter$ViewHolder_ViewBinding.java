/*
 * Assigns the eleven views of one MainProjectListAdapter.ViewHolder from an inflated row by id,
 * and nulls them again in unbind. ButterKnife.bind, called from the holder's constructor, finds
 * this class by its name. Each findRequiredViewAsType call throws if its id is absent or has
 * another view type, and the field name string goes into that error. unbind clears the target
 * first, so it succeeds only once and throws on any later call.
 */
package fire.star.adapter.ProjectAdapter;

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

public class MainProjectListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MainProjectListAdapter.ViewHolder target;

    @UiThread
    public MainProjectListAdapter$ViewHolder_ViewBinding(MainProjectListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.projectItemImage1 = Utils.findRequiredViewAsType(source, R.id.project_item_image1, "field 'projectItemImage1'", ImageView.class);
        target.projectItemName1 = Utils.findRequiredViewAsType(source, R.id.project_item_name1, "field 'projectItemName1'", TextView.class);
        target.projectItemPrice1 = Utils.findRequiredViewAsType(source, R.id.project_item_price1, "field 'projectItemPrice1'", TextView.class);
        target.projectItemTime1 = Utils.findRequiredViewAsType(source, R.id.project_item_time1, "field 'projectItemTime1'", TextView.class);
        target.projectItemType1 = Utils.findRequiredViewAsType(source, R.id.project_item_type1, "field 'projectItemType1'", TextView.class);
        target.llTime1 = Utils.findRequiredViewAsType(source, R.id.ll_time1, "field 'llTime1'", LinearLayout.class);
        target.tvShixiao1 = Utils.findRequiredViewAsType(source, R.id.tv_shixiao1, "field 'tvShixiao1'", TextView.class);
        target.llPrice1 = Utils.findRequiredViewAsType(source, R.id.ll_price1, "field 'llPrice1'", LinearLayout.class);
        // imagePrice1 is bound to R.id.image_price2, the same id its @BindView names, and is cast
        // to TextView.
        target.imagePrice1 = Utils.findRequiredViewAsType(source, R.id.image_price2, "field 'imagePrice1'", TextView.class);
        target.ll_parent1 = Utils.findRequiredViewAsType(source, R.id.ll_parent1, "field 'll_parent1'", LinearLayout.class);
        target.bt_submit1 = Utils.findRequiredViewAsType(source, R.id.bt_submit1, "field 'bt_submit1'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainProjectListAdapter.ViewHolder target = this.target;
        // Copying target to a local and nulling the field before clearing makes a second unbind
        // throw instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.projectItemImage1 = null;
        target.projectItemName1 = null;
        target.projectItemPrice1 = null;
        target.projectItemTime1 = null;
        target.projectItemType1 = null;
        target.llTime1 = null;
        target.tvShixiao1 = null;
        target.llPrice1 = null;
        target.imagePrice1 = null;
        target.ll_parent1 = null;
        target.bt_submit1 = null;
    }
}
