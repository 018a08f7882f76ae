/*
 * Lists a project's sponsor entries, one row per entry with its title and price. The verify
 * preference, read once at construction, hides the price block unless it equals "1". A null list
 * gives zero rows. Rows keep their views in a ViewHolder stored as the convertView tag.
 */
package fire.star.adapter.ProjectAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import fire.star.com.R;
import fire.star.entity.project.ProjectBean;
import fire.star.util.SharePreferenceUtils;

import java.util.List;

public class ProjectInfoAdapter1 extends BaseAdapter {

    private List<ProjectBean.SponsorBean.AllBean> sponsor;
    private Context context;
    private String verify;

    public ProjectInfoAdapter1(Context context, List<ProjectBean.SponsorBean.AllBean> sponsor) {
        this.context = context;
        this.sponsor = sponsor;
        verify = SharePreferenceUtils.getString(context, "verify", "");
    }

    @Override
    public int getCount() {
        if (sponsor != null) {
            return sponsor.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, and getItemId returns 0; row data is reachable only
        // through the sponsor list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with no parent means the root's layout params from the XML are not
            // applied; the ListView uses its defaults for the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_project_detail_list1, null);
            holder.sponsorName = (TextView) convertView.findViewById(R.id.sponsor_name);
            holder.sponsorPrice = (TextView) convertView.findViewById(R.id.sponsor_price);
            holder.llPrice = (LinearLayout) convertView.findViewById(R.id.ll_price);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.sponsorName.setText(sponsor.get(position).getTitle());
        holder.sponsorPrice.setText(sponsor.get(position).getPrice());
        // Set in both branches on every bind, so a recycled row never keeps the visibility from
        // its previous entry.
        if (!verify.equals("1")) {
            holder.llPrice.setVisibility(View.GONE);
        } else {
            holder.llPrice.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public class ViewHolder {
        TextView sponsorName;
        TextView sponsorPrice;
        LinearLayout llPrice;
    }
}
