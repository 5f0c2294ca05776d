/*
 * Lays out a data-stream report as a PDF. Chained setters fill the same header fields as the
 * container report, and addDataStreamInfo or addDataStreamInfos queue rows. configDoc writes the
 * header block, then a numbered table of name, value, unit and, when showRange is on, range, with
 * alternate rows shaded by AlternatingBackground, and ends with a note. showRange must be settled
 * before configDoc, since it decides both the header set and how many cells each row gets.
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

/**
 * 动态数据的pdf生成器
 */
public class CDispDataStreamPDFGen extends PDFGen {

    /**
     * Resolves the header and note strings in configDoc; set only by the constructor.
     */
    private Context mContext;
    /**
     * True by default, giving five columns; false drops the range column and widens the name
     * column.
     */
    private boolean showRange = true;

    //配置信息
    private String title;
    private Date createDateTime;
    private String vehicleInfo;
    private String systemName;
    private String vehicleCode;
    private String vehiclePath;
    private String pageTitle;

    /**
     * Starts empty, so a report with no rows still gets its header row; rows print in the order
     * they were added, duplicates included.
     */
    private List<CDispDataStreamInfo> dataStreamInfos = new ArrayList<>();

    public CDispDataStreamPDFGen(Context context) {
        mContext = context;
    }

    protected void configDoc(Document doc) throws DocumentException, IOException {

        // 标题
        doc.add(UIUtil.writeTopPdf(title));

        doc.add(new Paragraph("  ", UIUtil.getFont(2)));
        doc.add(UIUtil.writeLinePdf());
        doc.add(new Paragraph("  ", UIUtil.getFont(9)));

        doc.add(UIUtil.writePdf2createDateTime(createDateTime));//创建日期
        doc.add(UIUtil.writePdf2vehicleInfo(vehicleInfo));
        doc.add(UIUtil.writePdf2systemName(systemName));//系统名称
        doc.add(UIUtil.writePdf2vehicleCode(vehicleCode));//vin 码
        doc.add(UIUtil.writePdf2vehiclePath(vehiclePath));

        doc.add(new Paragraph("  ", UIUtil.getFont(9)));
        doc.add(UIUtil.writePdf2PageTitle(pageTitle));//绘制页头
        doc.add(new Paragraph("  ", UIUtil.getFont(2)));


        // Each widths array has one entry per header and sums to 100: 7+48+15+15+15 with the range
        // column, 7+63+15+15 without, so the 15 for range comes out of the name column.
        int[] columnWidths;
        String[] headers;
        if(showRange){
            columnWidths = new int[]{7, 48, 15, 15,15};
            headers = new String[]{
                    mContext.getString(R.string.have_repair_no),
                    mContext.getString(R.string.pdf_datastream_1),
                    mContext.getString(R.string.pdf_datastream_2),
                    mContext.getString(R.string.pdf_datastream_3),
                    mContext.getString(R.string.pdf_datastream_4)};
        }else{
            columnWidths = new int[]{7, 63, 15, 15};
            headers = new String[]{
                    mContext.getString(R.string.have_repair_no),
                    mContext.getString(R.string.pdf_datastream_1),
                    mContext.getString(R.string.pdf_datastream_2),
                    mContext.getString(R.string.pdf_datastream_3)};
        }
        // Column count follows headers.length, which must equal columnWidths.length for setWidths
        // to accept the widths.
        PdfPTable table = new PdfPTable(headers.length);
        table.setWidths(columnWidths);
        table.setWidthPercentage(100);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);

