/*
 * Fills a hot_start_item card for each HotStarBean with the rounded 380 image, name, nick, current
 * price, struck-through history price, follower count, fire count and first representative work.
 * Large counts are shortened with 万 (10,000) or 亿 (100,000,000) using integer division. Prices
 * keep only the part before the decimal point. HytjAdapter fills the same layout with the same
 * formatting for RecommendStarBean.
 */
package fire.star.com.ui.activity.home.fragment.mainfragment.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.HotStarBean;
import fire.star.com.utils.GlideUtil;

import java.util.List;

public class HotStartAdapter extends BaseQuickAdapter<HotStarBean, BaseViewHolder> {
    private Context mContext;

    public HotStartAdapter(List<HotStarBean> data, Context context) {
        super(R.layout.hot_start_item,data);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotStarBean item) {
        // The visibility set by this name-length check is replaced further down, because the
        // followers_count check sets fensi visible or hidden in both of its branches.
        if (item.getName().length()>5){
            helper.setVisible(R.id.fensi,false);
        }else {
            helper.setVisible(R.id.fensi,true);
        }
        helper.setText(R.id.name, item.getName());
        ImageView img = helper.getView(R.id.image);
        GlideUtil.loadRoundImage(mContext,item.getImg_380(),img,7);
        helper.setText(R.id.type,item.getNick());
        TextView textView=helper.getView(R.id.old);
        // 中划线
        textView.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG );
        String price = item.getPrice();
        // This raw fire count is overwritten by the shortened form set in the fire_num branch
        // below.
        helper.setText(R.id.liulan,item.getFire_num()+"");
        // split takes a regex, so the dot is escaped, and index 0 keeps the integer part. For
        // example, "12.50" becomes "¥12万", and a price without a dot is shown whole.
        helper.setText(R.id.money,"¥"+ price.split("\\.")[0]+"万");
        textView.setText("¥"+item.getHistory_price().split("\\.")[0]+"万");

            int fire_num = item.getFire_num();
            int followers_count = item.getFollowers_count();
            if (followers_count==0){
                helper.setVisible(R.id.fensi,false);
            }else {
                helper.setVisible(R.id.fensi,true);
            }
            // Example: 123456 followers gives 123456/10000 = 12, shown as "粉丝:12万". 250000000
            // gives "粉丝:2亿", and counts below 10000 are shown exactly.
            if (followers_count>=100000000){
                helper.setText(R.id.fensi,"粉丝:"+followers_count/100000000+"亿");
            }else if (followers_count>=10000){
                helper.setText(R.id.fensi,"粉丝:"+followers_count/10000+"万");
            }else {
                helper.setText(R.id.fensi,"粉丝:"+followers_count);
            }
            // The fire count uses the same thresholds without a prefix, so 98765 shows as "9万".
            if (fire_num>=100000000){
                helper.setText(R.id.liulan,(fire_num/100000000)+"亿");
            }else if (fire_num>=10000){
                helper.setText(R.id.liulan,(fire_num/10000)+"万");
            }else {
                helper.setText(R.id.liulan,fire_num+"");
            }


        // Only the first representative work is shown, wrapped in 《》. A null or empty list clears
        // zp.
        if(item.getRepresentative()!=null&&!item.getRepresentative().isEmpty()){
            helper.setText(R.id.zp,"《"+item.getRepresentative().get(0)+"》");

        }else {
            helper.setText(R.id.zp,"");
        }
    }
}
