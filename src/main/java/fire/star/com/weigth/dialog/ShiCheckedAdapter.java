/*
 * Binds each city entry to a recycler_shi row as a CheckBox labelled with the city name and ticked
 * to match the item's checked flag.
 */
package fire.star.com.weigth.dialog;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.CityBean;

public class ShiCheckedAdapter extends BaseQuickAdapter<CityBean.CitiesBean, BaseViewHolder> {


    public ShiCheckedAdapter() {
        super(R.layout.recycler_shi);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean.CitiesBean item) {
        CheckBox cb = helper.getView(R.id.city_cb);
        // The two leading spaces push the label away from the check mark.
        helper.setText(R.id.city_cb,"  "+item.getCity());
        // The checked state is set on every bind so that recycled checkboxes show this item's
        // state, not the previous row's.
        helper.setChecked(R.id.city_cb,item.isChecked());
    }

}
