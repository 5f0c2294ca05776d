/*
 * Shows a second grid of six icons taken from the same parallel title and image arrays, and opens
 * the matching screen when one is tapped. onResume rebuilds the list and adapter only when the
 * resolved language differs from the last one built. The layout choice in initData reads
 * getLanguage, while onResume's change test reads getActualLanguage. When getLanguage is "CN" or
 * "HK" (any case), one icon comes from index 5 and leads the grid. Otherwise it comes from index
 * 11 and ends it. The adapter always gets an update count of 0.
 */
package com.syvilio.tabscan.activity.mainactivity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.syvilio.tabscan.JavaInterface.MainClickInterface;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.adapter.FragmentGridAdapter;
import com.syvilio.tabscan.fragment.BaseFragment;
import com.syvilio.tabscan.model.fragBean.FragmentImgBean;
import com.syvilio.tabscan.util.IndexIntent;
import com.syvilio.tabscan.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentSecond extends BaseFragment implements MainClickInterface {
    private FragmentGridAdapter adapter;

    private View view;
    private GridView second_grid;
    private ViewGroup mParent;
    /**
     * Grid position i is list index i; click reads iArrayPos from here.
     */
    private List<FragmentImgBean> list = new ArrayList<FragmentImgBean>();
    /**
     * Starts empty so the first onResume always builds the grid.
     */
    private String lastLan = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once and reused when the view is recreated.
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_two, null);
        }
        // A retained view still attached to an old container would make Android throw when it is
        // added again, so it is detached first.
        mParent = (ViewGroup) view.getParent();
        if (mParent != null) {
            mParent.removeView(view);
        }
        return view;
    }

    private void initUI() {
        second_grid = (GridView) view.findViewById(R.id.second_grid);

        initData();

        // No update count is shown on this grid.
        adapter = new FragmentGridAdapter(second_grid, getActivity(), list,
                0);
        adapter.setMainClickListener(this);
        second_grid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void initData() {
        String[] iconName = getResources().getStringArray(R.array.tabscan_frag_array);
        TypedArray imgs = getResources().obtainTypedArray(R.array.tabscan_frag_imgs);
        // Index 19 is the highest read below, so fewer than 20 images returns before clearing and
        // the previous list is kept.
        if (imgs.length() < 20) {
            return;
        }

        // Prevents a rebuild from adding a second set of icons.
        list.clear();


        FragmentImgBean akey_bean = new FragmentImgBean();
        FragmentImgBean actuator_bean = new FragmentImgBean();
        FragmentImgBean match_sys_bean = new FragmentImgBean();
        FragmentImgBean graphic_sets_bean = new FragmentImgBean();
        FragmentImgBean grap_sets_history_bean = new FragmentImgBean();
        FragmentImgBean help_bean = new FragmentImgBean();

        // 中文环境下第一个图标不同，且排在最前
        if ("CN".equalsIgnoreCase(TabScanApplication.getLanguage()) || "HK".equalsIgnoreCase(TabScanApplication.getLanguage())) {
            akey_bean.setImgId(imgs.getResourceId(5, 0));
            akey_bean.setTitle(iconName[5]);
            akey_bean.setiArrayPos(5);
        } else {
            akey_bean.setImgId(imgs.getResourceId(11, 0));
            akey_bean.setTitle(iconName[11]);
            akey_bean.setiArrayPos(11);
        }

        actuator_bean.setImgId(imgs.getResourceId(7, 0));
        actuator_bean.setTitle(iconName[7]);
        actuator_bean.setiArrayPos(7);

        match_sys_bean.setImgId(imgs.getResourceId(13, 0));
        match_sys_bean.setTitle(iconName[13]);
        match_sys_bean.setiArrayPos(13);

        graphic_sets_bean.setImgId(imgs.getResourceId(6, 0));
        graphic_sets_bean.setTitle(iconName[6]);
        graphic_sets_bean.setiArrayPos(6);

        grap_sets_history_bean.setImgId(imgs.getResourceId(14, 0));
        grap_sets_history_bean.setTitle(iconName[14]);
        grap_sets_history_bean.setiArrayPos(14);

        help_bean.setImgId(imgs.getResourceId(19, 0));
        help_bean.setTitle(iconName[19]);
        help_bean.setiArrayPos(19);

        // The same test as above, so the bean built from index 5 always goes first and the one
        // from index 11 always goes last.
        if ("CN".equalsIgnoreCase(TabScanApplication.getLanguage()) || "HK".equalsIgnoreCase(TabScanApplication.getLanguage())) {
            list.add(akey_bean);
            list.add(actuator_bean);
            list.add(match_sys_bean);
            list.add(graphic_sets_bean);
            list.add(grap_sets_history_bean);
            list.add(help_bean);
        } else {
            // Example outside CN/HK: grid positions 0 to 5 map to array indexes 7, 13, 6, 14, 19,
            // 11. Under CN/HK they map to 5, 7, 13, 6, 14, 19.
            list.add(actuator_bean);
            list.add(match_sys_bean);
            list.add(graphic_sets_bean);
            list.add(grap_sets_history_bean);
            list.add(help_bean);
            list.add(akey_bean);
        }

        // Releases the TypedArray after the last read.
        imgs.recycle();
    }

    @Override
    public void onResume() {
        super.onResume();
        String temp = TabScanApplication.getActualLanguage();
        // An empty language falls back to "cn", which is also saved as the setting.
        if (TextUtils.isEmpty(temp)) {
            temp = "cn";
            PreferenceUtils.getInstance().setTabscanSettingLanguage("cn");
        }

        // Case-sensitive here, so "cn" and "CN" count as different languages and trigger a
        // rebuild.
        if (!lastLan.equals(temp)) {
            lastLan = temp;
            initUI();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the retained view so onCreateView can return it again.
        if (null != view) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void click(int position) {

        // Example outside CN/HK: click(5) reads iArrayPos 11 and asks IndexIntent for its Intent.
        // A null Intent starts nothing.
        if (position < list.size()) {
            int pos = list.get(position).getiArrayPos();

            Intent intent = IndexIntent.getIntentByPos(getActivity(), pos);
            if (null != intent) {
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.trans_fade_out, R.anim.trans_fade_in);
            }
        }

    }
}
