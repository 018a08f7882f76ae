/*
 * Drives the browse history screen as a buyer: stars are opened from the stars tab and projects
 * through ProjectDetailsJobTest, then LiuLanActivity is opened from the mine tab. Its ViewPager
 * holds the star history on page 0 and the project history on page 1, and both are read through
 * page. One test deletes a row, reopens the screen to check that the change was kept, and clears
 * the project page through a confirm dialog. The other cancels the clear and checks that the list
 * still updates. mineTab and page are also used by the order and collection tests.
 */
package fire.star.com.ui.activity.home.fragment.minefragment;

import static fire.star.com.ui.activity.home.fragment.zhaoshang.ProjectDockJobTest.pull;
import static fire.star.com.ui.activity.home.fragment.zhaoshang.ProjectDockJobTest.row;
import static fire.star.com.ui.activity.home.fragment.zhaoshang.ProjectDockJobTest.rows;
import static fire.star.com.ui.activity.home.fragment.zhaoshang.ProjectDockJobTest.started;
import static fire.star.com.ui.activity.home.fragment.zhaoshang.activity.ProjectDetailsJobTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.details.StarDetailsActivity;
import fire.star.com.ui.activity.home.HomeActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.liulanjilu.LiuLanActivity;
import fire.star.com.ui.activity.home.fragment.zhaoshang.ProjectDockJobTest;
import fire.star.com.ui.activity.home.fragment.zhaoshang.activity.ProjectDetailsJobTest;

/** The stars and projects a buyer opened are listed in 浏览记录; one is deleted, a list is cleared. */
@RunWith(RobolectricTestRunner.class)
public class BrowseHistoryJobTest {

    /** The mine tab, once its rows for this user are shown. */
    public static HomeActivity mineTab(HomeActivity home, int row) {
        tap(home, R.id.rb_tab_mine);
        // The tab's rows may be laid out after the tap returns, so the wait needs the row both to
        // exist and to be shown before the caller taps it.
        Host.waitUntil(() -> home.findViewById(row) != null && home.findViewById(row).isShown());
        return home;
    }

    /** The view of the pager's page at this index, once shown. */
    public static View page(Activity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // false skips the scroll animation, so after idle the chosen page is settled and attached.
        pager.setCurrentItem(index, false);
        Host.idle();
        // The view comes from the fragment that the adapter's getItem returns for this index, read
        // only after idle has let the pager attach that page.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /**
     * Visits a star's page from the stars tab, which is how the tests put the star into the
     * history. The detail screen is finished right away, so the caller is back on the home screen.
     */
    static void openStar(HomeActivity home, String name) {
        tap(home, R.id.rb_tab_star);
        RecyclerView stars = home.findViewById(R.id.star_type_recycler);
        // The star list loads asynchronously, so its row is clicked only once the name shows up.
        Host.waitUntil(() -> rows(stars, R.id.name).contains(name));
        row(stars, R.id.name, name).performClick();
        // The click only asks for the activity; started hands over that intent and Host.start
        // brings it up.
        Activity star = Host.start(started(StarDetailsActivity.class));
        star.finish();
    }

    @Test
    public void openedStarsAndProjectsAreListedThenDeletedAndCleared() {
        HomeActivity home = ProjectDockJobTest.loginBuyer();
        openStar(home, "星河乐队");
        openStar(home, "林一航");
        ProjectDetailsJobTest.open(home, "新剧发布会联合赞助").finish();
        ProjectDetailsJobTest.open(home, "跨年粉丝见面会").finish();

        tap(mineTab(home, R.id.liulan_linear), R.id.liulan_linear);
        Activity history = Host.start(started(LiuLanActivity.class));
        View stars = page(history, 0);
        RecyclerView starList = stars.findViewById(R.id.brows_recycler);
        // Newest first: the star opened second must be on top. Only the first two rows are
        // compared because older history may follow them.
        Host.waitUntil(() -> rows(starList, R.id.star_name).size() >= 2
                && rows(starList, R.id.star_name).subList(0, 2).equals(Arrays.asList("林一航", "星河乐队")));
        // The delete button sits inside the row, so it is found from that row and not from the
        // screen.
        Host.clickAndWait(row(starList, R.id.star_name, "星河乐队").findViewById(R.id.tv_delete));
        history.finish();

        // The screen is opened again, not just re-read, so the check shows the deletion was stored
        // and not only removed from the adapter.
        tap(home, R.id.liulan_linear);
        Activity again = Host.start(started(LiuLanActivity.class));
        RecyclerView starsAgain = page(again, 0).findViewById(R.id.brows_recycler);
        Host.waitUntil(() -> !rows(starsAgain, R.id.star_name).isEmpty());
        assertEquals("林一航", rows(starsAgain, R.id.star_name).get(0));
        assertFalse(rows(starsAgain, R.id.star_name).contains("星河乐队"));
        View docks = page(again, 1);
        RecyclerView dockList = docks.findViewById(R.id.brows_recycler);
        // The project page shows each project's project_name, which differs from the titles used
        // to open them. The order is again the most recent visit first.
        Host.waitUntil(() -> rows(dockList, R.id.project_name).size() >= 2
                && rows(dockList, R.id.project_name).subList(0, 2).equals(Arrays.asList("乐星经纪", "长河影业")));
        // Clearing needs confirming in a dialog; after queding_btn the page's nothing view turns
        // visible with the project page's empty text.
        tap(again, R.id.clear_liulan_tv);
        Host.shownDialog().findViewById(R.id.queding_btn).performClick();
        Host.waitUntil(() -> docks.findViewById(R.id.nothing).getVisibility() == View.VISIBLE);
        assertEquals("暂时还没有招商浏览记录哦~", ((TextView) docks.findViewById(R.id.no_brows_tv)).getText().toString());
    }

    @Test
    public void cancellingTheClearKeepsTheList() {
        HomeActivity home = ProjectDockJobTest.loginBuyer();
        openStar(home, "苏小晴");
        tap(mineTab(home, R.id.liulan_linear), R.id.liulan_linear);
        Activity history = Host.start(started(LiuLanActivity.class));
        View stars = page(history, 0);
        RecyclerView starList = stars.findViewById(R.id.brows_recycler);
        // The check waits for the star just opened to reach the top before taking the snapshot
        // used for comparison.
        Host.waitUntil(() -> !rows(starList, R.id.star_name).isEmpty() && rows(starList, R.id.star_name).get(0).equals("苏小晴"));
        List<String> before = rows(starList, R.id.star_name);

        tap(history, R.id.clear_liulan_tv);
        // quxiao_btn closes the dialog without clearing, so no dialog remains shown.
        Host.shownDialog().findViewById(R.id.quxiao_btn).performClick();
        assertEquals(null, Host.shownDialog());
        openStar(home, "林一航");
        // Expected order after the next visit: the star is taken out of its old place if it was
        // listed and put at index 0, so it appears only once.
        List<String> after = new java.util.ArrayList<>(before);
        after.remove("林一航");
        after.add(0, "林一航");
        // The screen stays open, so the new visit shows only after the refresh view is pulled.
        // Getting exactly the snapshot plus the moved star proves the cancelled clear removed
        // nothing.
        pull(stars.findViewById(R.id.refresh), 600);
        Host.idle();
        Host.waitUntil(() -> rows(starList, R.id.star_name).equals(after));
    }
}
