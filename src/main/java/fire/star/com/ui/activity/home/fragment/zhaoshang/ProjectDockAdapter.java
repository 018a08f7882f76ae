/*
 * Binds each ProjectDockList record into one project_item row: the host name, the investment name
 * wrapped in # marks, the activity type, an optional introduction tag, a whole-number price, the
 * end time, and two images loaded through GlideUtil.
 */
package fire.star.com.ui.activity.home.fragment.zhaoshang;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.ProjectDockList;
import fire.star.com.utils.GlideUtil;

import java.util.List;

public class ProjectDockAdapter extends BaseQuickAdapter<ProjectDockList, BaseViewHolder> {
    private Context mContext;

    public ProjectDockAdapter(List<ProjectDockList> data, Context context) {
        super(R.layout.project_item, data);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, ProjectDockList item) {
        helper.setText(R.id.name, item.getInvestment_host_name());

        helper.setText(R.id.content, "#" + item.getInvestment_name() + "#");
        helper.setText(R.id.action, item.getInvestment_activity_type());
        // Splits the price on a literal dot and shows only the part before it, so "12.50" becomes
        // "¥12万".
        String[] split = item.getBprice().split("\\.");

        // Rows are recycled, so the type view is hidden for a null introduction and shown again
        // for a non-null one; otherwise it could keep another record's state.
        if (item.getInvestment_host_introduction() == null) {
            helper.setVisible(R.id.type, false);
        } else {
            helper.setVisible(R.id.type, true);
            helper.setText(R.id.type, item.getInvestment_host_introduction());
        }

        helper.setText(R.id.price, "¥" + split[0] + "万");
        helper.setText(R.id.data, item.getEndtime() + "截止");

        ImageView imageView = helper.getView(R.id.image_one);
        ImageView zhao_image = helper.getView(R.id.zhao_image);

        // The host image is drawn as a circle, and the investment image with a corner radius of 7.
        GlideUtil.loadCircleImage(mContext, item.getInvestment_host_img(), zhao_image);
        GlideUtil.loadRoundImage(mContext, item.getInvestment_img(), imageView, 7);
    }
}
