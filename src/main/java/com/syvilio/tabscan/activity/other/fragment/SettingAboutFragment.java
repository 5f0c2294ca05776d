/*
 * Shows device and software details on a settings page: model, app version name, serial, check
 * code, firmware, communication and native version strings, and a combined storage size. initUI
 * fills these each time the view is created and each time the fragment is shown again. Each of the
 * five native values is read on an I/O thread through its own Observable and written to its
 * TextView on the main thread, so these arrive in no fixed order after initUI returns. Model,
 * version and storage are set synchronously. initUI uses the fields bound in onCreateView, so it
 * must run only after ButterKnife.bind.
 */
package com.syvilio.tabscan.activity.other.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.fragment.BaseFragment;
import com.syvilio.tabscan.jni.diagnostic.utils.ParamsUtil;
import com.syvilio.tabscan.util.BaseSubscriber;
import com.syvilio.tabscan.util.UIUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;

public class SettingAboutFragment extends BaseFragment {

    @BindView(R.id.tv_set_product_name)
    TextView tvSetProductName;
    @BindView(R.id.tv_set_version)
    TextView tvSetVersion;
    @BindView(R.id.tv_set_serial)
    TextView tvSetSerial;
    @BindView(R.id.tv_set_pwd)
    TextView tvSetPwd;
    @BindView(R.id.tv_set_so)
    TextView tvSetSo;
    @BindView(R.id.tv_set_firmware)
    TextView tvSetFirmware;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R.id.tv_set_sd)
    TextView tvSetSd;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_about, container, false);
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initUI();
        }
    }

    private void initUI() {
        TabScanApplication.getInstance().startSo(10);
        // When Build.MODEL is empty, the layout's own text is left in place.
        if (!TextUtils.isEmpty(Build.MODEL))
            tvSetProductName.setText(Build.MODEL);
        tvSetVersion.setText(getVersionName());
        // Each native read runs in call on the io scheduler so it does not block the UI thread.
        // observeOn hands the single emitted string back to the main thread, where touching a
        // TextView is allowed.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> observer) {
                observer.onNext(ParamsUtil.getNativeSnCode());
                observer.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        tvSetSerial.setText(s);
                    }
                });

        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> observer) {
                observer.onNext(ParamsUtil.getNativeCheckCode());
                observer.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // A check code of "000000" is shown as --- rather than printed as is.
                        if (TextUtils.equals(s, "000000"))
                            s = "---";
                        tvSetPwd.setText(s);
                    }
                });
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> observer) {
                observer.onNext(ParamsUtil.getNativeFirmware());
                observer.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // Empty firmware and communication strings are skipped, leaving the
                        // previous text, whereas serial and native version are written even when
                        // empty.
                        if (!TextUtils.isEmpty(s))
                            tvSetFirmware.setText(s);
                    }
                });
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> observer) {
                observer.onNext(ParamsUtil.getNativeCommunication());
                observer.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        if (!TextUtils.isEmpty(s))
                            tvAppVersion.setText(s);
                    }
                });
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> observer) {
                observer.onNext(ParamsUtil.getNativeVersion());
                observer.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        tvSetSo.setText(s);
                    }
                });
        // Adds UIUtil.getSize for the two storage paths before formatting. For example, 1,000,000
        // and 500,000 become one value of 1,500,000, which formatFileSize renders as a short size
        // string with a unit.
        tvSetSd.setText(android.text.format.Formatter.formatFileSize(TabScanApplication.mContext, UIUtil.getSize(new File("storage/sdcard0")) + UIUtil.getSize(new File("storage/sdcard1"))));
        // Logs the two sizes separately; it calls getSize again for each path instead of reusing
        // the values summed above.
        UIUtil.LogD("内存可用空间: " + Formatter.formatFileSize(TabScanApplication.mContext, UIUtil.getSize(new File("storage/sdcard0")))
                + "\nSD卡可用空间:" + android.text.format.Formatter.formatFileSize(TabScanApplication.mContext, UIUtil.getSize(new File("storage/sdcard1"))));

    }

    /**
     * Reads this app's versionName from the package manager. Any exception, including the one
     * raised when getActivity() returns null because the fragment is detached, is printed and the
     * placeholder -- -- is returned.
     */
    private String getVersionName() {
        // 获取packagemanager的实例
        String versionName = "-- --";
        try {
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
