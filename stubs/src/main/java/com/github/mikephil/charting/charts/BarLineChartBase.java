// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart), not served here: only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

/**
 * Draws the data of a line or bar chart on the canvas: a window of the x range (visible range divided by the zoom,
 * placed by moveViewTo), the y range from the entries in it, grid lines and labels of both axes.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    private final Description mDescription = new Description();
    /**
     * The description and legend are kept only as settings. onDraw never draws them, unlike
     * MPAndroidChart, which draws both when they are enabled.
     */
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    /**
     * Nothing in this stub ever draws the right axis, while the library draws it whenever it is
     * enabled, which it is by default.
     */
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean mTouchEnabled = true;
    /**
     * This flag and mDoubleTapToZoom are stored but never read, so pinch zoom and double-tap zoom
     * do nothing here, unlike in the library.
     */
    private boolean mPinchZoom;
    private boolean mDoubleTapToZoom = true;
    private float mVisibleXRange = -1f;
    private float mScaleX = 1f;
    private float mCenterX = Float.NaN;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF mContent = new RectF();
    private float mViewXMin, mViewXMax, mViewYMin, mViewYMax;
    private final OnTouchListener mTouchListener = new OnTouchListener() {
        private float lastX;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!mTouchEnabled || mContent.width() <= 0) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE && !Float.isNaN(mCenterX)) {
                // drag pans the window along x
                mCenterX -= (event.getX() - lastX) / mContent.width() * (mViewXMax - mViewXMin);
                invalidate();
            }
            lastX = event.getX();
            return true;
        }
    };

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoom = enabled;
    }

    public OnTouchListener getOnTouchListener() {
        return mTouchListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mTouchListener.onTouch(this, event) || super.onTouchEvent(event);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Width of the visible x window in x units (the larger bound is used). */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        mVisibleXRange = Math.max(minXRange, maxXRange);
        invalidate();
    }

    public void zoomIn() {
        mScaleX *= 1.4f;
        invalidate();
    }

    public void zoomOut() {
        mScaleX = Math.max(1f, mScaleX / 1.4f);
        invalidate();
    }

    public void resetZoom() {
        mScaleX = 1f;
        invalidate();
    }

    /** Centres the window on x; y is kept in view by the automatic y range. */
    public void moveViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        mCenterX = xValue;
        invalidate();
    }

    public void moveViewToX(float xValue) {
        mCenterX = xValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            return;
        }
        float dp = Utils.convertDpToPixel(1f);
        mPaint.setTextSize(10 * dp);
        mContent.set(getPaddingLeft() + 44 * dp, getPaddingTop() + 8 * dp,
                getWidth() - getPaddingRight() - 8 * dp, getHeight() - getPaddingBottom() - 18 * dp);
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }
        computeWindow();
        drawAxes(canvas, dp);
        canvas.save();
        canvas.clipRect(mContent);
        drawData(canvas, dp);
        canvas.restore();
    }

    private void computeWindow() {
        float dataMin = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin();
        float dataMax = Math.max(mData.getXMax(), dataMin + mXAxis.getGranularity());
        float range = (mVisibleXRange > 0 ? mVisibleXRange : dataMax - dataMin) / mScaleX;
        float center = Float.isNaN(mCenterX) ? dataMax - range / 2 : mCenterX;
        mViewXMin = center - range / 2;
        mViewXMax = center + range / 2;
        float yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() >= mViewXMin - range && e.getX() <= mViewXMax + range) {
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        if (yMin > yMax) {
            yMin = mData.getYMin();
            yMax = mData.getYMax();
        }
        if (mAxisLeft.isAxisMinCustom()) {
            yMin = mAxisLeft.getAxisMinimum();
            yMax = Math.max(yMax, yMin);
        }
        float pad = yMax == yMin ? 1f : (yMax - yMin) * 0.1f;
        mViewYMin = mAxisLeft.isAxisMinCustom() ? yMin : yMin - pad;
        mViewYMax = yMax + pad;
    }

    protected float toPixelX(float x) {
        return mContent.left + (x - mViewXMin) / (mViewXMax - mViewXMin) * mContent.width();
    }

    protected float toPixelY(float y) {
        return mContent.bottom - (y - mViewYMin) / (mViewYMax - mViewYMin) * mContent.height();
    }

    protected float getViewYMin() {
        return mViewYMin;
    }

    private void drawAxes(Canvas canvas, float dp) {
        mPaint.setStyle(Paint.Style.STROKE);
        // y axis: labelCount evenly spaced values
        if (mAxisLeft.isEnabled()) {
            int n = mAxisLeft.getLabelCount();
            for (int i = 0; i < n; i++) {
                float v = mViewYMin + (mViewYMax - mViewYMin) * i / (n - 1);
                float py = toPixelY(v);
                drawGrid(canvas, mAxisLeft, mContent.left, py, mContent.right, py);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mAxisLeft.getTextColor());
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(mAxisLeft.getFormattedLabel(v), mContent.left - 4 * dp, py + 4 * dp, mPaint);
            }
            drawAxisLine(canvas, mAxisLeft, mContent.left, mContent.top, mContent.left, mContent.bottom);
        }
        // x axis: steps of the granularity, at most labelCount labels
        if (mXAxis.isEnabled()) {
            float g = Math.max(mXAxis.getGranularity(), 1e-3f);
            float step = (float) Math.ceil((mViewXMax - mViewXMin) / mXAxis.getLabelCount() / g) * g;
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (float v = (float) Math.ceil(mViewXMin / step) * step; v <= mViewXMax; v += step) {
                float px = toPixelX(v);
                drawGrid(canvas, mXAxis, px, mContent.top, px, mContent.bottom);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mXAxis.getTextColor());
                canvas.drawText(mXAxis.getFormattedLabel(v), px, mContent.bottom + 13 * dp, mPaint);
            }
            drawAxisLine(canvas, mXAxis, mContent.left, mContent.bottom, mContent.right, mContent.bottom);
        }
        mPaint.setPathEffect(null);
    }

    private void drawGrid(Canvas canvas, com.github.mikephil.charting.components.AxisBase axis,
                          float x0, float y0, float x1, float y1) {
        if (!axis.isDrawGridLinesEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(axis.getGridColor());
        mPaint.setStrokeWidth(axis.getGridLineWidth());
        mPaint.setPathEffect(axis.getGridDashPathEffect());
        canvas.drawLine(x0, y0, x1, y1, mPaint);
        mPaint.setPathEffect(null);
    }

    private void drawAxisLine(Canvas canvas, com.github.mikephil.charting.components.AxisBase axis,
                              float x0, float y0, float x1, float y1) {
        if (!axis.isDrawAxisLineEnabled() || Color.alpha(axis.getAxisLineColor()) == 0) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(axis.getAxisLineColor());
        mPaint.setStrokeWidth(axis.getAxisLineWidth());
        canvas.drawLine(x0, y0, x1, y1, mPaint);
    }

    /** Draws the entries inside mContent with toPixelX/toPixelY. */
    protected abstract void drawData(Canvas canvas, float dp);
}
