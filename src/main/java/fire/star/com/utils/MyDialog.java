/*
 * Builds a centred dialog around a ready-made view: the theme comes from style, and the window's
 * layout attributes are changed after the content is set.
 */
package fire.star.com.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog that shows the given view with the given theme. A width or height of 0 (a view that has
 * not been laid out yet) keeps the size the content asks for.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Zero means keep the current value, so an exact size of 0 cannot be asked for; e.g. width
        // 600 and height 0 gives a 600 px wide window.
        if (width != 0) {
            params.width = width;
        }
        if (height != 0) {
            params.height = height;
        }
        window.setAttributes(params);
    }
}
