/*
 * Shows project search results for the keyword the host activity's intent carries under "KEY".
 * onCreateView inflates the layout once, starts the search and wires up item clicks. The request
 * callback in getSearch then fills the shared indexBean list, sets the adapter and shows the
 * empty-state layout when nothing matched. A tapped row's position indexes that same list to open
 * the project detail screen.
 */
package fire.star.ui.main.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;

import fire.star.adapter.SearchResultProjectAdapter;
import fire.star.com.R;
import fire.star.entity.project.ProjectBean;
import fire.star.entity.searchResult.SearchResult;
import fire.star.ui.project.ProjectDetailActivity;
import fire.star.util.OkhttpUtils;
import fire.star.view.NewToast;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class SearchProjectResultFragment extends Fragment {

    private String name;
    private View view;
    private ListView listView;
    private List<ProjectBean> indexBean;
    private SearchResultProjectAdapter searchResultAdapter;
    private SearchResult searchResult;
    private RelativeLayout noSearcherMaster;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so a later call returns the cached view and does
        // not repeat the search.
        if (view == null){
            view = inflater.inflate(R.layout.seach_master_result_fragment, null);
            // Must run before the null check below, because it is what fills name; with no "KEY"
            // extra, no request is sent and the list stays empty.
            getIntent();
            if (name != null) {
                getSearch(name);
            }
            noSearcherMaster= (RelativeLayout) view.findViewById(R.id.noSearcherMaster);
            listView = (ListView) view.findViewById(R.id.search_master_result_lv);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent=new Intent(getActivity(), ProjectDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // position lines up with indexBean because the adapter is built on that same
                    // list in the success callback, and rows exist only after that callback has
                    // set it.
                    bundle.putString("project_id",indexBean.get(position).getProject_id());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
        return view;
    }

    //获取上层传入的数据
    private void getIntent() {
        Intent intent = getActivity().getIntent();
        name = intent.getStringExtra("KEY");
    }

    private void getSearch(String content) {
        Map<String, Object> params = new HashMap<>();
        try {
            // If encoding threw, the name parameter would simply be left out of the request.
            params.put("name", URLEncoder.encode(content,"utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        OkhttpUtils.getInstance().doGet("http://api.service.example/Project_dock/search_fixhot", params, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // A network failure only shows a toast; the list and the empty-state layout keep
                // their current state.
                NewToast.makeText(getContext(),"网络出小岔了！",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {

                //将json数据传至gson中用于解析
                Gson gson=new Gson();
                //获取数据
                searchResult = gson.fromJson(result, SearchResult.class);
                indexBean = searchResult.getResults().getProject();
                // The empty-state layout is shown on an empty result but is never hidden here; the
                // adapter is set in both cases, so an empty list just shows no rows.
                if (indexBean.size()==0){

                    noSearcherMaster.setVisibility(View.VISIBLE);
                }
                //绑定适配器
                searchResultAdapter = new SearchResultProjectAdapter(indexBean, getActivity());
                listView.setAdapter(searchResultAdapter);
            }
        });
    }
}
