/*
 * Renders each ProjectDockBean as a hot_zhaoshang_item card. The card shows the rounded investment
 * image, the end time followed by 截止 in the name view, the host name in zp, the base price in 万
 * and the investment name in type.
 */
package fire.star.com.ui.activity.home.fragment.mainfragment.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.ProjectDockBean;
import fire.star.com.utils.GlideUtil;

import java.util.List;

public class RmzhAdapter extends BaseQuickAdapter<ProjectDockBean, BaseViewHolder> {
    private Context mContext;

    public RmzhAdapter(List<ProjectDockBean> data, Context context) {
        super(R.layout.hot_zhaoshang_item,data);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectDockBean item) {
        ImageView img = helper.getView(R.id.image);
        GlideUtil.loadRoundImage(mContext,item.getInvestment_img(),img,7);
        helper.setText(R.id.name, item.getEndtime()+"截止");
        helper.setText(R.id.zp,item.getInvestment_host_name());
        // Only the part of bprice before the decimal point is kept, so "30.00" shows as "¥30万".
        helper.setText(R.id.money,"¥"+ item.getBprice().split("\\.")[0]+"万");
        helper.setText(R.id.type,item.getInvestment_name());
    }
}
