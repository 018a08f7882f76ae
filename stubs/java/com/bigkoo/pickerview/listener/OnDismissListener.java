// Stand-in for Android-PickerView's listener.OnDismissListener (com.bigkoo.pickerview).
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    /** o is the picker that was dismissed. */
    void onDismiss(Object o);
}
