// Stand-in for TextSurface 0.9.x (su.levenetc.android:textsurface), not served here: only the members the app calls.
package su.levenetc.android.textsurface.animations;

/** Reveal shape of ShapeReveal: show (fade in) or hide (fade out) from a side. */
public class SideCut {
    final boolean show;
    final int side;

    private SideCut(boolean show, int side) {
        this.show = show;
        this.side = side;
    }

    public static SideCut show(int side) {
        return new SideCut(true, side);
    }

    public static SideCut hide(int side) {
        return new SideCut(false, side);
    }
}
