/*
 * Tests drive the older MainActivity shell's demand flow: release a demand, find it on the demand
 * board filtered by city, let an artist sign up, and then manage it from 我的发布. Shared steps and
 * the RealSleep shadow come from BookArtistJobTest. The main test switches accounts by clearing
 * the user_info preferences and logging in again. Two further tests cover the release form's own
 * checks and closing the form while a delayed price check is still pending.
 */
package fire.star.fragment.demand;

import static fire.star.ui.singer.BookArtistJobTest.deleteRow;
import static fire.star.ui.singer.BookArtistJobTest.field;
import static fire.star.ui.singer.BookArtistJobTest.find;
import static fire.star.ui.singer.BookArtistJobTest.fromMyTab;
import static fire.star.ui.singer.BookArtistJobTest.fromTab;
import static fire.star.ui.singer.BookArtistJobTest.loggedInShell;
import static fire.star.ui.singer.BookArtistJobTest.pickDate;
import static fire.star.ui.singer.BookArtistJobTest.tab;
import static fire.star.ui.singer.BookArtistJobTest.tap;
import static fire.star.ui.singer.BookArtistJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.ui.MainActivity;
import fire.star.ui.demand.DemandDetailActivity;
import fire.star.ui.demand.MyReleaseActivity;
import fire.star.ui.demand.RegistrationDetailActivity;
import fire.star.ui.demand.ReleaseDemandActivity;
import fire.star.ui.demand.StarToSignUpActivity;
import fire.star.ui.singer.MainSubmitOrderActivity;
import fire.star.util.SharePreferenceUtils;
import fire.star.ui.singer.BookArtistJobTest;

