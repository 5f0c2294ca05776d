// Stand-in for TextSurface 0.9.x (su.levenetc.android:textsurface), not served here: only the members the app calls.
package su.levenetc.android.textsurface;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import su.levenetc.android.textsurface.interfaces.ISurfaceAnimation;

/** Draws the texts of the played animation with their current alpha. */
public class TextSurface extends FrameLayout {
    private final List<Text> texts = new ArrayList<>();

    public TextSurface(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public TextSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void play(ISurfaceAnimation animation) {
        texts.clear();
        animation.setTextSurface(this);
        invalidate();
        animation.start(null);
    }

    /** Called by the animations for each text they move. */
    public void addText(Text text) {
        if (!texts.contains(text)) {
            texts.add(text);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Text text : texts) {
            text.draw(canvas, getWidth(), getHeight());
        }
    }
}
