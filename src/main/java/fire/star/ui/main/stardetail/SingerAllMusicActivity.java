/*
 * Loads one singer's songs with a single GET and keeps two views of the reply. musics, parsed with
 * Gson, holds the full song objects passed on a click. names, read straight from the raw "music"
 * array, fills the list rows. The item click relies on row position i meaning musics.get(i).
 */
package fire.star.ui.main.stardetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.singerAllInformation.singerMusic.SingerAllMusic;
import fire.star.entity.singerAllInformation.singerMusic.SingerAllMusicResult;
import fire.star.util.OkhttpUtils;
import fire.star.view.NewToast;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All songs of the singer in the "singerUid" extra (User/introduce_music); a song opens
 * SingerItemMusicActivity, which plays it.
 */
public class SingerAllMusicActivity extends BaseActivity {

    private ListView listView;
    private View emptyView;
    /**
     * This list is filled by the network callback and read by the item click handler. It holds
     * nothing until the first reply arrives.
     */
    private List<SingerAllMusic> musics = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.old_screen_list);
        setTitle("试听");
        listView = (ListView) findViewById(R.id.old_screen_list);
        emptyView = findViewById(R.id.old_screen_empty);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SingerAllMusicActivity.this, SingerItemMusicActivity.class);
                // The cast happens at runtime: the song object must be Serializable, or the cast
                // throws before the next screen starts.
                intent.putExtra("music_item", (Serializable) musics.get(position));
                startActivity(intent);
            }
        });
        // The uid is concatenated into the URL as is, so a missing extra is sent as the text
        // "null".
        getData(getIntent().getStringExtra("singerUid"));
    }

    private void getData(String singerUid) {
        showDialog(this);
        OkhttpUtils.getInstance().doGet1("http://api.app.example/User/introduce_music?uid=" + singerUid, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dismissDialog();
                NewToast.makeText(SingerAllMusicActivity.this, "网络出小岔了！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                dismissDialog();
                JSONObject results = new JSONObject(result).optJSONObject("results");
                List<String> names = new ArrayList<>();
                // The list is cleared before refilling, so a repeated load replaces songs instead
                // of adding them twice.
                musics.clear();
                if (results != null) {
                    SingerAllMusicResult musicResult = new Gson().fromJson(results.toString(), SingerAllMusicResult.class);
                    // Gson leaves the list null when the reply has no songs. In that case musics
                    // simply stays empty.
                    if (musicResult.getMusics() != null) {
                        musics.addAll(musicResult.getMusics());
                    }
                    JSONArray array = results.optJSONArray("music");
                    // The null check sits in the loop condition, so a missing "music" array gives
                    // zero rows instead of an exception.
                    for (int i = 0; array != null && i < array.length(); i++) {
                        names.add(array.getJSONObject(i).optString("name"));
                    }
                }
                // A new adapter is set on every reply. The rows show only each song's "name",
                // which is empty text when a song has none.
                listView.setAdapter(new ArrayAdapter<>(SingerAllMusicActivity.this, android.R.layout.simple_list_item_1, names));
                // The empty view also appears when "results" is absent, since names then stays
                // empty.
                emptyView.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
