/*
 * Binds each contract to one row of contract_item_layout, showing the order number, name and nick
 * as text and loading the Img_380 URL into a rounded thumbnail with radius 5. It registers
 * see_contract as a child click target, which is what lets the activity's item-child listener open
 * the contract pictures.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.contratc;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.ContractListBean;
import fire.star.com.utils.GlideUtil;

import java.util.List;

public class ContractAdapter extends BaseQuickAdapter<ContractListBean, BaseViewHolder> {

    private Context mContext;

    public ContractAdapter(List<ContractListBean> data, Context context) {
        super(R.layout.contract_item_layout, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractListBean item) {
        helper.setText(R.id.contract_code, item.getOrder_number());
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.type, item.getNick());
        ImageView imageView = helper.getView(R.id.contract_img);
        GlideUtil.loadRoundImage(mContext, item.getImg_380(),imageView,5);
        helper.addOnClickListener(R.id.see_contract);
    }
}
