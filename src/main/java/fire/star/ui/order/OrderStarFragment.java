/*
 * Shows the other order list as five radio tabs over a ViewPager of child fragments. orderType is
 * read from the "orderType" preferences written by the host and only chooses the tab labels; both
 * branches build the same five pages. Tab clicks and page swipes keep each other in step through
 * indices 0 to 4. An "OrderType" broadcast updates orderType and relabels the tabs in place
 * without rebuilding pages. It then re-sends the type under the action "ORDERTYPE".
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
import fire.star.ui.order.myorder.MyOrderAllFragment;
import fire.star.ui.order.myorder.MyOrderCompleteFragment;
import fire.star.ui.order.myorder.MyOrderGoingFragment;
import fire.star.ui.order.myorder.MyOrderWaitPayingFragment;
import fire.star.ui.order.myorder.MyOrderWaitTakingFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderStarFragment extends Fragment {


    private RadioGroup orderRadioGroup;
    private RadioButton allRadioButton;
    private RadioButton waitPayingRadioButton;
    private RadioButton waitTakingRadioButton;
    private RadioButton goingRadioButton;
    private RadioButton completeRadioButton;
    private ViewPager orderPager;
    /**
     * The initial 1 is seen only by the constructor's log. onCreateView overwrites it from the
     * preferences, with -1 when the key is absent.
     */
    private int orderType = 1;
    private int pageIndex;

    private List<Fragment> pages;
    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Created and registered on the first onStart only. onDestroy unregisters it.
     */
    private OrderStarTypeReceiver typeReceiver;

    public OrderStarFragment() {
        System.out.println("OrderStarFragment");
        // Logs the field initializer's value 1, since onCreateView has not run yet.
        Log.d("test", "orderType=" + orderType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_star, container, false);
        bindViews(view);

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("orderType", Context.MODE_PRIVATE);
        orderType = sharedPreferences.getInt("type", -1);

        setupPages();
        bindListeners();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The filter is built on every start but used only when the receiver is first created.
        IntentFilter filter = new IntentFilter();
        filter.addAction("OrderType");
        if (typeReceiver == null) {
            typeReceiver = new OrderStarTypeReceiver();
            getActivity().registerReceiver(typeReceiver, filter);
        }
    }


    private void bindListeners() {

        orderRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // Ids map to pager indices in the order setupPages adds pages; the same ids
                    // serve both label sets.
                    case R.id.my_order_all_rb:
                        orderPager.setCurrentItem(0);
                        break;
                    case R.id.my_order_wait_paying_rb:
                        orderPager.setCurrentItem(1);
                        break;
                    case R.id.my_order_wait_taking_rb:
                        orderPager.setCurrentItem(2);
                        break;
                    case R.id.my_order_going_rb:
                        orderPager.setCurrentItem(3);
                        break;
                    case R.id.my_order_complete_rb:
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
                // The reverse of the tab mapping. setChecked fires the group listener, which
                // re-selects the page already shown.
                switch (position) {
                    case 0:
                        allRadioButton.setChecked(true);
                        break;
                    case 1:
                        waitPayingRadioButton.setChecked(true);
                        break;
                    case 2:
                        waitTakingRadioButton.setChecked(true);
                        break;
                    case 3:
                        goingRadioButton.setChecked(true);
                        break;
                    case 4:
                        completeRadioButton.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupPages() {


        // Example: type 0 labels tabs 2 to 5 as 待付定金, 待付尾款, 已完成 and 交易关闭. Any other value,
        // including -1, gives 待付款, 待接单, 进行中 and 已完成. The pages are the same either way.
        if (orderType == 0) {

            // Runs before bindListeners on its only call, so checking this tab moves no page.
            allRadioButton.setChecked(true);
            waitPayingRadioButton.setText("待付定金");
            waitTakingRadioButton.setText("待付尾款");
            goingRadioButton.setText("已完成");
            completeRadioButton.setText("交易关闭");

            pages = new ArrayList<Fragment>();
            pages.add(new MyOrderAllFragment());
            pages.add(new MyOrderWaitPayingFragment());
            pages.add(new MyOrderWaitTakingFragment());
            pages.add(new MyOrderGoingFragment());
            pages.add(new MyOrderCompleteFragment());

            // The child fragment manager keeps the pages owned by this fragment. setupPages runs
            // only from onCreateView, so each new view gets fresh pages.
            pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), pages);
            orderPager.setAdapter(pagerAdapter);

        } else {

            allRadioButton.setChecked(true);
            waitPayingRadioButton.setText("待付款");
            waitTakingRadioButton.setText("待接单");
            goingRadioButton.setText("进行中");
            completeRadioButton.setText("已完成");


            pages = new ArrayList<Fragment>();
            pages.add(new MyOrderAllFragment());
            pages.add(new MyOrderWaitPayingFragment());
            pages.add(new MyOrderWaitTakingFragment());
            pages.add(new MyOrderGoingFragment());
            pages.add(new MyOrderCompleteFragment());

            pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), pages);
            orderPager.setAdapter(pagerAdapter);
        }
    }

    private void bindViews(View view) {
        orderRadioGroup = (RadioGroup) view.findViewById(R.id.my_order_rg);
        allRadioButton = (RadioButton) view.findViewById(R.id.my_order_all_rb);
        waitPayingRadioButton = (RadioButton) view.findViewById(R.id.my_order_wait_paying_rb);
        waitTakingRadioButton = (RadioButton) view.findViewById(R.id.my_order_wait_taking_rb);
        goingRadioButton = (RadioButton) view.findViewById(R.id.my_order_going_rb);
        completeRadioButton = (RadioButton) view.findViewById(R.id.my_order_complete_rb);
        orderPager = (ViewPager) view.findViewById(R.id.order_star_pager);
    }

    @Override
    public void onDestroy() {
        System.out.println("OrderStarFragment onDestroy");
        // Unregisters before the superclass call, undoing the one registration made in onStart.
        getActivity().unregisterReceiver(typeReceiver);
        super.onDestroy();
    }

    /**
     * 标签更新
     */
    private void updateTabLabels() {

        // Uses the same label pairs as setupPages but touches only text, so the pager, its pages
        // and the checked tab stay as they are.
        if (orderType == 0) {
            waitPayingRadioButton.setText("待付定金");
            waitTakingRadioButton.setText("待付尾款");
            goingRadioButton.setText("已完成");
            completeRadioButton.setText("交易关闭");

        } else {

            waitPayingRadioButton.setText("待付款");
            waitTakingRadioButton.setText("待接单");
            goingRadioButton.setText("进行中");
            completeRadioButton.setText("已完成");
        }
    }

    /**
     * 自定义广播
     */
    class OrderStarTypeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            switch (intent.getAction()) {

                case "OrderType":
                    // A missing extra gives -1, which selects the non-zero labels.
                    orderType = intent.getIntExtra("orderType", -1);
                    Log.d("test", "orderStart==" + orderType);
                    updateTabLabels();
                    Intent intent1 = new Intent();
                    // Actions match exactly, so "ORDERTYPE" is not caught by this receiver's
                    // "OrderType" filter and the re-send does not loop back here.
                    intent1.setAction("ORDERTYPE");
                    intent1.putExtra("orderType", orderType);
                    getActivity().sendBroadcast(intent1);
                    break;
            }
        }
    }
}
