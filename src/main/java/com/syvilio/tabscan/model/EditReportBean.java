/*
 * Carries seven report strings across an Intent or Bundle as a Parcelable. The Parcel constructor
 * reads the strings back in the order writeToParcel writes them, and CREATOR is what the Android
 * framework calls to rebuild the object. The getters and setters only read and write the fields.
 */
package com.syvilio.tabscan.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The editable title and vehicle fields of a report, passed to and back from EditReportActivity ("editbean").
 */
public class EditReportBean implements Parcelable {
    private String title;
    private String vinCode;
    private String brand;
    private String info;
    private String mileage;
    private String plate;
    private String year;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVinCode() {
        return vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public EditReportBean() {
    }

    /**
     * Reads must mirror writeToParcel field for field (title, vinCode, brand, info, mileage,
     * plate, year). The parcel holds no field names, so reordering one side without the other puts
     * each value into the wrong field.
     */
    protected EditReportBean(Parcel in) {
        title = in.readString();
        vinCode = in.readString();
        brand = in.readString();
        info = in.readString();
        mileage = in.readString();
        plate = in.readString();
        year = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel's string methods write a null string and read it back as null, so fields that
        // were never set survive the round trip.
        dest.writeString(title);
        dest.writeString(vinCode);
        dest.writeString(brand);
        dest.writeString(info);
        dest.writeString(mileage);
        dest.writeString(plate);
        dest.writeString(year);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    /**
     * Parcelable needs a static field with exactly this name; newArray only allocates the array.
     */
    public static final Creator<EditReportBean> CREATOR = new Creator<EditReportBean>() {
        @Override
        public EditReportBean createFromParcel(Parcel in) {
            return new EditReportBean(in);
        }

        @Override
        public EditReportBean[] newArray(int size) {
            return new EditReportBean[size];
        }
    };
}
