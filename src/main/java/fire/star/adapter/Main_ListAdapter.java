/*
 * Shows a flat list of entries two per row in a list view. getCount halves the list size, rounding
 * up. getView inflates or reuses a row, slices out that row's one or two entries and sets each
 * half's click handler to open the detail screen with that entry's uid. setSingerData then fills
 * names, images, nicknames and prices, using a stored verify flag. The two methods share the
 * holder field, so getView must set it for the current row before it calls setSingerData.
 */
package fire.star.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fire.star.com.R;
import fire.star.entity.main.HomeFragmentResult;
import fire.star.ui.singer.MainStarDetailActivity;
import fire.star.util.GlideUtils;
import fire.star.util.SharePreferenceUtils;

import java.util.Arrays;
import java.util.List;

public class Main_ListAdapter extends BaseAdapter {
    private boolean biaoji;
    /**
     * Used to inflate rows, load images, read the verify preference and start the detail screen.
     */
    private Context context;
    /**
     * Flat list of entries: row r shows entries 2r and 2r+1. The list passed in is stored, not a
     * copy.
     */
    private List<HomeFragmentResult.ResultsBean.HotArtBean> singerData;
    /**
     * Holder of the row currently being bound. getView assigns it and setSingerData reads it, so
     * setSingerData only fills the right row when called right after getView has set it.
     */
    private ViewHolder holder = null;


    /**
     * Caches the views of one inflated row so a recycled row skips the findViewById lookups. The
     * main1 fields show the row's first entry and the main2 fields its second.
     */
    class ViewHolder {
        private ImageView main1_img;
        private TextView main1_name;
        private TextView main1_Tag1;
        private TextView main1_Tag2;
        private TextView main1_Tag3;
        private TextView main1_Nick;
        private TextView main1_price;
        private LinearLayout main1_singer_price;
        private LinearLayout main2_singer_price;
        private TextView main1_master_place;
        private TextView main1_master_price;
        private LinearLayout master1, singer1, item_first;
        private ImageView iv1_price, iv2_price;

        private ImageView main2_img;
        private TextView main2_name;
        private TextView main2_Tag1;
        private TextView main2_Tag2;
        private TextView main2_Tag3;
        private TextView main2_Nick;
        private TextView main2_price;
        private TextView main2_master_place;
        private TextView main2_master_price;
        private LinearLayout master2, singer2, item_second;


    }


    /**
     * Keeps the given list itself, so getCount and getView see later changes to it.
     */
    public Main_ListAdapter(Context context, List<HomeFragmentResult.ResultsBean.HotArtBean> singerData) {
        this.context = context;
        this.singerData = singerData;
    }

    @Override
    public int getCount() {
        // Each row takes two entries; an odd-sized list ends with a row of one. With 5 entries
        // there are 3 rows. An empty list gives no rows.
        return (singerData.size() + 1) / 2;
    }