/** Release a demand from the old shell's demand tab, find it on the board by its city, then in 我的发布 (with the editor and the registration detail). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BookArtistJobTest.RealSleep.class)
public class DemandJobTest {

    /**
     * Taps the 确定 text in whichever dialog is shown now.
     */
    private static void confirm() {
        tap(Host.shownDialog().getWindow().getDecorView(), "确定");
    }

    /** The release form, opened by the demand tab's "发布". */
    private static ReleaseDemandActivity releaseForm(MainActivity shell) {
        tab(shell, R.id.tv_demand);
        shell.findViewById(R.id.tv_publish).performClick();
        ReleaseDemandActivity form = Host.start(shadowOf(shell).getNextStartedActivity());
        // The form is ready once its type option 演唱会 is shown and the publisher field has been
        // filled.
        Host.waitUntil(() -> find(form.getWindow().getDecorView(), "演唱会") != null
                && !((TextView) form.findViewById(R.id.activity_publisher)).getText().toString().isEmpty());
        return form;
    }

    private static void prices(Activity form, String min, String max) {
        type(form, R.id.min_price, min);
        // Each price is checked 800 ms after typing stops, so a full second lets that check run
        // before the next field is typed.
        Host.passTime(Duration.ofSeconds(1));   // each price is checked 800 ms after typing stops
        type(form, R.id.max_price, max);
        Host.passTime(Duration.ofSeconds(1));
    }

    @Test
    public void releaseADemandAndFindItOnTheBoardAndInMyReleases() {
        MainActivity shell = loggedInShell("13800000003", "pass1234");
        ReleaseDemandActivity form = releaseForm(shell);
        tap(form.getWindow().getDecorView(), "演唱会");
        tap(form.getWindow().getDecorView(), "室外");
        type(form, R.id.activity_name, "夏日音乐节");
        form.findViewById(R.id.activity_time).performClick();
        // The activity falls on the 28th and the sign-up deadline on the 27th, so the deadline
        // comes first, as the form requires.
        pickDate(form, "28");
        form.findViewById(R.id.activity_end_time).performClick();
        pickDate(form, "27");
        form.findViewById(R.id.activity_place).performClick();
        // The place dialog is accepted with whatever it offers first.
        confirm();
        prices(form, "10", "50");
        type(form, R.id.star_num, "2");
        type(form, R.id.star_want, "林一航、苏小晴");
        type(form, R.id.activity_content, "两位歌手各唱三首");
        type(form, R.id.activity_mark, "需彩排");
        // The send button is enabled only after every field above is filled.
        assertTrue(form.findViewById(R.id.cert_star_btn).isEnabled());
        form.findViewById(R.id.cert_star_btn).performClick();
        Host.waitUntil(() -> Host.texts(form).contains("提交成功"));
        confirm();
        assertTrue(form.isFinishing());

        // the board, filtered by the city it was released in
        DemandFragment board = null;
        // The loop keeps the last DemandFragment the shell's fragment manager holds.
        for (Fragment f : shell.getSupportFragmentManager().getFragments()) {
            board = f instanceof DemandFragment ? (DemandFragment) f : board;
        }
        board.getView().findViewById(R.id.ll_project_area).performClick();
        Host.idle();
        // The board's city popup is a private field, read by reflection to tap 北京市 in it.
        tap(((PopupWindow) field(board, "popupwindow")).getContentView(), "北京市");
        Host.passTime(Duration.ofSeconds(1));
        Host.waitUntil(() -> Host.texts(shell).contains("夏日音乐节"));
        assertFalse(Host.texts(shell).contains("公司年会邀约歌手"));    // 上海市
        tap(shell.getWindow().getDecorView(), "夏日音乐节");
        DemandDetailActivity detail = Host.start(shadowOf(shell).getNextStartedActivity());
        Host.waitUntil(() -> Host.texts(detail).contains("两位歌手各唱三首"));

        // an artist signs up for it from the board
        SharePreferenceUtils.removeAll(Host.app(), "user_info");
        MainActivity star = loggedInShell("13800000001", "star1234");   // 林一航
        DemandDetailActivity seen = fromTab(star, R.id.tv_demand, "夏日音乐节");
        Host.waitUntil(() -> Host.texts(seen).contains("两位歌手各唱三首"));
        seen.findViewById(R.id.bt_remand).performClick();
        // The sign-up screen was started for a result, so its intent is read from the for-result
        // queue.
        StarToSignUpActivity signUp = Host.start(shadowOf(seen).getNextStartedActivityForResult().intent);
        type(signUp, R.id.old_sign_up_price, "28");
        type(signUp, R.id.old_sign_up_mark, "档期可配合");
        signUp.findViewById(R.id.old_sign_up_submit).performClick();
        Host.waitUntil(signUp::isFinishing);

        // 我的发布: the new one beside the older ones; an unfinished one goes to the editor and back
        SharePreferenceUtils.removeAll(Host.app(), "user_info");
        MainActivity again = loggedInShell("13800000003", "pass1234");
        MyReleaseActivity mine = fromMyTab(again, R.id.my_home_demand);
        Host.waitUntil(() -> Host.texts(mine).contains("夏日音乐节") && Host.texts(mine).contains("新品发布会代言"));
        tap(mine.getWindow().getDecorView(), "新品发布会代言");
        // Robolectric does not return one started activity's result to another by itself.
        // receiveResult below hands mine the code and intent the editor set.
        Intent asked = shadowOf(mine).getNextStartedActivityForResult().intent;
        ReleaseDemandActivity editor = Host.start(asked);
        Host.waitUntil(() -> "新品发布会代言".equals(((TextView) editor.findViewById(R.id.activity_name)).getText().toString()));
        editor.findViewById(R.id.cert_star_btn).performClick();
        Host.waitUntil(() -> Host.texts(editor).contains("提交成功"));
        confirm();
        shadowOf(mine).receiveResult(asked, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // Once the result arrives, the list reloads and the demand no longer shows as 未完成.
        Host.waitUntil(() -> Host.texts(mine).contains("新品发布会代言") && !Host.texts(mine).contains("未完成"));

        // the released demand lists the artist who signed up, who can be booked from there
        tap(mine.getWindow().getDecorView(), "夏日音乐节");
        RegistrationDetailActivity registrations = Host.start(shadowOf(mine).getNextStartedActivity());
        Host.waitUntil(() -> Host.texts(registrations).contains("档期可配合"));
        assertTrue(Host.texts(registrations).contains("林一航"));
        tap(registrations.getWindow().getDecorView(), "立即预约");
        MainSubmitOrderActivity order = Host.start(shadowOf(registrations).getNextStartedActivity());
        Host.waitUntil(() -> Host.texts(order).contains("林一航"));
        assertEquals("夏日音乐节", ((TextView) order.findViewById(R.id.submit_order_activity_name)).getText().toString());

        // deleting it from 我的发布 takes it off the list
        deleteRow(mine, "夏日音乐节");
        // The toast alone is not enough: the row must also be gone from the list.
        Host.waitUntil(() -> "数据删除成功".equals(ShadowToast.getTextOfLatestToast()) && !Host.texts(mine).contains("夏日音乐节"));
        assertTrue(Host.texts(mine).contains("新品发布会代言"));
    }

    /** The release form's own checks: nothing to send while fields are empty, prices in order, the deadline before the activity. */
    @Test
    public void releaseFormChecks() {
        ReleaseDemandActivity form = releaseForm(loggedInShell("13800000003", "pass1234"));
        // The send button starts disabled on an empty form.
        assertFalse(form.findViewById(R.id.cert_star_btn).isEnabled());
        // A maximum of 10 below a minimum of 50 is refused once the delayed check runs.
        prices(form, "50", "10");
        assertEquals("最高预算不能小于或等于最低预算！", ShadowToast.getTextOfLatestToast());
        // Here the deadline (28th) is set before an activity date (27th) that falls earlier, so
        // the activity date is refused and its field stays empty.
        form.findViewById(R.id.activity_end_time).performClick();
        pickDate(form, "28");
        form.findViewById(R.id.activity_time).performClick();
        pickDate(form, "27");
        assertEquals("报名截止时间应早于活动时间", ShadowToast.getTextOfLatestToast());
        assertTrue(((TextView) form.findViewById(R.id.activity_time)).getText().toString().isEmpty());
    }

    /** Leaving the form within 800 ms of typing a price: the price check does not run on the closed form. */
    @Test
    public void leavingRightAfterTypingAPrice() {
        MainActivity shell = loggedInShell("13800000003", "pass1234");
        tab(shell, R.id.tv_demand);
        shell.findViewById(R.id.tv_publish).performClick();
        // An ActivityController is used so the test can drive pause, stop and destroy itself.
        ActivityController<ReleaseDemandActivity> form = Robolectric.buildActivity(ReleaseDemandActivity.class, shadowOf(shell).getNextStartedActivity()).setup();
        Host.loaded(form.get());
        type(form.get(), R.id.min_price, "50");
        // The form is destroyed before 800 ms pass, and then the clock moves on. The test passes
        // if the delayed check does nothing to the closed form.
        form.pause().stop().destroy();
        Host.passTime(Duration.ofSeconds(1));
    }
}
