/*
 * Sends the captcha check for ImageTipsView. getVerifyGcode passes the caller's map to the API on
 * the io scheduler. On the main thread it parses the raw body into a VerifyGcodeBean and reports
 * success or the error message.
 */
package fire.star.com.ui.activity.login.activity.imgtips;

import com.google.gson.Gson;

import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BasePresenter;
import fire.star.com.entity.VerifyGcodeBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Checks the captcha code and reports the result to ImageTipsView on the main thread.
 */
public class ImageTipsPresenter extends BasePresenter {
    /**
     * Every callback is made through this reference.
     */
    private ImageTipsView mImageTipsView;

    public ImageTipsPresenter(ImageTipsView imageTipsView) {
        this.mImageTipsView = imageTipsView;
    }

    /**
     * 校验图形验证码: map holds phone and codeStr; the body is one VerifyGcodeBean object.
     */
    public void getVerifyGcode(Map<String, String> map) {
        // The map is passed as given. The presenter adds or checks no keys.
        RetrofitManager.instanceApi().getVerifyGcode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // The body is read once and parsed with a new Gson instance.
                            VerifyGcodeBean bean = new Gson().fromJson(body.string(), VerifyGcodeBean.class);
                            mImageTipsView.getVerifyGcodeSuccess(bean);
                        } catch (IOException e) {
                            // A read failure reaches neither view callback.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Receives the exception message, which may be null.
                        mImageTipsView.getVerifyGcodeFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
