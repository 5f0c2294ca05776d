// Stand-in for TextSurface 0.9.x (su.levenetc.android:textsurface), not served here: only the members the app calls.
package su.levenetc.android.textsurface.contants;

/** Where a text is placed: in the middle of the surface, or below another text. */
public final class Align {
    public static final int SURFACE_CENTER = 1;
    public static final int BOTTOM_OF = 2;

    private Align() {
    }
}
