/*
 * Builds a version PDF report: the same header block as the sibling reports, then a two-column
 * table grouped into sections. Each added CDispVersionInfo yields one gray row spanning both
 * columns with its group name, followed by one two-cell row per entry in its column list. Callers
 * configure the report through chained setters and add methods before configDoc writes it into an
 * iText Document, and a footnote from string resources closes the page. Unlike the sibling
 * reports, this table has no heading row that repeats across pages.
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CDispVersionPDFGen extends PDFGen {

    private String title;
    private Date createDateTime;
    private String vehicleInfo;
    private String systemName;
    private String vehicleCode;
    private String vehiclePath;
    private String pageTitle;
    /**
     * Groups are printed in insertion order, and each group's rows follow directly under its title
     * row.
     */
    private List<CDispVersionInfo> versionInfos = new ArrayList<>();
    private Context mContext;

    public CDispVersionPDFGen(Context context) {
        mContext = context;
    }

    @Override
    protected void configDoc(Document document) throws DocumentException, IOException {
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

        // Widths of 50:50 split the table evenly between the name and value columns.
        PdfPTable codeList = new PdfPTable(2);
        codeList.setWidths(new int[]{50, 50});
        codeList.setWidthPercentage(100);
        PdfPCell defaultCell = codeList.getDefaultCell();
        defaultCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        defaultCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        // No setHeaderRows call is made here, so no row repeats after a page break; group title
        // rows are ordinary rows.
        codeList.setTableEvent(new AlternatingBackground());
        // tbody
        for (CDispVersionInfo troubleInfo : versionInfos) {
            // The group title uses font size 12 and colspan 2, so this single cell fills a whole
            // row by itself.
            PdfPCell pdfPCell = new PdfPCell(new Paragraph(troubleInfo.getGroupName(), UIUtil.getFont(12)));
            pdfPCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pdfPCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            pdfPCell.setBorderWidth(0.6f);
            pdfPCell.setPaddingLeft(6);
            pdfPCell.setBackgroundColor(Color.LIGHT_GRAY);
            pdfPCell.setColspan(2);
            codeList.addCell(pdfPCell);

            List<String[]> cols = troubleInfo.getCols();
            // A group whose cols is null or empty still prints its title row and then moves to the
            // next group; because the title spans both columns, the table stays row-aligned.
            if (null == cols || cols.size() == 0) continue;
            for (String[] col : cols) {
                // Reads col[0] and col[1], so each array must hold at least two strings; any
                // strings after the second are not printed.
                pdfPCell = new PdfPCell(new Paragraph(col[0], UIUtil.getFont(10)));
                pdfPCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                pdfPCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                pdfPCell.setBorderWidth(0.2f);
                pdfPCell.setPadding(6);
                codeList.addCell(pdfPCell);

                // Each pair adds two cells, completing one row under the current group title.
                pdfPCell = new PdfPCell(new Paragraph(col[1], UIUtil.getFont(10)));
                pdfPCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                pdfPCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                pdfPCell.setBorderWidth(0.2f);
                pdfPCell.setPadding(6);
                codeList.addCell(pdfPCell);
            }
        }

        document.add(new Paragraph("  ", UIUtil.getFont(2)));
        document.add(codeList);
        document.add(new Paragraph("  ", UIUtil.getFont(9)));
        document.add(new Paragraph("  ", UIUtil.getFont(9)));
        // The footnote is "*" + label + ": " + detail, the same text as in the sibling reports.
        document.add(new Paragraph("*" + mContext.getString(R.string.report_state) + ": " +
                mContext.getString(R.string.report_state_detail), UIUtil.getFont(8)));

    }


    //api ------------------------------------------------------------------------------------------

    public String getTitle() {
        return title;
    }

    public CDispVersionPDFGen setTitle(String title) {
        this.title = title;
        return this;
    }

    public Date getCreateDateTime() {
        return createDateTime;
    }

    public CDispVersionPDFGen setCreateDateTime(Date createDateTime) {
        this.createDateTime = createDateTime;
        return this;
    }

    public String getVehicleInfo() {
        return vehicleInfo;
    }

    public CDispVersionPDFGen setVehicleInfo(String vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
        return this;
    }

    public String getSystemName() {
        return systemName;
    }

    public CDispVersionPDFGen setSystemName(String systemName) {
        this.systemName = systemName;
        return this;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public CDispVersionPDFGen setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
        return this;
    }

    public String getVehiclePath() {
        return vehiclePath;
    }

    public CDispVersionPDFGen setVehiclePath(String vehiclePath) {
        this.vehiclePath = vehiclePath;
        return this;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public CDispVersionPDFGen setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
        return this;
    }

    public CDispVersionPDFGen addVersionInfo(CDispVersionInfo versionInfo) {
        versionInfos.add(versionInfo);
        return this;
    }

    public CDispVersionPDFGen addVersionInfos(List<CDispVersionInfo> lists) {
        // Adds the info objects by reference, so changes to a group or its cols list made before
        // configDoc runs appear in the PDF.
        versionInfos.addAll(lists);
        return this;
    }

    /**
     * One titled section: groupName feeds the spanning title row, and cols supplies the name/value
     * pairs printed beneath it.
     */
    public static class CDispVersionInfo {
        private String groupName;
        private List<String[]> cols;

        public String getGroupName() {
            return groupName;
        }

        public CDispVersionInfo setGroupName(String groupName) {
            this.groupName = groupName;
            return this;
        }

        public List<String[]> getCols() {
            return cols;
        }

        /**
         * Stores the given list itself rather than a copy; null is accepted and gives a title row
         * with no entries under it.
         */
        public CDispVersionInfo setCols(List<String[]> cols) {
            this.cols = cols;
            return this;
        }
    }

}
