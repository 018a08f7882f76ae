/*
 * Pager adapter with a single page. Each getItem call creates a fresh MyAttendFragment, passes it
 * the constructor's type string through setData, and returns it. The page has no title.
 */
package fire.star.adapter.AttendAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import fire.star.fragment.attend.MyAttendFragment;

import java.util.List;

/**
 * 行为名称:找活动fragment的适配器
 */
public class MyAttendAdapter extends FragmentStatePagerAdapter {
    /**
     * Holds only the most recently created fragment.
     */
    private MyAttendFragment fragment ;
    private String type;
    private List<Boolean> deleteList;
    public MyAttendAdapter(FragmentManager fm, String type) {
        super(fm);
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        fragment = new MyAttendFragment();
        fragment.setData(type);
        return fragment ;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }
}
