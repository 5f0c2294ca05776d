package com.syvilio.tabscan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Background drawable repeating the given labels as a faint watermark, rotated by degress and with text
 * size fontSize (sp), e.g. the diagnosis type names behind the brand list.
 */
public class WaterMarkBg extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> labels;
    private final int degress;

    public WaterMarkBg(Context context, List<String> labels, int degress, int fontSize) {
        this.labels = labels;
        this.degress = degress;
        paint.setColor(Color.parseColor("#1A000000"));
        paint.setTextSize(fontSize * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public void draw(Canvas canvas) {
        if (labels == null || labels.isEmpty()) {
            return;
        }
        int width = getBounds().width();
        int height = getBounds().height();
        canvas.drawColor(Color.TRANSPARENT);
        canvas.save();
        canvas.rotate(degress, width / 2f, height / 2f);
        float lineHeight = paint.getTextSize() * 3;
        int diagonal = (int) Math.sqrt(width * width + height * height);
        int row = 0;
        for (float y = -diagonal / 2f; y < height + diagonal / 2f; y += lineHeight, row++) {
            float x = -diagonal / 2f + (row % 2) * paint.getTextSize() * 2;
            while (x < width + diagonal / 2f) {
                for (String label : labels) {
                    canvas.drawText(label, x, y, paint);
                    x += paint.measureText(label) + paint.getTextSize() * 3;
                }
            }
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
