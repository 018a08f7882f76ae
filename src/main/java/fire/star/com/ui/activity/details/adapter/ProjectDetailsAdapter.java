/*
 * Shows a project's image URLs, one per project_item_img cell. Each image is loaded through
 * GlideUtil with the project details activity as context, and the Glide request is cleared when a
 * cell is recycled.
 */
package fire.star.com.ui.activity.details.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.ui.activity.home.fragment.zhaoshang.activity.ProjectDetailsActivity;
import fire.star.com.utils.GlideUtil;

import java.util.List;

public class ProjectDetailsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    private ProjectDetailsActivity mContext;

    private int width;

    public ProjectDetailsAdapter(List<String> data, ProjectDetailsActivity context) {
        super(R.layout.project_item_img, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {

        ImageView projectImg = helper.getView(R.id.project_img);

        GlideUtil.load(mContext,item,projectImg);
    }


    /**
     * Clearing on recycle cancels a pending load and frees the bitmap, so a reused cell does not
     * show or receive the previous image. The null check covers holders that lack that view.
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView projectImg = holder.getView(R.id.project_img);
        if (projectImg != null) {
            Glide.with(mContext).clear(projectImg);
        }

    }
}
