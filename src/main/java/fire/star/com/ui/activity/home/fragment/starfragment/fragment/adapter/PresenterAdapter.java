/*
 * Binds one PresenterListBean per row of the layout given at construction: name, rounded image,
 * nick, prices, follower and hot counts, and works. Only the integer part of each price string is
 * used, for the 万 amounts and for the percentage below the earlier price. The final if/else on
 * layoutId decides whether works go into the single hot_start_item slot or the two
 * star_item_layout slots.
 */
package fire.star.com.ui.activity.home.fragment.starfragment.fragment.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.PresenterListBean;
import fire.star.com.utils.GlideUtil;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;

public class PresenterAdapter extends BaseQuickAdapter<PresenterListBean, BaseViewHolder>{

    private Context mContext;

    private int layoutId;

    /**
     * layoutId goes both to BaseQuickAdapter, which inflates it for each row, and to the field
     * that convert checks.
     */
    public PresenterAdapter(int layoutId, List<PresenterListBean> data, Context mContext) {
        super(layoutId,data);
        this.mContext = mContext;
        this.layoutId = layoutId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PresenterListBean item) {
        if (item.getName().length()>5) {
            helper.setVisible(R.id.fensi,false);
        }else {
            helper.setVisible(R.id.fensi,true);
        }
        helper.setText(R.id.name, item.getName());
        ImageView  imageView = helper.getView(R.id.image);
        GlideUtil.loadRoundImage(mContext, item.getImg_380(), imageView, 7);
        helper.setText(R.id.type, item.getNick());
        TextView old_money = helper.getView(R.id.old);
        old_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Split on a literal dot; a price like "8" has no dot and is used whole, so the row shows
        // "¥8万".
        String[] price = item.getPrice().split("\\.");
        helper.setText(R.id.money, "¥"+price[0]+"万");
        String pricee = item.getHistory_price();
        String[] historyPrice = pricee.split("\\.");
        //计算现价比历史价低的百分比
        double HistoryPrice= Double.valueOf(historyPrice[0]);
        double Price= Double.valueOf(price[0]);
        // For history "30.00" and price "21.00": (30 - 21) / 30 = 0.3.
        double price1 = (HistoryPrice-Price) / HistoryPrice;
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMaximumIntegerDigits(2);
        nf.setMinimumFractionDigits(0);
        nf.setMinimumIntegerDigits(1);
        // Truncates instead of rounding, so 0.3 gives "30%" and 0.2999 gives "29%".
        nf.setRoundingMode(RoundingMode.DOWN);

        old_money.setText("¥"+historyPrice[0]+"万");
        int hotNum = item.getFire_num();
        int fensi = item.getFollowers_count();
        String s = nf.format(price1);
        // Both branches run so a recycled row gets its visibility reset; a presenter with no
        // followers has R.id.fensi hidden.
        if (fensi==0) {
            helper.setVisible(R.id.fensi,false);
        }else {
            helper.setVisible(R.id.fensi,true);
        }
        // Counts are scaled by integer division: 123456 gives 123456 / 10000 = 12, shown as
        // "粉丝:12万".
        if (fensi>=100000000){
            helper.setText(R.id.fensi,"粉丝:"+fensi/100000000+"亿");
        }else if (fensi>=10000){
            helper.setText(R.id.fensi,"粉丝:"+fensi/10000+"万");
        }else {
            helper.setText(R.id.fensi,"粉丝:"+fensi+"");
        }
        // R.id.liulan gets the same scaling with no prefix, e.g. 230000000 becomes "2亿".
        if (hotNum>=100000000){
            helper.setText(R.id.liulan,hotNum/100000000+"亿");
        }else if (hotNum>=10000){
            helper.setText(R.id.liulan,hotNum/10000+"万");
        }else {
            helper.setText(R.id.liulan,hotNum+"");
        }
        if (layoutId == R.layout.hot_start_item){
            // Null or empty works fall back to "  暂无"; otherwise the first work is wrapped in 《》.
            if (item.getRepresentative()==null || item.getRepresentative().isEmpty())
            {
                helper.setText(R.id.zp,"  暂无");
            }else if (item.getRepresentative()!=null){
                helper.setText(R.id.zp,"《"+item.getRepresentative().get(0)+"》");
            }
        }else  if (layoutId == R.layout.star_item_layout){
            helper.setText(R.id.baifenbi,"比市场价低"+s);
            if (item.getRepresentative()==null){
                helper.setVisible(R.id.zp,false);
                helper.setVisible(R.id.zp1,false);
            }else {
                // Two or more works fill R.id.zp and R.id.zp1 with the first two; one work hides
                // R.id.zp1; none hides both.
                if (item.getRepresentative()!=null&&item.getRepresentative().size()>1){
                    helper.setVisible(R.id.zp,true);
                    helper.setVisible(R.id.zp1,true);
                    helper.setText(R.id.zp,item.getRepresentative().get(0));
                    helper.setText(R.id.zp1,item.getRepresentative().get(1));
                }else if (item.getRepresentative().size()==1){
                    helper.setVisible(R.id.zp,true);
                    helper.setText(R.id.zp,item.getRepresentative().get(0));
                    helper.setVisible(R.id.zp1,false);
                }else {
                    helper.setVisible(R.id.zp,false);
                    helper.setVisible(R.id.zp1,false);
                }
            }
        }

    }
}
