/*
 * Profile editing screen that loads two things when it starts: the profession category tree, which
 * builds a two-column popup picker, and the current user's info, which fills the form. The user
 * edits name, phone and email, picks a home city through ShowCityPickerView and a profession
 * through the popup. The title bar's right button runs postInformation, which checks the phone and
 * email, posts all fields and closes the screen once the user confirms success. The chosen
 * profession is stored as a category id in the profession field, while tvType shows the category's
 * name. A Handler closes the screen when it gets message 113.
 */
package fire.star.ui.my;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.EventBusMessage;
import fire.star.entity.UserInviteProfessionModel;
import fire.star.entity.my.GetMyMessageModel;
import fire.star.ui.certification.adapter.FirstClassAdapter;
import fire.star.ui.certification.adapter.SecondClassAdapter;
import fire.star.util.EventBusUtils;
import fire.star.util.FireStarDialog;
import fire.star.util.OkhttpUtils;
import fire.star.util.ScreenUtils;
import fire.star.util.ShowCityPickerView;
import fire.star.util.TextUtils;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;

import org.json.JSONObject;

public class MyBasicInformationActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView myBasicinformationAddress;
    private ShowCityPickerView showCityPickerView;
    private TextView tvType, tvLine;
    private PopupWindow popWindow;
    private RelativeLayout rlType;
    /**
     * Top-level categories from the server; null until the first request succeeds. initPopup and
     * both popup listeners index into it by list position.
     */
    private List<UserInviteProfessionModel.ResultsBean> results;
    private ListView leftLV;
    private ListView rightLV;
    private LinearLayout myBasicinformationBack;
    private TextView myBasicinformationDo;
    private String name;
    private String phone;
    private String email;
    private String address;
    /**
     * Null until the info request succeeds; while null, postInformation returns without a message.
     */
    private GetMyMessageModel.ResultsBean myInfo;
    private EditText myBasicinformationName;
    private EditText myBasicinformationPhone;
    private EditText myBasicinformationEmail;
    /**
     * An empty string means no profession is sent. setData loads the server value, and a pick in
     * the popup replaces it with a cate_id.
     */
    private String profession = "";
    /**
     * Backing list shared with SecondClassAdapter; updateSecondListView changes it in place so
     * that the adapter shows the new children.
     */
    private List<UserInviteProfessionModel.ResultsBean.ChildBean> secondList;

    //收到113消息时关闭此界面
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 113) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_mybasicinformation_layout);
        setTitle("基本信息");
        setRight("完成", 0);
        // The "完成" button in the title bar saves the form.
        rightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postInformation();
            }
        });
        // Views are looked up before the requests start, so the callbacks find them in place.
        initView();
        initData();
    }

    private void initData() {
        // Only the info request's callbacks dismiss this loading dialog; the category request
        // finishes separately, and the two can finish in either order.
        showDialog(MyBasicInformationActivity.this);
        OkhttpUtils.getInstance().doGet1("http://api.app.example/StarAgent/user_invite_profession",
                new OkhttpUtils.DataCallBack() {
                    @Override
                    public void requestSuccess(String result) throws Exception {
                        UserInviteProfessionModel m = new Gson().fromJson(result, UserInviteProfessionModel.class);
                        results = m.getResults();
                        // If the category request fails, popWindow stays null and tab1OnClick does
                        // nothing.
                        initPopup();
                    }

                    @Override
                    public void requestFailure(Request request, IOException e) {

                    }
                });
        OkhttpUtils.getInstance().doGet1("http://api.app.example/AddSinger/singer_info?uid=" + uid,
                new OkhttpUtils.DataCallBack() {
                    @Override
                    public void requestSuccess(String result) throws Exception {
                        Log.e("---------------------", result);
                        dismissDialog();
                        GetMyMessageModel m = new Gson().fromJson(result, GetMyMessageModel.class);
                        myInfo = m.getResults();
                        setData();
                    }

                    @Override
                    public void requestFailure(Request request, IOException e) {
                        dismissDialog();
                        NewToast.makeText(MyBasicInformationActivity.this,"网络出小岔了！",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void setData() {
        // A verify value of "1" or "2" makes the name field not focusable, so it cannot be edited;
        // any other value leaves it editable.
        if (myInfo.getVerify().equals("1") || myInfo.getVerify().equals("2")) {
            myBasicinformationName.setText(myInfo.getName());
            myBasicinformationName.setFocusable(false);
        } else {
            myBasicinformationName.setText(myInfo.getName());
        }
        myBasicinformationPhone.setText(myInfo.getPhone());
        myBasicinformationEmail.setText(myInfo.getEmail());
        // The address view is overwritten and darkened only when the home value is non-empty;
        // otherwise it keeps its layout text and color.
        if (!"".equals(myInfo.getHome())) {
            myBasicinformationAddress.setTextColor(getResources().getColor(R.color.dark));
            myBasicinformationAddress.setText(myInfo.getHome());
        }
        // A null profession hides the profession row and its divider, so the picker cannot be
        // reached and profession stays "", which means it is not posted.
        if (myInfo.getProfession() != null) {
            tvLine.setVisibility(View.VISIBLE);
            rlType.setVisibility(View.VISIBLE);
            tvType.setText(myInfo.getProfession());
            profession = myInfo.getProfession();
        } else {
            tvLine.setVisibility(View.GONE);
            rlType.setVisibility(View.GONE);
        }
    }

    private View darkView;

    private void initView() {
        myBasicinformationName = findViewById(R.id.my_basicinformation_name);
        myBasicinformationPhone = findViewById(R.id.my_basicinformation_phone);
        myBasicinformationEmail = findViewById(R.id.my_basicinformation_email);
        myBasicinformationAddress = findViewById(R.id.my_basicinformation_address);
        tvLine = findViewById(R.id.tv_line);
        tvType = findViewById(R.id.tv_type);
        rlType = findViewById(R.id.rl_type);
        // Overlay that is shown while the category popup is open and hidden by the popup's dismiss
        // listener.
        darkView = findViewById(R.id.main_darkview);
        // Only the address and tvType views get this activity as their click listener in initView.
        myBasicinformationAddress.setOnClickListener(this);
        tvType.setOnClickListener(this);
        myBasicinformationAddress = findViewById(R.id.my_basicinformation_address);
//        城市下拉选择框
        showCityPickerView = new ShowCityPickerView(this, myBasicinformationAddress, "province_data.json");
    }

    @Override
    public void onClick(View v) {
        // The name, phone and email cases run only for views that have this activity as their
        // click listener; initView registers only the address and tvType views.
        switch (v.getId()) {
            case R.id.my_basicinformation_name:
                showCityPickerView.hidePickerView();
                break;
            case R.id.my_basicinformation_phone:
                showCityPickerView.hidePickerView();
                break;
            case R.id.my_basicinformation_email:
                showCityPickerView.hidePickerView();
                break;
            case R.id.my_basicinformation_address:
//                点击后关闭键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hiding the keyboard first keeps it from covering the city picker.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                //显示城市选择器
                showCityPickerView.showCityPicker();
                break;
            case R.id.tv_type:
                tab1OnClick();
                break;
            default:
                break;
        }
    }

    /**
     * Opens or closes the category popup below the tv_lines view. It returns early while the
     * categories have not loaded, because popWindow is created only by initPopup.
     */
    private void tab1OnClick() {
        if (popWindow == null) {
            return;
        }
        if (popWindow.isShowing()) {
            popWindow.dismiss();
        } else {
            popWindow.showAsDropDown(findViewById(R.id.tv_lines));
            popWindow.setAnimationStyle(-1);
            // The overlay is hidden again by the dismiss listener set in initPopup, which runs for
            // every way the popup closes.
            darkView.setVisibility(View.VISIBLE);
        }
    }

    private void initPopup() {
        popWindow = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);
        leftLV = view.findViewById(R.id.pop_listview_left);
        rightLV = view.findViewById(R.id.pop_listview_right);
        popWindow.setContentView(view);
        // The background drawable together with setFocusable lets an outside touch or the back key
        // dismiss the popup.
        popWindow.setBackgroundDrawable(new PaintDrawable());
        popWindow.setFocusable(true);
        popWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Integer arithmetic: for example, a 1080 px wide screen gives 1080 * 14 / 17 = 15120 / 17
        // = 889 px.
        popWindow.setWidth(ScreenUtils.getScreenW(this) * 14 / 17);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkView.setVisibility(View.GONE);
            }
        });
        // The left list shows every top-level category. The right list starts with the first
        // category's children, so results must hold at least one entry.
        final FirstClassAdapter firstAdapter = new FirstClassAdapter(this, results);
        leftLV.setAdapter(firstAdapter);

        secondList = new ArrayList<>();
        secondList.addAll(results.get(0).getChild());
        final SecondClassAdapter secondAdapter = new SecondClassAdapter(this, secondList);
        rightLV.setAdapter(secondAdapter);
        leftLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A category without children is itself the selection: its cate_id becomes
                // profession, and handleResult gets -1 as the child position so that it shows this
                // name directly.
                List<UserInviteProfessionModel.ResultsBean.ChildBean> child = results.get(position).getChild();
                if (child == null || child.size() == 0) {
                    popWindow.dismiss();
                    String cate_id = results.get(position).getCate_id();
                    profession = cate_id;
                    String cate_name = results.get(position).getCate_name();
                    handleResult(position, -1, cate_name);
                    return;
                }

                //设置适配器更新数据
                FirstClassAdapter adapter = (FirstClassAdapter) parent.getAdapter();
                // Tapping the category that is already selected does nothing; otherwise the
                // highlight moves and the right list is refilled with this category's children.
                if (adapter.getSelectedPosition() == position) {
                    return;
                }
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                updateSecondListView(child, secondAdapter);
            }
        });
        rightLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int childPosition, long id) {
                popWindow.dismiss();
                //选择后高亮
                int firstPosition = firstAdapter.getSelectedPosition();
                String fi = results.get(firstPosition).getCate_id();
                String cate_id = results.get(firstPosition).getChild().get(childPosition).getCate_id();
                profession = cate_id;
                String cate_name = results.get(firstPosition).getChild().get(childPosition).getCate_name();
                handleResult(firstAdapter.getSelectedPosition(), childPosition, cate_name);
                //设置适配器更新数据
                SecondClassAdapter adapter = (SecondClassAdapter) parent.getAdapter();
                if (adapter.getSelectedPosition() == childPosition) {
                    return;
                }
                // The child highlight is only recorded here, with no refresh, since the popup is
                // already closed.
                adapter.setSelectedPosition(childPosition);
            }
        });
    }

    /**
     * f indexes results and s indexes f's child list. When s is 0 or more, the name shown is read
     * again from results, and cate_name is not used.
     */
    private void handleResult(int f, int s, String cate_name) {
        String fi = results.get(f).getCate_name();
        // 一级分类没有子分类时直接显示传入的名称
        if (s < 0) {
            tvType.setText(cate_name);
            return;
        }
        String cate_name1 = results.get(f).getChild().get(s).getCate_name();
        tvType.setText(cate_name1);
    }

    private void updateSecondListView(List<UserInviteProfessionModel.ResultsBean.ChildBean> childs, SecondClassAdapter adapter) {
        secondList.clear();
        secondList.addAll(childs);
        // Resetting the child selection to -1 clears the highlight left over from the previous
        // category before the list refreshes.
        adapter.setSelectedPosition(-1);
        adapter.notifyDataSetChanged();
    }

    private void postInformation() {
        name = myBasicinformationName.getText().toString().trim();
        // The name is broadcast before any check, so subscribers receive it even when the phone or
        // email is rejected or the save fails.
        EventBusMessage mesage = new EventBusMessage(name, "修改信息");
        EventBusUtils.post(mesage);
        phone = myBasicinformationPhone.getText().toString().trim();
        email = myBasicinformationEmail.getText().toString().trim();
        address = myBasicinformationAddress.getText().toString().trim();
        // The phone must pass TextUtils.isJudgmentPhone, while the email may be empty and is
        // checked with isEmail only when given.
        if (!TextUtils.isJudgmentPhone(phone)) {
            NewToast.makeText(MyBasicInformationActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        } else if (!"".equals(email) && !isEmail(email)) {
            NewToast.makeText(MyBasicInformationActivity.this, "请输入正确的邮箱格式", Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (myInfo == null) {
                return;
            }
            showDialog(MyBasicInformationActivity.this);
            Map<String, Object> map = new HashMap<>();
            map.put("name", name);
            map.put("phone", phone);
            map.put("email", email);
            map.put("home", address);
            // Both singer_uid and the uid query parameter come from the loaded info, so the post
            // targets the profile that was loaded.
            map.put("singer_uid", myInfo.getUid());
            if (!"".equals(profession)) {
                map.put("profession", profession);
            }
            OkhttpUtils.getInstance().doPost("http://api.app.example/AddSinger/add_info?uid=" + myInfo.getUid(), map, new OkhttpUtils.DataCallBack() {
                @Override
                public void requestSuccess(String result) throws Exception {
                    Log.e("--------------------------", result);
                    dismissDialog();
                    JSONObject status = new JSONObject(result);
                    // Only the exact string "success" counts as saved; a response without a status
                    // key makes JSONObject.get throw out of requestSuccess.
                    if (status.get("status").equals("success")) {
                        final FireStarDialog feedBackDialog = new FireStarDialog(MyBasicInformationActivity.this, "提示", "修改成功！", "确定");
                        feedBackDialog.show();
                        feedBackDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                            @Override
                            public void doPositive() {
                                // The screen closes only after the user confirms the success
                                // dialog.
                                feedBackDialog.dismiss();
                                finish();
                            }
                        });
                    } else {
                        NewToast.makeText(MyBasicInformationActivity.this, "修改失败！", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void requestFailure(Request request, IOException e) {

                    dismissDialog();
                    NewToast.makeText(MyBasicInformationActivity.this,"网路出小岔了！",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /*点击空白处隐藏软键盘*/
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity while a view has focus hides the keyboard, and the
        // result of hideSoftInputFromWindow is returned as the consumed flag.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            boolean isOpen = imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            return isOpen;
        }
        return super.onTouchEvent(event);
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        // Sets or clears FLAG_TRANSLUCENT_STATUS on a copy of the window attributes and writes
        // them back; the flag was added in API 19, hence @TargetApi(19).
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    //判断邮箱的正则
    public static boolean isEmail(String email) {
        String str = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        return m.matches();
    }
}
