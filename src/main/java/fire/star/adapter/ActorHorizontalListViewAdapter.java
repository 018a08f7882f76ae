/*
 * Binds a list of movie entries into RecyclerView rows that show image, name, date, category and
 * role. Tapping a row opens WebWiewActivity, passing the entry's baike link as "url" and its name
 * as "titleName". onCreateViewHolder inflates a row and caches its child views in MyViewHolder.
 * onBindViewHolder fills those views from the list. getItemCount reports the size of that same
 * list.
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
 * 名人的代表作
 */

public class ActorHorizontalListViewAdapter extends RecyclerView.Adapter<ActorHorizontalListViewAdapter.MyViewHolder> {
    private Context context;
    /**
     * Kept by reference, as passed in, so the caller's list and this adapter share the same items.
     */
    private List<singerDetailResult.ResultsBean.IntroduceBean.MovieBean> movie;

    public ActorHorizontalListViewAdapter(Context context, List<singerDetailResult.ResultsBean.IntroduceBean.MovieBean> movie) {
        this.context = context;
        this.movie = movie;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the RecyclerView's layout
        // params, while RecyclerView attaches the row itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_actor_movie_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        GlideUtils.loadImage(context, movie.get(position).getMovie_img(), holder.main1_img);
        holder.tv_name.setText(movie.get(position).getMovie_name());
        holder.tv_time.setText(movie.get(position).getMovie_date());
        holder.tv_cate.setText(movie.get(position).getMovie_cate());
        holder.tv_role.setText(movie.get(position).getMovie_role());
        // A new listener replaces the old one on every bind. It captures the bound position, which
        // is why position is final, and reads the list only when the click happens.
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebWiewActivity.class);
                intent.putExtra("url", movie.get(position).getMovie_baike());
                intent.putExtra("titleName", movie.get(position).getMovie_name());
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because size() is called with no check.
        return movie.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView main1_img;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_role;
        private TextView tv_cate;
        private LinearLayout ll_parent;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Each child view is looked up once per holder, so later binds reuse these references
            // instead of searching the row again.
            main1_img = (ImageView) itemView.findViewById(R.id.main1_img);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_role = (TextView) itemView.findViewById(R.id.tv_role);
            tv_cate = (TextView) itemView.findViewById(R.id.tv_cate);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
        }
    }
}
