package com.framework.utils.datepicker.wheel;

/**
 * Items are the whole numbers from minValue to maxValue, padded to two digits ("01"..). An index
 * outside that range gives null.
 */
public class NumericWheelAdapter implements WheelAdapter {

    private int minValue;
    private int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        return value >= 0 && value < 10 ? "0" + value : String.valueOf(value);
    }

    @Override
    public int getMaximumLength() {
        return Math.max(2, Math.max(String.valueOf(minValue).length(), String.valueOf(maxValue).length()));
    }
}
