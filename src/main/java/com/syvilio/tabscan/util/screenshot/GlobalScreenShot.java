package com.syvilio.tabscan.util.screenshot;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The short flash shown over the screen when a screenshot is taken: the captured picture fades out.
 */
public class GlobalScreenShot {

    private final Context context;

    public GlobalScreenShot(Context context) {
        this.context = context;
    }

    public void screenShotAnimation(Bitmap bitmap) {
        if (bitmap == null || !(context instanceof Activity)) {
            return;
        }
        final ViewGroup root = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        final ImageView shot = new ImageView(context);
        shot.setImageBitmap(bitmap);
        shot.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(shot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(600);
        fade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                shot.setVisibility(View.GONE);
                root.post(new Runnable() {
                    @Override
                    public void run() {
                        root.removeView(shot);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        shot.startAnimation(fade);
    }
}
