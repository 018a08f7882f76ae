/*
 * Lists the shares that the caller passes in as a serializable "shares" extra, shown in a ListView
 * through AttendListAdapter. It also offers a back button and a customer-service call button. The
 * call button opens a two-button confirmation dialog. On confirm, Android 6.0 and later request
 * CALL_PHONE at runtime and dial only from onRequestPermissionsResult once it is granted, while
 * older versions dial at once. The views are unbound in onDestroy.
 */
package fire.star.ui.attend;

import android.Manifest.permission;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import fire.star.adapter.AttendAdapter.AttendListAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.HotArtBean;
import fire.star.entity.artListResults;
import fire.star.entity.singerDetailResult;
import fire.star.util.FireStarDialogTwo;
import fire.star.view.NewToast;

import java.util.List;
import java.util.Map;

public class AttendListActivity extends BaseActivity {

  /**
   * Request code that matches the permission result back to this request.
   */
  private final static int MY_PERMISSIONS_CALL_PHONE = 111;
  @BindView(R.id.lv_attend)
  ListView lvAttend;
  @BindView(R.id.noDataInfo)
  LinearLayout noDataInfo;
  private Unbinder bind;
  private AttendListAdapter adapter;
  private List<HotArtBean> infoResults;
  private FireStarDialogTwo callDialog;
  public static long lastRefreshTime;
  private int upOrDown;
  private Map map;
  private artListResults results;
  private int page = 1;
  private List<singerDetailResult.ResultsBean.SharesBean> shares;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_attend_list);
    bind = ButterKnife.bind(this);
    // This is an unchecked cast. The caller must put a Serializable List of SharesBean under
    // "shares", and the list goes straight to the adapter.
    shares = (List<singerDetailResult.ResultsBean.SharesBean>) getIntent().getSerializableExtra(
        "shares");
    setAdapter();
  }

  private void setAdapter() {
    adapter = new AttendListAdapter(shares, this);
    lvAttend.setAdapter(adapter);
  }

  @OnClick({ R.id.base_back, R.id.iv_kefu }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.base_back:
        finish();
        break;
      case R.id.iv_kefu:
        // The dialog is kept in a field so that the permission result handler can also reach it.
        callDialog = new FireStarDialogTwo(this, "呼叫客服", "010-55501234", "取消", "确定");
        callDialog.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
          @Override public void doNegartive() {
            callDialog.dismiss();
          }

          @Override public void doPositive() {
            callDialog.dismiss();
            // From Android M onward, CALL_PHONE must be granted at runtime, so the call waits for
            // the permission result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
              //进行权限请求
              ActivityCompat.requestPermissions(AttendListActivity.this, new String[] {
                  permission.CALL_PHONE
              }, MY_PERMISSIONS_CALL_PHONE);
            } else {
              // Before M the permission is granted at install, so ACTION_CALL dials straight away,
              // without showing the dialer first.
              Intent intent = new Intent();
              intent.setAction(Intent.ACTION_CALL);
              intent.setData(Uri.parse("tel:010-55501234"));
              startActivity(intent);
            }
          }
        });
        callDialog.show();
        break;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    bind.unbind();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case MY_PERMISSIONS_CALL_PHONE:
        //如果用户取消，grantResults可能为空。
        if (grantResults.length > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED) { //判断是否开启打电话权限
          Intent intent = new Intent();
          intent.setAction(Intent.ACTION_CALL);
          intent.setData(Uri.parse("tel:010-55501234"));
          startActivity(intent);
          if (callDialog != null) {
            callDialog.dismiss();
          }
        } else {
          // When permission is denied, a toast is shown and no call is placed.
          NewToast.makeText(this, "无法获取打电话权限！", Toast.LENGTH_SHORT).show();
        }
    }
    // Also passes the result to the base implementation.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }
}
