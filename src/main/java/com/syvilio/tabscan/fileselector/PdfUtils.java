/*
 * Renders the first page of a PDF through the vudroid codec into a bitmap and crops it to at most
 * its top 400 pixel rows. The result either comes back as an in-memory PNG stream or is written
 * next to the PDF as a .png file. Both paths render page 0 at the page's own width and height and
 * recycle the document before cropping. ImageCropWithRect recycles the source bitmap it was given
 * whenever it returns a different one.
 */
package com.syvilio.tabscan.fileselector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.vudroid.pdfdroid.codec.PdfDocument;
import org.vudroid.pdfdroid.codec.PdfPage;
import org.vudroid.pdfdroid.codec.PdfContext;

public class PdfUtils {

	public static InputStream getPDFToInputStream(final Context context, final String pdfFile) {
		new PdfContext();
		PdfDocument pdf = PdfDocument.openDocument(pdfFile, "");
		final PdfPage page = pdf.getPage(0);
		// change the thumb size, use max 1f, if you dont want to scale your
		// image
		final RectF r = new RectF();
		r.right = 1f;
		r.bottom = 1f;
		final Bitmap bitmap = page.renderBitmap(page.getWidth(), page.getHeight(), r);
		pdf.recycle();
		Bitmap cbitmap = ImageCropWithRect(bitmap);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 100 has no effect for PNG, which is lossless.
		cbitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		// The whole PNG is held in memory, and the stream reads from a copy of the output bytes.
		InputStream inputStream = new ByteArrayInputStream(baos.toByteArray());
		cbitmap.recycle();
		bitmap.recycle();

		return inputStream;
	}

	public static void getPDFToImage(String pdfPath) {
		new PdfContext();
		PdfDocument pdf = PdfDocument.openDocument(pdfPath, "");
		final PdfPage page = pdf.getPage(0);
		// change the thumb size, use max 1f, if you dont want to scale your
		// image
		final RectF r = new RectF();
		r.right = 1f;
		r.bottom = 1f;
		final Bitmap bitmap = page.renderBitmap(page.getWidth(), page.getHeight(), r);
		// 记得释放document
		pdf.recycle();

		Bitmap cbitmap = ImageCropWithRect(bitmap);
		
		File file = new File(pdfPath);
		if (file.exists()) {
			String saveUrl = file.getAbsolutePath();
			// Example: /sdcard/docs/report.pdf is written as /sdcard/docs/report.png.
			int lastIndex = -1;
			if (saveUrl.indexOf(".") >= 0) {
				lastIndex = saveUrl.lastIndexOf(".");
				saveUrl = saveUrl.substring(0, lastIndex);
				saveUrl += ".png";
			}
			try {
				FileOutputStream fos = new FileOutputStream(saveUrl);
				// 这个是存成png格式的
				if (cbitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
					fos.flush();
					fos.close();
					cbitmap.recycle();
					bitmap.recycle();
				}
			} catch(FileNotFoundException e){
				e.printStackTrace();
			} catch(IOException e){
				e.printStackTrace();
			}
		}
	}

	
	/**
	 * Returns null for a null source.
	 */
	public static Bitmap ImageCropWithRect(Bitmap src) {
		if (src != null ) {
			int iWidth = src.getWidth();
			int iHeight = src.getHeight();
			Bitmap cropped = null;
			// Keeps rows 0 to 399 at full width; a source shorter than 400 pixels is
			// kept whole.
			cropped = Bitmap.createBitmap(src, 0, 0, iWidth, Math.min(iHeight, 400), null, true);
			// Example: a 600x900 render gives a new 600x400 bitmap and the source is recycled. The
			// equals check keeps the source alive when createBitmap hands back the same instance,
			// as can happen when nothing is cut off.
			if (src != null && !src.equals(cropped) && !src.isRecycled()) {
				src.recycle();
			}
			return cropped;
		}
		return null;
	}
}
