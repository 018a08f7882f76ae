/*
 * Lists one kind of the user's submission records in a paged pull-to-refresh RecyclerView, chosen
 * by the titleType argument: 1 for price bids, 2 for star bookings, 3 for duck bookings. initView
 * reads the uid, builds a SubmitPresenter with this fragment as its SubmitView, requests offset 0
 * and installs the matching adapter. The refresh and load-more listeners request again through the
 * same presenter, sharing the offset field. The SubmitView callbacks replace or extend the backing
 * list depending on that offset and update the count line. Tapping a row opens the matching detail
 * screen with the row's id.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.submit;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import fire.star.com.R;
import fire.star.com.entity.InfocenterPriceBean;
import fire.star.com.entity.SubmitDuckBean;
import fire.star.com.entity.SubmitStarBean;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.submit.adapter.InfocenterAdapter;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.submit.adapter.SubmitDuckAdapter;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.submit.adapter.SubmitStarAdapter;
import fire.star.com.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class SubmitFragment extends Fragment implements SubmitView {
    /**
     * This is 1, 2 or 3 from the arguments, and stays 0 when no arguments were set.
     */
    private int titleType;
    private View rootView;
    private SmartRefreshLayout refresh;
    private LinearLayout nothing;
    private InfocenterAdapter infocenterAdapter;
    private SubmitStarAdapter submitStarAdapter;
    private SubmitDuckAdapter submitDuckAdapter;
    private RecyclerView rv_submit;
    private TextView no_brows_tv;
    private TextView submit_count;
    /**
     * 页数
     */
    private int offset = 0;
    private SubmitPresenter submitPresenter;
    /**
     * Read from shared preferences in initView; it is an empty string when none is stored.
     */
    private String uid;
    private int statCount;
    private int duckCount;
    private Unbinder bind;


    public SubmitFragment() {
    }

    /**
     * Stores titleType in the fragment arguments, where onCreate reads it back.
     */
    public static SubmitFragment newInstance(int titleType) {
        SubmitFragment submitFragment = new SubmitFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("titleType", titleType);
        submitFragment.setArguments(bundle);
        return submitFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            titleType = arguments.getInt("titleType");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // All three types inflate the same layout. Any other titleType inflates nothing and
        // returns rootView as it stands.
        if (titleType == 1) {
            rootView = inflater.inflate(R.layout.fragment_submit, null);
            initView(rootView);
        }
        if (titleType == 2) {
            rootView = inflater.inflate(R.layout.fragment_submit, null);
            initView(rootView);
        }
        if (titleType == 3) {
            rootView = inflater.inflate(R.layout.fragment_submit, null);
            initView(rootView);
        }

        return rootView;
    }

    private void initView(View view) {
        // The uid must be read before initDate, which sends it with the first request.
        uid = SharePreferenceUtils.getString(getActivity(), "uid", "");
        submit_count = view.findViewById(R.id.submit_count);
        rv_submit = view.findViewById(R.id.rv_submit);
        refresh = view.findViewById(R.id.refresh);
        nothing = view.findViewById(R.id.nothing);
        // The presenter is created before initDate because every request goes through it.
        submitPresenter = new SubmitPresenter(this);


        no_brows_tv = view.findViewById(R.id.no_brows_tv);

        // Requests offset 0 and sets the adapter and empty-state text for this titleType.
        initDate();

        isRefresh();
        isLoadMore();
    }

    private void isRefresh() {
        refresh.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets offset to 0, so the callback clears the list instead of appending
                // to it.
                offset = 0;
                // Any titleType other than 1 or 2 takes the duck branch.
                if (titleType == 1) {
                    submitPresenter.getPriceStar(uid, offset);
                } else if (titleType == 2) {
                    submitPresenter.getSubmitStar(uid, offset);
                } else {
                    submitPresenter.getSubmitDuck(uid, offset);
                }

                // finishRefresh is called as soon as the request is issued, not when the reply
                // arrives.
                refresh.finishRefresh();
            }
        });

    }

    private void isLoadMore() {
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each load-more advances the page index by one, e.g. 0 to 1 to 2, and the
                // callback appends because offset is no longer 0.
                offset = offset + 1;
                if (titleType == 1) {
                    submitPresenter.getPriceStar(uid, offset);
                } else if (titleType == 2) {
                    submitPresenter.getSubmitStar(uid, offset);
                } else {
                    submitPresenter.getSubmitDuck(uid, offset);
                }

                // The load-more indicator is also closed right after the request is issued.
                refresh.finishLoadMore();
            }
        });
    }

    /**
     * These are the lists given to the adapters. The callbacks change them in place and then
     * notify the adapter, so the fields must not be reassigned.
     */
    private List<InfocenterPriceBean.ResultBean> resultBeanList = new ArrayList<>();
    private List<SubmitStarBean.ResultBean> submitStarList = new ArrayList<>();
    private List<SubmitDuckBean.ResultBean> submitDuckList = new ArrayList<>();

    private void initDate() {
        if (titleType == 1) {
            submitPresenter.getPriceStar(uid, offset);
            // Types 1 and 2 share the same empty-state message.
            no_brows_tv.setText("暂时还没有预约明星哦~");
            initGivePrice();
        } else if (titleType == 2) {
            submitPresenter.getSubmitStar(uid, offset);
            no_brows_tv.setText("暂时还没有预约明星哦~");
            initInviteStar();
        } else if (titleType == 3) {
            submitPresenter.getSubmitDuck(uid, offset);
            no_brows_tv.setText("暂时还没有预约招商哦~");
            initInviteDuck();
        }
    }

    /**
     * 初始化出过的价
     */
    private void initGivePrice() {
        // A row tap reads the adapter's current data at that position and passes its id to
        // GivePriceDetails.
        rv_submit.setLayoutManager(new LinearLayoutManager(getActivity()));
        infocenterAdapter = new InfocenterAdapter(resultBeanList, getActivity());
        rv_submit.setAdapter(infocenterAdapter);
        infocenterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<InfocenterPriceBean.ResultBean> data = infocenterAdapter.getData();
                Intent intent = new Intent(getActivity(), GivePriceDetails.class);
                intent.putExtra("id", data.get(position).getId());
                startActivity(intent);
            }
        });

    }


    /**
     * 初始化邀请明星
     */
    private void initInviteStar() {
        rv_submit.setLayoutManager(new LinearLayoutManager(getActivity()));
        submitStarAdapter = new SubmitStarAdapter(submitStarList, getActivity());
        rv_submit.setAdapter(submitStarAdapter);

        // Tapping a star row opens SubmitDetailActivity with that row's id.
        submitStarAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<SubmitStarBean.ResultBean> data = submitStarAdapter.getData();
            Intent intent = new Intent(getActivity(), SubmitDetailActivity.class);
            intent.putExtra("id", data.get(position).getId());
            startActivity(intent);
        });
    }

    /**
     * 初始化邀请招商
     */
    private void initInviteDuck() {
        rv_submit.setLayoutManager(new LinearLayoutManager(getActivity()));
        submitDuckAdapter = new SubmitDuckAdapter(submitDuckList);
        rv_submit.setAdapter(submitDuckAdapter);
        // Tapping a duck row opens SubmitDuckActivity, which reads this "id" extra.
        submitDuckAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<SubmitDuckBean.ResultBean> data = submitDuckAdapter.getData();
                Intent intent = new Intent(getActivity(), SubmitDuckActivity.class);
                intent.putExtra("id", data.get(position).getId());
                startActivity(intent);
            }
        });

    }


    @Override
    public void getPriceStar(InfocenterPriceBean infocenterPriceBean) {
        // A null bean shows the empty view and leaves the list untouched. Any non-null bean hides
        // the empty view, even if its result is empty.
        if (infocenterPriceBean == null) {
            nothing.setVisibility(View.VISIBLE);
            return;
        } else {
            nothing.setVisibility(View.GONE);
        }

        // The offset at the moment the reply arrives decides the action: 0 replaces the list, and
        // a later page appends, e.g. 10 rows plus a page of 10 gives 20.
        if (offset == 0) {
            resultBeanList.clear();
            resultBeanList.addAll(infocenterPriceBean.getResult());
            infocenterAdapter.notifyDataSetChanged();
        } else {
            resultBeanList.addAll(infocenterPriceBean.getResult());
            infocenterAdapter.notifyDataSetChanged();
        }
        // The total comes from the bean's num, not from the list size.
        submit_count.setText("共" + infocenterPriceBean.getNum() + "次出价");
    }

    /**
     * The failure callbacks do nothing, so the current list and empty view stay as they are.
     */
    @Override
    public void getPriceStarFail(String err) {

    }

    @Override
    public void getSubmitStar(SubmitStarBean submitStarBean) {
        if (submitStarBean == null) {
            nothing.setVisibility(View.VISIBLE);
            return;
        } else {
            nothing.setVisibility(View.GONE);
        }
        // This is the same replace-or-append rule, keyed on offset.
        if (offset == 0) {
            submitStarList.clear();
            submitStarList.addAll(submitStarBean.getResult());
            submitStarAdapter.notifyDataSetChanged();
        } else {
            submitStarList.addAll(submitStarBean.getResult());
            submitStarAdapter.notifyDataSetChanged();
        }
        statCount = submitStarBean.getNum();
        submit_count.setText("共" + statCount + "次预约");
    }

    @Override
    public void getSubmitStarFail(String err) {

    }

    @Override
    public void getSubmitDuck(SubmitDuckBean submitDuckBean) {
        // The duck list follows the same offset rule; this callback does not touch the empty view.
        if (offset == 0) {
            submitDuckList.clear();
            submitDuckList.addAll(submitDuckBean.getResult());
            submitDuckAdapter.notifyDataSetChanged();
        } else {
            submitDuckList.addAll(submitDuckBean.getResult());
            submitDuckAdapter.notifyDataSetChanged();
        }
        duckCount = submitDuckBean.getNum();
        submit_count.setText("共" + duckCount + "次预约");
    }

    @Override
    public void getSubmitDuckFail(String err) {

    }
}
