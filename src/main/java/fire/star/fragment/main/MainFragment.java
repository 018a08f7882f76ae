/*
 * Runs a home screen with a search entry, a tab strip bound to a pager of child pages, and a
 * pop-up banner that blinks on and off. Creating the view registers for bus events, reads the
 * stored uid, wires up the tabs and starts a GET request whose parsed items fill the banner list.
 * While the fragment is resumed, a timer posts a message every five seconds. The handler then
 * flips the banner's visibility and fills it from that list on the handler's thread. A bus event
 * with one status type writes a verification flag to shared preferences.
 */
package fire.star.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import fire.star.adapter.MainAdapter.SimpleFragmentPagerAdapter;
import fire.star.com.R;
import fire.star.entity.EventBusMessage;
import fire.star.entity.PingDanBean;
import fire.star.fragment.BaseFragment;
import fire.star.ui.main.search.SearchActivity;
import fire.star.util.EventBusUtils;
import fire.star.util.GlideUtils;
import fire.star.util.OkhttpUtils;
import fire.star.util.SharePreferenceUtils;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;

public class MainFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout main__search;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SimpleFragmentPagerAdapter pagerAdapter;

    private View rootView;
    private View darkView;

    private PopupWindow popWindow;

    private LinearLayout tab1, tab2, tab3, tab4;

    private String uid;

    Random rand = new Random();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is cached across onCreateView calls, so bus registration, the uid read and
        // the tab wiring run once per fragment instance. The banner views are looked up, and the
        // request is sent again, on every call.
        if (rootView == null) {
            EventBusUtils.register(this);
            rootView = inflater.inflate(R.layout.fragment_main, container, false);
            uid = SharePreferenceUtils.getString(getContext(), "uid", "");
            initView(rootView);
        }
        tvPingDan = (TextView) rootView.findViewById(R.id.tv_pingdan);
        CimaePingDan = (CircleImageView) rootView.findViewById(R.id.image_head);
        linearLayout = (LinearLayout) rootView.findViewById(R.id.ll_tanchuang);
        getPingDan();
        return rootView;
    }

    Timer timer;
    TimerTask timerTask;

    @Override
    public void onResume() {
        super.onResume();
        // A new Timer and task are built on each resume because onPause cancels both, and a
        // cancelled Timer cannot be scheduled again.
        timer = new Timer();
        timerTask = new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = 1;
                handlers.sendMessage(message);
            }
        };
        // The first tick comes after 6000 ms, then one every 5000 ms. For example, ticks fire at 6
        // s, 11 s and 16 s after resume.
        timer.schedule(timerTask, 6000, 5 * 1000);
    }

    @Override
    public void onPause() {
        // Cancelling here stops the ticks while the fragment is not in the foreground. The timer
        // field is assigned only in onResume, which must have run before this.
        timer.cancel();
        timer.purge();
        timerTask.cancel();
        timer = null;
        super.onPause();
    }

    /**
     * TimerTask runs on the timer's own thread, so it only posts messages. This handler, bound to
     * the thread that creates the fragment, does the view work.
     */
    Handler handlers = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Each tick toggles the flag, so the banner shows on one tick and hides on the
                // next. For example, it is visible at 6 s, gone at 11 s and visible again at 16 s.
                isShowTanch = !isShowTanch;
                if (isShowTanch) {
                    linearLayout.setVisibility(View.VISIBLE);
                } else {
                    linearLayout.setVisibility(View.GONE);
                }
                // Each item overwrites the same avatar and text in turn, so after the loop the
                // banner holds the last item. An empty list leaves both views as they were.
                for (int i = 0; i < resout.size(); i++) {
                    GlideUtils.loadImageViewDiskCache(getContext(), resout.get(i).getUrl(), CimaePingDan, R.drawable.hugh, R.drawable.hugh);
                    tvPingDan.setText(resout.get(i).getContent());
                }
            }
            super.handleMessage(msg);
        }
    };
    LinearLayout linearLayout;

    private TextView tvPingDan;
    /**
     * Starts empty so the handler can loop over it before the request returns. It is replaced by
     * the parsed list on success.
     */
    private List<PingDanBean.ResultsBean.DataBean> resout = new ArrayList<>();
    private CircleImageView CimaePingDan;

    boolean isShowTanch;
    int i;

    private void getPingDan() {
        HashMap<String, Object> mapPinDan = new HashMap<>();
        // Sent with an empty parameter map. On failure the callback shows a toast asking the user
        // to check the network; on success it parses the body with Gson.
        OkhttpUtils.getInstance().doGet("http://service.example/CService/paged_list", mapPinDan, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                NewToast.makeText(getActivity(), "提交失败，请检查网络！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {//请求成功
                Log.i("", "requestSuccess---: " + result);
                Gson gson = new Gson();
                PingDanBean pingdan = gson.fromJson(result, PingDanBean.class);
                // A null data list keeps the previous items instead of clearing them.
                if (pingdan.getResults().getData() != null) {
                    resout = pingdan.getResults().getData();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView, so the subscription lasts the whole
        // fragment lifetime across view recreation.
        EventBusUtils.unregister(this);
    }

    private void initView(View rootView) {
        darkView = rootView.findViewById(R.id.main_darkview);
        tab1 = (LinearLayout) rootView.findViewById(R.id.ll_tab1);
        tab2 = (LinearLayout) rootView.findViewById(R.id.ll_tab2);
        tab3 = (LinearLayout) rootView.findViewById(R.id.ll_tab3);
        tab4 = (LinearLayout) rootView.findViewById(R.id.ll_tab4);
        main__search = (LinearLayout) rootView.findViewById(R.id.main__search);
        main__search.setOnClickListener(this);
        tabLayout = (TabLayout)rootView.findViewById(R.id.sliding_tabs);
        viewPager = (ViewPager)rootView.findViewById(R.id.viewpager);

        // The pager uses this fragment's child manager, so the pages are restored with this fragment.
        pagerAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), getContext());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Titles are compared as exact text. A title other than these four changes no
                // indicator. Exactly one of tab1 to tab4 becomes visible, and INVISIBLE keeps each
                // hidden one's layout space.
                if (tab.getText().equals("推荐")){
                    tab1.setVisibility(View.VISIBLE);
                    tab2.setVisibility(View.INVISIBLE);
                    tab3.setVisibility(View.INVISIBLE);
                    tab4.setVisibility(View.INVISIBLE);
                }else if (tab.getText().equals("歌手")){
                    tab1.setVisibility(View.INVISIBLE);
                    tab2.setVisibility(View.VISIBLE);
                    tab3.setVisibility(View.INVISIBLE);
                    tab4.setVisibility(View.INVISIBLE);
                }else if (tab.getText().equals("演员")){
                    tab1.setVisibility(View.INVISIBLE);
                    tab2.setVisibility(View.INVISIBLE);
                    tab3.setVisibility(View.VISIBLE);
                    tab4.setVisibility(View.INVISIBLE);
                }
                else if (tab.getText().equals("主持人")){
                    tab1.setVisibility(View.INVISIBLE);
                    tab2.setVisibility(View.INVISIBLE);
                    tab3.setVisibility(View.INVISIBLE);
                    tab4.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the search container has this fragment as its click listener, so it is the only
        // case handled.
        switch (v.getId()) {
            case R.id.main__search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        final String type = message.getType();
        // Only this status type sets "verify" to "2" in the private "user_info" preferences, and
        // other types are ignored. apply() commits the change in memory at once and writes it to
        // disk in the background.
        if (type.equals("审核中")) {
            //更新认证状态
            SharedPreferences sp = getActivity().getSharedPreferences("user_info", Activity.MODE_PRIVATE);
            sp.edit().putString("verify", "2").apply();
        }
    }

}
