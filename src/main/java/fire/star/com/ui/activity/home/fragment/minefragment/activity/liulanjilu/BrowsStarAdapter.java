/*
 * Binds each browsed star record to a row: a circle-cropped avatar, a follower count shortened to
 * 万 or 亿 units, the name, the nick line and a price in 万. A missing image or price falls back to a
 * bundled image or to zero. Clicks on the delete view go to the item-child click listener.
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
import fire.star.com.entity.BrowsStarBean;

import java.util.List;

public class BrowsStarAdapter extends BaseQuickAdapter<BrowsStarBean,BaseViewHolder> {
    private Context context;
    public BrowsStarAdapter(List<BrowsStarBean> data, Context context) {
        super(R.layout.brows_star_item_layout,data);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, BrowsStarBean item) {
        ImageView imageView = helper.getView(R.id.star_img);
        // A null or empty URL loads the bundled image instead, so both branches set a picture and
        // a recycled row never keeps the previous row's avatar.
        if (item.getImg_380()!=null&&!item.getImg_380().equals("")){
            Glide.with(context).load(item.getImg_380())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(imageView);
        }else {
            Glide.with(context).load(R.mipmap.dangqi)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(imageView);
        }

        int fansCount = item.getFollowers_count();
        // Zero followers hides the label, though its text is still set below.
        if (fansCount==0){
            helper.setVisible(R.id.fans_num,false);
        }else {
            helper.setVisible(R.id.fans_num,true);

        }

        // Integer division truncates: 123456 gives 粉丝:12万 and 250000000 gives 粉丝:2亿, while counts
        // under 10000 show as they are.
        if (fansCount>=100000000){
            helper.setText(R.id.fans_num,"粉丝:"+fansCount/100000000+"亿");
        }else if (fansCount>=10000){
            helper.setText(R.id.fans_num,"粉丝:"+fansCount/10000+"万");
        }else {
            helper.setText(R.id.fans_num,"粉丝:"+fansCount);
        }

        helper.setText(R.id.star_name,item.getName());

        helper.setText(R.id.star_type,item.getNick());

        String price = item.getPrice();
        if (price==null||price.equals("")){
            price = "0.0";
        }
        // Only the part before the first dot is kept, so a price of "12.8" shows as ¥12万 on its
        // own line, and a missing price gives ¥0万.
        String num = price.split("\\.")[0]+"万";
        helper.setText(R.id.price,"\n¥" + num);

        helper.addOnClickListener(R.id.tv_delete);
    }
}
