/*
 * Builds an OBD inspection report as a PDF by overriding PDFGen's configDoc hook, which appends
 * every element to the iText Document in the order it should appear. Callers configure an instance
 * through chained setters, and addReportBean must be called before configDoc runs, because the
 * body reads reportBean without a null check. The document holds a header with vehicle fields,
 * then a MIL summary table, historical and current fault-code tables, readiness, IUPR, live data
 * and ECU information, then a footer note. Each table section is written only when its data is
 * non-null and non-empty.
 */
package com.syvilio.tabscan.util.pdf;

import android.content.Context;
import android.text.TextUtils;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.model.bean.FaultsCurrentBean;
import com.syvilio.tabscan.model.bean.FaultsHistoryBean;
import com.syvilio.tabscan.model.bean.Information;
import com.syvilio.tabscan.model.bean.Iupr;
import com.syvilio.tabscan.model.bean.Livedata;
import com.syvilio.tabscan.model.bean.Readiness;
import com.syvilio.tabscan.model.bean.ReportBean;
import com.syvilio.tabscan.model.bean.System;
import com.syvilio.tabscan.util.UIUtil;
import java.awt.Color;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.draw.LineSeparator;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Holds the report inputs as mutable fields. configDoc reads only title, createDateTime,
 * pageTitle, mContext and reportBean; the rest of the body comes from reportBean's getters.
 */
public class CDispOBDReportPDFGen extends PDFGen {

    /**
     * Resolves every localized label and on/off text through getString, so it must be set, as the
     * constructor does, before configDoc runs.
     */
    private Context mContext;
    private String title;
    private Date createDateTime;
    private String vehicleInfo;
    private String systemName;
    private String vehicleCode;
    private String vehiclePath;
    private String pageTitle;
    private int faultCount = 0;

    /**
     * Sole data source for the report body, set through addReportBean. configDoc calls its getters
     * directly, so a null bean throws a NullPointerException at the first vehicle line.
     */
    private ReportBean reportBean;

    /**
     * Keeps only the context. Every other input arrives through the setters, so configDoc cannot
     * run until addReportBean has supplied a bean.
     */
    public CDispOBDReportPDFGen(Context context) {
        this.mContext = context;
    }

