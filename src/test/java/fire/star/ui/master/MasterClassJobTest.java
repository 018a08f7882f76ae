/*
 * Robolectric tests that drive the master-course screens through their views, much as a user
 * would. The first test logs in through ProjectManageJobTest.myTab, opens the collected masters
 * and picks the first one. It then signs up for the master class through the course popup, fills
 * the order form, submits the order and taps pay, and expects a failure toast and an order detail
 * with the deposit still owed. The other tests cover where sign-up leads for each login state and
 * course kind, the form's checks, the comments and rules pages, the rating screen's refusals,
 * coming back from login, the style tabs and the search screen's history. The all and answer
 * helpers find buttons by walking a dialog's view tree.
 */
package fire.star.ui.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.ui.MainActivity;
import fire.star.ui.OldShellJobTest;
import fire.star.ui.LoginActivity;
import fire.star.ui.master.masterdetail.CommentsActivity;
import fire.star.ui.master.masterdetail.MasterOrderActivity;
import fire.star.ui.master.masterdetail.MasterOrderInformationActivity;
import fire.star.ui.master.masterdetail.OrderCommentsActivity;
import fire.star.ui.master.masterdetail.PrivateOrderInformationActivity;
import fire.star.ui.my.MyInfo.CollectionFagment.MyMasterCollectionActivity;
import fire.star.ui.order.MasterOrderDetailActivity;
import fire.star.ui.project.projectmanage.ProjectManageJobTest;
import fire.star.util.SharePreferenceUtils;

/** A master class, from the collected masters of the old my tab: its page, signing up for the master class, the order left unpaid. */
@RunWith(RobolectricTestRunner.class)
public class MasterClassJobTest {

    /**
     * JUnit applies this rule around each test method in the class.
     */
    @Rule
    public final OldShellJobTest.ScreensLeft screensLeft = new OldShellJobTest.ScreensLeft();

    /**
     * Adds v and then every descendant, depth first in tree order, to out and returns that same
     * list. The loop re-checks instanceof on each turn, so a leaf view adds only itself and the
     * recursion ends there.
     */
    private static List<View> all(View v, List<View> out) {
        out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** Taps the button of that text in the shown dialog. */
    private static void answer(String text) {
        // Every Button in the shown dialog whose text equals text is clicked, so two matching
        // buttons would both be clicked and no match clicks nothing.
        for (View v : all(Host.shownDialog().getWindow().getDecorView(), new ArrayList<>())) {
            if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
                v.performClick();
            }
        }
        Host.idle();
    }

