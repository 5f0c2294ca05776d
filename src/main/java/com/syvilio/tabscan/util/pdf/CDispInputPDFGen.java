/*
 * Builds a PDF report of name and value pairs. Setters store the header strings and time,
 * addInputInfo or addInputInfos append pairs, and configDoc writes everything to the given
 * Document. The layout is title, separator, five detail lines, page title, a two-column table with
 * a repeating header row and one row per pair, then a footnote. configDoc reads the fields when it
 * runs, so all setters and adds must come first.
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
 * PDF：输入框显示。
 */
public class CDispInputPDFGen extends PDFGen {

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
     * 输入框显示信息。
     */
    private List<String[]> inputInfo = new ArrayList<>();
    /**
     * Context for the table header labels and the footnote; configDoc needs it to be non-null.
     */
    private Context mContext;

    /**
     * 构造函数。
     */
    public CDispInputPDFGen(Context context) {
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
        PdfPTable table = new PdfPTable(2);
        // Relative weights giving the first column 56% and the second 44% of the full-width table.
        // The array length must match the two columns.
        int[] withs = {56, 44};
        table.setWidths(withs);
        table.setWidthPercentage(100);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        // Only cells added from plain content use these defaults. Every cell below is an explicit
        // PdfPCell with its own alignment.
        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_CENTER);
        String[] inputTableTitle = {mContext.getString(R.string.data), mContext.getString(R.string.pdf_content)};
        Paragraph text;
        PdfPCell cell;
        for (String str : inputTableTitle) {
            text = new Paragraph(str, UIUtil.getFont(10));
            cell = new PdfPCell(text);
            cell.setBackgroundColor(Color.LIGHT_GRAY);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);//居中对齐
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);//水平居中
            cell.setBorderWidth(0.6f);
            table.addCell(cell);
        }
        // The row of labels is repeated at the top of each page the table spans.
        table.setHeaderRows(1);
        // Registers an AlternatingBackground table event. iText calls table events while the table
        // is rendered, not at this point.
        table.setTableEvent(new AlternatingBackground());

        //添加输入框显示信息。
        Paragraph nameParagraph;
        Paragraph valueParagraph;
        PdfPCell tempCell;
        // Each array supplies exactly two cells: element 0 in the left column and element 1 in the
        // right. Extra elements are ignored, and an array shorter than two throws
        // ArrayIndexOutOfBoundsException.
        for (String[] strings : inputInfo) {
            nameParagraph = new Paragraph(strings[0], UIUtil.getFont(10));
            tempCell = new PdfPCell(nameParagraph);
            tempCell.setVerticalAlignment(Element.ALIGN_MIDDLE);//居中对齐
            tempCell.setHorizontalAlignment(Element.ALIGN_LEFT);//向左
            tempCell.setBorderWidth(0.2f);
            tempCell.setPadding(6f);
            table.addCell(tempCell);

            valueParagraph = new Paragraph(strings[1], UIUtil.getFont(10));
            tempCell = new PdfPCell(valueParagraph);
            tempCell.setVerticalAlignment(Element.ALIGN_MIDDLE);//居中对齐
            tempCell.setHorizontalAlignment(Element.ALIGN_LEFT);//向左
            tempCell.setBorderWidth(0.2f);
            tempCell.setPadding(6f);
            table.addCell(tempCell);
        }
        document.add(new Paragraph("  ", UIUtil.getFont(2)));

        // The finished table is added after a small gap, then two more gaps precede the footnote.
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
    public CDispInputPDFGen setTitle(String title) {
        // A null title is stored as an empty string, so once this setter has run getTitle never
        // returns null. A title that is never set stays null.
        if (title == null) {
            title = "";
        }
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
    public CDispInputPDFGen setCreateDateTime(Date createDateTime) {
        // Unlike the string setters of this class, a null date is stored as given.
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
    public CDispInputPDFGen setVehicleInfo(String vehicleInfo) {
        // Same null-to-empty replacement as setTitle.
        if (vehicleInfo == null) {
            vehicleInfo = "";
        }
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
    public CDispInputPDFGen setSystemName(String systemName) {
        if (systemName == null) {
            systemName = "";
        }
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
    public CDispInputPDFGen setVehicleCode(String vehicleCode) {
        // Same null-to-empty replacement as setTitle, applied before storing.
        if (vehicleCode == null) {
            vehicleCode = "";
        }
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
    public CDispInputPDFGen setVehiclePath(String vehiclePath) {
        if (vehiclePath == null) {
            vehiclePath = "";
        }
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
    public CDispInputPDFGen setPageTitle(String pageTitle) {
        // Same null-to-empty replacement as setTitle.
        if (pageTitle == null) {
            pageTitle = "";
        }
        this.pageTitle = pageTitle;
        return this;
    }

    /**
     * 添加输入框信息。
     *
     * @param name  输入框名称。
     * @param value 输入框的值。
     * @return 对象本身。
     */
    public CDispInputPDFGen addInputInfo(String name, String value) {
        // Stores the pair as a new two-element array with the name first, which is the layout
        // configDoc reads.
        this.inputInfo.add( new String[]{name, value});
        return this;
    }

    /**
     * 添加输入框信息。
     *
     * @param inputInfos 输入框信息。
     * @return 对象本身。
     */
    public CDispInputPDFGen addInputInfos(List<String[]> inputInfos) {
        // Arrays are added as given, so each must have at least two elements for configDoc. A null
        // list makes ArrayList.addAll throw NullPointerException.
        this.inputInfo.addAll(inputInfos);
        return this;
    }
}
