/*
 * Shows a list of strings, one row per entry, each with an image that deletes that entry when
 * tapped. The adapter keeps the caller's list reference, so a removal also changes the list the
 * caller holds.
 */
package fire.star.ui.singer.singermanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fire.star.com.R;

import java.util.List;

public class OutGoingAdapter extends BaseAdapter {
    private Context context;
    private List<String> indexData;

    public OutGoingAdapter(List<String> indexData, Context context) {
        this.indexData = indexData;
        this.context = context;
    }

    /**
     * Swaps in a new list reference and redraws; the old list is no longer changed by later
     * deletions.
     */
    public void setData(List<String> indexData) {
        this.indexData = indexData;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return indexData.size();
    }

    @Override
    public Object getItem(int position) {
        return indexData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated and its holder stored in the tag only once; recycled rows reuse that
        // holder.
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_outgoing_list, null);
            ViewHolder holder=new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.img);
            holder.title = (TextView) convertView.findViewById(R.id.txt);
            holder.tv_line = (TextView) convertView.findViewById(R.id.tv_line);
            convertView.setTag(holder);
        }
        final ViewHolder holder= (ViewHolder) convertView.getTag();
        // The listener is set again on every bind, so it captures the row's current position.
        // After a removal the later entries shift down one, and notifyDataSetChanged rebinds the
        // rows so they get the new positions.
        holder.image.setOnClickListener(new View.OnClickListener() {

            /**
             * remove this entry from the list
             */
            @Override
            public void onClick(View v) {
                indexData.remove(position);
                notifyDataSetChanged();
            }

        });
        holder.title.setText(indexData.get(position));
        return convertView;
    }

    public class ViewHolder{
        ImageView image;
        TextView title;
        TextView tv_line;
    }
}
