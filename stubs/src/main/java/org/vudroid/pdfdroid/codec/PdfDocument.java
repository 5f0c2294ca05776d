// Stand-in for the VuDroid PDF codec (org.vudroid.pdfdroid.codec, a native library), not available here: only the members the app calls, rendering with android.graphics.pdf.PdfRenderer;
// where the platform has no PDF renderer (the JVM host), pages are sized from the file by OpenPDF and stay blank.
package org.vudroid.pdfdroid.codec;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfReader;

import java.io.File;
import java.io.IOException;

/** An open PDF file. Password-protected files are not supported (PdfRenderer cannot open them). */
public class PdfDocument {
    private final ParcelFileDescriptor fd;
    private final PdfRenderer renderer;
    private final PdfReader reader;
    private PdfPage openPage;

    private PdfDocument(ParcelFileDescriptor fd, PdfRenderer renderer, PdfReader reader) {
        this.fd = fd;
        this.renderer = renderer;
        this.reader = reader;
    }

    public static PdfDocument openDocument(String fileName, String password) {
        ParcelFileDescriptor fd = null;
        try {
            fd = ParcelFileDescriptor.open(new File(fileName), ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer renderer;
            try {
                renderer = new PdfRenderer(fd);
            } catch (LinkageError noPlatformRenderer) {
                return new PdfDocument(fd, null, new PdfReader(fileName));
            }
            return new PdfDocument(fd, renderer, null);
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
        return renderer != null ? renderer.getPageCount() : reader.getNumberOfPages();
    }

    /** Opens page pageNumber (0-based); the page opened before is closed first. */
    public PdfPage getPage(int pageNumber) {
        if (openPage != null) {
            openPage.recycle();
        }
        if (renderer == null) {
            Rectangle size = reader.getPageSize(pageNumber + 1);
            openPage = new PdfPage(null, (int) size.getWidth(), (int) size.getHeight());
            return openPage;
        }
        PdfRenderer.Page page = renderer.openPage(pageNumber);
        openPage = new PdfPage(page, page.getWidth(), page.getHeight());
        return openPage;
    }

    public void recycle() {
        if (openPage != null) {
            openPage.recycle();
            openPage = null;
        }
        if (renderer != null) {
            renderer.close();
        } else {
            reader.close();
        }
        try {
            fd.close();
        } catch (IOException ignored) {
        }
    }
}
