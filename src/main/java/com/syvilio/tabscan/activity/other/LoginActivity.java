/*
 * Login screen that checks the account and password fields, hands them to LoginActivityPresenter,
 * and on success saves the account history and credentials to preferences before closing.
 * ButterKnife binds the views and annotated handlers in onCreate. The activity registers with
 * EventBus there and unregisters in onDestroy, so title-bar status events update the indicator
 * only while it lives. The presenter reports back through the LoginFragmentMvpView callbacks
 * loginFinish, loginError and showToast. loginError and showToast move their view work onto the UI
 * thread, so they can be called from another thread. The "login_extra" intent value chooses which
 * screen, if any, opens after a successful login.
 */
package com.syvilio.tabscan.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.PopupMenu;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.activity.update.UpdateManagerActivity;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.bean.ResultEventBean;
import com.syvilio.tabscan.presenter.LoginActivityPresenter;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.CommonUtils;
import com.syvilio.tabscan.util.KeyboardUtil;
import com.syvilio.tabscan.util.LoadingUtils;
import com.syvilio.tabscan.util.NetUtils;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.ToastUtils;
import com.syvilio.tabscan.view.LoginFragmentMvpView;
import com.syvilio.tabscan.view.customview.ContainsEmojiEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Login Activity
 */
public class LoginActivity extends BaseActivity implements LoginFragmentMvpView {
    String TAG = "LoginActivity";
    /**
     * Account names parsed from the "account_history" preference; null until showPopupMenu first
     * loads them, after which both the popup and loginFinish reuse this cached array.
     */
    String[] accoutHistory;

    @BindView(R.id.login_title_state_iv)
    ImageView loginTitleStateIv;
    @BindView(R.id.login_title_battery_tv)
    TextView loginTitleBatteryTv;
    @BindView(R.id.usernameET)
    EditText usernameET;
    @BindView(R.id.passwordET)
    EditText passwordET;
    @BindView(R.id.arrowIV)
    ImageView arrowIV;
    @BindView(R.id.loginBTN)
    Button loginBTN;
    @BindView(R.id.registerTV)
    TextView registerTV;
    @BindView(R.id.forgetPasswordTV)
    TextView forgetPasswordTV;
    @BindView(R.id.notBindDevice)
    TextView notBindDevice;
    @BindView(R.id.login_content)
    RelativeLayout login_content;
    @BindView(R.id.usernameLL)
    LinearLayout usernameLL;
    @BindView(R.id.passwordLL)
    RelativeLayout passwordLL;

    /**
     * Request codes that onActivityResult uses to tell the register and find-password screens
     * apart.
     */
    private static final int RC_REGISTER = 1;
    private static final int RC_FORGET_PWD = 2;
    /**
     * Copied from the "login_extra" intent extra, defaulting to -1; loginFinish opens the update
     * screen for 1, QueryOilActivity for 2, and nothing for any other value.
     */
    private int login_extra;


    /**
     * Created and attached in onCreate and detached in onDestroy; login() hands the actual
     * credential check to it.
     */
    LoginActivityPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; without this onGetEventMsg would never receive
        // status events.
        EventBus.getDefault().register(this);
        mPresenter = new LoginActivityPresenter();
        mPresenter.attachView(this);

        login_extra = getIntent().getIntExtra("login_extra", -1);