    /**
     * The order of doc.add calls is the order in the PDF, so moving a block moves it on the page.
     * Blank "  " paragraphs act as vertical spacers, and their height follows the font
     * UIUtil.getFont returns for the index passed.
     */
    @Override
    protected void configDoc(Document doc) throws DocumentException, IOException {
        // Header block: title, spacer, rule line, spacer, then the creation date, each passed to
        // UIUtil unchanged.
        doc.add(UIUtil.writeTopPdf(title));
        doc.add(new Paragraph("  ", UIUtil.getFont(2)));
        doc.add(UIUtil.writeLinePdf());
        doc.add(new Paragraph("  ", UIUtil.getFont(9)));
        doc.add(UIUtil.writePdf2createDateTime(createDateTime));

        // The vehicle lines read reportBean's getters directly and pass each value to its own
        // UIUtil writer.
        doc.add(UIUtil.writePdf2vehicleInfo(reportBean.getVehicle_info()));
        doc.add(UIUtil.writePdf2vehicleCode(reportBean.getVehicle_vin()));
        doc.add(UIUtil.writePdf2Year(reportBean.getVehicle_manufactured_year()));
        doc.add(UIUtil.writePdf2Brand(reportBean.getVehicle_make()));
        doc.add(UIUtil.writePdf2Licenseplate(reportBean.getPostcode()));
        doc.add(UIUtil.writePdf2Mileage(reportBean.getVehicle_odometer()));
        // The OBD flag is derived from the protocol alone: a non-empty protocol string prints as
        // true, and a null or empty one prints as false. These lines are written only when
        // getInspection_obdresults() is present.
        if (reportBean.getInspection_obdresults() != null) {
            doc.add(UIUtil.writePdf2Isobd(!TextUtils.isEmpty(reportBean.getInspection_obdresults().getProtocol())));
            doc.add(UIUtil.writePdf2Protocol(reportBean.getInspection_obdresults().getProtocol()));

            // Any non-zero qualify prints as true, so 2 and -1 both give true and only 0 gives
            // false.
            doc.add(UIUtil.writePdf2Isqualify(reportBean.getInspection_obdresults().getQualify() != 0));
        }

        // The page title is written whether or not OBD results exist, so a report without them
        // still has this heading.
        doc.add(new Paragraph("  ", UIUtil.getFont(9)));
        doc.add(UIUtil.writePdf2PageTitle(pageTitle));
        doc.add(new Paragraph("  ", UIUtil.getFont(2)));


        // The MIL summary table below exists only when OBD results are present, which also guards
        // its many getInspection_obdresults() calls.
        if (reportBean.getInspection_obdresults() != null) {
            doc.add(new Paragraph("  ", UIUtil.getFont(2)));
            doc.add(new Paragraph(mContext.getString(R.string.report_msg),
                    UIUtil.getFont(9)));

            // Two columns at 70:30 relative widths, stretched to the full page width, so the label
            // column gets 70% and the value column 30%.
            PdfPTable table = new PdfPTable(2);
            table.setWidths(new int[]{70, 30});
            table.setWidthPercentage(100);

            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
            table.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);

            // Registers AlternatingBackground as this table's event. Every table in this method
            // uses the same event class.
            table.setTableEvent(new AlternatingBackground());

            //=============data start=============

            //KeyON
            PdfPCell cell = new PdfPCell(new Paragraph(mContext.getString(R.string.report_mil_keyon),
                    UIUtil.getFont(10)));
            // Label cells are left-aligned and value cells centred. All data cells share the 0.2
            // border and padding of 6.
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setBorderWidth(0.2f);
            cell.setPadding(6);
            table.addCell(cell);

            // f is fetched again from getFont before each coloured cell, and its colour is set
            // before the cell is built from it.
            Font f = UIUtil.getFont(10);
            String mil_status_key_on;
            // Only exactly 1 prints the ON text, in black. Any other value prints OFF in red, for
            // example 0 or 2.
            if (reportBean.getInspection_obdresults().getMil_status_key_on_int() == 1) {
                mil_status_key_on = mContext.getString(R.string.mil_status_on);
                f.setColor(Color.BLACK);
            } else {
                mil_status_key_on = mContext.getString(R.string.mil_status_off);
                f.setColor(Color.RED);
            }

            cell = new PdfPCell(new Paragraph(mil_status_key_on,
                    f));
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(0.2f);
            cell.setPadding(6);
            table.addCell(cell);

            //Enginge Start
            cell = new PdfPCell(new Paragraph(mContext.getString(R.string.report_mil_engine),
                    UIUtil.getFont(10)));
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setBorderWidth(0.2f);
            cell.setPadding(6);
            table.addCell(cell);

            f = UIUtil.getFont(10);
            String mil_status_engine_start;
            // The colour rule here runs the opposite way from the key-on row: 1 prints ON in red,
            // and any other value, such as 0 or 2, prints OFF in black.
            if (reportBean.getInspection_obdresults().getMil_status_engine_start_int() == 1) {
                mil_status_engine_start = mContext.getString(R.string.mil_status_on);
                f.setColor(Color.RED);
            } else {
                mil_status_engine_start = mContext.getString(R.string.mil_status_off);
                f.setColor(Color.BLACK);
            }

            cell = new PdfPCell(new Paragraph(mil_status_engine_start,
                    f));
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(0.2f);
            cell.setPadding(6);
            table.addCell(cell);


            //current status
            cell = new PdfPCell(new Paragraph(mContext.getString(R.string.report_mil),
                    UIUtil.getFont(10)));
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setBorderWidth(0.2f);
            cell.setPadding(6);
            table.addCell(cell);

            // The stored MIL status text is used when present. Only a null or empty string falls
            // back to deriving on/off from the MIL status value.
            String mil_status = reportBean.getInspection_obdresults().getMil_status();
            f = UIUtil.getFont(10);
            if (TextUtils.isEmpty(mil_status)) {
                // The fallback tests != 0 rather than == 1, so a status value of 2 with an empty
                // text prints ON.
                if (reportBean.getInspection_obdresults().getMil_status_int() != 0) {
                    mil_status = mContext.getString(R.string.mil_status_on);
                } else {
                    mil_status = mContext.getString(R.string.mil_status_off);
                }
            }

            // The colour follows the MIL status value, as on the report screen.
            if (reportBean.getInspection_obdresults().getMil_status_int() != 0) {
                // Example: a stored text of ON with a status value of 0 prints ON in black,
                // because the text and the colour are chosen separately.
                f.setColor(Color.RED);
            } else {
                f.setColor(Color.BLACK);
            }
            cell = new PdfPCell(new Paragraph(mil_status,
                    f));
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(0.2f);
            cell.setPadding(6);
            table.addCell(cell);


            //distance with MIL on
            cell = new PdfPCell(new Paragraph(mContext.getString(R.string.report_mil_km),
                    UIUtil.getFont(10)));
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setBorderWidth(0.2f);
            cell.setPadding(6);
            table.addCell(cell);

            // The mileage string goes straight into the Paragraph. No unit or formatting is added
            // here.
            cell = new PdfPCell(new Paragraph(reportBean.getInspection_obdresults().getMil_on_mileage(),
                    UIUtil.getFont(10)));
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(0.2f);
            cell.setPadding(6);
            table.addCell(cell);

            // total error
            cell = new PdfPCell(new Paragraph(mContext.getString(R.string.report_fault_total),
                    UIUtil.getFont(10)));
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setBorderWidth(0.2f);
            cell.setPadding(6);
            table.addCell(cell);

            // Prepending "" turns whatever getFaults_total returns into its string form, for
            // example 3 becomes "3".
            cell = new PdfPCell(new Paragraph("" + reportBean.getInspection_obdresults().getFaults_total(),
                    UIUtil.getFont(10)));
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(0.2f);
            cell.setPadding(6);
            table.addCell(cell);

            //=============data end=============

            doc.add(new Paragraph("  ", UIUtil.getFont(2)));
            // The table is added after its spacer paragraph. The whole MIL block ends here.
            doc.add(table);
        }


