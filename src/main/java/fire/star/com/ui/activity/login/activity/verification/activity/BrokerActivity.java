/*
 * Collects a broker's name, ID number and two ID-card photos and uploads them in one multipart
 * request. Each photo is taken through PictureSelectorUtils with a request code, and
 * onActivityResult uses that code to decide whether the result fills frontFile or versoFile. The
 * submit button only sends once both files are set and both text fields pass validation. Name and
 * number are also saved to the personal preferences before the upload starts, whatever its
 * outcome, and the loading dialog spans only the upload.
 */
package fire.star.com.ui.activity.login.activity.verification.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.app.AppAplication;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.MainBean;
import fire.star.com.utils.PictureSelectorUtils;
import fire.star.com.utils.SharePreferencePersonalUtils;
import fire.star.com.utils.SharePreferenceUtils;
import fire.star.com.weigth.LoadingDialogNoButton;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 经纪人认证: real name and ID number, checked as in StarNumActivity, and photos of the ID card's
 * front and back, submitted to broker_certificate as Card_twoActivity submits a personal one.
 * Status 1 opens InformationSuccessActivity.
 */
public class BrokerActivity extends BaseActivity {
    /**
     * Camera request codes; onActivityResult compares against them to know which side of the card
     * was photographed.
     */
    private static final int REQUEST_FRONT = 100;
    private static final int REQUEST_REVERSE = 200;
    private EditText editName;
    private EditText number;
    private ImageView front;
    private ImageView verso;
    /**
     * Null until a photo for that side comes back; a retake replaces the file.
     */
    private File frontFile;
    private File versoFile;
    private LoadingDialogNoButton dialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_broker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        editName = findViewById(R.id.edit_name);
        number = findViewById(R.id.number);
        front = findViewById(R.id.front);
        verso = findViewById(R.id.verso);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.back, R.id.front, R.id.verso, R.id.btn_gettips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.front:
                PictureSelectorUtils.takeCreame(this, REQUEST_FRONT);
                break;
            case R.id.verso:
                PictureSelectorUtils.takeCreame(this, REQUEST_REVERSE);
                break;
            case R.id.btn_gettips:
                // These fields are not trimmed, so a leading or trailing space makes the patterns
                // below fail.
                String name = editName.getText().toString();
                String num = number.getText().toString();
                AppAplication.gone();
                // Validation stops at the first failure. The name must be two or more Chinese
                // characters, optionally split into groups by • or ·, so any Latin letter is
                // refused. The ID must be 15 digits, 18 digits, or 17 digits followed by X or x;
                // only length and characters are checked.
                if (name.length() == 0) {
                    ToastUtils.show("请输入姓名");
                } else if (!Pattern.compile("^[\\u4e00-\\u9fa5][\\u4e00-\\u9fa5]+([•·]?+[\\u4e00-\\u9fa5]+)*$").matcher(name).matches()) {
                    ToastUtils.show("请输入正确的姓名");
                } else if (num.length() == 0) {
                    ToastUtils.show("请输入身份证");
                } else if (!Pattern.compile("(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)").matcher(num).matches()) {
                    ToastUtils.show("请输入有效的身份证号码");
                } else if (frontFile == null || versoFile == null) {
                    ToastUtils.show("请拍摄身份证正反面");
                } else {
                    // Saved before the request, so the values stay stored even when the upload
                    // fails or is refused.
                    SharePreferencePersonalUtils.putString(this, "card_name", name);
                    SharePreferencePersonalUtils.putString(this, "card_num", num);
                    submit(name, num);
                }
                break;
        }
    }

    private void submit(String name, String num) {
        Map<String, RequestBody> params = new HashMap<>();
        // uid comes from the preference written at login; an empty string is sent if none was
        // stored.
        params.put("uid", toRequestBody(SharePreferenceUtils.getString(this, "uid", "")));
        params.put("identity_name", toRequestBody(name));
        params.put("identity_number", toRequestBody(num));
        List<MultipartBody.Part> imgs = new ArrayList<>();
        // The part names "front" and "reverse" are the form fields sent for the two sides; the
        // file name is the local one.
        imgs.add(MultipartBody.Part.createFormData("front", frontFile.getName(), RequestBody.create(MediaType.parse("image/*"), frontFile)));
        imgs.add(MultipartBody.Part.createFormData("reverse", versoFile.getName(), RequestBody.create(MediaType.parse("image/*"), versoFile)));
        // The dialog is shown only after the body is built, so nothing above can leave it on
        // screen.
        showDialog(this);
        RetrofitManager.instanceApi().getBrokerCertificate(params, imgs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        // Dismissed before parsing, so if reading the body fails, only a stack
                        // trace is printed and the user stays here with no message.
                        dismissDialog();
                        try {
                            MainBean dto = new Gson().fromJson(value.string(), MainBean.class);
                            // Every status other than 1 shows the same already-submitted text,
                            // whatever the server's reason.
                            if (dto.getStatus() == 1) {
                                // This screen is not finished, so back from the success screen
                                // returns here.
                                startActivity(new Intent(BrokerActivity.this, InformationSuccessActivity.class));
                            } else {
                                ToastUtils.show("您已提交过认证，请勿重复提交！");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        ToastUtils.show("网络超时");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the earlier photo for that side in place.
        if (resultCode != RESULT_OK) {
            return;
        }
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList == null || selectList.isEmpty()) {
            return;
        }
        // On API 29 and above the path comes from getAndroidQToPath, otherwise from getPath; only
        // the first selected item counts.
        File file = new File(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? selectList.get(0).getAndroidQToPath() : selectList.get(0).getPath());
        // A result with any other request code builds the file and then drops it.
        if (requestCode == REQUEST_FRONT) {
            frontFile = file;
            front.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        } else if (requestCode == REQUEST_REVERSE) {
            versoFile = file;
            verso.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        }
    }

    private RequestBody toRequestBody(String str) {
        // Form values become plain-text parts so they travel in the same multipart body as the
        // images.
        return RequestBody.create(MediaType.parse("text/plain"), str);
    }

    private void showDialog(Context context) {
        dialog = new LoadingDialogNoButton(context, R.layout.view_tips_loading);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
