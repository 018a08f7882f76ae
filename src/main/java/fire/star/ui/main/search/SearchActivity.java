/*
 * Entry screen for singer search. It loads up to three past searches from the "search"
 * preferences, fetches a hot-singer list into a RecyclerView, and launches SearchResultActivity
 * with the typed or tapped name under "KEY". searchStrings is the in-memory history that every
 * path shares: showHistory puts a newly typed name first and caps the list at three, a hot-list
 * click appends a singer at the end, the clear actions empty it, and onDestroy writes it back to
 * keys "1" to "3". When the screen was opened with a "fromType" extra, that value is passed on and
 * this activity finishes after launching the results.
 */
package fire.star.ui.main.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import fire.star.adapter.SearchHotAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.searchResult.SearchResult;
import fire.star.entity.serchhot.SearchHotRequest;
import fire.star.entity.serchhot.SearchHotResult;
import fire.star.util.LoadingDialogNoButton;
import fire.star.util.OkhttpUtils;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Acts as both the view click listener and the hot-list adapter's click listener; the two onClick
 * overloads are told apart by their argument type.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, SearchHotAdapter.ClickListener {
    private List<SearchHotResult> searchHotSingers;
    private SearchResult result;
    private LoadingDialogNoButton dialog;
    private EditText searchEdit;
    private TextView TVSearchCancel;
    private ImageView searchEditNameClear;
    private String editSingerName;
    private TextView historicalSearchClean;
    private TextView historicalSearchInputText1;
    private TextView historicalSearchInputText2;
    private TextView historicalSearchInputText3;
    /**
     * Search history; indexes 0 to 2 map onto the three history text views and onto preference
     * keys "1" to "3".
     */
    private ArrayList<String> searchStrings = new ArrayList<>();
    private RecyclerView hotSearchRedArt;
    private SearchHotAdapter adapter;
    private String fromType;
    /**
     * Scratch flag for the duplicate check in showHistory; it is reset to false after each use, so
     * the next call starts clean.
     */
    private boolean isUsed = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        searchHotSingers = new ArrayList<>();
        dialog = new LoadingDialogNoButton(this, R.layout.view_tips_loading2);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // Null when the caller sent no extra; later code treats null as the plain search mode.
        fromType = getIntent().getStringExtra("fromType");

        // initView must run first, because the adapter, the history loader and the listeners all
        // use the views it looks up.
        initView();
        initAdapter();
        getHistryData(getSharedPreferences("search", Context.MODE_PRIVATE));
        initOnClickListener();
        initHotSingerData();
    }

    /**
     * Each key is read only when all earlier keys are non-empty, so a gap stops loading. Entries
     * are appended, so keys "1","2","3" = A,B,C give searchStrings [A,B,C], matching the
     * text views.
     */
    private void getHistryData(SharedPreferences sh) {
        if (!"".equals(sh.getString("1", ""))) {
            searchStrings.add(sh.getString("1", ""));
            historicalSearchInputText1.setVisibility(View.VISIBLE);
            historicalSearchInputText1.setText(sh.getString("1", ""));
            if (!"".equals(sh.getString("2", ""))) {
                searchStrings.add(sh.getString("2", ""));
                historicalSearchInputText1.setVisibility(View.VISIBLE);
                historicalSearchInputText1.setText(sh.getString("1", ""));
                historicalSearchInputText2.setVisibility(View.VISIBLE);
                historicalSearchInputText2.setText(sh.getString("2", ""));
                if (!"".equals(sh.getString("3", ""))) {
                    searchStrings.add(sh.getString("3", ""));
                    historicalSearchInputText1.setVisibility(View.VISIBLE);
                    historicalSearchInputText1.setText(sh.getString("1", ""));
                    historicalSearchInputText2.setVisibility(View.VISIBLE);
                    historicalSearchInputText2.setText(sh.getString("2", ""));
                    historicalSearchInputText3.setVisibility(View.VISIBLE);
                    historicalSearchInputText3.setText(sh.getString("3", ""));
                }
            }
        }
    }


    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hotSearchRedArt.setLayoutManager(linearLayoutManager);
        // A null fromType is passed as an empty string, so the adapter always receives a non-null
        // type.
        if (fromType != null) {
            adapter = new SearchHotAdapter(this, fromType);
        } else {
            adapter = new SearchHotAdapter(this, "");
        }
        hotSearchRedArt.setAdapter(adapter);
        adapter.setOnClickListener(this);
        // Gives the adapter a way to close this search screen.
        adapter.setStarActivtyFinish(new SearchHotAdapter.OnStarActivtyFinish() {
            @Override
            public void starActivtyFinish() {
                finish();
            }
        });
    }

    private void initHotSingerData() {
        dialog.show();
        // The loading dialog shown here is dismissed on both failure and success; on success the
        // parsed list replaces the adapter's data before the refresh.
        OkhttpUtils.getInstance().doGet1("http://api.app.example/fixehot", new OkhttpUtils.DataCallBack() {

            @Override
            public void requestFailure(Request request, IOException e) {
                NewToast.makeText(SearchActivity.this, "网络断开连接", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Gson gson = new Gson();
                SearchHotRequest request = gson.fromJson(result, SearchHotRequest.class);
                searchHotSingers = request.getResults();
                dialog.dismiss();
                adapter.changeDatas(searchHotSingers);
                adapter.notifyDataSetChanged();
            }

        });

    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //存档
        SharedPreferences sh = getSharedPreferences("search", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sh.edit();
        // Sizes other than 2 or 3 write only key "1", from index 0. Keys beyond the list size are
        // removed; clear runs only for an empty list.
        if (searchStrings.size() != 0) {
            if (searchStrings.size() == 3) {
                editor.putString("1", searchStrings.get(0));
                editor.putString("2", searchStrings.get(1));
                editor.putString("3", searchStrings.get(2));
            } else if (searchStrings.size() == 2) {
                editor.putString("1", searchStrings.get(0));
                editor.putString("2", searchStrings.get(1));
                editor.remove("3");
            } else {
                editor.putString("1", searchStrings.get(0));
                editor.remove("2");
                editor.remove("3");
            }
            // commit writes synchronously before onDestroy returns, so the next onCreate reads the
            // saved keys.
            editor.commit();
        } else {
            // An empty list clears the whole "search" file, which removes all three keys at once.
            editor.clear();
            editor.commit();
        }
        // Dismissing a dialog that is still showing keeps its window from leaking when the
        // activity is destroyed.
        if (dialog.isShowing() && dialog != null) {
            dialog.dismiss();
        }
    }

    private void initView() {
        searchEdit = (EditText) findViewById(R.id.search_edit);
        TVSearchCancel = (TextView) findViewById(R.id.search_cancel);
        searchEditNameClear = (ImageView) findViewById(R.id.search_edit_name_clear);
        historicalSearchInputText1 = (TextView) findViewById(R.id.historical_search_inputtext_1);
        historicalSearchInputText2 = (TextView) findViewById(R.id.historical_search_inputtext_2);
        historicalSearchInputText3 = (TextView) findViewById(R.id.historical_search_inputtext_3);
        historicalSearchClean = (TextView) findViewById(R.id.historical_search_clean);
        hotSearchRedArt = (RecyclerView) findViewById(R.id.hot_search_red_art);
    }

    private void initOnClickListener() {
        TVSearchCancel.setOnClickListener(this);
        searchEditNameClear.setOnClickListener(this);
        historicalSearchClean.setOnClickListener(this);
        historicalSearchInputText1.setOnClickListener(this);
        historicalSearchInputText2.setOnClickListener(this);
        historicalSearchInputText3.setOnClickListener(this);

        // The watcher swaps the click handlers of the cancel/search text and the clear icon and
        // replaces the ones set just above, so the onClick cases for those two ids run only before
        // the first text change.
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // This block runs for every length, so an empty field briefly gets the search
                // handler before the zero-length block below restores cancel.
                if (s.length() >= 0) {
                    TVSearchCancel.setText("搜索");
                    TVSearchCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The search launches before the history update; when fromType makes
                            // showSearchSinger call finish(), the activity is still alive, so
                            // showHistory runs and onDestroy later saves the new entry.
                            showSearchSinger(editSingerName);
                            if (!TextUtils.isEmpty(editSingerName)) {
                                showHistory();
                            }
                        }
                    });
                    searchEditNameClear.setVisibility(View.VISIBLE);
                    searchEditNameClear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            searchEdit.setText("");
                        }
                    });
                }
                if (s.length() == 0) {
                    searchEditNameClear.setVisibility(View.GONE);
                    TVSearchCancel.setText("取消");
                    TVSearchCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    // editSingerName holds the trimmed text that the search button and showHistory
                    // use.
                    editSingerName = searchEdit.getText().toString().trim();
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_cancel:
                finish();
                break;
            case R.id.search_edit_name_clear:
                searchEdit.setText("");
                // Also empties the in-memory history while its rows stay visible, so onDestroy
                // then clears the saved history as well.
                searchStrings.clear();
                break;
            case R.id.historical_search_clean:
                // Hiding all three rows and emptying the list means onDestroy clears the stored
                // history too.
                searchStrings.clear();
                historicalSearchInputText1.setVisibility(View.GONE);
                historicalSearchInputText2.setVisibility(View.GONE);
                historicalSearchInputText3.setVisibility(View.GONE);
                break;

            case R.id.historical_search_inputtext_1:
                // A tapped history row searches for the text it shows, but does not reorder the
                // history.
                showSearchSinger(historicalSearchInputText1.getText().toString());
                break;

            case R.id.historical_search_inputtext_2:
                showSearchSinger(historicalSearchInputText2.getText().toString());
                break;

            case R.id.historical_search_inputtext_3:
                showSearchSinger(historicalSearchInputText3.getText().toString());
                break;
        }
    }

    /*
     *搜索歌手
     */
    private void showSearchSinger(String searchSingerName) {
        // Empty or null input only shows a toast; nothing is launched.
        if (TextUtils.isEmpty(searchSingerName)) {
            NewToast.makeText(SearchActivity.this, "请输入搜索关键词", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
            intent.putExtra("KEY", searchSingerName);
            // With a fromType, the value is passed on and this screen closes after launching;
            // without one, it stays in the back stack.
            if (fromType != null) {
                intent.putExtra("fromType", fromType);
                startActivity(intent);
                finish();
            } else {
                startActivity(intent);
            }
        }

    }

    private void showHistory() {
        // With at most two entries, a new name is inserted at the front if it is not already
        // present, so [A,B] plus C gives [C,A,B]; a repeat such as A leaves the list unchanged.
        if (searchStrings.size() <= 2) {
            for (String s : searchStrings) {
                if (s.equals(editSingerName)) {
                    isUsed = true;
                }
            }
            if (isUsed == false) {
                searchStrings.add(0, editSingerName);
            }
            isUsed = false;
            if (searchStrings.size() == 3) {
                historicalSearchInputText1.setVisibility(View.VISIBLE);
                historicalSearchInputText2.setVisibility(View.VISIBLE);
                historicalSearchInputText3.setVisibility(View.VISIBLE);
                historicalSearchInputText1.setText(searchStrings.get(0));
                historicalSearchInputText2.setText(searchStrings.get(1));
                historicalSearchInputText3.setText(searchStrings.get(2));
            } else if (searchStrings.size() == 2) {
                historicalSearchInputText1.setVisibility(View.VISIBLE);
                historicalSearchInputText2.setVisibility(View.VISIBLE);
                historicalSearchInputText3.setVisibility(View.GONE);
                historicalSearchInputText1.setText(searchStrings.get(0));
                historicalSearchInputText2.setText(searchStrings.get(1));
            } else if (searchStrings.size() == 1) {
                historicalSearchInputText1.setVisibility(View.VISIBLE);
                historicalSearchInputText2.setVisibility(View.GONE);
                historicalSearchInputText3.setVisibility(View.GONE);
                historicalSearchInputText1.setText(searchStrings.get(0));
            } else {
                historicalSearchInputText1.setVisibility(View.GONE);
                historicalSearchInputText2.setVisibility(View.GONE);
                historicalSearchInputText3.setVisibility(View.GONE);
            }
        } else {
            // With three entries, a new name drops the last one and goes to the front, so [A,B,C]
            // plus D gives [D,A,B]; a repeat leaves the order as it is.
            for (String s : searchStrings) {
                if (s.equals(editSingerName)) {
                    isUsed = true;
                }
            }
            if (isUsed == false) {
                searchStrings.remove(2);
                searchStrings.add(0, editSingerName);
            }
            isUsed = false;
            historicalSearchInputText1.setVisibility(View.VISIBLE);
            historicalSearchInputText2.setVisibility(View.VISIBLE);
            historicalSearchInputText3.setVisibility(View.VISIBLE);
            historicalSearchInputText1.setText(searchStrings.get(0));
            historicalSearchInputText2.setText(searchStrings.get(1));
            historicalSearchInputText3.setText(searchStrings.get(2));
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // When a view holds focus, a touch on the activity hides the keyboard and returns the
        // result of hiding it instead of passing the event to the superclass.
        if (SearchActivity.this.getCurrentFocus() != null) {
            //得到InputMethodManager的实例
            return ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);

    }


    @Override
    public void onClick(String singer) {

        // Appends at the end, replacing the oldest entry when three are held, with no duplicate
        // check, so the entry lands in the oldest position.
        while (searchStrings.size() >= 3) {
            // For example, [A,B,C] plus D removes C and gives [A,B,D].
            searchStrings.remove(searchStrings.size() - 1);
        }
        searchStrings.add(singer);

    }

}
