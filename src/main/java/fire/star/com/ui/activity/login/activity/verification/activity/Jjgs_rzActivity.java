/*
 * Finishes an enterprise or broker-company certification with a single licence photo. The title
 * comes from the "activity" preference. The name and credit number are read from preferences at
 * start-up and are only displayed, not edited. The camera result fills licenseFile, and submitting
 * sends uid, name, number and the licence image in one multipart request, with a loading dialog
 * that spans only that request.
 */
package fire.star.com.ui.activity.login.activity.verification.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.MainBean;
import fire.star.com.utils.PictureSelectorUtils;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Last step of the enterprise and broker-company certification: shows the name and credit code
 * that CompanyActivity saved, takes a photo of the business licence and submits all three to
 * enterprise_certificate. Status 1 opens InformationSuccessActivity.
 */
public class Jjgs_rzActivity extends BaseActivity {
    /**
     * The only request code that onActivityResult accepts.
     */
    private static final int REQUEST_LICENSE = 300;
    private ImageView license;
    private File licenseFile;
    /**
     * Read once when the screen starts; a later change to the preferences is not picked up here.
     */
    private String enterpriseName;
    private String enterpriseNumber;
    private LoadingDialogNoButton dialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_jjgs_rz;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        license = findViewById(R.id.license);
        TextView title = findViewById(R.id.name);
        // Only the exact value "CompanyActivity" gives the broker-company title; a missing
        // preference reads as empty and gives the enterprise title.
        if (SharePreferenceUtils.getString(this, "activity", "").equals("CompanyActivity")) {
            title.setText("经纪公司认证");
        } else {
            title.setText("企业认证");
        }
    }

    @Override
    protected void initData() {
        // Empty strings are shown, and later submitted, if the earlier step saved nothing.
        enterpriseName = SharePreferenceUtils.getString(this, "enterprise_name", "");
        enterpriseNumber = SharePreferenceUtils.getString(this, "enterprise_number", "");
        ((TextView) findViewById(R.id.enterprise_name)).setText(enterpriseName);
        ((TextView) findViewById(R.id.enterprise_number)).setText(enterpriseNumber);
    }

    @OnClick({R.id.back, R.id.license, R.id.btn_gettips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.license:
                PictureSelectorUtils.takeCreame(this, REQUEST_LICENSE);
                break;
            case R.id.btn_gettips:
                // The licence photo is the only check; name and number are sent as they were read.
                if (licenseFile == null) {
                    ToastUtils.show("请拍摄营业执照");
                } else {
                    submit();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other codes, or a cancelled capture, are ignored and keep any earlier
        // licence.
        if (requestCode != REQUEST_LICENSE || resultCode != RESULT_OK) {
            return;
        }
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList != null && !selectList.isEmpty()) {
            // API 29 and above uses getAndroidQToPath, earlier levels getPath; only the first item
            // counts, and a retake replaces the file.
            licenseFile = new File(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? selectList.get(0).getAndroidQToPath() : selectList.get(0).getPath());
            license.setImageBitmap(BitmapFactory.decodeFile(licenseFile.getAbsolutePath()));
        }
    }

    private void submit() {
        Map<String, RequestBody> params = new HashMap<>();
        // uid is read from preferences at submit time and defaults to an empty string.
        params.put("uid", toRequestBody(SharePreferenceUtils.getString(this, "uid", "")));
        params.put("enterprise_name", toRequestBody(enterpriseName));
        params.put("enterprise_number", toRequestBody(enterpriseNumber));
        List<MultipartBody.Part> parts = new ArrayList<>();
        // "license" is the form field name under which the image is sent.
        parts.add(MultipartBody.Part.createFormData("license", licenseFile.getName(),
                RequestBody.create(MediaType.parse("image/*"), licenseFile)));
        showDialog(this);
        RetrofitManager.instanceApi().getEnterpriseCertificate(params, parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        // Dismissed before parsing; if reading the body fails, only a stack trace
                        // is printed and no message appears.
                        dismissDialog();
                        try {
                            MainBean dto = new Gson().fromJson(value.string(), MainBean.class);
                            // Every status other than 1 shows the same duplicate-submission text;
                            // on success this screen stays open beneath the success screen.
                            if (dto.getStatus() == 1) {
                                startActivity(new Intent(Jjgs_rzActivity.this, InformationSuccessActivity.class));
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

    private RequestBody toRequestBody(String str) {
        // Wraps form values as text parts of the same multipart body as the image.
        return RequestBody.create(MediaType.parse("text/plain"), str);
    }

    private void showDialog(Context context) {
        // A new dialog on each call; dismissDialog only reaches the latest one.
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
