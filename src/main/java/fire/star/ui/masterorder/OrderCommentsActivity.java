/*
 * Lets a user rate an order with stars 1 to 5, write a comment, optionally hide their name, and
 * post it to the server. onCreate reads the order number from the intent and the uid from the
 * "user_info" preferences, and initView starts the rating at 1 star, not anonymous. Taps on star
 * boxes 2 to 5 keep the checked boxes a contiguous run from box 2 upward. Release checks that the
 * text is not empty, reads the star count from the boxes, shows a blocking progress dialog and
 * posts. The network callback dismisses that dialog, then either shows a success dialog that
 * closes the page or a toast.
 */
package fire.star.ui.masterorder;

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
import fire.star.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 1 师傅的评论页面
*
* 属性：headview 头部 自定义
*       评论星级    自定义
*       edittext  输入 自定义
*       checkbox 匿名 自定义
*       button 发布 自定义
* 功能：输入信息 星级评论
*       将信息发送到后台
* */
public class OrderCommentsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Taken from the intent extra "order_sn" and posted unchanged; no check is made that it is
     * present.
     */
    private String order_sn;
    private String star;
    private String uId;
    private CheckBox comments1,comments2,comments3,comments4,comments5;//评论 星级
    private ImageView comments_back;//返回键
    private EditText comments_et;//输入框
    private CheckBox comments_cb;//匿名
    private String anonymous;//匿名 0是匿名 1是没匿名
    private Button comments_release;//发布键
    private DelayedProgressDialog dialog;//加载动画

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_comments);
        order_sn = getIntent().getStringExtra("order_sn");
        getShared();
        initView();
    }

    //加载动画
    private void Loading() {
        // No start delay and a minimum show time of 1000 ms. It cannot be cancelled by the user,
        // so only the callbacks in postData close it.
        dialog = DelayedProgressDialog.make(this, "", "正在加载中...", true, true);
        dialog.setMinDelay(0);
        dialog.setMinShowTime(1000);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    //访问接口 将相关参数发送至后台
    private void postData() {
        // All five values are strings: star is "1" to "5" and anonymous is "0" or "1".
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", order_sn);
        map.put("uid", uId);
        map.put("star", star);
        map.put("content", comments_et.getText().toString());
        map.put("anonymous", anonymous);
        HttpUtil.post("http://www.api-server.example/Classroom/classroom_comment", map, new HttpUtil.HttpResponseCallBack() {
            @Override
            public void onSuccess(String result) {
                // Both callbacks dismiss the dialog first, so it never stays up after a reply.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Only a reply with status "success" shows the success dialog; a refusal shows its
                // message and the page stays.
                String msg = "评价失败";
                try {
                    JSONObject reply = new JSONObject(result);
                    // A missing or non-success status shows the server's "msg", or "评价失败" when
                    // that key is absent. Unparseable JSON also ends with the default text.
                    msg = "success".equals(reply.optString("status")) ? null : reply.optString("msg", msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (msg != null) {
                    Toast.makeText(OrderCommentsActivity.this, msg, Toast.LENGTH_SHORT).show();
                    return;
                }
                // finish() waits for the user to confirm, so the page closes only after "确定" is
                // tapped.
                final FireStarDialog feedBackDialog = new FireStarDialog
                        (OrderCommentsActivity.this, "提示", "评价成功！", "确定");
                feedBackDialog.show();
                feedBackDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                    @Override
                    public void doPositive() {
                        feedBackDialog.dismiss();
                        OrderCommentsActivity.this.finish();
                    }
                });
            }

            @Override
            public void onFailure(String message, Exception error) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Every network failure shows this same text, whatever the cause.
                Toast.makeText(OrderCommentsActivity.this, "评论中暂不支持表情符号！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //获取登录状态的 Uid
    private void getShared() {
        SharedPreferences shared = getSharedPreferences("user_info", MODE_PRIVATE);
        // If no one is logged in, uid is the empty string and is posted as such.
        uId = shared.getString("uid", "");
        Log.d("test", "登陆的" + uId);
    }

    //初始化View
    private void initView() {
        star = "1";//默认1星
        comments_back = (ImageView)findViewById(R.id.comments_back);
        comments_back.setOnClickListener(this);
        // Box 1 gets no click listener, so the rating can never drop below 1.
        comments1 = (CheckBox)findViewById(R.id.comments1);//默认 1星
        comments2 = (CheckBox)findViewById(R.id.order_comments2);
        comments2.setOnClickListener(this);
        comments3 = (CheckBox)findViewById(R.id.order_comments3);
        comments3.setOnClickListener(this);
        comments4 = (CheckBox)findViewById(R.id.order_comments4);
        comments4.setOnClickListener(this);
        comments5 = (CheckBox)findViewById(R.id.order_comments5);
        comments5.setOnClickListener(this);
        comments_et = (EditText)findViewById(R.id.comments_et);
        comments_cb = (CheckBox)findViewById(R.id.comments_cb);
        anonymous = "1";//默认不匿名
        Log.d("test","默认的是 没匿名" +anonymous);
        comments_cb.setOnClickListener(this);
        comments_release = (Button)findViewById(R.id.comments_release);
        comments_release.setOnClickListener(this);
    }

    //按勾选的星级取评分
    private String checkedStar() {
        // Picks the highest checked box. Example: boxes 2 and 3 checked, 4 and 5 not, gives "3";
        // no box checked gives "1".
        return comments5.isChecked() ? "5" : comments4.isChecked() ? "4"
                : comments3.isChecked() ? "3" : comments2.isChecked() ? "2" : "1";
    }

    @Override
    public void onClick(View v) {
        // A CheckBox has already flipped its state when onClick runs, so isChecked() below is the
        // state after the tap.
        switch (v.getId()){
            case R.id.comments_back:
                finish();
                break;
            case R.id.order_comments2:
                // star takes the tapped number before the boxes are adjusted. The value posted is
                // read again from the checked boxes on release.
                star = "2";
                Log.d("test","star是" +star);
                // Unticking 2 while 3 is on resets the rating to 2 rather than leaving a gap.
                // Without 3 on, 2 stays off and the rating falls to 1.
                if(comments2.isChecked() == false){
                    if(comments3.isChecked()){
                        comments2.setChecked(true);
                        comments3.setChecked(false);
                        comments4.setChecked(false);
                        comments5.setChecked(false);
                    }else{
                        comments2.setChecked(false);
                    }
                }
                break;
            case R.id.order_comments3:
                star = "3";
                Log.d("test","star是" +star);
                // Ticking 3 fills 2 and clears 4 and 5. Unticking 3 while 4 is on keeps 2 and 3,
                // so the rating goes from 4 down to 3.
                if(comments3.isChecked()){
                    comments2.setChecked(true);
                    comments3.setChecked(true);
                    comments4.setChecked(false);
                    comments5.setChecked(false);
                }else{
                    if(comments4.isChecked()){
                        comments2.setChecked(true);
                        comments3.setChecked(true);
                        comments4.setChecked(false);
                        comments5.setChecked(false);
                    }else{
                        comments3.setChecked(false);
                    }
                }
                break;
            case R.id.order_comments4:
                star = "4";
                Log.d("test","star是" +star);
                // Same pattern one step up: tick sets 2–4 and clears 5; untick with 5 on leaves
                // 2–4, so the rating becomes 4.
                if(comments4.isChecked()){
                    comments2.setChecked(true);
                    comments3.setChecked(true);
                    comments4.setChecked(true);
                    comments5.setChecked(false);
                }else{
                    if(comments5.isChecked()){
                        comments2.setChecked(true);
                        comments3.setChecked(true);
                        comments4.setChecked(true);
                        comments5.setChecked(false);
                    }else{
                        comments4.setChecked(false);
                    }
                }
                break;
            case R.id.order_comments5:
                star = "5";
                Log.d("test","star是" +star);
                if(comments5.isChecked()){
                    comments2.setChecked(true);
                    comments3.setChecked(true);
                    comments4.setChecked(true);
                    comments5.setChecked(true);
                }else{
                    // Example: all five boxes on, tap 5. Box 5 is now off and 3 is on, so 2–4 stay
                    // checked and checkedStar returns "4".
                    if(comments3.isChecked()){
                        comments2.setChecked(true);
                        comments3.setChecked(true);
                        comments4.setChecked(true);
                        comments5.setChecked(false);
                    }else{
                        comments5.setChecked(false);
                    }
                }
                break;
            case R.id.comments_cb:
                // The value follows the box after the tap: checked sends "0", unchecked sends "1".
                if(comments_cb.isChecked()){
                    anonymous = "0";//匿名
                    Log.d("test","匿名了 0");
                }else{
                    anonymous = "1";
                    Log.d("test","没匿名 1");
                }
                break;
            case R.id.comments_release:
                // An empty comment only shows a toast; nothing is posted and no dialog opens.
                if(comments_et.getText().length() > 0){
                    star = checkedStar();
                    Loading();
                    postData();
                }else{
                    Toast.makeText(this, "评论不能为空！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
