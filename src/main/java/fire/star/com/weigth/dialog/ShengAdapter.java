/*
 * Binds each CityBean to a recycler_sheng_item row, showing its province name and colouring the
 * text according to the item's selected flag.
 */
package fire.star.com.weigth.dialog;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.CityBean;

import java.util.List;

public class ShengAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {


    /**
     * The given list becomes the adapter's backing data.
     */
    public ShengAdapter( List<CityBean> data) {
        super(R.layout.recycler_sheng_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean item) {
        TextView tv_sheng = helper.getView(R.id.textView_sheng);
        tv_sheng.setText(item.getProvince());

        boolean isSelected = item.isSelected();
        // Both branches set a colour because recycled rows keep the previous row's colour, so
        // leaving one branch out would carry a highlight over to the wrong row.
        if(isSelected){
            tv_sheng.setTextColor(helper.getConvertView().getResources().getColor(R.color.cheng));
        }else{
            tv_sheng.setTextColor(helper.getConvertView().getResources().getColor(R.color.black_font));
        }
    }
}
