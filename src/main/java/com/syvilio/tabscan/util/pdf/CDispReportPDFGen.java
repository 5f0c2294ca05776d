/*
 * Builds a fault report PDF: callers fill the header fields and a list of CDispReportInfo rows
 * through chained setters, then configDoc writes them into the supplied iText Document. configDoc
 * first adds the title block, a rule and the vehicle details, then the page title and fault count,
 * a gray separator, a five-column table with a repeating shaded header row and one row per report
 * entry, and finally a starred note built from string resources. All state lives in fields, so
 * every setter and add call must happen before configDoc runs; nothing is cleared afterwards, so a
 * second run prints the same rows again.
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

public class CDispReportPDFGen extends PDFGen {

    /**
     * Used only to look up localized string resources for the column headers and the closing note.
     */
    private Context mContext;
    //top
    private String title;
    //content
    private Date createDateTime;
    private String vehicleInfo;
    private String systemName;
    private String vehicleCode;
    private String vehiclePath;

    private String pageTitle;
    /**
     * Printed as given and not derived from reportInfos, so setFaultCount must agree with the rows
     * added or the header line and the table will differ; stays 0 if never set.
     */
    private int faultCount = 0;
    /**
     * Rows kept in insertion order; each entry becomes one table row, and an entry added twice is
     * printed twice.
     */
    private List<CDispReportInfo> reportInfos = new ArrayList<>();

    public CDispReportPDFGen(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Sections are appended in the order of these add calls, so reordering them reorders the page.
     * Paragraphs holding only two spaces serve as vertical gaps whose height follows the font
     * passed to them.
     */
    @Override
    protected void configDoc(Document document) throws DocumentException, IOException {
        document.add(UIUtil.writeTopPdf(this.title));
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
        // Gray rule of width 0.8 spanning 100 percent of the text width, bottom aligned and
        // shifted by the -4 offset, separating the summary lines from the table.
        LineSeparator line = new LineSeparator(0.8F, 100, Color.GRAY, Element.ALIGN_BOTTOM, -4);
        document.add(line);

        PdfPTable table = new PdfPTable(5); // 5 columns.
        // Relative widths that sum to 100, so each is the column's share of the full width: the
        // description column gets 55 percent and the number column 5 percent.
        table.setWidths(new int[]{15, 5, 10, 15, 55});
        table.setWidthPercentage(100);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
        String[] headers = new String[]{
                mContext.getString(R.string.have_repair_system_name),
                mContext.getString(R.string.have_repair_no),
                mContext.getString(R.string.have_repair_code),
                mContext.getString(R.string.have_repair_status),
                mContext.getString(R.string.have_repair_desc),
        };
        // Header cells get a light gray fill and a 0.6 border, thicker than the 0.2 border of the
        // data cells, which sets them apart.
        for (String header : headers) {
            PdfPCell cell = new PdfPCell(new Paragraph(header, UIUtil.getFont(10)));
            cell.setBackgroundColor(Color.LIGHT_GRAY);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(0.6F);
            table.addCell(cell);
        }
        // Marks the first row, the five header cells, as the header, so iText repeats it at the
        // top of each page the table spills onto.
        table.setHeaderRows(1);
        table.setTableEvent(new AlternatingBackground());//斑马线效果

        // Exactly five cells per entry keep each row aligned with the five columns; iText fills
        // cells left to right, so adding or dropping one here would shift every later value into
        // the wrong column. Name and description are left aligned, the short fields centered.
        for (CDispReportInfo reportInfo : reportInfos) {
            PdfPCell cell = new PdfPCell(new Paragraph(reportInfo.getSysName(), UIUtil.getFont(10)));
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setBorderWidth(0.2F);
            cell.setPadding(6.0F);
            table.addCell(cell);
            PdfPCell cell1 = new PdfPCell(new Paragraph(reportInfo.getSerialNumber(), UIUtil.getFont(10)));
            cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell1.setBorderWidth(0.2F);
            cell1.setPadding(6.0F);
            table.addCell(cell1);
            PdfPCell cell2 = new PdfPCell(new Paragraph(reportInfo.getCode(), UIUtil.getFont(10)));
            cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell2.setBorderWidth(0.2F);
            cell2.setPadding(6.0F);
            table.addCell(cell2);
            PdfPCell cell3 = new PdfPCell(new Paragraph(reportInfo.getState(), UIUtil.getFont(10)));
            cell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell3.setBorderWidth(0.2F);
            cell3.setPadding(6.0F);
            table.addCell(cell3);
            PdfPCell cell4 = new PdfPCell(new Paragraph(reportInfo.getDescribe(), UIUtil.getFont(10)));
            cell4.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell4.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell4.setBorderWidth(0.2F);
            cell4.setPadding(6.0F);
            table.addCell(cell4);
        }

        document.add(new Paragraph("  ", UIUtil.getFont(2)));
        document.add(table);
        document.add(new Paragraph("  ", UIUtil.getFont(9)));
        document.add(new Paragraph("  ", UIUtil.getFont(9)));
        // Closing note: a star, the report_state label, a colon and the report_state_detail text.
        document.add(new Paragraph("*" + mContext.getString(R.string.report_state) + ": " + mContext.getString(R.string.report_state_detail), UIUtil.getFont(8)));
    }

    public String getTitle() {
        return title;
    }

    /**
     * Setters return this so all fields can be set in one chained expression before generation.
     */
    public CDispReportPDFGen setTitle(String title) {
        this.title = title;
        return this;
    }

    public Date getCreateDateTime() {
        return createDateTime;
    }

    public CDispReportPDFGen setCreateDateTime(Date createDateTime) {
        this.createDateTime = createDateTime;
        return this;
    }

    public String getVehicleInfo() {
        return vehicleInfo;
    }

    public CDispReportPDFGen setVehicleInfo(String vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
        return this;
    }

    public String getSystemName() {
        return systemName;
    }

    public CDispReportPDFGen setSystemName(String systemName) {
        this.systemName = systemName;
        return this;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public CDispReportPDFGen setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
        return this;
    }

    public String getVehiclePath() {
        return vehiclePath;
    }

    public CDispReportPDFGen setVehiclePath(String vehiclePath) {
        this.vehiclePath = vehiclePath;
        return this;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public CDispReportPDFGen setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
        return this;
    }

    public CDispReportPDFGen setFaultCount(int faultCount) {
        this.faultCount = faultCount;
        return this;
    }

    public CDispReportPDFGen addReportInfo(CDispReportInfo cDispReportInfo) {
        this.reportInfos.add(cDispReportInfo);
        return this;
    }

    /**
     * Appends every entry of the given list, in its order, after the rows already added; earlier
     * rows are kept.
     */
    public CDispReportPDFGen addReportInfos(List<CDispReportInfo> cDispReportInfos) {
        this.reportInfos.addAll(cDispReportInfos);
        return this;
    }

    /**
     * One table row: the five values map, in order, to the system name, number, code, status and
     * description columns.
     */
    public static class CDispReportInfo {
        private String sysName;
        private String serialNumber;
        private String code;
        private String state;
        private String describe;

        public String getSysName() {
            return sysName;
        }

        public CDispReportInfo setSysName(String sysName) {
            this.sysName = sysName;
            return this;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public CDispReportInfo setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public String getCode() {
            return code;
        }

        public CDispReportInfo setCode(String code) {
            this.code = code;
            return this;
        }

        public String getState() {
            return state;
        }

        public CDispReportInfo setState(String state) {
            this.state = state;
            return this;
        }

        public String getDescribe() {
            return describe;
        }

        public CDispReportInfo setDescribe(String describe) {
            this.describe = describe;
            return this;
        }
    }
}
