/*
 * Binds one style tag of an offer entry to a style_item row, used as the nested list inside
 * InfocenterAdapter rows. Each row shows only the style name.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.submit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.InfocenterPriceBean;

import java.util.List;

public class StyleAdapter extends BaseQuickAdapter<InfocenterPriceBean.ResultBean.StyleBean, BaseViewHolder> {

    public StyleAdapter(List<InfocenterPriceBean.ResultBean.StyleBean> data) {
        super(R.layout.style_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfocenterPriceBean.ResultBean.StyleBean item) {

        // The name goes straight to the view, so a null name would fail at the comparison below.
        String name = item.getName();
        // Only the exact escaped form "R&amp;B" is turned into "R&B". Any other name is shown as
        // given.
        if (name.equals("R&amp;B")){
            name = "R&B";
            helper.setText(R.id.style, name);
        }else {
            helper.setText(R.id.style, name);
        }
    }
}
