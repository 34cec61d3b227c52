/*
 * Supplies ImageWatcher with a loading spinner: an ImageView showing an animation drawable, which
 * start makes visible and runs, and stop halts and hides.
 */
package com.bratevex.jkrgyl.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.bratevex.jkrgyl.R;

/**
 * 加载
 */

public class CustomLoadingUIProvider implements ImageWatcher.LoadingUIProvider {

    /**
     * One params object is shared by every view this provider creates, so the gravity set in
     * initialView applies to all of them.
     */
    private final FrameLayout.LayoutParams lpCenterInParent = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);

    @Override
    public View initialView(Context context) {
        ImageView imageView = new ImageView(context);
        lpCenterInParent.gravity = Gravity.CENTER;
        imageView.setLayoutParams(lpCenterInParent);
        imageView.setImageResource(R.drawable.dice_action);
        return imageView;
    }

    @Override
    public void start(View v) {
        v.setVisibility(View.VISIBLE);
        ImageView view = (ImageView) v;
        // The cast requires the dice_action resource to be an animation drawable; stop relies on
        // the same.
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) view.getDrawable();
        mAnimationDrawable.start();
    }

    @Override
    public void stop(View v) {
        ImageView view = (ImageView) v;
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) view.getDrawable();
        mAnimationDrawable.stop();
        // GONE rather than INVISIBLE, so the hidden spinner takes no layout space.
        v.setVisibility(View.GONE);
    }
}
