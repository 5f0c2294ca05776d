/*
 * Builds a pre-detection report PDF from a CDispPredetectReportBeanEvent plus header fields and an
 * optional photo, as a PDFGen subclass. configDoc writes the shared header, then a section per
 * group: a bold name, a gray rule, a table whose column count comes from the group's width
 * percentages, a bold total label and the group description. Rows are colored by each child's
 * qualify code. If an image path is set, a photo section follows, scaled from the device screen
 * size. All inputs arrive through plain void setters that must run before configDoc.
 */
package com.syvilio.tabscan.util.pdf;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispPredetectReportBeanEvent;
import com.syvilio.tabscan.util.UIUtil;
import java.awt.Color;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.draw.LineSeparator;

import java.io.IOException;
import java.util.Date;

public class CDispPreReportPDFGen extends PDFGen {
    private Context mContext;
    private String title;

    private Date createDateTime;
    private String vehicleInfo;
    private String systemName;
    private String vehicleCode;
    private String vehiclePath;
    private String pageTitle;
    /**
     * Must be set before configDoc runs, because its items are iterated without a null check.
     */
    private CDispPredetectReportBeanEvent event;
    /**
     * Null or empty skips the photo section; otherwise it is passed straight to Image.getInstance.
     */
    private String imgPath;
public CDispPreReportPDFGen(Context mContext){
    this.mContext=mContext;
}
    /**
     * Sections are written in a fixed order: header, one block per group item, an optional photo
     * and then the footer note.
     */
    @Override
    protected void configDoc(Document document) throws DocumentException, IOException {
        document.add(UIUtil.writeTopPdf(title));
        document.add(new Paragraph("  ", UIUtil.getFont(2)));
        document.add(UIUtil.writeLinePdf());
        document.add(new Paragraph("  ", UIUtil.getFont(9)));


        document.add(UIUtil.writePdf2createDateTime(createDateTime));
        document.add(UIUtil.writePdf2vehicleInfo(vehicleInfo));
        document.add(UIUtil.writePdf2systemName(systemName));
        document.add(UIUtil.writePdf2vehicleCode(vehicleCode));
        document.add(UIUtil.writePdf2vehiclePath(vehiclePath));
        document.add(new Paragraph("  ", UIUtil.getFont(12)));
        for (CDispPredetectReportBeanEvent.GroupItem mGroupItem : event.getItems()) {//条目
            document.add(new Paragraph(mGroupItem.getStrGroupName(), UIUtil.getFont(10, Font.BOLD)));//条目名称
            document.add(new LineSeparator(0.8F, 100.0F, Color.GRAY, 6, -4));
            document.add(new Paragraph("  ", UIUtil.getFont(4)));
            int[] widthPercent = mGroupItem.getVecColWidthPercent();//头部宽度百分比

            // The number of columns equals the length of the width array, and setWidths treats the
            // values as relative widths. For example {30, 70} gives two columns splitting the page
            // width 3:7.
            PdfPTable table = new PdfPTable(widthPercent.length);//输出PDF表格表格
            table.setWidths(widthPercent);//设置百分比width
            table.setWidthPercentage(100);//设置占PDF文档 宽度的 100
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);//设置水平居中
            table.getDefaultCell().setVerticalAlignment(Element.ALIGN_CENTER);
            PdfPCell cell = null;
            //如果表头不要，下面可以注释掉

            for (String s : mGroupItem.getHeadList()) {
                cell = new PdfPCell(new Paragraph(s, UIUtil.getFont(8)));
                cell.setBackgroundColor(Color.LIGHT_GRAY);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorderWidth(0.6F);
                table.addCell(cell);
            }
            // Marks the first row, the gray header cells just added, as a header row, which iText
            // repeats at the top of each page when the table breaks across pages.
            table.setHeaderRows(1);

            for (CDispPredetectReportBeanEvent.ChildItem mSubItem : mGroupItem.getItemList()) {

                // A fresh font is fetched per child so one row's color does not carry over. A
                // qualify value of 1 turns the row orange and 0 turns it red; any other value
                // keeps the default color.
                Font font = UIUtil.getFont(8);
                if (mSubItem.getiQualify() == 1) {
                    font.setColor(new Color(255, 122, 4));//如果是警告，字体为此颜色
                } else if (mSubItem.getiQualify() == 0) {
                    font.setColor(new Color(255, 56, 79));//如果是故障，字体为此颜色
                }

                // Cells fill the table left to right and wrap every widthPercent.length cells, so
                // each child's strings should match the column count to stay aligned with the
                // header.
                for (String substr : mSubItem.getVecStr()) {
                    cell = new PdfPCell(new Paragraph(substr, font));
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorderWidth(0.2F);
                    cell.setPadding(6);
                    table.addCell(cell);

                }


            }
            table.setTableEvent(new AlternatingBackground());
            document.add(new Paragraph("  ", UIUtil.getFont(2)));
            document.add(table);

            // After each table come the localized total label in bold and the group's description
            // text.
            document.add(new Paragraph(mContext.getString(R.string.preview_item_total), UIUtil.getFont(9, Font.BOLD)));
            document.add(new Paragraph(mGroupItem.getStrDescription(), UIUtil.getFont(8)));//概要

            document.add(new Paragraph("  ", UIUtil.getFont(15)));//换行
        }

