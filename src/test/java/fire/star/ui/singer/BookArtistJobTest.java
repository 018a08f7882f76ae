package fire.star.ui.singer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.ui.LoginActivity;
import fire.star.ui.MainActivity;
import fire.star.ui.certification.CertificationActivity;
import fire.star.ui.pay.JudgeOrderActivity;
import fire.star.util.SharePreferenceUtils;
import fire.star.view.calendar.CalendarActivity2;

/** From the old shell, an artist's page "预约" → show picker → order form (cart, draft, date, city) → pay → result. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BookArtistJobTest.RealSleep.class)
public class BookArtistJobTest {

    /**
     * SystemClock.sleep as on a device for the app's own background threads (the artist page's
     * ticker thread sleeps between messages); on the main thread it moves the clock as before.
     */
    @Implements(value = SystemClock.class, isInAndroidSdk = false)
    public static class RealSleep extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long millis) {
            if (Looper.getMainLooper().isCurrentThread()) {
                ShadowPausedSystemClock.sleep(millis);
                return;
            }
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Logs in through the old shell's My tab and its login screen. */
    public static MainActivity loggedInShell(String phone, String password) {
        MainActivity shell = Host.start(new Intent(Host.app(), MainActivity.class));
        ((View) shell.findViewById(R.id.main_include).findViewById(R.id.tv_my).getParent()).performClick();
        Host.idle();
        LoginActivity login = Host.start(shadowOf(shell).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.old_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.old_login_password)).setText(password);
        login.findViewById(R.id.old_login_button).performClick();
        Host.waitUntil(() -> !SharePreferenceUtils.getString(Host.app(), "uid", "").isEmpty());
        ((View) shell.findViewById(R.id.main_include).findViewById(R.id.tv_main).getParent()).performClick();
        Host.idle();
        return shell;
    }

    /** A tab of the old shell; its list asks one second after its refresh starts. */
    public static void tab(MainActivity shell, int labelId) {
        ((View) shell.findViewById(R.id.main_include).findViewById(labelId).getParent()).performClick();
        Host.idle();
        Host.passTime(Duration.ofSeconds(1));
    }

    /** A row of a tab's list (once the list shows it), and the screen it opens. */
    public static <T extends Activity> T fromTab(MainActivity shell, int labelId, String row) {
        tab(shell, labelId);
        Host.waitUntil(() -> find(shell.getWindow().getDecorView(), row) != null);
        tap(shell.getWindow().getDecorView(), row);
        return Host.start(shadowOf(shell).getNextStartedActivity());
    }

    /** In a "mine" list: delete mode, the row's check box, the screen's delete bar, and the confirmation. */
    public static void deleteRow(Activity list, String row) {
        list.findViewById(R.id.base_delete).performClick();
        Host.idle();
        View v = find(list.getWindow().getDecorView(), row);
        while (v.findViewById(R.id.ll_delete) == null) {
            v = (View) v.getParent();
        }
        v.findViewById(R.id.ll_delete).performClick();
        ((View) field(list, "ll_delete")).performClick();
        Host.idle();
        tap(Host.shownDialog().getWindow().getDecorView(), "确定");
    }

    /** A row of the My tab (shown once the user's data came), and the screen it opens, its list asked for. */
    public static <T extends Activity> T fromMyTab(MainActivity shell, int row) {
        tab(shell, R.id.tv_my);
        Host.waitUntil(() -> shell.findViewById(row) != null && shell.findViewById(row).isShown());
        shell.findViewById(row).performClick();
        T screen = Host.start(shadowOf(shell).getNextStartedActivity());
        Host.passTime(Duration.ofSeconds(1));
        return screen;
    }

    public static void collect(View root, String text, List<View> out) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), text, out);
            }
        }
    }

    public static View find(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps the view showing the text (its nearest clickable ancestor, as a finger would). */
    public static void tap(View root, String text) {
        View v = find(root, text);
        while (!v.isClickable() && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (!v.isClickable()) {                                      // a row of a list or grid
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        Host.idle();
    }

    public static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the artist's page from the shell's home and taps the booking button; returns the popup. */
    public static MainStarDetailActivity artist(MainActivity shell, String name) {
        Host.waitUntil(() -> find(shell.getWindow().getDecorView(), name) != null);
        tap(shell.getWindow().getDecorView(), name);
        MainStarDetailActivity page;
        try {
            page = open(shadowOf(shell).getNextStartedActivity());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Host.waitUntil(() -> field(page, "info") != null && field(page, "singers") != null && field(page, "verifyIng") != null);
        return page;
    }

    /** Picks the first free day on the calendar the form opened, then the time, and hands the result back. */
    /** Taps the last day of that number that the calendar shows and that is not past. */
    public static void tapDay(CalendarActivity2 calendar, String day) {
        List<View> days = new ArrayList<>();
        collect(calendar.getWindow().getDecorView(), day, days);
        for (int i = days.size() - 1; i >= 0; i--) {
            if (days.get(i).hasOnClickListeners()) {
                days.get(i).performClick();
                break;
            }
        }
        Host.idle();
    }

    public static void pickDate(Activity form) {
        pickDate(form, "28");
    }

    /** Picks the last day of that number on the calendar that is not past, then the time, and hands the result back. */
    public static void pickDate(Activity form, String day) {
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        CalendarActivity2 calendar = Host.start(asked);
        tapDay(calendar, day);
        tap(Host.shownDialog().getWindow().getDecorView(), "确定");
        shadowOf(form).receiveResult(asked, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        Host.idle();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** From the artist's page: its button ("预约" or "发起拼单"), the show picked in the popup, and the form that opens. */
    public static <T extends Activity> T book(MainStarDetailActivity page, int button, String show) {
        page.findViewById(button).performClick();
        PopupWindow popup = (PopupWindow) field(page, "popupwindow");
        tap(popup.getContentView(), show);
        popup.getContentView().findViewById(R.id.main_detail_popupwindow_setup).performClick();
        try {
            return open(shadowOf(page).getNextStartedActivity());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    /** Host.start, keeping the screen's controller so that it can end as on a device. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ReflectiveOperationException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        Host.idle();
        return controller.get();
    }

    /**
     * Ends every screen opened with open() (as leaving the app would), so that no polling thread of
     * theirs (the artist page's ticker) outlives the test.
     */
    public static void closeAll() {
        for (ActivityController<?> controller : CONTROLLERS.values()) {
            controller.pause().stop().destroy();
        }
        CONTROLLERS.clear();
    }

    /** A screen that finished goes through its end as on a device (its receivers unregistered). */
    public static void closed(Activity finished) {
        assertTrue(finished.isFinishing());
        CONTROLLERS.remove(finished).pause().stop().destroy();
        Host.idle();
    }

    @After
    public void end() {
        closeAll();
    }

    @Test
    public void bookTwoArtistsAndPayUnpaid() {
        MainActivity shell = loggedInShell("13800000003", "pass1234");
        MainStarDetailActivity first = artist(shell, "林一航");
        MainSubmitOrderActivity form = BookArtistJobTest.<MainSubmitOrderActivity>book(first, R.id.main_star_detail_btn_ll, "演唱会");
        Host.waitUntil(() -> "3.6".equals(text(form, R.id.submit_order_earnest)));
        type(form, R.id.submit_order_name, "张三");
        type(form, R.id.submit_order_activity_name, "新年音乐会");
        type(form, R.id.submit_order_activity_content, "两首歌");
        type(form, R.id.submit_order_activity_firm, "星光公司");
        form.findViewById(R.id.base_back).performClick();      // the draft is kept
        closed(form);
        first.findViewById(R.id.main_star_back).performClick();

        MainSubmitOrderActivity form2 = BookArtistJobTest.<MainSubmitOrderActivity>book(artist(shell, "苏小晴"), R.id.main_star_detail_btn_ll, "商业演出");
        Host.waitUntil(() -> "9.0".equals(text(form2, R.id.submit_order_earnest)));
        assertEquals("张三", text(form2, R.id.submit_order_name));
        assertEquals("新年音乐会", text(form2, R.id.submit_order_activity_name));

        form2.findViewById(R.id.start_time_Ll).performClick();
        pickDate(form2);
        form2.findViewById(R.id.submit_order_select_activity_site).performClick();
        tap(Host.shownDialog().getWindow().getDecorView(), "确定");

        type(form2, R.id.submit_order_linkman, "1390000111");
        form2.findViewById(R.id.submit_order_pay).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(form2, R.id.submit_order_linkman, "13900001111");
        form2.findViewById(R.id.submit_order_pay).performClick();
        PopupWindow both = (PopupWindow) field(form2, "popuwindow");
        assertEquals("¥9.0", ((TextView) both.getContentView().findViewById(R.id.oldview_pay_amount)).getText().toString());
        both.getContentView().findViewById(R.id.oldview_pay_close).performClick();   // one artist less, then pay again
        ((ViewGroup) form2.findViewById(R.id.rv_submit)).getChildAt(0).findViewById(R.id.rl_delete).performClick();
        tap(Host.shownDialog().getWindow().getDecorView(), "确定");
        Host.waitUntil(() -> "5.4".equals(text(form2, R.id.submit_order_earnest)));
        form2.findViewById(R.id.submit_order_pay).performClick();
        PopupWindow pay = (PopupWindow) field(form2, "popuwindow");
        assertEquals("¥5.4", ((TextView) pay.getContentView().findViewById(R.id.oldview_pay_amount)).getText().toString());
        pay.getContentView().findViewById(R.id.oldview_pay_confirm).performClick();
        Host.waitUntil(() -> form2.isFinishing());
        JudgeOrderActivity result = Host.start(shadowOf(form2).getNextStartedActivity());
        assertTrue(Host.texts(result).contains("支付失败，请重试"));
        result.findViewById(R.id.judge_order_check_or_continue).performClick();
        Activity orders = Host.start(shadowOf(result).getNextStartedActivity());
        Host.passTime(Duration.ofSeconds(1));   // the list asks one second after its refresh starts
        Host.waitUntil(() -> Host.texts(orders).contains("新年音乐会"));
    }

    /** The gates before the form: an unverified user is offered certification; an artist may not book themself. */
    @Test
    public void bookingGates() {
        MainActivity shell = loggedInShell("13800000002", "pass1234");   // verify 0
        MainStarDetailActivity page = artist(shell, "林一航");
        page.findViewById(R.id.main_star_detail_btn_ll).performClick();
        assertTrue(Host.texts(page).contains("认证用户方可预约明星，是否前往认证"));
        tap(Host.shownDialog().getWindow().getDecorView(), "确定");
        assertEquals(CertificationActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        SharePreferenceUtils.removeAll(Host.app(), "user_info");          // log out, as the settings screen does
        MainActivity again = loggedInShell("13800000001", "star1234");   // the artist 林一航 himself
        MainStarDetailActivity own = artist(again, "林一航");
        own.findViewById(R.id.main_star_detail_btn_ll).performClick();
        assertTrue(Host.texts(own).contains("您不能预约自己，请预约其他明星"));
        assertEquals(null, shadowOf(own).getNextStartedActivity());
    }
}
