/*
 * Binds each withdrawal history record to a tixian_history_item row, showing the account, the
 * amount with a currency suffix, and the pay time when there is one.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.invite;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.TiXianHistoryBean;

import java.util.List;

public class TiXianHistoryAdapter extends BaseQuickAdapter<TiXianHistoryBean, BaseViewHolder> {

    public TiXianHistoryAdapter(List<TiXianHistoryBean> data) {
        super(R.layout.tixian_history_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TiXianHistoryBean item) {
        helper.setText(R.id.num, item.getInvitation_alipay_account());
        helper.setText(R.id.money, item.getOrder_amount() + "元");
        // A null pay_time leaves the date view as it was instead of writing null into it.
        if (item.getPay_time() != null) {
            helper.setText(R.id.date, item.getPay_time());
        }
    }
}
