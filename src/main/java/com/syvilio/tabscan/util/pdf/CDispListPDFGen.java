/*
 * Builds a PDF report around a table with any number of columns. setHeads gives the header labels,
 * setPercentList the relative column widths, and addListInfo or addListInfos append rows as string
 * arrays. configDoc writes the title, separator, five detail lines and page title, then the table
 * with a repeated header row, then a footnote. heads and titlePercentList have no defaults, so
 * both must be set, with equal lengths, before configDoc runs.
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
 * PDF：表显示。
 */
public class CDispListPDFGen extends PDFGen {

    /**
     * 标题。
     */
    private String title;

    /**
     * 报告产生时间。
     */
    private Date createDateTime;

    /**
     * 车辆信息。
     */
    private String vehicleInfo;

    /**
     * 系统名称。
     */
    private String systemName;

    /**
     * 车辆代码。
     */
    private String vehicleCode;

    /**
     * 车辆型号。
     */
    private String vehiclePath;

    /**
     * 页标题。
     */
    private String pageTitle;

    /**
     * 表信息。
     */
    private List<String[]> listInfos = new ArrayList<>();

    /**
     * 表头。
     */
    private String[] heads;

    /**
     * 百分比。
     */
    List<Integer> titlePercentList;

    /**
     * Context used only for the footnote strings.
     */
    private Context mContext;

    /**
     * 构造函数。
     */
    public CDispListPDFGen(Context context) {
        super();
        this.mContext = context;
    }


