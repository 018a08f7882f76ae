/*
 * Shows the detail screen for one class item whose id arrives as the "id" intent extra. onCreate
 * reads the stored uid, shows a loading dialog, binds the views, and then sends two GET requests:
 * one for the detail and banner data, one for the first page of comments. The success callbacks
 * fill the banner, header, prices and comment list, and the scroll view and bottom bar stay hidden
 * until the detail response dismisses the dialog. The sign-up button routes on the detail's course
 * value: to login when no uid is stored, otherwise to a bottom popup or to one of two order
 * screens. A main-thread Handler takes the popup display and the results posted from the
 * collection-removal worker thread.
 */
package fire.star.ui.master;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tasomaniac.android.widget.DelayedProgressDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import fire.star.adapter.masterAdapter.MasterEvaluationAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.masterdetail.masterDetailResult;
import fire.star.entity.masterdetail.masterEvaluationResult;
import fire.star.entity.masterdetail.postMasterDeleteCollection;
import fire.star.entity.userinfo.UserInfoRequest;
import fire.star.entity.userinfo.UserInfoResult;
import fire.star.ui.LoginActivity;
import fire.star.ui.WebWiewActivity;
import fire.star.ui.main.BigImgActivity;
import fire.star.ui.master.masterdetail.CommentsActivity;
import fire.star.ui.master.masterdetail.MasterOrderInformationActivity;
import fire.star.ui.master.masterdetail.PrivateOrderInformationActivity;
import fire.star.util.EventBusUtils;
import fire.star.util.FireStarDialogTwo;
import fire.star.util.NetworkImageHolderView;
import fire.star.util.NetworkUtil;
import fire.star.util.OkhttpUtils;
import fire.star.view.MyPopupWindow;
import fire.star.com.utils.MyScrollview;
import fire.star.view.NewToast;
import fire.star.com.utils.ScrollViewListener;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

