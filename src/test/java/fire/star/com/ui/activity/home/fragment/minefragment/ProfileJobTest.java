package fire.star.com.ui.activity.home.fragment.minefragment;

import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.loginToMine;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.opens;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.text;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import fire.star.com.R;
import fire.star.com.host.Host;

/** N16: my profile from the mine tab's header, and a new avatar picked from the album and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    @Test
    public void profileShowsMeAndTakesANewAvatar() throws Exception {
        Activity profile = Host.start(opens(loginToMine("13800000004", "pass1234"), R.id.mine_head));
        Host.waitUntil(() -> text(profile, R.id.name).equals("乐星经纪"));
        assertEquals("13800000004", text(profile, R.id.phone_num));
        assertEquals("经纪人", text(profile, R.id.user_type));

        profile.findViewById(R.id.img).performClick();
        Host.shownDialog().findViewById(R.id.tv_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = new File(Host.app().getFilesDir(), "beach.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 1, 2, 3});
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitForToast("修改成功");
    }
}
