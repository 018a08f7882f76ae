/*
 * Tests the report form reached from a logged-in user's star detail screen. Both tests begin with
 * openReport, which logs in, opens the first hot star, taps jubao, checks the intent's starUid and
 * starts the form. The first test ticks reasons, types text, adds two pictures through the photo
 * grid's popup and a faked picker result, and expects the success screen. The second submits an
 * empty form and expects no screen at all.
 */
package fire.star.com.ui.activity.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import fire.star.com.R;
import fire.star.com.host.Host;

/** Report a star from its page, with reasons, text and pictures from the picker. */
@RunWith(RobolectricTestRunner.class)
public class ReportStarJobTest {

    private static Activity openReport() {
        StarJobs.loginWithPassword("13800000003", "pass1234");
        StarDetailsActivity details = StarJobs.openStar(0);
        details.findViewById(R.id.jubao).performClick();
        Intent report = Host.nextStarted();
        // Row 0's star is passed on as the string "4", not as the int uid extra that the home
        // lists put on their intents.
        assertEquals("4", report.getStringExtra("starUid"));
        return Host.start(report);
    }

    /**
     * Writes four fixed bytes to a cache file and returns its file Uri, which gives the picker
     * result a real file to point at. Calling it twice with one name overwrites the same file.
     */
    private static Uri picture(String name) throws IOException {
        File file = new File(Host.app().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0x00});
        return Uri.fromFile(file);
    }

    @Test
    public void reportWithReasonsTextAndPicturesIsSubmitted() throws IOException {
        Activity inform = openReport();
        ((CheckBox) inform.findViewById(R.id.checkbox1)).setChecked(true);
        ((CheckBox) inform.findViewById(R.id.checkbox7)).setChecked(true);
        ((EditText) inform.findViewById(R.id.inform_content)).setText("报价与实际不符");

        // Permission is granted before the grid's first tile is tapped, and the test then expects
        // a popup with an album button instead of a permission request.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = inform.findViewById(R.id.selector_photo);
        grid.getChildAt(0).findViewById(R.id.fiv).performClick();
        Host.idle();
        shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album).performClick();
        Intent picker = Host.nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Two items in one ClipData model a multi-select return from the picker; the empty string
        // is only the clip's label.
        ClipData picked = ClipData.newRawUri("", picture("a.jpg"));
        picked.addItem(new ClipData.Item(picture("b.jpg")));
        Intent answer = new Intent();
        answer.setClipData(picked);
        shadowOf(inform).receiveResult(picker, Activity.RESULT_OK, answer);
        Host.idle();
        // Two picked pictures plus the tile that was tapped to add them make 3 items.
        assertEquals(3, grid.getAdapter().getItemCount());

        inform.findViewById(R.id.inform_submit).performClick();
        // A one-slot array lets the lambda keep the intent it saw as non-null, because a local
        // captured by a lambda must be effectively final.
        Intent[] next = new Intent[1];
        Host.waitUntil(() -> (next[0] = Host.nextStarted()) != null);
        assertEquals(SubmitSuccessActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void reportWithNoReasonAndNoTextStaysOnTheForm() {
        Activity inform = openReport();
        inform.findViewById(R.id.inform_submit).performClick();
        // Two seconds are passed before checking, so a start delayed after the click would still
        // show up; null means the form stayed open.
        Host.passTime(java.time.Duration.ofSeconds(2));
        Host.idle();
        assertNull(Host.nextStarted());
    }
}
