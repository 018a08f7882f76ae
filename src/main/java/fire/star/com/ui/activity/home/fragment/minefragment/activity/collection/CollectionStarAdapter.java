/*
 * Fills each collected star row with a shortened follower count, the name, the avatar image and a
 * whole-number price in 万.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.collection;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.CollectStarListBean;
import fire.star.com.weigth.AvatarImageView;

import java.util.List;

public class CollectionStarAdapter extends BaseQuickAdapter<CollectStarListBean, BaseViewHolder> {
    private Context context;
    public CollectionStarAdapter(List<CollectStarListBean> data,Context context) {
        super(R.layout.collect_star_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectStarListBean item) {
        Object followers_count = item.getFollowers_count();
        if(followers_count==null){
            // When there is no follower count, the count view is hidden rather than filled.
            helper.setVisible(R.id.fans_num,false);
        }else {
            double s = (double) followers_count;
            // Counts are truncated, not rounded: 123,456,789 shows as 粉丝:1亿 and 56,789 as 粉丝:5万.
            // Below 10000 the raw double is printed, e.g. 粉丝:9999.0.
            if(s >= 100000000){
                double v = s / 100000000;
                helper.setText(R.id.fans_num,"粉丝:"+(int)v+"亿");
            }else if(s >= 10000){
                double v = s / 10000;
                helper.setText(R.id.fans_num,"粉丝:"+(int)v+"万");
            }else {
                helper.setText(R.id.fans_num,"粉丝:"+s);
            }
        }
        //名字
        helper.setText(R.id.star_name,item.getName());
        Glide.with(context).load(item.getImg()).into((AvatarImageView)helper.getView(R.id.star_img));

        String price = item.getPrice();
        // split takes a regex, so the dot is escaped; only the part before the first dot is kept,
        // so 12.5 shows as ¥12万.
        String[] split = price.split("\\.");
        String price1 = split[0];
        helper.setText(R.id.price,"¥"+price1+"万");
    }
}
