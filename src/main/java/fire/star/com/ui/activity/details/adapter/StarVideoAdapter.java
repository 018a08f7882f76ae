/*
 * Binds each VideosBean of StarDetailsBean to one recycler_video_item row, showing a cover rounded
 * at radius 10 and its title.
 */
package fire.star.com.ui.activity.details.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.StarDetailsBean;
import fire.star.com.utils.GlideUtil;

import java.util.List;

public class StarVideoAdapter extends BaseQuickAdapter<StarDetailsBean.VideosBean, BaseViewHolder> {

    private Context mContext;

    public StarVideoAdapter(List<StarDetailsBean.VideosBean> data,Context context) {
        super(R.layout.recycler_video_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StarDetailsBean.VideosBean item) {

        ImageView newsImg = helper.getView(R.id.video_image);

        GlideUtil.loadRoundImage(mContext,item.getV_img(),newsImg,10);

        helper.setText(R.id.video_name,item.getV_title());

        // Registers the play button as a child click, so taps on it reach the adapter's
        // child-click listener rather than the row click.
        helper.addOnClickListener(R.id.bofang);


    }


}
