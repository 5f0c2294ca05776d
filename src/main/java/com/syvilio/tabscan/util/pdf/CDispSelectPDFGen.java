/*
 * Builds a PDF listing selected items as name and content pairs: callers set the header fields and
 * add pairs through chained methods, then configDoc writes the title block, vehicle details and
 * page title, a two-column table with a repeating shaded header, and a starred closing note into
 * the given iText Document. The pairs are stored as string arrays in insertion order. All fields
 * must be set before configDoc runs, since it only reads them.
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

public class CDispSelectPDFGen extends PDFGen {

    /**
     * Only used to load localized strings for the column headers and the closing note.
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
     * Each array is one row: index 0 goes to the item column and index 1 to the content column.
     */
    private List<String[]> selectInfos = new ArrayList<>();

    public CDispSelectPDFGen(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Same layout as the fault report up to the page title, but with no fault count line and no
     * gray separator before the table.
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

        PdfPTable table = new PdfPTable(2); // 2 columns.
        // Relative widths 35 and 65 add up to 100, giving the item column 35 percent of the full
        // width and the content column the remaining 65.
        table.setWidths(new int[]{35, 65});
        table.setWidthPercentage(100);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
        String[] headers = new String[]{
                mContext.getString(R.string.pdf_select_item),
                mContext.getString(R.string.pdf_select_item_content)
        };
        for (String header : headers) {
            PdfPCell cell = new PdfPCell(new Paragraph(header, UIUtil.getFont(10)));
            cell.setBackgroundColor(Color.LIGHT_GRAY);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(0.6F);
            table.addCell(cell);
        }
        // The first row becomes a header that iText repeats on every page the table continues
        // onto.
        table.setHeaderRows(1);
        table.setTableEvent(new AlternatingBackground());//斑马线效果
        // Two cells per array keep rows aligned with the two columns. Only indexes 0 and 1 are
        // read: an array with fewer than two elements throws ArrayIndexOutOfBoundsException, and
        // any elements past index 1 are ignored.
        for (String[] selectInfo : selectInfos) {
            PdfPCell cell = new PdfPCell(new Paragraph(selectInfo[0], UIUtil.getFont(10)));
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(0.2F);
            cell.setPadding(6.0F);
            table.addCell(cell);
            PdfPCell cell1 = new PdfPCell(new Paragraph(selectInfo[1], UIUtil.getFont(10)));
            cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell1.setBorderWidth(0.2F);
            cell1.setPadding(6.0F);
            table.addCell(cell1);
        }

        document.add(new Paragraph("  ", UIUtil.getFont(2)));
        document.add(table);
        document.add(new Paragraph("  ", UIUtil.getFont(9)));
        document.add(new Paragraph("  ", UIUtil.getFont(9)));
        document.add(new Paragraph("*" + mContext.getString(R.string.report_state) + ": " + mContext.getString(R.string.report_state_detail), UIUtil.getFont(8)));
    }

    public String getTitle() {
        return title;
    }

    public CDispSelectPDFGen setTitle(String title) {
        this.title = title;
        return this;
    }

    public Date getCreateDateTime() {
        return createDateTime;
    }

    public CDispSelectPDFGen setCreateDateTime(Date createDateTime) {
        this.createDateTime = createDateTime;
        return this;
    }

    public String getVehicleInfo() {
        return vehicleInfo;
    }

    public CDispSelectPDFGen setVehicleInfo(String vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
        return this;
    }

    public String getSystemName() {
        return systemName;
    }

    public CDispSelectPDFGen setSystemName(String systemName) {
        this.systemName = systemName;
        return this;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public CDispSelectPDFGen setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
        return this;
    }

    public String getVehiclePath() {
        return vehiclePath;
    }

    public CDispSelectPDFGen setVehiclePath(String vehiclePath) {
        this.vehiclePath = vehiclePath;
        return this;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public CDispSelectPDFGen setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
        return this;
    }

    /**
     * Wraps the pair in a new two-element array, so rows added this way always fit the table.
     */
    public CDispSelectPDFGen addSelectInfo(String title,String content) {
        this.selectInfos.add(new String[]{title,content});
        return this;
    }

    /**
     * Adds the arrays as given without checking their length; each needs at least two elements for
     * configDoc.
     */
    public CDispSelectPDFGen addSelectInfos(List<String[]> descs) {
        this.selectInfos.addAll(descs);
        return this;
    }

}
