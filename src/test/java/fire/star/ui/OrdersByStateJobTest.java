/*
 * Walks the singer docking orders of two accounts through their state tabs. A worker's account
 * accepts one paid order and refuses another with a reason. A boss's account cancels an unpaid
 * order, confirms arrival, dismisses the tip offer and deletes a finished order. After each
 * action, rows re-selects a tab, waits for either its list or its empty-list notice, and flattens
 * the grouped adapter into one view per order; shown turns those rows into "name status" strings
 * for the assertions. Logins and navigation come from AvailabilityCalendarJobTest, whose quiet
 * runs after every test.
 */
package fire.star.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.fragment.project.DockingFragment;
import fire.star.fragment.singer.SingerDockingFragment;
import fire.star.ui.order.ProjectOrder.ProjectOrderActivity;
import fire.star.ui.order.singerOrder.SingerOrderActivity;
import fire.star.ui.order.singerOrder.SingerOrderDetailActivity;

/** The docking order lists by state; a worker refuses and accepts, a boss cancels, confirms arrival and deletes; each list read back. */
@RunWith(RobolectricTestRunner.class)
public class OrdersByStateJobTest {

    /**
     * Runs after each test so replies still on their way are handled before the next test starts.
     */
    @After
    public void letRepliesCome() throws ReflectiveOperationException {
        AvailabilityCalendarJobTest.quiet();
    }


