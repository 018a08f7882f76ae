/*
 * Drives the agent's star list through the app's screens. After a password login it opens the list
 * and checks both star rows. It then edits one star's schedule in the calendar popup, and after
 * that her profile and prices. The static helpers are also used by StarProfileJobTest: row lays a
 * list out so a holder exists, calendar and marked read the popup that is showing, day and pick
 * name and tap a day, and waitMarked polls until the marks match. Saved days are read back from
 * the server with kept, and the popup is reopened after each step so it shows the stored state.
 */
package fire.star.com.ui.activity.home.fragment.minefragment;

import static fire.star.com.ui.activity.login.activity.verification.VerificationJobTest.click;
import static fire.star.com.ui.activity.login.activity.verification.VerificationJobTest.next;
import static fire.star.com.ui.activity.login.activity.verification.VerificationJobTest.open;
import static fire.star.com.ui.activity.login.activity.verification.VerificationJobTest.passwordLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.home.HomeActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.minestar.MineStarActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.mydetails.MyDetailsActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.mydetails.PriceActivity;

/** An agent's stars, their schedules, and editing one of them. */
@RunWith(RobolectricTestRunner.class)
public class MineStarJobTest {

    /** A row of a list, laid out so that it can be tapped. */
    static View row(RecyclerView list, int position) {
        // Measuring and laying out at fixed sizes (1080 by 6000 pixels) makes the list create view
        // holders even though no window sized it; the tall height leaves room for every row these
        // tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        // findViewHolderForAdapterPosition gives null for a position that has not been laid out,
        // so asking for a row past the laid-out height ends in a NullPointerException here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The calendar of the schedule popup that shows now. */
    static CalendarView calendar() {
        // Only the most recent popup window is read, so a call must come after the popup opens and
        // before any other popup shows.
        return shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.calendarView);
    }

    /**
     * The multi-selected days go into a sorted set of strings, so two markings compare equal
     * whatever order the days were picked in.
     */
    static Set<String> marked(CalendarView calendar) {
        Set<String> out = new TreeSet<>();
        for (Calendar day : calendar.getMultiSelectCalendars()) {
            out.add(day.toString());
        }
        return out;
    }

