/*
 * Builds the profile tab: it inflates one root view and keeps it, then shows either a loading
 * dialog or a blocking no-network dialog. On every start it registers a receiver and sends three
 * requests keyed by the uid read from preferences. The user-info reply fills userInfo, saves uid,
 * verify and type to the "user_info" preferences, redraws the header and the role-dependent rows,
 * and posts an event when verification differs from AppConstants.VERIFY. The order-count and
 * message replies fill orderResults and messages, which the count labels, the message dot and the
 * click handler read. Several click targets read userInfo, so they expect the user-info reply to
 * have arrived first.
 */
package fire.star.ui.my;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Request;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;

import fire.star.com.R;
import fire.star.entity.EventBusNews;
import fire.star.entity.my.MyFragmentResult;
import fire.star.entity.mymessage.MyMessageRequest;
import fire.star.entity.mymessage.MyMessageResult;
import fire.star.entity.userinfo.UserInfoRequest;
import fire.star.entity.userinfo.UserInfoResult;
import fire.star.ui.MainActivity;
import fire.star.ui.certification.CertificationActivity;
import fire.star.ui.my.MyInfo.CollectionFagment.CollectionActivity;
import fire.star.ui.my.MyInfo.DisplayInformationBySinger.DisplayActorInformationActivity;
import fire.star.ui.my.MyInfo.PromoteMasterActivity;
import fire.star.ui.my.MyInfo.SetHeadActivity;
import fire.star.util.NetworkUtil;
import fire.star.util.HttpClient;
import fire.star.util.PrefsUtil;
import fire.star.util.EventBusHelper;
import fire.star.util.ConfirmDialog;
import fire.star.util.AppConstants;
import fire.star.util.LoadingDialog2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields holding reply data are replaced on each successful request, and the inflated view
 * outlives onDestroyView because rootView is kept.
 */
public class MyBrokerFirmFragment2 extends Fragment {
    /**
     * Also the first argument of the EventBusNews posted when the verification flag changes.
     */
    public static final String TITLE = "我的";
    /**
     * Kept across view recreation, so onCreateView inflates only on its first call for this
     * fragment instance.
     */
    private View rootView;
    private LoadingDialog2 loadingDialog;
    /**
     * Stays null until the first successful user-info reply, and the click handler and avatar
     * listener read it.
     */
    private UserInfoResult userInfo;
    private String headImage;
    private DisplayImageOptions imageOptions;
    private ArrayList<MyMessageResult> messages;
    private MyFragmentResult.ResultsBean orderResults;
    /**
     * Reloaded from preferences on every onStart, and it is an empty string when none is stored.
     */
    private String uid;

