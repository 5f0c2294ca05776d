/*
 * Shows a third grid of icons built from indexes 16, 17, 10 and 12 of the shared title and image
 * arrays, plus index 11 when the language is "CN" or "HK". Tapping an icon opens the matching
 * screen. onResume rebuilds the list and adapter only when the resolved language changes. The
 * adapter gets mContext as its context and an update count of 0.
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

public class TabFragmentThird extends BaseFragment implements MainClickInterface {

    private View view;
    private GridView third_grid;
    private ViewGroup mParent;
    /**
     * Grid position i is list index i; holds five icons under CN/HK and four otherwise.
     */
    private List<FragmentImgBean> list = new ArrayList<FragmentImgBean>();
    /**
     * Starts empty so the first onResume always builds the grid.
     */
    private String lastLan = "";

    private FragmentGridAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once and reused when the view is recreated.
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_third, null);
        }
        // Detaches the retained view from any earlier container, since Android throws when a view
        // that already has a parent is added again.
        mParent = (ViewGroup) view.getParent();
        if (mParent != null) {
            mParent.removeView(view);
        }
        return view;
    }

    private void initUI() {
        third_grid = (GridView) view.findViewById(R.id.third_grid);

        initData();

        adapter = new FragmentGridAdapter(third_grid, mContext, list,
                0);
        adapter.setMainClickListener(this);
        third_grid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void initData() {
        String[] icoName = getResources().getStringArray(R.array.tabscan_frag_array);

        TypedArray imgs = getResources().obtainTypedArray(R.array.tabscan_frag_imgs);

        // With fewer than 19 images it returns before clearing, so the previous list is kept.
        if (imgs.length() < 19)
            return;

        // Prevents a rebuild from adding a second set of icons.
        list.clear();

        FragmentImgBean toolsR_bean = new FragmentImgBean();
        FragmentImgBean toolsS_bean = new FragmentImgBean();
        FragmentImgBean serve_bean = new FragmentImgBean();
        FragmentImgBean upd_bean = new FragmentImgBean();
        FragmentImgBean jcc_bean = new FragmentImgBean();

        toolsR_bean.setImgId(imgs.getResourceId(16, 0));
        toolsR_bean.setTitle(icoName[16]);
        toolsR_bean.setiArrayPos(16);

        toolsS_bean.setImgId(imgs.getResourceId(17, 0));
        toolsS_bean.setTitle(icoName[17]);
        toolsS_bean.setiArrayPos(17);

        // Always built, but added to the list only under CN/HK.
        serve_bean.setImgId(imgs.getResourceId(11, 0));
        serve_bean.setTitle(icoName[11]);
        serve_bean.setiArrayPos(11);

        upd_bean.setImgId(imgs.getResourceId(10, 0));
        upd_bean.setTitle(icoName[10]);
        upd_bean.setiArrayPos(10);

        jcc_bean.setImgId(imgs.getResourceId(12, 0));
        jcc_bean.setTitle(icoName[12]);
        jcc_bean.setiArrayPos(12);

        // Example: under CN/HK, grid positions 0 to 4 map to indexes 16, 17, 11, 10, 12. Otherwise
        // positions 0 to 3 map to 16, 17, 10, 12, so click(2) opens index 11 in one case and index
        // 10 in the other.
        list.add(toolsR_bean);
        list.add(toolsS_bean);
        // serve_bean 只在中文环境下显示
        if ("CN".equalsIgnoreCase(TabScanApplication.getLanguage()) || "HK".equalsIgnoreCase(TabScanApplication.getLanguage())) {
            list.add(serve_bean);
            list.add(upd_bean);
            list.add(jcc_bean);
        } else {
            list.add(upd_bean);
            list.add(jcc_bean);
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

        // Case-sensitive comparison, so a change only in letter case also triggers a rebuild.
        if (!lastLan.equals(temp)) {
            lastLan = temp;
            initUI();
        }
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
        // Positions outside the list are ignored. Otherwise the stored array index selects the
        // Intent, and a null Intent starts nothing.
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