    /**
     * 配置Document。
     *
     * @param document 文档。
     */
    @Override
    protected void configDoc(Document document) throws DocumentException, IOException {
        //设置标题。
        document.add(UIUtil.writeTopPdf(title));

        document.add(new Paragraph("  ", UIUtil.getFont(2)));//标题与时间之间间隔

        document.add(UIUtil.writeLinePdf());

        document.add(new Paragraph("  ", UIUtil.getFont(9)));
        //设置产生时间。
        document.add(UIUtil.writePdf2createDateTime(createDateTime));
        //设置车辆信息。
        document.add(UIUtil.writePdf2vehicleInfo(vehicleInfo));
        //设置系统信息。
        document.add(UIUtil.writePdf2systemName(systemName));
        //设置车辆代码。
        document.add(UIUtil.writePdf2vehicleCode(vehicleCode));
        //设置车型。
        document.add(UIUtil.writePdf2vehiclePath(vehiclePath));

        document.add(new Paragraph("  ", UIUtil.getFont(9)));

        document.add(UIUtil.writePdf2PageTitle(pageTitle));

        document.add(new Paragraph("  ", UIUtil.getFont(2)));

        //生成表格头。
        int[] withs = new int[titlePercentList.size()];
        // Copies the weights into the int array that setWidths takes. A titlePercentList that was
        // never set throws NullPointerException here.
        for (int x = 0; x < titlePercentList.size(); x++) {
            withs[x] = titlePercentList.get(x);
        }
        // The column count comes from heads while the widths come from titlePercentList. setWidths
        // throws a DocumentException when the two lengths differ, for example three heads with two
        // weights.
        PdfPTable table = new PdfPTable(heads.length);
        table.setWidths(withs);
        table.setWidthPercentage(100);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_CENTER);
        // setHeaderRows only records a count, so setting it before the label cells are added still
        // marks the label row as the header repeated on each page.
        table.setHeaderRows(1);
        Paragraph text;
        PdfPCell cell;
        for (String str : heads) {
            text = new Paragraph(str, UIUtil.getFont(10));
            cell = new PdfPCell(text);
            cell.setBackgroundColor(Color.LIGHT_GRAY);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);//居中对齐
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);//水平居中
            // Header cells here get the same 6 padding as the data cells.
            cell.setPadding(6f);
            cell.setBorderWidth(0.6f);
            table.addCell(cell);
        }
        // Registers an AlternatingBackground table event, which iText calls when the table is
        // rendered.
        table.setTableEvent(new AlternatingBackground());
        //添加表信息。
        PdfPCell tempCell;
        // Cells fill the table left to right regardless of which array they came from. A row array
        // whose length differs from heads.length therefore shifts every later row. For example,
        // with three columns a two-element row leaves the next row's first value in the third
        // column.
        for (String[] listInfo : listInfos) {
            for (String s : listInfo) {
                tempCell = new PdfPCell(new Paragraph(s, UIUtil.getFont(10)));
                tempCell.setVerticalAlignment(Element.ALIGN_MIDDLE);//居中对齐
                tempCell.setHorizontalAlignment(Element.ALIGN_LEFT);//向左
                tempCell.setPadding(6f);
                tempCell.setBorderWidth(0.2f);
                table.addCell(tempCell);
            }
        }
        document.add(new Paragraph("  ", UIUtil.getFont(2)));
        document.add(table);

        // 附加说明
        document.add(new Paragraph("  ", UIUtil.getFont(9)));
        document.add(new Paragraph("  ", UIUtil.getFont(9)));

        // Footnote in the same "*label: detail" form as the other report generators.
        document.add(new Paragraph("*" + mContext.getString(R.string.report_state) + ": " + mContext.getString(R.string.report_state_detail), UIUtil.getFont(8)));
    }

    /**
     * 获取标题。
     *
     * @return 标题。
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置标题。
     *
     * @param title 标题。
     * @return 对象本身。
     */
    public CDispListPDFGen setTitle(String title) {
        this.title = title;
        return this;
    }


    /**
     * 获取产生时间。
     *
     * @return 产生时间。
     */
    public Date getCreateDateTime() {
        return this.createDateTime;
    }

    /**
     * 设置产生时间。
     *
     * @param createDateTime 产生时间。
     * @return 对象本身。
     */
    public CDispListPDFGen setCreateDateTime(Date createDateTime) {
        this.createDateTime = createDateTime;
        return this;
    }

    /**
     * 获取车辆信息。
     *
     * @return 车辆信息。
     */
    public String getVehicleInfo() {
        return this.vehicleInfo;
    }

    /**
     * 设置车辆信息。
     *
     * @param vehicleInfo 车辆信息。
     * @return 对象本身。
     */
    public CDispListPDFGen setVehicleInfo(String vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
        return this;
    }

    /**
     * 获取系统信息。
     *
     * @return 系统信息。
     */
    public String getSystemName() {
        return this.systemName;
    }

    /**
     * 设置系统信息。
     *
     * @param systemName 系统信息。
     * @return 对象本身。
     */
    public CDispListPDFGen setSystemName(String systemName) {
        this.systemName = systemName;
        return this;
    }

    /**
     * 获取车辆代码。
     *
     * @return 车辆代码。
     */
    public String getVehicleCode() {
        return this.vehicleCode;
    }

    /**
     * 设置车辆代码。
     *
     * @param vehicleCode 车辆代码。
     * @return 对象本身。
     */
    public CDispListPDFGen setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
        return this;
    }

    /**
     * 获取车辆型号。
     *
     * @return 车辆型号。
     */
    public String getVehiclePath() {
        return this.vehiclePath;
    }

    /**
     * 设置车辆型号。
     *
     * @param vehiclePath 车辆型号。
     * @return 对象本身。
     */
    public CDispListPDFGen setVehiclePath(String vehiclePath) {
        this.vehiclePath = vehiclePath;
        return this;
    }

    /**
     * 获取页标题。
     *
     * @return 页标题。
     */
    public String getPageTitle() {
        return this.pageTitle;
    }

    /**
     * 设置页标题。
     *
     * @param pageTitle 页标题。
     * @return 对象本身。
     */
    public CDispListPDFGen setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
        return this;
    }

    /**
     * The array is kept as given; its length sets the column count in configDoc.
     */
    public CDispListPDFGen setHeads(String[] heads) {
        this.heads = heads;
        return this;
    }

    /**
     * Each value is a relative weight and need not sum to 100. For example, 1, 1, 2 gives 25%, 25%
     * and 50% of the full-width table. The list needs one value per head.
     */
    public CDispListPDFGen setPercentList(List<Integer> titlePercentList) {
        this.titlePercentList = titlePercentList;
        return this;
    }

    /**
     * 添加表信息。
     *
     * @param listInfo 一行表信息。
     * @return 对象本身。
     */
    public CDispListPDFGen addListInfo(String[] listInfo) {
        // Rows keep insertion order. Each array should hold one value per head, since cells flow
        // across row boundaries.
        this.listInfos.add(listInfo);
        return this;
    }

    /**
     * 添加表信息。
     *
     * @param inputInfos 多行表信息。
     * @return 对象本身。
     */
    public CDispListPDFGen addListInfos(List<String[]> inputInfos) {
        // A null list makes ArrayList.addAll throw NullPointerException. Otherwise the rows are
        // appended after any already added.
        this.listInfos.addAll(inputInfos);
        return this;
    }
}
