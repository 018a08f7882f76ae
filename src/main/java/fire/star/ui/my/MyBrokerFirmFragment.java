/*
 * Builds the signed-in user's profile page: name, avatar, verification state, type-specific rows,
 * and entries that open other screens. onStart registers a receiver for "SEND_VERIFY" broadcasts,
 * reads the uid from the "user_info" preferences and, when a network is available, starts two
 * background threads. One thread fetches the message list and the other fetches the user info;
 * each is parsed with Gson and posted to the handler as what 129 or 105. The handler runs on the
 * main thread, updates the views and keeps the parsed objects in fields. onClick later hands those
 * fields to the screens it opens. The loading dialog shown in onCreateView is dismissed when user
 * info arrives, when there is no network, or when the user-info request fails.
 */
package fire.star.ui.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import fire.star.com.R;
import fire.star.entity.mymessage.MyMessageRequest;
import fire.star.entity.mymessage.MyMessageResult;
import fire.star.entity.userinfo.UserInfoRequest;
import fire.star.entity.userinfo.UserInfoResult;
import fire.star.ui.LoginActivity;
import fire.star.ui.certification.CertificationActivity;
import fire.star.ui.my.MyInfo.AboutUsActivity;
import fire.star.ui.my.MyInfo.AccountNumberAndSecurityActivity;
import fire.star.ui.my.MyInfo.CollectionFagment.MyMasterCollectionActivity;
import fire.star.ui.singer.singermanage.DisplayInformationActivity;
import fire.star.ui.singer.singermanage.SingerManageActivity;
import fire.star.ui.my.MyInfo.FeedBackActivity;
import fire.star.ui.my.MyInfo.SetHeadActivity;
import fire.star.ui.my.message.MyMessageActivity;
import fire.star.util.FireStarDialog;
import fire.star.util.HttpUtils;
import fire.star.util.LoadingDialogNoButton;
import fire.star.util.NetworkUtil;

import java.util.ArrayList;

public class MyBrokerFirmFragment extends Fragment implements View.OnClickListener {
    /**
     * Inflated only once and kept, so a later onCreateView returns the same layout with the state
     * the handler already applied.
     */
    private View rootView;
    private LinearLayout llMyBrokerFirm;
    private CircleImageView myCircleImageView;
    //基本信息
    private RelativeLayout myBrokerBasicInformationRl;
    //艺人管理
    private RelativeLayout myBrokerSingerManageRl;
    //艺人管理或者主页展示信息
    private TextView myManageTv;
    //艺人管理的图标
    private ImageView myManageIv;
    //认证信息
    private RelativeLayout myBrokerAuthenticationRl;
    //我的收藏
    private RelativeLayout myBrokerMyCollectionRl;
    //账户与安全
    private RelativeLayout myBrokerAccountNumberAndSecurityRl;
    //关于我们
    private RelativeLayout myBrokerAboutUsRl;
    //意见反馈
    private RelativeLayout myBrokerFeedbackRl;
    //退出登录
    private TextView myLogOut;

    //消息
    private ImageView messageIv;

    //认证状态
    private TextView whetherVerity;

    private String id;

    /**
     * Last user-info reply and its results object; result stays null until the first 105 message,
     * and onClick passes it on as is.
     */
    private UserInfoRequest mfr;
    private UserInfoResult result;
    /**
     * Verify and type values previously stored in "user_info", compared in the handler with the
     * server's values to decide which one to write back.
     */
    private String infoVerify;
    private String infoType;
    /**
     * Filled by the 129 message and passed to the message screen; stays null while that request is
     * pending or after it fails.
     */
    private ArrayList<MyMessageResult> messageResult;
    private boolean biaoji=false;

    /**
     * Recreated on every logout tap; both button listeners read this field only when clicked, so
     * it is already assigned by then.
     */
    private PopupWindow exitLoginPW;
    private Button exitLoginBt;
    private Button exitLoginCancelBt;
    private String userUid;