    @Override
    public Object getItem(int position) {
        return singerData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the row id.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A null view means there is nothing to recycle, so a new row is inflated and its views
        // are looked up once.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_main__list, viewGroup, false);
            holder.main1_img = (ImageView) view.findViewById(R.id.main1_img);
            holder.main1_name = (TextView) view.findViewById(R.id.main1_name);
            holder.main1_Tag1 = (TextView) view.findViewById(R.id.main1_Tag1);
            holder.main1_Tag2 = (TextView) view.findViewById(R.id.main1_Tag2);
            holder.main1_Tag3 = (TextView) view.findViewById(R.id.main1_Tag3);
            holder.main1_Nick = (TextView) view.findViewById(R.id.main1_Nick);
            holder.main1_price = (TextView) view.findViewById(R.id.main1_price);
            holder.main1_singer_price = (LinearLayout) view.findViewById(R.id.main1_singer_price);
            holder.main2_singer_price = (LinearLayout) view.findViewById(R.id.main2_singer_price);
            holder.main1_master_place = (TextView) view.findViewById(R.id.main1_master_place);
            holder.main1_master_price = (TextView) view.findViewById(R.id.main1_master_price);
            holder.master1 = (LinearLayout) view.findViewById(R.id.master1);
            holder.singer1 = (LinearLayout) view.findViewById(R.id.singer1);
            holder.item_first = (LinearLayout) view.findViewById(R.id.item_first);
            holder.iv1_price = (ImageView) view.findViewById(R.id.iv1_price);
            holder.iv2_price = (ImageView) view.findViewById(R.id.iv2_price);


            holder.main2_img = (ImageView) view.findViewById(R.id.main2_img);
            holder.main2_name = (TextView) view.findViewById(R.id.main2_name);
            holder.main2_Tag1 = (TextView) view.findViewById(R.id.main2_Tag1);
            holder.main2_Tag2 = (TextView) view.findViewById(R.id.main2_Tag2);
            holder.main2_Tag3 = (TextView) view.findViewById(R.id.main2_Tag3);
            holder.main2_Nick = (TextView) view.findViewById(R.id.main2_Nick);
            holder.main2_price = (TextView) view.findViewById(R.id.main2_price);
            holder.main2_master_place = (TextView) view.findViewById(R.id.main2_master_place);
            holder.main2_master_price = (TextView) view.findViewById(R.id.main2_master_price);
            holder.master2 = (LinearLayout) view.findViewById(R.id.master2);
            holder.singer2 = (LinearLayout) view.findViewById(R.id.singer2);
            holder.item_second = (LinearLayout) view.findViewById(R.id.item_second);


            // Storing the holder on the view lets a later call that gets this view back reuse the
            // lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // These are set on every call because a recycled row keeps whatever visibility it had
        // before: singer parts shown, master parts hidden.
        holder.singer1.setVisibility(View.VISIBLE);
        holder.singer2.setVisibility(View.VISIBLE);
        holder.master1.setVisibility(View.GONE);
        holder.master2.setVisibility(View.GONE);
        int listSize = singerData.size();
        // Row i starts at entry 2i. With 5 entries, row 1 gives begin 2 and 3 remaining, which is
        // capped to 2, and row 2 gives begin 4 and 1 remaining.
        int begin = i * 2;
        int itemCount = listSize - begin;

        itemCount = itemCount >= 2 ? 2 : itemCount;

        // The slice runs from begin up to begin+itemCount, exclusive, and holds one or two
        // entries. The click listeners below read it when they are clicked.
        final List<HomeFragmentResult.ResultsBean.HotArtBean> itemList = singerData.subList(begin, begin + itemCount);
        // Opens the detail screen with the first entry's uid under the extra "id". Listeners are
        // set again on each call, so a recycled row opens its current entry and not a previous
        // row's.
        holder.item_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, MainStarDetailActivity.class);
                intent.putExtra("id",itemList.get(0).getUid());
                context.startActivity(intent);
            }
        });
        // Does the same for the second entry, which exists only when itemCount is 2.
        holder.item_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, MainStarDetailActivity.class);
                intent.putExtra("id",itemList.get(1).getUid());
                context.startActivity(intent);
            }
        });

        // A last row of one fills both halves from its entry and hides the right one.
        holder.item_second.setVisibility(itemCount == 2 ? View.VISIBLE : View.INVISIBLE);
        setSingerData(itemCount == 2 ? itemList : Arrays.asList(itemList.get(0), itemList.get(0)));


        return view;
    }

    /**
     * Writes into the shared holder, so it fills whichever row getView last bound.
     */
    private void setSingerData(List<HomeFragmentResult.ResultsBean.HotArtBean> list) {
            holder.main1_name.setText(list.get(0).getName());
            holder.main2_name.setText(list.get(1).getName());

            GlideUtils.loadImageView(context, list.get(0).getImg(), holder.main1_img, R.drawable.hugh, R.drawable.hugh);
            GlideUtils.loadImageView(context, list.get(1).getImg(), holder.main2_img, R.drawable.hugh, R.drawable.hugh);

            holder.main1_Nick.setText(list.get(0).getNick());
            holder.main2_Nick.setText(list.get(1).getNick());
            //判断是否有认证，有则显示价格，没有则隐藏价格并显示图标
            String isVerify = SharePreferenceUtils.getString(context, "verify", "");
            // The preference defaults to an empty string, so a missing flag counts as not
            // verified. Only the exact value "1" takes the price branch.
            if (!isVerify.equals("1")) {
                // Not verified: both price icons are shown and both price layouts are removed from
                // the layout.
                holder.iv1_price.setVisibility(View.VISIBLE);
                holder.iv2_price.setVisibility(View.VISIBLE);
                holder.main1_singer_price.setVisibility(View.GONE);
                holder.main2_singer_price.setVisibility(View.GONE);
            } else {
                holder.main1_price.setText(list.get(0).getPrice());
                holder.main2_price.setText(list.get(1).getPrice());
            }



    }

}
