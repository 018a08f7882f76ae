/*
 * Lists classroom entries from the classroom_index endpoint in a pull-to-refresh list. The first
 * view creation shows a loading dialog and fetches page 1 through HttpUtil. It parses the JSON
 * with Gson and installs a MasterItemAdapter over the returned index list. Pull-down re-requests
 * page 1 and pull-up requests the next page; both are handed to GetMasterDataTask together with
 * the adapter and the setData flag. Tapping a row opens MasterDetailActivity with that entry's id,
 * but only while the network is available.
 */
package fire.star.ui.master;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import fire.star.adapter.masterAdapter.MasterItemAdapter;
import fire.star.com.R;
import fire.star.entity.masterhomepage.MasterHomeRequest;
import fire.star.model.GetMasterDataTask;
import fire.star.util.HttpUtil;
import fire.star.util.LoadingDialogNoButton;
import fire.star.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MasterAllFragment extends Fragment {
    private View rootView;
    private PullToRefreshListView masterAllList;
    /**
     * Rows read by the item click handler; replaced wholesale by the first load's result.
     */
    private List<MasterHomeRequest.ResultsBean.IndexBean> index = new ArrayList<>();
    private MasterItemAdapter adapter;
    /**
     * Last page requested by pull-up; restarted from 1 after a pull-down before it is advanced.
     */
    private int page = 1;
    /**
     * False after a pull-down and true after a pull-up; it is passed to GetMasterDataTask and
     * decides whether pull-up paging restarts.
     */
    public boolean setData;
    private String classItemid;
    private LoadingDialogNoButton dialog;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and kept in rootView, so a later call returns it without
        // reloading. With no network on a call where nothing is built yet, null is returned and
        // nothing is fetched; a later call checks again.
        if(rootView == null && NetworkUtil.isNetworkAvailable(getActivity())){
            rootView = inflater.inflate(R.layout.fragment_master_all,container,false);
            this.dialog = new LoadingDialogNoButton(this.getActivity(), R.layout.view_tips_loading2);
            // The back key can cancel this dialog but an outside tap cannot; both callbacks of the
            // first load dismiss it.
            this.dialog.setCancelable(true);
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.show();
            initView(rootView);
            initMasterDate();
            initListListener();
            setListener();
        }
        return rootView;
    }

    private void initView(View rootView){
        masterAllList = (PullToRefreshListView) rootView.findViewById(R.id.master_all_list);
    }

    private void initMasterDate() {
        Map<String,String> masterMap = new HashMap<>();
        masterMap.put("style", "");
        // The pull-down URL below sends these same three values: empty style, page 1, empty
        // course.
        masterMap.put("page", "1");
        masterMap.put("course", "");
        HttpUtil.get("http://api.starclass.example/Classroom/classroom_index", masterMap, new HttpUtil.HttpResponseCallBack( ) {
            @Override
            public void onSuccess(String result) {
                Gson masterGson = new Gson();
                MasterHomeRequest request = masterGson.fromJson(result, MasterHomeRequest.class);
                MasterHomeRequest.ResultsBean resultsBean = request.getResults();
                dialog.dismiss();
                // The list is replaced, not appended to, so the click handler maps rows against
                // this response.
                index = resultsBean.getIndex();
                adapter = new MasterItemAdapter(index,getContext());
                masterAllList.setAdapter(adapter);
            }

            @Override
            public void onFailure(String result, Exception e) {
                dialog.dismiss();
                Toast.makeText(getContext(),"网络出小岔了", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initListListener(){
        masterAllList.setMode(PullToRefreshBase.Mode.BOTH);
        masterAllList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        getActivity().getApplicationContext(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                setData = false;
                // Always asks for page 1, with setData false and the adapter built by the first
                // load.
                new GetMasterDataTask(getContext(),masterAllList,"http://api.starclass.example/Classroom/classroom_index?style=&page=1&course=",setData,adapter).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        getActivity().getApplicationContext(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Paging restarts whenever the last refresh was not a pull-up. Example: after a
                // pull-down setData is false, so page becomes 1 and is then advanced to 2, and
                // page 2 is requested. The next pull-up requests page 3. The first pull-up after
                // loading also requests page 2, since setData starts false.
                if (!setData){
                    page = 1;
                }
                page = ++page;
                String upRefreshUrl = "http://api.starclass.example/Classroom/classroom_index?style=&page="+page+"&course=";
                setData = true;
                new GetMasterDataTask(getContext(),masterAllList,upRefreshUrl,setData,adapter).execute();
            }
        });
    }

    private void setListener() {
        masterAllList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // PullToRefreshListView counts its header row in the positions it reports, so the
                // first data row arrives as 1 and i - 1 indexes the list.
                classItemid = index.get(i - 1).getId();
                Intent intent = new Intent(getActivity(),MasterDetailActivity.class);
                intent.putExtra("id",classItemid);
                // The detail screen opens only with network; otherwise a toast asks the user to
                // check the connection.
                if (NetworkUtil.isNetworkAvailable(getActivity())){
                    startActivity(intent);
                }else {
                    Toast.makeText(getActivity(),"请检查网络是否连接!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
