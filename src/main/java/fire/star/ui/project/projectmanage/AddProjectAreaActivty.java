/*
 * Lets the user edit one text value for a project and submit it. The launching intent supplies
 * project_Id and projectArea, and projectArea prefills the EditText. The title-bar right action
 * posts uid, project_id and unit through OkhttpUtils. On status "0" the activity returns the text
 * with result code 2 and finishes. Touch dispatch hides the soft keyboard when a press lands
 * outside the focused EditText.
 */
package fire.star.ui.project.projectmanage;

import android.content.Context;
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

public class AddProjectAreaActivty extends BaseActivity {

    private Unbinder bind;
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * Holds the text read on the last submit. The success callback reads it again, so the value
     * returned to the caller is the same one that was posted.
     */
    private String ProjiecAare;
    private String projectArea;
    private String project_Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_project_area);
        // Binding must follow setContentLayout so that R.id.et_name exists; the Unbinder is kept
        // for onDestroy.
        bind = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        project_Id = intent.getStringExtra("project_Id");
        projectArea = intent.getStringExtra("projectArea");
        // The field is prefilled only when the extra is not the empty string.
        if (!"".equals(projectArea)) {
            etName.setText(projectArea);
        }
        setTitle("发布单位");
        setRight("完成", 0);
        rightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProjiecAare = etName.getText().toString();
                if (TextUtils.isEmpty(ProjiecAare)) {
                    NewToast.makeText(AddProjectAreaActivty.this, "发布单位不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    // uid is not declared here; it is inherited from BaseActivity.
                    Map<String, String> params = new HashMap<String, String>();//接口参数
                    params.put("uid", uid);
                    params.put("project_id", project_Id);
                    params.put("unit", ProjiecAare);
                    OkhttpUtils.getInstance().doPost("http://api.example/Project_dock/submit", params, new OkhttpUtils.DataCallBack() {
                        @Override
                        public void requestFailure(Request request, IOException e) {
                            NewToast.makeText(AddProjectAreaActivty.this, "提交失败，请检查网络！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void requestSuccess(String result) throws Exception {
                            JSONObject jsonObject = new JSONObject(result);
                            // Any other status shows nothing and leaves the screen open for
                            // another try.
                            if (jsonObject.getString("status").equals("0")) {
                                NewToast.makeText(AddProjectAreaActivty.this, "提交成功！", Toast.LENGTH_SHORT).show();
                                Intent intent1 = new Intent();
                                intent1.putExtra("projiecAare", ProjiecAare);
                                // The caller must read result code 2 and the key "projiecAare";
                                // changing either silently breaks the handoff.
                                setResult(2, intent1);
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
        // Nulls etName, so no code may touch the field after this.
        bind.unbind();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前获得焦点的View
            View v = getCurrentFocus();
            // This returns true only when v is a non-null EditText, so v.getWindowToken below
            // cannot see null.
            if (isShouldHideInput(v, ev)) {
                // 隐藏软键盘
                InputMethodManager im = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    /**
     * Compares the press with the focused view's window rectangle, with open bounds. For example,
     * an EditText at (40,200) sized 300x60 spans x 40..340 and y 200..260. A press at (100,230) is
     * inside and returns false, while a press at (100,300) or exactly at x=40 returns true.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // When nothing has focus, or focus is not an EditText, the keyboard is left as it is.
        return false;
    }

}
