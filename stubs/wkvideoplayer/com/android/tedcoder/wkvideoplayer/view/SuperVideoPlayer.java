/*
 * Stand-in for the SuperVideoPlayer sample module (com.android.tedcoder.wkvideoplayer), published
 * nowhere: a VideoView with a bar holding a close and a full-screen control.
 */
package com.android.tedcoder.wkvideoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

public class SuperVideoPlayer extends RelativeLayout {

    public interface VideoPlayCallbackImpl {
        void onCloseVideo();

        void onSwitchPageType();

        void onPlayFinish();
    }

    private final VideoView videoView;
    private final LinearLayout controller;
    private final TextView switchView;
    private VideoPlayCallbackImpl callback;
    private boolean autoHideController = true;
    private final Runnable hideController = new Runnable() {
        @Override
        public void run() {
            controller.setVisibility(GONE);
        }
    };

    public SuperVideoPlayer(Context context) {
        this(context, null);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        LayoutParams videoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoParams.addRule(CENTER_IN_PARENT);
        addView(videoView, videoParams);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                callback.onPlayFinish();
            }
        });

        controller = new LinearLayout(context);
        controller.setGravity(Gravity.END);
        controller.setBackgroundColor(0x80000000);
        TextView closeView = addControl("关闭");
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCloseVideo();
            }
        });
        switchView = addControl("全屏");
        switchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onSwitchPageType();
            }
        });
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(controller, barParams);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showController();
            }
        });
    }

    private TextView addControl(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        controller.addView(view);
        return view;
    }

    private void showController() {
        controller.setVisibility(VISIBLE);
        removeCallbacks(hideController);
        if (autoHideController) {
            postDelayed(hideController, 3000);
        }
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl callback) {
        this.callback = callback;
    }

    public void setAutoHideController(boolean autoHide) {
        autoHideController = autoHide;
        showController();
    }

    public void loadAndPlay(Uri uri, int seekTo) {
        videoView.setVideoURI(uri);
        videoView.seekTo(seekTo);
        videoView.start();
        showController();
    }

    public void setPageType(MediaController.PageType pageType) {
        switchView.setText(pageType == MediaController.PageType.EXPAND ? "退出全屏" : "全屏");
    }

    public void close() {
        removeCallbacks(hideController);
        videoView.stopPlayback();
    }
}
