/*
 * Feeds a ViewPager from one Order: getCount reads the size of the mark list, and getPageTitle
 * reads the same index of the text list. The two lists therefore must match in length and order.
 */
package fire.star.adapter.orderAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import fire.star.entity.Order;
import fire.star.fragment.singer.SingerDockingFragment;

/**
 * One SingerDockingFragment per entry of the order's mark list (the status key of that tab) with
 * its tab index; getText gives the tab titles.
 */
public class SingerDockingAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, so changes to the Order's lists show only after notifyDataSetChanged.
     */
    private Order order;

    public SingerDockingAdapter(FragmentManager fm, Order order) {
        super(fm);
        this.order = order;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter may drop pages and ask again, so each call builds a new
        // fragment and hands it its mark entry and tab index before returning it.
        SingerDockingFragment fragment = new SingerDockingFragment();
        fragment.setData(order.getMark().get(position), position);
        return fragment;
    }

    @Override
    public int getCount() {
        return order.getMark().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return order.getText().get(position);
    }
}
