// Stand-in for the VuDroid PDF codec (org.vudroid.pdfdroid.codec, a native library), not available here: only the members the app calls, rendering with android.graphics.pdf.PdfRenderer.
package org.vudroid.pdfdroid.codec;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;

/** One page; sizes are in PDF points. */
public class PdfPage {
    private PdfRenderer.Page page;
    private final int width;
    private final int height;

    /** page is null where the platform has no renderer: the page then renders blank. */
    PdfPage(PdfRenderer.Page page, int width, int height) {
        this.page = page;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Renders the part pageSliceBounds (0..1 relative to the page, (0,0,1,1) = whole page) scaled into a new
     * width x height bitmap on white.
     */
    public Bitmap renderBitmap(int width, int height, RectF pageSliceBounds) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (page == null) {
            return bitmap;
        }
        float sw = Math.max(pageSliceBounds.width(), 1e-6f) * page.getWidth();
        float sh = Math.max(pageSliceBounds.height(), 1e-6f) * page.getHeight();
        Matrix matrix = new Matrix();
        matrix.postTranslate(-pageSliceBounds.left * page.getWidth(), -pageSliceBounds.top * page.getHeight());
        matrix.postScale(width / sw, height / sh);
        page.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        return bitmap;
    }

    public void recycle() {
        if (page != null) {
            page.close();
            page = null;
        }
    }
}
