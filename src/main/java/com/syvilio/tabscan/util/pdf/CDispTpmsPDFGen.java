/*
 * Builds a tire pressure sensor report PDF: callers set header fields, four summary strings and a
 * list of CDispTpmsInfo entries through chained setters, then configDoc writes them into the
 * supplied iText Document. The first list entry is not data but supplies the column titles for
 * wheel, sensor ID, pressure and temperature, while the frequency title comes from the tpms_hmz
 * string resource. Entries from index 1 onward become table rows. After the table, labeled lines
 * print the values set by setStrOEM, setStrFRE, setStrOEN and setStrPRN, followed by a starred
 * closing note.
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

public class CDispTpmsPDFGen extends PDFGen {

    /**
     * Used only to read string resources for the frequency title, the summary labels and the
     * closing note.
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
     * Value printed after the tpms_oem label below the table.
     */
    public String getStrOEM() {
        return strOEM;
    }

    public CDispTpmsPDFGen setStrOEM(String strOEM) {
        this.strOEM = strOEM;
        return this;
    }

    /**
     * Printed after the tpms_fre label, with the tpms_hmz string appended after it.
     */
    private String strFRE;
    private String strOEN;
    private String strPRN;
    private String strOEM;

    /**
     * Index 0 holds the column titles and later entries hold table rows, so at least one entry
     * must be added before configDoc runs.
     */
    private List<CDispTpmsInfo> tpmsInfos = new ArrayList<>();

    public CDispTpmsPDFGen(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * With an empty tpmsInfos list, get(0) throws IndexOutOfBoundsException after only the top
     * block and vehicle details have been written. With exactly one entry, the table has only its
     * title row.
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
        document.add(new Paragraph("  ", UIUtil.getFont(2)));
        // the first entry holds the column titles
        String tableHeaderStr[] = new String[]{tpmsInfos.get(0).getStrWheel(), tpmsInfos.get(0).getSensorID(),
                tpmsInfos.get(0).getPressure(), mContext.getString(R.string.tpms_hmz), tpmsInfos.get(0).getTemperature()};
        PdfPTable table = new PdfPTable(5); // 5 columns.
        // Relative widths summing to 60: the sensor ID column gets 20/60, one third of the full
        // width, and each other column gets 10/60, one sixth.
        table.setWidths(new int[]{10, 20, 10, 10, 10});
        table.setWidthPercentage(100);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
        // The fourth title comes from the tpms_hmz resource rather than from entry 0, whose
        // frequency value is never read.
        for (String header : tableHeaderStr) {
            PdfPCell cell = new PdfPCell(new Paragraph(header, UIUtil.getFont(10)));
            cell.setBackgroundColor(Color.LIGHT_GRAY);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(0.6F);
            table.addCell(cell);
        }
        // Repeats the title row at the top of each page the table spans.
        table.setHeaderRows(1);
        table.setTableEvent(new AlternatingBackground());//斑马线效果

        // Starts at 1 to skip the title entry. Each entry adds five centered cells in column
        // order, so iText's left-to-right filling keeps every value under its title.
        for (int i = 1; i < tpmsInfos.size(); i++) {
            CDispTpmsInfo header = tpmsInfos.get(i);
            PdfPCell cell = new PdfPCell(new Paragraph(header.getStrWheel(), UIUtil.getFont(10)));
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(0.2F);
            cell.setPadding(6.0F);
            table.addCell(cell);
            PdfPCell cell1 = new PdfPCell(new Paragraph(header.getSensorID(), UIUtil.getFont(10)));
            cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell1.setBorderWidth(0.2F);
            cell1.setPadding(6.0F);
            table.addCell(cell1);
            PdfPCell cell2 = new PdfPCell(new Paragraph(header.getPressure(), UIUtil.getFont(10)));
            cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell2.setBorderWidth(0.2F);
            cell2.setPadding(6.0F);
            table.addCell(cell2);
            PdfPCell cell3 = new PdfPCell(new Paragraph(header.getMHz(), UIUtil.getFont(10)));
            cell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell3.setBorderWidth(0.2F);
            cell3.setPadding(6.0F);
            table.addCell(cell3);
            PdfPCell cell4 = new PdfPCell(new Paragraph(header.getTemperature(), UIUtil.getFont(10)));
            cell4.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell4.setBorderWidth(0.2F);
            cell4.setPadding(6.0F);
            table.addCell(cell4);
        }

        document.add(new Paragraph("  ", UIUtil.getFont(2)));
        document.add(table);
        // Each summary line reads its value through the getter; a value never set is concatenated
        // as the text null.
        document.add(new Paragraph(mContext.getString(R.string.tpms_oem) + ": " + getStrOEM(), UIUtil.getFont(9)));
        document.add(new Paragraph(mContext.getString(R.string.tpms_fre) + ": " + getStrFRE() + " " + mContext.getString(R.string.tpms_hmz), UIUtil.getFont(9)));
        document.add(new Paragraph(mContext.getString(R.string.tpms_oen) + ": " + getStrOEN(), UIUtil.getFont(9)));
        document.add(new Paragraph(mContext.getString(R.string.tpms_prn) + ": " + getStrPRN(), UIUtil.getFont(9)));
        document.add(new Paragraph("  ", UIUtil.getFont(9)));
        document.add(new Paragraph("  ", UIUtil.getFont(9)));
        document.add(new Paragraph("*" + mContext.getString(R.string.report_state) + ": " + mContext.getString(R.string.report_state_detail), UIUtil.getFont(8)));
    }

    public String getTitle() {
        return title;
    }

    public CDispTpmsPDFGen setTitle(String title) {
        this.title = title;
        return this;
    }

    public Date getCreateDateTime() {
        return createDateTime;
    }

    public CDispTpmsPDFGen setCreateDateTime(Date createDateTime) {
        this.createDateTime = createDateTime;
        return this;
    }

    public String getVehicleInfo() {
        return vehicleInfo;
    }

    public CDispTpmsPDFGen setVehicleInfo(String vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
        return this;
    }

    public String getSystemName() {
        return systemName;
    }

    public CDispTpmsPDFGen setSystemName(String systemName) {
        this.systemName = systemName;
        return this;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public CDispTpmsPDFGen setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
        return this;
    }

    public String getVehiclePath() {
        return vehiclePath;
    }

    public CDispTpmsPDFGen setVehiclePath(String vehiclePath) {
        this.vehiclePath = vehiclePath;
        return this;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public CDispTpmsPDFGen setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
        return this;
    }

    public String getStrFRE() {
        return strFRE;
    }

    public CDispTpmsPDFGen setStrFRE(String strFRE) {
        this.strFRE = strFRE;
        return this;
    }

    public String getStrOEN() {
        return strOEN;
    }

    public CDispTpmsPDFGen setStrOEN(String strOEN) {
        this.strOEN = strOEN;
        return this;
    }

    public String getStrPRN() {
        return strPRN;
    }

    public CDispTpmsPDFGen setStrPRN(String strPRN) {
        this.strPRN = strPRN;
        return this;
    }

    public CDispTpmsPDFGen addTpmsInfo(CDispTpmsInfo cDispTpmsInfo) {
        this.tpmsInfos.add(cDispTpmsInfo);
        return this;
    }

    public CDispTpmsPDFGen addTpmsInfos(List<CDispTpmsInfo> cDispTpmsInfos) {
        this.tpmsInfos.addAll(cDispTpmsInfos);
        return this;
    }

    /**
     * One table row, or, for the first list entry, the column titles; in that title entry the
     * frequency value is not used.
     */
    public static class CDispTpmsInfo {
        private String strWheel;
        private String strSensorID;
        private String strPressure;
        private String strMHz;
        private String strTemperature;

        public String getStrWheel() {
            return strWheel;
        }

        public CDispTpmsInfo setStrWheel(String strWheel) {
            this.strWheel = strWheel;
            return this;
        }

        public String getSensorID() {
            return strSensorID;
        }

        public CDispTpmsInfo setSensorID(String strSensorID) {
            this.strSensorID = strSensorID;
            return this;
        }

        public String getPressure() {
            return strPressure;
        }

        public CDispTpmsInfo setPressure(String strPressure) {
            this.strPressure = strPressure;
            return this;
        }

        public String getMHz() {
            return strMHz;
        }

        public CDispTpmsInfo setMHz(String strMHz) {
            this.strMHz = strMHz;
            return this;
        }

        public String getTemperature() {
            return strTemperature;
        }

        public CDispTpmsInfo setTemperature(String strTemperature) {
            this.strTemperature = strTemperature;
            return this;
        }
    }
}
