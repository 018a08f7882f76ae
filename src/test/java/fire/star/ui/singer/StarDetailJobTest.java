/*
 * Drives the artist detail page under Robolectric and follows it into the screens it starts. open
 * builds a fresh page for artist id 1 each time, so a login or a collect made in between shows up
 * on the reload. tap clicks a view, checks which screen the app asked for, and starts it. The
 * first test logs in through the collect button, toggles collecting, visits every linked screen
 * and sends a complete service form. The second logs in through the report button, checks the
 * price and a comment filter, and sees an incomplete form refused.
 */
package fire.star.ui.singer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import chat.icloudsoft.userwebchatlib.ui.activity.SessionDetailsActivity;
import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.ui.CustomerServiceActivity;
import fire.star.ui.OldShellJobTest;
import fire.star.ui.PingJiaActivity;

/** An artist's page in the older version, its collect button behind the login, and the pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class StarDetailJobTest {

    @Rule
    public final OldShellJobTest.ScreensLeft screensLeft = new OldShellJobTest.ScreensLeft();

    /**
     * The page open now. open destroys the previous one before building the next, so one page
     * controller at a time is live and the last one is torn down at the end of each test.
     */
    private ActivityController<MainStarDetailActivity> page;

    /**
     * Opens the page and stops its ticker thread the way the page itself does (isRunning): that thread
     * loops on SystemClock.sleep, which does not block under Robolectric.
     */
    private MainStarDetailActivity open() throws ReflectiveOperationException {
        if (page != null) {
            page.pause().stop().destroy();
        }
        Host.server();
        // as the artist rows open it: extra "id"
        page = Robolectric.buildActivity(MainStarDetailActivity.class, new Intent(Host.app(), MainStarDetailActivity.class).putExtra("id", "1")).create();
        // getDeclaredField throws NoSuchFieldException if the page has no isRunning field, and
        // open passes that on through its ReflectiveOperationException. The flag is cleared after
        // create and before start.
        Field running = MainStarDetailActivity.class.getDeclaredField("isRunning");
        running.setAccessible(true);
        running.setBoolean(page.get(), false);
        // postCreate(null) passes no saved state, as on a first launch.
        page.start().postCreate(null).resume().visible();
        MainStarDetailActivity shown = page.get();
        // open returns only when the artist's name is on screen and the scroll view is visible, so
        // callers never see a half-bound page.
        Host.waitUntil(() -> Host.texts(shown).contains("林一航") && shown.findViewById(R.id.activity_main_star_detail_scrollView).getVisibility() == View.VISIBLE);
        return shown;
    }

    /** Taps the view; the screen the app asked for, started. */
    private static <T extends Activity> T tap(Activity on, int id, Class<T> expected) {
        on.findViewById(id).performClick();
        Intent asked = Host.nextStarted();
        // The target class is checked before starting, so a wrong screen fails here with a clear
        // message and not as a ClassCastException at the caller.
        assertEquals(expected.getName(), asked.getComponent().getClassName());
        return Host.start(asked);
    }

    private static String text(Activity on, int id) {
        return ((TextView) on.findViewById(id)).getText().toString();
    }

    @Test
    public void theArtistsPageCollectsBehindTheLoginAndOpensItsPagesAndTheServiceForm() throws Exception {
        MainStarDetailActivity detail = open();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.no_verify).getVisibility());   // no price before a verified login
        assertEquals("夏夜的风", text(detail, R.id.tv_music1));

        // Without a login, the collect tap starts the login screen instead of collecting; logIn
        // fills in the intent that was asked for.
        detail.findViewById(R.id.bottom_detail_favorite1).performClick();
        OldShellJobTest.logIn(Host.nextStarted(), "13800000002", "pass1234");

        // 王小明 already collects this artist: the reloaded page knows it, a tap uncollects, the next reload collects
        detail = open();
        detail.findViewById(R.id.bottom_detail_favorite1).performClick();
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // throwing.
        Host.waitUntil(() -> "取消收藏".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Each reopen reloads the collect state, so this second tap collects again, the reverse of
        // the tap above.
        detail = open();
        detail.findViewById(R.id.bottom_detail_favorite1).performClick();
        Host.waitUntil(() -> "已收藏".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        MainStarScheduleActivity schedule = tap(detail, R.id.main_star_detail_singer_activity, MainStarScheduleActivity.class);
        Host.waitUntil(() -> {
            // The adapter may still be null when polling starts; the null check keeps the wait
            // from throwing.
            ListView records = schedule.findViewById(R.id.star_schedule_lv);
            return records.getAdapter() != null && records.getAdapter().getCount() == 2;
        });
        // The taps go to detail, not to the screens just started, because those activities are
        // started alongside the page and it stays usable.
        PingJiaActivity comments = tap(detail, R.id.findall, PingJiaActivity.class);
        Host.waitUntil(() -> Host.texts(comments).contains("现场效果很好，非常专业。"));
        detail.findViewById(R.id.main_star_detail_more).performClick();   // the calendar, the booked days (OrderDate) marked
        Intent calendar = Host.nextStarted();
        assertEquals(1, calendar.getIntExtra("type", 0));
        assertTrue(((List<?>) calendar.getSerializableExtra("data")).containsAll(Arrays.asList("2027-01-01", "2027-01-02")));
        Host.start(calendar);
        // For each of these views, only the fact that some screen was asked for is checked. The
        // resource entry name labels a failing view.
        for (int id : new int[]{R.id.main_star_detail_CircleImage, R.id.main_detail_all_configs,
                R.id.bottom_detail_report, R.id.ll_all_attend, R.id.ll_music1, R.id.main_star_detail_singer_music,
                R.id.main_star_detail_video, R.id.main_star_detail_singer_summary}) {
            detail.findViewById(id).performClick();
            Intent asked = Host.nextStarted();
            assertTrue("a tap on " + detail.getResources().getResourceEntryName(id), asked != null);
            Host.start(asked);
        }

        detail.findViewById(R.id.bottom_detail_share).performClick();   // the share board (Umeng stand-in)
        assertTrue(Host.shownDialog() != null);
        // Dismissed so the board does not stay open over the following steps.
        Host.shownDialog().dismiss();

        // the service form: the show types of the page, a name, content, a time and a city
        CustomerServiceActivity form = tap(detail, R.id.bottom_detail_call, CustomerServiceActivity.class);
        ViewGroup kinds = form.findViewById(R.id.main_detail_popupwindow_activity_type);
        // The greater-than-one check makes sure child 1 exists. Its text is later expected back as
        // ac_type.
        assertTrue(kinds.getChildCount() > 1);
        kinds.getChildAt(1).performClick();
        ((EditText) form.findViewById(R.id.edit_name)).setText("公司年会");
        ((EditText) form.findViewById(R.id.edit_content)).setText("年会开场演唱两首");
        form.findViewById(R.id.edit_time).performClick();
        // The time picker's answer is delivered by hand, with request code 214 and a startTime
        // extra, as a result for the screen the form started.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), 214, new Intent().putExtra("startTime", "2027-03-08 19:00"));
        form.findViewById(R.id.edit_city).performClick();
        pickFirst();
        // Every field is filled at this point, so setup starts the chat session with them as
        // extras. ac_city is only checked to be non-empty, because the city comes from the
        // picker's first choice.
        form.findViewById(R.id.main_detail_popupwindow_setup).performClick();
        Intent chat = Host.nextStarted();
        assertEquals(SessionDetailsActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("公司年会", chat.getStringExtra("ac_name"));
        assertEquals(((TextView) kinds.getChildAt(1)).getText().toString(), chat.getStringExtra("ac_type"));
        assertEquals("2027-03-08 19:00", chat.getStringExtra("ac_time"));
        assertTrue(chat.getStringExtra("ac_city").length() > 0);
        Host.waitUntil(() -> "提交成功！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Only the last page is left alive; open destroyed the earlier ones.
        page.pause().stop().destroy();
    }

    @Test
    public void aVerifiedUserSeesThePriceACommentTabFiltersAndAnIncompleteFormIsRefused() throws Exception {
        MainStarDetailActivity detail = open();
        detail.findViewById(R.id.bottom_detail_report).performClick();   // the report asks for a login too
        // The report tap also asks for a login first. This account is one that sees the price
        // after the reload.
        OldShellJobTest.logIn(Host.nextStarted(), "13800000004", "pass1234");
        detail = open();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.travel_price).getVisibility());
        // The price is shown with two decimals.
        assertEquals("30.00", text(detail, R.id.main_star_detail_price));

        PingJiaActivity comments = tap(detail, R.id.findall, PingJiaActivity.class);
        // With the 有图 filter, one comment is left. getView with a null convertView inflates a
        // fresh row, from which the text is read.
        comments.findViewById(R.id.youtu).performClick();   // 有图: the comments with pictures
        ListView list = comments.findViewById(R.id.list);
        Host.waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("现场效果很好，非常专业。", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_content)).getText().toString());

        CustomerServiceActivity form = tap(detail, R.id.bottom_detail_call, CustomerServiceActivity.class);
        ((EditText) form.findViewById(R.id.edit_name)).setText("公司年会");
        // Only the name is filled, so the form shows the refusal toast and starts nothing;
        // nextStarted then gives null.
        form.findViewById(R.id.main_detail_popupwindow_setup).performClick();
        assertEquals("请填写完整信息！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Host.nextStarted());
        page.pause().stop().destroy();
    }

    /** Confirms the city picker's first choice. */
    private static void pickFirst() {
        // The picker's button bar is taken as the first child of the first child of the dialog's
        // content view. If the picker layout changes, these casts break.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) Host.shownDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // getText returns a CharSequence, so contentEquals is used. Every button labelled 确定
            // is clicked.
            if (bar.getChildAt(i) instanceof Button && "确定".contentEquals(((Button) bar.getChildAt(i)).getText())) {
                bar.getChildAt(i).performClick();
            }
        }
        // Idles before returning, so the choice has been handled by the time the caller submits
        // the form.
        Host.idle();
    }
}