    @Test
    public void aCollectedMastersClassIsBookedAndLeftUnpaid() {
        // Logs in through the real login screen and returns the main shell on its my tab; the last
        // argument is the name the tab must show before the helper returns.
        MainActivity shell = ProjectManageJobTest.myTab("13800000002", "pass1234", "王小明");
        shell.findViewById(R.id.my_collection).performClick();
        MyMasterCollectionActivity collections = Host.start(Host.nextStarted());
        collections.findViewById(R.id.master_rb).performClick();   // 大师
        Host.idle();
        // The collection screen can hold more than one view with the id old_screen_list. Only a
        // shown one is kept, and if several are shown the last one in tree order wins; if none is
        // shown, masters stays null.
        ListView masters = null;
        for (View v : all(collections.getWindow().getDecorView(), new ArrayList<>())) {
            if (v.getId() == R.id.old_screen_list && v.isShown()) {
                masters = (ListView) v;
            }
        }
        // masters is reassigned in the loop, so it is copied into an effectively final local that
        // the lambdas below can capture.
        ListView list = masters;
        Host.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // performItemClick needs a row view, so the adapter builds row 0 fresh; the click at
        // position 0 with id 0 opens the first collected master.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        MasterDetailActivity detail = Host.start(Host.nextStarted());
        // Waiting for both a course title and a comment means the page's course data and its
        // comments have both arrived before sign-up is tapped.
        Host.waitUntil(() -> Host.texts(detail).contains("流行演唱技巧") && Host.texts(detail).contains("课程紧凑，练习充分。"));

        detail.findViewById(R.id.msign_up).performClick();   // 报名: this master teaches both courses
        Host.idle();
        // Because this master offers both kinds of course, sign-up shows a popup to choose from.
        // The latest popup recorded for the application is taken, and its master-course option
        // starts the order form.
        PopupWindow courses = shadowOf(Host.app()).getLatestPopupWindow();
        courses.getContentView().findViewById(R.id.oldview_course_master).performClick();
        MasterOrderInformationActivity form = Host.start(Host.nextStarted());
        ((EditText) form.findViewById(R.id.order_information_name)).setText("王小明");
        ((EditText) form.findViewById(R.id.order_information_tel)).setText("13800000002");
        ((EditText) form.findViewById(R.id.order_information_content)).setText("流行唱法进阶");
        ((EditText) form.findViewById(R.id.order_information_type)).setText("声乐");
        ((EditText) form.findViewById(R.id.order_information_population)).setText("12");
        shadowOf(form).setCurrentFocus(form.findViewById(R.id.order_information_population));   // a device's window has a focused view
        // The address field opens a dialog, and its confirm button accepts the preselected choice,
        // which the order summary later shows.
        form.findViewById(R.id.order_information_address).performClick();
        answer("确定");
        form.findViewById(R.id.order_information_start_time).performClick();
        // The start time opens the calendar for a result, and the test checks that its intent
        // carries type 2.
        Intent calendar = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(2, calendar.getIntExtra("type", 0));
        // Hands the form the calendar's answer directly, as result code 214 with startTime and
        // endTime extras, instead of running the calendar screen.
        shadowOf(form).receiveResult(calendar, 214, new Intent().putExtra("startTime", "2027-04-10").putExtra("endTime", "2027-04-12"));
        form.findViewById(R.id.order_information_submit).performClick();
        MasterOrderActivity order = Host.start(Host.nextStarted());
        // The summary must list the entered values, the address from the dialog and the amount
        // 1000.00.
        assertTrue(Host.texts(order).containsAll(java.util.Arrays.asList("王小明", "北京市东城区", "2027-04-10", "12", "流行唱法进阶", "1000.00")));
        order.findViewById(R.id.old_detail_right_btn).performClick();   // 提交订单
        // Submitting turns the same button into the pay button, so its new label is the sign that
        // the order was accepted.
        Host.waitUntil(() -> "支付预约金".equals(((Button) order.findViewById(R.id.old_detail_right_btn)).getText().toString()));
        shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.oldview_pay_confirm).performClick();
        Host.idle();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());   // the pay stand-in answers unpaid
        // After the failed payment, an order detail screen is started. It must show the
        // unpaid-deposit status and the amount 5000.00, which differs from the 1000.00 shown on
        // the summary.
        MasterOrderDetailActivity placed = Host.start(Host.nextStarted());
        Host.waitUntil(() -> Host.texts(placed).contains("待付定金"));
        assertTrue(Host.texts(placed).containsAll(java.util.Arrays.asList("大师课", "2027-04-10", "5000.00")));
    }

    /** The course page as the user sees it once it has loaded. */
    private static MasterDetailActivity page(String uid, String id, String title) {
        // The uid preference is written before the page starts, so the page reads that login state
        // from its first load.
        SharePreferenceUtils.putString(Host.app(), "uid", uid);
        MasterDetailActivity page = Host.start(new Intent(Host.app(), MasterDetailActivity.class).putExtra("id", id));
        Host.waitUntil(() -> Host.texts(page).contains(title));
        return page;
    }

    @Test
    public void signUpFollowsTheLoginAndTheCourseTheFormChecksItsFieldsAndThePagesOpen() {
        // With an empty uid, signing up leads to the login screen instead of a form.
        page("", "2", "吉他弹唱大师课").findViewById(R.id.msign_up).performClick();
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        page("101", "3", "爵士舞私教课").findViewById(R.id.msign_up).performClick();   // private course only
        assertEquals(PrivateOrderInformationActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

        // Course 2 offers only the master class, so signing up opens the master form straight
        // away, with no popup to choose from.
        MasterDetailActivity page = page("101", "2", "吉他弹唱大师课");   // master class only
        page.findViewById(R.id.msign_up).performClick();
        MasterOrderInformationActivity form = Host.start(Host.nextStarted());
        ((EditText) form.findViewById(R.id.order_information_name)).setText("王小明");
        // With only the name filled, submitting is refused with the fill-everything toast.
        form.findViewById(R.id.order_information_submit).performClick();
        assertEquals("请填写完整信息！", ShadowToast.getTextOfLatestToast());
        // Fills the other four text fields with the same seven-digit value. That satisfies the
        // completeness check, but the tel field then fails the phone-number check.
        for (int id : new int[]{R.id.order_information_content, R.id.order_information_type, R.id.order_information_population, R.id.order_information_tel}) {
            ((EditText) form.findViewById(id)).setText("1380000");
        }
        shadowOf(form).setCurrentFocus(form.findViewById(R.id.order_information_name));
        form.findViewById(R.id.order_information_address).performClick();
        answer("确定");
        // The end-time field is tapped this time. Its answer is fed back against whatever intent
        // was started last, with the same result code 214.
        form.findViewById(R.id.order_information_end_time).performClick();
        shadowOf(form).receiveResult(Host.nextStarted(), 214, new Intent().putExtra("startTime", "2027-05-01").putExtra("endTime", "2027-05-02"));
        form.findViewById(R.id.order_information_submit).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // After the phone refusal, no screen was started.
        assertEquals(null, Host.nextStarted());

        // Course 1 is recognised by one of its comments rather than by its title.
        page = page("101", "1", "课程紧凑，练习充分。");
        page.findViewById(R.id.all_evaluation).performClick();   // every comment
        CommentsActivity comments = Host.start(Host.nextStarted());
        Host.passTime(Duration.ofSeconds(1));   // the list asks a second after its auto refresh
        Host.waitUntil(() -> Host.texts(comments).contains("讲解细致，收获很大。"));
        // The rules link starts a screen whose url extra ends with the rules path, and the test
        // then starts that screen itself.
        page.findViewById(R.id.master_refund).performClick();   // the rules page
        Intent rules = Host.nextStarted();
        assertTrue(rules.getStringExtra("url").endsWith("/web/rules"));
        Host.start(rules);

        // The rating screen is opened directly for an order number, with no order list in between.
        OrderCommentsActivity rate = Host.start(new Intent(Host.app(), OrderCommentsActivity.class).putExtra("order_sn", "M202612010001"));
        rate.findViewById(R.id.comments_release).performClick();
        assertEquals("评论不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) rate.findViewById(R.id.comments_et)).setText("老师很耐心");   // the course has not ended
        rate.findViewById(R.id.comments_release).performClick();
        // With text entered, the server answers that the order is not finished, and the screen
        // stays open.
        Host.waitUntil(() -> "订单未完成".equals(ShadowToast.getTextOfLatestToast()));
        Host.passTime(Duration.ofSeconds(1));   // the loading dialog's least showing time
        assertEquals(null, Host.shownDialog());   // no 评价成功！
        assertFalse(rate.isFinishing());
    }

    @Test
    public void signUpAfterLoggingInFromThePageOpensTheForm() {
        // The page is built with Robolectric's controller rather than Host.start, so the test can
        // drive its lifecycle by hand below.
        SharePreferenceUtils.putString(Host.app(), "uid", "");   // nobody logged in
        Host.server();
        org.robolectric.android.controller.ActivityController<MasterDetailActivity> page = Robolectric.buildActivity(
                MasterDetailActivity.class, new Intent(Host.app(), MasterDetailActivity.class).putExtra("id", "2")).setup();
        Host.loaded(page.get());
        Host.waitUntil(() -> Host.texts(page.get()).contains("吉他弹唱大师课"));   // master class only
        page.get().findViewById(R.id.msign_up).performClick();   // 报名
        Intent login = Host.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The pause, stop, restart, start and resume calls mirror the page being covered by the
        // login screen and shown again. The second sign-up tap opening the form shows the page
        // reads the login again after the login screen closes.
        page.pause().stop();   // the login screen covers the page
        OldShellJobTest.logIn(login, "13800000002", "pass1234");
        page.restart().start().resume();   // the login screen closed: back on the same page
        Host.loaded(page.get());
        page.get().findViewById(R.id.msign_up).performClick();   // 报名 again
        assertEquals(MasterOrderInformationActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    /** The titles that the tab's page lists, once it has them. */
    private static List<String> titles(MasterFragment tabs, Class<?> page) {
        // Only child fragments of the given page class that already have a view are read, so a
        // page not yet created adds nothing. Rows come fresh from getView, and if several
        // fragments match, their titles are joined in fragment order.
        List<String> out = new ArrayList<>();
        for (android.support.v4.app.Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) {
                ListView l = f.getView().findViewById(R.id.lv);
                for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++) {
                    out.add(((TextView) l.getAdapter().getView(i, null, l).findViewById(R.id.master_item_title)).getText().toString());
                }
            }
        }
        return out;
    }

    @Test
    public void theMasterTabsListTheCoursesOfTheirStyleAndTheSearchKeepsNoHistory() {
        Host.server();
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();   // nothing in the build shows it: an older screen of the test hosts it
        MasterFragment tabs = new MasterFragment();
        // commitNow attaches the fragment synchronously, so its views exist when findViewById
        // looks for them below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        Host.passTime(Duration.ofSeconds(1));   // each page asks a second after its auto refresh
        // The all-styles page must list three courses before the dance tab is tapped.
        Host.waitUntil(() -> titles(tabs, AllMasterFragment.class).size() == 3);
        host.findViewById(R.id.master_dance_rb).performClick();   // 舞蹈
        Host.passTime(Duration.ofSeconds(1));
        Host.waitUntil(() -> titles(tabs, DanceMasterFragment.class).equals(java.util.Arrays.asList("爵士舞私教课")));
        // Tapping the dance button must also move the pager to page index 3.
        assertEquals(3, ((android.support.v4.view.ViewPager) host.findViewById(R.id.master_view_pager)).getCurrentItem());

        // the search screen (nothing starts it) turns its button to 搜索 while a word is typed; its history list, never filled, wipes the stored one on leaving
        Host.app().getSharedPreferences("search", 0).edit().putString("1", "声乐").commit();
        org.robolectric.android.controller.ActivityController<MasterSearchActivity> search =
                Robolectric.buildActivity(MasterSearchActivity.class, new Intent(Host.app(), MasterSearchActivity.class)).setup();
        EditText word = search.get().findViewById(R.id.master_search_edit);
        word.setText("吉他");
        // The button label follows the text: non-empty text shows 搜索 and empty text shows 取消.
        assertEquals("搜索", ((TextView) search.get().findViewById(R.id.master_search_cancel)).getText().toString());
        word.setText("");
        assertEquals("取消", ((TextView) search.get().findViewById(R.id.master_search_cancel)).getText().toString());
        search.pause().stop().destroy();
        // After the screen is destroyed, the whole search preferences file is empty, including the
        // seeded entry.
        assertTrue(Host.app().getSharedPreferences("search", 0).getAll().isEmpty());
    }
}
