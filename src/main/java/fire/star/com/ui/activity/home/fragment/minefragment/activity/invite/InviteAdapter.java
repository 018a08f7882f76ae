/*
 * Binds each InvitationBean of the list into the invite_item layout, showing its phone and the
 * part of its create_time before the first space.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.invite;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.InvitationBean;

import java.util.List;

public class InviteAdapter extends BaseQuickAdapter<InvitationBean,BaseViewHolder> {

    public InviteAdapter(List<InvitationBean> data) {
        super(R.layout.invite_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitationBean item) {
        String string = item.getCreate_time();
        // A create_time of "A B" splits into ["A", "B"], so only "A" reaches invite_time.
        String[] split = string.split(" ");
        helper.setText(R.id.phone_num,item.getPhone());
        helper.setText(R.id.invite_time,split[0]);
    }
}
