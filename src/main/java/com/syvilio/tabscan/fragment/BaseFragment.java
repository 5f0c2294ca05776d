/*
 * Shared base for the app's fragments. It keeps the host context and activity captured at attach
 * time and logs creation under the concrete subclass name. It also offers helpers for toasts,
 * SharedPreferences access and starting activities with a fade transition. Subclasses read
 * mContext after attach, for example when building list adapters.
 */
package com.syvilio.tabscan.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.util.SPUtils;
import com.syvilio.tabscan.util.ToastUtils;
import com.syvilio.tabscan.util.pdf.PDFGen;

public class BaseFragment extends Fragment {
    public Activity mActivity;
    public Context mContext;

    @Override
    public void onAttach(Context context) {
        // Nothing here clears mContext, so it still holds the last host after the fragment
        // detaches.
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity activity) {
        mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getClass() resolves to the running subclass, so each fragment logs its own name, e.g.
        // "Courseware2OnlineFragment>>>onCreate".
        DebugLog2.i(getClass().getSimpleName() + ">>>onCreate");
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public void showToast(String value) {
        // Goes through the application instance rather than mContext, so the toast does not depend
        // on the stored context.
        ToastUtils.showToast(TabScanApplication.getInstance(), value);
    }

    public void showToast(int value) {
        ToastUtils.showToast(TabScanApplication.getInstance(), value);
    }

    /**
     * 保持SharedPreference值
     */
    public void setSP(String key, Object value) {
        SPUtils.setSP(TabScanApplication.getInstance(), key, value);
    }

    /**
     * 获取SharedPreference值
     *
     * @param defvalue 默认值
     */
    public Object getSP(String key, Object defvalue) {
        return SPUtils.getSp(TabScanApplication.getInstance(), key, defvalue);
    }

    public void startNewActivity(Class clzz) {
        startActivity(new Intent(mContext, clzz));
        // overridePendingTransition is called right after startActivity because it applies only to
        // the transition just requested. trans_fade_out is passed as the enter animation and
        // trans_fade_in as the exit one.
        getActivity().overridePendingTransition(R.anim.trans_fade_out, R.anim.trans_fade_in);
    }

    public void startNewActivity(Intent intent) {
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.trans_fade_out, R.anim.trans_fade_in);
    }

    /**
     * Does nothing in the base, so a call has no effect unless a subclass overrides it.
     */
    public void sendCommandControlTopNav() {
    }

    /**
     * 打印pdf
     */
    public PDFGen getPDFGen() {
        // The base has no PDF generator and returns null, so callers must handle null unless a
        // subclass overrides this.
        return null;
    }
}
