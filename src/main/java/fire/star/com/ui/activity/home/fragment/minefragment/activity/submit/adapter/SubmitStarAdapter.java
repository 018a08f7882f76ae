/*
 * Binds each of the user's bookings to a submit_star_item row, with the same avatar, name, nested
 * style list and follower formatting as InfocenterAdapter. It differs in three ways: it uses
 * Style_SubmitAdapter, its labels carry the booking prefix instead of the offer prefix, and it
 * trims the price at the decimal point. Each bind rebuilds the nested adapter and layout manager
 * from the item's styles.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.submit.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.SubmitStarBean;
import fire.star.com.weigth.AvatarImageView;

import java.util.List;

public class SubmitStarAdapter extends BaseQuickAdapter<SubmitStarBean.ResultBean, BaseViewHolder> {

    private Context mContext;

    public SubmitStarAdapter(List<SubmitStarBean.ResultBean> data, Context context) {
        super(R.layout.submit_star_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubmitStarBean.ResultBean item) {
        AvatarImageView imageView = helper.getView(R.id.star_img);
        // Rebuilding the nested layout manager and adapter per bind keeps recycled rows from
        // showing a previous item's styles.
        RecyclerView rv_style = helper.getView(R.id.rv_style);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        Style_SubmitAdapter styleAdapter = new Style_SubmitAdapter(item.getStyle());
        rv_style.setLayoutManager(linearLayoutManager);
        rv_style.setAdapter(styleAdapter);

        Glide.with(mContext).load(item.getImg()).into(imageView);

        helper.setText(R.id.star_name, item.getName());

        int followers_count = item.getFollowers_count();

        // Zero followers hides the view; its text is still set below.
        if (followers_count == 0) {
            helper.setVisible(R.id.fensi, false);
        } else {
            helper.setVisible(R.id.fensi, true);
        }

        // Same scale as InfocenterAdapter: 250000000 becomes 25000 and then 2 with the 亿 unit,
        // 123456 becomes 12 with the 万 unit, and smaller counts are shown as is, all by truncating
        // division.
        if (followers_count >= 100000000) {
            int i = followers_count / 10000;
            helper.setText(R.id.fensi, "粉丝:" + i / 10000 + "亿");
        } else if (followers_count >= 10000) {
            int i = followers_count / 10000;
            helper.setText(R.id.fensi, "粉丝:" + i + "万");
        } else {
            helper.setText(R.id.fensi, "粉丝:" + followers_count);
        }


        // Each activity type 1..10 maps to one fixed label, with no check on the string type. Any
        // other value leaves price_type with its earlier text.
        if (item.getActivity_type() == 1){
            helper.setText(R.id.price_type, "我的预约：商业演出");
        }else if (item.getActivity_type() == 2){
            helper.setText(R.id.price_type, "我的预约：肖像照片");
        }else if (item.getActivity_type() == 3){
            helper.setText(R.id.price_type, "我的预约：形象代言");
        }else if (item.getActivity_type() == 4){
            helper.setText(R.id.price_type, "我的预约：录制视频ID/VCR");
        }else if (item.getActivity_type() == 5){
            helper.setText(R.id.price_type, "我的预约：婚庆典礼");
        }else if (item.getActivity_type() == 6){
            helper.setText(R.id.price_type, "我的预约：演唱会");
        }else if (item.getActivity_type() == 7){
            helper.setText(R.id.price_type, "我的预约：音乐节");
        }else if (item.getActivity_type() == 8){
            helper.setText(R.id.price_type, "我的预约：酒吧夜店");
        }else if (item.getActivity_type() == 9){
            helper.setText(R.id.price_type, "我的预约：音乐视频");
        }else if (item.getActivity_type() == 10){
            helper.setText(R.id.price_type, "我的预约：其他");
        }

        String price = item.getPrice();
        // Only the integer part is kept: "12.50" becomes "12" and is shown as "¥12万".
        String prices = price.split("\\.")[0];


        helper.setText(R.id.price, "¥" + prices + "万");

    }
}
