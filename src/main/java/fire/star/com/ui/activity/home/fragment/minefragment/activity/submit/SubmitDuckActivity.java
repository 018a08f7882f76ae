/*
 * Shows the detail of one submitted duck record, picked by the "id" intent extra. initView looks
 * up the image and text views. initData fetches a DuckSubmitBean for that id and fills those
 * views, so initView must have run first. onDestroy disposes the pending request. ButterKnife.bind
 * in onCreate wires the back button to onViewClicked, which finishes the activity.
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
import fire.star.com.entity.DuckSubmitBean;
import fire.star.com.weigth.AvatarImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SubmitDuckActivity extends BaseActivity {
    private AvatarImageView img;
    private TextView name;
    private TextView content;
    private TextView user_name;
    private TextView user_wx;
    private TextView hope_city;
    private TextView zanzhu_type;
    private TextView zanzhu_price;
    private TextView active_beizhu;
    private TextView submit_time;
    /**
     * Subscription of the detail request, stored in onSubscribe so that onDestroy can cancel it;
     * it is null until then.
     */
    private Disposable disposable;


    @Override
    protected int getLayout() {
        return R.layout.submit_duck_activity;
    }

    @Override
    protected void initView() throws WriterException {
        img = ((AvatarImageView) findViewById(R.id.img));
        name = ((TextView) findViewById(R.id.name));
        content = ((TextView) findViewById(R.id.content));
        user_name = ((TextView) findViewById(R.id.user_name));
        user_wx = ((TextView) findViewById(R.id.user_wx));
        hope_city = ((TextView) findViewById(R.id.hope_city));
        zanzhu_type = ((TextView) findViewById(R.id.zanzhu_type));
        zanzhu_price = ((TextView) findViewById(R.id.zanzhu_price));
        active_beizhu = ((TextView) findViewById(R.id.active_beizhu));
        submit_time = ((TextView) findViewById(R.id.submit_time));
    }

    @Override
    protected void initData() {
        // If the extra is missing, the default -1 is passed to the request as it is.
        int id = getIntent().getIntExtra("id", -1);
        // The request runs on the io scheduler and the result is observed on the main thread,
        // because onNext writes to views.
        RetrofitManager.instanceApi().getDockSubmitPrice(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DuckSubmitBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(DuckSubmitBean duckSubmitBean) {
                // The image is loaded with this activity as the Glide context, so the load is tied
                // to the activity's lifecycle.
                Glide.with(SubmitDuckActivity.this).load(duckSubmitBean.getInvestment_host_img()).into(img);
                name.setText(duckSubmitBean.getInvestment_host_introduction());
                content.setText(duckSubmitBean.getInvestment_name());
                // Only the first non-null way among way1 to way8 is shown, checked in that order;
                // if all eight are null, zanzhu_type keeps its layout text.
                if (duckSubmitBean.getInvestment_type_price().getWay1() != null){
                    zanzhu_type.setText(duckSubmitBean.getInvestment_type_price().getWay1().getWay());
                }else if (duckSubmitBean.getInvestment_type_price().getWay2() != null){
                    zanzhu_type.setText(duckSubmitBean.getInvestment_type_price().getWay2().getWay());
                }else if (duckSubmitBean.getInvestment_type_price().getWay3() != null){
                    zanzhu_type.setText(duckSubmitBean.getInvestment_type_price().getWay3().getWay());
                }else if (duckSubmitBean.getInvestment_type_price().getWay4() != null){
                    zanzhu_type.setText(duckSubmitBean.getInvestment_type_price().getWay4().getWay());
                }else if (duckSubmitBean.getInvestment_type_price().getWay5() != null){
                    zanzhu_type.setText(duckSubmitBean.getInvestment_type_price().getWay5().getWay());
                }else if (duckSubmitBean.getInvestment_type_price().getWay6() != null){
                    zanzhu_type.setText(duckSubmitBean.getInvestment_type_price().getWay6().getWay());
                }else if (duckSubmitBean.getInvestment_type_price().getWay7() != null){
                    zanzhu_type.setText(duckSubmitBean.getInvestment_type_price().getWay7().getWay());
                }else if (duckSubmitBean.getInvestment_type_price().getWay8() != null){
                    zanzhu_type.setText(duckSubmitBean.getInvestment_type_price().getWay8().getWay());
                }

                // The name and wx fields are set to empty text, not filled from the bean.
                user_name.setText("");
                user_wx.setText("");
                // Only the first entry of the city-time list supplies the city.
                hope_city.setText(duckSubmitBean.getInvestment_city_time().get(0).getCity());
                // The price is wrapped in fixed text, e.g. a way price of 5 shows as "¥5万".
                zanzhu_price.setText("¥"+duckSubmitBean.getWay_price()+"万");

                active_beizhu.setText(duckSubmitBean.getInvestment_type_remarks());
                // Only the part of create_time before the first space is shown after the label,
                // e.g. "A B" shows "A".
                String[] split = duckSubmitBean.getCreate_time().split(" ");
                submit_time.setText("提交时间：" + split[0]);
            }

            // Errors and completion change nothing, so the views keep whatever they showed before.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The disposable is still null if the request never subscribed.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick({R.id.back})
    public void onViewClicked() {
        finish();
    }
}
