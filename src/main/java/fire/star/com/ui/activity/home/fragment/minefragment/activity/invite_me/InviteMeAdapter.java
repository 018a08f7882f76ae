/*
 * Binds each InviteMeBean.ResultBean to a star_give_price_item row: time, city, price, name and an
 * offer-type label. The label comes from activity_type, and for types 1 and 6 also from the
 * user_type string saved in preferences, so the same record can read differently for different
 * users.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.invite_me;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.InviteMeBean;
import fire.star.com.utils.SharePreferenceUtils;

import java.util.List;

public class InviteMeAdapter extends BaseQuickAdapter<InviteMeBean.ResultBean, BaseViewHolder> {
    /**
     * Used only to read user_type from preferences on each bind.
     */
    private Context context;

    public InviteMeAdapter(List<InviteMeBean.ResultBean> data, Context context) {
        super(R.layout.star_give_price_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteMeBean.ResultBean item) {
        helper.setText(R.id.active_time, item.getActivity_time());
        helper.setText(R.id.active_city, item.getActivity_city());
        // A null or empty price shows a fixed fallback text; otherwise the price is wrapped in a
        // currency sign and a unit suffix, so a price of 30 becomes ¥30万.
        if (item.getPrice() != null && !item.getPrice().equals("")) {
            helper.setText(R.id.active_price, "¥" + item.getPrice() + "万");
        } else {
            helper.setText(R.id.active_price, "价格未定");
        }
        helper.setText(R.id.star_name, item.getName());
        item.getActivity_type();
        // Read on every bind, so a change to the stored user_type shows on the next rebind; a
        // missing value becomes the empty string, which matches none of the checks below.
        String user_type = SharePreferenceUtils.getString(context, "user_type", "");
        // Types 1 to 10 each set a label; any other value sets no text on active_type.
        if (item.getActivity_type() == 1) {
            // Type 1 gets the hosting label for user_type 11 or 13 and the performance label for
            // any other user_type.
            if (user_type.equals("11") || user_type.equals("13")) {
                helper.setText(R.id.active_type, "出价：商业活动主持");
            } else {
                helper.setText(R.id.active_type, "出价：商业演出");
            }
        } else if (item.getActivity_type() == 2) {
            helper.setText(R.id.active_type, "出价：肖像照片");
        } else if (item.getActivity_type() == 3) {
            helper.setText(R.id.active_type, "出价：形象代言");
        } else if (item.getActivity_type() == 4) {
            helper.setText(R.id.active_type, "出价：录制视频ID/VCR");
        } else if (item.getActivity_type() == 5) {
            helper.setText(R.id.active_type, "出价：婚庆典礼");
        } else if (item.getActivity_type() == 6) {
            // Type 6 reads as concert for user_type 7 or 8 and as other for the rest, the same
            // label type 10 always gets.
            if (user_type.equals("7") || user_type.equals("8")) {
                helper.setText(R.id.active_type, "出价：演唱会");
            } else {
                helper.setText(R.id.active_type, "出价：其他");
            }
        } else if (item.getActivity_type() == 7) {
            helper.setText(R.id.active_type, "出价：音乐节");
        } else if (item.getActivity_type() == 8) {
            helper.setText(R.id.active_type, "出价：酒吧夜店");
        } else if (item.getActivity_type() == 9) {
            helper.setText(R.id.active_type, "出价：音乐视频");
        } else if (item.getActivity_type() == 10) {
            helper.setText(R.id.active_type, "出价：其他");
        }
    }
}
