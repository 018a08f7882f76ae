/*
 * Shows the user's collections as two swipeable tabs backed by CollectionFragment pages. initView
 * looks up the tab bar and pager, and initData then uses those views. initData fills the fragment
 * and title lists in matching order and hands both to FragmentApader, which reads them by
 * position. setupWithViewPager then makes the tab bar take its labels from the adapter's page
 * titles, so the titles come from that list and not from the layout.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.collection;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.invite.FragmentApader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: two tabs, collected stars (CollectionFragment type 1) and collected projects (type 2).
 */
public class CollectionActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewpager;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_collection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate so that the back view can be found when its click is
        // wired to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tabLayout);
        viewpager = findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {
        // Order matters here: the adapter pairs a page with its title by index, so this page's
        // position must match the position of its title added below.
        fragments.add(CollectionFragment.newInstance(1));
        fragments.add(CollectionFragment.newInstance(2));
        titles.add("明星");
        titles.add("招商");
        viewpager.setAdapter(new FragmentApader(getSupportFragmentManager(), fragments, titles));
        // initData needs the pager and tab bar that initView found, so initView must run first or
        // these calls throw on null views.
        tabLayout.setupWithViewPager(viewpager);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
