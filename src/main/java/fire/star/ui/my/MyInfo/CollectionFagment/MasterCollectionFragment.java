/*
 * Loads the user's collected classes every time the fragment resumes and shows them in a list with
 * an empty label. Each successful reply is read twice from one JSON array. The first pass collects
 * the class ids into classroomIds, and the second maps the entries through Gson into beans for the
 * adapter, so row i and id i always come from the same entry. A failed request shows an empty
 * list. A reply that arrives once the view or activity is gone is dropped.
 */
package fire.star.ui.my.MyInfo.CollectionFagment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fire.star.adapter.masterAdapter.MyCollectionMasterListAdapter;
import fire.star.com.R;
import fire.star.entity.masterdetail.master_collection_lv;
import fire.star.fragment.BaseFragment;
import fire.star.ui.master.MasterDetailActivity;
import fire.star.util.OkhttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Second page of the collection screen: the master classes the user collected (GET
 * Classroom/index?uid=). A row opens the class's detail page.
 */
public class MasterCollectionFragment extends BaseFragment {

    private ListView listView;
    private TextView emptyView;
    private MyCollectionMasterListAdapter adapter;
    /**
     * Holds the id of each listed class by row position; it is cleared and refilled on every
     * successful load.
     */
    private List<String> classroomIds = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.old_screen_list, container, false);
        listView = (ListView) view.findViewById(R.id.old_screen_list);
        emptyView = (TextView) view.findViewById(R.id.old_screen_empty);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MasterDetailActivity.class);
                // The tapped position indexes classroomIds directly, which holds because both
                // lists are built from the same array in the same order.
                intent.putExtra("id", classroomIds.get(position));
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than only once refreshes the list each time the user comes back to
        // this page.
        getData();
    }

    private void getData() {
        OkhttpUtils.getInstance().doGet1("http://api.app.example/Classroom/index?uid=" + uid, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                showList(new ArrayList<master_collection_lv.ResultsBean>());
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                JSONArray array = new JSONObject(result).optJSONArray("results");
                // A reply with no "results" array counts as no collected classes.
                if (array == null) {
                    array = new JSONArray();
                }
                classroomIds.clear();
                for (int i = 0; i < array.length(); i++) {
                    // An entry without "id" gets an empty string rather than failing the whole
                    // load.
                    classroomIds.add(array.getJSONObject(i).optString("id"));
                }
                List<master_collection_lv.ResultsBean> classrooms = new Gson().fromJson(array.toString(),
                        new TypeToken<List<master_collection_lv.ResultsBean>>() {
                        }.getType());
                showList(classrooms);
            }
        });
    }

    private void showList(List<master_collection_lv.ResultsBean> classrooms) {
        // The reply can arrive after the fragment has left its activity or before its view exists;
        // in both cases nothing is shown.
        if (getActivity() == null || listView == null) {
            return;
        }
        if (adapter == null) {
            adapter = new MyCollectionMasterListAdapter(getActivity(), classrooms);
            listView.setAdapter(adapter);
        } else {
            adapter.changeData(classrooms);
        }
        emptyView.setVisibility(classrooms.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
