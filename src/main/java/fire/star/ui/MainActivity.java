/*
 * Hosts the app's main screen, a bottom bar of four tabs (home, demand, project, my) that swap
 * fragments inside one container by hiding the visible one and then adding or showing the next. On
 * create it registers for event bus messages and tags the device for push messages using the
 * stored type and uid. It then builds the views and shows the home tab, may jump to the my or
 * project tab based on intent extras, and requests the server's latest version details. The my tab
 * needs a stored uid: without one it opens the login screen and retries when a matching result
 * comes back. A banner tracks connectivity, and back must be pressed twice within two seconds to
 * leave.
 */
package fire.star.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.EventBusMessage;
import fire.star.entity.userinfo.UserInfoRequest;
import fire.star.entity.userinfo.UserInfoResult;
import fire.star.entity.versionname.VersionResult;
import fire.star.fragment.demand.DemandFragment;
import fire.star.fragment.main.MainFragment;
import fire.star.fragment.my.MyBrokerFirmFragment2;
import fire.star.fragment.project.ProjectFragment;
import fire.star.ui.my.SettingActivity;
import fire.star.util.Downloader;
import fire.star.util.EventBusUtils;
import fire.star.util.FirstLoginDialog;
import fire.star.util.NetworkUtil;
import fire.star.util.OkhttpUtils;
import fire.star.util.SharePreferenceUtils;
import fire.star.util.TextUtils;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;

/**
 * 首页
 */

