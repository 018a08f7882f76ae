/*
 * Shows the current user's vehicles in a vertical RecyclerView, with the "nothing" placeholder
 * shown when there are none. initView sets up the list and asks a CarPresenter to load the
 * vehicles for the stored uid. The presenter answers through the CarView methods with either a
 * parsed list or a failure message. initData attaches a CarAdapter backed by mCarListBean, which
 * getCarList refills in place.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.car;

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
import fire.star.com.entity.CarListBean;
import fire.star.com.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆列表
 */
public class CarActivity extends BaseActivity implements CarView {

    private RecyclerView recycler_car;
    private LinearLayout nothing;
    private CarAdapter carAdapter;
    /**
     * The adapter is built over this same list object, so clearing and refilling it and then
     * calling notifyDataSetChanged updates the rows. Assigning a new list to this field would
     * leave the adapter showing the old one.
     */
    private List<CarListBean> mCarListBean = new ArrayList<>();
    private CarPresenter carPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_car;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        recycler_car = findViewById(R.id.recycler_car);
        nothing = findViewById(R.id.nothing);
        TextView no_brows_tv = findViewById(R.id.no_brows_tv);
        no_brows_tv.setText("暂时还没有车辆哦~");
        LinearLayoutManager linearLayout1 = new LinearLayoutManager(this);
        recycler_car.setLayoutManager(linearLayout1);
        carPresenter = new CarPresenter(this);
        String uid = SharePreferenceUtils.getString(this, "uid", "");
        // The load is asynchronous; its result comes back later through getCarList or
        // getCarListFail on the main thread.
        carPresenter.getCarList(uid);
    }

    @Override
    protected void initData() {
        carAdapter = new CarAdapter(mCarListBean,this);
        recycler_car.setAdapter(carAdapter);
    }

    /**
     * 监听
     *
     * @param view
     */
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void getCarList(List<CarListBean> list) {
        // A null or empty result only shows the placeholder and leaves any earlier rows in the
        // list. A non-empty result hides the placeholder and replaces the whole list. This path
        // uses carAdapter, so initData must have run first.
        if(list == null || list.size() == 0){
            nothing.setVisibility(View.VISIBLE);
        }else{
            nothing.setVisibility(View.GONE);
            mCarListBean.clear();
            mCarListBean.addAll(list);
            carAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getCarListFail(String msg) {

    }
}
