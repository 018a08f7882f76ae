/*
 * Binds each project from search results to a search_project_item row. The row shows its end time
 * followed by 截止, its investment name, and the host's image with rounded corners.
 */
package fire.star.com.ui.activity.home.fragment.mainfragment.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.SearchStarBean;
import fire.star.com.utils.GlideUtil;

import java.util.List;

public class SearchProjectAdapter extends BaseQuickAdapter<SearchStarBean.ProjectBean, BaseViewHolder> {
    private Context mContext;
    public SearchProjectAdapter(List<SearchStarBean.ProjectBean> data, Context context) {
        super(R.layout.search_project_item,data);
           this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchStarBean.ProjectBean item) {

        helper.setText(R.id.end_time,item.getEndtime()+"截止");
        helper.setText(R.id.content,item.getInvestment_name());
        ImageView image = helper.getView(R.id.project_img);
        // The picture comes from investment_host_img, not from an investment image field as in
        // RmzhAdapter.
        GlideUtil.loadRoundImage(mContext,item.getInvestment_host_img(),image,7);
    }
}
