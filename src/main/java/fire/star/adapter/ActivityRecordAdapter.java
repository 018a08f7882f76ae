/*
 * Backs a list of activity records with the platform's two-line item layout. A ViewHolder is
 * stored in each row's tag, so recycled rows skip the view lookups. getView fills text1 with the
 * record's activity time and text2 with its site.
 */
package fire.star.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fire.star.entity.queryactivityrecord.Record;

import java.util.List;

/**
 * Rows of a singer's activity records: the date on the first line, the place on the second. The
 * list is shared with the caller, so removals there show after notifyDataSetChanged.
 */
public class ActivityRecordAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Record> records;

    public ActivityRecordAdapter(Context context, List<Record> records) {
        this.inflater = LayoutInflater.from(context);
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Record getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflated only when no view is offered for reuse; the holder is cached in the tag so that
        // later calls reach both TextViews without findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
            holder = new ViewHolder();
            holder.timeTextView = (TextView) convertView.findViewById(android.R.id.text1);
            holder.siteTextView = (TextView) convertView.findViewById(android.R.id.text2);
            convertView.setTag(holder);
        } else {
            // A reused view was always created by this adapter, so its tag holds a ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }
        Record record = records.get(position);
        holder.timeTextView.setText(record.getActivity_time());
        holder.siteTextView.setText(record.getActivity_site());
        return convertView;
    }

    static class ViewHolder {
        TextView timeTextView;
        TextView siteTextView;
    }
}