        //=============错误码===============
        boolean isNeedGenFault_History = false;
        // These flags decide which system-based sections to build. They stay false when the OBD
        // results or their system list are null, and that also protects the later sections, which
        // call getSystem() again without a null check.
        boolean isNeedGenFault_Current = false;
        boolean isNeedGenFault_Informat = false;
        if (reportBean.getInspection_obdresults() != null &&
                reportBean.getInspection_obdresults().getSystem() != null) {
            List<System> systemList = reportBean.getInspection_obdresults().getSystem();
            // The loop visits every system without breaking early. A flag only goes from false to
            // true, so one system with a non-empty list is enough to turn its section on.
            for (System system : systemList) {
                if (system.getFaults_historyBean() != null &&
                        system.getFaults_historyBean().size() > 0) {
                    isNeedGenFault_History = true;
                }

                if (system.getFaults_current() != null &&
                        system.getFaults_current().size() > 0) {
                    isNeedGenFault_Current = true;
                }

                if (system.getInformation() != null && system.getInformation().size() > 0) {
                    isNeedGenFault_Informat = true;
                }


            }
        }

        // Historical fault section: heading, grey separator, then a three-column table of fault
        // code, description and system name.
        if (isNeedGenFault_History) {
            doc.add(new Paragraph("  ", UIUtil.getFont(4)));
            doc.add(new Paragraph(mContext.getString(R.string.his_fault_code), UIUtil.getFont(9)));
            doc.add(new LineSeparator(0.8f, 100, Color.GRAY, 6, -4));
            // Relative widths 20:50:30 give the description the widest column.
            PdfPTable faultCodeTable = new PdfPTable(3);
            faultCodeTable.setWidths(new int[]{20, 50, 30});
            faultCodeTable.setWidthPercentage(100);

            faultCodeTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
            faultCodeTable.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);

