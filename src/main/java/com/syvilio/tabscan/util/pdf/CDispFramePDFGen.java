/*
 * Builds a PDF report of framework systems. The chained setters store header strings, the report
 * time and a list of CDispFrameSysInfo entries, and configDoc writes them to the given Document in
 * a fixed order. The page gets a title, a separator element, five detail lines, a page title, a
 * two-column table and a footnote. In the table, each system takes one full-width row, followed by
 * one row per sub-entry holding its name and the text from CDispFrameSubInfo.getState. configDoc
 * reads every field only when it runs, so all setter and add calls must happen before that.
 */
package com.syvilio.tabscan.util.pdf;

import android.content.Context;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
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
 * PDF：系统框架。
 */
public class CDispFramePDFGen extends PDFGen {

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
     * 框架页标题。
     */
    private String pageTitle;

    /**
     * 框架错误信息。
     */
    private List<CDispFrameSysInfo> frameSysInfos = new ArrayList<>();

    /**
     * Context used to load the table header labels and the footnote text. getState loads its
     * strings from the application instance instead, so state text does not depend on this field.
     */
    public Context mContext;

    /**
     * 构造函数。
     */
    public CDispFramePDFGen(Context context) {
        super();
        // configDoc reads resources from this context, so it must be non-null by the time the
        // document is configured.
        this.mContext = context;
    }

    /**
     * One framework system in the table. Its name becomes a row spanning both columns, and each
     * entry in subInfos becomes a row below it. subInfos may be null or empty, in which case only
     * the system row is written.
     */
    public static class CDispFrameSysInfo {
        String sysName;
        List<CDispFrameSubInfo> subInfos;

        public String getSysName() {
            return sysName;
        }

        public CDispFrameSysInfo setSysName(String sysName) {
            this.sysName = sysName;
            return this;
        }

        public List<CDispFrameSubInfo> getSubInfos() {
            return subInfos;
        }

        public CDispFrameSysInfo setSubInfos(List<CDispFrameSubInfo> subInfos) {
            this.subInfos = subInfos;
            return this;
        }
    }

    /**
     * One sub-entry row under a system. state holds a numeric code as text and is turned into
     * display text only when it is read.
     */
    public static class CDispFrameSubInfo {
        String subName;
        String state;

        public String getSubName() {
            return subName;
        }

        public CDispFrameSubInfo setSubName(String subName) {
            this.subName = subName;
            return this;
        }

        public String getState() {
            // Integer.valueOf throws NumberFormatException when state is null or not a decimal
            // integer. A non-numeric state therefore fails here rather than falling back to the
            // raw text.
            Integer num = Integer.valueOf(state);
            // 状态码保持不变，以便可以重复获取显示文本
            String stateText = state;
            // Codes 0 and 1 both load the same resource string, and codes 2, 3 and 4 each load
            // their own.
            switch (num) {
                case 0:
                    stateText = TabScanApplication.getInstance().getString(R.string.frame_trouble_state_one);
                    break;
                case 1:
                    stateText = TabScanApplication.getInstance().getString(R.string.frame_trouble_state_one);
                    break;
                case 2:
                    stateText = TabScanApplication.getInstance().getString(R.string.frame_trouble_state_two);
                    break;
                case 3:
                    stateText = TabScanApplication.getInstance().getString(R.string.frame_trouble_state_three);
                    break;
                case 4:
                    stateText = TabScanApplication.getInstance().getString(R.string.frame_trouble_state_four);
                    break;
                default:
                    // Codes above 4 are formatted with a count string using the code minus four.
                    // For example, state "7" gives num 3 and the formatted text for 3. A negative
                    // code matches no branch and returns the raw state text.
                    if(num > 4){
                        num -= 4;
                        stateText = String.format(TabScanApplication.getInstance().getString(R.string.frame_trouble_state_num), num);
                    }
                    break;
            }
            // Reading never modifies state, so calling getState again yields the same text.
            return stateText;
        }

        public CDispFrameSubInfo setState(String state) {
            this.state = state;
            return this;
        }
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

        // Blank two-space paragraphs here and below only add vertical gaps between the blocks.
        document.add(new Paragraph("  ", UIUtil.getFont(2)));//标题与时间之间间隔

