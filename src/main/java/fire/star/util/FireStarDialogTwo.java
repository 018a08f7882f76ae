/*
 * A prompt dialog with a title, a message and two buttons. onCreate inflates old_base_dialog and
 * routes the left and right clicks through onNegative and onPositive, which subclasses may
 * override. By default they call the listener given to setClicklistener. Texts are fixed at
 * construction and applied when the dialog is first created.
 */
package fire.star.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import fire.star.com.R;

/**
 * Prompt dialog: a title, a message and two buttons, the negative one on the left. Without a
 * negative text only the positive button shows.
 */
public class FireStarDialogTwo extends Dialog {

    private final String title;
    private final String message;
    private final String negative;
    private final String positive;
    /**
     * Set through setClicklistener. It is read on each click, so it can be set any time before the
     * user clicks.
     */
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doNegartive();

        void doPositive();
    }

    public FireStarDialogTwo(Context context, String title, String message, String negative, String positive) {
        super(context);
        this.title = title;
        this.message = message;
        this.negative = negative;
        this.positive = positive;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before content is set, so it runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Clears the window's default background so the layout's own shape and corners show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.old_base_dialog);
        ((TextView) findViewById(R.id.old_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.old_dialog_message)).setText(message);
        TextView left = (TextView) findViewById(R.id.old_dialog_left);
        TextView right = (TextView) findViewById(R.id.old_dialog_right);
        // With no negative text, the left button and the divider between the buttons are removed
        // entirely (GONE), so the right button takes the row.
        if (negative == null) {
            left.setVisibility(View.GONE);
            findViewById(R.id.old_dialog_divider).setVisibility(View.GONE);
        }
        left.setText(negative);
        right.setText(positive);
        // Clicks go through the overridable methods, not straight to the listener, so subclasses
        // such as FireStarDialog can redirect them.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNegative();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPositive();
            }
        });
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * No null check: clicking before setClicklistener has been called throws.
     */
    protected void onNegative() {
        clickListenerInterface.doNegartive();
    }

    protected void onPositive() {
        clickListenerInterface.doPositive();
    }
}
