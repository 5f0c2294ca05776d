/*
 * Mutable, Serializable record of one diagnosis report: identity and device fields, report text,
 * repair-shop and vehicle strings, the two result objects and two upload flags.
 * InspectionResultsBean and InspectionObdresultsBean are held by reference, so serializing a
 * report also serializes them and their lists, which is why those types are Serializable too. No
 * getter or setter copies, converts or checks anything.
 */
package com.syvilio.tabscan.model.bean;

import java.io.Serializable;

/**
 * A diagnosis report, as stored (JSON in REPORT_DATA) and sent to the server. diagnostic_time is the report time in epoch seconds; needUpload/uploading track the upload.
 */
public class ReportBean implements Serializable {
    /**
     * Java serialization reads older streams as long as field changes stay compatible. Changing
     * this value makes reports serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Primitive long like ReportCallBack's id, defaulting to 0, so 0 cannot be told apart from an
     * id that was never assigned.
     */
    private long id;
    private String SN;
    /**
     * Comment and notes are separate free-text fields; neither is trimmed or limited in length.
     */
    private String comment;
    /**
     * Epoch seconds stored as a String, so sorting or date arithmetic must parse it first.
     * Compared as text, "1000" sorts before "999".
     */
    private String diagnostic_time;
    private String diagnostic_path;
    private String diagnostic_application_version;
    /**
     * Null unless set. A report may carry this, the OBD result below, both or neither, since
     * nothing requires either one.
     */
    private InspectionResultsBean inspection_results;
    private InspectionObdresultsBean inspection_obdresults;
    private String job_nb;
    private String notes;
    private String postcode;
    /**
     * A string, not an enum, so any value is accepted.
     */
    private String repair_type;
    /**
     * The four repair-shop strings are independent: none is required or format-checked, so an
     * email or phone number is stored exactly as typed.
     */
    private String repair_shop_name;
    private String repair_shop_email;
    private String repair_shop_phone_number;
    private String repair_shop_address;
    private String technician_name;
    /**
     * Every vehicle field is a string, so odometer and engine size keep whatever units and
     * formatting the producer used.
     */
    private String vehicle_info;
    private String vehicle_make;
    private String vehicle_model;
    private String vehicle_odometer;
    private String vehicle_registration;
    private String vehicle_software_version;
    private String vehicle_vin;
    private String vehicle_engine_size;
    /**
     * Kept as text, and VINCountYearUtil.getCarYear also returns text. A 10th character Y with a
     * digit as 7th character gives 1980 + 20 = "2000". A VIN that yields no year gives "", so
     * empty and null are distinct values here.
     */
    private String vehicle_manufactured_year;
    /**
     * needUpload and uploading are independent booleans, both false by default. Nothing here stops
     * both being true or keeps them in step, so upload code must set them in the order it relies
     * on.
     */
    private boolean needUpload;
    private boolean uploading;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDiagnostic_time() {
        return diagnostic_time;
    }

    public void setDiagnostic_time(String diagnostic_time) {
        this.diagnostic_time = diagnostic_time;
    }

    public String getDiagnostic_path() {
        return diagnostic_path;
    }

    public void setDiagnostic_path(String diagnostic_path) {
        this.diagnostic_path = diagnostic_path;
    }

    public String getDiagnostic_application_version() {
        return diagnostic_application_version;
    }

    public void setDiagnostic_application_version(String diagnostic_application_version) {
        this.diagnostic_application_version = diagnostic_application_version;
    }

    public InspectionResultsBean getInspection_results() {
        return inspection_results;
    }

    public void setInspection_results(InspectionResultsBean inspection_results) {
        this.inspection_results = inspection_results;
    }

    public InspectionObdresultsBean getInspection_obdresults() {
        return inspection_obdresults;
    }

    public void setInspection_obdresults(InspectionObdresultsBean inspection_obdresults) {
        this.inspection_obdresults = inspection_obdresults;
    }

    public String getJob_nb() {
        return job_nb;
    }

    public void setJob_nb(String job_nb) {
        this.job_nb = job_nb;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getRepair_type() {
        return repair_type;
    }

    public void setRepair_type(String repair_type) {
        this.repair_type = repair_type;
    }

    public String getRepair_shop_name() {
        return repair_shop_name;
    }

    public void setRepair_shop_name(String repair_shop_name) {
        this.repair_shop_name = repair_shop_name;
    }

    public String getRepair_shop_email() {
        return repair_shop_email;
    }

    public void setRepair_shop_email(String repair_shop_email) {
        this.repair_shop_email = repair_shop_email;
    }

    public String getRepair_shop_phone_number() {
        return repair_shop_phone_number;
    }

    public void setRepair_shop_phone_number(String repair_shop_phone_number) {
        this.repair_shop_phone_number = repair_shop_phone_number;
    }

    public String getRepair_shop_address() {
        return repair_shop_address;
    }

    public void setRepair_shop_address(String repair_shop_address) {
        this.repair_shop_address = repair_shop_address;
    }

    public String getTechnician_name() {
        return technician_name;
    }

    public void setTechnician_name(String technician_name) {
        this.technician_name = technician_name;
    }

    public String getVehicle_info() {
        return vehicle_info;
    }

    public void setVehicle_info(String vehicle_info) {
        this.vehicle_info = vehicle_info;
    }

    public String getVehicle_make() {
        return vehicle_make;
    }

    public void setVehicle_make(String vehicle_make) {
        this.vehicle_make = vehicle_make;
    }

    public String getVehicle_model() {
        return vehicle_model;
    }

    public void setVehicle_model(String vehicle_model) {
        this.vehicle_model = vehicle_model;
    }

    public String getVehicle_odometer() {
        return vehicle_odometer;
    }

    public void setVehicle_odometer(String vehicle_odometer) {
        this.vehicle_odometer = vehicle_odometer;
    }

    public String getVehicle_registration() {
        return vehicle_registration;
    }

    public void setVehicle_registration(String vehicle_registration) {
        this.vehicle_registration = vehicle_registration;
    }

    public String getVehicle_software_version() {
        return vehicle_software_version;
    }

    public void setVehicle_software_version(String vehicle_software_version) {
        this.vehicle_software_version = vehicle_software_version;
    }

    public String getVehicle_vin() {
        return vehicle_vin;
    }

    public void setVehicle_vin(String vehicle_vin) {
        this.vehicle_vin = vehicle_vin;
    }

    public String getVehicle_engine_size() {
        return vehicle_engine_size;
    }

    public void setVehicle_engine_size(String vehicle_engine_size) {
        this.vehicle_engine_size = vehicle_engine_size;
    }

    public String getVehicle_manufactured_year() {
        return vehicle_manufactured_year;
    }

    public void setVehicle_manufactured_year(String vehicle_manufactured_year) {
        this.vehicle_manufactured_year = vehicle_manufactured_year;
    }

    public boolean isNeedUpload() {
        return needUpload;
    }

    public void setNeedUpload(boolean needUpload) {
        this.needUpload = needUpload;
    }

    public boolean isUploading() {
        return uploading;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }
}
