/*
 * Lists one category of star orders inside StarOrderActivity's tabs. newInstance stores a type
 * code from 1 to 6 in the arguments, and onCreate copies it to name. onCreateView inflates the
 * list layout, creates a StarOrderPresenter and asks it for the user's orders. When the results
 * reach getMyOrderList, the fragment sorts them by boss status and shows only the bucket matching
 * name. It reveals the empty-state view when that bucket has no rows.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.star_order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import fire.star.com.R;
import fire.star.com.entity.MyStarOrderBean;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.order.OrderAdapter;
import fire.star.com.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class StarOrderFragment extends Fragment implements StarOrderView {
    private View rootView;
    private Unbinder bind;
    /**
     * Type code read from the arguments: 1 means all orders, and 2 to 6 mean boss status 1 to 5;
     * it stays 0 if no arguments were set.
     */
    private int name;
    private RecyclerView order_rv;
    private LinearLayout nothing;
    /**
     * Only the adapter field matching name is ever created; the other five stay null.
     */
    private OrderAdapter orderAdapter;
    private OrderAdapter orderAdapter1;
    private OrderAdapter orderAdapter2;
    private OrderAdapter orderAdapter4;
    private OrderAdapter orderAdapter3;
    private OrderAdapter orderAdapter5;
    private String uid;
    private StarOrderPresenter starOrderPresenter;

    /**
     * fragment实例化方法
     *
     * @return fragment
     */
    public static StarOrderFragment newInstance(int name) {
        StarOrderFragment fragment = new StarOrderFragment();
        Bundle bundle = new Bundle();
        // Arguments are restored when the system recreates the fragment, so the type code survives
        // while a plain field set by the caller would not.
        bundle.putInt("titleType", name);
        fragment.setArguments(bundle);// 给new出的fragment载入活动标题
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            name = arguments.getInt("titleType");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every code from 1 to 6 takes the same path. Any other code skips inflation, so rootView
        // keeps its earlier value and can be returned as null.
        if (name == 1) {
            rootView = inflater.inflate(R.layout.fragment_order, null);
            initView(rootView);
            initData();

        }
        if (name == 2) {
            rootView = inflater.inflate(R.layout.fragment_order, null);
            initView(rootView);
            initData();

        }
        if (name == 3) {
            rootView = inflater.inflate(R.layout.fragment_order, null);
            initView(rootView);
            initData();

        }
        if (name == 4) {
            rootView = inflater.inflate(R.layout.fragment_order, null);
            initView(rootView);
            initData();

        }
        if (name == 5) {
            rootView = inflater.inflate(R.layout.fragment_order, null);
            initView(rootView);
            initData();

        }
        if (name == 6) {
            rootView = inflater.inflate(R.layout.fragment_order, null);
            initView(rootView);
            initData();

        }
        return rootView;
    }

    private void initView(View rootView) {
        // Falls back to an empty uid when none is stored, and that value is still sent with the
        // request.
        uid = SharePreferenceUtils.getString(getActivity(), "uid", "");

        // The presenter is handed this fragment as its StarOrderView, and the list or a failure
        // message comes back through it.
        starOrderPresenter = new StarOrderPresenter(this);

        order_rv = rootView.findViewById(R.id.order_recycler);
        order_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        nothing = rootView.findViewById(R.id.nothing);


    }
    /**
     * Empty list used as the starting data of whichever adapter initData creates; getMyOrderList
     * later replaces it through setNewData.
     */
    private List<MyStarOrderBean> starOrderBeanList=new ArrayList<>();
    private void initData() {
        TextView no_brows_tv = rootView.findViewById(R.id.no_brows_tv);

        // Each fragment sends the same request with the uid and an empty second argument; the tab
        // then filters the returned list itself in getMyOrderList.
        starOrderPresenter.getStarOrderList(uid,"");


        // getMyOrderList calls setNewData on the adapter field that matches name, so that adapter
        // has to be the one created here.
        if (name == 1) {
            orderAdapter = new OrderAdapter(starOrderBeanList, getActivity());
            order_rv.setAdapter(orderAdapter);
            // Sets the message text for when this type's list is empty.
            no_brows_tv.setText("暂时还没有订单哦~");
        }
        if (name == 2) {

            orderAdapter1 = new OrderAdapter(starOrderBeanList, getActivity());
            order_rv.setAdapter(orderAdapter1);
            no_brows_tv.setText("暂时还没有待收款订单哦~");


        }
        if (name == 3) {
            orderAdapter2 = new OrderAdapter(starOrderBeanList, getActivity());
            order_rv.setAdapter(orderAdapter2);
            no_brows_tv.setText("暂时还没有已收款订单哦~");

        }
        if (name == 4) {
            orderAdapter3 = new OrderAdapter(starOrderBeanList, getActivity());
            order_rv.setAdapter(orderAdapter3);
            no_brows_tv.setText("暂时还没有活动中订单哦~");

        }
        if (name == 5) {
            orderAdapter4 = new OrderAdapter(starOrderBeanList, getActivity());
            order_rv.setAdapter(orderAdapter4);
            no_brows_tv.setText("暂时还没有活动已完成订单哦~");

        }
        if (name == 6) {
            orderAdapter5 = new OrderAdapter(starOrderBeanList, getActivity());
            order_rv.setAdapter(orderAdapter5);
            no_brows_tv.setText("暂时还没有活动已关闭订单哦~");

        }


    }

    @Override
    public void getMyOrderList(List<MyStarOrderBean> myOrderBeans) {

        List<MyStarOrderBean> daishoukuan = new ArrayList<>();
        List<MyStarOrderBean> yishoukuan = new ArrayList<>();
        List<MyStarOrderBean> huodongzhong = new ArrayList<>();
        List<MyStarOrderBean> huodongyiwancheng = new ArrayList<>();
        List<MyStarOrderBean> huodongwanchengguanbi = new ArrayList<>();


        // Buckets each order by boss status. Statuses outside 1 to 5 land in no bucket and appear
        // only in the full list of code 1. Example: statuses 1, 3, 3, 7 give tab 1 four rows, tab
        // 2 one row and tab 4 two rows, and leave tabs 3, 5 and 6 empty.
        for (int i = 0; i < myOrderBeans.size(); i++) {
            if (myOrderBeans.get(i).getBoss_status() == 1) {
                daishoukuan.add(myOrderBeans.get(i));
            } else if (myOrderBeans.get(i).getBoss_status() == 2) {
                yishoukuan.add(myOrderBeans.get(i));
            }
            if (myOrderBeans.get(i).getBoss_status() == 3) {
                huodongzhong.add(myOrderBeans.get(i));
            }
            if (myOrderBeans.get(i).getBoss_status() == 4) {
                huodongyiwancheng.add(myOrderBeans.get(i));
            }
            if (myOrderBeans.get(i).getBoss_status() == 5) {
                huodongwanchengguanbi.add(myOrderBeans.get(i));
            }
        }


        // Code 1 shows the received list without filtering.
        if (name == 1) {
            orderAdapter.setNewData(myOrderBeans);

            if (myOrderBeans == null || myOrderBeans.size() == 0) {
                nothing.setVisibility(View.VISIBLE);
            } else {
                nothing.setVisibility(View.GONE);
            }

        }
        // Codes 2 to 6 show the buckets for status 1 to 5 in turn. In each branch the nothing view
        // is shown exactly when the bucket is empty and hidden otherwise.
        if (name == 2) {
            orderAdapter1.setNewData(daishoukuan);
            if (daishoukuan.size() == 0) {
                nothing.setVisibility(View.VISIBLE);
            } else {
                nothing.setVisibility(View.GONE);
            }
        }


        if (name == 3) {
            orderAdapter2.setNewData(yishoukuan);
            if (yishoukuan.size() == 0) {
                nothing.setVisibility(View.VISIBLE);
            } else {
                nothing.setVisibility(View.GONE);
            }
        }

        if (name == 4) {
            orderAdapter3.setNewData(huodongzhong);
            if (huodongzhong.size() == 0) {
                nothing.setVisibility(View.VISIBLE);
            } else {
                nothing.setVisibility(View.GONE);
            }
        }


        if (name == 5) {
            orderAdapter4.setNewData(huodongyiwancheng);
            if (huodongyiwancheng.size() == 0) {
                nothing.setVisibility(View.VISIBLE);
            } else {
                nothing.setVisibility(View.GONE);
            }
        }

        if (name == 6) {
            orderAdapter5.setNewData(huodongwanchengguanbi);
            if (huodongwanchengguanbi.size() == 0) {
                nothing.setVisibility(View.VISIBLE);
            } else {
                nothing.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void getMyOrderListFail(String msg) {

    }
}
