/*
 * Fills each insure_item_layout row from an InsuranceList. It shows labelled text for the name,
 * policy holder, insured person, term, premium and insured amount. A detail button opens
 * SeePicActivity with the insurance file as the "pic" extra, and a tag is shown only for free
 * policies.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.insure;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.InsuranceList;

import java.util.List;

public class InsureAdapter extends BaseQuickAdapter<InsuranceList, BaseViewHolder> {

    private Context mContext;

    public InsureAdapter(List<InsuranceList> data,Context context) {
        super(R.layout.insure_item_layout, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InsuranceList item) {

        helper.setText(R.id.insure_name,item.getInsurance_name());
        // Each label is a fixed prefix joined to the raw value, so a null value prints as "null".
        helper.setText(R.id.insure_conpany,"投保人："+item.getPolicy_holder());
        helper.setText(R.id.insure_person,"被保人："+item.getInsured_person());
        helper.setText(R.id.insure_time,"保障期限："+item.getArrvie_time());
        helper.setText(R.id.insure_price,"保费：¥"+item.getPremium());
        helper.setText(R.id.insure_all_price,"保额：¥"+item.getInsured_amount());
        TextView insure_detail = helper.getView(R.id.see_insure);
        TextView free = helper.getView(R.id.free);
        // Set on every bind, so a recycled row opens the file of the item it now shows.
        insure_detail.setOnClickListener(view -> {
            Intent intent = new Intent(mContext,SeePicActivity.class);
            intent.putExtra("pic",item.getInsurance_file());
            mContext.startActivity(intent);
        });
        // Only the exact string "1" shows the tag, and null or any other value hides it. Both
        // branches set visibility, so recycled rows never keep an old state.
        if (item.getFor_free() != null && item.getFor_free().equals("1")) {
            free.setVisibility(View.VISIBLE);
        }else {
            free.setVisibility(View.GONE);
        }
    }
}
