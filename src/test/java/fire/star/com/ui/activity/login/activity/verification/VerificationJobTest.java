/*
 * Logs real accounts in through the login screens and submits each kind of identity verification:
 * star, personal, company and broker. Each one ends on its success screen, whose button leads
 * home, where the mine tab shows the review status. smsLogin and passwordLogin reach the
 * verification screen. click idles after every tap, and next/open wait for the screen the app asks
 * for. answerPicker answers camera or picker requests with picture bytes behind a content URI. A
 * second test checks form validation in order and that skipping leads home.
 */
package fire.star.com.ui.activity.login.activity.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.home.HomeActivity;
import fire.star.com.ui.activity.login.LoginActivity;
import fire.star.com.ui.activity.login.activity.imgtips.ImageTipsActivity;
import fire.star.com.ui.activity.login.activity.verification.activity.InformationSuccessActivity;
import fire.star.com.ui.activity.login.activity.verification.activity.PersonSuccessActivity;

/** Identity verification — star, personal, company and broker — each after a real login. */
@RunWith(RobolectricTestRunner.class)
public class VerificationJobTest {

    /** The next screen the app asked for, once it has asked. */
    public static Intent next() {
        // The lambda cannot assign a local variable, so a one-element array keeps each poll's
        // Intent. The wait ends on the first non-null one.
        Intent[] got = new Intent[1];
        Host.waitUntil(() -> (got[0] = Host.nextStarted()) != null);
        return got[0];
    }

    public static <T extends Activity> T open(Class<T> expected) {
        // Asserts that the screen is of the expected class before starting it, so a wrong turn
        // fails here with both class names.
        Intent intent = next();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Host.start(intent);
    }

    /** A tap; ButterKnife takes the next tap only after the main looper has run on. */
    public static void click(Activity a, int id) {
        // Searches the window's decor view, so the id is found anywhere in the activity's layout.
        click(a.getWindow().getDecorView(), id);
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        Host.idle();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Fills a form's name and number, taps its button and opens the screen that follows. */
    static Activity fill(Activity form, String name, String number, int button) {
        // The id-number forms share the edit_name and number ids.
        type(form, R.id.edit_name, name);
        type(form, R.id.number, number);
        click(form, button);
        return Host.start(next());
    }

    public static String toast() {
        // Expects a toast with a view holding android:id/message. Where there may be none yet, the
        // duplicate-submission wait checks for a toast before calling this.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Logs a phone in by the SMS code through the login screen (with the picture code when the app asks for it). */
    static <T extends Activity> T smsLogin(String phone, Class<T> landing) {
        LoginActivity login = Host.start(new Intent(Host.app(), LoginActivity.class));
        type(login, R.id.phone_number, phone);
        click(login, R.id.btn_gettips);
        Intent intent = next();
        // The picture-code screen comes only when the app demands it, after earlier sends for the
        // same phone.
        if (intent.getComponent().getClassName().equals(ImageTipsActivity.class.getName())) {
            ImageTipsActivity captcha = Host.start(intent);
            // Holds the code last typed, so each poll does not retype it. When the server draws a
            // new picture, its code is typed again.
            String[] typed = {null};
            Host.waitUntil(() -> { // the screen loads its picture twice; a new picture takes the code again
                String shown = Host.server().lastCaptcha(phone);
                if (shown != null && !shown.equals(typed[0])) {
                    type(captcha, R.id.et_code, typed[0] = shown);
                }
                return captcha.isFinishing();
            });
            // Gives the login screen result code 200 with an empty Intent, the same code the
            // picture screen sets on success. The app then goes on to the SMS screen.
            shadowOf(login).receiveResult(intent, 200, new Intent());
            intent = next();
        }
        Activity code = Host.start(intent);
        // Typing the recorded SMS code submits it. The screen after that is checked against the
        // landing class.
        type(code, R.id.et_code, Host.server().lastSmsCode(phone));
        return open(landing);
    }

    /** Logs a seeded account in by its password through the login screen. */
    public static <T extends Activity> T passwordLogin(String phone, String password, Class<T> landing) {
        LoginActivity login = Host.start(new Intent(Host.app(), LoginActivity.class));
        // The link to the password screen, opened without a server reply.
        click(login, R.id.gologin_pass);
        Activity pass = Host.start(next());
        type(pass, R.id.phone_number, phone);
        type(pass, R.id.edit_pass, password);
        click(pass, R.id.btn_gettips);
        return open(landing);
    }

    static void takePicture(Activity a, int id, String name) throws IOException {
        click(a, id);
        answerPicker(a, name);
    }

    /** Answers the camera or picker the app opened with a picture file that the stand-in server draws. */
    public static void answerPicker(Activity a, String name) throws IOException {
        // The camera or picker Intent the tap just started. The result below answers it.
        Intent camera = Host.nextStarted();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The picture's bytes are read fully into memory, so the registered stream can be handed
        // over whole.
        try (InputStream in = new URL("http://img.example/camera/" + name + ".png").openStream()) {
            in.transferTo(bytes);
        }
        Uri uri = Uri.parse("content://camera/" + name + ".png");
        // Registers the bytes under a content URI, so the app can open the picture through its
        // ContentResolver.
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes.toByteArray()));
        // RESULT_OK with the URI as data, in the form a camera or picker returns a chosen picture.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The success screen's button leads home; the mine tab then shows the certification under review. */
    static void reviewShownOnMineTab(Activity success) {
        click(success, R.id.btn_gettips);
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.rb_tab_mine);
        // Waits for the mine tab's user_type text, trimmed, to read the under-review status. It
        // appears only after the account has been reloaded.
        Host.waitUntil(() -> ((TextView) home.findViewById(R.id.user_type)).getText().toString().trim().equals("认证中"));
    }

