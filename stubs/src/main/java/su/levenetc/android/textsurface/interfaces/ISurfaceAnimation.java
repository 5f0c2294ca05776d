// Stand-in for TextSurface 0.9.x (su.levenetc.android:textsurface), not served here: only the members the app calls.
package su.levenetc.android.textsurface.interfaces;

import su.levenetc.android.textsurface.TextSurface;

public interface ISurfaceAnimation {
    /** Binds the animation (and the texts it moves) to the surface that plays it. */
    void setTextSurface(TextSurface textSurface);

    /** Starts; onEnd (may be null) runs on the main thread when the animation has finished. */
    void start(Runnable onEnd);
}
