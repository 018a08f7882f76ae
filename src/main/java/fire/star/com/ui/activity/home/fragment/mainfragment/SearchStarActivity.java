/*
 * Search screen for stars and projects. It loads a hot-search list at start, keeps a search
 * history in SharedPreferences as a JSON list of strings, and starts a search on every change to
 * the search box. SearchStarPresenter makes the requests and calls back getHotSearch and
 * getSearchStar, which refill the adapters' backing lists in place. A feedback dialog built from
 * fankui_pop collects a contact name and phone number and posts them to the not-found API.
 * initData depends on fields that initView sets, such as mainSearch, refresh, list and the
 * presenter.
 */
package fire.star.com.ui.activity.home.fragment.mainfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.app.AppAplication;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.HotStarBean;
import fire.star.com.entity.NoStarFoundBean;
import fire.star.com.entity.SearchStarBean;
import fire.star.com.ui.activity.details.StarDetailsActivity;
import fire.star.com.ui.activity.details.SubmitSuccessActivity;
import fire.star.com.ui.activity.home.fragment.mainfragment.adapter.FindStarAdapter;
import fire.star.com.ui.activity.home.fragment.mainfragment.adapter.HistoryAdapter;
import fire.star.com.ui.activity.home.fragment.mainfragment.adapter.HotSearchAdapter;
import fire.star.com.ui.activity.home.fragment.mainfragment.adapter.SearchProjectAdapter;
import fire.star.com.ui.activity.home.fragment.zhaoshang.activity.ProjectDetailsActivity;
import fire.star.com.ui.activity.login.LoginActivity;
import fire.star.com.utils.MyDialog;
import fire.star.com.utils.SharePreferenceUtils;
import fire.star.com.weigth.LoadingDialogNoButton;
import fire.star.com.weigth.SpaceItemDecoration;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchStarActivity extends BaseActivity implements SearchStarView {

    @BindView(R.id.sousuo)
    TextView sousuo;
    private TextView delete,fankui,deletes;
    private TextView his,btnSearch;
    private TextView submit;
    private EditText mainSearch, input_star_name, input_num;
    private RecyclerView search_recycler;
    private RecyclerView his_recycler;
    private RecyclerView find_star_recycler;
    private RecyclerView find_project_recycler;
    private HotSearchAdapter hotSearchAdapter;
    private HistoryAdapter historyAdapter;
    private FindStarAdapter findStarAdapter;
    /**
     * Paging offset passed to the presenter. The text watcher resets it to 0 on each change, and
     * nothing in this class increases it.
     */
    private int offset = 0;
    /**
     * The adapters are constructed with these list instances. Callbacks refill the lists with
     * clear and addAll, then call notifyDataSetChanged.
     */
    private List<HotStarBean> hotStarBeanList = new ArrayList<>();
    private List<SearchStarBean.StarBean> mSearchStarBeans = new ArrayList<>();
    private SearchStarPresenter searchStarPresenter;
    private String bossUid;
    /**
     * Latest search-box text, written by the text watcher. The watcher's parameter is also named
     * s, so the field is reached as SearchStarActivity.this.s.
     */
    private String s;
    private TextView noFind_tv;
    /**
     * num holds the phone number read when submit is pressed. isRegistMobileNO validates this
     * field, so num must be set before that check runs.
     */
    private String s_name, s_phone, num;
    private Set<String> set;
    private MyDialog myDialog;
    /**
     * Search history shown in his_recycler. It is replaced by a freshly parsed list whenever
     * history is reloaded from SharedPreferences.
     */
    private List<String> list = new ArrayList<>();
    @BindView(R.id.sou)
    RelativeLayout sou;
    @BindView(R.id.noName)
    TextView noName;
    @BindView(R.id.noFind)
    LinearLayout noFind;
    @BindView(R.id.lin_fan)
    LinearLayout linFan;
    private ImageView laji;
    private SmartRefreshLayout refresh;
    private SearchProjectAdapter searchProjectAdapter;
    private List<SearchStarBean.ProjectBean> projectBeanList = new ArrayList<>();
    @BindView(R.id.main_toolbar)
    RelativeLayout mainToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields, such as sou, noName, noFind and linFan, from the content
        // view.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        his = findViewById(R.id.his);
        laji = findViewById(R.id.laji);
        btnSearch = findViewById(R.id.btn_search);
        mainSearch = findViewById(R.id.main_search);
        noFind_tv = findViewById(R.id.noFind_tv);
        find_star_recycler = findViewById(R.id.find_star_recycler);
        deletes = findViewById(R.id.deletes);
        searchStarPresenter = new SearchStarPresenter(this);
        searchStarPresenter.getHotSearch(offset);

        fankui = findViewById(R.id.fankui);

        find_project_recycler = findViewById(R.id.find_project_recycler);
        find_project_recycler.setLayoutManager(new LinearLayoutManager(this));
        searchProjectAdapter = new SearchProjectAdapter(projectBeanList, this);
        find_project_recycler.setAdapter(searchProjectAdapter);
        ///搜索框回车事件
        mainSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a key event carrying the Enter key code is consumed, and it just hides the
                // keyboard. IME actions that arrive with a null event fall through as unhandled.
                if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                    KeyboardUtils.hideSoftInput(mainSearch);
                    return true;
                } else {
                    return false;
                }

            }
        });
        //点击项目进入详情

        searchProjectAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the project id from the adapter's current data at the tapped position and
            // passes it to ProjectDetailsActivity as the id extra.
            int id = searchProjectAdapter.getData().get(position).getId();
            Intent intent = new Intent(SearchStarActivity.this, ProjectDetailsActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);

        });

        ///编辑反馈
        View inflate = View.inflate(this, R.layout.fankui_pop, null);
        myDialog = new MyDialog(SearchStarActivity.this, inflate.getWidth(), inflate.getHeight(),
                inflate, R.style.MyDialogStyle);
        input_star_name = inflate.findViewById(R.id.input_star_name);
        input_num = inflate.findViewById(R.id.input_num);
        delete = inflate.findViewById(R.id.delete);
        submit = inflate.findViewById(R.id.submit);
        search_recycler = findViewById(R.id.search_recycler);
        his_recycler = findViewById(R.id.his_recycler);
        historyAdapter = new HistoryAdapter(list);
        // If the stored uid is empty, submit opens LoginActivity instead of sending the feedback.
        bossUid = SharePreferenceUtils.getString(this, "uid", "");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String s1 = input_star_name.getText().toString();
                num = input_num.getText().toString();
                AppAplication.gone();
                // The checks run in order and stop at the first failure: empty name, empty phone,
                // phone not matching the mobile pattern, then empty uid. The request is sent only
                // when every check passes.
                if (s1.equals("")) {
                    ToastUtils.show("请输入联系人");
                } else if (num.equals("")) {
                    ToastUtils.show("请输入联系方式");
                } else if (!isRegistMobileNO()) {
                    ToastUtils.show("请输入正确的手机号");
                } else if (bossUid.equals("")) {
                    startActivity(new Intent(SearchStarActivity.this, LoginActivity.class));
                } else {
                    // The loading dialog is dismissed in both onNext and onError.
                    showDialog(SearchStarActivity.this);
                    RetrofitManager.instanceApi()
                            .getNoStarFound(bossUid, s1, num)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<NoStarFoundBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(NoStarFoundBean value) {
                                    dismissDialog();
                                    AppAplication.gone();
                                    // Success is detected by comparing the server message with a
                                    // fixed string, and any other message is shown as a toast. The
                                    // feedback dialog closes after any response, but it stays open
                                    // after a network error.
                                    if (value.getMsg().equals("提交成功")) {
                                        Intent intent = new Intent(SearchStarActivity.this, SubmitSuccessActivity.class);
                                        startActivity(intent);
                                    } else {
                                        ToastUtils.show(value.getMsg());
                                    }
                                    myDialog.dismiss();

                                }

                                @Override
                                public void onError(Throwable e) {
                                    dismissDialog();
                                    ToastUtils.show("提交失败，请稍后重试");
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }


            }
        });
        fankui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.show();
            }
        });
        mainSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //获取焦点
                    mainSearch.setCursorVisible(true);

                }
            }
        });

        //历史刷新
        if (list != null) {
            laji.setVisibility(View.VISIBLE);

            his.setVisibility(View.VISIBLE);
            his_recycler.setVisibility(View.VISIBLE);
            historyAdapter.notifyDataSetChanged();
        } else {
            laji.setVisibility(View.GONE);
            his.setVisibility(View.GONE);
            his_recycler.setVisibility(View.GONE);

        }


        //SharedPreferences历史搜索记录
        String historySearch = SharePreferenceUtils.getString(SearchStarActivity.this, "historySearch", "");
        // A missing or empty stored value gives an empty history and hides its views. Otherwise
        // the JSON is parsed as a list of strings and handed to historyAdapter.
        if (historySearch == null || historySearch.equals("")) {
            list = new ArrayList<>();
            laji.setVisibility(View.GONE);
            his.setVisibility(View.GONE);
            his_recycler.setVisibility(View.GONE);
        } else {
            list = new Gson().fromJson(historySearch, new TypeToken<List<String>>() {
            }.getType());
            historyAdapter.setNewData(list);
            historyAdapter.notifyDataSetChanged();
        }


        // Both recyclers lay out items as wrapping chips, with at most 4 per row for hot searches
        // and 8 per row for history.
        ChipsLayoutManager manager = ChipsLayoutManager.newBuilder(this)
                .setOrientation(1)
                .build();
        ChipsLayoutManager historyManager = ChipsLayoutManager.newBuilder(this)
                .setOrientation(1)
                .build();

        manager.setMaxViewsInRow(4);
        historyManager.setMaxViewsInRow(8);
        search_recycler.setLayoutManager(manager);
        his_recycler.setLayoutManager(historyManager);

        his_recycler.addItemDecoration(new SpaceItemDecoration(12));
        search_recycler.addItemDecoration(new SpaceItemDecoration(12));

        hotSearchAdapter = new HotSearchAdapter(hotStarBeanList);
        // Tapping a hot item copies its name into the search box. That fires the text watcher,
        // which then runs the search.
        hotSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            String name = hotSearchAdapter.getData().get(position).getName();
            mainSearch.setText(name);

        });
        search_recycler.setAdapter(hotSearchAdapter);
        his_recycler.setAdapter(historyAdapter);

        refresh = findViewById(R.id.refresh);
        // Clearing history removes the stored key, hides the history section and gives the adapter
        // a new empty list.
        laji.setOnClickListener(v -> {
            SharePreferenceUtils.removeString(this, "historySearch");
            list = new ArrayList<>();
            laji.setVisibility(View.GONE);
            his.setVisibility(View.GONE);
            his_recycler.setVisibility(View.GONE);
            historyAdapter.setNewData(list);
            historyAdapter.notifyDataSetChanged();


        });
        //点击历史浏览
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Choosing a history entry also runs a search through the text watcher.
            String hisSeart = historyAdapter.getData().get(position);
            mainSearch.setText(hisSeart);

        });
        //搜索结果列表
        LinearLayoutManager findStarManager = new LinearLayoutManager(this);
        findStarManager.setOrientation(LinearLayoutManager.VERTICAL);
        find_star_recycler.setLayoutManager(findStarManager);
        findStarAdapter = new FindStarAdapter(mSearchStarBeans, this);
        find_star_recycler.setAdapter(findStarAdapter);
        findStarAdapter.setOnItemClickListener(((adapter, view, position) -> {
            Intent intent = new Intent(SearchStarActivity.this, StarDetailsActivity.class);
            // Passes the star's uid to StarDetailsActivity as the uid extra.
            intent.putExtra("uid", findStarAdapter.getData().get(position).getUid());
            startActivity(intent);
        }));
        deletes.setOnClickListener(v -> {
            // Clearing the text fires the watcher's empty branch, which shows the default panel
            // again.
            mainSearch.setText("");

        });


    }

    @Override
    public void getSearchStar(SearchStarBean starBean) {
        // setText runs the text watcher synchronously, so the visibility changes made after it in
        // this method take effect last. For a null result the query is cleared and the not-found
        // panel is shown with a prompt. For any other result both lists are replaced and both
        // adapters are refreshed.
        mSearchStarBeans.clear();
        if (starBean == null) {
            mainSearch.setText("");
            noFind.setVisibility(View.VISIBLE);
            linFan.setVisibility(View.VISIBLE);
            noFind_tv.setText("请输入相关搜索内容");
            noName.setText("");
        } else {
            mSearchStarBeans.addAll(starBean.getStar());
            projectBeanList.clear();
            projectBeanList.addAll(starBean.getProject());
            findStarAdapter.notifyDataSetChanged();
            searchProjectAdapter.notifyDataSetChanged();

            // When both lists are empty the result counts as nothing found: the query is cleared
            // and the not-found and feedback panels are shown.
            if (starBean.getStar().size() == 0 && starBean.getProject().size() == 0) {
                mainSearch.setText("");
                linFan.setVisibility(View.VISIBLE);
                noFind.setVisibility(View.VISIBLE);
            } else {
                // Both counts must reach 8 to hide the feedback row. For example, 8 stars and 8
                // projects hide it, while 8 stars and 3 projects keep it visible.
                if (starBean.getStar().size() >= 8 && starBean.getProject().size() >= 8) {
                    linFan.setVisibility(View.GONE);
                } else {
                    linFan.setVisibility(View.VISIBLE);
                }
                noFind.setVisibility(View.GONE);
            }


        }

    }

    @Override
    public void getSearchStarFail(String str) {

    }

    @Override
    public void getHotSearch(List<HotStarBean> hotStarBeans) {
        // The list is refilled in place so that hotSearchAdapter, built on this list, can redraw.
        hotStarBeanList.clear();
        hotStarBeanList.addAll(hotStarBeans);
        hotSearchAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_star;
    }

    @Override
    protected void initData() {
        //获取搜索内容
        mainSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This block runs after every change to the text, including each keystroke and
                // each programmatic setText.
                SearchStarActivity.this.s = mainSearch.getText().toString();

                offset = 0;
                // Non-empty text is appended to history exactly as it stands. The whole list is
                // then saved as JSON and read back, so list becomes a new parsed instance that
                // historyAdapter receives. For example, typing "ab" one letter at a time stores
                // ["a", "ab"].
                if (!SearchStarActivity.this.s.equals("")) {
                     list.add(SearchStarActivity.this.s);
                }


                String json = GsonUtils.toJson(list);
                SharePreferenceUtils.putString(SearchStarActivity.this, "historySearch", json);

                String historySearch = SharePreferenceUtils.getString(SearchStarActivity.this, "historySearch", "");
                if (historySearch == null || historySearch.equals("")) {
                    list = new ArrayList<>();
                } else {
                    list = new Gson().fromJson(historySearch, new TypeToken<List<String>>() {
                    }.getType());
                    historyAdapter.setNewData(list);
                    historyAdapter.notifyDataSetChanged();
                }
                // Non-empty text swaps the default panel for the results area and searches at
                // offset 0, which was just set above. Empty text restores the default panel and
                // hides the feedback row.
                if (SearchStarActivity.this.s.length() > 0) {
                    refresh.setVisibility(View.VISIBLE);
                    sou.setVisibility(View.GONE);

                    showDialog(SearchStarActivity.this);
                    // The query is shown in quotation marks in noName, which the not-found panel
                    // uses.
                    noName.setText("“" + SearchStarActivity.this.s + "”");
                    searchStarPresenter.getSearchStar(SearchStarActivity.this.s, offset);
                    dismissDialog();
                } else {
                    sou.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.GONE);
                    linFan.setVisibility(View.GONE);
                }

            }
        });

//返回界面
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // btnSearch closes the screen; it does not start a search.
                SearchStarActivity.this.finish();
            }
        });
    }

    LoadingDialogNoButton dialog;

    /**
     * Each call creates a new dialog and overwrites the field, so dismissDialog can reach only the
     * most recent one.
     */
    public void showDialog(Context mContext) {
        dialog = new LoadingDialogNoButton(mContext,
                R.layout.view_tips_loading);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void dismissDialog() {
        // The null and isShowing checks let this run when no dialog was ever created, or when the
        // user has already cancelled it by touching outside.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 判断手机格式是否正确
     */
    public boolean isRegistMobileNO() {
        boolean registFlag = true;
        // Accepts exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits. For
        // example, 13000000000 matches; 12000000000 fails on the second digit, and 1300000000
        // fails on length.
        String regExp = "^(1[3-9])\\d{9}$";
        Pattern p = Pattern.compile(regExp, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(this.num);
        registFlag = m.matches();
        return registFlag;
    }
}
