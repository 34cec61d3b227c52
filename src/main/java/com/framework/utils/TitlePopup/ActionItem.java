/*
 * Holds the title of one popup entry; the constructor keeps only the title.
 */
package com.framework.utils.TitlePopup;

import android.content.Context;

/**
 * TypeTitlePopup 的一项
 */
public class ActionItem {

    final String mTitle;

    public ActionItem(Context context, String title, int drawableId, String id) {
        mTitle = title;
    }
}
