/*
 * Adjusts an activity's status bar. One method makes the bar transparent and draws the content
 * beneath it; the other switches the bar's icons between dark and light. Both change flags on the
 * window's decor view, and each checks the platform level first.
 */
package com.framework.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class UtilsStyle {

    /**
     * 透明状态栏，内容延伸到状态栏下面
     */
    public static void setTranslateStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // From Lollipop on, the window draws the bar's background itself, so the translucent flag
        // is cleared and the color set to transparent; older versions only get the translucent
        // flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            // Keeps the existing visibility flags and adds the layout flags, so the content
            // extends under the bar while the bar stays shown.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 状态栏文字颜色，dark为true时深色文字，false时白色文字
     */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        // Light status bar icons need Marshmallow or later; on older versions this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // Clearing only this bit leaves every other visibility flag in place, such as the
                // layout flags set by setTranslateStatusBar.
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
