/*
 * Read-only pair of an app name and icon; nothing here assigns them, so both stay null unless
 * filled from outside.
 */
package fire.star.entity;

import android.graphics.drawable.Drawable;

public class AppInfo {

    private String appName;
    private Drawable appIcon;

    public String getAppName() {
        return appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }
}
