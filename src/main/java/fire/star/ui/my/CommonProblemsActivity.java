/*
 * Service center screen that binds its views with ButterKnife, shows or hides one process link
 * based on the "type" intent extra, and sends every tap through the single handler onViewClicked.
 * Most taps open WebWiewActivity, passing the page address and title under the keys "url" and
 * "titleName". The call entry opens a two-button dialog that places a phone call, first asking for
 * CALL_PHONE if it is missing; in that case onRequestPermissionsResult places the call instead.
 * The two copy entries put a fixed string on the clipboard and confirm with a snackbar. The dialog
 * is kept in a field so that the permission callback can close it later.
 */
package fire.star.ui.my;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.trycatch.mysnackbar.Prompt;
import com.trycatch.mysnackbar.TSnackbar;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.ui.WebWiewActivity;
import fire.star.util.FireStarDialogTwo;
import fire.star.view.NewToast;

/**
 * 服务中心
 */

public class CommonProblemsActivity extends BaseActivity {


    @BindView(R.id.service_agreement)
    LinearLayout serviceAgreement;
    @BindView(R.id.in_standard)
    LinearLayout inStandard;
    @BindView(R.id.security)
    LinearLayout security;
    @BindView(R.id.a_refund)
    LinearLayout aRefund;

    /**
     * Handle returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    Unbinder unbinder;
    @BindView(R.id.call)
    LinearLayout call;
    @BindView(R.id.putong_liucheng)
    TextView putongLiucheng;
    @BindView(R.id.yiren_liucheng)
    TextView yirenLiucheng;
    @BindView(R.id.qiye_liucheng)
    TextView qiyeLiucheng;
    @BindView(R.id.gongsi_liucheng)
    TextView gongsiLiucheng;
    @BindView(R.id.copy1)
    TextView copy1;
    @BindView(R.id.copy2)
    TextView copy2;
    /**
     * Raw "type" extra: only the values "9" and "14" change anything, by making putongLiucheng
     * visible.
     */
    private String type;
    /**
     * Kept as a field rather than a local because onRequestPermissionsResult dismisses it after
     * the permission prompt returns.
     */
    private FireStarDialogTwo callDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_common_problems);
        setTitle("服务中心");
        // Binding must follow setContentLayout, because ButterKnife looks the ids up in the layout
        // that call has just set.
        unbinder=ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        // With no extra, the row keeps its layout visibility; INVISIBLE still reserves the row's
        // space, unlike GONE.
        if (type != null) {
            if (type.equals("9") || type.equals("14")) {
                putongLiucheng.setVisibility(View.VISIBLE);
            } else {
                putongLiucheng.setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnClick({R.id.service_agreement, R.id.in_standard, R.id.security, R.id.a_refund,R.id.call,R.id.yiren_liucheng,R.id.qiye_liucheng,R.id.gongsi_liucheng,R.id.copy1,R.id.copy2
    ,R.id.putong_liucheng})
    public void onViewClicked(View view) {
        Intent i;
        // Each web case builds a fresh intent with its own page address and title, so only these
        // two extras differ between the cases.
        switch (view.getId()) {
            case R.id.service_agreement://服务协议
                i = new Intent(CommonProblemsActivity.this, WebWiewActivity.class);
                i.putExtra("url", "http://api.app.example/web/login_agree");
                i.putExtra("titleName", "服务协议");
                startActivity(i);
                break;
            case R.id.in_standard://用户入驻标准
                i = new Intent(CommonProblemsActivity.this, WebWiewActivity.class);
                i.putExtra("url", "http://api.app.example/h5/user");
                i.putExtra("titleName", "用户分类权限及入驻标准");
                startActivity(i);
                break;
            case R.id.security://保障与纠纷处理
                i = new Intent(CommonProblemsActivity.this, WebWiewActivity.class);
                i.putExtra("url", "http://api.app.example/h5/ensure");
                i.putExtra("titleName", "保障与纠纷处理");
                startActivity(i);
                break;
            case R.id.a_refund://退款协议
                i = new Intent(CommonProblemsActivity.this, WebWiewActivity.class);
                i.putExtra("url", "http://api.app.example/h5/refund");
                i.putExtra("titleName", "退款协议");
                startActivity(i);
                break;
            case R.id.call:
                // A new dialog is created on every tap and replaces the previous reference in the
                // field, which the permission callback then dismisses.
                callDialog = new FireStarDialogTwo(this, "呼叫客服", "客服电话：010-55501234", "取消", "确定");
                callDialog.show();
                callDialog.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
                    @Override
                    public void doNegartive() {
                        callDialog.dismiss();
                    }

                    // If CALL_PHONE is missing, the dialog stays open and the request is sent with
                    // MY_PERMISSIONS_CALL_PHONE; otherwise the call is placed and the dialog
                    // closed right away.
                    @Override
                    public void doPositive() {
                        //判断权限
                        if (ContextCompat.checkSelfPermission(CommonProblemsActivity.this,
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(CommonProblemsActivity.this,
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    MY_PERMISSIONS_CALL_PHONE);
                        } else {
                            Intent intent = new Intent();
                            // ACTION_CALL dials at once, without the dialer asking for
                            // confirmation, which is why the CALL_PHONE check must come first.
                            intent.setAction(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:010-55501234"));
                            startActivity(intent);
                            callDialog.dismiss();
                        }
                    }
                });
                break;
            case R.id.yiren_liucheng:
                i = new Intent(CommonProblemsActivity.this, WebWiewActivity.class);
                i.putExtra("url","http://api.app.example/Web/flow_artist");
                i.putExtra("titleName", "明星用户App使用流程");
                startActivity(i);
                break;
            case R.id.qiye_liucheng:
                i = new Intent(CommonProblemsActivity.this, WebWiewActivity.class);
                i.putExtra("url","http://api.app.example/Web/flow_company");
                i.putExtra("titleName", "企业用户App使用流程");
                startActivity(i);
                break;
            case R.id.gongsi_liucheng:
                i = new Intent(CommonProblemsActivity.this, WebWiewActivity.class);
                i.putExtra("url","http://api.app.example/Web/flow_agent");
                i.putExtra("titleName", "经纪人/经纪公司用户App使用流程");
                startActivity(i);
                break;
            case R.id.putong_liucheng:
                i = new Intent(CommonProblemsActivity.this, WebWiewActivity.class);
                i.putExtra("url","http://api.app.example/Web/star_agent_img");
                i.putExtra("titleName", "全民经纪人App使用流程");
                startActivity(i);
                break;
            case R.id.copy1:
                // Copies a fixed text, then anchors the confirmation snackbar to the tapped view.
                copyByCustomerService2("support01");
                showsnackbar(view);
                break;
            case R.id.copy2:
                copyByCustomerService2("support02");
                showsnackbar(view);
                break;
        }
    }

    /**
     * Replaces the system clipboard's primary clip with an unlabeled plain-text clip that holds
     * copyInfo.
     */
    private void copyByCustomerService2(String copyInfo) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                /* 创建一个新的文本clip对象 */
        ClipData clip = ClipData.newPlainText(null,copyInfo);
                /* 把clip对象放在剪贴板中 */
        clipboard.setPrimaryClip(clip);
        if (clipboard.hasPrimaryClip()) {
            clipboard.getPrimaryClip().getItemAt(0).getText();
        }
    }

    /**
     * 复制成功提示
     * @param view
     */
    private void showsnackbar(View view){
        // Shows a short confirmation with white text on black, styled with the library's success
        // prompt.
        TSnackbar.make(view, "复制成功", -1, 0)
                .setMessageTextColor(0xFFFFFFFF)
                .setBackgroundColor(0xFF000000)
                .setPromptThemBackground(Prompt.SUCCESS).show();
    }

    @Override
    protected void onDestroy() {
        // Unbinding after super.onDestroy releases the bound view references held by this
        // activity.
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * 拨打电话权限判断回调结果
     */
    private int MY_PERMISSIONS_CALL_PHONE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles only this screen's request code; grantResults can be empty when the prompt is
        // interrupted, so the length is checked before index 0 is read.
        if (requestCode == MY_PERMISSIONS_CALL_PHONE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:010-55501234"));
                startActivity(intent);
                // Guarded because callDialog is set only in the call branch of onViewClicked.
                if (callDialog != null) {
                    callDialog.dismiss();
                }
            } else {
                NewToast.makeText(this, "无法获取打电话权限！",Toast.LENGTH_SHORT).show();
            }
        }
        // The superclass is always notified, whatever the request code or result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
