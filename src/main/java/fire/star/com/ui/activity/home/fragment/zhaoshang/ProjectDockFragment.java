/*
 * Shows a paged list of projects with sort, type, price and extra filter choices, and reloads it
 * whenever a choice changes. All choices live in one query map, which every request to
 * ProjectDockPresenter passes whole. Replies come back through the ProjectDockView callbacks: page
 * 0 replaces the shared list, later pages append to it, and the adapter is then notified. The
 * sort, type and price dialogs are built in initPopPai; the extra filter is picked in ShaiActivity
 * and returned through onActivityResult. A set of flags turns pager hints, hide/show and
 * resume/pause into one stream of first-visible, resume and pause events.
 */
package fire.star.com.ui.activity.home.fragment.zhaoshang;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fire.star.com.R;
import fire.star.com.base.BaseFragment;
import fire.star.com.entity.ProjectDockList;
import fire.star.com.ui.activity.home.fragment.mainfragment.SearchStarActivity;
import fire.star.com.ui.activity.home.fragment.zhaoshang.activity.ProjectDetailsActivity;
import fire.star.com.ui.activity.home.fragment.zhaoshang.activity.ShaiActivity;
import fire.star.com.utils.MyDialog;
import fire.star.com.utils.SharePreferenceUtils;
import fire.star.com.weigth.MyRadioGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own click listener, so one onClick switch handles the four filter tabs, the search
 * entry and the five price rows; ButterKnife fills the three annotated views below.
 */
public class ProjectDockFragment extends BaseFragment implements ProjectDockView, View.OnClickListener {


    @BindView(R.id.main_toolbar)
    LinearLayout mainToolbar;
    @BindView(R.id.project_recycler)
    RecyclerView projectRecycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Inflated once and kept, so a later onCreateView reuses the same view tree instead of
     * inflating a new one.
     */
    private View rootView;
    /**
     * Holds the latest ButterKnife binding, replaced on each onCreateView.
     */
    private Unbinder bind;

    /**
     * The tab check boxes act as dropdown headers: checked and coloured once their filter holds a
     * chosen value.
     */
    private CheckBox sortSelector;
    private CheckBox typeSelector;
    private CheckBox priceSelector;
    CheckBox shaiSelector;
    /**
     * builder is the sort dialog; the three dialogs are built in initPopPai and afterwards only
     * shown or dismissed.
     */
    private MyDialog builder;
    private MyDialog typeDialog;
    private MyDialog priceDialog;
    /**
     * The price rows are fields, not locals, because the fragment-wide onClick has to switch their
     * check and colour state.
     */
    private LinearLayout allLinear;
    private TextView all_tv;
    private RadioButton all_rb;
    private LinearLayout ten_below;
    private TextView ten_below_tv;
    private RadioButton ten_below_rb;
    private LinearLayout ten_to_100;
    private TextView ten_to_100_tv;
    private RadioButton ten_to_100_rb;
    private LinearLayout one_to_five;
    private TextView one_to_five_tv;
    private RadioButton one_to_five_rb;
    private LinearLayout five_top;
    private TextView five_top_tv;
    private RadioButton five_top_rb;

    /**
     * The adapter is given this same list, so the reply callbacks change it in place and then call
     * notifyDataSetChanged rather than handing over a new list.
     */
    private List<ProjectDockList> mProjectDockBeans = new ArrayList<>();

    /**
     * Both are created anew in each initView call.
     */
    private ProjectDockPresenter projectDockPresenter;
    private ProjectDockAdapter projectDockAdapter;

    private View selectorTypeView;
    /**
     * Starting filter values, copied into the query map the first time it is built; the dialogs
     * later reassign type, price and sort.
     */
    private String type = "all";
    private String price = "all";
    private String way = "all";
    private String city = "0";
    private String sort = "1";
    /**
     * Page index, not an item count: 0 on first load and on refresh, plus one per load-more, and
     * sent as a string under the offset key. Example: after two load-mores it is 2 and the map
     * holds "2".
     */
    private int offset = 0;

    /**
     * Query sent with every request. It is built once while null, so its values survive a
     * recreated view; each filter change overwrites one key and leaves the others.
     */
    private Map<String, String> map;
    private TextView zhaoSearch;