    private TextView myTv1;
    private TextView myTv2;
    private LoadingDialogNoButton dialog;
    private TextView myUserName;
    private TextView certificationTypeTv;
    private TextView certificationTypeName;
    private ImageView myTypeImage;
    private RelativeLayout certificationtypeRl;

    /**
     * Applies a verification change pushed by broadcast without refetching. It only acts when the
     * attached UserInfoResult's verify is "1", and then repeats the handler's verified branch for
     * the management row and the certification row.
     */
    private class VerifyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()){
                case "SEND_VERIFY":
                    // The extra is read under the key "type", and both its verify and its type
                    // decide what is shown.
                    UserInfoResult type = (UserInfoResult) intent.getSerializableExtra("type");
                    if (!type.getVerify().equals("0") && type.getVerify().equals("1")){
                        whetherVerity.setVisibility(View.VISIBLE);
                        whetherVerity.setText(R.string.have_veritied);
                        whetherVerity.setTextColor(Color.GRAY);
                        myBrokerAuthenticationRl.setClickable(false);
                        myBrokerAuthenticationRl.setVisibility(View.GONE);
                        myTv1.setVisibility(View.GONE);
                        //判断type 为5 或者6 时,显示艺人管理
                        //若为 7 时,显示主页展示信息
                        if ("5".equals(type.getType()) || "6".equals(type.getType())){
                            myBrokerSingerManageRl.setVisibility(View.VISIBLE);
                            myManageIv.setImageResource(R.mipmap.my_manage);
                            myManageTv.setText("艺人管理");
                        }else if ("7".equals(type.getType()) ){
                            myBrokerSingerManageRl.setVisibility(View.VISIBLE);
                            myManageIv.setImageResource(R.mipmap.homemanage);
                            myManageTv.setText("主页展示信息");
                        }else {
                            myBrokerSingerManageRl.setVisibility(View.GONE);
                        }
                        // The label and icon come from the broadcast's type, but the name shown
                        // comes from the field result, so it is whatever the last user-info reply
                        // held. A type outside "4" to "7" leaves the certification row unchanged.
                        if (type.getType().equals("4")){
                            certificationtypeRl.setVisibility(View.VISIBLE);
                            myTypeImage.setVisibility(View.VISIBLE);
                            myTypeImage.setImageResource(R.mipmap.qy);
                            certificationTypeTv.setText("企业认证：");
                            certificationTypeName.setText(result.getName());
                        }else if (type.getType().equals("5")){
                            certificationtypeRl.setVisibility(View.VISIBLE);
                            myTypeImage.setVisibility(View.VISIBLE);
                            myTypeImage.setImageResource(R.mipmap.jjr);
                            certificationTypeTv.setText("经纪人认证：");
                            certificationTypeName.setText(result.getName());
                        }else if (type.getType().equals("6")){
                            certificationtypeRl.setVisibility(View.VISIBLE);
                            myTypeImage.setVisibility(View.VISIBLE);
                            myTypeImage.setImageResource(R.mipmap.jjr);
                            certificationTypeTv.setText("经纪公司认证：");
                            certificationTypeName.setText(result.getName());
                        }else if (type.getType().equals("7")){
                            certificationtypeRl.setVisibility(View.VISIBLE);
                            myTypeImage.setVisibility(View.VISIBLE);
                            myTypeImage.setImageResource(R.mipmap.yy);
                            certificationTypeTv.setText("艺人认证：");
                            certificationTypeName.setText(result.getName());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * A single instance is registered in onStart and unregistered in onDestroy.
     */
    private BroadcastReceiver verifyReceiver=new VerifyBroadCastReceiver();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new dialog is created on each view creation and cannot be cancelled by the user. Only
        // the user-info reply, a request failure or a missing network in onStart closes it.
        dialog = new LoadingDialogNoButton(getContext(),R.layout.view_tips_loading_by_no_button);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        if (rootView == null){
            // Inflated without a parent, and the container is ignored.
            rootView = inflater.inflate(R.layout.fragment_my_broker_firm,null);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter=new IntentFilter();
        // Only this action reaches VerifyBroadCastReceiver, which matches on the same string.
        filter.addAction("SEND_VERIFY");
        // From API 33 a runtime receiver must state whether it is exported. RECEIVER_NOT_EXPORTED
        // means only broadcasts from this app are delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(verifyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(verifyReceiver,filter);
        }
        // Must run before the requests because both URLs end with the uid. A missing uid gives an
        // empty string.
        initUid();
        if (NetworkUtil.isNetworkAvailable(getActivity())){
            getMessage(userUid);
            getUserInfo(userUid);
        }else {
            dialog.dismiss();
        }
    }

    private void initUid() {
        // The same preferences file is read by the handler for verify and type, and cleared on
        // logout.
        SharedPreferences sp =getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        userUid = sp.getString("uid", "");
    }

    /**
     * 获取消息
     */
    private  void getMessage(final String userUid){
        // The network call runs off the main thread, and the parsed reply goes back through the
        // handler so views are touched only on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String hj = "http://203.0.113.10:88/Message/index";
                    // The uid is appended straight to the path with no separator, and the response
                    // stream is read to a String before parsing.
                    String g2 = HttpUtils.isToString(HttpUtils.get(hj + userUid));
                    Gson gson = new Gson();
                    MyMessageRequest m = gson.fromJson(g2, MyMessageRequest.class);
                    Message messages = new Message();
                    messages.what = 129;
                    messages.obj = m;
                    handler.sendMessage(messages);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Created without a Looper argument, so it binds to the thread that builds the fragment, which
     * is the main thread. Message codes: 105 is user info, 129 is the message list, 1 opens the
     * display-info screen.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 105://获取个人信息
                    // The reply can arrive after the fragment is detached. getActivity is then
                    // null and the preferences and views below must not be used.
                    if (getActivity() == null) break;
                    mfr = (UserInfoRequest) msg.obj;
                    result = mfr.getResults();

                    SharedPreferences spf = getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE);
                    infoVerify = spf.getString("verify", "");
                    // Marks whether the server's verify matches the stored one; the flag is then
                    // reassigned by the branch below.
                    if (result.getVerify().equals(infoVerify)){
                        biaoji=false;
                    }else {
                        biaoji=true;
                    }
                    infoType = spf.getString("type", "");
                    // Only one key is written per reply: verify if it changed, otherwise type if
                    // it changed. Example: stored verify "2" and type "5", server sends verify "1"
                    // and type "7". This reply stores verify "1" only, and the next reply finds
                    // verify equal and then stores type "7".
                    if (!infoVerify.equals(result.getVerify())){
                        SharedPreferences.Editor edition = spf.edit();
                        edition.putString("verify",result.getVerify());
                        // commit writes synchronously on the main thread, so the new value is in
                        // place before anything later reads it.
                        edition.commit();
                    }else {
                        if (!infoType.equals(result.getType())){
                            SharedPreferences.Editor edition = spf.edit();
                            edition.putString("type",result.getType());
                            edition.commit();
                        }else {
                            biaoji=true;
                        }
                    }


                    // Closed as soon as a reply is parsed, before the views are filled.
                    if (dialog!=null && dialog.isShowing()){
                        dialog.dismiss();
                    }

                    //判断type 为5 或者6 时,显示艺人管理
                    if ("5".equals(result.getType()) || "6".equals(result.getType())){
                        myBrokerSingerManageRl.setVisibility(View.VISIBLE);
                        myManageIv.setImageResource(R.mipmap.my_manage);
                        myManageTv.setText("艺人管理");
                    }else if ("7".equals(result.getType()) ){
                        myBrokerSingerManageRl.setVisibility(View.VISIBLE);
                        myManageIv.setImageResource(R.mipmap.homemanage);
                        myManageTv.setText("主页展示信息");
                    }else {
                        myBrokerSingerManageRl.setVisibility(View.GONE);
                    }

                    //处理具体的信息
                    myUserName.setText(result.getName());

                    //处理头像
                    if ("".equals(result.getImg())){
                        myCircleImageView.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.hugh));
                    }
                    ImageLoader.getInstance().displayImage(result.getImg(),myCircleImageView);
                    //判断当前账户是否已经认证
                    if (result.getVerify().equals("1")){
                        whetherVerity.setVisibility(View.VISIBLE);
                        whetherVerity.setText(R.string.have_veritied);
                        whetherVerity.setTextColor(Color.GRAY);
                        myBrokerAuthenticationRl.setClickable(false);
                        myBrokerAuthenticationRl.setVisibility(View.GONE);
                        myTv1.setVisibility(View.GONE);
                        if (result.getType().equals("4")){
                            certificationtypeRl.setVisibility(View.VISIBLE);
                            myTypeImage.setVisibility(View.VISIBLE);
                            myTypeImage.setImageResource(R.mipmap.qy);
                            certificationTypeTv.setText("企业认证：");
                            certificationTypeName.setText(result.getName());
                        }else if (result.getType().equals("5")){
                            certificationtypeRl.setVisibility(View.VISIBLE);
                            myTypeImage.setVisibility(View.VISIBLE);
                            myTypeImage.setImageResource(R.mipmap.jjr);
                            certificationTypeTv.setText("经纪人认证：");
                            certificationTypeName.setText(result.getName());
                        }else if (result.getType().equals("6")){
                            certificationtypeRl.setVisibility(View.VISIBLE);
                            myTypeImage.setVisibility(View.VISIBLE);
                            myTypeImage.setImageResource(R.mipmap.jjr);
                            certificationTypeTv.setText("经纪公司认证：");
                            certificationTypeName.setText(result.getName());
                        }else if (result.getType().equals("7")){
                            certificationtypeRl.setVisibility(View.VISIBLE);
                            myTypeImage.setVisibility(View.VISIBLE);
                            myTypeImage.setImageResource(R.mipmap.yy);
                            certificationTypeTv.setText("艺人认证：");
                            certificationTypeName.setText(result.getName());
                        }
                    }else {
                        if (result.getVerify().equals("2")){
                            whetherVerity.setVisibility(View.VISIBLE);
                            whetherVerity.setText("审核中");
                            whetherVerity.setTextColor(Color.RED);
                            myBrokerAuthenticationRl.setClickable(false);
                            certificationtypeRl.setVisibility(View.GONE);
                            myTypeImage.setVisibility(View.GONE);
                        }else {
                            whetherVerity.setVisibility(View.VISIBLE);
                            whetherVerity.setText(R.string.none_verity);
                            whetherVerity.setTextColor(Color.RED);
                            myBrokerAuthenticationRl.setClickable(true);
                            certificationtypeRl.setVisibility(View.GONE);
                            myTypeImage.setVisibility(View.GONE);
                        }

                    }
                    break;

                case 129:
                    // Only stored for the message screen; nothing on this page changes.
                    MyMessageRequest re = (MyMessageRequest) msg.obj;
                    messageResult = re.getResults();
                    break;
                // Sent from onClick when the management row reads "主页展示信息". It opens the display
                // screen with the current result and "personal" set to "1".
                case 1:
                    Intent intent = new Intent(getActivity(), DisplayInformationActivity.class);
                    intent.putExtra("homeInfo",result);
                    intent.putExtra("personal","1");
                    startActivity(intent);
                    break;
            }
        }
    };

    //获取个人信息
    private  void getUserInfo(final String id){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String http = "http://203.0.113.10:88/User/info";
                    // The same fetch pattern as getMessage. Here the id is appended to the
                    // user-info path, and the parsed reply is posted as what 105.
                    String data =HttpUtils.isToString(HttpUtils.get(http + id));

                    Gson gson = new Gson();
                    UserInfoRequest mfq = gson.fromJson(data,UserInfoRequest.class);
                    // Message.obtain takes a message from the shared pool instead of allocating
                    // one, unlike getMessage.
                    Message message = Message.obtain();
                    message.what = 105;
                    message.obj =mfq;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    // On failure the dialog is closed here, because the 105 message that would
                    // otherwise close it is never sent.
                    dialog.dismiss();
                    e.printStackTrace();
                }

            }
        }).start();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onStart, using the hosting activity as the
        // registration context.
        getActivity().unregisterReceiver(verifyReceiver);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All lookups run in onViewCreated, which comes before onStart. So the views exist before
        // any network reply or broadcast touches them.
        llMyBrokerFirm = (LinearLayout)view.findViewById(R.id.ll_my_broker_firm);
        myCircleImageView = (CircleImageView) view.findViewById(R.id.my_CircleImageView);
        myBrokerBasicInformationRl = (RelativeLayout)view.findViewById(R.id.my_broker_basic_information_rl);
        myBrokerSingerManageRl = (RelativeLayout)view.findViewById(R.id.my_broker_singer_manage_rl);
        myManageTv = (TextView)view.findViewById(R.id.my_manage_tv);
        myManageIv = (ImageView)view.findViewById(R.id.my_manage_iv);
        myBrokerAuthenticationRl = (RelativeLayout)view.findViewById(R.id.my_broker_authentication_rl);
        myBrokerMyCollectionRl = (RelativeLayout)view.findViewById(R.id.my_broker_my_collection_rl);
        myBrokerAccountNumberAndSecurityRl = (RelativeLayout)view.findViewById(R.id.my_broker_account_number_and_security_rl);
        myBrokerAboutUsRl = (RelativeLayout)view.findViewById(R.id.my_broker_about_us_rl);
        myBrokerFeedbackRl = (RelativeLayout)view.findViewById(R.id.my_broker_feedback_rl);
        myLogOut = (TextView)view.findViewById(R.id.my_logout);
        myUserName = (TextView) view.findViewById(R.id.my_broker_user_name);
        whetherVerity = (TextView)view.findViewById(R.id.my_certification_whether_verity);
        messageIv = (ImageView) view.findViewById(R.id.my_broker_firm_message_iv);
        messageDian = (ImageView) view.findViewById(R.id.message_dian);
        myTypeImage = (ImageView) view.findViewById(R.id.my_type_image);
        certificationTypeTv = (TextView) view.findViewById(R.id.certification_type_tv);
        certificationTypeName = (TextView) view.findViewById(R.id.certification_type_name);
        certificationtypeRl = (RelativeLayout) view.findViewById(R.id.certification_type_rl);
        myTv1 = (TextView) view.findViewById(R.id.my_tv1);
        myTv2 = (TextView) view.findViewById(R.id.my_tv2);

        // Must follow the lookups, since every registered view has to be non-null.
        initOnClick();
    }

    private void initOnClick() {
        myCircleImageView.setOnClickListener(this);
        myBrokerBasicInformationRl.setOnClickListener(this);
        myBrokerSingerManageRl.setOnClickListener(this);
        myBrokerAuthenticationRl.setOnClickListener(this);
        myBrokerMyCollectionRl.setOnClickListener(this);
        myBrokerAccountNumberAndSecurityRl.setOnClickListener(this);
        myBrokerAboutUsRl.setOnClickListener(this);
        myBrokerFeedbackRl.setOnClickListener(this);
        myLogOut.setOnClickListener(this);
        messageIv.setOnClickListener(this);
        certificationtypeRl.setOnClickListener(this);
    }

    private ImageView messageDian;
    @Override
    public void onClick(View v) {
        // Dispatches by the clicked view's id.
        switch (v.getId()){
            case R.id.my_CircleImageView://设置头像
                Intent iHead = new Intent(getActivity(), SetHeadActivity.class);
                iHead.putExtra("result",result);
                // Opened for a result with request code 206, passing result, which is still null
                // if user info hasn't arrived.
                startActivityForResult(iHead,206);
                break;
            case R.id.certification_type_rl://修改认证信息..
                // The dialog only informs the user; its single button just closes it.
                final FireStarDialog certificationTypeDialog = new FireStarDialog(getActivity(),
                        "提示",
                        "如需修改认证信息，请联系客服",
                        "确定");
                certificationTypeDialog.show();
                certificationTypeDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                    @Override
                    public void doPositive() {

                        certificationTypeDialog.dismiss();
                    }
                });
                break;
            case R.id.my_broker_firm_message_iv:
                if (NetworkUtil.isNetworkAvailable(getContext())){
                    Intent intent = new Intent(getActivity(),MyMessageActivity.class);
                    // May pass null when the message request hasn't completed or failed.
                    intent.putExtra("message",messageResult);
                    startActivity(intent);
                }else {
                    Toast.makeText(getContext(),"网络好像断开了，请检查下网络吧！",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.my_broker_basic_information_rl://基本信息
                if (NetworkUtil.isNetworkAvailable(getContext())){
                    Intent iBasicInfo = new Intent(getActivity(), MyBasicInformationActivity.class);
                    iBasicInfo.putExtra("result",result);
                    startActivity(iBasicInfo);
                }else {
                    Toast.makeText(getContext(),"网络好像断开了，请检查下网络吧！",Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.my_broker_singer_manage_rl://艺人信息管理
                // The branch follows the label text last written by the handler or the receiver,
                // so this row follows the account type.
                if (myManageTv.getText().equals("主页展示信息")){
                    Message message = Message.obtain();
                    message.what = 1;
                    // Posted to the handler, so the activity starts on the next main-loop pass,
                    // using the result field as it is then.
                    handler.sendMessage(message);
                }else {
                    Intent intentSingerManage = new Intent(getActivity(), SingerManageActivity.class);
                    startActivity(intentSingerManage);
                }
                break;
            case R.id.my_broker_authentication_rl:
                if (NetworkUtil.isNetworkAvailable(getContext())){
                    //未认证时进入认证页面
                    if (result != null && !result.getVerify().equals("1")){
                        startActivity(new Intent(getActivity(),CertificationActivity.class));
                    }
                }else {
                    Toast.makeText(getContext(),"网络好像断开了，请检查下网络吧！",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.my_broker_my_collection_rl://我的收藏
                startActivity(new Intent(getActivity(),MyMasterCollectionActivity.class));
                break;
            case R.id.my_broker_account_number_and_security_rl://账号与安全
                startActivity(new Intent(getActivity(), AccountNumberAndSecurityActivity.class));
                break;
            case R.id.my_broker_about_us_rl://关于我们
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.my_broker_feedback_rl://意见反馈
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.my_logout://退出登录
                showExitMyBrokerPW();
                break;
        }
    }
    //退出登录
    private void showExitMyBrokerPW() {
        //设置contentView
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.exit_login_pw, null);
        exitLoginBt = (Button) popupView.findViewById(R.id.exit_login_bt);
        exitLoginCancelBt= (Button) popupView.findViewById(R.id.exit_login_cancel_bt);

        // Confirming clears every key in "user_info" (uid, verify, type and others), opens the
        // login screen and finishes the host activity. A later onStart then reads an empty uid.
        exitLoginBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitLoginPW.dismiss();
                SharedPreferences sdf = getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE);
                if (sdf!=null){
                    sdf.edit().clear().commit();
                }
                startActivity(new Intent(getActivity(),LoginActivity.class));
                getActivity().finish();

            }
        });

        exitLoginCancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitLoginPW.dismiss();
            }
        });

        // Full width and content height. The listeners above were attached before this assignment,
        // which works because they read the field at click time.
        exitLoginPW = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes key and touch focus. The background drawable lets touches
        // outside close it.
        exitLoginPW.setFocusable(true);

        // ARGB 0xb0000000 is black with alpha 0xb0, which is 176 of 255, about 69% opaque.
        exitLoginPW.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        //设置动画效果
        exitLoginPW.setAnimationStyle(android.R.style.Animation_InputMethod);
        // Anchored to the bottom of the window with no offset, using the input-method animation
        // set above.
        exitLoginPW.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
    }

}
