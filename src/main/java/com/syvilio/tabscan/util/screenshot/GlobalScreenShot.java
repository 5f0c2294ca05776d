/*
 * Plays a short capture effect: the bitmap is laid over the whole activity window and animated
 * away. Without an Activity context or a bitmap, nothing happens.
 */
package com.syvilio.tabscan.util.screenshot;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Screenshot feedback: the captured image shrinks and fades out over the screen.
 */
public class GlobalScreenShot {

    private final Context context;

    public GlobalScreenShot(Context context) {
        this.context = context;
    }

    public void screenShotAnimation(Bitmap bitmap) {
        if (!(context instanceof Activity) || bitmap == null) {
            return;
        }
        // The decor view is the window's top view, so the image covers everything the activity
        // draws.
        final ViewGroup root = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        final ImageView shot = new ImageView(context);
        shot.setImageBitmap(bitmap);
        shot.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(shot, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Over 500 ms the image shrinks to half size about its centre and fades out. The end
        // action removes it, so views do not pile up on repeated shots.
        shot.animate().scaleX(0.5f).scaleY(0.5f).alpha(0f).setDuration(500).withEndAction(new Runnable() {
            @Override
            public void run() {
                root.removeView(shot);
            }
        }).start();
    }
}
