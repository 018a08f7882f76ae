/*
 * Binds each price offer the user submitted to a row of submit_star_item, filling avatar, name,
 * follower count, offer label and price. Each bind also builds a fresh horizontal StyleAdapter
 * over the item's styles for the nested rv_style list. mContext is used both for Glide loading and
 * for the nested layout manager, so it must outlive the list.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.submit.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.InfocenterPriceBean;
import fire.star.com.weigth.AvatarImageView;

import java.util.List;

public class InfocenterAdapter extends BaseQuickAdapter<InfocenterPriceBean.ResultBean, BaseViewHolder> {

    private Context mContext;

    public InfocenterAdapter(List<InfocenterPriceBean.ResultBean> data, Context context) {
        super(R.layout.submit_star_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InfocenterPriceBean.ResultBean item) {
        AvatarImageView imageView = helper.getView(R.id.star_img);
        RecyclerView rv_style = helper.getView(R.id.rv_style);
        // A new horizontal layout manager and StyleAdapter are created on every bind, so a
        // recycled row always shows the styles of the item now bound, not the earlier one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        StyleAdapter styleAdapter = new StyleAdapter(item.getStyle());
        rv_style.setLayoutManager(linearLayoutManager);
        rv_style.setAdapter(styleAdapter);

        // Glide is tied to mContext, so the load follows that context's lifecycle.
        Glide.with(mContext).load(item.getImg()).into(imageView);

        helper.setText(R.id.star_name, item.getName());

        int followers_count = item.getFollowers_count();

        // A zero count hides the follower view, though its text is still set below to the raw "0"
        // form.
        if (followers_count == 0) {
            helper.setVisible(R.id.fensi, false);
        } else {
            helper.setVisible(R.id.fensi, true);
        }

        // Hundreds of millions divide twice by 10000, so 250000000 gives i = 25000, shown as 2
        // with the 亿 unit; from 10000 up, 123456 gives 12 with the 万 unit; below 10000 the raw
        // count is shown. Both divisions truncate toward zero.
        if (followers_count >= 100000000) {
            int i = followers_count / 10000;
            helper.setText(R.id.fensi, "粉丝:" + i / 10000 + "亿");
        } else if (followers_count >= 10000) {
            int i = followers_count / 10000;
            helper.setText(R.id.fensi, "粉丝:" + i + "万");
        } else {
            helper.setText(R.id.fensi, "粉丝:" + followers_count);
        }

        // Activity types 1 and 6 also look at the string type: for 1, "11" or "13" pick the
        // hosting label and anything else the commercial-performance label; for 6, "7" or "8" pick
        // the concert label and anything else the other label. A type outside 1..10 sets no text,
        // so the row keeps whatever price_type held before.
        if (item.getActivity_type() == 1){
            if (item.getType().equals("11") || item.getType().equals("13")){
                helper.setText(R.id.price_type, "我的出价：商业活动主持");
            }else {
                helper.setText(R.id.price_type, "我的出价：商业演出");
            }
        }else if (item.getActivity_type() == 2){
            helper.setText(R.id.price_type, "我的出价：肖像照片");
        }else if (item.getActivity_type() == 3){
            helper.setText(R.id.price_type, "我的出价：形象代言");
        }else if (item.getActivity_type() == 4){
            helper.setText(R.id.price_type, "我的出价：录制视频ID/VCR");
        }else if (item.getActivity_type() == 5){
            helper.setText(R.id.price_type, "我的出价：婚庆典礼");
        }else if (item.getActivity_type() == 6){
            if (item.getType().equals("7") || item.getType().equals("8")){
                helper.setText(R.id.price_type, "我的出价：演唱会");
            }else {
                helper.setText(R.id.price_type, "我的出价：其他");
            }
        }else if (item.getActivity_type() == 7){
            helper.setText(R.id.price_type, "我的出价：音乐节");
        }else if (item.getActivity_type() == 8){
            helper.setText(R.id.price_type, "我的出价：酒吧夜店");
        }else if (item.getActivity_type() == 9){
            helper.setText(R.id.price_type, "我的出价：音乐视频");
        }else if (item.getActivity_type() == 10){
            helper.setText(R.id.price_type, "我的出价：其他");
        }

        // The offer price is printed as given, with the 万 unit appended and no rounding.
        helper.setText(R.id.price, "¥" + item.getOffer_price() + "万");

    }
}
