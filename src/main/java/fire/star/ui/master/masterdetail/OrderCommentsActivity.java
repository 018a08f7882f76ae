/*
 * Lets the user rate an order by ticking star boxes, writing a comment, optionally marking it
 * anonymous, and posting it. onCreate takes the order number from the launching intent and the
 * user id from stored preferences, then initView wires the views with defaults of one star and not
 * anonymous. onClick fills the lower star boxes when a higher one is ticked. On release it
 * recounts the stars, shows the loading dialog and calls postData. The callbacks of postData close
 * that dialog and either report the outcome or, once the user confirms success, close the screen.
 */
package fire.star.ui.master.masterdetail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.tasomaniac.android.widget.DelayedProgressDialog;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.util.FireStarDialog;
import fire.star.util.OkhttpUtils;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class OrderCommentsActivity extends BaseActivity implements View.OnClickListener{
    private ImageView comments_back;
    /**
     * comments1 gets no click listener, so the first star is always counted and only boxes 2 to 5
     * change the total.
     */
    private CheckBox comments1, comments2, comments3, comments4, comments5;
    private EditText comments_et;
    private CheckBox comments_cb;
    private Button comments_release;
    private String order_sn;
    /**
     * Created by Loading and dismissed by whichever network callback runs, so it is shared between
     * them.
     */
    private DelayedProgressDialog dialog;
    private String uId;
    /**
     * Both are posted as strings: star holds "1" to "5", and anonymous is "0" when the box is
     * ticked and "1" otherwise.
     */
    private String star, anonymous;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_comments);
        // getStringExtra returns null when the extra is absent, and the value goes into the
        // request as is.
        order_sn = getIntent().getStringExtra("order_sn");

        getShared();
        initView();
    }

    /**
     * Must run before postData so that the callbacks find a showing dialog in the field to
     * dismiss; it cannot be cancelled by the user.
     */
    private void Loading() {
        //弹框美化
        dialog = DelayedProgressDialog.make(this, "", "正在加载中...", true, true);//等待框消息提示
        dialog.setMinDelay(0);//允许的最短等待时间
        dialog.setMinShowTime(1000);//至少显示1000毫秒
        dialog.setCancelable(false);//禁止返回键
        dialog.setCanceledOnTouchOutside(false);//禁止Dialog外点击取消
        dialog.show();
    }

    private void postData() {
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", order_sn);
        map.put("uid", uId);
        map.put("star", star);
        map.put("content", comments_et.getText().toString());
        map.put("anonymous", anonymous);
        // The five values are sent as a form post, and exactly one of the two callbacks below ends
        // the wait.
        OkhttpUtils.getInstance().doPost("http://api.example/Classroom/classroom_comment", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // The null and isShowing checks avoid dismissing a dialog that was never shown or
                // is already gone.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Any transport failure shows the same fixed message; the exception itself is not
                // reported.
                NewToast.makeText(OrderCommentsActivity.this,"评论中暂不支持表情符号！",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void requestSuccess(String result) throws Exception {
               // Only a reply with status "success" shows the success dialog; a refusal shows its
               // message and the screen stays.
               if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                JSONObject reply = new JSONObject(result);
                if (!"success".equals(reply.optString("status"))) {
                    String msg = reply.optString("msg");
                    // optString yields an empty string for a missing msg, so the fallback text is
                    // shown instead.
                    NewToast.makeText(OrderCommentsActivity.this, msg.length() > 0 ? msg : "评价失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                final FireStarDialog feedBackDialog = new FireStarDialog(OrderCommentsActivity.this, "提示", "评价成功！", "确定");
                feedBackDialog.show();
                // The screen only closes after the user confirms the success dialog.
                feedBackDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                    @Override
                    public void doPositive() {
                        feedBackDialog.dismiss();
                        finish();
                    }
                });
            }
        });
    }

    private void getShared() {
        SharedPreferences share = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // With no stored uid the empty string is used and posted as the user id.
        uId = share.getString("uid", "");
        Log.d("test", "登陆的" + uId);
    }

    private void initView() {
        //默认1颗星
        star = "1";

        comments_back = (ImageView) findViewById(R.id.comments_back);
        comments_back.setOnClickListener(this);
        comments1 = (CheckBox) findViewById(R.id.comments1);
        comments2 = (CheckBox) findViewById(R.id.order_comments2);
        comments2.setOnClickListener(this);
        comments3 = (CheckBox) findViewById(R.id.order_comments3);
        comments3.setOnClickListener(this);
        comments4 = (CheckBox) findViewById(R.id.order_comments4);
        comments4.setOnClickListener(this);
        comments5 = (CheckBox) findViewById(R.id.order_comments5);
        comments5.setOnClickListener(this);

        comments_et = (EditText) findViewById(R.id.comments_et);

        comments_cb = (CheckBox) findViewById(R.id.comments_cb);
        //默认是 没匿名
        anonymous = "1";
        Log.d("test", "默认的是 没匿名" + anonymous);
        comments_cb.setOnClickListener(this);

        comments_release = (Button) findViewById(R.id.comments_release);
        comments_release.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comments_back:
                finish();
                break;
            case R.id.order_comments2:
                // star records the last box tapped; the value posted is counted again from the
                // checked boxes on release.
                star = "2";

                Log.d("test", "star是" + star);

                // The box has already toggled when onClick runs. Unticking box 2 while box 3 is
                // ticked re-ticks 2 and clears 3 to 5, leaving two stars. Otherwise box 2 simply
                // stays as toggled.
                if (comments2.isChecked()) {

                } else {
                    if (comments3.isChecked()) {
                        comments2.setChecked(true);
                        comments3.setChecked(false);
                        comments4.setChecked(false);
                        comments5.setChecked(false);
                    } else {
                        comments2.setChecked(false);
                    }
                }
                break;
            case R.id.order_comments3:
                star = "3";

                Log.d("test", "star是" + star);

                // Ticking box 3 fills 2 and 3 and clears 4 and 5. Unticking it while box 4 is
                // ticked restores 2 and 3 and clears the rest, so the total drops to three.
                if (comments3.isChecked()) {
                    comments2.setChecked(true);
                    comments3.setChecked(true);
                    comments4.setChecked(false);
                    comments5.setChecked(false);
                } else {
                    if (comments4.isChecked()) {
                        comments2.setChecked(true);
                        comments3.setChecked(true);
                        comments4.setChecked(false);
                        comments5.setChecked(false);
                    } else {
                        comments3.setChecked(false);
                    }
                }
                break;
            case R.id.order_comments4:
                star = "4";

                Log.d("test", "star是" + star);

                // Ticking box 4 fills 2 to 4 and clears 5. Unticking it while box 5 is ticked
                // drops the total back to four.
                if (comments4.isChecked()) {
                    comments2.setChecked(true);
                    comments3.setChecked(true);
                    comments4.setChecked(true);
                    comments5.setChecked(false);
                } else {
                    if (comments5.isChecked()) {
                        comments2.setChecked(true);
                        comments3.setChecked(true);
                        comments4.setChecked(true);
                        comments5.setChecked(false);
                    } else {
                        comments4.setChecked(false);
                    }
                }
                break;
            case R.id.order_comments5:
                star = "5";

                Log.d("test", "star是" + star);

                // Ticking box 5 fills every box. Unticking it while box 3 is ticked keeps 2 to 4,
                // which is four stars.
                if (comments5.isChecked()) {
                    comments2.setChecked(true);
                    comments3.setChecked(true);
                    comments4.setChecked(true);
                    comments5.setChecked(true);
                } else {
                    if (comments3.isChecked()) {
                        comments2.setChecked(true);
                        comments3.setChecked(true);
                        comments4.setChecked(true);
                        comments5.setChecked(false);
                    } else {
                        comments5.setChecked(false);
                    }
                }
                break;
            case R.id.comments_cb:
                // The box state after the tap decides the flag, so repeated taps alternate between
                // "0" and "1".
                if (comments_cb.isChecked()) {
                    anonymous = "0";
                    Log.d("test", "匿名了" + " 0");
                } else {
                    anonymous = "1";
                    Log.d("test", "没匿名" + " 1");
                }
                break;
            case R.id.comments_release:
                //当输入0时候不让评论
                if (comments_et.getText().length() > 0) {
                    // Example: boxes 2 and 3 ticked gives 1+1+1+0+0 = "3", and no box ticked gives
                    // "1".
                    star = String.valueOf(1 + (comments2.isChecked() ? 1 : 0) + (comments3.isChecked() ? 1 : 0)
                            + (comments4.isChecked() ? 1 : 0) + (comments5.isChecked() ? 1 : 0));
                    // The dialog is shown first because postData returns before the reply arrives.
                    Loading();
                    postData();
                } else {
                    NewToast.makeText(OrderCommentsActivity.this,"评论不能为空！",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
