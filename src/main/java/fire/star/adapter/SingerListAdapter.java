/*
 * Feeds a list widget one row per HotArtBean, showing a photo, name, nickname, introduction, a
 * star mark, up to three style tags, a fire count and either a price or a price image. getView
 * reuses a recycled row through the ViewHolder stored as its tag, then rewrites that row's text,
 * images and visibility for the current item. The "verify" preference is read once in the
 * constructor, so every row of one adapter follows the same price mode. Photos load through the
 * shared ImageLoader with one option set built up front.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import fire.star.com.R;
import fire.star.entity.HotArtBean;
import fire.star.util.SharePreferenceUtils;

import java.util.List;

public class SingerListAdapter extends BaseAdapter {
    /**
     * Item of the most recent getView call; it is only read inside getView, right after being set.
     */
    private HotArtBean info;
    private List<HotArtBean> list;
    private Context context;
    /**
     * "1" selects the numeric price layout; any other value shows image_price in place of a price.
     */
    private String verify;
    private final DisplayImageOptions options;

    public SingerListAdapter(List<HotArtBean> list, Context context) {
        this.list = list;
        this.context = context;
        verify = SharePreferenceUtils.getString(context, "verify", "");
        // The hugh drawable stands in while loading, for an empty URI and on failure. RGB_565
        // keeps 2 bytes per pixel instead of 4, and IN_SAMPLE_INT decodes at a whole-number
        // downsampling factor.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.hugh)
                .showImageForEmptyUri(R.drawable.hugh)
                .showImageOnFail(R.drawable.hugh)
                .resetViewBeforeLoading(false)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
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
        // The id is the position, so ids do not follow an item when the list contents shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row the parent's layout params
            // without adding it to the parent yet.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_singer_list, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        // A recycled row already carries its holder, so the findViewById lookups run only once per
        // inflated row.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        info = list.get(position);

        // 第一条数据顶部不显示线
        if (position == 0) {
            holder.tv_line.setVisibility(View.GONE);
        } else {
            holder.tv_line.setVisibility(View.VISIBLE);
        }

        // 火花数格式化
        if (Integer.parseInt(info.getFire_num()) >= 10000) {
            int wan = Integer.parseInt(info.getFire_num()) / 10000;
            int qian = Integer.parseInt(info.getFire_num()) / 1000 % 10;
            if (qian == 0) {
                holder.tv_fire1.setText(wan + "万");
            } else
                holder.tv_fire1.setText(wan + "." + qian + "万");
        } else
            holder.tv_fire1.setText(info.getFire_num());

        ImageLoader.getInstance().displayImage(info.getImg(), holder.singerItemImg, options);
        holder.singerItemName.setText(info.getName());
        holder.singerItemNick.setText(info.getNick());
        holder.singerItemContent.setText(info.getIntroduction());
        // Only the exact string "1" gets the star sign; anything else gets the no-star sign.
        if (info.getStar_art_mark().equals("1")) {
            holder.star_art_mark.setImageDrawable(context.getResources().getDrawable(R.drawable.img_star_sign));
        } else {
            holder.star_art_mark.setImageDrawable(context.getResources().getDrawable(R.drawable.img_nostar_sign));
        }

        // At most the first three style names are shown. Unused tag slots are INVISIBLE rather
        // than GONE, so they keep their space. For example, two styles show tag1 and tag2 and hide
        // tag3. A null style list is treated like an empty one.
        if (info.getStyle() != null) {
            if (info.getStyle().size() == 0) {
                holder.singerItemTag1.setVisibility(View.INVISIBLE);
                holder.singerItemTag2.setVisibility(View.INVISIBLE);
                holder.singerItemTag3.setVisibility(View.INVISIBLE);
            }
            if (info.getStyle().size() == 1) {
                holder.singerItemTag1.setVisibility(View.VISIBLE);
                holder.singerItemTag1.setText(info.getStyle().get(0).getStyle_Name());
                holder.singerItemTag2.setVisibility(View.INVISIBLE);
                holder.singerItemTag3.setVisibility(View.INVISIBLE);
            }
            if (info.getStyle().size() == 2) {
                holder.singerItemTag1.setVisibility(View.VISIBLE);
                holder.singerItemTag2.setVisibility(View.VISIBLE);
                holder.singerItemTag1.setText(info.getStyle().get(0).getStyle_Name());
                holder.singerItemTag2.setText(info.getStyle().get(1).getStyle_Name());
                holder.singerItemTag3.setVisibility(View.INVISIBLE);
            }
            if (info.getStyle().size() >= 3) {
                holder.singerItemTag1.setVisibility(View.VISIBLE);
                holder.singerItemTag2.setVisibility(View.VISIBLE);
                holder.singerItemTag3.setVisibility(View.VISIBLE);
                holder.singerItemTag1.setText(info.getStyle().get(0).getStyle_Name());
                holder.singerItemTag2.setText(info.getStyle().get(1).getStyle_Name());
                holder.singerItemTag3.setText(info.getStyle().get(2).getStyle_Name());
            }
        } else {
            holder.singerItemTag1.setVisibility(View.INVISIBLE);
            holder.singerItemTag2.setVisibility(View.INVISIBLE);
            holder.singerItemTag3.setVisibility(View.INVISIBLE);
        }
        if (verify.equals("1")) {
            holder.image_price.setVisibility(View.GONE);
            holder.price.setVisibility(View.VISIBLE);

            // An empty price or exactly "0.00" shows tv_noPrice instead of the price row; a value
            // such as "0" still counts as a price and is displayed.
            if (!info.getPrice().equals("") && !info.getPrice().equals("0.00")) {
                holder.tv_noPrice.setVisibility(View.GONE);
                holder.price.setVisibility(View.VISIBLE);
                holder.singerItemPrice.setText(info.getPrice());
            } else {
                holder.price.setVisibility(View.GONE);
                holder.tv_noPrice.setVisibility(View.VISIBLE);
            }
        } else {
            holder.image_price.setVisibility(View.VISIBLE);
            holder.price.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the row's child views so a recycled row can be filled without searching its view tree
     * again.
     */
    class ViewHolder {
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
        ImageView image_price;
        @BindView(R.id.tv_line)
        TextView tv_line;

        @BindView(R.id.tv_noPrice)
        TextView tv_noPrice;

        /**
         * 火花数
         */
        @BindView(R.id.tv_fire1)
        TextView tv_fire1;

        ViewHolder(View view) {
            // Fills each @BindView field from the row view through
            // SingerListAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

}
