/*
 * Robolectric tests fill a star detail page's bid (出价) and booking (预约) forms through their
 * widgets, then read the results back on the mine tab's submissions screen. Both forms share a
 * city popup and an activity-type dialog, and each has its own helper here. Host supplies the
 * waiting (idle, waitUntil), the shown dialog and the next intent an activity started. Every test
 * logs in with the same account before it opens a star. Together the tests cover a price the
 * server refuses, a success on each form, and the order of the form's own field checks.
 */
package fire.star.com.ui.activity.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.home.HomeActivity;

/** Bid for and book a star from its page, read back in the mine tab's submissions. */
@RunWith(RobolectricTestRunner.class)
public class BidOrBookStarJobTest {

    /**
     * Sets the text directly, with no key events, so the form reads exactly this string when it
     * checks or submits.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The form's city popup: the third province, its second city, then 确定. */
    private static void pickCity(Activity form) {
        // The idle lets the popup show before getLatestPopupWindow reads it.
        form.findViewById(R.id.active_city).performClick();
        Host.idle();
        RecyclerView provinces = shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_sheng);
        // Rows arrive asynchronously, and clicking index 2 needs at least three of them, so the
        // test waits for that count.
        Host.waitUntil(() -> provinces.getChildCount() > 2);
        provinces.getChildAt(2).performClick();
        // The city list sits in the same popup, so it is reached through the province list's root
        // view rather than by a second popup lookup.
        View content = provinces.getRootView();
        RecyclerView cities = content.findViewById(R.id.recycler_shi);
        Host.waitUntil(() -> cities.getChildCount() > 1);
        cities.getChildAt(1).performClick();
        content.findViewById(R.id.tv_ok).performClick();
    }

    /** The form's activity-type dialog: the button of one slot of the star's price types. */
    private static void pickType(Activity form, int slot) {
        form.findViewById(R.id.active_type).performClick();
        RecyclerView types = Host.shownDialog().findViewById(R.id.recycler_active);
        Host.waitUntil(() -> types.getChildCount() > 0);
        // The dialog's first row holds the buttons for the star's price types, and slot is the id
        // of one of those buttons inside that row.
        types.getChildAt(0).findViewById(slot).performClick();
        // Lets the click settle so callers can read edit_type right after this returns.
        Host.idle();
    }

    @Test
    public void bidAndBookingShowInMySubmissions() {
        StarJobs.loginWithPassword("13800000003", "pass1234");
        StarDetailsActivity details = StarJobs.openStar(0);
        details.findViewById(R.id.chujia).performClick();
        Activity bid = Host.start(Host.nextStarted());
        assertEquals("出价", ((TextView) bid.findViewById(R.id.include_top_tv)).getText().toString());
        type(bid, R.id.input_name, "刘经理");
        type(bid, R.id.input_weixin, "wx_liu");
        type(bid, R.id.input_active_name, "年终盛典");
        pickCity(bid);
        pickType(bid, R.id.type_six);
        // With these picks the form shows 其他 for type_six, and 广东省 深圳市 for the third province's
        // second city.
        assertEquals("其他", ((TextView) bid.findViewById(R.id.edit_type)).getText().toString());
        assertEquals("广东省 深圳市", ((TextView) bid.findViewById(R.id.edit_city)).getText().toString());
        type(bid, R.id.input_beizhu, "两首歌");
        // A price of 0 is refused by the server: the loading dialog closes and its message shows.
        type(bid, R.id.edit_price, "0");
        // The server's reply must arrive before the asserts: no dialog may still be shown, the
        // refusal's message is the latest toast, and no next screen was started.
        Host.clickAndWait(bid.findViewById(R.id.submit));
        Host.idle();
        assertNull(Host.shownDialog());
        assertEquals("请填写报价", toast());
        assertNull(Host.nextStarted());
        type(bid, R.id.edit_price, "55");
        bid.findViewById(R.id.submit).performClick();
        // A one-element array lets the lambda keep the intent it found, because a lambda can
        // capture only effectively final locals.
        Intent[] next = new Intent[1];
        Host.waitUntil(() -> (next[0] = Host.nextStarted()) != null);
        assertEquals(BidSuccessActivity.class.getName(), next[0].getComponent().getClassName());

        // The detail page is still alive, so the booking form opens from the same page as the bid
        // form.
        details.findViewById(R.id.yuyue).performClick();
        Activity book = Host.start(Host.nextStarted());
        type(book, R.id.input_name, "刘经理");
        type(book, R.id.input_weixin, "wx_liu");
        type(book, R.id.input_active_name, "品牌发布会");
        pickCity(book);
        type(book, R.id.active_address, "滨江路1号");
        pickType(book, R.id.type_two);
        book.findViewById(R.id.submit).performClick();
        Host.waitUntil(() -> (next[0] = Host.nextStarted()) != null);
        assertEquals(BidSuccessActivity.class.getName(), next[0].getComponent().getClassName());

        HomeActivity home = Host.start(new Intent(Host.app(), HomeActivity.class));
        home.findViewById(R.id.rb_tab_mine).performClick();
        Host.idle();
        home.findViewById(R.id.submit_linear).performClick();
        Activity mine = Host.start(Host.nextStarted());
        // The list loads from the server, so the test waits for the bid row, named by its type. 55
        // typed as the price shows as ¥55万.
        Host.waitUntil(() -> Host.texts(mine).contains("我的出价：其他"));
        assertTrue(Host.texts(mine).contains("¥55万"));
        ((ViewPager) mine.findViewById(R.id.viewpager)).setCurrentItem(1);
        Host.waitUntil(() -> Host.texts(mine).contains("我的预约：肖像照片"));
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aSingersNinthPriceTypeIsTakenByItsOwnName() {
        StarJobs.loginWithPassword("13800000003", "pass1234");
        // The second star in the list, whose ninth price-type button is shown by its own name.
        StarJobs.openStar(1).findViewById(R.id.chujia).performClick();
        Activity bid = Host.start(Host.nextStarted());
        pickType(bid, R.id.type_nine);
        assertEquals("音乐视频", ((TextView) bid.findViewById(R.id.edit_type)).getText().toString());
    }

    @Test
    public void bidFormAsksForEachMissingFieldInTurn() {
        StarJobs.loginWithPassword("13800000003", "pass1234");
        StarJobs.openStar(0).findViewById(R.id.chujia).performClick();
        Activity bid = Host.start(Host.nextStarted());
        // With nothing filled, the first check to fail is the contact name. Each later submit gets
        // past the fields filled so far, so the toasts come in turn: name, then city, then price.
        bid.findViewById(R.id.submit).performClick();
        assertEquals("请先填写联系人姓名", toast());
        type(bid, R.id.input_name, "刘经理");
        type(bid, R.id.input_weixin, "wx_liu");
        type(bid, R.id.input_active_name, "年终盛典");
        bid.findViewById(R.id.submit).performClick();
        assertEquals("请选择活动城市", toast());
        pickCity(bid);
        bid.findViewById(R.id.submit).performClick();
        assertEquals("请填写出价", toast());
        Host.idle();
        // No check passed, so no success screen was started.
        assertNull(Host.nextStarted());
    }
}
