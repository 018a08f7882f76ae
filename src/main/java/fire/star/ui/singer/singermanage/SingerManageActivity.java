/*
 * Loads the artist list for the inherited uid every time the screen resumes, so an artist added on
 * ManageAddActivity appears on return. The reply's results array is parsed with Gson into
 * MySingerListResult items. The first reply creates the adapter, and later replies hand it the new
 * list through changeData. The empty view shows whenever the parsed list is empty.
 */
package fire.star.ui.singer.singermanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fire.star.adapter.MySingerListAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.mysingerlist.MySingerListResult;
import fire.star.util.OkhttpUtils;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A broker's or firm's artists (AddSinger/index): a row opens the artist's home-page editor, a
 * swipe deletes it (MySingerListAdapter), and "添加" adds a new artist (ManageAddActivity).
 */
public class SingerManageActivity extends BaseActivity {

    private ListView listView;
    private View emptyView;
    /**
     * Created on the first successful load and reused afterwards.
     */
    private MySingerListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.old_screen_list);
        setTitle("艺人管理");
        setRight("添加", 0);
        rightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SingerManageActivity.this, ManageAddActivity.class));
            }
        });
        // Views are only looked up here. Data arrives in onResume, which always follows onCreate.
        listView = (ListView) findViewById(R.id.old_screen_list);
        emptyView = findViewById(R.id.old_screen_empty);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        OkhttpUtils.getInstance().doGet("http://api.example/AddSinger/index", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // A failed request only shows a toast. The list and the empty view keep their last
                // state.
                NewToast.makeText(SingerManageActivity.this, "网络出小岔了！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // A missing or non-array results field gives null, which is read as an empty
                // array, so the empty view shows instead of a parse error.
                JSONArray array = new JSONObject(result).optJSONArray("results");
                List<MySingerListResult> singers = new Gson().fromJson(array == null ? "[]" : array.toString(),
                        new TypeToken<List<MySingerListResult>>() {
                        }.getType());
                if (adapter == null) {
                    adapter = new MySingerListAdapter(SingerManageActivity.this, singers, uid);
                    listView.setAdapter(adapter);
                } else {
                    adapter.changeData(singers);
                }
                emptyView.setVisibility(singers.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
