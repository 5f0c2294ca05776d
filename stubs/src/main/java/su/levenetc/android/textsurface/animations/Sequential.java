// Stand-in for TextSurface 0.9.x (su.levenetc.android:textsurface), not served here: only the members the app calls.
package su.levenetc.android.textsurface.animations;

import su.levenetc.android.textsurface.TextSurface;
import su.levenetc.android.textsurface.interfaces.ISurfaceAnimation;

/** Runs its animations one after another. */
public class Sequential implements ISurfaceAnimation {
    private final ISurfaceAnimation[] animations;

    public Sequential(ISurfaceAnimation... animations) {
        this.animations = animations;
    }

    @Override
    public void setTextSurface(TextSurface textSurface) {
        for (ISurfaceAnimation a : animations) {
            a.setTextSurface(textSurface);
        }
    }

    @Override
    public void start(Runnable onEnd) {
        next(0, onEnd);
    }

    private void next(final int index, final Runnable onEnd) {
        if (index >= animations.length) {
            if (onEnd != null) {
                onEnd.run();
            }
            return;
        }
        animations[index].start(new Runnable() {
            @Override
            public void run() {
                next(index + 1, onEnd);
            }
        });
    }
}
