/*
 * Binds recommended artists into a RecyclerView of item_main_singer_list cards, each showing an
 * image, a name, a price, a popularity count and an artist-type badge. Tapping a card opens
 * MainStarDetailActivity with the artist's uid under the key id. The popularity string is
 * shortened to units of 万 (ten thousand) once it reaches 10000. A stored verify preference decides
 * whether the price block is replaced by an icon.
 */
package fire.star.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fire.star.com.R;
import fire.star.entity.main.HomeFragmentResult;
import fire.star.ui.singer.MainStarDetailActivity;
import fire.star.util.GlideUtils;
import fire.star.util.SharePreferenceUtils;

import java.util.List;

public class MainHorizontalListViewAdapter extends RecyclerView.Adapter<MainHorizontalListViewAdapter.MyViewHolder> {

    private Context context;
    private List<HomeFragmentResult.ResultsBean.RecomArtBean> itemList;
    /**
     * Type of the item currently being bound; every onBindViewHolder call overwrites it, and only
     * that same call reads it.
     */
    private String type;

    public MainHorizontalListViewAdapter(Context context, List<HomeFragmentResult.ResultsBean.RecomArtBean> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main_singer_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        type = itemList.get(position).getType();

        // The listener looks itemList up with the position captured at bind time, so a tap opens
        // whatever item sits at that index then.
        holder.item_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("-------------", itemList.get(position).getType());

                Intent intent = new Intent(context, MainStarDetailActivity.class);
                intent.putExtra("id", itemList.get(position).getUid());
                context.startActivity(intent);

            }
        });

        // fire_num must parse as an int, or NumberFormatException is thrown. Example: 123456 gives
        // wan 12 and qian 123456 / 1000 % 10 = 3, shown as 12.3万; 120000 gives qian 0 and shows
        // 12万. The thousands digit is truncated, not rounded.
        if (Integer.parseInt(itemList.get(position).getFire_num()) >= 10000) {
            int wan = Integer.parseInt(itemList.get(position).getFire_num()) / 10000;
            int qian = Integer.parseInt(itemList.get(position).getFire_num()) / 1000 % 10;
            if (qian == 0) {
                holder.tv_fire1.setText(wan + "万");
            } else {
                holder.tv_fire1.setText(wan + "." + qian + "万");
            }
        } else {
            // Below 10000 the raw string is shown as received.
            holder.tv_fire1.setText(itemList.get(position).getFire_num());
        }
        holder.main1_name.setText(itemList.get(position).getName());
        holder.main1_price.setText(itemList.get(position).getPrice());
        GlideUtils.loadImageView(context, itemList.get(position).getImg(), holder.main1_img, R.drawable.hugh, R.drawable.hugh);

        // A verify value that is missing or anything but "1" shows the iv1_price icon and hides
        // main1_singer_price; with "1" neither visibility is set here, so both stay as the layout
        // declares.
        if (!SharePreferenceUtils.getString(context,"verify","").equals("1")) {
            holder.iv1_price.setVisibility(View.VISIBLE);
            holder.main1_singer_price.setVisibility(View.GONE);
            holder.main1_price.setText(itemList.get(position).getPrice());
        }

        //艺人类型
        if (type.equals("7")||type.equals("8")){
            holder.iv_artType1.setVisibility(View.GONE);
            holder.iv_artType.setVisibility(View.VISIBLE);
            holder.iv_artType.setImageDrawable(context.getResources().getDrawable(R.drawable.singer_img));

        }else if (type.equals("10")||type.equals("12")){
            holder.iv_artType1.setVisibility(View.GONE);
            holder.iv_artType.setVisibility(View.VISIBLE);
            holder.iv_artType.setImageDrawable(context.getResources().getDrawable(R.drawable.actor_img));
        }else if (type.equals("11")||type.equals("13")){
            holder.iv_artType1.setVisibility(View.VISIBLE);
            holder.iv_artType.setVisibility(View.GONE);
            holder.iv_artType1.setImageDrawable(context.getResources().getDrawable(R.drawable.host_img));
        }


    }

    @Override
    public int getItemCount() {
        // One card per item, with no header or footer cells.
        return itemList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView main1_img;
        private TextView main1_name;
        private TextView main1_price;
        private LinearLayout main1_singer_price;
        private LinearLayout item_first;
        private ImageView iv1_price;
        private ImageView iv_artType;//艺人图标
        private ImageView iv_artType1;//艺人图标
        private TextView tv_fire1;

        public MyViewHolder(View view) {
            super(view);

            main1_img = (ImageView) view.findViewById(R.id.main1_img);
            main1_name = (TextView) view.findViewById(R.id.main1_name);
            main1_price = (TextView) view.findViewById(R.id.main1_price);
            main1_singer_price = (LinearLayout) view.findViewById(R.id.main1_singer_price);
            item_first = (LinearLayout) view.findViewById(R.id.item_first);
            iv1_price = (ImageView) view.findViewById(R.id.iv1_price);
            iv_artType = (ImageView) view.findViewById(R.id.iv_artType);
            iv_artType1 = (ImageView) view.findViewById(R.id.iv_artType1);
            tv_fire1 = (TextView) view.findViewById(R.id.tv_fire1);
        }
    }
}
