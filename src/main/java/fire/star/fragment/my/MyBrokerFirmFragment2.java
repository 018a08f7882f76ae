/*
 * Shows the signed-in user's profile page: name, avatar, certification badge, two order counts and
 * an unread-message dot, and sends taps on its rows to other screens. On each start the fragment
 * reads the stored uid and fires three separate GET requests (order counts, user info, messages).
 * Their success callbacks parse JSON with Gson into fields that setView, setUserInfoView and the
 * click handler read later. User info is fetched again on pull-to-refresh, on a "SEND_VERIFY"
 * broadcast and on the "销毁" EventBus string. When the fetched verify value differs from the stored
 * one, the new value is saved and an EventBus news item is posted so other screens can refresh.
 */
package fire.star.fragment.my;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import de.hdodenhof.circleimageview.CircleImageView;

import fire.star.com.R;
import fire.star.entity.EventBusNews;
import fire.star.entity.my.MyFragmentResult;
import fire.star.entity.mymessage.MyMessageRequest;
import fire.star.entity.mymessage.MyMessageResult;
import fire.star.entity.userinfo.UserInfoRequest;
import fire.star.entity.userinfo.UserInfoResult;
import fire.star.fragment.BaseFragment;
import fire.star.ui.WebWiewActivity1;
import fire.star.ui.attend.myAttend.MyAttendActivity;
import fire.star.ui.certification.CertificationActivity;
import fire.star.ui.demand.MyReleaseActivity;
import fire.star.ui.my.CommonProblemsActivity;
import fire.star.ui.my.MyBasicInformationActivity;
import fire.star.ui.my.MyInfo.PromoteMasterActivity;
import fire.star.ui.my.MyInfo.SetHeadActivity;
import fire.star.ui.my.MyInviteCodeActivty;
import fire.star.ui.my.SettingActivity;
import fire.star.ui.my.MyInfo.CollectionFagment.MyMasterCollectionActivity;
import fire.star.ui.my.message.MyMessageActivity;
import fire.star.ui.order.ProjectOrder.ProjectOrderActivity;
import fire.star.ui.order.singerOrder.SingerOrderActivity;
import fire.star.ui.project.projectmanage.ProjectManageActivity;
import fire.star.ui.singer.singermanage.DisplayActorInformationActivity;
import fire.star.ui.singer.singermanage.SingerManageActivity;
import fire.star.util.EventBusUtils;
import fire.star.util.GlideUtils;
import fire.star.util.OkhttpUtils;
import fire.star.util.SharePreferenceUtils;
import fire.star.util.StatusBarCompat;
import fire.star.view.ReboundScrollView1;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的
 */
public class MyBrokerFirmFragment2 extends BaseFragment {

