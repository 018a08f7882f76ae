/*
 * Shows a pull-to-refresh list of style 1 classroom entries and opens the detail screen for a
 * tapped row. The first view creation loads page 1 with no course and installs a
 * MasterItemAdapter. Pull-down and pull-up gestures build URLs from the stored course and page and
 * hand them to GetMasterDataTask along with the current adapter. The receiver listens for two
 * vocal broadcast actions, fetches page 1 of the chosen course with OkHttp, and messages the
 * handler. The handler then replaces the data list and adapter and stores the course for later
 * refreshes.
 */
package fire.star.ui.master;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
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

public class MasterVocalFragment extends Fragment {

    private View rootView;

    private DelayedProgressDialog dialog;
    private PullToRefreshListView vocalListView;
    /**
     * Rows that back the adapter currently set on the list. Full loads swap in a new list, and
     * item clicks index into it.
     */
    private List<MasterHomeRequest.ResultsBean.IndexBean> vocalIndex=new ArrayList<>();
    /**
     * Refresh tasks always get the adapter from the most recent full load.
     */
    private MasterItemAdapter adapter;
    /**
     * Page counter for pull-ups. setData decides whether it restarts before the increment.
     */
    private int page=1;
    /**
     * False after a pull-down or a course-filter load, true after a pull-up. The next pull-up reads it to decide whether
     * paging restarts from page 1.
     */
    public boolean setData;

    private VocalBroadCastReceiver vocalReceiver=new VocalBroadCastReceiver();
    /**
     * Shared by the master and private course requests made from broadcasts.
     */
    private OkHttpClient okHttpClient=new OkHttpClient();
    private String id;
    /**
     * Course filter of the list currently shown. Empty means no filter.
     */
    private String course="";

