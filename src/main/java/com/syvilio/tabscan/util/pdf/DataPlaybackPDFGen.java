/*
 * Builds a data-playback report PDF on top of PDFGen: callers fill the header fields and the row
 * list through chainable setters, then PDFGen.genPDF opens the document and calls configDoc, which
 * lays out the page from top to bottom. The layout is a title and rule, five metadata lines, a
 * page title, a gray separator, a table with one shaded heading row and one row per
 * DataStreamInfo, and a footnote built from string resources. The fields are used for output only
 * inside configDoc, so every setter must run before the Observable from genPDF is subscribed.
 */
package com.syvilio.tabscan.util.pdf;

import android.content.Context;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.util.UIUtil;
import java.awt.Color;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.draw.LineSeparator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DataPlaybackPDFGen extends PDFGen {
    private String title;
    private Date createDateTime;
    private String vehicleInfo;
    private String systemName;
    private String vehicleCode;
    private String vehiclePath;
    private String pageTitle;
    /**
     * Chooses between a four-column table that includes the range and a three-column one without
     * it; on by default.
     */
    private boolean showRange = true;
    /**
     * Rows are printed in insertion order; the list is only appended to and never cleared, so
     * reusing one generator keeps earlier rows.
     */
    private List<DataStreamInfo> dataStreamInfos = new ArrayList<>();
    /**
     * Used only to resolve the table headings and the footnote text from string resources.
     */
    private Context mContext;

    public DataPlaybackPDFGen(Context context) {
        mContext = context;
    }

    @Override
    protected void configDoc(Document document) throws DocumentException, IOException {
        // Each blank "  " paragraph below only adds vertical space between blocks; the metadata
        // lines are formatted by UIUtil helpers in the order they appear.
        document.add(UIUtil.writeTopPdf(title));
        document.add(new Paragraph("  ", UIUtil.getFont(2)));
        document.add(UIUtil.writeLinePdf());

        document.add(new Paragraph("  ", UIUtil.getFont(9)));

        document.add(UIUtil.writePdf2createDateTime(createDateTime));
        document.add(UIUtil.writePdf2vehicleInfo(vehicleInfo));
        document.add(UIUtil.writePdf2systemName(systemName));
        document.add(UIUtil.writePdf2vehicleCode(vehicleCode));
        document.add(UIUtil.writePdf2vehiclePath(vehiclePath));

        document.add(new Paragraph("  ", UIUtil.getFont(9)));

        document.add(UIUtil.writePdf2PageTitle(pageTitle));

        document.add(new Paragraph("  ", UIUtil.getFont(2)));

        document.add(new LineSeparator(0.8f, 100, Color.GRAY, 6, -4));

        String[] dataStreamTitle;
        int[] width;
        // Widths are relative weights, and both sets sum to 100; without the range column its 15
        // goes to the name column, so 55 + 15 = 70.
        if (showRange) {
            dataStreamTitle = new String[]{
                    mContext.getString(R.string.pdf_datastream_1),
                    mContext.getString(R.string.pdf_datastream_2),
                    mContext.getString(R.string.pdf_datastream_3),
                    mContext.getString(R.string.pdf_datastream_4)
            };
            width = new int[]{55, 15, 15, 15};
        } else {
            dataStreamTitle = new String[]{
                    mContext.getString(R.string.pdf_datastream_1),
                    mContext.getString(R.string.pdf_datastream_2),
                    mContext.getString(R.string.pdf_datastream_3)
            };
            width = new int[]{70, 15, 15};
        }

        // The column count comes from the heading array, so every data row must add exactly that
        // many cells to stay aligned with the columns; the showRange check inside the loop keeps
        // the count matched.
        PdfPTable dataStreamTable = new PdfPTable(dataStreamTitle.length);
        dataStreamTable.setWidths(width);
        dataStreamTable.setWidthPercentage(100);
        dataStreamTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        dataStreamTable.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);

        // Both layouts use the same first three string resources for headings, and headings get a
        // light gray fill and a thicker border than the data cells.
        for (String dataStreamT : dataStreamTitle) {
            PdfPCell title = new PdfPCell(new Paragraph(dataStreamT, UIUtil.getFont(10)));
            title.setBackgroundColor(Color.LIGHT_GRAY);
            title.setVerticalAlignment(Element.ALIGN_MIDDLE);
            title.setHorizontalAlignment(Element.ALIGN_CENTER);
            title.setBorderWidth(0.6f);
            dataStreamTable.addCell(title);
        }
        // Marks the heading row as a header so iText repeats it at the top of each page when the
        // table spills over.
        dataStreamTable.setHeaderRows(1);

        dataStreamTable.setTableEvent(new AlternatingBackground());


        // Each record adds name (left aligned), value and unit, plus range only when showRange is
        // set; for example, two records with showRange true add 8 cells, forming 2 rows under the
        // heading. An empty list yields a table with only the heading row.
        for (DataStreamInfo dataStreamInfo : dataStreamInfos) {
            PdfPCell cell1 = new PdfPCell(new Paragraph(dataStreamInfo.getDataName(), UIUtil.getFont(10)));
            cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell1.setBorderWidth(0.2f);
            cell1.setPadding(6);
            dataStreamTable.addCell(cell1);

            PdfPCell cell2 = new PdfPCell(new Paragraph(dataStreamInfo.getValue(), UIUtil.getFont(10)));
            cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell2.setBorderWidth(0.2f);
            cell2.setPadding(6);
            dataStreamTable.addCell(cell2);

            PdfPCell cell3 = new PdfPCell(new Paragraph(dataStreamInfo.getUnit(), UIUtil.getFont(10)));
            cell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell3.setBorderWidth(0.2f);
            cell3.setPadding(6);
            dataStreamTable.addCell(cell3);

            if (showRange) {
                PdfPCell cellRange = new PdfPCell(new Paragraph(dataStreamInfo.getRange(), UIUtil.getFont(10)));
                cellRange.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cellRange.setHorizontalAlignment(Element.ALIGN_CENTER);
                cellRange.setBorderWidth(0.2f);
                cellRange.setPadding(6);
                dataStreamTable.addCell(cellRange);
            }
        }


        document.add(new Paragraph("  ", UIUtil.getFont(2)));
        document.add(dataStreamTable);
        document.add(new Paragraph("  ", UIUtil.getFont(9)));
        document.add(new Paragraph("  ", UIUtil.getFont(9)));
        document.add(new Paragraph("*" + mContext.getString(R.string.report_state) + ": " +
                mContext.getString(R.string.report_state_detail), UIUtil.getFont(8)));
    }

    public String getTitle() {
        return title;
    }

    /**
     * Setters return this so a generator can be configured in one chained expression.
     */
    public DataPlaybackPDFGen setTitle(String title) {
        this.title = title;
        return this;
    }

    public Date getCreateDateTime() {
        return createDateTime;
    }

    public DataPlaybackPDFGen setCreateDateTime(Date createDateTime) {
        this.createDateTime = createDateTime;
        return this;
    }

    public String getVehicleInfo() {
        return vehicleInfo;
    }

    public DataPlaybackPDFGen setVehicleInfo(String vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
        return this;
    }

    public String getSystemName() {
        return systemName;
    }

    public DataPlaybackPDFGen setSystemName(String systemName) {
        this.systemName = systemName;
        return this;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public DataPlaybackPDFGen setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
        return this;
    }

    public String getVehiclePath() {
        return vehiclePath;
    }

    public DataPlaybackPDFGen setVehiclePath(String vehiclePath) {
        this.vehiclePath = vehiclePath;
        return this;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public DataPlaybackPDFGen setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
        return this;
    }

    /**
     * Read only when configDoc runs, so it may be set before or after rows are added; it changes
     * the heading and every row together.
     */
    public DataPlaybackPDFGen setShowRange(boolean showRange) {
        this.showRange = showRange;
        return this;
    }

    public DataPlaybackPDFGen addDataStreamInfo(DataStreamInfo dataStreamInfo) {
        this.dataStreamInfos.add(dataStreamInfo);
        return this;
    }

    /**
     * Appends all entries of the given list in their order; a null list throws
     * NullPointerException from ArrayList.addAll.
     */
    public DataPlaybackPDFGen addDataStreamInfos(List<DataStreamInfo> dataStreamInfo) {
        this.dataStreamInfos.addAll(dataStreamInfo);
        return this;
    }


    /**
     * Holds the four text cells of one table row; range is printed only when the generator's
     * showRange is true.
     */
    public static class DataStreamInfo {
        private String dataName;
        private String value;
        private String unit;
        private String range;

        public String getDataName() {
            return dataName;
        }

        public DataStreamInfo setDataName(String dataName) {
            this.dataName = dataName;
            return this;
        }

        public String getValue() {
            return value;
        }

        public DataStreamInfo setValue(String value) {
            this.value = value;
            return this;
        }

        public String getUnit() {
            return unit;
        }

        public DataStreamInfo setUnit(String unit) {
            this.unit = unit;
            return this;

        }

        public String getRange() {
            return range;
        }

        public DataStreamInfo setRange(String range) {
            this.range = range;
            return this;
        }

    }

}
