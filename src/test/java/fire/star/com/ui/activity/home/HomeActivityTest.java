/*
 * Tests HomeActivity's tab bar, the mine tab's login gate and the guide overlay shown on first
 * open. shown reads whichever fragment sits in main_content, so each tab click is checked by
 * fragment type after Host.idle. Login state is the "uid" string in SharePreferenceUtils: without
 * it the mine tab starts LoginActivity for a result and stays on the main fragment; with it,
 * MineFragment shows. Robolectric gives each test a fresh application, so a uid or guide state
 * from one test does not carry into the next.
 */
package fire.star.com.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.home.fragment.mainfragment.MainFragment;
import fire.star.com.ui.activity.home.fragment.minefragment.MineFragment;
import fire.star.com.ui.activity.home.fragment.starfragment.StarFragment;
import fire.star.com.ui.activity.home.fragment.zhaoshang.ProjectDockFragment;
import fire.star.com.ui.activity.login.LoginActivity;
import fire.star.com.utils.SharePreferenceUtils;

/** The home screen's four tabs, the mine tab's login gate, and the first-open guide. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static Fragment shown(HomeActivity home) {
        // Looks up by container id, so the result is whatever fragment the last committed
        // transaction left there.
        return home.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    @Test
    public void tabsSwapTheirFragments() {
        HomeActivity home = Host.start(new Intent(Host.app(), HomeActivity.class));
        assertTrue(shown(home) instanceof MainFragment);
        home.findViewById(R.id.rb_tab_star).performClick();
        // Fragment transactions commit asynchronously, so the main looper is idled before the
        // container is read.
        Host.idle();
        assertTrue(shown(home) instanceof StarFragment);
        home.findViewById(R.id.rb_tab_zhaoshang).performClick();
        Host.idle();
        assertTrue(shown(home) instanceof ProjectDockFragment);
        home.findViewById(R.id.rb_tab_home).performClick();
        Host.idle();
        assertTrue(shown(home) instanceof MainFragment);
    }

    @Test
    public void mineTabWithoutLoginOpensLoginForAResult() {
        HomeActivity home = Host.start(new Intent(Host.app(), HomeActivity.class));
        home.findViewById(R.id.rb_tab_mine).performClick();
        Host.idle();
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The results sent back below are delivered against this launch, so the request code the
        // home screen chose is pinned here.
        assertEquals(102, login.requestCode);
        assertTrue(shown(home) instanceof MainFragment);

        // backing out of the login leaves the home tab checked, so the mine tab can be tapped again
        shadowOf(home).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        Host.idle();
        assertTrue(((android.widget.RadioButton) home.findViewById(R.id.rb_tab_home)).isChecked());
        home.findViewById(R.id.rb_tab_mine).performClick();
        Host.idle();
        login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

        // A result code of 101 is also answered by checking the home tab again, not by showing the
        // mine fragment.
        shadowOf(home).receiveResult(login.intent, 101, null);
        Host.idle();
        assertTrue(((android.widget.RadioButton) home.findViewById(R.id.rb_tab_home)).isChecked());
        // logged in by then, the next tap shows mine
        SharePreferenceUtils.putString(Host.app(), "uid", "101");
        home.findViewById(R.id.rb_tab_mine).performClick();
        Host.idle();
        assertTrue(shown(home) instanceof MineFragment);
    }

    @Test
    public void mineTabWhenLoggedInShowsMine() {
        // Setting uid before the activity starts is enough for the mine tab to open MineFragment
        // directly.
        SharePreferenceUtils.putString(Host.app(), "uid", "101");
        HomeActivity home = Host.start(new Intent(Host.app(), HomeActivity.class));
        home.findViewById(R.id.rb_tab_mine).performClick();
        Host.idle();
        assertTrue(shown(home) instanceof MineFragment);
    }

    @Test
    public void guideShowsOnFirstOpenOnly() {
        HomeActivity first = Host.start(new Intent(Host.app(), HomeActivity.class));
        View guide = first.findViewById(R.id.iv_guide2);
        assertEquals(View.VISIBLE, guide.getVisibility());
        guide.performClick();
        // Tapping the guide hides it, and the second start shows that the guide stays hidden from
        // then on.
        assertEquals(View.GONE, guide.getVisibility());
        HomeActivity later = Host.start(new Intent(Host.app(), HomeActivity.class));
        assertEquals(View.GONE, later.findViewById(R.id.iv_guide2).getVisibility());
    }
}
