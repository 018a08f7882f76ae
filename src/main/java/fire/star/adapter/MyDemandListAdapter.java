/*
 * Shows the user's published demands as list rows and supports a multi-select delete mode. A
 * boolean list, matched to the demand list by index, records which rows are checked. setDelete
 * toggles the mode and redraws, and tapping a row's checkbox flips its flag and notifies the
 * listener from setOnDeleteClickListener. The host reads the flags through getDeleteList. When
 * items are appended to the demand list, setDeleteList must be called before the next redraw so
 * each new index has an unchecked flag.
 */
package fire.star.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import fire.star.com.R;
import fire.star.entity.HotArtBean;
import fire.star.entity.MyDemandListInfo;

import java.util.ArrayList;
import java.util.List;

public class MyDemandListAdapter extends BaseAdapter {
    private Context context;
    private List<MyDemandListInfo.ResultsBean> list;
    /**
     * When false, every row hides its checkbox container; changed only through setDelete.
     */
    private boolean isDelete=false;
    private HotArtBean info;
    /**
     * Index i holds the checked state of list item i; it is sized to the list in the constructor
     * and padded by setDeleteList, and getDeleteList returns this same object, so the host sees
     * and can change these flags.
     */
    private List<Boolean>deleteList;
    private DeleteClickListener listener;

