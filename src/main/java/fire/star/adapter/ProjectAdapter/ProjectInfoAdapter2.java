/*
 * Shows a project's place and time entries, one row per entry with start time, end time and place
 * name. A null list gives zero rows. Each row keeps its three TextViews in a ViewHolder stored as
 * the convertView tag, so recycled rows skip findViewById.
 */
package fire.star.adapter.ProjectAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fire.star.com.R;
import fire.star.entity.project.ProjectBean;

import java.util.List;

public class ProjectInfoAdapter2 extends BaseAdapter {

    private List<ProjectBean.PlaceTimeBean> place_time;
    private Context context;

    public ProjectInfoAdapter2(Context context, List<ProjectBean.PlaceTimeBean> place_time) {
        this.context = context;
        this.place_time = place_time;
    }

    @Override
    public int getCount() {
        if (place_time != null) {
            return place_time.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, and getItemId returns 0; entries are reached only
        // through place_time.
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
            holder = new ViewHolder();
            // Inflated with no parent, so the root's layout params from the XML are not applied to
            // the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_project_detail_list2, null);
            holder.tvStartTime = (TextView) convertView.findViewById(R.id.tv_start_time);
            holder.tvEndTime = (TextView) convertView.findViewById(R.id.tv_end_time);
            holder.place = (TextView) convertView.findViewById(R.id.place_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every call, recycled or not, because a reused row still shows the entry it last
        // displayed.
        holder.tvStartTime.setText(place_time.get(position).getStart_time());
        holder.tvEndTime.setText(place_time.get(position).getEnd_time());
        holder.place.setText(place_time.get(position).getPlace());

        return convertView;
    }

    public class ViewHolder {
        TextView tvStartTime;
        TextView tvEndTime;
        TextView place;
    }
}
