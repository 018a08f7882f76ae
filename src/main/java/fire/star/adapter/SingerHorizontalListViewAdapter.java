/*
 * Feeds a RecyclerView of a singer's videos, with each item showing a thumbnail and a title.
 * onCreateViewHolder inflates item_singer_movie_list and caches its views in a MyViewHolder.
 * onBindViewHolder fills them from the VideoBean at that position and sets a click handler that
 * opens WebWiewActivity for the video.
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

public class SingerHorizontalListViewAdapter extends RecyclerView.Adapter<SingerHorizontalListViewAdapter.MyViewHolder> {

    private Context context;
    private List<singerDetailResult.ResultsBean.IntroduceBean.VideoBean> datas;

    public SingerHorizontalListViewAdapter(Context context, List<singerDetailResult.ResultsBean.IntroduceBean.VideoBean> datas) {
        this.context = context;
        this.datas = datas;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, since RecyclerView attaches item views
        // itself.
        MyViewHolder holder =
                new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_singer_movie_list, parent,
                        false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Loads the thumbnail through GlideUtils from the item's image URL.
        GlideUtils.loadImage(context,datas.get(position).getImg(),holder.main_img);
        holder.tv_name.setText(datas.get(position).getTitle());
        // Each bind replaces the previous listener, so a recycled item opens the video it
        // currently shows, passing its URL and title under the "url" and "titleName" extras.
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent=new Intent(context, WebWiewActivity.class);
                intent.putExtra("url",datas.get(position).getUrl());
                intent.putExtra("titleName",datas.get(position).getTitle());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up the three child views once per created holder, so binding only sets data.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView main_img;
        private TextView tv_name;
        private LinearLayout ll_parent;

        public MyViewHolder(View itemView) {
            super(itemView);

            main_img = (ImageView) itemView.findViewById(R.id.main_img);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);

        }
    }
}
