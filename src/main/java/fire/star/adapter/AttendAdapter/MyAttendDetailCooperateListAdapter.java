/*
 * Backs a ListView of cooperation entries from a share purchase detail. Each row shows an image
 * loaded through GlideUtils, the publisher name, the way, the share rate and the mark. The row's
 * button opens AttendCooperateActivity and carries the whole entry as a Serializable extra. Rows
 * are recycled through a holder kept in the view's tag.
 */
package fire.star.adapter.AttendAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import fire.star.com.R;
import fire.star.entity.AttendShareBuyDetailInfo;
import fire.star.ui.attend.myAttend.AttendCooperateActivity;
import fire.star.util.GlideUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 行为名称:我的关注详情的合作列表的适配器
 */

public class MyAttendDetailCooperateListAdapter extends BaseAdapter {
    private Context context;
    private List<AttendShareBuyDetailInfo.ResultsBean.SharesBean> datas;

    /**
     * Static holder, so it carries no reference to the adapter. Its fields are filled once per
     * inflated row.
     */
    static class ViewHolder {
        private ImageView demand_item_image;
        private TextView tv_publisher, activity_demand, activity_style,activity_rate;
        private Button bt_submit;
    }

    public MyAttendDetailCooperateListAdapter(Context context, List<AttendShareBuyDetailInfo.ResultsBean.SharesBean> datas) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are looked up only on first inflation. Recycled rows reuse the holder from their
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_attend_detail_cooperate, parent, false);
            holder = new ViewHolder();
            holder.bt_submit = (Button) convertView.findViewById(R.id.bt_submit);
            holder.demand_item_image = (ImageView) convertView.findViewById(R.id.demand_item_image);
            holder.tv_publisher = (TextView) convertView.findViewById(R.id.tv_publisher);
            holder.activity_style = (TextView) convertView.findViewById(R.id.activity_style);
            holder.activity_rate = (TextView) convertView.findViewById(R.id.activity_rate);
            holder.activity_demand = (TextView) convertView.findViewById(R.id.activity_demand);
            holder.bt_submit = (Button) convertView.findViewById(R.id.bt_submit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All fields are rebound on every call, since a recycled row still shows the previous
        // entry's data.
        GlideUtils.loadImage(context, datas.get(position).getImg(), holder.demand_item_image);
        holder.tv_publisher.setText(datas.get(position).getName());
        holder.activity_style.setText(datas.get(position).getWay());
        holder.activity_rate.setText(datas.get(position).getShare_rate());
        holder.activity_demand.setText(datas.get(position).getMark());
        // Replaces any listener left from the row's previous use. The entry is fetched by position
        // only when the button is clicked.
        holder.bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AttendCooperateActivity.class);
                // The cast requires the entry class to implement Serializable. Otherwise the click
                // throws ClassCastException.
                intent.putExtra("data", (Serializable) datas.get(position));
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
