/*
 * Hosts three SubmitFragment pages in a ViewPager under a TabLayout, each page created with a code
 * from 1 to 3, and finishes the activity when back is tapped.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.submit;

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

public class SubmitActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewpager;
    /**
     * These two lists are filled in parallel in initData and handed together to FragmentApader.
     */
    private List<Fragment>fragments=new ArrayList<>();
    private List<String>titles=new ArrayList<>();
    @Override
    protected int getLayout() {
        return R.layout.activity_submit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        tabLayout=(TabLayout)findViewById(R.id.tabLayout);
        viewpager=(ViewPager)findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {
        // Titles and fragments are added in the same order, so the title at index i labels the
        // fragment at index i.
        titles.add("明星出价");
        titles.add("明星预约");
        titles.add("招商预约");
        fragments.add(SubmitFragment.newInstance(1));
        fragments.add(SubmitFragment.newInstance(2));
        fragments.add(SubmitFragment.newInstance(3));
        FragmentApader fragmentApader=new FragmentApader(getSupportFragmentManager(),fragments,titles);
        viewpager.setAdapter(fragmentApader);
        // This runs after setAdapter so the TabLayout builds one tab per page from the adapter's
        // titles.
        tabLayout.setupWithViewPager(viewpager);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
