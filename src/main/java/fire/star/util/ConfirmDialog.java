/*
 * Lets callers give FireStarDialog's single-button prompt a ConfirmListener. setConfirmListener
 * adapts it into the parent's ClickListenerInterface, and setOnConfirmListener forwards to it.
 */
package fire.star.util;

import android.content.Context;

/**
 * FireStarDialog under its other name, with its own listener.
 */
public class ConfirmDialog extends FireStarDialog {

    public interface ConfirmListener {
        void onConfirm();
    }

    public ConfirmDialog(Context context, String title, String message, String button) {
        super(context, title, message, button);
    }

    public void setConfirmListener(final ConfirmListener listener) {
        setClicklistener(new ClickListenerInterface() {
            @Override
            public void doPositive() {
                // Runs on the button click. A listener must be set before then, because the click
                // is passed on without a null check.
                listener.onConfirm();
            }
        });
    }

    public void setOnConfirmListener(ConfirmListener listener) {
        setConfirmListener(listener);
    }
}
