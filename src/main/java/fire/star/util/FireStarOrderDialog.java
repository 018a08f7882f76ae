/*
 * An order prompt that either shows a message (type 1, or any type other than 2) or replaces it
 * with an editable text field (type 2). Its two buttons report to an OrderClickListenerInterface,
 * which the caller sets with setClickListener before the user can click. The confirm click always
 * passes the field's current text, even when the field is hidden.
 */
package fire.star.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import fire.star.com.R;

/**
 * Order prompt on order_dialog_layout, like MySingerDialog. Type 1 shows the message; type 2 asks
 * for a text (a refusal reason) instead. The "取消" button fires doPositive, "确定" fires doNegative
 * with the text.
 */
public class FireStarOrderDialog extends Dialog {

    private final String title;
    private final String message;
    /**
     * 2 selects the text-entry form; every other value shows the message.
     */
    private final int type;
    /**
     * Assigned in onCreate. It is read on the confirm click, which can only happen after the views
     * exist.
     */
    private EditText refuseEt;
    private OrderClickListenerInterface clickListenerInterface;

    public interface OrderClickListenerInterface {
        void doPositive();

        void doNegative(String text);
    }

    public FireStarOrderDialog(Context context, String title, String message, int type) {
        super(context);
        this.title = title;
        this.message = message;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_dialog_layout);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        TextView messageView = (TextView) findViewById(R.id.dialog_message);
        messageView.setText(message);
        refuseEt = (EditText) findViewById(R.id.refuse_msg);
        // Only one of message and input is visible. Both stay in the layout, so the field can
        // still be read.
        if (type == 2) {
            messageView.setVisibility(View.GONE);
        } else {
            refuseEt.setVisibility(View.GONE);
        }
        // The view whose id says positive is labelled 取消 and calls doPositive; the one whose id
        // says negative is labelled 确定 and calls doNegative.
        TextView cancelBtn = (TextView) findViewById(R.id.order_dialog_positive_Button);
        TextView confirmBtn = (TextView) findViewById(R.id.order_dialog_negative_Button);
        cancelBtn.setText("取消");
        confirmBtn.setText("确定");
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListenerInterface.doPositive();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the text field's contents. In the message form the field is hidden but is
                // still read.
                clickListenerInterface.doNegative(refuseEt.getText().toString());
            }
        });
    }

    /**
     * Must be called before a click, since both buttons call this listener without a null check.
     */
    public void setClickListener(OrderClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
