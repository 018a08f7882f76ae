/*
 * Binds each HotelListBean to a hotel_item_layout row: hotel name, a room summary, price and start
 * time. Two buttons open SeePicActivity, passing the receipt image or the screenshot image as the
 * "pic" extra. Which of two view controls is visible depends on the user_type read from shared
 * preferences on every bind.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.hotel;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.HotelListBean;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.insure.SeePicActivity;
import fire.star.com.utils.SharePreferenceUtils;

import java.util.List;

public class HotelAdapter extends BaseQuickAdapter<HotelListBean, BaseViewHolder>
{
	private Context mContext;

	public HotelAdapter(List<HotelListBean> data, Context context) {
		super(R.layout.hotel_item_layout, data);
		this.mContext = context;
	}

	@Override
	protected void convert(BaseViewHolder helper,HotelListBean item) {
		// Read again for each row, so a change to the stored value shows on the next bind.
		String userType = SharePreferenceUtils.getString(mContext,"user_type","");
		RelativeLayout personal_see = helper.getView(R.id.personal_see);
		TextView see = helper.getView(R.id.see);
		// Types 4 and 14 show personal_see, and 5 through 13 show see instead. Any other value
		// changes neither view, so both keep the visibility from the layout or from the row's last
		// use.
		if (userType.equals("14") || userType.equals("4")){

			personal_see.setVisibility(View.VISIBLE);
			see.setVisibility(View.GONE);
		}else if (userType.equals("5") || userType.equals("6") || userType.equals("7") || userType.equals("8") || userType.equals("9") || userType.equals("10") || userType.equals("11") || userType.equals("12") || userType.equals("13")){

			personal_see.setVisibility(View.GONE);
			see.setVisibility(View.VISIBLE);
		}
		helper.setText(R.id.hotel_name,item.getHotel_name());
		// For example, 2 rooms of type Deluxe for 3 nights gives "2间Deluxe 3晚".
		helper.setText(R.id.room_details,item.getRoom_account()+"间"+item.getRoom_type()+ " " + item.getRoom_night() +"晚");
		helper.setText(R.id.price,"¥"+item.getRoom_total_price());
		helper.setText(R.id.hotel_time,item.getRoom_start_time());
		// Listeners are set again on every bind, so a recycled row opens the images of the item it
		// now shows.
		helper.setOnClickListener(R.id.see_fapiao, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.startActivity(new Intent(mContext,SeePicActivity.class).putExtra("pic",item.getRoom_receipt_img()));
			}
		});
		helper.setOnClickListener(R.id.see_jietu, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.startActivity(new Intent(mContext,SeePicActivity.class).putExtra("pic",item.getRoom_screenshot_img()));
			}
		});
	}
}
