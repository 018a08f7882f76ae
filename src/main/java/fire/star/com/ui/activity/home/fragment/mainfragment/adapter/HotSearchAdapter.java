/*
 * Lists hot stars as text tags by writing only each HotStarBean's name into search_tv_hot of the
 * shared text_flow layout.
 */
package fire.star.com.ui.activity.home.fragment.mainfragment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.HotStarBean;

import java.util.List;

public class HotSearchAdapter extends BaseQuickAdapter<HotStarBean, BaseViewHolder> {
    public HotSearchAdapter(List<HotStarBean> data) {
        super(R.layout.text_flow,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotStarBean item) {
        helper.setText(R.id.search_tv_hot,item.getName());

    }
}
