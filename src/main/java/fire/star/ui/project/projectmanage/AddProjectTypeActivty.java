/*
 * Lets the user pick one project category from a list fetched from the server, or type a custom
 * one, then submits it for the project id given in the launching intent. onCreate reads the
 * "project_Id" and "projectType" extras, installs the "完成" handler and calls initData. The success
 * callback of initData stores the category list and calls initView, which builds ListAdapter. The
 * adapter, the "other" row and the submit handler all share isSelected and isOtherSelected: a row
 * click drops custom mode, and the other row unchecks every row. addData posts the choice and, on
 * status "0", hands it back with result code 1.
 */
package fire.star.ui.project.projectmanage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.project.ProjectPeiZhiInfo;
import fire.star.util.OkhttpUtils;
import fire.star.util.TextUtils;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 分类
 */

public class AddProjectTypeActivty extends BaseActivity {
    @BindView(R.id.lv_list)
    ListView lvList;
    private Unbinder bind;
    /**
     * Server categories without their last entry; null until the initData request succeeds.
     */
    private List<String> category;
    /**
     * Maps list position to its checked flag; ListAdapter.init rebuilds it with one entry per
     * position.
     */
    private HashMap<Integer, Boolean> isSelected;
    private ListAdapter listAdapter;
    private String project_id;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.iv_other)
    ImageView ivOther;
    /**
     * True while the custom text field, not a list row, is the active choice; the submit handler
     * reads it to pick the value's source.
     */
    private boolean isOtherSelected = false;
    /**
     * Set when projectType matched a row in init, or once getView has switched to custom mode; it
     * keeps the custom prefill from running more than once.
     */
    private boolean isOther = false;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.et_other)
    EditText etOther;
    /**
     * Value that addData sends and returns to the caller.
     */
    private String categoryType;
    /**
     * Category the project already has; "" means none, and then the first row is preselected.
     */
    private String projectType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_project_type);
        // Must follow setContentLayout so the bound ids exist; onDestroy releases the binding.
        bind = ButterKnife.bind(this);
        setTitle("项目分类");
        setRight("完成", 0);
        Intent intent = getIntent();
        project_id = intent.getStringExtra("project_Id");
        projectType = intent.getStringExtra("projectType");
        rightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The custom field wins over the list; empty custom text blocks the submit with a
                // toast.
                if (isOtherSelected) {
                    categoryType = etOther.getText().toString();
                    if (!TextUtils.isEmpty(categoryType)) {
                        addData();
                    } else {
                        NewToast.makeText(AddProjectTypeActivty.this, "提交内容不能为空！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Until initData's callback has built the list, both are null and tapping 完成
                    // does nothing.
                    if (category == null || isSelected == null) {
                        return;
                    }
                    // Keeps the last checked position; if no row is checked, categoryType keeps
                    // whatever it held before and is still sent.
                    for (int i = 0; i < category.size(); i++) {
                        if (isSelected.get(i)) {
                            categoryType = category.get(i);
                        }
                    }
                    addData();
                }

            }
        });
        initData();

    }

    private void initData() {
        // Both callbacks dismiss this loading dialog.
        showDialog(AddProjectTypeActivty.this);
        OkhttpUtils.getInstance().doGet1("http://api.app.example/Project_dock/get_config", new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dismissDialog();
                // On failure the list is never built, so category stays null and the submit
                // handler returns early.
                Log.e("AddProjectTypeActivty", "cuowu---------------------");
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                dismissDialog();
                ProjectPeiZhiInfo projectPeiZhiInfo = new Gson().fromJson(result, ProjectPeiZhiInfo.class);
                category = projectPeiZhiInfo.getResults().getCategory();
                // Drops the final config entry; for example ["A","B","C"] shows only A and B.
                category.remove(category.size() - 1);
                Log.e("AddProjectTypeActivty", category.size() + "---------------------");
                // Must run only after category is set, because the ListAdapter constructor reads
                // it.
                initView();

            }
        });

    }

    private void initView() {
        llOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecks every row and redraws the list, even when custom mode is already on.
                for (int i = 0; i < category.size(); i++) {
                    isSelected.put(i, false);
                }
                listAdapter.notifyDataSetChanged();
                // A second tap on the other row leaves custom mode on; it does not toggle off.
                if (!isOtherSelected) {
                    isOtherSelected = true;
                    for (int i = 0; i < category.size(); i++) {
                        isSelected.put(i, false);
                    }
                    // Custom mode shows the check icon and the edit field in place of the label.
                    ivOther.setVisibility(View.VISIBLE);
                    tvOther.setVisibility(View.GONE);
                    etOther.setVisibility(View.VISIBLE);

                }

            }
        });
        listAdapter = new ListAdapter();
        lvList.setAdapter(listAdapter);
    }

    /**
     * Draws one row per category with a check icon driven by isSelected; each row's click listener
     * edits isSelected directly.
     */
    public class ListAdapter extends BaseAdapter {
        public ListAdapter() {
            init();
        }

        /**
         * With a non-empty projectType, every row whose text equals it is checked and isOther is
         * set; for projectType "B" and ["A","B"] this gives {0:false,1:true}. With no match all
         * rows stay unchecked and isOther stays false, which getView treats as a custom value.
         */
        public void init() {
            isSelected = new HashMap<Integer, Boolean>();
            if (!"".equals(projectType)){
                Log.e("--------------------------","zoule1");
                for (int i = 0; i < category.size(); i++) {
                    if (projectType.equals(category.get(i))) {
                        isOther = true;
                        isSelected.put(i, true);
                    } else {
                        isSelected.put(i, false);
                    }
                }
            }else {
                Log.e("--------------------------","zoule2");
                // Empty projectType preselects the first row: ["A","B"] gives {0:true,1:false}.
                isSelected.put(0, true);
                for (int i = 1; i < category.size(); i++) {
                    isSelected.put(i, false);
                }
            }
        }

        @Override
        public int getCount() {
            return category.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return placeholders; only getCount and getView feed the
            // ListView.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; a new row is inflated without a parent.
            if (convertView == null) {
                convertView = LayoutInflater.from(AddProjectTypeActivty.this)
                        .inflate(R.layout.project_type_listview_item, null);
            }
            ImageView ivCheck = (ImageView) convertView.findViewById(R.id.iv_check);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
            LinearLayout llItem = (LinearLayout) convertView.findViewById(R.id.ll_item);
            // The given type matches no listed category, so show it as a custom entry
            if (!"".equals(projectType) && !isOther) {
                // Setting isOther here makes the prefill happen on the first row drawn only, so
                // later redraws do not overwrite what the user typed.
                isOther = true;
                isOtherSelected = true;
                ivOther.setVisibility(View.VISIBLE);
                tvOther.setVisibility(View.GONE);
                etOther.setVisibility(View.VISIBLE);
                etOther.setText(projectType);
            }
            tvName.setText(category.get(position));
            // Needs an entry for every position, which init provides for 0 to size-1.
            if (isSelected.get(position)) {
                ivCheck.setVisibility(View.VISIBLE);
            } else {
                ivCheck.setVisibility(View.INVISIBLE);
            }
            // The listener is reattached on every call because recycled rows change position.
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("AddProjectTypeActivty", "dianji---------------------");
                    // Picking a row leaves custom mode; the edit field is hidden but keeps its
                    // text.
                    if (isOtherSelected) {
                        isOtherSelected = false;
                        ivOther.setVisibility(View.INVISIBLE);
                        tvOther.setVisibility(View.VISIBLE);
                        etOther.setVisibility(View.GONE);
                    }
                    // Tapping the already checked row changes nothing; otherwise all rows are
                    // cleared and only this one is checked.
                    if (!isSelected.get(position)) {
                        for (int i = 0; i < category.size(); i++) {
                            isSelected.put(i, false);

                        }
                        isSelected.put(position, true);
                    }
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    /**
     * Sends uid, project_id and categoryType. When the reply's status is "0" the chosen category
     * goes back to the caller with result code 1 and the screen closes. Otherwise the screen stays
     * open.
     */
    private void addData() {
        showDialog(AddProjectTypeActivty.this);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("project_id", project_id);
        // categoryType comes from the 完成 handler: the custom text or the last checked row.
        params.put("category", categoryType);
        Log.e("AddProjectTypeActivty", uid + "---------------------" + project_id + "-------------" + categoryType);
        OkhttpUtils.getInstance().doPost("http://api.app.example/Project_dock/submit", params, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dismissDialog();
                // On network failure the screen stays open, so the user can tap 完成 again.
                NewToast.makeText(AddProjectTypeActivty.this, "提交失败，请检查网络！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                dismissDialog();
                // Only status "0" counts as saved, as in the title step.
                if ("0".equals(new JSONObject(result).getString("status"))) {
                    NewToast.makeText(AddProjectTypeActivty.this, "提交成功！", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("category", categoryType);
                    // The caller receives result code 1 and the chosen value under the "category"
                    // extra.
                    setResult(1, intent);
                    finish();
                }


            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references that ButterKnife.bind set in onCreate.
        bind.unbind();
    }
}
