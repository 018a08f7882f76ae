/*
 * After a login, starts ConductActivity directly by its intent and checks that it lists the user's
 * two orders in progress, each row read as number and status.
 */
package fire.star.com.ui.activity.home.fragment.minefragment;

import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.loginToMine;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.rows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.conduct.ConductActivity;

/** Promotion: ConductActivity (its mine-tab row is hidden for every user type) by its intent, after a login. */
@RunWith(RobolectricTestRunner.class)
public class ConductJobTest {

    @Test
    public void listsTheOrdersInProgressThatAPromotionCanBeMadeFor() {
        // The login sets the user whose orders are listed; the returned home screen is not needed.
        loginToMine("13800000003", "pass1234");
        Activity conduct = Host.start(new Intent(Host.app(), ConductActivity.class));
        // The same two orders and statuses appear on the buyer's order list, so the list order
        // here follows that one.
        assertEquals(Arrays.asList("订单号：SO2026111502 活动中", "订单号：SO2026110101 已付款"),
                rows(conduct.getWindow().getDecorView(), R.id.recycler));
    }
}
