/*
 * Shows the details of one submitted record. The id from the launching Intent goes to
 * RetrofitManager's getStarSubmitPrice, and the returned StarSubmitPriceBean fills an avatar and a
 * set of text views. initView stores the views in fields, initData starts the request, and the
 * Observer's onNext writes to those fields on the main thread. The Disposable is shared between
 * onSubscribe and onDestroy so a pending request is cancelled when the screen goes away, and the
 * back button finishes the activity.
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
import fire.star.com.entity.StarSubmitPriceBean;
import fire.star.com.weigth.AvatarImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SubmitDetailActivity extends BaseActivity {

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
    private TextView submit_time;
    /**
     * Set in onSubscribe when initData subscribes; it is null only if initData never ran, so
     * onDestroy checks it first.
     */
    private Disposable disposable;

    @Override
    protected int getLayout() {
        return R.layout.submit_details_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds SubmitDetailActivity_ViewBinding-style bindings for the back view, which must
        // already be present in the window when this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() throws WriterException {
        // Each of these fields is written by onNext, so the lookups must complete before a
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
        active_beizhu=(TextView)findViewById(R.id.active_beizhu);
        submit_time=(TextView)findViewById(R.id.submit_time);
    }

    @Override
    protected void initData() {
        // The record id is read from the Intent extra "id"; a missing extra sends -1 to the
        // server.
        int id = getIntent().getIntExtra("id", -1);
        // The network work is done on the IO scheduler, and delivery is switched to the Android
        // main thread because onNext updates views.
        RetrofitManager.instanceApi().getStarSubmitPrice(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<StarSubmitPriceBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(StarSubmitPriceBean bean) {
                // Glide loads the image from the response into the avatar and ties the load to
                // this activity's lifecycle.
                Glide.with(SubmitDetailActivity.this).load(bean.getImg()).into(img);
                name.setText(bean.getName());
                // type picks a group and activity_type picks a label within it; both type and
                // active_type receive the same text. For example, type "8" with activity_type 9
                // shows 音乐视频, while type "12" with 9 matches no branch and leaves both views as
                // they were.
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



                // The subscribe price gets a full-width yen sign and no unit, so 30 shows as ￥30;
                // the trailing empty string turns the value into text.
                type_price.setText("￥" + bean.getSubscribe_price()+"");
                active_name.setText(bean.getActivity_name());
                // The empty-string append converts address and city to text, so a null value is
                // shown as "null".
                active_address.setText(bean.getActivity_address()+"");
                active_city.setText(bean.getActivity_city()+"");
                active_beizhu.setText(bean.getActivity_remarks());
                active_time.setText(bean.getActivity_time());
                // The contact name and phone come from the content_*_subscribe fields of the
                // response.
                user_name.setText(bean.getContent_name_subscribe());
                user_wx.setText(bean.getContent_phone_subscribe());
                // Only the part of create_time before the first space is kept, so "DAY TIME" is
                // shown as "DAY"; if there is no space, the whole value is shown.
                String[] split=bean.getCreate_time().split(" ");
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
        // Disposing stops delivery of a late response, so onNext never updates views after the
        // activity is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Bound to the back view through the ButterKnife binding; tapping it just finishes the
     * activity.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
