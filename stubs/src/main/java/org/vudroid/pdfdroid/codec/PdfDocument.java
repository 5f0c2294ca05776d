// Stand-in for the VuDroid PDF codec (org.vudroid.pdfdroid.codec, a native library), not available here: only the members the app calls, rendering with android.graphics.pdf.PdfRenderer.
package org.vudroid.pdfdroid.codec;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

/** An open PDF file. Password-protected files are not supported (PdfRenderer cannot open them). */
public class PdfDocument {
    private final ParcelFileDescriptor fd;
    private final PdfRenderer renderer;
    private PdfPage openPage;

    private PdfDocument(ParcelFileDescriptor fd, PdfRenderer renderer) {
        this.fd = fd;
        this.renderer = renderer;
    }

    public static PdfDocument openDocument(String fileName, String password) {
        ParcelFileDescriptor fd = null;
        try {
            fd = ParcelFileDescriptor.open(new File(fileName), ParcelFileDescriptor.MODE_READ_ONLY);
            return new PdfDocument(fd, new PdfRenderer(fd));
        } catch (IOException e) {
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException ignored) {
                }
            }
            throw new RuntimeException("Cannot open PDF " + fileName, e);
        }
    }

    public int getPageCount() {
        return renderer.getPageCount();
    }

    /** Opens page pageNumber (0-based); the page opened before is closed first. */
    public PdfPage getPage(int pageNumber) {
        if (openPage != null) {
            openPage.recycle();
        }
        openPage = new PdfPage(renderer.openPage(pageNumber));
        return openPage;
    }

    public void recycle() {
        if (openPage != null) {
            openPage.recycle();
            openPage = null;
        }
        renderer.close();
        try {
            fd.close();
        } catch (IOException ignored) {
        }
    }
}
