/* Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), which no registry here serves: an option item that gives the text its wheel shows (other items show their toString()). */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
