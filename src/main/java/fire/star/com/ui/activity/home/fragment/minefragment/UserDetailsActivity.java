/*
 * Shows the profile of the user whose uid is stored in shared preferences and lets the avatar be
 * replaced. initView reads uid and finds the views, and initData then fetches basic information
 * for that uid to fill the avatar, name, phone and a role label taken from the type code. Tapping
 * the avatar opens PhoneDialog, whose choices start the camera or album picker with request codes
 * 100 and 200. onActivityResult shows the chosen picture at once and uploads it through
 * changeHead. The info request's Disposable is kept so onDestroy can cancel it.
 */
package fire.star.com.ui.activity.home.fragment.minefragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.zxing.WriterException;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.app.AppAplication;
import fire.star.com.base.BaseActivity;
import fire.star.com.dialog.PhoneDialog;
import fire.star.com.entity.IsPswBean;
import fire.star.com.entity.UserInfoBean;
import fire.star.com.ui.activity.login.activity.verification.VerificationActivity;
import fire.star.com.utils.PictureSelectorUtils;
import fire.star.com.utils.SharePreferenceUtils;
import fire.star.com.weigth.AvatarImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserDetailsActivity extends BaseActivity {

    private AvatarImageView img;
    private TextView name;
    private TextView phone_num;
    private TextView user_name;
    private TextView user_type;
    private String uid;
    /**
     * Replaced with the picker's result list on every onActivityResult call; only its first entry
     * is used.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Set when the info request subscribes and null until then.
     */
    private Disposable infoDisposable;
    @Override
    protected int getLayout() {
        return R.layout.activity_user_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding finds back, img and user_type in the window's decor view and routes their clicks
        // to onViewClicked. Each of these views must exist in the layout, or the lookup throws.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops onNext from writing into views after the activity is gone. The null
        // check covers a destroy that happens before initData subscribed.
        if (infoDisposable != null) {
            infoDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() throws WriterException {
        // Falls back to an empty string when nothing is stored under "uid". The value is sent with
        // both the info request and the avatar upload, so initData needs initView to have run
        // first.
        uid = SharePreferenceUtils.getString(this, "uid", "");
        img = (AvatarImageView) findViewById(R.id.img);
        name = (TextView) findViewById(R.id.name);
        phone_num = (TextView) findViewById(R.id.phone_num);
        user_name = (TextView) findViewById(R.id.user_name);
        user_type = (TextView) findViewById(R.id.user_type);
    }

    @Override
    protected void initData() {
        // The request runs on the IO scheduler and delivers on the main thread, which the view
        // updates in onNext require.
        RetrofitManager.instanceApi().getBasicInformation(uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        infoDisposable = d;
                    }

                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                          String type=userInfoBean.getType();
                        // place_head is shown while the remote avatar loads.
                        Glide.with(UserDetailsActivity.this).load(userInfoBean.getImg()).placeholder(R.mipmap.place_head).into(img);
                        name.setText(userInfoBean.getName());
                        phone_num.setText(userInfoBean.getPhone());
                        user_name.setText(userInfoBean.getName());
                          // Codes form three groups. The first is 2, 4 and 14: 2 shows a
                          // verification status, 14 shows 个人 and 4 shows 企业. The second is 5, 6
                          // and 9 with agent labels, and the third is 7, 8 and 10 through 13 with
                          // performer labels. A code in no group leaves user_type unchanged.
                          if (type.equals("2")||type.equals("4")||type.equals("14")){
                              if (type.equals("2")){
                                  // For type 2, verify values 0 and 3 both show 未认证 and 2 shows
                                  // 认证中. Any other value keeps the current text, but the click
                                  // listener below is still set.
                                  if (userInfoBean.getVerify()==0){
                                      user_type.setText("  未认证");
                                  }else if (userInfoBean.getVerify()==2){
                                      user_type.setText("  认证中");

                                  }else if (userInfoBean.getVerify()==3){
                                      user_type.setText("  未认证");
                                  }
                                  // Only type 2 gets this listener, which opens
                                  // VerificationActivity. It replaces the debouncing listener the
                                  // binding put on user_type, because a view holds one click
                                  // listener at a time.
                                  user_type.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          startActivity(new Intent(UserDetailsActivity.this, VerificationActivity.class));
                                      }
                                  });

                            }else if (type.equals("14")){
                                user_type.setText("  个人");
                            }else {
                                user_type.setText("  企业");

                            }
                          }else if (type.equals("5")||type.equals("6")||type.equals("9")){
                            if (type.equals("5")){
                                user_type.setText("  经纪人");
                            }else if (type.equals("6")){
                                user_type.setText("  经纪公司");
                            }else if (type.equals("9")){
                                user_type.setText("  全民经纪人");
                            }
                        }else if (type.equals("7")||type.equals("8")||type.equals("10")||type.equals("11")||type.equals("12")||type.equals("13")){
                              if (type.equals("7")){
                                  user_type.setText("  歌手");

                              }else if (type.equals("8")){
                                  user_type.setText("  旗下歌手");

                              }else if (type.equals("10")){
                                  user_type.setText("  演员");

                              }else if (type.equals("11")){
                                  user_type.setText("  主持人");

                              }else if(type.equals("12")){
                                  user_type.setText("  旗下演员");

                              }else if (type.equals("13")){
                                  user_type.setText("  旗下主持人");

                              }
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

    @OnClick({R.id.back,R.id.user_type,R.id.img})
    public void onViewClicked(View view) {
        // user_type is bound here too but has no case, so its clicks only lead somewhere after
        // onNext sets a listener for type 2.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img:
                upLoadPhotos();
                break;
        }
    }
    /**
     * Each dialog choice starts its picker and then dismisses the dialog. Request code 100
     * (camera) and 200 (album) come back to onActivityResult.
     */
    private void upLoadPhotos() {
        PhoneDialog phoneDialog = new PhoneDialog(this);
        phoneDialog.show();
        phoneDialog.getTakePhotoManger(new PhoneDialog.TakePhotoManger() {
            @Override
            public void takePhoto() {
                PictureSelectorUtils.takeCreame(UserDetailsActivity.this, 100);
                phoneDialog.dismiss();
            }

            @Override
            public void selectAlbum() {
                PictureSelectorUtils.takeAlbum(UserDetailsActivity.this, 200);
                phoneDialog.dismiss();
            }

            @Override
            public void cancle() {
                phoneDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        selectList = PictureSelector.obtainMultipleResult(data);
        if (resultCode == RESULT_OK) {
            if (selectList != null && !selectList.isEmpty()) {
                File file = null;
                // From Android 10 (Q) onward the file comes from getAndroidQToPath, and below that
                // from getPath.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    file = new File(selectList.get(0).getAndroidQToPath());
                } else {
                    file = new File(selectList.get(0).getPath());
                }
                // Both request codes are handled the same way: the local file is shown in img at
                // once, then uploaded. Other request codes do nothing.
                switch (requestCode) {
                    case 100:
                        Glide.with(this).load(file).placeholder(R.mipmap.place_head).into(img);
                        changeHead(file);
                        break;
                    case 200:
                        Glide.with(this).load(file).placeholder(R.mipmap.place_head).into(img);
                        changeHead(file);
                        break;
                }
            }

        }
    }

    /**
     * Builds a multipart upload with the file as part "headimg", using its own file name and an
     * image/png label, plus uid as a text/plain field.
     */
    private void changeHead(File file) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part img = MultipartBody.Part.createFormData("headimg", file.getName(), body);
        Map<String, RequestBody> map = new HashMap<>();
        parts.add(img);
        map.put("uid", toRequestBody(uid));
        // On success the server's message is shown as a toast. On error the stack trace is printed
        // and a fixed failure toast (修改头像失败) appears.
        RetrofitManager.instanceApi().changeHead(map, parts).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IsPswBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IsPswBean isPswBean) {
                        AppAplication.gone();
                        ToastUtils.show(isPswBean.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.show("修改头像失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Wraps a string as a text/plain request body so it can travel as a form field beside the
     * multipart file part.
     */
    private RequestBody toRequestBody(String s) {
        RequestBody requestbody = RequestBody.create(MediaType.parse("text/plain"), s);
        return requestbody;
    }
}
