/*
 * Checks the orders screen opened from the mine tab's order row, for a star and then for an agent,
 * one pager tab at a time. Each tab is selected with page and read with rows, which waits for the
 * list's reply before turning each item into text. Every tab checked holds either one order or
 * none.
 */
package fire.star.com.ui.activity.home.fragment.minefragment;

import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.loginToMine;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.opens;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.page;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.star_order.StarOrderActivity;

/** The star's and the agent's orders, by state, from the mine tab's order row. */
@RunWith(RobolectricTestRunner.class)
public class StarOrdersJobTest {

    @Test
    public void starAndAgentSeeTheirOrdersByState() {
        Activity orders = Host.start(opens(loginToMine("13800000001", "star1234"), R.id.dingdan_linear));
        assertTrue(orders instanceof StarOrderActivity);
        // For the star, tabs 0 and 2 hold the same order and tab 1 is empty; the empty case is
        // read once the nothing panel shows.
        assertEquals(Collections.singletonList("订单号：SO2026110101 已收款"), rows(page(orders, 0), R.id.order_recycler));
        assertEquals(Collections.singletonList("订单号：SO2026110101 已收款"), rows(page(orders, 2), R.id.order_recycler));
        assertEquals(Collections.emptyList(), rows(page(orders, 1), R.id.order_recycler));

        // The agent's loginToMine resets the star's session first; its only order shows under tab
        // 3, and tab 2 is empty.
        Activity agents = Host.start(opens(loginToMine("13800000004", "pass1234"), R.id.dingdan_linear));
        assertEquals(Collections.singletonList("订单号：SO2026111502 活动中"), rows(page(agents, 3), R.id.order_recycler));
        assertEquals(Collections.emptyList(), rows(page(agents, 2), R.id.order_recycler));
    }
}
