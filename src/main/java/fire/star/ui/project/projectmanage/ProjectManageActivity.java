/*
 * Shows the user's projects in a pull-to-refresh list and opens AddProjectActivity to add one.
 * onCreate binds views, registers for EventBus, sets the title and "添加" button, configures
 * XRefreshView, then installs the refresh listener. Each pull waits one second, then calls
 * initData, which posts uid and either builds a new ProjectManageListAdapter over the results or
 * shows the no-data view. A "Requet_Refresh" EventBus message runs the same load without the pull
 * gesture.
 */
package fire.star.ui.project.projectmanage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;

import fire.star.adapter.ProjectAdapter.ProjectManageListAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.EventBusMessage;
import fire.star.entity.project.ProjectListInfo;
import fire.star.util.EventBusUtils;
import fire.star.util.OkhttpUtils;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;

public class ProjectManageActivity extends BaseActivity {

    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;
    @BindView(R.id.base_right)
    TextView baseRight;
    @BindView(R.id.my_singer_list)
    ListView mListView;
    @BindView(R.id.my_singer_refresh)
    XRefreshView mySingerRefresh;
    private Unbinder bind;
    private List<ProjectListInfo.ResultsBean> results;

    private final String refreshType = "下拉刷新";
    private final String loadMoreType = "上啦加载";
    private ProjectManageListAdapter adapter;
    /**
     * Stored after each refresh; settingRefresh reads it once in onCreate, when it is still 0.
     */
    private long lastRefreshTime;
    private int page = 1;
    @BindView(R.id.noDataInfo)
    LinearLayout noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_singer);
        bind = ButterKnife.bind(this);
        // Paired with the unregister in onDestroy.
        EventBusUtils.register(this);
        initView();
        settingRefresh();
        refresh();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void refresh() {
        mySingerRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            /**
             * 刷新
             */
            @Override
            public void onRefresh() {
                // Delays the load by 1000 ms after the pull.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Unbinding in onDestroy sets the view to null, so a delay that ends after
                        // the screen is gone skips the load.
                        if (mySingerRefresh == null) return;
                        initData();
                        lastRefreshTime = mySingerRefresh.getLastRefreshTime();
                    }
                }, 1000);
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }

            @Override
            public void onRelease(float deltaX) {
            }
        });
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        OkhttpUtils.getInstance().doPost("http://api.app.example/Project_dock/get_mylist",
                params, new OkhttpUtils.DataCallBack() {
                    @Override
                    public void requestFailure(Request request, IOException e) {
                        // Same null guard for responses that arrive after onDestroy.
                        if (mySingerRefresh == null) return;
                        mySingerRefresh.stopRefresh();
                        NewToast.makeText(ProjectManageActivity.this, "网络出小岔了！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void requestSuccess(String result) throws Exception {
                        Log.e("ProjectManageActivity", "---------------------" + result);
                        if (mySingerRefresh == null) return;
                        // Each load replaces results and builds a fresh adapter rather than
                        // appending to the old one.
                        ProjectListInfo projectListInfo = new Gson().fromJson(result, ProjectListInfo.class);
                        results = projectListInfo.getResults();
                        mySingerRefresh.stopRefresh();
                        // An empty result shows the no-data view and clears the previous adapter.
                        if (results.size() < 1) {
                            noData.setVisibility(View.VISIBLE);
                            mListView.setAdapter(null);
                        } else {
                            noData.setVisibility(View.GONE);
                            adapter = new ProjectManageListAdapter(ProjectManageActivity.this, results, uid);
                            mListView.setAdapter(adapter);
                        }

                    }
                });

    }

    /**
     * 设置刷新
     */
    private void settingRefresh() {
        mySingerRefresh.setPullRefreshEnable(true);
        mySingerRefresh.setPullLoadEnable(false);
        mySingerRefresh.restoreLastRefreshTime(lastRefreshTime);
        mySingerRefresh.setAutoRefresh(true);
    }

    private void initView() {
        baseRight.setVisibility(View.VISIBLE);
        baseRight.setText("添加");
        commonTitleTv.setText("项目管理");
    }


    /**
     * eventbus 接受消息
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        // Only the exact text "Requet_Refresh" reloads; any other message is ignored.
        if (eventBusMessage.getMessage().equals("Requet_Refresh")) {
            Log.e("ProjectManageActivity", "---------------------zoule");
            // Loads directly, with no delay and no pull animation.
            initData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates; the add screen is started with startActivity, so no result comes back
        // here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.base_back, R.id.base_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_back:
                finish();
                break;
            case R.id.base_right:
                // Opens the add screen with an empty project_id and type "2".
                Intent intent = new Intent(this, AddProjectActivity.class);
                intent.putExtra("project_id","");
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
        EventBusUtils.unregister(this);
    }
}
