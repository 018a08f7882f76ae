/*
 * Shows up to two authorization images for a project and submits the final set. onCreate shows a
 * dialog and fetches the existing images with key "author_img"; the parsed results list drives
 * initView, which fills the slots and installs the done action. Each add slot opens
 * ProjectSetBookImgActivity with request 206. isFirst records which slot is being filled, and a
 * result code of 234 fills that slot from "headImage". The done action rebuilds results from the
 * non-empty covers, and addData posts them as a JSON array.
 */
package fire.star.ui.project.projectmanage;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.trycatch.mysnackbar.Prompt;
import com.trycatch.mysnackbar.TSnackbar;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.project.ProjectGetBook;
import fire.star.util.GlideUtils;
import fire.star.util.OkhttpUtils;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;


public class AddProjectBookActivty extends BaseActivity {
    private Unbinder unbind;
    @BindView(R.id.ll_add_image1)
    LinearLayout llAddImage1;
    @BindView(R.id.rl_add1)
    RelativeLayout rlAdd1;
    @BindView(R.id.iv_image1)
    ImageView ivImage1;
    @BindView(R.id.iv_delete1)
    ImageView ivDelete1;
    @BindView(R.id.rl_image1)
    RelativeLayout rlImage1;
    @BindView(R.id.ll_add_image2)
    LinearLayout llAddImage2;
    @BindView(R.id.rl_add2)
    RelativeLayout rlAdd2;
    @BindView(R.id.iv_image2)
    ImageView ivImage2;
    @BindView(R.id.iv_delete2)
    ImageView ivDelete2;
    @BindView(R.id.rl_image2)
    RelativeLayout rlImage2;
    @BindView(R.id.ll_fuzhi)
    LinearLayout llFuzhi;
    @BindView(R.id.fl_add2)
    FrameLayout flAdd2;
    /**
     * This is the only thing that links a picker result to its slot, because both slots launch
     * with the same request code 206.
     */
    private boolean isFirst = true;

