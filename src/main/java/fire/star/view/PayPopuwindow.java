/*
 * Inflates a full-width bottom sheet with the amount, a radio group for the payment method, and
 * close and confirm buttons. Confirm reads the checked radio button, builds an action name, sends
 * it as a broadcast through the context given to the constructor, and dismisses; a receiver
 * elsewhere acts on it. Construct first, then call showPayPopupWindow with any view of the target
 * window.
 */
package fire.star.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import fire.star.com.R;

/**
 * Bottom popup that shows the amount to pay and lets the user choose Alipay or WeChat. The choice
 * goes to the order screen as a broadcast: ACTION_ALIPAY (Alipay) or FINISH_ACTIVITY (WeChat), and
 * for project orders (code 101) PROJECT_ACTION_ALIPAY or PROJECT_FINISH_ACTIVITY.
 */
public class PayPopuwindow extends PopupWindow {
    private final Context context;
    private final int code;
    private final RadioGroup payGroup;

    public PayPopuwindow(Context context, int code, String amount) {
        this.context = context;
        this.code = code;
        View view = LayoutInflater.from(context).inflate(R.layout.oldview_pay_popup, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable, even a transparent one, is set so that outside touches and the
        // back key can dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.pay_popuwindow_anim);

        ((TextView) view.findViewById(R.id.oldview_pay_amount)).setText("¥" + amount);
        payGroup = (RadioGroup) view.findViewById(R.id.oldview_pay_group);
        view.findViewById(R.id.oldview_pay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.oldview_pay_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than the oldview_pay_alipay button being checked, including
                // nothing checked (-1), sends the other action.
                boolean alipay = payGroup.getCheckedRadioButtonId() == R.id.oldview_pay_alipay;
                String action = alipay ? "ACTION_ALIPAY" : "FINISH_ACTIVITY";
                if (PayPopuwindow.this.code == 101) {
                    action = "PROJECT_" + action;
                }
                PayPopuwindow.this.context.sendBroadcast(new Intent(action));
                dismiss();
            }
        });
    }

    public void showPayPopupWindow(View parent) {
        // Anchored to the bottom of the window that holds parent, with no offset.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
