/*
 * Pages a ViewPager through a list of ready-made views, with a parallel list holding the
 * RepairDataGridAdapter for each page. Adding and removing change both lists at the same end so
 * they stay in step. Every notify makes the pager drop and re-add all pages.
 */
package com.syvilio.tabscan.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends PagerAdapter {

    /**
     * Held by reference, so adding and removing pages also changes the caller's list.
     */
    private List<View> viewList;
    private List<RepairDataGridAdapter> mAdapters = new ArrayList<>();

    public MyPagerAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page is keyed by its own view, which instantiateItem returns.
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed, so removals and additions
        // show after notifyDataSetChanged.
        return POSITION_NONE;
    }

    public void setAdapters(List<RepairDataGridAdapter> mAdapters) {
        this.mAdapters = mAdapters;
    }

    public List<RepairDataGridAdapter> getAdapters() {
        return mAdapters;
    }

    public void addViewAndAdapter(View view,RepairDataGridAdapter adapter){
        viewList.add(view);
        mAdapters.add(adapter);
        notifyDataSetChanged();
    }

    public void removeViewAndAdapter(){
        // Removes the last page and its adapter; with an empty list the index is -1 and the call
        // throws IndexOutOfBoundsException.
        viewList.remove(viewList.size()-1);
        mAdapters.remove(mAdapters.size()-1);
        notifyDataSetChanged();
    }


}