        PdfPCell cell;
        for(String header : headers) {
            cell = new PdfPCell(new Paragraph(header, UIUtil.getFont(10)));
            cell.setBackgroundColor(Color.LIGHT_GRAY);//深浅度
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);//文字水平居中
            cell.setBorderWidth(0.6f);
            table.addCell(cell);
        }
        table.setHeaderRows(1);// 第一行是表头
        // Attached once the header row is fixed, the event shades alternate body rows on each page
        // iText lays out.
        table.setTableEvent(new AlternatingBackground());//隔行设置背景色

        // Row numbers start at 1 and rise by one per info, independent of the data name.
        int barNum = 1;
        for (CDispDataStreamInfo barItem : dataStreamInfos) {
            cell = new PdfPCell(new Paragraph( String.valueOf(barNum++), UIUtil.getFont(10)));
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);//文字水平居中
            cell.setBorderWidth(0.2f);
            cell.setPadding(6f);
            table.addCell(cell);

            // The name is left-aligned, while the number, value, unit and range cells are
            // centered.
            cell = new PdfPCell(new Paragraph(barItem.getDataName(), UIUtil.getFont(10)));
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);//文字左对齐
            cell.setBorderWidth(0.2f);
            cell.setPadding(6f);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(barItem.getValue(), UIUtil.getFont(10)));
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);//文字水平居中
            cell.setBorderWidth(0.2f);
            cell.setPadding(6f);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(barItem.getUnit(), UIUtil.getFont(10)));
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);//文字水平居中
            cell.setBorderWidth(0.2f);
            cell.setPadding(6f);
            table.addCell(cell);

            // Adding the range cell only when its column exists keeps cells per row equal to the
            // column count; otherwise later cells would slide into the next row.
            if(showRange) {
                cell = new PdfPCell(new Paragraph(barItem.getRange(), UIUtil.getFont(10)));
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);//文字水平居中
                cell.setBorderWidth(0.2f);
                cell.setPadding(6f);
                table.addCell(cell);
            }
        }

        doc.add(new Paragraph("  ", UIUtil.getFont(2)));

        // The table goes in only after all rows are added; iText then splits it across pages as
        // needed, repeating the header row.
        doc.add(table);

        doc.add(new Paragraph("  ", UIUtil.getFont(9)));
        doc.add(new Paragraph("  ", UIUtil.getFont(9)));

        // Same closing note as the container report, built from two resource strings.
        doc.add(new Paragraph("*"+mContext.getString(R.string.report_state)+": "+
                mContext.getString(R.string.report_state_detail), UIUtil.getFont(8)));
    }

    public String getTitle() {
        return title;
    }

    /**
     * Setters store header values for configDoc and return this for chaining; a null value is
     * passed on to the UIUtil helper as is.
     */
    public CDispDataStreamPDFGen setTitle(String title) {
        this.title = title;
        return this;
    }

    public Date getCreateDateTime() {
        return createDateTime;
    }

    public CDispDataStreamPDFGen setCreateDateTime(Date createDateTime) {
        this.createDateTime = createDateTime;
        return this;
    }

    public String getVehicleInfo() {
        return vehicleInfo;
    }

    public CDispDataStreamPDFGen setVehicleInfo(String vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
        return this;
    }

    public String getSystemName() {
        return systemName;
    }

    public CDispDataStreamPDFGen setSystemName(String systemName) {
        this.systemName = systemName;
        return this;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public CDispDataStreamPDFGen setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
        return this;
    }

    public String getVehiclePath() {
        return vehiclePath;
    }

    public CDispDataStreamPDFGen setVehiclePath(String vehiclePath) {
        this.vehiclePath = vehiclePath;
        return this;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public CDispDataStreamPDFGen setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
        return this;
    }

    //显示范围列
    public CDispDataStreamPDFGen setShowRange(boolean show) {
        // Takes effect on the next configDoc call, where it picks the headers, widths and per-row
        // cell count together.
        this.showRange = show;
        return this;
    }
    //添加一个数据流的值集合
    public CDispDataStreamPDFGen addDataStreamInfo(CDispDataStreamInfo info) {
        // Appends one row; adding the same info twice prints it twice.
        this.dataStreamInfos.add(info);
        return this;
    }

    /**
     * Appends every entry in list order; a null list makes addAll throw NullPointerException.
     */
    public CDispDataStreamPDFGen addDataStreamInfos(List<CDispDataStreamInfo> infos) {
        this.dataStreamInfos.addAll(infos);
        return this;
    }

    /**
     * Plain holder for one table row; its strings are printed verbatim, and range appears only
     * when showRange is on.
     */
    public static class CDispDataStreamInfo{
        private String dataName;
        private String value;
        private String unit;
        private String range;

        public String getDataName() {
            return dataName;
        }

        public CDispDataStreamInfo setDataName(String dataName) {
            this.dataName = dataName;
            return this;
        }

        public String getValue() {
            return value;
        }

        public CDispDataStreamInfo setValue(String value) {
            this.value = value;
            return this;
        }

        public String getUnit() {
            return unit;
        }

        public CDispDataStreamInfo setUnit(String unit) {
            this.unit = unit;
            return this;
        }

        public String getRange() {
            return range;
        }

        public CDispDataStreamInfo setRange(String range) {
            this.range = range;
            return this;
        }
    }
}
