package fire.star.com.host;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.nostra13.universalimageloader.core.ImageLoader;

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
 * are cleared. Named in robolectric.properties, so every test and the start command get it.
 */
@Implements(Application.class)
public class ShadowHostApplication extends ShadowApplication {
    @RealObject
    private Application realApplication;

    @Implementation
    protected void onCreate() {
        ApplicationInfo info = realApplication.getApplicationInfo();
        if (info.nativeLibraryDir == null) {
            File dir = new File(realApplication.getCacheDir(), "lib");
            dir.mkdirs();
            info.nativeLibraryDir = dir.getAbsolutePath();
        }
        clearStatic("fire.star.com.app.AppData", "instance");
        clearStatic("fire.star.com.utils.SharePreferenceUtils", "mSharedPreferences");
        clearStatic("fire.star.com.utils.SharePreferencePersonalUtils", "mSharedPreferences");
        clearStatic("fire.star.util.SharePreferenceUtils", "mSharedPreferences");
        // ButterKnife's click debounce: a static flag that a posted runnable turns back on; a test
        // that ends before it runs would leave every later bound click ignored.
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    private static void clearStatic(String className, String field) {
        setStatic(className, field, null);
    }

    private static void setStatic(String className, String field, Object value) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
