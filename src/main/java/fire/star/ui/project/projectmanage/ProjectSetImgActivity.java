/*
 * Shows a project cover image and uploads a new one. onCreate reads the uid, headImg and
 * project_Id extras, binds the right title button to the BaseActivity popup, then calls initView
 * to show headImg or the default project background. BaseActivity passes the chosen File to
 * upImgFile, which posts it behind a loading dialog. On the expected success message, the returned
 * image URL goes back to the caller as "headImage" with result code 201 and the activity finishes.
 */
package fire.star.ui.project.projectmanage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.posthead.PostHeadRequest;
import fire.star.entity.posthead.PostHeadResult;
import fire.star.util.GlideUtils;
import fire.star.util.LoadingDialog;
import fire.star.util.OkhttpUtils;
import fire.star.view.NewToast;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ProjectSetImgActivity extends BaseActivity {

    private LinearLayout ll_parent;
    private Button camera;
    private Button album;
    private Button cancel;
    private ImageView myCircleImageView;
    private String uid;
    private String headImg;
    private String projectId;
    private Bitmap bm;
    private LoadingDialog dialog;
    private DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_setprojectcover_layout);
        setTitle("项目封面");
        setRight("编辑",0);
        // ll_parent is still null when this listener is registered; it is read only on click,
        // after initView has assigned it.
        rightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(ll_parent, Gravity.BOTTOM, 0, 0,2);

            }
        });
        // headImg must be set before initView runs, because initView branches on it.
        Intent intent = getIntent();
        uid = intent.getStringExtra("uid");
        headImg = intent.getStringExtra("headImg");
        projectId = intent.getStringExtra("project_Id");
        initView();

    }

    private void initView() {
        ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
        myCircleImageView = (ImageView) findViewById(R.id.set_head_photo);
        // A missing or empty URL decodes project_default_bg locally; any other value is loaded
        // through GlideUtils with that same drawable for both fallback images.
        if (headImg == null || "".equals(headImg)) {
            myCircleImageView.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.project_default_bg));
        } else {
            //如果网络有就是网上头像
            GlideUtils.loadImageView(this,headImg, myCircleImageView
                    , R.drawable.project_default_bg,R.drawable.project_default_bg);
        }
    }



    /**
     * 点击除了popupwindow以外的窗口都会消失
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // popupWindow here is the field inherited from BaseActivity; it is closed only if it
        // exists and is showing, and the touch still reaches the base handler.
        if(popupWindow != null && popupWindow.isShowing()){
            destroyPopupWindow();
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void upImgFile(File file) {
        // Each callback dismisses the dialog before anything else, so it never stays up after the
        // request returns.
        showDialog(ProjectSetImgActivity.this);
        int uid = 41;
        Map<String, Object> map = new HashMap<>();
        // The upload carries one part, the file, under the key userfile.
        map.put("userfile",file);
        OkhttpUtils.getInstance().postFile("http://api.example/img/portraits?uid=" + uid, map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dismissDialog();
                NewToast.makeText(
                        ProjectSetImgActivity.this.getApplication(), "失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("projectSettingActivity", "requestSuccess: ------------------" + result);
                dismissDialog();
                // The whole body is parsed with Gson into PostHeadRequest; the outcome is decided
                // solely by the results message text.
                PostHeadRequest postHeadRequest = new Gson().fromJson(result,PostHeadRequest.class);
                PostHeadResult results = postHeadRequest.getResults();
                String message = results.getMessage();
                String img = results.getImg();
                if (message.equals("头像修改成功")) {
                    Intent intent = new Intent();
                    intent.putExtra("headImage",img);
                    // Result code 201 lets the caller tell this cover result apart from other
                    // results it receives, such as code 234 from ProjectSetBookImgActivity.
                    setResult(201,intent);
                    finish();
                }
            }
        });
    }
}
