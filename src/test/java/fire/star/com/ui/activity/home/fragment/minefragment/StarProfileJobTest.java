/*
 * Tests walk a star account through its mine tab: the schedule calendar, the three-step profile
 * wizard (MyDetailsActivity, PriceActivity, TravelActivity), the pictures screen and the public
 * detail page. Saved values are checked by reopening each step with the intent that first opened
 * it. Helpers come from MineStarJobTest and VerificationJobTest, and chooseCity, dialog, text,
 * toasts and mineTab are package-visible so other tests can use them. The second test checks the
 * profile step's required fields in order and that nothing moves on when they are missing.
 */
package fire.star.com.ui.activity.home.fragment.minefragment;

import static fire.star.com.ui.activity.home.fragment.minefragment.MineStarJobTest.calendar;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineStarJobTest.pick;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineStarJobTest.row;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineStarJobTest.waitMarked;
import static fire.star.com.ui.activity.login.activity.verification.VerificationJobTest.answerPicker;
import static fire.star.com.ui.activity.login.activity.verification.VerificationJobTest.click;
import static fire.star.com.ui.activity.login.activity.verification.VerificationJobTest.next;
import static fire.star.com.ui.activity.login.activity.verification.VerificationJobTest.open;
import static fire.star.com.ui.activity.login.activity.verification.VerificationJobTest.passwordLogin;
import static fire.star.com.ui.activity.login.activity.verification.VerificationJobTest.toast;
import static fire.star.com.ui.activity.login.activity.verification.VerificationJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.details.StarDetailsActivity;
import fire.star.com.ui.activity.home.HomeActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.mydetails.MyDetailsActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.mydetails.MyImagesActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.mydetails.PriceActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.mydetails.TravelActivity;

