/*
 * Binds featured star artists (StarArtBean) into a RecyclerView of item_main_singer_list cards
 * showing image, name, price, popularity and a type badge. The badges use the _star drawable
 * variants. A tap on a card opens MainStarDetailActivity with the artist's uid under the key id.
 * Popularity of 10000 or more is condensed into 万 units. The shared verify preference controls
 * whether the price block gives way to an icon.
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

public class MainStartHorizontalListViewAdapter extends RecyclerView.Adapter<MainStartHorizontalListViewAdapter.MyViewHolder> {

    private Context context;
    private List<HomeFragmentResult.ResultsBean.StarArtBean> itemList;
    /**
     * Holds only the type of the item in the current bind call; it is reassigned on each
     * onBindViewHolder.
     */
    private String type;

    public MainStartHorizontalListViewAdapter(Context context, List<HomeFragmentResult.ResultsBean.StarArtBean> itemList) {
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

        // position is captured when the card is bound, so the tap reads itemList at that index
        // when it happens.
        holder.item_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("-------------", itemList.get(position).getType());

                Intent intent = new Intent(context, MainStarDetailActivity.class);
                intent.putExtra("id", itemList.get(position).getUid());
                context.startActivity(intent);

            }
        });

        // The string is parsed up to three times and must be a valid int. Example: 45678 yields
        // wan 4 and qian 45678 / 1000 % 10 = 5, shown as 4.5万; 40999 yields qian 0 and shows 4万,
        // because extra digits are cut off, not rounded.
        if (Integer.parseInt(itemList.get(position).getFire_num()) >= 10000) {
            int wan = Integer.parseInt(itemList.get(position).getFire_num()) / 10000;
            int qian = Integer.parseInt(itemList.get(position).getFire_num()) / 1000 % 10;
            if (qian == 0) {
                holder.tv_fire1.setText(wan + "万");
            } else {
                holder.tv_fire1.setText(wan + "." + qian + "万");
            }
        } else {
            // Counts under 10000 are displayed exactly as the string received.
            holder.tv_fire1.setText(itemList.get(position).getFire_num());
        }
        holder.main1_name.setText(itemList.get(position).getName());
        holder.main1_price.setText(itemList.get(position).getPrice());
        GlideUtils.loadImageView(context, itemList.get(position).getImg(), holder.main1_img, R.drawable.hugh, R.drawable.hugh);

        // Unless verify is stored as "1", the price icon iv1_price replaces the main1_singer_price
        // block; an absent key counts as not "1" because of the empty default.
        if (!SharePreferenceUtils.getString(context,"verify","").equals("1")) {
            holder.iv1_price.setVisibility(View.VISIBLE);
            holder.main1_singer_price.setVisibility(View.GONE);
            holder.main1_price.setText(itemList.get(position).getPrice());
        }
        //艺人类型
        if (type.equals("7")||type.equals("8")){
            holder.iv_artType1.setVisibility(View.GONE);
            holder.iv_artType.setVisibility(View.VISIBLE);
            holder.iv_artType.setImageDrawable(context.getResources().getDrawable(R.drawable.singer_img_star));

        }else if (type.equals("10")||type.equals("12")){
            holder.iv_artType1.setVisibility(View.GONE);
            holder.iv_artType.setVisibility(View.VISIBLE);
            holder.iv_artType.setImageDrawable(context.getResources().getDrawable(R.drawable.actor_img_star));
        }else if (type.equals("11")||type.equals("13")){
            holder.iv_artType1.setVisibility(View.VISIBLE);
            holder.iv_artType.setVisibility(View.GONE);
            holder.iv_artType1.setImageDrawable(context.getResources().getDrawable(R.drawable.host_img_star));
        }
    }

    @Override
    public int getItemCount() {
        // Exactly one card per item in itemList.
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
