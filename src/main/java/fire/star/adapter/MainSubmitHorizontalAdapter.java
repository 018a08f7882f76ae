/*
 * Shows the cart's artists as a horizontal RecyclerView followed by one extra add cell. Each
 * artist cell shows a name, a type, a price and an image loaded through Universal Image Loader
 * with the options built in the constructor. The add cell opens SearchActivity with fromType set
 * to submit. A delete tap is handed by position to the OnItemDelete listener registered through
 * setItemDelete. setNum swaps the list and redraws every cell.
 */
package fire.star.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import fire.star.com.R;
import fire.star.entity.ArtCartInfo;
import fire.star.entity.singerDetailResult;
import fire.star.ui.main.search.SearchActivity;
import fire.star.view.XCRoundRectImageView;

import java.util.List;

public class MainSubmitHorizontalAdapter extends RecyclerView.Adapter<MainSubmitHorizontalAdapter.MyViewHolder> {

    private Context context;
    /**
     * Static, so it is shared by every instance of this adapter and the last setItemDelete call on
     * any instance wins; it must be set before a delete tap because onClick calls it without a
     * check.
     */
    private static OnItemDelete listener;
    private List<singerDetailResult.ResultsBean.IntroduceBean.MovieBean> movie;//艺人视频
    private List<ArtCartInfo.ResultsBean> ArtCartResult;

    private DisplayImageOptions options;

    public MainSubmitHorizontalAdapter(Context context, List<ArtCartInfo.ResultsBean> artCartResult) {
        this.context = context;
        this.ArtCartResult = artCartResult;
        // Images show the hugh drawable while loading, for an empty URI and on failure; they are
        // cached in memory and on disk and decoded as RGB_565 with integer subsampling to save
        // memory.
        this.options = new DisplayImageOptions.Builder()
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
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main_submit_singer_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // getItemCount adds one, so the index equal to the list size is the add cell. With 3
        // artists, positions 0 to 2 are artists and 3 is the add cell.
        if (position == ArtCartResult.size()) {

            holder.iv_add.setVisibility(View.VISIBLE);
            holder.ll_parent.setVisibility(View.GONE);
        } else {
            holder.iv_add.setVisibility(View.GONE);
            holder.ll_parent.setVisibility(View.VISIBLE);
            holder.tv_name.setText(ArtCartResult.get(position).getName());
            holder.tv_type.setText(ArtCartResult.get(position).getArt_type());
            holder.tv_price.setText(ArtCartResult.get(position).getArt_price());
            ImageLoader.getInstance().displayImage(ArtCartResult.get(position).getImg(), holder.iv_singer, options);
        }

        //使用 艺人 只有一元素的时候，删除按钮隐藏
        if (ArtCartResult.size() == 1) {
            holder.rl_delete.setVisibility(View.GONE);
        } else {
            holder.rl_delete.setVisibility(View.VISIBLE);
        }
        // The listener receives the position captured at bind time; this adapter removes nothing
        // itself, and its list only changes through setNum.
        holder.rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemChage(position);
            }
        });
        holder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchActivity.class);
                intent.putExtra("fromType","submit");
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The extra one is the trailing add cell, so an empty list still shows the add cell alone.
        return ArtCartResult.size() + 1;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_add;
        private RelativeLayout ll_parent;
        private RelativeLayout rl_delete;
        private TextView tv_name;
        private XCRoundRectImageView iv_singer;
        private TextView tv_type;
        private TextView tv_price;


        public MyViewHolder(View view) {
            super(view);

            iv_add = (ImageView) view.findViewById(R.id.iv_add);
            ll_parent = (RelativeLayout) view.findViewById(R.id.ll_parent);
            rl_delete = (RelativeLayout) view.findViewById(R.id.rl_delete);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            iv_singer = (XCRoundRectImageView) view.findViewById(R.id.iv_singer);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
        }
    }

    /**
     * Replaces the list and redraws every cell, which also re-applies the single-artist rule for
     * the delete area.
     */
    public void setNum(List<ArtCartInfo.ResultsBean> currentNum) {
        ArtCartResult = currentNum;
        notifyDataSetChanged();
    }

    public void setItemDelete(OnItemDelete listener) {
        this.listener = listener;
    }

    /**
     * Callback for delete taps; itemChage gets the adapter position of the tapped artist cell.
     */
    public interface OnItemDelete {
        public void itemChage(int position);
    }
}
