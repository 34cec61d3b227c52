/*
 * Plays the video whose address comes in the VIDEO_URL extra, starting as soon as the screen
 * opens, and switches between portrait and landscape when the player asks. onCreate hides the
 * small play button, shows the player and starts playback at position 0. The player callback
 * changes the requested orientation and the player's page type together. onConfigurationChanged
 * then resizes the player: full screen with the status bar hidden in landscape, and screen width
 * by 200 dp in portrait. Closing the video brings back the play button and returns the page to
 * portrait.
 */
package com.bratevex.jkrgyl.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.android.tedcoder.wkvideoplayer.util.DensityUtil;
import com.android.tedcoder.wkvideoplayer.view.MediaController;
import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.bratevex.jkrgyl.R;

public class LiveDetailActivity extends AppCompatActivity {
    // 播放器视图
    private SuperVideoPlayer mSuperVideoPlayer;
    // 小窗口播放按钮
    private View mPlayBtnView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_detail);




        mSuperVideoPlayer = (SuperVideoPlayer) findViewById(R.id.video_player_item_1);
        mPlayBtnView = findViewById(R.id.play_btn);

        //设置视频播放回调
        mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);
        mPlayBtnView.setVisibility(View.GONE);
        mSuperVideoPlayer.setVisibility(View.VISIBLE);
        mSuperVideoPlayer.setAutoHideController(false);


        // The VIDEO_URL extra must be present, because Uri.parse needs a non-null string;
        // LiveActivity supplies the tapped item's value.
        Uri uri = Uri.parse(getIntent().getStringExtra("VIDEO_URL"));
        mSuperVideoPlayer.loadAndPlay(uri, 0);


    }

    // 监听视频播放器回调
    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
        @Override
        public void onCloseVideo() {
            // 关闭效果，释放播放
            mSuperVideoPlayer.close();
            mPlayBtnView.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setVisibility(View.GONE);
            // Runs after the player is hidden, so a video closed in landscape leaves the page
            // upright.
            resetPageToPortrait();

        }
        @Override
        public void onSwitchPageType() {
            // The requested orientation decides the direction. Landscape goes back to portrait
            // with the shrunk controller; anything else, including the unspecified default, goes
            // to landscape with the expanded one.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mSuperVideoPlayer.setPageType(MediaController.PageType.EXPAND);
            }
        }
        @Override
        public void onPlayFinish() {

        }
    };


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Skips resizing if the player view has not been looked up yet.
        if(mSuperVideoPlayer==null){
            return;
        }
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //当前为横屏， 在此处添加额外的处理代码
            //隐藏状态栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().invalidate();//通知系统更新DecorView

            //设置view，宽高，充满全屏
            float width= DensityUtil.getWidthInPx(this);
            float height=DensityUtil.getHeightInPx(this);
            mSuperVideoPlayer.getLayoutParams().height=(int)height;
            mSuperVideoPlayer.getLayoutParams().width=(int)width;

        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //当前为竖屏， 在此处添加额外的处理代码
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            // Clearing the fullscreen bit in the window attributes undoes the flag set in the
            // landscape branch, which brings the status bar back.
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);//取消全屏
            //设置view的宽高
            float width=DensityUtil.getWidthInPx(this);
            // In portrait the height is fixed at 200 dp converted to pixels for this screen, while
            // the width still fills the screen.
            float height=DensityUtil.dip2px(this,200.f);
            mSuperVideoPlayer.getLayoutParams().height=(int)height;
            mSuperVideoPlayer.getLayoutParams().width=(int)width;

        }
    }



    /**
     * 将屏幕置为竖屏
     */
    private void resetPageToPortrait() {
        // Acts only when landscape was requested, so calling it while in portrait changes nothing.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        }
    }

}
