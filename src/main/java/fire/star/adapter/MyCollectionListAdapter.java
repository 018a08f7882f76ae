/*
 * Supplies list rows for collected singers, one row per ResultsBean. getView reuses a recycled row
 * when it is given one, reaching that row's views through a ViewHolder kept in the row's tag. It
 * then fills the image, name, nick, introduction, up to three style tags and a price area. What
 * the price area shows depends on a stored "verify" preference. setItems swaps the whole list and
 * asks the widget to redraw.
 */
package fire.star.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import fire.star.com.R;
import fire.star.entity.mycollection.SingerCollectionResult;
import fire.star.util.PrefsUtil;
import fire.star.view.XCRoundRectImageView;

import java.util.List;

public class MyCollectionListAdapter extends BaseAdapter {

    /**
     * Backing list, read directly by getCount, getItem and getView. It must be non-null before the
     * widget asks for rows.
     */
    private List<SingerCollectionResult.ResultsBean> items;

    private Context context;


    /**
     * Bean of the row that getView last filled. Each call overwrites it, and it is used only
     * within that call.
     */
    private SingerCollectionResult.ResultsBean currentBean;


    //图片的加载
    private final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.hugh)
            .showImageForEmptyUri(R.drawable.hugh)
            .showImageOnFail(R.drawable.hugh)
            .resetViewBeforeLoading(false)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .build();

    /**
     * Replaces the list reference and notifies observers, so the visible rows are rebuilt from the
     * new data.
     */
    public void setItems(List<SingerCollectionResult.ResultsBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * The list is stored as given, and the context is later used to inflate rows and read
     * preferences.
     */
    public MyCollectionListAdapter(Context context, List<SingerCollectionResult.ResultsBean> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id does not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no row can be recycled. A new row is inflated and its holder is
        // created once and stored as the tag. Recycled rows take that tag back instead of
        // searching their views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_singer_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every view below is set on each call, because a recycled row still shows the previous
        // item's values.
        currentBean = items.get(position);
        ImageLoader.getInstance().displayImage(currentBean.getImg(), viewHolder.singerItemImg, displayOptions);
        viewHolder.singerItemName.setText(currentBean.getName());
        viewHolder.singerItemNick.setText(currentBean.getNick());
        viewHolder.singerItemContent.setText(currentBean.getIntroduction());
        // Only style lists of size 0 to 3 are handled. For a null list or any other size, the
        // three tag views are not touched here.
        if (currentBean.getStyle()!=null) {
            //根据标签个数设置显示
            if (currentBean.getStyle().size() == 0) {
                viewHolder.singerItemTag1.setVisibility(View.INVISIBLE);
                viewHolder.singerItemTag2.setVisibility(View.INVISIBLE);
                viewHolder.singerItemTag3.setVisibility(View.INVISIBLE);
            }
            if (currentBean.getStyle().size() == 1) {
                viewHolder.singerItemTag1.setVisibility(View.VISIBLE);
                viewHolder.singerItemTag1.setText(currentBean.getStyle().get(0).getName());
                viewHolder.singerItemTag2.setVisibility(View.INVISIBLE);
                viewHolder.singerItemTag3.setVisibility(View.INVISIBLE);
            }
            if (currentBean.getStyle().size() == 2) {
                viewHolder.singerItemTag1.setVisibility(View.VISIBLE);
                viewHolder.singerItemTag2.setVisibility(View.VISIBLE);
                viewHolder.singerItemTag1.setText(currentBean.getStyle().get(0).getName());
                viewHolder.singerItemTag2.setText(currentBean.getStyle().get(1).getName());
                viewHolder.singerItemTag3.setVisibility(View.INVISIBLE);
            }
            if (currentBean.getStyle().size() == 3) {
                viewHolder.singerItemTag1.setVisibility(View.VISIBLE);
                viewHolder.singerItemTag2.setVisibility(View.VISIBLE);
                viewHolder.singerItemTag3.setVisibility(View.VISIBLE);
                viewHolder.singerItemTag1.setText(currentBean.getStyle().get(0).getName());
                viewHolder.singerItemTag2.setText(currentBean.getStyle().get(1).getName());
                viewHolder.singerItemTag3.setText(currentBean.getStyle().get(2).getName());
            }
        }


        //显示对应的价格图片
        String verify=PrefsUtil.getString(context,"verify","");
        // Any verify value other than "1", including the empty default used when the key is
        // absent, shows the price image and hides the price layout.
        if(!verify.equals("1")){
            viewHolder.imagePrice.setVisibility(View.VISIBLE);
            viewHolder.price.setVisibility(View.GONE);
        }else {
            viewHolder.imagePrice.setVisibility(View.GONE);
            // When verify is "1", an empty price hides the whole price layout. getPrice is
            // compared with equals, so a null price would throw.
            if(currentBean.getPrice().equals("")){
                viewHolder.price.setVisibility(View.GONE);
            }else {
                viewHolder.price.setVisibility(View.VISIBLE);
                viewHolder.singerItemPrice.setText(currentBean.getPrice());
            }
        }


        return convertView;
    }

    /**
     * Caches the row's views so a recycled row can be refilled without walking its view hierarchy.
     */
    static class ViewHolder {
        @BindView(R.id.singer_item_img)
        XCRoundRectImageView singerItemImg;
        @BindView(R.id.singer_item_name)
        TextView singerItemName;
        @BindView(R.id.singer_item_nick)
        TextView singerItemNick;
        @BindView(R.id.singer_item_content)
        TextView singerItemContent;
        @BindView(R.id.singer_item_tag1)
        TextView singerItemTag1;
        @BindView(R.id.singer_item_tag2)
        TextView singerItemTag2;
        @BindView(R.id.singer_item_tag3)
        TextView singerItemTag3;
        @BindView(R.id.singer_item_price)
        TextView singerItemPrice;
        @BindView(R.id.price)
        LinearLayout price;
        @BindView(R.id.image_price)
        ImageView imagePrice;

        /**
         * ButterKnife fills the annotated fields from view through the generated binding class.
         * The returned Unbinder is not kept.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