    @BindView(R.id.my_img)
    CircleImageView myImg;
    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.my_approve)
    ImageView myApprove;
    @BindView(R.id.my_information)
    RelativeLayout myInformation;
    /**
     * Red dot on the message icon. This code only ever makes it visible, when the message list is
     * non-empty.
     */
    @BindView(R.id.message_dian)
    ImageView messageDian;
    @BindView(R.id.my_message)
    ImageView myMessage;
    @BindView(R.id.my_order_number)
    TextView myOrderNumber;
    @BindView(R.id.my_singer_order)
    RelativeLayout mySingerOrder;
    @BindView(R.id.my_master_number)
    TextView myMasterNumber;
    @BindView(R.id.my_master_order)
    RelativeLayout myMasterOrder;
    @BindView(R.id.promote_master)
    LinearLayout promoteMaster;
    @BindView(R.id.my_symphony_order)
    LinearLayout mySymphonyOrder;
    @BindView(R.id.my_singer_manage)
    LinearLayout mySingerManage;
    @BindView(R.id.my_project_manage)
    LinearLayout myProjectManage;
    @BindView(R.id.my_home_page_information)
    LinearLayout myHomePageInformation;
    @BindView(R.id.line_home_page_information)
    TextView lineHomePageInformation;
    @BindView(R.id.my_collection)
    LinearLayout myCollection;
    @BindView(R.id.my_setting)
    LinearLayout mySetting;
    @BindView(R.id.line_home_page_information1)
    TextView lineHomePageInformation1;
    @BindView(R.id.my_question)
    LinearLayout myQuestion;
    @BindView(R.id.line_my_singer_manage)
    TextView lineMySingerManage;
    /**
     * This field and the next three are the invite-code and my-customers rows and their dividers.
     * setUserInfoView shows them only for verified types "9" and "14".
     */
    @BindView(R.id.my_home_request)
    LinearLayout myHomeRequest;
    @BindView(R.id.my_home_user)
    LinearLayout myHomeUser;
    @BindView(R.id.my_home_long_lines)
    TextView myHomeLongLines;
    @BindView(R.id.my_home_lines)
    TextView myHomeLines;
    /**
     * The demand and attend rows and their dividers are shown for every verified user, whatever
     * the type.
     */
    @BindView(R.id.my_home_demand)
    LinearLayout my_home_demand;
    @BindView(R.id.my_home_demand_line)
    TextView my_home_demand_line;
    @BindView(R.id.my_home_attend)
    LinearLayout my_home_attend;
    @BindView(R.id.my_home_attend_line)
    TextView my_home_attend_line;
    /**
     * Pull-to-refresh container. Its isRefresh callback re-fetches user info only.
     */
    @BindView(R.id.my_scroll_view)
    ReboundScrollView1 myScrollView;
    @BindView(R.id.textView17)
    TextView textView17;
    /**
     * Cached inflated layout, so the view is inflated once per fragment instance. Later
     * onCreateView calls reuse it and only rebind the fields.
     */
    private View rootView;
    /**
     * Also used as the source label of the EventBus news posted when the verify state changes.
     */
    public static final String TAG = "我的";

    Unbinder unbinder;
    /**
     * Avatar URL returned by SetHeadActivity through onActivityResult.
     */
    private String headImage;
    /**
     * Order-count payload set by the getOrderSize callback and read by setView.
     */
    private MyFragmentResult.ResultsBean resultsBean;
    /**
     * Null until the first user-info request succeeds. Click cases that read it check for null
     * first or fall back to empty extras.
     */
    private UserInfoResult userInfoResult;
    /**
     * Read from preferences on every onStart. It is an empty string when nothing is stored, and
     * that empty value is still sent as the uid parameter.
     */
    private String uid;
    /**
     * Message list from the last successful message request, passed whole to MyMessageActivity. It
     * is still null if that request has not succeeded yet.
     */
    private ArrayList<MyMessageResult> messageResult;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, binding, status-bar tinting and the scroll listener are set up only the first
        // time. The else branch just rebinds fields that unbind cleared.
        if (rootView == null) {
            // Makes the status bar translucent before the layout is inflated, so the content can
            // draw beneath it.
            StatusBarCompat.translucentStatusBar(getActivity());
            rootView = inflater.inflate(R.layout.fragment_my_broker_firm2, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            //状态栏底部矫正
            SystemBarTintManager tintManager = new SystemBarTintManager(getActivity());
            // Paints a tint under the now translucent status bar so the bar area is not left
            // see-through.
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.umeng_black);

            // Only the refresh hook matters here; scroll offsets are ignored.
            myScrollView.setOnScrollListener(new ReboundScrollView1.OnScrollListener() {
                @Override
                public void onScroll(int currentX, int currentY, int oldX, int oldY) {

                }

                @Override
                public void isRefresh() {
                    Log.e("test", "isRefresh: 刷新了");
                    // A pull refreshes only the profile and badges, not the order counts or the
                    // message dot.
                    getUserInfo();
                }
            });
        } else {
            // Needed because onDestroyView unbound the fields while rootView was kept alive.
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listens for "SEND_VERIFY", which makes the fragment re-fetch user info.
        IntentFilter filter = new IntentFilter();
        filter.addAction("SEND_VERIFY");
        //动态注册
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 a runtime receiver is given an export flag. RECEIVER_NOT_EXPORTED keeps
            // other apps from sending it this broadcast.
            getActivity().registerReceiver(verifyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(verifyReceiver, filter);
        }

        // Registration lets onEventMainThread receive the "销毁" string.
        EventBusUtils.register(this);

        // The uid must be read before the three requests, because each one puts it in its params.
        uid = getShared();
        // The three requests do not depend on each other, and their callbacks can finish in any
        // order.
        getOrderSize();
        getUserInfo();
        getMessageData();
    }

    private void getUserInfo() {
        // LinkedHashMap keeps the query parameters in insertion order.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("uid", uid);
        OkhttpUtils.getInstance().doGet("http://api.example/User/info", params, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // Skips the response if the fragment has no activity or its views were unbound,
                // since both are used below.
                if (getActivity() == null || myName == null) {
                    return;
                }
                // The results object feeds the view and both preference stores below.
                UserInfoRequest userInfoRequest = new Gson().fromJson(result, UserInfoRequest.class);
                userInfoResult = userInfoRequest.getResults();
                setUserInfoView();
                SharedPreferences user_info = getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE);
                Log.e("test", "requestSuccess: 登陆的verify==" + result);
                Log.e("---------------------", SharePreferenceUtils.getString(getContext(), "verify", "") + "---------" + userInfoResult.getVerify());
                // Compares the stored verify value with the fetched one. Example: stored "0",
                // server returns "1", so "1" is saved and "首页歌手刷新" is posted. On a first run the
                // stored default "" differs from any non-empty value, so the news is also posted.
                if (!SharePreferenceUtils.getString(getContext(), "verify", "").equals(userInfoResult.getVerify())) {
                    Log.e("----------------------", "走了刷新");
                    SharePreferenceUtils.putString(getContext(), "verify", userInfoResult.getVerify());
                    EventBusUtils.post(new EventBusNews(MyBrokerFirmFragment2.TAG, "首页歌手刷新"));
                }
                // A second copy of uid, verify and type goes to the "user_info" preference file.
                // commit writes synchronously.
                SharedPreferences.Editor edit = user_info.edit();
                edit.putString("uid", userInfoResult.getUid());
                edit.putString("verify", userInfoResult.getVerify());
                edit.putString("type", userInfoResult.getType());
                edit.commit();
            }
        });

    }

    /**
     * 判断用户类型展示view
     */
    private void setUserInfoView() {
        // Verify "1" selects views and badge by account type, "0" shows the uncertified badge with
        // a tap to certification, and any other value shows the in-progress badge. Each branch
        // only sets the views it names; the rest keep what the layout or an earlier call left.
        myName.setText(userInfoResult.getName());
        GlideUtils.loadImageView(getContext(), userInfoResult.getImg(), myImg, R.drawable.hugh, R.drawable.hugh);
        //认证状态
        if (userInfoResult.getVerify().equals("1")) {
            //是否召集需求和主持人需求
            my_home_demand.setVisibility(View.VISIBLE);
            // These four views are shown for every verified type before the type-specific branches
            // run.
            my_home_demand_line.setVisibility(View.VISIBLE);
            my_home_attend.setVisibility(View.VISIBLE);
            my_home_attend_line.setVisibility(View.VISIBLE);
            // Types "7"/"8", "10"/"12" and "11"/"13" get the same layout: home page shown, singer
            // management hidden, project management shown. They differ only in the badge image.
            if (userInfoResult.getType().equals("7") || userInfoResult.getType().equals("8")) {
                myHomePageInformation.setVisibility(View.VISIBLE);
                lineHomePageInformation.setVisibility(View.VISIBLE);
                mySingerManage.setVisibility(View.GONE);
                lineMySingerManage.setVisibility(View.GONE);
                lineHomePageInformation1.setVisibility(View.VISIBLE);
                myProjectManage.setVisibility(View.VISIBLE);
                myApprove.setImageResource(R.drawable.singer_approve);
            } else if (userInfoResult.getType().equals("10") || userInfoResult.getType().equals("12")) {
                myHomePageInformation.setVisibility(View.VISIBLE);
                lineHomePageInformation.setVisibility(View.VISIBLE);
                mySingerManage.setVisibility(View.GONE);
                lineMySingerManage.setVisibility(View.GONE);
                lineHomePageInformation1.setVisibility(View.VISIBLE);
                myProjectManage.setVisibility(View.VISIBLE);
                myApprove.setImageResource(R.drawable.actor_approve);
            } else if (userInfoResult.getType().equals("11") || userInfoResult.getType().equals("13")) {
                myHomePageInformation.setVisibility(View.VISIBLE);
                lineHomePageInformation.setVisibility(View.VISIBLE);
                mySingerManage.setVisibility(View.GONE);
                lineMySingerManage.setVisibility(View.GONE);
                lineHomePageInformation1.setVisibility(View.VISIBLE);
                myProjectManage.setVisibility(View.VISIBLE);
                myApprove.setImageResource(R.drawable.host_approve);
            } else if (userInfoResult.getType().equals("5") || userInfoResult.getType().equals("6")) {
                // Types "5" and "6" hide the home-page row but show singer management. The inner
                // check picks the badge, for example "5" gives economic and "6" gives firm.
                myHomePageInformation.setVisibility(View.GONE);
                lineHomePageInformation.setVisibility(View.GONE);
                mySingerManage.setVisibility(View.VISIBLE);
                lineMySingerManage.setVisibility(View.VISIBLE);
                lineHomePageInformation1.setVisibility(View.VISIBLE);
                myProjectManage.setVisibility(View.VISIBLE);
                if (userInfoResult.getType().equals("5")) {
                    myApprove.setImageResource(R.drawable.economic);
                } else if (userInfoResult.getType().equals("6")) {
                    myApprove.setImageResource(R.drawable.firm);
                }
            } else if (userInfoResult.getType().equals("4")) {
                // Type "4" hides both the home-page and singer-management rows and keeps project
                // management.
                myHomePageInformation.setVisibility(View.GONE);
                lineHomePageInformation.setVisibility(View.GONE);
                mySingerManage.setVisibility(View.GONE);
                lineMySingerManage.setVisibility(View.GONE);
                lineHomePageInformation1.setVisibility(View.VISIBLE);
                myProjectManage.setVisibility(View.VISIBLE);
                myApprove.setImageResource(R.drawable.firm_approve);
            } else if (userInfoResult.getType().equals("2")) {
                // Type "2", although verified, shows the no-approve badge and opens certification
                // on tap, passing the current avatar.
                myApprove.setImageResource(R.drawable.no_approve);
                myApprove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), CertificationActivity.class);
                        intent.putExtra("img", userInfoResult.getImg());
                        startActivity(intent);
                    }
                });
            } else if (userInfoResult.getType().equals("9")) {
                // Types "9" and "14" add the invite-code and customer rows. A verified type not
                // listed here changes only the demand and attend rows.
                myHomeRequest.setVisibility(View.VISIBLE);
                myHomeUser.setVisibility(View.VISIBLE);
                myHomeLongLines.setVisibility(View.VISIBLE);
                myHomeLines.setVisibility(View.VISIBLE);
                myApprove.setImageResource(R.drawable.my_all_broker);
            } else if (userInfoResult.getType().equals("14")) {
                myHomeRequest.setVisibility(View.VISIBLE);
                myHomeUser.setVisibility(View.VISIBLE);
                myHomeLongLines.setVisibility(View.VISIBLE);
                myHomeLines.setVisibility(View.VISIBLE);
                myApprove.setImageResource(R.drawable.person_approve);
            }
        } else if (userInfoResult.getVerify().equals("0")) {
            myApprove.setImageResource(R.drawable.no_approve);
            myApprove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again at click time because the listener stays attached after a
                    // later fetch replaces userInfoResult. A user who has since become verified is
                    // not sent to certification.
                    if (userInfoResult.getVerify().equals("0")) {
                        Intent intent = new Intent(getActivity(), CertificationActivity.class);
                        intent.putExtra("img", userInfoResult.getImg());
                        startActivity(intent);
                    }
                }
            });
        } else {
            myApprove.setImageResource(R.drawable.approve_ing);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the receiver and EventBus registrations made in onStart.
        getActivity().unregisterReceiver(verifyReceiver);

        EventBusUtils.unregister(this);
    }

    /**
     * 计算订单数量
     */
    private void getOrderSize() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("uid", uid);
        // The response carries two counts, which setView shows on the two order rows.
        OkhttpUtils.getInstance().doGet("http://api.example/Userorder/all_order", params, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                MyFragmentResult myFragmentResult = new Gson().fromJson(result, MyFragmentResult.class);
                resultsBean = myFragmentResult.getResults();
                setView();
            }
        });
    }

    private void setView() {
        // An empty count string is shown as "0". Example: "" shows "0", while "3" shows "3"
        // unchanged.
        if ("".equals(resultsBean.getSinger_num().get_$CountId57())) {
            myOrderNumber.setText("0");
        } else {
            myOrderNumber.setText(resultsBean.getSinger_num().get_$CountId57());
        }
        if ("".equals(resultsBean.getClassroom_num().get_$CountId67())) {
            myMasterNumber.setText("0");
        } else {
            myMasterNumber.setText(resultsBean.getClassroom_num().get_$CountId67());
        }
    }

    /**
     * 获取消息信息
     */
    private void getMessageData() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("uid", uid);
        // Only the size of the result matters here: any entry at all turns on the red dot.
        OkhttpUtils.getInstance().doGet("http://api.example/Message/index", params, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                MyMessageRequest myMessageRequest = new Gson().fromJson(result, MyMessageRequest.class);
                messageResult = myMessageRequest.getResults();
                if (messageResult.size() > 0) {
                    messageDian.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings. The fields become null until onCreateView binds them to the
        // cached rootView again.
        unbinder.unbind();
    }

    @OnClick({2131297387, 2131297401, 2131297389, 2131297393, 2131297415, 2131297392, 2131297417, 2131297384,
            2131297414, 2131297372, 2131297408, 2131297412, 2131297646, 2131297407, 2131297385, 2131297386, 2131297380,
            2131297378})
    public void onViewClicked(View view) {
        // Dispatches on the tapped view's id. An id with no matching case does nothing.
        switch (view.getId()) {
            //消息
            case R.id.my_message:
                Intent intent2 = new Intent(getActivity(), MyMessageActivity.class);
                // The list may still be null if the message request has not finished.
                intent2.putExtra("message", messageResult);
                startActivityForResult(intent2, 220);
                break;
            //头像
            case R.id.my_img:
                // The avatar screen needs the uid and current image from user info, so the tap is
                // ignored until that has loaded.
                if (userInfoResult == null) {
                    break;
                }
                Intent intent3 = new Intent(getActivity(), SetHeadActivity.class);
                intent3.putExtra("uid", userInfoResult.getUid());
                intent3.putExtra("headImg", userInfoResult.getImg());
                // Request code 206 is matched in onActivityResult to show the new avatar.
                startActivityForResult(intent3, 206);
                break;
            case R.id.my_home_attend:
                Intent intentAttend = new Intent(getActivity(), MyAttendActivity.class);
                startActivity(intentAttend);
                break;
            case R.id.my_home_demand:
                Intent intent5 = new Intent(getContext(), MyReleaseActivity.class);
                startActivity(intent5);
                break;
            //我接的单--歌手
            case R.id.my_singer_order:
                Intent intent8 = new Intent(getActivity(), SingerOrderActivity.class);
                startActivity(intent8);
                break;
            //我接的单--大师课
            case R.id.my_master_order:
                Intent intent9 = new Intent(getActivity(), ProjectOrderActivity.class);
                // Without user info the order screen still opens, with empty type and verify
                // extras.
                if (null == userInfoResult) {
                    intent9.putExtra("type", "");
                    intent9.putExtra("verify", "");
                } else {
                    intent9.putExtra("type", userInfoResult.getType());
                    intent9.putExtra("verify", userInfoResult.getVerify());
                }
                startActivity(intent9);
                break;
            //推广大师课
            case R.id.promote_master:
                Intent intent10 = new Intent(getActivity(), PromoteMasterActivity.class);
                startActivity(intent10);
                break;
            //歌手演员管理
            case R.id.my_singer_manage:
                Intent intent12 = new Intent(getActivity(), SingerManageActivity.class);
                startActivity(intent12);
                break;
            //项目管理
            case R.id.my_project_manage:
                Intent intent18 = new Intent(getActivity(), ProjectManageActivity.class);
                startActivity(intent18);
                break;
            //收藏或关注
            case R.id.my_collection:
                Intent intent13 = new Intent(getActivity(), MyMasterCollectionActivity.class);
                startActivity(intent13);
                break;
            //设置
            case R.id.my_setting:
                Intent intent14 = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent14);
                break;
            //常见问题
            case R.id.my_question:
                Intent intent15 = new Intent(getActivity(), CommonProblemsActivity.class);
                if (null != userInfoResult) {
                    // The type extra is left out entirely when user info has not loaded.
                    intent15.putExtra("type", userInfoResult.getType());
                }
                startActivity(intent15);
                break;

            case R.id.my_information:
                Intent intent33 = new Intent(getActivity(), MyBasicInformationActivity.class);
                startActivity(intent33);
                break;
            //主页展示
            case R.id.my_home_page_information:
                Intent intent34 = new Intent(getActivity(), DisplayActorInformationActivity.class);
                // Opens the display screen for the user's own uid. The "homePage" flag 1 is passed
                // with it.
                intent34.putExtra("SingerUid", uid);
                intent34.putExtra("homePage", 1);
                startActivity(intent34);
                break;
            //邀请码
            case R.id.my_home_request:
                // The invite screen needs the avatar, invite code and name, so the tap is ignored
                // until user info has loaded.
                if (userInfoResult == null) {
                    break;
                }
                Intent inviteCode = new Intent(getActivity(), MyInviteCodeActivty.class);
                inviteCode.putExtra("img", userInfoResult.getImg());
                inviteCode.putExtra("invite_code", userInfoResult.getInvite_code());
                inviteCode.putExtra("name", userInfoResult.getName());
                startActivity(inviteCode);
                break;
            //我的客户
            case R.id.my_home_user:
                Intent inviteCodeUSer = new Intent(getContext(), WebWiewActivity1.class);
                // The customer page is a web view whose URL carries the stored uid as a query
                // parameter.
                inviteCodeUSer.putExtra("url", "http://api.example/Web/my_resouse?uid=" + uid);
                inviteCodeUSer.putExtra("titleName", "我的客户");
                startActivity(inviteCodeUSer);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a successful avatar change, only the image view is reloaded from the returned URL;
        // user info is not fetched again.
        if (requestCode == 206 && resultCode == Activity.RESULT_OK) {
            headImage = data.getStringExtra("headImage");
            GlideUtils.loadImageView(getContext(), headImage, myImg, R.drawable.hugh, R.drawable.hugh);
        }
    }

    /**
     * 刷新广播接收者
     */
    private class VerifyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only "SEND_VERIFY" is handled; it re-fetches user info so the badge and type-based
            // rows update.
            switch (action) {
                case "SEND_VERIFY":
                    getUserInfo();
                    break;
            }
        }
    }

    /**
     * One receiver instance, so onStart and onDestroy register and unregister the same object.
     */
    private BroadcastReceiver verifyReceiver = new MyBrokerFirmFragment2.VerifyBroadCastReceiver();

    public String getShared() {
        // Reads the uid saved through SharePreferenceUtils, defaulting to an empty string when
        // none is stored.
        String uid = SharePreferenceUtils.getString(getContext(), "uid", "");
        return uid;
    }

    @Subscribe
    public void onEventMainThread(String s) {
        // Only the exact string "销毁" triggers a user-info reload; any other posted String is
        // ignored.
        if (s.equals("销毁")) {
            getUserInfo();
        }
    }
}