    @BindView(R.id.my_img)
    ImageView myImg;
    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.my_approve)
    ImageView myApprove;
    @BindView(R.id.my_information)
    LinearLayout myInformation;
    @BindView(R.id.my_message)
    ImageView myMessage;
    @BindView(R.id.my_singer_order)
    LinearLayout mySingerOrder;
    @BindView(R.id.my_master_order)
    LinearLayout myMasterOrder;
    @BindView(R.id.my_symphony_order)
    LinearLayout mySymphonyOrder;
    @BindView(R.id.my_home_page_information)
    LinearLayout myHomePageInformation;
    @BindView(R.id.my_singer_manage)
    LinearLayout mySingerManage;
    @BindView(R.id.my_collection)
    LinearLayout myCollection;
    @BindView(R.id.my_question)
    LinearLayout myQuestion;
    @BindView(R.id.my_setting)
    LinearLayout mySetting;
    @BindView(R.id.message_dian)
    ImageView messageDian;
    @BindView(R.id.textView17)
    TextView textView17;
    /**
     * Created once with the fragment and registered with the host activity in onStart.
     */
    private BroadcastReceiver sendVerifyReceiver = new SendVerifyReceiver();
    @BindView(R.id.my_order_number)
    TextView myOrderNumber;
    @BindView(R.id.my_master_number)
    TextView myMasterNumber;
    @BindView(R.id.line_home_page_information)
    TextView lineHomePageInformation;
    @BindView(R.id.line_my_singer_manage)
    TextView lineMySingerManage;
    @BindView(R.id.promote_master)
    LinearLayout promoteMaster;
    Unbinder unbinder;
    Unbinder secondUnbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The network check and the image options run only when the view is first inflated, and
        // later calls reuse the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_broker_firm2, null);


            // With a network the loading dialog is shown, and the user-info reply dismisses it.
            if (NetworkUtil.isNetworkAvailable(getContext())) {
                showLoadingDialog();
            } else {
                // Without a network the user cannot dismiss this dialog, and its only way out is
                // the confirm button, which relaunches MainActivity.
                final ConfirmDialog dialog = new ConfirmDialog(getContext(), "网络状态提示", "没有检测到可用的网络,请打开网络后点击刷新按钮", "重新加载");
                dialog.show();
                //手机没有网络时，点击界面和 返回按钮不取消dialog
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Finishing the host before starting MainActivity replaces the screen with
                        // a fresh one, so the tab is created again and repeats the network check.
                        getActivity().finish();
                        startActivity(new Intent(getActivity(), MainActivity.class));
                        dialog.dismiss();
                    }
                });
            }


            // The same placeholder covers loading, an empty url and a failure, and images are
            // cached in memory and on disk. RGB_565 uses 2 bytes per pixel instead of 4 for
            // ARGB_8888, and IN_SAMPLE_INT downsamples by whole-number factors.
            imageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.hugh)
                    .showImageForEmptyUri(R.drawable.hugh)
                    .showImageOnFail(R.drawable.hugh)
                    .resetViewBeforeLoading(false)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)//每点的位数
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .build();


        }
        // Bound on every call because onDestroyView unbinds, and it reattaches the fields and
        // click handlers to the cached root view.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        //注册接收的广播
        IntentFilter sendVerifyFilter = new IntentFilter();
        sendVerifyFilter.addAction("SEND_VERIFY");
        // From API 33 (TIRAMISU) on, the flag keeps the receiver from getting broadcasts sent by
        // other apps, and older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(sendVerifyReceiver, sendVerifyFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(sendVerifyReceiver, sendVerifyFilter);
        }

        // Read before the requests because each request puts uid in its parameters.
        uid = getUid();
        // The three requests are independent, so their replies may arrive in any order.
        requestOrderCount();
        requestUserInfo();
        requestMessages();
    }

    private void showLoadingDialog() {
        // Neither back nor an outside touch closes it, so only code dismisses it.
        loadingDialog = new LoadingDialog2(getContext(), R.layout.view_tips_loading_by_no_button);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    //请求 用户信息 方法=================================================================================================================

    private void requestUserInfo() {
        //请求个人信息
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("uid", uid);
        // Posts the uid and expects JSON whose results hold the user record.
        HttpClient.getInstance().request("http://203.0.113.10:88/User/info", params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String responseStr) throws Exception {
                Log.d("test", "requestSuccess: 我的请求成功");

                //表示成功后的json
                Gson gson = new Gson();
                UserInfoRequest userInfoRequest = gson.fromJson(responseStr, UserInfoRequest.class);

                userInfo = userInfoRequest.getResults();
                Log.d("test", "requestSuccess: userInfoResult==" + userInfo.toString());

                // The only dismissal on success, and the order and message replies never touch the
                // dialog.
                loadingDialog.dismiss();


                // The reply can arrive after the fragment has left its activity, and without an
                // activity neither the preferences nor the views can be used.
                if (getActivity() == null) {
                    return;
                }
                //存储uid,verify,type
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("uid", userInfo.getUid());
                edit.putString("verify", userInfo.getVerify());
                edit.putString("type", userInfo.getType());
                // commit writes synchronously, so the stored values are on disk before the views
                // redraw.
                edit.commit();

                refreshUserView();

                Log.d("test", "requestSuccess: 登陆的verify==" + AppConstants.VERIFY);
                Log.d("test", "requestSuccess: 请求的verify==" + userInfo.getVerify());
                //如果verify发生了变化，就去刷新首页
                if (!AppConstants.VERIFY.equals(userInfo.getVerify())) {
                    EventBusHelper.post(new EventBusNews(TITLE, "首页歌手刷新"));
                    Log.d("test", "requestSuccess: 发送了刷新");
                } else {
                    Log.d("test", "requestSuccess: 相同");
                }

            }

            @Override
            public void onFailure(Request request, IOException e) {
                Log.d("test", "requestFailure: 用户信息请求失败", e);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Sets the name and avatar, then picks one branch from verify and type to choose the badge and
     * whether the home-page and singer-management rows, with their divider lines, are shown.
     */
    private void refreshUserView() {
        myName.setText(userInfo.getName());

        ImageLoader.getInstance().displayImage(userInfo.getImg(), myImg, imageOptions);


        //已认证且type为7：显示主页信息，隐藏管理歌手
        if (userInfo.getVerify().equals("1") && userInfo.getType().equals("7")) {
            myHomePageInformation.setVisibility(View.VISIBLE);
            lineHomePageInformation.setVisibility(View.VISIBLE);
            mySingerManage.setVisibility(View.GONE);
            lineMySingerManage.setVisibility(View.GONE);
            myApprove.setImageResource(R.drawable.singer_approve);

        } else if (userInfo.getVerify().equals("1") && (userInfo.getType().equals("5") || userInfo.getType().equals("6"))) {
            //经济人 和机构
            myHomePageInformation.setVisibility(View.GONE);
            lineHomePageInformation.setVisibility(View.GONE);
            mySingerManage.setVisibility(View.VISIBLE);
            lineMySingerManage.setVisibility(View.VISIBLE);

            //区别 经济人 和机构
            if (userInfo.getType().equals("5")) {
                myApprove.setImageResource(R.drawable.economic);
            } else if (userInfo.getType().equals("6")) {
                myApprove.setImageResource(R.drawable.firm);
            }

        } else if (userInfo.getVerify().equals("1") && userInfo.getType().equals("4")) {
            myHomePageInformation.setVisibility(View.GONE);
            lineHomePageInformation.setVisibility(View.GONE);
            mySingerManage.setVisibility(View.GONE);
            lineMySingerManage.setVisibility(View.GONE);
            myApprove.setImageResource(R.drawable.firm_approve);
        } else if (userInfo.getVerify().equals("0")) {
            // 未认证
            myHomePageInformation.setVisibility(View.GONE);
            mySingerManage.setVisibility(View.GONE);
            lineHomePageInformation.setVisibility(View.GONE);
            lineMySingerManage.setVisibility(View.GONE);
            myApprove.setImageResource(R.drawable.no_approve);


            //直接跳转到 认证页面
            myApprove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), CertificationActivity.class);
                    //往认证界面传递头像img
                    intent.putExtra("img", userInfo.getImg());
                    startActivity(intent);
                }
            });
        } else {
            //其他状态显示审核中图片，隐藏主页信息和管理歌手
            lineHomePageInformation.setVisibility(View.GONE);
            lineMySingerManage.setVisibility(View.GONE);

            myHomePageInformation.setVisibility(View.GONE);
            mySingerManage.setVisibility(View.GONE);
            myApprove.setImageResource(R.drawable.approve_ing);
            //禁止点击事件
            myApprove.setClickable(false);
        }

    }

    @Override
    public void onDestroy() {
        // Unregisters through the host activity, the same object the receiver was registered with
        // in onStart.
        super.onDestroy();

        //注销广播
        getActivity().unregisterReceiver(sendVerifyReceiver);
    }

    /**
     * Fetches order totals, and a failure leaves the count labels as they were.
     */
    private void requestOrderCount() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("uid", uid);
        HttpClient.getInstance().request("http://203.0.113.10:88/Userorder/all_order", params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String responseStr) throws Exception {
                Gson gson = new Gson();
                MyFragmentResult myFragmentResult = gson.fromJson(responseStr, MyFragmentResult.class);

                orderResults = myFragmentResult.getResults();

                updateOrderNumbers();

            }

            @Override
            public void onFailure(Request request, IOException e) {
            }
        });
    }

    private void updateOrderNumbers() {
        // Each label shows one counter from the reply, read through the getter names as they
        // stand.
        myMasterNumber.setText(orderResults.getClassroom_num().get_$CountMark262());

        myOrderNumber.setText(orderResults.getSinger_num().get_$CountId321());
    }


    /**
     * Fetches the user's messages so the dot can flag them and the message screen can receive the
     * list.
     */
    private void requestMessages() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("uid", uid);
        HttpClient.getInstance().request("http://203.0.113.10:88/Message/index", params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String responseStr) throws Exception {
                //表示成功后的json
                Gson gson = new Gson();
                MyMessageRequest myMessageRequest = gson.fromJson(responseStr, MyMessageRequest.class);

                messages = (ArrayList<MyMessageResult>) myMessageRequest.getResults();

                // The dot is only ever shown here, so an empty list leaves it in its layout state.
                if (messages.size() > 0) {
                    messageDian.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }
        });

    }

    private void reserved() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views while rootView stays cached, and the next onCreateView binds
        // them again.
        unbinder.unbind();
    }


    /**
     * A single handler covers every listed id, and ids without a case, such as my_name, reach
     * default and do nothing.
     */
    @OnClick({R.id.my_img, R.id.my_name, R.id.my_information, R.id.my_message, R.id.my_singer_order, R.id.my_master_order, R.id.my_symphony_order, R.id.my_home_page_information, R.id.my_singer_manage, R.id.my_collection, R.id.my_question, R.id.my_setting, R.id.promote_master})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //头像
            case R.id.my_img:
                // Request code 206 is the one onActivityResult checks to pick up the new avatar
                // url.
                Intent intent = new Intent(getActivity(), SetHeadActivity.class);
                intent.putExtra("uid", userInfo.getUid());
                intent.putExtra("headImg", userInfo.getImg());
                startActivityForResult(intent, 206);
                break;

            //个人信息
            case R.id.my_information: {
                Intent intent1 = new Intent(getActivity(), MyBasicInformationActivity.class);
                intent1.putExtra("result", userInfo);
                startActivity(intent1);
                break;
            }

            //我的消息
            case R.id.my_message:
                Intent intent1 = new Intent(getActivity(), MyMessageActivity.class);
                intent1.putExtra("message", messages);
                // Code 220 has no case in onActivityResult, so the result of the message screen is
                // ignored.
                startActivityForResult(intent1, 220);
                break;

            //明星订单
            case R.id.my_singer_order:
                Intent intent2 = new Intent(getActivity(), OrderActivity.class);
                // "1" selects singer orders and also passes the user type, while the master-order
                // case below passes "0" without a type.
                intent2.putExtra("singerOrMaster", "1");
                intent2.putExtra("type", userInfo.getType());
                startActivity(intent2);
                break;

            //老师订单
            case R.id.my_master_order:
                Intent intent3 = new Intent(getActivity(), OrderActivity.class);
                intent3.putExtra("singerOrMaster", "0");
                startActivity(intent3);
                break;

            //主页信息
            case R.id.my_home_page_information:
                //艺人首页信息,和展示首页信息共用一个界面
                Intent intent4 = new Intent(getActivity(), DisplayActorInformationActivity.class);
                intent4.putExtra("SingerUid", uid);
                // The homePage flag tells the shared actor screen to show the user's own page,
                // with uid as the singer id.
                intent4.putExtra("homePage", 1);
                startActivity(intent4);
                break;

            //管理歌手 对应经济人和机构
            case R.id.my_singer_manage:
                startActivity(new Intent(getActivity(), MySingerActivity.class));
                break;

            //我的收藏
            case R.id.my_collection:
                startActivity(new Intent(getActivity(), CollectionActivity.class));
                break;

            //常见问题
            case R.id.my_question:
                startActivity(new Intent(getActivity(), CommonProblemsActivity.class));
                break;

            //我的设置
            case R.id.my_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;


            //推广师傅
            case R.id.promote_master:
                startActivity(new Intent(getActivity(), PromoteMasterActivity.class));
                break;


            default:
                break;
        }

    }

    //在fragment中使用 startActivityForResult 回调 接收头像地址
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 206 with RESULT_OK does anything, and that case reads the extra from data
        // without a null check.
        switch (requestCode) {
            case 206://头像请求码
                switch (resultCode) {
                    case Activity.RESULT_OK: {
                        // Only the header image changes here, and userInfo keeps the old url until
                        // the next user-info reply.
                        headImage = data.getStringExtra("headImage");

                        //更新本地图片
                        ImageLoader.getInstance().displayImage(headImage, myImg, imageOptions);

                        break;
                    }
                }
                break;

            default:
                break;
        }
    }


    /**
     * 获取缓存的UID
     */
    public String getUid() {
        // Falls back to an empty string, which the requests then send as the uid.
        return PrefsUtil.getString(getContext(), "uid", "");
    }

    /**
     * On a "SEND_VERIFY" broadcast it requests the user info again, so the badge, the role rows
     * and the stored preferences refresh. The filter registers only that action, so the default
     * case is reached only if an intent arrives with some other action.
     */
    private class SendVerifyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "SEND_VERIFY":
                    requestUserInfo();
                    break;
                default:
                    break;
            }
        }
    }
}