    @Test
    public void fourKindsOfVerificationAreSubmittedAndUnderReview() throws IOException {
        // star: category, stage name, "agree", real name and ID number, both sides of the ID card
        VerificationActivity verification = smsLogin("13911110001", VerificationActivity.class);
        click(verification, R.id.star_certification);
        Activity category = Host.start(next());
        click(category, R.id.next);
        // The category choice lives in a popup window, not in the activity, so the tap goes
        // through the popup's content view.
        click(shadowOf(Host.app()).getLatestPopupWindow().getContentView(), R.id.singer_girl);
        type(category, R.id.edit_name, "晴天");
        click(category, R.id.btn_gettips);
        Activity standards = Host.start(next());
        click(standards, R.id.agree);
        click(standards, R.id.btn_gettips);
        Activity camera = fill(Host.start(next()), "王晴", "11010519900307123X", R.id.btn_gettips);
        // The camera screen's title shows which kind of verification is under way.
        assertEquals("明星认证", ((TextView) camera.findViewById(R.id.name)).getText().toString());
        click(camera, R.id.btn_gettips);
        Activity sides = Host.start(next());
        takePicture(sides, R.id.front, "star-front");
        takePicture(sides, R.id.verso, "star-back");
        click(sides, R.id.btn_gettips);
        Activity card = Host.start(next());
        click(card, R.id.btn_gettips);
        Activity starDone = open(InformationSuccessActivity.class);
        // A second tap on the same card screen, after the submission succeeded, must bring the
        // duplicate-submission toast.
        click(card, R.id.btn_gettips);
        Host.waitUntil(() -> ShadowToast.getLatestToast() != null && toast().equals("您已提交过认证，请勿重复提交！"));
        reviewShownOnMineTab(starDone);

        // personal: real name and ID number, both sides of the ID card
        verification = smsLogin("13911110002", VerificationActivity.class);
        click(verification, R.id.personal_authentication);
        camera = fill(Host.start(next()), "李明", "110105199003071234", R.id.btn_gettips);
        assertEquals("个人认证", ((TextView) camera.findViewById(R.id.name)).getText().toString());
        click(camera, R.id.btn_gettips);
        sides = Host.start(next());
        takePicture(sides, R.id.front, "personal-front");
        takePicture(sides, R.id.verso, "personal-back");
        click(sides, R.id.btn_gettips);
        click(Host.start(next()), R.id.btn_gettips);
        reviewShownOnMineTab(open(PersonSuccessActivity.class));

        // company: name, credit code, business licence (a seeded unverified account, by its password:
        // after three SMS codes the app sends every later one with the picture code of the third phone)
        verification = passwordLogin("13800000020", "pass1234", VerificationActivity.class);
        click(verification, R.id.enterprise_certification);
        // The company form's button is jump_over, not btn_gettips.
        Activity licence = fill(Host.start(next()), "星河文化", "91350100M000100Y43", R.id.jump_over);
        assertEquals("星河文化", ((TextView) licence.findViewById(R.id.enterprise_name)).getText().toString());
        takePicture(licence, R.id.license, "licence");
        click(licence, R.id.btn_gettips);
        reviewShownOnMineTab(open(InformationSuccessActivity.class));

        // broker: real name, ID number and both sides on one screen
        verification = smsLogin("13911110003", VerificationActivity.class);
        click(verification, R.id.broker_Certification);
        // The broker screen takes its name, number and both card sides on one screen, so it skips
        // fill.
        Activity broker = Host.start(next());
        type(broker, R.id.edit_name, "赵小北");
        type(broker, R.id.number, "110105199003071250");
        takePicture(broker, R.id.front, "broker-front");
        takePicture(broker, R.id.verso, "broker-back");
        click(broker, R.id.btn_gettips);
        reviewShownOnMineTab(open(InformationSuccessActivity.class));
    }

    @Test
    public void formsAreCheckedAndSkipGoesHome() {
        VerificationActivity verification = passwordLogin("13800000002", "pass1234", VerificationActivity.class);
        click(verification, R.id.star_certification);
        Activity category = Host.start(next());
        // With nothing chosen, the category is asked for first. After a choice, the stage name is
        // asked for.
        click(category, R.id.btn_gettips);
        assertEquals("请选择明星类型", toast());
        click(category, R.id.next);
        click(shadowOf(Host.app()).getLatestPopupWindow().getContentView(), R.id.host_man);
        click(category, R.id.btn_gettips);
        assertEquals("请填入艺名", toast());
        type(category, R.id.edit_name, "一鸣");
        click(category, R.id.btn_gettips);
        Activity standards = Host.start(next());
        click(standards, R.id.btn_gettips);
        assertEquals("请勾选'我已满足以上主持人入驻标准'", toast());
        // Without the agreement ticked, the standards screen opens nothing.
        assertEquals(null, Host.nextStarted());
        click(standards, R.id.agree);
        click(standards, R.id.btn_gettips);
        Activity idNumber = Host.start(next());
        // Each row gives a name, an ID number and the toast expected. The Latin name is refused as
        // a name, and a sixteen-digit number is refused as an ID.
        String[][] wrong = {{"", "", "请输入姓名"}, {"Tom", "", "请输入正确的姓名"}, {"王五", "", "请输入身份证"},
                {"王五", "1101051990030712", "请输入有效的身份证号码"}};
        for (String[] w : wrong) {
            type(idNumber, R.id.edit_name, w[0]);
            type(idNumber, R.id.number, w[1]);
            click(idNumber, R.id.btn_gettips);
            assertEquals(w[2], toast());
        }
        assertEquals(null, Host.nextStarted());

        // Skip on the verification screen opens home and finishes that screen.
        click(verification, R.id.jump_over);
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(verification.isFinishing());
    }
}
