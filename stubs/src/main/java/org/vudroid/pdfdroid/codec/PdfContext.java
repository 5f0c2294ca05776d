// Stand-in for the VuDroid PDF codec (org.vudroid.pdfdroid.codec, a native library), not available here: only the members the app calls, rendering with android.graphics.pdf.PdfRenderer.
package org.vudroid.pdfdroid.codec;

/** The codec context; the native library it loaded is not needed by PdfRenderer. */
public class PdfContext {
    public PdfContext() {
    }
}
