/*
 * List adapter that shows a list of strings, one row each with an image and a text. Rows are
 * recycled through a ViewHolder stored in the view's tag. Tapping a row's image removes that entry
 * from the backing list and redraws.
 */
package fire.star.ui.my.MyInfo.DisplayInformationBySinger.adapter;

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
    private List<String> indexData;
    private Context context;

    public OutGoingAdapter(List<String> indexData, Context context) {
        // The caller's list is stored as is, so removals made here also change that list.
        this.indexData = indexData;
        this.context = context;
    }

    /**
     * Replaces the whole backing list and redraws every row.
     */
    public void setData(List<String> data){
        indexData = data;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return indexData.size();
    }

    @Override
    public Object getItem(int i) {
        return indexData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Only a new row is inflated and gets a holder. A recycled view already carries its holder
        // in its tag.
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_outgoing_list, null);
            ViewHolder holder = new ViewHolder();
            holder.image = (ImageView)view.findViewById(R.id.img);
            holder.title = (TextView)view.findViewById(R.id.txt);
            view.setTag(holder);
        }
        ViewHolder holder = (ViewHolder)view.getTag();
        // Tapping the image removes this entry from the list
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // i is fixed when the row is bound. The redraw rebinds every row, so with three
                // entries, removing index 1 makes the former third row bind as index 1.
                indexData.remove(i);
                notifyDataSetChanged();
            }
        });
        holder.title.setText(indexData.get(i));
        return view;
    }

    public class ViewHolder{
        ImageView image;
        TextView  title;
    }
}
