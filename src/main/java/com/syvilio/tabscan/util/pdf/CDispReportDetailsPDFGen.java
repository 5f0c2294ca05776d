/*
 * Lays out the full body of a vehicle diagnostic report as a PDF, reading everything from the
 * ReportBean set through setReportBean and adding it to an iText/OpenPDF Document in one
 * top-to-bottom pass inside configDoc. The sections come in a fixed order: title and rule,
 * generation time, a vehicle info grid, a numbered summary of faulty systems, a table of healthy
 * systems, a per-system fault code breakdown, then a device/shop footer and a footnote. The fault
 * and healthy sections appear only when their lists are non-empty. setReportBean must run before
 * configDoc or setDoc, since nearly every step dereferences reportBean. getSecondTimestamp formats
 * the diagnostic time for the footer.
 */
package com.syvilio.tabscan.util.pdf;

import android.content.Context;
import android.text.TextUtils;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.model.bean.FaultsBean;
import com.syvilio.tabscan.model.bean.FaultySystemBean;
import com.syvilio.tabscan.model.bean.HealthySystemBean;
import com.syvilio.tabscan.model.bean.InspectionResultsBean;
import com.syvilio.tabscan.model.bean.ReportBean;
import com.syvilio.tabscan.util.UIUtil;
import java.awt.Color;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CDispReportDetailsPDFGen extends PDFGen {
    /**
     * Public entry that delegates to the protected configDoc so callers can fill a document they
     * opened; each call appends the whole report again, so calling it twice on one Document
     * duplicates the content.
     */
    public void setDoc(Document doc) throws DocumentException, IOException {
        configDoc(doc);
    }

    /**
     * Source of every value printed; it stays null until setReportBean is called, and configDoc
     * then fails on its first access.
     */
    private ReportBean reportBean;
    /**
     * Used for the table header labels and the footnote via getString, while the other labels come
     * from UIUtil.getString.
     */
    private Context mContext;

    public CDispReportDetailsPDFGen(Context context) {
        mContext = context;
    }

    @Override
    protected void configDoc(Document doc) throws DocumentException, IOException {
        doc.add(UIUtil.writeTopPdf(UIUtil.getString(R.string.pdf_title)));

        // Blank paragraphs with small font sizes act as vertical spacers; the font size sets the
        // height of the gap.
        doc.add(new Paragraph("  ", UIUtil.getFont(2)));
        doc.add(UIUtil.writeLinePdf());
        doc.add(new Paragraph("  ", UIUtil.getFont(9)));

        doc.add(new Paragraph(UIUtil.getString(R.string.report_car_msg), UIUtil.getFont(12, Font.BOLD)));

        doc.add(new Paragraph("  ", UIUtil.getFont(2)));
        // The header shows when the PDF is generated, in the default locale's date-time format;
        // the diagnostic time itself goes in the footer through getSecondTimestamp.
        String timeString = SimpleDateFormat.getDateTimeInstance().format(new Date(System.currentTimeMillis()));
        String dateTime = String.format(UIUtil.getString(R.string.pdf_date_time) + "：%s", timeString);
        doc.add(new Paragraph(dateTime, UIUtil.getFont(10)));

        // The two columns get relative widths 1:2, so labels with values take one third and two
        // thirds of the page width; cells fill rows left to right, so each pair of addCell calls
        // below forms one row.
        PdfPTable carTable = new PdfPTable(2);
        carTable.setWidthPercentage(100); //Width
        int width[] = {1, 2};
        carTable.setWidths(width);
        //set the alignment of the columns
        carTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        carTable.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);

        PdfPCell cell = new PdfPCell(new Paragraph(UIUtil.getString(R.string.collect_year) + reportBean.getVehicle_manufactured_year(), UIUtil.getFont(10)));
        cell.setPaddingTop(5f);
        cell.setBorder(Rectangle.NO_BORDER);
        PdfPCell cell2 = new PdfPCell(new Paragraph(UIUtil.getString(R.string.have_repair_vin) + reportBean.getVehicle_vin(), UIUtil.getFont(10)));
        cell2.setBorder(Rectangle.NO_BORDER);
        cell2.setPaddingTop(5f);
        carTable.addCell(cell);
        carTable.addCell(cell2);
        PdfPCell cell3 = new PdfPCell(new Paragraph(UIUtil.getString(R.string.collect_brand) + reportBean.getVehicle_make(), UIUtil.getFont(10)));
        cell3.setBorder(Rectangle.NO_BORDER);
        cell3.setPaddingTop(5f);
        PdfPCell cell4 = new PdfPCell(new Paragraph(UIUtil.getString(R.string.report_plate) + reportBean.getPostcode(), UIUtil.getFont(10)));
        cell4.setBorder(Rectangle.NO_BORDER);
        cell4.setPaddingTop(5f);
        carTable.addCell(cell3);
        carTable.addCell(cell4);
        //总里程
        String vehicle_odometer = reportBean.getVehicle_odometer();
        // Mileage defaults to "0" and is replaced only when the odometer string has the form "a-b"
        // with b a positive integer, e.g. "1200-35000" gives "35000", while "35000" (one part),
        // "1200-0" or "1200-null" keep "0"; a non-numeric second part makes Integer.valueOf throw
        // NumberFormatException.
        String current_mileage = "0";
        if (!TextUtils.isEmpty(vehicle_odometer)) {
            String[] split = vehicle_odometer.split("-");
            if (split.length == 2 && !"null".equalsIgnoreCase(split[1])) {
                if (Integer.valueOf(split[1]) > 0) {
                    current_mileage = split[1];
                }
            }
        }

        PdfPCell cell5 = new PdfPCell(new Paragraph(UIUtil.getString(R.string.now_maintenance_mileage) + current_mileage + UIUtil.getString(R.string.kilometer), UIUtil.getFont(10)));
        cell5.setBorder(Rectangle.NO_BORDER);
        cell5.setPaddingTop(5f);
        PdfPCell cell6 = new PdfPCell(new Paragraph(UIUtil.getString(R.string.collect_data_car_info_title_text) + reportBean.getVehicle_info(), UIUtil.getFont(10)));
        cell6.setBorder(Rectangle.NO_BORDER);
        cell6.setPaddingTop(5f);
        carTable.addCell(cell5);
        carTable.addCell(cell6);

        doc.add(carTable);

        // inspection_results may be null; each section below checks for that before reading its
        // lists.
        InspectionResultsBean inspection_results = reportBean.getInspection_results();
        //表示无故障
        boolean zgz = inspection_results == null || inspection_results.getFaulty_system() == null || inspection_results.getFaulty_system().size() <= 0;
        if (!zgz) {
            doc.add(new Paragraph("  ", UIUtil.getFont(9)));
            Paragraph iii = new Paragraph();
            iii.add(new Chunk(UIUtil.getString(R.string.report_fault), UIUtil.getFont(12, Font.BOLD)));
            // getComment must hold a decimal integer string here, or Integer.valueOf throws
            // NumberFormatException; that number fills the format placeholder of
            // frame_trouble_state_num.
            iii.add(new Chunk("(" + String.format(UIUtil.getString(R.string.frame_trouble_state_num), Integer.valueOf(reportBean.getComment())) + ")", UIUtil.getFont(10)));
            doc.add(iii);
            doc.add(new Paragraph("  ", UIUtil.getFont(6)));

            // Three columns with relative widths 2:2:3, i.e. 2/7, 2/7 and 3/7 of the page width;
            // the same split is reused by the healthy and detail tables.
            PdfPTable gzTable = new PdfPTable(3);
            gzTable.setWidthPercentage(100); //Width
            int gzWidth[] = {2, 2, 3};
            gzTable.setWidths(gzWidth);


            // Grey header row for the summary table; it is added even if every system later gets
            // skipped, which leaves a header-only table.
            String[] strings = new String[]{mContext.getString(R.string.have_repair_no), mContext.getString(R.string.report_fault_total), mContext.getString(R.string.have_repair_desc)};
            for (String content : strings) {
                PdfPCell pCell = new PdfPCell(new Paragraph(content, UIUtil.getFont(10)));
                pCell.setBackgroundColor(Color.LIGHT_GRAY);
                pCell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
                pCell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                pCell.setPadding(8);
                pCell.setBorderWidth(0.6f);
                gzTable.addCell(pCell);
            }

            Font tv = UIUtil.getFont(10);
            // Red font shared by all summary data cells so faulty rows stand out.
            tv.setColor(new Color(0xFF, 0x24, 0x3D));

            for (int i = 0; i < inspection_results.getFaulty_system().size(); i++) {
                FaultySystemBean faultySystemBean = inspection_results.getFaulty_system().get(i);
                //跳过获取到代码为0的
                if (faultySystemBean == null || faultySystemBean.getFaults() == null || faultySystemBean.getFaults().size() == 0) {
                    continue;
                }
                PdfPCell pCell1 = new PdfPCell(new Paragraph(String.valueOf(i + 1), tv));
                pCell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                pCell1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                pCell1.setBorderWidth(0.6f);
                pCell1.setPadding(8);
                gzTable.addCell(pCell1);

                // The middle column shows how many faults the system holds, e.g. 4 entries in
                // getFaults print "4".
                PdfPCell pCell2 = new PdfPCell(new Paragraph(String.valueOf(faultySystemBean.getFaults().size()), tv));
                pCell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                pCell2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                pCell2.setBorderWidth(0.6f);
                pCell2.setPadding(8);
                gzTable.addCell(pCell2);

                // Every "||" in the description is turned into an apostrophe before printing, e.g.
                // "driver||s door" becomes "driver's door"; the description must not be null.
                PdfPCell pCell3 = new PdfPCell(new Paragraph(faultySystemBean.getSystem_description().replace("||", "'"), tv));
                pCell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
                pCell3.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                pCell3.setBorderWidth(0.6f);
                pCell3.setPadding(10);
                gzTable.addCell(pCell3);
            }
            doc.add(gzTable);
        }

        // True when there are no healthy systems to show; it is checked on its own, so the healthy
        // table can appear with or without the fault table.
        boolean zcState = inspection_results == null || inspection_results.getHealthy_system() == null || inspection_results.getHealthy_system().size() <= 0;
        //存在正常状态
        if (!zcState) {
            doc.add(new Paragraph("  ", UIUtil.getFont(9)));
            doc.add(new Paragraph(UIUtil.getString(R.string.report_normal), UIUtil.getFont(12, Font.BOLD)));
            doc.add(new Paragraph("  ", UIUtil.getFont(6)));

            PdfPTable zcTable = new PdfPTable(3);
            zcTable.setWidthPercentage(100); //Width
            int zcW[] = {2, 2, 3};
            zcTable.setWidths(zcW);


            String[] zcs = new String[]{mContext.getString(R.string.have_repair_no), mContext.getString(R.string.have_repair_status), mContext.getString(R.string.have_repair_desc)};
            for (String content : zcs) {
                PdfPCell pCell = new PdfPCell(new Paragraph(content, UIUtil.getFont(10)));
                pCell.setBackgroundColor(Color.LIGHT_GRAY);
                pCell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
                pCell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                pCell.setPadding(8);
                pCell.setBorderWidth(0.6f);
                zcTable.addCell(pCell);
            }
            Font tv2 = UIUtil.getFont(10);
            // Blue font used only for the status column of healthy rows; the number and
            // description cells keep the default font colour.
            tv2.setColor(new Color(0x31, 0x8A, 0xFE));

            // Unlike the fault summary, no entries are skipped here, so rows are numbered 1..n
            // without gaps and each entry must be non-null.
            for (int i = 0; i < inspection_results.getHealthy_system().size(); i++) {
                HealthySystemBean faultySystemBean = inspection_results.getHealthy_system().get(i);
                PdfPCell pCell1 = new PdfPCell(new Paragraph(String.valueOf(i + 1), UIUtil.getFont(10)));
                pCell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                pCell1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                pCell1.setBorderWidth(0.6f);
                pCell1.setPadding(8);
                zcTable.addCell(pCell1);

                // Every healthy row prints the same fixed status string rather than a value from
                // the bean.
                PdfPCell pCell2 = new PdfPCell(new Paragraph(UIUtil.getString(R.string.frame_trouble_state_three), tv2));
                pCell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                pCell2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                pCell2.setBorderWidth(0.6f);
                pCell2.setPadding(8);
                zcTable.addCell(pCell2);

                PdfPCell pCell3 = new PdfPCell(new Paragraph(faultySystemBean.getSystem_description().replace("||", "'"), UIUtil.getFont(10)));
                pCell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
                pCell3.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                pCell3.setPadding(10);
                pCell3.setBorderWidth(0.6f);
                zcTable.addCell(pCell3);

            }
            doc.add(zcTable);
        }
        //存在故障或正常状态时加上故障说明
        if (!zgz || !zcState) {
            doc.add(new Paragraph("  ", UIUtil.getFont(9)));
            doc.add(new Paragraph(UIUtil.getString(R.string.report_detail_tv), UIUtil.getFont(12, Font.BOLD)));
            Font font = UIUtil.getFont(10);
            font.setColor(new Color(0xFF, 0x24, 0x3D));
            //遍历出每个系统里面的故障码
            if (inspection_results.getFaulty_system() != null) {
                for (FaultySystemBean bean : inspection_results.getFaulty_system()) {
                    // Uses the same skip rule as the summary table, so only systems that showed a
                    // summary row get a detail block.
                    if (bean == null || bean.getFaults() == null || bean.getFaults().size() == 0) {
                        continue;
                    }
                    doc.add(new Paragraph("  ", UIUtil.getFont(5)));
                    // A borderless two-column heading per system: description on the left and the
                    // right-aligned red fault count on the right, both bottom-aligned so they
                    // share a baseline.
                    PdfPTable sysTitleT = new PdfPTable(2);
                    sysTitleT.setWidthPercentage(100);
                    PdfPCell cell1 = new PdfPCell(new Paragraph(bean.getSystem_description(), UIUtil.getFont(11)));
                    cell1.setVerticalAlignment(Element.ALIGN_BOTTOM);
                    cell1.setPaddingTop(5);
                    cell1.setPaddingBottom(2);
                    cell1.setBorder(Rectangle.NO_BORDER);
                    // Here the count comes from the list size, while the section title above used
                    // getComment, so the two can differ.
                    PdfPCell countCell = new PdfPCell(new Paragraph(String.format(UIUtil.getString(R.string.frame_trouble_state_num), bean.getFaults().size()), font));
                    countCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    countCell.setVerticalAlignment(Element.ALIGN_BOTTOM);
                    countCell.setBorder(Rectangle.NO_BORDER);
                    countCell.setPaddingBottom(2);
                    sysTitleT.addCell(cell1);
                    sysTitleT.addCell(countCell);
                    doc.add(sysTitleT);
                    doc.add(new Paragraph("  ", UIUtil.getFont(5)));
                    // A new table is built for each system, so the code/status/description header
                    // row repeats above every system's faults.
                    PdfPTable zcTable = new PdfPTable(3);
                    zcTable.setWidthPercentage(100); //Width
                    int zcW[] = {2, 2, 3};
                    zcTable.setWidths(zcW);


                    String[] zcs = new String[]{mContext.getString(R.string.have_repair_code), mContext.getString(R.string.have_repair_status), mContext.getString(R.string.have_repair_desc)};
                    for (String content : zcs) {
                        PdfPCell pCell = new PdfPCell(new Paragraph(content, UIUtil.getFont(10)));
                        pCell.setBackgroundColor(Color.LIGHT_GRAY);
                        pCell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
                        pCell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                        pCell.setPadding(8);
                        pCell.setBorderWidth(0.6f);
                        zcTable.addCell(pCell);
                    }

                    // One row per fault in list order; code and status print as given, and the
                    // description gets the same "||" to apostrophe replacement.
                    for (FaultsBean faultsBean : bean.getFaults()) {
                        PdfPCell pCell1 = new PdfPCell(new Paragraph(faultsBean.getFault_code(), UIUtil.getFont(10)));
                        pCell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        pCell1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                        pCell1.setBorderWidth(0.6f);
                        pCell1.setPadding(8);
                        zcTable.addCell(pCell1);

                        PdfPCell pCell2 = new PdfPCell(new Paragraph(faultsBean.getFault_status(), UIUtil.getFont(10)));
                        pCell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        pCell2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                        pCell2.setBorderWidth(0.6f);
                        pCell2.setPadding(8);
                        zcTable.addCell(pCell2);

                        PdfPCell pCell3 = new PdfPCell(new Paragraph(faultsBean.getFault_description().replace("||", "'"), UIUtil.getFont(10)));
                        pCell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        pCell3.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                        pCell3.setBorderWidth(0.6f);
                        pCell3.setPadding(10);
                        zcTable.addCell(pCell3);

                    }
                    doc.add(zcTable);
                }
            }
        }
        //添加尾部信息
        doc.add(new Paragraph("  ", UIUtil.getFont(9)));
        doc.add(new Paragraph(UIUtil.getString(R.string.report_device), UIUtil.getFont(12, Font.BOLD)));
        doc.add(new Paragraph("  ", UIUtil.getFont(6)));
        // Footer table with four equal columns: one grey header row, then one row of serial
        // number, shop name, software version and diagnostic time.
        PdfPTable shopTitleT = new PdfPTable(4);
        shopTitleT.setWidthPercentage(100);
        String[] strings = new String[]{mContext.getString(R.string.setting_serial), mContext.getString(R.string.report_user), mContext.getString(R.string.collect_data_software_version_title_text), mContext.getString(R.string.report_time)};
        for (String content : strings) {
            PdfPCell pCell = new PdfPCell(new Paragraph(content, UIUtil.getFont(10)));
            pCell.setBackgroundColor(Color.LIGHT_GRAY);
            pCell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
            pCell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            pCell.setPadding(8);
            pCell.setBorderWidth(0.6f);
            shopTitleT.addCell(pCell);
        }

        PdfPCell pCell1 = new PdfPCell(new Paragraph(reportBean.getSN(), UIUtil.getFont(10)));
        pCell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
        pCell1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        pCell1.setPadding(8);
        pCell1.setBorderWidth(0.6f);

        PdfPCell pCell2 = new PdfPCell(new Paragraph(reportBean.getRepair_shop_name(), UIUtil.getFont(10)));
        pCell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
        pCell2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        pCell2.setPadding(8);
        pCell2.setBorderWidth(0.6f);

        PdfPCell pCell3 = new PdfPCell(new Paragraph(reportBean.getVehicle_software_version(), UIUtil.getFont(10)));
        pCell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
        pCell3.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        pCell3.setPadding(8);
        pCell3.setBorderWidth(0.6f);

        // getDiagnostic_time is taken as epoch seconds; a null or non-numeric value makes
        // getSecondTimestamp throw NumberFormatException and stops the rest of the footer.
        PdfPCell pCell4 = new PdfPCell(new Paragraph(getSecondTimestamp(reportBean.getDiagnostic_time()), UIUtil.getFont(10)));
        pCell4.setVerticalAlignment(Element.ALIGN_MIDDLE);
        pCell4.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        pCell4.setPadding(8);
        pCell4.setBorderWidth(0.6f);
        shopTitleT.addCell(pCell1);
        shopTitleT.addCell(pCell2);
        shopTitleT.addCell(pCell3);
        shopTitleT.addCell(pCell4);
        // Asks the layout to keep the header and value rows on one page instead of splitting them
        // across a page break.
        shopTitleT.setKeepTogether(true);
        doc.add(shopTitleT);
        doc.add(new Paragraph("  ", UIUtil.getFont(9)));
        // The closing footnote joins two resource strings behind an asterisk in small 8-point
        // text.
        doc.add(new Paragraph("*" + mContext.getString(R.string.report_state) + ": " + mContext.getString(R.string.report_state_detail), UIUtil.getFont(8)));

    }

    public ReportBean getReportBean() {
        return reportBean;
    }

    public void setReportBean(ReportBean reportBean) {
        this.reportBean = reportBean;
    }

    /**
     * Exposes the output path kept by the base class; the value comes entirely from getOutPDFPath.
     */
    public String getPDFPath() {
        return getOutPDFPath();
    }

    //秒转时间
    public String getSecondTimestamp(String second) {
        // Parses a decimal seconds string, multiplies by 1000 for milliseconds and formats it in
        // the default locale, e.g. "1700000000" becomes 1700000000000 ms; values beyond
        // Long.MAX_VALUE / 1000 overflow silently in the multiplication.
        long timestamp = Long.valueOf(second);
        long msec = timestamp * 1000L;
        Date date = new Date(msec);
        return DateFormat.getDateTimeInstance().format(date);
    }
}
