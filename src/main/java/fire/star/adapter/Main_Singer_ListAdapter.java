/*
 * Shows a flat list of entries two per row in a list view. Each half shows a heat count, a star
 * mark image, style tags and a price or no-price label. getView inflates or reuses a row, takes
 * that row's one or two entries, sets click handlers that open the detail screen with the entry's
 * uid, and hands the pair to setSingerData. The holder field is shared between the two methods, so
 * getView must assign it before setSingerData runs. setSingerData formats heat counts of ten
 * thousand or more in units of 万, picks tags by style count and name length, and shows prices only
 * when a stored verify flag is "1".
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
import fire.star.entity.HotArtBean;
import fire.star.ui.singer.MainStarDetailActivity;
import fire.star.util.GlideUtils;
import fire.star.util.SharePreferenceUtils;

import java.util.Arrays;
import java.util.List;

/**
 * function： 首页歌手适配器
 */

public class Main_Singer_ListAdapter extends BaseAdapter {
    private boolean biaoji;
    /**
     * Used to inflate rows, load images, read the verify preference, resolve drawables and start
     * the detail screen.
     */
    private Context context;
    /**
     * Flat list of entries: row r shows entries 2r and 2r+1. The list passed in is stored, not a
     * copy.
     */
    private List<HotArtBean> singerData;
    /**
     * Holder of the row currently being bound. getView assigns it and setSingerData reads it, so
     * setSingerData fills the row getView bound last.
     */
    private ViewHolder holder = null;
    private int type;


    /**
     * Caches one row's views so a recycled row skips findViewById. The main1/…1 fields show the
     * first entry and the main2/…2 fields the second. It also holds the star mark images, heat
     * texts and no-price labels.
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

        private ImageView iv_img1,iv_img2;
        private TextView tv_fire1,tv_fire2;
        private TextView tv_noPrice1,tv_noPrice2;

    }


    /**
     * Keeps the given list itself, so getCount and getView see later changes to it.
     */
    public Main_Singer_ListAdapter(Context context, List<HotArtBean> singerData, int type) {
        this.context = context;
        this.singerData = singerData;
        this.type = type;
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

            // These labels replace the price layouts when a verified user sees an entry whose
            // price is empty or "0.00".
            holder.tv_noPrice1 = (TextView) view.findViewById(R.id.tv_noPrice1);
            holder.tv_noPrice2 = (TextView) view.findViewById(R.id.tv_noPrice2);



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

            // Star mark images, which setSingerData chooses from each entry's getStar_art_mark.
            holder.iv_img1 = (ImageView) view.findViewById(R.id.iv_img1);
            holder.iv_img2 = (ImageView) view.findViewById(R.id.iv_img2);

            // Heat counts, formatted by setSingerData.
            holder.tv_fire1 = (TextView) view.findViewById(R.id.tv_fire1);
            holder.tv_fire2 = (TextView) view.findViewById(R.id.tv_fire2);


            // Storing the holder on the view lets a later call that gets this view back reuse the
            // lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // These are reset on every call because a recycled row keeps its previous visibility:
        // singer parts shown, master parts hidden.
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
        // entries. The click listeners read it when clicked.
        final List<HotArtBean> itemList = singerData.subList(begin, begin + itemCount);
        // Opens the detail screen with the first entry's uid under the extra "id". It is set on
        // each call, so a recycled row opens its current entry.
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
        // With 3 entries, row 1 has itemCount 1, so setSingerData receives entry 2 twice.
        setSingerData(itemCount == 2 ? itemList : Arrays.asList(itemList.get(0), itemList.get(0)));


        return view;
    }

