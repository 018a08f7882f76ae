/*
 * Base adapter that draws a list of items as single text rows and highlights the row at
 * selectedPosition. Subclasses supply only nameOf, which turns an item into its shown text.
 * getView reuses rows through a tag-held holder and styles every row again on each bind, so the
 * highlight follows selectedPosition whichever row the list recycles.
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

import java.util.List;

/**
 * Filter grid shared by MainFilterAdapter1 to 3, each of which names its items' text. A
 * selectedPosition of -1 means no row is selected.
 */
public abstract class MainFilterAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> list;
    private String type;
    private int selectedPosition = -1;//选中的位置

    protected MainFilterAdapter(Context context, List<T> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list means no rows, so nameOf is never called on a missing list.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.filter_listview_item, null);
            holder = new ViewHolder();
            holder.nameTV = (TextView) convertView.findViewById(R.id.left_item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //当选项被点击时改变背景颜色和字体的颜色
        TextPaint tp = holder.nameTV.getPaint();
        // Colour, background and bold are set in both branches, because a recycled row may come in
        // highlighted; for example, after a move from position 2 to 5, the row reused for 2 must
        // lose its highlight here.
        if (position == selectedPosition) {
            holder.nameTV.setTextColor(Color.argb(0xff, 0, 0, 0));
            holder.nameTV.setBackground(context.getResources().getDrawable(R.drawable.main_filter_white_select_yes_shape));
            tp.setFakeBoldText(true);
        } else {
            holder.nameTV.setTextColor(Color.argb(0xff, 79, 79, 79));
            holder.nameTV.setBackground(context.getResources().getDrawable(R.drawable.main_filter_white_select_no_shape));
            tp.setFakeBoldText(false);
        }
        // The text comes from the subclass, so types, styles and prices all get the same selection
        // styling.
        holder.nameTV.setText(nameOf(list.get(position)));
        return convertView;
    }

    /**
     * Called once per bind with the element at that position; the result is set as the row text
     * as-is.
     */
    protected abstract String nameOf(T item);

    private class ViewHolder {
        TextView nameTV;
    }

    /**
     * Setting the selection does not redraw; the caller must call notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        // Passing -1 returns to the no-selection state the adapter starts in.
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
