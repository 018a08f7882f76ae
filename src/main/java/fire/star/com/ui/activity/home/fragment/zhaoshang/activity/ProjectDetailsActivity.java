/*
 * Shows the details of one investment project: a collapsing header, price rows for up to eight
 * sponsorship slots, city and time entries, images, and actions to collect, invite, report, share,
 * view a contract, open a guarantee popup or chat with support. initView reads the stored uid and
 * the "id" extra and starts the presenter's detail and browse requests under a looping loading
 * animation. The presenter calls back getProjectDetailsSuccess or getProjectDetailsBeanFail, and
 * either one hides that overlay. Collect and cancel-collect requests go straight to the API and
 * then ask the presenter to reload, so the success callback runs again with fresh data. Share and
 * guarantee popups dim the window while open and restore it when dismissed.
 */
package fire.star.com.ui.activity.home.fragment.zhaoshang.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.IsPswBean;
import fire.star.com.entity.ProjectDockDetailsBean;
import fire.star.com.ui.activity.chat.ChatActivity;
import fire.star.com.ui.activity.details.adapter.ProjectDetailsAdapter;
import fire.star.com.ui.activity.login.LoginActivity;
import fire.star.com.ui.activity.login.activity.pswlogin.LoginPswActivity;
import fire.star.com.ui.activity.login.activity.verification.VerificationActivity;
import fire.star.com.utils.SharePreferenceUtils;
import fire.star.com.weigth.AvatarImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Implements ProjectDetailsView so the presenter can deliver results here, and
 * View.OnClickListener so the share popup's icons can all route to onClick by view id.
 */
public class ProjectDetailsActivity extends BaseActivity implements ProjectDetailsView, View.OnClickListener {


