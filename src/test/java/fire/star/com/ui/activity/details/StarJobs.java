/*
 * Shared steps for the star tests: two ways to log in through the app's real login screens, and
 * opening a star's fully loaded detail screen from the home list. The login steps follow each
 * screen the app starts with JobSteps.next, so later screens see the login the app stored.
 * openStar returns only after loading finishes and after draining any intents the detail screen
 * started by itself. A caller's next Host.nextStarted then sees only what its own tap started.
 */
package fire.star.com.ui.activity.details;

import static fire.star.com.ui.activity.login.JobSteps.next;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.home.HomeActivity;
import fire.star.com.ui.activity.login.LoginActivity;

/** Test steps the star jobs share: a real SMS login through the app's login screens, and home → a star row. */
public final class StarJobs {
    private StarJobs() {
    }

    /** Logs in through LoginActivity and PhoneTipsActivity with the code the stand-in server sent. */
    public static void login(String phone) {
        Activity login = Host.start(new Intent(Host.app(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.phone_number)).setText(phone);
        login.findViewById(R.id.btn_gettips).performClick();
        Activity phoneTips = Host.start(next());
        ((EditText) phoneTips.findViewById(R.id.et_code)).setText(Host.server().lastSmsCode(phone));
        // The screen started after the code is entered is taken but not opened; the step exists
        // for the login it leaves behind.
        next();
    }

    /** Logs in through LoginActivity's password screen (the server sends a phone few codes a day). */
    public static void loginWithPassword(String phone, String password) {
        Activity login = Host.start(new Intent(Host.app(), LoginActivity.class));
        login.findViewById(R.id.gologin_pass).performClick();
        Activity withPassword = Host.start(next());
        ((EditText) withPassword.findViewById(R.id.phone_number)).setText(phone);
        ((EditText) withPassword.findViewById(R.id.edit_pass)).setText(password);
        withPassword.findViewById(R.id.btn_gettips).performClick();
        next();
    }

    /** Home → the star row at the index in the hot-stars list → the star's detail screen, loaded. */
    public static StarDetailsActivity openStar(int row) {
        HomeActivity home = Host.start(new Intent(Host.app(), HomeActivity.class));
        RecyclerView stars = home.findViewById(R.id.recycle_rmmx);
        // Waiting for strictly more children than row means getChildAt(row) is bound when it is
        // clicked.
        Host.waitUntil(() -> stars.getChildCount() > row);
        stars.getChildAt(row).performClick();
        Intent detail = Host.nextStarted();
        StarDetailsActivity activity = Host.start(detail);
        View loading = activity.findViewById(R.id.jiazai);
        Host.waitUntil(() -> loading.getVisibility() == View.GONE);
        // Empties the queue of started intents, so a caller's next Host.nextStarted returns the
        // screen its own tap opened, not one queued while the page was loading.
        while (Host.nextStarted() != null) {
            // the screen's permission request, answered by the system's dialog
        }
        return activity;
    }
}
