/*
 * Supplies the certification pages to a ViewPager, one per title. Each page is built fresh by
 * BrokerOrFirmFragment.newInstance whenever the pager asks for it.
 */
package fire.star.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import fire.star.ui.certification.BrokerOrFirmFragment;

import java.util.List;

/**
 * The two certification pages under their tab titles: the broker form first, the firm form second.
 */
public class BrokerOrFirmAdapter extends FragmentPagerAdapter {

    private List<String> titles;

    public BrokerOrFirmAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Only position 1 passes true. Position 0 and any later position pass false, so with three
        // titles the third page would build the same form as the first.
        return BrokerOrFirmFragment.newInstance(position == 1);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
