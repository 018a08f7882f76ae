/*
 * Shows a dialog with name and phone fields, prefilled from the constructor values, and two
 * buttons that report to an OrderClickListenerInterface. The negative-button id submits the
 * trimmed name and phone only when both are non-empty, and otherwise shows a toast. The
 * positive-button id calls doPositive. dispatchTouchEvent hides the soft keyboard when a press
 * lands outside the focused EditText. setClickListener must be called before either button is
 * tapped.
 */
package fire.star.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import fire.star.com.R;

public class FireStarDemandDialog extends Dialog {

    private Context context;
    private OrderClickListenerInterface clickListenerInterface;
    private EditText et_name;
    private EditText et_phone;
    private String name;
    private String phone;

    public interface OrderClickListenerInterface {

        void doPositive();

        void doNegative(String name, String phone);
    }

    public FireStarDemandDialog(Context context, String name, String phone) {
        super(context);
        this.context = context;
        this.name = name;
        this.phone = phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The platform requires the no-title feature to be requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.translucent);

        View view = LayoutInflater.from(context).inflate(R.layout.demand_dialog_layout, null);
        setContentView(view);
        // The fields are found only after setContentView, since they live in the inflated layout.
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);

        TextView ok = (TextView) view.findViewById(R.id.order_dialog_positive_Button);
        TextView submit = (TextView) view.findViewById(R.id.order_dialog_negative_Button);
        et_name.setText(name);
        et_phone.setText(phone);

        // One listener class serves both buttons and picks the action from the view id.
        ok.setOnClickListener(new ClickListener());
        submit.setOnClickListener(new ClickListener());

    }

    public void setClickListener(OrderClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.order_dialog_negative_Button:
                    // Overwrites the stored name and phone with the trimmed input, so spaces alone
                    // count as empty.
                    name = et_name.getText().toString().trim();
                    phone = et_phone.getText().toString().trim();
                    if (!"".equals(name) && !"".equals(phone)) {

                        clickListenerInterface.doNegative(name, phone);

                    } else {
                        // Nothing is reported to the listener while either field is empty. A short
                        // toast asks for both values.
                        NewToast.makeText(context, "姓名或电话不能为空！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.order_dialog_positive_Button:
                    clickListenerInterface.doPositive();
                    break;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only a press-down checks the keyboard. It then falls through to normal dispatch, so the
        // touch still reaches the tapped view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // hide the soft keyboard when touching outside the focused input field
            if (isShouldHideInput(v, ev)) {

                InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // For all other actions, the window handles the event first and onTouchEvent runs only if
        // it is not consumed, the same steps as the default dispatch.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its box.
     * Comparisons are strict, so edges count as outside. For example, with left 40 and width 200,
     * right is 240, and a touch at x 240 returns true.
     */
    public boolean isShouldHideInput(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {

            int[] l = {0, 0};
            v.getLocationInWindow(l);

            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();

            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
