/*
 * Supplies list rows from a list of child category entries, showing each entry's category name,
 * with one chosen row drawn in black bold text and all others in grey regular text. The caller
 * stores the chosen index with setSelectedPosition. Because that setter only records the value and
 * notifies no observers, the caller must refresh the list itself for the new styling to appear.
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

public class SecondClassAdapter extends BaseAdapter {
    /**
     * -1 matches no row index, so every row renders unselected until a position is set.
     */
    private int selectedPosition = -1;// 选中的位置
    private Context context;
    private List<UserInviteProfessionModel.ResultsBean.ChildBean> list;

    public SecondClassAdapter(Context context, List<UserInviteProfessionModel.ResultsBean.ChildBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows and never calls getView.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // The row layout is inflated only when the list view offers no recycled row. The name view
        // is cached in the tag so that recycled rows skip the lookup.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.right_listview_item, null);
            viewHolder.nameTV = (TextView) convertView.findViewById(R.id.right_item_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.nameTV.setText(list.get(i).getCate_name());
        // Both branches set the colour and the bold flag, because a recycled row may still carry
        // the selected styling from the row it showed before.
        if (i == selectedPosition) {
            viewHolder.nameTV.setTextColor(Color.argb(0xFF, 0x00, 0x00, 0x00));
            viewHolder.nameTV.getPaint().setFakeBoldText(true);
        } else {
            viewHolder.nameTV.setTextColor(Color.argb(0xFF, 0x4F, 0x4F, 0x4F));
            viewHolder.nameTV.getPaint().setFakeBoldText(false);

        }
        return convertView;
    }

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
