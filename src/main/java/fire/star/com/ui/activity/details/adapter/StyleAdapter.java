/*
 * Shows each StyleBean of StarDetailsBean as one style_item row holding only its name. The adapter
 * adds no click handling or formatting.
 */
package fire.star.com.ui.activity.details.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.StarDetailsBean;

import java.util.List;

public class StyleAdapter extends BaseQuickAdapter<StarDetailsBean.StyleBean, BaseViewHolder> {


    public StyleAdapter(List<StarDetailsBean.StyleBean> data) {
        super(R.layout.style_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StarDetailsBean.StyleBean item) {

        helper.setText(R.id.style,item.getName());

    }
}
