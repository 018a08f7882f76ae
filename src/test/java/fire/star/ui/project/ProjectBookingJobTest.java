/*
 * Walks a company through booking a project from the old shell's project tab, and checks each gate
 * and input check that can stop a booking. Both tests drive real screens through Host.
 * Host.nextStarted hands over the intent of each screen that a tap opens, and Host.start brings
 * that screen up, so control moves from one screen to the next as a user would move it. The
 * private helpers find rows, buttons and lists by walking the view tree or the adapters. A private
 * field is read through reflection where the screen shows no state.
 */
package fire.star.ui.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.entity.project.ProjectAttendInfo;
import fire.star.ui.MainActivity;
import fire.star.ui.OldShellJobTest;
import fire.star.ui.order.ProjectOrder.ProjectOrderActivity;
import fire.star.ui.pay.JudgeOrderActivity;
import fire.star.util.SharePreferenceUtils;

/** A company books a project from the old project tab: sponsorship per place, a city added, submitted, left unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ProjectBookingJobTest {

    @Rule
    public final OldShellJobTest.ScreensLeft screensLeft = new OldShellJobTest.ScreensLeft();

    /**
     * Clicks the tab label's parent, which is the view expected to take the click. Host.idle then
     * runs the work the click posted, so the tab's content exists before the caller looks for it.
     */
    private static void tab(MainActivity shell, int id) {
        ((View) shell.findViewById(R.id.main_include).findViewById(id).getParent()).performClick();
        Host.idle();
    }

    /**
     * Scans the adapter in order and returns the index of the first item that is a ResultsBean
     * with exactly this title. Items of other types are skipped. It returns -1 when there is no
     * adapter or no match, which is why the wait below compares with zero.
     */
    private static int row(ListView list, String title) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            if (a.getItem(i) instanceof ProjectAttendInfo.ResultsBean && title.equals(((ProjectAttendInfo.ResultsBean) a.getItem(i)).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aCompanyBooksAProjectWithTwoPlacesAndFindsTheOrderUnpaid() {
        MainActivity shell = Host.start(new Intent(Host.app(), MainActivity.class));
        tab(shell, R.id.tv_master);
        Host.passTime(Duration.ofSeconds(1));   // the list asks a second after its auto refresh
        ListView projects = shell.findViewById(R.id.project_lv);
        // The rows come from a network reply, so the index is looked up again after the wait
        // rather than kept from inside the lambda.
        Host.waitUntil(() -> row(projects, "跨年演唱会") >= 0);
        int at = row(projects, "跨年演唱会");
        // The position is passed as the row id as well, and the row view is built fresh from the
        // adapter, so the list need not have laid it out.
        projects.performItemClick(projects.getAdapter().getView(at, null, projects), at, at);
        // The intent is kept so that the same project page can be opened a second time after the
        // login below.
        Intent open = Host.nextStarted();
        ProjectDetailActivity detail = Host.start(open);
        Host.waitUntil(() -> Host.texts(detail).contains("乐星经纪"));
        ListView banner = detail.findViewById(R.id.ConvenientBanner);   // the picture, sized to the screen width
        assertTrue(banner.getAdapter().getView(0, null, banner).findViewById(R.id.img_list).getLayoutParams().height > 0);

        detail.findViewById(R.id.main_star_detail_btn_ll).performClick();   // 预约 asks for a login
        OldShellJobTest.logIn(Host.nextStarted(), "13800000003", "pass1234");
        // A fresh page is started from the kept intent, so the booking tap runs with the logged-in
        // user's data rather than the state of the first page.
        ProjectDetailActivity again = Host.start(open);
        Host.waitUntil(() -> Host.texts(again).contains("乐星经纪"));
        again.findViewById(R.id.main_star_detail_btn_ll).performClick();
        ProjectTypeActivity type = Host.start(Host.nextStarted());
        RecyclerView places = type.findViewById(R.id.lv_listview);
        // The added row needs a city, confirmed in the picker dialog, and a date, handed back as a
        // result from the calendar screen it opens.
        tap(type, R.id.ll_add_other_city);   // a second place: a city and a date
        tap(type, R.id.et_add_area);
        confirm();
        tap(type, R.id.et_add_time);
        Intent calendar = shadowOf(type).getNextStartedActivityForResult().intent;
        assertEquals(5, calendar.getIntExtra("type", 0));
        shadowOf(type).receiveResult(calendar, 214, new Intent().putExtra("startTime", "2027-02-10 19:00"));
        Host.idle();
        // Two rows are expected: the place the project came with, plus the one just added.
        assertEquals(2, places.getAdapter().getItemCount());
        // Rows are read with getChildAt, so they are the laid-out views; a view built through the
        // adapter would not update the total.
        ViewGroup guangzhou = (ViewGroup) places.getChildAt(0);
        guangzhou.findViewById(R.id.cb_check).performClick();   // every form of the place
        ((EditText) guangzhou.findViewById(R.id.et_price)).setText("30");
        ViewGroup added = (ViewGroup) places.getChildAt(1);
        assertEquals("2027.02.10", ((TextView) added.findViewById(R.id.tv_time)).getText().toString());
        added.findViewById(R.id.main_detail_popupwindow_activity_type).findViewWithTag(1).performClick();   // one form there
        ((EditText) added.findViewById(R.id.et_price)).setText("12");
        // The total is expected to be the sum of the two prices typed: 30 for the first place and
        // 12 for the added one, giving 42.
        assertEquals("42", ((TextView) type.findViewById(R.id.tv_all_price)).getText().toString());
        type.findViewById(R.id.project_type_next).performClick();

        ProjectSubmitOrderActivity submit = Host.start(Host.nextStarted());
        // The submit screen is expected to carry over the same total of 42.
        assertEquals("42", ((TextView) submit.findViewById(R.id.tv_total_price)).getText().toString());
        ((EditText) submit.findViewById(R.id.submit_order_name)).setText("星光文化传媒");
        ((EditText) submit.findViewById(R.id.submit_order_linkman)).setText("赵经理");
        ((EditText) submit.findViewById(R.id.submit_order_linkPhone)).setText("13800000003");
        ((EditText) submit.findViewById(R.id.et_beizhu)).setText("跨年夜冠名");
        submit.findViewById(R.id.submit_order_pay).performClick();
        // The pay tap opens a popup window, and its confirm button sends the order.
        shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.oldview_pay_confirm).performClick();
        Host.waitUntil(() -> submit.isFinishing());
        Intent judged = Host.nextStarted();
        assertEquals(1111, judged.getIntExtra("orderType", 0));   // the pay stand-in answers unpaid
        JudgeOrderActivity result = Host.start(judged);
        assertTrue(Host.texts(result).contains("继续支付"));

        // the order, unpaid, among the company's bookings (my tab → 项目订单)
        tab(shell, R.id.tv_my);
        Host.passTime(Duration.ofSeconds(1));
        Host.waitUntil(() -> Host.texts(shell).contains("星光文化传媒"));
        shell.findViewById(R.id.my_master_order).performClick();
        ProjectOrderActivity orders = Host.start(Host.nextStarted());
        Host.passTime(Duration.ofSeconds(1));
        // Checks every ListView under the order screen, but only the ones shown, building each row
        // fresh. A row matches when its number, with the label prefix removed, equals the order
        // number handed to the result screen. The wait ends only when the matching row also has
        // the project's title and the unpaid status. Otherwise the lambda returns false and the
        // wait keeps polling.
        Host.waitUntil(() -> {
            for (ListView l : lists(orders.getWindow().getDecorView(), new ArrayList<>())) {
                for (int i = 0; l.isShown() && l.getAdapter() != null && i < l.getAdapter().getCount(); i++) {
                    View r = l.getAdapter().getView(i, null, l);
                    if (judged.getStringExtra("orderNumber").equals(text(r, R.id.old_project_order_sn).replace("订单编号：", ""))) {
                        return "跨年演唱会".equals(text(r, R.id.old_project_order_title)) && "待付款".equals(text(r, R.id.old_project_order_status));
                    }
                }
            }
            return false;
        });
    }

    /** The project page as the given user sees it, once it has loaded. */
    private static ActivityController<ProjectDetailActivity> page(String uid, String projectId) {
        // The uid is stored before the activity is built, so the page reads this user when it is
        // created.
        SharePreferenceUtils.putString(Host.app(), "uid", uid);
        Host.server();
        // setup() takes the activity through create, start and resume. The controller is returned
        // so that callers can end the page themselves.
        ActivityController<ProjectDetailActivity> shown = Robolectric.buildActivity(ProjectDetailActivity.class,
                new Intent(Host.app(), ProjectDetailActivity.class).putExtra("project_id", projectId)).setup();
        Host.loaded(shown.get());   // the page, the user's verify state and the collect state have come
        return shown;
    }

    /**
     * Reads a private boolean of the page through reflection. A missing field becomes an
     * AssertionError, so the test fails there rather than going on.
     */
    private static boolean flag(ProjectDetailActivity page, String name) {
        try {
            Field f = ProjectDetailActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.getBoolean(page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void bookingIsRefusedByTheGatesAndIncompleteInputAndTheCollectTapIsKept() {
        // Triples of uid, project id and expected refusal message, read with a stride of 3. For
        // example, i = 0 gives uid 101 on project 2, and i = 3 gives uid 103 on project 1.
        String[] refusals = {"101", "2", "认证用户方可预约项目，是否前往认证", "103", "1", "只有企业或经纪公司才能预约项目", "102", "1", "您不能预约自己，请预约其他项目"};
        for (int i = 0; i < refusals.length; i += 3) {
            ProjectDetailActivity page = page(refusals[i], refusals[i + 1]).get();
            tap(page, R.id.main_star_detail_btn_ll);
            assertTrue(refusals[i + 2], Host.texts(page).contains(refusals[i + 2]));
            // The dialog is dismissed, and the check that follows expects that no screen was
            // started by the refused tap.
            Host.shownDialog().dismiss();
            assertEquals(null, Host.nextStarted());
        }

        // a collect tap is sent as the page closes: the page opened again knows it, and a tap there takes it back
        ActivityController<ProjectDetailActivity> first = page("102", "2");
        tap(first.get(), R.id.bottom_detail_favorite1);
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        // Destroying the page is what sends the collect request, so the wait on the next line must
        // come before the page is opened again.
        first.pause().stop().destroy();
        Host.waitUntil(Host::callsDone);   // the closing page's request has landed
        ActivityController<ProjectDetailActivity> second = page("102", "2");
        // The reopened page's isCollect flag shows that the server kept the earlier tap.
        assertTrue(flag(second.get(), "isCollect"));
        tap(second.get(), R.id.bottom_detail_favorite1);
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        second.pause().stop().destroy();

        ProjectDetailActivity page = page("102", "2").get();
        // Each tap must start a screen, and starting it checks that the screen opens without
        // error.
        for (int id : new int[]{R.id.bottom_detail_report, R.id.bottom_detail_call}) {   // the report page, the service form
            tap(page, id);
            Host.start(Host.nextStarted());
        }
        tap(page, R.id.activity_project_share);   // the share board (Umeng stand-in)
        Host.shownDialog().dismiss();
        tap(page, R.id.main_star_detail_btn_ll);
        ProjectTypeActivity type = Host.start(Host.nextStarted());
        // The city picker is dismissed without a choice, so the date alone adds no row and the
        // count stays at one.
        tap(type, R.id.ll_add_other_city);   // the city picker closed with no choice, then a date: no place row
        tap(type, R.id.et_add_area);
        Host.shownDialog().dismiss();
        tap(type, R.id.et_add_time);
        shadowOf(type).receiveResult(shadowOf(type).getNextStartedActivityForResult().intent, 214, new Intent().putExtra("startTime", "2027-02-10 19:00"));
        Host.idle();
        assertEquals(1, ((RecyclerView) type.findViewById(R.id.lv_listview)).getAdapter().getItemCount());
        // With no price typed, the next step is refused with a toast.
        tap(type, R.id.project_type_next);
        assertEquals("请输入价格！", ShadowToast.getTextOfLatestToast());
        ViewGroup row = (ViewGroup) ((RecyclerView) type.findViewById(R.id.lv_listview)).getChildAt(0);
        row.findViewById(R.id.cb_check).performClick();
        ((EditText) row.findViewById(R.id.et_price)).setText("20");
        tap(type, R.id.project_type_next);
        ProjectSubmitOrderActivity submit = Host.start(Host.nextStarted());
        ((EditText) submit.findViewById(R.id.submit_order_name)).setText("星光文化传媒");
        ((EditText) submit.findViewById(R.id.submit_order_linkman)).setText("赵经理");
        ((EditText) submit.findViewById(R.id.submit_order_linkPhone)).setText("1380000");
        // With the note left empty, a dialog refuses the payment before the phone number is
        // checked.
        tap(submit, R.id.submit_order_pay);   // no note
        assertTrue(Host.texts(submit).contains("您还有信息没有填写，请确认填写后再支付，如有额外信息请在备注中填写。"));
        Host.shownDialog().dismiss();
        ((EditText) submit.findViewById(R.id.et_beizhu)).setText("备注");
        tap(submit, R.id.submit_order_pay);
        // The phone check is the second gate. No pay popup is ever opened, so the latest popup
        // window stays null.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(Host.app()).getLatestPopupWindow());
    }

    /** A tap as a person gives it: ButterKnife's listeners take one click per main-loop turn. */
    private static void tap(Activity on, int id) {
        on.findViewById(id).performClick();
        Host.idle();
    }

    /** Confirms the city picker's first choice. */
    private static void confirm() {
        // Clicks every Button labelled 确定 in the shown dialog. When there is none, nothing is
        // clicked. The idle before lets the dialog come up, and the idle after lets the choice
        // reach the screen.
        Host.idle();
        List<Button> buttons = new ArrayList<>();
        find(Host.shownDialog().getWindow().getDecorView(), buttons);
        for (Button b : buttons) {
            if ("确定".contentEquals(b.getText())) {
                b.performClick();
            }
        }
        Host.idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Collects ListViews depth-first, the given view first, including lists nested inside other
     * lists' parents. It returns the same list it was given, so a call can build and use it in one
     * expression.
     */
    private static List<ListView> lists(View v, List<ListView> out) {
        if (v instanceof ListView) {
            out.add((ListView) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            lists(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /**
     * Collects Buttons depth-first, in view-tree order, into the given list.
     */
    private static void find(View v, List<Button> out) {
        if (v instanceof Button) {
            out.add((Button) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            find(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
