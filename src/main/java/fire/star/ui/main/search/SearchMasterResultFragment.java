/*
 * Shows the result list for a master search. On the first view creation it reads the search
 * keyword from the host activity's intent under "KEY" and sends it URL-encoded as the "name"
 * parameter of a GET request. The JSON reply is parsed with Gson into SearchResult2, and its
 * classroom entries fill the list through SearchResultMasterAdapter. The classrooms field is
 * shared by the network callback and the row click listener, so a tapped row is matched to the
 * entry at the same position in the latest reply.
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

import com.google.gson.Gson;

import fire.star.adapter.SearchResultMasterAdapter;
import fire.star.com.R;
import fire.star.entity.searchResult.SearchResult2;
import fire.star.ui.master.MasterDetailActivity;
import fire.star.util.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMasterResultFragment extends Fragment {

    private View rootView;
    private RelativeLayout emptyLayout;

    private ListView resultListView;

    private String keyword;

    private SearchResult2 searchResult;
    private List<SearchResult2.ResultsBean.ClassroomBean> classrooms;
    private SearchResultMasterAdapter adapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is cached, so when the view is created again the inflated layout is reused and
        // the search is not repeated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.seach_master_result_fragment, null);

            readKeywordFromIntent();

            // Without a keyword no request is sent and the list never gets an adapter.
            if (keyword != null) {
                searchMasters(keyword);
            }

            emptyLayout = (RelativeLayout) rootView.findViewById(R.id.noSearcherMaster);
            resultListView = (ListView) rootView.findViewById(R.id.search_master_result_lv);
            resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(),MasterDetailActivity.class);
                    // position indexes classrooms, which is the same list the adapter was built
                    // from, so row i opens entry i.
                    intent.putExtra("id",classrooms.get(position).getId());
                    startActivity(intent);
                }
            });

        }

        return rootView;
    }

    private void readKeywordFromIntent() {
        keyword = getActivity().getIntent().getStringExtra("KEY");
    }

    private void searchMasters(String keywrod) {
        Map<String, String> param = new HashMap<String, String>();
        try {
            // If encoding fails the error is only logged and "name" is left out of the parameters.
            param.put("name", URLEncoder.encode(keywrod, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        HttpUtil.get("http://203.0.113.10:88/hotfixe/new_index", param, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String content) {
                Gson gson = new Gson();
                searchResult = gson.fromJson(content, SearchResult2.class);

                classrooms = searchResult.getResults().getClassroom();

                // An empty reply shows the empty-state layout, but the adapter is still set, so
                // the list is simply empty under it.
                if (classrooms.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                }

                adapter = new SearchResultMasterAdapter(classrooms, getActivity());
                resultListView.setAdapter(adapter);

            }

            // Failures change nothing on screen.
            @Override
            public void onFailure(String content, Exception e) {

            }
        });
    }

}
