/*
 * Same simple name as its parent in another package, so the parent is written fully qualified.
 */
package fire.star.util;

import android.content.Context;

/**
 * The loading dialog (a layout, no buttons) under its older name: fire.star.com.weigth.LoadingDialogNoButton.
 */
public class LoadingDialogNoButton extends fire.star.com.weigth.LoadingDialogNoButton {

    public LoadingDialogNoButton(Context context, int layout) {
        super(context, layout);
    }
}
