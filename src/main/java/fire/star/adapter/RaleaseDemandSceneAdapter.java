/*
 * Draws the activity scenes as text rows and marks the row at selectedPosition. The initial
 * selection comes from the constructor, which lets the screen open on a scene chosen earlier. Rows
 * are reused through a tag-held holder and styled again on each bind. The two shapes here differ
 * from the main filter ones.
 */
package fire.star.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fire.star.com.R;
import fire.star.entity.DemandTypeAndSceneInfo;

import java.util.List;

/**
 * Single-choice list of activity scenes, drawn like RaleaseDemandTypeAdapter: the row at
 * selectedPosition is black, bold and has the select shape.
 */
public class RaleaseDemandSceneAdapter extends BaseAdapter {

    private List<DemandTypeAndSceneInfo.ResultsBean.ActivitySceneBean> datas;
    private Context context;
    /**
     * Unlike the filter adapters, there is no default here: it starts at whatever the caller
     * passes, and a position no row has, such as -1, highlights nothing.
     */
    private int selectedPosition;

    public RaleaseDemandSceneAdapter(Context context, List<DemandTypeAndSceneInfo.ResultsBean.ActivitySceneBean> names, int selectedPosition) {
        this.datas = names;
        this.context = context;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // A null scene list shows no rows.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_release_demand_type, null);
            holder = new ViewHolder();
            holder.nameTV = (TextView) convertView.findViewById(R.id.left_item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TextPaint tp = holder.nameTV.getPaint();
        // Both branches set all three styles, so a recycled row that was highlighted is reset when
        // it shows another scene.
        if (position == selectedPosition) {
            holder.nameTV.setTextColor(Color.argb(255, 0, 0, 0));
            holder.nameTV.setBackground(context.getResources().getDrawable(R.drawable.main_filter_white_select_yes_shape1));
            tp.setFakeBoldText(true);
        } else {
            holder.nameTV.setTextColor(Color.argb(255, 79, 79, 79));
            holder.nameTV.setBackground(context.getResources().getDrawable(R.drawable.release_demand_type_no_select_shape));
            tp.setFakeBoldText(false);
        }
        // The row shows getType of the scene entry.
        holder.nameTV.setText(datas.get(position).getType());
        return convertView;
    }

    /** Does not redraw; the caller calls notifyDataSetChanged. */
    public void setSelectedPosition(int position) {
        // Only stores the position; rows keep their old style until the list is redrawn.
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    private class ViewHolder {
        TextView nameTV;
    }
}
