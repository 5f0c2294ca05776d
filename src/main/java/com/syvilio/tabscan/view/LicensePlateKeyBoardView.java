/*
 * Keyboard view with two XML key layouts that paints every key itself. switchKey loads the layout
 * chosen by isResArea, and onDraw uses the same flag to pick province backgrounds, with a separate
 * delete key, or number backgrounds. Each key then gets its label text or its icon.
 */
package com.syvilio.tabscan.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.util.UIUtil;

import java.util.List;

/**
 * 车牌键盘
 */
public class LicensePlateKeyBoardView extends KeyboardView {
    /**
     * resId1 is loaded when isResArea is true, and resId2 otherwise.
     */
    private int resId1 = R.xml.key_board_license_plate1;
    private int resId2 = R.xml.key_board_license_plate2;
    private Keyboard keyboard = null;
    /**
     * Defaults to true, so a new view starts on the resId1 layout.
     */
    private boolean isResArea = true;

    public LicensePlateKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LicensePlateKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 屏幕大小发生变化的时候回调该函数
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Asks for a new layout pass so the view's size is measured again.
        requestLayout();
    }

    /**
     * super.onDraw is never called, so this replaces the base class's key drawing; nothing is
     * drawn when no keyboard is set.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (getKeyboard() != null) {
            List<Keyboard.Key> keys = getKeyboard().getKeys();
            if (isResArea) {
                drawProvinceKeyboard(keys, canvas);
            } else {
                drawNumberKeyboard(keys, canvas);
            }
        }
    }

    /**
     * 创建数字 键盘
     */
    private void drawNumberKeyboard(List<Keyboard.Key> keys, Canvas canvas) {
        for (Keyboard.Key key : keys) {
            drawKeyBackground(R.drawable.key_number, canvas, key);
        }
    }

    /**
     * 创建省份 键盘
     */
    private void drawProvinceKeyboard(List<Keyboard.Key> keys, Canvas canvas) {
        for (Keyboard.Key key : keys) {
            //回退按钮
            if (key.codes[0] == -5) {
                drawKeyBackground(R.drawable.key_delete, canvas, key);
                continue;
            }
            drawKeyBackground(R.drawable.key_province, canvas, key);
        }
    }

    /**
     * 绘制键盘按键
     */
    private void drawKeyBackground(int id, Canvas canvas, Keyboard.Key key) {
        Drawable npd = UIUtil.getDrawable(id);
        int[] drawableState = key.getCurrentDrawableState();
        // Keys with code 0 keep the drawable's default state, so they show no pressed feedback.
        if (key.codes[0] != 0) {
            npd.setState(drawableState);
        }
        npd.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
        npd.draw(canvas);
        // The text is 24 px and centered at x plus half the width, with its baseline at three
        // fifths of the height: y 100 and height 50 give 130.
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(24);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#333333"));
        if (key.label != null) {
            canvas.drawText(key.label.toString(), key.x + (key.width / 2), key.y
                    + key.height * 3 / 5, paint);
        } else {
            new StringBuilder("drawKeyBackground: key.width ").append(key.width).append(" -- key.height:").append(key.height);
            // Keys with no label draw their icon at fixed offsets that do not scale with the key:
            // a 59 by 42 px box here and a 43 by 31 px box on the number layout.
            if (isResArea) {
                key.icon.setBounds(key.x + 58, key.y + 19, key.x + 117, key.y + 61);
            } else {
                key.icon.setBounds(key.x + 21, key.y + 26, key.x + 64, key.y + 57);
            }
            key.icon.draw(canvas);
        }
    }

    private void init() {
        switchKey(isResArea);
    }

    /**
     * 切换键盘
     */
    public void switchKey(boolean isResArea) {
        // Set before invalidate because onDraw reads it; every call builds a new Keyboard from
        // XML.
        this.isResArea = isResArea;
        if (isResArea) {
            keyboard = new Keyboard(getContext(), resId1);
        } else {
            keyboard = new Keyboard(getContext(), resId2);
        }
        setKeyboard(keyboard);
        setEnabled(true);
        setPreviewEnabled(false);
        invalidate();
    }
}
