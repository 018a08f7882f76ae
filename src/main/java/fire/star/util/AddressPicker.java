/*
 * Wraps ShowCityPickerView with the same constructor and a show method that opens its city picker.
 */
package fire.star.util;

import android.content.Context;
import android.widget.TextView;

/**
 * ShowCityPickerView under its other name.
 */
public class AddressPicker extends ShowCityPickerView {

    /**
     * All three arguments pass unchanged to ShowCityPickerView.
     */
    public AddressPicker(Context context, TextView textView, String fileName) {
        super(context, textView, fileName);
    }

    public void show() {
        showCityPicker();
    }
}
