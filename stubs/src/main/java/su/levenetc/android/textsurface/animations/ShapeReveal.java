// Stand-in for TextSurface 0.9.x (su.levenetc.android:textsurface), not served here: only the members the app calls.
package su.levenetc.android.textsurface.animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import su.levenetc.android.textsurface.Text;
import su.levenetc.android.textsurface.TextSurface;
import su.levenetc.android.textsurface.interfaces.ISurfaceAnimation;

/** Shows or hides a text over the duration (drawn as an alpha fade). */
public class ShapeReveal implements ISurfaceAnimation {
    private final Text text;
    private final int duration;
    private final SideCut shape;
    private TextSurface surface;

    private ShapeReveal(Text text, int duration, SideCut shape) {
        this.text = text;
        this.duration = duration;
        this.shape = shape;
    }

    public static ShapeReveal create(Text text, int duration, SideCut shape) {
        return new ShapeReveal(text, duration, shape);
    }

    @Override
    public void setTextSurface(TextSurface textSurface) {
        surface = textSurface;
        textSurface.addText(text);
    }

    @Override
    public void start(final Runnable onEnd) {
        // Only the SideCut's show flag is read, never its side, so the text fades in place, unlike
        // TextSurface, which reveals or cuts it from that side.
        ValueAnimator animator = shape.show ? ValueAnimator.ofInt(0, 255) : ValueAnimator.ofInt(255, 0);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                text.setAlpha((Integer) animation.getAnimatedValue());
                if (surface != null) {
                    surface.invalidate();
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
        animator.start();
    }
}