    /** The order rows of the tab that shows: one view per order, grouped by activity as the app lists them. */
    private static List<View> rows(SingerOrderActivity screen, int tab) {
        ((TabLayout) screen.findViewById(R.id.docking_tab)).getTabAt(tab).select();
        Host.passTime(Duration.ofSeconds(1));   // the list asks half a second after its refresh starts
        Host.loaded(screen);
        // Keeps the last SingerDockingFragment whose user-visible hint is set, which is the
        // selected tab's page. If none matches, shown stays null and the next line throws.
        Fragment shown = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof SingerDockingFragment && f.getUserVisibleHint()) {
                shown = f;
            }
        }
        View page = shown.getView();
        // A reply ends either in the no-order notice or in an adapter on the list, so the wait
        // stops on whichever comes first.
        Host.waitUntil(() -> page.findViewById(R.id.noOrderInfo).getVisibility() == View.VISIBLE
                || ((ListView) page.findViewById(R.id.order_lv)).getAdapter() != null);
        List<View> out = new ArrayList<>();
        ListView list = page.findViewById(R.id.order_lv);
        // A hidden or adapter-less list yields an empty result instead of failing, so callers can
        // assert that an order has left a tab.
        if (list.getVisibility() != View.VISIBLE || list.getAdapter() == null) {
            return out;
        }
        // Each outer item is a group with its own inner ListView. Rows are built fresh through
        // getView with no convertView, so every call to rows returns new views, not the ones on
        // screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ListView group = list.getAdapter().getView(i, null, list).findViewById(R.id.lv_my_order);
            ListAdapter items = group.getAdapter();
            for (int j = 0; j < items.getCount(); j++) {
                out.add(items.getView(j, null, group));
            }
        }
        return out;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** "singer status" of each row. */
    private static List<String> shown(List<View> rows) {
        List<String> out = new ArrayList<>();
        for (View row : rows) {
            out.add(text(row, R.id.item_my_order_list_singer_name_tv) + " " + text(row, R.id.item_order_status));
        }
        return out;
    }

    /**
     * indexOf gives -1 when no row matches, so a missing order fails with an
     * IndexOutOfBoundsException from get.
     */
    private static View row(List<View> rows, String shown) {
        return rows.get(shown(rows).indexOf(shown));
    }

    /**
     * Accepts the app's two-button dialog by tapping its right button.
     */
    private static void confirmTwo() {
        Host.shownDialog().findViewById(R.id.old_dialog_right).performClick();
    }

    /**
     * Logs in, hands myTab the account's display name, taps the singer-order entry and starts the
     * screen the shell asked for.
     */
    private static SingerOrderActivity orders(String phone, String password, String name) {
        AvailabilityCalendarJobTest.login(phone, password);
        MainActivity shell = AvailabilityCalendarJobTest.myTab(name);
        shell.findViewById(R.id.my_singer_order).performClick();
        return AvailabilityCalendarJobTest.startNext(SingerOrderActivity.class);
    }

    @Test
    public void aWorkerRefusesAndAcceptsABossCancelsConfirmsArrivalAndDeletesAndTheListsFollow() {
        SingerOrderActivity worker = orders("13800000004", "pass1234", "乐星经纪");
        rows(worker, 0);   // the first side's lists have come
        worker.findViewById(R.id.order_my_cb).performClick();   // 预约我的: orders to my artists
        // Tab 1 lists the paid orders waiting for this side; there the check button must read 接受.
        List<View> waiting = rows(worker, 1);
        assertEquals("接受", ((TextView) row(waiting, "苏小晴 已付款").findViewById(R.id.item_my_order_list_check_btn)).getText().toString());
        row(waiting, "苏小晴 已付款").findViewById(R.id.item_my_order_list_check_btn).performClick();
        // rows is called inside the condition, so the tab is re-selected and re-read each time the
        // wait polls.
        Host.waitUntil(() -> !shown(rows(worker, 1)).contains("苏小晴 已付款"));
        row(rows(worker, 1), "白露 已付款").findViewById(R.id.item_my_order_list_refuse).performClick();   // 拒绝, with a reason
        ((TextView) Host.shownDialog().findViewById(R.id.refuse_msg)).setText("档期冲突");
        Host.shownDialog().findViewById(R.id.order_dialog_negative_Button).performClick();
        // A refused order is expected to reappear in tab 0 as closed.
        Host.waitUntil(() -> shown(rows(worker, 0)).contains("白露 交易关闭"));
        List<View> going = rows(worker, 2);
        assertTrue(shown(going).contains("苏小晴 等待歌手到场"));
        row(going, "苏小晴 等待歌手到场").findViewById(R.id.item_my_order_list_check_btn).performClick();   // 查看订单
        SingerOrderDetailActivity detail = AvailabilityCalendarJobTest.startNext(SingerOrderDetailActivity.class);
        Host.waitUntil(() -> Host.texts(detail).contains("苏小晴"));

        SingerOrderActivity boss = orders("13800000003", "pass1234", "星光文化传媒");
        row(rows(boss, 1), "周雅 待付款").findViewById(R.id.item_my_order_list_refuse).performClick();   // 取消订单
        confirmTwo();
        // Cancelling moves the unpaid order out of tab 1 and into tab 0 as closed, which the next
        // line checks from the other side.
        Host.waitUntil(() -> shown(rows(boss, 0)).contains("周雅 交易关闭"));
        assertFalse(shown(rows(boss, 1)).contains("周雅 待付款"));
        List<View> all = rows(boss, 0);
        assertTrue(shown(all).containsAll(List.of("林一航 等待歌手到场", "苏小晴 等待歌手到场", "林一航 交易完成")));
        row(all, "苏小晴 等待歌手到场").findViewById(R.id.item_my_order_list_check_btn).performClick();   // 确认到场
        confirmTwo();
        // Waits until the shown dialog is the one holding exceptional_btn, not just any dialog.
        Host.waitUntil(() -> Host.shownDialog() != null && Host.shownDialog().findViewById(R.id.exceptional_btn) != null);   // the tip offer
        Host.shownDialog().findViewById(R.id.close).performClick();
        // The order confirmed as arrived is expected under tab 4 as finished.
        Host.waitUntil(() -> shown(rows(boss, 4)).contains("苏小晴 交易完成"));

        row(rows(boss, 4), "林一航 交易完成").findViewById(R.id.item_my_order_list_check_btn).performClick();   // 删除订单
        confirmTwo();
        Host.waitUntil(() -> !shown(rows(boss, 4)).contains("林一航 交易完成"));
        // After the delete, tab 3 must hold exactly the one order still waiting for arrival.
        assertEquals(List.of("林一航 等待歌手到场"), shown(rows(boss, 3)));
    }

    @Test
    public void theProjectOrdersOpenWithTheirStateTabs() {
        AvailabilityCalendarJobTest.login("13800000003", "pass1234");
        MainActivity shell = AvailabilityCalendarJobTest.myTab("星光文化传媒");
        shell.findViewById(R.id.my_master_order).performClick();
        ProjectOrderActivity screen = AvailabilityCalendarJobTest.startNext(ProjectOrderActivity.class);
        TabLayout tabs = screen.findViewById(R.id.docking_tab);
        assertEquals("待付款", tabs.getTabAt(1).getText().toString());
        Host.passTime(Duration.ofSeconds(1));
        // Only the selected tab's fragment is checked; its list must fill with at least one order.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DockingFragment && f.getUserVisibleHint()) {
                ListView list = f.getView().findViewById(R.id.order_lv);
                Host.waitUntil(() -> list.getAdapter() != null);
                assertFalse(list.getAdapter().isEmpty());
            }
        }
    }
}
