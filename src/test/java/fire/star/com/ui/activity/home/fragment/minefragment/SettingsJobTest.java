/*
 * Goes through settings for a user who logged in with an SMS code and has no password: cache
 * clearing, the notification switch, the rating and about links, then the security screen. There a
 * password is set with a fresh SMS code, and after logging out it is used to log in. A second test
 * turns notifications off before settings opens and checks the password form's refusals.
 * passwordScreen reaches the form through security, and fill types a code and a password and
 * submits them.
 */
package fire.star.com.ui.activity.home.fragment.minefragment;

import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.loginToMine;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.opens;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.text;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.toast;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.home.HomeActivity;
import fire.star.com.utils.SharePreferenceUtils;

/** Settings (cache, notifications, rate, about, log out), security, and a new password that logs in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    private static Activity passwordScreen(Activity settings) {
        Activity safe = Host.start(opens(settings, R.id.safe_btn));
        return Host.start(opens(safe, R.id.login_psw));
    }

    private static void fill(Activity psw, String code, String pwd) {
        // Idling first lets the screen's pending work finish, so the submit tap meets the current
        // state and its toast is the newest one.
        Host.idle();
        ((EditText) psw.findViewById(R.id.edit_code)).setText(code);
        ((EditText) psw.findViewById(R.id.edit_pass)).setText(pwd);
        psw.findViewById(R.id.btn_gettips).performClick();
    }

    @Test
    public void settingsThenANewPasswordLogsIn() throws IOException {
        // A null password makes loginToMine use the SMS code, which leaves this user without a
        // password, as the security screen shows below.
        HomeActivity mine = loginToMine("13800000005", null);
        try (FileOutputStream out = new FileOutputStream(new File(Host.app().getCacheDir(), "posters.tmp"))) {
            // 3 << 20 bytes is 3 MiB of zeros written into the cache directory, so the size shown
            // cannot read 0M before clearing.
            out.write(new byte[3 << 20]);
        }
        Activity set = Host.start(opens(mine, R.id.mine_set));
        assertNotEquals("0M", text(set, R.id.clear_size));
        set.findViewById(R.id.clear_btn).performClick();
        Host.shownDialog().findViewById(R.id.queding_btn).performClick();
        // The size is checked right after the confirm tap, so clearing and the label update need
        // no reply.
        assertEquals("0M", text(set, R.id.clear_size));
        assertTrue(((Switch) set.findViewById(R.id.notification_btn)).isChecked());
        assertEquals("market://details?id=fire.star.com", opens(set, R.id.incite_btn).getDataString());
        Activity about = Host.start(opens(set, R.id.about_btn));
        assertEquals("http://api.example/web/login_agree", opens(about, R.id.fuwu_xieyi).getStringExtra("url"));

        Activity safe = Host.start(opens(set, R.id.safe_btn));
        Host.waitUntil(() -> text(safe, R.id.psw_tv).equals("未设置"));
        assertEquals("+86 13800000005", text(safe, R.id.phone_tv));
        Activity psw = Host.start(opens(safe, R.id.login_psw));
        ShadowToast.reset(); // the SMS login said 验证码已发送 too
        psw.findViewById(R.id.get_code).performClick();
        waitForToast("验证码已发送");
        // The code the server last sent for this phone is the one just requested with get_code.
        fill(psw, Host.server().lastSmsCode("13800000005"), "light2027");
        waitForToast("设置成功");
        // A successful save finishes the password screen.
        assertTrue(psw.isFinishing());
        // Security is opened again from settings so its password label is loaded anew.
        Activity again = Host.start(opens(set, R.id.safe_btn));
        Host.waitUntil(() -> text(again, R.id.psw_tv).equals("修改密码"));

        // Logging out starts home and empties the stored uid, so the next loginToMine is a full
        // login with the new password.
        assertEquals(HomeActivity.class.getName(), opens(set, R.id.out_btn).getComponent().getClassName());
        assertEquals("", SharePreferenceUtils.getString(Host.app(), "uid", ""));
        assertEquals("李晓", text(loginToMine("13800000005", "light2027"), R.id.user_name));
    }

    @Test
    public void notificationsOffAndPasswordFormChecks() {
        HomeActivity mine = loginToMine("13800000002", "pass1234");
        // Notifications are turned off before settings opens, so the toast is already there when
        // the screen has started and the switch shows off.
        shadowOf((NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        Activity set = Host.start(opens(mine, R.id.mine_set));
        assertEquals("还没有开启通知权限，点击去开启", toast());
        assertFalse(((Switch) set.findViewById(R.id.notification_btn)).isChecked());
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opens(set, R.id.notification_btn).getAction());

        Activity psw = passwordScreen(set);
        // An empty code is refused first, then an eight-letter password with no digit; both toasts
        // appear without waiting for a reply.
        fill(psw, "", "light2027");
        assertEquals("请输入验证码", toast());
        fill(psw, "123456", "abcdefgh");
        assertEquals("密码长度需6-20位，必须包含数字和字母", toast());
        // A wrong code is refused only by the server's reply, so that toast is waited for, and the
        // screen stays open.
        fill(psw, "000000", "light2027");
        waitForToast("验证码错误");
        assertFalse(psw.isFinishing());
    }
}
