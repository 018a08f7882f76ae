/*
 * Drives one co-funded event through two accounts in a single Robolectric test. The starter fills
 * the booking form reached from an artist's page and pays. A second user finds the event on the
 * project tab and joins it. The starter then returns to see the joiner in the event's detail and
 * deletes the event from the list. Login, navigation, typing and reflection reads of private
 * fields come from BookArtistJobTest. Between accounts the stored user_info preferences are wiped
 * so the next login starts fresh. The three phases must run in this order, because each later one
 * looks for what the earlier one created.
 */
package fire.star.ui.attend;

import static fire.star.ui.singer.BookArtistJobTest.artist;
import static fire.star.ui.singer.BookArtistJobTest.book;
import static fire.star.ui.singer.BookArtistJobTest.deleteRow;
import static fire.star.ui.singer.BookArtistJobTest.field;
import static fire.star.ui.singer.BookArtistJobTest.fromMyTab;
import static fire.star.ui.singer.BookArtistJobTest.fromTab;
import static fire.star.ui.singer.BookArtistJobTest.loggedInShell;
import static fire.star.ui.singer.BookArtistJobTest.pickDate;
import static fire.star.ui.singer.BookArtistJobTest.tap;
import static fire.star.ui.singer.BookArtistJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;
import android.widget.PopupWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.ui.MainActivity;
import fire.star.ui.attend.myAttend.MyAttendActivity;
import fire.star.ui.attend.myAttend.MyattendDetailActivity;
import fire.star.ui.pay.AttendJudgeOrderActivity;
import fire.star.ui.pay.JudgeOrderActivity;
import fire.star.ui.singer.BookArtistJobTest;
import fire.star.util.SharePreferenceUtils;

/** Start a co-funded event from the artist's page, another user joins it from the project tab, the starter sees and deletes it in 我的拼单. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BookArtistJobTest.RealSleep.class)
public class CoFundedEventsJobTest {

    /**
     * Runs after the test and hands cleanup to BookArtistJobTest.closeAll, so that screens opened
     * here are not carried into another test.
     */
    @After
    public void end() {
        BookArtistJobTest.closeAll();
    }

    /**
     * Clicks the view to open its chooser dialog and idles so the dialog is showing. It then
     * presses 确定 without changing the selection, so the form gets whatever the dialog already had
     * chosen.
     */
    private static void pick(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Host.idle();
        tap(Host.shownDialog().getWindow().getDecorView(), "确定");
    }

    /**
     * Reads the form's private popuwindow field by reflection and confirms payment inside it. It
     * then blocks until the screen starts finishing, which is when the result screen has been
     * asked for and the caller can start it.
     */
    private static void pay(Activity screen) {
        PopupWindow pay = (PopupWindow) field(screen, "popuwindow");
        pay.getContentView().findViewById(R.id.oldview_pay_confirm).performClick();
        Host.waitUntil(screen::isFinishing);
    }

    @Test
    public void startJoinAndDeleteACoFundedEvent() {
        MainActivity shell = loggedInShell("13800000003", "pass1234");
        MainSubmitAttendOrderActivity form = book(artist(shell, "林一航"), R.id.main_star_detail_attend_ll, "演唱会");
        // Waits for the form's asynchronous loads: the earnest text must read 3.6 and the private
        // activity_type field must be set before the type chooser is used.
        Host.waitUntil(() -> "3.6".equals(BookArtistJobTest.text(form, R.id.submit_order_earnest)) && field(form, "activity_type") != null);
        type(form, R.id.submit_order_name, "张三");
        type(form, R.id.submit_order_activity_name, "春季拼单");
        type(form, R.id.submit_order_linkman, "13900002222");
        pick(form, R.id.submit_order_activity_type);
        GridView scenes = form.findViewById(R.id.activity_scene);
        // Chooses the second scene cell. performItemClick takes the child view, its position and
        // its id, and both of the last two are 1 here.
        scenes.performItemClick(scenes.getChildAt(1), 1, 1);
        pick(form, R.id.ll_chose_style);
        pick(form, R.id.ll_chose_proportion);
        // The start-time row opens a date picker rather than a 确定 dialog, so pickDate handles it
        // instead of pick.
        form.findViewById(R.id.start_time_Ll).performClick();
        pickDate(form);
        pick(form, R.id.submit_order_select_activity_site);
        form.findViewById(R.id.submit_order_pay).performClick();
        pay(form);
        // Payment is answered as failed, yet the judge screen still opens with the retry message.
        // The event itself is kept, because the second user finds it below.
        JudgeOrderActivity result = Host.start(shadowOf(form).getNextStartedActivity());
        assertTrue(Host.texts(result).contains("支付失败，请重试"));

        // another user finds it on the project tab and joins
        SharePreferenceUtils.removeAll(Host.app(), "user_info");
        // Because user_info was wiped first, this login is a new session under a different
        // account.
        MainActivity other = loggedInShell("13800000004", "pass1234");
        AttendDetailActivity detail = fromTab(other, R.id.tv_master, "春季拼单");
        Host.waitUntil(() -> Host.texts(detail).contains("林一航"));
        detail.findViewById(R.id.bt_remand).performClick();
        AttendActivity join = Host.start(shadowOf(detail).getNextStartedActivity());
        // Waits for the join form's private results field to be filled before its choosers are
        // used.
        Host.waitUntil(() -> field(join, "results") != null);
        pick(join, R.id.ll_chose_style);
        pick(join, R.id.ll_chose_proportion);
        type(join, R.id.et_name, "李四");
        type(join, R.id.et_phone, "139000033");
        type(join, R.id.et_company, "乐星经纪");
        type(join, R.id.et_demand, "联合主办");
        join.findViewById(R.id.bt_remand).performClick();
        ((PopupWindow) field(join, "popuwindow")).getContentView().findViewById(R.id.oldview_pay_confirm).performClick();
        Host.idle();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // With the corrected number, the normal submit and pay path runs through to the join
        // result screen.
        type(join, R.id.et_phone, "13900003333");
        join.findViewById(R.id.bt_remand).performClick();
        pay(join);
        AttendJudgeOrderActivity joined = Host.start(shadowOf(join).getNextStartedActivity());
        assertTrue(Host.texts(joined).contains("支付失败"));
        assertTrue(Host.texts(joined).contains("春季拼单"));

        // the starter's 我的拼单: the new event beside the older one, its detail, then deleted
        SharePreferenceUtils.removeAll(Host.app(), "user_info");
        // Back as the starter. The 我的拼单 list must show the new event next to an older one that is
        // already on the server.
        MainActivity mine = loggedInShell("13800000003", "pass1234");
        MyAttendActivity list = fromMyTab(mine, R.id.my_home_attend);
        Host.waitUntil(() -> Host.texts(list).contains("春季拼单") && Host.texts(list).contains("年会盛典拼单"));
        tap(list.getWindow().getDecorView(), "春季拼单");
        MyattendDetailActivity mineDetail = Host.start(shadowOf(list).getNextStartedActivity());
        // The joiner's name in the starter's detail proves that the join reached this event.
        Host.waitUntil(() -> Host.texts(mineDetail).contains("李四"));

        // Deletes through the list screen rather than the detail. The row has to disappear once
        // the success toast appears, and the older event has to stay.
        deleteRow(list, "春季拼单");
        Host.waitUntil(() -> "数据删除成功".equals(ShadowToast.getTextOfLatestToast()));
        Host.waitUntil(() -> !Host.texts(list).contains("春季拼单"));
        assertTrue(Host.texts(list).contains("年会盛典拼单"));
        assertFalse(Host.texts(list).contains("春季拼单"));
    }
}
