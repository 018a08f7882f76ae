/*
 * Runs a multi-step form for creating or editing a project. On open it either loads an existing
 * project by id, or first asks the server to create one and then loads that. The loaded fields
 * fill the summary rows and set seven completion flags. Each row opens a sub-screen, and the
 * result code that screen returns marks its step as done. Only when all seven flags are true does
 * the next button change background and the submit action post the project for verification. A
 * progress dialog from the base class is shown before requests and dismissed in their callbacks.
 */
package fire.star.ui.project.projectmanage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.EventBusMessage;
import fire.star.entity.project.AddProjectInfo;
import fire.star.entity.project.ProjectDuckDetailInfo;
import fire.star.ui.WebWiewActivity;
import fire.star.util.EventBusUtils;
import fire.star.util.FireStarDialog;
import fire.star.util.FireStarDialogTwo;
import fire.star.util.GlideUtils;
import fire.star.util.OkhttpUtils;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class AddProjectActivity extends BaseActivity {

    /**
     * Request code for the call-permission prompt; onRequestPermissionsResult matches on it, so
     * only this prompt leads to placing the call.
     */
    private static final int MY_PERMISSIONS_CALL_PHONE = 111;
    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.tv_category)
    TextView category;
    @BindView(R.id.iv_img)
    ImageView coverImg;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.manage_add_next)
    Button manageAddNext;
    /**
     * Shows the completion label for the sponsor step, which is opened from the ll_add_style row
     * and reported with result code 3.
     */
    @BindView(R.id.textView11)
    TextView tvStyle;

    /**
     * The value "1" selects the edit title in onCreate; any other value gives the new-project
     * title.
     */
    private String type;
    /**
     * An empty id means there is no project yet, so onCreate first creates one through initData,
     * which fills this field from the response.
     */
    private String project_Id = "";
    private ProjectDuckDetailInfo.ResultsBean results;
    private String projectTitle;
    private String coverImage;
    private String projectCategory;
    private String projectArea;
    /**
     * Only whether getAll() is non-null matters here; intView uses it to mark the sponsor step
     * without displaying its contents.
     */
    private ProjectDuckDetailInfo.ResultsBean.SponsorBean way;
    private List<ProjectDuckDetailInfo.ResultsBean.PlaceTimeBean> place_time;
    private List<String> author_img;
    private Unbinder bind;
    private FireStarDialogTwo callDialog;
    /**
     * Seven completion flags, one per form step. Each starts false, and the shown code only ever
     * sets them to true, so a step stays marked for the life of the screen. All seven must be true
     * for the highlighted button and for addAudit to send anything.
     */
    private Boolean writeTitle = false;
    private Boolean writeImg = false;
    private Boolean writeType = false;
    private Boolean writeArea = false;
    private Boolean writeStyle = false;
    private Boolean writeTime = false;
    private Boolean writeBook = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_project);
        // The dialog opened here is closed by initData's failure callback or by either
        // getProjectDtail callback, which always ends the startup chain.
        showDialog(this);
        bind = ButterKnife.bind(this);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        project_Id = intent.getStringExtra("project_id");
        if (type.equals("1")) {
            setTitle("编辑项目");
        } else {
            setTitle("新增项目");
        }

        // An id passed in goes straight to loading; only an empty id goes through creation first.
        if (!"".equals(project_Id)) {
                getProjectDtail();
            } else {
            initData();
                Log.e("projectSettingActivity", "requestSuccess: ------------------zoule" );

            }
    }

    private void initData() {
        Log.e("AddProjectActivity", "----------" + uid + "-------------" + "http://api.project-app.example/Project_dock/add");
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        // Creates a project on the server, reads its id from the response and chains into
        // getProjectDtail, so the form is always filled from server data. On failure it only
        // closes the dialog, which leaves the form blank and project_Id unchanged.
        OkhttpUtils.getInstance().doPost("http://api.project-app.example/Project_dock/add", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dismissDialog();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Gson gson = new Gson();
                AddProjectInfo addProjectInfo = gson.fromJson(result, AddProjectInfo.class);
                project_Id = addProjectInfo.getResults().getProject_id();
                Log.e("projectSettingActivity", "requestSuccess:1 ------------------" + project_Id );
                getProjectDtail();

            }
        });
    }

    private void getProjectDtail() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        // This endpoint receives the id wrapped in single quotes, so id 42 is sent as '42'; submit
        // and submit_verify receive the bare id.
        map.put("project_id", "'"+project_Id+"'");
        Log.e("projectSettingActivity", "requestSuccess: ------------------" + project_Id);
        OkhttpUtils.getInstance().doPost("http://api.project-app.example/Project_dock/get_duckdetail", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                NewToast.makeText(AddProjectActivity.this, "网络出小岔了！", Toast.LENGTH_SHORT).show();
                dismissDialog();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("projectSettingActivity", "requestSuccess: ------------------" + result);
                // The dialog is closed before parsing, so it disappears even if parsing the
                // response throws.
                dismissDialog();
                Gson gson = new Gson();
                ProjectDuckDetailInfo projectDuckDetailInfo = gson.fromJson(result, ProjectDuckDetailInfo.class);
                results = projectDuckDetailInfo.getResults();
                // After onDestroy unbinds ButterKnife, the bound views are null; this return skips
                // filling a screen that no longer exists when the response arrives late.
                if (title == null) {
                    return;
                }
                intView();
            }
        });

    }

    /**
     * Copies the response into fields and marks each step that already has a value. A string step
     * counts as filled unless it equals "" exactly, so a null string also marks it. List steps
     * count as filled when they have at least one element.
     */
    private void intView() {

        projectTitle = results.getTitle();
        coverImage = results.getCover();
        projectCategory = results.getCategory();
        projectArea = results.getUnit();
        way = results.getSponsor();
        place_time = results.getPlace_time();
        author_img = results.getAuthor_img();

        if (!"".equals(projectTitle)) {
            writeTitle = true;
            title.setText(projectTitle);
        }

        if (!"".equals(coverImage)) {
            writeImg = true;
            GlideUtils.loadImageView(this, coverImage, coverImg, R.drawable.test, R.drawable.test);
        }

        if (!"".equals(projectCategory)) {
            writeType = true;
            category.setText(projectCategory);
        }

        if (!"".equals(projectArea)) {
            writeArea = true;
            tvArea.setText(projectArea);
        }

        // The row shows a fixed "filled" label rather than the sponsor data itself; the same holds
        // for the time and book rows below.
        if (way.getAll() != null) {
            writeStyle = true;
            tvStyle.setText("已填写");
        }

        if (place_time.size() > 0) {
            writeTime = true;
            tvTime.setText("已填写");
        }

        if (author_img.size() > 0) {
            writeBook = true;
            tvBook.setText("已上传");
        }

        // The background swap is only a visual cue. The button stays clickable either way, and
        // addAudit checks the flags again.
        if (writeBook && writeTitle && writeTime && writeStyle && writeArea && writeImg && writeType) {
            manageAddNext.setBackgroundResource(R.drawable.button_next_shape2);
        }
    }

    //提交审核
    private void addAudit() {

        // If any flag is false, the method returns without a request or any message to the user.
        if (writeBook && writeTitle && writeTime && writeStyle && writeArea && writeImg && writeType) {

        showDialog(this);
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("project_id", project_Id);
        OkhttpUtils.getInstance().doPost("http://api.project-app.example/Project_dock/submit_verify", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dismissDialog();
                NewToast.makeText(AddProjectActivity.this, "数据提交失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                dismissDialog();
                // The confirmation dialog has a single button; only pressing it triggers the
                // refresh and closes the screen.
                final FireStarDialog dialog = new FireStarDialog(AddProjectActivity.this, "提示", "提交成功,请等待审核", "确认");
                dialog.show();
                dialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                    @Override
                    public void doPositive() {
                        // Posts a refresh event through EventBusUtils so that screens listening
                        // for it can reload their project list, then closes this screen.
                        EventBusMessage message = new EventBusMessage("Requet_Refresh", "");
                        EventBusUtils.post(message);
                        AddProjectActivity.this.finish();
                    }
                });

            }
        });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound views; this is what the null check on title in
        // getProjectDtail relies on.
        bind.unbind();
    }

    /**
     * One handler serves the submit button, the help, call, cover and back rows, and the six step
     * rows.
     */
    @OnClick({R.id.manage_add_next, R.id.ll_xuzhi, R.id.ll_kefu, R.id.ll_cover, R.id.base_back, R.id.ll_add_name, R.id.ll_add_type, R.id.ll_add_area, R.id.ll_add_style, R.id.ll_add_time, R.id.ll_add_book})
    public void onClick(View view) {
        Intent i;
        switch (view.getId()) {
            case R.id.manage_add_next:
                addAudit();
                break;
            case R.id.ll_cover:
                i = new Intent(this, ProjectSetImgActivity.class);
                i.putExtra("uid", uid);
                i.putExtra("project_Id", project_Id);
                i.putExtra("headImg", coverImage);
                // Request code 206 is never checked. onActivityResult routes on the result code,
                // and the cover screen's result is handled under 201.
                startActivityForResult(i, 206);
                break;
            case R.id.ll_kefu:
                // Kept in a field so that onRequestPermissionsResult can dismiss the dialog after
                // the permission is granted.
                callDialog = new FireStarDialogTwo(this, "呼叫客服", "010-00000000", "取消", "确定");
                callDialog.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
                    @Override
                    public void doNegartive() {
                        callDialog.dismiss();

                    }

                    @Override
                    public void doPositive() {
                        // On API 23 and above, CALL_PHONE needs a runtime grant, so the call and
                        // the dismissal happen later in onRequestPermissionsResult. Older versions
                        // dial and dismiss right away.
                        if (Build.VERSION.SDK_INT >= 23) {
                            ActivityCompat.requestPermissions(AddProjectActivity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_CALL_PHONE);

                        } else {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:010-00000000"));
                            startActivity(intent);
                            callDialog.dismiss();
                        }


                    }
                });
                callDialog.show();
                break;
            case R.id.base_back:
                finish();
                break;
            case R.id.ll_xuzhi:
                // Opens the project publishing notice page in the in-app web view, with the title
                // shown in its header.
                i = new Intent(this, WebWiewActivity.class);
                String url = "http://api.project-app.example//h5/project_p";
                i.putExtra("url", url);
                i.putExtra("titleName", "项目发布须知");
                startActivity(i);
                break;
            case R.id.ll_add_name:
                // Each step screen receives the project id and, where this screen has one, the
                // current value for prefilling. The request codes 0 to 5 match the result codes
                // those screens send back.
                i = new Intent(this, AddProjectTitleActivty.class);
                i.putExtra("project_Id", project_Id);
                i.putExtra("title", projectTitle);
                startActivityForResult(i, 0);
                break;
            case R.id.ll_add_type:
                i = new Intent(this, AddProjectTypeActivty.class);
                i.putExtra("project_Id", project_Id);
                i.putExtra("projectType", projectCategory);
                startActivityForResult(i, 1);
                break;
            case R.id.ll_add_area:
                i = new Intent(this, AddProjectAreaActivty.class);
                i.putExtra("project_Id", project_Id);
                i.putExtra("projectArea", projectArea);
                startActivityForResult(i, 2);
                break;
            case R.id.ll_add_style:
                i = new Intent(this, AddProjectStyleActivty1.class);
                i.putExtra("project_Id", project_Id);
                startActivityForResult(i, 3);
                break;
            case R.id.ll_add_time:
                i = new Intent(this, AddProjectTimeActivty.class);
                i.putExtra("project_Id", project_Id);
                startActivityForResult(i, 4);
                break;
            case R.id.ll_add_book:
                i = new Intent(this, AddProjectBookActivty.class);
                i.putExtra("project_Id", project_Id);
                startActivityForResult(i, 5);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routing uses the result code each sub-screen sets, not the request code.
        switch (resultCode) {
            case 0:
                // A cancelled sub-screen also reports code 0 (RESULT_CANCELED) with no data, so
                // this null check keeps a cancellation from marking the title step.
                if (data != null) {
                    writeTitle = true;
                    projectTitle = data.getStringExtra("title");
                    title.setText(projectTitle);
                    if (writeBook && writeTitle && writeTime && writeStyle && writeArea && writeImg && writeType) {
                        manageAddNext.setBackgroundResource(R.drawable.button_next_shape2);
                    }
                }
                break;
            case 1:
                if (data != null) {
                    writeType = true;
                    projectCategory = data.getStringExtra("category");
                    category.setText(projectCategory);
                    if (writeBook && writeTitle && writeTime && writeStyle && writeArea && writeImg && writeType) {
                        manageAddNext.setBackgroundResource(R.drawable.button_next_shape2);
                    }
                }
                break;
            case 2:
                if (data != null) {
                    writeArea = true;
                    // The area value comes back under the extra key "projiecAare", which must
                    // match the key the area screen uses.
                    projectArea = data.getStringExtra("projiecAare");
                    tvArea.setText(projectArea);
                    if (writeBook && writeTitle && writeTime && writeStyle && writeArea && writeImg && writeType) {
                        manageAddNext.setBackgroundResource(R.drawable.button_next_shape2);
                    }
                }
                break;
            case 3:
                // Cases 3 and 4 mark their step from the code alone and read nothing from data.
                writeStyle = true;
                tvStyle.setText("已填写");
                if (writeBook && writeTitle && writeTime && writeStyle && writeArea && writeImg && writeType) {
                    manageAddNext.setBackgroundResource(R.drawable.button_next_shape2);
                }
                break;
            case 4:
                writeTime = true;
                tvTime.setText("已填写");
                if (writeBook && writeTitle && writeTime && writeStyle && writeArea && writeImg && writeType) {
                    manageAddNext.setBackgroundResource(R.drawable.button_next_shape2);
                }
                break;
            case 5:
                // The book step counts as uploaded only if the returned path is longer than five
                // characters. For example, "a.jpg" (5) is ignored and "ab.jpg" (6) marks it.
                if (data.getStringExtra("headImage").length()>5){
                    writeBook = true;
                    tvBook.setText("已上传");
                    if (writeBook && writeTitle && writeTime && writeStyle && writeArea && writeImg && writeType) {
                        manageAddNext.setBackgroundResource(R.drawable.button_next_shape2);
                    }
                }
                break;
            case 201:
                // The flag is set before the server confirms the cover. A failed submit leaves
                // writeImg true, but the preview keeps the old image.
                writeImg = true;
                if (writeBook && writeTitle && writeTime && writeStyle && writeArea && writeImg && writeType) {
                    manageAddNext.setBackgroundResource(R.drawable.button_next_shape2);
                }
                coverImage = data.getStringExtra("headImage");
                showDialog(this);
                Log.e("projectSettingActivity", "requestSuccess: ------------------" + coverImage);
                Map<String, String> map = new HashMap<>();
                map.put("uid", uid);
                map.put("project_id", project_Id);
                // Only the cover field is sent to the general submit endpoint, together with the
                // user and project ids.
                map.put("cover", coverImage);

                OkhttpUtils.getInstance().doPost("http://api.project-app.example/Project_dock/submit", map, new OkhttpUtils.DataCallBack() {

                    @Override
                    public void requestFailure(Request request, IOException e) {
                        dismissDialog();
                    }

                    @Override
                    public void requestSuccess(String result) throws Exception {
                        Log.e("projectSettingActivity", "requestSuccess: ------------------" + result);
                        dismissDialog();
                        // Only status "0" counts as saved, as in the other steps of the form.
                        if ("0".equals(new JSONObject(result).getString("status"))) {
                            NewToast.makeText(getApplication(), "封面修改成功！", Toast.LENGTH_SHORT).show();
                            // The preview reloads only after a successful save, using the same
                            // placeholder and error images as intView.
                            GlideUtils.loadImageView(AddProjectActivity.this, coverImage, coverImg, R.drawable.test, R.drawable.test);
                        }
                    }
                });
                break;

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_CALL_PHONE)
        {
            // An interrupted prompt can return empty grantResults, which is treated the same as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) //已赋予
            {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:010-00000000"));
                startActivity(intent);
                // The dial path above also covers a grant arriving when the dialog field was never
                // set.
                if (callDialog != null) {
                    callDialog.dismiss();
                }
            } else {
                NewToast.makeText(AddProjectActivity.this, "无法获取打电话权限！", Toast.LENGTH_SHORT).show();
            }

        }
        // The superclass call comes after this screen's own handling, so fragments or other
        // handlers still receive the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
