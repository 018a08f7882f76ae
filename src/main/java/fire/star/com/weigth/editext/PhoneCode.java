/*
 * Splits verification code entry between one EditText that holds the text and six TextViews that
 * show it. Every edit goes through the watcher's afterTextChanged, which redraws the boxes with
 * showCode and then reports either the complete code or a partial change. num and the EditText's
 * length filter must agree, which is why setnum sets both. getPhoneCode reads the value and clear
 * resets it, both through the EditText.
 */
package fire.star.com.weigth.editext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fire.star.com.R;

/**
 * 验证码输入框: one hidden EditText (et_code) takes the input and a row of boxes shows one
 * character each. When num characters are in, onSucess reports the code.
 */
public class PhoneCode extends RelativeLayout {
    private final EditText etCode;
    private final TextView[] boxes;
    private int num = 6;
    private OnInputListener onInputListener;

    public interface OnInputListener {
        void onSucess(String code);

        void onInput();
    }

    public PhoneCode(Context context) {
        this(context, null);
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.core_phone_code, this);
        etCode = findViewById(R.id.et_code);
        // The order here is the display order: box i shows character i, using core_code_1 to
        // core_code_4 and then one and two.
        boxes = new TextView[]{
                findViewById(R.id.core_code_1), findViewById(R.id.core_code_2),
                findViewById(R.id.core_code_3), findViewById(R.id.core_code_4),
                findViewById(R.id.one), findViewById(R.id.two)};
        // The filter caps input at num, so the text can never pass the length that counts as
        // complete.
        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(num)});
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
                if (onInputListener == null) {
                    return;
                }
                // E.g. with num 6, typing the sixth digit calls onSucess with all six, and
                // deleting one afterwards calls onInput.
                if (s.length() == num) {
                    onInputListener.onSucess(s.toString());
                } else {
                    onInputListener.onInput();
                }
            }
        });
    }

    private void showCode(String code) {
        for (int i = 0; i < boxes.length; i++) {
            // Boxes past the end of the text are blanked, so a deletion clears the trailing box.
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
    }

    /**
     * Sets how many characters make a complete code (at most 6).
     */
    public void setnum(int num) {
        this.num = num;
        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(num)});
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    /**
     * Focuses the input and opens the soft keyboard.
     */
    public void showSoftInput() {
        etCode.requestFocus();
        // Posting defers the keyboard request until after the focus change is handled, when the
        // input method can attach to etCode.
        etCode.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etCode, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /**
     * The characters entered so far.
     */
    public String getPhoneCode() {
        return etCode.getText().toString();
    }

    public void clear() {
        // Goes through the watcher, so the boxes empty and onInput fires when a listener is set.
        etCode.setText("");
    }
}
