/*
 * Fetches the singers the user follows on every resume and shows them in a list, with a label when
 * there are none. A successful reply's "results" array feeds two lists. singerUids gets each
 * entry's uid, and Gson turns the same array into the beans the adapter shows, so positions line
 * up. A failed request shows an empty list. showList creates the adapter on first use and
 * afterwards only swaps its data.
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

import fire.star.adapter.collectionAdapter.MyCollectionListAdapter;
import fire.star.com.R;
import fire.star.entity.mycollection.SingerCollectionResult;
import fire.star.fragment.BaseFragment;
import fire.star.ui.singer.MainStarDetailActivity;
import fire.star.util.OkhttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * First page of the collection screen: the singers the user collected (GET userfocus?uid=). A row
 * opens the singer's detail page.
 */
public class SingerCollectionFragment extends BaseFragment {

    private ListView listView;
    private TextView emptyView;
    private MyCollectionListAdapter adapter;
    /**
     * Holds each listed singer's uid by row position; it is rebuilt in full on every successful
     * load.
     */
    private List<String> singerUids = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.old_screen_list, container, false);
        listView = (ListView) view.findViewById(R.id.old_screen_list);
        emptyView = (TextView) view.findViewById(R.id.old_screen_empty);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MainStarDetailActivity.class);
                // The detail page receives the singer's uid under the key "id", looked up by the
                // tapped row's position.
                intent.putExtra("id", singerUids.get(position));
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching again on each resume picks up changes made elsewhere, such as a singer the user
        // stopped following.
        getData();
    }

    private void getData() {
        OkhttpUtils.getInstance().doGet1("http://api.app.example/userfocus?uid=" + uid, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                showList(new ArrayList<SingerCollectionResult.ResultsBean>());
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                JSONArray array = new JSONObject(result).optJSONArray("results");
                // A missing or non-array "results" is treated as an empty list.
                if (array == null) {
                    array = new JSONArray();
                }
                singerUids.clear();
                for (int i = 0; i < array.length(); i++) {
                    // The key read here is each entry's "uid", not "id"; a missing one becomes an
                    // empty string.
                    singerUids.add(array.getJSONObject(i).optString("uid"));
                }
                List<SingerCollectionResult.ResultsBean> singers = new Gson().fromJson(array.toString(),
                        new TypeToken<List<SingerCollectionResult.ResultsBean>>() {
                        }.getType());
                showList(singers);
            }
        });
    }

    private void showList(List<SingerCollectionResult.ResultsBean> singers) {
        // Skips the update when the fragment is detached or its view was never created, since the
        // reply can come back late.
        if (getActivity() == null || listView == null) {
            return;
        }
        if (adapter == null) {
            adapter = new MyCollectionListAdapter(getActivity(), singers);
            listView.setAdapter(adapter);
        } else {
            adapter.changeData(singers);
        }
        emptyView.setVisibility(singers.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
