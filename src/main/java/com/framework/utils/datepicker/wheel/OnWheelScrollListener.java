/*
 * Callback pair told when a wheel's scrolling starts and finishes.
 */
package com.framework.utils.datepicker.wheel;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);    
    void onScrollingFinished(WheelView wheel);
}
