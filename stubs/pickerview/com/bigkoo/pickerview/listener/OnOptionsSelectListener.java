/* Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), which no registry here serves: told the picked position of each wheel (0 for a wheel not shown) when "确定" is tapped. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