/** A star's profile wizard (profile, prices, travel), its pictures, and its schedule on the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class StarProfileJobTest {

    /** Picks a home town in the profile's city popup: a province, then one of its cities. */
    static void chooseCity(Activity details, int province, int city) {
        // Waits until the province adapter has more than `province` items, so the row at that
        // index exists before it is clicked.
        click(details, R.id.select_star_city);
        View popup = shadowOf(Host.app()).getLatestPopupWindow().getContentView();
        RecyclerView provinces = popup.findViewById(R.id.recycler_sheng);
        Host.waitUntil(() -> provinces.getAdapter() != null && provinces.getAdapter().getItemCount() > province);
        row(provinces, province).performClick();
        row(popup.findViewById(R.id.recycler_shi), city).performClick();
        click(popup, R.id.tv_ok);
    }

    /**
     * The dialog's decor view, so click can find ids inside the dialog's window.
     */
    static View dialog() {
        return Host.shownDialog().getWindow().getDecorView();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Counts every toast shown so far whose message equals text. The schedule waits for two, one
     * for each day deleted or added.
     */
    static long toasts(String text) {
        return shadowOf(Host.app()).getShownToasts().stream()
                .map(Toast::getView).filter(v -> ((TextView) v.findViewById(android.R.id.message)).getText().toString().equals(text)).count();
    }

    static HomeActivity mineTab(HomeActivity home) {
        click(home, R.id.rb_tab_mine);
        // The schedule entry dangqi becoming visible marks the mine tab as shown.
        Host.waitUntil(() -> home.findViewById(R.id.dangqi).getVisibility() == View.VISIBLE);
        return home;
    }

    /**
     * The two days after today, as the calendar names them (days before today can't be picked). When they fall in
     * next month, the open calendar is swiped there first, as a person would.
     */
    private static String[] comingDays() {
        LocalDate today = LocalDate.now();
        // Both days must fall in one month. On Jan 30 of a 31-day month 30+2=32>31, so the days
        // are Feb 1 and Feb 2. On Jan 29, 31 is not more than 31, so they are Jan 30 and Jan 31.
        LocalDate first = today.getDayOfMonth() + 2 > today.lengthOfMonth() ? today.plusMonths(1).withDayOfMonth(1) : today.plusDays(1);
        if (first.getMonthValue() != today.getMonthValue()) {
            long t = SystemClock.uptimeMillis();
            // Each step is {action, x, time offset}. The finger goes down at x 400, moves to 250
            // after 20 ms and lifts at 100 after 40 ms, all at y 100: a right-to-left swipe.
            for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 400, 0}, {MotionEvent.ACTION_MOVE, 250, 20}, {MotionEvent.ACTION_UP, 100, 40}}) {
                calendar().dispatchTouchEvent(MotionEvent.obtain(t, t + step[2], step[0], step[1], 100, 0));
            }
        }
        // BASIC_ISO_DATE gives yyyyMMdd, the same form as the 20270301 that waitMarked takes.
        return new String[]{first.format(DateTimeFormatter.BASIC_ISO_DATE), first.plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE)};
    }

    @Test
    public void starEditsProfilePricesTravelAndSchedule() throws IOException {
        HomeActivity home = mineTab(passwordLogin("13800000022", "pass1234", HomeActivity.class));

        // the schedule: her two days show, are cleared, and two others are added
        click(home, R.id.dangqi);
        // The star's two days are already set in the data. Clearing them gives one 删除成功 toast per
        // day.
        waitMarked("20270301", "20270302");
        click(shadowOf(Host.app()).getLatestPopupWindow().getContentView(), R.id.clear);
        Host.waitUntil(() -> toasts("删除成功") == 2);
        String[] days = comingDays();
        pick(calendar(), days[0]);
        pick(calendar(), days[1]);
        click(shadowOf(Host.app()).getLatestPopupWindow().getContentView(), R.id.ensure);
        Host.waitUntil(() -> toasts("添加成功") == 2);
        // A new HomeActivity reads the schedule again, which shows whether the added days were
        // saved.
        home = mineTab(Host.start(new Intent(Host.app(), HomeActivity.class)));
        click(home, R.id.dangqi);
        waitMarked(days);

        // step 1: stage name, works, styles, home town
        click(home, R.id.my_details);
        MyDetailsActivity details = open(MyDetailsActivity.class);
        Host.waitUntil(() -> text(details, R.id.input_star_name).equals("夏沐"));
        assertEquals("民谣、流行", text(details, R.id.select_star_style));   // all of hers, as a save sends them back
        assertEquals("南风、旧信", text(details, R.id.input_star_zp));
        type(details, R.id.input_star_name, "夏沐晴");
        type(details, R.id.input_star_zp, "星河长明");
        click(details, R.id.select_star_style);
        click(dialog(), R.id.rb_china);
        click(dialog(), R.id.rb_rock);
        click(dialog(), R.id.sure);
        // The picked styles show with a space after 、. The reloaded value read further on has no
        // space.
        assertEquals("中国风、 摇滚", text(details, R.id.select_star_style));
        // Province index 3 and city index 1, which give 浙江省 宁波市 in this data.
        chooseCity(details, 3, 1);
        assertEquals("浙江省 宁波市", text(details, R.id.select_star_city));
        click(details, R.id.btn_next);

        // step 2: willing for 形象代言 and 婚礼, prices with tax
        Intent pricesIntent = next();
        PriceActivity prices = Host.start(pricesIntent);
        // Waits for the saved prices to load, so the taps below are not overwritten by them.
        Host.waitUntil(() -> text(prices, R.id.edit_xxdy_price).equals("9"));
        click(prices, R.id.select_xingxiang_master);
        click(dialog(), R.id.agree);
        // 婚礼 is refused and then accepted, so the reopened step must show the last answer, 愿意.
        click(prices, R.id.select_hunli_master);
        click(dialog(), R.id.not_agree);
        click(prices, R.id.select_hunli_master);
        click(dialog(), R.id.agree);
        click(prices, R.id.select_music);
        click(dialog(), R.id.agree);
        click(prices, R.id.rb_hanshui);
        click(prices, R.id.btn_next_master);

        // step 3: travel needs
        Intent travelIntent = next();
        assertEquals(TravelActivity.class.getName(), travelIntent.getComponent().getClassName());
        TravelActivity travel = Host.start(travelIntent);
        Host.waitUntil(() -> text(travel, R.id.input_star_count).equals("1"));
        // Parallel arrays: the input at index i gets values[i]. The reopened step checks a subset
        // of them.
        int[] inputs = {R.id.input_star_count, R.id.input_follow_count, R.id.input_plan_first_count, R.id.input_plan_second_count,
                R.id.input_plan_third_count, R.id.input_gao_first_count, R.id.input_gao_second_count, R.id.input_gao_third_count,
                R.id.input_car_count, R.id.input_time_count};
        String[] values = {"2", "5", "1", "2", "3", "0", "1", "4", "3", "2"};
        for (int i = 0; i < inputs.length; i++) {
            type(travel, inputs[i], values[i]);
        }
        click(travel, R.id.btn);
        // Saving closes the travel step, and its toast is read after it finishes.
        Host.waitUntil(travel::isFinishing);
        assertEquals("修改完成", toast());

        // reopening each step shows what was saved
        click(home, R.id.my_details);
        MyDetailsActivity again = open(MyDetailsActivity.class);
        Host.waitUntil(() -> text(again, R.id.input_star_name).equals("夏沐晴"));
        assertEquals("星河长明", text(again, R.id.input_star_zp));
        assertEquals("中国风、摇滚", text(again, R.id.select_star_style));
        PriceActivity pricesAgain = Host.start(pricesIntent);
        Host.waitUntil(() -> text(pricesAgain, R.id.select_hunli_master).equals("愿意"));
        assertEquals("愿意", text(pricesAgain, R.id.select_xingxiang_master));
        // 商演 and 酒吧 were not touched here, so their answers come from the star's existing data.
        assertEquals("愿意", text(pricesAgain, R.id.select_shangyan_master));
        assertEquals("愿意", text(pricesAgain, R.id.select_music));
        assertEquals("不愿意", text(pricesAgain, R.id.select_jiuba));
        assertTrue(((RadioButton) pricesAgain.findViewById(R.id.rb_hanshui)).isChecked());
        TravelActivity travelAgain = Host.start(travelIntent);
        Host.waitUntil(() -> text(travelAgain, R.id.input_star_count).equals("2"));
        assertEquals("5", text(travelAgain, R.id.input_follow_count));
        assertEquals("2", text(travelAgain, R.id.input_plan_second_count));
        assertEquals("0", text(travelAgain, R.id.input_gao_first_count));
        assertEquals("4", text(travelAgain, R.id.input_gao_third_count));
        assertEquals("3", text(travelAgain, R.id.input_car_count));

        // her pictures, from their screen's entry by intent: avatar and cover, then on to the prices
        MyImagesActivity images = Host.start(new Intent(Host.app(), MyImagesActivity.class).putExtra("uid", 122));
        click(images, R.id.head_circle);
        click(dialog(), R.id.tv_album);
        // The first picker answered comes from the album choice, the second from the camera.
        answerPicker(images, "avatar");
        click(images, R.id.head_img);
        click(dialog(), R.id.tv_camera);
        answerPicker(images, "cover");
        click(images, R.id.btn_next);
        // The pictures screen's next button leads to the price step.
        open(PriceActivity.class);

        // her detail page (it asks for permissions on its own, so it comes last)
        StarDetailsActivity page = Host.start(new Intent(Host.app(), StarDetailsActivity.class).putExtra("uid", 122));
        Host.waitUntil(() -> Host.texts(page).contains("夏沐晴") && Host.texts(page).contains("星河长明"));
    }

    @Test
    public void profileFormIsChecked() {
        HomeActivity home = mineTab(passwordLogin("13800000022", "pass1234", HomeActivity.class));
        click(home, R.id.my_details);
        MyDetailsActivity details = open(MyDetailsActivity.class);
        // Waits for the loaded name, so the load cannot refill the field after it is cleared.
        Host.waitUntil(() -> !text(details, R.id.input_star_name).isEmpty());
        type(details, R.id.input_star_name, "");
        click(details, R.id.btn_next);
        assertEquals("请输入明星艺名", toast());
        type(details, R.id.input_star_name, "夏沐晴");
        type(details, R.id.input_star_zp, "");
        click(details, R.id.btn_next);
        assertEquals("请填写代表作品", toast());
        type(details, R.id.input_star_zp, "星河长明");
        click(details, R.id.btn_next);
        // Name and works are filled and no home town was chosen, so the check stops there.
        assertEquals("请选择故乡", toast());
        // No check passed, so no next step was started.
        assertEquals(null, Host.nextStarted());
    }
}
