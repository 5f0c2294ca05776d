package com.syvilio.tabscan.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvilio.tabscan.adapter.PageAdapter;
import com.syvilio.tabscan.model.CarBrand;

import java.util.List;

/**
 * Arguments of one page of the brand grid: title bar height, number of pages, the brands of the page and the
 * screen that starts a brand. It is handed over in the fragment's arguments within the process; the brands and
 * the callback are not written to a parcel.
 */
public class CarBrandActivityFragmentBean implements Parcelable {
    private int titleHeight;
    private int pageCount;
    private List<CarBrand> carTempBrands;
    private PageAdapter.IStartJniCallBack carBrandActivity;

    public CarBrandActivityFragmentBean(int titleHeight, int pageCount, List<CarBrand> carTempBrands,
                                        PageAdapter.IStartJniCallBack carBrandActivity) {
        this.titleHeight = titleHeight;
        this.pageCount = pageCount;
        this.carTempBrands = carTempBrands;
        this.carBrandActivity = carBrandActivity;
    }

    protected CarBrandActivityFragmentBean(Parcel in) {
        titleHeight = in.readInt();
        pageCount = in.readInt();
    }

    public int getTitleHeight() {
        return titleHeight;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<CarBrand> getCarTempBrands() {
        return carTempBrands;
    }

    public PageAdapter.IStartJniCallBack getCarBrandActivity() {
        return carBrandActivity;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(titleHeight);
        dest.writeInt(pageCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CarBrandActivityFragmentBean> CREATOR = new Creator<CarBrandActivityFragmentBean>() {
        @Override
        public CarBrandActivityFragmentBean createFromParcel(Parcel in) {
            return new CarBrandActivityFragmentBean(in);
        }

        @Override
        public CarBrandActivityFragmentBean[] newArray(int size) {
            return new CarBrandActivityFragmentBean[size];
        }
    };
}
