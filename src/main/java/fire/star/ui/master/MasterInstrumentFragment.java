/*
 * Shows a pull-to-refresh list of style 2 classroom entries and opens a detail screen for a tapped
 * row. onCreateView builds the view once, loads page 1 with no course filter, and wires the
 * refresh and click listeners. A pull-down reloads page 1 of the current course, and a pull-up
 * asks for the next page; both go through GetMasterDataTask with the shared adapter. Two broadcast
 * actions each fetch page 1 of one course on an OkHttp thread and pass the parsed result to the
 * handler, which installs a new list, adapter and course on the main thread.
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

public class MasterInstrumentFragment extends Fragment {

    private View rootView;

    private DelayedProgressDialog dialog;
    private PullToRefreshListView instrumentList;
    /**
     * Rows behind the current adapter. The initial load and each filter load replace it rather
     * than append to it, and the click listener reads it to find the tapped entry's id.
     */
    private List<MasterHomeRequest.ResultsBean.IndexBean> instrumentIndex=new ArrayList<>();
    /**
     * Given to every GetMasterDataTask, so a refresh works on whichever adapter the last full load
     * installed.
     */
    private MasterItemAdapter adapter;
    /**
     * Last page a pull-up asked for. It only has meaning together with setData, which decides
     * whether counting restarts.
     */
    private int page=1;
    /**
     * False after a pull-down or a course-filter load, true after a pull-up. The next pull-up reads it to decide whether
     * paging restarts from page 1.
     */
    public boolean setData;

    private InstrumentBroadCastReceiver instrumentReceiver=new InstrumentBroadCastReceiver();
    /**
     * One client serves both broadcast-triggered requests.
     */
    private OkHttpClient okHttpClient=new OkHttpClient();
    private String id;
    /**
     * Course filter of the list currently shown. Empty means no filter.
     */
    private String course="";

    /**
     * A Handler made with the no-argument constructor binds to the Looper of the thread that
     * creates the fragment, so handleMessage can touch views even though messages come from OkHttp
     * callback threads.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // 412 comes from the MASTER_STYLE_INSTRUMENT response and 413 from the
                // PRIVATE_STYLE_INSTRUMENT one. Each case stores its course so that later
                // pull-downs and pull-ups keep the same filter.
                case 412:
                    MasterHomeRequest masterRequest=(MasterHomeRequest)msg.obj;
                    MasterHomeRequest.ResultsBean masterResult=masterRequest.getResults();
                    instrumentIndex=masterResult.getIndex();
                    course="大师课";
                    // Clearing the flag makes the next pull-up restart at page 2 of the new course
                    // instead of continuing the old course's count.
                    setData=false;
                    // A new adapter is built rather than the old one being refilled, so the field
                    // must be reassigned here before any later refresh task receives it.
                    adapter=new MasterItemAdapter(instrumentIndex,getContext());
                    instrumentList.setAdapter(adapter);
                    break;
                case 413:
                    MasterHomeRequest privateRequest=(MasterHomeRequest)msg.obj;
                    MasterHomeRequest.ResultsBean privateResult=privateRequest.getResults();
                    instrumentIndex=privateResult.getIndex();
                    course="私人课";
                    setData=false;
                    adapter=new MasterItemAdapter(instrumentIndex,getContext());
                    instrumentList.setAdapter(adapter);
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so the first load and the listener wiring run once per
        // fragment instance, and later calls return the same view.
        if(rootView==null){
            rootView=inflater.inflate(R.layout.fragment_master_instrument,null);
            initView(rootView);
            initMasterDate();
            initListListener();
            setListener();
        }
        return rootView;
    }

    private void initView(View rootView) {
        instrumentList= (PullToRefreshListView) rootView.findViewById(R.id.master_instrument_list);
    }

    private void initMasterDate() {

        // The first request uses page 1 and an empty course, which matches the course field's
        // starting value, so later refreshes continue the same unfiltered list.
        Map<String,String> instrumentMap=new HashMap<>();
        instrumentMap.put("style","2");
        instrumentMap.put("page","1");
        instrumentMap.put("course","");

        HttpUtil.get("http://www.music-class.example/Classroom/classroom_index", instrumentMap, new HttpUtil.HttpResponseCallBack() {
            @Override
            public void onSuccess(String result) {
                Gson gson=new Gson();
                MasterHomeRequest masterRequest=gson.fromJson(result,MasterHomeRequest.class);
                MasterHomeRequest.ResultsBean masterResult=masterRequest.getResults();
                instrumentIndex = masterResult.getIndex();

                adapter = new MasterItemAdapter(instrumentIndex, getContext());
                instrumentList.setAdapter(adapter);
            }

            @Override
            public void onFailure(String result, Exception ex) {

            }
        });
    }

    private void initListListener() {
        // BOTH enables the pull-down and pull-up gestures and routes them to the two callbacks of
        // OnRefreshListener2.
        instrumentList.setMode(PullToRefreshBase.Mode.BOTH);
        instrumentList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The header shows when this refresh happened, as an abbreviated date and time.
                String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(), DateUtils
                        .FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                setData=false;

                // Always page 1. Uri.encode escapes the course, so a non-ASCII filter value stays
                // valid inside the query string.
                String downUrl="http://www.music-class.example/Classroom/classroom_index?style=2&page=1&course="+Uri.encode(course);

                // The task receives false, which marks this as a first-page reload.
                new GetMasterDataTask(getContext(),instrumentList,downUrl,setData,adapter).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(), DateUtils
                        .FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Example: after a pull-down or a filter load setData is false, so page resets to
                // 1 and the increment below asks for page 2. A second pull-up in a row sees true
                // and asks for page 3.
                if(!setData){
                    page=1;
                }
                page++;

                String upRefreshUrl="http://www.music-class.example/Classroom/classroom_index?style=2&page="+page+"&course="+Uri.encode(course);

                // Set after the URL is built, so the task receives true and the next pull-up keeps
                // counting from this page.
                setData=true;

                new GetMasterDataTask(getContext(),instrumentList,upRefreshUrl,setData,adapter).execute();
            }
        });
    }

    private void setListener() {
        instrumentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position is reduced by one before indexing the data list, which treats
                // position 0 as the list's header row.
                id=instrumentIndex.get(i-1).getId();
                Intent intent=new Intent(getActivity(),MasterDetailActivity.class);
                // The entry id goes to the detail screen under the "id" extra.
                intent.putExtra("id",id);
                startActivity(intent);

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter intentFilter=new IntentFilter();
        // Only these two actions reach the receiver, and each one starts a page 1 load of a single
        // course.
        intentFilter.addAction("MASTER_STYLE_INSTRUMENT");
        intentFilter.addAction("PRIVATE_STYLE_INSTRUMENT");
        getActivity().registerReceiver(instrumentReceiver,intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(instrumentReceiver);
    }

    private class InstrumentBroadCastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()){
                case "MASTER_STYLE_INSTRUMENT":
                    //从网络获取大师课数据
                    String masterInstrumentUrl="http://www.music-class.example/Classroom/classroom_index?style=2&page=1&course=大师课";
                    Request masterInstrumentRequest=new Request.Builder().url(masterInstrumentUrl).build();
                    okHttpClient.newCall(masterInstrumentRequest).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // onResponse runs on an OkHttp worker thread. The body is read and
                            // parsed here, and only the parsed object crosses to the main thread
                            // through the handler.
                            String masterInstrumentResult=response.body().string();
                            Gson masterGson=new Gson();
                            MasterHomeRequest masterRequest=masterGson.fromJson(masterInstrumentResult,MasterHomeRequest.class);

                            Message masterInstrumentMsg=Message.obtain();
                            // 412 selects the handler branch that records this response's course.
                            masterInstrumentMsg.what=412;
                            masterInstrumentMsg.obj=masterRequest;
                            handler.sendMessage(masterInstrumentMsg);
                        }
                    });
                    break;
                case "PRIVATE_STYLE_INSTRUMENT":
                    //从网络获取私人课数据
                    String privateInstrumentUrl="http://www.music-class.example/Classroom/classroom_index?style=2&page=1&course=私人课";
                    Request privateInstrumentRequest=new Request.Builder().url(privateInstrumentUrl).build();
                    okHttpClient.newCall(privateInstrumentRequest).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String privateInstrumentResult=response.body().string();
                            Gson masterGson=new Gson();
                            MasterHomeRequest privateRequest=masterGson.fromJson(privateInstrumentResult,MasterHomeRequest.class);

                            Message privateInstrumentMsg=Message.obtain();
                            // 413 selects the handler branch that records the private-course
                            // filter and resets paging.
                            privateInstrumentMsg.what=413;
                            privateInstrumentMsg.obj=privateRequest;
                            handler.sendMessage(privateInstrumentMsg);
                        }
                    });
                    break;
            }
        }
    }
}
