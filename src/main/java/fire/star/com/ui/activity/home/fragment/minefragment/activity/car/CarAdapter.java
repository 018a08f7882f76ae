/*
 * Renders each CarListBean into car_item_layout. Each row shows the car type, the car number, the
 * price prefixed with "¥", and the date part of the start time followed by the city. Two buttons
 * open SeePicActivity, passing either the receipt image or the screenshot image under the "pic"
 * extra. The "user_type" preference decides whether personal_see or see is shown.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.car;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.CarListBean;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.insure.SeePicActivity;
import fire.star.com.utils.SharePreferenceUtils;

import java.util.List;

/**
 * 车辆列表适配器
 */
public class CarAdapter extends BaseQuickAdapter<CarListBean, BaseViewHolder> {


  /**
   * Used both to read preferences and to start the picture activity.
   */
  private Context mContext;

  public CarAdapter(List<CarListBean> mCarListBean, Context context) {
    super(R.layout.car_item_layout, mCarListBean);
    mContext=context;
  }

  @Override
  protected void convert(final BaseViewHolder helper, final CarListBean item) {
    // Read again for every row; the default "" matches neither branch below.
    String devType = SharePreferenceUtils.getString(mContext, "user_type", "");
    RelativeLayout personal_see = helper.getView(R.id.personal_see);
    TextView see = helper.getView(R.id.see);
    // "14" and "4" show personal_see and hide see, and "5" through "13" do the reverse. For any
    // other value this method leaves both views' visibility unchanged.
    if(devType.equals("14")||devType.equals("4")){
      personal_see.setVisibility(View.VISIBLE);
      see.setVisibility(View.GONE);
    }else if(devType.equals("5")||devType.equals("6")||devType.equals("7")||devType.equals("8")||devType.equals("9")||devType.equals("10")
    ||devType.equals("11")||devType.equals("12")||devType.equals("13")){
      personal_see.setVisibility(View.GONE);
      see.setVisibility(View.VISIBLE);
    }
    helper.setText(R.id.car_name,item.getCar_type());
    helper.setText(R.id.car_num,item.getCar_number());
    helper.setText(R.id.price,"¥"+item.getCar_total_price());
    String car_start_time = item.getCar_start_time();
    // A missing start time is replaced so that split always has a string to work on.
    if(car_start_time==null){
      car_start_time="0000-00-00 00:00:00";
    }
    // Keeps only the text before the first space: "0000-00-00 00:00:00" gives "0000-00-00". A
    // value with no space is shown whole.
    String[]split = car_start_time.split(" ");
    helper.setText(R.id.car_time,split[0]+" "+item.getCar_city());
    // item is final and captured per row, so each button opens its own row's image.
    helper.setOnClickListener(R.id.see_fapiao, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mContext.startActivity(new Intent(mContext,SeePicActivity.class).putExtra("pic",item.getCar_receipt_img()));
      }
    });
    helper.setOnClickListener(R.id.see_jietu, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mContext.startActivity(new Intent(mContext,SeePicActivity.class).putExtra("pic",item.getCar_screenshot_img()));
      }
    });
  }
}
