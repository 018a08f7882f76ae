/*
 * Binds host work entries into RecyclerView rows that show image, name and platform. Tapping a row
 * opens WebWiewActivity, passing the entry's baike link as "url" and its name as "titleName".
 * onCreateViewHolder inflates a row and caches its views in MyViewHolder. onBindViewHolder fills
 * those views and sets the click target from the list. getItemCount reports the list's size.
 */
package fire.star.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fire.star.com.R;
import fire.star.entity.singerDetailResult;
import fire.star.ui.WebWiewActivity;
import fire.star.util.GlideUtils;

import java.util.List;

/**
 * 型男的荣誉作品
 */

public class HostHorizontalListViewAdapter extends RecyclerView.Adapter<HostHorizontalListViewAdapter.MyViewHolder> {
    private Context context;
    private List<singerDetailResult.ResultsBean.IntroduceBean.HostBean> host;

    public HostHorizontalListViewAdapter(Context context, List<singerDetailResult.ResultsBean.IntroduceBean.HostBean> host) {
        this.context = context;
        this.host = host;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row gets the RecyclerView's layout params but is not attached here; RecyclerView
        // adds it itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_host_movie_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The listener captures the bound position and is replaced on every rebind, so a reused
        // row always opens its current entry.
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, WebWiewActivity.class);
                intent.putExtra("url",host.get(position).getHost_baike());
                intent.putExtra("titleName",host.get(position).getHost_name());
                context.startActivity(intent);
            }
        });
        // Image loading is handed to GlideUtils, with this row's cached ImageView as the target.
        GlideUtils.loadImage(context, host.get(position).getHost_img(), holder.main1_img);
        holder.tv_name.setText(host.get(position).getHost_name());
        holder.tv_platform.setText(host.get(position).getHost_platform());

    }

    @Override
    public int getItemCount() {
        // Size of the list given at construction; the list must be non-null.
        return host.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView main1_img;
        private TextView tv_name;
        private TextView tv_platform;
        private LinearLayout ll_parent;

        public MyViewHolder(View itemView) {
            super(itemView);

            // Looked up once per holder and reused across binds.
            main1_img = (ImageView) itemView.findViewById(R.id.main1_img);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_platform = (TextView) itemView.findViewById(R.id.tv_platform);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
        }
    }
}
