/*
 * Shows a user's collected singers as list rows built from SingerCollectionResult entries:
 * picture, name, nickname, introduction, a mark image, up to three style tags and a price area.
 * ViewHolder gets its views through ButterKnife, whose @BindView fields are filled by the matching
 * _ViewBinding class. changeData swaps in a new list and notifies the view. getView reads the
 * current list and the "verify" shared preference to choose between the price and the image shown
 * in its place. Each visibility a row changes is set on every call, because rows are recycled.
 */
package fire.star.adapter.collectionAdapter;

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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import fire.star.com.R;
import fire.star.entity.mycollection.SingerCollectionResult;
import fire.star.util.SharePreferenceUtils;

import java.util.List;

public class MyCollectionListAdapter extends BaseAdapter {

    private Context context;
    private final DisplayImageOptions options;
    private List<SingerCollectionResult.ResultsBean> list;
    /**
     * Entry of the row getView is currently filling; it is overwritten on each call and means
     * nothing outside that call.
     */
    private SingerCollectionResult.ResultsBean info;

    public MyCollectionListAdapter(Context context , List<SingerCollectionResult.ResultsBean> results) {
        this.list = results;
        this.context = context;
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.hugh)
                .showImageForEmptyUri(R.drawable.hugh).showImageOnFail(R.drawable.hugh)
                .resetViewBeforeLoading(false).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
    }

    /**
     * Replaces the list reference without copying entries, then notifyDataSetChanged makes the
     * list view ask for the count and the rows again.
     */
    public void changeData(List<SingerCollectionResult.ResultsBean> results) {
        this.list = results;
        notifyDataSetChanged();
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflating against viewGroup with attachToRoot false keeps the layout's own layout
            // params without adding the row to the parent.
            view = LayoutInflater.from(context).inflate(R.layout.item_singer_list,viewGroup,false);
            // The ViewHolder constructor binds all its fields from the new row, so the tag carries
            // ready views for later reuse.
            view.setTag(new ViewHolder(view));
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        info = list.get(i);
        // The fire views are hidden on every row, including recycled ones that may have shown
        // them.
        holder.ll_fire.setVisibility(View.GONE);
        holder.iv_fire.setVisibility(View.GONE);
        ImageLoader.getInstance().displayImage(info.getImg(), holder.singerItemImg, options);
        holder.singerItemName.setText(info.getName());
        holder.singerItemNick.setText(info.getNick());
        holder.singerItemContent.setText(info.getIntroduction());
        // Only the exact string "1" shows the mark; INVISIBLE keeps its space in the layout.
        if (info.getStar_art_mark().equals("1")) {
            holder.star_art_mark.setVisibility(View.VISIBLE);
        } else {
            holder.star_art_mark.setVisibility(View.INVISIBLE);
        }
        // Each style fills one tag, up to three; for example two styles show tags 1 and 2 and
        // blank tag 3. More than three entries show the first three, and a null list blanks all
        // tags. INVISIBLE keeps the tag positions fixed.
        if (info.getStyle() != null) {
            if (info.getStyle().size() == 0) {
                holder.singerItemTag1.setVisibility(View.INVISIBLE);
                holder.singerItemTag2.setVisibility(View.INVISIBLE);
                holder.singerItemTag3.setVisibility(View.INVISIBLE);
            }

            if (info.getStyle().size() == 1) {
                holder.singerItemTag1.setVisibility(View.VISIBLE);
                holder.singerItemTag1.setText(info.getStyle().get(0).getName());
                holder.singerItemTag2.setVisibility(View.INVISIBLE);
                holder.singerItemTag3.setVisibility(View.INVISIBLE);
            }
            if (info.getStyle().size() == 2) {
                holder.singerItemTag1.setVisibility(View.VISIBLE);
                holder.singerItemTag2.setVisibility(View.VISIBLE);
                holder.singerItemTag1.setText(info.getStyle().get(0).getName());
                holder.singerItemTag2.setText(info.getStyle().get(1).getName());
                holder.singerItemTag3.setVisibility(View.INVISIBLE);
            }
            if (info.getStyle().size() >= 3) {
                holder.singerItemTag1.setVisibility(View.VISIBLE);
                holder.singerItemTag2.setVisibility(View.VISIBLE);
                holder.singerItemTag3.setVisibility(View.VISIBLE);
                holder.singerItemTag1.setText(info.getStyle().get(0).getName());
                holder.singerItemTag2.setText(info.getStyle().get(1).getName());
                holder.singerItemTag3.setText(info.getStyle().get(2).getName());
            }
        } else {
            holder.singerItemTag1.setVisibility(View.INVISIBLE);
            holder.singerItemTag2.setVisibility(View.INVISIBLE);
            holder.singerItemTag3.setVisibility(View.INVISIBLE);
        }
        //如果未认证，就不显示价格
        if (!SharePreferenceUtils.getString(context,"verify","").equals("1")) {
            // A missing "verify" key yields the "" default passed here, which is not "1", so it
            // takes this branch.
            holder.imagePrice.setVisibility(View.VISIBLE);
            holder.price.setVisibility(View.GONE);
        } else {
            // For verified users the whole price layout is hidden when the entry's price equals
            // "".
            holder.imagePrice.setVisibility(View.GONE);
            if (info.getPrice().equals("")) {
                holder.price.setVisibility(View.GONE);
            } else {
                holder.price.setVisibility(View.VISIBLE);
                // The price text is written only when the price layout is visible.
                holder.singerItemPrice.setText(info.getPrice());
            }
        }
        return view;
    }

    /**
     * 对控件进行缓存
     */
    static class ViewHolder {
        @BindView(R.id.singer_item_img)
        ImageView singerItemImg;
        @BindView(R.id.star_art_mark)
        ImageView star_art_mark;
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
        @BindView(R.id.tv_fire1)
        TextView tv_fire1;
        @BindView(R.id.ll_fire)
        LinearLayout ll_fire;
        @BindView(R.id.iv_fire)
        ImageView iv_fire;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
