/*
 * Tests the older shell's my tab, the hub shown by a visible MyBrokerFirmFragment2, and the
 * screens it opens, using Host and RegisterJobTest's click, type, confirm and logIn helpers. A
 * screen is reached by clicking a hub row and starting the intent Robolectric recorded. Results
 * from screens started for a result are delivered back by hand with receiveResult. The tests cover
 * four cases: a broker logging in from the tab and checking counts, messages and collections; a
 * newly registered user editing information, head image, password and feedback, then logging out
 * and back in; a broker known only by a stored uid; and the checks on each form's input. Waits
 * poll shown text because data appears after a screen starts.
 */
package fire.star.fragment.my;

import static fire.star.ui.RegisterJobTest.click;
import static fire.star.ui.RegisterJobTest.confirm;
import static fire.star.ui.RegisterJobTest.logIn;
import static fire.star.ui.RegisterJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.ui.singer.BookArtistJobTest;
import fire.star.ui.LoginActivity;
import fire.star.ui.MainActivity;
import fire.star.ui.RegisterJobTest;
import fire.star.ui.WebWiewActivity;
import fire.star.ui.singer.MainStarDetailActivity;
import fire.star.util.SharePreferenceUtils;

/** The older shell's my tab and the pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class MyTabJobTest {

    /**
     * Throwing instead of returning null makes a missing or hidden my tab fail at the call site
     * with a clear message.
     */
    private static View hub(MainActivity shell) {
        for (Fragment f : shell.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyBrokerFirmFragment2 && f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError("the my tab is not shown");
    }

    /**
     * Each call builds a fresh shell that loads the hub again, so tests call it again to see edits
     * saved earlier.
     */
    private static MainActivity myTab() {
        MainActivity shell = Host.start(new Intent(Host.app(), MainActivity.class));
        click((View) shell.findViewById(R.id.main_include).findViewById(R.id.tv_my).getParent());
        return shell;
    }

    /** Taps a row of the hub and starts the screen it asked for. */
    private static <T extends Activity> T open(MainActivity shell, int row) {
        // The row's click must start an activity; otherwise Host.start gets null from
        // getNextStartedActivity.
        click(hub(shell).findViewById(row));
        return Host.start(shadowOf(shell).getNextStartedActivity());
    }

    private static <T extends Activity> T openFrom(Activity screen, int row) {
        click(screen.findViewById(row));
        return Host.start(shadowOf(screen).getNextStartedActivity());
    }

    /** Gives the screen's window the focus, as a device does when it shows (Robolectric does not). */
    private static <T extends Activity> T focused(T screen) {
        screen.getWindow().getDecorView().getViewRootImpl().windowFocusChanged(true);
        // Runs the work posted by the focus change before the caller starts typing.
        Host.idle();
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * old_screen_list is the list id the older screens share, so one helper serves each of them.
     */
    private static ListView list(Activity screen) {
        return screen.findViewById(R.id.old_screen_list);
    }

    @Test
    @Config(shadows = BookArtistJobTest.RealSleep.class)
    public void loggedInHubShowsTheUserCountsMessagesAndCollections() {
        MainActivity shell = myTab();
        // With no stored login, opening the tab starts the login screen for a result; the test
        // logs in there and hands a result back so the shell reloads the hub.
        ShadowActivity.IntentForResult toLogin = shadowOf(shell).getNextStartedActivityForResult();
        logIn(Host.start(toLogin.intent), "13800000003", "pass1234");
        shadowOf(shell).receiveResult(toLogin.intent, 7, null);
        Host.waitUntil(() -> Host.texts(shell).contains("星光文化传媒"));
        View hub = hub(shell);
        // Waits for the unread-message dot and a positive order count, both filled in after the
        // hub's data arrives.
        Host.waitUntil(() -> hub.findViewById(R.id.message_dian).getVisibility() == View.VISIBLE
                && Integer.parseInt(((TextView) hub.findViewById(R.id.my_order_number)).getText().toString()) > 0);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.my_project_manage).getVisibility());

        click(hub.findViewById(R.id.my_message));
        // The message screen is also started for a result, so its intent is taken from the
        // for-result record.
        Activity messages = Host.start(shadowOf(shell).getNextStartedActivityForResult().intent);
        Host.waitUntil(() -> Host.texts(messages).contains("您已支付《年会盛典》的定金。"));

        // collections: the singer tab, the master tab, then a singer taken out from its page
        Activity collections = open(shell, R.id.my_collection);
        Host.waitUntil(() -> Host.texts(collections).contains("陈思远"));
        click(collections.findViewById(R.id.master_rb));
        Host.waitUntil(() -> Host.texts(collections).contains("爵士舞私教课"));
        click(collections.findViewById(R.id.singer_rb));
        ListView singers = list(collections);
        // Opens the first row's singer page. After it is uncollected below, the collection page
        // shows 暂无数据, so this singer was the only one collected.
        singers.performItemClick(singers.getChildAt(0), 0, 0);
        // Built with an ActivityController instead of Host.start so the page can be paused,
        // stopped and destroyed at the end of the test.
        ActivityController<MainStarDetailActivity> page =
                Robolectric.buildActivity(MainStarDetailActivity.class, shadowOf(collections).getNextStartedActivity()).setup();
        Activity star = page.get();
        Host.waitUntil(() -> Host.texts(star).contains("陈思远"));
        click(star.findViewById(R.id.bottom_detail_favorite1));
        Host.waitUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // Opens the collection page anew; the list is checked only once its adapter exists, so an
        // empty list is not mistaken for an unloaded one.
        Activity after = open(shell, R.id.my_collection);
        Host.waitUntil(() -> list(after).getAdapter() != null && Host.texts(after).contains("暂无数据"));
        click(star.findViewById(R.id.bottom_detail_favorite1));   // collected again, as it was
        Host.waitUntil(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        page.pause().stop().destroy();   // left, so that its banner thread ends
    }

    @Test
    public void newUserEditsInformationHeadPasswordFeedbackThenLogsOutAndBackIn() throws IOException {
        RegisterJobTest.register("13911110051", "abc12345");
        MainActivity shell = myTab();
        // A new user's hub shows a default name built from the phone number's last four digits:
        // 13911110051 gives 用户0051.
        Host.waitUntil(() -> Host.texts(shell).contains("用户0051"));

        // basic information: profession from the server's two-level list, city from the picker
        Activity info = open(shell, R.id.my_information);
        Host.waitUntil(() -> text(info, R.id.my_basicinformation_phone).equals("13911110051"));
        type(info, R.id.my_basicinformation_name, "赵六");
        type(info, R.id.my_basicinformation_email, "zl@mail.example");
        shadowOf(info).setCurrentFocus(info.findViewById(R.id.my_basicinformation_email));   // the field last typed in
        click(info.findViewById(R.id.my_basicinformation_address));
        // Accepts the city picker's default, then reads the chosen city back rather than
        // hard-coding it, and compares it after the reload.
        click(findText(Host.shownDialog().getWindow().getDecorView(), "确定"));
        String city = text(info, R.id.my_basicinformation_address);
        click(info.findViewById(R.id.tv_type));
        View popup = shadowOf(Host.app()).getLatestPopupWindow().getContentView();
        ListView first = popup.findViewById(R.id.pop_listview_left);
        // Position 1 in the left list picks the second top-level profession, which fills the right
        // list; after idling, position 0 there gives 市场营销.
        first.performItemClick(null, 1, 1);
        Host.idle();
        ListView second = popup.findViewById(R.id.pop_listview_right);
        second.performItemClick(null, 0, 0);
        assertEquals("市场营销", text(info, R.id.tv_type));
        // base_right saves the form; the confirm helper then answers the 修改成功！ dialog, after which
        // the screen finishes.
        click(info.findViewById(R.id.base_right));
        confirm(info, "修改成功！");
        assertTrue(info.isFinishing());
        // Reopening the page checks the values came back from storage, not just from the edited
        // views.
        Activity again = open(shell, R.id.my_information);
        Host.waitUntil(() -> text(again, R.id.my_basicinformation_name).equals("赵六"));
        assertEquals("zl@mail.example", text(again, R.id.my_basicinformation_email));
        assertEquals(city, text(again, R.id.my_basicinformation_address));
        assertEquals("市场营销", text(again, R.id.tv_type));
        MainActivity reopened = myTab();
        Host.waitUntil(() -> Host.texts(reopened).contains("赵六"));

        // head: the album picture goes up and the hub hands the new one on
        click(hub(reopened).findViewById(R.id.my_img));
        // The hub passes the current image under the key "headImg", but the head screen returns
        // the new one under "headImage".
        ShadowActivity.IntentForResult toHead = shadowOf(reopened).getNextStartedActivityForResult();
        String oldHead = toHead.intent.getStringExtra("headImg");
        Activity head = Host.start(toHead.intent);
        RegisterJobTest.pickPhoto(head, head.findViewById(R.id.base_right));
        confirm(head, "头像修改成功");
        String newHead = shadowOf(head).getResultIntent().getStringExtra("headImage");
        assertNotEquals(oldHead, newHead);
        // The result is handed to the hub by hand; a fresh shell then shows the hub passing the
        // new image on the next tap.
        shadowOf(reopened).receiveResult(toHead.intent, Activity.RESULT_OK, shadowOf(head).getResultIntent());
        MainActivity withHead = myTab();
        Host.waitUntil(() -> Host.texts(withHead).contains("赵六"));
        click(hub(withHead).findViewById(R.id.my_img));
        assertEquals(newHead, shadowOf(withHead).getNextStartedActivityForResult().intent.getStringExtra("headImg"));

        // settings: about page, cache, password, feedback, log out
        Activity setting = open(withHead, R.id.my_setting);
        WebWiewActivity about = openFrom(setting, R.id.setting_about_us);
        assertEquals("关于我们", text(about, R.id.common_title_tv));
        // The about page is the shared WebWiewActivity with its title set, and it loads a fixed
        // address into master_refund_wb.
        assertEquals("http://api.app-host.example/web/adout", shadowOf((WebView) about.findViewById(R.id.master_refund_wb)).getLastLoadedUrl());
        click(setting.findViewById(R.id.setting_clear_cache));
        confirm(setting, "确定清除app缓存吗？");
        // After the clear is confirmed, the size label reads 0kb.
        assertEquals("0kb", text(setting, R.id.cache_size));

        // The password screen gets window focus before typing, which Robolectric does not give on
        // its own.
        Activity password = focused(openFrom(setting, R.id.setting_amend_password));
        type(password, R.id.oldPasswordET, "abc12345");
        type(password, R.id.newPasswordET, "xyz67890");
        type(password, R.id.confirmPasswordET, "xyz67890");
        click(password.findViewById(R.id.base_right));
        confirm(password, "修改成功");

        Activity feedback = openFrom(setting, R.id.setting_opinion_feedback);
        type(feedback, R.id.feed_back_edittext, "希望增加更多城市的演出");
        type(feedback, R.id.feed_back_phone_or_email, "zl@mail.example");
        click(feedback.findViewById(R.id.feed_back_submit));
        confirm(feedback, "反馈成功");
        // The feedback screen finishes only after the clock moves; 300 ms is enough for the
        // assertion.
        Host.passTime(Duration.ofMillis(300));
        assertTrue(feedback.isFinishing());

        click(setting.findViewById(R.id.setting_log_out));
        click(shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.exit_login_bt));
        // Logging out empties the stored uid.
        assertEquals("", SharePreferenceUtils.getString(Host.app(), "uid", ""));
        // Both the settings screen and the shell finish, and the login screen is started from the
        // settings screen.
        assertTrue(setting.isFinishing() && withHead.isFinishing());
        LoginActivity login = Host.start(shadowOf(setting).getNextStartedActivity());
        // Logging in with the new password shows the earlier password change took effect.
        logIn(login, "13911110051", "xyz67890");
        MainActivity back = Host.start(shadowOf(login).getNextStartedActivity());
        Host.waitUntil(() -> Host.texts(back).contains("赵六"));
    }

    @Test
    public void allPeoplesBrokerSeesInviteCodeCustomersServiceCentreAndPromotion() {
        // Only a uid is stored, with no login flow. With 104, the invite code reads FS104 and the
        // customers page address ends in uid=104.
        SharePreferenceUtils.putString(Host.app(), "uid", "104");
        MainActivity shell = myTab();
        Host.waitUntil(() -> Host.texts(shell).contains("李晓"));

        Activity invite = open(shell, R.id.my_home_request);
        assertEquals("邀请码：FS104", text(invite, R.id.tv_code));
        click(invite.findViewById(R.id.share_icon_02));
        // Sharing fails in this test setup, and the screen reports it with the 分享失败 toast.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        Activity customers = open(shell, R.id.my_home_user);
        assertEquals("我的客户", text(customers, R.id.common_title_tv));
        assertEquals("http://api.example/Web/my_resouse?uid=104",
                shadowOf((WebView) customers.findViewById(R.id.master_refund_wb)).getLastLoadedUrl());

        Activity service = open(shell, R.id.my_question);
        Activity flow = openFrom(service, R.id.putong_liucheng);
        assertEquals("全民经纪人App使用流程", text(flow, R.id.common_title_tv));
        Activity refund = openFrom(service, R.id.a_refund);
        assertEquals("退款协议", text(refund, R.id.common_title_tv));
        click(service.findViewById(R.id.copy2));
        ClipboardManager clip = (ClipboardManager) Host.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // copy2 puts the support id support02 on the clipboard.
        assertEquals("support02", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // With CALL_PHONE granted, the call button asks for confirmation and then starts an
        // ACTION_CALL intent with the tel: number.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(service.findViewById(R.id.call));
        confirm(service, "客服电话：010-55501234");
        Intent call = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-55501234", call.getDataString());

        Activity promote = open(shell, R.id.promote_master);
        ViewPager cards = promote.findViewById(R.id.viewPager);
        // Waits until the card pager has more than one card loaded before tapping cardTypeBtn.
        Host.waitUntil(() -> cards.getAdapter() != null && cards.getAdapter().getCount() > 1);
        click(promote.findViewById(R.id.cardTypeBtn));
        // Robolectric shows no permission prompt, so the grant (0 is PERMISSION_GRANTED) is
        // delivered to the screen directly and then idled.
        promote.onRequestPermissionsResult(123, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        Host.idle();
        assertTrue(Host.texts(promote).contains("微信"));
    }

    @Test
    public void passwordInformationAndFeedbackCheckTheirInput() {
        logIn(Host.start(new Intent(Host.app(), LoginActivity.class).putExtra("message", "MianActivity")), "13800000002", "pass1234");
        Activity password = Host.start(new Intent(Host.app(), fire.star.ui.my.MyInfo.AccountNumberAndSecurityActivity.class));
        // Each row holds old, new and confirm passwords and the expected toast. For example,
        // "ab12" has four characters, fewer than six, so it gets 请设置至少六位数密码.
        String[][] tries = {
                {"pass1234", "pass1234", "pass1234", "新密码与旧密码不能一致"},
                {"pass1234", "abc12345", "abc12346", "新密码与确认密码请保持一致"},
                {"pass1234", "ab12", "ab12", "请设置至少六位数密码"},
                {"pass1234", "abc_12345", "abc_12345", "密码中只能包含数字和字母"},
        };
        // Every row is checked on the screen, before anything reaches the server, so each toast
        // can be asserted at once.
        for (String[] t : tries) {
            type(password, R.id.oldPasswordET, t[0]);
            type(password, R.id.newPasswordET, t[1]);
            type(password, R.id.confirmPasswordET, t[2]);
            click(password.findViewById(R.id.base_right));
            assertEquals(t[3], ShadowToast.getTextOfLatestToast());
        }
        // A wrong old password passes the screen's own checks and is refused only by the server,
        // which is why this case waits rather than asserting at once.
        type(password, R.id.oldPasswordET, "wrong123");
        type(password, R.id.newPasswordET, "abc12345");
        type(password, R.id.confirmPasswordET, "abc12345");
        click(password.findViewById(R.id.base_right));
        Host.waitUntil(() -> "请输入正确的密码".equals(ShadowToast.getTextOfLatestToast()));

        Activity info = Host.start(new Intent(Host.app(), fire.star.ui.my.MyBasicInformationActivity.class));
        Host.waitUntil(() -> text(info, R.id.my_basicinformation_phone).equals("13800000002"));
        // "1380000" has seven digits and is refused as a phone number.
        type(info, R.id.my_basicinformation_phone, "1380000");
        click(info.findViewById(R.id.base_right));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(info, R.id.my_basicinformation_phone, "13800000002");
        type(info, R.id.my_basicinformation_email, "not-a-mail");
        click(info.findViewById(R.id.base_right));
        assertEquals("请输入正确的邮箱格式", ShadowToast.getTextOfLatestToast());

        Activity feedback = Host.start(new Intent(Host.app(), fire.star.ui.my.MyInfo.FeedBackActivity.class));
        type(feedback, R.id.feed_back_edittext, "建议");
        // "12345" is neither a phone number nor an email address, so submitting is refused.
        type(feedback, R.id.feed_back_phone_or_email, "12345");
        click(feedback.findViewById(R.id.feed_back_submit));
        assertEquals("请输入正确的手机号码或邮箱！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Searches depth-first for the first TextView whose whole text equals the given text, and
     * returns null when none matches.
     */
    private static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
