/*
 * Builds a PDF report of message-box text on top of PDFGen: the caller sets the header fields and
 * adds rows through chained setters, then configDoc writes them into the iText document. The
 * header block is the title, a rule, the creation time, the vehicle fields and the page title,
 * each produced by UIUtil. Below the header comes a one-column table with one row per stored pair,
 * then a fixed footer note. All state lives in the instance fields, so the setters and add methods
 * must be called before configDoc runs.
 */
package com.syvilio.tabscan.util.pdf;

import android.content.Context;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.util.UIUtil;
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

public class CDispMsgBoxPDFGen extends PDFGen {
    private Context mContext;
    private String title;
    private Date createDateTime;
    private String vehicleInfo;
    private String systemName;
    private String vehicleCode;
    private String vehiclePath;
    private String pageTitle;

    /**
     * Each entry is a pair of strings; configDoc reads index 1 of every entry, so each array must
     * hold at least two elements.
     */
    private List<String[]> msgBoxInfo = new ArrayList<>();

    public CDispMsgBoxPDFGen(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Called by PDFGen to fill the document, and reads every field at that moment. The order of
     * the add calls is the top-to-bottom order on the page, and the two-space paragraphs only add
     * vertical gaps between blocks.
     */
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

        // A single column given relative width 100, combined with a table width of 100 percent, so
        // each message spans the full text width of the page.
        int width[] = new int[]{100};

        PdfPTable table = new PdfPTable(1);
        table.setWidths(width);
        table.setWidthPercentage(100);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_CENTER);
        // AlternatingBackground is attached as the table event, so its drawing applies to the rows
        // added below.
        table.setTableEvent(new AlternatingBackground());
        String[] aHead = new String[]{mContext.getString(R.string.pdf_content)};
        PdfPCell cell;
        // Only the second string of each pair becomes a cell, left aligned, so with one column
        // every message fills one row. An empty list produces a table with no rows.
        for (String[] s : msgBoxInfo) {
            cell = new PdfPCell(new Paragraph(s[1], UIUtil.getFont(10)));
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setPadding(6);
            cell.setBorderWidth(0.2F);
            table.addCell(cell);
        }


        document.add(new Paragraph("  ", UIUtil.getFont(2)));
        document.add(table);
        document.add(new Paragraph("  ", UIUtil.getFont(9)));
        document.add(new Paragraph("  ", UIUtil.getFont(9)));
        // The footer is always written, even when no messages were added, with a leading asterisk
        // before the localized report-state label and detail text.
        document.add(new Paragraph("*" + mContext.getString(R.string.report_state) + ": "
                + mContext.getString(R.string.report_state_detail), UIUtil.getFont(8)));


    }

    public String getTitle() {
        return title;
    }

    /**
     * Every setter and add method returns this, so calls can be chained, for example new
     * CDispMsgBoxPDFGen(ctx).setTitle(t).addMsgBoxInfo(a, b).
     */
    public CDispMsgBoxPDFGen setTitle(String title) {
        this.title = title;
        return this;
    }

    public Date getCreateDateTime() {
        return createDateTime;
    }

    public CDispMsgBoxPDFGen setCreateDateTime(Date createDateTime) {
        this.createDateTime = createDateTime;
        return this;
    }

    public String getVehicleInfo() {
        return vehicleInfo;
    }

    public CDispMsgBoxPDFGen setVehicleInfo(String vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
        return this;
    }

    public String getSystemName() {
        return systemName;
    }

    public CDispMsgBoxPDFGen setSystemName(String systemName) {
        this.systemName = systemName;
        return this;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public CDispMsgBoxPDFGen setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
        return this;
    }

    public String getVehiclePath() {
        return vehiclePath;
    }

    public CDispMsgBoxPDFGen setVehiclePath(String vehiclePath) {
        this.vehiclePath = vehiclePath;
        return this;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public CDispMsgBoxPDFGen setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
        return this;
    }

    /**
     * Appends one pair in call order; the table rows keep that order.
     */
    public CDispMsgBoxPDFGen addMsgBoxInfo(String info1, String info2) {
        msgBoxInfo.add(new String[]{info1, info2});
        return this;
    }

    /**
     * Appends the given arrays as they are, without copying them. A null list throws
     * NullPointerException here, and any array shorter than two elements fails later in configDoc.
     */
    public CDispMsgBoxPDFGen addMsgBoxInfos(List<String[]> infos) {
        msgBoxInfo.addAll(infos);
        return this;
    }
}
