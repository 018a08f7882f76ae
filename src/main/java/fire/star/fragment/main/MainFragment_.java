/*
 * Builds the recommend page once per fragment instance and refills it from one GET reply on each
 * load. onCreateView inflates the layout, wires the refresh listener, registers for events and
 * starts the first load; later calls return the cached view. loadData sends the stored uid, and
 * its callback hands each JSON section to its own adapter, turning the banner section into two
 * parallel lists. Those lists are shared with the banner click listener, which reads the URL at
 * the clicked index. Registration in onCreateView is paired with unregistration in onDestroy.
 */
package fire.star.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fire.star.adapter.MainHorizontalListViewAdapter;
import fire.star.adapter.MainStartHorizontalListViewAdapter;
import fire.star.adapter.Main_ListAdapter;
import fire.star.adapter.ProjectAdapter.MainProjectListAdapter;
import fire.star.com.R;
import fire.star.entity.EventBusNews;
import fire.star.entity.main.HomeFragmentResult;
import fire.star.ui.WebWiewActivity;
import fire.star.ui.singer.MainStarDetailActivity;
import fire.star.util.EventBusUtils;
import fire.star.util.NetworkImageHolderView;
import fire.star.util.OkhttpUtils;
import fire.star.util.SharePreferenceUtils;
import fire.star.view.MyListView;
import fire.star.view.NewToast;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The "推荐" page of the home pager (Index/new_index): a banner, the recommended and the star
 * artists in horizontal rows, the hot artists and the hot projects. A banner whose link carries
 * type=singer_home opens that artist, any other link opens the page. Pull down reloads, and so
 * does the My tab's EventBusNews "我的" (the user's verification changed).
 */
public class MainFragment_ extends Fragment {

    /**
     * Bundle key under which newInstance stores the page number.
     */
    public static final String ARG_PAGE = "ARG_PAGE";

    private View rootView;
    private XRefreshView refreshView;
    private ConvenientBanner banner;
    private RecyclerView recomView;
    private RecyclerView starView;
    private MyListView hotView;
    private MyListView projectView;
    /**
     * Kept parallel with bannerUrls: entry i of both lists comes from banner item i, so a click
     * position picks the matching URL.
     */
    private final List<String> bannerImages = new ArrayList<>();
    private final List<String> bannerUrls = new ArrayList<>();

