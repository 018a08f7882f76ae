/*
 * Feeds movie entries into a BaseAdapter list, filling image, name, date, category and role for
 * each row. Tapping a row opens WebWiewActivity with the entry's baike link and name. getView
 * inflates a row only when no recycled view is passed in, and caches the row's child views in a
 * ViewHolder stored as the view's tag. It then rebinds every field on each call.
 */
package fire.star.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fire.star.com.R;
import fire.star.entity.singerDetailResult;
import fire.star.ui.WebWiewActivity;
import fire.star.util.GlideUtils;

import java.util.List;

/**
 * 影视关系列表
 */

public class ActorVideoListAdapter extends BaseAdapter {
    private Context context;
    private List<singerDetailResult.ResultsBean.IntroduceBean.MovieBean> movie;

    public ActorVideoListAdapter( List<singerDetailResult.ResultsBean.IntroduceBean.MovieBean> movie,Context context) {
        this.movie = movie;
        this.context = context;
    }
    @Override
    public int getCount() {
        return movie.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the raw MovieBean, so callers must cast it back.
        return movie.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // Inflated with a null parent, so layout params declared on the layout's root are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_actor_video, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_img = (ImageView) view.findViewById(R.id.iv_img);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.tv_cate = (TextView) view.findViewById(R.id.tv_cate);
            viewHolder.tv_role = (TextView) view.findViewById(R.id.tv_role);
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.ll_parent = (LinearLayout) view.findViewById(R.id.ll_parent);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();
            // Every field is rewritten here, so a recycled row shows none of its previous item's
            // data.
            GlideUtils.loadImage(context, movie.get(i).getMovie_img(), viewHolder.iv_img);
            viewHolder.tv_name.setText(movie.get(i).getMovie_name());
            viewHolder.tv_time.setText(movie.get(i).getMovie_date());
            viewHolder.tv_cate.setText(movie.get(i).getMovie_cate());
            viewHolder.tv_role.setText(movie.get(i).getMovie_role());
        // The listener is replaced on each call and reads the list at click time using the final
        // index i.
        viewHolder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, WebWiewActivity.class);
                intent.putExtra("url",movie.get(i).getMovie_baike());
                intent.putExtra("titleName",movie.get(i).getMovie_name());
                context.startActivity(intent);

            }
        });
        return view;
    }



    class ViewHolder {
        ImageView iv_img;
        TextView tv_name;
        TextView tv_cate;
        TextView tv_role;
        TextView tv_time;
        LinearLayout ll_parent;
    }
}