        // TextUtils.isEmpty is true for both null and "", so the photo heading, label and image
        // appear only when a real path is set.
        if (!TextUtils.isEmpty(imgPath) ) {
            document.add(new Paragraph(mContext.getString(R.string.preview_clean_title), UIUtil.getFont(10, Font.BOLD)));
            document.add(new LineSeparator(0.8F, 100.0F, Color.GRAY, 6, -4));
            document.add(new Paragraph("  ", UIUtil.getFont(4)));

            document.add(new Paragraph(mContext.getString(R.string.preview_clean_photo), UIUtil.getFont(8)));
            document.add(new Paragraph("  ",UIUtil.getFont(4)));
            // Errors reading the image propagate out of configDoc through its declared exceptions.
            Image limg = Image.getInstance(imgPath);
            // Converts 50 dp to pixels with rounding; at density 2.0 this is (int)(100 + 0.5) =
            // 100.
            int dp50 = (int) (50 * (Utils.getApp().getResources().getDisplayMetrics().density) + 0.5f);
            float width = (ScreenUtils.getScreenWidth() - dp50);
            // Keeps the image's aspect ratio at the reduced width. For example, a 1080-pixel
            // screen gives width 980, and an 800x600 image gets height 980 * 600 / 800 = 735.
            float height = width * limg.getHeight() / limg.getWidth();
            // Width is already the screen width minus a non-negative margin, so this min yields
            // width itself.
            float maxWidth = Math.min(width, ScreenUtils.getScreenWidth());
            WindowManager manager = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(outMetrics);
            // Caps the height at the display height in pixels, so a tall photo is bounded by the
            // screen height.
            float maxHeight = Math.min(height, outMetrics.heightPixels);
            // scaleToFit shrinks or grows the image proportionally to fit inside maxWidth by
            // maxHeight, so the aspect ratio is kept even when one bound is tighter.
            limg.scaleToFit(maxWidth, maxHeight);
            limg.setAlignment(Image.ALIGN_CENTER);
            document.add(limg);
            document.add(new Paragraph("  ", UIUtil.getFont(15)));//换行
        }
        // The footer note is always the last element, whether or not a photo was added.
        document.add(new Paragraph("*" + mContext.getString(R.string.report_state) + ": "
                + mContext.getString(R.string.report_state_detail), UIUtil.getFont(8)));
    }
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(Date createDateTime) {
        this.createDateTime = createDateTime;
    }

    public String getVehicleInfo() {
        return vehicleInfo;
    }

    public void setVehicleInfo(String vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }

    public String getVehiclePath() {
        return vehiclePath;
    }

    public void setVehiclePath(String vehiclePath) {
        this.vehiclePath = vehiclePath;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public CDispPredetectReportBeanEvent getEvent() {
        return event;
    }

    /**
     * Unlike the message-box generator, these setters return void, so they cannot be chained.
     */
    public void setEvent(CDispPredetectReportBeanEvent event) {
        this.event = event;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
