/*
 * Base fragment that gives subclasses a main-thread message channel, toast helpers and
 * soft-keyboard control. Messages sent through the sendUiMessage methods go to a UiHandler, which
 * holds the fragment only weakly and passes each message to handleUiMessage; subclasses override
 * that method, and the default does nothing. Toasts are posted to the UI thread through the
 * hosting activity and are skipped while the fragment is detached.
 */
package com.framework.base;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bratevex.jkrgyl.custom.ToastBlack;
import com.bratevex.jkrgyl.dialog.LoadingDialog;

import java.lang.ref.WeakReference;

import okhttp3.OkHttpClient;

public class BaseFragment extends Fragment {
    
    /** 网络访问管理 */
    public OkHttpClient mOkHttpClient;
    /**
     * Created with the no-argument Handler constructor while the fragment is built, so it is bound
     * to the Looper of the constructing thread; building a fragment on a thread with no Looper
     * throws.
     */
    protected Handler mUiHandler = new UiHandler(this);

    protected void sendUiMessage(Message message) {
        mUiHandler.sendMessage(message);
    }

    protected void sendUiMessageDelayed(Message message, long delayMillis) {
        mUiHandler.sendMessageDelayed(message, delayMillis);
    }

    protected void sendEmptyUiMessage(int what) {
        mUiHandler.sendEmptyMessage(what);
    }

    protected void sendEmptyUiMessageDelayed(int what, long delayMillis) {
        mUiHandler.sendEmptyMessageDelayed(what, delayMillis);
    }
    
    
    
    public void showToast(final String msg) {
        // A detached fragment has no activity, so the toast is dropped rather than posted.
        if(getActivity() != null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastBlack.showText(getActivity(), msg, false);
                }
            });
        }
    }
    public void showToast(final int strResId) {
        if(getActivity() != null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastBlack.showText(getActivity(), getResources().getString(strResId), false);
                }
            });
        }
    }
    
    protected void handleUiMessage(Message msg) {

    }

    public LoadingDialog mLoadingDialog;

    /**
     * Static, so it holds no hidden reference to the fragment; the WeakReference lets a fragment
     * with pending delayed messages be garbage-collected, and those messages are then ignored.
     */
    private static class UiHandler extends Handler {
        private final WeakReference<BaseFragment> mFragmentReference;

        public UiHandler(BaseFragment fragment) {
            mFragmentReference = new WeakReference<BaseFragment>(fragment);
        }

        public WeakReference<BaseFragment> getFragmentReference() {
            return mFragmentReference;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getFragmentReference() != null) {
                if (getFragmentReference().get() != null) {
                    // An IllegalStateException from the subclass handler is swallowed; other
                    // exceptions still propagate.
                    try {
                        getFragmentReference().get().handleUiMessage(msg);
                    } catch (IllegalStateException e) {
                    }
                }
            }
        }
    }

    /**
     * 隐藏Android软键盘
     */
    protected void hideSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs the window token of the activity's focused view, so nothing happens when no
        // view has focus; the context argument only supplies the InputMethodManager.
        if (getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示键盘
     */
    protected void showSoftInput() {
        InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getActivity().getCurrentFocus();
        if (focus != null) {
            im.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // With no focused view, toggleSoftInput flips the keyboard state, so it can close a
            // keyboard that is already open.
            im.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    public void onReceive(Context context, Intent intent) {

    }
}
