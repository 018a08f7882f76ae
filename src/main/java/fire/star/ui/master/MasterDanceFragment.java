/*
 * Lists classroom entries with style 3 from the classroom_index endpoint in a pull-to-refresh
 * list. When a response holds no rows, a no-data panel shows in place of the list. The first load
 * goes through HttpUtil, while pull-down and pull-up go through GetMasterDataTask with the current
 * page and course. A broadcast receiver, registered in onStart, handles two course actions. Each
 * one fetches page 1 for its course with OkHttp off the main thread and posts the parsed result to
 * handler, which swaps in a new adapter on the handler's thread. The course picked by the last
 * broadcast is appended to every later refresh URL.
 */
package fire.star.ui.master;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tasomaniac.android.widget.DelayedProgressDialog;

import fire.star.adapter.masterAdapter.MasterItemAdapter;
import fire.star.com.R;
import fire.star.entity.masterhomepage.MasterHomeRequest;
import fire.star.model.GetMasterDataTask;
import fire.star.util.HttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MasterDanceFragment extends Fragment {
    private View rootView;
    private PullToRefreshListView danceListView;
    /**
     * Rows read by the item click handler; replaced by every successful load, whether the first
     * one or one triggered by a broadcast.
     */
    private List<MasterHomeRequest.ResultsBean.IndexBean> danceIndex = new ArrayList<>();
    private MasterItemAdapter adapter;
    /**
     * Last page requested by pull-up; restarted after a pull-down.
     */
    private int page = 1;
    public boolean setData;
    private String id;
    /**
     * Empty until a broadcast picks a course. Each refresh URL ends with this value, so paging
     * stays within the picked course.
     */
    private String course = "";
    /**
     * One instance held for the fragment's life, so the receiver registered in onStart is the same
     * object unregistered in onDestroy.
     */
    private DanceBroadCastReceiver danceReceiver = new DanceBroadCastReceiver();
    private OkHttpClient okHttpClient = new OkHttpClient();
    private LinearLayout noDataInfo;
    private DelayedProgressDialog dialog;
    /**
     * Handler() binds to the looper of the thread that constructs the fragment, so handleMessage
     * runs there rather than on OkHttp's callback threads.
     */
    private Handler handler = new Handler( ) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // 414 is sent by the MASTER_STYLE_DANCE branch and 415 by PRIVATE_STYLE_DANCE;
                // both replace the rows and build a fresh adapter the same way.
                case 414:
                    MasterHomeRequest masterRequest = (MasterHomeRequest) msg.obj;
                    MasterHomeRequest.ResultsBean masterResult = masterRequest.getResults();
                    danceIndex = masterResult.getIndex();
                    adapter = new MasterItemAdapter(danceIndex,getContext());
                    danceListView.setAdapter(adapter);
                    break;
                case 415:
                    MasterHomeRequest privateRequest = (MasterHomeRequest) msg.obj;
                    MasterHomeRequest.ResultsBean privateResult = privateRequest.getResults();
                    danceIndex = privateResult.getIndex();
                    adapter = new MasterItemAdapter(danceIndex,getContext());
                    danceListView.setAdapter(adapter);
                    break;
            }
            // Runs after every message. An empty course result hides the list and shows
            // noDataInfo; a non-empty one restores the list.
            if (danceIndex.size() == 0){
                danceListView.setVisibility(View.GONE);
                noDataInfo.setVisibility(View.VISIBLE);
            }else {
                danceListView.setVisibility(View.VISIBLE);
                noDataInfo.setVisibility(View.GONE);
            }
        }
    };
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built and loaded only on the first call; later calls return the cached rootView.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_master_dance,null);
            initView(rootView);
            initMasterDate();
            initListListener();
            setListener();
        }
        return rootView;
    }

    private void initView(View rootView){
        danceListView = (PullToRefreshListView) rootView.findViewById(R.id.master_dance_list);
        noDataInfo = (LinearLayout) rootView.findViewById(R.id.noDataInfo);
    }

    private void initMasterDate() {
        Map<String,String> danceMap = new HashMap<>();
        // Style "3", page 1 and an empty course; pull-down repeats these values with whatever
        // course is current.
        danceMap.put("style", "3");
        danceMap.put("page", "1");
        danceMap.put("course", "");
        HttpUtil.get("http://api.starclass.example/Classroom/classroom_index", danceMap, new HttpUtil.HttpResponseCallBack( ) {
            @Override
            public void onSuccess(String result) {
                Gson danceGson = new Gson();
                MasterHomeRequest danceRequest = danceGson.fromJson(result, MasterHomeRequest.class);
                MasterHomeRequest.ResultsBean danceResult = danceRequest.getResults();
                danceIndex = danceResult.getIndex();
                // Same visibility rule as in handleMessage: zero rows swap the list for
                // noDataInfo.
                if (danceIndex.size() == 0){
                    danceListView.setVisibility(View.GONE);
                    noDataInfo.setVisibility(View.VISIBLE);
                }else {
                    danceListView.setVisibility(View.VISIBLE);
                    noDataInfo.setVisibility(View.GONE);
                }
                adapter = new MasterItemAdapter(danceIndex,getContext());
                danceListView.setAdapter(adapter);
            }

            @Override
            public void onFailure(String result, Exception e) {
            }
        });
    }

    private void initListListener(){
        danceListView.setMode(PullToRefreshBase.Mode.BOTH);
        danceListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        getActivity().getApplicationContext(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                setData = false;
                // Pull-down always asks for page 1 of the current course, with setData false.
                new GetMasterDataTask(getContext(),danceListView,"http://api.starclass.example/Classroom/classroom_index?style=3&page=1&course="+course,setData,adapter).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        getActivity().getApplicationContext(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Paging example: after a pull-down setData is false, so page restarts at 1 and is
                // advanced to 2. Later pull-ups ask for 3, 4 and so on, all for the current
                // course.
                if (!setData){
                    page = 1;
                }
                page = ++page;
                String danceUpRefreshUrl = "http://api.starclass.example/Classroom/classroom_index?style=3&page="+page+"&course="+course;
                setData = true;
                new GetMasterDataTask(getContext(),danceListView,danceUpRefreshUrl,setData,adapter).execute();
            }
        });
    }

    private void setListener() {
        danceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // The list's header row takes position 0, so position - 1 indexes danceIndex.
                id = danceIndex.get(position - 1).getId();
                Intent intent = new Intent(getActivity(),MasterDetailActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });
    }

    // 收到广播后按课程类型加载舞蹈课程
    private class DanceBroadCastReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registered in onStart admits only these two actions, so the switch sees
            // no others.
            switch (intent.getAction()) {
                case "MASTER_STYLE_DANCE":
                    // course is set before the request, so a pull-to-refresh already uses the new
                    // course while this load is still running.
                    course = "大师课";
                    String masterDanceUrl = "http://api.starclass.example/Classroom/classroom_index?style=3&page=1&course=大师课";
                    Request masterDanceRequest = new Request.Builder().url(masterDanceUrl).build();
                    // enqueue runs the call off the main thread, which is why the result goes
                    // through handler instead of touching views here.
                    okHttpClient.newCall(masterDanceRequest).enqueue(new Callback( ) {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read and parsed on OkHttp's thread; only the parsed
                            // object is handed on through the message.
                            String masterDanceResult = response.body().string();
                            Gson masterDanceGson = new Gson();
                            MasterHomeRequest masterRequest = masterDanceGson.fromJson(masterDanceResult, MasterHomeRequest.class);
                            Message masterDanceMsg = Message.obtain();
                            masterDanceMsg.what = 414;
                            masterDanceMsg.obj = masterRequest;
                            handler.sendMessage(masterDanceMsg);
                        }
                    });
                    break;
                case "PRIVATE_STYLE_DANCE":
                    // Same flow as the branch above, with the other course value and message code
                    // 415.
                    course = "私人课";
                    String privateDanceUrl = "http://api.starclass.example/Classroom/classroom_index?style=3&page=1&course=私人课";
                    Request privateDanceRequest = new Request.Builder().url(privateDanceUrl).build();
                    okHttpClient.newCall(privateDanceRequest).enqueue(new Callback( ) {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String priavteDanceResult = response.body().string();
                            Gson privateDanceGson = new Gson();
                            MasterHomeRequest privateRequest = privateDanceGson.fromJson(priavteDanceResult, MasterHomeRequest.class);
                            Message priavteDanceMsg = Message.obtain();
                            priavteDanceMsg.what = 415;
                            priavteDanceMsg.obj = privateRequest;
                            handler.sendMessage(priavteDanceMsg);
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public void onStart(){
        super.onStart();
        IntentFilter filter=new IntentFilter();
        filter.addAction("MASTER_STYLE_DANCE");
        filter.addAction("PRIVATE_STYLE_DANCE");
        // Registered on the host activity, so these broadcasts reach the fragment from onStart
        // onward.
        getActivity().registerReceiver(this.danceReceiver, filter);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Unregisters the same receiver instance that onStart registered.
        getActivity().unregisterReceiver(this.danceReceiver);
    }
}
