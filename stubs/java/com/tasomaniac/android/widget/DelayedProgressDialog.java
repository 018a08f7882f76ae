// Stand-in for DelayedProgressDialog's DelayedProgressDialog (com.tasomaniac.android.widget).
package com.tasomaniac.android.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A ProgressDialog that appears only minDelay ms after show() (not at all when dismissed
 * sooner) and, once shown, stays at least minShowTime ms before a dismiss() takes effect.
 */
public class DelayedProgressDialog extends ProgressDialog {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long minDelay;
    private long minShowTime;
    private long shownAt = -1;
    private boolean wanted;

    private final Runnable delayedShow = new Runnable() {
        @Override
        public void run() {
            if (wanted) {
                shownAt = SystemClock.uptimeMillis();
                DelayedProgressDialog.super.show();
            }
        }
    };

    private final Runnable delayedDismiss = new Runnable() {
        @Override
        public void run() {
            shownAt = -1;
            DelayedProgressDialog.super.dismiss();
        }
    };

    public DelayedProgressDialog(Context context) {
        super(context);
    }

    /** A dialog set up with these texts and flags; it is not shown yet. */
    public static DelayedProgressDialog make(Context context, CharSequence title, CharSequence message,
                                             boolean indeterminate, boolean cancelable) {
        DelayedProgressDialog dialog = new DelayedProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public void setMinDelay(long minDelay) {
        this.minDelay = minDelay;
    }

    public void setMinShowTime(long minShowTime) {
        this.minShowTime = minShowTime;
    }

    @Override
    public void show() {
        wanted = true;
        handler.removeCallbacks(delayedDismiss);
        if (isShowing()) {
            return;
        }
        if (minDelay <= 0) {
            delayedShow.run();
        } else {
            handler.postDelayed(delayedShow, minDelay);
        }
    }

    @Override
    public void dismiss() {
        wanted = false;
        handler.removeCallbacks(delayedShow);
        if (shownAt < 0) {
            super.dismiss();
            return;
        }
        long left = shownAt + minShowTime - SystemClock.uptimeMillis();
        handler.removeCallbacks(delayedDismiss);
        if (left > 0) {
            handler.postDelayed(delayedDismiss, left);
        } else {
            delayedDismiss.run();
        }
    }
}
