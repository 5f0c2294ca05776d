/*
 * Shows a set of car brands as a sideways-paged three-row grid, with a row of page dots under it
 * and a text watermark behind it. getInstance packs a parcelable bean into the arguments, and
 * onCreateView reads it back. It sizes the grid, fills a PageAdapter with the brands, gives the
 * adapter the bean's callback target and builds the dots. setOvalLayout links PagingScrollHelper's
 * page-change events to the dots and tracks the filled dot in curIndex. onDestroyView and onDetach
 * both clear the support Fragment's private child-manager field by reflection.
 */
package com.syvilio.tabscan.activity.other.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.adapter.PageAdapter;
import com.syvilio.tabscan.fragment.BaseFragment;
import com.syvilio.tabscan.model.CarBrand;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.bean.CarBrandActivityFragmentBean;
import com.syvilio.tabscan.util.DensityUtil;
import com.syvilio.tabscan.view.WaterMarkBg;
import com.syvilio.tabscan.view.customview.PagingScrollHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CarBrandActivityFragment extends BaseFragment implements Cloneable {

    private View view;
    private RecyclerView recyclerView;
    public PageAdapter pageAdapter;
    private RelativeLayout carContainRl;
    private LinearLayout carDotLl;
    /**
     * Index of the dot currently drawn as full. setOvalLayout resets it to 0 when it rebuilds the
     * dots, and onPageChange moves it only after both dot updates succeed.
     */
    private int curIndex = 0;
    private PagingScrollHelper pagingScrollHelper;
    int titleHeight;

    public static CarBrandActivityFragment getInstance(CarBrandActivityFragmentBean carBrandActivityFragmentBean) {
        CarBrandActivityFragment fragment = new CarBrandActivityFragment();
        Bundle bundle = new Bundle();
        // The key "bean" must match the one onCreateView reads, and the bean must be Parcelable to
        // go into the Bundle.
        bundle.putParcelable("bean", carBrandActivityFragmentBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Reads the private field declared on the support Fragment class and sets it to null
            // on this instance after detach has finished. If the support library has no such
            // field, the result is a RuntimeException rather than a silent skip.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_carbrandactivityfragment, container, false);
        carContainRl = (RelativeLayout) view.findViewById(R.id.car_contain_rl);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        carDotLl = (LinearLayout) view.findViewById(R.id.car_dot_ll);
        initWaterMark();
        // The bean comes from the arguments set in getInstance; a fragment built any other way has
        // no bean, and the calls below fail.
        CarBrandActivityFragmentBean carBrandActivityFragmentBean = getArguments().getParcelable("bean");
        titleHeight = carBrandActivityFragmentBean.getTitleHeight();
        int pageCount = carBrandActivityFragmentBean.getPageCount();
        // The grid gets the real screen height left after the title bar and the dot row, e.g. 1920
        // - 150 - 60 = 1710 px. The dot row's height comes from its layout params, so the result
        // is only right when the layout gives that row a fixed size (wrap_content reads as -2).
        int listH = DensityUtil.getScreenRealH() - titleHeight - carDotLl.getLayoutParams().height;
        android.view.ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.height = listH;
        recyclerView.setLayoutParams(layoutParams);
        List<CarBrand> carTempBrands = carBrandActivityFragmentBean.getCarTempBrands();
        // A new list holding the same CarBrand objects, so the adapter does not share the bean's
        // list instance.
        List<CarBrand> items = new ArrayList<>();
        items.addAll(carTempBrands);
        recyclerView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        carDotLl.setLayoutDirection(LinearLayout.HORIZONTAL);
        pagingScrollHelper = new PagingScrollHelper();
        pageAdapter = new PageAdapter(items, getContext());
        pageAdapter.setIStartJniCallBack(carBrandActivityFragmentBean.getCarBrandActivity());
        pagingScrollHelper.setUpRecycleView(recyclerView, getContext());
        // With HORIZONTAL orientation the span count of 3 is the number of rows, so brands fill
        // columns of three and the grid scrolls sideways.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(pageAdapter);
        // Runs last, so updateLayoutManger inside setOvalLayout runs with the grid layout manager
        // and adapter already attached.
        setOvalLayout(pageCount);
        return view;
    }

    /**
     * Rebuilds the indicator with one dot per page, the first one filled, and a listener that
     * moves the filled dot as pages change. Each call drops the old dots and starts again at page
     * 0.
     */
    public void setOvalLayout(int pageCount) {
        pagingScrollHelper.updateLayoutManger();
        carDotLl.removeAllViews();
        // With zero pages the dot row stays empty and no page listener is installed.
        if (pageCount == 0)//将所有图片设置为灰色,第一个设置为白色
            return;
        curIndex = 0;
        for (int i = 0; i < pageCount; i++) {
            carDotLl.addView(LayoutInflater.from(getContext()).inflate(R.layout.view_car_brand_dot, null));
        }
        carDotLl.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.tabscan_point_full);
        pagingScrollHelper.setOnPageChangeListener(new PagingScrollHelper.onPageChangeListener() {
            @Override
            public void onPageChange(int index) {
                try {
                    // Example: with 4 pages, moving from page 0 to 2 empties dot 0, fills dot 2
                    // and sets curIndex to 2. An index with no matching dot throws; the exception
                    // is only printed and curIndex keeps its old value.
                    carDotLl.getChildAt(curIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.tabscan_point_null);
                    carDotLl.getChildAt(index).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.tabscan_point_full);
                    curIndex = index;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Same reflective clear as onDetach, except that an access failure is only printed
            // here, while a missing field still throws.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks one label string by Constant.DiagnoseType and sets a WaterMarkBg built from it as the
     * grid container's background. This must run after carContainRl is looked up. A DiagnoseType
     * with no matching case leaves the list empty.
     */
    public void initWaterMark() {
        List<String> mStrList = new ArrayList<>();

        switch (Constant.DiagnoseType) {
            case 1:
                mStrList.add(this.getString(R.string.tabscan_car_zd));
                break;
            case 2:
                mStrList.add(this.getString(R.string.tabscan_car_by));
                break;
            case 3:
                mStrList.add(this.getString(R.string.tabscan_set_num));
                break;
            case 201:
                mStrList.add(this.getString(R.string.tabscan_service_oil));
                break;
            case 4:
                mStrList.add(this.getString(R.string.tabscan_new_energy));
                break;
            case 202:
                mStrList.add(this.getString(R.string.tabscan_service_epb));
                break;
            case 203:
                mStrList.add(this.getString(R.string.tabscan_service_throttle));
                break;
            case 204:
                mStrList.add(this.getString(R.string.tabscan_service_sas));
                break;
            case 205:
                mStrList.add(this.getString(R.string.tabscan_service_dpf));
                break;
            case 206:
                mStrList.add(this.getString(R.string.tabscan_service_immo));
                break;
            case 207:
                mStrList.add(this.getString(R.string.tabscan_service_win_door));
                break;
            case 208:
                mStrList.add(this.getString(R.string.tabscan_service_bms));
                break;
            case 209:
                mStrList.add(this.getString(R.string.tabscan_service_abs));
                break;
            case 210:
                mStrList.add(this.getString(R.string.tabscan_service_tpms));
                break;
            case 211:
                mStrList.add(this.getString(R.string.tabscan_service_ckp));
                break;
            case 212:
                mStrList.add(this.getString(R.string.tabscan_service_cvt));
                break;
            case 213:
                mStrList.add(this.getString(R.string.tabscan_service_lamp));
                break;
            case 214:
                mStrList.add(this.getString(R.string.tabscan_service_injector));
                break;
            case 215:
                mStrList.add(this.getString(R.string.tabscan_service_at));
                break;
            case 216:
                mStrList.add(this.getString(R.string.tabscan_service_tire));
                break;
            case 217:
                mStrList.add(this.getString(R.string.tabscan_service_rcmm));
                break;
            case 218:
                mStrList.add(this.getString(R.string.tabscan_service_srs));
                break;
            case 219:
                mStrList.add(this.getString(R.string.tabscan_service_seats));
                break;
            case 6:
                mStrList.add(this.getString(R.string.tabscan_tpms));
                break;
        }
        WaterMarkBg waterMarkBg = new WaterMarkBg(mContext, mStrList, -30, 30);
        carContainRl.setBackground(waterMarkBg);
    }
}