    /**
     * The handler is bound to the creating thread's Looper, so it moves parsed results from OkHttp
     * threads onto the thread that owns the views.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // 410 comes from MASTER_STYLE_VOCAL and 411 from PRIVATE_STYLE_VOCAL. Each case
                // saves its course so that later refresh URLs keep that filter.
                case 410:
                    MasterHomeRequest masterRequest=(MasterHomeRequest)msg.obj;
                    MasterHomeRequest.ResultsBean masterResult=masterRequest.getResults();
                    vocalIndex=masterResult.getIndex();
                    course="大师课";
                    // With the flag false, the next pull-up resets page and asks for page 2 of the
                    // newly chosen course.
                    setData=false;
                    // The adapter field is replaced so that later GetMasterDataTask calls receive
                    // the adapter now shown.
                    adapter=new MasterItemAdapter(vocalIndex,getContext());
                    vocalListView.setAdapter(adapter);
                    break;
                case 411:
                    MasterHomeRequest privateRequest=(MasterHomeRequest)msg.obj;
                    MasterHomeRequest.ResultsBean privateResult=privateRequest.getResults();
                    vocalIndex=privateResult.getIndex();
                    course="私人课";
                    setData=false;
                    adapter=new MasterItemAdapter(vocalIndex,getContext());
                    vocalListView.setAdapter(adapter);
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        {
            // The view is inflated once and reused, so the first load and the listener wiring do
            // not repeat on later onCreateView calls.
            if(rootView==null){
                rootView=inflater.inflate(R.layout.fragment_master_vocal,null);
                initView(rootView);
                initMasterDate();
                initListListener();
                setListener();
            }
            return rootView;
        }
    }

    private void initView(View rootView) {
        vocalListView= (PullToRefreshListView) rootView.findViewById(R.id.master_vocal_list);
    }

    private void initMasterDate() {
        // Style 1, page 1 and an empty course. This matches the starting value of the course field
        // used by later refreshes.
        Map<String,String> vocalMap=new HashMap<>();
        vocalMap.put("style","1");
        vocalMap.put("page","1");
        vocalMap.put("course","");
        HttpUtil.get("http://www.music-class.example/Classroom/classroom_index", vocalMap,new HttpUtil.HttpResponseCallBack(){

            @Override
            public void onSuccess(String result) {
                Gson vocalGson=new Gson();
                MasterHomeRequest vocalRequest=vocalGson.fromJson(result,MasterHomeRequest.class);
                MasterHomeRequest.ResultsBean vocalResult=vocalRequest.getResults();
                vocalIndex=vocalResult.getIndex();

                adapter=new MasterItemAdapter(vocalIndex,getContext());
                vocalListView.setAdapter(adapter);
            }

            @Override
            public void onFailure(String result, Exception ex) {

            }
        });

    }

    private void initListListener() {
        // Mode BOTH lets the user pull from either end. Pull-down goes to onPullDownToRefresh and
        // pull-up goes to onPullUpToRefresh.
        vocalListView.setMode(PullToRefreshBase.Mode.BOTH);
        vocalListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The last-updated label is set to the current time in abbreviated date and time
                // form.
                String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(), DateUtils
                        .FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                setData=false;

                // A pull-down always asks for the first page of the stored course, URL-encoded so
                // that non-ASCII text is carried intact.
                String downUrl="http://www.music-class.example/Classroom/classroom_index?style=1&page=1&course="+Uri.encode(course);

                // The task receives false, which marks this as a first-page reload.
                new GetMasterDataTask(getContext(),vocalListView,downUrl,setData,adapter).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(), DateUtils
                        .FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Trace: after the first load or a broadcast load, setData is false, so page
                // becomes 1 and then 2. The next pull-up finds true and moves to 3, until a
                // pull-down or filter load clears the flag again.
                if(!setData){
                    page=1;
                }
                page++;

                String vocalUpRefreshUrl="http://www.music-class.example/Classroom/classroom_index?style=1&page="+page+"&course="+Uri.encode(course);

                // Set to true only after the URL is built, so this request and the next pull-up
                // are treated as continued paging.
                setData=true;

                new GetMasterDataTask(getContext(),vocalListView,vocalUpRefreshUrl,setData,adapter).execute();
            }
        });
    }

    private void setListener() {
        vocalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position is reduced by one before indexing the data, with position 0 treated
                // as the header row of the pull-to-refresh list.
                id=vocalIndex.get(i-1).getId();
                Intent intent=new Intent(getActivity(),MasterDetailActivity.class);
                // The detail activity receives the entry id as the "id" extra.
                intent.putExtra("id",id);
                startActivity(intent);

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter intentFilter=new IntentFilter();
        // The receiver accepts only these two actions, one for each course filter.
        intentFilter.addAction("MASTER_STYLE_VOCAL");
        intentFilter.addAction("PRIVATE_STYLE_VOCAL");
        getActivity().registerReceiver(vocalReceiver,intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(vocalReceiver);
    }

    private class VocalBroadCastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()){
                case "MASTER_STYLE_VOCAL":
                    //从网络获取大师课数据
                    String masterVocalUrl="http://www.music-class.example/Classroom/classroom_index?style=1&page=1&course=大师课";
                    Request masterVocalRequest=new Request.Builder().url(masterVocalUrl).build();
                    okHttpClient.newCall(masterVocalRequest).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // This callback runs off the main thread. The response is parsed here,
                            // and the view update is left to the handler.
                            String masterVocalResult=response.body().string();
                            Gson masterGson=new Gson();
                            MasterHomeRequest masterRequest=masterGson.fromJson(masterVocalResult,MasterHomeRequest.class);

                            Message masterVocalMsg=Message.obtain();
                            // 410 routes the result to the handler case that stores the master
                            // course.
                            masterVocalMsg.what=410;
                            masterVocalMsg.obj=masterRequest;
                            handler.sendMessage(masterVocalMsg);
                        }
                    });
                    break;
                case "PRIVATE_STYLE_VOCAL":
                    //从网络获取私人课数据
                    String privateVocalUrl="http://www.music-class.example/Classroom/classroom_index?style=1&page=1&course=私人课";
                    Request privateVocalRequest=new Request.Builder().url(privateVocalUrl).build();
                    okHttpClient.newCall(privateVocalRequest).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String privateVocalResult=response.body().string();
                            Gson privateGson=new Gson();
                            MasterHomeRequest privateRequest=privateGson.fromJson(privateVocalResult,MasterHomeRequest.class);

                            Message privateVocalMsg=Message.obtain();
                            // 411 routes the result to the handler case that stores the private
                            // course and resets paging.
                            privateVocalMsg.what=411;
                            privateVocalMsg.obj=privateRequest;
                            handler.sendMessage(privateVocalMsg);

                        }
                    });
                    break;
            }
        }
    }
}
