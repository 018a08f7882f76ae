/*
 * Lists collected projects. Each row shows the project's cover through GlideUtils, its title, and
 * its places joined into one line. The adapter keeps the list it was given and has no method to
 * change it, and getCount treats a null list as empty.
 */
package fire.star.adapter.collectionAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import fire.star.com.R;
import fire.star.entity.project.ProjectBean;
import fire.star.util.GlideUtils;

import java.util.List;

public class MyCollectionProjectListAdapter extends BaseAdapter {

    private Context context;
    private List<ProjectBean> indexData;
    private DisplayImageOptions options;
    /**
     * Entry of the row getView is filling, replaced on each call.
     */
    private ProjectBean infos;

    public MyCollectionProjectListAdapter(Context context, List<ProjectBean> indexData) {
        this.context = context;
        this.indexData = indexData;
    }

    @Override
    public int getCount() {
        return indexData == null ? 0 : indexData.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are looked up by id once per inflated row and kept in the tag; recycled rows reuse
        // them.
        if (convertView == null) {
            ViewHolder viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.master_item_adapter, null);
            viewHolder.projectItemImg = (ImageView) convertView.findViewById(R.id.item_my_order_list_head_photo);
            viewHolder.projectTitle = (TextView) convertView.findViewById(R.id.item_my_order_activity_name);
            viewHolder.projectCity = (TextView) convertView.findViewById(R.id.item_my_order_list_act_address_tv);
            convertView.setTag(viewHolder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        infos = indexData.get(position);
        // R.drawable.test is passed for both drawable arguments of GlideUtils.loadImageView.
        GlideUtils.loadImageView(context, infos.getCover(), holder.projectItemImg, R.drawable.test, R.drawable.test);
        holder.projectTitle.setText(infos.getTitle());
        // Joins the places with "·" between them and none after the last. For example places A, B
        // and C give "A·B·C", a single place gives just its name, and an empty list leaves the
        // text empty.
        String ss = "";
        for (int k = 0; k < infos.getPlace_time().size(); k++) {
            if (k == infos.getPlace_time().size() - 1) {
                ss += infos.getPlace_time().get(k).getPlace();
            } else {
                ss += infos.getPlace_time().get(k).getPlace() + "·";
            }
        }
        holder.projectCity.setText(ss);
        return convertView;
    }

    /**
     * Caches the three row views so getView does not look them up again on reuse.
     */
    class ViewHolder {
        private ImageView projectItemImg;
        private TextView projectTitle;
        private TextView projectCity;
    }
}
