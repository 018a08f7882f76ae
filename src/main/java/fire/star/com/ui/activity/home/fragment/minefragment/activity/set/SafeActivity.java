/*
 * Account security screen that reads the stored uid and then sends two independent requests for
 * it. One request fetches basic user info, then shows and saves the phone number. The other asks
 * whether a login password is set, then updates the password label and saves a "status" value.
 * Both requests run on the io scheduler and deliver on the main thread; onError does nothing, so
 * on failure the labels keep their layout text. Tapping the password row opens SetPswActivity.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.IsPswBean;
import fire.star.com.entity.UserInfoBean;
import fire.star.com.utils.SharePreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SafeActivity extends BaseActivity {


    @BindView(R.id.include_top_tv)
    TextView includeTopTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.psw_tv)
    TextView pswTv;
    @BindView(R.id.login_psw)
    RelativeLayout loginPsw;
    private String uid;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
        // initView must run before initData, because both requests read uid, which initView loads;
        // with no stored uid, the empty string is sent.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        uid = SharePreferenceUtils.getString(this, "uid", "");
    }

    @Override
    protected void initData() {
        userPhone();
        isPsw();
    }

    private void userPhone() {
        RetrofitManager.instanceApi().getBasicInformation(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserInfoBean bean) {
                        // The phone is shown with a fixed +86 prefix, e.g. a phone value of 123
                        // becomes "+86 123", and the raw value is also saved under the "phone"
                        // key.
                        phoneTv.setText("+86 " + bean.getPhone());
                        SharePreferenceUtils.putString(SafeActivity.this, "phone", bean.getPhone());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void isPsw() {
        RetrofitManager.instanceApi().isUserSetPsw(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IsPswBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IsPswBean bean) {
                        // Status 0 and status 1 each pick one label text; any other status leaves
                        // the label unchanged but is still saved below.
                        if (bean.getStatus()==0){
                            pswTv.setText("未设置");
                        }else if (bean.getStatus()==1){
                            pswTv.setText("修改密码");
                        }
                        // The status is saved as a string under the "status" key, e.g. 1 becomes
                        // "1".
                        SharePreferenceUtils.putString(SafeActivity.this,"status",""+bean.getStatus());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * One handler serves both bound views and dispatches on the id of the clicked view.
     */
    @OnClick({R.id.login_psw, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_psw:
                startActivity(new Intent(this, SetPswActivity.class));
                break;
            case R.id.back:
                finish();
                break;
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_safe;
    }


}
