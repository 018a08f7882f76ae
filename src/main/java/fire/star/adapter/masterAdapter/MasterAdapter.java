/*
 * Hands a ViewPager the fragments it was given, one page per element and in list order; it never
 * creates fragments itself.
 */
package fire.star.adapter.masterAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the master-class tabs and of the collection screen (singer and master collections), in list order.
 */
public class MasterAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public MasterAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields no pages; getItem reads the list only for positions below this count.
        return fragments == null ? 0 : fragments.size();
    }
}
