/*
 * Supplies four tabs for a view pager, each with a fixed title and a fragment built by position.
 * getItem passes each fragment a number one higher than its position, and any position from 3 up
 * gets the HostFragment page. PAGE_COUNT must match the length of tabTitles, since getPageTitle
 * indexes the array directly.
 */
package fire.star.adapter.MainAdapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import fire.star.fragment.actor.ActorFragment;
import fire.star.fragment.host.HostFragment;
import fire.star.fragment.main.MainFragment_;
import fire.star.fragment.singer.SingerFragment;

public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {
    final int PAGE_COUNT = 4;
    private String[] tabTitles = new String[]{"推荐", "歌手","演员", "主持人"};
    private Context context;

    public SimpleFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet, so
        // each page is built once and then reused.
        if (position==0){
            return MainFragment_.newInstance(1);
        }else if (position==1){
            return SingerFragment.newInstance(2);
        }else if (position==2){
            return ActorFragment.newInstance(3);
        }else{
            return HostFragment.newInstance(4);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return tabTitles[position];
    }

}
