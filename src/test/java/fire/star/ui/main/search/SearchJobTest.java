/*
 * Checks the old search flow in two Robolectric tests. Typing a word on the search screen and
 * pressing its button records the word in a three-row history and asks for a results screen, which
 * the test starts itself from the returned intent. The results screen holds one fragment per kind
 * of result. The helpers find a fragment by its class, wait for its adapter, and read cells by
 * building each row view straight from the adapter. The first test follows the hot list and the
 * results through to their detail screens. The second checks blank input, history kept across
 * screens, a full history dropping its oldest word, and the report form shown when no artist
 * matches.
 */
package fire.star.ui.main.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.ui.MainActivity;
import fire.star.ui.OldShellJobTest;
import fire.star.ui.master.MasterDetailActivity;
import fire.star.ui.project.ProjectDetailActivity;

/** Search from the old home tab: history, the hot list, and the artist, project and master results. */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class SearchJobTest {

    @Rule
    public final OldShellJobTest.ScreensLeft screensLeft = new OldShellJobTest.ScreensLeft();

    /** Types the words and taps 搜索; the results screen the app asked for. */
    private static Intent search(SearchActivity screen, String words) {
        ((EditText) screen.findViewById(R.id.search_edit)).setText(words);
        // search_cancel is the view that submits while text is present. Idling lets the click's
        // work finish, and nextStarted then yields the intent the screen asked to start.
        screen.findViewById(R.id.search_cancel).performClick();
        Host.idle();
        return Host.nextStarted();
    }

    /** The list of the results tab that the fragment of this type shows, once its reply is in. */
    private static ListView results(SearchResultActivity screen, Class<? extends Fragment> tab, int listId) {
        // Scans every attached fragment, because the results screen holds several at once. The
        // first instance of the wanted class wins.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                ListView list = f.getView().findViewById(listId);
                // The adapter is set only once the fragment's reply is in, so this wait means the
                // rows are loaded. An empty adapter still passes.
                Host.waitUntil(() -> list.getAdapter() != null);
                return list;
            }
        }
        // No fragment of that class means the screen never built that tab, and the test fails.
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /** The texts the rows show in the view of this id. */
    private static List<String> column(ListView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds each row fresh from the adapter with no recycled view, so the row need not be
            // on screen. Every cell read must be visible, or the assertion fails.
            TextView text = list.getAdapter().getView(i, null, list).findViewById(id);
            assertEquals(View.VISIBLE, text.getVisibility());
            out.add(text.getText().toString());
        }
        return out;
    }

    /** The history rows the screen shows, newest first. */
    private static List<String> history(SearchActivity screen) {
        List<String> out = new ArrayList<>();
        // The screen has exactly three history rows. Hidden rows are empty slots and are skipped,
        // so fewer saved words give a shorter list.
        for (int id : new int[] {R.id.historical_search_inputtext_1, R.id.historical_search_inputtext_2, R.id.historical_search_inputtext_3}) {
            TextView row = screen.findViewById(id);
            if (row.getVisibility() == View.VISIBLE) {
                out.add(row.getText().toString());
            }
        }
        return out;
    }

    private static Intent open(ListView list, int position) {
        // Clicks the row the way the list would, passing its position as both position and id, and
        // returns what the click started.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return Host.nextStarted();
    }

    @Test
    public void searchKeepsHistoryAndShowsArtistsProjectsAndMastersThatOpenTheirPages() {
        MainActivity shell = Host.start(new Intent(Host.app(), MainActivity.class));
        shell.findViewById(R.id.main__search).performClick();
        SearchActivity screen = Host.start(Host.nextStarted());
        RecyclerView hot = screen.findViewById(R.id.hot_search_red_art);
        // The hot list is filled from the server and must hold exactly five entries before its
        // first row is used.
        Host.waitUntil(() -> hot.getAdapter().getItemCount() == 5);
        Host.passTime(Duration.ofMillis(100));   // the list lays out on the next frame
        hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.hot_search_layout).performClick();
        assertEquals("陈思远", Host.nextStarted().getStringExtra("KEY"));   // the hottest artist

        // Both searches run on the same screen before either results screen is opened, so the
        // history already shows the later word on top.
        Intent byYi = search(screen, "一");
        Intent byLe = search(screen, "乐");
        assertEquals("乐", ((TextView) screen.findViewById(R.id.historical_search_inputtext_1)).getText().toString());
        assertEquals("一", ((TextView) screen.findViewById(R.id.historical_search_inputtext_2)).getText().toString());

        SearchResultActivity yi = Host.start(byYi);
        ListView artists = results(yi, SeachSingerResultFragment.class, R.id.search_singer_result_lv);
        assertEquals(Arrays.asList("林一航", "何一鸣"), column(artists, R.id.singer_item_name));
        // The second artist row opens its page with id 6 in the extras.
        assertEquals("6", open(artists, 1).getStringExtra("id"));
        ListView masters = results(yi, SearchMasterResultFragment.class, R.id.search_master_result_lv);
        assertEquals(Arrays.asList("流行演唱技巧"), column(masters, R.id.master_item_title));
        Intent master = open(masters, 0);
        assertEquals(MasterDetailActivity.class.getName(), master.getComponent().getClassName());
        assertEquals("1", master.getStringExtra("id"));

        SearchResultActivity le = Host.start(byLe);
        // The project fragment uses the same list id as the master fragment,
        // search_master_result_lv, so it is the class argument that selects this tab.
        ListView projects = results(le, SearchProjectResultFragment.class, R.id.search_master_result_lv);
        assertEquals(Arrays.asList("2027 城市草莓音乐节", "跨年演唱会"), column(projects, R.id.item_my_order_activity_name));
        assertEquals(Arrays.asList("北京市·成都市", "广州市"), column(projects, R.id.item_my_order_list_act_address_tv));
        Intent project = open(projects, 1);
        assertEquals(ProjectDetailActivity.class.getName(), project.getComponent().getClassName());
        assertEquals("2", project.getStringExtra("project_id"));
    }

    @Test
    public void historyIsKeptBlankWordsAreRefusedAndAMissingArtistIsReported() {
        Host.server();
        // The screen is built with its own controller instead of Host.start, so the test can later
        // take it through pause, stop and destroy.
        ActivityController<SearchActivity> first = Robolectric.buildActivity(SearchActivity.class).setup();
        Host.loaded(first.get());
        search(first.get(), "  ");
        // Two spaces count as blank: the screen shows this toast instead of searching.
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        search(first.get(), "一");
        search(first.get(), "乐");
        search(first.get(), "林");
        first.pause().stop().destroy();   // the history is saved as the screen closes

        SearchActivity again = Host.start(new Intent(Host.app(), SearchActivity.class));
        // A fresh screen reads back the three saved words, newest first.
        assertEquals(Arrays.asList("林", "乐", "一"), history(again));

        // a name with no artist: the form to report it, the name filled in
        Intent byNone = search(again, "无名歌手");
        assertEquals(Arrays.asList("无名歌手", "林", "乐"), history(again));   // the oldest word, 一, makes room
        SearchResultActivity none = Host.start(byNone);
        // Only waits for the artist tab's adapter; the list it returns is not used.
        results(none, SeachSingerResultFragment.class, R.id.search_singer_result_lv);
        // With no match, the error panel is visible and comes prefilled with the searched name.
        assertEquals(View.VISIBLE, none.findViewById(R.id.search_error).getVisibility());
        assertEquals("无名歌手", ((EditText) none.findViewById(R.id.search_result_error_singer_name)).getText().toString());
        EditText contact = none.findViewById(R.id.search_result_error_phone_or_email);
        contact.setText("12345");
        none.findViewById(R.id.search_result_error_submit).performClick();
        // Five digits are neither a phone number nor an email address, so the submit is refused. A
        // full phone number then succeeds.
        assertEquals("请输入正确的手机号码或邮箱地址！", ShadowToast.getTextOfLatestToast());
        contact.setText("13900000009");
        none.findViewById(R.id.search_result_error_submit).performClick();
        Host.waitUntil(() -> Host.texts(none).contains("歌手信息提交成功"));
    }
}
