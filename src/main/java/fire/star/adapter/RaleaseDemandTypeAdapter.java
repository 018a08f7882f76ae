/*
 * Lists activity-type names for a demand form, with one row highlighted as selected. getView gives
 * the row equal to selectedPosition black bold text on a selected-style background. Every other
 * row gets grey regular text on a plain background. Callers move the highlight with
 * setSelectedPosition and must then refresh the list themselves, because the setter does not
 * notify the view.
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

public class RaleaseDemandTypeAdapter extends BaseAdapter {

    private String type;
    private List<DemandTypeAndSceneInfo.ResultsBean.ActivityTypeBean> datas;
    private Context context;
    /**
     * Index of the highlighted row. A value outside 0..size-1, such as -1, leaves every row
     * unhighlighted.
     */
    private int selectedPosition;

    public RaleaseDemandTypeAdapter(Context context, List<DemandTypeAndSceneInfo.ResultsBean.ActivityTypeBean> names, int selectedPosition) {
        this.datas = names;
        this.context = context;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return datas.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_release_demand_type,null);
            holder = new ViewHolder();
            holder.nameTV = (TextView) convertView.findViewById(R.id.left_item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set colour, background and bold, so a recycled row never keeps the
        // highlight of the position it showed before. Fake bold is set on the TextPaint, which
        // thickens the drawn strokes without changing the typeface.
        if (position == selectedPosition) {
            holder.nameTV.setTextColor(Color.argb(255,0,0,0));
            TextPaint tp = holder.nameTV.getPaint();
            holder.nameTV.setBackground(context.getResources().getDrawable(R.drawable.main_filter_white_select_yes_shape1));
            tp.setFakeBoldText(true);

        } else {
            holder.nameTV.setTextColor(Color.argb(255,79,79,79));
            TextPaint tp = holder.nameTV.getPaint();
            holder.nameTV.setBackground(context.getResources().getDrawable(R.drawable.release_demand_type_no_select_shape));
            tp.setFakeBoldText(false);
        }

        holder.nameTV.setText(datas.get(position).getType());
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
