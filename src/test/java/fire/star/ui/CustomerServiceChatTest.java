/*
 * Runs the customer-service path as a second account: an artist page, the consultation form, then
 * the chat session. The form's date comes back as a faked activity result, and the city and
 * activity type are chosen before the chat starts with them as extras. In the chat, two texts and
 * a picture are sent, the picture previews, a send timeout marks the first text failed for
 * resending, and a reopened session shows the same rows. A second test checks that XmlTool builds
 * an escaped frame from a MessBean and reads it back through Gson. Login comes from
 * AvailabilityCalendarJobTest and must precede the page.
 */
package fire.star.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.ui.activity.PreViewActivitiy;
import chat.icloudsoft.userwebchatlib.ui.activity.SessionDetailsActivity;
import chat.icloudsoft.userwebchatlib.utils.XmlTool;
import com.google.gson.Gson;
import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.ui.singer.MainStarDetailActivity;

/** The customer-service session, from an artist's page through the form to the chat. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceChatTest {

    /**
     * Clears the private isRunning flag by reflection; it must run between create and start to
     * affect the page's first start.
     */
    private static void stopTicker(MainStarDetailActivity page) throws ReflectiveOperationException {
        Field running = MainStarDetailActivity.class.getDeclaredField("isRunning");
        running.setAccessible(true);
        running.set(page, false);
    }

    /**
     * Same contract as the calendar test's helper: it pops one intent, asserts its class, then
     * starts it; a null intent throws.
     */
    private static <T extends Activity> T startNext(Class<T> type) {
        Intent next = Host.nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Host.start(next);
    }

    private static RecyclerView list(SessionDetailsActivity chat) {
        return chat.findViewById(R.id.oldview_chat_list);
    }

    /**
     * Idling after send lets the list take in the new row before the caller counts rows.
     */
    private static void type(SessionDetailsActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.oldview_chat_input)).setText(text);
        chat.findViewById(R.id.oldview_chat_send).performClick();
        Host.idle();
    }

    @Test
    public void aConsultationFromAnArtistsPageOpensTheChatWhichKeepsTextsAndPictures() throws Exception {
        AvailabilityCalendarJobTest.login("13800000002", "pass1234");
        ActivityController<MainStarDetailActivity> controller = Robolectric.buildActivity(MainStarDetailActivity.class,
                new Intent(Host.app(), MainStarDetailActivity.class).putExtra("id", "1")).create();
        stopTicker(controller.get());
        MainStarDetailActivity page = controller.start().resume().visible().get();
        // The tap below needs the artist's reply, so the wait for the name comes first.
        Host.waitUntil(() -> Host.texts(page).contains("林一航"));   // the artist's reply has come
        page.findViewById(R.id.bottom_detail_call).performClick();
        CustomerServiceActivity form = startNext(CustomerServiceActivity.class);

        // With no field filled, setup must start nothing; this holds only while the queue is empty
        // from the earlier startNext.
        form.findViewById(R.id.main_detail_popupwindow_setup).performClick();   // nothing filled in
        assertTrue(Host.nextStarted() == null);
        ((EditText) form.findViewById(R.id.edit_name)).setText("公司年会");
        ((EditText) form.findViewById(R.id.edit_content)).setText("想请一位歌手");
        form.findViewById(R.id.edit_time).performClick();
        // The date screen is not started. Its intent is answered directly with RESULT_OK and a
        // startTime extra, which the form reads into ac_time.
        Intent calendar = Host.nextStarted();
        shadowOf(form).receiveResult(calendar, Activity.RESULT_OK, new Intent().putExtra("startTime", "2027-03-01"));
        // The city dialog confirms its default choice. Every touchable TextView with the confirm
        // text is tapped, and the asserted city follows from that default.
        form.findViewById(R.id.edit_city).performClick();
        Host.idle();
        for (View v : Host.shownDialog().getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
        ((android.view.ViewGroup) form.findViewById(R.id.main_detail_popupwindow_activity_type)).getChildAt(0).performClick();
        // With name, content, time, city and type set, setup starts the chat session, carrying
        // city and time as ac_city and ac_time.
        form.findViewById(R.id.main_detail_popupwindow_setup).performClick();
        Intent session = Host.nextStarted();
        assertEquals("北京市东城区", session.getStringExtra("ac_city"));
        assertEquals("2027-03-01", session.getStringExtra("ac_time"));
        SessionDetailsActivity chat = Host.start(session);

        type(chat, "你好，想问档期");
        // The angle brackets and ampersand check that markup characters in a text survive the
        // message frames and show unchanged.
        type(chat, "预算 <5万> & 含税");
        File picture = new File(Host.app().getCacheDir(), "stage.png");
        // A real 8 × 8 PNG in the cache directory gives the picture result a readable file, and
        // try-with-resources closes the stream before it is read.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        chat.findViewById(R.id.oldview_chat_picture).performClick();
        shadowOf(chat).receiveResult(Host.nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Host.idle();
        // Three rows: two texts and one picture, in sending order.
        assertEquals(3, list(chat).getAdapter().getItemCount());
        assertTrue(Host.texts(chat).contains("预算 <5万> & 含税"));

        // a tap on the picture previews it
        RecyclerView rows = list(chat);
        // The list is measured and laid out by hand at 1080 × 1920 so its holders get bound;
        // unbound positions give a null holder.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Position 2 is the picture row, the third item sent.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.type_session_detail_iV).performClick();
        assertEquals(PreViewActivitiy.class.getName(), Host.nextStarted().getComponent().getClassName());

        // no service answers: after the send timeout the first text is marked failed and can be sent again
        Host.passTime(Duration.ofSeconds(31));
        // The layout runs again so row 0 is rebound with its failed state.
        rows.layout(0, 0, 1080, 1920);
        android.view.ViewGroup progress = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.type_session_text_item_custom_progress);
        // Only the visible TextView in the progress group is tapped, which is the failed marker;
        // the resend prompt checked below is what it opens.
        for (int i = 0; i < progress.getChildCount(); i++) {
            if (progress.getChildAt(i) instanceof TextView && progress.getChildAt(i).isShown()) {
                progress.getChildAt(i).performClick();
            }
        }
        Host.idle();
        assertTrue(Host.texts(chat).contains("重新发送此条消息"));

        // reopened, the conversation is there again
        SessionDetailsActivity again = Host.start(session);
        assertEquals(3, list(again).getAdapter().getItemCount());
    }

    @Test
    public void framesAreBuiltEscapedAndReadBack() throws Exception {
        // Gson's fromJson(String) reads leniently, so single quotes and bare keys parse. The
        // content holds <, >, & and double quotes so the frame must escape them.
        MessBean bean = new Gson().fromJson("{imcc:{command:{code:'sendmessage2'},request:{msgID:'m1','host-im-number':'H',"
                + "'cust-im-number':'101',message:{datetime:'1',content:'a<b>&\"c\"'}}}}", MessBean.class);
        String frame = XmlTool.sendMessage2(bean);
        // analyzeNodeText pulls one element's text out of the frame, here the command code.
        assertEquals("sendmessage2", XmlTool.analyzeNodeText(frame, "code"));
        // The frame goes back to JSON and then to a bean. The hyphenated host-im-number comes back
        // through getHostimnumber unchanged.
        MessBean back = new Gson().fromJson(XmlTool.xml2JSON(frame), MessBean.class);
        assertEquals("H", back.getImcc().getRequest().getHostimnumber());
        // Both edge cases give an empty string rather than throwing: a null bean to sendMessage2,
        // and unclosed XML to xml2JSON.
        assertEquals("", XmlTool.sendMessage2(null));
        assertEquals("", XmlTool.xml2JSON("<imcc><request>"));
    }
}
