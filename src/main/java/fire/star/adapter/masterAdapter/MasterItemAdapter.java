/*
 * Feeds the master home page list, one row per IndexBean, with a teacher image, text fields,
 * price, area and a style tag. Row binding follows SearchResultMasterAdapter, except that tag
 * backgrounds are set by resource id and the image placeholder is R.drawable.hugh. This adapter
 * can also change its list: addFirst, addLast and updateList edit indexData in place, and the
 * caller must call notifyDataSetChanged afterwards.
 */
package fire.star.adapter.masterAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import fire.star.com.R;
import fire.star.entity.masterhomepage.MasterHomeRequest;
import fire.star.view.XCRoundRectImageView;

import java.util.ArrayList;
import java.util.List;

public class MasterItemAdapter extends BaseAdapter {

    /**
     * Kept by reference from the constructor, so the mutators below also change the caller's list.
     */
    private List<MasterHomeRequest.ResultsBean.IndexBean> indexData;
    private Context context;
    private DisplayImageOptions options;

    /**在首位添加数据*/
    public void addFirst(MasterHomeRequest.ResultsBean.IndexBean indexBeans) {
        // Inserts at index 0, shifting every existing item down by one row.
        indexData.add(0, indexBeans);
    }

    /** 增加尾部数据*/
    public void addLast(List<MasterHomeRequest.ResultsBean.IndexBean> indexBeens) {
        // Appends each item in order; an empty list adds nothing.
        for (int i=0;i<=indexBeens.size()-1;i++){
            indexData.add(indexBeens.get(i));

        }
    }
    public void updateList(){

        // A null list is replaced by a new empty one, so later addFirst and addLast calls have a
        // list to add to. Otherwise the shared list is cleared in place.
        if(indexData==null){
            indexData = new ArrayList<>();
        }else{
            indexData.clear();
        }
    }
    public MasterItemAdapter(List<MasterHomeRequest.ResultsBean.IndexBean> indexData, Context context) {
        this.indexData=indexData;
        this.context=context;
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading( R.drawable.hugh)        //设置图片在下载期间显示的图片
                .showImageForEmptyUri( R.drawable.hugh)        //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail( R.drawable.hugh)            //设置图片加载/解码过程中错误时候显示的图片
                .resetViewBeforeLoading(false)        //设置图片在下载前是否重置，复位
                .cacheInMemory(true)                            //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)                            //设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)        // 设置图片以如何的编码方式显示
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows instead of failing.
        return indexData==null?0:indexData.size();
    }

    @Override
    public Object getItem(int i) {
        return indexData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder=null;
        if(view==null){
            holder=new ViewHolder();
            // Inflated with a null root, so the ListView supplies the row's layout parameters when
            // it adds the view.
            view=LayoutInflater.from(context).inflate(R.layout.master_item_adapter,null);
            holder.masterItemImg=(XCRoundRectImageView)view.findViewById(R.id.master_item_img);
            holder.masterItemTeacher=(TextView)view.findViewById(R.id.master_item_teacher);
            holder.masterItemTitle=(TextView)view.findViewById(R.id.master_item_title);
            holder.masterItemTag=(TextView)view.findViewById(R.id.master_item_tag);
            holder.masterItemContent=(TextView)view.findViewById(R.id.master_item_content);
            holder.masterItemPrice=(TextView)view.findViewById(R.id.master_item_price);
            holder.masterItemArea=(TextView)view.findViewById(R.id.master_item_area);
            view.setTag(holder);
        }
        holder=(ViewHolder)view.getTag();

            // 复用的视图可能隐藏过标签
            holder.masterItemTag.setVisibility(View.VISIBLE);
            // Only the three exact style strings keep a visible tag, each with its own background
            // shape set directly by resource id.
            if(indexData.get(i).getStyle().equals("器乐")){
                holder.masterItemTag.setText(indexData.get(i).getStyle());
                holder.masterItemTag.setBackgroundResource(R.drawable.master_instrument_background_shape);
            }else if(indexData.get(i).getStyle().equals("声乐")){
                holder.masterItemTag.setText(indexData.get(i).getStyle());
                holder.masterItemTag.setBackgroundResource(R.drawable.master_vocal_background_shape);
            }else if(indexData.get(i).getStyle().equals("舞蹈")){
                holder.masterItemTag.setText(indexData.get(i).getStyle());
                holder.masterItemTag.setBackgroundResource(R.drawable.master_dance_background_shape);
            }else{
                // GONE, unlike INVISIBLE, also frees the tag's space in the row layout.
                holder.masterItemTag.setVisibility(View.GONE);
            }
            holder.masterItemTeacher.setText(indexData.get(i).getTeacher());
            holder.masterItemTitle.setText(indexData.get(i).getTitle());
            holder.masterItemContent.setText(indexData.get(i).getContent());
            holder.masterItemPrice.setText(indexData.get(i).getPrice());
            holder.masterItemArea.setText(indexData.get(i).getArea());
            // Requested on every bind so a recycled row is re-pointed at this item's image URL,
            // with the placeholder drawable shown while loading, for an empty URI or on failure.
            ImageLoader.getInstance().displayImage(indexData.get(i).getImg(), holder.masterItemImg, options);
            return view;
    }

    /**
     * Caches the row's child views so rebinding a recycled row needs no findViewById calls.
     */
    class ViewHolder{
        private XCRoundRectImageView masterItemImg; //老师头像
        private  TextView masterItemTeacher; //老师名字
        private TextView masterItemTitle; //老师标题
        private TextView masterItemTag;//老师标签
        private TextView masterItemContent;//老师内容
        private TextView masterItemPrice;//老师价格
        private TextView masterItemArea;//老师地区
    }

}
