/*
 * Fills each collected investment project row with the host name, the project name and the host
 * image, loaded with Glide.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.collection;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.CollectDuckListBean;
import fire.star.com.weigth.AvatarImageView;

import java.util.List;

public class CollectionDuckAdapter extends BaseQuickAdapter<CollectDuckListBean, BaseViewHolder> {
    private Context context;
    public CollectionDuckAdapter(List<CollectDuckListBean> data,Context context) {
        super(R.layout.collect_duck_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectDuckListBean item) {
        //公司
        helper.setText(R.id.name,item.getInvestment_host_name());
        //投资方
        helper.setText(R.id.content,item.getInvestment_name());
        // Glide is tied to the context given to the constructor, so the load follows that
        // context's lifecycle, and head_img must be an AvatarImageView for the cast to work.
        Glide.with(context).load(item.getInvestment_host_img()).into((AvatarImageView)helper.getView(R.id.head_img));
    }
}
