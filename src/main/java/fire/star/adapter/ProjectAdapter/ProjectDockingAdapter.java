/*
 * Supplies one DockingFragment per entry of the order's mark list, passing that string through
 * setData. The matching entry of the order's text list becomes the tab title. The text list must
 * be at least as long as mark, or getPageTitle fails for the later pages.
 */
package fire.star.adapter.ProjectAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import fire.star.entity.Order;
import fire.star.fragment.project.DockingFragment;

public class ProjectDockingAdapter extends FragmentStatePagerAdapter {

    private Order order;

    public ProjectDockingAdapter(FragmentManager fm, Order order) {
        super(fm);
        this.order = order;
    }

    @Override
    public Fragment getItem(int position) {
        DockingFragment fragment = new DockingFragment();
        String s = order.getMark().get(position);
        fragment.setData(s);

        return fragment;
    }

    @Override
    public int getCount() {
        return order.getMark().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String s = order.getText().get(position);
        return s;
    }
}
