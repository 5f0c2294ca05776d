package com.syvilio.tabscan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view that shows a bitmap fitted to the view and lets the user zoom (pinch, 1x to 4x) and drag it.
 * A single tap calls MyClickCallBack.oneClick(); a double tap toggles 1x/2x and calls doubleClick().
 */
public class ZoomImageView extends ImageView {

    public interface MyClickCallBack {
        void oneClick();

        void doubleClick();
    }

    private static final float MAX_SCALE = 4f;
    private final Matrix matrix = new Matrix();
    private float baseScale = 1f;
    private float zoom = 1f;
    private MyClickCallBack callBack;
    private Bitmap bitmap;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float newZoom = Math.max(1f, Math.min(MAX_SCALE, zoom * factor));
                factor = newZoom / zoom;
                zoom = newZoom;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixBounds();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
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
                float target = zoom > 1f ? 1f : 2f;
                float factor = target / zoom;
                zoom = target;
                matrix.postScale(factor, factor, e.getX(), e.getY());
                fixBounds();
                if (callBack != null) {
                    callBack.doubleClick();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                matrix.postTranslate(-distanceX, -distanceY);
                fixBounds();
                return true;
            }
        });
    }

    public void attachView(MyClickCallBack callBack) {
        this.callBack = callBack;
    }

    public void setBitMap(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        fitToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToView();
    }

    /** Scales the bitmap to fit the view and centres it (zoom 1x). */
    private void fitToView() {
        matrix.reset();
        zoom = 1f;
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0 && getWidth() > 0 && getHeight() > 0) {
            baseScale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            matrix.postScale(baseScale, baseScale);
            matrix.postTranslate((getWidth() - bitmap.getWidth() * baseScale) / 2f,
                    (getHeight() - bitmap.getHeight() * baseScale) / 2f);
        }
        setImageMatrix(matrix);
    }

    /** Keeps the image centred when smaller than the view and its edges inside the view when larger. */
    private void fixBounds() {
        if (bitmap == null) {
            setImageMatrix(matrix);
            return;
        }
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rect);
        float dx = 0, dy = 0;
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
