/*
 * Renders each extra-payment entry of an order detail as one row of the order_price_item layout;
 * BaseQuickAdapter calls convert once per bound entry to fill the row.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.StarOrderDetailsBean;

import java.util.List;

public class OrderPriceAdapter extends BaseQuickAdapter<StarOrderDetailsBean.OtherPriceBean, BaseViewHolder> {

    public OrderPriceAdapter(List<StarOrderDetailsBean.OtherPriceBean> data) {
        super(R.layout.order_price_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StarOrderDetailsBean.OtherPriceBean bean) {
        // The entry's getNum value is wrapped in fixed text to form the row label, and the price
        // label is the contract price prefixed with the yuan sign, e.g. 500 shows as "¥500".
        helper.setText(R.id.count,"第"+bean.getNum()+"笔应付");
        helper.setText(R.id.price,"¥"+bean.getContract_price());
    }
}
