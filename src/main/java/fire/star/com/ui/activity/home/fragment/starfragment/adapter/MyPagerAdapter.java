/*
 * Supplies a ViewPager with fragments and tab titles from two lists kept side by side, so the
 * title at index i labels the fragment at index i; the page count comes from the fragment list
 * alone.
 */
package fire.star.com.ui.activity.home.fragment.starfragment.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> mTabHomeClassifyFragmentList;
    private final ArrayList<String> mTabHomeClassifyTitleList;
    public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> mTabHomeClassifyFragmentList, ArrayList<String> mTabHomeClassifyTitleList) {
        super(fm);
        this.mTabHomeClassifyFragmentList = mTabHomeClassifyFragmentList;
        this.mTabHomeClassifyTitleList = mTabHomeClassifyTitleList;
    }
    @Override
    public Fragment getItem(int i) {
        return mTabHomeClassifyFragmentList.get(i);
    }

    @Override
    public int getCount() {
        return mTabHomeClassifyFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Looked up by the fragment index, so the title list must be at least as long as the
        // fragment list.
        return mTabHomeClassifyTitleList.get(position);
    }
}
