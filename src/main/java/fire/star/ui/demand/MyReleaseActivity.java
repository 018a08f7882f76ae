/*
 * Shows the signed-in user's own published demands in a pull-to-refresh list, loads them page by
 * page from a remote endpoint, and lets the user select several and delete them at once. A refresh
 * or load-more gesture sets the shared page, map and upOrDown fields, then after a one-second
 * delay calls initData, whose callback reads upOrDown to decide whether to replace the list or
 * append to it. Delete mode, the adapter's per-row selection list and choseDeleteColor together
 * decide whether the bottom delete bar can be pressed. A confirmed delete, or a return from the
 * edit screen, reloads page one in mode 3 and leaves delete mode.
 */
package fire.star.ui.demand;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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

import fire.star.adapter.MyDemandListAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.MyDemandListInfo;
import fire.star.util.FireStarDialogTwo;
import fire.star.util.OkhttpUtils;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;

public class MyReleaseActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Static, so the last refresh time outlives this instance and is restored into the header the
     * next time the activity is created.
     */
    public static long lastRefreshTime;
    @BindView(R.id.custom_view)
    XRefreshView refreshView;
    @BindView(R.id.noDataInfo)
    LinearLayout noDataInfo;
    @BindView(R.id.demand_lv)
    ListView demand_lv;
    private Unbinder bind;
    private MyDemandListAdapter adapter;
    /**
     * Query parameters of the latest list request; rebuilt by each refresh or load-more and reused
     * by the reloads after a delete or an edit.
     */
    private Map map;
    /**
     * 1-based number of the last requested page; load-more increments it before sending, and a
     * failed load-more decrements it so the same page is asked for next time.
     */
    private int page=1;
    /**
     * Mode read by the list callback: 0 is pull-to-refresh (replace), 1 is load-more (append), 3
     * is a reload after delete or edit, which replaces like 0 but does not stop the refresh
     * header.
     */
    private int upOrDown;
    private MyDemandListInfo results;
    private List<MyDemandListInfo.ResultsBean> infoResults;
    /**
     * Whether rows show selection controls; reapplied to every new adapter so rebuilding the list
     * keeps the current mode.
     */
    private Boolean isDelete=false;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    @BindView(R.id.delete_text)
    TextView delete_text;
    private Boolean isDeleteShow=false;
    private List<Boolean> deleteList;
    private FireStarDialogTwo callDialog;
    /**
     * Request code for opening the edit screen; onActivityResult reloads page one whenever this
     * code comes back, whatever the result code.
     */
    private static final int PAT_RESULT_IMG = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_release_demand);
        // Binding has to come first, because settingRefresh uses refreshView.
        bind = ButterKnife.bind(this);
        settingRefresh();
        // Every list load starts from the listener registered here; onCreate itself sends no
        // request.
        Refresh();
    }

    /**
     * 设置下拉刷新
     * */
    private void settingRefresh() {
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.setMoveForHorizontal(true);
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setAutoRefresh(true);
    }

    /**
     * 刷新
     * */
    private void Refresh() {
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts from page one with a fresh parameter map.
                page=1;
                upOrDown=0;
                map = new LinkedHashMap<>();
                map.put("uid",uid);
                map.put("page","1");
                // The request runs one second later; by then the activity may have been destroyed,
                // and unbind has set refreshView to null, which the check below detects.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshView == null) return;
                        initData(map);
                        lastRefreshTime = refreshView.getLastRefreshTime();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean b) {
                // After pages 1 and 2 have loaded, page becomes 3 and "3" is sent; if that request
                // fails, requestFailure sets it back to 2.
                page += 1;
                map = new LinkedHashMap<>();
                map.put("uid",uid);
                map.put("page",String.valueOf(page));
                upOrDown=1;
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

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }
        });
    }
    /**
     * 拿到数据
     * */
    private void initData(Map map) {
        OkhttpUtils.getInstance().doGet("http://api.example/Activity/myList", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                if (refreshView == null) return;
                refreshView.stopRefresh();
                // Only load-more rolls page back; a failed refresh leaves page at 1.
                if(upOrDown==1){
                    refreshView.stopLoadMore();
                    page-=1;
                }
                NewToast.makeText(MyReleaseActivity.this,"网络出小岔了！",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("test----------------", "singer onSuccess: "+upOrDown+result);
                // Stops here if the views were unbound while the request was in flight.
                if (refreshView == null) return;
                Gson gson=new Gson();
                // The whole body is parsed into MyDemandListInfo, and the rows are read from
                // getResults.
                results = gson.fromJson(result, MyDemandListInfo.class);
                if (upOrDown==0){
                    // An empty first page shows the placeholder.
                    if (results.getResults().size()==0){
                        noDataInfo.setVisibility(View.VISIBLE);
                    }else {
                        noDataInfo.setVisibility(View.GONE);
                    }
                    // Page one replaces the list, and a new adapter is built around it.
                    infoResults = results.getResults();
                    setAdapter();
                    refreshView.stopRefresh();
                }else if(upOrDown==1){
                    List<MyDemandListInfo.ResultsBean> hotResults = results.getResults();
                    // The next page is appended into the same list the adapter holds, so
                    // notifyDataSetChanged shows the new rows; setDeleteList is called after the
                    // append so it sees the longer list.
                    infoResults.addAll(hotResults);
                    adapter.notifyDataSetChanged();
                    adapter.setDeleteList();
                    refreshView.stopLoadMore();
                }else {
                    if (results.getResults().size()==0){
                        noDataInfo.setVisibility(View.VISIBLE);
                    }else {
                        noDataInfo.setVisibility(View.GONE);
                    }
                    infoResults = results.getResults();
                    setAdapter();
                }
            }
        });
    }

    /**
     * 设置适配器
     * */
    private void setAdapter() {
        // A new adapter is created on every replace, so row selections are not carried over; only
        // the delete mode is reapplied from isDelete.
        adapter = new MyDemandListAdapter(infoResults,this);
        demand_lv.setAdapter(adapter);
        adapter.setDelete(isDelete);
        demand_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Demands whose status equals the literal "未完成" reopen in the edit screen for a
                // result; every other status opens the registration detail screen.
                if (infoResults.get(position).getStatus().equals("未完成")){
                    Intent intent = new Intent(MyReleaseActivity.this, ReleaseDemandActivity.class);
                    intent.putExtra("activity_id",infoResults.get(position).getActivity_id());
                    startActivityForResult(intent,PAT_RESULT_IMG);
                }else {
                    Intent intent = new Intent(MyReleaseActivity.this, RegistrationDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("activity_id",infoResults.get(position).getActivity_id());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // Each row's selection click re-evaluates whether the delete bar is usable.
        adapter.setOnDeleteClickListener(new MyDemandListAdapter.DeleteClickListener() {
            @Override
            public void onClick() {
                choseDeleteColor();
            }
        });
    }

    @OnClick({R.id.base_back,R.id.base_delete,R.id.ll_delete})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_back:
                finish();
                break;
            case R.id.base_delete:
                // infoResults is null until the first page arrives, and so is the adapter. Until
                // then the toggle does nothing.
                if (infoResults!=null) {
                    // Toggling swaps the text and icon in the title bar and shows or hides the
                    // bottom delete bar.
                    if (isDelete) {
                        isDelete = false;
                        tv_delete.setVisibility(View.GONE);
                        iv_delete.setVisibility(View.VISIBLE);
                        ll_delete.setVisibility(View.GONE);
                        adapter.setDelete(isDelete);
                    } else {
                        isDelete = true;
                        tv_delete.setVisibility(View.VISIBLE);
                        iv_delete.setVisibility(View.GONE);
                        ll_delete.setVisibility(View.VISIBLE);
                        adapter.setDelete(isDelete);
                        // On entering delete mode the bar is greyed out at once when no row is
                        // selected.
                        choseDeleteColor();
                    }
                }
                break;
            case R.id.ll_delete:
                // Collects the activity ids at the positions marked true in the adapter's
                // selection list, which must line up index for index with infoResults; for example
                // [false, true, true] sends the ids of rows 1 and 2 as a JSON array.
                final JSONArray ja = new JSONArray();
                List<Boolean> deleteList= adapter.getDeleteList();
                for (int i=0;i<deleteList.size();i++){
                    if (deleteList.get(i)){
                        ja.put(infoResults.get(i).getActivity_id());
                    }
                }
                // Nothing is sent unless the user confirms; ja is final so the dialog listener can
                // read it.
                callDialog = new FireStarDialogTwo(this, "提示", "删除需求及艺人报名信息", "取消", "确定");
                        callDialog.show();
                callDialog.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
                    @Override
                    public void doNegartive() {
                        callDialog.dismiss();
                    }

                    @Override
                    public void doPositive() {
                        callDialog.dismiss();
                        Log.e("=============",ja.toString());
                        deleData(ja.toString());
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 根据是否有选中项设置删除按钮的状态和颜色
     * */
    private void choseDeleteColor() {
        // The bar is enabled when at least one entry is true; [false, false] leaves it disabled,
        // with the head_circle text color on white.
        isDeleteShow=false;
        List<Boolean> deleteList= adapter.getDeleteList();
        for (int i=0;i<deleteList.size();i++){
            if (deleteList.get(i)){
                isDeleteShow=true;
            }
        }
        if (isDeleteShow){
            ll_delete.setEnabled(true);
            ll_delete.setFocusable(true);
            // Context.getColor(int) needs API level 23 or later.
            delete_text.setTextColor(getColor(R.color.black));
            delete_text.setBackgroundColor(getColor(R.color.yellow));
        }else {
            ll_delete.setEnabled(false);
            ll_delete.setFocusable(false);
            delete_text.setTextColor(getColor(R.color.head_circle));
            delete_text.setBackgroundColor(getColor(R.color.white));
        }
    }

    /**
     * 删除需求的方法
     * */
    private void deleData(String dels) {
        // Shows a progress dialog that both callbacks dismiss.
        showDialog(this);
        Map<String,String> map=new HashMap<>();
        map.put("uid",uid);
        // dels carries the selected ids as the string form of a JSON array.
        map.put("dels",dels);
        OkhttpUtils.getInstance().doPost("http://api.example/Activity/del", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dismissDialog();
                NewToast.makeText(MyReleaseActivity.this,"数据删除失败，请检查网络",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                dismissDialog();
                NewToast.makeText(MyReleaseActivity.this,"数据删除成功",Toast.LENGTH_SHORT).show();
                // After a successful delete, page one is reloaded in mode 3 and delete mode is
                // left.
                if (refreshView == null) return;
                upOrDown=3;
                page=1;
                // Qualified as MyReleaseActivity.this.map because the local map declared above
                // shadows the field.
                MyReleaseActivity.this.map.put("uid",uid);
                MyReleaseActivity.this.map.put("page","1");
                initData(MyReleaseActivity.this.map);
                isDelete=false;
                tv_delete.setVisibility(View.GONE);
                iv_delete.setVisibility(View.VISIBLE);
                ll_delete.setVisibility(View.GONE);
                adapter.setDelete(isDelete);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page one in mode 3 and leaves delete mode whenever the edit screen returns.
        if (requestCode==PAT_RESULT_IMG){
            upOrDown=3;
            page=1;
            map.put("uid",uid);
            map.put("page","1");
            initData(map);
            isDelete=false;
            tv_delete.setVisibility(View.GONE);
            iv_delete.setVisibility(View.VISIBLE);
            ll_delete.setVisibility(View.GONE);
            adapter.setDelete(isDelete);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every bound view; the refreshView == null checks in pending callbacks rely on
        // this.
        bind.unbind();
    }
}
