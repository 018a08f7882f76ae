/*
 * Lists city names from MainCityInfo city entries. The row at the externally set selected index
 * gets black bold text, and every other row dark grey normal text. Unlike the birth-place filter,
 * it adds no extra row and changes no background.
 */
package fire.star.adapter.MainAdapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fire.star.com.R;
import fire.star.entity.MainCityInfo;

import java.util.List;

public class SecondCityAdapter extends BaseAdapter {
    private Context context;
    private List<MainCityInfo.ResultsBean.CitiesBean> list;
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;//选中的位置

    public SecondCityAdapter(Context context, List<MainCityInfo.ResultsBean.CitiesBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty, so getView is never called to index it.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }

    }

    @Override
    public Object getItem(int position) {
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
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.right_listview_item, null);
            holder.nameTV = (TextView) convertView.findViewById(R.id.right_item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameTV.setText(list.get(position).getCity());
        //当选项被点击时改变字体的颜色和粗细
        if (position == selectedPosition) {
            holder.nameTV.setTextColor(Color.argb(0xff, 0, 0, 0));
            TextPaint tp = holder.nameTV.getPaint();
            tp.setFakeBoldText(true);

        } else {
            holder.nameTV.setTextColor(Color.argb(0xff, 79, 79, 79));
            TextPaint tp = holder.nameTV.getPaint();
            tp.setFakeBoldText(false);
        }

        return convertView;
    }

    private class ViewHolder {
        TextView nameTV;
    }

    /**
     * Stores the index only; the list must be refreshed for the change to show.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
