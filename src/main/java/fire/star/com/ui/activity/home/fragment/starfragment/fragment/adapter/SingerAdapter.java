/*
 * Turns each SingerListBean into a row: name, rounded image, nick, current and struck-through
 * earlier price, follower and hot counts, and works. Prices are strings cut at the first dot, and
 * the integer parts are shown in 万 and give the percentage below the earlier price. A missing
 * earlier price is read as "0.00". What fills the works views depends on which of the two known
 * layouts layoutId names.
 */
package fire.star.com.ui.activity.home.fragment.starfragment.fragment.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.SingerListBean;
import fire.star.com.utils.GlideUtil;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;

public class SingerAdapter extends BaseQuickAdapter<SingerListBean, BaseViewHolder> {
    private Context mContext;

    private View view;
    /**
     * Compared in convert against R.layout.hot_start_item and R.layout.star_item_layout to pick
     * how works are shown.
     */
    int layoutId;

    public SingerAdapter(int layoutId, List<SingerListBean> data, Context mContext) {
        super(layoutId,data);
        this.mContext = mContext;
        this.layoutId = layoutId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SingerListBean item) {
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

        // The escaped dot is needed because split takes a regex; "5.80" yields "5", shown as
        // "¥5万".
        String[] price = item.getPrice().split("\\.");
        helper.setText(R.id.money, "¥"+price[0]+"万");
        String pricee = item.getHistory_price();
        // A null history price becomes "0.00" so split has a string to work on and the old price
        // reads "¥0万".
        if (pricee==null){
            pricee="0.00";
        }
        String[] historyPrice = pricee.split("\\.");
        //计算现价比历史价低的百分比
        double HistoryPrice= Double.valueOf(historyPrice[0]);
        double Price= Double.valueOf(price[0]);
        // Example: history "50.00", price "35.00" gives (50 - 35) / 50 = 0.3.
        double price1 = (HistoryPrice-Price) / HistoryPrice;
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMaximumIntegerDigits(2);
        nf.setMinimumFractionDigits(0);
        nf.setMinimumIntegerDigits(1);
        // With at most two integer digits, no fraction digits and DOWN rounding, 0.3 reads "30%"
        // and 0.259 reads "25%".
        nf.setRoundingMode(RoundingMode.DOWN);

        old_money.setText("¥"+historyPrice[0]+"万");
        int hotNum = item.getFire_num();
        int fensi = item.getFollowers_count();
        String s = nf.format(price1);
        // Setting visibility on both paths resets rows the list reuses; zero followers hide
        // R.id.fensi.
        if (fensi==0) {
            helper.setVisible(R.id.fensi,false);
        }else {
            helper.setVisible(R.id.fensi,true);
        }
        // 9999 followers show as "粉丝:9999", 10000 as "粉丝:1万", and 199999999 as "粉丝:1亿" after
        // integer division.
        if (fensi>=100000000){
            helper.setText(R.id.fensi,"粉丝:"+fensi/100000000+"亿");
        }else if (fensi>=10000){
            helper.setText(R.id.fensi,"粉丝:"+fensi/10000+"万");
        }else {
            helper.setText(R.id.fensi,"粉丝:"+fensi+"");
        }
        // The hot count uses the same thresholds without the prefix.
        if (hotNum>=100000000){
            helper.setText(R.id.liulan,hotNum/100000000+"亿");
        }else if (hotNum>=10000){
            helper.setText(R.id.liulan,hotNum/10000+"万");
        }else {
            helper.setText(R.id.liulan,hotNum+"");
        }
        if (layoutId == R.layout.hot_start_item){
            // hot_start_item shows "  暂无" for a null or empty list, else the first work in 《》.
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
                // star_item_layout shows the first two works; with one, R.id.zp1 is hidden, and
                // with none both are.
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
