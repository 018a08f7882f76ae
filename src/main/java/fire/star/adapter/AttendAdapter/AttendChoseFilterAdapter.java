/*
 * Fills a list widget with one text row per string. Recycled rows are reused through a holder
 * stored in the row's tag, so each row is inflated and searched only once.
 */
package fire.star.adapter.AttendAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fire.star.com.R;

import java.util.List;

/**
 * Plain list of the choices (sponsorship ways or shares) offered by AttendChoselPopupwindow; the
 * popup reports the tapped text itself.
 */
public class AttendChoseFilterAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public AttendChoseFilterAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows instead of failing; getItem and
        // getView index the list directly and only run for positions below this count.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent drops the root layout params from the XML, so the list
            // applies its own defaults to the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.right_listview_item, null);
            holder = new ViewHolder();
            holder.nameTV = (TextView) convertView.findViewById(R.id.right_item_name);
            convertView.setTag(holder);
        } else {
            // The else branch expects every recycled row to have come from this method, because
            // only those rows carry a ViewHolder tag.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameTV.setText(list.get(position));
        return convertView;
    }

    private class ViewHolder {
        TextView nameTV;
    }
}
