/*
 * Shows classroom search results as a list, one row per ClassroomBean, each with a teacher image,
 * text fields, price, area and a style tag. getView inflates the row layout once and keeps its
 * child views in a ViewHolder in the view's tag. On every bind it refills all fields from
 * indexData at the row's position. The style text picks one of three background drawables, and any
 * other style hides the tag.
 */
package fire.star.adapter;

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
import fire.star.entity.searchResult.SearchResult2;
import fire.star.view.XCRoundRectImageView;

import java.util.List;

public class SearchResultMasterAdapter extends BaseAdapter {

    /**
     * Kept by reference from the constructor, so the adapter shows whatever the caller later adds
     * or removes once notifyDataSetChanged is called.
     */
    private List<SearchResult2.ResultsBean.ClassroomBean> indexData;
    private Context context;
    private DisplayImageOptions options;

    public SearchResultMasterAdapter(List<SearchResult2.ResultsBean.ClassroomBean> indexData, Context context) {
        this.indexData=indexData;
        this.context=context;
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.set_head_ico)        //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.set_head_ico)        //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.set_head_ico)            //设置图片加载/解码过程中错误时候显示的图片
                .resetViewBeforeLoading(false)        //设置图片在下载前是否重置，复位
                .cacheInMemory(true)                            //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)                            //设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)        // 设置图片以如何的编码方式显示
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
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
            view= LayoutInflater.from(context).inflate(R.layout.master_item_adapter,null);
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
        // Each of the three known style names keeps its text and gets its own background shape.
        // Matching uses equals, so the style must be exactly one of these strings to show a tag.
        if(indexData.get(i).getStyle().equals("器乐")){
            holder.masterItemTag.setText(indexData.get(i).getStyle());
            holder.masterItemTag.setBackground(context.getResources().getDrawable(R.drawable.master_instrument_background_shape));
        }else if(indexData.get(i).getStyle().equals("声乐")){
            holder.masterItemTag.setText(indexData.get(i).getStyle());
            holder.masterItemTag.setBackground(context.getResources().getDrawable(R.drawable.master_vocal_background_shape));
        }else if(indexData.get(i).getStyle().equals("舞蹈")){
            holder.masterItemTag.setText(indexData.get(i).getStyle());
            holder.masterItemTag.setBackground(context.getResources().getDrawable(R.drawable.master_dance_background_shape));
        }else{
            // GONE, unlike INVISIBLE, also frees the tag's space in the row layout.
            holder.masterItemTag.setVisibility(View.GONE);
        }
        holder.masterItemTeacher.setText(indexData.get(i).getTeacher());
        holder.masterItemTitle.setText(indexData.get(i).getTitle());
        holder.masterItemContent.setText(indexData.get(i).getContent());
        holder.masterItemPrice.setText(indexData.get(i).getPrice());
        holder.masterItemArea.setText(indexData.get(i).getArea());
        // Requested on every bind so a recycled row is re-pointed at this item's image URL, with
        // the placeholder drawable shown while it loads or if it fails.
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
