/*
 * Binds master home entries to list rows: a style tag, teacher, title, content, price, area and a
 * round-cornered picture loaded by ImageLoader. The adapter keeps a reference to the list it is
 * given, and addFirst, addLast and updateList change that list in place. None of them calls
 * notifyDataSetChanged, so the caller must do that for the list view to redraw. getCount treats a
 * null list as empty, and updateList replaces a null list with a new empty one, which makes
 * addFirst and addLast usable after constructing with null.
 */
package fire.star.adapter.collectionAdapter;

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
     * The caller's list itself, assigned without copying, so changes made here and by the caller
     * affect each other.
     */
    private List<MasterHomeRequest.ResultsBean.IndexBean> indexData;
    private Context context;
    private DisplayImageOptions options;

    /**
     * Inserting at index 0 makes the entry the first row and shifts the position of every later
     * row by one.
     */
    public void addFirst(MasterHomeRequest.ResultsBean.IndexBean indexDataSingle) {
        indexData.add(0, indexDataSingle);
    }

    /**
     * The parameter shadows the field, so this.indexData names the adapter's list; each argument
     * entry is appended in order.
     */
    public void addLast(List<MasterHomeRequest.ResultsBean.IndexBean> indexData) {
        for (int i = 0; i <= indexData.size() - 1; i++) {
            this.indexData.add(indexData.get(i));
        }
    }

    public void updateList() {
        if (this.indexData == null) {
            indexData = new ArrayList<>();
        } else {
            indexData.clear();
        }
    }

    public MasterItemAdapter(List<MasterHomeRequest.ResultsBean.IndexBean> indexData, Context context) {
        this.indexData = indexData;
        this.context = context;
        // hugh is shown while loading, for an empty URI and on failure. Images are cached in
        // memory and on disk and decoded as RGB_565 to halve bitmap memory.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.hugh)
                .showImageForEmptyUri(R.drawable.hugh).showImageOnFail(R.drawable.hugh)
                .resetViewBeforeLoading(false).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

    }

    @Override
    public int getCount() {
        return indexData == null ? 0 : indexData.size();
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
        // A new row is inflated and its views are looked up once into a holder kept as the tag;
        // recycled rows skip this and reuse that holder.
        if (view == null) {
            ViewHolder holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.master_item_adapter, null);
            holder.masterItemImg = (XCRoundRectImageView) view.findViewById(R.id.master_item_img);
            holder.masterItemTeacher = (TextView) view.findViewById(R.id.master_item_teacher);
            holder.masterItemArea = (TextView) view.findViewById(R.id.master_item_area);
            holder.masterItemTitle = (TextView) view.findViewById(R.id.master_item_title);
            holder.masterItemContent = (TextView) view.findViewById(R.id.master_item_content);
            holder.masterItemPrice = (TextView) view.findViewById(R.id.master_item_price);
            holder.masterItemTag = (TextView) view.findViewById(R.id.master_item_tag);
            view.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        // A recycled row may have had its tag hidden.
        holder.masterItemTag.setVisibility(View.VISIBLE);
        // Each of the three style values gets its own text and background shape. The match is
        // exact through equals, so any other string hides the tag with GONE, which also frees its
        // space in the row.
        if (indexData.get(i).getStyle().equals("器乐")) {
            holder.masterItemTag.setText(indexData.get(i).getStyle());
            holder.masterItemTag.setBackgroundResource(R.drawable.master_instrument_background_shape);
        } else if (indexData.get(i).getStyle().equals("声乐")) {
            holder.masterItemTag.setText(indexData.get(i).getStyle());
            holder.masterItemTag.setBackgroundResource(R.drawable.master_vocal_background_shape);
        } else if(indexData.get(i).getStyle().equals("舞蹈")){
            holder.masterItemTag.setText(indexData.get(i).getStyle());
            holder.masterItemTag.setBackgroundResource(R.drawable.master_dance_background_shape);
        }else {
            holder.masterItemTag.setVisibility(View.GONE);
        }
        holder.masterItemTeacher.setText(indexData.get(i).getTeacher());
        holder.masterItemTitle.setText(indexData.get(i).getTitle());
        holder.masterItemContent.setText(indexData.get(i).getContent());
        holder.masterItemPrice.setText(indexData.get(i).getPrice());
        holder.masterItemArea.setText(indexData.get(i).getArea());
        // The load runs asynchronously, and the options show hugh until the picture arrives or if
        // it fails.
        ImageLoader.getInstance().displayImage(indexData.get(i).getImg(), holder.masterItemImg, options);
        return view;
    }

    class ViewHolder {
        private XCRoundRectImageView masterItemImg;
        private TextView masterItemTeacher;
        private TextView masterItemArea;
        private TextView masterItemTitle;
        private TextView masterItemContent;
        private TextView masterItemPrice;
        private TextView masterItemTag;
    }
}
