/*
 * Shows travel configuration fields taken from the ConfigsBean passed in the "allConfigs" extra.
 * onCreate binds the text views with ButterKnife and reads the bean. setView then turns each
 * section (head counts, transport, car, hotel, rooms, meals, makeup, route time, special notes)
 * into one line of text, with fallback text when the section is empty. onDestroy releases the
 * bindings.
 */
package fire.star.ui.main.stardetail;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.singerDetailResult;

public class TravelAllConfigActivity extends BaseActivity {

    private singerDetailResult.ResultsBean.ConfigsBean configsBean;
    @BindView(R.id.travel_number)
    TextView travelNumber;
    @BindView(R.id.travel_way_first)
    TextView travelWayFirst;
    @BindView(R.id.travel_show_car)
    TextView travelShowCar;
    @BindView(R.id.travel_hotel_star)
    TextView travelHotelStar;
    @BindView(R.id.travel_room_number)
    TextView travelRoomNumber;
    @BindView(R.id.travel_dining_standards)
    TextView travelDiningStandards;
    @BindView(R.id.travel_makeup)
    TextView travelMakeup;
    @BindView(R.id.travel_path)
    TextView travelPath;
    @BindView(R.id.travel_special)
    TextView travelSpecial;
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_travel_all_config);
        // Must follow setContentLayout so the bound ids can be found, and precede setView, which
        // writes to every bound field.
        unbinder = ButterKnife.bind(this);
        setTitle("出行配置");

        // This is null if the caller sent no "allConfigs" extra, and setView fails on its first
        // access, so callers must always pass the extra.
        configsBean = GetIntent();

        Log.e("test", "configsBean: "+configsBean );

        setView();

    }

    private void setView() {
        // Each count is parsed only when non-empty; a non-numeric value makes parseInt throw
        // NumberFormatException.
        int songshu = 0;
        if (!configsBean.getNumber().getAccompanying_num().isEmpty()) {
            songshu = Integer.parseInt(configsBean.getNumber().getAccompanying_num());
        }
        int mingxing = 0;
        if (!configsBean.getNumber().getSinger_num().isEmpty()) {
            mingxing = Integer.parseInt(configsBean.getNumber().getSinger_num());
        }
        int daiding = 0;
        // The placeholder choice string is treated like an empty value, leaving the pending count
        // at zero.
        if (!configsBean.getNumber().getUndete_num().isEmpty() && !configsBean.getNumber().getUndete_num().equals("--选择其他待定人数-")) {


            daiding = Integer.parseInt(configsBean.getNumber().getUndete_num());
        }
        // The fallback is shown only when all three counts are zero; otherwise, for example, 1
        // star, 2 accompanying and an empty pending count give "明星1+随行2+待定0".
        if (songshu == 0 && mingxing == 0 && daiding == 0) {
            travelNumber.setText("暂无");
        } else {
            travelNumber.setText("明星" + mingxing + "+随行" + songshu + "+待定" + daiding);
        }

        if (configsBean.getWay().size() == 0) {
            travelWayFirst.setText("暂无");
        } else {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < configsBean.getWay().size(); i++) {
                // Only the last entry gets no separator, so two ways A and B read "A", a blank
                // line, then "B".
                if (i == configsBean.getWay().size() - 1){
                    sb.append(configsBean.getWay().get(i).getTool_seat_num());
                }else{
                    sb.append(configsBean.getWay().get(i).getTool_seat_num()+"\n\n");
                }
            }
            travelWayFirst.setText(sb);
        }
        if (configsBean.getCar().getCar().isEmpty()) {
            travelShowCar.setText("暂无");
        } else {
            travelShowCar.setText(configsBean.getCar().getCar() + " - 数量" + configsBean.getCar().getNumber());
        }
        if (configsBean.getHotel().size() == 0) {
            travelHotelStar.setText("暂无");
        } else {
            StringBuffer hotelStar = new StringBuffer();
            for (int i = 0; i < configsBean.getHotel().size(); i++) {
                hotelStar.append(configsBean.getHotel().get(i).getName() + "/");
            }
            // Every name is followed by "/", and the substring drops the final one: names X and Y
            // build "X/Y/" and show "X/Y".
            travelHotelStar.setText(hotelStar.substring(0, hotelStar.length() - 1));
        }
        StringBuffer roomNumber = new StringBuffer();
        // If all three stay fields are empty, the fallback is shown in full. Otherwise each
        // non-empty field adds a labelled part ending in "-", and the last "-" is cut off, so set
        // "1" with double "2" shows "套房1-双床标间2".
        if (configsBean.getStay().getSet().isEmpty()
                && configsBean.getStay().getBed().isEmpty()
                && configsBean.getStay().getDoubleX().isEmpty()) {
            roomNumber.append("暂无");
            travelRoomNumber.setText(roomNumber.substring(0, roomNumber.length()));
        } else {
            if (!configsBean.getStay().getSet().isEmpty()) {
                roomNumber.append("套房" + configsBean.getStay().getSet() + "-");
            }
            if (!configsBean.getStay().getBed().isEmpty()) {
                roomNumber.append("单间" + configsBean.getStay().getBed() + "-");
            }
            if (!configsBean.getStay().getDoubleX().isEmpty()) {
                roomNumber.append("双床标间" + configsBean.getStay().getDoubleX() + "-");
            }
            travelRoomNumber.setText(roomNumber.substring(0, roomNumber.length() - 1));
        }
        String food = "";
        if (configsBean.getMeal().getAlong_meal().isEmpty() && configsBean.getMeal().getSinger_meal().isEmpty()) {
            food = "暂无";
        }
        // The star meal is written first and the other meal is appended after it; star "200" with
        // other "100" gives "明星￥200/天-其他100/天".
        if (!configsBean.getMeal().getSinger_meal().isEmpty()) {
            food = "明星￥" + configsBean.getMeal().getSinger_meal() + "/天";
        }
        if (!configsBean.getMeal().getAlong_meal().isEmpty()) {
            food = food + "-其他" + configsBean.getMeal().getAlong_meal() + "/天";
        }

        travelDiningStandards.setText(food);

        if (configsBean.getMake().getMake().isEmpty()) {
            travelMakeup.setText("暂无");
        } else {
            // A non-empty makeup value is shown as a price with the currency sign in front.
            travelMakeup.setText("￥" + configsBean.getMake().getMake());
        }


        if (configsBean.getPath().getTime().isEmpty()) {
            travelPath.setText("暂无");
        } else {
            // The time value is placed inside a sentence about the car ride from the airport, in
            // hours.
            travelPath.setText("可接受机场距演出地车程" + configsBean.getPath().getTime() + "小时内");

        }
        if (configsBean.getSpecial().isEmpty()) {
            travelSpecial.setText("暂无");
        } else {
            travelSpecial.setText(configsBean.getSpecial());
        }
    }

    private singerDetailResult.ResultsBean.ConfigsBean GetIntent() {

        Intent intent = getIntent();
        singerDetailResult.ResultsBean.ConfigsBean configs = (singerDetailResult.ResultsBean.ConfigsBean) intent.getSerializableExtra("allConfigs");
        return configs;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base class has run its destroy step; the unbinder
        // throws if called a second time.
        unbinder.unbind();
    }
}
