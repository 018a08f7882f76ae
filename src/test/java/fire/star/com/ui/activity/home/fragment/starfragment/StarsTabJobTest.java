/*
 * Exercises the home screen's stars tab through its three pages: sort and price popups, the
 * range-bar price popup, the date-range calendar dialog, the selector screen reached for a result,
 * paging by drag and the grid/list switch. page selects the tab and returns the pager fragment's
 * view, names reads the name of every laid-out row, and shows polls until those names equal the
 * given ones. Each test starts a fresh HomeActivity and waits on Host for every reply rather than
 * assuming it has arrived.
 */
package fire.star.com.ui.activity.home.fragment.starfragment;

import static fire.star.com.ui.activity.login.JobSteps.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.haibin.calendarview.CalendarView;
import com.jaygoo.widget.RangeSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.home.HomeActivity;
import fire.star.com.ui.activity.home.fragment.starfragment.adapter.MyPagerAdapter;

/**
 * The stars tab: sort, price presets and range bar, date range, the three selector screens, grid/list, load more.
 * Star 1 (林一航) may be renamed and its days changed by another job on the shared server, so no check names it.
 * A tall screen, so that every star the list holds is laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class StarsTabJobTest {

    /** The stars tab's page for singers (0), actors (1) or hosts (2), shown. */
    private static View page(HomeActivity home, int tab) {
        // Every click and tab select is followed by Host.idle, so the fragment for this tab has
        // been created and has a view before getItem(tab).getView() is read.
        home.findViewById(R.id.rb_tab_star).performClick();
        Host.idle();
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        Host.idle();
        androidx.viewpager.widget.ViewPager pager = home.findViewById(R.id.viewpager);
        return ((MyPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    private static List<String> names(View page) {
        RecyclerView list = page.findViewById(R.id.star_type_recycler);
        List<String> out = new ArrayList<>();
        // Reads child views rather than adapter data, so the result is the order of rows as laid
        // out; a row that was never laid out is missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return out;
    }

    private static void shows(View page, String... names) {
        // Polls until the names match exactly in count and order; a superset or a different order
        // keeps waiting.
        Host.waitUntil(() -> names(page).equals(Arrays.asList(names)));
    }

    private static Dialog tap(View page, int id) {
        page.findViewById(id).performClick();
        return Host.shownDialog();
    }

    /** Opens the page's selector screen, checks the given choices, and hands its result back. */
    private static void select(HomeActivity home, View page, int... choices) {
        page.findViewById(R.id.shai).performClick();
        // The selector is started for a result, so its intent is taken from the shadow and started
        // by hand; the same intent goes back to receiveResult, which lets home match the reply to
        // its request.
        Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity selector = Host.start(asked);
        for (int choice : choices) {
            selector.findViewById(choice).performClick();
        }
        selector.findViewById(R.id.btn_gettips).performClick();
        // btn_gettips must finish the selector; its result code and data are then read from the
        // shadow and delivered to home, and idling lets the page reload with the filter.
        assertTrue(selector.isFinishing());
        shadowOf(home).receiveResult(asked, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        Host.idle();
    }

    @Test
    public void singersSortAndFilterByPricePresetAndSelector() {
        HomeActivity home = Host.start(new Intent(Host.app(), HomeActivity.class));
        View singers = page(home, 0);
        Host.waitUntil(() -> names(singers).size() == 3);
        assertEquals(Arrays.asList("苏小晴", "星河乐队"), names(singers).subList(1, 3));
        // Star 1's current name is read at runtime and reused in later order checks instead of
        // being asserted.
        String lin = names(singers).get(0); // star 1, whom another job may rename
        // Sorting by lowest price moves 苏小晴 ahead of star 1 while 星河乐队 stays last, and the sort
        // button then shows the chosen label.
        tap(singers, R.id.zhpx).findViewById(R.id.price_low).performClick();
        shows(singers, "苏小晴", lin, "星河乐队");
        assertEquals("价格最低", ((TextView) singers.findViewById(R.id.zhpx)).getText().toString());

        // The five preset narrows the list to two stars and labels the button 20-50万; the one
        // preset afterwards brings all three back.
        tap(singers, R.id.price).findViewById(R.id.five).performClick();
        shows(singers, lin, "星河乐队");
        assertEquals("20-50万", ((TextView) singers.findViewById(R.id.price)).getText().toString());

        tap(singers, R.id.price).findViewById(R.id.one).performClick();
        shows(singers, "苏小晴", lin, "星河乐队");
        // Two selector choices leave only 苏小晴, and the shai checkbox stays checked while a
        // selector filter is active.
        select(home, singers, R.id.woman_singer, R.id.liuxing);
        shows(singers, "苏小晴");
        assertTrue(((CheckBox) singers.findViewById(R.id.shai)).isChecked());
    }

    @Test
    public void actorDatesAndSelectorHostPriceBarAndSelectorLoadMoreGridAndList() {
        HomeActivity home = Host.start(new Intent(Host.app(), HomeActivity.class));
        View actors = page(home, 1);
        shows(actors, "陈思远", "白露");
        Dialog dates = tap(actors, R.id.star_data);
        CalendarView calendar = dates.findViewById(R.id.calendarView);
        // A two-day range on which only 白露 remains; the button then shows the range in
        // year.month.day-year.month.day form.
        calendar.setSelectCalendarRange(2027, 2, 1, 2027, 2, 2);
        dates.findViewById(R.id.ensure).performClick();
        shows(actors, "白露");
        assertEquals("2027.2.1-2027.2.2", ((TextView) actors.findViewById(R.id.star_data)).getText().toString());
        // Clearing and confirming brings both actors back and restores the 日期 label.
        tap(actors, R.id.star_data).findViewById(R.id.clear).performClick();
        dates.findViewById(R.id.ensure).performClick();
        shows(actors, "陈思远", "白露");
        assertEquals("日期", ((TextView) actors.findViewById(R.id.star_data)).getText().toString());
        select(home, actors, R.id.huaju);
        shows(actors, "陈思远");

        View hosts = page(home, 2);
        shows(hosts, "何一鸣", "周雅");
        Dialog price = tap(hosts, R.id.price);
        RangeSeekBar bar = price.findViewById(R.id.at_dragView);
        // Waits until the bar's maximum is 80, so the full 10 to 80 span can be set; the label
        // then reads 10-80万, and confirming keeps only 何一鸣.
        Host.waitUntil(() -> bar.getMaxProgress() == 80);
        bar.setProgress(10, 80);
        assertEquals("10-80万", ((TextView) price.findViewById(R.id.select_price)).getText().toString());
        price.findViewById(R.id.sure).performClick();
        shows(hosts, "何一鸣");
        select(home, hosts, R.id.xinwen);
        // The xinwen choice matches no host, so both an empty list and a visible nothing view are
        // required.
        Host.waitUntil(() -> names(hosts).isEmpty() && hosts.findViewById(R.id.nothing).getVisibility() == View.VISIBLE);

        View singers = page(home, 0);
        RecyclerView list = singers.findViewById(R.id.star_type_recycler);
        Host.waitUntil(() -> names(singers).size() == 3);

        List<Integer> added = new ArrayList<>();
        // Records the item count at every full adapter change, so the first entry is the count
        // after the load-more reply.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                added.add(list.getAdapter().getItemCount());
            }
        });
        // Scrolls to the last of the three rows, then drags the refresh layout upward by 600 so
        // that it asks for the next page.
        list.scrollToPosition(2);
        Host.idle();
        drag(singers.findViewById(R.id.refresh), -600);
        Host.waitUntil(() -> !added.isEmpty());
        // A first recorded count of 3 means the next page added no stars.
        assertEquals("the next page is empty", Integer.valueOf(3), added.get(0));
        home.findViewById(R.id.switch_layout).performClick();
        // The class is compared exactly because GridLayoutManager extends LinearLayoutManager, so
        // instanceof would also accept the grid; each switch must still show all three rows.
        Host.waitUntil(() -> list.getLayoutManager().getClass() == LinearLayoutManager.class && list.getChildCount() == 3);
        home.findViewById(R.id.switch_layout).performClick();
        Host.waitUntil(() -> list.getLayoutManager() instanceof GridLayoutManager && list.getChildCount() == 3);
    }
}
