/*
 * Shows city names as checkboxes and records the adapter positions of the checked rows in a set,
 * so the checked state survives view recycling. Checked rows get white text and unchecked rows the
 * black font color.
 */
package fire.star.com.ui.activity.home.fragment.zhaoshang.activity;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CityAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    private Context mContext;
    private int index = -1;
    /**
     * Adapter positions of the checked rows; when a row is rebound, its checked state comes only
     * from this set.
     */
    private final Set<Integer> checkedPositions = new HashSet<>();

    public CityAdapter(List<String> data, Context context) {
        super(R.layout.duck_city_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        CheckBox city = helper.getView(R.id.city);
        helper.setText(R.id.city, item);
        // The listener is cleared before setChecked, so restoring a recycled row does not fire the
        // old listener and change checkedPositions.
        city.setOnCheckedChangeListener(null);
        boolean checked = checkedPositions.contains(helper.getAdapterPosition());
        city.setChecked(checked);
        city.setTextColor(mContext.getResources().getColor(checked ? R.color.white : R.color.black_font));

        city.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The position is read when the box is clicked, not when the row was bound, so
                    // it matches the row's current place.
                    checkedPositions.add(helper.getAdapterPosition());
                } else {
                    checkedPositions.remove(helper.getAdapterPosition());
                }
                if (isChecked) {
                    city.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    city.setTextColor(mContext.getResources().getColor(R.color.black_font));
                }
            }

        });

    }
}
