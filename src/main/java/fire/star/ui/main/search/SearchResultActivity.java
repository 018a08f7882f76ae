/*
 * Builds the tab pager once in onCreate from a fixed fragment list, with the artist tab always
 * first. The three tabs appear only when fromType is not "submit". dispatchTouchEvent gives
 * registered fragments the first chance at every touch before normal dispatch.
 */
package fire.star.ui.main.search;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import fire.star.com.BaseActivity;
import fire.star.com.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Results of a search for the "KEY" extra, one tab per kind: artists, projects and master classes
 * (each fragment reads "KEY" itself). Started from the order form ("fromType" = "submit") it shows
 * the artists only, and the artist tab takes that fromType. Fragments may register a
 * MyTouchListener, which sees each touch before the screen does.
 */
public class SearchResultActivity extends BaseActivity {

    /**
     * Listeners are asked in registration order. An earlier one that consumes a touch hides it
     * from later ones.
     */
    private final List<MyTouchListener> myTouchListeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.old_screen_search_result);
        String key = getIntent().getStringExtra("KEY");
        String fromType = getIntent().getStringExtra("fromType");
        // A missing fromType becomes "" so setType never receives null. The "submit" check below
        // then fails, and all three tabs are shown.
        if (fromType == null) {
            fromType = "";
        }
        setTitle(key);

        final List<Fragment> pages = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        SeachSingerResultFragment singerFragment = new SeachSingerResultFragment();
        singerFragment.setType(fromType);
        pages.add(singerFragment);
        titles.add("艺人");
        // Only the exact value "submit" cuts the pager down to the artist tab.
        if (!"submit".equals(fromType)) {
            pages.add(new SearchProjectResultFragment());
            titles.add("项目");
            pages.add(new SearchMasterResultFragment());
            titles.add("大咖");
        }
        ViewPager pager = (ViewPager) findViewById(R.id.old_search_result_pager);
        // The limit equals the page count (3, or 1 from the order form), so every fragment stays
        // alive and switching tabs never rebuilds one or reloads its search.
        pager.setOffscreenPageLimit(pages.size());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The fragments are created up front. The adapter only hands back these same
                // instances by position.
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        TabLayout tab = (TabLayout) findViewById(R.id.old_search_result_tab);
        // The tab strip takes its labels from getPageTitle, which reads titles by the same index
        // as pages.
        tab.setupWithViewPager(pager);
    }

    public void registerMyTouchListener(MyTouchListener listener) {
        myTouchListeners.add(listener);
    }

    /**
     * A listener that handles the touch (answers true) consumes it; otherwise the screen
     * dispatches it as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (MyTouchListener listener : myTouchListeners) {
            // The first listener that returns true ends dispatch here. Neither later listeners nor
            // the activity's normal handling see the event.
            if (listener.onTouchEvent(ev)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface MyTouchListener {
        boolean onTouchEvent(MotionEvent ev);
    }
}
