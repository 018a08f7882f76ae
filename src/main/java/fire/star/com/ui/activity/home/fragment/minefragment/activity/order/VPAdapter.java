/*
 * Supplies a ViewPager with fragments and tab titles from two lists kept in parallel, so index i
 * of the fragment list pairs with index i of the title list.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.order;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class VPAdapter  extends FragmentPagerAdapter {
    private final ArrayList<Fragment> mTabHomeClassifyFragmentList;
    private final ArrayList<String> mTabHomeClassifyTitleList;

    /**
     * Both lists are stored by reference, not copied; the title list must be at least as long as
     * the fragment list, or getPageTitle throws for the positions it lacks.
     */
    public VPAdapter(FragmentManager fm, ArrayList<Fragment> mTabHomeClassifyFragmentList, ArrayList<String> mTabHomeClassifyTitleList) {
        super(fm);
        this.mTabHomeClassifyFragmentList = mTabHomeClassifyFragmentList;
        this.mTabHomeClassifyTitleList = mTabHomeClassifyTitleList;
    }


    @Override
    public Fragment getItem(int position) {
        return mTabHomeClassifyFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mTabHomeClassifyFragmentList.size();
    }

    //重写这个方法，将设置每个Tab的标题
    @Override
    public CharSequence getPageTitle(int position) {
        return mTabHomeClassifyTitleList.get(position);
    }

}
