/*
 * Checks the in-session save tool end to end. The host's funsBTN opens a popup, and its Save item
 * is tapped. The test then waits for the host to start a view intent for a PDF, reads that PDF
 * through the content resolver, and checks page 1's text. Last, it waits for the PNG written
 * beside it, which is named after the PDF, and checks its size against the page.
 */
package com.syvilio.tabscan.activity.mainactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.syvilio.tabscan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/** In-session tool: the shown screen saved as a PDF (popup "Save") opens in a PDF viewer with its text; its thumbnail is written. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DiagHostTestApp.class)
public class EntryPdfTest extends DiagHostTestBase {

    @Test
    public void savedScreenOpensAsPdfWithItsText() throws Exception {
        startHost();
        waitForText("System scan");
        tap(R.id.funsBTN);
        // The popup is found through the application's shadow, as the most recent PopupWindow
        // shown.
        PopupWindow popup = shadowOf(host.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        // tapIn clicks every text view in the popup whose text equals the Save title string.
        tapIn(popup.getContentView(), host.getString(R.string.top_bar_save_title));

        final Intent[] open = new Intent[1];
        waitUntil("a PDF viewer is asked to open the file", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity removes the intent it returns, so each poll only sees
                // activities that have not been read yet.
                open[0] = shadowOf(host).getNextStartedActivity();
                return open[0] != null;
            }
        });
        assertEquals(Intent.ACTION_VIEW, open[0].getAction());
        assertEquals("application/pdf", open[0].getType());
        // Reading through the content resolver with the intent's URI is the same route an outside
        // viewer would take.
        PdfReader reader = new PdfReader(host.getContentResolver().openInputStream(open[0].getData())); // as the viewer reads it
        String text = new PdfTextExtractor(reader).getTextFromPage(1);
        assertTrue(text, text.contains("System scan") && text.contains("Vehicle selection"));

        // beside it, the thumbnail the file pickers show: the top 400 rows of page 1
        final File png = new File(Environment.getExternalStorageDirectory(), "PDF/" + open[0].getData().getLastPathSegment().replace(".pdf", ".png"));
        final BufferedImage[] thumb = new BufferedImage[1];
        waitUntil("the thumbnail is written", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    // ImageIO.read throws an IOException when the file cannot be read yet, and
                    // returns null when no image reader recognises the content; both cases keep
                    // the wait polling.
                    thumb[0] = ImageIO.read(png); // the whole PNG, once the app has written it
                } catch (IOException stillWriting) {
                    return false;
                }
                return thumb[0] != null;
            }
        });
        // The thumbnail is 400 rows high and as wide as page 1, using the page width in points
        // truncated to an int.
        assertEquals(400, thumb[0].getHeight());
        assertEquals((int) reader.getPageSize(1).getWidth(), thumb[0].getWidth());
    }

    private static void tapIn(View v, String text) {
        // Once a match is clicked the search stops in that view, but the loop in the parent goes
        // on, so every matching text view gets a click.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            v.performClick();
            idle();
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tapIn(((ViewGroup) v).getChildAt(i), text);
        }
    }
}