    /**
     * jiazai is the loading panel, nothing the empty-result panel and no_internet the offline
     * panel.
     */
    private LinearLayout jiazai;
    private TextView no_brows_tv;
    private LinearLayout nothing;
    private LinearLayout no_internet;

    /**
     * mIsFirstVisible stays true until the first visible dispatch for the current view.
     * currentVisibleState is the last state dispatched and is used to skip repeats. isViewCreated
     * gates hint changes that arrive before onActivityCreated.
     */
    private boolean mIsFirstVisible = true;
    private boolean isViewCreated = false;
    private boolean currentVisibleState = false;


    /**
     * The pager may call this before the view exists, so nothing is dispatched until isViewCreated
     * is set; onActivityCreated covers that first state. After that, only a real change from the
     * last dispatched state is passed on.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isViewCreated) {
            if (isVisibleToUser && !currentVisibleState) {
                dispatchUserVisibleHint(true);
            } else if (!isVisibleToUser && currentVisibleState) {
                dispatchUserVisibleHint(false);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before dispatching so later hint changes are handled. The fragment is reported
        // visible only if it is neither hidden nor marked invisible by its pager.
        isViewCreated = true;
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    /**
     * Single point for visibility events: it records the new state, raises onFragmentFirstVisible
     * once per created view ahead of the first onFragmentResume, and raises onFragmentPause when
     * the fragment turns invisible.
     */
    private void dispatchUserVisibleHint(boolean isVisible) {
        currentVisibleState = isVisible;
        if (isVisible) {
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                onFragmentFirstVisible();
            }
            onFragmentResume();
        } else {
            onFragmentPause();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            dispatchUserVisibleHint(false);
        } else {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first visible event is left to onActivityCreated. After that, returning to the
        // foreground reports visible again if the fragment is not hidden, not already visible and
        // not marked invisible by the pager.
        if (!mIsFirstVisible) {
            if (!isHidden() && !currentVisibleState && getUserVisibleHint()) {
                dispatchUserVisibleHint(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause is only reported for a fragment last reported visible, so an off-screen pager
        // page gets no extra pause event.
        if (currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Afterwards setUserVisibleHint ignores hints until the next onActivityCreated sets
        // isViewCreated again.
        super.onDestroyView();
        //fragment销毁后将再次变为第一次可见
        isViewCreated = false;
        mIsFirstVisible = true;
    }

    /**
     * Hooks for visibility events, here only logging the class name; dispatchUserVisibleHint calls
     * the first-visible hook before resume.
     */
    public void onFragmentFirstVisible() {
        LogUtils.e(getClass().getSimpleName() + "  " );
    }


    public void onFragmentResume() {
        LogUtils.e(getClass().getSimpleName() + "  " + "对用户可见");
    }

    public void onFragmentPause() {
        LogUtils.e(getClass().getSimpleName() + "  " + "对用户不可见");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * rootView and uid are set only on the first call. Binding, initView and initData run on every
     * call, so each new view re-registers listeners, rebuilds the dialogs and sends a page 0
     * request with the kept map.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_project_dock, container, false);
            uid = SharePreferenceUtils.getString(getContext(), "uid", "");
        }
        // Binding has to come before initView, which uses projectRecycler and refresh. Listeners
        // that initView sets afterwards replace any bound by annotations on the same view.
        bind = ButterKnife.bind(this, rootView);
        initView();
        initData();
        return rootView;

    }


    @OnClick(R.id.zhao_search)
    public void onViewClicked() {

    }

    /**
     * Looks up views, shows the loading panel, sends the page 0 request, then wires the list, the
     * dialogs and the refresh and load-more listeners.
     */
    private void initView() {
        sortSelector = rootView.findViewById(R.id.sort);
        typeSelector = rootView.findViewById(R.id.type);
        priceSelector = rootView.findViewById(R.id.price);
        shaiSelector = rootView.findViewById(R.id.shai);
        zhaoSearch = rootView.findViewById(R.id.zhao_search);

        jiazai = rootView.findViewById(R.id.jiazai);
        no_brows_tv = rootView.findViewById(R.id.no_brows_tv);
        nothing = rootView.findViewById(R.id.nothing);
        no_brows_tv.setText("没有符合条件的招商项目，换个条件试试吧~");
        ImageView imageView = jiazai.findViewById(R.id.refresh_head);
        // The AnimationDrawable cast below only holds because head_anim is set here as the image,
        // so getDrawable returns that animation.
        imageView.setImageResource(R.drawable.head_anim);
        //获取到ImageView的drawable并实例化一个AnimationDrawable对象
        AnimationDrawable localAnimationDrawable = (AnimationDrawable) imageView.getDrawable();
        localAnimationDrawable.start();

        no_internet = rootView.findViewById(R.id.no_internet);
        Button refresh_data = rootView.findViewById(R.id.refresh_data);


        // The loading panel is shown on every view creation and hidden only by the reply
        // callbacks. The offline panel reflects the network state at this moment and is not
        // updated later in this class.
        jiazai.setVisibility(View.VISIBLE);
        boolean network = this.isNetworkConnected(getActivity());
        if (network) {
            no_internet.setVisibility(View.GONE);
        } else {
            no_internet.setVisibility(View.VISIBLE);
        }

        sortSelector.setOnClickListener(this);
        typeSelector.setOnClickListener(this);
        priceSelector.setOnClickListener(this);
        shaiSelector.setOnClickListener(this);
        zhaoSearch.setOnClickListener(this);
        // A new presenter is made for each created view, holding this fragment as its view.
        projectDockPresenter = new ProjectDockPresenter(this);

        // Keys sort, type, price, way and city are filled once; offset is added below and
        // rewritten on every page change.
        if (map == null) {
            map = new HashMap<>();
            map.put("sort", sort);
            map.put("type", type);
            map.put("price", price);
            map.put("way", way);
            map.put("city", city);
        }
        // Every view creation starts again at page 0 with whatever filters the map already holds.
        offset = 0;
        map.put("offset", offset + "");
        projectDockPresenter.getSeekProjectDock(map);

        projectRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        projectDockAdapter = new ProjectDockAdapter(mProjectDockBeans, getActivity());
        projectRecycler.setAdapter(projectDockAdapter);


        initPopPai();

        // Reads the id from the adapter's data at the tapped position and passes it to
        // ProjectDetailsActivity under the extra key id.
        projectDockAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), ProjectDetailsActivity.class);
            intent.putExtra("id", ((ProjectDockList) adapter.getData().get(position)).getId());
            startActivity(intent);
        });

        // Pull-to-refresh reloads page 0, so the success callback replaces the list rather than
        // appending. finishRefresh is called right after the request is made, so the spinner stops
        // without waiting for the reply.
        refresh.setOnRefreshListener(refreshLayout -> {
            offset = 0;
            map.put("offset", offset + "");
            projectDockPresenter.getSeekProjectDock(map);
            refresh.finishRefresh();
        });
        isRefresh();
        isLoadMore();
    }


    public void isLoadMore() {

    }

    /**
     * Registers the load-more listener: it moves to the next page index and requests it with the
     * current filters. Example: offset 0 becomes 1, the map gets "1", and a successful reply is
     * appended. finishLoadMore is called without waiting for the reply.
     */
    public void isRefresh() {
        refresh.setOnLoadMoreListener(refreshLayout -> {
            offset = offset + 1;
            map.put("offset", offset + "");
            projectDockPresenter.getSeekProjectDock(map);
            refresh.finishLoadMore();
        });
    }

    /**
     * Builds the three dialogs: the sort popup with three exclusive rows, the type popup driven by
     * one radio group listener, and the price popup whose rows are handled by onClick.
     */
    private void initPopPai() {
        View view = View.inflate(getActivity(), R.layout.popup_pai_zhaoshang, null);
        builder = new MyDialog(getActivity(), view.getWidth(), view.getHeight(), view, R.style.Dialog2Theme);

        LinearLayout zonghe = view.findViewById(R.id.zonghe);
        TextView text_pai = view.findViewById(R.id.text_pai);
        RadioButton btn_pai = view.findViewById(R.id.btn_pai);

        LinearLayout price_low = view.findViewById(R.id.price_low);
        TextView text_low = view.findViewById(R.id.text_low);
        RadioButton btn_low = view.findViewById(R.id.btn_low);

        LinearLayout fensi = view.findViewById(R.id.fensi);
        TextView text_fensi = view.findViewById(R.id.text_fensi);
        RadioButton btn_fensi = view.findViewById(R.id.btn_fensi);

        // Each sort row works the same way. Tapping the row already checked only closes the
        // dialog; otherwise the row is checked and coloured, its label is copied onto the sort
        // tab, its code goes into the map, a request is made and autoRefresh runs. Codes are 1, 2
        // and 3 in row order.
        zonghe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btn_pai.isChecked()) {
                    builder.dismiss();
                    return;
                }
                btn_pai.setChecked(true);
                btn_low.setChecked(false);
                btn_fensi.setChecked(false);
                text_pai.setTextColor(Color.parseColor("#FD8B40"));
                text_low.setTextColor(Color.parseColor("#303741"));
                text_fensi.setTextColor(Color.parseColor("#303741"));
                sortSelector.setText(text_pai.getText().toString());
                sort = "1";
                map.put("sort", sort);
                projectDockPresenter.getSeekProjectDock(map);
                // The request just above keeps the map's current offset. autoRefresh then runs the
                // refresh listener from initView, which resets offset to 0 and requests page 0
                // again, so the list is replaced.
                refresh.autoRefresh();
                builder.dismiss();

            }

        });
        // Same steps as the first row, with sort code 2.
        price_low.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btn_low.isChecked()) {
                    builder.dismiss();
                    return;
                }
                btn_pai.setChecked(false);
                btn_low.setChecked(true);
                btn_fensi.setChecked(false);
                text_pai.setTextColor(Color.parseColor("#303741"));
                text_low.setTextColor(Color.parseColor("#FD8B40"));
                text_fensi.setTextColor(Color.parseColor("#303741"));
                sortSelector.setText(text_low.getText().toString());
                sort = "2";
                map.put("sort", sort);
                projectDockPresenter.getSeekProjectDock(map);
                refresh.autoRefresh();
                builder.dismiss();

            }

        });
        // Same steps as the first row, with sort code 3.
        fensi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btn_fensi.isChecked()) {
                    builder.dismiss();
                    return;
                }
                btn_pai.setChecked(false);
                btn_low.setChecked(false);
                btn_fensi.setChecked(true);
                text_pai.setTextColor(Color.parseColor("#303741"));
                text_low.setTextColor(Color.parseColor("#303741"));
                text_fensi.setTextColor(Color.parseColor("#FD8B40"));
                sortSelector.setText(text_fensi.getText().toString());
                sort = "3";
                map.put("sort", sort);
                projectDockPresenter.getSeekProjectDock(map);
                refresh.autoRefresh();
                builder.dismiss();

            }

        });

        // The buttons found here are captured by the group listener so it can recolour all eight
        // on each change.
        selectorTypeView = View.inflate(getActivity(), R.layout.selector_project_type_pop, null);
        typeDialog = new MyDialog(getActivity(), selectorTypeView.getWidth(), selectorTypeView.getHeight(), selectorTypeView, R.style.Dialog2Theme);
        RadioButton all = selectorTypeView.findViewById(R.id.all);
        RadioButton yanchanghui = selectorTypeView.findViewById(R.id.yanchanghui);
        RadioButton yanchu = selectorTypeView.findViewById(R.id.yanchu);
        RadioButton yingshi = selectorTypeView.findViewById(R.id.yingshi);
        RadioButton qianshou = selectorTypeView.findViewById(R.id.qianshou);
        RadioButton seeFans = selectorTypeView.findViewById(R.id.see_fans);
        RadioButton music = selectorTypeView.findViewById(R.id.music);
        RadioButton other = selectorTypeView.findViewById(R.id.other);

        MyRadioGroup rg_select = selectorTypeView.findViewById(R.id.rg_select);
        // Receives the checked button's id. Each case sets the tab label and the type code, makes
        // the chosen button's text white and the other seven black_font, and calls
        // finishSelectorType. Codes are 1 to 7 for yanchanghui, yanchu, yingshi, qianshou,
        // see_fans, music and other. Calling finishSelectorType before or after the recolouring
        // changes nothing, since both happen in the same call.
        rg_select.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.music:
                    typeSelector.setText("音乐会");
                    type = "6";
                    finishSelectorType(type);
                    music.setTextColor(getResources().getColor(R.color.white));
                    all.setTextColor(getResources().getColor(R.color.black_font));
                    yanchanghui.setTextColor(getResources().getColor(R.color.black_font));
                    yanchu.setTextColor(getResources().getColor(R.color.black_font));
                    yingshi.setTextColor(getResources().getColor(R.color.black_font));
                    qianshou.setTextColor(getResources().getColor(R.color.black_font));
                    seeFans.setTextColor(getResources().getColor(R.color.black_font));
                    other.setTextColor(getResources().getColor(R.color.black_font));
                    break;
                case R.id.other:
                    typeSelector.setText("其他");
                    type = "7";
                    finishSelectorType(type);
                    other.setTextColor(getResources().getColor(R.color.white));
                    all.setTextColor(getResources().getColor(R.color.black_font));
                    yanchanghui.setTextColor(getResources().getColor(R.color.black_font));
                    yanchu.setTextColor(getResources().getColor(R.color.black_font));
                    yingshi.setTextColor(getResources().getColor(R.color.black_font));
                    qianshou.setTextColor(getResources().getColor(R.color.black_font));
                    music.setTextColor(getResources().getColor(R.color.black_font));
                    seeFans.setTextColor(getResources().getColor(R.color.black_font));
                    break;
                // all sends the string all, the value the map started with, so picking it restores
                // the starting type filter.
                case R.id.all:
                    typeSelector.setText("全部");
                    type = "all";
                    all.setTextColor(getResources().getColor(R.color.white));
                    yanchanghui.setTextColor(getResources().getColor(R.color.black_font));
                    yanchu.setTextColor(getResources().getColor(R.color.black_font));
                    yingshi.setTextColor(getResources().getColor(R.color.black_font));
                    qianshou.setTextColor(getResources().getColor(R.color.black_font));
                    seeFans.setTextColor(getResources().getColor(R.color.black_font));
                    music.setTextColor(getResources().getColor(R.color.black_font));
                    other.setTextColor(getResources().getColor(R.color.black_font));
                    finishSelectorType(type);
                    break;

                case R.id.yanchu:
                    typeSelector.setText("商业演出");
                    type = "2";
                    yanchu.setTextColor(getResources().getColor(R.color.white));
                    all.setTextColor(getResources().getColor(R.color.black_font));
                    yanchanghui.setTextColor(getResources().getColor(R.color.black_font));
                    yingshi.setTextColor(getResources().getColor(R.color.black_font));
                    qianshou.setTextColor(getResources().getColor(R.color.black_font));
                    seeFans.setTextColor(getResources().getColor(R.color.black_font));
                    music.setTextColor(getResources().getColor(R.color.black_font));
                    other.setTextColor(getResources().getColor(R.color.black_font));
                    finishSelectorType(type);
                    break;
                case R.id.qianshou:
                    typeSelector.setText("签售会");
                    type = "4";
                    qianshou.setTextColor(getResources().getColor(R.color.white));
                    all.setTextColor(getResources().getColor(R.color.black_font));
                    yanchanghui.setTextColor(getResources().getColor(R.color.black_font));
                    yanchu.setTextColor(getResources().getColor(R.color.black_font));
                    yingshi.setTextColor(getResources().getColor(R.color.black_font));
                    seeFans.setTextColor(getResources().getColor(R.color.black_font));
                    music.setTextColor(getResources().getColor(R.color.black_font));
                    other.setTextColor(getResources().getColor(R.color.black_font));
                    finishSelectorType(type);
                    break;

                case R.id.yingshi:
                    typeSelector.setText("影视");
                    type = "3";
                    yingshi.setTextColor(getResources().getColor(R.color.white));
                    all.setTextColor(getResources().getColor(R.color.black_font));
                    yanchanghui.setTextColor(getResources().getColor(R.color.black_font));
                    yanchu.setTextColor(getResources().getColor(R.color.black_font));
                    qianshou.setTextColor(getResources().getColor(R.color.black_font));
                    seeFans.setTextColor(getResources().getColor(R.color.black_font));
                    music.setTextColor(getResources().getColor(R.color.black_font));
                    other.setTextColor(getResources().getColor(R.color.black_font));
                    finishSelectorType(type);
                    break;

                case R.id.see_fans:
                    typeSelector.setText("粉丝见面会");
                    type = "5";
                    finishSelectorType(type);
                    seeFans.setTextColor(getResources().getColor(R.color.white));
                    all.setTextColor(getResources().getColor(R.color.black_font));
                    yanchanghui.setTextColor(getResources().getColor(R.color.black_font));
                    yanchu.setTextColor(getResources().getColor(R.color.black_font));
                    yingshi.setTextColor(getResources().getColor(R.color.black_font));
                    qianshou.setTextColor(getResources().getColor(R.color.black_font));
                    music.setTextColor(getResources().getColor(R.color.black_font));
                    other.setTextColor(getResources().getColor(R.color.black_font));
                    break;


                case R.id.yanchanghui:
                    typeSelector.setText("演唱会");
                    type = "1";
                    yanchanghui.setTextColor(getResources().getColor(R.color.white));
                    all.setTextColor(getResources().getColor(R.color.black_font));
                    yanchu.setTextColor(getResources().getColor(R.color.black_font));
                    yingshi.setTextColor(getResources().getColor(R.color.black_font));
                    qianshou.setTextColor(getResources().getColor(R.color.black_font));
                    seeFans.setTextColor(getResources().getColor(R.color.black_font));
                    music.setTextColor(getResources().getColor(R.color.black_font));
                    other.setTextColor(getResources().getColor(R.color.black_font));
                    finishSelectorType(type);
                    break;


            }
        });


        // These rows get no local listeners; onPriceClick routes them to the fragment's onClick.
        View inflate = View.inflate(getActivity(), R.layout.project_price_pop, null);
        priceDialog = new MyDialog(getActivity(), inflate.getWidth(), inflate.getHeight(), inflate, R.style.Dialog2Theme);

        allLinear = inflate.findViewById(R.id.all_linear);
        all_tv = inflate.findViewById(R.id.all_tv);
        all_rb = inflate.findViewById(R.id.all_rb);

        ten_below = inflate.findViewById(R.id.ten_below);
        ten_below_tv = inflate.findViewById(R.id.ten_below_tv);
        ten_below_rb = inflate.findViewById(R.id.ten_below_rb);

        ten_to_100 = inflate.findViewById(R.id.ten_to_100);
        ten_to_100_tv = inflate.findViewById(R.id.ten_to_100_tv);
        ten_to_100_rb = inflate.findViewById(R.id.ten_to_100_rb);

        one_to_five = inflate.findViewById(R.id.one_to_five);
        one_to_five_tv = inflate.findViewById(R.id.one_to_five_tv);
        one_to_five_rb = inflate.findViewById(R.id.one_to_five_rb);

        five_top = inflate.findViewById(R.id.five_top);
        five_top_tv = inflate.findViewById(R.id.five_top_tv);
        five_top_rb = inflate.findViewById(R.id.five_top_rb);

        onPriceClick();
    }

    /**
     * Must run after the price row fields are assigned, or setOnClickListener would be called on
     * null.
     */
    private void onPriceClick() {
        allLinear.setOnClickListener(this);
        ten_below.setOnClickListener(this);
        ten_to_100.setOnClickListener(this);
        one_to_five.setOnClickListener(this);
        five_top.setOnClickListener(this);
    }

    /**
     * Shared end of every type choice. It keeps the type tab checked and coloured even for all,
     * closes the dialog, writes the type key and reloads; autoRefresh then reloads page 0 through
     * the refresh listener.
     */
    private void finishSelectorType(String type) {
        typeSelector.setChecked(true);
        typeSelector.setTextColor(getResources().getColor(R.color.cheng));
        typeDialog.dismiss();
        map.put("type", type);
        projectDockPresenter.getSeekProjectDock(map);
        refresh.autoRefresh();
    }

    private void initData() {


    }


    @Override
    public void getSeekProjectDockSuccess(List<ProjectDockList> projectDockList) {
        // The loading animation is hidden on the first reply, successful or not, and is not shown
        // again by later requests.
        jiazai.setVisibility(View.GONE);
        // offset 0 means a first page, from the initial load, pull-to-refresh or a filter change,
        // so the list is replaced. Any larger value means load-more, so items are appended.
        // Example: 10 items shown, load-more at offset 1 returns 10 more, giving 20.
        if (offset == 0) {
            this.mProjectDockBeans.clear();
            this.mProjectDockBeans.addAll(projectDockList);
            projectDockAdapter.notifyDataSetChanged();
        } else {
            this.mProjectDockBeans.addAll(projectDockList);
            projectDockAdapter.notifyDataSetChanged();
        }
        // The empty panel follows the merged list, so a load-more that returns nothing leaves it
        // hidden while earlier items remain.
        if (mProjectDockBeans == null || mProjectDockBeans.size() == 0) {
            nothing.setVisibility(View.VISIBLE);
        } else {
            nothing.setVisibility(View.GONE);
        }
    }

    @Override
    public void getSeekProjectDockFail(String message) {
        jiazai.setVisibility(View.GONE);
        // A failed load-more steps the page index back, so the next load-more asks for the same
        // page again. Example: offset 2 fails and becomes 1, and the next load-more requests 2
        // again. At 0 nothing changes.
        if (offset > 0) {
            offset = offset - 1;
            map.put("offset", offset + "");
        }
        ToastUtils.show(message);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opening the sort dialog always marks the sort tab checked.
            case R.id.sort:
                builder.show();
                sortSelector.setChecked(true);
                break;
            case R.id.type:
                typeDialog.show();
                // The tab counts as chosen once its label differs from the placeholder text it is
                // compared with. It is recoloured only when checked, and this branch never resets
                // it to the default colour.
                if (typeSelector.getText().toString().trim().equals("类型")) {
                    typeSelector.setChecked(false);
                } else {
                    typeSelector.setChecked(true);
                }
                if (typeSelector.isChecked()) {
                    typeSelector.setTextColor(getResources().getColor(R.color.cheng));
                }
                break;
            // Same rule as the type tab, compared against its own placeholder text.
            case R.id.price:
                priceDialog.show();
                if (priceSelector.getText().toString().trim().equals("价格")) {
                    priceSelector.setChecked(false);
                } else {
                    priceSelector.setChecked(true);
                }
                if (priceSelector.isChecked()) {
                    priceSelector.setTextColor(getResources().getColor(R.color.cheng));
                }
                break;
            // Request code 100 is matched in onActivityResult together with result code 200.
            case R.id.shai:
                Intent intent = new Intent(getActivity(), ShaiActivity.class);
                startActivityForResult(intent, 100);
                break;

            // Each price row checks its own button, colours its text, clears the other four rows,
            // copies its trimmed label onto the price tab and stores its code. Codes are all, then
            // 1 to 4 for ten_below, ten_to_100, one_to_five and five_top.
            case R.id.all_linear:
                all_tv.setTextColor(getResources().getColor(R.color.cheng));
                all_rb.setChecked(true);
                ten_below_rb.setChecked(false);
                ten_below_tv.setTextColor(getResources().getColor(R.color.black_font));
                ten_to_100_rb.setChecked(false);
                ten_to_100_tv.setTextColor(getResources().getColor(R.color.black_font));
                one_to_five_rb.setChecked(false);
                one_to_five_tv.setTextColor(getResources().getColor(R.color.black_font));
                five_top_rb.setChecked(false);
                five_top_tv.setTextColor(getResources().getColor(R.color.black_font));
                price = "all";
                priceSelector.setText(all_tv.getText().toString().trim());
                priceFinish();
                break;
            case R.id.ten_below:
                ten_below_tv.setTextColor(getResources().getColor(R.color.cheng));
                ten_below_rb.setChecked(true);
                all_rb.setChecked(false);
                all_tv.setTextColor(getResources().getColor(R.color.black_font));
                ten_to_100_rb.setChecked(false);
                ten_to_100_tv.setTextColor(getResources().getColor(R.color.black_font));
                one_to_five_rb.setChecked(false);
                one_to_five_tv.setTextColor(getResources().getColor(R.color.black_font));
                five_top_rb.setChecked(false);
                five_top_tv.setTextColor(getResources().getColor(R.color.black_font));
                price = "1";
                priceSelector.setText(ten_below_tv.getText().toString().trim());
                priceFinish();
                break;
            case R.id.ten_to_100:
                ten_to_100_tv.setTextColor(getResources().getColor(R.color.cheng));
                ten_to_100_rb.setChecked(true);
                ten_below_rb.setChecked(false);
                ten_below_tv.setTextColor(getResources().getColor(R.color.black_font));
                all_rb.setChecked(false);
                all_tv.setTextColor(getResources().getColor(R.color.black_font));
                one_to_five_rb.setChecked(false);
                one_to_five_tv.setTextColor(getResources().getColor(R.color.black_font));
                five_top_rb.setChecked(false);
                five_top_tv.setTextColor(getResources().getColor(R.color.black_font));
                price = "2";
                priceSelector.setText(ten_to_100_tv.getText().toString().trim());
                priceFinish();
                break;
            case R.id.one_to_five:
                one_to_five_tv.setTextColor(getResources().getColor(R.color.cheng));
                one_to_five_rb.setChecked(true);
                ten_below_rb.setChecked(false);
                ten_below_tv.setTextColor(getResources().getColor(R.color.black_font));
                all_rb.setChecked(false);
                all_tv.setTextColor(getResources().getColor(R.color.black_font));
                ten_to_100_rb.setChecked(false);
                ten_to_100_tv.setTextColor(getResources().getColor(R.color.black_font));
                five_top_rb.setChecked(false);
                five_top_tv.setTextColor(getResources().getColor(R.color.black_font));
                price = "3";
                priceSelector.setText(one_to_five_tv.getText().toString().trim());
                priceFinish();
                break;
            case R.id.five_top:
                five_top_tv.setTextColor(getResources().getColor(R.color.cheng));
                five_top_rb.setChecked(true);
                ten_below_rb.setChecked(false);
                ten_below_tv.setTextColor(getResources().getColor(R.color.black_font));
                all_rb.setChecked(false);
                all_tv.setTextColor(getResources().getColor(R.color.black_font));
                one_to_five_rb.setChecked(false);
                one_to_five_tv.setTextColor(getResources().getColor(R.color.black_font));
                ten_to_100_rb.setChecked(false);
                ten_to_100_tv.setTextColor(getResources().getColor(R.color.black_font));
                price = "4";
                priceSelector.setText(five_top_tv.getText().toString().trim());
                priceFinish();
                break;

            case R.id.zhao_search:
                startActivity(new Intent(getActivity(), SearchStarActivity.class));
                break;
            default:
                break;
        }

    }

    /**
     * Shared end of every price choice. Unlike the sort rows, nothing checks whether the row was
     * already selected, so tapping the same row reloads again.
     */
    private void priceFinish() {
        priceSelector.setChecked(true);
        priceSelector.setTextColor(getResources().getColor(R.color.cheng));
        map.put("price", price);
        projectDockPresenter.getSeekProjectDock(map);
        refresh.autoRefresh();

        priceDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 200) {
            String way = data.getStringExtra("way");
            String city = data.getStringExtra("city");
            map.put("city", city);
            map.put("way", way);
            projectDockPresenter.getSeekProjectDock(map);
            refresh.autoRefresh();
            if ("".equals(way) && "".equals(city)) {
                shaiSelector.setChecked(false);
                shaiSelector.setText("筛选条件");
                shaiSelector.setTextColor(getResources().getColor(R.color.black_font));
            } else {
                shaiSelector.setChecked(true);
                shaiSelector.setText("筛选条件");
                shaiSelector.setTextColor(getResources().getColor(R.color.cheng));
            }
        }
    }


    //判断网络是否连接
    public boolean isNetworkConnected(Context context) {
        // A null context, as getActivity gives when detached, or no active network both give
        // false; otherwise the result is whether the active network is available.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }




}
