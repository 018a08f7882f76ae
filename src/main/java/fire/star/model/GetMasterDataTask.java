/*
 * Fetches a JSON master home page on a background thread, parses it with Gson into
 * MasterHomeRequest, and feeds its index entries to the adapter on the UI thread. It appends when
 * setData is true and resets the adapter first when it is false. The parsed bean lives in a field
 * written by doInBackground and read by updata. onRefreshComplete follows every run, so the
 * pull-to-refresh list stops even when nothing loaded.
 */
package fire.star.model;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import fire.star.adapter.masterAdapter.MasterItemAdapter;
import fire.star.entity.masterhomepage.MasterHomeRequest;
import fire.star.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class GetMasterDataTask extends AsyncTask<Object, Object, MasterHomeRequest.ResultsBean> {
    private Context context;
    private PullToRefreshListView masterAllList;
    private String urlPath;
    //如果为true，则加载更多，如果为false，则刷新
    private boolean setData;
    /**
     * Remains null when the download or parse throws, and updata then leaves the adapter
     * unchanged.
     */
    private MasterHomeRequest.ResultsBean resultsBean;
    private MasterItemAdapter adapter;

    public GetMasterDataTask(Context context, PullToRefreshListView masterAllList, String urlPath, boolean setData, MasterItemAdapter adapter) {
        this.context = context;
        this.masterAllList = masterAllList;
        this.urlPath = urlPath;
        this.setData = setData;
        this.adapter = adapter;
    }

    @Override
    protected MasterHomeRequest.ResultsBean doInBackground(Object... params) {
        try {
            String masterString = HttpUtils.isToString(HttpUtils.get(urlPath));
            Gson masterGson = new Gson();
            MasterHomeRequest request = masterGson.fromJson(masterString, MasterHomeRequest.class);
            resultsBean = request.getResults();
            // Holds the worker for one second after parsing, which delays onPostExecute by at
            // least that long.
            Thread.sleep(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultsBean;
    }

    @Override
    protected void onPostExecute(MasterHomeRequest.ResultsBean resultsBean) {
        super.onPostExecute(resultsBean);
        // Reads the field rather than the parameter; both hold the same object returned by
        // doInBackground.
        updata();
        masterAllList.onRefreshComplete();
    }

    /**
     * 如果点击刷新，则刷新
     * 如果没有点击刷新，则加载更多
     */
    private void updata() {
        if (resultsBean != null) {
            if (setData) {
                List<MasterHomeRequest.ResultsBean.IndexBean> index = new ArrayList<>();
                index = resultsBean.getIndex();
                adapter.addLast(index);
                adapter.notifyDataSetChanged();
            } else if (!setData) {
                //获取新链接，因为是重新获取数据所以一定要清空adapter中的集合数据。
                adapter.updateList();
                adapter.addLast(resultsBean.getIndex());
                adapter.notifyDataSetChanged();
            }
        }
    }
}
