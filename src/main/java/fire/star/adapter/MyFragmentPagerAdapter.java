/*
 * Hands a ViewPager the fragments it was given, one page per list element and in list order,
 * without creating any itself.
 */
package fire.star.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the order tabs, in list order; the caller switches them with its radio buttons.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields no pages; getItem reads the list directly and only runs for positions
        // below this count.
        return fragments == null ? 0 : fragments.size();
    }
}
