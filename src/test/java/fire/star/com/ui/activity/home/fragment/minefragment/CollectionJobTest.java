/*
 * Checks 我的收藏 as a buyer: a project is saved from its detail page, then CollectionActivity, opened
 * from the mine tab, lists stars on pager page 0 and projects on page 1. A row opens the matching
 * detail screen. Unsaving there is seen in the list only after a pull to refresh. An account with
 * nothing saved gets each page's placeholder. The saved state is read from the collect_img icon
 * and compared with the icon captured before saving.
 */
package fire.star.com.ui.activity.home.fragment.minefragment;

import static fire.star.com.ui.activity.home.fragment.minefragment.BrowseHistoryJobTest.mineTab;
import static fire.star.com.ui.activity.home.fragment.minefragment.BrowseHistoryJobTest.page;
import static fire.star.com.ui.activity.home.fragment.zhaoshang.ProjectDockJobTest.pull;
import static fire.star.com.ui.activity.home.fragment.zhaoshang.ProjectDockJobTest.row;
import static fire.star.com.ui.activity.home.fragment.zhaoshang.ProjectDockJobTest.rows;
import static fire.star.com.ui.activity.home.fragment.zhaoshang.ProjectDockJobTest.started;
import static fire.star.com.ui.activity.home.fragment.zhaoshang.activity.ProjectDetailsJobTest.icon;
import static fire.star.com.ui.activity.home.fragment.zhaoshang.activity.ProjectDetailsJobTest.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.details.StarDetailsActivity;
import fire.star.com.ui.activity.home.HomeActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.collection.CollectionActivity;
import fire.star.com.ui.activity.home.fragment.zhaoshang.ProjectDockJobTest;
import fire.star.com.ui.activity.home.fragment.zhaoshang.activity.ProjectDetailsActivity;
import fire.star.com.ui.activity.home.fragment.zhaoshang.activity.ProjectDetailsJobTest;

/** 我的收藏 lists the stars and projects a buyer saved; a row opens its page, and unsaving there removes it. */
@RunWith(RobolectricTestRunner.class)
public class CollectionJobTest {

    @Test
    public void savedProjectsAndStarsAreListedAndUnsavingRemovesOne() {
        HomeActivity home = ProjectDockJobTest.loginBuyer();
        ProjectDetailsActivity saved = ProjectDetailsJobTest.open(home, "新剧发布会联合赞助");
        // The icon read before tapping stands for the unsaved state; later waits compare with it
        // rather than with a known drawable.
        int unsavedIcon = icon(saved, R.id.collect_img);
        tap(saved, R.id.collection);
        // Saving is answered asynchronously, so the check waits for the icon to change before
        // closing the page.
        Host.waitUntil(() -> icon(saved, R.id.collect_img) != unsavedIcon);
        saved.finish();

        tap(mineTab(home, R.id.collection_linear), R.id.collection_linear);
        Activity collections = Host.start(started(CollectionActivity.class));
        RecyclerView stars = page(collections, 0).findViewById(R.id.rv_collect);
        Host.waitUntil(() -> rows(stars, R.id.star_name).contains("陈思远"));
        row(stars, R.id.star_name, "陈思远").performClick();
        Intent star = started(StarDetailsActivity.class);
        // The star row opens StarDetailsActivity with that star's uid, here 4; the screen itself
        // is not started.
        assertEquals(4, star.getIntExtra("uid", -1));

        View docks = page(collections, 1);
        RecyclerView dockList = docks.findViewById(R.id.rv_collect);
        // The project just saved is listed first, before the one saved earlier.
        Host.waitUntil(() -> rows(dockList, R.id.content).equals(Arrays.asList("新剧发布会联合赞助", "2027 春季城市音乐节招商")));
        row(dockList, R.id.content, "新剧发布会联合赞助").performClick();
        ProjectDetailsActivity opened = Host.start(started(ProjectDetailsActivity.class));
        // Opened from the list, the detail page must load already showing the saved icon before it
        // can be unsaved.
        Host.waitUntil(() -> icon(opened, R.id.collect_img) != unsavedIcon);
        tap(opened, R.id.collection);
        Host.waitUntil(() -> icon(opened, R.id.collect_img) == unsavedIcon);
        opened.finish();

        // The collection screen stayed open while unsaving, so only a refresh removes the row,
        // leaving the earlier saved project.
        pull(docks.findViewById(R.id.refresh), 600);
        Host.idle();
        Host.waitUntil(() -> rows(dockList, R.id.content).equals(Arrays.asList("2027 春季城市音乐节招商")));
    }

    @Test
    public void nothingSavedShowsEachTabsPlaceholder() {
        // This is the agent account from BidsToMeJobTest, which has saved nothing.
        Intent next = ProjectDockJobTest.login("13800000004", "pass1234");
        HomeActivity home = Host.start(next);
        tap(mineTab(home, R.id.collection_linear), R.id.collection_linear);
        Activity collections = Host.start(started(CollectionActivity.class));
        // Each page is brought up in turn, and its placeholder text differs: stars for page 0,
        // projects for page 1.
        for (int tab = 0; tab < 2; tab++) {
            View list = page(collections, tab);
            Host.waitUntil(() -> list.findViewById(R.id.nothing).getVisibility() == View.VISIBLE);
            assertEquals(tab == 0 ? "暂时还没有收藏的明星哦~" : "暂时还没有收藏的招商项目哦~",
                    ((android.widget.TextView) list.findViewById(R.id.no_brows_tv)).getText().toString());
        }
    }
}
