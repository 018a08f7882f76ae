/*
 * Binds one style tag of a booked entry to a style_item row, used as the nested list inside
 * SubmitStarAdapter rows. It repeats StyleAdapter's logic for the SubmitStarBean style type.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.submit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.SubmitStarBean;

import java.util.List;

public class Style_SubmitAdapter extends BaseQuickAdapter<SubmitStarBean.ResultBean.StyleBean, BaseViewHolder> {

    public Style_SubmitAdapter(List<SubmitStarBean.ResultBean.StyleBean> data) {
        super(R.layout.style_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubmitStarBean.ResultBean.StyleBean item) {

        // Only the name field is read; nothing else on the style item is shown.
        String name = item.getName();
        // Only the exact escaped form "R&amp;B" becomes "R&B". Other names are shown unchanged.
        if (name.equals("R&amp;B")){
            name = "R&B";
            helper.setText(R.id.style, name);
        }else {
            helper.setText(R.id.style, name);
        }
    }
}
