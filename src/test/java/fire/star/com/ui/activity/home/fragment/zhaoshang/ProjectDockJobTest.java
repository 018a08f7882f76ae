/*
 * Tests the project tab's list and holds helpers that other job tests reuse. rows lays the
 * RecyclerView out on a large fixed area and reads one TextView per row, and waitForRows and row
 * build on it. pull feeds raw touch events to the refresh layout, and login, started and
 * waitStarted read Host's queue of started intents. answered counts adapter redraws around an
 * action so that a check runs only after the replies it caused, and choose and filter wrap popup
 * taps and the 筛选 result in it.
 */
package fire.star.com.ui.activity.home.fragment.zhaoshang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.home.HomeActivity;
import fire.star.com.ui.activity.home.fragment.zhaoshang.activity.ProjectDetailsActivity;
import fire.star.com.ui.activity.login.activity.pswlogin.LoginPswActivity;

/** The project tab's list, sorted and filtered by its popups and the 筛选 screen; a row opens the project. */
@RunWith(RobolectricTestRunner.class)
public class ProjectDockJobTest {

    /** The texts that the list's rows show in the view with this id, in order. */
    public static List<String> rows(RecyclerView list, int id) {
        // Measures and lays the list out at 1080 by 6000 px so that every row the adapter holds
        // gets a child view; without this only the rows fitting the current bounds would be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every child must hold a TextView with this id; a child without one throws.
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    public static void waitForRows(RecyclerView list, String... names) {
        List<String> want = new ArrayList<>();
        // The content view shows each name wrapped in #, so 跨年粉丝见面会 is expected as #跨年粉丝见面会#; the
        // wait needs exact count and order.
        for (String n : names) want.add("#" + n + "#");
        Host.waitUntil(() -> rows(list, R.id.content).equals(want));
    }

    public static View row(RecyclerView list, int id, String text) {
        // Called for its layout pass, so that rows outside the current bounds exist as children
        // before the search; the first match wins, and no match throws AssertionError.
        rows(list, id);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(id)).getText().toString().equals(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /** A finger drag on the refresh layout: down, then up (load more) or down (refresh) by dy. */
    public static void pull(View refresh, float dy) {
        // All events share down time t and x 500, starting at y 800. For dy -600 the finger goes
        // down at 800, moves to 650 and 200 and lifts at 200, an upward drag that loads more; dy
        // 600 ends at 1400 and refreshes.
        long t = android.os.SystemClock.uptimeMillis();
        float y = 800;
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y + dy / 4},
                {MotionEvent.ACTION_MOVE, y + dy}, {MotionEvent.ACTION_UP, y + dy}}) {
            MotionEvent ev = MotionEvent.obtain(t, t, (int) e[0], 500, e[1], 0);
            refresh.dispatchTouchEvent(ev);
            ev.recycle();
        }
    }

    /** Logs in on the app's password login screen; returns the screen it then opens. */
    public static Intent login(String phone, String password) {
        Activity login = Host.start(new Intent(Host.app(), LoginPswActivity.class));
        ((TextView) login.findViewById(R.id.phone_number)).setText(phone);
        ((TextView) login.findViewById(R.id.edit_pass)).setText(password);
        // btn_gettips submits the form; once the login screen is finishing, the first intent read
        // is kept and the rest are drained.
        login.findViewById(R.id.btn_gettips).performClick();
        Host.waitUntil(login::isFinishing);
        Intent last = Host.nextStarted();
        while (Host.nextStarted() != null) {
            // older asks
        }
        return last;
    }

    /** A buyer (company) logs in and lands on the home screen. */
    public static HomeActivity loginBuyer() {
        // The third account must land on HomeActivity; any other screen fails the assertion.
        Intent home = login("13800000003", "pass1234");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return Host.start(home);
    }

    /** The last activity the app asked to start, which must be of this class (earlier asks are dropped). */
    public static Intent started(Class<?> type) {
        // Keeps the first intent returned and drains the rest, so later calls see only new asks;
        // with an empty queue last is null and getComponent throws.
        Intent last = Host.nextStarted();
        while (Host.nextStarted() != null) {
            // Robolectric hands the newest first
        }
        assertEquals(type.getName(), last.getComponent().getClassName());
        return last;
    }

    /** Waits for the app to ask for the next screen, which must be of this class. */
    public static Intent waitStarted(Class<?> type) {
        // peekNextStartedActivity does not consume the intent, so started still reads it after the
        // wait.
        Host.waitUntil(() -> shadowOf(Host.app()).peekNextStartedActivity() != null);
        return started(type);
    }

    public static HomeActivity projectTab() {
        return projectTab(Host.start(new Intent(Host.app(), HomeActivity.class)));
    }

    public static HomeActivity projectTab(HomeActivity home) {
        // Taps iv_guide2 before switching to the project tab, then idles so that the switch is
        // processed before the list is read.
        home.findViewById(R.id.iv_guide2).performClick();
        home.findViewById(R.id.rb_tab_zhaoshang).performClick();
        Host.idle();
        return home;
    }

    /**
     * Does the action, then waits until the list has taken this many replies (each redraws it
     * once): a filter change asks twice (its own request, then the refresh it starts).
     */
    static void answered(HomeActivity home, int replies, Runnable action) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) home.findViewById(R.id.project_recycler)).getAdapter();
        // A one-element array, because the anonymous observer can only capture an effectively
        // final local; it grows by one on every onChanged.
        int[] seen = {0};
        RecyclerView.AdapterDataObserver count = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                seen[0]++;
            }
        };
        // The observer is registered before the action, so a reply that arrives during the action
        // is counted, and removed afterwards so later redraws are not. Using >= means extra
        // redraws cannot leave the wait hanging.
        adapter.registerAdapterDataObserver(count);
        action.run();
        Host.waitUntil(() -> seen[0] >= replies);
        adapter.unregisterAdapterDataObserver(count);
    }

    /** Opens the popup of this selector and taps one of its options. */
    static void choose(HomeActivity home, int selector, int option) {
        // The popup's option is a filter change, so two replies are awaited.
        answered(home, 2, () -> {
            home.findViewById(selector).performClick();
            Host.shownDialog().findViewById(option).performClick();
        });
    }

    /** Opens 筛选, picks the way and city, confirms, and hands the result back as Android would. */
    static void filter(HomeActivity home, int way, String city) {
        home.findViewById(R.id.shai).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        Activity shai = Host.start(asked.intent);
        RecyclerView cities = shai.findViewById(R.id.rv_city);
        // Waits for the four city rows before tapping; way is a view id on the 筛选 screen, and a
        // null city leaves the city choice untouched.
        Host.waitUntil(() -> rows(cities, R.id.city).size() == 4);
        shai.findViewById(way).performClick();
        if (city != null) row(cities, R.id.city, city).performClick();
        shai.findViewById(R.id.sure).performClick();
        // The result is delivered inside answered, so both replies it causes are awaited before
        // returning.
        answered(home, 2, () -> shadowOf(home).receiveResult(asked.intent, shadowOf(shai).getResultCode(), shadowOf(shai).getResultIntent()));
    }

    /** The list once it shows every project, newest first. */
    static RecyclerView allShown(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.project_recycler);
        // These three projects in this order mark the unfiltered list.
        waitForRows(list, "新剧发布会联合赞助", "2027 春季城市音乐节招商", "跨年粉丝见面会");
        return list;
    }

    @Test
    public void sortAndFilterThenOpenAProject() {
        HomeActivity home = projectTab();
        RecyclerView list = allShown(home);

        // Sorting by fensi puts the music festival first; only the first row is checked.
        choose(home, R.id.sort, R.id.fensi);
        Host.waitUntil(() -> rows(list, R.id.content).get(0).equals("#2027 春季城市音乐节招商#"));

        // all_way together with 成都市 leaves that one project.
        filter(home, R.id.all_way, "成都市");
        waitForRows(list, "2027 春季城市音乐节招商");

        row(list, R.id.content, "#2027 春季城市音乐节招商#").performClick();
        Activity details = Host.start(started(ProjectDetailsActivity.class));
        Host.waitUntil(() -> ((TextView) details.findViewById(R.id.content_tv)).getText().toString().equals("2027 春季城市音乐节招商"));
    }

    @Test
    public void pagingThenTypePriceAndWayFiltersCombine() {
        HomeActivity home = projectTab();
        RecyclerView list = allShown(home);
        // A load-more pull causes one reply, the list keeps its three rows and the nothing view
        // stays hidden; the following downward pull refreshes back to the full list.
        answered(home, 1, () -> pull(home.findViewById(R.id.refresh), -600));
        assertEquals("the second page is empty and the first stays", 3, rows(list, R.id.content).size());
        assertEquals(View.GONE, home.findViewById(R.id.nothing).getVisibility());
        answered(home, 1, () -> pull(home.findViewById(R.id.refresh), 600));
        allShown(home);

        // yingshi leaves one project and labels the button 影视; all resets the type before the
        // one_to_five price leaves 跨年粉丝见面会.
        choose(home, R.id.type, R.id.yingshi);
        waitForRows(list, "新剧发布会联合赞助");
        assertEquals("影视", ((TextView) home.findViewById(R.id.type)).getText().toString());
        choose(home, R.id.type, R.id.all);
        choose(home, R.id.price, R.id.one_to_five);
        waitForRows(list, "跨年粉丝见面会");

        choose(home, R.id.price, R.id.all_linear);
        // zhuban without a city leaves the music festival; adding 广州市 matches nothing, which shows
        // the nothing view and its message.
        filter(home, R.id.zhuban, null);
        waitForRows(list, "2027 春季城市音乐节招商");
        filter(home, R.id.zhuban, "广州市");
        assertEquals(View.VISIBLE, home.findViewById(R.id.nothing).getVisibility());
        assertEquals("没有符合条件的招商项目，换个条件试试吧~", ((TextView) home.findViewById(R.id.no_brows_tv)).getText().toString());
    }
}
