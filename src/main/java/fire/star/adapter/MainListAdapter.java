/*
 * Feeds a pull-to-refresh list on the main screen. Two fixed rows come first: a header view at
 * position 0 and an action view at position 1. Every later position shows one Infos entry from
 * data, offset by two. getItemViewType splits positions into those three kinds, and getView
 * returns the stored header and action views as they are, while list rows are inflated once and
 * then recycled through a ViewHolder kept in the view's tag. addFirst, addLast and updateList
 * change data in place and never call notifyDataSetChanged, so the caller must call it afterwards
 * for the list to redraw.
 */
package fire.star.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.hdodenhof.circleimageview.CircleImageView;

import fire.star.com.R;
import fire.star.entity.singer.Results.Infos;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面适配器
 */
public class MainListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds the list passed to the constructor, not a copy, so changes made here show up in the
     * caller's list and the reverse.
     */
    private List<Infos> data;
    private PullToRefreshListView listView;
    private View HeadView;
    private View ActionView;
    private DisplayImageOptions options;

    /**
     * Must match the number of values getItemViewType can return (0, 1 and 2). ListView keeps one
     * recycling pool per type and hands a convertView back only to a position of the same type.
     */
    private final  int TYPE_COUNT=3;//类型的种数
    private final  int TYPE_HEAD=0;//头部视图类型
    private final  int TYPE_ACTION=1;//活动类型
    private final  int TYPE_LIST=2;//列表类型


    /**在首位添加数据*/
    public void addFirst(Infos infos) {
        // Index 0 of data is list position 2, so the new entry appears just under the action row.
        data.add(0, infos);
    }

    /** 增加尾部数据*/
    public void addLast(List<Infos> infos) {
        // Appends each entry in order; an empty list adds nothing.
        for (int i=0;i<=infos.size()-1;i++){
            data.add(infos.get(i));

        }
    }
    /**
     * Empties the shown entries while the two fixed rows stay, so getCount drops to 2. A null data
     * gets a new list; otherwise the shared list is cleared in place, which also empties the
     * caller's list.
     */
    public void updateList(){

        if(data==null){
            data = new ArrayList<>();
        }else{
            data.clear();
        }
    }

    public MainListAdapter(Context context, List<Infos> results, View Headview, View ActionView, PullToRefreshListView listView) {
        super();
        this.context = context;
        this.data = results;
        this.listView=listView;
        this.HeadView=Headview;
        this.ActionView=ActionView;
        // One options object is built here and reused for every row image, with the same
        // placeholder for loading, empty URI and failure. RGB_565 stores two bytes per pixel
        // instead of the four of ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading( R.drawable.set_head_ico)        //设置图片在下载期间显示的图片
                .showImageForEmptyUri( R.drawable.set_head_ico)        //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail( R.drawable.set_head_ico)            //设置图片加载/解码过程中错误时候显示的图片
                .resetViewBeforeLoading(false)        //设置图片在下载前是否重置，复位
                .cacheInMemory(true)                            //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)                            //设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)        // 设置图片以如何的编码方式显示
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
    }


    @Override
    public int getCount() {
        // Adds the header and action rows to the entry count; for example, 5 entries give 7 rows,
        // positions 0 to 6.
        return data.size()+2;
    }

    @Override
    public Object getItem(int position) {
        // The two fixed rows have no data entry, so they return null; position 2 maps to data
        // index 0.
        if (position < 2) {
            return null;
        }
        return data.get(position - 2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 视图的种类
     * @return
     */
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    /**
     * 视图类型
     * @param position
     * @return
     */
    public int getItemViewType(int position) {
        if(position==0){
            return TYPE_HEAD;
        }else if(position==1){
            return  TYPE_ACTION;
        }else {
            return  TYPE_LIST;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The header and action rows ignore convertView and always return the same two stored view
        // objects.
        View view = null;
        int currentType=getItemViewType(position);
        if(currentType==TYPE_HEAD){
            view=HeadView;
        }else if(currentType==TYPE_ACTION){
            view=ActionView;
        }else {

            // Only list-type rows reach this branch, and ListView only recycles a view into a
            // position of the same type. A non-null convertView here was therefore made by this
            // branch and carries the ViewHolder tag set below.
            if (convertView == null) {
                // Inflating against parent with attachToRoot false gives the row the parent's
                // layout parameters without adding it to parent.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_main_list, parent, false);
                ViewHolder holder = new ViewHolder();
                holder.tvTitle = (TextView) convertView.findViewById(R.id.main_list_item_title);
                holder.mainListItemCircleImage = (CircleImageView)convertView.findViewById(R.id.main_list_item_CircleImage);
                holder.mainListItemTitle=(TextView)convertView.findViewById(R.id.main_list_item_title);
                holder.mainListItemTitle2=(TextView)convertView.findViewById(R.id.main_list_item_title_2);
                holder.mainListItemTag1=(TextView)convertView.findViewById(R.id.main_list_item_tag_1);
                holder.mainListItemTag2=(TextView)convertView.findViewById(R.id.main_list_item_tag_2);
                holder.mainListItemTag3=(TextView)convertView.findViewById(R.id.main_list_item_tag_3);
                holder.mainListItemPrice=(TextView)convertView.findViewById(R.id.main_list_item_price);
                holder.mainListItemHistoryPrice=(TextView)convertView.findViewById(R.id.main_list_item_history_price);
                holder.mainListHistoryLine=(TextView)convertView.findViewById(R.id.main_line);
                holder.mainListHistory=(TextView)convertView.findViewById(R.id.main_list_item_history);
                convertView.setTag(holder);
            }
            ViewHolder holder=((ViewHolder)convertView.getTag());
            // Shifts past the two fixed rows; position 2 reads data index 0, and position 6 reads
            // index 4.
            Infos info=data.get(position-2);
            holder.mainListItemTitle.setText(info.getName());
            holder.mainListItemTitle2.setText(info.getNick());
            // Three tag slots show up to three style names. Each handled size sets all three
            // visibilities, because a recycled row may still show tags from its previous entry;
            // for example, a style list of two shows tags 1 and 2 and hides tag 3. Hidden tags use
            // INVISIBLE, so they keep their space in the layout.
            if(info.getStyle()!=null){
                if (info.getStyle().size()==0){
                    holder.mainListItemTag1.setVisibility(View.INVISIBLE);
                    holder.mainListItemTag2.setVisibility(View.INVISIBLE);
                    holder.mainListItemTag3.setVisibility(View.INVISIBLE);
                }
                if (info.getStyle().size()==1){
                    holder.mainListItemTag1.setVisibility(View.VISIBLE);
                    holder.mainListItemTag1.setText(info.getStyle().get(0).getName());
                    holder.mainListItemTag2.setVisibility(View.INVISIBLE);
                    holder.mainListItemTag3.setVisibility(View.INVISIBLE);
                }
                if (info.getStyle().size()==2){
                    holder.mainListItemTag1.setVisibility(View.VISIBLE);
                    holder.mainListItemTag2.setVisibility(View.VISIBLE);
                    holder.mainListItemTag1.setText(info.getStyle().get(0).getName());
                    holder.mainListItemTag2.setText(info.getStyle().get(1).getName());

                    holder.mainListItemTag3.setVisibility(View.INVISIBLE);
                }
                if (info.getStyle().size()==3){
                    holder.mainListItemTag1.setVisibility(View.VISIBLE);
                    holder.mainListItemTag2.setVisibility(View.VISIBLE);
                    holder.mainListItemTag3.setVisibility(View.VISIBLE);
                    holder.mainListItemTag1.setText(info.getStyle().get(0).getName());
                    holder.mainListItemTag2.setText(info.getStyle().get(1).getName());
                    holder.mainListItemTag3.setText(info.getStyle().get(2).getName());
                }
            }
            holder.mainListItemPrice.setText(info.getPrice());
            // Only an exact empty string hides the history price, its label and the line view. Any
            // other value, null included, takes the first branch, which sets the text and shows
            // all three.
            if(!"".equals(info.getHistory_price())){
                holder.mainListItemHistoryPrice.setText(info.getHistory_price());
                holder.mainListHistory.setVisibility(View.VISIBLE);
                holder.mainListItemHistoryPrice.setVisibility(View.VISIBLE);
                holder.mainListHistoryLine.setVisibility(View.VISIBLE);
            }else{
                holder.mainListHistory.setVisibility(View.INVISIBLE);
                holder.mainListItemHistoryPrice.setVisibility(View.INVISIBLE);
                holder.mainListHistoryLine.setVisibility(View.INVISIBLE);
            }
            // Runs on every bind, including for recycled rows, so the image view is pointed at
            // this entry's image URL rather than the one it showed before.
            ImageLoader.getInstance().displayImage(info.getImg(), holder.mainListItemCircleImage,options);
            view = convertView;
        }
        return view;
    }

    /**
     * Caches the row's child views after the first inflate so each rebind skips the findViewById
     * lookups.
     */
    public class ViewHolder {
        TextView tvTitle; // 列表标题
        CircleImageView mainListItemCircleImage; //图像
        TextView mainListItemTitle;//标题1
        TextView mainListItemTitle2;//标题2
        TextView mainListItemTag1;//标签1
        TextView mainListItemTag2;//标签2
        TextView mainListItemTag3;//标签3
        TextView mainListItemPrice;//价格
        TextView mainListItemHistoryPrice;//历史价格
        TextView mainListHistory;
        TextView mainListHistoryLine;

    }
}
