/*
 * Shows a buyer's orders as two swipeable tabs of OrderFragment pages. initView finds the tab bar
 * and pager, and initData fills the fragment and title lists in matching order and hands both to
 * VPAdapter. setupWithViewPager then links the tab bar to the pager.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.order;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;

import java.util.ArrayList;

/**
 * 我的订单 of a buyer: star orders (OrderFragment type 1) and project orders (type 2) in two tabs.
 */
public class OrderActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewpager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate wires the back view's click to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tabLayout);
        viewpager = findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {
        // The pages are added in the same order as their titles below, so index i of each list
        // belongs to the same tab.
        fragments.add(OrderFragment.newInstance(1));
        fragments.add(OrderFragment.newInstance(2));
        titles.add("明星订单");
        titles.add("招商订单");
        // initData uses the views that initView found, so calling it before initView would throw
        // on null views.
        viewpager.setAdapter(new VPAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewpager);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
