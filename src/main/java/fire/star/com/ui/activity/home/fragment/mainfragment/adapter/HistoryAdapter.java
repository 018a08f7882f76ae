/*
 * Shows each search-history string as one text_flow item in search_tv_hot. HotSearchAdapter uses
 * the same layout, so history and hot-search tags look the same.
 */
package fire.star.com.ui.activity.home.fragment.mainfragment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HistoryAdapter(List<String> data) {
        super(R.layout.text_flow,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.search_tv_hot,item);

    }
}
