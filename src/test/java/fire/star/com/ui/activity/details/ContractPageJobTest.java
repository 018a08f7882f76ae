/*
 * Drives one path through the app under Robolectric: the home screen's hot-star list, then the
 * first star's detail screen, then the contract screen that detail screen starts. Each hop reads
 * the intent the previous screen launched through Host.nextStarted and starts it by hand. This
 * lets the test assert where each tap leads before following it.
 */
package fire.star.com.ui.activity.details;

import static fire.star.com.ui.activity.login.JobSteps.name;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.hetong.HeTongActivity;
import fire.star.com.ui.activity.home.HomeActivity;

/** A star's page → its contract page, and back. */
@RunWith(RobolectricTestRunner.class)
public class ContractPageJobTest {

    @Test
    public void starPageOpensTheContractWhichGoesBack() {
        HomeActivity home = Host.start(new Intent(Host.app(), HomeActivity.class));
        RecyclerView stars = home.findViewById(R.id.recycle_rmmx);
        // The list fills after the server answers, so clicking child 0 before any row is bound
        // would find no view.
        Host.waitUntil(() -> stars.getChildCount() > 0);
        stars.getChildAt(0).performClick();
        StarDetailsActivity star = Host.start(Host.nextStarted());
        // Waiting for jiazai to be GONE means the star's data has loaded before the hetong button
        // is tapped.
        Host.waitUntil(() -> star.findViewById(R.id.jiazai).getVisibility() == View.GONE);
        Host.idle();
        star.findViewById(R.id.hetong).performClick();
        Intent page = Host.nextStarted();
        assertEquals(HeTongActivity.class.getName(), name(page));

        Activity contract = Host.start(page);
        assertTrue(Host.texts(contract).contains("电子合同"));
        assertTrue(Host.texts(contract).contains("演出服务合同（范本）"));
        contract.findViewById(R.id.back).performClick();
        // The back button finishes the contract activity instead of starting another one, so
        // isFinishing is the thing to check.
        assertTrue(contract.isFinishing());
    }
}
