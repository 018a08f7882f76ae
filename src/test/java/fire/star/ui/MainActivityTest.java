/*
 * Drives the older main shell through its four bottom tabs under Robolectric. Each test starts
 * MainActivity with an explicit intent, taps a tab and checks which fragment is visible in the
 * main_content container. When a uid is stored, each tab's fragment is also checked for the data
 * it loads from the test server. Without a uid, tapping My must start the login screen instead.
 * shown, tab and loaded are the shared helpers: tab switches, shown finds the current fragment and
 * loaded reads what that fragment keeps.
 */
package fire.star.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.fragment.demand.DemandFragment;
import fire.star.fragment.main.MainFragment;
import fire.star.fragment.my.MyBrokerFirmFragment2;
import fire.star.fragment.project.ProjectFragment;
import fire.star.util.SharePreferenceUtils;

/** The older version's shell, started by an explicit intent as the host would: its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Several fragments can be attached to the same manager, so the current tab is the first one
     * that is both visible and placed in main_content; returns null when none is.
     */
    private static Fragment shown(MainActivity shell) {
        for (Fragment f : shell.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getId() == R.id.main_content) {
                return f;
            }
        }
        return null;
    }

    /**
     * Clicks the label's parent view, the whole tab cell, and not the label itself, then idles so
     * the fragment transaction has run before shown is called.
     */
    private static void tab(MainActivity shell, int labelId) {
        ((View) shell.findViewById(R.id.main_include).findViewById(labelId).getParent()).performClick();
        Host.idle();
    }

    /** A list the fragment filled from a server reply (read as the fragment keeps it). */
    private static Object loaded(Fragment fragment, String field) {
        // getDeclaredField searches only the fragment's own class and not its superclasses. A
        // missing or unreadable field becomes an AssertionError, so callers fail the test without
        // handling a checked exception.
        try {
            Field f = fragment.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(fragment);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void fourTabsShowTheirFragmentsWithTheServersData() {
        // A stored uid makes the shell act as logged in, so the My tab opens its fragment here;
        // the second test, with no uid, gets the login screen instead.
        SharePreferenceUtils.putString(Host.app(), "uid", "101");
        MainActivity shell = Host.start(new Intent(Host.app(), MainActivity.class));
        assertTrue(shown(shell) instanceof MainFragment);
        // The home tab's names come from the server reply, so the test polls for one to appear
        // instead of asserting at once.
        Host.waitUntil(() -> Host.texts(shell).contains("林一航"));

        tab(shell, R.id.tv_master);
        Fragment project = shown(shell);
        assertTrue(project instanceof ProjectFragment);
        Host.passTime(Duration.ofSeconds(1));   // the list asks one second after its refresh starts
        // infoResults stays null until the fragment stores a reply, so a non-null value means the
        // list request has been answered.
        Host.waitUntil(() -> loaded(project, "infoResults") != null);

        tab(shell, R.id.tv_demand);
        Fragment demand = shown(shell);
        assertTrue(demand instanceof DemandFragment);
        Host.passTime(Duration.ofSeconds(1));
        Host.waitUntil(() -> loaded(demand, "infoResults") != null);

        tab(shell, R.id.tv_my);
        assertTrue(shown(shell) instanceof MyBrokerFirmFragment2);
        Host.waitUntil(() -> Host.texts(shell).contains("王小明"));
    }

    @Test
    public void myTabWithoutLoginOpensTheLogin() {
        // No uid is stored, so the My tab must start LoginActivity; the shadow records that start
        // and hands it back as the next started activity.
        MainActivity shell = Host.start(new Intent(Host.app(), MainActivity.class));
        tab(shell, R.id.tv_my);
        Intent login = shadowOf(shell).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
