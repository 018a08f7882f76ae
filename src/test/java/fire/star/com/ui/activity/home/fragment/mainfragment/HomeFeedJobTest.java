/*
 * Tests the home feed once the server's data has arrived: the hot and recommended star rows, the
 * hot projects, the image banner, the tv_banner view and the tanchuang box, and the screen each
 * tap starts. tap clicks a view and returns the intent it started, so the asserts check the
 * launched screen's class and extras without opening it. firstClickable finds the first view with
 * a click listener in a tree. That is how the banner, tv_banner and tanchuang pages are reached
 * without knowing their layout.
 */
package fire.star.com.ui.activity.home.fragment.mainfragment;

import static fire.star.com.ui.activity.login.JobSteps.name;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.details.StarDetailsActivity;
import fire.star.com.ui.activity.home.HomeActivity;
import fire.star.com.ui.activity.home.fragment.mainfragment.adapter.RmzhAdapter;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.set.WebWiewActivity;
import fire.star.com.ui.activity.home.fragment.zhaoshang.activity.ProjectDetailsActivity;

/** The home feed from the server, and where each of its taps leads. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedJobTest {

    private static Intent tap(View view) {
        view.performClick();
        return Host.nextStarted();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The first page the banner made (its views are the only clickable ones inside). */
    private static View firstClickable(ViewGroup group) {
        // Searches depth-first in child order. A child with its own listener wins over anything
        // inside it, and a group is searched inside only when it has no listener. It returns null
        // for an empty tree or one with no listener; the winning subtree is searched twice, once
        // to test and once to return, and both give the same view.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.hasOnClickListeners()) {
                return child;
            }
            if (child instanceof ViewGroup && firstClickable((ViewGroup) child) != null) {
                return firstClickable((ViewGroup) child);
            }
        }
        return null;
    }

    @Test
    public void feedShowsTheServersListsAndEachTapOpensItsPage() {
        HomeActivity home = Host.start(new Intent(Host.app(), HomeActivity.class));
        RecyclerView hot = home.findViewById(R.id.recycle_rmmx);
        RecyclerView recommended = home.findViewById(R.id.recycle_hytj);
        RecyclerView projects = home.findViewById(R.id.recycle_rmzs);
        ViewGroup banner = home.findViewById(R.id.mybanner);
        // The parts of the feed fill separately, so one wait covers every row count, the banner's
        // first page and the title text. Asserting earlier could catch a list that is half filled.
        Host.waitUntil(() -> hot.getChildCount() == 4 && recommended.getChildCount() == 4
                && projects.getChildCount() == 3 && firstClickable(banner) != null
                && Host.texts(home).contains("年末商演季：明星档期开放预约"));
        assertEquals("陈思远", text(hot.getChildAt(0), R.id.name));
        assertEquals("¥80万", text(hot.getChildAt(0), R.id.money));
        assertEquals("苏小晴", text(recommended.getChildAt(3), R.id.name));

        Intent star = tap(hot.getChildAt(1));
        assertEquals(StarDetailsActivity.class.getName(), name(star));
        // The uid travels as an int extra, and -1 as the default makes a missing extra fail the
        // check.
        assertEquals(1, star.getIntExtra("uid", -1));
        assertEquals(4, tap(recommended.getChildAt(0)).getIntExtra("uid", -1));
        assertEquals("the first banner links star 1", 1, tap(firstClickable(banner)).getIntExtra("uid", -1));
        Intent project = tap(projects.getChildAt(0));
        assertEquals(ProjectDetailsActivity.class.getName(), name(project));
        // The project id is taken from the adapter's own data, so the check is only that a tap
        // passes row 0's id.
        assertEquals(((RmzhAdapter) projects.getAdapter()).getData().get(0).getId(), project.getIntExtra("id", -1));
        Intent news = tap(firstClickable(home.findViewById(R.id.tv_banner)));
        assertEquals(WebWiewActivity.class.getName(), name(news));
        assertEquals("http://api.app.example/h5/news?id=1", news.getStringExtra("url"));
        ViewGroup deals = home.findViewById(R.id.tanchuang);
        // The tanchuang box fills later than the rest, so it gets its own wait; any positive uid
        // passes, because which star it links is not fixed here.
        Host.waitUntil(() -> firstClickable(deals) != null);
        assertTrue(tap(firstClickable(deals)).getIntExtra("uid", -1) > 0);

        assertEquals(SearchStarActivity.class.getName(), name(tap(home.findViewById(R.id.star_search))));
        // The two more-entries are told apart here only by the title extra they put on their
        // intents.
        assertEquals("热门明星", tap(home.findViewById(R.id.hlmx)).getStringExtra("title"));
        assertEquals("火演推荐", tap(home.findViewById(R.id.hytj)).getStringExtra("title"));
    }
}
