/*
 * Settings screen that shows the cache size, offers a confirm dialog for clearing the cache and
 * reflects whether notifications are enabled. It also links to the about and security screens, to
 * an app store page and to logout. initView inflates the dialog content, builds MyDialog and
 * checks the notification state; initData then writes the cache size to both the screen label and
 * the dialog. Bound rows go through onViewClicked. The dialog's two buttons use this class's
 * onClick, because they live in a separately inflated layout that the view binding does not reach.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.set;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;

import fire.star.com.R;
import fire.star.com.app.AppAplication;
import fire.star.com.base.BaseActivity;
import fire.star.com.ui.activity.home.HomeActivity;
import fire.star.com.utils.AppUtils;
import fire.star.com.utils.DataCleanManager;
import fire.star.com.utils.MyDialog;
import fire.star.com.utils.SharePreferenceUtils;

public class SetActivity extends BaseActivity implements View.OnClickListener {


    private Dialog dialog;
    private TextView size;
    private TextView queding;
    private TextView quxiao;
    private View inflate;


    @BindView(R.id.about)
    TextView about;
    @BindView(R.id.about_btn)
    RelativeLayout aboutBtn;
    @BindView(R.id.clear)
    TextView clear;
    @BindView(R.id.clear_btn)
    RelativeLayout clearBtn;
    @BindView(R.id.clear_size)
    TextView clearSize;
    @BindView(R.id.incite_btn)
    RelativeLayout inciteBtn;
    @BindView(R.id.include_top_tv)
    TextView includeTopTv;
    @BindView(R.id.out_btn)
    TextView outBtn;
    @BindView(R.id.radio_btn)
    Switch radioBtn;
    @BindView(R.id.safe)
    TextView safe;
    @BindView(R.id.safe_btn)
    RelativeLayout safeBtn;
    private MyDialog myDialog;
    private Switch notificationBtn;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
        initView();
        initData();

    }

    @Override
    protected void initView() {
        // Inflated with a null parent because the view becomes the dialog's content rather than
        // part of the activity layout.
        inflate = LayoutInflater.from(this).inflate(R.layout.clear_dialog_layout, null);
        queding = inflate.findViewById(R.id.queding_btn);
        quxiao = inflate.findViewById(R.id.quxiao_btn);
        size = inflate.findViewById(R.id.size);
        // notificationBtn is looked up directly rather than bound, and it must exist in
        // activity_set, or checkNotifySetting fails on it.
        notificationBtn = findViewById(R.id.notification_btn);
        queding.setOnClickListener(this);
        quxiao.setOnClickListener(this);
        myDialog = new MyDialog(this, 300, 200, inflate, R.style.Dialog2Theme);
        checkNotifySetting();
    }

    @Override
    protected void initData() {
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
            // A reported size of "0K" is shown as "0M"; any other value passes through unchanged.
            // Any exception while measuring only prints a trace and leaves both labels as they
            // were.
            if (totalCacheSize.equals("0K")) {
                totalCacheSize = "0M";
            }
            clearSize.setText(totalCacheSize);
            size.setText(totalCacheSize);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.clear_btn, R.id.about_btn, R.id.safe_btn, R.id.out_btn, R.id.incite_btn, R.id.back, 2131297342, 2131297256})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_btn:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.clear_btn:
                myDialog.show();
                break;
            case R.id.safe_btn:
                startActivity(new Intent(this, SafeActivity.class));
                break;
            case R.id.out_btn:
                // Logout clears the "user_info" preferences and starts HomeActivity, then finishes
                // this screen so that back does not return to it.
                SharePreferenceUtils.removeAll(this,"user_info");
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
            case R.id.incite_btn:
                AppUtils.goAppShop(this, "fire.star.com", "fire.star.com");
                break;
            case R.id.back:
                finish();
                break;

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.queding_btn:
                // The size is read again after clearing so that both labels show what remains; the
                // dialog closes even if that read throws.
                DataCleanManager.clearAllCache(this);
                try {
                    String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
                    if (totalCacheSize.equals("0K")) {
                        totalCacheSize = "0M";
                    }
                    clearSize.setText(totalCacheSize);
                    size.setText(totalCacheSize);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                myDialog.dismiss();
                break;

            case R.id.quxiao_btn:
                myDialog.dismiss();
                break;
        }
    }

    private void checkNotifySetting() {


        NotificationManagerCompat manager = NotificationManagerCompat.from(this);

        // The check runs from initView, so the switch shows the state at that moment; nothing in
        // this class checks it again later.
        boolean isOpened = manager.areNotificationsEnabled();

        AppAplication.gone();

        // When notifications are enabled, the switch is only set checked and gets no click
        // listener; when they are disabled, a toast prompts the user and tapping the switch opens
        // system settings.
        if (isOpened) {

            notificationBtn.setChecked(true);

        } else {
            ToastUtils.show("还没有开启通知权限，点击去开启");
            notificationBtn.setChecked(false);

            notificationBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        //根据isOpened结果，判断是否需要提醒用户跳转AppInfo页面，去打开App通知权限
                        Intent intent = new Intent();

                        // The package is carried both under the plain "app_package"/"app_uid" keys
                        // and under Settings.EXTRA_APP_PACKAGE, so either key style reaches the
                        // settings page; "app_uid" is written twice with the same value.
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);

                        intent.putExtra("app_package", getPackageName());
                        intent.putExtra("app_uid", getApplicationInfo().uid);

                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                        intent.putExtra("app_uid", getApplicationInfo().uid);

                        startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                        //出现异常则跳转到应用设置界面
                        Intent intent = new Intent();

                        //下面这种方案是直接跳转到当前应用的设置界面。
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // If the notification settings page cannot be started, this fallback opens
                        // the app's details page, addressed by a package URI built from the
                        // package name.
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }
            });

        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_set;
    }
}
