/*
 * Shows one activity registration's details. onCreate reads activity_id from the launching intent
 * and calls initData, which fetches the record over HTTP with the inherited uid. The response is
 * parsed with Gson into activityInfo, and initView fills the bound views and the recommendation
 * list from it. Tapping the ll_initiation row opens or closes the ll_other panel with a height
 * animation and a rotating arrow, and the back row finishes the screen. The list adapter's service
 * callback places a phone call: on API 23 and above it asks for CALL_PHONE first and places the
 * call in onRequestPermissionsResult.
 */
package fire.star.ui.demand;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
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

import fire.star.adapter.MyDemandDetailRecomsListAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.MyDemandDetailBean;
import fire.star.util.OkhttpUtils;
import fire.star.view.MyListView;
import fire.star.com.utils.MyScrollview;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class RegistrationDetailActivity extends BaseActivity {

    @BindView(R.id.tv_activity_time)
    TextView tv_activity_time;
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
    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.scrollView)
    MyScrollview scrollView;
    /**
     * Unbinder returned by ButterKnife.bind. onDestroy calls it, which nulls every bound view, and
     * the null check in the request callback relies on that.
     */
    private Unbinder bind;
    /**
     * Key taken from the launching intent's "activity_id" extra and sent with the detail request;
     * it is null if the extra is absent.
     */
    private String activity_id;
    /**
     * Parsed results from the last successful detail request. initView reads every displayed value
     * from it, and the list adapter receives it whole.
     */
    private MyDemandDetailBean.ResultsBean activityInfo;
    /**
     * Target pixel height for opening ll_other. It is recomputed on each open as eight times
     * ll_height's measured height, and animateopen reads it.
     */
    private int height;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_detail);
        // Binding must happen before initData so the view fields are set by the time the response
        // arrives.
        bind = ButterKnife.bind(this);
        // Paired with dismissDialog in both request callbacks, so the dialog stays up until the
        // request either fails or succeeds.
        showDialog(this);
        activity_id =getIntent().getStringExtra("activity_id");
        initData();
    }

    /**
     * Sends a GET with uid and activity_id. On failure it only dismisses the dialog and leaves the
     * screen unfilled; on success it parses the body and fills the views.
     */
    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("activity_id", activity_id);
        OkhttpUtils.getInstance().doGet("http://api.example/Activity/detail", params, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dismissDialog();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("DemandDetailActivity", result);
                dismissDialog();
                Gson gson = new Gson();
                // Gson maps the JSON onto MyDemandDetailBean by field name, and only its results
                // object is kept.
                MyDemandDetailBean bean = gson.fromJson(result, MyDemandDetailBean.class);
                activityInfo = bean.getResults();
                // Bound views are null once onDestroy has unbound them.
                if (tv_activity_time != null) {
                    initView();
                }
            }
        });
    }

    /**
     * Copies activityInfo into the views, so it must run only after activityInfo is set and while
     * the views are still bound.
     */
    private void initView() {
        // Keeps the text before the first space, so "A B" shows "A"; a value with no space is
        // shown whole.
        tv_activity_time.setText(activityInfo.getCreate_time().split(" ")[0]);
        activity_name.setText(activityInfo.getActivity_name());
        activity_content.setText(activityInfo.getActivity_content());
        activity_time.setText(activityInfo.getActivity_time().split(" ")[0]);
        activity_place.setText(activityInfo.getPlace());
        // split takes a regex, so the dot is escaped; an unescaped dot would match every character
        // and leave no element 0. A min of "3.00" and a max of "5.50" give "3-5万", so the fraction
        // is cut off, not rounded.
        activity_price.setText(activityInfo.getMin_price().split("\\.")[0] + "-" +
                activityInfo.getMax_price().split("\\.")[0] + "万");
        activity_scene.setText(activityInfo.getActivity_scene());
        activity_type.setText(activityInfo.getActivity_type());
        // "未填写" (not filled in) replaces an empty count and also a count of "0".
        if (activityInfo.getStar_num().equals("") || activityInfo.getStar_num().equals("0")) {
            star_num.setText("未填写");
        } else {
            star_num.setText(activityInfo.getStar_num());
        }
        // Unlike the count, only an empty wish or remark falls back to "未填写".
        if (activityInfo.getStar_want().equals("")) {
            satr_want.setText("未填写");
        } else {
            satr_want.setText(activityInfo.getStar_want());
        }
        if (activityInfo.getMark().equals("")) {
            activity_mark.setText("未填写");
        } else {
            activity_mark.setText(activityInfo.getMark());
        }
        // With no recommendations the whole list section is hidden. Otherwise it is shown and a
        // new adapter is built from activityInfo.
        if (activityInfo.getRecoms().size() < 1) {
            ll_list.setVisibility(View.GONE);
        } else {
            ll_list.setVisibility(View.VISIBLE);
            MyDemandDetailRecomsListAdapter myDemandDetailRecomsListAdapter = new MyDemandDetailRecomsListAdapter(RegistrationDetailActivity.this, activityInfo);
            lv_singer.setAdapter(myDemandDetailRecomsListAdapter);
            myDemandDetailRecomsListAdapter.setOnKefuClickListener(new MyDemandDetailRecomsListAdapter.KefuOnclick() {
                @Override
                public void onClick() {
                    // From API 23, CALL_PHONE must be granted at runtime, so the call is deferred
                    // to onRequestPermissionsResult under MY_PERMISSIONS_CALL_PHONE. Older
                    // versions grant it at install, so the call is placed at once.
                    if (Build.VERSION.SDK_INT >= 23) {
                        //检查权限
                        ActivityCompat.requestPermissions(RegistrationDetailActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE},
                                MY_PERMISSIONS_CALL_PHONE);

                    } else {
                        //打电话
                        Intent intent = new Intent();
                        // ACTION_CALL dials directly instead of opening the dialer, which is why
                        // it needs CALL_PHONE.
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + "010-55550100"));
                        startActivity(intent);

                    }
                }
            });
        }


    }

    @OnClick({R.id.activity_demand_back, R.id.ll_initiation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_demand_back:
                finish();
                break;
            case R.id.ll_initiation:
                // The panel is set to GONE only when a close animation ends, so while it is still
                // closing this check still sees it as open.
                if (ll_other.getVisibility()==View.GONE){
                    // Must be set before animateopen, which reads it; a 60 px ll_height row gives
                    // a 480 px target.
                    height = ll_height.getHeight()*8;
                    scrollView.scrollBy(130,300);
                    animateopen(ll_other);
                    animationivopen();
                }else {
                    // Closing scrolls back to the top, while opening shifts the scroll view by 130
                    // px across and 300 px down.
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                    animateclose(ll_other);
                    animationivclose();
                }

                break;
        }

    }

    /**
     * Sets the whole window's alpha, from 0.0 (transparent) to 1.0 (opaque), by rewriting the
     * window attributes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Rotates the arrow back from 180° to 0° around its centre in 100 ms. setFillAfter keeps the
     * end angle; without it the icon would snap back to its layout orientation.
     */
    private void animationivclose() {
        RotateAnimation rotateAnimation = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(100);
        iv_miv.startAnimation(rotateAnimation);
    }

    /**
     * Turns the arrow to 180°, and fillAfter holds it flipped while the panel stays open.
     */
    private void animationivopen() {
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(100);
        iv_miv.startAnimation(rotateAnimation);
    }

    /**
     * Shrinks the panel from its current height to 0, then on end marks it GONE and sets the
     * toggle label to "展开" (expand).
     */
    private void animateclose(final LinearLayout view) {
        ValueAnimator va = createdropanomator(view, view.getHeight(), 0);
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                tv_initiation.setText("展开");
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        va.start();
    }

    /**
     * Makes the panel visible first so its height changes get laid out. It then grows the panel
     * from 0 to height and sets the label to "关闭" (close) when done.
     */
    private void animateopen(final LinearLayout view) {
        view.setVisibility(View.VISIBLE);
        ValueAnimator va = createdropanomator(view, 0, height);
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                tv_initiation.setText("关闭");
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        va.start();
    }

    /**
     * Returns an unstarted int animator from start to end. On every frame it writes the value into
     * the view's layout height and reapplies the params, which requests a new layout; callers add
     * listeners and start it.
     */
    private ValueAnimator createdropanomator(final LinearLayout view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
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
        // Unbinding nulls all bound views and detaches the click listeners, so a network response
        // that arrives later skips initView.
        bind.unbind();
    }


    /**
     * Request code that ties the CALL_PHONE request in initView to its result here.
     */
    private static final int MY_PERMISSIONS_CALL_PHONE = 111;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_CALL_PHONE) {
            // grantResults can be empty if the request was interrupted, and 0 is
            // PackageManager.PERMISSION_GRANTED. On denial a toast says the call permission could
            // not be obtained.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                //打电话
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + "010-55550100"));
                startActivity(intent);
            } else {
                NewToast.makeText(RegistrationDetailActivity.this, "无法获取打电话权限！", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
