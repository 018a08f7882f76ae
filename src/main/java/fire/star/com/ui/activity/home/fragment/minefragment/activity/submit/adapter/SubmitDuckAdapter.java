/*
 * Binds each submitted sponsorship entry to a submit_duck_item row with its activity type, name
 * and price.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.submit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.SubmitDuckBean;

import java.util.List;

public class SubmitDuckAdapter extends BaseQuickAdapter<SubmitDuckBean.ResultBean, BaseViewHolder> {

    public SubmitDuckAdapter(List<SubmitDuckBean.ResultBean> data) {
        super(R.layout.submit_duck_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubmitDuckBean.ResultBean item) {
        helper.setText(R.id.price_type,item.getInvestment_activity_type());
        helper.setText(R.id.content,item.getInvestment_name());
        String bprice = item.getBprice();
        // Only the part before the first dot is kept, so "30.00" shows as "¥30万"; a price with no
        // dot is shown whole.
        String prices = bprice.split("\\.")[0];
        helper.setText(R.id.price,"¥"+prices+"万");
    }
}
