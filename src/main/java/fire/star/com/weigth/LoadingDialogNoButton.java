/*
 * Plain dialog that shows the given layout resource without a title bar; the transparent window
 * background leaves only the layout's own drawing visible.
 */
package fire.star.com.weigth;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * 加载中对话框: a dialog without buttons that shows the given layout on a transparent window.
 */
public class LoadingDialogNoButton extends Dialog {

    public LoadingDialogNoButton(Context context, int layout) {
        super(context);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
