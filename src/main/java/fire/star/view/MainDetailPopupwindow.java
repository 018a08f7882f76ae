/*
 * Shows a performer's name, image and price in a popup with a row of selectable activity-type tags
 * built from the show list. The tapped tag's index, selectedIndex, chooses which show item's price
 * and label are displayed and which one is submitted. The constructor stores its inputs, reads uid
 * and verify from preferences, then runs setView before addView, because addView updates the price
 * and label views that setView looks up. The setup button either posts an event and calls the
 * shared finish listener, or runs login and certification checks before starting an order screen.
 */
package fire.star.view;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import fire.star.com.R;
import fire.star.entity.EventBusArtCart;
import fire.star.entity.singerDetailResult;
import fire.star.ui.LoginActivity;
import fire.star.ui.attend.MainSubmitAttendOrderActivity;
import fire.star.ui.certification.CertificationActivity;
import fire.star.ui.singer.MainSubmitOrderActivity;
import fire.star.util.EventBusUtils;
import fire.star.util.FireStarDialog;
import fire.star.util.FireStarDialogTwo;
import fire.star.util.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class MainDetailPopupwindow extends PopupWindow {
    /**
     * Context used to inflate the layout, read preferences, build dialogs and start activities.
     */
    private Context content;
    private singerDetailResult.ResultsBean.InfoBean info;
    private Button main_detail_popupwindow_setup;
    private View view;
    private ImageView main_detail_popupwindow_close;
    private List<TextView> tvs;
    private FlowLayout activityTypeLayout;
    private XCRoundRectImageView main_detail_popupwindow_img;
    private TextView main_detail_popupwindow_name,tv_price,label,main_detail_popupwindow_price;
    private LinearLayout ll_desc,singer_price;
    /**
     * "order" or "attend" picks the button text and the activity started; any other value keeps
     * the layout's text and starts nothing.
     */
    private String type;
    /**
     * Non-empty means the setup button posts an EventBusArtCart and calls the finish listener
     * instead of running the login and certification checks.
     */
    private String fromType;
    private ImageView iv_price;
    /**
     * Static, so one listener is shared by every instance and the last setStarActivtyFinish call
     * wins; it must be set before the setup button is used with a non-empty fromType.
     */
    private static OnStarActivtyFinish starActivtyFinishListener;

    public interface OnStarActivtyFinish {
        void starActivtyFinish();
    }

    /**
     * Index into both show and tvs of the chosen activity type; it starts at 0, matching the tag
     * preselected in addView.
     */
    private int selectedIndex;
    /**
     * Uids checked against the performer's uid; a match refuses the booking with the agent dialog.
     */
    private List<String> singers;
    //价格
    private List<singerDetailResult.ResultsBean.ShowBean> show;
    private boolean isSelect;
    private int screenWidth;
    private String uid;
    /**
     * verify "1" from preferences enables the numeric price row; verifyIng "0" prompts
     * certification, "2" reports a pending review, and any other value lets the booking go ahead.
     */
    private String verify,verifyIng;
    public MainDetailPopupwindow(Context content, String type, singerDetailResult.ResultsBean.InfoBean info,int width,int height ,List<String> singers,List<singerDetailResult.ResultsBean.ShowBean> show,String verifyIng,int screenWidth,String fromType) {
        this.content = content;
        this.type=type;
        this.info=info;
        this.singers=singers;
        this.show=show;
        this.verifyIng=verifyIng;
        this.screenWidth =screenWidth;
        this.fromType=fromType;
        view = LayoutInflater.from(content).inflate(R.layout.main_detail_popupwindow, null);
        setContentView(view);
        uid = SharePreferenceUtils.getString(content, "uid", "");
        verify = SharePreferenceUtils.getString(content, "verify", "");
        setView();
        addView();
        setWidth(width);
        setHeight(height);
    }
    //设置数据
    private void setView() {
        tv_price=(TextView)view.findViewById(R.id.tv_price);
        ll_desc=(LinearLayout)view.findViewById(R.id.ll_des);
        iv_price = (ImageView)view.findViewById(R.id.iv_price);
        singer_price = (LinearLayout)view.findViewById(R.id.singer_price);
        // Unverified users see iv_price instead of the numeric price row.
        if(!verify.equals("1")){
            iv_price.setVisibility(View.VISIBLE);
            singer_price.setVisibility(View.GONE);
        }else {
            iv_price.setVisibility(View.GONE);
            singer_price.setVisibility(View. VISIBLE);
        }
        main_detail_popupwindow_name = (TextView) view.findViewById(R.id.main_detail_popupwindow_name);
        main_detail_popupwindow_name.setText(info.getName());
        main_detail_popupwindow_price = (TextView) view.findViewById(R.id.main_detail_popupwindow_price);
        // An empty price shows tv_price instead; otherwise the numeric row appears only for
        // verified users. addView overrides this with the first activity type's price when show
        // has items.
        if("".equals(info.getPrice())){

            tv_price.setVisibility(View.VISIBLE);
            singer_price.setVisibility(View. GONE);
        }else {
            tv_price.setVisibility(View.GONE);
            singer_price.setVisibility(verify.equals("1") ? View.VISIBLE : View.GONE);
            main_detail_popupwindow_price.setText(info.getPrice());

        }
        main_detail_popupwindow_setup = (Button) view.findViewById(R.id.main_detail_popupwindow_setup);
        label=(TextView)view.findViewById(R.id.label);
        if(type.equals("order")){

            main_detail_popupwindow_setup.setText("立即预约");
        }else if(type.equals("attend")){

            main_detail_popupwindow_setup.setText("发起拼单");
        }
        main_detail_popupwindow_setup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The window is dismissed before either path. A non-empty fromType needs show to
                // hold selectedIndex and the static listener to be set.
                if(!fromType.equals("")){
                    EventBusUtils.post(new EventBusArtCart("true",info.getUid(),show.get(selectedIndex).getId()));
                    starActivtyFinishListener.starActivtyFinish();
                }else{
                    isVerify();
                }
            }
        });
        main_detail_popupwindow_close = (ImageView) view.findViewById(R.id.main_detail_popupwindow_close);
        main_detail_popupwindow_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        main_detail_popupwindow_img = (XCRoundRectImageView) view.findViewById(R.id.main_detail_popupwindow_img);
        ImageLoader.getInstance().displayImage(info.getImg(), main_detail_popupwindow_img);
    }
    //点击立即付款判断是否登录
    private void isVerify() {
        // An empty uid means no logged-in user; the extra passes a detail activity's class name to
        // LoginActivity.
        if("".equals(uid)){
            Intent intent = new Intent(content, LoginActivity.class);
            intent.putExtra("message","fire.star.ui.main.MainStarDetailActivity");
            content.startActivity(intent);
        }else {//已经登录
            if("0".equals(verifyIng)){
                final FireStarDialogTwo verifyDialog0 = new FireStarDialogTwo(content, "提示", "预约明星需要先认证才能预约，请确认是否认证。", "取消", "确定");
                verifyDialog0.show();
                verifyDialog0.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
                    @Override
                    public void doNegartive() {
                        verifyDialog0.dismiss();
                    }

                    @Override
                    public void doPositive() {
                        verifyDialog0.dismiss();
                        Intent certificationIntent = new Intent(content, CertificationActivity.class);
                        // Passes the performer's uid from info, not the logged-in user's uid.
                        certificationIntent.putExtra("uid", info.getUid());
                        content.startActivity(certificationIntent);
                    }
                });
            }else if("2".equals(verifyIng)){//待审核
                final FireStarDialog verifyDialog2 = new FireStarDialog(content, "提示", "您的资料正在审核中，请耐心等待", "确定");
                verifyDialog2.show();
                verifyDialog2.setClicklistener(new FireStarDialog.ClickListenerInterface() {

                    @Override
                    public void doPositive() {
                        verifyDialog2.dismiss();
                    }
                });
            }else {
                // A user cannot book their own uid.
                if(uid.equals(info.getUid())){
                    final FireStarDialog checkedSingerDailog = new FireStarDialog(content, "提示", "您不能预约自己，请预约其他明星", "确定");
                    checkedSingerDailog.show();
                    checkedSingerDailog.setClicklistener(new FireStarDialog.ClickListenerInterface() {

                        @Override
                        public void doPositive() {
                            checkedSingerDailog.dismiss();
                        }
                    });
                }else {
                    //判断是否是自己旗下的明星
                    if(singers.size()!=0){
                        // Linear scan; a match shows the agent dialog and returns before any order
                        // screen starts.
                        for(int i=0;i<singers.size();i++){
                            if(singers.get(i).equals(info.getUid())){
                                final FireStarDialog checkedDiaolog = new FireStarDialog(content, "提示", "经纪人或经纪公司不能预约自己旗下明星，请预约其他明星", "确定");
                                checkedDiaolog.show();
                                checkedDiaolog.setClicklistener(new FireStarDialog.ClickListenerInterface() {

                                    @Override
                                    public void doPositive() {
                                        checkedDiaolog.dismiss();
                                    }
                                });
                                return;
                            }
                        }


                        // Only this branch checks the tag's selected state; when singers is empty
                        // the order screen starts without it.
                        if(!tvs.get(selectedIndex).isSelected()){
                            Log.d("test", "isVerify: 选中的是："+selectedIndex);
                            NewToast.makeText(content, "请至少选择一个活动类型！",Toast.LENGTH_SHORT).show();
                        }else {
                            if(type.equals("order")){
                                // Both target screens get the same extras: the whole info object
                                // plus the id, type, price and about_price of the selected show
                                // item.
                                Intent intent = new Intent(content, MainSubmitOrderActivity.class);
                                intent.putExtra("fromActivityType", "singer");
                                intent.putExtra("orderStyle", info);
                                intent.putExtra("typeId", show.get(selectedIndex).getId());
                                intent.putExtra("type", show.get(selectedIndex).getType());
                                intent.putExtra("price",show.get(selectedIndex).getPrice());
                                intent.putExtra("about_price",show.get(selectedIndex).getAbout_price());
                                Log.d("test", "isVerify: 选中的是："+show.get(selectedIndex).getType());
                                content.startActivity(intent);
                            }else if(type.equals("attend")){
                                Intent intent = new Intent(content, MainSubmitAttendOrderActivity.class);
                                intent.putExtra("fromActivityType", "singer");
                                intent.putExtra("orderStyle", info);
                                intent.putExtra("typeId", show.get(selectedIndex).getId());
                                intent.putExtra("type", show.get(selectedIndex).getType());
                                intent.putExtra("price",show.get(selectedIndex).getPrice());
                                intent.putExtra("about_price",show.get(selectedIndex).getAbout_price());
                                Log.d("test", "isVerify: 选中的是："+show.get(selectedIndex).getType());
                                content.startActivity(intent);
                            }
                        }
                    }else {
                        if(type.equals("order")){
                            Intent intent = new Intent(content, MainSubmitOrderActivity.class);
                            intent.putExtra("fromActivityType", "singer");
                            intent.putExtra("orderStyle", info);
                            intent.putExtra("typeId", show.get(selectedIndex).getId());
                            intent.putExtra("type", show.get(selectedIndex).getType());
                            intent.putExtra("price",show.get(selectedIndex).getPrice());
                            intent.putExtra("about_price",show.get(selectedIndex).getAbout_price());
                            Log.d("test", "isVerify: 选中的是："+show.get(selectedIndex).getType());

                            content.startActivity(intent);
                        }else if(type.equals("attend")){
                            Intent intent = new Intent(content, MainSubmitAttendOrderActivity.class);
                            intent.putExtra("fromActivityType", "singer");
                            intent.putExtra("orderStyle", info);
                            intent.putExtra("typeId", show.get(selectedIndex).getId());
                            intent.putExtra("type", show.get(selectedIndex).getType());
                            intent.putExtra("price",show.get(selectedIndex).getPrice());
                            intent.putExtra("about_price",show.get(selectedIndex).getAbout_price());
                            Log.d("test", "isVerify: 选中的是："+show.get(selectedIndex).getType());
                            content.startActivity(intent);
                        }
                    }

                }

            }
        }
    }
    //添加布局
    private void addView() {
        activityTypeLayout = (FlowLayout) view.findViewById(R.id.main_detail_popupwindow_activity_type);
        Log.d("test", "addView: "+screenWidth);
        // One tag per show item, tagged with its index so the second loop can look it up again.
        for (int i = 0; i < show.size(); i++) {
            TextView tv = new TextView(content);
            tv.setText(show.get(i).getType());
            RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Margins and padding are raw pixels, not density-scaled.
            rllp.setMargins(40, 0, 0, 40);
            tv.setLayoutParams(rllp);
            tv.setPadding(20, 10, 20, 10);
            tv.setGravity(Gravity.CENTER);
            tv.setTag(i);
            tv.setBackgroundResource(R.drawable.main_popupwindow_detail_rbselector);
            activityTypeLayout.addView(tv);
        }
        // tvs is filled in show order, so list index, view id, tag and show index all agree.
        tvs = new ArrayList<>();
        for (int i = 0; i < show.size(); i++) {
            final int finalI = i;
            // findViewWithTag compares with equals, so the autoboxed Integer i finds the tag added
            // above.
            TextView tv = (TextView) view.findViewById(R.id.main_detail_popupwindow_activity_type).findViewWithTag(i);
            // The id doubles as the index that the click handler compares with finalI.
            tv.setId(i);
            tvs.add(tv);
            // The first tag starts selected and fills in its price and label, matching the default
            // selectedIndex of 0.
            if(i==0){
                tv.setSelected(true);
                if("".equals(show.get(0).getPrice())){
                    tv_price.setVisibility(View.VISIBLE);
                    singer_price.setVisibility(View. GONE);
                }else {
                    tv_price.setVisibility(View.GONE);
                    singer_price.setVisibility(verify.equals("1") ? View.VISIBLE : View.GONE);
                    main_detail_popupwindow_price.setText(show.get(0).getPrice());

                }
                if("".equals(show.get(0).getLabel())){
                    // INVISIBLE keeps the description row's space in the layout.
                    ll_desc.setVisibility(View.INVISIBLE);
                }else {
                    ll_desc.setVisibility(View.VISIBLE);
                    label.setText(show.get(0).getLabel());
                }
            }
            tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Log.d("test", "onClick: "+tvs.size());
                    // Example: with types A, B, C, tapping B sets selectedIndex to 1, selects
                    // tvs[1] and clears the other two.
                    selectedIndex=finalI;
                    for (int i = 0; i < tvs.size(); i++) {
                        Log.d("test", "onClick: teid=="+tvs.get(i).getId()+"final=="+finalI);
                        if (tvs.get(i).getId() != finalI){
                            tvs.get(i).setSelected(false);
                        }else {
                            tvs.get(i).setSelected(true);
                        }
                        // Price and label are refreshed in the iteration whose text matches the
                        // tapped type; duplicate type names refresh them again with the same
                        // values.
                        if(tvs.get(i).getText().toString().equals(show.get(finalI).getType())){
                            if("".equals(show.get(finalI).getPrice())){
                                tv_price.setVisibility(View.VISIBLE);
                                singer_price.setVisibility(View. GONE);
                            }else {
                                tv_price.setVisibility(View.GONE);
                                singer_price.setVisibility(verify.equals("1") ? View.VISIBLE : View.GONE);
                                main_detail_popupwindow_price.setText(show.get(finalI).getPrice());
                            }
                            if("".equals(show.get(finalI).getLabel())){
                                ll_desc.setVisibility(View.INVISIBLE);
                            }else {
                                ll_desc.setVisibility(View.VISIBLE);
                                label.setText(show.get(finalI).getLabel());
                            }
                        }
                    }

                }

            });
        }
    }

    /**
     * Writes the static field, so it affects every instance.
     */
    public void setStarActivtyFinish(OnStarActivtyFinish listener) {
        starActivtyFinishListener = listener;
    }
}
