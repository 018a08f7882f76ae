/*
 * Fetches one page of singer data in the background and feeds it into a pull-to-refresh list.
 * doInBackground downloads the JSON at path and Gson turns it into a RequstResult; onPostExecute,
 * on the UI thread, passes the parsed Result to the adapter and ends the refresh animation. The
 * setData flag decides whether updateList() is called on the adapter before the new items are
 * added.
 */
package fire.star.model;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import fire.star.adapter.MainListAdapter;
import fire.star.entity.singer.RequstResult;
import fire.star.entity.singer.Result;
import fire.star.entity.singer.Results.Infos;
import fire.star.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class GetInfosTask extends AsyncTask<Void, Void, Result> {

    private PullToRefreshListView listView;
    private String path;
    private View Headview;
    private View ActionView;
    private Result result;
    private MainListAdapter adapter;
    private Context context;
    private boolean setData;

    public GetInfosTask(Context context, PullToRefreshListView listView, String path,
                        View Headview, View ActionView, boolean setData,MainListAdapter adapter) {
        this.listView = listView;
        this.path = path;
        this.Headview = Headview;
        this.ActionView = ActionView;
        this.context = context;
        this.setData = setData;
        this.adapter=adapter;

    }

    @Override
    protected Result doInBackground(Void... params) {
        try {
            String gsonString = HttpUtils.isToString(
                    HttpUtils.get(path));
            Gson gson = new Gson();
            RequstResult rr = gson.fromJson(gsonString,
                    RequstResult.class);
            result = rr.getResults();
            Thread.sleep(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * onRefreshComplete runs even when nothing arrived, so the pull header is released on failure
     * too.
     */
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        updateData();
        listView.onRefreshComplete();
    }

    /**
     * 更新数据适配器
     */
    private void updateData() {
        // A null result leaves the list as it is. Both branches add the items at the end and then
        // redraw with notifyDataSetChanged.
        if (result != null) {
            if (setData) {
                List<Infos> items = new ArrayList<>();
                items = result.getInfos();
                adapter.addLast(items);
                adapter.notifyDataSetChanged();
            } else if (!setData) {
                adapter.updateList();
                adapter.addLast(result.getInfos());
                adapter.notifyDataSetChanged();
            }
        }
    }
}
