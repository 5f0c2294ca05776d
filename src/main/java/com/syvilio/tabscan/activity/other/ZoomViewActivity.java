/*
 * Shows a zoomable preview of an image whose URL comes from the "linkurl_extra" intent extra.
 * onCreate binds the views, initView reads the link and registers this activity as the image
 * view's click callback, and getNetUrl shows the loading layout and posts mRunnable after 200 ms.
 * The runnable starts the load: on success it hides the loading layout and hands a bitmap to the
 * ZoomImageView, scaled down when it is taller than 4000 px; on failure it shows the error view.
 * Clicking the error view runs getNetUrl again, and a single tap on the image finishes the
 * activity.
 */
package com.syvilio.tabscan.activity.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.view.ZoomImageView;

/**
 * view预览图,放大缩小
 */
public class ZoomViewActivity extends BaseActivity implements ZoomImageView.MyClickCallBack {

  @BindView(R.id.zoomImageView)
  ZoomImageView mZoomImageView;
  @BindView(R.id.shape_dialog_ll)
  LinearLayout mShapeDialogLl;
  @BindView(R.id.error_view)
  RelativeLayout mErrorView;

  private String link_extra;
  /**
   * The handler is tied to the main looper, so the posted runnable runs on the UI thread where the
   * view calls inside it are allowed.
   */
  private Handler mHandler = new Handler(Looper.getMainLooper());
  /**
   * Posted by each call to getNetUrl, so every retry from the error view starts a fresh load.
   */
  private Runnable mRunnable = new Runnable() {
    @Override
    public void run() {
      // The activity may have started finishing during the 200 ms delay; skipping the load then
      // avoids touching views that are closing.
      if (isFinishing()) {
        return;
      }
      // Hides the error view from an earlier failure, so a retry shows only the loading layout.
      mErrorView.setVisibility(View.GONE);
      // load the image as a bitmap at its original size
      DrawableTypeRequest request = Glide.with(mContext).load(link_extra);
      request.asBitmap().dontAnimate().dontTransform()
          .into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
              mShapeDialogLl.setVisibility(View.GONE);
              //计算图片原比例
              int imageHeight = resource.getHeight();
              UIUtil.LogD("Glide:imageHeight= " + imageHeight);
              // Scaling uses the same factor on both axes so the aspect ratio is kept: an 8000 x
              // 6000 image gets scale 0.5 and becomes 4000 x 3000. Images 4000 px tall or less are
              // passed on unchanged.
              if (imageHeight > 4000) {
                Bitmap bitmap = null;
                float scale = 4000f / imageHeight;
                // A scaled copy is made only when this check on resource returns false; otherwise
                // bitmap stays null and null is what reaches setBitMap.
                if (!(resource == null || resource.getWidth() == 0 || resource.getHeight() == 0)) {
                  Matrix matrix = new Matrix();
                  matrix.setScale(scale, scale);
                  // The whole source area is copied through the matrix, and filtering is on so the
                  // downscaled pixels are smoothed.
                  bitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(),
                      matrix, true);
                }
                mZoomImageView.setBitMap(bitmap);
              } else {
                mZoomImageView.setBitMap(resource);
              }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
              super.onLoadFailed(e, errorDrawable);
              // Hiding the loading layout and showing the error view lets the user tap the error
              // view to retry.
              mShapeDialogLl.setVisibility(View.GONE);
              mErrorView.setVisibility(View.VISIBLE);
              UIUtil.LogD("Glide:onLoadFailed= " + e);
            }
          });
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_zoom_view);
    ButterKnife.bind(this);
    initView();
    if (!TextUtils.isEmpty(link_extra)) {
      getNetUrl();
    }
  }

  private void initView() {
    // Keeps the screen on while the preview is open.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    Intent intent = getIntent();
    // 获取图片url_link
    link_extra = intent.getStringExtra("linkurl_extra");

    // A missing or empty extra cannot be loaded, so the user is told there is no data and the
    // activity closes.
    if (TextUtils.isEmpty(link_extra)) {
      UIUtil.toast(R.string.no_data_prompt);
      finish();
    } else {
      // Registers this activity so the image view's single and double taps arrive in oneClick and
      // doubleClick.
      mZoomImageView.attachView(this);
      mErrorView.setVisibility(View.GONE);
      UIUtil.setOnTouch(mShapeDialogLl);
    }
  }

  private void getNetUrl() {
    if (TextUtils.isEmpty(link_extra)) {
      UIUtil.toast(R.string.no_data_prompt);
      finish();
    } else {
      mShapeDialogLl.setVisibility(View.VISIBLE);
      // The load runs after a 200 ms delay, which leaves time for the loading layout to be drawn
      // first.
      mHandler.postDelayed(mRunnable, 200);
    }
  }

  @Override
  public void oneClick() {
    // A single tap on the image closes the preview.
    finish();
  }

  /**
   * Double taps are deliberately ignored here.
   */
  @Override
  public void doubleClick() {
  }

  @OnClick(R.id.error_view)
  public void onViewClicked(View view) {
    // Only error_view is bound to this handler, so the switch's only working branch is the retry.
    switch (view.getId()) {
      case R.id.error_view:
        getNetUrl();
        break;
      default:
        break;
    }
  }
}
