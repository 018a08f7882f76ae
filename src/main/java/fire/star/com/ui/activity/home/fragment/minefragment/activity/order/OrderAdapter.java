/*
 * Renders MyStarOrderBean rows. BaseQuickAdapter calls convert for each row it shows, and convert
 * writes the order number and a status label. The user's type is read from shared preferences on
 * every bind, so a change takes effect on the next redraw. The status label is chosen from
 * getBoss_status together with whether the user is a buyer.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.order;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.MyStarOrderBean;
import fire.star.com.utils.SharePreferenceUtils;

import java.util.List;

/**
 * Star order rows: order number and status. Buyers (user_type 2, 4, 14) pay, everyone else
 * receives, so status 1 and 2 read 待付款/已付款 or 待收款/已收款.
 */
public class OrderAdapter extends BaseQuickAdapter<MyStarOrderBean, BaseViewHolder> {
    private Context context;

    public OrderAdapter(List<MyStarOrderBean> data, Context context) {
        super(R.layout.order_item, data);
        // The context is kept only for the shared preference read in convert.
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyStarOrderBean item) {
        helper.setText(R.id.order_number, "订单号：" + item.getOrder_number());
        // The type is read again for every row. It is empty when no user_type is stored, and empty
        // counts as not a buyer.
        String userType = SharePreferenceUtils.getString(context, "user_type", "");
        // Example: user_type "4" with status 1 shows 待付款, while "3" with the same status shows
        // 待收款. Statuses 3 to 5 read the same for everyone.
        boolean buyer = userType.equals("2") || userType.equals("4") || userType.equals("14");
        String status;
        switch (item.getBoss_status()) {
            case 1:
                status = buyer ? "待付款" : "待收款";
                break;
            case 2:
                status = buyer ? "已付款" : "已收款";
                break;
            case 3:
                status = "活动中";
                break;
            case 4:
                status = "活动已完成";
                break;
            case 5:
                status = "活动已关闭";
                break;
            // Any status outside 1 to 5 leaves the status text empty.
            default:
                status = "";
                break;
        }
        helper.setText(R.id.order_status, status);
    }
}
