/*
 * Gives FireStarDialogTwo's two-button prompt a ConfirmDialogListener. setClickListener wraps it
 * so that the left button reaches onCancel and the right button reaches onConfirm.
 */
package fire.star.util;

import android.content.Context;

/**
 * FireStarDialogTwo under its other name, with its own listener.
 */
public class ConfirmDialog2 extends FireStarDialogTwo {

    public interface ConfirmDialogListener {
        void onCancel();

        void onConfirm();
    }

    public ConfirmDialog2(Context context, String title, String message, String cancel, String confirm) {
        super(context, title, message, cancel, confirm);
    }

    /**
     * Call before the dialog can be clicked; the parent calls its stored listener without a null
     * check.
     */
    public void setClickListener(final ConfirmDialogListener listener) {
        setClicklistener(new ClickListenerInterface() {
            @Override
            public void doNegartive() {
                listener.onCancel();
            }

            @Override
            public void doPositive() {
                listener.onConfirm();
            }
        });
    }
}
