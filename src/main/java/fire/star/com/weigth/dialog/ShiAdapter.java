/*
 * Binds each city entry to a recycler_shi_single row as plain text, highlighting it when the item
 * is checked.
 */
package fire.star.com.weigth.dialog;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.CityBean;

public class ShiAdapter extends BaseQuickAdapter<CityBean.CitiesBean, BaseViewHolder> {

    public ShiAdapter() {
        super(R.layout.recycler_shi_single);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean.CitiesBean item) {
        // The view is used as a TextView for colouring, while its text is set through the helper.
        TextView cb = helper.getView(R.id.city_cb);
        helper.setText(R.id.city_cb,item.getCity());

        boolean isChecked = item.isChecked();
        // The colour is reset on every bind so that a recycled row never keeps another city's
        // highlight.
        if(isChecked){
            cb.setTextColor(helper.getConvertView().getResources().getColor(R.color.cheng));
        }else{
            cb.setTextColor(helper.getConvertView().getResources().getColor(R.color.black_font));
        }
    }

}
