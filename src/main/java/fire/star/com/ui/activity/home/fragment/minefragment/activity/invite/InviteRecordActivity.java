/*
 * Shows the user's invitation records as two swipeable tabs of InviteFragment pages. initView
 * finds the tab bar and pager, and initData builds matching fragment and title lists and hands
 * them to FragmentApader, which pairs them by index. setupWithViewPager then labels the tabs from
 * the adapter's page titles.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.invite;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请记录: two tabs, friends who registered (InviteFragment "1") and paid invitations with their
 * rewards (InviteFragment "2").
 */
public class InviteRecordActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewpager;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_invite_record;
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
        // InviteFragment takes its tab kind as a string. The kinds are added in the same order as
        // the titles below, because the adapter matches them by position.
        fragments.add(InviteFragment.newInstance("1"));
        fragments.add(InviteFragment.newInstance("2"));
        titles.add("已注册");
        titles.add("已付费");
        // This uses the same adapter class that CollectionActivity uses.
        viewpager.setAdapter(new FragmentApader(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewpager);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
