/*
 * A feedback screen with one text field whose content is posted to the server along with the
 * stored uid. onCreate binds the click handlers and looks up the field. onViewClicked either
 * closes the screen or calls submit. submit rejects text that is blank after trimming; otherwise
 * it sends the request. A reply whose msg is "提交成功" shows a thanks toast and finishes, and any
 * other reply shows the server's error text.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.app.AppAplication;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.IsPswBean;
import fire.star.com.utils.SharePreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SuccessActivity extends BaseActivity {

    private EditText edit_suggess;

    @Override
    protected int getLayout() {
        return R.layout.activity_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * 监听
     *
     * @param view
     */
    @OnClick({R.id.back, R.id.submit})
    public void onViewClicked(View view) {
        // back closes the screen; submit validates the field and sends it.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    @Override
    protected void initView() {
        edit_suggess = findViewById(R.id.edit_suggess);
    }

    @Override
    protected void initData() {
    }

    private void submit() {
        // validate
        AppAplication.gone();
        String suggess = edit_suggess.getText().toString().trim();
        // Because the check uses trimmed text, input made only of spaces is rejected. The request
        // itself sends the untrimmed field text.
        if (TextUtils.isEmpty(suggess)) {
            ToastUtils.show("请先填写您的意见");
            return;
        }
        String uid = SharePreferenceUtils.getString(this, "uid", "");
        // The uid defaults to "" when none is stored and is sent as it is.
        RetrofitManager.instanceApi().feedback(uid, edit_suggess.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IsPswBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IsPswBean isPswBean) {
                        AppAplication.gone();
                        // Same rule as the cooperation screen: only an exact "提交成功" counts as
                        // success.
                        if (isPswBean.getMsg().equals("提交成功")) {
                            ToastUtils.show("提交成功，我们会尽快查看");
                            finish();
                        } else {
                            ToastUtils.show(isPswBean.getError());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
