/*
 * Table event that, after iText lays out a PdfPTable, paints a light gray band behind alternate
 * body rows on the background canvas, so cell text is drawn over it.
 */
package com.syvilio.tabscan.util.pdf;

import java.awt.Color;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPTableEvent;

public class AlternatingBackground implements PdfPTableEvent{
  @Override
  public void tableLayout(PdfPTable table, float[][] widths,
                          float[] heights, int headerRows, int rowStart,
                          PdfContentByte[] canvases) {
    // heights holds one boundary more than there are rows, so heights[row + 1] is the row's bottom
    // edge; with one header row and no footer the loop shades indexes 2, 4, 6 and so on.
    int lastRow = widths.length - table.getFooterRows();
    // shade every second row, starting after the header rows
    for (int row = table.getHeaderRows() - table.getFooterRows() + 1; row < lastRow; row += 2) {
      float width[] = widths[row];
      float x1 = width[0];
      float x2 = width[width.length - 1];
      Rectangle rect = new Rectangle(x1, heights[row], x2,
          heights[row + 1]);
      rect.setBackgroundColor(new Color(240, 240, 240));
      rect.setBorder(Rectangle.NO_BORDER);
      // index 0 is the background canvas
      canvases[0].rectangle(rect);
    }
  }
}
