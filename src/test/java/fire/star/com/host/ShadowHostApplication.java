/*
 * Replaces Application.onCreate through a Robolectric shadow so that every test and the start
 * command begin from a fresh state. It supplies a native library folder when none is set, resets
 * the server's data, installs the counted Rx io scheduler, nulls the app's cached singleton and
 * preference statics, and turns ButterKnife clicks back on.
 */
package fire.star.com.host;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.lang.reflect.Field;

/**
 * Prepares the host as a device would: Robolectric leaves applicationInfo.nativeLibraryDir unset,
 * and Fresco's SoLoader (initialised in AppAplication.onCreate) needs a folder there. Each test's
 * application is also a new process: the app's static caches, which a real process start clears,
 * are cleared, and the stand-in server's data starts again from its seed. The app's Rx io work is
 * counted, so that tests can wait until a screen's requests have come back. Named in
 * robolectric.properties, so every test and the start command get it.
 */
@Implements(Application.class)
public class ShadowHostApplication extends ShadowApplication {
    @RealObject
    private Application realApplication;

    @Implementation
    protected void onCreate() {
        ApplicationInfo info = realApplication.getApplicationInfo();
        // Filled only when missing, so a value already set is kept; the folder sits under the
        // app's cache dir and is created empty.
        if (info.nativeLibraryDir == null) {
            File dir = new File(realApplication.getCacheDir(), "lib");
            dir.mkdirs();
            info.nativeLibraryDir = dir.getAbsolutePath();
        }
        // The server is reset only if it is already running, and the counting io scheduler is
        // installed anew for this application.
        Host.resetServer();
        Host.countIoWork();
        // Nulling each static makes its next use rebuild it from scratch, as a new process would.
        clearStatic("fire.star.com.app.AppData", "instance");
        clearStatic("fire.star.com.utils.SharePreferenceUtils", "mSharedPreferences");
        clearStatic("fire.star.com.utils.SharePreferencePersonalUtils", "mSharedPreferences");
        clearStatic("fire.star.util.SharePreferenceUtils", "mSharedPreferences");
        try {
            // ButterKnife turns clicks off until a runnable on the main looper turns them on again;
            // an earlier test's runnable never runs, and a new process starts with clicks on.
            Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            clicks.setAccessible(true);
            // The field is static, so the null target sets it for every listener at once.
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Throws IllegalStateException if the class or field is absent, so a renamed field fails every
     * test at start-up instead of leaving stale state behind.
     */
    private static void clearStatic(String className, String field) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
