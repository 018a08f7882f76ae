/*
 * Covers account creation and its follow-ups against the test server. These are registering with
 * the picture code and an SMS code, resetting a password, and submitting each certification form.
 * That includes the BrokerOrFirm screen, whose page is chosen through a dialog and a tab. The
 * public static helpers are shared with other tests, and every click goes through click so
 * Host.idle runs before the next step. Screens move forward by taking the intent a screen asked
 * the shadow to start and starting it with Host.start; results are handed back with receiveResult.
 */
package fire.star.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.fragment.my.MyBrokerFirmFragment2;
import fire.star.ui.certification.BrokerOrFirmActivity;
import fire.star.ui.certification.CertificationActivity;
import fire.star.ui.certification.EnterpriseCertificationActivity;
import fire.star.ui.certification.PersonCertificationActivity;
import fire.star.ui.certification.StarBrokerCertificationActivity;
import fire.star.ui.certification.StarCertificationActivity;
import fire.star.util.CodeUtils;
import fire.star.util.SharePreferenceUtils;

/** Register (picture and SMS codes), reset the password, certification of each kind. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    /**
     * A wrong id fails here: a missing view gives a NullPointerException, and a view that is not
     * an EditText gives a ClassCastException.
     */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static void click(View view) {
        view.performClick();
        Host.idle();
    }

    /** Taps the right button of the app's showing dialog, after it shows the text. */
    public static void confirm(Activity screen, String text) {
        // Waits for the message text first, so the dialog tapped is the one carrying it and not an
        // earlier one.
        Host.waitUntil(() -> Host.texts(screen).contains(text));
        click(Host.shownDialog().findViewById(R.id.old_dialog_right));
    }

    public static <T extends Activity> T startNext(Activity from) {
        return Host.start(shadowOf(from).getNextStartedActivity());
    }

    /** Registers through the register screen; answers the new uid. */
    public static String register(RegistActivity2 screen, String phone, String password) {
        type(screen, R.id.register_phone, phone);
        // The picture code is taken from CodeUtils.getInstance().getCode(); the invalid-input test
        // types a different value here to get the rejection.
        type(screen, R.id.register_verify_image, CodeUtils.getInstance().getCode());
        click(screen.findViewById(R.id.register_verify_number_btn));
        // Waits both for the server to have issued an SMS code and for no dialog to be showing, so
        // the sending step is over before the code is typed.
        Host.waitUntil(() -> Host.server().lastSmsCode(phone) != null && Host.shownDialog() == null);
        type(screen, R.id.register_verify_number, Host.server().lastSmsCode(phone));
        type(screen, R.id.register_pass_word, password);
        click(screen.findViewById(R.id.register_btn));
        confirm(screen, "注册成功");
        // The new uid is read from the app's preferences; an empty string comes back if nothing
        // was stored.
        return SharePreferenceUtils.getString(Host.app(), "uid", "");
    }

    public static String register(String phone, String password) {
        return register(Host.start(new Intent(Host.app(), RegistActivity2.class)), phone, password);
    }

    /** Logs in at the older login screen, as the shell's my tab asks for it. */
    public static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.old_login_phone, phone);
        type(login, R.id.old_login_password, password);
        click(login.findViewById(R.id.old_login_button));
        Host.waitUntil(login::isFinishing);
    }

    /** Taps the view, picks "album" in the app's camera/album sheet and answers with a picture. */
    public static void pickPhoto(Activity screen, View anchor) throws IOException {
        // Counts the dialogs shown so far, so the final wait can tell that the upload's own dialog
        // has appeared.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // Storage permission is granted up front, so tapping album does not lead to a permission
        // request.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(anchor);
        // The camera/album sheet is a PopupWindow, taken as the application's latest one.
        click(shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.album));
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A real 40×30 PNG is written to the cache dir and returned as the picked file's Uri.
        File file = new File(Host.app().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Host.idle();
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        // The crop step is optional: if the app asked for one, it is answered with RESULT_OK and
        // no data.
        if (crop != null) {
            shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, null);
        }
        // the upload shows its loading dialog and closes it when the server answers
        Host.waitUntil(() -> ShadowDialog.getShownDialogs().size() > dialogs
                && (Host.shownDialog() == null || !Host.shownDialog().getClass().getSimpleName().startsWith("Loading")));
    }

    /**
     * Compares constant states, which match for drawables loaded from the same resource even when
     * the Drawable instances differ.
     */
    public static boolean shows(ImageView view, int drawable) {
        return view.getDrawable() != null
                && view.getDrawable().getConstantState() == ContextCompat.getDrawable(Host.app(), drawable).getConstantState();
    }

    /** Fills the certification form of a screen (or its shown page), submits it and waits for the answer. */
    private static void certify(Activity screen, View form, String name, String number) throws IOException {
        ((EditText) form.findViewById(R.id.old_cert_name)).setText(name);
        ((EditText) form.findViewById(R.id.old_cert_number)).setText(number);
        ((EditText) form.findViewById(R.id.old_cert_phone)).setText("13912345678");
        // pickPhoto returns only after the upload's dialog has come and gone, so submit follows a
        // finished upload.
        pickPhoto(screen, form.findViewById(R.id.old_cert_photo));
        // Toasts are cleared first so an earlier success toast cannot satisfy the wait below.
        ShadowToast.reset();
        click(form.findViewById(R.id.old_cert_submit));
        Host.waitUntil(() -> "提交成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerFromTheMyTabThenCertifyAndLogInShowsUnderReview() throws IOException {
        MainActivity shell = Host.start(new Intent(Host.app(), MainActivity.class));
        // No uid is stored, so the My tab starts the login for a result; that intent is kept for
        // handing the result back later.
        click((View) shell.findViewById(R.id.main_include).findViewById(R.id.tv_my).getParent());
        ShadowActivity.IntentForResult toLogin = shadowOf(shell).getNextStartedActivityForResult();
        LoginActivity login = Host.start(toLogin.intent);
        click(login.findViewById(R.id.old_login_regist));
        RegistActivity2 regist = startNext(login);
        // The invitation code is typed here because register fills only the phone, codes and
        // password.
        type(regist, R.id.register_invitation_cord, "FS101");
        String uid = register(regist, "13911110001", "abc12345");
        // On success the register screen finishes and starts the certification screen, passing it
        // the new uid.
        assertTrue(regist.isFinishing());

        Intent toCert = shadowOf(regist).getNextStartedActivity();
        assertEquals(uid, toCert.getStringExtra("uid"));
        CertificationActivity cert = Host.start(toCert);
        // certification_jump is expected to be visible on the screen reached from register.
        assertEquals(View.VISIBLE, cert.findViewById(R.id.certification_jump).getVisibility());
        click(cert.findViewById(R.id.cert_person_rl));
        PersonCertificationActivity person = Host.start(shadowOf(cert).getNextStartedActivityForResult().intent);
        certify(person, person.findViewById(R.id.old_cert_root), "张三", "110101199001011234");
        // Submitting the person form must finish both it and the certification screen that asked
        // for it.
        assertTrue(person.isFinishing() && cert.isFinishing());

        // Reuses the login screen opened from the shell; the register step did not finish it.
        logIn(login, "13911110001", "abc12345");
        assertEquals(7, shadowOf(login).getResultCode());
        // The login's result goes to the shell, which then loads the new user and shows the
        // under-review badge.
        shadowOf(shell).receiveResult(toLogin.intent, 7, null);
        Host.idle();
        MyBrokerFirmFragment2 my = null;
        for (Fragment f : shell.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyBrokerFirmFragment2 && f.isVisible()) {
                my = (MyBrokerFirmFragment2) f;
            }
        }
        assertNotNull(my);
        ImageView badge = my.getView().findViewById(R.id.my_approve);
        // The account's name and the approve_ing drawable both arrive with the user-info reply, so
        // they are polled together.
        Host.waitUntil(() -> Host.texts(shell).contains("用户0001") && shows(badge, R.drawable.approve_ing));
    }

    @Test
    public void eachCertificationKindAnswersItsCode() throws IOException {
        // Each row gives the option tapped, the screen expected, the result code certification
        // must return, the key of the result extra and its expected value. BrokerOrFirmActivity
        // appears twice, once per form page.
        Object[][] kinds = {
                {R.id.cert_star_rl, StarCertificationActivity.class, 305, "certCode", "7"},
                {R.id.cert_enter_rl, EnterpriseCertificationActivity.class, 306, "enterpriseCode", "4"},
                {R.id.cert_star_broker, StarBrokerCertificationActivity.class, 317, "starBrokerCode", "9"},
                {R.id.cert_broker_rl, BrokerOrFirmActivity.class, 307, "brokerCode", "5"},
                {R.id.cert_broker_rl, BrokerOrFirmActivity.class, 307, "brokerCode", "6"},
        };
        int n = 0;
        for (Object[] kind : kinds) {
            // n++ gives each row its own phone suffix and leaves n one higher for certify. For the
            // first row, the suffix is 0, and certify then types 名1 and 911100001.
            register("1391111002" + n++, "abc12345");
            CertificationActivity cert = Host.start(new Intent(Host.app(), CertificationActivity.class).putExtra("img", ""));
            click(cert.findViewById((Integer) kind[0]));
            ShadowActivity.IntentForResult next = shadowOf(cert).getNextStartedActivityForResult();
            assertEquals(((Class<?>) kind[1]).getName(), next.intent.getComponent().getClassName());
            Activity screen = Host.start(next.intent);
            View form = screen.findViewById(R.id.old_cert_root);
            // The broker screen opens with a dialog whose negative button is tapped. For the row
            // expecting 6, the second tab is selected, which shows that dialog again.
            if (screen instanceof BrokerOrFirmActivity) {
                click(Host.shownDialog().findViewById(R.id.order_dialog_negative_Button));
                if ("6".equals(kind[4])) {
                    android.support.design.widget.TabLayout tabs = screen.findViewById(R.id.broker_or_firm_my_tab);
                    tabs.getTabAt(1).select();
                    Host.idle();
                    click(Host.shownDialog().findViewById(R.id.order_dialog_negative_Button));
                }
                android.support.v4.view.ViewPager pager = screen.findViewById(R.id.broker_or_firm_my_pager);
                form = pager.getChildAt(0).findViewById(R.id.old_cert_root);
                // The page is picked by its name field's hint: 公司名称 for the row expecting 6, 真实姓名
                // otherwise. The first child is kept if no page matches.
                for (int i = 0; i < pager.getChildCount(); i++) {
                    if (((EditText) pager.getChildAt(i).findViewById(R.id.old_cert_name)).getHint().equals("6".equals(kind[4]) ? "公司名称" : "真实姓名")) {
                        form = pager.getChildAt(i).findViewById(R.id.old_cert_root);
                    }
                }
            }
            certify(screen, form, "名" + n, "91110000" + n);
            assertTrue(screen.isFinishing());
            // The form's own result code and intent are passed on to the certification screen,
            // which must then finish with the row's code and extra.
            shadowOf(cert).receiveResult(next.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            Host.idle();
            assertTrue(cert.isFinishing());
            assertEquals(kind[2], shadowOf(cert).getResultCode());
            assertEquals(kind[4], shadowOf(cert).getResultIntent().getStringExtra((String) kind[3]));
        }
    }

    @Test
    public void resetPasswordThenTheNewOneLogsIn() {
        register("13911110031", "abc12345");
        ResetPasswordActivity reset = Host.start(new Intent(Host.app(), ResetPasswordActivity.class));
        // The phone field comes already filled with the number just registered, as this assertion
        // requires.
        assertEquals("13911110031", ((EditText) reset.findViewById(R.id.reset_tel_et)).getText().toString());
        // The last code is kept so the wait can tell that a fresh one was sent.
        String before = Host.server().lastSmsCode("13911110031");
        click(reset.findViewById(R.id.reset_checking_btn));
        Host.waitUntil(() -> !Host.server().lastSmsCode("13911110031").equals(before) && Host.shownDialog() == null);
        type(reset, R.id.reset_checking_et, Host.server().lastSmsCode("13911110031"));
        type(reset, R.id.reset_password_et, "new9876");
        click(reset.findViewById(R.id.reset_btn));
        confirm(reset, "密码重置成功");
        // The reset screen is expected to finish only after some time has passed, so 300 ms are
        // let through before the check.
        Host.passTime(java.time.Duration.ofMillis(300));
        assertTrue(reset.isFinishing());

        // Started with the same message extra the shell puts on its login intent.
        LoginActivity login = Host.start(new Intent(Host.app(), LoginActivity.class).putExtra("message", "MianActivity"));
        type(login, R.id.old_login_phone, "13911110031");
        type(login, R.id.old_login_password, "abc12345");
        click(login.findViewById(R.id.old_login_button));
        // The old password must now be refused with a toast.
        Host.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        logIn(login, "13911110031", "new9876");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerAndResetCheckPhonePasswordAndCodes() {
        RegistActivity2 regist = Host.start(new Intent(Host.app(), RegistActivity2.class));
        // A seven-digit phone fails the number check, and the toast shows it.
        type(regist, R.id.register_phone, "1391111");
        type(regist, R.id.register_verify_image, CodeUtils.getInstance().getCode());
        click(regist.findViewById(R.id.register_verify_number_btn));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.register_phone, "13911110041");
        // A wrong picture code is rejected with a toast before any SMS code is asked for.
        type(regist, R.id.register_verify_image, "zzzz");
        click(regist.findViewById(R.id.register_verify_number_btn));
        assertEquals("请输入正确验证码", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.register_verify_number, "000000");
        // Five characters fail the length rule; the letters-only password typed next passes that
        // rule but fails the letters-and-digits one.
        type(regist, R.id.register_pass_word, "abc12");
        click(regist.findViewById(R.id.register_btn));
        assertEquals("请设置至少六位数密码", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.register_pass_word, "abcdefgh");
        click(regist.findViewById(R.id.register_btn));
        assertEquals("密码只能包含字母和数字（6-20位）", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.register_pass_word, "abc12345");
        click(regist.findViewById(R.id.register_btn));
        // With a valid phone and password, the made-up SMS code is refused in a dialog, which
        // confirm dismisses.
        confirm(regist, "请填写正确的验证码");
        type(regist, R.id.register_phone, "13800000002");
        type(regist, R.id.register_verify_image, CodeUtils.getInstance().getCode());
        click(regist.findViewById(R.id.register_verify_number_btn));
        // A number already held by an existing account is reported when a code is asked for.
        Host.waitUntil(() -> Host.texts(regist).contains("手机号码已经注册"));

        ResetPasswordActivity reset = Host.start(new Intent(Host.app(), ResetPasswordActivity.class));
        type(reset, R.id.reset_tel_et, "13911110042");
        click(reset.findViewById(R.id.reset_checking_btn));
        // An unknown number on reset leads, after the dialog is confirmed, to the register screen
        // being started.
        confirm(reset, "手机号码未注册,请先注册");
        assertEquals(RegistActivity2.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
    }
}
