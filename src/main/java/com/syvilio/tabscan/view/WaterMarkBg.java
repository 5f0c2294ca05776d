/*
 * Draws a tiled text watermark. The canvas is rotated about its centre, rows of labels are laid
 * over an area twice the size of the bounds so the rotated corners stay covered, and the rotation
 * is undone afterwards.
 */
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
 * Background drawable that repeats the given labels (the entry's name) diagonally over the area,
 * in light grey: degrees of rotation and the font size in sp.
 */
public class WaterMarkBg extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> labels;
    private final int degrees;
    private final float textSize;

    public WaterMarkBg(Context context, List<String> labels, int degrees, int fontSize) {
        this.labels = labels;
        this.degrees = degrees;
        this.textSize = fontSize * context.getResources().getDisplayMetrics().scaledDensity;
        // Black at alpha 0x1A, about 10% opaque. A later setAlpha call replaces this alpha.
        paint.setColor(Color.parseColor("#1A000000"));
        paint.setTextSize(textSize);
    }

    @Override
    public void draw(Canvas canvas) {
        if (labels == null || labels.isEmpty()) {
            return;
        }
        int width = getBounds().width();
        int height = getBounds().height();
        canvas.save();
        canvas.rotate(degrees, width / 2f, height / 2f);
        // Rows are four text sizes apart; for example, 14 sp at scaled density 2 gives 28 px text
        // and 112 px between rows.
        float step = textSize * 4;
        int row = 0;
        for (float y = -height / 2f; y < height * 1.5f; y += step) {
            // Labels cycle by row, so with two labels the rows alternate between them.
            String label = labels.get(row % labels.size());
            float w = paint.measureText(label) + textSize * 2;
            // Each label is followed by a gap of two text sizes. Odd rows start half a step
            // further right, which staggers the pattern.
            for (float x = -width / 2f + (row % 2) * w / 2; x < width * 1.5f; x += w) {
                canvas.drawText(label, x, y, paint);
            }
            row++;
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
