/*
 * Lists the first-level profession names and marks one row as selected. getView builds or reuses a
 * row through a ViewHolder and styles it by whether its index equals selectedPosition. The caller
 * changes that index through setSelectedPosition.
 */
package fire.star.ui.certification.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fire.star.com.R;
import fire.star.entity.UserInviteProfessionModel;

import java.util.List;

/**
 * Left list of the two-level profession picker: the first-level names. SecondClassAdapter shows the
 * children of the selected row. It starts on row 0, whose children the caller shows first.
 */
public class FirstClassAdapter extends BaseAdapter {
    private int selectedPosition = 0;// 选中的位置
    private Context context;
    private List<UserInviteProfessionModel.ResultsBean> list;

    public FirstClassAdapter(Context context, List<UserInviteProfessionModel.ResultsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty list view, so getItem and getView are asked only for indexes
        // below this count.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the item layout's own root layout parameters are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.filter_listview_item, null);
            viewHolder.nameTV = (TextView) convertView.findViewById(R.id.left_item_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.nameTV.setText(list.get(i).getCate_name());
        // Both branches set color, background and boldness, since a recycled row may still carry
        // the other style.
        if (i == selectedPosition) {
            // Selected rows get opaque black bold text; the others get gray normal text.
            viewHolder.nameTV.setTextColor(Color.argb(0xFF, 0x00, 0x00, 0x00));
            viewHolder.nameTV.setBackground(context.getResources().getDrawable(R.drawable.main_filter_white_select_yes_shape));
            viewHolder.nameTV.getPaint().setFakeBoldText(true);
        } else {
            viewHolder.nameTV.setTextColor(Color.argb(0xFF, 0x4F, 0x4F, 0x4F));
            viewHolder.nameTV.setBackground(context.getResources().getDrawable(R.drawable.main_filter_white_select_no_shape));
            viewHolder.nameTV.getPaint().setFakeBoldText(false);
        }
        return convertView;
    }

    /**
     * Does not redraw; the caller must call notifyDataSetChanged. For example, tapping row 2 sets
     * 2, and after the refresh row 2 turns bold while row 0 turns gray.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    private class ViewHolder {
        TextView nameTV;
    }
}
