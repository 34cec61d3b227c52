/*
 * Gives every screen that extends it a loading dialog built in onCreate, and a showToast that may
 * be called from any thread because it switches to the UI thread first.
 */
package com.framework.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bratevex.jkrgyl.custom.ToastBlack;
import com.bratevex.jkrgyl.dialog.LoadingDialog;

import okhttp3.OkHttpClient;

public class BaseActivity extends AppCompatActivity {

    /** 网络访问管理 */
    public OkHttpClient mOkHttpClient;

    public LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate, so a subclass can use mLoadingDialog in its own onCreate
        // once it has called super.
        mLoadingDialog = new LoadingDialog(this);
    }

    public void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastBlack.showText(BaseActivity.this, msg, false);
            }
        });
    }
}
