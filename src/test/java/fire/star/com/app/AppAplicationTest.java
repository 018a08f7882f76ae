/*
 * Checks under Robolectric that the manifest's application class is created and set up: the
 * context handed out is the AppAplication instance that both its static accessor and its static
 * field return, and its setup filled the emoji map. Also checks that AppData reports a first open
 * until noFirstOpen is called.
 */
package fire.star.com.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fire.star.com.ui.activity.chat.EmojiMapUtils;

@RunWith(RobolectricTestRunner.class)
public class AppAplicationTest {

    @Test
    public void manifestApplicationRunsItsSetUp() {
        AppAplication app = ApplicationProvider.getApplicationContext();
        assertSame(app, AppAplication.getApplication());
        assertSame(app, AppAplication.mApplication);
        // putMap read the emoji list from assets and decoded its pngs.
        assertNotNull(EmojiMapUtils.getMap("[微笑]"));
    }

    @Test
    public void firstOpenReadsTrueUntilCleared() {
        AppData data = AppData.getInstance();
        // True at the start because the host application's onCreate clears AppData's cached
        // instance before each test.
        assertTrue(data.isFirstOpen());
        data.noFirstOpen();
        assertFalse(data.isFirstOpen());
    }
}
