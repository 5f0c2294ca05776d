/*
 * Builds a PDF report that lists text entries in a single-column table. Setters store the header
 * strings and time, addMenuInfo or addMenuInfos append entries, and configDoc writes them to the
 * given Document. The layout is title, separator, five detail lines, page title, the table with
 * one row per entry and no header row, then a footnote. configDoc reads the fields when it runs,
 * so setters and adds must come first.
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

/**
 * PDF：目录。
 */
public class CDispMenuPDFGen extends PDFGen {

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
     * 目录显示信息。
     */
    private List<String> menuInfos = new ArrayList<>();
    /**
     * Context used for the resource strings read in configDoc.
     */
    private Context mContext;

    /**
     * 构造函数。
     */
    public CDispMenuPDFGen(Context context) {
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

        //生成表格。
        PdfPTable table = new PdfPTable(1);
        // A single weight gives the one column the whole table width, which
        // setWidthPercentage(100) spreads across the page.
        int[] withs = {100};
        table.setWidths(withs);
        table.setWidthPercentage(100);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_CENTER);
        // Registers an AlternatingBackground table event, which iText calls when the table is
        // rendered.
        table.setTableEvent(new AlternatingBackground());
        String[] strings = {mContext.getString(R.string.pdf_menu)};

        //添加目录信息。
        PdfPCell tempCell;
        Paragraph nameParagraph;
        // With one column, each entry fills a full row, in insertion order. With no entries, no
        // cells are added.
        for (String menuInfo : menuInfos) {
            nameParagraph = new Paragraph(menuInfo, UIUtil.getFont(10));
            tempCell = new PdfPCell(nameParagraph);
            tempCell.setVerticalAlignment(0);
            tempCell.setHorizontalAlignment(Element.ALIGN_LEFT);//向左
            // Same thin border and padding as the data cells of the other report tables.
            tempCell.setBorderWidth(0.2f);
            tempCell.setPadding(6f);
            table.addCell(tempCell);
        }

        document.add(new Paragraph("  ", UIUtil.getFont(2)));

        // The table reaches the document only here, after all entries are added.
        document.add(table);

        // 附加说明
        document.add(new Paragraph("  ", UIUtil.getFont(9)));
        document.add(new Paragraph("  ", UIUtil.getFont(9)));

        // Footnote in the same "*label: detail" form as the other report generators.
        document.add(new Paragraph("*" +mContext. getString(R.string.report_state)+": " + mContext.getString(R.string.report_state_detail), UIUtil.getFont(8)));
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
    public CDispMenuPDFGen setTitle(String title) {
        // Unlike CDispInputPDFGen, the string setters here store null as given.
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
    public CDispMenuPDFGen setCreateDateTime(Date createDateTime) {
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
    public CDispMenuPDFGen setVehicleInfo(String vehicleInfo) {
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
    public CDispMenuPDFGen setSystemName(String systemName) {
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
    public CDispMenuPDFGen setVehicleCode(String vehicleCode) {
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
    public CDispMenuPDFGen setVehiclePath(String vehiclePath) {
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
    public CDispMenuPDFGen setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
        return this;
    }

    /**
     * 添加目录显示信息。
     *
     * @param menuInfo 目录显示信息。
     * @return 对象本身。
     */
    public CDispMenuPDFGen addMenuInfo(String menuInfo) {
        // Insertion order is the row order in configDoc.
        this.menuInfos.add(menuInfo);
        return this;
    }

    /**
     * 添加目录显示信息。
     *
     * @param menuInfos 目录显示信息。
     * @return 对象本身。
     */
    public CDispMenuPDFGen addMenuInfos(List<String> menuInfos) {
        // A null list makes ArrayList.addAll throw NullPointerException. Otherwise the entries are
        // appended after any already present.
        this.menuInfos.addAll(menuInfos);
        return this;
    }
}
