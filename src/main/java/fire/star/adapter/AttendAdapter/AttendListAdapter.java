/*
 * Feeds a ListView with one card per share record. getView inflates or recycles a row and binds
 * the image, title, category, place, start time, artist names, price and join count. It then shows
 * either a day countdown or the tv_yijiezhi label. getDay turns the start-time text into whole
 * days from now. The two click listeners open the detail screen or the attend screen with that
 * row's share_sn. The list passed to the constructor is read directly on every call, so its size
 * and order at draw time and click time decide what is shown and opened.
 */
package fire.star.adapter.AttendAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fire.star.com.R;
import fire.star.entity.HotArtBean;
import fire.star.entity.singerDetailResult;
import fire.star.ui.attend.AttendActivity;
import fire.star.ui.attend.AttendDetailActivity;
import fire.star.util.GlideUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AttendListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing list, held as given. getCount, getItem and the click handlers all index into it.
     */
    private List<singerDetailResult.ResultsBean.SharesBean> shares;
    private HotArtBean info;
    private String verify;

    public AttendListAdapter(List<singerDetailResult.ResultsBean.SharesBean> shares, Context context) {
        this.shares = shares;
        this.context = context;
    }

    @Override
    public int getCount() {
        return shares.size();
    }

    @Override
    public Object getItem(int position) {
        return shares.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so an id follows the position, not the record, if the
        // list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is nothing to recycle. The holder is stored as the
        // view's tag, so a recycled row gets its bound views back without another lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_attend_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GlideUtils.loadImage(context,shares.get(position).getImg(),holder.attend_image);
        holder.attend_name.setText(shares.get(position).getTitle());
        holder.attend_type.setText(shares.get(position).getCategory());
        holder.attend_area.setText(shares.get(position).getPlace());
        holder.attend_time.setText(shares.get(position).getStart_time());
        holder.attend_art.setText(shares.get(position).getArt_names());
        holder.attend_price.setText(shares.get(position).getPrice());

        // Fewer than one day left hides the countdown and shows tv_yijiezhi instead. This covers a
        // past date (-1) and unparsable text (0). Both visibilities are set each time because a
        // recycled row keeps the previous row's state.
        if (getDay(shares.get(position).getStart_time()) < 1) {
            holder.tv_yijiezhi.setVisibility(View.VISIBLE);
            holder.ll_attend_time.setVisibility(View.GONE);
        } else {
            holder.tv_yijiezhi.setVisibility(View.GONE);
            holder.ll_attend_time.setVisibility(View.VISIBLE);
            holder.attend_end_time.setText(getDay(shares.get(position).getStart_time()) + "");
        }

        // Appending an empty string turns the count into text for setText.
        holder.attend_recom_num.setText(shares.get(position).getJoin_num() + "");
        // Listeners are replaced on every bind. Each reads shares.get(position) at click time, not
        // at bind time.
        holder.cv_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AttendDetailActivity.class);
                intent.putExtra("share_sn",shares.get(position).getShare_sn());
                context.startActivity(intent);
            }
        });

        holder.bt_attend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AttendActivity.class);
                intent.putExtra("share_sn",shares.get(position).getShare_sn());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Parses startTime as year, month and day with literal separator characters, which gives
     * midnight at the start of that day. Returns -1 if that moment is not after now, otherwise the
     * whole days until it, truncated. Example: a date two days ahead, read at 15:00 today, is 33
     * hours away, so it gives 1. Tomorrow's date at 15:00 is 9 hours away and gives 0. Any parse
     * failure leaves the result at 0.
     */
    private long getDay(String startTime) {
        long l = 0;
        DateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            Date startDate = df.parse(startTime);
            Date endDate = new Date(System.currentTimeMillis());
            long time1 = startDate.getTime();
            long time2 = endDate.getTime();
            if (time1 <= time2) {
                l = -1;
            } else {
                l = (time1 - time2) / (1000 * 60 * 60 * 24);
            }
        } catch (Exception e) {
        }
        return l;
    }

    static class ViewHolder {
        @BindView(R.id.cv_parent)
        CardView cv_parent;
        @BindView(R.id.bt_attend)
        Button bt_attend;
        @BindView(R.id.project_item_name)
        TextView attend_name;
        @BindView(R.id.project_item_type)
        TextView attend_type;
        @BindView(R.id.project_area)
        TextView attend_area;
        @BindView(R.id.tv_attend_time)
        TextView attend_time;
        @BindView(R.id.tv_attend_art)
        TextView attend_art;
        @BindView(R.id.project_item_price)
        TextView attend_price;
        @BindView(R.id.tv_end_time)
        TextView attend_end_time;
        @BindView(R.id.tv_recom_num)
        TextView attend_recom_num;
        @BindView(R.id.ll_attend_time)
        LinearLayout ll_attend_time;
        @BindView(R.id.tv_yijiezhi)
        TextView tv_yijiezhi;
        @BindView(R.id.project_item_image)
        ImageView attend_image;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