        // Adds the element built by UIUtil.writeLinePdf between the title and the detail lines.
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
        // Relative column weights. With setWidthPercentage(100), the name column takes 70% of the
        // usable page width and the state column 30%. setWidths needs exactly one weight per
        // column, matching the 2 passed to PdfPTable.
        int[] withs = {70, 30};
        table.setWidths(withs);
        table.setWidthPercentage(100);
        // These defaults apply only to cells added from plain content. Every cell below is an
        // explicit PdfPCell with its own alignment.
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
        // Header labels in column order. They are loaded from mContext, so mContext must be set
        // before configDoc runs.
        String[] inputTableTitle = {
                mContext.getString(R.string.pdf_system_name),
                mContext.getString(R.string.have_repair_status),
        };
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
        // The first row, holding the two labels, is repeated at the top of each page the table
        // spans.
        table.setHeaderRows(1);
        //添加框架错误信息。
        Paragraph systemText;
        PdfPCell systemCell;
        PdfPCell subNameCell;
        Paragraph subNameText;
        PdfPCell stateCell;
        Paragraph stateText;
        // Systems are written in insertion order. A null entry in frameSysInfos would fail when
        // its sysName is read.
        for (CDispFrameSysInfo frameSysInfo : frameSysInfos) {
            //设置系统信息,占两列。
            systemText = new Paragraph(frameSysInfo.sysName, UIUtil.getFont(10));
            systemCell = new PdfPCell(systemText);
            systemCell.setVerticalAlignment(Element.ALIGN_MIDDLE);//居中对齐
            systemCell.setHorizontalAlignment(Element.ALIGN_LEFT);//向左
            systemCell.setPadding(6f);
            systemCell.setBorderWidth(0.2f);
            // Spanning both columns fills a whole row, so the following sub-entry cells start
            // again at the left column.
            systemCell.setColspan(2);
            table.addCell(systemCell);
            //设置子系统信息。
            List<CDispFrameSubInfo> subInfos = frameSysInfo.subInfos;
            // A system without sub-entries writes only its spanning row, which already completes a
            // row, so later rows stay aligned.
            if (subInfos != null && subInfos.size() != 0) {
                for (CDispFrameSubInfo subInfo : subInfos) {
                    subNameText = new Paragraph(subInfo.subName, UIUtil.getFont(10));
                    subNameCell = new PdfPCell(subNameText);
                    subNameCell.setVerticalAlignment(Element.ALIGN_MIDDLE);//居中对齐
                    subNameCell.setHorizontalAlignment(Element.ALIGN_LEFT);//向左
                    subNameCell.setBorderWidth(0.2f);
                    subNameCell.setPadding(6f);
                    // The extra left padding of 30 indents sub-entry names under their system row.
                    subNameCell.setPaddingLeft(30f);
                    table.addCell(subNameCell);

                    // Each sub-entry adds exactly two cells, name then state, which keeps every
                    // row of the two-column table complete.
                    stateText = new Paragraph(subInfo.getState(), UIUtil.getFont(10));
                    stateCell = new PdfPCell(stateText);
                    stateCell.setVerticalAlignment(Element.ALIGN_MIDDLE);//居中对齐
                    stateCell.setHorizontalAlignment(Element.ALIGN_CENTER);//水平居中
                    stateCell.setBorderWidth(0.2f);
                    stateCell.setPadding(6f);
                    table.addCell(stateCell);
                }
            }
        }
        document.add(new Paragraph("  ", UIUtil.getFont(2)));

        // The table reaches the document only here, after all its rows are built.
        document.add(table);

        // 附加说明
        document.add(new Paragraph("  ", UIUtil.getFont(9)));
        document.add(new Paragraph("  ", UIUtil.getFont(9)));

        // Footnote built from two resource strings joined as "*label: detail".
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
    public CDispFramePDFGen setTitle(String title) {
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
    public CDispFramePDFGen setCreateDateTime(Date createDateTime) {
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
    public CDispFramePDFGen setVehicleInfo(String vehicleInfo) {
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
    public CDispFramePDFGen setSystemName(String systemName) {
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
    public CDispFramePDFGen setVehicleCode(String vehicleCode) {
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
    public CDispFramePDFGen setVehiclePath(String vehiclePath) {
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
    public CDispFramePDFGen setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
        return this;
    }

    /**
     * 添加系统信息。
     *
     * @param dispFrameSysInfo 框架系统信息。
     * @return 对象本身。
     */
    public CDispFramePDFGen addFrameSysInfo(CDispFrameSysInfo dispFrameSysInfo) {
        // Insertion order here is the row order that configDoc uses.
        this.frameSysInfos.add(dispFrameSysInfo);
        return this;
    }

    /**
     * 添加系统信息。
     *
     * @param frameSysInfos 框架系统信息。
     * @return 对象本身。
     */
    public CDispFramePDFGen addFrameSysInfos(List<CDispFrameSysInfo> frameSysInfos) {
        // The given entries are appended after any already present. ArrayList.addAll throws
        // NullPointerException for a null list.
        this.frameSysInfos.addAll(frameSysInfos);
        return this;
    }
}
