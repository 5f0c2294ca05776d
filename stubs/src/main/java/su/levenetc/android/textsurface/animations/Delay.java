// Stand-in for TextSurface 0.9.x (su.levenetc.android:textsurface), not served here: only the members the app calls.
package su.levenetc.android.textsurface.animations;

import android.os.Handler;
import android.os.Looper;

import su.levenetc.android.textsurface.TextSurface;
import su.levenetc.android.textsurface.interfaces.ISurfaceAnimation;

/** Waits the given time. */
public class Delay implements ISurfaceAnimation {
    private final int duration;

    private Delay(int duration) {
        this.duration = duration;
    }

    public static Delay duration(int duration) {
        return new Delay(duration);
    }

    @Override
    public void setTextSurface(TextSurface textSurface) {
    }

    @Override
    public void start(Runnable onEnd) {
        if (onEnd != null) {
            new Handler(Looper.getMainLooper()).postDelayed(onEnd, duration);
        }
    }
}