            // The same three header labels are used for both the historical and the current fault
            // tables.
            String headerResults[] = {mContext.getString(R.string.have_repair_code),
                    mContext.getString(R.string.have_repair_desc),
                    mContext.getString(R.string.have_repair_system_name)};

            // Header cells get a light grey background and a thicker 0.6 border, which sets them
            // apart from the 0.2 data cells.
            for (int i = 0; i < 3; i++) {
                PdfPCell cell = new PdfPCell(new Paragraph(headerResults[i], UIUtil.getFont(10)));
                cell.setBackgroundColor(Color.LIGHT_GRAY);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorderWidth(0.6f);
                faultCodeTable.addCell(cell);
            }

            //表头需要重复
            faultCodeTable.setHeaderRows(1);
            // The header row is already added and marked as a repeating header before the event is
            // set and the data rows follow.
            faultCodeTable.setTableEvent(new AlternatingBackground());

            //数据
            List<System> systemList = reportBean.getInspection_obdresults().getSystem();
            List<FaultsHistoryBean> faultsBeanList;
            // Each fault becomes one row of three cells, in system order and then list order.
            // Systems with a null history list are skipped, and an empty list adds no rows.
            for (System system : systemList) {
                if (system.getFaults_historyBean() != null) {
                    faultsBeanList = system.getFaults_historyBean();
                    for (FaultsHistoryBean faults : faultsBeanList) {
                        //故障码名字
                        PdfPCell cell = new PdfPCell(new Paragraph(faults.getFault_code(), UIUtil.getFont(10)));
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                        cell.setBorderWidth(0.2f);
                        cell.setPadding(6);
                        faultCodeTable.addCell(cell);

                        cell = new PdfPCell(new Paragraph(faults.getFault_description(),
                                UIUtil.getFont(10)));
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                        cell.setBorderWidth(0.2f);
                        cell.setPadding(6);
                        faultCodeTable.addCell(cell);

                        // The owning system's description repeats on every row of that system. A
                        // system with two faults gives two rows that both show its description.
                        cell = new PdfPCell(new Paragraph(system.getSystem_description(),
                                UIUtil.getFont(10)));
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setBorderWidth(0.2f);
                        cell.setPadding(6);
                        faultCodeTable.addCell(cell);
                    }
                }
            }
            doc.add(new Paragraph("  ", UIUtil.getFont(2)));
            doc.add(faultCodeTable);
        }

        // Current fault section, built like the historical one but from getFaults_current. When
        // both flags are true, history comes first in the PDF.
        if (isNeedGenFault_Current) {
            doc.add(new Paragraph("  ", UIUtil.getFont(4)));
            doc.add(new Paragraph(mContext.getString(R.string.curr_fault_code), UIUtil.getFont(9)));
            doc.add(new LineSeparator(0.8f, 100, Color.GRAY, 6, -4));
            PdfPTable faultCodeTable = new PdfPTable(3);
            faultCodeTable.setWidths(new int[]{20, 50, 30});
            faultCodeTable.setWidthPercentage(100);

            faultCodeTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
            faultCodeTable.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);

            String headerResults[] = {mContext.getString(R.string.have_repair_code),
                    mContext.getString(R.string.have_repair_desc),
                    mContext.getString(R.string.have_repair_system_name)};

            for (int i = 0; i < 3; i++) {
                PdfPCell cell = new PdfPCell(new Paragraph(headerResults[i], UIUtil.getFont(10)));
                cell.setBackgroundColor(Color.LIGHT_GRAY);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorderWidth(0.6f);
                faultCodeTable.addCell(cell);
            }

            //表头需要重复
            faultCodeTable.setHeaderRows(1);
            faultCodeTable.setTableEvent(new AlternatingBackground());

            //数据
            List<System> systemList = reportBean.getInspection_obdresults().getSystem();
            List<FaultsCurrentBean> faultsBeanList;
            // Same row layout as the historical table: code and description left-aligned, system
            // description centred.
            for (System system : systemList) {
                if (system.getFaults_current() != null) {
                    faultsBeanList = system.getFaults_current();
                    for (FaultsCurrentBean faults : faultsBeanList) {
                        //故障码名字
                        PdfPCell cell = new PdfPCell(new Paragraph(faults.getFault_code(), UIUtil.getFont(10)));
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                        cell.setBorderWidth(0.2f);
                        cell.setPadding(6);
                        faultCodeTable.addCell(cell);

                        cell = new PdfPCell(new Paragraph(faults.getFault_description(),
                                UIUtil.getFont(10)));
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                        cell.setBorderWidth(0.2f);
                        cell.setPadding(6);
                        faultCodeTable.addCell(cell);

                        cell = new PdfPCell(new Paragraph(system.getSystem_description(),
                                UIUtil.getFont(10)));
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setBorderWidth(0.2f);
                        cell.setPadding(6);
                        faultCodeTable.addCell(cell);
                    }
                }
            }
            doc.add(new Paragraph("  ", UIUtil.getFont(2)));
            doc.add(faultCodeTable);
        }

        //=============就绪状态===============
        if (reportBean.getInspection_obdresults() != null
                && reportBean.getInspection_obdresults().getReadiness() != null
                && reportBean.getInspection_obdresults().getReadiness().size() > 0) {
            // Readiness section, shown only when the readiness list has at least one entry. The
            // table has two columns at 70:30: item name and status.
            doc.add(new Paragraph("  ", UIUtil.getFont(4)));
            doc.add(new Paragraph(mContext.getString(R.string.readiness_title), UIUtil.getFont(9)));
            doc.add(new LineSeparator(0.8f, 100, Color.GRAY, 6, -4));
            PdfPTable readinessTable = new PdfPTable(2);
            readinessTable.setWidths(new int[]{70, 30});
            readinessTable.setWidthPercentage(100);

            readinessTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
            readinessTable.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);

            // The readiness and IUPR tables share these two header labels.
            String headerResults[] = {mContext.getString(R.string.project_name),
                    mContext.getString(R.string.have_repair_status)};

            for (int i = 0; i < 2; i++) {
                PdfPCell cell = new PdfPCell(new Paragraph(headerResults[i], UIUtil.getFont(10)));
                cell.setBackgroundColor(Color.LIGHT_GRAY);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorderWidth(0.6f);
                readinessTable.addCell(cell);
            }

            //表头需要重复
            readinessTable.setHeaderRows(1);
            readinessTable.setTableEvent(new AlternatingBackground());

            //数据
            List<Readiness> readinessList = reportBean.getInspection_obdresults().getReadiness();
            // Each readiness entry adds exactly two cells, so every row stays complete.
            for (Readiness readiness : readinessList) {
                PdfPCell cell = new PdfPCell(new Paragraph(readiness.getReadiness_name(),
                        UIUtil.getFont(10)));
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setBorderWidth(0.2f);
                cell.setPadding(6);
                readinessTable.addCell(cell);

                Font f = UIUtil.getFont(10);
                // A qualify value of 0 shows the status in red. Any other value, such as 1 or -1,
                // shows it in black.
                if (readiness.getReadiness_qualify() == 0) {
                    f.setColor(Color.RED);
                } else {
                    f.setColor(Color.BLACK);
                }

                // The status text is printed as given. Only its colour depends on qualify.
                cell = new PdfPCell(new Paragraph(readiness.getReadiness_status(), f));

                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorderWidth(0.2f);
                cell.setPadding(6);
                readinessTable.addCell(cell);
            }

            doc.add(new Paragraph("  ", UIUtil.getFont(2)));
            doc.add(readinessTable);
        }

        //=============IUPR===============
        if (reportBean.getInspection_obdresults() != null
                && reportBean.getInspection_obdresults().getIupr() != null
                && reportBean.getInspection_obdresults().getIupr().size() > 0) {
            // IUPR section: same two-column 70:30 layout as readiness, but the status is never
            // coloured. The table variable keeps the name readinessTable.
            doc.add(new Paragraph("  ", UIUtil.getFont(4)));
            doc.add(new Paragraph(mContext.getString(R.string.iupr_title), UIUtil.getFont(9)));
            doc.add(new LineSeparator(0.8f, 100, Color.GRAY, 6, -4));
            PdfPTable readinessTable = new PdfPTable(2);
            readinessTable.setWidths(new int[]{70, 30});
            readinessTable.setWidthPercentage(100);

            readinessTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
            readinessTable.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);

            String headerResults[] = {mContext.getString(R.string.project_name),
                    mContext.getString(R.string.have_repair_status)};

            for (int i = 0; i < 2; i++) {
                PdfPCell cell = new PdfPCell(new Paragraph(headerResults[i], UIUtil.getFont(10)));
                cell.setBackgroundColor(Color.LIGHT_GRAY);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorderWidth(0.6f);
                readinessTable.addCell(cell);
            }

            //表头需要重复
            readinessTable.setHeaderRows(1);
            readinessTable.setTableEvent(new AlternatingBackground());

            //数据
            List<Iupr> iuprList = reportBean.getInspection_obdresults().getIupr();
            // One cell variable is reused for both cells of every row. Each assignment creates a
            // new PdfPCell, so a row added earlier is not changed.
            PdfPCell cell;
            for (Iupr iupr : iuprList) {
                cell = new PdfPCell(new Paragraph(iupr.getIupr_name(),
                        UIUtil.getFont(10)));
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setBorderWidth(0.2f);
                cell.setPadding(6);
                readinessTable.addCell(cell);

                cell = new PdfPCell(new Paragraph(iupr.getIupr_status(),
                        UIUtil.getFont(10)));
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorderWidth(0.2f);
                cell.setPadding(6);
                readinessTable.addCell(cell);
            }

            doc.add(new Paragraph("  ", UIUtil.getFont(2)));
            doc.add(readinessTable);
        }


        //=============数据流===============
        if (reportBean.getInspection_obdresults() != null
                && reportBean.getInspection_obdresults().getLivedata() != null
                && reportBean.getInspection_obdresults().getLivedata().size() > 0) {
            // Live data section: three columns at 60:20:20 for name, value and unit.
            doc.add(new Paragraph("  ", UIUtil.getFont(4)));
            doc.add(new Paragraph(mContext.getString(R.string.livedata_title), UIUtil.getFont(9)));
            doc.add(new LineSeparator(0.8f, 100, Color.GRAY, 6, -4));
            PdfPTable liveDataTable = new PdfPTable(3);
            liveDataTable.setWidths(new int[]{60, 20, 20});
            liveDataTable.setWidthPercentage(100);

            liveDataTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
            liveDataTable.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);

            String headerResults[] = {mContext.getString(R.string.pdf_datastream_1),
                    mContext.getString(R.string.pdf_datastream_2),
                    mContext.getString(R.string.pdf_datastream_3)};

            for (int i = 0; i < 3; i++) {
                PdfPCell cell = new PdfPCell(new Paragraph(headerResults[i], UIUtil.getFont(10)));
                cell.setBackgroundColor(Color.LIGHT_GRAY);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorderWidth(0.6f);
                liveDataTable.addCell(cell);
            }
            //表头需要重复
            liveDataTable.setHeaderRows(1);
            liveDataTable.setTableEvent(new AlternatingBackground());

            //数据
            List<Livedata> liveDataList = reportBean.getInspection_obdresults().getLivedata();
            PdfPCell cell;
            for (Livedata livedata : liveDataList) {
                cell = new PdfPCell(new Paragraph(livedata.getLivedata_name(), UIUtil.getFont(10)));
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setBorderWidth(0.2f);
                cell.setPadding(6);
                liveDataTable.addCell(cell);

                Font font = UIUtil.getFont(10);
                // Only the value cell is coloured: red when qualify is 0, black otherwise. The
                // name and unit use the plain font.
                if (livedata.getLivedata_qualify() == 0) {
                    font.setColor(Color.RED);
                } else {
                    font.setColor(Color.BLACK);
                }

                cell = new PdfPCell(new Paragraph(livedata.getLivedata_value(),
                        font));
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorderWidth(0.2f);
                cell.setPadding(6);
                liveDataTable.addCell(cell);

                // The unit string is printed unchanged in its own centred column.
                cell = new PdfPCell(new Paragraph(livedata.getLivedata_unit(),
                        UIUtil.getFont(10)));
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorderWidth(0.2f);
                cell.setPadding(6);
                liveDataTable.addCell(cell);
            }
            doc.add(new Paragraph("  ", UIUtil.getFont(2)));
            doc.add(liveDataTable);
        }

        //=============ecu信息===============
        if (isNeedGenFault_Informat) {
            doc.add(new Paragraph("  ", UIUtil.getFont(4)));
            doc.add(new Paragraph(mContext.getString(R.string.ecuinfor_title), UIUtil.getFont(9)));
            PdfPTable systemTable = new PdfPTable(2);
            systemTable.setWidths(new int[]{50, 50});
            systemTable.setWidthPercentage(100);

            systemTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
            systemTable.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);

            systemTable.setTableEvent(new AlternatingBackground());

            //数据
            List<System> systemList = reportBean.getInspection_obdresults().getSystem();
            List<Information> informationsList;
            for (System system : systemList) {
                if (system.getInformation() != null) {
                    informationsList = system.getInformation();
                    // Each information entry adds a name and value row. Entries from all systems
                    // go into one table with no system column, so the table does not show which
                    // system an entry came from.
                    for (Information information : informationsList) {
                        PdfPCell cell = new PdfPCell(new Paragraph(information.getInformation_name(),
                                UIUtil.getFont(10)));
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setBorderWidth(0.2f);
                        cell.setPadding(6);
                        systemTable.addCell(cell);

                        cell = new PdfPCell(new Paragraph(information.getInformation_value(),
                                UIUtil.getFont(10)));
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setBorderWidth(0.2f);
                        cell.setPadding(6);
                        systemTable.addCell(cell);
                    }
                }
            }

            doc.add(new Paragraph("  ", UIUtil.getFont(2)));
            doc.add(systemTable);
        }


        // Two spacers, then the footer: an asterisk, the statement label, a colon and the detail
        // text, written with font index 8.
        doc.add(new Paragraph("  ", UIUtil.getFont(9)));
        doc.add(new Paragraph("  ", UIUtil.getFont(9)));
        doc.add(new Paragraph("*" + mContext.getString(R.string.report_state) + ": "
                + mContext.getString(R.string.report_state_detail)
                , UIUtil.getFont(8)));
    }


    public String getTitle() {
        return title;
    }

    /**
     * Each setter returns this so calls can be chained, for example new
     * CDispOBDReportPDFGen(ctx).setTitle(t).setPageTitle(p).addReportBean(b).
     */
    public CDispOBDReportPDFGen setTitle(String title) {
        this.title = title;
        return this;
    }

    public Date getCreateDateTime() {
        return createDateTime;
    }

    /**
     * The date is handed unchanged to UIUtil.writePdf2createDateTime when configDoc runs.
     */
    public CDispOBDReportPDFGen setCreateDateTime(Date createDateTime) {
        this.createDateTime = createDateTime;
        return this;
    }

    public String getVehicleInfo() {
        return vehicleInfo;
    }

    public CDispOBDReportPDFGen setVehicleInfo(String vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
        return this;
    }

    public String getSystemName() {
        return systemName;
    }

    public CDispOBDReportPDFGen setSystemName(String systemName) {
        this.systemName = systemName;
        return this;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public CDispOBDReportPDFGen setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
        return this;
    }

    public String getVehiclePath() {
        return vehiclePath;
    }

    public CDispOBDReportPDFGen setVehiclePath(String vehiclePath) {
        this.vehiclePath = vehiclePath;
        return this;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    /**
     * The page title is printed between the vehicle block and the MIL table.
     */
    public CDispOBDReportPDFGen setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
        return this;
    }

    public CDispOBDReportPDFGen setFaultCount(int faultCount) {
        this.faultCount = faultCount;
        return this;
    }

    /**
     * Stores the reference and replaces any earlier bean. configDoc reads the bean only when it
     * runs, so changes made to the bean before then appear in the PDF.
     */
    public CDispOBDReportPDFGen addReportBean(ReportBean reportBean) {
        this.reportBean = reportBean;
        return this;
    }
}
