/*
 * Binds a list of ResultsBean records to list rows, each showing teacher, title, content, price,
 * area, a remotely loaded image and a style tag with its own colour. The list is held by reference
 * and can be swapped through changeData, which redraws the list. getView reuses rows through a
 * ViewHolder kept in each row's tag and sets every field on each call, so a reused row picks up
 * the new record's values.
 */
package fire.star.adapter.masterAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import fire.star.com.R;
import fire.star.entity.masterdetail.master_collection_lv;

import java.util.List;

public class MyCollectionMasterListAdapter extends BaseAdapter {

    private Context context;
    private List<master_collection_lv.ResultsBean> indexData;
    private DisplayImageOptions options;
    /**
     * Scratch slot for the record being bound. It is overwritten at the start of each getView run
     * and only means something during that run.
     */
    private master_collection_lv.ResultsBean infos;

    public MyCollectionMasterListAdapter(Context context, List<master_collection_lv.ResultsBean > results){
        this.context = context;
        this.indexData = results;
        // One options object is built per adapter and shared by every row. The same head icon is
        // used while loading, for an empty URI and on failure, so the image slot always shows
        // something. RGB_565 takes two bytes per pixel instead of four.
        this.options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.set_head_ico)          // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.set_head_ico) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.set_head_ico)      // 设置图片加载或解码过程中发生错误显示的图片
                .resetViewBeforeLoading(false)  // 设置图片在下载前是否重置，复位
                .cacheInMemory(true)            // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)              // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT) // 设置图片的缩放方式
                .build();        // 构建完成
    }

    /**
     * Keeps the new list by reference rather than copying it, then makes the list re-query
     * getCount and getView. Passing null is allowed: getCount then reports zero rows.
     */
    public void changeData(List<master_collection_lv.ResultsBean > results){
        this.indexData = results;
        notifyDataSetChanged();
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
        // The id is just the position, so an id does not follow its record after changeData.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view==null){
            ViewHolder holder = new ViewHolder();
            // The row is inflated with no parent, so the root layout parameters in the layout file
            // are dropped and the list uses its own.
            view = LayoutInflater.from(context).inflate(R.layout.master_item_adapter,null);
            holder.masterItemImg = (ImageView) view.findViewById(R.id.master_item_img);
            holder.masterItemTeacher = (TextView) view.findViewById(R.id.master_item_teacher);
            holder.masterItemTitle = (TextView) view.findViewById(R.id.master_item_title);
            holder.masterItemTag = (TextView) view.findViewById(R.id.master_item_tag);
            holder.masterItemContent = (TextView) view.findViewById(R.id.master_item_content);
            holder.masterItemPrice = (TextView) view.findViewById(R.id.master_item_price);
            holder.masterItemArea = (TextView) view.findViewById(R.id.master_item_area);
            view.setTag(holder);
        }
        // Runs for both new and reused rows; the holder is the one stored in the tag when the row
        // was first inflated.
        ViewHolder holder = (ViewHolder) view.getTag();
        infos = indexData.get(i);

        holder.masterItemTeacher.setText(infos.getTeacher());

        holder.masterItemTitle.setText(infos.getTitle());

        holder.masterItemContent.setText(infos.getContent());

        holder.masterItemPrice.setText(infos.getPrice());

        holder.masterItemArea.setText(infos.getArea());

        ImageLoader.getInstance().displayImage(infos.getImg(), holder.masterItemImg,options);

        // a recycled row may have had its tag hidden
        holder.masterItemTag.setVisibility(View.VISIBLE);
        // Only these three style values show a tag, each with its own background drawable, and the
        // label is the style string itself. Any other value hides the tag.
        if (infos.getStyle().equals("器乐")) {
            holder.masterItemTag.setText(indexData.get(i).
                    getStyle());
            holder.masterItemTag.setBackground(context.getResources().getDrawable(R.drawable.master_instrument_background_shape));
        }else if (infos.getStyle().equals("声乐")) {
            holder.masterItemTag.setText(indexData.get(i).
                    getStyle());
            holder.masterItemTag.setBackground(context.getResources().getDrawable(R.drawable.master_vocal_background_shape));
        }else if (infos.getStyle().equals("舞蹈")) {
            holder.masterItemTag.setText(infos.getStyle());
            holder.masterItemTag.setBackground(context.getResources().getDrawable(R.drawable.master_dance_background_shape));
        }else{
            holder.masterItemTag.setVisibility(View.GONE);
        }

        return view;
    }

    class ViewHolder{
        private TextView masterItemTitle;
        private TextView masterItemTeacher;
        private TextView masterItemTag;
        private TextView masterItemContent;
        private TextView masterItemPrice;
        private TextView masterItemArea;
        private ImageView masterItemImg;
    }
}
