/*
 * Drives a logged-in artist account through the old shell to the availability calendar and checks
 * that saved days come back. The path goes from the my tab, through the information screen, to the
 * calendar; two days five months ahead are marked, saved and confirmed. The test then checks those
 * days show as marked on reopening and again on the artist detail page. A second test does the
 * same with the older widget calendar. The static helpers login, startNext, myTab, confirm and
 * quiet are package-visible so the other tests reuse them. Every test must log in before opening
 * screens, and the After hook drains delayed work.
 */
package fire.star.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.ui.singer.MainStarDetailActivity;
import fire.star.ui.singer.singermanage.DisplayActorInformationActivity;
import fire.star.view.calendar.CalendarActivity2;
import fire.star.view.calendarview.DayPickerView;


/** The artist edits the availability calendar; the saved days come back and show on the artist's page. */
@RunWith(RobolectricTestRunner.class)
public class AvailabilityCalendarJobTest {

    /** After a test: the shell's delayed refreshes start and their replies come, so none lands in the next test. */
    @After
    public void letRepliesCome() {
        quiet();
    }

    /**
     * Order matters: the clock moves first so the delayed refreshes are posted, then the wait lets
     * their calls finish, and only then does idling run the replies' UI work; idling earlier would
     * leave callbacks queued.
     */
    static void quiet() {
        Host.passTime(Duration.ofSeconds(2));
        Host.waitUntil(Host::callsDone);
        Host.idle();
    }

    /**
     * Logs in through OldShellJobTest.logIn on a LoginActivity intent, then empties the queue of
     * started intents.
     */
    static void login(String phone, String password) {
        OldShellJobTest.logIn(new Intent(Host.app(), LoginActivity.class), phone, password);
        // Without draining, the next startNext would pop the shell's own intent and fail its class
        // assertion.
        while (Host.nextStarted() != null) {
            // the shell that the login opens
        }
    }

    /**
     * Pops the oldest started intent and asserts it targets the given class before starting it. If
     * nothing was started, next is null and the call throws instead of asserting.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T startNext(Class<T> type) {
        Intent next = Host.nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Host.start(next);
    }

    /** The shell's my tab, once the user's own rows show. */
    static MainActivity myTab(String name) {
        // The shell is only ready once its first list reply shows; the wait uses a fixed artist
        // name for that, not the name parameter.
        MainActivity shell = Host.start(new Intent(Host.app(), MainActivity.class));
        Host.waitUntil(() -> Host.texts(shell).contains("林一航"));
        Host.passTime(Duration.ofSeconds(1));   // the next page's list refreshes too: let it come, so nothing is left pending
        // The list and its adapter must exist before the tab is switched, or its late reply would
        // still be pending.
        Host.waitUntil(() -> shell.findViewById(R.id.lv) != null && ((ListView) shell.findViewById(R.id.lv)).getAdapter() != null);
        ((View) shell.findViewById(R.id.main_include).findViewById(R.id.tv_my).getParent()).performClick();
        // The click on tv_my's parent, the tab's container, opens the my tab; the wait then
        // confirms the user's own rows arrived.
        Host.waitUntil(() -> Host.texts(shell).contains(name));
        return shell;
    }

