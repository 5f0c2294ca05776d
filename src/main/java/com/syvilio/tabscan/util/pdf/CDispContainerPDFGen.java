/*
 * Renders a container of dynamic prompts as a PDF report. Chained setters collect the header
 * fields and addContainerInfo supplies the bean. configDoc then writes the title, a rule, the
 * metadata lines, a page heading, a two-column prompt/value table and a closing note, in that
 * order, and each item type of the bean maps to its own row layout. mContext resolves the
 * localized header and note strings, and the bean must be set before configDoc runs because its
 * item list is read without a null check.
 */
package com.syvilio.tabscan.util.pdf;

import android.content.Context;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispContainerBeanEvent;
import com.syvilio.tabscan.util.UIUtil;
import java.awt.Color;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * 动态结果pdf生成器
 */
public class CDispContainerPDFGen extends PDFGen {

    /**
     * Used only to resolve string resources in configDoc; it is set once by the constructor and
     * never checked for null.
     */
    public Context mContext;
    //配置信息
    private String title;
    private Date createDateTime;
    private String vehicleInfo;
    private String systemName;
    private String vehicleCode;
    private String vehiclePath;
    private String pageTitle;

    /**
     * Set by addContainerInfo; configDoc reads getLtItems from it directly, so a missing bean ends
     * layout with a NullPointerException.
     */
    private CDispContainerBeanEvent containerBean;

    public CDispContainerPDFGen(Context context){
        this.mContext = context;
    }

    /**
     * Adds everything to doc in reading order: the header and meta lines come from UIUtil helpers,
     * while the table is built locally and added only after all item rows are in it.
     */
    protected void configDoc(Document doc) throws DocumentException, IOException {

        // 标题
        doc.add(UIUtil.writeTopPdf(title));

        // Blank paragraphs in different UIUtil fonts act as vertical spacers around the separator
        // line.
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


        // Equal relative widths, so with 100 percent table width each column takes half of the
        // text width.
        int[] columnWidths = new int[]{50, 50};
        PdfPTable table = new PdfPTable(2);
        table.setWidths(columnWidths);
        table.setWidthPercentage(100);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);

