/*
 * Lists comments for the id passed in the launching intent, fetched page by page with a GET
 * request and parsed with Gson. Pull-to-refresh sets upOrDown to 0 and replaces the list with page
 * 1, while load-more sets it to 1 and appends the next page. The shared callback in initData reads
 * upOrDown when the response arrives to pick its branch. Auto-refresh is switched on in
 * settingRefresh, and the static lastRefreshTime carries the refresh timestamp over to the next
 * instance of this screen.
 */
package fire.star.ui.master.masterdetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;

import fire.star.adapter.masterAdapter.MasterEvaluationAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.masterdetail.masterEvaluationResult;
import fire.star.util.OkhttpUtils;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class CommentsActivity extends BaseActivity {

    private XRefreshView comments_refresh;
    private ListView all_evaluation_A;
    /**
     * Last page requested; onLoadMore increments it before sending, and a failed load-more steps
     * it back.
     */
    private int page = 1;
    private TextView regist_cancel;
    private TextView regist_title;
    private String id;
    /**
     * 0 for refresh, 1 for load-more. The callbacks read it when the response comes back, so it
     * holds whichever mode was set last.
     */
    private int upOrDown;
    private MasterEvaluationAdapter adapter;
    public boolean setData;
    /**
     * Static, so it outlives the activity; settingRefresh restores it into the refresh view so the
     * next open shows the previous refresh time.
     */
    public static long lastRefreshTime = 0;
    private List<masterEvaluationResult.ResultsBean.CommentBean> comments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        GetIntent();
        initView();
        // 视图初始化后才能配置刷新控件
        settingRefresh();
        initList();
    }

    private void GetIntent(){
        Intent intent = getIntent();
        // This is null when the launcher sent no "id" extra; the value is sent unchanged as the id
        // request parameter.
        id = intent.getStringExtra("id");
    }

    private void initData(Map map){
        OkhttpUtils.getInstance().doGet("http://api.service.example/Classroom/select_classroom_comment", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                NewToast.makeText(CommentsActivity.this,"请求数据失败！",Toast.LENGTH_SHORT).show();
                if (upOrDown == 0) {
                    comments_refresh.stopRefresh();
                } else if (upOrDown == 1) {
                    // Undoes the increment from onLoadMore so the same page is asked for again,
                    // e.g. a failed request for page 3 leaves page at 2, and the next load-more
                    // requests 3 again.
                    page--;
                    comments_refresh.stopLoadMore();
                }
            }

            @Override
            public void requestSuccess(String json) throws Exception {
                masterEvaluationResult masterEvaluationResult = new Gson().fromJson(json, fire.star.entity.masterdetail.masterEvaluationResult.class);
                masterEvaluationResult.ResultsBean results = masterEvaluationResult.getResults();
                List<masterEvaluationResult.ResultsBean.CommentBean> comment = results.getComment();
                if (upOrDown == 0) {
                    // The list now refers to the parsed response list itself, so later load-more
                    // pages are appended into it.
                    comments = comment;
                    setAdapter();
                    comments_refresh.stopRefresh();
                } else if (upOrDown == 1){
                    // 加载更多时把新一页追加到已有列表
                    comments.addAll(comment);
                    if (adapter != null) adapter.notifyDataSetChanged();
                    comments_refresh.stopLoadMore();
                }
                // Runs after either branch and rebuilds the adapter over the current comments
                // list.
                setAdapter();
            }
        });
    }

    private void setAdapter() {
        adapter = new MasterEvaluationAdapter(CommentsActivity.this, comments,0);
        all_evaluation_A.setAdapter(adapter);
    }

    private void settingRefresh() {
        comments_refresh.setPullRefreshEnable(true);
        comments_refresh.setPullLoadEnable(true);
        comments_refresh.setMoveForHorizontal(true);
        comments_refresh.restoreLastRefreshTime(lastRefreshTime);
        // Turns on automatic refresh, which goes through the onRefresh listener that initList
        // registers.
        comments_refresh.setAutoRefresh(true);
    }

    private void initView() {
        comments_refresh = ((XRefreshView) findViewById(R.id.comments_refresh));
        all_evaluation_A = ((ListView) findViewById(R.id.all_evaluation_A));
        regist_cancel = ((TextView) findViewById(R.id.regist_cancel));
        regist_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        regist_title = ((TextView) findViewById(R.id.regist_title));
        regist_title.setText("全部评论");
    }

    private void initList() {

        comments_refresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                final Map map = new HashMap();
                // A refresh always starts again from page 1.
                page = 1;
                map.put("page",String.valueOf(page));
                map.put("id",id);
                // The request starts one second after the pull, and upOrDown is set to 0 only
                // then, just before the call.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        upOrDown = 0;
                        initData(map);
                        // Saved into the static field so a later instance can restore it.
                        lastRefreshTime = comments_refresh.getLastRefreshTime();
                    }
                }, 1000);
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Advanced before the request so the map carries the next page number;
                // requestFailure steps it back.
                page++;
                final Map map = new HashMap();
                map.put("page",String.valueOf(page));
                map.put("id",id);
                // Set before the one-second delay, unlike onRefresh, which sets its mode inside
                // the delayed task.
                upOrDown = 1;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData(map);
                    }
                }, 1000);
            }

            @Override
            public void onRelease(float direction) {

            }
        });

    }

}
