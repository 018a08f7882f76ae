/*
 * Walks a logged-in user from a star's details page into the customer-service chat, types a text,
 * adds the first emoji from the emoji pager, sends it and a second text, and checks both rows and
 * the sender's avatar. Reopening the chat from the same details page must show the same rows.
 * Without a login the same button leads to the password login screen.
 */
package fire.star.com.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.details.StarDetailsActivity;
import fire.star.com.ui.activity.details.StarJobs;
import fire.star.com.ui.activity.login.activity.pswlogin.LoginPswActivity;

/** Customer-service chat from a star's page: a sent text with an emoji, kept for the next opening. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceChatJobTest {

    /**
     * The kefu click only records an intent; starting it through Host.start copies it and waits
     * until the chat has loaded.
     */
    private static ChatActivity openChat(StarDetailsActivity details) {
        details.findViewById(R.id.kefu).performClick();
        Intent chat = Host.nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        return Host.start(chat);
    }

    /**
     * Reads only the rows the RecyclerView has attached, top to bottom, and every row must hold
     * chat_item_content_text.
     */
    private static List<String> rows(Activity chat) {
        RecyclerView list = chat.findViewById(R.id.recycler);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.chat_item_content_text)).getText().toString());
        }
        return out;
    }

    @Test
    public void sentTextsShowWithMyAvatarAndStayForTheNextOpening() {
        // Logs this account in before the details page is opened.
        StarJobs.login("13800000004");
        StarDetailsActivity details = StarJobs.openStar(0);
        ChatActivity chat = openChat(details);
        assertEquals("我的客服", ((TextView) chat.findViewById(R.id.include_top_tv)).getText().toString());

        EditText input = chat.findViewById(R.id.et_content);
        input.setText("您好");
        chat.findViewById(R.id.tv_emoji).performClick();
        ViewPager emojis = chat.findViewById(R.id.vp_emoji);
        // Idling lets the pager create its first page before it is read.
        Host.idle();
        RecyclerView firstPage = (RecyclerView) emojis.getChildAt(0).findViewById(R.id.gridview);
        // The grid fills later, so the first emoji is tapped only once a cell exists.
        Host.waitUntil(() -> firstPage.getChildCount() > 0);
        firstPage.getChildAt(0).performClick();
        Host.idle();
        // Tapping an emoji appends its bracketed code to the input rather than sending it.
        assertEquals("您好[微笑]", input.getText().toString());
        chat.findViewById(R.id.btn_send).performClick();
        input.setText("请问下月档期");
        chat.findViewById(R.id.btn_send).performClick();
        Host.idle();
        assertEquals(Arrays.asList("您好[微笑]", "请问下月档期"), rows(chat));
        ImageView avatar = ((RecyclerView) chat.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.chat_item_header);
        // The avatar loads after the row appears; the wait ends once the drawable is anything but
        // the default avatar resource.
        Host.waitUntil(() -> avatar.getDrawable() != null && shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.hd_default_avatar);

        // back closes the chat; the details screen is still alive and starts it again below.
        chat.findViewById(R.id.back).performClick();
        Host.idle();
        ChatActivity again = openChat(details);
        Host.idle();
        // Both messages come back on the new ChatActivity, so they outlive the first one.
        assertEquals(Arrays.asList("您好[微笑]", "请问下月档期"), rows(again));
    }

    @Test
    public void withoutAHelpDeskLoginTheChatAsksForPasswordLogin() {
        // No login here, so the kefu button records LoginPswActivity instead of the chat.
        StarDetailsActivity details = StarJobs.openStar(0);
        details.findViewById(R.id.kefu).performClick();
        assertEquals(LoginPswActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }
}
