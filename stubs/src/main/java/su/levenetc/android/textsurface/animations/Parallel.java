// Stand-in for TextSurface 0.9.x (su.levenetc.android:textsurface), not served here: only the members the app calls.
package su.levenetc.android.textsurface.animations;

import su.levenetc.android.textsurface.TextSurface;
import su.levenetc.android.textsurface.interfaces.ISurfaceAnimation;

/** Starts its animations together; ends when the last one ends. */
public class Parallel implements ISurfaceAnimation {
    private final ISurfaceAnimation[] animations;
    private int running;

    public Parallel(ISurfaceAnimation... animations) {
        this.animations = animations;
    }

    @Override
    public void setTextSurface(TextSurface textSurface) {
        for (ISurfaceAnimation a : animations) {
            a.setTextSurface(textSurface);
        }
    }

    @Override
    public void start(final Runnable onEnd) {
        running = animations.length;
        if (running == 0 && onEnd != null) {
            onEnd.run();
        }
        for (ISurfaceAnimation a : animations) {
            a.start(new Runnable() {
                @Override
                public void run() {
                    if (--running == 0 && onEnd != null) {
                        onEnd.run();
                    }
                }
            });
        }
    }
}
