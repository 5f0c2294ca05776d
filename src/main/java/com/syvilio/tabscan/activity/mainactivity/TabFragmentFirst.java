/*
 * Shows a grid of six shortcut icons, opens the matching screen when one is tapped, and starts a
 * background update check whose count appears on the grid. onResume compares the resolved language
 * with the one the grid was last built for. Only when it changes does it rebuild the icon list
 * from two resource arrays, recreate the adapter and request the check. The root view is inflated
 * once and reused whenever the view is recreated. EventBus registration lasts from onCreate to
 * onDestroy: MiPushBean events re-run the check and UpdateNum events pass a count to the adapter.
 */
package com.syvilio.tabscan.activity.mainactivity;

import android.content.Context;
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
import com.syvilio.tabscan.activity.update.UpdateNum;
import com.syvilio.tabscan.adapter.FragmentGridAdapter;
import com.syvilio.tabscan.fragment.BaseFragment;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.MiPushBean;
import com.syvilio.tabscan.model.fragBean.FragmentImgBean;
import com.syvilio.tabscan.presenter.UpdateAllSwlist;
import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.util.IndexIntent;
import com.syvilio.tabscan.util.NetUtils;
import com.syvilio.tabscan.util.PreferenceUtils;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TabFragmentFirst extends BaseFragment implements MainClickInterface {
    private FragmentGridAdapter adapter;
    private View view;
    private GridView first_grid;
    /**
     * Handed to the adapter in initUI, and click reads it by grid position, so grid position i is
     * list index i.
     */
    private List<FragmentImgBean> list = new ArrayList<FragmentImgBean>();  //图标List
    private Context ctx;
    private ViewGroup mParent;
    /**
     * Initial count for the adapter; it is set to 0 in the constructor and not changed in this
     * class, because setUpdateNumber's parameter of the same name shadows it.
     */
    private int updateNumber;

    private String mUser_name;

    /**
     * Language code the current list was built for. It starts empty, and the resolved language in
     * onResume is never empty, so the first onResume always builds the grid.
     */
    private String lastLan = "";

    public TabFragmentFirst() {
        updateNumber = 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here rather than in onCreateView keeps both @Subscribe methods receiving
        // events while the view is destroyed and recreated.
        EventBus.getDefault().register(this);
        // Read later on an io thread by updateNum's network check.
        ctx = this.getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DebugLog2.i("TabFragmentFirst>>>onCreateView");
        // Inflating only once keeps the same grid and adapter across view recreation.
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_first, null);
        }
        // The cached view may still sit in an earlier container; Android throws
        // IllegalStateException when a view that already has a parent is added again, so it is
        // detached first.
        mParent = (ViewGroup) view.getParent();
        if (mParent != null) {
            mParent.removeView(view);

        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        String temp = TabScanApplication.getActualLanguage();
        // An empty language becomes "cn" and is also written to the setting.
        if (TextUtils.isEmpty(temp)) {
            PreferenceUtils.getInstance().setTabscanSettingLanguage("cn");
            temp = "cn";
        }
        // 语言变化时重新构建图标
        if (!lastLan.equalsIgnoreCase(temp)) {
            lastLan = temp;
            // initUI runs first because setUpdateNumber drops any count that arrives while adapter
            // is null.
            initUI();
            updateNum(null);
        }
    }

    /**
     * 设置是否更新更新管理，判断是否有更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNum(MiPushBean reason) {
        // The work runs on the io scheduler, off the main thread EventBus delivers on. When the
        // network is unavailable or the user is not logged in, nothing is requested and the stream
        // neither emits nor completes.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                if (NetUtils.isNetworkAvailable(ctx) && Constant.isLogin) {
                    UpdateAllSwlist.getAllUpdate(300);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe();
    }

    /**
     * 设置更新数量的显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setUpdateNumber(UpdateNum updateNumber) {
        // Counts that arrive before initUI has created an adapter are dropped. When logged out,
        // the badge is forced to 0 whatever the event carries.
        if (adapter != null) {
            if (Constant.isLogin) {
                adapter.setUpdNum(updateNumber.getUpdateNum());
            } else {
                adapter.setUpdNum(0);
            }
        }
    }

    private void initUI() {
        first_grid = (GridView) view.findViewById(R.id.first_grid);
        initData();

        // A new adapter is built on every language change, from the rebuilt list and the initial
        // count.
        adapter = new FragmentGridAdapter(first_grid, getActivity(), list, updateNumber);
        adapter.setMainClickListener(this);
        first_grid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void initData() {
        // The title array and the image array are parallel: index i in both describes one entry.
        // That index is stored as iArrayPos, and click later passes it to IndexIntent.
        String[] iconName = getResources().getStringArray(R.array.tabscan_frag_array);

        TypedArray imgs = getResources().obtainTypedArray(R.array.tabscan_frag_imgs);

        // Index 18 is the highest read below, so an image array shorter than 19 returns before
        // clearing and the previous list stays in place.
        if (imgs.length() < 19) {
            return;
        }

        // Clearing first keeps a rebuild from appending a second set of icons.
        list.clear();
        FragmentImgBean car_bean = new FragmentImgBean();
        FragmentImgBean ecs_bean = new FragmentImgBean();
        FragmentImgBean scan_bean = new FragmentImgBean();
        FragmentImgBean diag_ana_bean = new FragmentImgBean();
        FragmentImgBean data_bean = new FragmentImgBean();
        FragmentImgBean report_bean = new FragmentImgBean();

        // getResourceId returns the default 0 when the entry is not a resource reference.
        car_bean.setImgId(imgs.getResourceId(0, 0));
        car_bean.setTitle(iconName[0]);
        car_bean.setiArrayPos(0);

        ecs_bean.setImgId(imgs.getResourceId(1, 0));
        ecs_bean.setTitle(iconName[1]);
        ecs_bean.setiArrayPos(1);

        scan_bean.setImgId(imgs.getResourceId(2, 0));
        scan_bean.setTitle(iconName[2]);
        scan_bean.setiArrayPos(2);

        diag_ana_bean.setImgId(imgs.getResourceId(3, 0));
        diag_ana_bean.setTitle(iconName[3]);
        diag_ana_bean.setiArrayPos(3);

        // Grid order differs from array order: index 18 comes after 0 to 3, and index 8 after it.
        // So grid position 4 maps to array index 18 and position 5 to index 8.
        data_bean.setImgId(imgs.getResourceId(18, 0));
        data_bean.setTitle(iconName[18]);
        data_bean.setiArrayPos(18);

        report_bean.setImgId(imgs.getResourceId(8, 0));
        report_bean.setTitle(iconName[8]);
        report_bean.setiArrayPos(8);

        list.add(car_bean);
        list.add(ecs_bean);
        list.add(scan_bean);
        list.add(diag_ana_bean);
        list.add(data_bean);
        list.add(report_bean);

        // Releases the TypedArray; it must not be read after this.
        imgs.recycle();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the retained view so the next onCreateView can return it again.
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }


    @Override
    public void click(int position) {
        // Positions outside the list are ignored. Example: click(4) reads iArrayPos 18 and asks
        // IndexIntent for the Intent at 18; if that returns null, nothing starts.
        if (position < list.size()) {
            int pos = list.get(position).getiArrayPos();
            Intent intent = IndexIntent.getIntentByPos(getActivity(), pos);
            if (null != intent) {

                startActivity(intent);
                // overridePendingTransition must come right after startActivity to apply to that
                // transition.
                getActivity().overridePendingTransition(R.anim.trans_fade_out, R.anim.trans_fade_in);
            }
        }
    }
}
