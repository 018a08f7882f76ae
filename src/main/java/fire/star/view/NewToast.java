/*
 * A thin pass-through to Toast.makeText; it does not show the toast, so the caller must call
 * show().
 */
package fire.star.view;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's toast: makeText returns the Toast so a caller can show it now and cancel it later.
 */
public class NewToast {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
