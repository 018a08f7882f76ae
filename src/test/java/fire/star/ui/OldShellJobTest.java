/*
 * Exercises the old shell's server-backed jobs. These are the version check fields, the My tab
 * that starts LoginActivity for a result and then refreshes user info, the verify state kept in
 * preferences and broadcast when it changes, and the back key's first warning. The ScreensLeft
 * rule wraps every test: it tracks which activities are resumed, and at the end it pauses them and
 * waits until the OkHttp dispatcher behind OkhttpUtils has nothing running or queued. logIn is
 * public so other tests can reuse it; verifyBroadcasts collects the SEND_VERIFY broadcasts.
 */
package fire.star.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.entity.userinfo.UserInfoResult;
import fire.star.util.OkhttpUtils;
import fire.star.util.SharePreferenceUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** The old shell's version check, its login-gated My tab with the user-info refresh, and the double back. */
@RunWith(RobolectricTestRunner.class)
public class OldShellJobTest {

    /**
     * Leaves the app at a test's end as a person would: the screens still in front are paused, so their
     * timers (the old home's ticker) stop, and the replies still on their way arrive within the test
     * rather than in a later one.
     */
    public static final class ScreensLeft extends ExternalResource {
        /**
         * Activities currently resumed, kept in resume order by the callbacks below and read only
         * in after.
         */
        private final List<Activity> resumed = new ArrayList<>();
        /**
         * Only resume and pause change the list; the other callbacks are required by the interface
         * and do nothing.
         */
        private final Application.ActivityLifecycleCallbacks track = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity a) {
                resumed.add(a);
            }

            @Override
            public void onActivityPaused(Activity a) {
                resumed.remove(a);
            }

            @Override
            public void onActivityCreated(Activity a, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
            }
        };

        @Override
        protected void before() {
            // Registered before the test body runs, so the first activity a test starts is already
            // tracked.
            Host.app().registerActivityLifecycleCallbacks(track);
        }

        @Override
        protected void after() {
            // Walks a copy, because pausing an activity dispatches onActivityPaused, which would
            // remove it from resumed while the list is being iterated.
            for (Activity a : new ArrayList<>(resumed)) {
                InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
            }
            // Fetches the client from the OkhttpUtils singleton by reflection, so the wait watches
            // the same dispatcher the app's requests go through.
            Dispatcher calls = ((OkHttpClient) HomeTabJobTest.field(OkhttpUtils.getInstance(), "client")).dispatcher();
            // Two rounds, because idling can deliver a reply whose handler starts another request;
            // the dispatcher is checked again after the first idle.
            for (int round = 0; round < 2; round++) {
                Host.waitUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
                Host.idle();
            }
        }
    }

    @Rule
    public final ScreensLeft screensLeft = new ScreensLeft();

    private static void tapMy(MainActivity shell) {
        ((View) shell.findViewById(R.id.main_include).findViewById(R.id.tv_my).getParent()).performClick();
        Host.idle();
    }

    /** Logs in on the login screen that the app asked for, as a person would; the screen, closed. */
    public static LoginActivity logIn(Intent asked, String phone, String password) {
        // Starts the login from the intent the app itself sent, so the extras the app put there
        // reach the screen.
        LoginActivity login = Host.start(asked);
        ((EditText) login.findViewById(R.id.old_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.old_login_password)).setText(password);
        login.findViewById(R.id.old_login_button).performClick();
        // Returns only once the screen is finishing, which is when callers check the result code
        // it set.
        Host.waitUntil(login::isFinishing);
        return login;
    }

    /**
     * Rebuilt on every call from all broadcasts the application has sent, keeping only those whose
     * action is SEND_VERIFY, in send order; polled waits therefore see new ones.
     */
    private static List<Intent> verifyBroadcasts() {
        List<Intent> out = new ArrayList<>();
        for (Intent i : shadowOf(Host.app()).getBroadcastIntents()) {
            if ("SEND_VERIFY".equals(i.getAction())) {
                out.add(i);
            }
        }
        return out;
    }

    @Test
    public void shellReadsTheVersionLogsInForTheMyTabAndAsksTwiceBeforeLeaving() {
        MainActivity shell = Host.start(new Intent(Host.app(), MainActivity.class));
        // newVersionName is filled once the version check is answered, so it is polled instead of
        // read once.
        Host.waitUntil(() -> "1.1.0".equals(HomeTabJobTest.field(shell, "newVersionName")));
        assertTrue(((String) HomeTabJobTest.field(shell, "url")).endsWith(".apk"));

        tapMy(shell);
        // With no uid stored, the My tab starts the login for a result; that intent carries the
        // message extra checked next.
        Intent asked = shadowOf(shell).getNextStartedActivityForResult().intent;
        assertEquals("MianActivity", asked.getStringExtra("message"));
        // The login's result code must be 7, the same value handed back to the shell below.
        assertEquals(7, shadowOf(logIn(asked, "13800000002", "pass1234")).getResultCode());

        // receiveResult delivers the login's result to the shell, which leads to the user-info
        // refresh awaited next.
        shadowOf(shell).receiveResult(asked, 7, null);
        Host.waitUntil(() -> Host.texts(shell).contains("王小明"));
        // After login, the stored verify already matches the server's value, so no SEND_VERIFY
        // broadcast is expected.
        assertEquals("0", SharePreferenceUtils.getString(shell, "verify", ""));
        assertTrue(verifyBroadcasts().isEmpty());   // the login stored what User/info says

        // the first back only warns (a second within two seconds ends the process: System.exit)
        shell.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(shell.isFinishing());
    }

    @Test
    public void aChangedVerifyStateIsStoredAndSent() {
        // Starts logged in with verify stored as 0, so the first visit to My finds nothing
        // changed.
        SharePreferenceUtils.putString(Host.app(), "uid", "101");
        SharePreferenceUtils.putString(Host.app(), "verify", "0");
        MainActivity shell = Host.start(new Intent(Host.app(), MainActivity.class));
        tapMy(shell);
        Host.waitUntil(() -> Host.texts(shell).contains("王小明"));
        assertTrue(verifyBroadcasts().isEmpty());
        ((View) shell.findViewById(R.id.main_include).findViewById(R.id.tv_main).getParent()).performClick();

        // the device still holds "under review" (2) while the server has refused it (0)
        SharePreferenceUtils.putString(Host.app(), "verify", "2");
        // The stored value now differs from the server's, so this refresh must overwrite it and
        // send exactly one broadcast.
        tapMy(shell);
        Host.waitUntil(() -> verifyBroadcasts().size() == 1);
        assertEquals("0", SharePreferenceUtils.getString(shell, "verify", ""));
        // The broadcast carries the whole UserInfoResult as a Serializable under the type extra,
        // and its verify field holds the new state.
        assertEquals("0", ((UserInfoResult) verifyBroadcasts().get(0).getSerializableExtra("type")).getVerify());

    }
}