    public MyDemandListAdapter(List<MyDemandListInfo.ResultsBean> list, Context context) {
        this.list = list;
        this.context = context;
        Log.e("22222222222222",""+isDelete);
        deleteList = new ArrayList<>();
        for (int i =0;i<list.size();i++){
          deleteList.add(false);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view==null){
            view = LayoutInflater.from(context).inflate(R.layout.item_my_demand_list,viewGroup,false);
            holder = new ViewHolder();
            holder.demand_item_image = view.findViewById(R.id.demand_item_image);
            holder.tv_activity_type = view.findViewById(R.id.tv_activity_type);
            holder.tv_publisher = view.findViewById(R.id.tv_publisher);
            holder.tv_activity_name = view.findViewById(R.id.tv_activity_name);
            holder.tv_activity_time = view.findViewById(R.id.tv_activity_time);
            holder.tv_activity_place = view.findViewById(R.id.tv_activity_place);
            holder.tv_activity_price = view.findViewById(R.id.tv_activity_price);
            holder.tv_recom_num = view.findViewById(R.id.tv_recom_num);
            holder.tv_end_time = view.findViewById(R.id.tv_end_time);
            holder.tv_yijiezhi = view.findViewById(R.id.tv_yijiezhi);
            holder.tv_jiezhi = view.findViewById(R.id.tv_jiezhi);
            holder.ll_state = view.findViewById(R.id.ll_state);
            holder.tv_state = view.findViewById(R.id.tv_state);
            holder.tv_line = view.findViewById(R.id.tv_line);
            holder.ll_delete = view.findViewById(R.id.ll_delete);
            holder.iv_delete = view.findViewById(R.id.iv_delete);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // The state bar is forced visible on each bind because a recycled view keeps whatever
        // visibility its previous item left.
        holder.ll_state.setVisibility(View.VISIBLE);
        // The first row hides its separator line; every other row shows it.
        if(position == 0){
            holder.tv_line.setVisibility(View.GONE);
        }else {
            holder.tv_line.setVisibility(View.VISIBLE);
        }
        // In delete mode the checkbox image follows deleteList.get(position), so the stored flag,
        // not the reused view, decides whether a row looks checked.
        if (isDelete){
            holder.ll_delete.setVisibility(View.VISIBLE);
            for (int i =0;i<list.size();i++){
                if (deleteList.get(position)){
                    holder.iv_delete.setImageDrawable(context.getResources().getDrawable(R.drawable.checkbox_yes));
                }else {
                    holder.iv_delete.setImageDrawable(context.getResources().getDrawable(R.drawable.checkbox_no));
                }
            }
        }else {
            holder.ll_delete.setVisibility(View.GONE);
        }
        holder.tv_state.setText(list.get(position).getStatus());
        ImageLoader.getInstance().displayImage(list.get(position).getImg(),holder.demand_item_image);
        holder.tv_activity_type.setText(list.get(position).getActivity_type());
        holder.tv_publisher.setText(list.get(position).getPublisher());
        holder.tv_activity_name.setText(list.get(position).getActivity_name());
        holder.tv_activity_time.setText(list.get(position).getActivity_time());
        holder.tv_activity_place.setText(list.get(position).getPlace());
        // Each price loses its fractional part by splitting on the dot: min "3.50" and max "8.00"
        // become "3-8万". Both prices must be non-null.
        holder.tv_activity_price.setText(list.get(position).getMin_price().split("\\.")[0]+"-"+list.get(position).getMax_price().split("\\.")[0]+"万");
        // Appending "" turns the count into text, since setText with a bare int would be read as a
        // string resource id.
        holder.tv_recom_num.setText(list.get(position).getRecom_num()+"");
        // Open demands show the "ends at" label with the end time; ended ones show only the
        // "ended" label.
        if (!list.get(position).isIs_end()){
            holder.tv_yijiezhi.setVisibility(View.GONE);
            holder.tv_jiezhi.setVisibility(View.VISIBLE);
            holder.tv_end_time.setVisibility(View.VISIBLE);
            holder.tv_end_time.setText(list.get(position).getEnd_time());
        }else {
            holder.tv_yijiezhi.setVisibility(View.VISIBLE);
            holder.tv_jiezhi.setVisibility(View.GONE);
            holder.tv_end_time.setVisibility(View.GONE);
        }
        final ViewHolder finalHolder = holder;
        // Rebound on each bind so it toggles the flag at this row's current position. It then
        // updates the image directly without a full redraw and tells the host that the selection
        // changed; the listener must be set before a checkbox is tapped.
        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if (deleteList.get(position)){
                   deleteList.set(position,false);
                   finalHolder.iv_delete.setImageDrawable(context.getResources().getDrawable(R.drawable.checkbox_no));
               }else {
                   deleteList.set(position,true);
                   finalHolder.iv_delete.setImageDrawable(context.getResources().getDrawable(R.drawable.checkbox_yes));
               }
                    listener.onClick();
            }
        });
        return view;
    }
    public interface DeleteClickListener{
        void onClick();
    }
    public void setOnDeleteClickListener(DeleteClickListener listener){
        this.listener = listener;
    }
    static class ViewHolder {
        private ImageView demand_item_image;//演出图片
        private TextView tv_activity_type;//演出类型
        private TextView tv_publisher;//发起人
        private TextView tv_activity_name;//演出名称
        private TextView tv_activity_time;//演出时间
        private TextView tv_activity_place;//演出地点
        private TextView tv_activity_price;//演出价格
        private TextView tv_recom_num;//推荐数量
        private TextView tv_end_time;//截止时间
        private TextView tv_yijiezhi;//已截止
        private TextView tv_jiezhi;//截止于
        private LinearLayout ll_state;//状态栏
        private TextView tv_state;//状态
        private TextView tv_line;
        private LinearLayout ll_delete;//多选框容器
        private ImageView iv_delete;//多选框
    }
    /**
     * Switching mode redraws all rows so the checkboxes appear or disappear; the flags themselves
     * are kept, so re-entering delete mode shows earlier selections.
     */
    public void setDelete(boolean delete){
        isDelete = delete;
        notifyDataSetChanged();
    }
    public List<Boolean>getDeleteList(){
        return deleteList;
    }
    //为新增的条目补齐未选中状态
    public void setDeleteList(){
        Log.e("=============",""+list.size());
        if (deleteList!=null){
            // Starts at the current flag count, so only indexes beyond it get false and existing
            // selections stay: 10 flags and 15 items adds five. Nothing is removed when the list
            // shrinks.
            for (int i = deleteList.size();i<list.size();i++){
                deleteList.add(false);
            }
        }
    }
}
