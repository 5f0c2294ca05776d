// Stand-in for TextSurface 0.9.x (su.levenetc.android:textsurface), not served here: only the members the app calls.
package su.levenetc.android.textsurface;

import android.graphics.Paint;

public class TextBuilder {
    private final String value;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int align = su.levenetc.android.textsurface.contants.Align.SURFACE_CENTER;
    private Text alignText;

    private TextBuilder(String value) {
        this.value = value;
    }

    public static TextBuilder create(String value) {
        return new TextBuilder(value);
    }

    public TextBuilder setPaint(Paint paint) {
        this.paint = paint;
        return this;
    }

    public TextBuilder setSize(float size) {
        paint.setTextSize(size);
        return this;
    }

    public TextBuilder setColor(int color) {
        int alpha = paint.getAlpha();
        paint.setColor(color);
        paint.setAlpha(alpha);
        return this;
    }

    public TextBuilder setAlpha(int alpha) {
        paint.setAlpha(alpha);
        return this;
    }

    public TextBuilder setPosition(int align) {
        return setPosition(align, null);
    }

    /**
     * Only alignText affects placement in this stub; align is stored but every text draws
     * horizontally centred, unlike TextSurface, which positions by these flags.
     */
    public TextBuilder setPosition(int align, Text alignText) {
        this.align = align;
        this.alignText = alignText;
        return this;
    }

    public Text build() {
        return new Text(value, paint, align, alignText);
    }
}
