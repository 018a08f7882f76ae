/*
 * Shows each artist of a detail result as an avatar loaded through GlideUtils with the name
 * beneath, and makes the whole cell start MainStarDetailActivity with the artist's uid under the
 * "id" extra. Cells are recycled through a tag-held holder, so only the image, the text and the
 * click listener are bound again for each position.
 */
package fire.star.adapter.AttendAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fire.star.com.R;
import fire.star.entity.AttendShareBuyDetailInfo;
import fire.star.ui.singer.MainStarDetailActivity;
import fire.star.util.GlideUtils;

import java.util.List;

/**
 * Grid of the artists booked for a co-funded event (avatar and name); a tap opens the artist's
 * detail page.
 */
public class AttendDetailGridViewAdapter extends BaseAdapter {

    private List<AttendShareBuyDetailInfo.ResultsBean.ArtInfosBean> datas;
    private Context context;

    public AttendDetailGridViewAdapter(List<AttendShareBuyDetailInfo.ResultsBean.ArtInfosBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null artist list gives an empty grid; the other methods index the list only for
        // positions below this count.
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
            // Passing parent with false takes the grid's layout params without attaching the cell,
            // since the grid attaches it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.old_screen_attend_art_item, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.old_attend_art_img);
            holder.name = (TextView) convertView.findViewById(R.id.old_attend_art_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listener below captures the artist of this position; the listener is
        // replaced on every bind, so a recycled cell always opens the artist it currently shows.
        final AttendShareBuyDetailInfo.ResultsBean.ArtInfosBean art = datas.get(position);
        GlideUtils.loadImage(context, art.getImg(), holder.img);
        holder.name.setText(art.getName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainStarDetailActivity.class);
                // The uid goes in under the "id" key with whatever type getUid returns, and the
                // detail activity has to read that key with the same type.
                intent.putExtra("id", art.getUid());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView name;
    }
}