    ImageView shareButton;
    ImageView backView;
    LinearLayout linearZanzhu;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.jubanfang_img)
    AvatarImageView jubanfangImg;
    @BindView(R.id.city_type_recycler)
    RecyclerView cityTypeRecycler;
    @BindView(R.id.img_recyclerview)
    RecyclerView imgRecyclerview;
    @BindView(R.id.toolbar_view)
    Toolbar toolbarView;
    @BindView(R.id.content_name_tv)
    TextView contentNameTv;
    @BindView(R.id.qianyue_details_tv)
    TextView qianyueDetailsTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.hetong)
    TextView hetong;
    @BindView(R.id.stardetail_serve)
    TextView stardetailServe;
    @BindView(R.id.collection)
    LinearLayout collection;
    @BindView(R.id.jubao)
    LinearLayout jubao;
    @BindView(R.id.image_bao)
    TextView imageBao;
    @BindView(R.id.image_dian)
    TextView imageDian;
    @BindView(R.id.bao)
    TextView bao;
    @BindView(R.id.qian)
    TextView qian;
    @BindView(R.id.kefu)
    LinearLayout kefu;
    @BindView(R.id.zuanshi)
    ImageView zuanshi;
    @BindView(R.id.friends_image_view)
    ImageView friendsImageView;
    /**
     * Assigned only inside the AppBarLayout offset listener in initView. The Glide host-image load
     * in getProjectDetailsSuccess writes into this field, so that load depends on the listener
     * having fired first.
     */
    private AvatarImageView imageView;
    /**
     * Each popup is rebuilt every time share() or assurance() runs, and the field keeps only the
     * latest instance for the listeners that show or dismiss it.
     */
    private PopupWindow popupWindowshare, popupWindowassurance;
    private ProjectDetailsPresenter projectDetailsPresenter;
    /**
     * The same list instance is handed to CityAdapter, so refreshes must clear and refill it in
     * place rather than assign a new list, or the adapter keeps showing the old rows.
     */
    private List<ProjectDockDetailsBean.InvestmentCityTimeBean> cityTimeBeans = new ArrayList<>();
    private fire.star.com.ui.activity.details.adapter.CityAdapter cityAdapter;
    private RecyclerView city_type_recycler;
    /**
     * Shared with ProjectDetailsAdapter in the same way as cityTimeBeans: it must be mutated in
     * place, never reassigned.
     */
    private List<String> img = new ArrayList<>();
    private ProjectDetailsAdapter projectDetailsAdapter;
    private RecyclerView img_recyclerview;
    private ImageView white;
    private Button shareImh, backImg, back;
    private TextView contentDetailsTv;
    private TextView zhuban_type, zhuban_price_tv;
    private TextView shouxi_type, shouxi_price_tv;
    private TextView xieban_type, xieban_price_tv;
    private TextView guanming_type, guanming_price_tv;
    private TextView zhichi_type, zhichi_price_tv;
    private TextView lianheguanming_type, lianheguanming_price_tv;
    private TextView mingxie_type, mingxie_tv;
    private TextView lianhe_type, lianhe_price_tv;
    private TextView invite_btn;

    private LinearLayout zhuban_linear, shouxi_linear, xieban_linear, guanming_linear,
            zhichi_linear, lianheguanming_linear, mingxie_linear, lianhe_linear;
    private ImageView mRefrush_smart_head_iv, collect_img;

    /**
     * Read once in initView and reassigned nowhere else here. An empty value is treated as logged
     * out by every click handler that checks it.
     */
    private String uid;
    private LinearLayout jiazai;
    private AnimationDrawable mAnimationDrawable;
    private AppBarLayout appBar;
    private CollapsingToolbarLayout collapsingToolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_project_details;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // With no stored uid the lookup returns the empty default, and the collect, invite and
        // report actions then send the user to LoginActivity.
        uid = SharePreferenceUtils.getString(ProjectDetailsActivity.this, "uid", "");
        // When the launching intent has no "id" extra, -1 is passed on to both presenter requests
        // unchanged.
        int id = getIntent().getIntExtra("id", -1);
        shareImh = (Button) findViewById(R.id.share_img);
        backImg = (Button) findViewById(R.id.back_img);
        white = (ImageView) findViewById(R.id.white);
        collect_img = (ImageView) findViewById(R.id.collect_img);
        contentDetailsTv = (TextView) findViewById(R.id.content_details_tv);
        back = (Button) findViewById(R.id.back);
        projectDetailsPresenter = new ProjectDetailsPresenter(this);
        // Results arrive asynchronously through getProjectDetailsSuccess or
        // getProjectDetailsBeanFail, which both hide the jiazai overlay shown a few lines below.
        projectDetailsPresenter.getProjectDetails(uid, id);
        // The reply comes back through addDuckBrows, which updates nothing on screen.
        projectDetailsPresenter.addDuckBrows(uid, id);
        jiazai = (LinearLayout) findViewById(R.id.jiazai);

        mRefrush_smart_head_iv = (ImageView) jiazai.findViewById(R.id.refresh_head);
        mRefrush_smart_head_iv.setImageResource(R.drawable.head_anim);
        // The cast needs head_anim to inflate to an AnimationDrawable. Any other drawable type
        // throws ClassCastException here.
        mAnimationDrawable = (AnimationDrawable) mRefrush_smart_head_iv.getDrawable();
        // The loading overlay stays visible until getProjectDetailsSuccess or
        // getProjectDetailsBeanFail hides it.
        mAnimationDrawable.start();
        jiazai.setVisibility(View.VISIBLE);
        appBar = findViewById(R.id.appBar);

        // verticalOffset runs from 0 when the bar is fully expanded down to minus
        // getTotalScrollRange when it is fully collapsed. The listener fades the toolbar in and
        // swaps the header icons between their light and dark variants.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // These views are looked up again on every offset change. The local zuanshi
                // shadows the bound field of the same name.
                CollapsingToolbarLayout layout = findViewById(R.id.collapsing_toolbar);
                layout.setCollapsedTitleTextColor(Color.argb(200,0,0,0));
                imageView = (AvatarImageView) findViewById(R.id.image1);
                ImageView zuanshi = (ImageView) findViewById(R.id.zuanshi);
                // The fade fraction is |verticalOffset| / totalScrollRange. For example, a range
                // of 400 with an offset of -100 gives 0.25, so opaque white ends up with an alpha
                // of (int)(255 × 0.25) = 63.
                toolbarView.setBackgroundColor(changeAlpha(getResources().getColor(R.color.white), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
                // Uses >= so the collapsed state also applies if the offset reaches or passes the
                // full range. The else branch restores the expanded look on any smaller offset.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    imageView.setVisibility(View.GONE);
                    zuanshi.setVisibility(View.GONE);// 当AppBarLayout完全折叠时，Image消失
                    white.setVisibility(View.GONE);
                    backImg.setBackgroundResource(R.mipmap.back);
                    shareImh.setBackgroundResource(R.mipmap.hei_fen);
                } else {
                    imageView.setVisibility(View.VISIBLE); // 否则，显示Image
                    zuanshi.setVisibility(View.VISIBLE);
                    white.setVisibility(View.VISIBLE);
                    backImg.setBackgroundResource(R.mipmap.bai_back);
                    shareImh.setBackgroundResource(R.drawable.fenxiang);
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ProjectDetailsActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //主办方
        zhuban_linear = (LinearLayout) findViewById(R.id.zhuban_linear);
        zhuban_type = (TextView) findViewById(R.id.zhuban_type);
        zhuban_price_tv = (TextView) findViewById(R.id.zhuban_price_tv);
        shouxi_linear = (LinearLayout) findViewById(R.id.shouxi_linear);
        shouxi_type = (TextView) findViewById(R.id.shouxi_type);
        shouxi_price_tv = (TextView) findViewById(R.id.shouxi_price_tv);
        //协办
        xieban_linear = (LinearLayout) findViewById(R.id.xieban_linear);
        xieban_type = (TextView) findViewById(R.id.xieban_type);
        xieban_price_tv = (TextView) findViewById(R.id.xieban_price_tv);
        lianhe_linear = (LinearLayout) findViewById(R.id.lianhe_linear);
        lianhe_type = (TextView) findViewById(R.id.lianhe_type);
        lianhe_price_tv = (TextView) findViewById(R.id.lianhe_price_tv);
        guanming_linear = (LinearLayout) findViewById(R.id.guanming_linear);
        guanming_type = (TextView) findViewById(R.id.guanming_type);
        guanming_price_tv = (TextView) findViewById(R.id.guanming_price_tv);
        zhichi_linear = (LinearLayout) findViewById(R.id.zhichi_linear);
        zhichi_type = (TextView) findViewById(R.id.zhichi_type);
        zhichi_price_tv = (TextView) findViewById(R.id.zhichi_price_tv);
        lianheguanming_linear = (LinearLayout) findViewById(R.id.lianheguanming_linear);
        lianheguanming_type = (TextView) findViewById(R.id.lianheguanming_type);
        lianheguanming_price_tv = (TextView) findViewById(R.id.lianheguanming_price_tv);
        //明协
        mingxie_linear = (LinearLayout) findViewById(R.id.mingxie_linear);
        mingxie_type = (TextView) findViewById(R.id.mingxie_type);
        mingxie_tv = (TextView) findViewById(R.id.mingxie_tv);


        city_type_recycler = (RecyclerView) findViewById(R.id.city_type_recycler);
        // Both lists use the default vertical LinearLayoutManager.
        city_type_recycler.setLayoutManager(new LinearLayoutManager(this));
        cityAdapter = new fire.star.com.ui.activity.details.adapter.CityAdapter(cityTimeBeans);
        city_type_recycler.setAdapter(cityAdapter);

        img_recyclerview = (RecyclerView) findViewById(R.id.img_recyclerview);
        img_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives this activity as its context together with the shared img list.
        projectDetailsAdapter = new ProjectDetailsAdapter(img, this);
        img_recyclerview.setAdapter(projectDetailsAdapter);

        invite_btn = (TextView) findViewById(R.id.invite_btn);

    }

    /**
     * Keeps the RGB channels of color and scales only its alpha, truncating toward zero. White
     * 0xFFFFFFFF with a fraction of 0.5 gives alpha (int)127.5 = 127, which is 0x7FFFFFFF. A
     * fraction of 0 makes the color fully transparent.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    public void getProjectDetailsSuccess(ProjectDockDetailsBean projectDockDetailsBean) {
        jiazai.setVisibility(View.GONE);
        // The lambda captures this particular bean, so collect() reads its is_collection value.
        // Each reload replaces the listener with one that holds the newer bean.
        collection.setOnClickListener(view -> {
            if (uid.equals("")) {
                startActivity(new Intent(ProjectDetailsActivity.this,LoginActivity.class));
            } else {
                collect(projectDockDetailsBean);
            }

        });
        invite_btn.setOnClickListener(view -> {
            if (uid.equals("")) {
                startActivity(new Intent(ProjectDetailsActivity.this,LoginActivity.class));
            } else {
                // A stored user_type of "2" is routed to VerificationActivity. Any other value,
                // including a missing one, opens the invite screen.
                if (SharePreferenceUtils.getString(this,"user_type","").equals("2")){
                    startActivity(new Intent(ProjectDetailsActivity.this,VerificationActivity.class));
                }else {
                    Intent intent = new Intent(ProjectDetailsActivity.this,InviteDuckActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole bean travels under the key "duck", which needs
                    // ProjectDockDetailsBean to be Serializable for putSerializable to accept it.
                    bundle.putSerializable("duck",projectDockDetailsBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });
        // Only 0 and 1 change the icon. Any other value leaves the previous image in place, and
        // collect() also ignores such values.
        if (projectDockDetailsBean.getIs_collection() == 0) {
            collect_img.setImageResource(R.mipmap.shoucang);
        } else if (projectDockDetailsBean.getIs_collection() == 1) {
            collect_img.setImageResource(R.mipmap.shoucang_true);
        }
        // The project id is stored as a decimal string under "duck_id" on every successful load.
        SharePreferenceUtils.putString(this, "duck_id", "" + projectDockDetailsBean.getId());
        //主办方
        if (projectDockDetailsBean.getInvestment_type_price().getWay1() != null) {

            // Assumes getInvestment_type_price() is non-null. Each of the eight slots, getWay1
            // through getWay8, controls exactly one row, shown with its way name and price when
            // the slot is non-null and hidden with GONE otherwise.
            zhuban_linear.setVisibility(View.VISIBLE);
            zhuban_type.setText(projectDockDetailsBean.getInvestment_type_price().getWay1().getWay());
            // The price is concatenated as-is between a currency sign and a per-session suffix. A
            // price of 30 renders as "￥30万/场".
            zhuban_price_tv.setText("￥" + projectDockDetailsBean.getInvestment_type_price().getWay1().getPrice() + "万/场");
        } else {
            zhuban_linear.setVisibility(View.GONE);
        }
        // This row's price text has no leading currency sign, unlike the other seven rows.
        if (projectDockDetailsBean.getInvestment_type_price().getWay2() != null) {
            shouxi_linear.setVisibility(View.VISIBLE);
            shouxi_type.setText(projectDockDetailsBean.getInvestment_type_price().getWay2().getWay());
            shouxi_price_tv.setText(projectDockDetailsBean.getInvestment_type_price().getWay2().getPrice() + "万/场");
        } else {
            shouxi_linear.setVisibility(View.GONE);
        }
        //协办
        if (projectDockDetailsBean.getInvestment_type_price().getWay3() != null) {
            xieban_linear.setVisibility(View.VISIBLE);
            xieban_type.setText(projectDockDetailsBean.getInvestment_type_price().getWay3().getWay());
            xieban_price_tv.setText("¥" + projectDockDetailsBean.getInvestment_type_price().getWay3().getPrice() + "万/场");
        } else {
            xieban_linear.setVisibility(View.GONE);
        }
        if (projectDockDetailsBean.getInvestment_type_price().getWay4() != null) {
            lianhe_linear.setVisibility(View.VISIBLE);
            lianhe_type.setText(projectDockDetailsBean.getInvestment_type_price().getWay4().getWay());
            lianhe_price_tv.setText("¥" + projectDockDetailsBean.getInvestment_type_price().getWay4().getPrice() + "万/场");
        } else {
            lianhe_linear.setVisibility(View.GONE);
        }
        if (projectDockDetailsBean.getInvestment_type_price().getWay5() != null) {
            guanming_linear.setVisibility(View.VISIBLE);
            guanming_type.setText(projectDockDetailsBean.getInvestment_type_price().getWay5().getWay());
            guanming_price_tv.setText("¥" + projectDockDetailsBean.getInvestment_type_price().getWay5().getPrice() + "万/场");
        } else {
            guanming_linear.setVisibility(View.GONE);
        }
        if (projectDockDetailsBean.getInvestment_type_price().getWay6() != null) {
            zhichi_linear.setVisibility(View.VISIBLE);
            zhichi_type.setText(projectDockDetailsBean.getInvestment_type_price().getWay6().getWay());
            zhichi_price_tv.setText("¥" + projectDockDetailsBean.getInvestment_type_price().getWay6().getPrice() + "万/场");
        } else {
            zhichi_linear.setVisibility(View.GONE);
        }
        if (projectDockDetailsBean.getInvestment_type_price().getWay7() != null) {
            lianheguanming_linear.setVisibility(View.VISIBLE);
            lianheguanming_price_tv.setText("¥" + projectDockDetailsBean.getInvestment_type_price().getWay7().getPrice() + "万/场");
            lianheguanming_type.setText(projectDockDetailsBean.getInvestment_type_price().getWay7().getWay());
        } else {
            lianheguanming_linear.setVisibility(View.GONE);
        }
        //明协
        if (projectDockDetailsBean.getInvestment_type_price().getWay8() != null) {
            mingxie_linear.setVisibility(View.VISIBLE);
            mingxie_type.setText(projectDockDetailsBean.getInvestment_type_price().getWay8().getWay());
            mingxie_tv.setText("¥" + projectDockDetailsBean.getInvestment_type_price().getWay8().getPrice() + "万/场");
        } else {
            mingxie_linear.setVisibility(View.GONE);
        }

        // The first entry of investment_img is loaded only when the list is not empty. The same
        // list also fills the image adapter further down.
        if (!projectDockDetailsBean.getInvestment_img().isEmpty()) {
            Glide.with(this).load(projectDockDetailsBean.getInvestment_img().get(0)).into(friendsImageView);
        }
        // The same host image goes into two views: the header avatar imageView and the bound
        // jubanfangImg.
        Glide.with(this).load(projectDockDetailsBean.getInvestment_host_img()).into(imageView);
        Glide.with(this).load(projectDockDetailsBean.getInvestment_host_img()).into(jubanfangImg);
        // Splits on a literal dot, because split takes a regex and a bare "." would match every
        // character. "12.50" yields s[0] = "12" and a label of "¥12万". A value with no dot is used
        // whole, and a null bprice throws here.
        String[] s = projectDockDetailsBean.getBprice().split("\\.");
        contentTv.setText(projectDockDetailsBean.getInvestment_name());
        typeTv.setText(projectDockDetailsBean.getInvestment_activity_type());
        priceTv.setText("¥" + s[0] + "万");
        nameTv.setText(projectDockDetailsBean.getInvestment_host_name());
        // A null or empty introduction both end up as an empty label, so an earlier load's text
        // never lingers.
        if (projectDockDetailsBean.getInvestment_host_introduction() != null && !projectDockDetailsBean.getInvestment_host_introduction().equals("")) {
            contentNameTv.setText("" + projectDockDetailsBean.getInvestment_host_introduction());
        } else {
            contentNameTv.setText("");
        }
        // When the talk text is null the view keeps whatever it showed before, unlike the
        // introduction above.
        if (projectDockDetailsBean.getInvestment_host_talk() != null) {
            contentDetailsTv.setText(projectDockDetailsBean.getInvestment_host_talk());
        }
        // Clear, refill and notify keep the adapter's list identity intact. Repeated reloads
        // therefore replace the city rows instead of appending duplicates.
        cityTimeBeans.clear();
        cityTimeBeans.addAll(projectDockDetailsBean.getInvestment_city_time());
        cityAdapter.notifyDataSetChanged();
        // This local shadows the field, which is why the refill below must go through this.img.
        List<String> img = projectDockDetailsBean.getInvestment_img();
        this.img.clear();
        this.img.addAll(img);
        projectDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * On failure the loading overlay from initView is hidden and the message is shown.
     */
    @Override
    public void getProjectDetailsBeanFail(String msg) {
        // Unlike the success path, this also stops the loading animation before showing the
        // message as a long toast.
        jiazai.setVisibility(View.GONE);
        mAnimationDrawable.stop();
        Toast.makeText(ProjectDetailsActivity.this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * ButterKnife binds this method to the listed view ids during ButterKnife.bind in onCreate.
     * The switch below handles six of them by R.id, and any other id falls through without action.
     */
    @OnClick({2131296421, 2131297562, 2131296992, 2131296583, 2131296985, 2131296802, 2131297635, 2131296925})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share_img:
                // The first tap builds and shows the popup and replaces this button's click
                // listener with one that shows it. Later taps go straight to that new listener.
                share();
                break;
            case R.id.hetong:
                startActivity(new Intent(this, HeTongDuckActivity.class));
                break;
            case R.id.stardetail_serve:
                // Like share, this tap builds and shows the popup and rebinds stardetail_serve's
                // click listener. Later taps show the popup from the rebound listener.
                assurance();
                break;
            case R.id.jubao:
                // Reporting needs a logged-in uid; without one the user is sent to LoginActivity
                // instead.
                if (uid.equals("")) {
                    startActivity(new Intent(ProjectDetailsActivity.this,LoginActivity.class));
                } else {
                    startActivity(new Intent(ProjectDetailsActivity.this, InformDuckActivity.class));
                }
                break;
            case R.id.kefu:
                // Passes this activity as the Context, so starting the chosen screen needs no
                // extra intent flags.
                startChat(this);
                break;
        }
    }

    @Override
    public void addDuckBrows(IsPswBean isPswBean) {

    }

    //收藏
    private void collect(ProjectDockDetailsBean projectDockDetailsBean) {

        // The branch comes from the bean captured at the last load: 0 sends a collect request, 1
        // sends a cancel request, and any other value sends nothing. The request runs on the io
        // scheduler and the result is delivered on the main thread.
        if (projectDockDetailsBean.getIs_collection() == 0) {
            RetrofitManager.instanceApi().getCollectDuck(uid, "" + projectDockDetailsBean.getId()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<IsPswBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(IsPswBean isPswBean) {
                            // Only this exact reply message starts a reload. Any other message, or
                            // a network error, leaves the icon and the captured bean unchanged.
                            if (isPswBean.getMsg().equals("收藏成功")) {

                                // Reloading the details makes getProjectDetailsSuccess run again,
                                // which swaps the icon and rebinds the collection listener with a
                                // bean whose is_collection has flipped. The next tap then sends
                                // the opposite request.
                                projectDetailsPresenter.getProjectDetails(uid, projectDockDetailsBean.getId());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else if (projectDockDetailsBean.getIs_collection() == 1) {
            RetrofitManager.instanceApi().cancelCollectDock(uid, "" + projectDockDetailsBean.getId()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<IsPswBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(IsPswBean isPswBean) {
                            // Mirrors the collect path, but matches the cancel reply message
                            // before reloading.
                            if (isPswBean.getMsg().equals("取消收藏成功")) {

                                projectDetailsPresenter.getProjectDetails(uid, projectDockDetailsBean.getId());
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

    //履约保障弹窗
    private void assurance() {

        // Inflates a fresh view and popup on every call, so a popup from an earlier call is not
        // reused.
        View popupView = View.inflate(this, R.layout.popup_assurance_duck, null);
        TextView popup_assurance_finish = (TextView) popupView.findViewById(R.id.popup_assurance_finish);
        // The trailing true makes the popup focusable at creation, so it takes key and touch focus
        // while it is shown.
        popupWindowassurance = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowassurance.setFocusable(true);
        popupWindowassurance.setTouchable(true);
        popup_assurance_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowassurance.dismiss();
            }
        });
        popupWindowassurance.setOutsideTouchable(true);
        // A non-null background together with setOutsideTouchable(true) lets a tap outside the
        // popup dismiss it, which fires the dismiss listener below.
        popupWindowassurance.setBackgroundDrawable(new BitmapDrawable());
        stardetailServe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowassurance.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.5f);
            }
        });
        // Every way of closing the popup, whether the finish button, an outside tap or back, ends
        // here and undoes the 0.5 dim.
        popupWindowassurance.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        // Shows the popup right away for this first tap, anchored to the bottom of the window
        // through stardetailServe, and dims the window behind it.
        popupWindowassurance.showAtLocation(stardetailServe, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
    }


    //分享
    private void share() {
        // Like assurance(), this builds a new popup view and window each time it is called.
        View popupView = View.inflate(ProjectDetailsActivity.this, R.layout.popup_share, null);
        TextView cancel = (TextView) popupView.findViewById(R.id.cancel);

        // MATCH_PARENT width with WRAP_CONTENT height gives a full-width sheet whose height
        // follows the inflated layout. The trailing true makes it focusable.
        popupWindowshare = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowshare.setFocusable(true);
        popupWindowshare.setTouchable(true);
        shareImh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupWindowshare.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.5f);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowshare.dismiss();
            }
        });

        popupWindowshare.setOutsideTouchable(true);
        // Needed with setOutsideTouchable so an outside tap dismisses the sheet and the dismiss
        // listener restores full window alpha.
        popupWindowshare.setBackgroundDrawable(new BitmapDrawable());
        popupWindowshare.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        ImageView share_img_wechat = (ImageView) popupView.findViewById(R.id.share_img_wechat);
        ImageView share_img_qq = (ImageView) popupView.findViewById(R.id.share_img_qq);
        ImageView share_img_wb = (ImageView) popupView.findViewById(R.id.share_img_wb);
        ImageView share_img_pyq = (ImageView) popupView.findViewById(R.id.share_img_pyq);
        ImageView share_img_poster = (ImageView) popupView.findViewById(R.id.share_img_poster);
        // All five share icons use this activity as their listener, so their taps arrive in
        // onClick(View) and are told apart by id.
        share_img_poster.setOnClickListener(this);
        share_img_pyq.setOnClickListener(this);
        share_img_qq.setOnClickListener(this);
        share_img_wb.setOnClickListener(this);
        share_img_wechat.setOnClickListener(this);
        // Shown at the bottom of the window for this first tap, while later taps use the listener
        // set on shareImh above. The dim here is undone only by the dismiss listener.
        popupWindowshare.showAtLocation(shareImh, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);


    }

    /**
     * Sets the alpha of the whole activity window: 0.5 while a popup is open and 1.0 when it is
     * dismissed. The attributes must be set back on the window for the change to take effect.
     */
    public void backgroundAlpha(float f) {
        WindowManager.LayoutParams lp = ProjectDetailsActivity.this.getWindow().getAttributes();
        lp.alpha = f;
        ProjectDetailsActivity.this.getWindow().setAttributes(lp);
    }


    @Override
    public void onClick(View v) {
        // Handles only the share popup's icons. Ids outside the five cases do nothing, because the
        // header buttons are handled in onViewClicked or by their own listeners.
        switch (v.getId()) {
            case R.id.share_img_wechat:
                // Each platform case builds the same text and remote image, and differs only in
                // the SHARE_MEDIA constant. Results are reported through shareListener.
                UMImage imageweixin = new UMImage(ProjectDetailsActivity.this, "http://img.example/2019/11/09/49jQfA4BCxphsx4jstlS9vScwkAv4zUiGPfWpBLX.png");

                new ShareAction(ProjectDetailsActivity.this)
                        .withText("hello")
                        .withMedia(imageweixin)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener)
                        .share();
                break;
            case R.id.share_img_qq:
                UMImage imageqq = new UMImage(ProjectDetailsActivity.this, "http://img.example/2019/11/09/49jQfA4BCxphsx4jstlS9vScwkAv4zUiGPfWpBLX.png");
                new ShareAction(ProjectDetailsActivity.this)
                        .withText("hello")
                        .withMedia(imageqq)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(shareListener)
                        .share();
                break;
            case R.id.share_img_wb:
                UMImage imagewb = new UMImage(ProjectDetailsActivity.this, "http://img.example/2019/11/09/49jQfA4BCxphsx4jstlS9vScwkAv4zUiGPfWpBLX.png");

                new ShareAction(ProjectDetailsActivity.this)
                        .withText("hello")
                        .withMedia(imagewb)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(shareListener)
                        .share();
                break;
            case R.id.share_img_pyq:
                UMImage imagepyq = new UMImage(ProjectDetailsActivity.this, "http://img.example/2019/11/09/49jQfA4BCxphsx4jstlS9vScwkAv4zUiGPfWpBLX.png");
                new ShareAction(ProjectDetailsActivity.this)
                        .withText("hello")
                        .withMedia(imagepyq)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener)
                        .share();
                break;
            case R.id.share_img_poster:

                // The poster option saves a screenshot instead of calling the share SDK.
                catchScreen();

                break;
        }
    }

    /**
     * Receives the share SDK's outcome for every platform case in onClick. Success, failure and
     * cancel each show a long toast, while the start callback does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ProjectDetailsActivity.this,"成功了",Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The toast text appends t.getMessage(), which can be null and would then print as
            // "null".
            Toast.makeText(ProjectDetailsActivity.this,"失败"+t.getMessage(),Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ProjectDetailsActivity.this,"取消了",Toast.LENGTH_LONG).show();

        }
    };

    /**
     * 截屏
     */
    private void catchScreen() {
        // Turns on the decor view's drawing cache and builds it, so createPicture can read a
        // bitmap of the whole window. createPicture then turns the cache off again.
        View view = getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        createPicture(view);
    }

    /**
     * 保存图片
     *
     * @param view
     */
    private void createPicture(View view) {
        // Crops a fixed region from the cached window bitmap: x from 33 to 718 and y from 91 to
        // 1028. Bitmap.createBitmap throws IllegalArgumentException when the cache is narrower
        // than 719 pixels or shorter than 1029 pixels.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), 33, 91,
                686, 938);
        // Safe to release here because createBitmap has already copied the cropped pixels into a
        // separate bitmap.
        view.setDrawingCacheEnabled(false);// 这行，就可以清除view的画面。
        view.destroyDrawingCache();

        String isxists = "/testSaveView/";
        // A random UUID gives each screenshot its own file name, so earlier captures in the same
        // folder are never overwritten.
        isxists = isxists + UUID.randomUUID().toString() + ".png";

        // "mounted" is the string value of Environment.MEDIA_MOUNTED. In any other storage state
        // nothing is written.
        if (Environment.getExternalStorageState().equals("mounted")) {
            FileOutputStream fos = null;

            try {
                File storageDirectory = Environment
                        .getExternalStorageDirectory();
                File file = new File(storageDirectory, isxists);
                // Creates the /testSaveView/ folder under the storage root on first use, since
                // FileOutputStream cannot create missing parent directories.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                fos = new FileOutputStream(file);
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                Log.e("StarDetailActivity", "图片生成：" + file.getAbsolutePath());
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    // Runs after compress has finished or failed, so the pixels are no longer
                    // needed. The isRecycled check keeps the bitmap from being recycled twice.
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share SDK so it can complete callbacks for
        // platform screens it launched, which then reach shareListener.
        UMShareAPI.get(ProjectDetailsActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static, so other screens can open support chat with any Context. A Context that is not an
     * Activity would need FLAG_ACTIVITY_NEW_TASK added for startActivity to succeed.
     */
    public static void startChat(Context context) {
        // Checks whether the chat client has a stored login session. Without one the user is sent
        // to LoginPswActivity instead of the chat screen.
        if (ChatClient.getInstance().isLoggedInBefore()) {

            // IntentBuilder targets ChatActivity and sets the window title and the service IM
            // number that the chat screen receives.
            IntentBuilder intentBuilder = new IntentBuilder(context).setTargetClass(ChatActivity.class)
                    .setTitleName("我的客服")
                    .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER");
            Intent intent = intentBuilder.build();
            context.startActivity(intent);
        } else {
            //跳转到登录界面
            Intent intent = new Intent();
            intent.setClass(context, LoginPswActivity.class);
            context.startActivity(intent);
        }
    }
}
