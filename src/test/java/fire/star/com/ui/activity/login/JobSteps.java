/*
 * Helpers the login job tests share for driving screens under Robolectric through Host. They read
 * the text of the latest toast, wait for the next Intent the app starts, fill EditTexts, run a
 * whole password login and make a vertical finger drag. Both passwordLogin and drag end only after
 * the main looper has run or the app has answered, so callers can read screen state right away.
 * next and passwordLogin both read Host.nextStarted, so a test takes each started screen in the
 * order the app asked for it.
 */
package fire.star.com.ui.activity.login;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.login.activity.pswlogin.LoginPswActivity;

/** Steps the job tests share: what a toast said, the next screen, a password login, a pull. */
public final class JobSteps {
    private JobSteps() {
    }

    /** The text of the last toast (the app's toasts carry it in android:id/message). */
    public static String toast() {
        // ShadowToast gives null when no toast has been shown, and that null is passed on so
        // assertEquals can compare against it.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast may have no view. Then the text comes from ShadowToast itself instead of the
        // message TextView.
        TextView message = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the next screen the app asks for, as replies come in. */
    public static Intent next() {
        // A lambda cannot assign a local variable, so a one-element array holds each polled
        // Intent. The condition stores the result and stops on the first non-null one.
        Intent[] next = new Intent[1];
        Host.waitUntil(() -> (next[0] = Host.nextStarted()) != null);
        return next[0];
    }

    public static String name(Intent intent) {
        return intent.getComponent().getClassName();
    }

    public static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Logs in through the password screen; the screen it opens, or null when it stays (a toast says why). */
    public static Intent passwordLogin(String phone, String pwd) {
        // Each call opens a fresh password screen, so fields typed by an earlier call never carry
        // over.
        LoginPswActivity login = Host.start(new Intent(Host.app(), LoginPswActivity.class));
        type(login, R.id.phone_number, phone);
        type(login, R.id.edit_pass, pwd);
        Host.idle();
        // The current toast is kept by reference, so the wait below can tell a new toast apart
        // even when it carries the same text as the old one.
        Toast before = ShadowToast.getLatestToast();
        login.findViewById(R.id.btn_gettips).performClick();
        // Ends on success, when the screen finishes, or on refusal, when a different toast
        // instance appears.
        Host.waitUntil(() -> login.isFinishing() || ShadowToast.getLatestToast() != before);
        // On refusal nothing was started, so this is null.
        return Host.nextStarted();
    }

    /** A finger drag down (dy > 0, refresh) or up (dy < 0, load more) across the view. */
    public static void drag(View view, int dy) {
        // One timestamp serves as both down time and event time for every event in the gesture.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            // Four equal steps. With dy = 400 the finger passes y+100, y+200, y+300 and y+400.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + dy * i / 4f, 0));
        }
        // The finger lifts at the full offset, where the last move left it.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + dy, 0));
        Host.idle();
    }
}
