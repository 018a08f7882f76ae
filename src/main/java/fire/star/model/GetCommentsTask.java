/*
 * Fetches one JSON page of comments on a background thread, parses it with Gson, and then updates
 * the adapter on the UI thread. When setData is true it appends the comments; when false it resets
 * the adapter before adding them. The parsed bean is kept in a field, written in doInBackground
 * and read in updata. The pull-to-refresh list is told to finish after every run, even when
 * parsing fails.
 */
package fire.star.model;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import fire.star.adapter.masterAdapter.MasterEvaluationAdapter;
import fire.star.entity.masterdetail.masterEvaluationResult;
import fire.star.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class GetCommentsTask extends AsyncTask<Object, Object, masterEvaluationResult.ResultsBean> {
    private Context context;
    private PullToRefreshListView masterAllList;
    private String urlPath;
    //如果为true，则加载更多，如果为false，则刷新
    private boolean setData;
    /**
     * Stays null if the request or parsing throws, which makes updata skip the adapter entirely.
     */
    private masterEvaluationResult.ResultsBean commentBean;
    private MasterEvaluationAdapter adapter;

    public GetCommentsTask(Context context, PullToRefreshListView masterAllList, String urlPath, boolean setData, MasterEvaluationAdapter adapter) {
        this.context = context;
        this.masterAllList = masterAllList;
        this.urlPath = urlPath;
        this.setData = setData;
        this.adapter = adapter;
    }


    @Override
    protected masterEvaluationResult.ResultsBean doInBackground(Object... params) {
        try {
            String masterString = HttpUtils.isToString(HttpUtils.get(urlPath));
            Gson masterGson = new Gson();
            masterEvaluationResult request = masterGson.fromJson(masterString, masterEvaluationResult.class);
            commentBean = request.getResults();
            // Delays the result by one second on the worker thread, so onPostExecute fires at
            // least a second after the download.
            Thread.sleep(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return commentBean;
    }

    @Override
    protected void onPostExecute(masterEvaluationResult.ResultsBean resultsBean) {
        super.onPostExecute(resultsBean);
        updata();
        // Called after updata even when nothing was loaded, so the refresh indicator stops.
        masterAllList.onRefreshComplete();
    }

    /**
     * 如果点击刷新，则刷新
     * 如果没有点击刷新，则加载更多
     */
    private void updata() {
        if (commentBean != null) {
            if (setData) {
                List<masterEvaluationResult.ResultsBean.CommentBean> index = new ArrayList<>();
                index = commentBean.getComment();
                adapter.addLast(index);
                adapter.notifyDataSetChanged();
            } else if (!setData) {
                //获取新链接，因为是重新获取数据所以一定要清空adapter中的集合数据。
                adapter.updateList();
                adapter.addLast(commentBean.getComment());
                adapter.notifyDataSetChanged();
            }
        }
    }
}
