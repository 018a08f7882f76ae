/*
 * Fills a list of projects, with each row showing a cover image, a title and the project's places
 * joined into one line. getView reuses rows through a ViewHolder kept in the view's tag. On every
 * call it rebinds all three fields from the ProjectBean at that position.
 */
package fire.star.adapter;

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

public class SearchResultProjectAdapter extends BaseAdapter {

    private List<ProjectBean> indexData;
    private Context context;
    private DisplayImageOptions options;

    public SearchResultProjectAdapter(List<ProjectBean> indexData, Context context) {
        super();
        this.indexData = indexData;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        int ret = 0;
        if (this.indexData != null) {
            ret = this.indexData.size();
        }
        return ret;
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
        ViewHolder vh = null;
        // Starts empty on every call, so a recycled row does not keep the previous project's
        // places.
        String temp = "";
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.master_item_adapter, null);
            vh.projectItemImg = (ImageView) convertView.findViewById(R.id.item_my_order_list_head_photo);
            vh.projectTitle = (TextView) convertView.findViewById(R.id.item_my_order_activity_name);
            vh.projectAre = (TextView) convertView.findViewById(R.id.item_my_order_list_act_address_tv);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Hands the cover URL, the target view and the test drawable, given twice, to GlideUtils
        // for loading.
        GlideUtils.loadImageView(context,indexData.get(position).getCover(),vh.projectItemImg,R.drawable.test,R.drawable.test);

        vh.projectTitle.setText(indexData.get(position).getTitle());

        // Joins place names with "·", appending the separator after every entry except the last;
        // places A, B and C give "A·B·C", a single place gives just its name, and an empty list
        // leaves the text empty.
        for (int i = 0; i < indexData.get(position).getPlace_time().size(); i++) {

            if(i == indexData.get(position).getPlace_time().size()-1){
                temp = temp + indexData.get(position).getPlace_time().get(i).getPlace();
            }else {
                temp = temp + indexData.get(position).getPlace_time().get(i).getPlace() +"·";
            }


        }


        vh.projectAre.setText(temp);
        return convertView;
    }

    class ViewHolder {
        private ImageView projectItemImg;
        private TextView projectTitle;
        private TextView projectAre;
    }
}
