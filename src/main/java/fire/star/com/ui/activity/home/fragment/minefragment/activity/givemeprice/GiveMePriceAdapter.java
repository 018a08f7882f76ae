/*
 * Binds each bid record to one row of the star_give_price_item layout and fills in its time, city,
 * name, price and a category label. The label comes from the record's activity_type combined with
 * the user_type string read through SharePreferenceUtils on every bind. The same record can
 * therefore read differently for different logged-in users.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.givemeprice;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.AgentGiveMeBidBean;
import fire.star.com.utils.SharePreferenceUtils;

import java.util.List;

public class GiveMePriceAdapter extends BaseQuickAdapter<AgentGiveMeBidBean.ResultBean,BaseViewHolder> {

    /**
     * Kept only so convert can read user_type from shared preferences.
     */
    private Context context;
    public GiveMePriceAdapter(List<AgentGiveMeBidBean.ResultBean> data, Context context) {
        super(R.layout.star_give_price_item, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentGiveMeBidBean.ResultBean item) {

        // The raw price is wrapped as ¥ before and 万 after, so an offer_price of 5 shows as ¥5万.
        helper.setText(R.id.active_time, item.getActivity_time())
                .setText(R.id.active_city, item.getActivity_city())
                .setText(R.id.active_price, "¥"+item.getOffer_price()+"万");
        // activity_type picks the label below. Values outside 1 to 10 match no branch and leave
        // active_type as the layout or the recycled row last set it.
        int type=item.getActivity_type();
        helper.setText(R.id.star_name,item.getName());
        // Read on each bind rather than once, so a change to the stored type shows on the next
        // rebind.
        String userType= SharePreferenceUtils.getString(context,"user_type","");

       // The label for some activity types depends on the current user's type
       if(type==1){
           if(userType.equals("11") || userType.equals("13")){
               helper.setText(R.id.active_type, "出价：商业活动主持");
           }else{
               helper.setText(R.id.active_type, "出价：商业演出");
           }

       }else if(type==2){
           helper.setText(R.id.active_type, "出价：肖像照片");
       }else if(type==3){
           helper.setText(R.id.active_type, "出价：形象代言");
       }else if(type==4){
           helper.setText(R.id.active_type, "出价：录制视频ID/VCR");
       }else if(type==5){
           helper.setText(R.id.active_type, "出价：婚庆典礼");
       }else if(type==6){
           if(userType.equals("7") || userType.equals("8")){
               helper.setText(R.id.active_type, "出价：演唱会");
           }else{
               helper.setText(R.id.active_type, "出价：其他");
           }

       }else if(type==7){
           helper.setText(R.id.active_type, "出价：音乐节");
       }else if(type==8){
           helper.setText(R.id.active_type, "出价：酒吧夜店");
       }else if(type==9){
           helper.setText(R.id.active_type, "出价：音乐视频");
       }else if(type==10){
           helper.setText(R.id.active_type, "出价：其他");
       }
    }
}
