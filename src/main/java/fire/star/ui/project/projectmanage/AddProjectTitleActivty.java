/*
 * Edits a project's title and submits it. The project id and current title arrive as intent
 * extras, and the title prefills the text field. Done rejects a blank title with a toast;
 * otherwise it posts uid, project id and title. When the server reports status "0", the new title
 * goes back in the result intent and the screen closes. A touch-down outside the focused text
 * field hides the soft keyboard.
 */
package fire.star.ui.project.projectmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.util.OkhttpUtils;
import fire.star.util.TextUtils;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class AddProjectTitleActivty extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;

    private String ProjiecTitle;
    private Unbinder bind;
    private String project_Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_project_title);
        bind = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        project_Id = intent.getStringExtra("project_Id");
        ProjiecTitle = intent.getStringExtra("title");
        // Prefill only when the title extra is not the empty string.
        if(!"".equals(ProjiecTitle)){
            etName.setText(ProjiecTitle);
        }
        setTitle("项目标题");
        setRight("完成",0);
        rightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProjiecTitle = etName.getText().toString();
                // An empty title posts nothing; no loading dialog is shown for this request.
                if(TextUtils.isEmpty(ProjiecTitle)){
                    NewToast.makeText(AddProjectTitleActivty.this,"项目标题不能为空！",Toast.LENGTH_SHORT).show();
                }else {
                    Map<String,String> obj=new HashMap<>();
                    obj.put("uid",uid);
                    obj.put("project_id",project_Id);
                    obj.put("title",ProjiecTitle);
                    OkhttpUtils.getInstance().doPost("http://api.example/Project_dock/submit", obj, new OkhttpUtils.DataCallBack() {
                        @Override
                        public void requestFailure(Request request, IOException e) {
                            // A failed request only shows a toast, and the screen stays open so
                            // the user can retry.
                            NewToast.makeText(AddProjectTitleActivty.this,"提交失败，请检查网络！",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void requestSuccess(String result) throws Exception {
                            JSONObject jsonObject = new JSONObject(result);
                            String status = jsonObject.getString("status");
                            // Only status "0" closes the screen; the caller receives result code 0
                            // with the submitted title in the title extra. Other statuses give no
                            // feedback.
                            if("0".equals(status)){
                                NewToast.makeText(AddProjectTitleActivty.this,"提交成功！",Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                intent.putExtra("title",ProjiecTitle);
                                setResult(0,intent);
                                finish();
                            }

                        }
                    });

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    /**
     * On touch-down the keyboard is hidden first and the event then goes through normal dispatch,
     * so the tap still reaches its target. Other actions go to the window first and fall back to
     * onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * rectangle; with no focus, or a focused view that is not an EditText, it returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            // The view's corner in window coordinates is compared with the event's x and y, which
            // are window-relative at activity dispatch. The strict comparisons treat a touch
            // exactly on an edge as outside.
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if ((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom)) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
