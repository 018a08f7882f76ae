/*
 * Binds each browsed project record to a row of the project history list: a circle-cropped image
 * loaded through Glide, the project name and its introduction. Clicks on the delete view go to the
 * adapter's item-child click listener, which the hosting fragment sets.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.liulanjilu;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.BrowsProjectBean;

import java.util.List;

public class BrowsProjectAdapter extends BaseQuickAdapter<BrowsProjectBean,BaseViewHolder> {
    private Context context;
    public BrowsProjectAdapter(List<BrowsProjectBean> data, Context context) {
        super(R.layout.brows_project_item_layout,data);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, BrowsProjectBean item) {
        ImageView imageView = helper.getView(R.id.project_img);

        // Glide is tied to the context passed to the constructor, so image loads follow that
        // context's lifecycle.
        Glide.with(context).load(item.getInvestment_host_img())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);

        helper.setText(R.id.project_name,item.getInvestment_host_name());

        helper.setText(R.id.project_content,item.getInvestment_host_introduction());

        helper.addOnClickListener(R.id.tv_delete1);
    }
}
