/*
 * Builds a trouble-code PDF report. Callers fill its fields and list through chained setters and
 * add methods, and configDoc then writes them into an iText Document. configDoc emits a fixed
 * header block (title, divider, creation time, vehicle and system details, page title, fault
 * count), then a three-column table with one row per added CDispTroubleInfo, then a footnote taken
 * from string resources. The stored fields are read only inside configDoc, so they must be set
 * before it runs. The printed fault count is whatever setFaultCount supplied and is not derived
 * from the list size.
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

public class CDispTroublePDFGen extends PDFGen {

    private String title;
    private Date createDateTime;
    private String vehicleInfo;
    private String systemName;
    private String vehicleCode;
    private String vehiclePath;
    private String pageTitle;
    /**
     * Stays 0 unless setFaultCount is called, and is never recomputed from troubleInfos, so it can
     * differ from the number of table rows.
     */
    private int faultCount = 0;
    /**
     * Rows are printed in insertion order; adding the same entry twice prints two identical rows.
     */
    private List<CDispTroubleInfo> troubleInfos = new ArrayList<>();
    /**
     * Resolves the column headings and the footnote strings when configDoc runs.
     */
    private Context mContext;

    public CDispTroublePDFGen(Context context) {
        mContext = context;
    }

    @Override
    protected void configDoc(Document document) throws DocumentException, IOException {
        // The order of add calls is the order on the page; the blank "  " paragraphs between
        // groups act as vertical spacers whose height follows the font UIUtil.getFont returns.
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
        document.add(UIUtil.writePdf2faultCount(faultCount));
        document.add(new Paragraph("  ", UIUtil.getFont(2)));

        PdfPTable codeList = new PdfPTable(3);
        // Widths are relative, not percentages: 15+15+65 = 95, so code and status each get 15/95 ≈
        // 15.8% of the table and description 65/95 ≈ 68.4%.
        codeList.setWidths(new int[]{15, 15, 65});
        codeList.setWidthPercentage(100);
        // Default-cell alignment applies to cells added from plain text or phrases; every cell in
        // this table is built as its own PdfPCell and sets its own alignment.
        PdfPCell defaultCell = codeList.getDefaultCell();
        defaultCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        defaultCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        // thead
        String[] strThead = new String[]{
                mContext.getString(R.string.have_repair_code),
                mContext.getString(R.string.have_repair_status),
                mContext.getString(R.string.have_repair_desc)};
        for (String c : strThead) {
            // Heading cells get a gray fill and a 0.6 border so they stand apart from the
            // 0.2-bordered body cells below.
            PdfPCell pdfPCell = new PdfPCell(new Paragraph(c, UIUtil.getFont(10)));
            pdfPCell.setBackgroundColor(Color.LIGHT_GRAY);
            pdfPCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pdfPCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            pdfPCell.setBorderWidth(0.6f);
            codeList.addCell(pdfPCell);
        }
        // Marks the first row, made of the three headings above, as a header row that iText
        // repeats at the top of each page the table runs onto.
        codeList.setHeaderRows(1);
        codeList.setTableEvent(new AlternatingBackground());
        // tbody
        for (CDispTroubleInfo troubleInfo : troubleInfos) {
            // Each entry adds exactly three cells, completing one row so later rows stay aligned;
            // a null entry in the list would throw here on getCode.
            PdfPCell pdfPCell = new PdfPCell(new Paragraph(troubleInfo.getCode(), UIUtil.getFont(10)));
            pdfPCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pdfPCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            pdfPCell.setBorderWidth(0.2f);
            pdfPCell.setPadding(6);
            codeList.addCell(pdfPCell);

            pdfPCell = new PdfPCell(new Paragraph(troubleInfo.getState(), UIUtil.getFont(10)));
            pdfPCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pdfPCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            pdfPCell.setBorderWidth(0.2f);
            pdfPCell.setPadding(6);
            codeList.addCell(pdfPCell);

            pdfPCell = new PdfPCell(new Paragraph(troubleInfo.getDescribe(), UIUtil.getFont(10)));
            pdfPCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            // The description is left-aligned, unlike the centered code and status, because it is
            // the wide free-text column.
            pdfPCell.setHorizontalAlignment(Element.ALIGN_LEFT);
            pdfPCell.setBorderWidth(0.2f);
            pdfPCell.setPadding(6);
            codeList.addCell(pdfPCell);
        }

        document.add(new Paragraph("  ", UIUtil.getFont(2)));
        document.add(codeList);
        document.add(new Paragraph("  ", UIUtil.getFont(9)));
        document.add(new Paragraph("  ", UIUtil.getFont(9)));
        // The footnote reads "*" + label + ": " + detail, with both parts taken from string
        // resources through mContext.
        document.add(new Paragraph("*" + mContext.getString(R.string.report_state) + ": " +
                mContext.getString(R.string.report_state_detail), UIUtil.getFont(8)));
    }


    //api ------------------------------------------------------------------------------------------

    public String getTitle() {
        return title;
    }

    /**
     * Setters return this, so a report can be configured in one chained expression before it is
     * rendered.
     */
    public CDispTroublePDFGen setTitle(String title) {
        this.title = title;
        return this;
    }

    public Date getCreateDateTime() {
        return createDateTime;
    }

    public CDispTroublePDFGen setCreateDateTime(Date createDateTime) {
        this.createDateTime = createDateTime;
        return this;
    }

    public String getVehicleInfo() {
        return vehicleInfo;
    }

    public CDispTroublePDFGen setVehicleInfo(String vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
        return this;
    }

    public String getSystemName() {
        return systemName;
    }

    public CDispTroublePDFGen setSystemName(String systemName) {
        this.systemName = systemName;
        return this;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public CDispTroublePDFGen setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
        return this;
    }

    public String getVehiclePath() {
        return vehiclePath;
    }

    public CDispTroublePDFGen setVehiclePath(String vehiclePath) {
        this.vehiclePath = vehiclePath;
        return this;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public CDispTroublePDFGen setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
        return this;
    }

    /**
     * The count has no getter; it only feeds the header line written in configDoc.
     */
    public CDispTroublePDFGen setFaultCount(int faultCount) {
        this.faultCount = faultCount;
        return this;
    }

    public CDispTroublePDFGen addTroubleInfo(CDispTroubleInfo troubleInfo) {
        troubleInfos.add(troubleInfo);
        return this;
    }

    public CDispTroublePDFGen addTroubleInfos(List<CDispTroubleInfo> lists) {
        // Appends the list's entries in order after any already added; passing a null list throws
        // NullPointerException from addAll.
        troubleInfos.addAll(lists);
        return this;
    }

    /**
     * One table row: code, state and description, printed in that column order.
     */
    public static class CDispTroubleInfo {
        private String code;
        private String state;
        private String describe;

        public String getCode() {
            return code;
        }

        public CDispTroubleInfo setCode(String code) {
            this.code = code;
            return this;
        }

        public String getState() {
            return state;
        }

        public CDispTroubleInfo setState(String state) {
            this.state = state;
            return this;
        }

        public String getDescribe() {
            return describe;
        }

        public CDispTroubleInfo setDescribe(String describe) {
            this.describe = describe;
            return this;
        }
    }

}
