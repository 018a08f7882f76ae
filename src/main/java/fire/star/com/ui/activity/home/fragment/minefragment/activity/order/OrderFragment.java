/*
 * One fragment class serves two order lists, chosen by the "titleType" argument: 1 shows star
 * orders through OrderAdapter, and 2 shows dock orders through DuckOrderAdapter. initView creates
 * an OrderPresenter that fetches the list. The presenter calls getMyOrderList or getDuckOrderList,
 * which refill the adapter's backing list and notify the adapter.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import fire.star.com.R;
import fire.star.com.entity.DockOrderListBean;
import fire.star.com.entity.MyStarOrderBean;
import fire.star.com.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends Fragment implements OrderView {
    private Unbinder bind;

    private List<MyStarOrderBean> starOrderBeanList = new ArrayList<>();
    private List<DockOrderListBean> dockOrderListBeanList = new ArrayList<>();

    private DuckOrderAdapter duckOrderAdapter;
    private LinearLayout nothing;
    private View rootView;
    private RecyclerView order_rv;
    private OrderPresenter orderPresenter;
    private String uid;
    private OrderAdapter orderAdapter;
    private LinearLayout noBrows;
    private int name;

    /**
     * The type is stored in the arguments Bundle, which the framework restores when it recreates
     * the fragment.
     */
    public static OrderFragment newInstance(int i) {
        Bundle fragmentName = new Bundle();
        fragmentName.putInt("titleType", i);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(fragmentName);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments, name stays 0.
            name = arguments.getInt("titleType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both branches do the same thing; for any name other than 1 or 2, rootView stays null and
        // the fragment shows no view.
        if (name == 1) {
            rootView = inflater.inflate(R.layout.fragment_order, null);
            initView(rootView);
        }
        if (name == 2) {
            rootView = inflater.inflate(R.layout.fragment_order, null);
            initView(rootView);
        }

        return rootView;
    }

    private void initView(View rootView) {
        // The presenter runs Integer.parseInt on this value, so it must be a decimal integer
        // string.
        uid = SharePreferenceUtils.getString(getActivity(), "uid", "");
        orderPresenter = new OrderPresenter(this);
        order_rv = (RecyclerView) rootView.findViewById(R.id.order_recycler);
        order_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        nothing = (LinearLayout) rootView.findViewById(R.id.nothing);
        TextView textView = (TextView) rootView.findViewById(R.id.no_brows_tv);
        // Every value other than 1 takes the dock-order branch, so in practice that means 2.
        if (name == 1) {
            orderAdapter = new OrderAdapter(starOrderBeanList, getActivity());
            order_rv.setAdapter(orderAdapter);
            orderPresenter.getMyOrder(uid);
            textView.setText("暂时还没有明星订单哦~");
        } else {
            duckOrderAdapter = new DuckOrderAdapter(dockOrderListBeanList);
            order_rv.setAdapter(duckOrderAdapter);
            orderPresenter.getDuckOrder(uid);
            textView.setText("暂时还没有招商订单哦~");
        }

    }

    private void initData() {

    }

    @Override
    public void getMyOrderList(List<MyStarOrderBean> myOrderList) {
        if (myOrderList == null || myOrderList.size() == 0) {
            nothing.setVisibility(View.VISIBLE);
        } else {
            nothing.setVisibility(View.GONE);
            // The list object given to the adapter in initView is refilled in place, not replaced,
            // before the adapter is notified.
            starOrderBeanList.clear();
            starOrderBeanList.addAll(myOrderList);
            orderAdapter.notifyDataSetChanged();
        }
        // The click listener is set on every callback, including an empty result. It passes
        // boss_status as "order_type", which OrderDetailsActivity reads as its status code 1 to 5.
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent orderActivity=new Intent(getActivity(), OrderDetailsActivity.class);
            orderActivity.putExtra("order_num",orderAdapter.getData().get(position).getOrder_number());
            orderActivity.putExtra("order_type",orderAdapter.getData().get(position).getBoss_status());
            startActivity(orderActivity);
        });
    }

    @Override
    public void getDuckOrderList(List<DockOrderListBean> orderList) {
        if (orderList == null || orderList.size() == 0) {
            nothing.setVisibility(View.VISIBLE);
            // Unlike the star list, the dock list also hides and reshows the RecyclerView.
            order_rv.setVisibility(View.GONE);
        } else {
            nothing.setVisibility(View.GONE);
            order_rv.setVisibility(View.VISIBLE);
            dockOrderListBeanList.clear();
            dockOrderListBeanList.addAll(orderList);
            duckOrderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getMyOrderListFail(String error) {

    }

    @Override
    public void getDuckOrderListFail(String error) {

    }

}
