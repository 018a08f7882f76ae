/*
 * Walks the quick demand form through its checks to a successful submit. An empty submit first
 * brings up a dialog about missing fields. Every field and chooser is then set, including a date
 * range from the calendar screen whose result the test feeds back by hand. A ten-digit phone is
 * refused with a toast, and the corrected phone lets the request go through to a success dialog
 * whose confirm closes the form.
 */
package fire.star.ui.main.stardetail;

import static fire.star.ui.singer.BookArtistJobTest.tap;
import static fire.star.ui.singer.BookArtistJobTest.tapDay;
import static fire.star.ui.singer.BookArtistJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.view.calendar.CalendarActivity2;

/** The old quick demand form, opened by its manifest entry: checks, then Project/demand_sub. */
@RunWith(RobolectricTestRunner.class)
public class DemandSubmitJobTest {

    /**
     * Presses 确定 in whatever dialog is showing: the missing-information notice, the site and type
     * choosers, and the success notice.
     */
    private static void confirm() {
        tap(Host.shownDialog().getWindow().getDecorView(), "确定");
    }

    @Test
    public void submitTheQuickDemandForm() {
        DemandSubmitActivity form = Host.start(new Intent(Host.app(), DemandSubmitActivity.class));
        form.findViewById(R.id.demand_submit_button).performClick();
        assertTrue(Host.texts(form).contains("您还有信息没有填写，请确认填写后再提交，如有额外信息请在备注中填写。"));
        confirm();

        type(form, R.id.demand_submit_name, "赵六");
        // Ten digits on purpose. With every other field filled, the later submit stops only at the
        // phone check.
        type(form, R.id.demand_submit_linkman, "1390000444");
        type(form, R.id.demand_submit_wechat, "zhaoliu");
        type(form, R.id.demand_submit_singer, "林一航、苏小晴");
        type(form, R.id.demand_submit_activity_name, "校园歌会");
        type(form, R.id.demand_submit_content, "两小时演出");
        type(form, R.id.demand_submit_min_money, "5");
        type(form, R.id.demand_submit_max_money, "20");
        form.findViewById(R.id.demand_submit_site).performClick();
        confirm();
        form.findViewById(R.id.demand_submit_type).performClick();
        confirm();
        form.findViewById(R.id.demand_submit_time).performClick();
        // The time row asks for a result, so the test starts the calendar itself from the recorded
        // request.
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        CalendarActivity2 calendar = Host.start(asked);
        tapDay(calendar, "27");     // first and last day of a range
        tapDay(calendar, "28");
        calendar.findViewById(R.id.submit_time).performClick();
        // Robolectric does not pass results between screens by itself. The calendar's result code
        // and intent are handed to the form under the original request intent.
        shadowOf(form).receiveResult(asked, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        Host.idle();

        form.findViewById(R.id.demand_submit_button).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(form, R.id.demand_submit_linkman, "13900004444");
        form.findViewById(R.id.demand_submit_button).performClick();
        // The submit is answered asynchronously. The success dialog appears once the reply is in,
        // and confirming it finishes the form.
        Host.waitUntil(() -> Host.texts(form).contains("您已提交成功，客服人员将尽快与您联系，请耐心等候！"));
        confirm();
        assertTrue(form.isFinishing());
    }
}