    /**
     * Puts the page number into the arguments bundle before returning the new fragment.
     */
    public static MainFragment_ newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        MainFragment_ fragment = new MainFragment_();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached in rootView, so inflation, listener wiring, event registration and
        // the first load happen only once per instance, and onDestroy undoes the registration
        // once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.old_screen_main_recommend, container, false);
            refreshView = (XRefreshView) rootView.findViewById(R.id.old_recommend_refresh);
            banner = (ConvenientBanner) rootView.findViewById(R.id.old_recommend_banner);
            recomView = (RecyclerView) rootView.findViewById(R.id.old_recommend_recom);
            starView = (RecyclerView) rootView.findViewById(R.id.old_recommend_star);
            hotView = (MyListView) rootView.findViewById(R.id.old_recommend_hot);
            projectView = (MyListView) rootView.findViewById(R.id.old_recommend_project);
            // Both artist rows scroll sideways; hotView and projectView are MyListView and need no
            // layout manager.
            recomView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            starView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            refreshView.setPullRefreshEnable(true);
            // Only pull-down refresh is on; there is no paging, and each load replaces the page.
            refreshView.setPullLoadEnable(false);
            refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
                @Override
                public void onRefresh() {
                    loadData();
                }
            });
            // Registered before the first load, so a "我的" event arriving during that load starts
            // another load.
            EventBusUtils.register(this);
            loadData();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unregistered in onDestroy rather than onDestroyView, to match the single registration
        // made when rootView was first built.
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventBusNews event) {
        // Only the exact tag "我的" reloads; events with any other tag are ignored.
        if ("我的".equals(event.getTag())) {
            loadData();
        }
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        // When no uid is stored, the empty default is sent as the uid parameter.
        map.put("uid", SharePreferenceUtils.getString(getContext(), "uid", ""));
        OkhttpUtils.getInstance().doGet("http://api.example/Index/new_index", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // The spinner is stopped on failure too. The toast is skipped when getContext is
                // null, that is, when the fragment is no longer attached.
                refreshView.stopRefresh();
                if (getContext() != null) {
                    NewToast.makeText(getContext(), "网络出小岔了！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // stopRefresh runs before parsing, so a JSON exception thrown below still leaves
                // the spinner stopped.
                refreshView.stopRefresh();
                JSONObject results = new JSONObject(result).optJSONObject("results");
                // A missing results object or a detached fragment leaves everything on screen as
                // it was.
                if (getContext() == null || results == null) {
                    return;
                }
                showBanner(results.optJSONArray("banner"));
                // Each section is handled on its own: a missing key keeps that list's previous
                // adapter while the others are replaced.
                List<HomeFragmentResult.ResultsBean.RecomArtBean> recomArt = list(results, "recomArt",
                        new TypeToken<List<HomeFragmentResult.ResultsBean.RecomArtBean>>() {
                        }.getType());
                if (recomArt != null) {
                    recomView.setAdapter(new MainHorizontalListViewAdapter(getContext(), recomArt));
                }
                List<HomeFragmentResult.ResultsBean.StarArtBean> starArt = list(results, "starArt",
                        new TypeToken<List<HomeFragmentResult.ResultsBean.StarArtBean>>() {
                        }.getType());
                if (starArt != null) {
                    starView.setAdapter(new MainStartHorizontalListViewAdapter(getContext(), starArt));
                }
                List<HomeFragmentResult.ResultsBean.HotArtBean> hotArt = list(results, "hotArt",
                        new TypeToken<List<HomeFragmentResult.ResultsBean.HotArtBean>>() {
                        }.getType());
                if (hotArt != null) {
                    hotView.setAdapter(new Main_ListAdapter(getContext(), hotArt));
                }
                List<HomeFragmentResult.ResultsBean.ProjectBean> project = list(results, "project",
                        new TypeToken<List<HomeFragmentResult.ResultsBean.ProjectBean>>() {
                        }.getType());
                if (project != null) {
                    projectView.setAdapter(new MainProjectListAdapter(getContext(), project));
                }
            }
        });
    }

    /**
     * The list under key in the reply's results, or null when the reply has none.
     */
    private static <T> List<T> list(JSONObject results, String key, Type type) {
        // optJSONArray gives null both for a missing key and for a non-array value. The explicit
        // Type carries the element class that erasure drops from T; the TypeToken subclasses at
        // the call sites capture it.
        JSONArray array = results.optJSONArray(key);
        return array == null ? null : new Gson().<List<T>>fromJson(array.toString(), type);
    }

    private void showBanner(JSONArray list) {
        // Both lists are emptied first, so a reload does not append the banner items a second
        // time. A null array leaves an empty banner.
        bannerImages.clear();
        bannerUrls.clear();
        for (int i = 0; list != null && i < list.length(); i++) {
            // optString yields an empty string for a missing key, so every item adds exactly one
            // image and one URL, keeping the two lists the same length.
            JSONObject bean = list.optJSONObject(i);
            bannerImages.add(bean.optString("img"));
            bannerUrls.add(bean.optString("url"));
        }
        // The banner advances one page every 3000 ms.
        banner.startTurning(3000);
        // The same bannerImages list object is handed over on every load, after being refilled
        // above.
        banner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, bannerImages)
                .setPageIndicator(new int[]{R.mipmap.point1, R.mipmap.point0})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // An empty URL, including one from an item without a url key, makes the
                        // click do nothing.
                        String url = bannerUrls.get(position);
                        if (url.length() == 0) {
                            return;
                        }
                        // Both checks are needed before splitting: without a "?", split would
                        // yield one element and index 1 would fail.
                        if (url.contains("type=singer_home") && url.contains("?")) {
                            // the artist's uid is the value of the link's first parameter
                            String first = url.split("\\?")[1].split("&")[0];
                            Intent intent = new Intent(getContext(), MainStarDetailActivity.class);
                            // For "…?uid=42&type=singer_home", the part after "?" is
                            // "uid=42&type=singer_home", the first parameter is "uid=42", and the
                            // text after '=' gives "42".
                            intent.putExtra("id", first.substring(first.indexOf('=') + 1));
                            startActivity(intent);
                        } else {
                            // Every other non-empty link opens in the web screen under a fixed
                            // title.
                            Intent intent = new Intent(getActivity(), WebWiewActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("titleName", "星光舞台");
                            startActivity(intent);
                        }
                    }
                });
    }
}
