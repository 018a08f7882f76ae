/*
 * Fills a list of singer search results, with each row showing an avatar, name, nickname,
 * introduction, up to three style tags, a mark icon and either a price or a price image. getView
 * recycles rows through a ButterKnife-bound ViewHolder kept in the view's tag and rebinds each row
 * from the SingerBean at its position. Whether prices are shown depends on the "verify" value read
 * from shared preferences on each getView call, so a change to that preference appears once rows
 * are rebound.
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
import fire.star.entity.searchResult.SearchResult;
import fire.star.util.SharePreferenceUtils;

import java.util.List;

public class SearchResultSingerAdapter extends BaseAdapter {

    private List<SearchResult.ResultsBean.SingerBean> list;
    private Context context;
    /**
     * Built once in the constructor and applied to every avatar load.
     */
    private final DisplayImageOptions options;
    /**
     * Holds the item of the row being bound; each getView call overwrites it and only reads it
     * within that call.
     */
    private SearchResult.ResultsBean.SingerBean info;
    /**
     * Copy of the "verify" preference, refreshed on every getView call.
     */
    private String verify;

    public SearchResultSingerAdapter(List<SearchResult.ResultsBean.SingerBean> list, Context context) {
        this.list = list;
        this.context = context;
        // Loading, empty-URL and failure cases all show set_head_ico; images are cached in memory
        // and on disk, decoded as RGB_565 and downsampled by a whole-number factor, which trades
        // colour depth and resolution for memory.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.set_head_ico) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.set_head_ico) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.set_head_ico) // 设置图片加载或解码过程中发生错误显示的图片
                .resetViewBeforeLoading(false).cacheInMemory(true)
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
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
        ViewHolder holder;
        if (view == null) {
            // Inflated against the parent without attaching it, so the layout's own layout
            // parameters apply to the row.
            view = LayoutInflater.from(context).inflate(R.layout.item_singer_list, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        info = list.get(i);
        ImageLoader.getInstance().displayImage(info.getImg(), holder.singerItemImg, options);
        holder.singerItemName.setText(info.getName());
        holder.singerItemNick.setText(info.getNick());
        holder.singerItemContent.setText(info.getIntroduction());
        // tv_line is hidden on row 0 and shown on every other row.
        if(i==0){
            holder.tv_line.setVisibility(View.GONE);
        }
        else {
            holder.tv_line.setVisibility(View.VISIBLE);
        }
        // Both fire views are hidden on every bind; nothing in this adapter shows them.
        holder.ll_fire.setVisibility(View.GONE);
        holder.iv_fire.setVisibility(View.GONE);
        // The mark icon appears only when star_art_mark is exactly "1".
        if(info.getStar_art_mark().equals("1")){
            holder.star_art_mark.setVisibility(View.VISIBLE);
        }else {
            holder.star_art_mark.setVisibility(View.GONE);
        }
        // Tags use INVISIBLE rather than GONE, so hidden tags keep their space whatever the style
        // count; each branch sets all three tags because a recycled row may carry the last item's
        // state.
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
            // Styles beyond the third are not shown.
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
        // With the default "" or any value other than "1", the price block is hidden and
        // image_price is shown; only "1" reveals the price.
        verify= SharePreferenceUtils.getString(context,"verify","");
        if (!verify.equals("1")) {
            holder.image_price.setVisibility(View.VISIBLE);
            holder.price.setVisibility(View.GONE);
        }

        else {
            holder.image_price.setVisibility(View.GONE);
            // An empty price string hides the price block even when verify is "1".
            if (info.getPrice().equals("")){
                holder.price.setVisibility(View.GONE);
            }else {
                holder.price.setVisibility(View.VISIBLE);
                holder.singerItemPrice.setText(info.getPrice());
            }

            }
        return view;
    }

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
