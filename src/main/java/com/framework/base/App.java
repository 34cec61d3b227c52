/*
 * Stores the running Application in a static field on creation so static code can reach it, and
 * lets any thread show a toast by posting it to the main looper.
 */
package com.framework.base;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.bratevex.jkrgyl.custom.ToastBlack;

public class App extends Application {

    private static App sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static App getInstance() {
        return sInstance;
    }

    public static void showToast(final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Uses the stored instance as the context, so it relies on onCreate having run.
                ToastBlack.showText(sInstance, msg, false);
            }
        });
    }
}
