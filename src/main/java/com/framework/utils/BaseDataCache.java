/*
 * Wraps one private SharedPreferences file that stores and reads string values by key; it is named
 * "BaseDataCache" unless the caller names another file.
 */
package com.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class BaseDataCache {

    private static final String DEFAULT_CACHE_NAME = "BaseDataCache";
    private SharedPreferences mPreferences;

    public BaseDataCache(Context context) {
        this(context, DEFAULT_CACHE_NAME);
    }

    public BaseDataCache(Context context, String cacheName) {
        mPreferences = context.getSharedPreferences(cacheName, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but getString sees the new value at once.
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * 未保存过的键返回""
     */
    public String getString(String key) {
        return mPreferences.getString(key, "");
    }
}
