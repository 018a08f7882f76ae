/*
 * A one-button prompt built on FireStarDialogTwo, with its own single-method listener in place of
 * the parent's two-method one.
 */
package fire.star.util;

import android.content.Context;

/**
 * Prompt dialog with a title, a message and one button.
 */
public class FireStarDialog extends FireStarDialogTwo {

    /**
     * Separate from the parent's private listener field of the same name. Only this one is read,
     * through the onPositive override.
     */
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doPositive();
    }

    public FireStarDialog(Context context, String title, String message, String button) {
        // The null negative text makes the parent hide the left button and divider, leaving only
        // the positive one.
        super(context, title, message, null, button);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * Redirects the right button to this class's listener; setClicklistener must have been called
     * before a click.
     */
    @Override
    protected void onPositive() {
        clickListenerInterface.doPositive();
    }
}
