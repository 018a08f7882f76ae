/*
 * Shows a list of plain strings, inflating R.layout.araes_layout for each row and writing the
 * string into its R.id.item text view.
 */
package fire.star.com.ui.activity.home.fragment.starfragment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;

import java.util.List;

public class SelectorTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SelectorTypeAdapter(List<String> data) {
        super(R.layout.araes_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item,item);
    }
}
