/*
 * Drives phone-and-SMS-code login under Robolectric against the test server that Host exposes. One
 * test comes from the home screen's mine tab and ends with the account name shown there. Another
 * checks phone validation and a wrong SMS code. The third shows that the third send for the same
 * phone first opens the picture-code screen. That screen uses its own OkHttp client, so settled
 * waits on that client's dispatcher as well as on Host's calls, and only then are the picture or
 * toasts read.
 */
package fire.star.com.ui.activity.login;

import static fire.star.com.ui.activity.login.JobSteps.name;
import static fire.star.com.ui.activity.login.JobSteps.next;
import static fire.star.com.ui.activity.login.JobSteps.toast;
import static fire.star.com.ui.activity.login.JobSteps.type;
import static fire.star.ui.singer.BookArtistJobTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.home.HomeActivity;
import fire.star.com.ui.activity.login.activity.imgtips.ImageTipsActivity;
import fire.star.com.ui.activity.login.activity.phonetips.PhoneTipsActivity;
import fire.star.com.ui.activity.login.activity.verification.VerificationActivity;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** Log in by phone and SMS code; a wrong phone, a wrong code, the picture code after two sends. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginJobTest {

    /**
     * Only fills the phone and taps send, without waiting. It returns the screen so the call can
     * be passed straight to Host.start.
     */
    private static LoginActivity send(LoginActivity login, String phone) {
        type(login, R.id.phone_number, phone);
        Host.idle();
        login.findViewById(R.id.btn_gettips).performClick();
        return login;
    }

    /**
     * Sends, then waits for the screen the app opens and gives its class name.
     */
    private static String sent(LoginActivity login, String phone) {
        send(login, phone);
        return name(next());
    }

    @Test
    public void newPhoneLogsInBySmsCodeAndTheMineTabShowsTheAccount() {
        HomeActivity home = Host.start(new Intent(Host.app(), HomeActivity.class));
        // Tapping the mine tab while logged out starts the login screen, which the next line
        // opens.
        home.findViewById(R.id.rb_tab_mine).performClick();
        Host.idle();
        LoginActivity login = send(Host.start(Host.nextStarted()), "13911112222");
        PhoneTipsActivity tips = Host.start(next());
        // The code screen's text names the phone the code went to.
        assertTrue(Host.texts(tips).contains("验证码已发送到  +86 13911112222"));
        type(tips, R.id.et_code, Host.server().lastSmsCode("13911112222"));
        Intent verify = next();
        assertEquals("a new account is a buyer, asked to verify", VerificationActivity.class.getName(), name(verify));

        // Skipping verification leads back home.
        Host.start(verify).findViewById(R.id.jump_over).performClick();
        HomeActivity again = Host.start(next());
        again.findViewById(R.id.rb_tab_mine).performClick();
        // The account name shown on the mine tab carries the phone's last four digits, here 2222.
        Host.waitUntil(() -> Host.texts(again).contains("用户2222"));
        assertNull("logged in, the mine tab opens no login", Host.nextStarted());
    }

    @Test
    public void wrongPhoneAndWrongCodeAreRefused() {
        LoginActivity login = Host.start(new Intent(Host.app(), LoginActivity.class));
        // An empty phone is refused first. Then an eleven-digit number of the wrong form is
        // refused, and neither starts a screen.
        send(login, "");
        assertEquals("请输入手机号", toast());
        send(login, "12345678901");
        assertEquals("请输入正确的手机号", toast());
        assertNull(Host.nextStarted());

        send(login, "13911113333");
        PhoneTipsActivity tips = Host.start(next());
        String code = Host.server().lastSmsCode("13911113333");
        // Types a code sure to differ from the one sent: if the sent code is 000000 it types
        // 111111, otherwise 000000.
        type(tips, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        // The check goes through the server, so the test waits for the toast instead of reading it
        // at once.
        Host.waitUntil(() -> "验证码错误".equals(toast()));
        assertNull(Host.nextStarted());
        assertTrue(!tips.isFinishing());
    }

    /** The picture screen once its checks and pictures (its own client) have come back and show. */
    private static void settled(ImageTipsActivity tips) {
        // The screen's okHttpClient field is read so that its dispatcher can be watched. Requests
        // on that client are counted here as running or queued calls, beside Host.callsDone.
        Dispatcher pictures = ((OkHttpClient) field(tips, "okHttpClient")).dispatcher();
        BooleanSupplier done = () -> Host.callsDone() && pictures.runningCallsCount() + pictures.queuedCallsCount() == 0;
        // Done is checked both before and after idling. A pass counts only if idling started no
        // new request, because a callback run during idle may start another load.
        Host.waitUntil(() -> {
            boolean before = done.getAsBoolean();
            Host.idle();
            return before && done.getAsBoolean();
        });
    }

    @Test
    public void afterTwoSendsThePictureCodeComesFirst() {
        String phone = "13911114444";
        LoginActivity login = Host.start(new Intent(Host.app(), LoginActivity.class));
        // The first two sends go straight to the SMS screen.
        assertEquals(PhoneTipsActivity.class.getName(), sent(login, phone));
        assertEquals(PhoneTipsActivity.class.getName(), sent(login, phone));
        // On the third send the app opens the picture-code screen instead.
        send(login, phone);
        Intent picture = Host.nextStarted();
        assertEquals(ImageTipsActivity.class.getName(), name(picture));

        ImageTipsActivity tips = Host.start(picture);
        ImageView image = tips.findViewById(R.id.image);
        settled(tips);
        // The code on the picture the server drew most recently for this phone.
        String shown = Host.server().lastCaptcha(phone);
        Object first = image.getDrawable();
        // Same trick as the SMS case: type 1111 when the shown code is 0000, otherwise 0000.
        type(tips, R.id.et_code, shown.equals("0000") ? "1111" : "0000");
        settled(tips);
        assertEquals("验证码错误", toast());
        assertTrue("a wrong code brings a new picture", image.getDrawable() != first && !shown.equals(Host.server().lastCaptcha(phone)));
        assertTrue(!tips.isFinishing());

        // The SMS code from before is kept, to prove later that a new send went out.
        String sms = Host.server().lastSmsCode(phone);
        // The screen watches its box twice and so loads two pictures at a time: one may replace the
        // picture being typed; a person then types the one shown.
        for (int attempt = 0; attempt < 3 && !tips.isFinishing(); attempt++) {
            // Each try types whatever picture code the server drew last. Up to three tries,
            // stopping once the screen finishes.
            type(tips, R.id.et_code, Host.server().lastCaptcha(phone));
            settled(tips);
        }
        assertTrue(tips.isFinishing());
        assertEquals(200, shadowOf(tips).getResultCode());
        // The picture screen's result is handed back to the login screen by hand. That screen then
        // sends the SMS and opens the code screen.
        shadowOf(login).receiveResult(picture, 200, shadowOf(tips).getResultIntent());
        assertEquals(PhoneTipsActivity.class.getName(), name(next()));
        assertNotEquals("the send went out with the picture code", sms, Host.server().lastSmsCode(phone));
    }
}
