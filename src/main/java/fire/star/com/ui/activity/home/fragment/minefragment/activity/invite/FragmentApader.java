/*
 * Serves ViewPager pages from a list of fragments and tab labels from a parallel list of titles.
 * The lists are stored as given, not copied, so the caller must fill both before the pager asks
 * for pages and keep them the same length. If the title list is shorter, asking for a missing
 * label throws IndexOutOfBoundsException.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.invite;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tab pages from two parallel lists: fragment i is shown under title i.
 */
public class FragmentApader extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;

    public FragmentApader(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone, and titles is never checked against it.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
