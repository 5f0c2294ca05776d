/*
 * Shows the signed-in user's account details and the device's activation and expiry dates, and
 * lets the user change the nickname, tvAccountQq value and sex, or add a phone number or email
 * address. initUI fills the views from values read through getSP and TabScanApplication.getSP.
 * checkNetWork then asks UpdateUserInfoPresenter for fresh account data, and its callbacks (this
 * class is the presenter's UpdateUserInfoView) update both the views and the stored values. Edits
 * reach the presenter through changeInfo or getCode/changeUerInfo with an int code that the
 * success callbacks receive back. EventBus, registered in onCreateView and unregistered in
 * onDestroy, delivers login refreshes and validity-date results to the subscriber methods on the
 * main thread.
 */
package com.syvilio.tabscan.activity.other.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.other.LoginActivity;
import com.syvilio.tabscan.fragment.BaseFragment;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.bean.AccountBean;
import com.syvilio.tabscan.model.bean.EffectiveBean;
import com.syvilio.tabscan.model.bean.ResultEventBean;
import com.syvilio.tabscan.model.bean.SupportLogout;
import com.syvilio.tabscan.network.bean.resultbean.HardwareProductEffectiveResultBean;
import com.syvilio.tabscan.presenter.UpdateUserInfoPresenter;
import com.syvilio.tabscan.presenter.view.UpdateUserInfoView;
import com.syvilio.tabscan.util.SPUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.view.SupportDialogView;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class SupportAccountFragment extends BaseFragment implements
        UpdateUserInfoView {
    @BindView(R.id.iv_tell)
    ImageView mIvTell;
    @BindView(R.id.iv_email)
    ImageView mIvEmail;
    @BindView(R.id.iv_qq)
    ImageView mIvQq;
    @BindView(R.id.iv_sex)
    ImageView mIvSex;
    @BindView(R.id.iv_nickName)
    ImageView mIvNickName;
    /**
     * Exactly one of llSupportContain (account details) and rlSupportNoLogin (login prompt) is
     * made visible, chosen by Constant.isLogin in initUI, onResume and unLogin.
     */
    @BindView(R.id.ll_support_contain)
    ScrollView llSupportContain;
    @BindView(R.id.rl_support_no_login)
    LinearLayout rlSupportNoLogin;
    @BindView(R.id.btn_support_no_login)
    Button btnSupportNoLogin;
    /**
     * 昵称
     */
    @BindView(R.id.tv_account_nick_name)
    TextView tvAccountNickName;
    /**
     * 注册日期
     */
    @BindView(R.id.tv_account_register)
    TextView tvAccountRegister;
    /**
     * 手机号
     */
    @BindView(R.id.tv_account_mobile)
    TextView tvAccountMobile;
    /**
     * 性别
     */
    @BindView(R.id.tv_account_gender)
    TextView tvAccountGender;
    /**
     * 邮箱
     */
    @BindView(R.id.tv_account_email)
    TextView tvAccountEmail;
    @BindView(R.id.tv_account_qq)
    TextView tvAccountQq;
    @BindView(R.id.tv_dev_aci_date)
    TextView tvDevAciDate;
    @BindView(R.id.tv_dev_end_date)
    TextView tvDevEndDate;
    @BindView(R.id.tv_dev_expiry)
    TextView tvDevExpiry;

    /**
     * Created and attached in every initUI call and detached in onDestroyView.
     */
    private UpdateUserInfoPresenter mPresenter;
    /**
     * Most recently built edit dialog. The success callbacks dismiss it, getCodeSuces starts its
     * timer, and onViewClicked attaches the dismiss listener to it.
     */
    private SupportDialogView mDialogView;
    /**
     * Index of the chosen sex as a string ("0" or "1"). It is seeded from SPUtils.getUserSex in
     * initUI, changed by the menu selection and sent on confirm.
     */
    String sexPosition;
    /**
     * Order matters: index 0 is female and 1 is male, the same as the stored sex codes, so a code
     * can be used directly as the menu's checked position.
     */
    String[] items = new String[]{UIUtil.getString(R.string.register_sex_female), UIUtil.getString(R.string.register_sex_male)};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_account, container, false);
        // Views must be bound before initUI touches them, and EventBus is registered before initUI
        // runs.
        ButterKnife.bind(this, rootView);
        // onCreateView can run again for the same fragment instance after onDestroyView, while
        // unregistering only happens in onDestroy. EventBus throws when an already registered
        // subscriber registers again, so the guard prevents that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initUI();
        checkNetWork();
        return rootView;
    }

    private void initUI() {
        mPresenter = new UpdateUserInfoPresenter();
        mPresenter.attachView(this);
        // Constant.isLogin is a shared flag. When it is false only the login prompt is shown, but
        // the QQ, phone and device-date fields below are still filled.
        if (!Constant.isLogin) {
            llSupportContain.setVisibility(View.GONE);
            rlSupportNoLogin.setVisibility(View.VISIBLE);
        } else {
            llSupportContain.setVisibility(View.VISIBLE);
            rlSupportNoLogin.setVisibility(View.GONE);
            // An empty stored value, including a missing key read with the default "", shows the
            // no_server_data placeholder instead.
            if (!TextUtils.isEmpty(getSP("java_nickname", "").toString())) {
                tvAccountNickName.setText(getSP("java_nickname", "").toString());
            } else {
                tvAccountNickName.setText(UIUtil.getString(R.string.no_server_data));
            }
            if (!TextUtils.isEmpty(getSP("java_registerdate", "").toString())) {
                tvAccountRegister.setText(getSP("java_registerdate", "").toString());
            } else {
                tvAccountRegister.setText(UIUtil.getString(R.string.no_server_data));
            }
            if (!TextUtils.isEmpty(getSP("java_email", "").toString())) {
                tvAccountEmail.setText(getSP("java_email", "").toString());
                // A stored email disables its add icon, so an address can only be added once; with
                // no email the icon stays enabled for adding one.
                mIvEmail.setImageDrawable(UIUtil.getDrawable(R.drawable.change_pressed));
                mIvEmail.setEnabled(false);
            } else {
                mIvEmail.setEnabled(true);
                tvAccountEmail.setText(UIUtil.getString(R.string.no_server_data));
                mIvEmail.setImageDrawable(UIUtil.getDrawable(R.drawable.change_add_normal));
            }
            // java_sexs is read as an int with default 0, so a missing value counts as female. 1
            // shows male, 0 female, and any other number shows the placeholder. In every case
            // SPUtils keeps "0" or "1" for the sex menu.
            if ((int) getSP("java_sexs", 0) == 1) {
                tvAccountGender.setText(UIUtil.getString(R.string.register_sex_male));
                SPUtils.setUserSex("1");
            } else if ((int) getSP("java_sexs", 0) == 0) {
                tvAccountGender.setText(UIUtil.getString(R.string.register_sex_female));
                SPUtils.setUserSex("0");
            } else {
                tvAccountGender.setText(UIUtil.getString(R.string.no_server_data));
                SPUtils.setUserSex("0");
                tvAccountQq.setText(UIUtil.getString(R.string.no_server_data));
            }
            // Syncs the menu's preselected index with the value just stored, so confirming without
            // picking re-sends the current sex.
            sexPosition = SPUtils.getUserSex();
        }
        // Runs for both logged-in and logged-out states because it sits outside the login branch.
        if (!TextUtils.isEmpty(getSP("java_qq", "").toString())) {
            tvAccountQq.setText(getSP("java_qq", "").toString());
        } else {
            tvAccountQq.setText(UIUtil.getString(R.string.no_server_data));
        }
        // With a stored phone the add icon is disabled like the email one; the empty branch only
        // resets text and image.
        if (!TextUtils.isEmpty(getSP("java_phone", "").toString())) {
            tvAccountMobile.setText(getSP("java_phone", "").toString());
            mIvTell.setImageDrawable(UIUtil.getDrawable(R.drawable.change_pressed));
            mIvTell.setEnabled(false);
        } else {
            tvAccountMobile.setText(UIUtil.getString(R.string.no_server_data));
            mIvTell.setImageDrawable(UIUtil.getDrawable(R.drawable.change_add_normal));
        }
        // Device dates fall back to the no_server_data text, and effect_state defaults to true,
        // which shows the expiry label.
        String ActiveDate = (String) TabScanApplication.getSP("activation_time", UIUtil.getString(R.string.no_server_data));
        String endDate = (String) TabScanApplication.getSP("expiry_time", UIUtil.getString(R.string.no_server_data));
        boolean status = (boolean) TabScanApplication.getSP("effect_state", true);
        tvDevAciDate.setText(ActiveDate);
        // 有效期与激活日期相同或为 "0" 时视为永久有效
        if (!endDate.equals(UIUtil.getString(R.string.no_server_data)) && ActiveDate.equals(endDate) || "0".equals(endDate)) {
            endDate = UIUtil.getString(R.string.forever);
            // A permanent device is treated as not expired, so the expiry label is hidden.
            status = false;
        }
        tvDevEndDate.setText(endDate);
        if (status) {
            tvDevExpiry.setVisibility(View.VISIBLE);
        } else {
            tvDevExpiry.setVisibility(View.GONE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @OnClick({R.id.iv_tell, R.id.iv_email, R.id.iv_qq, R.id.iv_sex, R.id.iv_nickName})
    public void onViewClicked(View view) {
        // Every edit needs the network, so offline clicks only show a toast and open no dialog.
        if (!NetworkUtils.isConnected()) {
            UIUtil.toast(R.string.vci_update_net_disconnect);
            return;
        }
        switch (view.getId()) {
            case R.id.iv_tell:
                mDialogView = new SupportDialogView(mContext).AddTellOrEmail(UIUtil.getString(R.string.add_tell), 0,
                        new SupportDialogView.OnGetCodeClickListener() {
                            @Override
                            public void onGetCodeClick(View v, String number) {
                                // Accepts an 11-digit number starting with 1. For example "1"
                                // followed by ten digits passes, while ten digits in all, or a
                                // leading 2, is rejected before any code request.
                                if (!RegexUtils.isMatch("^[1]\\d{10}$", number)) {
                                    UIUtil.toast(R.string.phoneRegexError);
                                    return;
                                }
                                // Type 0 means phone. changeInfoSucess receives the same 0 and
                                // updates the mobile row.
                                mPresenter.getCode(number, 0);
                            }
                        }).setCancel(false).setLeftButton(UIUtil.getString(R.string.CANCEL), null).setRightButton(UIUtil.getString(R.string.OK),
                        new SupportDialogView.OnRightClickListener() {
                            @Override
                            public void onRightClick(View v, String result) {

                                // The confirm handler ignores its result argument and reads the
                                // account and code from SPUtils' temporary values. If either is
                                // reported empty by UIUtil.isEmpty, no change request is sent.
                                String changeAccount = SPUtils.getTempAccount();
                                String code = SPUtils.getTempCode();
                                if (UIUtil.isEmpty(changeAccount, UIUtil.getString(R.string.find_pwd_input_phone)) ||
                                        (UIUtil.isEmpty(code, UIUtil.getString(R.string.code_not_input_prompt)))) {
                                    return;
                                }
                                mPresenter.changeUerInfo(changeAccount, code, 0);

                            }
                        }
                );
                mDialogView.show();
                break;
            case R.id.iv_email:
                mDialogView = new SupportDialogView(mContext).AddTellOrEmail(UIUtil.getString(R.string.add_email), 1,
                        new SupportDialogView.OnGetCodeClickListener() {
                            @Override
                            public void onGetCodeClick(View v, String email) {
                                // Email must have a local part, an @, and a domain with at least
                                // one dot-separated suffix. For example "name@host" has no dot and
                                // is rejected.
                                if (!RegexUtils.isMatch("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", email)) {
                                    UIUtil.toast(R.string.emailRegexError);
                                    return;
                                }
                                // Type 1 means email, matched by case 1 in changeInfoSucess.
                                mPresenter.getCode(email, 1);
                            }
                        }).setCancel(false).setLeftButton(UIUtil.getString(R.string.CANCEL), null).setRightButton(UIUtil.getString(R.string.OK), new SupportDialogView.OnRightClickListener() {
                            @Override
                            public void onRightClick(View v, String result) {
                                String changeAccount = SPUtils.getTempAccount();
                                String code = SPUtils.getTempCode();
                                if (UIUtil.isEmpty(changeAccount, UIUtil.getString(R.string.find_pwd_input_email)) ||
                                        (UIUtil.isEmpty(code, UIUtil.getString(R.string.code_not_input_prompt)))) {
                                    return;
                                }
                                mPresenter.changeUerInfo(changeAccount, code, 1);


                            }
                        }
                );
                mDialogView.show();
                break;
            case R.id.iv_qq:
                // The edit box is prefilled with the current tvAccountQq text, which may be the
                // placeholder string.
                mDialogView = new SupportDialogView(mContext).setEdit(UIUtil.getString(R.string.change_qq),
                        UIUtil.getText(tvAccountQq)).setLeftButton(UIUtil.getString(R.string.CANCEL), null).setRightButton(UIUtil.getString(R.string.OK),
                        new SupportDialogView.OnRightClickListener() {
                            @Override
                            public void onRightClick(View v, String result) {
                                // An empty entry plays the field animation and keeps the dialog
                                // open. Only non-empty text is sent, with code 1.
                                if (TextUtils.isEmpty(result)) {
                                    mDialogView.setEdtAnimation();
                                    UIUtil.toast(R.string.dispinput_not_input);
                                    return;
                                }
                                changeInfo(1, result);
                            }
                        }
                );
                mDialogView.show();
                break;
            case R.id.iv_sex:
                // The checked item is the stored sex parsed as an int. For example "1" preselects
                // items[1], male. A non-numeric stored value would throw NumberFormatException
                // here.
                UIUtil.showMenuDialog(mContext, items, Integer.parseInt(SPUtils.getUserSex()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Selecting only records the index; nothing is sent until the confirm
                        // listener runs.
                        sexPosition = String.valueOf(which);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Sends code 2 with "0" or "1". updateSucess turns it back into the female
                        // or male label.
                        changeInfo(2, sexPosition);
                    }
                });
                break;
            case R.id.iv_nickName:
                mDialogView = new SupportDialogView(mContext).setEdit(UIUtil.
                        getString(R.string.change_nick_name), UIUtil.getText(tvAccountNickName)).setLeftButton(UIUtil.getString(R.string.CANCEL), null).setRightButton(UIUtil.getString(R.string.OK),
                        new SupportDialogView.OnRightClickListener() {
                            @Override
                            public void onRightClick(View v, String result) {
                                if (TextUtils.isEmpty(result)) {
                                    mDialogView.setEdtAnimation();
                                    UIUtil.toast(R.string.dispinput_not_input);
                                    return;
                                }
                                changeInfo(0, result);
                            }
                        }
                );
                mDialogView.show();
                break;
        }
        // The sex case leaves mDialogView unchanged, so this reattaches the listener to whichever
        // edit dialog was built last, if any.
        if (mDialogView != null) {
            mDialogView.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Moving focus to a non-edit view and hiding the keyboard stops the soft
                    // keyboard from staying up after the dialog closes.
                    UIUtil.setFocus(tvAccountNickName);
                    UIUtil.hideInput(mActivity);
                }
            });
        }
    }

    /**
     * Asks for fresh account data only when logged in and online; the reply arrives in
     * checkDateInfoSucess. Offline, the stored values shown by initUI remain.
     */
    private void checkNetWork() {
        if (Constant.isLogin) {
            if (!NetworkUtils.isConnected()) {
                return;
            }
            mPresenter.checkDateInfo();
        }
    }

    /**
     * Returning from login or another screen re-reads the login flag and, when logged in, rebuilds
     * the views and requests fresh data.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!Constant.isLogin) {
            llSupportContain.setVisibility(View.GONE);
            rlSupportNoLogin.setVisibility(View.VISIBLE);
        } else {
            llSupportContain.setVisibility(View.VISIBLE);
            rlSupportNoLogin.setVisibility(View.GONE);
            initUI();
            checkNetWork();
        }
    }

    @OnClick(R.id.btn_support_no_login)
    public void toLoginClick() {
        Intent login = new Intent(getActivity(), LoginActivity.class);
        // The "from" extra tells LoginActivity the request came from this screen, and request code
        // 0 is the one handled in onActivityResult.
        login.putExtra("from", "support");
        startActivityForResult(login, 0);
        getActivity().overridePendingTransition(R.anim.trans_fade_out, R.anim.trans_fade_in);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Runs for any result code of the login request, including a cancelled login.
            case 0:
                // This fragment is itself subscribed to SupportUpdate, so the post also re-runs
                // initUI here through supportUpdate. getEffectMsg then requests the device
                // validity data.
                EventBus.getDefault().post(new ResultEventBean.SupportUpdate());
                mPresenter.getEffectMsg();
                break;
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void supportUpdate(ResultEventBean.SupportUpdate bean) {
        // Rebuilds every account and device view from stored values on the main thread.
        initUI();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            // Detaching keeps presenter callbacks from touching views that onDestroyView has
            // released.
            mPresenter.detachView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEffective(HardwareProductEffectiveResultBean bean) {
        // Server dates pass through UIUtil.regexISOTime for display. A due date equal to the
        // activation date is shown as permanent, the same rule initUI applies to stored dates.
        // getIsExpired decides whether the expiry label is shown.
        tvDevAciDate.setText(UIUtil.regexISOTime(bean.getActiveDate()));
        tvDevEndDate.setText(bean.getDueDate().equals(bean.getActiveDate()) ? UIUtil.getString(R.string.forever) : UIUtil.regexISOTime(bean.getDueDate()));
        if (bean.getIsExpired()) {
            tvDevExpiry.setVisibility(View.VISIBLE);
        } else {
            tvDevExpiry.setVisibility(View.GONE);
        }

    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEffective(EffectiveBean bean) {
        // Dates are shown as received, without formatting. Here a false status shows the expiry
        // label, while initUI shows it when effect_state is true.
        tvDevAciDate.setText(bean.getData().getBegindate());
        tvDevEndDate.setText(bean.getData().getEnddate());

        if (!bean.getData().isStatus()) {
            tvDevExpiry.setVisibility(View.VISIBLE);
        } else {
            tvDevExpiry.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateSucess(int code, String data) {
        // Closes the edit dialog before showing the accepted value.
        if (mDialogView != null) {
            mDialogView.dismiss();
        }
        // code follows changeInfo: 0 nickname, 1 tvAccountQq, 2 sex.
        switch (code) {
            case 0:
                tvAccountNickName.setText(data);
                break;
            case 1:
                tvAccountQq.setText(data);
                break;
            case 2:
                // data is the sex index: "0" shows female and any other number shows male.
                // Non-numeric data throws NumberFormatException.
                tvAccountGender.setText(Integer.parseInt(data) == 0 ? UIUtil.getString(R.string.register_sex_female) : UIUtil.getString(R.string.register_sex_male));
                break;
        }
    }

    @Override
    public void getCodeSuces() {
        // Reached only after getCode, which is only called from a phone or email dialog, so
        // mDialogView refers to that dialog when the code timer starts.
        mDialogView.beginTimer(mActivity);
    }

    @Override
    public void changeInfoSucess(int code, String data) {
        if (mDialogView != null) {
            mDialogView.dismiss();
        }
        // code follows the getCode type: 0 phone, 1 email. After a successful add, the add icon is
        // disabled, as initUI does for stored values.
        switch (code) {
            case 0:
                tvAccountMobile.setText(data);
                mIvTell.setEnabled(false);
                mIvTell.setImageDrawable(UIUtil.getDrawable(R.drawable.change_pressed));
                break;
            case 1:
                tvAccountEmail.setText(data);
                mIvEmail.setEnabled(false);
                mIvEmail.setImageDrawable(UIUtil.getDrawable(R.drawable.change_pressed));
                break;
        }
    }

    @Override
    public void checkDateInfoSucess(AccountBean bean) {
        // Skips the update when the fragment has been detached, since the reply may arrive after
        // the user has left.
        if (!isDetached()) {
            UIUtil.LogD(bean.nickname + "\n" + bean.phone + "\n" + bean.email + "\n" + bean.qq + "\n" + bean.sex + "\n" + bean.registerdate);
            // Each field is written to the view and to storage only when the server value is
            // non-empty and differs from what is shown, which avoids needless preference writes.
            if (!TextUtils.isEmpty(bean.nickname) && !UIUtil.getText(tvAccountNickName).equals(bean.nickname)) {
                tvAccountNickName.setText(bean.nickname);
                setSP("java_nickname", bean.nickname);
            }
            if (!TextUtils.isEmpty(bean.phone)) {
                if (!UIUtil.getText(tvAccountMobile).equals(bean.phone)) {
                    tvAccountMobile.setText(bean.phone);
                    setSP("java_phone", bean.phone);
                    mIvTell.setImageDrawable(UIUtil.getDrawable(R.drawable.change_pressed));
                    mIvTell.setEnabled(false);
                }
            } else {
                // An empty server phone re-enables adding one and shows the placeholder,
                // overriding any stored value on screen.
                mIvTell.setEnabled(true);
                tvAccountMobile.setText(UIUtil.getString(R.string.no_server_data));
                mIvTell.setImageDrawable(UIUtil.getDrawable(R.drawable.change_add_normal));
            }
            if (!TextUtils.isEmpty(bean.email)) {
                if (!UIUtil.getText(tvAccountEmail).equals(bean.email)) {
                    tvAccountEmail.setText(bean.email);
                    setSP("java_email", bean.email);
                    mIvEmail.setImageDrawable(UIUtil.getDrawable(R.drawable.change_pressed));
                    mIvEmail.setEnabled(false);
                }
            } else {
                mIvEmail.setEnabled(true);
                tvAccountEmail.setText(UIUtil.getString(R.string.no_server_data));
                mIvEmail.setImageDrawable(UIUtil.getDrawable(R.drawable.change_add_normal));
            }
            // Unlike phone and email, an empty QQ or register date from the server leaves the
            // current display as it is.
            if (!TextUtils.isEmpty(bean.qq)) {
                if (!UIUtil.getText(tvAccountQq).equals(bean.qq)) {
                    tvAccountQq.setText(bean.qq);
                    setSP("java_qq", bean.qq);
                }
            }
            if (!TextUtils.isEmpty(bean.registerdate)) {
                if (!UIUtil.getText(tvAccountRegister).equals(bean.registerdate)) {
                    tvAccountRegister.setText(bean.registerdate);
                    setSP("java_registerdate", bean.registerdate);
                }
            }
            if (!TextUtils.isEmpty(bean.sex)) {
                // Only "1" maps to male; any other number maps to female. The sex is stored as an
                // int under java_sexs, the type initUI reads back. A non-numeric bean.sex throws
                // NumberFormatException.
                String sex = Integer.parseInt(bean.sex) == 1 ? UIUtil.getString(R.string.register_sex_male) : UIUtil.getString(R.string.register_sex_female);
                if (!UIUtil.getText(tvAccountGender).equals(sex)) {
                    tvAccountGender.setText(sex);
                    setSP("java_sexs", Integer.parseInt(bean.sex));
                }
            }
        }
    }

    /**
     * Passes the code straight through: 0 nickname, 1 tvAccountQq, 2 sex. Any other code sends
     * nothing.
     */
    public void changeInfo(int param, String result) {
        switch (param) {
            case 0:
                mPresenter.updateUserInfo(0, result);
                break;
            case 1:
                mPresenter.updateUserInfo(1, result);
                break;
            case 2:
                mPresenter.updateUserInfo(2, result);
                break;
        }
    }

    @Override
    public void unLogin() {
        llSupportContain.setVisibility(View.GONE);
        rlSupportNoLogin.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_logout)
    void loginOut() {
        // Only posts a SupportLogout(true) event; this class has no subscriber for it, so the
        // logout itself is done by whichever component handles that event.
        EventBus.getDefault().post(new SupportLogout(true));
    }

}
