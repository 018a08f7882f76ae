/*
 * Shows the logged-in user's flight and train tickets in a vertical list. On create it binds the
 * back button, asks TripPresenter for the list using the "uid" stored in preferences, and attaches
 * a TripAdapter over mStarVehicleListBeans. The presenter calls back into getTripList on the main
 * thread, which refills that same list, toggles the empty-state view and refreshes the adapter.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.trip;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.StarVehicleListBean;
import fire.star.com.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class TripActivity extends BaseActivity implements TripView {

    private RecyclerView trip_recycler;
    private TripPresenter tripPresenter;
    /**
     * This is the list TripAdapter is built on, so updates change its contents rather than
     * replacing it.
     */
    private List<StarVehicleListBean> mStarVehicleListBeans = new ArrayList<>();
    private TripAdapter tripAdapter;
    private TextView no_brows_tv;
    private LinearLayout nothing;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding first routes the back button's clicks to onViewClicked.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        trip_recycler = (RecyclerView) findViewById(R.id.trip_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        trip_recycler.setLayoutManager(linearLayoutManager);
        tripPresenter = new TripPresenter(this);
        // The request starts before tripAdapter and nothing exist. This still works because the
        // result is posted to the main thread, which is busy with onCreate, so getTripList cannot
        // run until initView and initData have both finished. A missing uid sends an empty string.
        tripPresenter.getTripList(SharePreferenceUtils.getString(this, "uid", ""));

        nothing = (LinearLayout) findViewById(R.id.nothing);
        no_brows_tv = (TextView) findViewById(R.id.no_brows_tv);
        // The empty-state text is set once, and getTripList only toggles its container's
        // visibility.
        no_brows_tv.setText("暂时还没有飞机/高铁哦~");



    }

    @Override
    protected void initData() {
        tripAdapter = new TripAdapter(mStarVehicleListBeans, this);
        trip_recycler.setAdapter(tripAdapter);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_trip;
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void getTripList(List<StarVehicleListBean> starVehicleListBeans) {

        // A null or empty result shows the empty-state container; any other result hides it.
        if (starVehicleListBeans == null || starVehicleListBeans.size() == 0) {
            nothing.setVisibility(View.VISIBLE);
        } else {
            nothing.setVisibility(View.GONE);
        }
        // Clearing before adding replaces the old trips, so a second call does not append
        // duplicates. A null result simply leaves the list empty.
        mStarVehicleListBeans.clear();
        if (starVehicleListBeans != null) {
            mStarVehicleListBeans.addAll(starVehicleListBeans);
        }
        tripAdapter.notifyDataSetChanged();
    }

    @Override
    public void getTripListFail(String msg) {

    }
}
