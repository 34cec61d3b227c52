/*
 * Stand-in for the SuperVideoPlayer sample module (com.android.tedcoder.wkvideoplayer), published
 * nowhere: screen size and dp to px conversion.
 */
package com.android.tedcoder.wkvideoplayer.util;

import android.content.Context;

public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
