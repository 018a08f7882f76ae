/*
 * Checks what the mine tab shows after a real login for each kind of user, and holds the
 * navigation helpers the other tests in this package import. loginToMine resets the stored login,
 * walks from home through the login screens, and returns a home screen whose mine tab has finished
 * loading. opens and later both first drain start requests left from earlier clicks, then do one
 * action and return the intent it caused, either at once or after a server reply. rows, collect
 * and toast turn list rows and toast messages into plain text for assertions.
 */
package fire.star.com.ui.activity.home.fragment.minefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.home.HomeActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.notification.NotificationActivity;
import fire.star.com.ui.activity.login.activity.verification.VerificationActivity;
import fire.star.com.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/** The mine tab after a real login, by user type: rows, counts, bell, customer-service dialog. */
@RunWith(RobolectricTestRunner.class)
public class MineTabJobTest {

    /**
     * Home → mine tab → login screen → password login (or, for a null password, the SMS code) → home
     * again → mine tab, loaded.
     */
    static HomeActivity loginToMine(String phone, String pwd) {
        // Clearing the stored user info before home starts is what makes the tab tap lead to
        // login; it also lets one test log in several users in turn.
        SharePreferenceUtils.removeAll(Host.app(), "user_info"); // logged out, as the settings screen leaves it
        HomeActivity home = Host.start(new Intent(Host.app(), HomeActivity.class));
        home.findViewById(R.id.rb_tab_mine).performClick();
        Host.idle();
        // The tab tap asks for the login screen with startActivityForResult, so the intent is
        // taken from the pending for-result starts and launched by hand.
        Activity login = Host.start(shadowOf(home).getNextStartedActivityForResult().intent);
        Intent next;
        if (pwd == null) { // no password yet: the SMS code that the server sent
            ((EditText) login.findViewById(R.id.phone_number)).setText(phone);
            // The code screen opens only after the server answers the request for a code, hence
            // the waiting helper.
            Activity code = Host.start(opensLater(login, R.id.btn_gettips));
            // Typing the full code is itself what moves on; no button is pressed, and the next
            // screen again comes after a reply.
            next = typedLater(code.findViewById(R.id.et_code), Host.server().lastSmsCode(phone));
        } else {
            Activity psw = Host.start(opens(login, R.id.gologin_pass));
            ((EditText) psw.findViewById(R.id.phone_number)).setText(phone);
            ((EditText) psw.findViewById(R.id.edit_pass)).setText(pwd);
            next = opensLater(psw, R.id.btn_gettips);
        }
        // When a login lands on the verification screen, its jump_over button skips it and gives
        // the intent for home.
        if (next.getComponent().getClassName().equals(VerificationActivity.class.getName())) {
            next = opens(Host.start(next), R.id.jump_over);
        }
        HomeActivity mine = Host.start(next);
        mine.findViewById(R.id.rb_tab_mine).performClick();
        Host.idle();
        // After the tap and idle, the fragment in main_content is the mine tab.
        MineFragment tab = (MineFragment) mine.getSupportFragmentManager().findFragmentById(R.id.main_content);
        View loading = tab.getView().findViewById(R.id.jiazai); // the home tab has a jiazai of its own
        // The loading view turning GONE marks the tab's data as loaded, so the counts and row
        // visibility the tests read are final.
        Host.waitUntil(() -> loading.getVisibility() == View.GONE);
        return mine;
    }

    /** Clicks the view and returns the intent that the app asked to start. */
    static Intent opens(Activity activity, int id) {
        // Uses the window's decor view so that any view in the activity can be found by id.
        return opens(activity.getWindow().getDecorView(), id);
    }

    /**
     * The drain loop idles until no start request is pending, so the intent read after the click
     * is the one this click caused; null comes back when the click starts nothing, as with the
     * customer-service row.
     */
    static Intent opens(View screen, int id) {
        do { // earlier clicks done, and their debounce over
            Host.idle();
        } while (Host.nextStarted() != null);
        screen.findViewById(id).performClick();
        Host.idle();
        return Host.nextStarted();
    }

    /** Clicks the view and waits for the screen that a server reply starts. */
    static Intent opensLater(Activity activity, int id) {
        return later(() -> activity.findViewById(id).performClick());
    }

    /** Types the text into the field and waits for the screen that a server reply starts. */
    static Intent typedLater(View field, String text) {
        return later(() -> ((EditText) field).setText(text));
    }

    /**
     * The one-element array lets the wait's lambda store the intent it found, and the method
     * returns it once waitUntil sees a start request.
     */
    private static Intent later(Runnable action) {
        Intent[] next = new Intent[1];
        do { // earlier clicks done, and their debounce over
            Host.idle();
        } while (Host.nextStarted() != null);
        action.run();
        Host.waitUntil(() -> (next[0] = Host.nextStarted()) != null);
        return next[0];
    }

