/*
 * Exercises the old shell's home tab. Pager pages are fetched by tab index, and row names are read
 * straight from list adapters. The first test opens a region list from the singer page, narrows it
 * with the filter popup and opens an artist. The second covers banner links, host sorting, a
 * filter with no results, the star list and the home ticker. The helpers build row views
 * themselves instead of reading the screen, and every first load is awaited after advancing the
 * clock one second. Screens left behind are handled by OldShellJobTest's rule.
 */
package fire.star.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.fragment.host.HostFragment;
import fire.star.fragment.main.MainFragment_;
import fire.star.fragment.singer.SingerFragment;
import fire.star.ui.main.ArtistActivity;
import fire.star.ui.main.SingerActivity;
import fire.star.ui.singer.MainStarDetailActivity;

/** The old shell's home tab, its artist pages, the region lists with their filters, and the star list. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabJobTest {

    /**
     * Shared with OldShellJobTest so this class gets the same treatment of screens left open after
     * each test.
     */
    @Rule
    public final OldShellJobTest.ScreensLeft screensLeft = new OldShellJobTest.ScreensLeft();

    /** A field of a screen that keeps what it got from the server or built (read as the screen keeps it). */
    static Object field(Object o, String name) {
        // getDeclaredField only searches the object's own runtime class, not its superclasses. Any
        // reflection failure becomes an AssertionError that carries the cause.
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The home tab's pager page, after a tap on its tab and the page's first load (asked one second after it starts). */
    private static <T extends Fragment> T page(MainActivity shell, int tab, Class<T> type) {
        ((TabLayout) shell.findViewById(R.id.sliding_tabs)).getTabAt(tab).select();
        // Idling lets the tab selection switch pages; the second of clock then lets the page's
        // delayed first load start.
        Host.idle();
        Host.passTime(Duration.ofSeconds(1));
        // the pages belong to the home tab's own fragment manager
        for (Fragment tabPage : shell.getSupportFragmentManager().getFragments()) {
            for (Fragment f : tabPage.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f)) {
                    return type.cast(f);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The names the list's rows show, one or two per row. */
    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A missing adapter yields an empty list instead of failing, so callers can poll until
        // names appear.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Each row is built fresh with a null convertView, so rows outside the visible area
            // are read too.
            View row = adapter.getView(i, null, list);
            for (int id : new int[]{R.id.singer_item_name, R.id.main1_name, R.id.main2_name}) {
                View name = row.findViewById(id);
                // The second name counts only when item_second is visible. Three singers two to a
                // row give rows (1, 2) and (3, hidden), so three names.
                if (name != null && (id != R.id.main2_name || row.findViewById(R.id.item_second).getVisibility() == View.VISIBLE)) {
                    out.add(((TextView) name).getText().toString());
                }
            }
        }
        return out;
    }

    private static void openRow(ListView list, int position) {
        // Performs the item click on a freshly built row view, with the position also passed as
        // the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void singerPageShowsEveryArtistAndTheRegionListFiltersAndOpensTheArtist() {
        MainActivity shell = Host.start(new Intent(Host.app(), MainActivity.class));
        // 推荐: the hot artists two to a row, the seventh alone in the last one
        ListView hot = page(shell, 0, MainFragment_.class).getView().findViewById(R.id.old_recommend_hot);
        // Only these two of the hot artists are checked, via containsAll, so the test does not
        // depend on the other rows.
        Host.waitUntil(() -> hot.getAdapter() != null);
        assertTrue(names(hot).containsAll(Arrays.asList("陈思远", "周雅")));

        SingerFragment singers = page(shell, 1, SingerFragment.class);
        ListView rows = singers.getView().findViewById(R.id.lv);
        Host.waitUntil(() -> rows.getAdapter() != null);
        // three singers by heat, two to a row: the last row holds one
        assertEquals(Arrays.asList("林一航", "苏小晴", "星河乐队"), names(rows));

        // The local button starts the region list with type 1 and selectType 1, which the later
        // direct start repeats.
        singers.getView().findViewById(R.id.tv_local).performClick();
        Intent region = Host.nextStarted();
        assertEquals(1, region.getIntExtra("type", 0));
        assertEquals(1, region.getIntExtra("selectType", 0));
        SingerActivity local = Host.start(region);
        Host.passTime(Duration.ofSeconds(1));
        ListView list = local.findViewById(R.id.lv);
        Host.waitUntil(() -> names(list).equals(Arrays.asList("林一航", "星河乐队")));

        // the filter: 男歌手, confirmed (sent as the JSON array ["1"])
        View chose = local.findViewById(R.id.ll_chose);
        // The filter button gets its listener only later, so the wait keeps the click from being
        // lost.
        Host.waitUntil(chose::hasOnClickListeners);
        chose.performClick();
        // The popup is read from the private popWindow field, since it is not part of the
        // activity's views.
        View filter = ((PopupWindow) field(local, "popWindow")).getContentView();
        AdapterView<?> types = filter.findViewById(R.id.pop_listview_type);
        // Item 0 is clicked with a null view; the list must then shrink to the one matching
        // artist.
        types.performItemClick(null, 0, 0);
        filter.findViewById(R.id.tv_resure).performClick();
        Host.waitUntil(() -> names(list).equals(Arrays.asList("林一航")));

        // Row 0 of the filtered list must open the detail page with the artist's id as a string
        // extra.
        openRow(list, 0);
        Intent detail = Host.nextStarted();
        assertEquals(MainStarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
    }

    @Test
    public void bannersHostSortingAnEmptyFilterTheStarListAndThePingDanTicker() {
        MainActivity shell = Host.start(new Intent(Host.app(), MainActivity.class));
        SingerFragment singers = page(shell, 1, SingerFragment.class);
        ViewGroup banner = singers.getView().findViewById(R.id.main_home_convenientBanner);
        ViewGroup bannerPages = (ViewGroup) banner.getChildAt(0);
        // The banner's first child holds the pages, and both must be bound before they are tapped.
        Host.waitUntil(() -> bannerPages.getChildCount() == 2);
        bannerPages.getChildAt(0).performClick();        // an artist's banner (type=singer_home&id=1)
        assertEquals("1", Host.nextStarted().getStringExtra("id"));
        bannerPages.getChildAt(1).performClick();        // any other link: the web page
        Intent web = Host.nextStarted();
        assertEquals(WebWiewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://api.app.example/h5/activity?id=1", web.getStringExtra("url"));

        // the host page: by heat, then by price from low to high (pOrder 2)
        HostFragment hosts = page(shell, 3, HostFragment.class);
        ListView hostList = hosts.getView().findViewById(R.id.lv);
        Host.waitUntil(() -> names(hostList).equals(Arrays.asList("何一鸣", "周雅")));
        hosts.getView().findViewById(R.id.ll_sort).performClick();
        ListView sorts = hosts.popupwindow.getContentView().findViewById(R.id.popupwindow_gv);
        // The sort popup's third item is tapped on a freshly built row's rl_parent; the reversed
        // order is the proof the new sort reached the server.
        sorts.getAdapter().getView(2, null, sorts).findViewById(R.id.rl_parent).performClick();
        Host.waitUntil(() -> names(hostList).equals(Arrays.asList("周雅", "何一鸣")));

        // 女歌手 among the singers of 内地: none, the empty view shows
        SingerActivity local = Host.start(new Intent(Host.app(), SingerActivity.class).putExtra("type", 1).putExtra("selectType", 1));
        View chose = local.findViewById(R.id.ll_chose);
        Host.waitUntil(chose::hasOnClickListeners);
        chose.performClick();
        View filter = ((PopupWindow) field(local, "popWindow")).getContentView();
        ((AdapterView<?>) filter.findViewById(R.id.pop_listview_type)).performItemClick(null, 1, 1);
        filter.findViewById(R.id.tv_resure).performClick();
        Host.waitUntil(() -> local.findViewById(R.id.noDataInfo).getVisibility() == View.VISIBLE);

        // the star list (nothing in the build opens it): recommended artists by heat
        ArtistActivity stars = Host.start(new Intent(Host.app(), ArtistActivity.class));
        Host.passTime(Duration.ofSeconds(1));
        ListView starList = stars.findViewById(R.id.lv);
        // The star list waits for all five names in order, then opens the second row.
        Host.waitUntil(() -> names(starList).equals(Arrays.asList("陈思远", "林一航", "何一鸣", "苏小晴", "白露")));
        openRow(starList, 1);
        assertEquals("1", Host.nextStarted().getStringExtra("id"));

        // the home tab's 拼单 ticker (its timer ticks first after six seconds): one of the server's events, the name masked
        TextView ticker = shell.findViewById(R.id.tv_pingdan);
        Host.waitUntil(() -> shell.findViewById(R.id.ll_tanchuang).getVisibility() == View.VISIBLE
                && ticker.getText().toString().matches(".\\*\\*(发起了拼单|参与了拼单|咨询了).+"));
    }
}