    /** A day of this month, as the calendar names it. */
    static String day(int dayOfMonth) {
        // BASIC_ISO_DATE writes year, month and day as eight digits with no separators, the same
        // form kept() gives once it strips dashes; withDayOfMonth throws for a day the month
        // lacks, which days 20 to 22 never are.
        return LocalDate.now().withDayOfMonth(dayOfMonth).format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** Taps a day in the calendar that is shown (this month). */
    static void pick(View view, String day) {
        // A view matches on its tag's text; the walk does not stop at a match, so every view
        // tagged with that day is clicked, and a day with no view is silently left unclicked.
        if (view.getTag() instanceof Calendar && view.getTag().toString().equals(day)) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pick(((ViewGroup) view).getChildAt(i), day);
            }
        }
    }

    /** The star's days as the stand-in server keeps them: the schedule requests' replies show nothing, so the test waits for them here. */
    static String kept(int starUid) {
        // Each call opens a new connection, so every poll of a waitUntil condition sees the
        // server's current list.
        try (InputStream in = new URL("http://api.example/api/get_star_date?uid=" + starUid).openStream()) {
            // Removing every dash turns dashed dates into the calendar's eight-digit form, so
            // contains(day(n)) and the exact string comparison in the test work on the reply text.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("-", "");
        } catch (IOException e) {
            // Wrapping the exception as unchecked lets kept be called inside the lambdas given to
            // Host.waitUntil.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Polls until the marked days equal the given ones exactly; calendar() is looked up again on
     * each poll, so a popup reopened after the call began is still found.
     */
    static void waitMarked(String... days) {
        Set<String> expected = new TreeSet<>(Arrays.asList(days));
        Host.waitUntil(() -> marked(calendar()).equals(expected));
    }

    @Test
    public void agentSeesItsStarsKeepsTheirScheduleAndEditsOne() {
        HomeActivity home = passwordLogin("13800000021", "pass1234", HomeActivity.class);
        click(home, R.id.rb_tab_mine);
        // The row is waited for before the tap, since whether it shows depends on the user type
        // the tab loads.
        Host.waitUntil(() -> home.findViewById(R.id.mineStar_linear).getVisibility() == View.VISIBLE);
        click(home, R.id.mineStar_linear);
        MineStarActivity mine = open(MineStarActivity.class);
        RecyclerView list = mine.findViewById(R.id.recycler);
        // Two items mean the list's reply has arrived, so the rows are read only after that.
        Host.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The rows' order is not asserted, so each row's name, price and review state, joined by
        // spaces, goes into a set.
        Set<String> rows = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            rows.add(((TextView) row(list, i).findViewById(R.id.star_name)).getText() + " "
                    + ((TextView) row(list, i).findViewById(R.id.star_price)).getText() + " " + ((TextView) row(list, i).findViewById(R.id.isShenhe_tv)).getText());
        }
        assertEquals(new HashSet<>(Arrays.asList("叶青 ¥12万/场 审核中", "沈星 ¥3万/场 未通过")), rows);
        // Finds which position holds the first expected name, so later taps hit that star's row
        // whatever order the server sent.
        int ye = ((TextView) row(list, 0).findViewById(R.id.star_name)).getText().toString().equals("叶青") ? 0 : 1;

        // 叶青's schedule: two days added, then all cleared and one other added
        click(row(list, ye), R.id.dangqi_img);
        // The popup opens with one day already marked from the server, and that day is checked
        // before any picks.
        waitMarked("20270310");
        pick(calendar(), day(20));
        pick(calendar(), day(21));
        click(shadowOf(Host.app()).getLatestPopupWindow().getContentView(), R.id.ensure);
        // Both new days must be stored before the popup is reopened, or the reopened calendar
        // could show the older list.
        Host.waitUntil(() -> kept(123).contains(day(20)) && kept(123).contains(day(21)));
        click(row(list, ye), R.id.dangqi_img);
        waitMarked("20270310", day(20), day(21));
        click(shadowOf(Host.app()).getLatestPopupWindow().getContentView(), R.id.clear);
        // Checked at once with no wait, so the clear button empties the calendar before any reply.
        assertTrue(marked(calendar()).isEmpty());
        pick(calendar(), day(22));
        click(shadowOf(Host.app()).getLatestPopupWindow().getContentView(), R.id.ensure);
        // The exact comparison shows that the clear removed every stored day on the server, the
        // preset one included, and left only the day picked afterwards.
        Host.waitUntil(() -> kept(123).equals("[{\"date\":\"" + day(22) + "\"}]"));
        click(row(list, ye), R.id.dangqi_img);
        waitMarked(day(22));

        // editing her: her profile, then her prices
        click(row(list, ye), R.id.bianji_img);
        MyDetailsActivity details = open(MyDetailsActivity.class);
        Host.waitUntil(() -> ((TextView) details.findViewById(R.id.input_star_name)).getText().toString().equals("叶青"));
        // The form refuses next without a home town (profileFormIsChecked shows this), so one is
        // chosen before next is tapped.
        StarProfileJobTest.chooseCity(details, 2, 1);
        click(details, R.id.btn_next);
        PriceActivity prices = open(PriceActivity.class);
        assertEquals("叶青", ((TextView) prices.findViewById(R.id.title)).getText().toString());
        // The price field fills from a reply, so it is waited for before the choice fields are
        // read.
        Host.waitUntil(() -> ((TextView) prices.findViewById(R.id.edit_vcr_price)).getText().toString().equals("6"));
        assertEquals("愿意", ((TextView) prices.findViewById(R.id.select_hunli_master)).getText().toString());
        assertEquals("不愿意", ((TextView) prices.findViewById(R.id.select_xingxiang_master)).getText().toString());
    }
}
