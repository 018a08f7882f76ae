/*
 * Shows the orders of one list as a row of radio tabs over a ViewPager of child fragments.
 * orderType picks the tab set. It is first read from the "orderType" preferences written by the
 * host and later replaced by "OrderType" broadcasts. Type 0 builds five pages and shows the fifth
 * tab; any other value builds four pages and hides it. Tab clicks move the pager and page swipes
 * check the matching tab, so the two stay in step through the shared indices 0 to 4.
 */
package fire.star.ui.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import fire.star.adapter.MyFragmentPagerAdapter;
import fire.star.com.R;
import fire.star.ui.order.orderme.OrderMeAllFragment;
import fire.star.ui.order.orderme.OrderMeCloseFragment;
import fire.star.ui.order.orderme.OrderMeCompleteFragment;
import fire.star.ui.order.orderme.OrderMeGoingFragment;
import fire.star.ui.order.orderme.OrderMeWaitFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderMyFragment extends Fragment {


    private RadioGroup orderRadioGroup;
    private RadioButton allRadioButton;
    private RadioButton waitRadioButton;
    private RadioButton goingRadioButton;
    private RadioButton completeRadioButton;
    private RadioButton offRadioButton;
    private ViewPager orderPager;
    /**
     * -1 when the preference is absent, which takes the four-page branch of updateTabs.
     */
    private int orderType;
    private int pageIndex;

    /**
     * Replaced by fresh page instances each time updateTabs runs, with a new adapter set on the
     * pager.
     */
    private List<Fragment> pages;
    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Created on the first onStart and kept for later starts, so it is registered once per
     * instance.
     */
    private OrderMyTypeReceiver typeReceiver;

    public OrderMyFragment() {
        System.out.println("OrderMyFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_my, container, false);
        bindViews(view);

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("orderType", Context.MODE_PRIVATE);
        // Must be read before updateTabs, which branches on it.
        orderType = sharedPreferences.getInt("type", -1);

        // bindViews has to run first because updateTabs writes to the buttons and the pager.
        // bindListeners comes after it.
        updateTabs();
        bindListeners();
        return view;
    }

    /**
     * The receiver is registered on the first onStart only, and onDestroy unregisters it.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (typeReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("OrderType");
            typeReceiver = new OrderMyTypeReceiver();
            // Registered on the host activity, so it receives the host's "OrderType" sendBroadcast
            // calls.
            getActivity().registerReceiver(typeReceiver, filter);
        }

    }

    private void updateTabs() {
        // Example: type 0 gives the tabs all, 待付定金, 待付尾款, complete and off, with five pages. Type
        // 1 or -1 gives 待处理 and 进行中, hides the off tab and builds four pages.
        if (orderType == 0) {

            offRadioButton.setVisibility(View.VISIBLE);

            // On the first call no group listener is set yet, so checking this tab does not move
            // the pager. After a broadcast, the new adapter starts at page 0 anyway.
            allRadioButton.setChecked(true);
            waitRadioButton.setText("待付定金");
            goingRadioButton.setText("待付尾款");


            pages = new ArrayList<Fragment>();
            pages.add(new OrderMeAllFragment());
            pages.add(new OrderMeWaitFragment());
            pages.add(new OrderMeGoingFragment());
            pages.add(new OrderMeCompleteFragment());
            pages.add(new OrderMeCloseFragment());

            // The child fragment manager ties the pages to this fragment's lifecycle instead of
            // the activity's.
            pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), pages);
            orderPager.setAdapter(pagerAdapter);

        } else {

            allRadioButton.setChecked(true);
            offRadioButton.setVisibility(View.GONE);
            waitRadioButton.setText("待处理");
            goingRadioButton.setText("进行中");


            pages = new ArrayList<Fragment>();
            pages.add(new OrderMeAllFragment());
            pages.add(new OrderMeWaitFragment());
            pages.add(new OrderMeGoingFragment());
            pages.add(new OrderMeCompleteFragment());

            pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), pages);
            orderPager.setAdapter(pagerAdapter);

        }
    }

    private void bindListeners() {
        orderRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // Indices follow the order in which updateTabs adds pages. Index 4 exists only
                    // in the five-page set, and its tab is hidden otherwise.
                    case R.id.order_me_all_rb:
                        orderPager.setCurrentItem(0);
                        break;
                    case R.id.order_me_wait_rb:
                        orderPager.setCurrentItem(1);
                        break;
                    case R.id.order_me_going_rb:
                        orderPager.setCurrentItem(2);
                        break;
                    case R.id.order_me_complete_rb:
                        orderPager.setCurrentItem(3);
                        break;
                    case R.id.order_me_off_rb:
                        orderPager.setCurrentItem(4);
                        break;
                }
            }
        });

        orderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The reverse of the tab mapping. setChecked fires the group listener, which sets
                // the pager to the page it is already on.
                switch (position) {
                    case 0:
                        allRadioButton.setChecked(true);
                        break;
                    case 1:
                        waitRadioButton.setChecked(true);
                        break;
                    case 2:
                        goingRadioButton.setChecked(true);
                        break;
                    case 3:
                        completeRadioButton.setChecked(true);
                        break;
                    case 4:
                        offRadioButton.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    class OrderMyTypeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            switch (intent.getAction()) {

                case "OrderType":
                    // A missing extra gives -1, which leads to the four-page tab set.
                    orderType = intent.getIntExtra("orderType", -1);
                    Log.d("test", "orderStart==" + orderType);
                    // Registered without a handler, so this runs on the main thread, where the
                    // views may be changed.
                    updateTabs();
                    break;
            }
        }
    }

    private void bindViews(View view) {
        orderRadioGroup = (RadioGroup) view.findViewById(R.id.order_me_rg);
        allRadioButton = (RadioButton) view.findViewById(R.id.order_me_all_rb);
        waitRadioButton = (RadioButton) view.findViewById(R.id.order_me_wait_rb);
        goingRadioButton = (RadioButton) view.findViewById(R.id.order_me_going_rb);
        completeRadioButton = (RadioButton) view.findViewById(R.id.order_me_complete_rb);
        offRadioButton = (RadioButton) view.findViewById(R.id.order_me_off_rb);
        orderPager = (ViewPager) view.findViewById(R.id.order_my_pager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the single registration made in onStart.
        getActivity().unregisterReceiver(typeReceiver);
    }
}
