/*
 * Throttles clicks through one static timestamp that is shared by every caller in the process.
 */
package com.framework.utils;

public class Utils {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 距上次有效点击已过1秒时返回true，连点返回false
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        // If a click was accepted at 0ms, a click at 1500ms passes and becomes the new reference;
        // a click at 800ms is refused and leaves the reference unchanged.
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }
}
