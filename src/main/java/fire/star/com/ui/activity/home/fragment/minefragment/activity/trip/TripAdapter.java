/*
 * Binds each trip ticket to a trip_item_layout row: the flight or train icon and label, passenger,
 * cities, price, departure time and flight and seat. Rows also get two buttons that open
 * SeePicActivity with the receipt image or the screenshot image. Which of the viewing controls
 * shows depends on the "user_type" string read from preferences on every bind.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.trip;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.StarVehicleListBean;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.insure.SeePicActivity;
import fire.star.com.utils.SharePreferenceUtils;

import java.util.List;

public class TripAdapter extends BaseQuickAdapter<StarVehicleListBean, BaseViewHolder> {


    private Context mContext;

    public TripAdapter(List<StarVehicleListBean> data, Context context) {
        super(R.layout.trip_item_layout, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final StarVehicleListBean item) {

        // A missing user type yields an empty string, which matches neither branch below.
        String userType = SharePreferenceUtils.getString(mContext, "user_type", "");

        RelativeLayout relativeLayout = helper.getView(R.id.personal_see);
        TextView see = helper.getView(R.id.see);

        // User types 14 and 4 see the receipt/screenshot buttons; types 5..13 see the plain label
        if (userType.equals("14")||userType.equals("4")){
            relativeLayout.setVisibility(View.VISIBLE);
            see.setVisibility(View.GONE);
        }else if (userType.equals("5")||userType.equals("6")||userType.equals("7")||userType.equals("8")||userType.equals("9")||userType.equals("10")||userType.equals("11")||userType.equals("12")||userType.equals("13")){
            relativeLayout.setVisibility(View.GONE);
            see.setVisibility(View.VISIBLE);
        }
        // Vehicle type 1 is a flight and 2 is a train; other values leave icons, image and label
        // as they were.
        if (item.getVehicle_type() == 1) {
            helper.setVisible(R.id.feiji_icon, true);
            helper.setVisible(R.id.gaotie_icon, false);
            helper.setImageDrawable(R.id.feiji_src, mContext.getResources().getDrawable(R.mipmap.feiji_hei));
            helper.setText(R.id.trip_type, "机票");
        }else if (item.getVehicle_type() == 2) {
            helper.setVisible(R.id.feiji_icon, false);
            helper.setVisible(R.id.gaotie_icon, true);
            helper.setImageDrawable(R.id.feiji_src, mContext.getResources().getDrawable(R.mipmap.gaotie_hei));
            helper.setText(R.id.trip_type, "高铁票");
        }

        helper.setText(R.id.star_name, item.getRide_name());
        helper.setText(R.id.start_city, item.getStart_localtion());
        helper.setText(R.id.end_city, item.getEnd_localtion());
        helper.setText(R.id.price, "¥" + item.getRide_price());
        helper.setText(R.id.trip_time, item.getStart_ride_time());
        // The flight number and the seat are shown on two lines of one view.
        helper.setText(R.id.trip_weizhi, item.getFlight() + "\n" + item.getSeat());



        // item is final so these listeners open the pictures of the item bound here; each rebind
        // replaces the listeners.
        helper.setOnClickListener(R.id.see_fapiao, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, SeePicActivity.class).putExtra("pic",item.getReceipt_img()));
            }
        });
        helper.setOnClickListener(R.id.see_jietu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, SeePicActivity.class).putExtra("pic",item.getTake_img()));
            }
        });
    }
}
