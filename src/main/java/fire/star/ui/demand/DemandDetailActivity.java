/*
 * Shows the details of one activity chosen by the "activity_id" intent extra, and lets the user go
 * back, sign up, share or phone customer service. onCreate binds the views, shows a loading dialog
 * and starts two requests. One fills the text views with the activity's details; the other fetches
 * named images and puts the one matching the "activity_image" extra into the header. Sign-up
 * checks login, then the stored verify flag, then whether sign-up has ended. Call actions request
 * the phone permission on Android 6.0 and above and dial from onRequestPermissionsResult.
 */
package fire.star.ui.demand;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.DemandDetailBean;
import fire.star.entity.ImageBean;
import fire.star.ui.LoginActivity;
import fire.star.util.EventBusUtils;
import fire.star.util.FireStarDialog;
import fire.star.util.FireStarDialogTwo;
import fire.star.util.ImageOperation;
import fire.star.util.OkhttpUtils;
import fire.star.util.SharePreferenceUtils;
import fire.star.view.NewToast;
import fire.star.view.XCRoundRectImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/*
   活动报名
 */
public class DemandDetailActivity extends BaseActivity {

    @BindView(R.id.activity_image)
    XCRoundRectImageView activity_image;

    @BindView(R.id.activity_publisher)
    TextView activity_publisher;

    @BindView(R.id.tv_activity_time)
    TextView tv_activity_time;

    @BindView(R.id.tv_end_time)
    TextView tv_end_time;

    @BindView(R.id.activity_name)
    TextView activity_name;

    @BindView(R.id.activity_content)
    TextView activity_content;

    @BindView(R.id.activity_time)
    TextView activity_time;

    @BindView(R.id.activity_place)
    TextView activity_place;

    @BindView(R.id.activity_price)
    TextView activity_price;

    @BindView(R.id.activity_scene)
    TextView activity_scene;

    @BindView(R.id.activity_type)
    TextView activity_type;

    @BindView(R.id.star_num)
    TextView star_num;

    @BindView(R.id.satr_want)
    TextView satr_want;

    @BindView(R.id.activity_mark)
    TextView activity_mark;

    /**
     * Holds the binding returned by ButterKnife.bind; onDestroy releases it, which nulls every
     * bound view field.
     */
    private Unbinder bind;
    /**
     * Sent with the detail request, passed on to the sign-up screen, and placed in the share link.
     */
    private String activity_id;
    /**
     * Compared against each image's name in getImgae rather than loaded as an address.
     */
    private String imageUrl;

