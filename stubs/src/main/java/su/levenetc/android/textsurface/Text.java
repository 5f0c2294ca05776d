// Stand-in for TextSurface 0.9.x (su.levenetc.android:textsurface), not served here: only the members the app calls.
package su.levenetc.android.textsurface;

import android.graphics.Canvas;
import android.graphics.Paint;

/** One text on the surface: string, paint (size, colour, alpha) and position. */
public class Text {
    final String value;
    final Paint paint;
    final int align;
    final Text alignText;

    Text(String value, Paint paint, int align, Text alignText) {
        this.value = value;
        this.paint = paint;
        this.align = align;
        this.alignText = alignText;
    }

    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    public int getAlpha() {
        return paint.getAlpha();
    }

    /** Baseline y: centred on the surface, or one line below alignText. */
    float baseline(int height) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        if (alignText != null) {
            return alignText.baseline(height) + alignText.paint.getFontMetrics().descent - fm.ascent;
        }
        return height / 2f - (fm.ascent + fm.descent) / 2f;
    }

    void draw(Canvas canvas, int width, int height) {
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(value, width / 2f, baseline(height), paint);
    }
}
