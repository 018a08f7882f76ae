// Stand-in for Android-PickerView's model.IPickerViewData (com.bigkoo.pickerview).
package com.bigkoo.pickerview.model;

/** An item that gives the picker its own text; other items show their toString(). */
public interface IPickerViewData {
    String getPickerViewText();
}
