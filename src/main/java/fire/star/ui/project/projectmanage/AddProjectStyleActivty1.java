/*
 * Lets the user choose how a project is sponsored and submits that choice: either one host price,
 * or a list of titled price rows. Loading runs as a chain. onCreate calls initData, whose success
 * callback stores the configured `support` titles and calls getStyle. getStyle's success callback
 * stores the saved sponsor data and calls initView, which merges both into `list` and builds the
 * adapter. allCheck and otherCheck record the active mode and are always set together. The
 * right-hand button builds list1 or list2 for the active mode and hands it to addData, which posts
 * it as JSON and closes the screen on success.
 */
package fire.star.ui.project.projectmanage;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import fire.star.adapter.AddProjectStyleAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.project.ProjectGetSponsor;
import fire.star.entity.project.ProjectPeiZhiInfo;
import fire.star.entity.project.projectStyleToJsonInfo;
import fire.star.util.OkhttpUtils;
import fire.star.util.TextUtils;
import fire.star.view.MyListView;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 赞助方式
 */
public class AddProjectStyleActivty1 extends BaseActivity {

    @BindView(R.id.iv_all_check)
    ImageView ivAllCheck;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.iv_other_check)
    ImageView ivOtherCheck;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.all_backgroud)
    LinearLayout allBackgroud;
    @BindView(R.id.other_backgroud)
    LinearLayout otherBackgroud;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.et_all_price)
    EditText etAllPrice;
    @BindView(R.id.lv_listview)
    MyListView listview;
    private boolean otherCheck;//是否选择其他方式（选中时可点“+”添加）
    private boolean allCheck;//选择主办方，（true为选择，false为不选择）

    private List<ProjectGetSponsor.ResultsBean.AllBean> list;//展示的内容
    private List<projectStyleToJsonInfo.AllBean> list1;//主办
    private List<projectStyleToJsonInfo.AllBean> list2;//其他
    private String allPrice;
    private ProjectGetSponsor projectGetSponsor;
    /**
     * Saved sponsor rows from getStyle; initView reads only all.get(0), and only when way is "1".
     */
    private List<ProjectGetSponsor.ResultsBean.AllBean> all;
    /**
     * Saved mode from the server: "1" selects host mode and "2" other mode in initView; null means
     * nothing was saved.
     */
    private String way;
    private ProjectGetSponsor.ResultsBean sponsorResults;
    private AddProjectStyleAdapter adapter;
    private String project_id;
    private Unbinder bind;
    private int addSum = 0;
    private boolean isContain = false; //返回的赞助方式是否包含在资源配置的项目中
    private boolean isEnable = true; //列表中的输入框是否能编辑
    private List<String> support; //资源配置的赞助方式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_project_style1);
        bind = ButterKnife.bind(this);
        // The dialog stays up until getStyle's callbacks or a failure callback dismisses it;
        // initData's success does not dismiss it.
        showDialog(this);
        setTitle("赞助方式");
        setRight("完成", 0);
        project_id = getIntent().getStringExtra("project_Id");
        initData();
        rightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allCheck) {//选中主办
                    // Host mode reads the single price field and ignores the list rows.
                    allPrice = etAllPrice.getText().toString();
                    if (TextUtils.isEmpty(allPrice)) {
                        NewToast.makeText(AddProjectStyleActivty1.this, "价格不能为空！", Toast.LENGTH_SHORT).show();
                    } else {
                        // A fresh one-entry list titled "主办" is built on each tap, so repeated
                        // taps never pile up entries.
                        list1 = new ArrayList<>();
                        projectStyleToJsonInfo.AllBean allBean = new projectStyleToJsonInfo.AllBean();
                        allBean.setTitle("主办");
                        allBean.setPrice(allPrice);
                        list1.add(allBean);
                        addData(list1);
                    }
                } else {//选中其他
                    list2 = new ArrayList<>();
                    // adapter stays null until initView runs, so a tap before loading ends finds
                    // no rows and only shows the toast below.
                    List<ProjectGetSponsor.ResultsBean.AllBean> data = adapter == null
                            ? new ArrayList<ProjectGetSponsor.ResultsBean.AllBean>() : adapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        // Rows with an empty title or an empty price are left out, including blank
                        // rows added with the add control.
                        if (!"".equals(data.get(i).getPrice()) && !"".equals(data.get(i).getTitle())) {
                            projectStyleToJsonInfo.AllBean allBean = new projectStyleToJsonInfo.AllBean();
                            allBean.setTitle(data.get(i).getTitle());
                            allBean.setPrice(data.get(i).getPrice());
                            Log.e("-------------------", data.get(i).getTitle() + "----------------" + data.get(i).getPrice());
                            list2.add(allBean);
                        }
                    }
                    if (list2.size() > 0) {
                        addData(list2);
                    } else {
                        NewToast.makeText(AddProjectStyleActivty1.this, "请至少填写一项赞助方式！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * The parameter is not read; the body picks list1 or list2 from allCheck, which the caller has
     * just filled for that same mode. Way "1" marks host mode and "2" other mode.
     */
    private void addData(List<projectStyleToJsonInfo.AllBean> list) {
        showDialog(this);
        Gson gson = new Gson();
        projectStyleToJsonInfo jsonInfo = new projectStyleToJsonInfo();
        if (allCheck) {
            jsonInfo.setWay("1");
            jsonInfo.setAll(list1);
        } else {
            jsonInfo.setWay("2");
            jsonInfo.setAll(list2);
        }
        // The whole choice goes as one form field, sponsor, next to uid and project_id.
        String s = gson.toJson(jsonInfo);
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", uid);
        map.put("project_id", project_id);
        map.put("sponsor", s.toString());
        OkhttpUtils.getInstance().doPost("http://api.app.example/Project_dock/submit", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dismissDialog();
                NewToast.makeText(AddProjectStyleActivty1.this, "提交数据失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                dismissDialog();
                // Only a status of "0" counts as success: result code 3 is set and the screen
                // closes. Any other status just dismisses the dialog with no message.
                if ("0".equals(new JSONObject(result).getString("status"))) {
                    NewToast.makeText(AddProjectStyleActivty1.this, "提交成功！", Toast.LENGTH_SHORT).show();
                    setResult(3);
                    finish();
                }
            }
        });
    }

    /**
     * Fetches the configured sponsor titles into support. getStyle starts only after this
     * succeeds, because initView loops over support.
     */
    private void initData() {
        OkhttpUtils.getInstance().doGet1("http://api.app.example/Project_dock/get_config", new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // On failure the chain stops here, so adapter stays null and the mode and add
                // clicks do nothing.
                dismissDialog();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Gson gson = new Gson();
                ProjectPeiZhiInfo projectPeiZhiInfo = gson.fromJson(result, ProjectPeiZhiInfo.class);
                support = projectPeiZhiInfo.getResults().getSupport();
                Log.e("AddProjectTypeActivty", result + "---------------------");
                getStyle();
            }
        });
    }

    /**
     * Asks for this project's saved sponsor data with key "sponsor" and hands it to initView.
     */
    private void getStyle() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", uid);
        map.put("project_id", project_id);
        map.put("key", "sponsor");
        OkhttpUtils.getInstance().doPost("http://api.app.example/Project_dock/get_msg", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dismissDialog();
                NewToast.makeText(AddProjectStyleActivty1.this, "网络出小岔了！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                dismissDialog();
                Log.e("---------------------", result);
                Gson gson = new Gson();
                projectGetSponsor = gson.fromJson(result, ProjectGetSponsor.class);
                sponsorResults = projectGetSponsor.getResults();
                // way may be null; initView treats null like a first visit and shows the
                // configured titles with empty prices.
                way = projectGetSponsor.getResults().getWay();
                all = projectGetSponsor.getResults().getAll();
                Log.e("---------------------", projectGetSponsor.getResults() + "");
                initView();
            }
        });
    }

    /**
     * Rebuilds list from scratch. For way null or "1" it holds just the support titles with empty
     * prices; for any other way it also holds the saved prices.
     */
    private void initView() {
        list = new ArrayList<>();
        if (way != null) {
            if (sponsorResults.getWay().equals("1")) {//主办
                for (int i = 0; i < support.size(); i++) {
                    ProjectGetSponsor.ResultsBean.AllBean allBean = new ProjectGetSponsor.ResultsBean.AllBean();
                    allBean.setTitle(support.get(i));
                    allBean.setPrice("");
                    list.add(i, allBean);
                }
            } else {//不是返回 “1”和 “null”的时候先将资源配置中的对应的内容添加进去。
                // The configured titles come first, so a title's row index matches its index in
                // support.
                for (int i = 0; i < support.size(); i++) {
                    ProjectGetSponsor.ResultsBean.AllBean allBean = new ProjectGetSponsor.ResultsBean.AllBean();
                    allBean.setTitle(support.get(i));
                    allBean.setPrice("");
                    list.add(i, allBean);
                }
                // A saved entry whose title matches a configured one copies its price into that
                // row; an unmatched entry is appended. Example: support [A, B] and saved
                // [{B,100},{C,50}] give [A "", B "100", C "50"].
                for (int i = 0; i < sponsorResults.getAll().size(); i++) {
                    for (int j = 0; j < support.size(); j++) {
                        if (sponsorResults.getAll().get(i).getTitle().equals(support.get(j))) {
                            list.get(j).setPrice(sponsorResults.getAll().get(i).getPrice());
                            isContain = true;
                        }
                    }
                    if (!isContain) {
                        ProjectGetSponsor.ResultsBean.AllBean allBean = new ProjectGetSponsor.ResultsBean.AllBean();
                        allBean.setTitle(sponsorResults.getAll().get(i).getTitle());
                        allBean.setPrice(sponsorResults.getAll().get(i).getPrice());
                        list.add(list.size(), allBean);
                    } else {
                        // Reset so the next saved entry starts out unmatched.
                        isContain = false;
                    }
                }
            }
        } else {//“null”的情况，从资源配置中取值展示出来
            for (int i = 0; i < support.size(); i++) {
                ProjectGetSponsor.ResultsBean.AllBean allBean = new ProjectGetSponsor.ResultsBean.AllBean();
                allBean.setTitle(support.get(i));
                allBean.setPrice("");
                list.add(i, allBean);
                Log.e("---------------------", list.size() + "");
            }
        }
        // isEnable is still true on this first call; the lines below switch it to false for the
        // default host mode.
        adapter = new AddProjectStyleAdapter(this, list, support.size(), isEnable);
        listview.setAdapter(adapter);
        // Host mode is the default. The branches below switch to other mode for way "2", or
        // restore the saved host price for way "1".
        allCheck = true;
        otherCheck = false;
        ivAllCheck.setBackgroundResource(R.drawable.project_type_choice);
        ivOtherCheck.setBackgroundResource(R.drawable.project_type_nochoice);
        otherBackgroud.setVisibility(View.VISIBLE);
        allBackgroud.setVisibility(View.GONE);
        etAllPrice.setEnabled(true);
        isEnable = false;
        adapter.setEnable(isEnable);
        adapter.notifyDataSetChanged();
        if ("2".equals(way)) {
            otherBackgroud.setVisibility(View.GONE);
            allBackgroud.setVisibility(View.VISIBLE);
            etAllPrice.setEnabled(false);
            isEnable = true;
            adapter.setEnable(isEnable);
            adapter.notifyDataSetChanged();
            otherCheck = true;
            allCheck = false;
            ivAllCheck.setBackgroundResource(R.drawable.project_type_nochoice);
            ivOtherCheck.setBackgroundResource(R.drawable.project_type_choice);
        } else if ("1".equals(way)) {
            allCheck = true;
            otherCheck = false;
            ivAllCheck.setBackgroundResource(R.drawable.project_type_choice);
            ivOtherCheck.setBackgroundResource(R.drawable.project_type_nochoice);
            // Relies on at least one saved entry when way is "1"; its price fills the host field.
            etAllPrice.setText(all.get(0).getPrice());
            otherBackgroud.setVisibility(View.VISIBLE);
            allBackgroud.setVisibility(View.GONE);
            etAllPrice.setEnabled(true);
            isEnable = false;
            adapter.setEnable(isEnable);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    @OnClick({R.id.ll_all, R.id.ll_other, R.id.ll_add})
    public void onClick(View view) {
        // Clicks that arrive before initView has built the adapter are ignored.
        if (adapter == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_all://主办方
                // Host mode: the price field becomes editable and the adapter is told that its
                // rows are not.
                etAllPrice.setEnabled(true);
                otherBackgroud.setVisibility(View.VISIBLE);
                allBackgroud.setVisibility(View.GONE);
                ivAllCheck.setBackgroundResource(R.drawable.project_type_choice);
                ivOtherCheck.setBackgroundResource(R.drawable.project_type_nochoice);
                isEnable = false;
                adapter.setEnable(isEnable);
                adapter.notifyDataSetChanged();
                otherCheck = false;
                allCheck = true;
                break;
            case R.id.ll_other://其他方案
                // Other mode reverses host mode: the price field is locked and the list rows
                // become editable.
                etAllPrice.setEnabled(false);
                allBackgroud.setVisibility(View.VISIBLE);
                otherBackgroud.setVisibility(View.GONE);
                ivOtherCheck.setBackgroundResource(R.drawable.project_type_choice);
                ivAllCheck.setBackgroundResource(R.drawable.project_type_nochoice);
                isEnable = true;
                adapter.setEnable(isEnable);
                adapter.notifyDataSetChanged();
                allCheck = false;
                otherCheck = true;
                break;
            case R.id.ll_add://动态添加
                // Blank rows can be added only in other mode; on submit they are dropped unless
                // both title and price are filled.
                if (otherCheck) {
                    ProjectGetSponsor.ResultsBean.AllBean allBean = new ProjectGetSponsor.ResultsBean.AllBean();
                    allBean.setTitle("");
                    allBean.setPrice("");
                    list.add(list.size(), allBean);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    //点击输入框以外的区域时收起键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a press, hides the keyboard when the focused EditText lies outside the touch point,
        // then dispatches the event normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        // Falls back to the activity's own onTouchEvent when no view in the window consumed the
        // event.
        return onTouchEvent(event);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
     */
    public boolean isShouldHideInput(View view, MotionEvent event) {
        // Returns false for no focus or a focus that is not an EditText, so the keyboard stays as
        // it is.
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // Strict comparisons make an edge touch count as outside. Example: a field at left
            // 100, top 200, 300 wide and 50 high spans x 100–400 and y 200–250; a touch at (50,
            // 220) fails x > 100, so it returns true.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }
}
