/*
 * Covers invitations for a logged-in user. The invite poster's QR code is decoded from its pixels,
 * sharing goes to the messaging app registered in the package manager, and the invite record lists
 * the registrations and rewards. Withdrawing comes last. The withdrawable amount is the sum of the
 * rewards minus earlier withdrawals: 1800 + 3000 + 1000 = 5800, less the 500 already withdrawn,
 * gives 5300. Withdrawing all of it leaves 0, and the withdrawal then heads the history.
 */
package fire.star.com.ui.activity.home.fragment.minefragment;

import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.loginToMine;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.opens;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.page;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.rows;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.text;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.home.HomeActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.invite.SubmitTiXianSuccessActivity;

/** Invite by QR code and share, the invitations and rewards, and withdrawing the rewards. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the invite poster's QR code is read back from its pixels
public class InviteJobTest {

    /**
     * The money line is filled when the data arrives, so the rows are read only after it shows its
     * "当前可提现" prefix.
     */
    private static List<String> history(Activity withdraw) {
        Host.waitUntil(() -> text(withdraw, R.id.money).startsWith("当前可提现"));
        return rows(withdraw.getWindow().getDecorView(), R.id.rv_tixian);
    }

    @Test
    public void shareTheInviteThenWithdrawTheRewards() throws Exception {
        // An app under that package, with a launcher filter, is registered first, so the app finds
        // it installed and sends the share intent to it.
        ShadowPackageManager packages = shadowOf(Host.app().getPackageManager());
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        packages.addActivityIfNotPresent(wechat);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(wechat, launcher);

        HomeActivity mine = loginToMine("13800000002", "pass1234");
        Activity invite = Host.start(opens(mine, R.id.invite_friends));
        Bitmap poster = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.invite_img)).getDrawable()).getBitmap();
        // The bitmap's ARGB pixels go to a ZXing luminance source, and the decoded text must be
        // the invite link carrying this user's uid.
        int[] pixels = new int[poster.getWidth() * poster.getHeight()];
        poster.getPixels(pixels, 0, poster.getWidth(), 0, 0, poster.getWidth(), poster.getHeight());
        assertEquals("http://app.example/invite/subscribe.html?uid=101", new MultiFormatReader().decode(new BinaryBitmap(
                new HybridBinarizer(new RGBLuminanceSource(poster.getWidth(), poster.getHeight(), pixels)))).getText());
        // The share is a plain ACTION_SEND limited to that package, and the invite link goes in
        // its text.
        Intent shared = opens(invite, R.id.wx_invite);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("com.tencent.mm", shared.getPackage());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("http://app.example/invite/subscribe.html?uid=101"));
        assertEquals("成功了", toast());

        Activity record = Host.start(opens(mine, R.id.invite_record));
        // The registrations page has two rows; the rewards page lists the three rewards in this
        // order.
        assertEquals(2, rows(page(record, 0), R.id.rv_invite_regist).size());
        View rewards = page(record, 1);
        assertTrue(rows(rewards, R.id.rv_invite_regist2).toString().matches("(?s).*奖励1800元.*奖励3000元.*奖励1000元.*"));
        Activity withdraw = Host.start(opens(rewards, R.id.btn_tixian));
        // Before the withdrawal, only the 500 taken out earlier is in the history.
        assertEquals(1, history(withdraw).size());
        assertEquals("当前可提现5300元", text(withdraw, R.id.money));

        ((EditText) withdraw.findViewById(R.id.edit_num)).setText("wxm_pay@example.com");
        // With the account filled and the name empty, the name check refuses the request.
        withdraw.findViewById(R.id.submit).performClick();
        assertEquals("请填写支付宝认证姓名", toast());
        ((EditText) withdraw.findViewById(R.id.edit_name)).setText("王小明");
        // The array lets the lambda below store the intent it waits for, since a lambda can only
        // capture an effectively final holder.
        Intent[] done = new Intent[1];
        Host.idle();
        withdraw.findViewById(R.id.submit).performClick();
        // The success screen is launched after the server replies, so the check polls until an
        // activity start is recorded.
        Host.waitUntil(() -> (done[0] = Host.nextStarted()) != null);
        assertEquals(SubmitTiXianSuccessActivity.class.getName(), done[0].getComponent().getClassName());

        // A new copy of the withdraw screen's intent reloads its data from the server instead of
        // reusing the old screen.
        Activity again = Host.start(new Intent(withdraw.getIntent()));
        List<String> history = history(again);
        assertEquals("当前可提现0元", text(again, R.id.money));
        // The newest withdrawal of 5300 comes before the earlier one of 500, and each is shown
        // with the account it was paid to.
        assertTrue(history.toString(), history.toString().matches("(?s).*wxm_pay@example.com.*5300元.*wangxm@example.com.*500元.*"));
    }
}
