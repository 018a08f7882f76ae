/*
 * Goes through the order screens as a buyer: the mine tab's order row opens OrderActivity, whose
 * pager has star orders on page 0 and project orders on page 1. A row opens OrderDetailsActivity,
 * which shows the amounts, copies the number, and opens the contract, the star and the comment
 * form. A second buyer's login checks that each account lists only its own orders. The shown
 * amounts and the remaining-time text depend on how much of an order is paid.
 */
package fire.star.com.ui.activity.home.fragment.minefragment;

import static fire.star.com.ui.activity.home.fragment.minefragment.BrowseHistoryJobTest.mineTab;
import static fire.star.com.ui.activity.home.fragment.minefragment.BrowseHistoryJobTest.page;
import static fire.star.com.ui.activity.home.fragment.zhaoshang.ProjectDockJobTest.row;
import static fire.star.com.ui.activity.home.fragment.zhaoshang.ProjectDockJobTest.rows;
import static fire.star.com.ui.activity.home.fragment.zhaoshang.ProjectDockJobTest.started;
import static fire.star.com.ui.activity.home.fragment.zhaoshang.ProjectDockJobTest.waitStarted;
import static fire.star.com.ui.activity.home.fragment.zhaoshang.activity.ProjectDetailsJobTest.tap;
import static fire.star.com.ui.activity.home.fragment.zhaoshang.activity.ProjectDetailsJobTest.text;
import static fire.star.com.ui.activity.home.fragment.zhaoshang.activity.ProjectDetailsJobTest.toast;
import static fire.star.com.ui.activity.home.fragment.zhaoshang.activity.ProjectDetailsJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.details.StarDetailsActivity;
import fire.star.com.ui.activity.home.HomeActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.contratc.ContractActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.order.OrderActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.order.OrderCommentActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.order.OrderDetailsActivity;
import fire.star.com.ui.activity.home.fragment.zhaoshang.ProjectDockJobTest;

/** A buyer's star and project orders; an order's detail with its installments; commenting on it. */
@RunWith(RobolectricTestRunner.class)
public class BuyerOrderJobTest {

    /**
     * Opens the order list from the mine tab, waiting for the row to be shown before tapping it.
     */
    static Activity orders(HomeActivity home) {
        tap(mineTab(home, R.id.dingdan_linear), R.id.dingdan_linear);
        return Host.start(started(OrderActivity.class));
    }

    /**
     * Rows show the number after "订单号：" but the detail screen shows it after "订单编号：". The wait on
     * that header ensures the detail for this order has loaded before any field is read.
     */
    static OrderDetailsActivity detail(RecyclerView list, String number) {
        row(list, R.id.order_number, "订单号：" + number).performClick();
        OrderDetailsActivity detail = Host.start(started(OrderDetailsActivity.class));
        Host.waitUntil(() -> text(detail, R.id.order_num).equals("订单编号：" + number));
        return detail;
    }

    @Test
    public void aBuyerOpensAnOrderSeesWhatIsDueAndCommentsOnIt() {
        Activity orders = orders(ProjectDockJobTest.loginBuyer());
        RecyclerView stars = page(orders, 0).findViewById(R.id.order_recycler);
        // Both the order of the two star orders and their statuses are fixed, so any sorting
        // change will fail this check.
        Host.waitUntil(() -> rows(stars, R.id.order_number).equals(Arrays.asList("订单号：SO2026111502", "订单号：SO2026110101")));
        assertEquals(Arrays.asList("活动中", "已付款"), rows(stars, R.id.order_status));
        RecyclerView docks = page(orders, 1).findViewById(R.id.order_recycler);
        Host.waitUntil(() -> rows(docks, R.id.project_name).equals(Arrays.asList("2027 春季城市音乐节招商")));

        OrderDetailsActivity detail = detail(stars, "SO2026110101");
        // The amounts are related: total ¥30.00 minus the ¥9.00 already paid leaves the 21.00 due
        // as the second installment.
        assertEquals(Arrays.asList("已付款", "林一航", "品牌周年庆商演", "上海市", "¥30.00", "¥9.00", "第2笔订单需支付21.00元"),
                Arrays.asList(text(detail, R.id.title), text(detail, R.id.star_name), text(detail, R.id.active_name),
                        text(detail, R.id.address), text(detail, R.id.all_pay), text(detail, R.id.had_pay), text(detail, R.id.end_pay)));
        // Only the prefix is checked because the remaining time is counted from the current clock.
        assertTrue(text(detail, R.id.end_time).startsWith("剩余支付时间为"));
        // Two rows in rv_price match the two installments named by end_pay.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_price)).getAdapter().getItemCount());
        tap(detail, R.id.copy);
        // The clipboard gets the full text with its "订单编号：" prefix, not the bare number.
        assertEquals("订单编号：SO2026110101", ((ClipboardManager) Host.app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("复制成功", toast());
        tap(detail, R.id.hetong);
        // Only the launch of the contract screen is checked; it is never started.
        started(ContractActivity.class);
        tap(detail, R.id.next);
        // next opens the star's page with uid 1, the star of this order.
        assertEquals(1, started(StarDetailsActivity.class).getIntExtra("uid", -1));

        tap(detail, R.id.to_pingjia);
        Activity comment = Host.start(started(OrderCommentActivity.class));
        assertEquals("林一航", text(comment, R.id.star_name));
        ((RatingBar) comment.findViewById(R.id.rating_bar1)).setRating(5);
        ((RatingBar) comment.findViewById(R.id.rating_bar2)).setRating(4);
        assertEquals(View.VISIBLE, comment.findViewById(R.id.all_star2).getVisibility());
        tap(comment, R.id.cb1);
        tap(comment, R.id.cb3);
        type(comment, R.id.comment_content, "准时到场，演出很棒");
        // The form closes itself once the comment is accepted, so the toast is read after it
        // starts finishing.
        tap(comment, R.id.inform_submit);
        Host.waitUntil(comment::isFinishing);
        assertEquals("评价成功", toast());
    }

    @Test
    public void eachBuyerSeesOnlyTheirOrdersAndAPaidOrderHasNothingDue() {
        Activity mine = orders(ProjectDockJobTest.loginBuyer());
        RecyclerView stars = page(mine, 0).findViewById(R.id.order_recycler);
        Host.waitUntil(() -> rows(stars, R.id.order_number).contains("订单号：SO2026111502"));
        OrderDetailsActivity paid = detail(stars, "SO2026111502");
        // A fully paid order shows no installment due and hides its countdown (GONE, not just
        // empty).
        assertEquals("订单支付已完成", text(paid, R.id.end_pay));
        assertEquals(View.GONE, paid.findViewById(R.id.end_time).getVisibility());

        // Logging in as another buyer replaces the session; a new HomeActivity is started for that
        // user and not reused from the first.
        ProjectDockJobTest.login("13800000002", "pass1234"); // another buyer
        Activity other = orders(Host.start(new Intent(Host.app(), HomeActivity.class)));
        RecyclerView theirs = page(other, 0).findViewById(R.id.order_recycler);
        Host.waitUntil(() -> rows(theirs, R.id.order_number).equals(Arrays.asList("订单号：SO2026120103")));
        assertEquals(Arrays.asList("待付款"), rows(theirs, R.id.order_status));
        // Nothing is paid on this order, so the first installment of 6.00 is due.
        assertEquals("第1笔订单需支付6.00元", text(detail(theirs, "SO2026120103"), R.id.end_pay));
    }
}
