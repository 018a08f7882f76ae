/*
 * Lists each share holder of a detail result as one row: an avatar loaded through GlideUtils, then
 * the name, sponsorship way, share rate and note set as text. Rows are recycled through a tag-held
 * holder. The submit button of the reused row layout is hidden once, when the row is first
 * inflated.
 */
package fire.star.adapter.AttendAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fire.star.com.R;
import fire.star.entity.AttendShareBuyDetailInfo;
import fire.star.util.GlideUtils;

import java.util.List;

/**
 * Who has joined a co-funded event: avatar, name, sponsorship way, share and note, in the row
 * layout of the cooperation list without its button.
 */
public class AttendDetailListViewAdapter extends BaseAdapter {

    private List<AttendShareBuyDetailInfo.ResultsBean.SharesBean> datas;
    private Context context;

    public AttendDetailListViewAdapter(List<AttendShareBuyDetailInfo.ResultsBean.SharesBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null share list yields no rows, so the other methods never index it.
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
            // The row layout is shared with another list, which is why it contains views this
            // adapter does not bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_attend_detail_cooperate, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.demand_item_image);
            holder.name = (TextView) convertView.findViewById(R.id.tv_publisher);
            holder.way = (TextView) convertView.findViewById(R.id.activity_style);
            holder.rate = (TextView) convertView.findViewById(R.id.activity_rate);
            holder.mark = (TextView) convertView.findViewById(R.id.activity_demand);
            // Done only on inflation: nothing here makes the button visible again, so rows taken
            // back from the recycler keep it hidden without repeating the call.
            convertView.findViewById(R.id.bt_submit).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is bound again on each call, so a recycled row never keeps the image or text
        // of the entry it showed before.
        AttendShareBuyDetailInfo.ResultsBean.SharesBean share = datas.get(position);
        GlideUtils.loadImage(context, share.getImg(), holder.image);
        holder.name.setText(share.getName());
        holder.way.setText(share.getWay());
        holder.rate.setText(share.getShare_rate());
        holder.mark.setText(share.getMark());
        return convertView;
    }

    class ViewHolder {
        ImageView image;
        TextView name;
        TextView way;
        TextView rate;
        TextView mark;
    }
}