    /**
     * Stays null until the detail request succeeds; sign-up clicks do nothing and sharing omits
     * the thumbnail and title while it is null.
     */
    private DemandDetailBean.ResultsBean activityInfo;
    private FireStarDialog registeredDialog;
    /**
     * The two request codes let onRequestPermissionsResult tell the ended-sign-up call prompt,
     * whose dialog must also be dismissed, from the plain customer-service call.
     */
    private static final int MY_PERMISSIONS_CALL_PHONE = 111;
    private static final int MY_PERMISSIONS_CALL_PHONE1 = 222;
    ImageBean imageBean;
    /**
     * Looked up with findViewById instead of a binding, so unbind does not clear it.
     */
    private ImageView imageHead;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand_detail);
        imageHead = (ImageView) findViewById(R.id.image_head);
        // Binding must follow setContentView, because the bound views are looked up in the
        // window's content.
        bind = ButterKnife.bind(this);
        // Both callbacks in initData dismiss this loading dialog, whether the request succeeds or
        // fails.
        showDialog(this);
        Intent intent = getIntent();
        activity_id = intent.getStringExtra("activity_id");
        imageUrl = intent.getStringExtra("activity_image");
        initData();
        settingShared();
        getImgae();
    }
    //存入的图片获取
    private void getImgae() {
        // An empty map, so the post carries no fields.
        HashMap<String, String> hashMap = new HashMap<>();
        OkhttpUtils.getInstance().doPost("http://images.example/Hello/find", hashMap, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Gson gson = new Gson();
                imageBean = gson.fromJson(result, ImageBean.class);

                // Every result is checked, so if several names equal imageUrl the last one wins. A
                // null imageUrl matches nothing, because String.equals(null) is false.
                for (int i = 0; i < imageBean.getResults().size(); i++) {
                    if (imageBean.getResults().get(i).getAname().equals(imageUrl)) {
                        imageHead.setImageBitmap(ImageOperation.StringToBitmap(imageBean.getResults().get(i).getTp()));

                    }
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("activity_id", activity_id);
        OkhttpUtils.getInstance().doGet("http://api.example//Activity", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("DemandDetailActivity", result);
                // The dialog is dismissed before parsing, so a response that fails to parse still
                // does not leave the loading dialog on screen.
                dismissDialog();
                Gson gson = new Gson();
                DemandDetailBean demandDetailBean = gson.fromJson(result, DemandDetailBean.class);
                activityInfo = demandDetailBean.getResults();
                // Unbinding in onDestroy nulls the bound views. A response arriving after the
                // screen is destroyed therefore stores activityInfo but skips touching views.
                if (activity_publisher == null) {
                    return;
                }
                initView();
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissDialog();
            }
        });
    }


    private void initView() {
        activity_publisher.setText(activityInfo.getPublisher());
        tv_activity_time.setText(activityInfo.getCreate_time());
        tv_end_time.setText(activityInfo.getEnd_time());
        activity_name.setText(activityInfo.getActivity_name());
        activity_content.setText(activityInfo.getActivity_content());
        activity_time.setText(activityInfo.getActivity_time());
        activity_place.setText(activityInfo.getPlace());
        // Keeps each bound's text before its first dot and appends 万; for example min "3.00" and
        // max "5.50" become "3-5万".
        activity_price.setText(activityInfo.getMin_price().split("\\.")[0] + "-" + activityInfo.getMax_price().split("\\.")[0] + "万");
        activity_scene.setText(activityInfo.getActivity_scene());
        activity_type.setText(activityInfo.getActivity_type());

        // The star count is shown only when it is neither empty nor "0"; a value of "0" leaves the
        // field blank.
        if (!activityInfo.getStar_num().equals("")&&!activityInfo.getStar_num().equals("0")){
            star_num.setText(activityInfo.getStar_num());
        }else {
            star_num.setText("");
        }

        // Empty wants and marks leave these views unchanged, so any text from the layout stays.
        if (!activityInfo.getStar_want().equals("")) {
            satr_want.setText(activityInfo.getStar_want());
        }
        if (!activityInfo.getMark().equals("")) {
            activity_mark.setText(activityInfo.getMark());
        }
    }

    @OnClick({R.id.activity_demand_back, R.id.bt_remand, R.id.ll_share, R.id.ll_kefu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_demand_back:
                finish();
                break;
            case R.id.bt_remand:
                // An empty uid sends the user to the login screen instead of signing up.
                if (uid.equals("")) {
                    startActivity(new Intent(DemandDetailActivity.this, LoginActivity.class));
                } else {
                    // Only a stored verify value of exactly "1" passes; any other value, including
                    // the empty default, shows the notice dialog.
                    String userVerify = SharePreferenceUtils.getString(this,"verify","");
                    if (!userVerify.equals("1")){
                        registeredDialog = new FireStarDialog(DemandDetailActivity.this, "提示", "认证用户才能报名或推荐艺人", "确定");
                        registeredDialog.setCanceledOnTouchOutside(false);
                        registeredDialog.show();
                        registeredDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                            @Override
                            public void doPositive() {
                                registeredDialog.dismiss();
                            }
                        });
                    } else {
                        // The details have not arrived yet, so the click is ignored.
                        if (activityInfo == null) {
                            break;
                        }
                        // Once sign-up has ended, the user is offered a call instead. On Android
                        // 6.0 and above the dialog stays open until the permission is granted, and
                        // onRequestPermissionsResult dismisses it.
                        if (activityInfo.getIs_end()) {
                            callDialog = new FireStarDialogTwo(DemandDetailActivity.this, "提示", "已截止报名，联系客服咨询是否可继续报名", "取消", "确定");
                            callDialog.show();
                            callDialog.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
                                @Override
                                public void doNegartive() {
                                    callDialog.dismiss();
                                }

                                @Override
                                public void doPositive() {
                                    // Below Android 6.0 the permission needs no runtime request,
                                    // so ACTION_CALL dials at once.
                                    if (Build.VERSION.SDK_INT >= 23) {//Android6.0及其以上版本
                                        ActivityCompat.requestPermissions(DemandDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_CALL_PHONE);
                                    } else {//Android6.0以下版本
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_CALL);
                                        intent.setData(Uri.parse("tel:" + "010-00000000"));
                                        startActivity(intent);
                                        callDialog.dismiss();
                                    }
                                }
                            });
                        } else {
                            Intent intent = new Intent(DemandDetailActivity.this, StarToSignUpActivity.class);
                            intent.putExtra("activity_id", activity_id);
                            // Request code 4 pairs with onActivityResult, which closes this screen
                            // when the sign-up screen returns result code 4.
                            startActivityForResult(intent, 4);
                        }
                    }
                }
                break;
            case R.id.ll_share://分享
                // The link is built from uid and activity_id alone, so it can be shared even
                // before the details load.
                UMWeb umWeb = new UMWeb("http://api.example/Web/share_activity?uid=" + uid + "&activity_id=" + activity_id);

                if (activityInfo != null) {
                    umWeb.setThumb(new UMImage(this, activityInfo.getImg()));
                }
                // The thumbnail, description and title are added only when the details are loaded.
                if (activityInfo != null) {
                    umWeb.setThumb(new UMImage(this, activityInfo.getImg()));
                    umWeb.setDescription("我在“星光舞台”App发现一个演出活动，感兴趣的艺人欢迎点击查看、报名推荐哦");
                    umWeb.setTitle("【星光舞台】" + activityInfo.getActivity_name());
                }
                // The share panel is limited to six platforms, and outcomes are reported to the
                // listener built in settingShared.
                new ShareAction(this)
                        .withMedia(umWeb)
                        .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                                SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setCallback(shareListener).open();
                break;

            case R.id.ll_kefu:
                // Uses the second request code so that the result handler dials without touching
                // callDialog.
                if (Build.VERSION.SDK_INT >= 23) {//Android6.0及其以上版本
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_CALL_PHONE1);
                } else {//Android6.0以下版本
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + "010-00000000"));
                    startActivity(intent);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child returning code 4 closes this screen.
        if (resultCode == 4) {
            finish();
        }
    }

    private FireStarDialogTwo callDialog;

    /**
     * 打电话
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_CALL_PHONE) {
            // An empty grantResults array is treated as a denial, the same as a refused
            // permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + "010-00000000"));
                startActivity(intent);
                // callDialog may be null if the call was not started from the ended-sign-up
                // dialog.
                if (callDialog != null) {
                    callDialog.dismiss();
                }
            } else {
                NewToast.makeText(this, "无法获取打电话权限！", Toast.LENGTH_SHORT).show();
            }
        }else if(requestCode == MY_PERMISSIONS_CALL_PHONE1){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + "010-00000000"));
                startActivity(intent);
            } else {
                NewToast.makeText(this, "无法获取打电话权限！", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 分享的初始化
     */
    private UMShareListener shareListener;
    private SHARE_MEDIA shareMedia;

    private void settingShared() {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(false);
        config.isOpenShareEditActivity(true);
        config.setSinaAuthType(1);
        // The listener is stored in a field so the share button can attach it.
        shareListener = new UMShareListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {
                shareMedia = share_media;
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                // Saving to favourites gets its own "收藏成功" toast; the platform is matched by its
                // enum name.
                if (platform.name().equals("WEIXIN_FAVORITE")) {
                    NewToast.makeText(DemandDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                } else {
                    // The success toast is skipped for the listed platforms; for others, such as
                    // WEIXIN or QQ, "分享成功" is shown.
                    if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                            && platform != SHARE_MEDIA.EMAIL
                            && platform != SHARE_MEDIA.FLICKR
                            && platform != SHARE_MEDIA.FOURSQUARE
                            && platform != SHARE_MEDIA.TUMBLR
                            && platform != SHARE_MEDIA.POCKET
                            && platform != SHARE_MEDIA.PINTEREST

                            && platform != SHARE_MEDIA.LINKEDIN
                            && platform != SHARE_MEDIA.INSTAGRAM
                            && platform != SHARE_MEDIA.GOOGLEPLUS
                            && platform != SHARE_MEDIA.YNOTE
                            && platform != SHARE_MEDIA.EVERNOTE) {
                        NewToast.makeText(DemandDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // Share errors are only logged and cancellations are ignored, so the user sees no
                // message in either case.
                Log.d("test", "onError: throwable" + t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        };

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the views, which the null check in initData's success callback relies
        // on.
        bind.unbind();
        EventBusUtils.unregister(this);
    }
}