public class MainActivity extends BaseActivity {
    /**
     * Request code for the storage permission request; onRequestPermissionsResult starts the APK
     * download only for results carrying this code.
     */
    private static final int MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE2 = 2;
    private SharedPreferences sdf;
    private TextView tv_main;
    private TextView tv_master;
    private TextView tv_my;
    private TextView tv_demand;
    /**
     * The fragment now visible in main_content. addOrShowFragment hides it before showing another,
     * so initTab must set it before any tab switch happens.
     */
    private Fragment currentFragment;
    /**
     * Tab fragments are created lazily on the first tap and then kept, so switching back reuses
     * the same instance with its state intact.
     */
    private Fragment mainFragment;
    private Fragment orderFragment;
    private Fragment masterFragment;
    private Fragment myFragment;
    private Fragment demandFragment;//需求页
    private FrameLayout main_content;//fragment实例容器布局
    private LinearLayout main_include;//包含底部栏的布局
    private ImageView main_iv;
    private ImageView order_iv;
    private ImageView demand_iv;
    private MediaPlayer music = null;
    private ImageView my_iv;
    private ImageView project_iv;
    private SystemBarTintManager tintManager;
    /**
     * Gates the status bar calls in changeBottomImage; while it is false, a tab switch only
     * recolours texts and icons.
     */
    private boolean isVERSION = false;
    private String versionName;
    /**
     * newVersionName, url, content and is_update are filled asynchronously by the
     * getNewVersionName callback; until the response arrives, url stays empty.
     */
    private String newVersionName;
    /**
     * A single intent reused by every verify broadcast from getVerify; its action, package and
     * extra are overwritten before each send.
     */
    Intent getVerifyIntent = new Intent();
    private String url = "";
    private String content = "";
    private String is_update;
    private Downloader downloadAPK;
    private ImageView iv_guide2;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first entry of grantResults is checked, and a value of 0 equals
        // PackageManager.PERMISSION_GRANTED.
        if (requestCode == MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE2 && grantResults != null) {
            Log.d("Test", "onClick: 回调了");
            if (grantResults[0] == 0) {
                Log.d("Test", "onRequestPermissionsResult: 回调了");
                // Downloads from the url taken from the last version response and saves it under
                // the fixed name FireStar.apk.
                downloadAPK.downloadAPK(url, "FireStar.apk");
                Log.d("Test", "onClick: 进入开始下载了。。");
            } else {
                NewToast.makeText(this, "无法获取读写入权限！", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBusUtils.register(this);
        Log.e("gzq", uid);

        //设置类型tag
        Set<String> tagSet = new HashSet<String>();
        // Builds two push tags from the stored type and uid prefixed with "type_" and "uid_", so
        // the push service can target this device by user type or by user.
        tagSet.add("type_" + SharePreferenceUtils.getString(MainActivity.this, "type", ""));
        tagSet.add("uid_" + SharePreferenceUtils.getString(MainActivity.this, "uid", ""));
        JPushInterface.setTags(MainActivity.this, tagSet, null);

        // initView must run before initTab, because changeBottomImage(1) inside initTab recolours
        // the views that initView looks up.
        initView();//初始化布局控件
        initTab();//初始化表头
        // Extras from the launching intent choose the first tab. When both are present, the
        // project tab opens last and stays visible.
        if (getIntent().getBooleanExtra("login", false)) {
            myBtn(my_iv);
        }

        if (getIntent().getIntExtra("more_master", -1) == 1) {
            Log.d("test", "onCreate: more_master");
            projectBtn(project_iv);
        }
        // The version request is asynchronous and only fills fields. The return value of
        // getAppVersionName is dropped here; only its versionName field is kept.
        getNewVersionName();

        getAppVersionName();
    }

    /**
     * Adds a tag made from a fixed prefix plus the stored type, but only when a type is stored;
     * otherwise an empty tag set is passed to setTags.
     */
    private void setTagAndAlias() {
        Set<String> tags = new HashSet<>();
        if (!TextUtils.isEmpty(SharePreferenceUtils.getString(this, "type", ""))) {
            tags.add("eeeee" + SharePreferenceUtils.getString(this, "type", ""));
        }
        JPushInterface.setTags(this, tags, null);
    }

    /**
     * Shows a two-step first-run dialog once. It runs only when "welcome" in the "isFirst" prefs
     * reads "true", and writes "false" before showing, so later calls skip it. btn1 swaps Ll1 for
     * Ll2, and btn2 hides Ll2 and closes the dialog.
     */
    private void getSharedPreferences() {
        SharedPreferences sharedPreferences = getSharedPreferences("isFirst", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if ((sharedPreferences.getString("welcome", ""))
                .equals("true")
                ) {
            editor.putString("welcome", "false");
            editor.commit();
            View inflate = getLayoutInflater().inflate(R.layout.first_run_app_layout, null);
            final FirstLoginDialog dialog = new FirstLoginDialog(this, R.style.selectorDialog);
            dialog.show();
            dialog.setContentView(inflate);
            final LinearLayout Ll1 = (LinearLayout) inflate.findViewById(R.id.Ll1);
            final LinearLayout Ll2 = (LinearLayout) inflate.findViewById(R.id.Ll2);
            TextView btn1 = (TextView) inflate.findViewById(R.id.btn1);
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Ll1.setVisibility(View.INVISIBLE);
                    Ll2.setVisibility(View.VISIBLE);
                }
            });
            TextView btn2 = (TextView) inflate.findViewById(R.id.btn2);
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Ll2.setVisibility(View.INVISIBLE);
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * MediaPlayer.create returns an already prepared player, so reset is needed to return it to
     * idle before setDataSource. The file descriptor's offset and length limit reading to this
     * resource's bytes inside the package. A null descriptor returns before playback, and an
     * IOException is only printed.
     */
    private void PlayMusic(int res) {

        music = MediaPlayer.create(this, res);
        music.setAudioStreamType(AudioManager.STREAM_MUSIC);
        music.reset();
        AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(res);
        if (fileDescriptor == null) {
            return;
        }

        try {
            music.setDataSource(fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            music.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        music.start();
    }

    /**
     * The no-network banner (main_ll). onNetChange and onStart show or hide it.
     */
    private LinearLayout mTv;

    private void initView() {
        iv_guide2 = (ImageView) findViewById(R.id.iv_guide2);
        mTv = (LinearLayout) findViewById(R.id.main_ll);
        tv_main = (TextView) findViewById(R.id.tv_main);
        tv_master = (TextView) findViewById(R.id.tv_master);
        tv_my = (TextView) findViewById(R.id.tv_my);
        tv_demand = (TextView) findViewById(R.id.tv_demand);
        main_iv = (ImageView) findViewById(R.id.bottom_main_iv);
        order_iv = (ImageView) findViewById(R.id.bottom_order_iv);
        project_iv = (ImageView) findViewById(R.id.bottom_project_iv);
        demand_iv = (ImageView) findViewById(R.id.bottom_demand_iv);//需求页
        my_iv = (ImageView) findViewById(R.id.bottom_my_iv);
        main_content = (FrameLayout) findViewById(R.id.main_content);
        main_include = (LinearLayout) findViewById(R.id.main_include);
        // One-time guide overlay. It is tracked in the "isFirstLogin" prefs, apart from the
        // "isFirst" file used by the first-run dialog. The flag is written before the image shows,
        // and a tap on the image hides it.
        SharedPreferences are = getSharedPreferences("isFirstLogin", MODE_PRIVATE);
        if ((are.getString("welcome", ""))
                .equals("true")
                ) {
        } else {
            //新开一个引导图片
            are.edit().putString("welcome", "true").commit();
            iv_guide2.setVisibility(View.VISIBLE);
            iv_guide2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击屏蔽引导图片
                    iv_guide2.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // A netMobile of -1 shows the banner; any other value hides it.
        if (netMobile == -1) {
            mTv.setVisibility(View.VISIBLE);
        } else {
            mTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Recomputes the banner each time the screen becomes visible, so it reflects current
        // connectivity rather than only the last change callback.
        if (NetworkUtil.isNetworkAvailable(this)) {
            mTv.setVisibility(View.GONE);
        } else {
            mTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus holds no reference to this activity
        // after it is destroyed.
        EventBusUtils.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking; it pairs with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    /**
     * @Description: 获取当前apk的版本号
     */
    private String getAppVersionName() {
        // The versionName field is reset first. It ends up holding the package's name, and the
        // method returns "" when that name is null or empty. If the lookup throws, the field keeps
        // the value it had reached.
        versionName = "";
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pi.versionName;
            Log.d("test", "本app的版本是：" + versionName);
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return versionName;
    }

    /**
     * 接口：获取服务器上的最新版本信息
     */
    private void getNewVersionName() {
        // A parameterless GET. On success the JSON is parsed into VersionResult, and its version,
        // apk url, content and update flag are copied into fields. On failure only a toast is
        // shown and the fields keep their earlier values.
        OkhttpUtils.getInstance().doGet1("http://api.example/Index/select_version", new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                NewToast.makeText(MainActivity.this, "获取版本失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                VersionResult bean = new Gson().fromJson(result, VersionResult.class);
                newVersionName = bean.getResults().getVersion();
                url = bean.getResults().getApk_url();
                content = bean.getResults().getContent();
                is_update = bean.getResults().getIs_update();
                Log.d("test", "requestSuccess: is_update==" + newVersionName);
            }
        });
    }


    /**
     * 初始化表头
     */
    private void initTab() {
        // Adds the home fragment only if it is not already attached. commitAllowingStateLoss
        // avoids an exception if state has already been saved. It also records the home fragment
        // as currentFragment, which addOrShowFragment needs in order to hide it.
        if (mainFragment == null) {
            mainFragment = new MainFragment();
        }
        if (!mainFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_content, mainFragment).commitAllowingStateLoss();
            currentFragment = mainFragment;
            changeBottomImage(1);
        }
    }

    /**
     * 首页按钮
     *
     * @param view
     */
    public void mainBtn(View view) {
        // Every tab button follows the same pattern: create its fragment on first use, recolour
        // the bar, then switch. changeBottomImage numbers the tabs 1 home, 2 demand, 3 project, 4
        // my.
        if (mainFragment == null) {
            mainFragment = new MainFragment();
        }
        changeBottomImage(1);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        addOrShowFragment(fragmentTransaction, mainFragment);
    }

    /**
     * 项目按钮
     */
    public void projectBtn(View view) {
        if (masterFragment == null) {
            masterFragment = new ProjectFragment();
        }
        changeBottomImage(3);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        addOrShowFragment(fragmentTransaction, masterFragment);

    }

    /**
     * 需求按钮
     */
    public void demandBtn(View view) {
        if (demandFragment == null) {
            demandFragment = new DemandFragment();
        }
        changeBottomImage(2);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        addOrShowFragment(fragmentTransaction, demandFragment);

    }

    /**
     * 我的按钮
     */
    public void myBtn(View view) {
        // Kept in a field because the getVerify callback reads and writes these prefs later, after
        // this method has returned.
        sdf = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String uid = sdf.getString("uid", "");
        //判断登录的状态
        if (!("").equals(uid)) {
            //uid不为空，说明已经记录了登录信息
            getVerify(uid);
            if (myFragment == null) {
                myFragment = new MyBrokerFirmFragment2();
            }
            changeBottomImage(4);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            addOrShowFragment(fragmentTransaction, myFragment);
        } else {
            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            intent.putExtra("message", "MianActivity");
            // Opens login with request code 7. onActivityResult calls myBtn again when login
            // returns result code 7, and that second call then finds the stored uid.
            startActivityForResult(intent, 7);
        }
    }

    /**
     * Fetches the user's info and compares the server's verify value with the stored one. Only
     * when they differ is the new value saved; if it is non-null, a SEND_VERIFY broadcast carrying
     * the UserInfoResult as "type" is sent. A matching value, or a null stored after a change,
     * produces no broadcast.
     */
    private void getVerify(String uid) {
        Map<String, Object> userInfo = new HashMap<>();
        userInfo.put("uid", uid);
        OkhttpUtils.getInstance().doGet("http://api.example/User/info", userInfo, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                UserInfoRequest request = new Gson().fromJson(result, UserInfoRequest.class);
                UserInfoResult results = request.getResults();
                String verify = results.getVerify();
                if (!sdf.getString("verify", "").equals(verify)) {
                    SharedPreferences.Editor edit = sdf.edit();
                    edit.putString("verify", verify);
                    edit.commit();
                    if (verify != null) {
                        getVerifyIntent.setAction("SEND_VERIFY");
                        // Restricting the broadcast to this package keeps it inside the app.
                        getVerifyIntent.setPackage(getPackageName());
                        getVerifyIntent.putExtra("type", results);
                        sendBroadcast(getVerifyIntent);
                    }
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * 切换按钮图片变化
     *
     * @param layoutstate
     */
    private void changeBottomImage(int layoutstate) {
        // Highlights one tab's text and icon and resets the other three; values outside 1 to 4
        // change nothing. tv_master belongs to the project tab (case 3).
        switch (layoutstate) {
            case 1://首页
                // Status bar changes run only when isVERSION is true.
                if (isVERSION) {
                    isMainOrder();
                }
                tv_main.setTextColor(getResources().getColor(R.color.main_text));
                tv_master.setTextColor(getResources().getColor(R.color.white));
                tv_my.setTextColor(getResources().getColor(R.color.white));
                tv_demand.setTextColor(getResources().getColor(R.color.white));
                main_iv.setImageResource(R.drawable.home3xt);
                project_iv.setImageResource(R.drawable.project3xf);
                my_iv.setImageResource(R.drawable.my3xf);
                demand_iv.setImageResource(R.drawable.demand_white);

                break;
            case 2://需求
                if (isVERSION) {
                    isMaster();
                }
                tv_master.setTextColor(getResources().getColor(R.color.white));
                tv_demand.setTextColor(getResources().getColor(R.color.main_text));
                tv_main.setTextColor(getResources().getColor(R.color.white));
                tv_my.setTextColor(getResources().getColor(R.color.white));
                main_iv.setImageResource(R.drawable.home3x);
                project_iv.setImageResource(R.drawable.project3xf);
                my_iv.setImageResource(R.drawable.my3xf);
                demand_iv.setImageResource(R.drawable.demand_yellow);

                break;
            case 3://项目
                if (isVERSION) {
                    isMainOrder();
                }
                tv_main.setTextColor(getResources().getColor(R.color.white));
                tv_master.setTextColor(getResources().getColor(R.color.main_text));
                tv_my.setTextColor(getResources().getColor(R.color.white));
                tv_demand.setTextColor(getResources().getColor(R.color.white));
                main_iv.setImageResource(R.drawable.home3x);
                project_iv.setImageResource(R.drawable.project3xt);
                my_iv.setImageResource(R.drawable.my3xf);
                demand_iv.setImageResource(R.drawable.demand_white);
                break;
            case 4://我的
                if (isVERSION) {
                    isMy();
                }
                tv_main.setTextColor(getResources().getColor(R.color.white));
                tv_master.setTextColor(getResources().getColor(R.color.white));
                tv_my.setTextColor(getResources().getColor(R.color.main_text));
                tv_demand.setTextColor(getResources().getColor(R.color.white));
                main_iv.setImageResource(R.drawable.home3x);
                project_iv.setImageResource(R.drawable.project3xf);
                my_iv.setImageResource(R.drawable.my3xt);
                demand_iv.setImageResource(R.drawable.demand_white);

                break;
            default:
                break;
        }
    }

    /**
     * Does nothing if the fragment is already current. Otherwise it hides the current one and adds
     * the target on first use or shows it afterwards. Hiding keeps the old fragment's views and
     * state alive instead of replacing them. currentFragment is updated right away, even though
     * the commit runs later.
     */
    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment) {
        if (currentFragment == fragment)
            return;
        if (!fragment.isAdded()) { // 先判断是否被add过
            transaction.hide(currentFragment).add(R.id.main_content, fragment).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
        } else {
            transaction.hide(currentFragment).show(fragment).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
        }
        currentFragment = fragment;
    }

    /**
     * 获取登录后返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checks resultCode, not requestCode, so the login screen must finish with result code 7
        // for the my tab to open. Any other result leaves the current tab as it is.
        if (resultCode == 7) {
            myBtn(my_iv);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private long mExitTime;

    /**
     * 判断是否退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat count check stops a held back key from firing exit again and again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出2次提示
     */
    public void exit() {
        // mExitTime starts at 0, so the first press always shows the toast. For example, a press
        // at 10000 ms stores 10000; a press at 11500 gives 1500 ≤ 2000 and exits, while one at
        // 13000 gives 3000 and shows the toast again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            NewToast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            // After finish, System.exit(0) ends the whole process rather than just this activity.
            System.exit(0);
        }
    }

    /**
     * 动态改变状态栏颜色
     */
    @TargetApi(19)
    private void isMainOrder() {
        // Clears the translucent status flag and turns on the tint. isMy and isMaster clear the
        // flag and turn the tint off. All three need tintManager to be set.
        setTranslucentStatus(false);
        tintManager.setStatusBarTintEnabled(true);//改变状态栏的颜色
    }

    @TargetApi(19)
    private void isMy() {
        setTranslucentStatus(false);
        tintManager.setStatusBarTintEnabled(false);
    }

    @TargetApi(19)
    private void isMaster() {
        setTranslucentStatus(false);
        tintManager.setStatusBarTintEnabled(false);
    }

    public void isNet(View v) {
        // Opens the system wireless settings. onActivityResult reacts only to result code 7, so
        // returning from settings changes nothing.
        startActivityForResult(new Intent(
                Settings.ACTION_WIRELESS_SETTINGS), 0);
    }

    /**
     * 设置状态栏背景状态
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        // Sets or clears only the FLAG_TRANSLUCENT_STATUS bit with |= or &= ~bits, leaving other
        // window flags intact. The change takes effect only once setAttributes passes the params
        // back.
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

    /**
     * A public entry point so other code holding this activity can switch to the project tab.
     */
    public void toProject() {
        projectBtn(project_iv);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        // Closes this screen when a bus message equals SettingActivity.TAG. With no threadMode
        // given, EventBus calls this on the posting thread.
        if (message.getMessage().equals(SettingActivity.TAG)) {
            this.finish();
        }
    }

}
