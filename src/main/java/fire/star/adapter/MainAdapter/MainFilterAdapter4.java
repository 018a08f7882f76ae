/*
 * Feeds a filter list of birth places and adds one extra last row after them, showing grey,
 * right-aligned "查看更多>" text. The selected index is set from outside and drives the styling in
 * getView. The selected place row is drawn black and bold on one background, and the other rows
 * dark grey and normal weight on another. The extra row is never styled as selected.
 */
package fire.star.adapter.MainAdapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fire.star.com.R;
import fire.star.entity.MainHomeScreenInfo;

import java.util.List;

public class MainFilterAdapter4 extends BaseAdapter {
    private Context context;
    private List<MainHomeScreenInfo.ResultsBean.BirthPlaceBean> list;
    private String type;
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;//选中的位置

    public MainFilterAdapter4(Context context, List<MainHomeScreenInfo.ResultsBean.BirthPlaceBean> list,String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        } else {
            // One more than the number of places, for the extra last row; for example, 3 places
            // give 4 rows, with position 3 as the extra one.
            return list.size() + 1;
        }

    }


    @Override
    public Object getItem(int position) {
        // Rows carry no item or id; callers go by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.filter_listview_item, null);
            holder = new ViewHolder();
            holder.nameTV = (TextView) convertView.findViewById(R.id.left_item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //当选项被点击时改变背景颜色和字体的颜色
        if (position == selectedPosition) {
            if (position != list.size()) {
                holder.nameTV.setTextColor(Color.argb(0xff, 0, 0, 0));
                TextPaint tp = holder.nameTV.getPaint();
                holder.nameTV.setBackground(context.getResources().getDrawable(R.drawable.main_filter_white_select_yes_shape));

                tp.setFakeBoldText(true);
            }
        } else {
            if (position != list.size()) {
                holder.nameTV.setTextColor(Color.argb(0xff, 79, 79, 79));
                TextPaint tp = holder.nameTV.getPaint();
                holder.nameTV.setBackground(context.getResources().getDrawable(R.drawable.main_filter_white_select_no_shape));
                tp.setFakeBoldText(false);
            }
        }
        // position equal to list.size() identifies the extra row.
        if (position == list.size()) {
            holder.nameTV.setGravity(Gravity.RIGHT);
            holder.nameTV.setTextColor(Color.argb(0xff, 153,153,153));
            holder.nameTV.setText("查看更多>");
        } else {
            holder.nameTV.setText(list.get(position).getBirth_place());
        }
        return convertView;
    }

    private class ViewHolder {
        TextView nameTV;
    }

    /**
     * Only stores the index; rows change style when getView runs again, so the caller must refresh
     * the list after setting it.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

}
