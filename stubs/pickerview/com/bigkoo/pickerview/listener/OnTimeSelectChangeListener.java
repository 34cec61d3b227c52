/* Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), which no registry here serves: told the date each time a wheel of the time picker moves. */
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
