/*
 * A plain Dialog created with a caller-given theme; it adds nothing else.
 */
package fire.star.util;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog of the first start's guide; its caller sets the content.
 */
public class FirstLoginDialog extends Dialog {

    public FirstLoginDialog(Context context, int theme) {
        super(context, theme);
    }
}