public class MasterDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Event text posted through EventBusUtils after a collection is added or removed; subscribers
     * match on this exact string, so changing it changes which listeners react.
     */
    public static final String UPDATE_MASTER_COLLECTION = "更新大师收藏";
    /**
     * Request code passed to requestPermissions for the call permission and checked again in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_CALL_PHONE = 1;
    /**
     * Sent to LoginActivity under the "message" extra so the login screen can tell which screen
     * sent the user there.
     */
    private static final String MASTERDETAIL = "fire.star.ui.master.MasterDetailActivity";
    private LinearLayout main_star_detail_btn_ll;
    private LinearLayout main_star_detail_bottom;
    private ConvenientBanner master_detail_banner;
    private CircleImageView master_detail_img;
    private TextView master_detail_teacher;
    private TextView master_detail_title;
    private TextView master_detail_style;
    private TextView master_detail_area;
    private TextView master_detail_master_price;
    private TextView master_detail_private_price;
    private TextView deeds_content;
    private ListView master_evaluation_lv;
    private TextView msign_up;
    private RelativeLayout all_evaluation;
    private RelativeLayout first_view;
    private TextView master_evaluation;
    private LinearLayout master_refund;
    private LinearLayout main_star_back;
    private MyScrollview master_ScrollView;
    private Toolbar activity_main_star_detail_top;
    private TextView topbat_singer_name;
    /**
     * Banner image URLs appended by the detail callback and handed to the banner in initBanner;
     * the list is never cleared, so it relies on initData running once per activity.
     */
    private List<String> networkImages = new ArrayList<>();
    /**
     * Empty string means no logged-in user; this is checked before sign-up and sent with the
     * detail request and collection calls, and onStart refreshes it.
     */
    private String uid;
    /**
     * Item id from the intent; sent with both requests and forwarded to CommentsActivity and to
     * the "master_item" preferences.
     */
    private String id;
    /**
     * Height of first_view read in initView; initHiddenAnim starts first_view at minus a tenth of
     * it, e.g. 500 gives -50px.
     */
    private int fHeight;
    /**
     * End offset for popupView's downward slide in initHiddenAnim.
     */
    private int sHeight;
    private View popupView;
    private MyPopupWindow signUp;
    private DelayedProgressDialog dialog;
    private FireStarDialogTwo callDialog;
    private List<masterDetailResult.ResultsBean.BannerBean> img;
    /**
     * Detail fields from the server; setView, the scroll listener, the sign-up routing and the
     * popup all read it, so it must be set before they run.
     */
    private masterDetailResult.ResultsBean.IndexBean index;
    /**
     * Verification state written by the getVerify callback.
     */
    private String verifyIng;
    private RadioButton master_liucheng;
    private RadioButton private_liucheng;
    private AnimatorSet showAnim;
    private LinearLayout master_price;
    private LinearLayout private_price;
    private LinearLayout master_content;
    private LinearLayout private_content;
    private RadioGroup lucheng;
    private ShareAction mShareAction;
    private UMShareListener mShareListener;
    private TextView see_all;
    private ImageView chakan1;
    private MasterEvaluationAdapter adapter;
    private TextView line4;
    private TextView master_shouqi;
    private int length;
    /**
     * First page of comments; onClick opens the full comment list only when this is non-null and
     * non-empty.
     */
    private List<masterEvaluationResult.ResultsBean.CommentBean> commentBeanList;
    /**
     * The remove and add toasts are both kept so each can cancel the other, leaving only the
     * latest collection message on screen.
     */
    private Toast delete;
    private Toast add;
    private String collection;
    /**
     * Avatar bitmap stored when the image load completes; it stays null if sign-up is pressed
     * before the load finishes, and the popup receives whatever value it has at creation.
     */
    private Bitmap headBitmap;
    public boolean COLLECTED = false;
    /**
     * Built on the thread that constructs the activity, which is the main thread, so the worker
     * thread in deleteCollection can reach the views through it; messages are dispatched on what.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Shows the popup dimmed; on dismiss it runs the hide animation and restores full
                // window alpha.
                case 123:
                    signUp.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                    backgroundAlpha(0.2f);
                    signUp.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            initHiddenAnim();
                            backgroundAlpha(1.0f);
                        }
                    });
                    break;
                // Posted by deleteCollection after an HTTP 200; the refresh event goes out
                // whatever the status, but the toast shows only when the status is "success".
                case 219:
                    postMasterDeleteCollection message = (postMasterDeleteCollection) msg.obj;
                    EventBusUtils.post(UPDATE_MASTER_COLLECTION);
                    if (message.getStatus().equals("success")) {
                        collection = "取消收藏";
                        delete = NewToast.makeText(MasterDetailActivity.this, collection, Toast.LENGTH_SHORT);
                        delete.show();
                        if (add != null) {
                            add.cancel();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_detail);
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices skip the call; passing
        // false clears the flag, and the tint manager then colours the status bar.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(false);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.status_bar_color);
        // Order matters: uid must be read before initData puts it in the detail request, views
        // must be bound before any callback touches them, and the id must be read from the intent
        // before initData sends it.
        getShared();
        Loading();
        initView();
        GetIntent();
        initData();
    }

    //拿到uid请求用户认证状态
    @Override
    protected void onStart() {
        // Runs after onCreate and on every return to the screen, so a login completed in
        // LoginActivity updates uid before the sign-up button checks it again.
        super.onStart();
        uid = getSharedPreferences("user_info", MODE_PRIVATE).getString("uid", "");
        if (!uid.equals("")) {//如果为空，说明用户没有登录过
            getVerify(uid);
        }
    }

    /**
     * Reads the stored uid and, if there is one, requests the user's verification state.
     */
    private void getShared() {
        SharedPreferences sharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
        uid = sharedPreferences.getString("uid", "");
        if (!uid.equals("")) {//如果为空，说明用户没有登录过
            getVerify(uid);
        }
    }

    /**
     * Fetches user info for uid and keeps only its verify value in verifyIng; a failure just shows
     * a network toast.
     */
    private void getVerify(String uid) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", uid);
        OkhttpUtils.getInstance().doGet("http://api.firestar.example/User/info", maps, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                NewToast.makeText(MasterDetailActivity.this, "网络好像断开了，请检查下网络吧！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                UserInfoRequest info = new Gson().fromJson(result, UserInfoRequest.class);
                UserInfoResult results = info.getResults();
                verifyIng = results.getVerify();
            }
        });
    }

    /**
     * The dialog is only created when the network is available; otherwise dialog stays null, and
     * the detail callback skips the block that reveals the scroll view and bottom bar.
     */
    private void Loading() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            //请求动画
            dialog = DelayedProgressDialog.make(this, "", "正在加载中...", true, true);
            // A zero delay shows the dialog at once, and the 1000ms minimum keeps it up for at
            // least a second even when the response arrives sooner.
            dialog.setMinDelay(0);
            dialog.setMinShowTime(1000);
            // Not cancelable by back or outside touch, so the hidden content cannot be reached
            // before the detail response.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    private void GetIntent() {
        // Reads only the "id" extra; everything else about the item comes from the server.
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        Log.d("test", "id是：" + id);
    }

    private void initData() {
        Map<String, Object> maps = new HashMap<>();
        // uid may be the empty string for a guest; it is sent as is.
        maps.put("id", this.id);
        maps.put("uid", this.uid);
        // The detail response carries both the index block and the banner list; a failure
        // dismisses the dialog so the user is not stuck behind it.
        OkhttpUtils.getInstance().doGet("http://api.firestar.example/Classroom/classroom_home", maps, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                NewToast.makeText(MasterDetailActivity.this, "网络好像断开了，请检查下网络吧！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                masterDetailResult master = new Gson().fromJson(result, masterDetailResult.class);
                masterDetailResult.ResultsBean results = master.getResults();
                index = results.getIndex();
                // Revealing the content is tied to the dialog still showing; once the content is
                // visible the toolbar turns transparent, matching the scroll listener's state for
                // offsets under 450.
                if (dialog != null && dialog.isShowing()) {
                    master_ScrollView.setVisibility(View.VISIBLE);
                    main_star_detail_bottom.setVisibility(View.VISIBLE);
                    if (master_ScrollView.getVisibility() == View.VISIBLE) {
                        activity_main_star_detail_top.setBackgroundColor(0x00000000);
                    }
                    dialog.dismiss();
                }
                img = results.getBanner();
                for (int i = 0; i < img.size(); i++) {
                    networkImages.add(img.get(i).getBanner());
                }
                // Runs after networkImages is filled, because setPages takes the list as it
                // stands.
                initBanner();
                // setView dereferences many index fields, so it only runs when the response had an
                // index block.
                if (index != null) {
                    setView();
                }
            }
        });
        Map<String, Object> params = new HashMap<>();
        // Only page 1 is loaded here; the rest of the comments are reached through
        // CommentsActivity.
        params.put("page", "1");
        params.put("id", id);
        OkhttpUtils.getInstance().doGet("http://api.firestar.example/Classroom/select_classroom_comment", params, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                NewToast.makeText(MasterDetailActivity.this, "网络好像断开了，请检查下网络吧！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                masterEvaluationResult.ResultsBean results =
                        new Gson().fromJson(result, masterEvaluationResult.class).getResults();
                commentBeanList = results.getComment();
                adapter = new MasterEvaluationAdapter(MasterDetailActivity.this, commentBeanList, 1);
                master_evaluation_lv.setAdapter(adapter);
                // Must follow setAdapter because fixListViewHeight reads the adapter back; the
                // list sits inside a scroll view, so its height is set explicitly to show every
                // row.
                fixListViewHeight(master_evaluation_lv);
                master_evaluation.setText(String.valueOf(results.getCount()));
                // Count 0 shows a no-comments hint with no arrow, 1 or 2 shows no hint and no
                // arrow, and more than 2 shows "see all" with an arrow; a negative count leaves
                // the layout's defaults.
                if (results.getCount() == 0) {
                    see_all.setText("暂无评论！");
                    chakan1.setBackgroundColor(Color.TRANSPARENT);
                } else if (results.getCount() == 2 || results.getCount() == 1) {
                    see_all.setText("");
                    chakan1.setBackgroundColor(Color.TRANSPARENT);
                } else if (results.getCount() > 2) {
                    see_all.setText("查看全部");
                    chakan1.setBackgroundResource(R.drawable.back_right);
                }
            }
        });

        // The share icon only shows a toast saying sharing for this item is not open yet.
        ImageView share_image = (ImageView) findViewById(R.id.bottom_detail_share);
        share_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewToast.makeText(MasterDetailActivity.this, "大师的分享功能暂未开放！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sums each row's measured height plus the dividers between rows, e.g. 3 rows of 120px with a
     * 2px divider give 360 + 2 * 2 = 364px.
     */
    public void fixListViewHeight(ListView listView) {
        // 如果没有设置数据适配器，则ListView没有子项，返回。
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int index = 0, len = listAdapter.getCount(); index < len; index++) {
            // Passing null as convertView makes the adapter build a fresh row view to measure.
            View listViewItem = listAdapter.getView(index, null, listView);
            // 计算子项View 的宽高
            listViewItem.measure(0, 0);
            // 计算所有子项的高度和
            totalHeight += listViewItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * Course "0" shows both prices, "1" only the master price, and any other value only the
     * private price; the same values pick the sign-up route in onClick.
     */
    private void setView() {
        //根据课程类型显示对应的价格
        if (index.getCourse().equals("0")) {
            master_price.setVisibility(View.VISIBLE);
            private_price.setVisibility(View.VISIBLE);
        } else if (index.getCourse().equals("1")) {
            master_price.setVisibility(View.VISIBLE);
            private_price.setVisibility(View.GONE);
        } else {
            master_price.setVisibility(View.GONE);
            private_price.setVisibility(View.VISIBLE);
        }
        ImageLoader loader = ImageLoader.getInstance();
        // The avatar loads asynchronously; only completion matters, because it stores the bitmap
        // the sign-up popup is given.
        loader.displayImage(index.getImg(), master_detail_img, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                headBitmap = bitmap;
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
        master_detail_teacher.setText(index.getTeacher());
        master_detail_title.setText(index.getTitle());
        // Each of the three known styles gets its own badge background; any other style hides the
        // badge entirely.
        if (index.getStyle().equals("器乐")) {
            master_detail_style.setText(index.getStyle());
            master_detail_style.setBackgroundResource(R.drawable.master_instrument_background_shape);
        } else if (index.getStyle().equals("声乐")) {
            master_detail_style.setText(index.getStyle());
            master_detail_style.setBackgroundResource(R.drawable.master_vocal_background_shape);
        } else if (index.getStyle().equals("舞蹈")) {
            master_detail_style.setText(index.getStyle());
            master_detail_style.setBackgroundResource(R.drawable.master_dance_background_shape);
        } else {
            master_detail_style.setVisibility(View.GONE);
        }
        master_detail_master_price.setText(index.getMaster_price());
        master_detail_private_price.setText(index.getPrivate_price());
        deeds_content.setText(index.getContent());
        master_detail_area.setText(index.getArea());
        line4 = (TextView) findViewById(R.id.line4);
        master_shouqi = (TextView) findViewById(R.id.master_shouqi);
        // Text longer than 120 characters collapses to 3 lines with a toggle; shorter text hides
        // both the toggle and the divider line4.
        length = index.getContent().toString().length();
        if (length > 120) {
            // Collapsing is wired only when the label still reads the expand text from the layout.
            if (master_shouqi.getText().equals("展开")) {
                // The character count is used as the expanded line limit; each line holds at least
                // one character, so e.g. 200 characters can never need more than 200 lines.
                final int finalLine = length;
                deeds_content.setMaxLines(3);
                master_shouqi.setText("展开");
                master_shouqi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles on the label text: expand lifts the limit and shows the collapse
                        // label, and collapse restores 3 lines.
                        if (master_shouqi.getText().equals("展开")) {
                            deeds_content.setMaxLines(finalLine);
                            master_shouqi.setText("收起");
                        } else {
                            deeds_content.setMaxLines(3);
                            master_shouqi.setText("展开");
                        }
                    }
                });
            }
        } else {
            line4.setVisibility(View.GONE);
            master_shouqi.setVisibility(View.GONE);
        }


    }


    private void initView() {
        master_price = (LinearLayout) findViewById(R.id.master_price_Ll);
        private_price = (LinearLayout) findViewById(R.id.private_price_Ll);
        see_all = (TextView) findViewById(R.id.see_all);
        chakan1 = (ImageView) findViewById(R.id.chakan1);
        master_evaluation_lv = (ListView) findViewById(R.id.master_evaluation_lv);
        // Keeps the list inside the scroll view from taking focus when its adapter is set, which
        // would otherwise scroll the page to the list.
        master_evaluation_lv.setFocusable(false);
        master_evaluation = (TextView) findViewById(R.id.master_evaluation);
        all_evaluation = (RelativeLayout) findViewById(R.id.all_evaluation);
        all_evaluation.setOnClickListener(this);
        master_detail_title = (TextView) findViewById(R.id.master_detail_title);
        master_detail_img = (CircleImageView) findViewById(R.id.master_detail_img);
        master_detail_teacher = (TextView) findViewById(R.id.master_detail_teacher);
        master_detail_style = (TextView) findViewById(R.id.master_detail_style);
        master_detail_area = (TextView) findViewById(R.id.master_detail_area);
        master_detail_master_price = (TextView) findViewById(R.id.master_detail_master_price);
        master_detail_private_price = (TextView) findViewById(R.id.master_detail_private_price);
        deeds_content = (TextView) findViewById(R.id.master_detail_deeds_content);
        master_refund = (LinearLayout) findViewById(R.id.master_refund);
        master_refund.setOnClickListener(this);
        main_star_back = (LinearLayout) findViewById(R.id.main_star_back);
        main_star_back.setOnClickListener(this);
        first_view = (RelativeLayout) findViewById(R.id.first_view);
        // Read during onCreate, before the first layout pass.
        fHeight = first_view.getHeight();
        first_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                first_view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        msign_up = (TextView) findViewById(R.id.msign_up);
        msign_up.setOnClickListener(this);
        msign_up.setText("立 即 报 名");
        activity_main_star_detail_top = (Toolbar) findViewById(R.id.activity_main_star_detail_top);
        topbat_singer_name = (TextView) findViewById(R.id.topbat_singer_name);
        master_ScrollView = (MyScrollview) findViewById(R.id.master_ScrollView);
        // Content and bottom bar stay hidden, with a black toolbar, until the detail callback
        // reveals them.
        master_ScrollView.setVisibility(View.GONE);
        main_star_detail_bottom = (LinearLayout) findViewById(R.id.main_star_detail_bottom);
        main_star_detail_bottom.setVisibility(View.GONE);
        if (master_ScrollView.getVisibility() == View.GONE) {
            activity_main_star_detail_top.setBackgroundColor(0xff000000);
        }
        master_ScrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollview scrollView, int x, int y, int oldx, int oldy) {
                // Past 450px of scroll the toolbar turns opaque black and shows the teacher's
                // name; above that it is transparent. index is read here, so this relies on the
                // scroll view staying hidden until the detail response.
                if (y >= 450) {
                    activity_main_star_detail_top.setBackgroundColor(0xff000000);
                    topbat_singer_name.setVisibility(View.VISIBLE);
                    topbat_singer_name.setText(index.getTeacher());
                } else {
                    activity_main_star_detail_top.setBackgroundColor(0x00000000);
                    topbat_singer_name.setVisibility(View.INVISIBLE);
                }
            }
        });


        master_liucheng = (RadioButton) findViewById(R.id.master_liucheng);
        private_liucheng = (RadioButton) findViewById(R.id.private_liucheng);
        master_content = (LinearLayout) findViewById(R.id.master_content);
        private_content = (LinearLayout) findViewById(R.id.private_content);
        lucheng = (RadioGroup) findViewById(R.id.liucheng);
        // Switches between the two flow panels: the checked button turns yellow with its panel
        // shown, and the other takes bottom_bar_color with its panel hidden.
        lucheng.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.master_liucheng:
                        master_liucheng.setTextColor(getResources().getColor(R.color.yellow));
                        master_content.setVisibility(View.VISIBLE);
                        private_liucheng.setTextColor(getResources().getColor(R.color.bottom_bar_color));
                        private_content.setVisibility(View.GONE);
                        break;
                    case R.id.private_liucheng:
                        private_content.setVisibility(View.VISIBLE);
                        private_liucheng.setTextColor(getResources().getColor(R.color.yellow));
                        master_content.setVisibility(View.GONE);
                        master_liucheng.setTextColor(getResources().getColor(R.color.bottom_bar_color));
                        break;
                }
            }
        });
    }

    /**
     * Binds the banner to networkImages, auto-turning every 3000ms.
     */
    private void initBanner() {
        master_detail_banner = (ConvenientBanner) findViewById(R.id.master_detail_banner);
        master_detail_banner.startTurning(3000);
        master_detail_banner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, networkImages);
        // Indicator dots appear only when there is more than one page; a single image restarts
        // turning at 30000ms instead, and an empty list keeps the 3000ms turning with no dots.
        if (networkImages.size() > 1) {
            master_detail_banner.setPageIndicator(new int[]{R.mipmap.point1, R.mipmap.point0});
            master_detail_banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        }
        if (networkImages.size() == 1) {
            master_detail_banner.stopTurning();
            master_detail_banner.startTurning(30000);
        }
        master_detail_banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tap opens BigImgActivity with the tapped page's URL in the "activity" extra.
                Intent intent = new Intent(MasterDetailActivity.this, BigImgActivity.class);
                intent.putExtra("activity", networkImages.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * Dims or restores the whole activity window: 0.2 while a popup shows, 1.0 after dismissal.
     * Every popup path pairs the two through its dismiss listener.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Every animator plays together over 350ms: first_view scales from 0.8 and fades in from 0.5
     * while sliding down into place, and popupView slides away and is made invisible at the end.
     */
    private void initHiddenAnim() {
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(first_view, "scaleX", 0.8f, 1f);
        anim1.setDuration(350);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(first_view, "scaleY", 0.8f, 1f);
        anim2.setDuration(350);
        ObjectAnimator anim7 = ObjectAnimator.ofFloat(first_view, "alpha", 0.5f, 1f);
        anim7.setDuration(350);
        // The tilt runs in two parts: 0 to 10 degrees over 200ms, then back to 0 after a 200ms
        // delay over 150ms, so it also ends at 350ms.
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(first_view, "rotationX", 0f, 10f);
        anim3.setDuration(200);
        ObjectAnimator anim4 = ObjectAnimator.ofFloat(first_view, "rotationX", 10f, 0f);
        anim4.setDuration(150);
        anim4.setStartDelay(200);
        ObjectAnimator anim5 = ObjectAnimator.ofFloat(first_view, "translationY", -0.1f * fHeight, 0f);
        anim5.setDuration(350);
        ObjectAnimator anim6 = ObjectAnimator.ofFloat(popupView, "translationY", 0f, sHeight);
        anim6.setDuration(350);
        anim6.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                popupView.setVisibility(View.INVISIBLE);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.playTogether(anim1, anim3, anim4, anim5, anim7, anim2, anim6);
        set.start();
    }

    private void showExitMyBrokerPW() {
        // Inflates the activity's own layout as the popup anchor view each time this is called.
        popupView = LayoutInflater.from(MasterDetailActivity.this).inflate(R.layout.activity_master_detail, null);
        // The popup is built once and reused, so later shows keep the index and headBitmap it was
        // given when first created.
        if (signUp == null) {
            signUp = new MyPopupWindow(this, -1, -2, index, headBitmap);
        }
        signUp.setFocusable(true);
        signUp.setOutsideTouchable(true);
        // A non-null transparent background lets outside touches and back dismiss the popup.
        signUp.setBackgroundDrawable(new ColorDrawable(0));
        signUp.setAnimationStyle(R.style.pay_popuwindow_anim);
        signUp.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.2f);
        signUp.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                backgroundAlpha(1f);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_evaluation:
                // The full comment list opens only when the first page had comments, so an empty
                // item does nothing on tap.
                if (commentBeanList != null && commentBeanList.size() > 0) {
                    Intent intent = new Intent(MasterDetailActivity.this, CommentsActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
                break;
            case R.id.main_star_back:
                finish();
                break;
            case R.id.master_refund:
                Intent intent5 = new Intent(MasterDetailActivity.this, WebWiewActivity.class);
                // Opens the booking flow and deposit-refund rules in the in-app web view, with its
                // title.
                intent5.putExtra("url", "http://api.firestar.example/web/rules");
                intent5.putExtra("titleName", "预约流程及预约金退款细则");
                startActivity(intent5);
                break;
            case R.id.bottom_detail_share:
                ShareBoardConfig config = new ShareBoardConfig();
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                mShareAction.open(config);
                break;
            case R.id.bottom_detail_call:
                // The call only happens after the user confirms in this dialog.
                callDialog = new FireStarDialogTwo(MasterDetailActivity.this, "呼叫客服", "客服电话：010-55501234", "取消", "确定");
                callDialog.show();
                callDialog.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
                    @Override
                    public void doNegartive() {
                        callDialog.dismiss();
                    }

                    @Override
                    public void doPositive() {
                        // On API 23 and up the call waits for the runtime permission and is placed
                        // in onRequestPermissionsResult; below 23 the manifest grant is enough, so
                        // it calls directly.
                        if(Build.VERSION.SDK_INT>=23){
                            ActivityCompat.requestPermissions(MasterDetailActivity.this,new String[]{Manifest.permission.CALL_PHONE},MY_PERMISSIONS_CALL_PHONE);
                        }else {
                            Intent intent = new Intent();
                            //设置intent的动作为CALL
                            intent.setAction(Intent.ACTION_CALL);
                            //设置intent的数据，此处为电话号码
                            intent.setData(Uri.parse("tel:010-55501234"));
                            startActivity(intent);
                            callDialog.dismiss();
                        }

                    }
                });
                break;
            case R.id.msign_up:
                // Guests go to login first; after login, onStart refreshes uid so the next tap
                // proceeds.
                if (uid.equals("")) {
                    Intent intent2 = new Intent(MasterDetailActivity.this, LoginActivity.class);
                    intent2.putExtra("message", MASTERDETAIL);
                    startActivity(intent2);
                } else {
                    // Course "0" stores the id in "master_item" preferences and shows the popup;
                    // "1" and "2" open their order screens with index under the "price" extra; any
                    // other value does nothing.
                    switch (index.getCourse()) {
                        case "0":
                            SharedPreferences sharedPreferences1 = getSharedPreferences("master_item", MODE_PRIVATE);
                            SharedPreferences.Editor edit = sharedPreferences1.edit();
                            edit.putString("master_item_id", id);
                            // commit writes synchronously, so the id is stored before the popup is
                            // shown.
                            edit.commit();
                            //弹出底部弹出框
                            showExitMyBrokerPW();
                            break;
                        case "1":
                            Intent intent8 = new Intent(MasterDetailActivity.this, MasterOrderInformationActivity.class);
                            intent8.putExtra("price", index);
                            startActivity(intent8);
                            break;
                        case "2":
                            Intent intent9 = new Intent(MasterDetailActivity.this, PrivateOrderInformationActivity.class);
                            intent9.putExtra("price", index);
                            startActivity(intent9);
                            break;
                    }

                }
                break;

        }
    }

    /**
     * Removes the item from the user's collection: a JSON body {"uid": uid, "fans": [{"id": id}]}
     * is POSTed on a new thread, and on HTTP 200 the parsed reply goes to the handler as what 219,
     * because toasts and events must run on the main thread.
     */
    private void deleteCollection() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "http://api.firestar.example//Classroom/del_fans";
                String line = "";
                String result = "";
                JSONObject json = new JSONObject();
                try {
                    json.put("uid", uid);
                    JSONArray array = new JSONArray();
                    JSONObject object1 = new JSONObject();
                    object1.put("id", id);
                    array.put(object1);
                    json.put("fans", array);
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.setUseCaches(true);
                    connection.setInstanceFollowRedirects(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.connect();
                    DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
                    // Encoded to UTF-8 first so the written length is counted in bytes, not
                    // characters.
                    byte[] bytes = json.toString().getBytes("utf-8");
                    dos.write(bytes, 0, bytes.length);
                    dos.flush();
                    dos.close();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
                    // readLine drops line breaks, so the body is joined into one string before
                    // Gson parses it.
                    while ((line = reader.readLine()) != null) {
                        result += line;
                    }
                    reader.close();
                    connection.disconnect();
                    if (connection.getResponseCode() == 200) {
                        postMasterDeleteCollection collection = new Gson().fromJson(result, postMasterDeleteCollection.class);
                        Message message = new Message();
                        message.what = 219;
                        message.obj = collection;
                        handler.sendMessage(message);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Adds the item to the user's collection, with uid in the query string and the id as the
     * "fans" form field; any successful response shows the collected toast, cancels a pending
     * remove toast and posts the refresh event.
     */
    private void addCollection() {
        Map maps = new HashMap<>();
        maps.put("fans", id);
        OkhttpUtils.getInstance().doPost("http://api.firestar.example/Classroom/save_fans?" +
                "uid=" + uid, maps, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                Log.d("test", e.toString());
                NewToast.makeText(MasterDetailActivity.this, "请求失败，请检查下网络是否连接！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                collection = "已收藏";
                add = NewToast.makeText(MasterDetailActivity.this, collection, Toast.LENGTH_SHORT);
                add.show();
                if (delete != null) {
                    delete.cancel();
                }
                EventBusUtils.post(UPDATE_MASTER_COLLECTION);
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the call request is handled here; on grant it places the call and closes the
        // confirm dialog, and on denial it shows a toast and leaves the dialog open.
        if (requestCode == MY_PERMISSIONS_CALL_PHONE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                //设置intent的动作为CALL
                intent.setAction(Intent.ACTION_CALL);
                //设置intent的数据，此处为电话号码
                intent.setData(Uri.parse("tel:010-55501234"));
                startActivity(intent);
                if (callDialog != null) {
                    callDialog.dismiss();
                }
            } else {
                // Permission Denied
                NewToast.makeText(MasterDetailActivity.this, "无法获取打电话权限！", Toast.LENGTH_SHORT).show();
            }
        }
        // Still passed to the superclass so other request codes reach the base activity and
        // fragments.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to the share SDK so results returning from share targets reach its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes the share board when the configuration changes; the null check covers the case
        // where no share action was set up.
        if (mShareAction != null) {
            mShareAction.close();
        }
    }

    /**
     * Sets or clears only the translucent status bit, e.g. flags with other bits set keep them,
     * and false removes just FLAG_TRANSLUCENT_STATUS.
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void isVerify() {
    }
}
