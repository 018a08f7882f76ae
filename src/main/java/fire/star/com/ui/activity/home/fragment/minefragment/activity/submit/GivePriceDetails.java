/*
 * Shows the details of one bid record. The activity reads an id from its launching Intent,
 * requests the matching UserInfoPriceBean through RetrofitManager, and fills an avatar and a set
 * of text views from the response. initView stores each view in a field, initData starts the
 * request, and the Observer's onNext writes into those fields on the main thread. The subscription
 * handle is shared between onSubscribe and onDestroy so the request can be cancelled when the
 * screen is destroyed, and the back button finishes the activity.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.submit;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.zxing.WriterException;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.UserInfoPriceBean;
import fire.star.com.weigth.AvatarImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GivePriceDetails extends BaseActivity {

    private TextView type;
    private TextView name;
    private TextView type_price;
    private TextView user_name;
    private TextView user_wx;
    private AvatarImageView img;
    private TextView active_name;
    private TextView active_time;
    private TextView active_city;
    private TextView active_type;
    private TextView active_address;
    private TextView active_beizhu;
    private TextView now_price;
    private TextView edit_price;
    private TextView submit_time;
    /**
     * Assigned in onSubscribe, which runs as soon as initData subscribes, so it is null only if
     * initData never ran; that is why onDestroy checks it.
     */
    private Disposable disposable;

    @Override
    protected int getLayout() {
        return R.layout.give_price_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the matching _ViewBinding, which looks up the back view in the window and throws
        // if that view is not there yet.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() throws WriterException {
        // onNext writes to every one of these fields, so these lookups have to finish before a
        // response is delivered.
        img=(AvatarImageView)findViewById(R.id.img);
        name=(TextView)findViewById(R.id.name);
        type=(TextView)findViewById(R.id.type);
        type_price=(TextView)findViewById(R.id.type_price);
        user_name=(TextView)findViewById(R.id.user_name);
        user_wx=(TextView)findViewById(R.id.user_wx);
        active_name=(TextView)findViewById(R.id.active_name);
        active_time=(TextView)findViewById(R.id.active_time);
        active_city=(TextView)findViewById(R.id.active_city);
        active_type=(TextView)findViewById(R.id.active_type);
        active_address=(TextView)findViewById(R.id.active_address);
        now_price=(TextView)findViewById(R.id.now_price);
        edit_price=(TextView)findViewById(R.id.edit_price);
        active_beizhu=(TextView)findViewById(R.id.active_beizhu);
        submit_time=(TextView)findViewById(R.id.submit_time);
    }

    @Override
    protected void initData() {
        // The record id comes from the Intent extra "id"; if the extra is absent, the request is
        // sent with -1.
        int id = getIntent().getIntExtra("id", -1);
        // The call runs on the IO scheduler and results come back on the Android main thread,
        // because onNext touches views.
        RetrofitManager.instanceApi().getUserInfoPrice(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserInfoPriceBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(UserInfoPriceBean bean) {
                Glide.with(GivePriceDetails.this).load(bean.getImg()).into(img);
                name.setText(bean.getName());

                // The label depends on both the string type and the integer activity_type, so the
                // same code can mean different labels in different groups. For example,
                // activity_type 6 shows 演唱会 when type is "7" but 其他 when type is "10". The label
                // always goes to both type and active_type. A type outside these six strings, or a
                // code outside a group's range, leaves both views unchanged.
                if (bean.getType().equals("7")||bean.getType().equals("8")){
                    if (bean.getActivity_type()==1){
                        type.setText("商业演出");
                        active_type.setText("商业演出");
                    }else if (bean.getActivity_type()==2){
                        type.setText("肖像照片");
                        active_type.setText("肖像照片");
                    }else if (bean.getActivity_type()==3){
                        type.setText("形象代言");
                        active_type.setText("形象代言");
                    }else if (bean.getActivity_type()==4){
                        type.setText("录制视频ID/VCR");
                        active_type.setText("录制视频ID/VCR");
                    }else if (bean.getActivity_type()==5){
                        type.setText("婚庆典礼");
                        active_type.setText("婚庆典礼");
                    }else if (bean.getActivity_type()==6){
                        type.setText("演唱会");
                        active_type.setText("演唱会");
                    }else if (bean.getActivity_type()==7){
                        type.setText("音乐节");
                        active_type.setText("音乐节");
                    }else if (bean.getActivity_type()==8){
                        type.setText("酒吧夜店");
                        active_type.setText("酒吧夜店");
                    }else if (bean.getActivity_type()==9){
                        type.setText("音乐视频");
                        active_type.setText("音乐视频");
                    }else if (bean.getActivity_type()==10){
                        type.setText("其他");
                        active_type.setText("其他");
                    }
                }else if (bean.getType().equals("10")||bean.getType().equals("12")){
                    if (bean.getActivity_type()==1){
                        type.setText("商业演出");
                        active_type.setText("商业演出");
                    }else if (bean.getActivity_type()==2){
                        type.setText("肖像照片");
                        active_type.setText("肖像照片");
                    }else if (bean.getActivity_type()==3){
                        type.setText("形象代言");
                        active_type.setText("形象代言");
                    }else if (bean.getActivity_type()==4){
                        type.setText("录制视频ID/VCR");
                        active_type.setText("录制视频ID/VCR");
                    }else if (bean.getActivity_type()==5){
                        type.setText("婚庆典礼");
                        active_type.setText("婚庆典礼");
                    }else if (bean.getActivity_type()==6){
                        type.setText("其他");
                        active_type.setText("其他");
                    }
                }else if (bean.getType().equals("11")||bean.getType().equals("13")){
                    if (bean.getActivity_type()==1){
                        type.setText("商业活动主持");
                        active_type.setText("商业活动主持");
                    }else if (bean.getActivity_type()==2){
                        type.setText("肖像照片");
                        active_type.setText("肖像照片");
                    }else if (bean.getActivity_type()==3){
                        type.setText("形象代言");
                        active_type.setText("形象代言");
                    }else if (bean.getActivity_type()==4){
                        type.setText("录制视频ID/VCR");
                        active_type.setText("录制视频ID/VCR");
                    }else if (bean.getActivity_type()==5){
                        type.setText("婚庆典礼");
                        active_type.setText("婚庆典礼");
                    }else if (bean.getActivity_type()==6){
                        type.setText("其他");
                        active_type.setText("其他");
                    }
                }
                // The bid price gets a yen sign and the 万 suffix, so a bid_price of 50 shows as
                // ¥50万. The same text fills type_price and now_price.
                type_price.setText("¥" + bean.getBid_price() + "万");
                now_price.setText("¥" + bean.getBid_price() + "万");
                // The offer price uses the same format; an offer_price of 45 shows as ¥45万.
                edit_price.setText("¥" + bean.getOffer_price() + "万");


                active_name.setText(bean.getActivity_name());
                // Appending an empty string turns the value into text for setText; a null value
                // becomes the text "null".
                active_address.setText(bean.getActivity_address()+"");
                active_city.setText(bean.getActivity_city()+"");
                active_beizhu.setText(bean.getActivity_remarks());
                active_time.setText(bean.getActivity_time());

                user_name.setText(bean.getConnect_name_bid());
                user_wx.setText(bean.getConnect_phone_bid());
                // Only the text before the first space of create_time is shown, so "DAY TIME"
                // displays as "DAY"; a value without a space is shown whole.
                String[] split = bean.getCreate_time().split(" ");
                submit_time.setText("提交时间："+split[0]+"");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels a request that is still running, so onNext cannot write into the views
        // of a destroyed activity.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Wired to the back view by GivePriceDetails_ViewBinding; its only effect is to close the
     * screen.
     */
    @OnClick({R.id.back})
    public void onViewClicked() {
        finish();
    }
}
