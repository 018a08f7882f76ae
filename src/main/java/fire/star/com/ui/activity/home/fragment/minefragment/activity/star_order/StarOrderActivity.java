/*
 * Shows the user's star orders in six tabs. initData builds one StarOrderFragment per type code 1
 * to 6 and pairs each with a title. Both lists go to FragmentApader, so the TabLayout and
 * ViewPager page together. The back button closes the screen.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.star_order;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.invite.FragmentApader;

import java.util.ArrayList;

public class StarOrderActivity extends BaseActivity {


    private ViewPager viewpager;
    private TabLayout tabLayout;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @OnClick handler below; ButterKnife throws if R.id.back is not yet part of the
        // content view at this point.
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        viewpager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabLayout);
    }

    @Override
    protected void initData() {
        // Fragment i and title i must sit at the same index: code 1 is the full list, and codes 2
        // to 6 show orders whose boss status is 1 to 5 in turn, matching the order of the titles
        // added below.
        fragments.add(StarOrderFragment.newInstance(1));
        fragments.add(StarOrderFragment.newInstance(2));
        fragments.add(StarOrderFragment.newInstance(3));
        fragments.add(StarOrderFragment.newInstance(4));
        fragments.add(StarOrderFragment.newInstance(5));
        fragments.add(StarOrderFragment.newInstance(6));

        //1待收款 2已收款 3 活动中  4活动已完成  5关闭
        titles.add("全部");
        titles.add("待收款");
        titles.add("已收款");
        titles.add("活动中");
        titles.add("活动已完成");
        titles.add("活动已关闭");
        FragmentApader adapter = new FragmentApader(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);//此方法就是让tablayout和ViewPager联动
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_star_order;
    }


    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