    static String text(Activity activity, int id) {
        // Trimmed, so padding in a view's text does not affect the equality checks.
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    static boolean shows(Activity activity, String part) {
        // A substring of any text Host.texts gathers from the activity counts as shown.
        return Host.texts(activity).stream().anyMatch(t -> t.contains(part));
    }

    /** Selects tab i of the screen's pager and returns that page's view. */
    static View page(Activity activity, int i) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(i).select();
        Host.idle();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Idling after the select lets the pager create the page; its view is then taken from the
        // adapter's fragment for that position.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /**
     * The texts of each row of the list as its adapter draws them (on a screen of any height), once
     * its reply has come (rows, or the empty panel).
     */
    @SuppressWarnings("unchecked")
    static List<String> rows(View screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        View nothing = screen.findViewById(R.id.nothing);
        // The wait ends on the first child or on the empty panel showing; a screen with no nothing
        // view can only end the wait by getting rows.
        Host.waitUntil(() -> list.getChildCount() > 0 || (nothing != null && nothing.getVisibility() == View.VISIBLE));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each item is bound into a new holder instead of read from the laid-out children, so
            // off-screen items are included and the count follows the adapter, not the screen's
            // height.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            List<String> texts = new ArrayList<>();
            collect(row.itemView, texts);
            // A row whose visible texts are an order-number label and a state becomes one string
            // with both, joined by a space.
            out.add(String.join(" ", texts));
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A gone or invisible view is skipped along with all its children, so hidden parts of a
        // row never reach the text.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString().trim());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The text of the latest toast (the app's toasts carry their own layout). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView message = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        // When the toast's view has no message view, Robolectric's recorded text of the latest
        // toast is used.
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static void waitForToast(String text) {
        try {
            // Only the latest toast is compared, so an earlier toast with the same text would end
            // the wait at once; the settings test resets toasts where that matters.
            Host.waitUntil(() -> text.equals(toast()));
        } catch (AssertionError e) {
            // If the wait gives up with an AssertionError, this assertion fails showing the
            // expected and actual texts; it passes if the toast arrived in the meantime.
            assertEquals(text, toast());
        }
    }

    @Test
    public void buyerSeesHisSummaryBellAndServiceDialog() {
        HomeActivity home = loginToMine("13800000002", "pass1234");
        assertEquals("王小明", text(home, R.id.user_name));
        assertEquals("未认证", text(home, R.id.user_type));
        assertEquals("3", text(home, R.id.collection_num));
        assertEquals("3", text(home, R.id.submit_num));
        assertEquals("2", text(home, R.id.order_num));
        assertEquals(View.VISIBLE, home.findViewById(R.id.submit_linear).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.mineStar_linear).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.dangqi).getVisibility());

        Activity bell = Host.start(opens(home, R.id.notification));
        assertTrue(bell instanceof NotificationActivity);
        assertTrue(shows(bell, "暂时还没有消息哦~"));

        // The customer-service row starts no screen, so opens returns null; only a dialog shows,
        // and its confirm button closes it.
        assertNull(opens(home, R.id.my_kefu));
        Dialog kefu = Host.shownDialog();
        assertTrue(shows(home, "客服电话"));
        kefu.findViewById(R.id.queding_btn).performClick();
        assertFalse(kefu.isShowing());

        // For this unverified buyer, tapping the user-type label leads to verification.
        assertEquals(VerificationActivity.class.getName(), opens(home, R.id.user_type).getComponent().getClassName());
    }

    @Test
    public void rowsFollowTheUserType() {
        HomeActivity agent = loginToMine("13800000004", "pass1234");
        assertEquals("经纪人", text(agent, R.id.user_type));
        assertEquals("3", text(agent, R.id.my_stars_num));
        assertEquals(View.VISIBLE, agent.findViewById(R.id.mineStar_linear).getVisibility());
        assertEquals(View.VISIBLE, agent.findViewById(R.id.invite_me_linear).getVisibility());
        assertEquals(View.GONE, agent.findViewById(R.id.submit_linear).getVisibility());
        assertEquals(View.GONE, agent.findViewById(R.id.my_details).getVisibility());

        // The second login goes through loginToMine again, whose preference reset logs the agent
        // out first.
        HomeActivity star = loginToMine("13800000001", "star1234");
        assertEquals("明星", text(star, R.id.user_type));
        assertEquals("林一航", text(star, R.id.user_name));
        assertEquals(View.VISIBLE, star.findViewById(R.id.my_details).getVisibility());
        assertEquals(View.VISIBLE, star.findViewById(R.id.dangqi).getVisibility());
        assertEquals(View.GONE, star.findViewById(R.id.submit_linear).getVisibility());
        assertEquals(View.GONE, star.findViewById(R.id.xuanchuan_linear).getVisibility());
    }
}
