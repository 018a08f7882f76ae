/*
 * Tests the star detail screen reached from the home feed, as a logged-in user, a guest and an
 * unverified user. iconRes reads which mipmap the collect icon was built from, so collecting and
 * uncollecting are checked by resource id. mineListShows goes through HomeActivity's mine tab to a
 * list screen and waits for a name, which proves the collect and the browse were recorded. The
 * login made by one StarJobs call stays in force for the screens opened after it in the same test.
 */
package fire.star.com.ui.activity.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.PopupWindow;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.home.HomeActivity;
import fire.star.com.ui.activity.login.LoginActivity;
import fire.star.com.ui.activity.login.activity.verification.VerificationActivity;

/** A star's page from a home row: the server's star, a recorded browse, collect and uncollect. */
@RunWith(RobolectricTestRunner.class)
public class StarDetailJobTest {

    private static int iconRes(Activity details) {
        // Compares by the resource id that Robolectric's drawable shadow recorded when the
        // drawable was created.
        return shadowOf(((ImageView) details.findViewById(R.id.collection_img)).getDrawable()).getCreatedFromResId();
    }

    /** The mine tab's row that opens a list screen, that screen started and its texts once it shows the name. */
    private static void mineListShows(int row, String name) {
        HomeActivity home = Host.start(new Intent(Host.app(), HomeActivity.class));
        home.findViewById(R.id.rb_tab_mine).performClick();
        Host.idle();
        home.findViewById(row).performClick();
        Activity list = Host.start(Host.nextStarted());
        Host.waitUntil(() -> Host.texts(list).contains(name));
    }

    @Test
    public void starPageFromHomeCollectsAndIsBrowsed() {
        StarJobs.loginWithPassword("13800000003", "pass1234");
        StarDetailsActivity details = StarJobs.openStar(0);
        assertTrue(Host.texts(details).containsAll(Arrays.asList("陈思远", "¥80万", "¥100万", "比市场价低20%", "明星1人+随行3人",
                "商业活动主持", "肖像照片", "形象代言", "录制视频ID/VCR", "其他")));
        // The icon starts as shoucang_true; each of the two taps below must flip it, and each flip
        // is waited for because it arrives after the tap returns.
        assertEquals(R.mipmap.shoucang_true, iconRes(details));

        details.findViewById(R.id.collection).performClick();
        Host.waitUntil(() -> iconRes(details) == R.mipmap.shoucang);
        details.findViewById(R.id.collection).performClick();
        Host.waitUntil(() -> iconRes(details) == R.mipmap.shoucang_true);
        // Both lists are checked after the second tap left the icon at shoucang_true again, so the
        // collection list must still hold the star, and opening its page counts as a browse.
        mineListShows(R.id.collection_linear, "陈思远");
        mineListShows(R.id.liulan_linear, "陈思远");
    }

    private static String nextScreen() {
        Intent next = Host.nextStarted();
        // Returns null when nothing was started, so assertEquals fails with a readable message
        // instead of a NullPointerException.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void collectReportBidAndBookAskForLoginThenVerification() {
        // No one is logged in yet, so each of the four buttons must start LoginActivity instead of
        // acting.
        StarDetailsActivity guest = StarJobs.openStar(0);
        for (int id : new int[]{R.id.collection, R.id.jubao, R.id.chujia, R.id.yuyue}) {
            guest.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), nextScreen());
        }
        // This account logs in, but bid and book still send it to VerificationActivity, whereas
        // 13800000003 can collect and report.
        StarJobs.loginWithPassword("13800000002", "pass1234");
        StarDetailsActivity unverified = StarJobs.openStar(0);
        unverified.findViewById(R.id.chujia).performClick();
        assertEquals(VerificationActivity.class.getName(), nextScreen());
        unverified.findViewById(R.id.yuyue).performClick();
        assertEquals(VerificationActivity.class.getName(), nextScreen());
    }

    @Test
    public void shareAndAssuranceOpenOnTheSecondTap() {
        // Row 1 is opened here; the first tap on image_fen shows no popup and only the second
        // does, which the assertNull pins down.
        StarDetailsActivity details = StarJobs.openStar(1);
        details.findViewById(R.id.image_fen).performClick();
        assertNull(shadowOf(Host.app()).getLatestPopupWindow());
        details.findViewById(R.id.image_fen).performClick();
        PopupWindow share = shadowOf(Host.app()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.share_img_qq).performClick();
        Host.idle();
        // The share target's failure comes back as a toast, asserted by its exact text.
        assertEquals("失败错误码：2008 错误信息：没有安装应用", ShadowToast.getTextOfLatestToast());
        share.getContentView().findViewById(R.id.cancel).performClick();
        assertTrue(!share.isShowing());

        details.findViewById(R.id.stardetail_serve).performClick();
        details.findViewById(R.id.stardetail_serve).performClick();
        PopupWindow assurance = shadowOf(Host.app()).getLatestPopupWindow();
        // The second tap on stardetail_serve must produce a new popup, not the share popup again.
        assertTrue(assurance != share && assurance.isShowing());
        assurance.getContentView().findViewById(R.id.popup_assurance_finish).performClick();
        assertTrue(!assurance.isShowing());
    }
}
