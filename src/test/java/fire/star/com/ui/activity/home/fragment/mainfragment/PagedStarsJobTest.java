/*
 * Tests the paged star lists opened from the home feed's hot and recommended entries. open taps an
 * entry and waits for the first page, then watches the adapter: an insert means a load-more reply
 * and a full change means a refresh. Dragging up with the list at its end asks for the next page,
 * and dragging down at the top reloads page 0. The order of the scrolls and drags is therefore
 * what picks each request.
 */
package fire.star.com.ui.activity.home.fragment.mainfragment;

import static fire.star.com.ui.activity.login.JobSteps.drag;
import static fire.star.com.ui.activity.login.JobSteps.name;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.details.StarDetailsActivity;
import fire.star.com.ui.activity.home.HomeActivity;

/** The paged hot and recommended stars from the home feed: refresh, load more, tap. */
@RunWith(RobolectricTestRunner.class)
public class PagedStarsJobTest {

    private static String nameAt(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.name)).getText().toString();
    }

    /**
     * count is the first page's size; the observer is registered only after that page arrives, so
     * the first load is never recorded.
     */
    private static RecyclerView open(HomeActivity home, int entry, String title, int count) {
        home.findViewById(entry).performClick();
        Activity more = Host.start(Host.nextStarted());
        assertEquals(title, ((TextView) more.findViewById(R.id.title)).getText().toString());
        RecyclerView list = more.findViewById(R.id.rv_star);
        Host.waitUntil(() -> list.getAdapter().getItemCount() == count);
        List<String> replies = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                replies.add("page 0");
            }

            @Override
            public void onItemRangeInserted(int start, int added) {
                replies.add("next page: " + added);
            }
        });
        // The -600 drag is made with the last item in view, and the +600 drag after scrolling back
        // to position 0.
        list.scrollToPosition(count - 1);
        Host.idle();
        drag(more.findViewById(R.id.refresh), -600);
        Host.waitUntil(() -> replies.size() == 1);
        // An empty next page still sends an insert of 0 items; the size check below shows no row
        // was added twice.
        assertEquals("the next page is empty: nothing is added twice", "next page: 0", replies.get(0));
        list.scrollToPosition(0);
        Host.idle();
        drag(more.findViewById(R.id.refresh), 600);
        Host.waitUntil(() -> replies.size() == 2);
        assertEquals("page 0", replies.get(1));
        // A refresh replaces page 0 instead of appending it, so the size is back at the first
        // page's count.
        assertEquals(count, list.getAdapter().getItemCount());
        return list;
    }

    @Test
    public void hotAndRecommendedStarsPageRefreshAndOpen() {
        HomeActivity home = Host.start(new Intent(Host.app(), HomeActivity.class));
        RecyclerView hot = open(home, R.id.hlmx, "热门明星", 5);
        assertEquals("陈思远", nameAt(hot, 0));
        assertEquals("何一鸣", nameAt(hot, 2));
        hot.getChildAt(1).performClick();
        Intent star = Host.nextStarted();
        assertEquals(StarDetailsActivity.class.getName(), name(star));
        assertEquals(1, star.getIntExtra("uid", -1));

        RecyclerView recommended = open(home, R.id.hytj, "火演推荐", 5);
        recommended.scrollToPosition(4);
        Host.idle();
        recommended.getChildAt(recommended.getChildCount() - 1).performClick();
        // Scrolling to position 4 binds the fifth item as the last child, so clicking the last
        // child taps the list's final star.
        assertEquals("白露, recommended but not hot, comes last", 5, Host.nextStarted().getIntExtra("uid", -1));
    }
}
