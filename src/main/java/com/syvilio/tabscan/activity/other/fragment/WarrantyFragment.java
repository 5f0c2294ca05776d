/*
 * Shows a warranty policy page in a WebView and caches it as an HTML file, one file per language,
 * on external storage. onCreateView binds the views and builds the file path. It loads whatever
 * file is already cached, then asks the server for the policy text. If the request succeeds, the
 * first result overwrites the file and the page is loaded again. If it fails, the cached file is
 * shown when one exists; otherwise an error panel is shown. Tapping the no-data panel sends the
 * request again. initView has to run first, because loadH5 and both network callbacks read path.
 */
package com.syvilio.tabscan.activity.other.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.fragment.BaseFragment;
import com.syvilio.tabscan.network.base.BaseBack;
import com.syvilio.tabscan.network.base.Rest;
import com.syvilio.tabscan.network.bean.resultbean.PoliciesFileResultBean;
import com.syvilio.tabscan.util.UIUtil;

import java.io.File;
import java.util.List;

public class WarrantyFragment extends BaseFragment {

    /**
     * Absolute path of the cached page. For example, language "EN" gives
     * ".../TabScan/Policy/policy_en.html". It stays null until initView runs.
     */
    private String path;
    @BindView(R.id.policy_has_data)
    ScrollView policyHasData;
    @BindView(R.id.policy_no_data)
    RelativeLayout policyNoData;
    @BindView(R.id.policy_no_data_txt)
    TextView policyNoDataTxt;
    @BindView(R.id.policy_web)
    WebView policyWeb;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the container passed in here is not used.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.warranty_policy, null);
        ButterKnife.bind(this, inflate);
        initView();
        // Shows the cached copy at once, before the network answers, so an earlier download is
        // visible while the request is pending.
        loadH5();
        initNet();
        return inflate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        // The language is lowercased for the file name, while initNet uppercases it for the
        // request.
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TabScan/Policy/policy_" + TabScanApplication.getLanguage().toLowerCase() + ".html";
    }

    private void initNet() {
        // Sends the uppercased language and a fixed category code. The result arrives in one of
        // the two callbacks below.
        Rest.getRestApi().getPolicies(TabScanApplication.getLanguage().toUpperCase(), "BXZC").enqueue(new BaseBack<List<PoliciesFileResultBean>>() {
            @Override
            protected void onSuccess(List<PoliciesFileResultBean> listBaseResultCom) {
                // The response can arrive after the activity has finished, so the callback returns
                // before it touches any views or resources.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // An empty list switches to the no-data panel and leaves any cached file as it is.
                if (listBaseResultCom.size() == 0) {
                    policyNoData.setVisibility(View.VISIBLE);
                    policyHasData.setVisibility(View.GONE);
                    policyNoDataTxt.setText(getResources().getString(R.string.no_data_prompt));
                } else {
                    policyNoData.setVisibility(View.GONE);
                    policyHasData.setVisibility(View.VISIBLE);

                    // Only the first entry's content is used; any other entries are ignored.
                    String content = listBaseResultCom.get(0).content;
                    // Any old file is deleted before the new content is written. The page is then
                    // reloaded so the WebView shows the new copy.
                    if (FileUtils.isFileExists(path)) {
                        FileUtils.delete(path);
                    }
                    FileIOUtils.writeFileFromString(new File(path), content);
                    loadH5();
                }
            }

            @Override
            protected void onError(int errorCode, String errorInfo) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                File mFile = new File(path);
                // Offline fallback: an earlier cached copy is shown, and the panel visibility is
                // not changed.
                if (mFile.exists()) {
                    loadH5();
                } else {
                    UIUtil.LogD("没有网络");
                    policyNoData.setVisibility(View.VISIBLE);
                    policyHasData.setVisibility(View.GONE);
                    policyNoDataTxt.setText(UIUtil.getString(R.string.error_network_error));
                }
            }
        });
    }

    private void loadH5() {
        // Any exception from loadUrl is printed and swallowed, so a failed load does not stop view
        // creation or the callbacks.
        try {
            policyWeb.loadUrl("file://" + path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A retry uses the same request and the same callbacks as the first load.
     */
    @OnClick(R.id.policy_no_data)
    public void onClick() {
        initNet();
    }
}
