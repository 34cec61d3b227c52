/*
 * Callback given the wheel and its old and new values when they change.
 */
package com.framework.utils.datepicker.wheel;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