    /**
     * Binds list.get(0) to the left half and list.get(1) to the right half. The list must hold at
     * least two entries, which getView always passes (a row of one gives its entry twice).
     */
    private void setSingerData(final List<HotArtBean> list) {
        // 热度超过一万时以"万"为单位显示，保留一位小数
        if(Integer.parseInt(list.get(0).getFire_num())>=10000){
            // Worked example: 12345 gives 12345/10000 = 1 ten-thousand and 12345/1000%10 = 2
            // thousands, shown as 1.2万. Lower digits are dropped, not rounded, so 19999 shows
            // 1.9万.
            int tenThousands = Integer.parseInt(list.get(0).getFire_num())/10000;
            int thousands = Integer.parseInt(list.get(0).getFire_num())/1000%10;
            // A zero thousands digit drops the decimal, so 30500 shows 3万.
            if(thousands==0){
                holder.tv_fire1.setText(tenThousands+"万");
            }
            else{
                holder.tv_fire1.setText(tenThousands+"."+thousands+"万");
            }
        }
        else{
            // Below 10000 the string is shown as received, e.g. 9999. Integer.parseInt throws
            // NumberFormatException for an empty or non-numeric value, so the fire number has to
            // be a plain integer string.
            holder.tv_fire1.setText(list.get(0).getFire_num());
        }

        // The second entry is formatted the same way. In a row of one, this repeats the first
        // entry's value into the hidden right half.
        if(Integer.parseInt(list.get(1).getFire_num())>=10000){
            int tenThousands = Integer.parseInt(list.get(1).getFire_num())/10000;
            int thousands = Integer.parseInt(list.get(1).getFire_num())/1000%10;
            if(thousands==0){
                holder.tv_fire2.setText(tenThousands+"万");
            }
            else{
                holder.tv_fire2.setText(tenThousands+"."+thousands+"万");
            }
        }
        else{
            holder.tv_fire2.setText(list.get(1).getFire_num());
        }


        // Only the exact string "0" shows the no-star image. Any other value shows the star image.
        if(list.get(0).getStar_art_mark().equals("0")){
            holder.iv_img1.setImageDrawable(context.getResources().getDrawable(R.drawable.img_nostar_sign));
        }else {
            holder.iv_img1.setImageDrawable(context.getResources().getDrawable(R.drawable.img_star_sign));
        }

        if(list.get(1).getStar_art_mark().equals("0")){
            holder.iv_img2.setImageDrawable(context.getResources().getDrawable(R.drawable.img_nostar_sign));
        }else {
            holder.iv_img2.setImageDrawable(context.getResources().getDrawable(R.drawable.img_star_sign));
        }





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
                // An empty price or exactly "0.00" hides the price layout and shows the no-price
                // label. Any other value, such as "0" or "0.0", is shown as a price. Each branch
                // sets both views, so a recycled row does not keep the other case's state.
                if ("".equals(list.get(0).getPrice())||list.get(0).getPrice().equals("0.00")) {
                    holder.main1_singer_price.setVisibility(View.GONE);
                    holder.tv_noPrice1.setVisibility(View.VISIBLE);
                }else {
                    holder.main1_singer_price.setVisibility(View.VISIBLE);
                    holder.tv_noPrice1.setVisibility(View.GONE);
                    holder.main1_price.setText(list.get(0).getPrice());
                }

                // The second entry follows the same price rule with its own layout and label.
                if ("".equals(list.get(1).getPrice())||list.get(1).getPrice().equals("0.00")) {

                    holder.main2_singer_price.setVisibility(View.GONE);
                    holder.tv_noPrice2.setVisibility(View.VISIBLE);
                }else {
                    holder.main2_singer_price.setVisibility(View.VISIBLE);
                    holder.tv_noPrice2.setVisibility(View.GONE);
                    holder.main2_price.setText(list.get(1).getPrice());
                }
            }

        /**
         * 第一条数据
         * 1.(1)style字段有3个值,(2)文字长度大于等于3个字的情况下设置两个标签
         * (3)文字长度小于3个字的情况下，设置三个标签(分别为标签1标签2标签3)
         * 2.style字段有2个值(1)文字长度大于等于6个字的情况下，设置一个标签
         * (2)文字长度小于6个字的情况下，设置两个标签
         * 3.style字段有1个值:设置一个标签
         * 4.style字段有0个值:标签均不显示
         * 5.style字段为空:标签均不显示
         */
        if (list.get(0).getStyle()!=null) {
            // The size checks are separate ifs, but their ranges (0, 1, 2, 3 or more) do not
            // overlap, so exactly one runs. Each branch sets all three tag visibilities, which a
            // recycled row needs.
            if (list.get(0).getStyle().size() == 0) {
                holder.main1_Tag1.setVisibility(View.GONE);
                holder.main1_Tag2.setVisibility(View.GONE);
                holder.main1_Tag3.setVisibility(View.GONE);
            }
            if (list.get(0).getStyle().size() == 1) {
                holder.main1_Tag1.setVisibility(View.VISIBLE);
                holder.main1_Tag1.setText(list.get(0).getStyle().get(0).getStyle_Name());
                holder.main1_Tag2.setVisibility(View.GONE);
                holder.main1_Tag3.setVisibility(View.GONE);
            }
            // With two styles, a name of 6 or more characters gets one tag. A 4-character name,
            // for example, gets both.
            if (list.get(0).getStyle().size() == 2) {
                if (list.get(0).getName().length() >= 6) {
                    holder.main1_Tag1.setVisibility(View.VISIBLE);
                    holder.main1_Tag2.setVisibility(View.GONE);
                    holder.main1_Tag1.setText(list.get(0).getStyle().get(0).getStyle_Name());
                    holder.main1_Tag3.setVisibility(View.GONE);
                } else {
                    holder.main1_Tag1.setVisibility(View.VISIBLE);
                    holder.main1_Tag2.setVisibility(View.VISIBLE);
                    holder.main1_Tag1.setText(list.get(0).getStyle().get(0).getStyle_Name());
                    holder.main1_Tag2.setText(list.get(0).getStyle().get(1).getStyle_Name());
                    holder.main1_Tag3.setVisibility(View.GONE);
                }
            }
            if (list.get(0).getStyle().size() >= 3) {
                // With three or more styles, a name of 3 or more chars gets the first two tags only,
                // and a shorter name gets all three.
                if (list.get(0).getName().length() >= 3) {
                    holder.main1_Tag1.setVisibility(View.VISIBLE);
                    holder.main1_Tag2.setVisibility(View.VISIBLE);
                    holder.main1_Tag3.setVisibility(View.GONE);
                    holder.main1_Tag1.setText(list.get(0).getStyle().get(0).getStyle_Name());
                    holder.main1_Tag2.setText(list.get(0).getStyle().get(1).getStyle_Name());

                } else {
                    holder.main1_Tag1.setVisibility(View.VISIBLE);
                    holder.main1_Tag2.setVisibility(View.VISIBLE);
                    holder.main1_Tag3.setVisibility(View.VISIBLE);
                    holder.main1_Tag1.setText(list.get(0).getStyle().get(0).getStyle_Name());
                    holder.main1_Tag2.setText(list.get(0).getStyle().get(1).getStyle_Name());
                    holder.main1_Tag3.setText(list.get(0).getStyle().get(2).getStyle_Name());
                }
            }

        } else {
            // No style list: all three tags are hidden. Tag1 still gets a fixed text, but it stays
            // hidden here.
            holder.main1_Tag1.setVisibility(View.GONE);
            holder.main1_Tag1.setText("流行");
            holder.main1_Tag2.setVisibility(View.GONE);
            holder.main1_Tag3.setVisibility(View.GONE);
        }


