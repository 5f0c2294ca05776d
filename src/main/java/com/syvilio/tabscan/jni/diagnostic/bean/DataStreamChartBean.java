/*
 * Wraps one sampled value with its capture time, keeping both the text form and the parsed float,
 * and builds MPAndroidChart line and bar entries whose x is seconds since a caller-given start
 * time. Parceling writes time, text and float; reading rebuilds both entries from the float.
 */
package com.syvilio.tabscan.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

public class DataStreamChartBean implements Parcelable {
    private static final long serialVersionUID = 1L;
    private long currTime;
    private Entry entry;
    private float value;
    private String chartValue;
    private BarEntry barEntry;

    /**
     * Both entries stay null until setChartValue runs, so a value must be set before getEntry or
     * getBarEntry.
     */
    public DataStreamChartBean() {
    }

    /**
     * Reads in the exact order writeToParcel writes: long, string, float.
     */
    protected DataStreamChartBean(Parcel in) {
        currTime = in.readLong();
        chartValue = in.readString();
        value = in.readFloat();
        entry = new Entry(0, value);
        barEntry = new BarEntry(0, value);
    }

    public long getCurrTime() {
        return currTime;
    }

    public void setCurrTime(long currTime) {
        this.currTime = currTime;
    }

    public float getChartValue() {
        return value;
    }

    public String getChartValueStr() {
        return chartValue;
    }

    public void setChartValue(String chartValue) {
        this.chartValue = chartValue;
        // Float.parseFloat throws on null or non-numeric text; by then chartValue is already
        // assigned, while value and both entries keep their previous state.
        this.value = Float.parseFloat(chartValue);
        this.entry = new Entry(0, value);
        barEntry = new BarEntry(0, value);
    }

    // X position is the elapsed time in seconds since startTime.
    public BarEntry getBarEntry(long startTime) {
        // Example: currTime 12500 ms and startTime 10000 ms give x = 2.5; the same entry object is
        // mutated and returned, so its x reflects the latest call.
        float timestamp = (currTime - startTime) / 1000f;
        barEntry.setX(timestamp);
        return barEntry;
    }

    public Entry getEntry(long startTime) {
        float timestamp = (currTime - startTime) / 1000f;
        entry.setX(timestamp);
        return entry;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.currTime);
        dest.writeString(this.chartValue);
        dest.writeFloat(this.value);
    }

    public static final Parcelable.Creator<DataStreamChartBean> CREATOR = new Parcelable.Creator<DataStreamChartBean>() {
        @Override
        public DataStreamChartBean createFromParcel(Parcel source) {
            return new DataStreamChartBean(source);
        }

        @Override
        public DataStreamChartBean[] newArray(int size) {
            return new DataStreamChartBean[size];
        }
    };
}
