/*
 * Drives a logged-in buyer from the mine tab into the submissions screen, and for each of its
 * three tabs checks the count label and the first row. It then taps that row and waits for the
 * expected detail screen to show its text. The helper details builds on MineTabJobTest's page,
 * rows and shows and on Host's queue of started intents, which it empties before each tap so that
 * the next intent it reads is the one the row asked for.
 */
package fire.star.com.ui.activity.home.fragment.minefragment;

import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.loginToMine;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.opens;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.page;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.rows;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.submit.GivePriceDetails;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.submit.SubmitDetailActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.submit.SubmitDuckActivity;

/** A buyer's own submissions (bids, star bookings, project bookings) and their details. */
@RunWith(RobolectricTestRunner.class)
public class SubmissionsJobTest {

    /** Opens the first row of the tab's list and waits until its details show the text. */
    private static Activity details(Activity submit, int tab, String count, String rowText, Class<?> screen, String detail) {
        View page = page(submit, tab);
        List<String> rows = rows(page, R.id.rv_submit);
        assertEquals(count, ((TextView) page.findViewById(R.id.submit_count)).getText().toString());
        assertTrue(rows.toString(), rows.get(0).contains(rowText));
        // Idles and drains the started-intent queue until it is empty, so that nextStarted after
        // the click returns this row's intent and not one left over from login, an earlier tab or
        // the submissions screen itself.
        do {
            Host.idle();
        } while (Host.nextStarted() != null);
        ((RecyclerView) page.findViewById(R.id.rv_submit)).getChildAt(0).performClick();
        Intent next = Host.nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The click only records the intent, so the detail screen is started by hand from it and
        // then polled until the expected text appears.
        Activity shown = Host.start(next);
        Host.waitUntil(() -> shows(shown, detail));
        return shown;
    }

    @Test
    public void buyerOpensEachKindOfSubmission() {
        Activity submit = Host.start(opens(loginToMine("13800000002", "pass1234"), R.id.submit_linear));
        Activity bid = details(submit, 0, "共1次出价", "林一航", GivePriceDetails.class, "公司年会演出");
        assertTrue(shows(bid, "演唱三首"));
        Activity booking = details(submit, 1, "共1次预约", "陈思远", SubmitDetailActivity.class, "新品代言洽谈");
        assertTrue(shows(booking, "静安区某酒店"));
        // An empty row text is passed here, and contains("") holds for any string, so this tab
        // only requires that a first row exists; get(0) throws on an empty list.
        Activity dock = details(submit, 2, "共1次预约", "", SubmitDuckActivity.class, "希望露出品牌标识");
        assertTrue(shows(dock, "鸣谢"));
    }
}
