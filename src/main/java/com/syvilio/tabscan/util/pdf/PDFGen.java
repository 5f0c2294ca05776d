/*
 * Writes a PDF to a new timestamped file under a PDF folder on external storage and reports the
 * path through an RxJava Observable. genPDF sets up the page rectangle, writer and margins, hands
 * the open Document to the subclass's configDoc, and then closes it. Subclasses may also override
 * getRectangle and configPDFWrite.
 */
package com.syvilio.tabscan.util.pdf;

import android.os.Environment;

import java.awt.Color;
import com.blankj.utilcode.util.CloseUtils;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import rx.Observable;
import rx.Subscriber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class PDFGen {

    /**
     * Margin in points, applied to all four sides of every page.
     */
    int matgin = 18;

    protected String getOutPDFPath() {
        File fileDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "/PDF/");
        if (!fileDirectory.exists()) {
            fileDirectory.mkdirs();
        }
        // SSSS pads milliseconds to four digits, so 45 ms becomes 0045 in the file name.
        String simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSSS").format(new Date(System.currentTimeMillis()));
        String fileName = simpleDateFormat + ".pdf";
        File file = new File(fileDirectory, fileName);
        return file.getAbsolutePath();
    }

    protected Rectangle getRectangle() {
        Rectangle rectangle = new Rectangle(PageSize.A4);
        rectangle.setBackgroundColor(Color.WHITE);
        return rectangle;
    }

    /**
     * Hook called before document.open so subclasses can adjust the writer before any page exists;
     * empty by default.
     */
    protected void configPDFWrite(PdfWriter writer) {

    }

    /**
     * Nothing runs until subscription, and each subscription writes a fresh file; on success it
     * emits the path once and completes.
     */
    public Observable<String> genPDF() {

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String outPDFPath = null;
                FileOutputStream outputStream = null;
                try {
                    outPDFPath = getOutPDFPath();
                    outputStream = new FileOutputStream(outPDFPath);
                    Rectangle rectangle = getRectangle();
                    // Falls back to plain A4 when a subclass override returns null.
                    if (rectangle == null) {
                        rectangle = new Rectangle(PageSize.A4);
                    }
                    Document document = new Document(rectangle);

                    PdfWriter writer = PdfWriter.getInstance(document, outputStream);
                    configPDFWrite(writer);
                    document.setMargins(matgin, matgin, matgin, matgin);
                    document.open();
                    configDoc(document);
                    document.close();
                    writer.close();
                    subscriber.onNext(outPDFPath);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The partial file is closed and deleted only when the stream was opened;
                    // failures before that point leave no file to remove.
                    if (outputStream != null) {
                        CloseUtils.closeIO(outputStream);
                        new File(outPDFPath).delete();
                    }
                    subscriber.onError(e);
                }
            }
        });

    }

    protected abstract void configDoc(Document document) throws DocumentException, IOException;

}
