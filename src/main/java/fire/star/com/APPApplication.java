/*
 * Gives code that holds no Context a static way to reach the application as a Context.
 */
package fire.star.com;

import android.content.Context;

import fire.star.com.app.AppAplication;

/**
 * The older code's name for the application: the one application is AppAplication.
 */
public class APPApplication {

    public static Context getContext() {
        return AppAplication.getApplication();
    }
}
