/*
 * Drives the image matrix from touch. Every event goes to both a pinch detector and a gesture
 * detector: pinches and double taps change the zoom through zoomBy, drags translate the matrix,
 * and taps reach the callback. scale holds the zoom relative to the fit set by setBitMap and stays
 * between 1 and 4.
 */
package com.syvilio.tabscan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image viewer: pinch or double tap to zoom, drag to move; a single tap is reported to the screen
 * (ZoomViewActivity closes on it).
 */
public class ZoomImageView extends ImageView {

    public interface MyClickCallBack {
        void oneClick();

        void doubleClick();
    }

    private MyClickCallBack callBack;
    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    private GestureDetector gestures;
    private ScaleGestureDetector scaler;

    public ZoomImageView(Context context) {
        super(context);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector go on to report taps, double taps and
                // scrolls.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (callBack != null) {
                    callBack.oneClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles the zoom: from 1 it doubles to 2, while from 2 or 3 the factor 1/scale
                // brings it back to 1.
                zoomBy(scale > 1.5f ? 1f / scale : 2f, e.getX(), e.getY());
                if (callBack != null) {
                    callBack.doubleClick();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Scroll distances are the previous position minus the current one, so they are
                // negated to make the image follow the finger.
                matrix.postTranslate(-dx, -dy);
                setImageMatrix(matrix);
                return true;
            }
        });
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void attachView(MyClickCallBack callBack) {
        this.callBack = callBack;
    }

    /** Shows the picture fitted to the view's width (or as it is before the first layout). */
    public void setBitMap(Bitmap bitmap) {
        setImageBitmap(bitmap);
        matrix.reset();
        scale = 1f;
        if (bitmap != null && getWidth() > 0 && bitmap.getWidth() > 0) {
            // Fits the image to the view's width; for example, a 1080 px view and a 540 px bitmap
            // give a factor of 2. Before layout the width is 0, so the image is shown unscaled.
            float fit = (float) getWidth() / bitmap.getWidth();
            matrix.postScale(fit, fit);
        }
        setImageMatrix(matrix);
    }

    private void zoomBy(float factor, float x, float y) {
        // Clamps the total zoom, then applies only the change that is allowed. At scale 3, a
        // factor of 2 becomes 4/3 and the scale becomes 4.
        float next = Math.max(1f, Math.min(4f, scale * factor));
        factor = next / scale;
        scale = next;
        matrix.postScale(factor, factor, x, y);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true keeps the rest of the gesture coming
        // to this view.
        scaler.onTouchEvent(event);
        gestures.onTouchEvent(event);
        return true;
    }
}
