/*
 * Implements the settings screen: links to password change, feedback and an about page, clearing
 * the app cache, and logging out. Clicks on the five bound rows all go to onViewClicked, which
 * switches on the view id. Cache clearing is confirmed through a two-button dialog and ends in a
 * success snackbar. Logging out goes through a bottom popup; confirming it wipes the stored user
 * info, opens the login screen, finishes this activity and posts a finish event.
 */
package fire.star.ui.my;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.trycatch.mysnackbar.Prompt;
import com.trycatch.mysnackbar.TSnackbar;

import fire.star.appcache.DataCleanManager;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.EventBusMessage;
import fire.star.ui.LoginActivity;
import fire.star.ui.WebWiewActivity;
import fire.star.ui.my.MyInfo.AccountNumberAndSecurityActivity;
import fire.star.ui.my.MyInfo.FeedBackActivity;
import fire.star.util.EventBusUtils;
import fire.star.util.FireStarDialogTwo;
import fire.star.util.SharePreferenceUtils;

public class SettingActivity extends BaseActivity {
  public static final String TAG = "SettingActivity";
  /**
   * Filled by ButterKnife in onCreate and released by unbinder in onDestroy.
   */
  @BindView(R.id.setting_amend_password)
  LinearLayout settingAmendPassword;
  @BindView(R.id.setting_opinion_feedback)
  LinearLayout settingOpinionFeedback;
  @BindView(R.id.setting_about_us)
  LinearLayout settingAboutUs;
  @BindView(R.id.setting_clear_cache)
  LinearLayout settingClearCache;
  @BindView(R.id.cache_size)
  TextView cacheSize;
  @BindView(R.id.setting_log_out)
  TextView settingLogOut;
  private Unbinder unbinder;
  private Button exitLoginBt; //退出登录按钮
  private Button exitLoginCancelBt; //取消按钮
  private PopupWindow exitLoginPW; //退出登录popupWindow
  private int MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE = 0;



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentLayout(R.layout.activity_setting);
    // Must follow setContentLayout, since binding looks the ids up in the layout just set.
    unbinder = ButterKnife.bind(this);
    setTitle("设置");
    //显示缓存大小
    try {
      // The size lookup can throw, and the failure is only logged; cacheSize then keeps the text
      // from the layout.
      cacheSize.setText(DataCleanManager.getTotalCacheSize(getApplicationContext()));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * One handler serves every bound row and picks the action from the clicked view's id.
   */
  @OnClick({R.id.setting_amend_password, R.id.setting_opinion_feedback, R.id.setting_about_us, R.id.setting_clear_cache, R.id.setting_log_out})
  public void onViewClicked(View view) {
    Intent intent;
    switch (view.getId()) {
      case R.id.setting_amend_password:
        //修改密码
        startActivity(new Intent(this, AccountNumberAndSecurityActivity.class));
        break;
      case R.id.setting_opinion_feedback:
        //意见反馈
        startActivity(new Intent(this, FeedBackActivity.class));
        break;
      case R.id.setting_about_us:
        //关于我们
        intent = new Intent(getApplication(), WebWiewActivity.class);
        //添加标题和链接
        intent.putExtra("url", "http://api.app-host.example/web/adout");
        intent.putExtra("titleName", "关于我们");
        startActivity(intent);
        break;
      case R.id.setting_clear_cache:
        //清除缓存
        final FireStarDialogTwo dialogTwo = new FireStarDialogTwo(this, "提示", "确定清除app缓存吗？", "取消", "确定");
        // Nothing is cleared unless the positive button is pressed; the negative button only
        // dismisses the dialog.
        dialogTwo.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
          @Override
          public void doNegartive() {
            dialogTwo.dismiss();
          }

          @Override
          public void doPositive() {
            //清除缓存的方法
            DataCleanManager.cleanApplicationData(getApplication());
            try {
              cacheSize.setText("0kb");
            } catch (Exception e) {
              e.printStackTrace();
            }
            dialogTwo.dismiss();
            // The snackbar is anchored to the clicked cache row that the listener captured.
            showsnackbar(view);
          }
        });
        dialogTwo.show();
        break;
      case R.id.setting_log_out:
        //退出当前账号
        showExitMyBrokerPW();
        break;
    }
  }


  /**
   * Releases the bindings made in onCreate, which releases the field references and the click
   * listeners.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    unbinder.unbind();
  }

  //显示清除成功提示
  private void showsnackbar(View view) {
    TSnackbar snackBar = TSnackbar.make(view, "清除成功", -1, 0);
    snackBar.setMessageTextColor(0xFFFFFFFF);
    snackBar.setBackgroundColor(0xFF000000);
    snackBar.setPromptThemBackground(Prompt.SUCCESS);
    snackBar.show();
  }

  //退出当前用户

  private void showExitMyBrokerPW() {
    // Each call inflates a fresh popup layout and replaces the button and popup fields. The layout
    // is inflated with no parent, so the popup's own size settings apply.
    View view = LayoutInflater.from(this).inflate(R.layout.exit_login_pw, null);
    exitLoginBt = view.findViewById(R.id.exit_login_bt);
    exitLoginCancelBt = view.findViewById(R.id.exit_login_cancel_bt);
    // Confirmed logout runs in this order: dismiss the popup, remove the user_info preferences,
    // reset uid, start the login screen, finish this screen, and post a finish event tagged with
    // TAG so other screens can close themselves.
    exitLoginBt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        exitLoginPW.dismiss();
        //清除登录信息
        SharePreferenceUtils.removeAll(SettingActivity.this, "user_info");
        uid = "";
        //退出登录，返回登录界面
        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
        startActivity(intent);
        Log.e("-------------------------", "zoule ");
        finish();
        EventBusUtils.post(new EventBusMessage(TAG, "finish"));
      }
    });
    exitLoginCancelBt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        exitLoginPW.dismiss();
      }
    });
    exitLoginPW = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
        .LayoutParams.WRAP_CONTENT);
    // Focusable together with a background drawable lets the popup take the back key and outside
    // touches.
    exitLoginPW.setFocusable(true);
    exitLoginPW.setBackgroundDrawable(new ColorDrawable(0xB0000000));
    exitLoginPW.setAnimationStyle(android.R.style.Animation_InputMethod);
    // Shown across the bottom of the window that contains the log-out row.
    exitLoginPW.showAtLocation(settingLogOut, Gravity.BOTTOM, 0, 0);
  }
}