        // Header cell labels for the prompt column and the content column, both pulled from
        // resources.
        String[] headers = new String[]{
                mContext.getString(R.string.pdf_select_item),
                mContext.getString(R.string.pdf_select_item_content)};
        PdfPCell cell;
        for(String header : headers) {
            cell = new PdfPCell(new Paragraph(header, UIUtil.getFont(10)));
            cell.setBackgroundColor(Color.LIGHT_GRAY);//深浅度
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);//文字水平居中
            cell.setBorderWidth(0.6f);
            table.addCell(cell);
        }
        // Marking the row as a header also makes iText repeat it at the top of each page when the
        // table spans several pages.
        table.setHeaderRows(1);// 第一行是表头

        // 根据不同的显示类型做出不同的展示
        for (CDispContainerBeanEvent.Item barItem : containerBean.getLtItems()) {
            // Each branch adds cells totalling two columns so rows stay aligned; an item of none
            // of these types adds no cells and is left out of the report.
            if(barItem instanceof CDispContainerBeanEvent.MsgBoxItem){
                //消息框
                cell = new PdfPCell(new Paragraph(barItem.getPrompt(), UIUtil.getFont(10)));
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);//文字左对齐
                cell.setPadding(6f);
                cell.setBorderWidth(0.2f);
                // Spanning both columns lets a message prompt fill the row alone, with no value
                // cell.
                cell.setColspan(2);
                table.addCell(cell);
            }else if(barItem instanceof CDispContainerBeanEvent.CheckBoxItem){
                //复选框
                cell = new PdfPCell(new Paragraph(barItem.getPrompt(), UIUtil.getFont(10)));
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);//文字左对齐
                cell.setBorderWidth(0.2f);
                cell.setPadding(6f);
                // The wider left padding indents prompts that carry a value, setting them apart
                // from full-width message rows padded 6 on each side.
                cell.setPaddingLeft(30f);
                table.addCell(cell);
                // A value of 0 prints ×; every other value, such as 1 or -1, prints √.
                String ischecked = ((CDispContainerBeanEvent.CheckBoxItem)barItem).getValue() == 0? "×":"√";
                cell = new PdfPCell(new Paragraph(ischecked, UIUtil.getFont(10)));
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);//文字水平居中
                cell.setBorderWidth(0.2f);
                cell.setPadding(6f);

                table.addCell(cell);
            }else if(barItem instanceof CDispContainerBeanEvent.InputItem){
                //输入框
                cell = new PdfPCell(new Paragraph(barItem.getPrompt(), UIUtil.getFont(10)));
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);//文字左对齐
                cell.setBorderWidth(0.2f);
                cell.setPadding(6f);
                cell.setPaddingLeft(30f);
                table.addCell(cell);
                // The typed text goes into the value cell unchanged, centered.
                String value = ((CDispContainerBeanEvent.InputItem)barItem).getValue();
                cell = new PdfPCell(new Paragraph(value, UIUtil.getFont(10)));
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);//文字水平居中
                cell.setBorderWidth(0.2f);
                cell.setPadding(6f);
                table.addCell(cell);
            }else if(barItem instanceof CDispContainerBeanEvent.SelectItem){
                //可选择
                cell = new PdfPCell(new Paragraph(barItem.getPrompt(), UIUtil.getFont(10)));
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);//文字左对齐
                cell.setBorderWidth(0.2f);
                cell.setPadding(6f);
                cell.setPaddingLeft(30f);
                table.addCell(cell);
                // The chosen index picks one option text; outside 0 to size minus 1, or with no
                // option list, the cell stays empty, e.g. index 3 of three options prints nothing.
                int postion = ((CDispContainerBeanEvent.SelectItem)barItem).getPostion();
                List<String> vectors = ((CDispContainerBeanEvent.SelectItem)barItem).getVector_select();
                String text = "";
                if(vectors != null && postion < vectors.size() && postion >= 0){
                    text = vectors.get(postion);
                }
                cell = new PdfPCell(new Paragraph(text, UIUtil.getFont(10)));
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);//文字水平居中
                cell.setBorderWidth(0.2f);
                cell.setPadding(6f);
                table.addCell(cell);
            }else if(barItem instanceof CDispContainerBeanEvent.MutiSelectItem){
                //多选框 可多选
                cell = new PdfPCell(new Paragraph(barItem.getPrompt(), UIUtil.getFont(10)));
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);//文字左对齐
                cell.setBorderWidth(0.2f);
                cell.setPadding(6f);
                cell.setPaddingLeft(30f);
                table.addCell(cell);
                // Several chosen indexes are joined into one cell with comma separators.
                List<Integer> postion = ((CDispContainerBeanEvent.MutiSelectItem)barItem).getPostion();
                List<String> vectors = ((CDispContainerBeanEvent.MutiSelectItem)barItem).getVector_select();
                String text = "";
                if(vectors != null && postion != null){
                    for (int i = 0; i < postion.size(); i++) {
                        // Indexes out of range add no text but still get their separator, so
                        // indexes [0, 5, 1] over options [A, B] give "A, , B".
                        if(postion.get(i) >= 0 && postion.get(i) < vectors.size()){
                            text += vectors.get(postion.get(i));
                        }
                        if(i < postion.size() - 1){
                         text += ", ";
                        }
                    }
                }
                cell = new PdfPCell(new Paragraph(text, UIUtil.getFont(10)));
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);//文字水平居中
                cell.setBorderWidth(0.2f);
                cell.setPadding(6f);
                table.addCell(cell);
            }
        }

        // Spacer between the page heading and the table.
        doc.add(new Paragraph("  ", UIUtil.getFont(2)));

        doc.add(table);

        doc.add(new Paragraph("  ", UIUtil.getFont(9)));
        doc.add(new Paragraph("  ", UIUtil.getFont(9)));

        // Footnote after the table, joining two resource strings as "*label: detail".
        doc.add(new Paragraph("*"+mContext.getString(R.string.report_state)+": "+
                mContext.getString(R.string.report_state_detail), UIUtil.getFont(8)));
    }

    public String getTitle() {
        return title;
    }

    /**
     * Each setter stores its value for configDoc and returns this, so calls can be chained before
     * layout.
     */
    public CDispContainerPDFGen setTitle(String title) {
        this.title = title;
        return this;
    }

    public Date getCreateDateTime() {
        return createDateTime;
    }

    public CDispContainerPDFGen setCreateDateTime(Date createDateTime) {
        this.createDateTime = createDateTime;
        return this;
    }

    public String getVehicleInfo() {
        return vehicleInfo;
    }

    public CDispContainerPDFGen setVehicleInfo(String vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
        return this;
    }

    public String getSystemName() {
        return systemName;
    }

    public CDispContainerPDFGen setSystemName(String systemName) {
        this.systemName = systemName;
        return this;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public CDispContainerPDFGen setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
        return this;
    }

    public String getVehiclePath() {
        return vehiclePath;
    }

    public CDispContainerPDFGen setVehiclePath(String vehiclePath) {
        this.vehiclePath = vehiclePath;
        return this;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public CDispContainerPDFGen setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
        return this;
    }

    /**
     * Keeps the bean reference itself, replacing any earlier one; changes made to the bean before
     * configDoc runs show up in the table.
     */
    public CDispContainerPDFGen addContainerInfo(CDispContainerBeanEvent bean) {
        this.containerBean = bean;
        return this;
    }
}
