/*
 * Feeds host entries into a BaseAdapter list, filling image, name and platform for each row.
 * Tapping a row opens WebWiewActivity with the entry's baike link and name. A row is inflated only
 * when no recycled view is passed in. Its child views are cached in a ViewHolder kept as the
 * view's tag, and every field is rebound on each call.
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
 * 影视关系列表（型男）
 */

public class HostVideoListAdapter extends BaseAdapter {
    private Context context;
    private List<singerDetailResult.ResultsBean.IntroduceBean.HostBean> hosts;

    public HostVideoListAdapter( List<singerDetailResult.ResultsBean.IntroduceBean.HostBean> hosts,Context context) {
        this.hosts = hosts;
        this.context = context;
    }

    @Override
    public int getCount() {
        return hosts.size();
    }

    @Override
    public Object getItem(int i) {
        return hosts.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids shift when the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // Inflated with a null parent, so the layout root's own layout params are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_host_video, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_img = (ImageView) view.findViewById(R.id.iv_img);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.tv_platform = (TextView) view.findViewById(R.id.tv_platform);
            viewHolder.ll_parent = (LinearLayout) view.findViewById(R.id.ll_parent);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();
        // All three fields are rewritten, so nothing from a recycled row's earlier item remains.
        GlideUtils.loadImage(context, hosts.get(position).getHost_img(), viewHolder.iv_img);
        viewHolder.tv_name.setText(hosts.get(position).getHost_name());
        viewHolder.tv_platform.setText(hosts.get(position).getHost_platform());
        // A fresh listener replaces the old one each call and reads hosts at click time with the
        // final position.
        viewHolder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebWiewActivity.class);
                intent.putExtra("url", hosts.get(position).getHost_baike());
                intent.putExtra("titleName", hosts.get(position).getHost_name());
                context.startActivity(intent);
            }
        });

        return view;
    }

    class ViewHolder {
        ImageView iv_img;
        TextView tv_name;
        TextView tv_platform;
        LinearLayout ll_parent;
    }
}
