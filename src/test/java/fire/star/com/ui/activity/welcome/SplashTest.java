/*
 * Checks the launcher screen under Robolectric, with Host advancing the clock. On a first open,
 * the agreement dialog holds the countdown until it is accepted. Then the intro pager leads home.
 * On a later open, the countdown goes straight home. A relaunch brought to front closes at once.
 * The agreement's links open web pages, and refusing closes the app. Tapping the ad opens its link
 * and cancels the countdown, and skip jumps home.
 */
package fire.star.com.ui.activity.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.home.HomeActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.set.WebWiewActivity;

/** The splash, its first-open agreement, the intro pages, and a later open. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void firstOpenAgreesThenIntroThenHome() {
        MainActivity splash = Host.start(Host.launcherIntent());
        Dialog dialog = Host.shownDialog();
        assertNotNull(dialog);
        // Ten seconds pass before agreeing, and nothing is started.
        Host.passTime(Duration.ofSeconds(10));
        assertNull("the countdown waits for the agreement", Host.nextStarted());

        dialog.findViewById(R.id.in).performClick();
        // After agreeing, six seconds are enough for the countdown to open the intro.
        Host.passTime(Duration.ofSeconds(6));
        Intent next = Host.nextStarted();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        WelcomeActivity welcome = Host.start(next);
        ViewPager pager = welcome.findViewById(R.id.viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        // Goes to the fifth and last page without animation. Pager children are not in page order,
        // so every child with a click listener is tapped.
        pager.setCurrentItem(4, false);
        Host.idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
        assertEquals(HomeActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void laterOpenGoesStraightHome() {
        // Starting home first makes the launch that follows count as a later open, with no dialog.
        Host.start(new Intent(Host.app(), HomeActivity.class));
        Host.start(Host.launcherIntent());
        assertNull(Host.shownDialog());
        Host.passTime(Duration.ofSeconds(6));
        assertEquals(HomeActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void relaunchBroughtToFrontClosesTheSplash() {
        Intent relaunch = Host.launcherIntent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // A launch brought to front finishes the splash at once and starts nothing.
        assertTrue(Host.<MainActivity>start(relaunch).isFinishing());
        assertNull(Host.nextStarted());
    }

    @Test
    public void agreementLinksOpenThePagesAndRefusingCloses() {
        MainActivity splash = Host.start(Host.launcherIntent());
        Dialog dialog = Host.shownDialog();
        TextView bottom = dialog.findViewById(R.id.bottomTv);
        Spanned text = (Spanned) bottom.getText();
        // The agreement text holds exactly two links. The second opens the guarantee and dispute
        // page with its url and titleName extras.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(bottom);
        Intent page = Host.nextStarted();
        assertEquals(WebWiewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://api.service.example/h5/ensure", page.getStringExtra("url"));
        assertEquals("保障与纠纷处理", page.getStringExtra("titleName"));
        WebWiewActivity web = Host.start(page);
        assertEquals("http://api.service.example/h5/ensure",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Refusing the agreement finishes the splash.
        dialog.findViewById(R.id.out).performClick();
        assertTrue(splash.isFinishing());
    }

    private static Object adLink(MainActivity splash) {
        // Reads the private url field by reflection. Any failure becomes an AssertionError, so the
        // test fails instead of erroring.
        try {
            java.lang.reflect.Field url = MainActivity.class.getDeclaredField("url");
            url.setAccessible(true);
            return url.get(splash);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void adImageFromTheServerOpensItsLinkAndSkipJumps() {
        Host.start(new Intent(Host.app(), HomeActivity.class));
        // Takes the Intent that home's start produced, so it cannot be mistaken for the ad's page
        // below.
        Host.nextStarted();
        MainActivity splash = Host.start(Host.launcherIntent());
        ImageView ad = splash.findViewById(R.id.iv_img);
        Host.waitUntil(() -> adLink(splash) != null);   // the layout's placeholder shows until the server's ad arrives
        ad.performClick();
        Intent page = Host.nextStarted();
        assertEquals(WebWiewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("welcome", page.getStringExtra("type"));
        assertNotNull(page.getStringExtra("url"));
        assertTrue(splash.isFinishing());
        // Six seconds later nothing more opens, because the ad tap stopped the countdown.
        Host.passTime(Duration.ofSeconds(6));
        assertNull("the cancelled countdown opens nothing more", Host.nextStarted());

        MainActivity again = Host.start(Host.launcherIntent());
        // On a fresh splash, skip goes home without waiting for the countdown.
        again.findViewById(R.id.jump).performClick();
        assertEquals(HomeActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }
}
