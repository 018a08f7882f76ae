/*
 * Shows the current user's hotel records in a vertical list, with a placeholder panel when there
 * are none. initView sets up the RecyclerView, creates the HotelPresenter and starts the request
 * with the uid stored in shared preferences. initData then attaches a HotelAdapter that shares the
 * mHotelListBeans list. The presenter answers on the main thread through getHotelList, which
 * refills that shared list in place and notifies the adapter, and the back control bound through
 * ButterKnife closes the screen.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.hotel;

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
import fire.star.com.entity.HotelListBean;
import fire.star.com.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelActivity extends BaseActivity implements HotelView{
    private RecyclerView recycler_hotel;
    private HotelPresenter hotelPresenter;
    /**
     * Handed to the adapter by reference and only ever cleared and refilled, never replaced, so
     * the adapter always sees the current contents.
     */
    private List<HotelListBean> mHotelListBeans = new ArrayList<>();
    private HotelAdapter hotelAdapter;
    private TextView no_brows_tv;
    private LinearLayout nothing;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The request started in initView answers on the main thread, so the answer cannot arrive
        // before onCreate returns and initData has attached the adapter.
        initView();
        initData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_hotel;
    }

    @Override
    protected void initView() {
        recycler_hotel = findViewById(R.id.recycler_hotel);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_hotel.setLayoutManager(linearLayoutManager);
        hotelPresenter = new HotelPresenter(this);
        hotelPresenter.getHotelList(SharePreferenceUtils.getString(this,"uid",""));
        no_brows_tv = findViewById(R.id.no_brows_tv);
        no_brows_tv.setText("暂时还没有酒店哦~");
        nothing = findViewById(R.id.nothing);
    }

    @Override
    protected void initData() {
        hotelAdapter = new HotelAdapter(mHotelListBeans,this);
        recycler_hotel.setAdapter(hotelAdapter);
    }
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void getHotelList(List<HotelListBean> list) {
        // On a null or empty result only the placeholder is shown, and the list keeps whatever
        // rows it held before.
        if (list == null || list.size() == 0 ){
            nothing.setVisibility(View.VISIBLE);
        }else {
            nothing.setVisibility(View.GONE);
            mHotelListBeans.clear();
            mHotelListBeans.addAll(list);
            // Redraws every row, since the whole contents were swapped.
            hotelAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getHotelFail(String msg) {

    }
}
