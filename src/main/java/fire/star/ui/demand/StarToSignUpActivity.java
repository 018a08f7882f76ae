/*
 * Lets a user put themself or one of the artists they manage forward for one demand. onCreate
 * fills two parallel lists with the user's own entry first and shows them in the spinner.
 * loadMyArtists then appends the managed artists and rebuilds the spinner. submit turns the
 * spinner position back into a uid through the same lists and posts the quote. The first list
 * entry exists before any network reply, so the form can be submitted at once with the user as the
 * artist.
 */
package fire.star.ui.demand;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.mysingerlist.MySingerListResult;
import fire.star.util.OkhttpUtils;
import fire.star.util.TextUtils;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Signs an artist up for a demand (extra "activity_id"): the user themself or one of the artists
 * they manage (AddSinger/index), with a quoted price and a note, sent as a recommendation
 * (POST Activity/recom; a status other than "success" is a refusal, its "msg" shown). On success
 * it answers result 4, which closes the demand's detail too.
 */
public class StarToSignUpActivity extends BaseActivity {

    private Spinner artistSpinner;
    private EditText priceEdit;
    private EditText markEdit;
    /**
     * artistUids and artistNames stay in step: index i in one matches index i in the other and
     * spinner position i. Index 0 is always the user themself, and managed artists follow in
     * server order.
     */
    private final List<String> artistUids = new ArrayList<>();
    private final List<String> artistNames = new ArrayList<>();
    private String activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.old_screen_sign_up);
        setTitle("报名");
        activityId = getIntent().getStringExtra("activity_id");
        artistSpinner = (Spinner) findViewById(R.id.old_sign_up_artist);
        priceEdit = (EditText) findViewById(R.id.old_sign_up_price);
        markEdit = (EditText) findViewById(R.id.old_sign_up_mark);
        // The user is seeded before the adapter is first built, so the spinner never starts empty
        // and a submit before loadMyArtists answers still has a uid at position 0.
        artistUids.add(uid);
        artistNames.add("本人");
        showArtists();
        findViewById(R.id.old_sign_up_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // This runs after the submit listener is set. Artists that arrive later are appended after
        // the user's own entry, so position 0 keeps its meaning.
        loadMyArtists();
    }

    private void showArtists() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, artistNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        artistSpinner.setAdapter(adapter);
    }

    private void loadMyArtists() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        // A failed load is silent: the spinner keeps only the user's own entry.
        OkhttpUtils.getInstance().doGet("http://api.example/AddSinger/index", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // A reply without a "results" array is parsed as "[]". The loop then adds nothing,
                // but showArtists still rebuilds the same one-entry list.
                JSONArray array = new JSONObject(result).optJSONArray("results");
                List<MySingerListResult> singers = new Gson().fromJson(array == null ? "[]" : array.toString(),
                        new TypeToken<List<MySingerListResult>>() {
                        }.getType());
                for (MySingerListResult singer : singers) {
                    artistUids.add(singer.getUid());
                    artistNames.add(singer.getName());
                }
                // A fresh adapter over the same, now longer, name list makes the spinner show the
                // appended artists.
                showArtists();
            }
        });
    }

    private void submit() {
        String price = priceEdit.getText().toString().trim();
        // The price is trimmed first, so an input of only spaces counts as empty and no request is
        // sent.
        if (TextUtils.isEmpty(price)) {
            NewToast.makeText(this, "请填写报价", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("activity_id", activityId);
        // The selected position indexes artistUids directly. For example, position 2 is the second
        // managed artist, because position 0 is the user.
        params.put("art_uid", artistUids.get(artistSpinner.getSelectedItemPosition()));
        params.put("recom_price", price);
        // The note is optional and is sent as an empty string when left blank.
        params.put("mark", markEdit.getText().toString().trim());
        showDialog(this);
        OkhttpUtils.getInstance().doPost("http://api.app.example/Activity/recom", params, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dismissDialog();
                NewToast.makeText(StarToSignUpActivity.this, "网络出小岔了！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                dismissDialog();
                JSONObject json = new JSONObject(result);
                // Only an exact "success" counts. A missing status is treated as a refusal too,
                // and an empty "msg" falls back to the generic failure text.
                if (!"success".equals(json.optString("status"))) {
                    String msg = json.optString("msg");
                    NewToast.makeText(StarToSignUpActivity.this, msg.length() > 0 ? msg : "报名失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                NewToast.makeText(StarToSignUpActivity.this, "报名成功", Toast.LENGTH_SHORT).show();
                // The caller reads result code 4 from here.
                setResult(4);
                finish();
            }
        });
    }
}
