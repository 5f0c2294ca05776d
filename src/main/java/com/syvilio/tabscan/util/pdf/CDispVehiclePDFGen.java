/*
 * Builds a vehicle-information PDF report that has the same header block as the trouble-code
 * report, without the fault-count line, followed by a two-column table of label/value pairs.
 * Callers set the header fields and add pairs through chained methods, and configDoc then writes
 * everything into an iText Document. The page closes with a footnote built from string resources.
 * Pairs are kept as String arrays in insertion order and are read only when configDoc runs.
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

public class CDispVehiclePDFGen extends PDFGen {

    private String title;
    private Date createDateTime;
    private String vehicleInfo;
    private String systemName;
    private String vehicleCode;
    private String vehiclePath;
    private String pageTitle;
    /**
     * Each array is one table row. configDoc reads indexes 0 and 1, so every array needs at least
     * two entries, and any entries after those are not printed.
     */
    private List<String[]> vehicleInfos = new ArrayList<>();
    /**
     * Resolves the two column headings and the footnote strings when configDoc runs.
     */
    private Context mContext;

    public CDispVehiclePDFGen(Context context) {
        mContext = context;
    }

    @Override
    protected void configDoc(Document document) throws DocumentException, IOException {
        // Same header sequence as the sibling reports minus the fault count; the blank paragraphs
        // are only spacers.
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

        PdfPTable codeList = new PdfPTable(2);
        // The relative widths 30:70 sum to 100, so the label column takes 30% of the table width
        // and the value column 70%.
        codeList.setWidths(new int[]{30, 70});
        codeList.setWidthPercentage(100);
        PdfPCell defaultCell = codeList.getDefaultCell();
        defaultCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        defaultCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        // thead
        String[] strThead = new String[]{
                mContext.getString(R.string.pdf_select_item),
                mContext.getString(R.string.pdf_select_item_content)};
        // The two heading cells fill the first row exactly, and setHeaderRows(1) below marks that
        // row to repeat on every page the table spans.
        for (String c : strThead) {
            PdfPCell pdfPCell = new PdfPCell(new Paragraph(c, UIUtil.getFont(10)));
            pdfPCell.setBackgroundColor(Color.LIGHT_GRAY);
            pdfPCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pdfPCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            pdfPCell.setBorderWidth(0.6f);
            codeList.addCell(pdfPCell);
        }
        codeList.setHeaderRows(1);
        codeList.setTableEvent(new AlternatingBackground());
        // tbody
        for (String[] vInfo : vehicleInfos) {
            // Both columns are centered with 0.2 borders and 6-point padding; each pair adds two
            // cells, so rows stay aligned.
            PdfPCell pdfPCell = new PdfPCell(new Paragraph(vInfo[0], UIUtil.getFont(10)));
            pdfPCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pdfPCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            pdfPCell.setBorderWidth(0.2f);
            pdfPCell.setPadding(6);
            codeList.addCell(pdfPCell);

            pdfPCell = new PdfPCell(new Paragraph(vInfo[1], UIUtil.getFont(10)));
            pdfPCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pdfPCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            pdfPCell.setBorderWidth(0.2f);
            pdfPCell.setPadding(6);
            codeList.addCell(pdfPCell);
        }

        document.add(new Paragraph("  ", UIUtil.getFont(2)));
        document.add(codeList);
        // Two spacer paragraphs separate the table from the footnote.
        document.add(new Paragraph("  ", UIUtil.getFont(9)));
        document.add(new Paragraph("  ", UIUtil.getFont(9)));
        // The footnote is "*" + label + ": " + detail, from string resources through mContext.
        document.add(new Paragraph("*" + mContext.getString(R.string.report_state) + ": " +
                mContext.getString(R.string.report_state_detail), UIUtil.getFont(8)));

    }

    //api ------------------------------------------------------------------------------------------

    public String getTitle() {
        return title;
    }

    public CDispVehiclePDFGen setTitle(String title) {
        this.title = title;
        return this;
    }

    public Date getCreateDateTime() {
        return createDateTime;
    }

    public CDispVehiclePDFGen setCreateDateTime(Date createDateTime) {
        this.createDateTime = createDateTime;
        return this;
    }

    public String getVehicleInfo() {
        return vehicleInfo;
    }

    public CDispVehiclePDFGen setVehicleInfo(String vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
        return this;
    }

    public String getSystemName() {
        return systemName;
    }

    public CDispVehiclePDFGen setSystemName(String systemName) {
        this.systemName = systemName;
        return this;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public CDispVehiclePDFGen setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
        return this;
    }

    public String getVehiclePath() {
        return vehiclePath;
    }

    public CDispVehiclePDFGen setVehiclePath(String vehiclePath) {
        this.vehiclePath = vehiclePath;
        return this;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public CDispVehiclePDFGen setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
        return this;
    }

    /**
     * Wraps the pair in a new two-element array, so entries added this way always satisfy
     * configDoc's reads of index 0 and 1.
     */
    public CDispVehiclePDFGen addVehicleInfo(String c1, String c2) {
        vehicleInfos.add(new String[]{c1, c2});
        return this;
    }

    public CDispVehiclePDFGen addVehicleInfos(List<String[]> lists) {
        // Adds the caller's arrays by reference without checking their length; an array with fewer
        // than two entries makes configDoc throw ArrayIndexOutOfBoundsException.
        vehicleInfos.addAll(lists);
        return this;
    }
}
