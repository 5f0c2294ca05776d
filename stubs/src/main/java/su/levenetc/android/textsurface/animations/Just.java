// Stand-in for TextSurface 0.9.x (su.levenetc.android:textsurface), not served here: only the members the app calls.
package su.levenetc.android.textsurface.animations;

import su.levenetc.android.textsurface.Text;
import su.levenetc.android.textsurface.TextSurface;
import su.levenetc.android.textsurface.interfaces.ISurfaceAnimation;

/** Makes a text visible at once. */
public class Just implements ISurfaceAnimation {
    private final Text text;
    private TextSurface surface;

    public Just(Text text) {
        this.text = text;
    }

    @Override
    public void setTextSurface(TextSurface textSurface) {
        surface = textSurface;
        textSurface.addText(text);
    }

    @Override
    public void start(Runnable onEnd) {
        text.setAlpha(255);
        if (surface != null) {
            surface.invalidate();
        }
        if (onEnd != null) {
            onEnd.run();
        }
    }
}
