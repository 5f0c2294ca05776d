/*
 * Shows a looping five-frame animation drawn at the view's top-left corner. Each constructor
 * decodes the frames into ani and starts a Timer whose task moves g_anim_index forward on a
 * background thread, but only while the shared static isStart flag is true. onDraw paints the
 * current frame while isShow is set, then calls invalidate so the view keeps redrawing and picks
 * up each new index. onDetachedFromWindow stops the timer, clears both flags and recycles the
 * frames.
 */
package com.syvilio.tabscan.view.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.util.DebugLog2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ArrowAnimationView extends View {

    /**
     * Frames in display order; g_anim_index selects one, from 0 to size - 1.
     */
    private ArrayList<Bitmap> ani = new ArrayList<>(5);

    private int g_anim_index = 0;// 动画帧序列

    /**
     * Public and static, so one flag starts or pauses frame advance for every instance at once;
     * detaching any instance resets it to false.
     */
    public static boolean isStart = false;
    /**
     * Cleared on detach so onDraw stops touching bitmaps that are about to be recycled.
     */
    private boolean isShow = true;

    private Timer timer = null;
    private MyTask myTask = null;


    public ArrowAnimationView(Context context) {
        super(context);
        DebugLog2.i("ArrowAnimationView");

        int[] frames = new int[]{R.drawable.loading_frame_1,R.drawable.loading_frame_2
        ,R.drawable.loading_frame_3,R.drawable.loading_frame_4,R.drawable.loading_frame_5};

        for (int i = 0; i < frames.length; i++) {
            // Decoded with the application-wide context's resources, not with the context passed
            // in.
            ani.add(BitmapFactory.decodeResource(TabScanApplication.mContext.getResources(), frames[i]));
        }

        if (null == myTask)
            myTask = new MyTask(this);

        if (null == timer) {
            timer = new Timer();
            // First tick after 100 ms, then every 200 ms, so five frames make one full loop per
            // second while isStart holds.
            timer.scheduleAtFixedRate(myTask, 100, 200);
        }
    }


    public ArrowAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int[] frames = new int[]{R.drawable.loading_frame_1,R.drawable.loading_frame_2
                ,R.drawable.loading_frame_3,R.drawable.loading_frame_4,R.drawable.loading_frame_5};

        for (int i = 0; i < frames.length; i++) {
            ani.add(BitmapFactory.decodeResource(TabScanApplication.mContext.getResources(), frames[i]));
        }

        DebugLog2.i("ArrowAnimationView");

        if (null == myTask)
            myTask = new MyTask(this);

        if (null == timer) {
            timer = new Timer();
            timer.scheduleAtFixedRate(myTask, 100, 200);
        }
    }

    public ArrowAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int[] frames = new int[]{R.drawable.loading_frame_1,R.drawable.loading_frame_2
                ,R.drawable.loading_frame_3,R.drawable.loading_frame_4,R.drawable.loading_frame_5};

        for (int i = 0; i < frames.length; i++) {
            ani.add(BitmapFactory.decodeResource(TabScanApplication.mContext.getResources(), frames[i]));
        }

        DebugLog2.i("ArrowAnimationView");
        if (null == myTask)
            myTask = new MyTask(this);

        if (null == timer) {
            timer = new Timer();
            timer.scheduleAtFixedRate(myTask, 100, 200);
        }
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


    }


    //绘制当前动画帧
    public void drawArrowAnim(Canvas canvas) {
        int index = g_anim_index;
        // Skips drawing when the index is out of range, for example when no frame was decoded.
        if (index < ani.size()) {
            canvas.drawBitmap(ani.get(index), 0, 0, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isShow)
            drawArrowAnim(canvas);
        // Requests another onDraw at once, so the view redraws continuously whether or not the
        // index changed.
        invalidate();// 刷新画面
    }

    /**
     * Static, and holds the view only weakly, so the timer thread does not keep a discarded view
     * in memory.
     */
    private static class MyTask extends TimerTask {
        private final WeakReference<ArrowAnimationView> mView;

        public MyTask(ArrowAnimationView arrowAnimationView) {
            mView = new WeakReference<>(arrowAnimationView);
        }

        @Override
        public void run() {
            ArrowAnimationView arrowAnimationView = mView.get();
            if (arrowAnimationView != null){
                if (isStart) {
                    DebugLog2.i("ArrowAnimationView.isStart");
                    arrowAnimationView.g_anim_index++;
                    // Wraps after the last frame: with 5 frames, index 4 becomes 5, which exceeds
                    // 4, so it resets to 0.
                    if (arrowAnimationView.g_anim_index > arrowAnimationView.ani.size() - 1)
                        arrowAnimationView.g_anim_index = 0;
                }
            }
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != timer)
            timer.cancel();
        // Because isStart is static, this also pauses the animation of any other instance still
        // attached.
        isStart = false;
        isShow = false;

        // isShow is now false and nothing sets it back, so a reattached view draws nothing instead
        // of recycled bitmaps.
        for (Bitmap b : ani) {
            b.recycle();
        }
    }
}
