/*
 * Logs in as an agent, opens the profile from the mine tab's header, checks its fields, then
 * replaces the avatar through the album picker. The picker is answered by hand with a uniform
 * green PNG written to the app's files. Success is judged by the upload toast, and then by
 * reopening the profile until its avatar's center pixel is that green.
 */
package fire.star.com.ui.activity.home.fragment.minefragment;

import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.loginToMine;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.opens;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.text;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.home.HomeActivity;

/** My profile from the mine tab's header, and a new avatar picked from the album and uploaded. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the new avatar is read back from its pixels
public class ProfileJobTest {
    /**
     * Drawn into the test picture and also looked for in the avatar, so both checks depend on this
     * one constant.
     */
    private static final int GREEN = Color.rgb(20, 160, 60);

    private static boolean showsGreen(ImageView avatar) {
        Drawable d = avatar.getDrawable();
        // Until the picture has loaded the view may hold another kind of drawable; that counts as
        // not green, so the wait keeps polling.
        if (!(d instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        // Only the center pixel is read, so a scaled or cropped copy of the uniform 48 by 48
        // picture still matches; for the original that pixel is (24, 24).
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2) == GREEN;
    }

    @Test
    public void profileShowsMeAndTakesANewAvatar() throws Exception {
        HomeActivity mine = loginToMine("13800000004", "pass1234");
        Activity profile = Host.start(opens(mine, R.id.mine_head));
        Host.waitUntil(() -> text(profile, R.id.name).equals("乐星经纪"));
        assertEquals("13800000004", text(profile, R.id.phone_num));
        assertEquals("经纪人", text(profile, R.id.user_type));

        profile.findViewById(R.id.img).performClick();
        Host.shownDialog().findViewById(R.id.tv_album).performClick();
        // The album choice must ask for a result, and the request recorded here is the one
        // receiveResult answers below.
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = new File(Host.app().getFilesDir(), "green.png");
        Bitmap green = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        green.eraseColor(GREEN);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the file's URI as the picker's OK result, which the profile screen then
        // uploads.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitForToast("修改成功");

        // A newly opened profile screen loads the avatar again, so a green avatar there shows the
        // upload was kept.
        ImageView avatar = Host.start(opens(mine, R.id.mine_head)).findViewById(R.id.img);
        Host.waitUntil(() -> showsGreen(avatar));
    }
}
