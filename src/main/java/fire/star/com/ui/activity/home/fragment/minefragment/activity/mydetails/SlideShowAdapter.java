/*
 * Shows each slideshow entry as a rounded image in a grid cell and reports taps on that image
 * through the adapter's child-click listener. MyImagesActivity passes in its slide list and a
 * Context used for image loading.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.mydetails;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.HeadPortraitBean;
import fire.star.com.utils.GlideUtil;

import java.util.List;

/**
 * Rows come from the list handed to the constructor and use the silde_item layout.
 */
public class SlideShowAdapter extends BaseQuickAdapter<HeadPortraitBean.SlideshowBean, BaseViewHolder> {

    /**
     * Context passed to GlideUtil for every image load.
     */
    private Context context;

    public SlideShowAdapter(List<HeadPortraitBean.SlideshowBean> data, Context context) {
        super(R.layout.silde_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HeadPortraitBean.SlideshowBean item) {
        ImageView imageView = helper.getView(R.id.slide_img);
        // The image may be a server value or, after a replacement in MyImagesActivity, a local
        // path from the picker; both go through the same rounded loader with value 7.
        GlideUtil.loadRoundImage(context, item.getImg(), imageView, 7);
        // Registering slide_img is what makes MyImagesActivity's OnItemChildClickListener fire
        // with this item's position.
        helper.addOnClickListener(R.id.slide_img);

    }

}