    /** The day cells of the month at the position in the calendar's list. */
    private static List<TextView> days(CalendarActivity2 calendar, int position) {
        // Children 0 and 1 of the month view are skipped; every child from index 2 on is read as a
        // row of day cells. For example, a month with seven children gives rows 2 to 6, so 5 × 7 =
        // 35 cells, padding cells included.
        DayPickerView picker = calendar.findViewById(R.id.dpv_calendar);
        Host.waitUntil(() -> picker.mAdapter != null);
        // findViewHolderForAdapterPosition returns null for a month that was never bound, so the
        // list is scrolled and the looper idled first.
        picker.scrollToPosition(position);
        Host.idle();
        RecyclerView.ViewHolder holder = picker.findViewHolderForAdapterPosition(position);
        List<TextView> out = new ArrayList<>();
        ViewGroup month = (ViewGroup) holder.itemView;
        for (int r = 2; r < month.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) month.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                out.add((TextView) row.getChildAt(c));
            }
        }
        return out;
    }

    /**
     * Matches the cell's text exactly, so "1" never matches "11", and blank padding cells never
     * match. The first match in row order wins.
     */
    private static TextView day(List<TextView> cells, int day) {
        for (TextView cell : cells) {
            if (String.valueOf(day).equals(cell.getText().toString())) {
                return cell;
            }
        }
        throw new AssertionError("no day " + day);
    }

    /**
     * A cell counts as marked only when its text colour is white. Days come out in row order, so a
     * month marked on 22 and 11 reads back as ["11", "22"].
     */
    private static List<String> marked(List<TextView> cells) {
        List<String> out = new ArrayList<>();
        for (TextView cell : cells) {
            if (cell.getCurrentTextColor() == Color.WHITE) {
                out.add(cell.getText().toString());
            }
        }
        return out;
    }

    /**
     * Waits until a dialog shows with exactly this message, then taps its right button. It then
     * lets 400 ms of the clock pass so work the tap schedules runs before the caller's next
     * assertion.
     */
    static void confirm(String message) {
        Host.waitUntil(() -> Host.shownDialog() != null && Host.shownDialog().findViewById(R.id.old_dialog_message) != null
                && message.equals(((TextView) Host.shownDialog().findViewById(R.id.old_dialog_message)).getText().toString()));
        Host.shownDialog().findViewById(R.id.old_dialog_right).performClick();
        Host.passTime(Duration.ofMillis(400));
    }

    @Test
    public void theArtistMarksDaysWhichComeBackOnReopeningAndOnTheArtistsPage() throws Exception {
        login("13800000001", "star1234");
        MainActivity shell = myTab("林一航");
        shell.findViewById(R.id.my_home_page_information).performClick();
        DisplayActorInformationActivity hub = startNext(DisplayActorInformationActivity.class);
        hub.findViewById(R.id.display_information_date_rl).performClick();
        CalendarActivity2 calendar = startNext(CalendarActivity2.class);

        // Marking two days and tapping base_right saves them; the save dialog must then be
        // confirmed before the activity finishes.
        List<TextView> cells = days(calendar, 5);   // five months on: days nobody else books
        day(cells, 11).performClick();
        day(cells, 22).performClick();
        calendar.findViewById(R.id.base_right).performClick();
        confirm("保存成功");
        // Finishing proves the save dialog's confirm closed the calendar rather than leaving it
        // open.
        assertTrue(calendar.isFinishing());

        // The hub stays open under the calendar, so the same row reopens it and the days must now
        // come back from the server.
        hub.findViewById(R.id.display_information_date_rl).performClick();
        CalendarActivity2 reopened = startNext(CalendarActivity2.class);
        assertEquals(Arrays.asList("11", "22"), marked(days(reopened, 5)));

        // The page is only created, not started, so that its private isRunning flag can be cleared
        // before start runs whatever depends on it.
        ActivityController<MainStarDetailActivity> controller = Robolectric.buildActivity(MainStarDetailActivity.class,
                new Intent(Host.app(), MainStarDetailActivity.class).putExtra("id", "1")).create();
        Field running = MainStarDetailActivity.class.getDeclaredField("isRunning");
        running.setAccessible(true);
        running.set(controller.get(), false);
        MainStarDetailActivity page = controller.start().resume().visible().get();
        // Host.loaded is called only after the artist text shows, so the detail reply has landed
        // first.
        Host.waitUntil(() -> Host.texts(page).contains("林一航"));
        Host.loaded(page);   // its days too
        // The more button opens the same calendar class; its marks at position 5 must match the
        // ones the artist saved.
        page.findViewById(R.id.main_star_detail_more).performClick();
        CalendarActivity2 shown = startNext(CalendarActivity2.class);
        assertEquals(Arrays.asList("11", "22"), marked(days(shown, 5)));
    }

    /**
     * Walks every view with the day's number and keeps only DayView instances. A month grid can
     * also show neighbouring months' days with the same number, so the view's date, read by
     * reflection, must match year, month and day and the view must be visible. The first match is
     * clicked and the looper idled; no match fails the test.
     */
    private static void pick(MaterialCalendarView widget, Calendar month, int day) throws ReflectiveOperationException {
        ArrayList<View> found = new ArrayList<>();
        widget.findViewsWithText(found, String.valueOf(day), View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (!view.getClass().getSimpleName().equals("DayView")) {
                continue;
            }
            Method getDate = view.getClass().getMethod("getDate");   // the library's day view, not public
            getDate.setAccessible(true);
            CalendarDay date = (CalendarDay) getDate.invoke(view);
            if (view.getVisibility() == View.VISIBLE && date.getYear() == month.get(Calendar.YEAR)
                    && date.getMonth() == month.get(Calendar.MONTH) && date.getDay() == day) {
                view.performClick();
                Host.idle();
                return;
            }
        }
        throw new AssertionError("no day " + day);
    }

    @Test
    public void theOlderCalendarSavesTheDaysPickedAndShowsThemOnReopening() throws Exception {
        login("13800000001", "star1234");
        CalendarActivity calendar = Host.start(new Intent(Host.app(), CalendarActivity.class));
        MaterialCalendarView widget = calendar.findViewById(R.id.calendarView);
        // Multiple selection mode is awaited before touching the widget; the test treats it as the
        // sign that the screen has finished setting up.
        Host.waitUntil(() -> widget.getSelectionMode() == MaterialCalendarView.SELECTION_MODE_MULTIPLE);
        Calendar month = Calendar.getInstance();
        // Seven months ahead keeps clear of days other tests use; Calendar.add rolls the year, so
        // from a November the target is the following June.
        month.add(Calendar.MONTH, 7);
        widget.setCurrentDate(month);
        Host.idle();
        pick(widget, month, 9);
        pick(widget, month, 19);
        calendar.findViewById(R.id.my_date_do).performClick();
        confirm("保存成功");
        assertTrue(calendar.isFinishing());

        CalendarActivity reopened = Host.start(new Intent(Host.app(), CalendarActivity.class));
        MaterialCalendarView shown = reopened.findViewById(R.id.calendarView);
        Host.waitUntil(() -> shown.getSelectionMode() == MaterialCalendarView.SELECTION_MODE_MULTIPLE);
        // Only the selected dates in the target month and year are kept, in the order
        // getSelectedDates returns them, and they must be exactly 9 then 19.
        List<Integer> days = new ArrayList<>();
        for (CalendarDay date : shown.getSelectedDates()) {
            if (date.getMonth() == month.get(Calendar.MONTH) && date.getYear() == month.get(Calendar.YEAR)) {
                days.add(date.getDay());
            }
        }
        assertEquals(Arrays.asList(9, 19), days);
    }
}
