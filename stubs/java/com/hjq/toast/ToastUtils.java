/*
 * Shows each text as a real Toast on the main thread, posting it there when called from another
 * thread; unlike the library's ToastUtils, which skips an empty text, this stub shows it.
 */
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for hjq ToastUtils: shows a real Toast whose view is inflated from the layout given to
 * setView (its TextView with id android:id/message takes the text).
 */
public final class ToastUtils {
    private static Application application;
    private static int layoutId;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void setView(int id) {
        layoutId = id;
    }

    public static void show(final CharSequence text) {
        if (application == null) {
            throw new IllegalStateException("ToastUtils has not been initialized");
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    show(text);
                }
            });
            return;
        }
        Toast toast = new Toast(application);
        if (layoutId != 0) {
            View view = LayoutInflater.from(application).inflate(layoutId, null);
            TextView message = view.findViewById(android.R.id.message);
            if (message != null) {
                message.setText(text);
            }
            toast.setView(view);
        } else {
            toast = Toast.makeText(application, text, Toast.LENGTH_SHORT);
        }
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(int stringId) {
        show(application.getText(stringId));
    }

    public static void show(Object object) {
        show(String.valueOf(object));
    }
}
