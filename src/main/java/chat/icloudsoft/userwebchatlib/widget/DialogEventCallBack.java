/*
 * The contract for the two buttons of DialogManager.TwoDialog; each method gets the live dialog so
 * that the handler can dismiss it.
 */
package chat.icloudsoft.userwebchatlib.widget;

import android.app.Dialog;

/**
 * The buttons of a DialogManager dialog. eventOk gets the dialog's text; neither closes the
 * dialog by itself.
 */
public interface DialogEventCallBack {
    void eventOk(Dialog dialog, String text);

    void eventCancel(Dialog dialog);
}
