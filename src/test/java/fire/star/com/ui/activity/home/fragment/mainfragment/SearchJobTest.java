/*
 * Tests SearchStarActivity reached from the home search box: hot-word chips, star and project
 * results, the search history and its clear button, and the feedback form shown when nothing
 * matches. The first test runs one logged-in session through all of it, so the history seen on
 * reopening is the three words searched earlier, in order. The second test starts logged out and
 * checks the form's fields one toast at a time before the form asks for login. Results come after
 * the server answers, so every read of a list waits on its child count or its text.
 */
package fire.star.com.ui.activity.home.fragment.mainfragment;

import static fire.star.com.ui.activity.login.JobSteps.name;
import static fire.star.com.ui.activity.login.JobSteps.next;
import static fire.star.com.ui.activity.login.JobSteps.passwordLogin;
import static fire.star.com.ui.activity.login.JobSteps.toast;
import static fire.star.com.ui.activity.login.JobSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.details.StarDetailsActivity;
import fire.star.com.ui.activity.details.SubmitSuccessActivity;
import fire.star.com.ui.activity.home.HomeActivity;
import fire.star.com.ui.activity.login.LoginActivity;
import fire.star.com.ui.activity.home.fragment.zhaoshang.activity.ProjectDetailsActivity;

/** Search from home: hot chips, star and project results, the history and clearing it, not-found feedback. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    /**
     * Reads only bound children, so it lists what is on screen, not the whole adapter; an empty
     * list gives an empty result.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static SearchStarActivity openSearch() {
        HomeActivity home = Host.start(new Intent(Host.app(), HomeActivity.class));
        home.findViewById(R.id.star_search).performClick();
        return Host.start(Host.nextStarted());
    }

    /** Types a word that finds nothing, then opens the feedback form. */
    private static Dialog notFound(SearchStarActivity search, String word) {
        type(search, R.id.main_search, word);
        Host.waitUntil(() -> search.findViewById(R.id.noFind).getVisibility() == View.VISIBLE);
        // The word is shown between “ and ”, so the expected string is built from the typed word.
        assertEquals("“" + word + "”", ((TextView) search.findViewById(R.id.noName)).getText().toString());
        search.findViewById(R.id.fankui).performClick();
        // The feedback form is a dialog, so it is taken from Host instead of from a started
        // intent.
        return Host.shownDialog();
    }

    @Test
    public void searchFindsStarsAndProjectsKeepsHistoryAndTakesNotFoundFeedback() {
        passwordLogin("13800000002", "pass1234");
        SearchStarActivity search = openSearch();
        RecyclerView chips = search.findViewById(R.id.search_recycler);
        Host.waitUntil(() -> chips.getChildCount() == 5);
        // A chip tap both fills the search box and runs the search, shown by the box's text and by
        // the star list narrowing to that one name.
        chips.getChildAt(0).performClick();
        assertEquals("陈思远", ((EditText) search.findViewById(R.id.main_search)).getText().toString());
        RecyclerView stars = search.findViewById(R.id.find_star_recycler);
        Host.waitUntil(() -> texts(stars, R.id.name).equals(Arrays.asList("陈思远")));
        stars.getChildAt(0).performClick();
        Intent star = Host.nextStarted();
        assertEquals(StarDetailsActivity.class.getName(), name(star));
        assertEquals(4, star.getIntExtra("uid", -1));

        type(search, R.id.main_search, "文化");
        RecyclerView projects = search.findViewById(R.id.find_project_recycler);
        // Also waiting for the star list to empty makes sure the results shown belong to the new
        // word, not the last search.
        Host.waitUntil(() -> projects.getChildCount() == 1 && stars.getChildCount() == 0);
        projects.getChildAt(0).performClick();
        Intent project = Host.nextStarted();
        assertEquals(ProjectDetailsActivity.class.getName(), name(project));
        assertEquals(1, project.getIntExtra("id", -1));

        Dialog form = notFound(search, "无名氏");
        ((EditText) form.findViewById(R.id.input_star_name)).setText("无名氏");
        ((EditText) form.findViewById(R.id.input_num)).setText("13911116666");
        form.findViewById(R.id.submit).performClick();
        // When logged in, a valid form goes straight to SubmitSuccessActivity; the second test
        // shows the same form sends a guest to login.
        assertEquals(SubmitSuccessActivity.class.getName(), name(next()));

        SearchStarActivity again = openSearch();
        RecyclerView history = again.findViewById(R.id.his_recycler);
        Host.waitUntil(() -> history.getChildCount() == 3);
        // History keeps words in the order they were searched, including the one that found
        // nothing.
        assertEquals(Arrays.asList("陈思远", "文化", "无名氏"), texts(history, R.id.search_tv_hot));
        again.findViewById(R.id.laji).performClick();
        // Clearing hides the list at once, and a newly opened search keeps it hidden, so the clear
        // is stored and not only drawn.
        assertEquals(View.GONE, history.getVisibility());
        assertEquals(View.GONE, openSearch().findViewById(R.id.his_recycler).getVisibility());
    }

    @Test
    public void feedbackFormChecksItsFieldsAndAsksForLogin() {
        // No login happens in this test, which is why a valid form ends at LoginActivity.
        Dialog form = notFound(openSearch(), "查无此星");
        EditText who = form.findViewById(R.id.input_star_name);
        EditText phone = form.findViewById(R.id.input_num);
        View submit = form.findViewById(R.id.submit);
        submit.performClick();
        assertEquals("请输入联系人", toast());
        who.setText("查无此星");
        submit.performClick();
        assertEquals("请输入联系方式", toast());
        // Seven digits are not empty but are no valid phone, which gives the third message; none
        // of the three failures starts a screen.
        phone.setText("1391111");
        submit.performClick();
        assertEquals("请输入正确的手机号", toast());
        assertNull(Host.nextStarted());
        phone.setText("13911116666");
        submit.performClick();
        assertEquals(LoginActivity.class.getName(), name(Host.nextStarted()));
    }
}
