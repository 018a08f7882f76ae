/*
 * Binds each InvitationRecordBean into the shared invite_item layout, reusing phone_num for the
 * phone and invite_time for an amount label.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.invite;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.InvitationRecordBean;

import java.util.List;

public class InviteFufeiAdapter extends BaseQuickAdapter<InvitationRecordBean,BaseViewHolder> {

    public InviteFufeiAdapter(List<InvitationRecordBean> data) {
        super(R.layout.invite_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitationRecordBean item) {
        helper.setText(R.id.phone_num,item.getPhone());
        // The amount is wrapped in fixed text, so an order_amount of 5 shows "奖励5元".
        helper.setText(R.id.invite_time,"奖励"+item.getOrder_amount()+"元");
    }
}