    private String project_id;
    /**
     * An empty string marks an empty slot; the done action skips empty slots.
     */
    private String coverImage1 = "";
    private String coverImage2 = "";
    /**
     * Starts as the server's list and is later cleared and reused as the outgoing list. It is
     * assigned only in the fetch success callback.
     */
    private List<String> results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_project_book);
        // The dialog is dismissed in both network callbacks.
        showDialog(this);
        unbind = ButterKnife.bind(this);
        Intent intent = getIntent();
        project_id = intent.getStringExtra("project_Id");
        initData();
    }
    private void initData() {
        Map<String, String> params = new HashMap<String, String>();//接口参数
        params.put("uid", uid);
        params.put("project_id", project_id);
        params.put("key", "author_img");
        OkhttpUtils.getInstance().doPost("http://api.example/Project_dock/get_msg", params, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // On failure initView never runs, so neither the title nor the done action is
                // installed.
                dismissDialog();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                dismissDialog();
                ProjectGetBook projectGetBook = new Gson().fromJson(result, ProjectGetBook.class);
                results = projectGetBook.getResults();
                initView();
            }
        });
    }

    private void initView() {
        // One image fills slot 1 and reveals slot 2, and two images fill both. Any other count,
        // such as 0 or 3, leaves the default layout and both covers empty.
        if (results.size()==1){
            flAdd2.setVisibility(View.VISIBLE);
            rlAdd1.setVisibility(View.GONE);
            coverImage1 = results.get(0);

            GlideUtils.loadImageView(this, coverImage1, ivImage1, R.drawable.test, R.drawable.test);

        }else if (results.size()==2){
            flAdd2.setVisibility(View.VISIBLE);
            rlAdd1.setVisibility(View.GONE);
            rlAdd2.setVisibility(View.GONE);
            coverImage1 = results.get(0);
            coverImage2 = results.get(1);
            GlideUtils.loadImageView(this, coverImage1, ivImage1, R.drawable.test, R.drawable.test);
            GlideUtils.loadImageView(this, coverImage2, ivImage2, R.drawable.test, R.drawable.test);
        }
        setTitle("上传授权书");
        setRight("完成", 0);
        //完成
        rightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, cover1="x" and cover2="" give ["x"]. If both are empty, the list is
                // [] and addData shows the empty-input toast.
                results.clear();
                if (!"".equals(coverImage1)){
                    results.add(coverImage1);
                }
                if (!"".equals(coverImage2)){
                    results.add(coverImage2);
                }
                addData();

            }
        });
    }


    /**
     * The add handlers set isFirst before launching, so the later result lands in the right slot.
     * headImg is passed as an empty string.
     */
    @OnClick({R.id.ll_add_image1, R.id.iv_delete1, R.id.ll_add_image2, R.id.iv_delete2, R.id.ll_fuzhi})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_add_image1:
                isFirst = true;
                Intent intent1 = new Intent(AddProjectBookActivty.this, ProjectSetBookImgActivity.class);
                intent1.putExtra("uid", uid);
                intent1.putExtra("project_Id", project_id);
                intent1.putExtra("headImg", "");
                startActivityForResult(intent1, 206);
                break;
            // Clearing coverImage1 is what drops the image from the next submit; the loaded
            // ImageView is not cleared here.
            case R.id.iv_delete1:
                rlAdd1.setVisibility(View.VISIBLE);
                coverImage1 = "";
                break;
            case R.id.ll_add_image2:
                isFirst = false;
                Intent intent2 = new Intent(AddProjectBookActivty.this, ProjectSetBookImgActivity.class);
                intent2.putExtra("uid", uid);
                intent2.putExtra("project_Id", project_id);
                intent2.putExtra("headImg", "");
                startActivityForResult(intent2, 206);
                break;
            case R.id.iv_delete2:
                rlAdd2.setVisibility(View.VISIBLE);
                coverImage2 = "";
                break;
            case R.id.ll_fuzhi:
                // Copies a fixed contact string to the clipboard, then confirms with a snackbar
                // anchored on the tapped view.
                copyByCustomerService2("service@mail.example");
                showsnackbar(view);

                break;
        }
    }
    //复制
    private void copyByCustomerService2(String content){

        // The copy is stored as plain text with no label.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 将文本数据存放到ClipData对象中去
        ClipData cipData = ClipData.newPlainText(null, content);
//将ClipData内容放到系统剪贴板中
        cm.setPrimaryClip(cipData);

        if (cm.hasPrimaryClip()) {
            // 获取副本的第一个项
            ClipData.Item item = cm.getPrimaryClip().getItemAt(0);
            // 获取副本
            item.getText();
        }
    }
    //提示条
    private void showsnackbar(View view) {
        // The snackbar is styled with white text on black, then given the success prompt theme.
        TSnackbar snackbar = TSnackbar.make(view, "复制成功", -1, 0);
        snackbar.setMessageTextColor(Color.WHITE);
        snackbar.setBackgroundColor(Color.BLACK);
        snackbar.setPromptThemBackground(Prompt.SUCCESS);
        snackbar.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any child result with code 234 is treated as a picked
        // image.
        if (resultCode == 234) {
            if (isFirst) {
                Log.e("-----------------------", "zoule1");
                // Showing flAdd2 after the first image is what makes the second slot reachable.
                // The second branch assumes it is already visible.
                flAdd2.setVisibility(View.VISIBLE);
                rlAdd1.setVisibility(View.GONE);
                coverImage1 = data.getStringExtra("headImage");
                GlideUtils.loadImageView(this, coverImage1, ivImage1, R.drawable.test, R.drawable.test);
            } else {
                Log.e("-----------------------", "zoule2");
                rlAdd2.setVisibility(View.GONE);
                coverImage2 = data.getStringExtra("headImage");
                GlideUtils.loadImageView(this, coverImage2, ivImage2, R.drawable.test, R.drawable.test);
            }
        }

    }


    //发送数据到服务器
    private void addData() {
        // Empty lists are rejected locally and nothing is sent.
        if (results.size() < 1) {
            NewToast.makeText(AddProjectBookActivty.this, "提交信息不能为空!", Toast.LENGTH_SHORT).show();
        } else {
            // Gson turns the list into a JSON array text, such as ["u1","u2"]. The value is final
            // so the callback can return exactly what was sent.
            final String resultJson = new Gson().toJson(results);
            Log.e("-----------------------", uid + "---------------------" + project_id + "-------------" + resultJson.toString());
            Map<String, String> params = new HashMap<String, String>();//接口参数
            params.put("uid", uid);
            params.put("project_id", project_id);
            // The whole array goes as one string form parameter.
            params.put("author_img", resultJson.toString());
            OkhttpUtils.getInstance().doPost("http://api.example/Project_dock/submit", params, new OkhttpUtils.DataCallBack() {
                @Override
                public void requestFailure(Request request, IOException e) {
                    NewToast.makeText(AddProjectBookActivty.this, "提交失败，请检查网络！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void requestSuccess(String result) throws Exception {
                    // Only status "0" returns the submitted JSON array under "headImage" with
                    // result code 5 and closes the screen. Any other status leaves the screen open
                    // and shows no message.
                    if ("0".equals(new JSONObject(result).getString("status"))) {
                        NewToast.makeText(AddProjectBookActivty.this, "提交成功！", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("headImage", resultJson.toString());
                        setResult(5, intent);
                        finish();
                    }
                }
            });
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, all bound view fields are null.
        unbind.unbind();
    }
}
