/*
 * Stand-in for the SuperVideoPlayer sample module (com.android.tedcoder.wkvideoplayer), published
 * nowhere: only the page types SuperVideoPlayer.setPageType takes.
 */
package com.android.tedcoder.wkvideoplayer.view;

public final class MediaController {
    private MediaController() {
    }

    public enum PageType {
        EXPAND, SHRINK
    }
}
