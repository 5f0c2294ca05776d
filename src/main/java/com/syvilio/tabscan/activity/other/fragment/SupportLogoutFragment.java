/*
 * Lets the user unbind this device from their account by entering a username and password. The
 * username is pre-filled from stored preferences, and the confirm button is enabled only while
 * both fields are non-empty. Confirm sends the username, password and device serial code to the
 * server. Success clears local account and version state and posts events; failure shows an error
 * tip. Cancel posts SupportLogout(false) for whichever component listens for it.
 */
package com.syvilio.tabscan.activity.other.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.fragment.BaseFragment;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.utils.ParamsUtil;
import com.syvilio.tabscan.model.bean.SupportLogout;
import com.syvilio.tabscan.network.base.BaseBack;
import com.syvilio.tabscan.network.base.Rest;
import com.syvilio.tabscan.network.bean.questbody.UnbindBodyBean;
import com.syvilio.tabscan.network.util.SoftVersionUtils;
import com.syvilio.tabscan.presenter.UpdateAllSwlist;
import com.syvilio.tabscan.util.AccountUtils;
import com.syvilio.tabscan.util.MsgTransferUtil;
import com.syvilio.tabscan.util.ToastUtils;
import com.syvilio.tabscan.util.UIUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 注销用户
 */
public class SupportLogoutFragment extends BaseFragment {

    @BindView(R.id.logout_username)
    EditText logoutUsername;
    @BindView(R.id.logout_password)
    EditText logoutPassword;
    @BindView(R.id.logout_tip)
    TextView logoutTip;
    @BindView(R.id.logout_ok)
    TextView logoutOk;
    @BindView(R.id.logout_cancel)
    TextView logoutCancel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedState) {
        View view = inflater.inflate(R.layout.fragment_logout, container, false);
        ButterKnife.bind(this, view);
        // Pre-fills the username stored under java_username, or an empty string if none is stored.
        logoutUsername.setText((String) getSP("java_username", ""));
        return view;
    }

    @OnClick({R.id.logout_ok, R.id.logout_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.logout_ok://注销
                logoutUser();
                break;
            case R.id.logout_cancel:
                EventBus.getDefault().post(new SupportLogout(false));
                break;
        }
    }

    @OnTextChanged({R.id.logout_username, R.id.logout_password})
    public void btnStateChange() {
        logoutTip.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(UIUtil.getText(logoutUsername)) && !TextUtils.isEmpty(UIUtil.getText(logoutPassword))) {
            logoutOk.setEnabled(true);
        } else {
            logoutOk.setEnabled(false);
        }
    }

    @OnCheckedChanged({R.id.eye01CB})
    public void onEyeClickChange(CompoundButton view, boolean bool) {
        switch (view.getId()) {
            case R.id.eye01CB:      //显示/隐藏密码
                logoutPassword.setTransformationMethod(bool ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                logoutPassword.setSelection(logoutPassword.getText().toString().length());
                break;
            default:
                break;
        }
    }

    /**
     * The request body carries both field values plus ParamsUtil.getNativeSnCode(). The outcome
     * arrives in BaseBack's onSuccess or onError.
     */
    private void logoutUser() {
        Rest.getRestApi()
                .unbindHardwareProduct(new UnbindBodyBean(UIUtil.getText(logoutUsername), UIUtil.getText(logoutPassword), ParamsUtil.getNativeSnCode()))
                .enqueue(new BaseBack<Void>() {
                    @Override
                    protected void onSuccess(Void data) {
                        // Account info, stored software versions and the last update run time are
                        // reset before the events are posted. The two-argument SupportLogout tells
                        // listeners apart from the cancel case, which posts the one-argument form.
                        ToastUtils.showToast(mContext, R.string.logout_success);
                        AccountUtils.resetUserInfo();
                        SoftVersionUtils.cleanAllVerByType();
                        UpdateAllSwlist.resetlastRunningTime();
                        EventBus.getDefault().post(new EventBean.UpdateStopAndClose());
                        EventBus.getDefault().post(new SupportLogout(false, true));
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        // Code 404 or an empty message shows the generic userillegal text; any
                        // other message is mapped through MsgTransferUtil. The tip stays visible
                        // until the next edit hides it in btnStateChange.
                        if (errorCode == 404 || TextUtils.isEmpty(errorMsg)) {
                            logoutTip.setText(R.string.userillegal);
                        } else {
                            logoutTip.setText(MsgTransferUtil.getMsgByType(errorMsg));
                        }
                        logoutTip.setVisibility(View.VISIBLE);
                    }
                });
    }
}
