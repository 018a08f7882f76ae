/*
 * Shows a paged list of artists fetched over HTTP inside an XRefreshView. Pulling down reloads
 * page 1, and pulling up appends the next page. Both gestures build a uid and page map, wait one
 * second on a Handler, then call initData. Its callback reads upOrDown to decide whether to
 * replace the list and rebuild the adapter or to append to it and notify the live adapter. The
 * iv_change button swaps between two adapters over the same infoResults list, and isChange records
 * which one is attached so later appends notify the right one.
 */
package fire.star.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;

import fire.star.adapter.Main_Singer_ListAdapter;
import fire.star.adapter.SingerListAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.HotArtBean;
import fire.star.entity.artListResults;
import fire.star.ui.singer.MainStarDetailActivity;
import fire.star.util.NetworkUtil;
import fire.star.util.OkhttpUtils;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ArtistActivity extends BaseActivity implements View.OnClickListener {

    private ListView lv;//列表
    private ImageView iv_change;

    /**
     * Backing list shared by whichever adapter is attached. A refresh replaces it and a load-more
     * appends into it, so an adapter built over it sees appended rows once notified.
     */
    private List<HotArtBean> infoResults;
    /**
     * Last page requested, starting at 1. It is raised before each load-more and lowered again if
     * that request fails, so a failed page is asked for again on the next pull-up.
     */
    private int page = 1;
    private XRefreshView refreshView;
    private String typeValue = "";
    private String styleValue = "";
    private String priceValue = "";
    /**
     * Read by the response callback rather than sent with the request, so it reflects the latest
     * gesture at the time the reply arrives.
     */
    private int upOrDown;//0:刷新 1:加载更多
    /**
     * Static, so the header's last-refresh time outlives this screen instance. settingRefresh
     * restores it, and each pull-down stores it again.
     */
    public static long lastRefreshTime;
    /**
     * Each gesture replaces this map. The delayed runnables read the field only when they fire, so
     * a second gesture within the delay replaces the map that both will send.
     */
    private Map map;
    private artListResults results;
    private LinearLayout base_back;
    private LinearLayout noDataInfo;

    /**
     * False selects SingerListAdapter and true selects Main_Singer_ListAdapter. Both setAdapter
     * and the load-more branch of the callback branch on it.
     */
    private boolean isChange = false;
    private Main_Singer_ListAdapter adapter1;
    private SingerListAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist);
        // initView must run first, because settingRefresh and Refresh both dereference refreshView
        // and it is only assigned there.
        initView();
        settingRefresh();
        Refresh();
    }


    private void Refresh() {//刷新
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {//刷新
                // Pull-down always restarts from page 1, so the counter is reset to match the page
                // sent.
                page = 1;
                upOrDown = 0;
                map = new HashMap<>();
                map.put("uid", uid);
                map.put("page", 1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData(map);
                        // Stores the header's time right after the request is issued, into the
                        // static field that settingRefresh restores next time.
                        lastRefreshTime = refreshView.getLastRefreshTime();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {//加载更多
                // Pre-increment then assignment leaves page one higher, e.g. 1 becomes 2.
                // requestFailure undoes this if the page cannot be fetched.
                page = ++page;
                map = new HashMap<>();
                map.put("uid", uid);
                map.put("page", page);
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

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });


        refreshView.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }


    /**
     * Enables both pull directions, restores the saved last-refresh time into the header and turns
     * on auto refresh. Loading itself goes through the listener that Refresh registers.
     */
    private void settingRefresh() {
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.setMoveForHorizontal(true);
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setAutoRefresh(true);
    }


    private void initView() {
        iv_change = (ImageView) findViewById(R.id.iv_change);
        iv_change.setOnClickListener(this);
        base_back = (LinearLayout) findViewById(R.id.base_back);
        base_back.setOnClickListener(this);
        noDataInfo = (LinearLayout) findViewById(R.id.noDataInfo);
        lv = (ListView) findViewById(R.id.lv);
        refreshView = (XRefreshView) findViewById(R.id.custom_view);
        // The position is used directly as an index into infoResults, and that row's uid is passed
        // as the id extra.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Connectivity is checked before leaving. With no network the user gets a toast
                // and stays on the list.
                if (NetworkUtil.isNetworkAvailable(ArtistActivity.this)) {
                    Intent intent = new Intent(ArtistActivity.this, MainStarDetailActivity.class);
                    intent.putExtra("id", infoResults.get(position).getUid());
                    startActivity(intent);
                } else {
                    NewToast.makeText(ArtistActivity.this, "网络好像断开了，请检查下网络吧！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds a fresh adapter over infoResults to match isChange and sets the toggle icon to match,
     * without flipping isChange. It is used after the list reference has been replaced.
     */
    private void setAdapter() {
        if (isChange) {
            iv_change.setImageDrawable(getResources().getDrawable(R.drawable.chose_shaung1));
            adapter1 = new Main_Singer_ListAdapter(this, infoResults, 1);
            lv.setAdapter(adapter1);
        } else {
            iv_change.setImageDrawable(getResources().getDrawable(R.drawable.chose_dan1));
            adapter = new SingerListAdapter(infoResults, this);
            lv.setAdapter(adapter);
        }
    }

    private void initData(Map params) {
        OkhttpUtils.getInstance().doGet("http://api.service.example/Home/starArt", params, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // A failed load-more steps page back, e.g. 3 back to 2, so the next pull-up
                // requests page 3 again. A failed refresh only stops the header.
                if (upOrDown == 1) {
                    page--;
                    refreshView.stopLoadMore();
                } else {
                    refreshView.stopRefresh();
                }
                NewToast.makeText(ArtistActivity.this, "网络出小岔了！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("tag", result);
                Gson gson = new Gson();
                results = gson.fromJson(result, artListResults.class);
                // A refresh swaps in a new list object, so the adapter must be rebuilt through
                // setAdapter rather than just notified.
                if (upOrDown == 0) {
                    infoResults = results.getResults();
                    setAdapter();
                    refreshView.stopRefresh();
                } else if (upOrDown == 1) {
                    // Load-more appends into the existing list object, so notifyDataSetChanged on
                    // the attached adapter is enough. isChange picks that adapter because only it
                    // is on screen.
                    List<HotArtBean> infoResults1 = results.getResults();
                    infoResults.addAll(infoResults1);
                    if (isChange) {
                        adapter1.notifyDataSetChanged();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    refreshView.stopLoadMore();
                } else {
                    // For any other mode value, an empty result hides the refresh view and shows
                    // the no-data panel. A non-empty result reverses that, and then the list is
                    // replaced and rebound.
                    if (results.getResults().size() == 0) {
                        noDataInfo.setVisibility(View.VISIBLE);
                        //无数据表现
                        refreshView.setVisibility(View.GONE);
                    } else {
                        noDataInfo.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                    }

                    infoResults = results.getResults();
                    setAdapter();
                }
            }
        });
    }


    public void toast(String str) {
        NewToast.makeText(ArtistActivity.this, str, Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_change:
                // Switches layout: builds the other adapter over the same infoResults, attaches it
                // and flips isChange, so later appends notify the adapter now on screen.
                if (!isChange) {
                    iv_change.setImageDrawable(getResources().getDrawable(R.drawable.chose_shaung1));
                    adapter1 = new Main_Singer_ListAdapter(ArtistActivity.this, infoResults, 1);
                    lv.setAdapter(adapter1);
                    isChange = true;
                } else {
                    iv_change.setImageDrawable(getResources().getDrawable(R.drawable.chose_dan1));
                    adapter = new SingerListAdapter(infoResults, ArtistActivity.this);
                    lv.setAdapter(adapter);
                    isChange = false;
                }
                break;
            case R.id.base_back:
                finish();
                break;
        }
    }
}
