/*
 * Builds simple dialogs in code, without layout files. TwoDialog stacks a centred message above a
 * row of two equal-width buttons. Each tap goes to the DialogEventCallBack along with the dialog,
 * so closing is left to the caller. The private button helper gives both buttons the same text
 * style and padding.
 */
package chat.icloudsoft.userwebchatlib.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DialogManager {

    /**
     * Shows text with a cancel and a confirm button; the callback decides when the dialog closes.
     */
    public static void TwoDialog(Context context, final String text, final DialogEventCallBack callBack) {
        final Dialog dialog = new Dialog(context);
        // Must come before setContentView, which the platform requires for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels, used as the base padding; the message gets double padding above and
        // below.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView message = new TextView(context);
        message.setText(text);
        message.setTextColor(Color.parseColor("#333333"));
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        message.setGravity(Gravity.CENTER);
        message.setPadding(pad, pad * 2, pad, pad * 2);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(context, "取消", pad);
        TextView ok = button(context, "确定", pad);
        ok.setTextColor(Color.parseColor("#E8453C"));
        // Width 0 with weight 1 splits the row evenly between the two buttons.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.eventCancel(dialog);
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // eventOk receives the dialog's own message text, not any user input.
                callBack.eventOk(dialog, text);
            }
        });
        dialog.setContentView(root);
        // A transparent window background leaves the white root as the only visible background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    private static TextView button(Context context, String label, int pad) {
        TextView button = new TextView(context);
        button.setText(label);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.parseColor("#666666"));
        button.setGravity(Gravity.CENTER);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }
}
