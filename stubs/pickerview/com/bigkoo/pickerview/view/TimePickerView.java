/* Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), which no registry here serves: a date/time picker with one NumberPicker per field setType enables (year 1900-2100, month, day, hours, minutes, seconds), starting at now; fields not shown keep the current time's values. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
    private static final int DAY = 2;

    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final OnTimeSelectListener selectListener;
    private final OnTimeSelectChangeListener changeListener;

    public TimePickerView(Context context, boolean isDialog, int textSize, boolean[] type,
                          OnTimeSelectListener selectListener, OnTimeSelectChangeListener changeListener) {
        // The wheel text colour is fixed here at the library's default 0xFF2A2A2A, while the
        // library's TimePickerBuilder.setTextColorCenter can change it.
        super(context, isDialog, textSize, 0xFF2A2A2A);
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                read();
            }
        };
        for (int i = 0; i < pickers.length; i++) {
            if (type[i]) {
                pickers[i] = addWheel();
                setRange(i);
                pickers[i].setOnValueChangedListener(onChange);
            }
        }
    }

    private void setRange(int i) {
        int max = i == DAY ? calendar.getActualMaximum(Calendar.DAY_OF_MONTH) : MAX[i];
        String[] labels = new String[max - MIN[i] + 1];
        for (int j = 0; j < labels.length; j++) {
            labels[j] = (MIN[i] + j) + UNITS[i];
        }
        pickers[i].setDisplayedValues(null);
        pickers[i].setMinValue(MIN[i]);
        pickers[i].setMaxValue(max);
        pickers[i].setDisplayedValues(labels);
        pickers[i].setValue(calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0));
    }

    /** Copies the wheels into the calendar, keeping the day within the picked month. */
    private void read() {
        int day = pickers[DAY] != null ? pickers[DAY].getValue() : calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < pickers.length; i++) {
            if (i != DAY && pickers[i] != null) {
                calendar.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, days));
        if (pickers[DAY] != null && pickers[DAY].getMaxValue() != days) {
            setRange(DAY);
        }
        if (changeListener != null) {
            changeListener.onTimeSelectChanged(calendar.getTime());
        }
    }

    @Override
    protected void onSubmit(View v) {
        selectListener.onTimeSelect(calendar.getTime(), v);
    }
}