        // The second entry follows the same tag rules, using the main2 tags.
        if (list.get(1).getStyle()!=null) {
            if (list.get(1).getStyle().size() == 0) {
                holder.main2_Tag1.setVisibility(View.GONE);
                holder.main2_Tag2.setVisibility(View.GONE);
                holder.main2_Tag3.setVisibility(View.GONE);
            }
            if (list.get(1).getStyle().size() == 1) {
                holder.main2_Tag1.setVisibility(View.VISIBLE);
                holder.main2_Tag1.setText(list.get(1).getStyle().get(0).getStyle_Name());
                holder.main2_Tag2.setVisibility(View.GONE);
                holder.main2_Tag3.setVisibility(View.GONE);
            }
            if (list.get(1).getStyle().size() == 2) {
                if (list.get(1).getName().length() >= 6) {
                    holder.main2_Tag1.setVisibility(View.VISIBLE);
                    holder.main2_Tag2.setVisibility(View.GONE);
                    holder.main2_Tag1.setText(list.get(1).getStyle().get(0).getStyle_Name());
                    holder.main2_Tag3.setVisibility(View.GONE);
                } else {
                    holder.main2_Tag1.setVisibility(View.VISIBLE);
                    holder.main2_Tag2.setVisibility(View.VISIBLE);
                    holder.main2_Tag1.setText(list.get(1).getStyle().get(0).getStyle_Name());
                    holder.main2_Tag2.setText(list.get(1).getStyle().get(1).getStyle_Name());
                    holder.main2_Tag3.setVisibility(View.GONE);
                }
            }
            if (list.get(1).getStyle().size() >= 3) {
                if (list.get(1).getName().length() >= 3) {
                    holder.main2_Tag1.setVisibility(View.VISIBLE);
                    holder.main2_Tag2.setVisibility(View.VISIBLE);
                    holder.main2_Tag3.setVisibility(View.GONE);
                    holder.main2_Tag1.setText(list.get(1).getStyle().get(0).getStyle_Name());
                    holder.main2_Tag2.setText(list.get(1).getStyle().get(1).getStyle_Name());

                } else {
                    holder.main2_Tag1.setVisibility(View.VISIBLE);
                    holder.main2_Tag2.setVisibility(View.VISIBLE);
                    holder.main2_Tag3.setVisibility(View.VISIBLE);
                    holder.main2_Tag1.setText(list.get(1).getStyle().get(0).getStyle_Name());
                    holder.main2_Tag2.setText(list.get(1).getStyle().get(1).getStyle_Name());
                    holder.main2_Tag3.setText(list.get(1).getStyle().get(2).getStyle_Name());
                }
            }
        } else {
            // A null style list for the second entry hides all three tags and sets no text.
            holder.main2_Tag1.setVisibility(View.GONE);
            holder.main2_Tag2.setVisibility(View.GONE);
            holder.main2_Tag3.setVisibility(View.GONE);
        }

    }

}
