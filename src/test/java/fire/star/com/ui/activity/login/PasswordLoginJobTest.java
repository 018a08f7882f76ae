/*
 * Exercises password login from the login screen under Robolectric, starting each screen from the
 * Intent the previous one asked for. The first test follows forgot-password through an SMS code to
 * a new password. It checks the password rule, then logs in with the old password, which is
 * refused, and with the new one, which lands on home. The second test checks the order of the
 * field checks and then the refusals that depend on the account.
 */
package fire.star.com.ui.activity.login;

import static fire.star.com.ui.activity.login.JobSteps.name;
import static fire.star.com.ui.activity.login.JobSteps.next;
import static fire.star.com.ui.activity.login.JobSteps.passwordLogin;
import static fire.star.com.ui.activity.login.JobSteps.toast;
import static fire.star.com.ui.activity.login.JobSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.home.HomeActivity;
import fire.star.com.ui.activity.login.activity.pswlogin.LoginPswActivity;
import fire.star.com.ui.activity.login.activity.verification.VerificationActivity;

/** Password login; forgot password, a new one set by SMS code, then it logs in and the old one no longer does. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginJobTest {

    private static void click(Activity screen, int id) {
        // Idling first lets pending main-looper work, such as text watchers and earlier clicks,
        // finish before the tap.
        Host.idle();
        screen.findViewById(id).performClick();
    }

    @Test
    public void forgottenPasswordIsReplacedAndTheNewOneLogsIn() {
        LoginActivity login = Host.start(new Intent(Host.app(), LoginActivity.class));
        click(login, R.id.gologin_pass);
        // These taps open the next screen directly, so nextStarted is read without waiting. Steps
        // that wait on a server reply use next() instead.
        Activity psw = Host.start(Host.nextStarted());
        click(psw, R.id.forget_psw);
        Activity forget = Host.start(Host.nextStarted());
        type(forget, R.id.phone_number, "13800000023");
        click(forget, R.id.btn_gettips);
        Activity tips = Host.start(next());
        // The code is the one the server recorded for this phone. Typing it is enough to move on,
        // with no button tap.
        type(tips, R.id.et_code, Host.server().lastSmsCode("13800000023"));
        Activity pass = Host.start(next());
        // Seven letters and no digit break the password rule, so the screen stays and shows the
        // rule toast.
        type(pass, R.id.edit_pass, "abcdefg");
        click(pass, R.id.btn_gettips);
        assertEquals("密码长度需6-20位，必须包含数字和字母", toast());
        type(pass, R.id.edit_pass, "newpass77");
        click(pass, R.id.btn_gettips);
        // After the password is reset, the app goes to the verification screen.
        assertEquals(VerificationActivity.class.getName(), name(next()));

        // The old password must now be refused with the wrong-password toast.
        assertNull(passwordLogin("13800000023", "pass1234"));
        assertEquals("密码错误", toast());
        assertEquals(HomeActivity.class.getName(), name(passwordLogin("13800000023", "newpass77")));
    }

    @Test
    public void passwordLoginChecksItsFieldsAndTheAccount() {
        LoginPswActivity psw = Host.start(new Intent(Host.app(), LoginPswActivity.class));
        // With both fields empty, the phone is checked first. Next comes its format: the ten-digit
        // number here is refused. Only then is the password checked.
        click(psw, R.id.btn_gettips);
        assertEquals("请输入手机号", toast());
        type(psw, R.id.phone_number, "1380000000");
        click(psw, R.id.btn_gettips);
        assertEquals("请输入正确的手机号", toast());
        type(psw, R.id.phone_number, "13800000002");
        click(psw, R.id.btn_gettips);
        assertEquals("请输入密码", toast());

        // An unknown number gets the account-missing toast. The second seeded number has no
        // password, so the app points to code login.
        assertNull(passwordLogin("13911119999", "pass1234"));
        assertEquals("账号不存在", toast());
        assertNull(passwordLogin("13800000024", "pass1234"));
        assertEquals("该账号未设置密码，请用验证码登录", toast());
    }
}
