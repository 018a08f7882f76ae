/*
 * Shows a list of demand entries with type, name, time, place, a price range in 万, a recommend
 * count, and either an end time or an ended marker. Each row's image starts as a placeholder and
 * is replaced by a bitmap from the ImageBean result whose aname equals the entry's activity name.
 * getView reuses recycled rows through a ViewHolder tag and rewrites every field and every
 * visibility on each call. The verify value is read from shared preferences once, at construction.
 */
package fire.star.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fire.star.com.R;
import fire.star.entity.DemandInfo;
import fire.star.entity.HotArtBean;
import fire.star.entity.ImageBean;
import fire.star.util.ImageOperation;
import fire.star.util.SharePreferenceUtils;

import java.util.List;

public class DemandListAdapter extends BaseAdapter {

    private Context context;

    private List<DemandInfo.ResultsBean> list;
    private HotArtBean info;
    private String verify;
    private ImageBean imageBean;

    public DemandListAdapter(List<DemandInfo.ResultsBean> list, Context context, ImageBean imageBean) {
        this.list = list;
        this.context = context;
        // Read only once here, so later changes to the stored value are not seen by this adapter.
        verify = SharePreferenceUtils.getString(context, "verify", "");
        this.imageBean = imageBean;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating against the parent without attaching keeps the list's layout params on the
            // row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_demand_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.demand_item_image = (ImageView) convertView.findViewById(R.id.demand_item_image);
            viewHolder.tv_activity_type = (TextView) convertView.findViewById(R.id.tv_activity_type);
            viewHolder.tv_publisher = (TextView) convertView.findViewById(R.id.tv_publisher);
            viewHolder.tv_activity_name = (TextView) convertView.findViewById(R.id.tv_activity_name);
            viewHolder.tv_activity_time = (TextView) convertView.findViewById(R.id.tv_activity_time);
            viewHolder.tv_activity_place = (TextView) convertView.findViewById(R.id.tv_activity_place);
            viewHolder.tv_activity_price = (TextView) convertView.findViewById(R.id.tv_activity_price);
            viewHolder.tv_recom_num = (TextView) convertView.findViewById(R.id.tv_recom_num);
            viewHolder.tv_end_time = (TextView) convertView.findViewById(R.id.tv_end_time);
            viewHolder.tv_yijiezhi = (TextView) convertView.findViewById(R.id.tv_yijiezhi);
            viewHolder.tv_jiezhi = (TextView) convertView.findViewById(R.id.tv_jiezhi);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Resetting to the placeholder first stops a recycled row from keeping the previous
        // entry's image when no name matches.
        viewHolder.demand_item_image.setImageResource(R.mipmap.zhanwei);
        if (imageBean != null) {
            // Scans every image result for each row, and the loop does not stop early. When
            // several results share the name, the last match wins.
            for (int i = 0; i < imageBean.getResults().size(); i++) {
                if (imageBean.getResults().get(i).getAname().equals(list.get(position).getActivity_name())) {
                    // The matched string is turned into a bitmap on every bind; no result is kept
                    // between calls.
                    viewHolder.demand_item_image.setImageBitmap(ImageOperation.StringToBitmap(imageBean.getResults().get(i).getTp()));
                }
            }
        }
        viewHolder.tv_activity_type.setText(list.get(position).getActivity_type());
        viewHolder.tv_publisher.setText(list.get(position).getActivity_name());
        viewHolder.tv_activity_name.setText(list.get(position).getActivity_name());
        viewHolder.tv_activity_time.setText(list.get(position).getActivity_time());
        viewHolder.tv_activity_place.setText(list.get(position).getPlace());
        // Keeps only the integer part of each price. For example, a min of "1.50" and a max of
        // "3.00" give "1-3万". A price with no dot is used unchanged.
        viewHolder.tv_activity_price.setText(list.get(position).getMin_price().split("\\.")[0] + "-" + list.get(position).getMax_price().split("\\.")[0] + "万");
        // Appending "" makes the value a String, so the text overload of setText is used.
        viewHolder.tv_recom_num.setText(list.get(position).getRecom_num() + "");
        // Both branches set all three views' visibility, so a recycled row never keeps the other
        // state.
        if (!list.get(position).isIs_end()) {
            viewHolder.tv_yijiezhi.setVisibility(View.GONE);
            viewHolder.tv_jiezhi.setVisibility(View.VISIBLE);
            viewHolder.tv_end_time.setVisibility(View.VISIBLE);
            viewHolder.tv_end_time.setText(list.get(position).getEnd_time());
        } else {
            viewHolder.tv_yijiezhi.setVisibility(View.VISIBLE);
            viewHolder.tv_jiezhi.setVisibility(View.GONE);
            viewHolder.tv_end_time.setVisibility(View.GONE);

        }

        return convertView;
    }

    static class ViewHolder {
        private ImageView demand_item_image;
        private TextView tv_activity_type;
        private TextView tv_publisher;
        private TextView tv_activity_name;
        private TextView tv_activity_time;
        private TextView tv_activity_place;
        private TextView tv_activity_price;
        private TextView tv_recom_num;
        private TextView tv_end_time;
        private TextView tv_yijiezhi;
        private TextView tv_jiezhi;

    }

}
