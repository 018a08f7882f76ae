/*
 * Shows the detail of one of the user's own shared-purchase activities: onCreate binds the views,
 * builds the share listener, then fetches the record by the share_sn passed in the launching
 * Intent. The network callback fills the text views and the partner list. The fetched record is
 * kept in activityInfo, which the share button reads, so sharing does nothing until a successful
 * reply has arrived. A toggle row expands and collapses a hidden section by animating its height
 * while an arrow icon rotates. The support-call button confirms in a dialog and, on API 23 and
 * above, places the call only after the CALL_PHONE permission request returns granted.
 */
package fire.star.ui.attend.myAttend;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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

import fire.star.adapter.AttendAdapter.MyAttendDetailCooperateListAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.AttendShareBuyDetailInfo;
import fire.star.model.UmengShareDefaultContent;
import fire.star.util.FireStarDialogTwo;
import fire.star.util.OkhttpUtils;
import fire.star.view.MyListView;
import fire.star.com.utils.MyScrollview;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class MyattendDetailActivity extends BaseActivity {

    /**
     * Holds the bindings made in onCreate; onDestroy releases them, after which every bound view
     * field is null.
     */
    private Unbinder bind;
    @BindView(R.id.activity_name)
    TextView activity_name;
    @BindView(R.id.activity_time)
    TextView activity_time;
    @BindView(R.id.activity_place)
    TextView activity_place;
    @BindView(R.id.activity_scene)
    TextView activity_scene;
    @BindView(R.id.activity_type)
    TextView activity_type;
    @BindView(R.id.activity_style)
    TextView activity_style;
    @BindView(R.id.activity_proportion)
    TextView activity_proportion;
    @BindView(R.id.activity_company)
    TextView activity_company;
    @BindView(R.id.activity_mark)
    TextView activity_mark;
    @BindView(R.id.ll_other)
    LinearLayout ll_other;
    @BindView(R.id.lv_singer)
    MyListView lv_singer;
    @BindView(R.id.tv_initiation)
    TextView tv_initiation;

    @BindView(R.id.iv_miv)
    ImageView iv_miv;
    @BindView(R.id.ll_height)
    LinearLayout ll_height;
    @BindView(R.id.scrollView)
    MyScrollview scrollView;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;

    /**
     * Target height in pixels for the expanded ll_other section, recomputed on each expand click
     * as eight times the current height of ll_height; e.g. a 60 px row gives 480 px.
     */
    private int height;
    /**
     * Result of the detail request; null until requestSuccess sets it, and initView and the share
     * branch both rely on it having been set.
     */
    private AttendShareBuyDetailInfo.ResultsBean activityInfo;
    /**
     * Kept as a field so onRequestPermissionsResult can dismiss the dialog when the permission
     * reply arrives, outside the click handler that built it.
     */
    private FireStarDialogTwo callDialog;
    private final static int MY_PERMISSIONS_CALL_PHONE = 111;

    //分享相关的值
    private SHARE_MEDIA shareMedia;
    /**
     * Built in settingShared before any click can happen, and passed to every ShareAction the
     * share button opens.
     */
    private UMShareListener shareListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attend_detail);
        // Binding must follow setContentView, because it looks the views up in the inflated
        // layout.
        bind = ButterKnife.bind(this);

        // The listener has to exist before the first share click, since the share branch hands it
        // to ShareAction.
        settingShared();

        initData();
    }

    /**
     * Shows the loading dialog, then sends a GET with the uid field, the share_sn extra and
     * from=my; both callbacks close the dialog, and only the success path fills the screen.
     */
    private void initData() {
        showDialog(this);
        // If the Intent lacks this extra, share_sn is null and is still put into the query map.
        String share_sn = getIntent().getStringExtra("share_sn");
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("share_sn", share_sn);
        map.put("from", "my");
        OkhttpUtils.getInstance().doGet("http://api.example/ShareBuy/detail", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

                // On a network failure only the dialog closes; activityInfo stays null, so the
                // texts keep their layout values and the share button stays inert.
                dismissDialog();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("DemandDetailActivity", result);

                dismissDialog();
                // Left before the reply came: the bound views are gone.
                if (isDestroyed()) {
                    return;
                }
                // Parses the whole reply into the response type; only its results object is kept
                // and shown.
                AttendShareBuyDetailInfo attendDetailInfo = new Gson().fromJson(result, AttendShareBuyDetailInfo.class);


                activityInfo = attendDetailInfo.getResults();
                initView();


            }
        });
    }

    /**
     * Copies the fetched fields into the text views and sets up the partner list; called only from
     * the success callback, after activityInfo has been assigned.
     */
    private void initView() {

        activity_name.setText(activityInfo.getTitle());
        activity_time.setText(activityInfo.getStart_time());
        activity_place.setText(activityInfo.getPlace());
        activity_type.setText(activityInfo.getCategory());
        activity_style.setText(activityInfo.getWay());
        activity_proportion.setText(activityInfo.getShare_rate());
        activity_company.setText(activityInfo.getDo_company());

        activity_scene.setText(activityInfo.getScen());
        activity_mark.setText(activityInfo.getNote());

        // An empty shares list hides the whole list container; e.g. zero shares gives GONE, while
        // two shares gives VISIBLE with an adapter over those two entries.
        if (activityInfo.getShares().size() < 1) {
            ll_list.setVisibility(View.GONE);
        } else {
            ll_list.setVisibility(View.VISIBLE);
            //合作商列表
            MyAttendDetailCooperateListAdapter detailListAdapter = new MyAttendDetailCooperateListAdapter(this, activityInfo.getShares());
            lv_singer.setAdapter(detailListAdapter);
        }


    }

    /**
     * Handles the four clicks wired by the binding class: back closes the screen, ll_kefu opens
     * the call dialog, ll_initiation toggles the extra section and ll_share opens the share panel.
     */
    @OnClick({R.id.activity_demand_back, R.id.ll_initiation, R.id.ll_share, R.id.ll_kefu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_demand_back:
                finish();
                break;
            case R.id.ll_kefu:

                // Dialog arguments are the title, the number shown, then the cancel and confirm
                // labels.
                callDialog = new FireStarDialogTwo(this, "呼叫客服", "010-55501234", "取消", "确定");
                callDialog.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
                    @Override
                    public void doNegartive() {
                        callDialog.dismiss();
                    }

                    @Override
                    public void doPositive() {

                        // Android 6.0 及以上需要运行时申请拨号权限
                        if (Build.VERSION.SDK_INT >= 23) {
                            // The call is not started here; onRequestPermissionsResult starts it
                            // when the reply comes back with MY_PERMISSIONS_CALL_PHONE, and the
                            // dialog stays open until then.
                            ActivityCompat.requestPermissions(MyattendDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_CALL_PHONE);
                        } else {
                            // Below API 23 the permission is granted at install time, so the call
                            // starts at once and the dialog closes.
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + "010-55501234");
                            intent.setData(data);
                            startActivity(intent);
                            callDialog.dismiss();
                        }
                    }
                });

                callDialog.show();
                break;
            case R.id.ll_initiation:
                // Visibility picks the direction: GONE means collapsed, so expand; any other state
                // collapses.
                if (ll_other.getVisibility() == View.GONE) {
                    // Must be set before animateopen, which reads the height field as the
                    // animation's end value.
                    height = ll_height.getHeight() * 8;
                    scrollView.scrollBy(130, 300);
                    animateopen(ll_other);
                    animationivopen();
                } else {
                    // Collapsing scrolls back to the top first; animateclose sets GONE only when
                    // the shrink ends, so a tap during the shrink still sees VISIBLE and collapses
                    // again.
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                    animateclose(ll_other);
                    animationivclose();

                }


                break;
            case R.id.ll_share:
                // 数据尚未加载完成时不分享
                if (activityInfo == null)
                    break;
                // The link is the share base URL followed by the uid and the record's share_sn;
                // the thumbnail, fixed description and title are added to it below.
                UMWeb umWeb = new UMWeb(UmengShareDefaultContent.attendUrl + uid + "&share_sn=" + activityInfo.getShare_sn());
                if (activityInfo != null)
                    umWeb.setThumb(new UMImage(MyattendDetailActivity.this, activityInfo.getCover()));
                if (activityInfo != null) {
                    umWeb.setThumb(new UMImage(MyattendDetailActivity.this, activityInfo.getCover()));
                    umWeb.setDescription("我在“示例平台”App上发起了一个演出活动，欢迎大家一起拼单合作！");
                    umWeb.setTitle("【示例平台】" + activityInfo.getTitle());
                }

                // Opens the platform picker limited to the five listed targets; start, success,
                // error and cancel are reported to shareListener.
                new ShareAction(this)
                        .withMedia(umWeb)
                        .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QZONE)
                        .setCallback(shareListener)
                        .open();
                break;
        }

    }

    //修改背景图片颜色深浅
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole window through its layout params; 1f is fully opaque and
        // smaller values make the window more transparent.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    //iv动画（逆时针）
    private void animationivclose() {
        // Rotates the arrow from 180 back to 0 degrees around its centre in 100 ms; setFillAfter
        // keeps the end angle, without it the arrow would snap back when the animation ends.
        RotateAnimation animation = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(100);
        iv_miv.startAnimation(animation);
    }

    //iv动画(顺时针）
    private void animationivopen() {
        // Mirror of the close rotation, 0 to 180 degrees, so the arrow stays turned while the
        // section is open and the next close starts from that angle.
        RotateAnimation animation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(100);
        iv_miv.startAnimation(animation);
    }

    /**
     * Shrinks the section from its current measured height to 0 and only at the end sets it GONE
     * and the label to 展开; hiding it earlier would cut the animation off.
     */
    private void animateclose(final LinearLayout view) {
        ValueAnimator animator = createdropanomator(view, view.getHeight(), 0);

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tv_initiation.setText("展开");
                view.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();

    }

    /**
     * Makes the section visible first so it takes part in layout, then grows its height from 0 to
     * the height field; the label becomes 关闭 only when the growth ends.
     */
    private void animateopen(LinearLayout layout) {
        layout.setVisibility(View.VISIBLE);
        final ValueAnimator animator = createdropanomator(layout, 0, height);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tv_initiation.setText("关闭");
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();


    }

    /**
     * Builds, without starting, an int animator whose every frame writes the current value into
     * the view's layout height and reapplies the params so the parent lays it out again; e.g. 0 to
     * 480 steps through intermediate heights up to 480, over ValueAnimator's default duration
     * since none is set.
     */
    private ValueAnimator createdropanomator(final LinearLayout view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });

        return animator;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A request reply that arrives after this point is stopped by the isDestroyed check in
        // requestSuccess, which keeps it from writing to the cleared view fields.
        bind.unbind();
    }

    /**
     * Finishes the call flow begun in doPositive: a grant for MY_PERMISSIONS_CALL_PHONE starts the
     * call and closes the dialog, while a denial or an empty result, as when the request is
     * interrupted, shows a toast and leaves the dialog open.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 判断是否是我们的拨号请求
        if (requestCode == MY_PERMISSIONS_CALL_PHONE) {
            // 判断是否允许
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + "010-55501234");
                intent.setData(data);
                startActivity(intent);
                if (callDialog != null) {
                    callDialog.dismiss();
                }
            } else {
                NewToast.makeText(this, "无法获取打电话权限！", Toast.LENGTH_SHORT).show();
            }
        }
        // Reached for every request code, not only the call request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //分享
    private void settingShared() {

        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(false);
        config.isOpenShareEditActivity(true);
        config.setSinaAuthType(1);

        // Records the chosen platform on start; on success it toasts 收藏成功 for WeChat favourites,
        // 分享成功 for the other platforms outside the list below, and nothing for the platforms in
        // that list.
        shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                shareMedia = share_media;
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (share_media.name().equals("WEIXIN_FAVORITE")) {
                    NewToast.makeText(MyattendDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                } else {
                    // Platforms in this list get no success toast; none of the five offered in the
                    // picker is in it, so every picker target except WEIXIN_FAVORITE shows 分享成功.
                    if (share_media != SHARE_MEDIA.MORE && share_media != SHARE_MEDIA.SMS
                            && share_media != SHARE_MEDIA.EMAIL && share_media != SHARE_MEDIA.FLICKR
                            && share_media != SHARE_MEDIA.FOURSQUARE && share_media != SHARE_MEDIA.TUMBLR
                            && share_media != SHARE_MEDIA.POCKET && share_media != SHARE_MEDIA.PINTEREST

                            && share_media != SHARE_MEDIA.LINKEDIN && share_media != SHARE_MEDIA.INSTAGRAM
                            && share_media != SHARE_MEDIA.GOOGLEPLUS && share_media != SHARE_MEDIA.YNOTE
                            && share_media != SHARE_MEDIA.EVERNOTE) {
                        NewToast.makeText(MyattendDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // Share errors are only logged; the user sees no message.
                Log.d("test", "onError: throwable" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        };
    }
}