        initUI();
    }

    private void initUI() {
        // Both fields use the same listener type, which swaps the highlight background between the
        // two input rows.
        usernameET.setOnFocusChangeListener(new MyFocusChangeListener());
        passwordET.setOnFocusChangeListener(new MyFocusChangeListener());

        // Only status 1 shows the connected drawable with the stored voltage; any other value
        // resets the shared static JNIConstant.voltage to 0.0, so the title reads "0.0V" and every
        // other reader of that field sees the reset too.
        if (JNIConstant.VciStatus == 1) {
            loginTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
            loginTitleBatteryTv.setText(JNIConstant.voltage + "V");
        } else {
            loginTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
            JNIConstant.voltage = 0.0;
            loginTitleBatteryTv.setText(JNIConstant.voltage + "V");
        }

        // Runs after the voltage text is set, since it takes the battery TextView as input
        // alongside the title battery image.
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), loginTitleBatteryTv);

        // The login button has no repeat-tap guard, unlike the two links below.
        loginBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        forgetPasswordTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that isFastDoubleClick(1000) reports as a fast repeat are dropped, so a
                // quick second tap does not open the screen again.
                if (!CommonUtils.isFastDoubleClick(1000)) {
                    forgetPassword();
                }
            }
        });

        registerTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isFastDoubleClick(1000)) {
                    register();
                }
            }
        });

        arrowIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu();
            }
        });

        // Caps the username at 50 characters; setFilters replaces any filters already set on the
        // field.
        usernameET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        // 限制长度为12的数组
        passwordET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});


        // Prefills the last successfully logged-in username, saved by loginFinish, and puts the
        // cursor after it; an empty stored value leaves the field untouched.
        String java_username = (String) getSP("java_username", "");
        if (!TextUtils.isEmpty(java_username)) {
            usernameET.setText(java_username);
            usernameET.setSelection(java_username.length());
        }

        // INVISIBLE rather than GONE keeps the space this text takes up in the layout.
        notBindDevice.setVisibility(View.INVISIBLE);
    }

    @OnCheckedChanged(R.id.eye01CB)
    public void onEyeClickChange(CompoundButton checkBox, boolean isChecked) {
        switch (checkBox.getId()) {
            case R.id.eye01CB:
                // Checked shows the password as plain text and unchecked masks it; the cursor is
                // then put back at the end of the text, because swapping the transformation can
                // move it.
                if (isChecked) {
                    //显示成文文本
                    passwordET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏为PASSWORD
                    passwordET.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                //设置光标位置
                passwordET.setSelection(passwordET.getText().toString().length());
                break;
        }
    }

    @OnClick(R.id.login_btn_return)
    public void onBackClick() {
        // Hides the soft keyboard before finishing so it does not stay open over the previous
        // screen.
        KeyboardUtil.hideKeyBoard(LoginActivity.this);
        finish();
    }

    @OnClick(R.id.login_screenshotBTN)
    public void onScreenShotClick() {
        screenShotUtils(LoginActivity.this);
    }

    @OnClick(R.id.login_title_state_iv)
    public void onVCIClick() {
        openVCIAct();
    }

    /**
     * Delivered on the main thread, so views are touched directly. Flag 1012 updates the indicator
     * only when the event carries an object; 1013 does the same, but with no object it also zeroes
     * the voltage. Any other flag leaves the title unchanged except for the battery refresh at the
     * end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(final EventBean event) {
        switch (event.mWhatFlag) {
            case 1012:
                if (null != event.mObject) {
                    if (JNIConstant.VciStatus == 1) {
                        loginTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        loginTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    loginTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;


            case 1013:
                if (null != event.mObject) {
                    if (JNIConstant.VciStatus == 1) {
                        loginTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        loginTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    loginTitleBatteryTv.setText(JNIConstant.voltage + "V");

                } else {
                    JNIConstant.voltage = 0.0;
                    loginTitleBatteryTv.setText(JNIConstant.voltage + "V");

                }

                break;

        }
        // Runs for every event whatever its flag, refreshing the battery image from the text just
        // set.
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), loginTitleBatteryTv);

    }

    @Override
    protected void onDestroy() {
        // Detaching the presenter and unregistering from EventBus undo the attach and register
        // done in onCreate.
        mPresenter.detachView();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnEditorAction(R.id.passwordET)
    public boolean onPasswordEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard's Done action on the password field submits the form; returning true
        // consumes the action so no default handling runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            login();
            return true;
        }
        return false;
    }

    @OnEditorAction(R.id.usernameET)
    public boolean onUserNameEditorAction(TextView v, int actionId, KeyEvent event) {
        // Next on the username field moves focus to the password field; any other action returns
        // false and gets the default handling.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            passwordET.requestFocus();
            return true;
        }
        return false;
    }


    /**
     * History comes from the cached array when showPopupMenu has loaded it, otherwise straight
     * from preferences; the copy into an ArrayList is needed because Arrays.asList gives a
     * fixed-size list that would reject add.
     */
    @Override
    public void loginFinish(String userName, String userPwd) {
        List<String> accoutHistoryList;
        if (null != accoutHistory) {
            accoutHistoryList = Arrays.asList(accoutHistory);
            accoutHistoryList = new ArrayList<>(accoutHistoryList);
        } else {
            accoutHistoryList = new ArrayList<>();
            String savedHistory = (String) getSP("account_history", "");
            if (!TextUtils.isEmpty(savedHistory)) {
                accoutHistoryList.addAll(Arrays.asList(savedHistory.split(",")));
            }
        }
        // The history entry is taken from the username field's current trimmed text, not from the
        // userName argument; a new name goes to the front, while an existing one keeps its place.
        String usernmame = usernameET.getText().toString().trim();
        if (!accoutHistoryList.contains(usernmame)) {
            accoutHistoryList.add(0, usernmame);
        }

        // Saved as names each followed by a comma: history "bob," plus new user "amy" gives [amy,
        // bob] and writes "amy,bob,"; split(",") drops the trailing empty piece when it is read
        // back.
        StringBuilder sb = new StringBuilder();
        for (String s : accoutHistoryList) {
            sb.append(s).append(",");
        }
        setSP("account_history", sb.toString());

        // java_username is the value initUI prefills on the next visit.
        setSP("java_username", userName);
        setSP("java_userpassword", userPwd);

        // Other subscribers learn of the login through this event, and Constant.isLogin records
        // the logged-in state for the rest of the app.
        EventBus.getDefault()
                .post(new ResultEventBean.AuthorizeCar());
        showToast(getString(R.string.login_successfull_prompt));
        Constant.isLogin = true;
        // The login screen finishes before the follow-up screen chosen by login_extra starts, so
        // pressing back there does not return here.
        finish();
        switch (login_extra) {
            case 1:
                TabScanApplication.setSP("isrefresh", true);
                startActivity(new Intent(LoginActivity.this, UpdateManagerActivity.class));
                break;
            case 2:
                startActivity(new Intent(LoginActivity.this, QueryOilActivity.class));
                break;
        }


    }

    @Override
    public void loginError() {
        // Posted to the UI thread so it can be called from any thread; it swaps the loading view
        // back for the form so the user can try again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingUtils.showContentView(getMainMultiplestatusview());
                login_content.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showToast(final String text) {
        // Posting to the UI thread lets the presenter call this from a background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(LoginActivity.this, text);
            }
        });
    }


    public void register() {
        Intent intent = new Intent(this, RegistActivity.class);
        startActivityForResult(intent, RC_REGISTER);
        overridePendingTransition(R.anim.trans_fade_out, R.anim.trans_fade_in);
    }

    public void forgetPassword() {
        Intent intent = new Intent(this, FindPwdActivity.class);
        startActivityForResult(intent, RC_FORGET_PWD);
        overridePendingTransition(R.anim.trans_fade_out, R.anim.trans_fade_in);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from registering or resetting the password clears the password
        // field; a cancelled return keeps it.
        if (requestCode == RC_REGISTER && resultCode == RESULT_OK) {
            passwordET.setText("");
        }
        if (requestCode == RC_FORGET_PWD && resultCode == RESULT_OK) {
            passwordET.setText("");
        }
    }

    @Override
    public void login() {
        // Both values are trimmed, so whitespace-only input counts as empty. Checks run in order
        // (username, password, network), and only the first failure is shown.
        final String username = usernameET.getText().toString().trim();
        final String password = passwordET.getText().toString().trim();
        if (StringUtils.isEmpty(username)) {
            showToast(R.string.login_not_input_account);
        } else if (StringUtils.isEmpty(password)) {
            showToast(R.string.login_not_input_pw);
        } else if (!NetUtils.isAvailable()) {
            showToast(R.string.vci_update_net_disconnect);
        } else {
            // The loading view replaces the form, and the presenter call is posted to the UI
            // thread through login_content to run 300 ms later rather than right away.
            LoadingUtils.showLoadingView(mainMultiplestatusview, getContext()
                    .getString(R.string.login_logining));
            login_content.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.login(username, password);
                }
            }, 300);
        }
    }

    /**
     * Built on first use, then reused; anchored under the username field.
     */
    PopupMenu userNamePopupMenu;

    @Override
    public void showPopupMenu() {

        if (null == userNamePopupMenu) {
            userNamePopupMenu = new PopupMenu(this, usernameET);
            // Picking an entry fills the username field with that name; returning false leaves the
            // event unconsumed.
            userNamePopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    usernameET.setText(item.getTitle());
                    return false;
                }
            });
        }
        // History is read from preferences once and then cached in accoutHistory. With no saved
        // history the method returns without showing anything, and later calls read preferences
        // again until some history exists.
        if (null == accoutHistory) {
            final String accout_history = (String) getSP("account_history", "");
            if (null == accout_history || accout_history.length() == 0) {
                return;
            } else {
                accoutHistory = accout_history.split(",");
                if (accoutHistory.length == 0) return;
            }
        }
        // Cleared and refilled on every call so the menu always matches the current array.
        userNamePopupMenu.getMenu().clear();

        for (String s : accoutHistory) {
            userNamePopupMenu.getMenu().add(s);
        }

        userNamePopupMenu.show();
    }

    /**
     * Acts only when a field gains focus: the focused row gets the selected background and the
     * other row the plain box.
     */
    private class MyFocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Both fields must be ContainsEmojiEditText at runtime; any other EditText would throw
            // ClassCastException here.
            ContainsEmojiEditText editText = (ContainsEmojiEditText) view;
            if (hasFocus) {
                // The field is recognised by its hint: a hint equal to the username hint string
                // means the username field, and anything else counts as the password field. A null
                // hint would throw here.
                if(editText.getHint().equals(getString(R.string.login_username_hint_text))){
                    usernameLL.setBackgroundResource(R.drawable.login_edittext_select_bac);
                    passwordLL.setBackgroundResource(R.drawable.icon_login_input_box);

                }else{
                    usernameLL.setBackgroundResource(R.drawable.icon_login_input_box);
                    passwordLL.setBackgroundResource(R.drawable.login_edittext_select_bac);
                }
            }
        }
    }
}
