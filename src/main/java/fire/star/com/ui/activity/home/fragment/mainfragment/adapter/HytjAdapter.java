/*
 * Fills a hot_start_item card for each recommended star. It shows the rounded 380 image, name,
 * nick, integer-part current and struck-through history prices in 万, a shortened follower count, a
 * shortened fire count and the first representative work in 《》. The formatting is the same as in
 * HotStartAdapter, and the counts use integer division by 10,000 or 100,000,000.
 */
package fire.star.com.ui.activity.home.fragment.mainfragment.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.RecommendStarBean;
import fire.star.com.utils.GlideUtil;

import java.util.List;

public class HytjAdapter extends BaseQuickAdapter<RecommendStarBean, BaseViewHolder> {
    private Context mContext;

    public HytjAdapter(List<RecommendStarBean> data, Context context) {
        super(R.layout.hot_start_item,data);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendStarBean item) {
        // Both branches hide fensi; its final visibility is set by the followers_count check
        // below.
        if (item.getName().length()>5){
            helper.setVisible(R.id.fensi,false);
        }else {
            helper.setVisible(R.id.fensi,false);
        }
        helper.setText(R.id.name, item.getName());
        ImageView img = helper.getView(R.id.image);
        GlideUtil.loadRoundImage(mContext,item.getImg_380(),img,7);
        helper.setText(R.id.type,item.getNick());
        TextView textView=helper.getView(R.id.old);
        // 中划线
        textView.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG );
        String price = item.getPrice();
        helper.setText(R.id.liulan,item.getFire_num()+"");
        // Only the text before the first dot is kept: "8.00" is shown as "¥8万".
        helper.setText(R.id.money,"¥"+ price.split("\\.")[0]+"万");
        // history_price is trimmed the same way and shown in the struck-through old view.
        textView.setText("¥"+item.getHistory_price().split("\\.")[0]+"万");

        int fire_num = item.getFire_num();
        int followers_count = item.getFollowers_count();
        // A zero follower count hides fensi, and any other value shows it. The text is still set
        // in every case.
        if (followers_count==0){
            helper.setVisible(R.id.fensi,false);
        }else {
            helper.setVisible(R.id.fensi,true);
        }
        // Example: 35000 followers gives 35000/10000 = 3, shown as "粉丝:3万". The remainder is
        // dropped, not rounded.
        if (followers_count>=100000000){
            helper.setText(R.id.fensi,"粉丝:"+followers_count/100000000+"亿");
        }else if (followers_count>=10000){
            helper.setText(R.id.fensi,"粉丝:"+followers_count/10000+"万");
        }else {
            helper.setText(R.id.fensi,"粉丝:"+followers_count);
        }
        // Example: a fire_num of 150000000 gives 1 after division and shows "1亿".
        if (fire_num>=100000000){
            helper.setText(R.id.liulan,(fire_num/100000000)+"亿");
        }else if (fire_num>=10000){
            helper.setText(R.id.liulan,(fire_num/10000)+"万");
        }else {
            helper.setText(R.id.liulan,fire_num+"");
        }


        // Shows the first representative work in 《》. When the list is null or empty, zp is
        // cleared.
        if(item.getRepresentative()!=null&&!item.getRepresentative().isEmpty()){
            helper.setText(R.id.zp,"《"+item.getRepresentative().get(0)+"》");

        }else {
            helper.setText(R.id.zp,"");
        }
    }
}
