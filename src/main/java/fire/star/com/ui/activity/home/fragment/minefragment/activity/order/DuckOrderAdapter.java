/*
 * Binds each DockOrderListBean to one duck_order_item row. BaseQuickAdapter calls convert for
 * every row it shows, and convert fills in the project name and the labelled order number.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.DockOrderListBean;

import java.util.List;

/**
 * Project (dock) order rows: the project name and the order number.
 */
public class DuckOrderAdapter extends BaseQuickAdapter<DockOrderListBean, BaseViewHolder> {

    public DuckOrderAdapter(List<DockOrderListBean> data) {
        super(R.layout.duck_order_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DockOrderListBean item) {
        helper.setText(R.id.project_name, item.getInvestment_name());
        // The order number is shown after a fixed label, so a null number appears as the text null
        // after the label.
        helper.setText(R.id.order_number, "订单号：" + item.getOrder_number());
    }
}
