/*
 * Drives a password reset screen. The user enters a phone number or an email, whichever the
 * presenter's isSmsCode() selects, requests a verification code, then submits a 6-digit code and a
 * new password of 6 to 12 characters. Button clicks and the keyboard Done action run local checks
 * first and then call ForgetPasswordFragmentPresenter. The presenter answers through the *Finish
 * callbacks, which show a toast, start a 5-minute resend countdown, or close the screen with
 * RESULT_OK. A title bar mirrors the VCI state and voltage from the static JNIConstant fields and
 * is refreshed on EventBus events.
 */
package com.syvilio.tabscan.activity.other;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.presenter.ForgetPasswordFragmentPresenter;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.KeyboardUtil;
import com.syvilio.tabscan.util.NoDoubleClickListener;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.util.VerificationUtils;
import com.syvilio.tabscan.view.ForgetPasswordFragmentMvpView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindPwdActivity extends BaseActivity implements ForgetPasswordFragmentMvpView {
    @BindView(R.id.find_title_state_iv)
    ImageView findTitleStateIv;
    @BindView(R.id.find_title_battery_tv)
    TextView findTitleBatteryTv;

    @BindView(R.id.phoneNumberET)
    EditText phoneNumberET;
    @BindView(R.id.emailET)
    EditText emailET;
    @BindView(R.id.verificationCodeET)
    EditText verificationCodeET;
    @BindView(R.id.smsCodeBTN)
    Button smsCodeBTN;
    @BindView(R.id.newPasswordET)
    EditText newPasswordET;
    @BindView(R.id.submitBTN)
    Button submitBTN;

    @BindView(R.id.newPasswordET0)
    RelativeLayout newPasswordET0;
    /**
     * Created and attached in onCreate and detached in onDestroy. Every validation and send path
     * reads isSmsCode() from it, so it must exist before initUI or any click handler runs.
     */
    ForgetPasswordFragmentPresenter mPresenter;
    /**
     * One countdown shared by the SMS and email paths. It is created lazily on the first
     * successful send and then reused, so both modes drive the same smsCodeBTN label.
     */
    CountDownTimer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_find_pwd);
        // Binding must happen before initUI, which dereferences the bound views. The EventBus
        // registration below is paired with unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mPresenter = new ForgetPasswordFragmentPresenter();
        mPresenter.attachView(this);

        // Runs after attachView because initUI asks the presenter which contact field to show.
        initUI();
    }

    private void initUI() {
        // Status 1 shows the connected icon and the current voltage. Any other value shows the
        // disconnected icon and also writes 0 back into the static JNIConstant.voltage, so the
        // label reads 0V and later reads of that field return 0.
        if (JNIConstant.VciStatus == 1) {
            findTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
            findTitleBatteryTv.setText(JNIConstant.voltage + "V");
        } else {
            findTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
            JNIConstant.voltage = 0.0;
            findTitleBatteryTv.setText(JNIConstant.voltage + "V");
        }
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), findTitleBatteryTv);

        // Exactly one contact field is visible. The same isSmsCode() flag later picks which field
        // is validated and which kind of code is sent, so the visible field always matches the one
        // checked.
        phoneNumberET.setVisibility(mPresenter.isSmsCode() ? View.VISIBLE : View.GONE);
        emailET.setVisibility(mPresenter.isSmsCode() ? View.GONE : View.VISIBLE);

        // Length caps are 11 for the phone, 6 for the code, 12 for the password and 120 for the
        // email. checkInfo requires the code to be exactly 6 and the password 6 to 12, so these
        // filters only bound the upper ends.
        phoneNumberET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        verificationCodeET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        newPasswordET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        emailET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});

        // Each field gets its own listener instance. The listener swaps the field's border
        // drawable on focus changes; for newPasswordET it swaps the border of the wrapper layout
        // instead.
        phoneNumberET.setOnFocusChangeListener(new MyFocusChangeListener());
        verificationCodeET.setOnFocusChangeListener(new MyFocusChangeListener());
        newPasswordET.setOnFocusChangeListener(new MyFocusChangeListener());
        emailET.setOnFocusChangeListener(new MyFocusChangeListener());

        // These two buttons are wired here rather than in the binding class; submit and sendCode
        // do their own validation before anything reaches the presenter.
        submitBTN.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                submit();
            }
        });
        smsCodeBTN.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                sendCode();
            }
        });
    }

    /**
     * Toggles the new password between plain and masked display.
     */
    @OnCheckedChanged(R.id.eye01CB)
    public void onEyeClickChange(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.eye01CB:
                newPasswordET.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());

                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text.
                newPasswordET.setSelection(newPasswordET.getText().toString().length());
                break;
        }
    }

    @OnClick(R.id.find_btn_return)
    public void onBackClick() {
        // Hides the soft keyboard before finishing so it does not stay open over the previous
        // screen.
        KeyboardUtil.hideKeyBoard(this);
        finish();
    }

    /**
     * 截图
     */
    @OnClick(R.id.find_screenshotBTN)
    public void onScreenShotClick() {
        screenShotUtils(this);
    }

    @OnClick(R.id.find_title_state_iv)
    public void onVCIClick() {
        openVCIAct();
    }

    /**
     * Runs on the main thread, so views are updated directly. Events 1012 and 1013 with a non-null
     * payload repaint the VCI icon from JNIConstant.VciStatus, zeroing the voltage when the status
     * is not 1. Event 1013 with a null payload only zeroes the voltage. The payload is
     * null-checked but never read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(EventBean msg) {
        switch (msg.mWhatFlag) {
            case 1012:
                if (msg.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        findTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        findTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    findTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
            case 1013:
                if (msg.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        findTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        findTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    findTitleBatteryTv.setText(JNIConstant.voltage + "V");
                } else {
                    JNIConstant.voltage = 0.0;
                    findTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
            default:
                break;
        }
        // Runs for every event, including ones neither case handles, so the battery icon is
        // recomputed from whatever text the label now holds.
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), findTitleBatteryTv);

    }

    @Override
    protected void onDestroy() {
        // Detaching pairs with attachView in onCreate, and unregistering pairs with the EventBus
        // register call there.
        mPresenter.detachView();
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void forget() {
        // Re-runs checkInfo, which submit has already passed. It then sends the visible field's
        // value with the matching type string, "sms" or "email", plus the new password and the
        // code, to the presenter.
        if (checkInfo()) {
            String account;
            String type;
            if (mPresenter.isSmsCode()) {
                account = getStringByText(phoneNumberET);
                type = "sms";
            } else {
                account = getStringByText(emailET);
                type = "email";
            }

            String newPassword = getStringByText(newPasswordET);//新密码
            mPresenter.forget(account, newPassword, UIUtil.getText(verificationCodeET), type);
        }
    }

    @Override
    public void forgetFinish() {
        showToast(getString(R.string.forget_password_reset_successfull));
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void sendSMSCode() {
        String phone = getStringByText(phoneNumberET);
        mPresenter.sendSMSCode(phone);
    }

    @Override
    public void sendSMSCodeFinish() {
        //  提示发送成功
        showToast(getString(R.string.forget_password_send_verification_code_success));
        // Because timer is created once, whichever send succeeds first builds it. The email path's
        // identical timer is then never built, and a later success just calls start() on the
        // existing one.
        if (timer == null) {
            // Counts down 60*5*1000 = 300000 ms, ticking every 1000 ms. Each tick shows whole
            // seconds left and disables the button; for example, 299500 ms left shows "299 s".
            // onFinish restores the label and enables the button again.
            timer = new CountDownTimer(60 * 5 * 1000, 1000) {
                String oldText;

                @Override
                public void onTick(long millisUntilFinished) {
                    // Captures the original label only on the first tick of a run. Clearing it in
                    // onFinish lets the next run capture it again.
                    if (oldText == null) {
                        oldText = smsCodeBTN.getText().toString();
                    }
                    smsCodeBTN.setText(((millisUntilFinished / 1000)) + " s");
                    smsCodeBTN.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    smsCodeBTN.setText(oldText);
                    smsCodeBTN.setEnabled(true);
                    oldText = null;
                }
            };
        }
        timer.start();
    }

    @Override
    public void sendEmailCode() {
        String phone = getStringByText(emailET);
        mPresenter.sendEmailCode(phone);
    }

    @Override
    public void sendEmailCodeFinish() {
        //  提示发送成功
        showToast(getString(R.string.forget_password_send_verification_code_success));
        if (timer == null) {
            timer = new CountDownTimer(60 * 5 * 1000, 1000) {
                String oldText;

                @Override
                public void onTick(long millisUntilFinished) {
                    if (oldText == null) {
                        oldText = smsCodeBTN.getText().toString();
                    }
                    smsCodeBTN.setText(((millisUntilFinished / 1000)) + " s");
                    smsCodeBTN.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    smsCodeBTN.setText(oldText);
                    smsCodeBTN.setEnabled(true);
                    oldText = null;
                }
            };
        }
        timer.start();
    }

    /**
     * Entry point for the submit button and the keyboard Done action; it validates, then hands off
     * to forget().
     */
    public void submit() {
        if (checkInfo()) {
            forget();
        }
    }

    /**
     * Checks only the contact details, since no code exists yet. The presenter mode then decides
     * whether an SMS or an email code is requested.
     */
    public void sendCode() {
        if (checkInfoNoCode()) {
            if (mPresenter.isSmsCode()) {
                sendSMSCode();
            } else {
                sendEmailCode();
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: contact empty, contact
     * format, code empty, code length not 6, password empty, password length outside 6 to 12. For
     * example, a 5-character password reaches the range check and returns false, while 6 to 12
     * characters return true.
     */
    private boolean checkInfo() {
        if (mPresenter.isSmsCode()) {
            String phone = getStringByText(phoneNumberET);
            if (StringUtils.isEmpty(phone)) {
                showToast(R.string.phone_not_input_prompt);
                return false;
            } else if (!VerificationUtils.matcherPhoneNum(phone)) {
                showToast(getString(R.string.phone_number_verification_prompt));
                return false;
            }

        } else {
            String email = getStringByText(emailET);
            if (StringUtils.isEmpty(email)) {
                showToast(R.string.email_not_input_prompt);
                return false;
            } else if (!VerificationUtils.matcherEmail(email)) {
                showToast(getString(R.string.email_number_verification_prompt));
                return false;
            }
        }
        String verificationCode = getStringByText(verificationCodeET);
        if (StringUtils.isEmpty(verificationCode)) {
            showToast(getString(R.string.code_not_input_prompt));
        } else if (verificationCode.length() != 6) {
            showToast(getString(R.string.code_err_format_prompt));
        } else {
            String password = getStringByText(newPasswordET);
            if (StringUtils.isEmpty(password)) {
                showToast(R.string.password_not_input_prompt);
            } else if (password.length() < 6 || password.length() > 12) {
                showToast(getString(R.string.password_not_in_range_prompt));
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Same contact checks as the first half of checkInfo, without the code and password. An empty
     * string gets the not-input prompt before any format check runs.
     */
    private boolean checkInfoNoCode() {
        if (mPresenter.isSmsCode()) {
            String phone = getStringByText(phoneNumberET);
            if (StringUtils.isEmpty(phone)) {
                showToast(R.string.phone_not_input_prompt);
                return false;
            } else if (!VerificationUtils.matcherPhoneNum(phone)) {
                showToast(getString(R.string.phone_number_verification_prompt));
                return false;
            }

        } else {
            String email = getStringByText(emailET);
            if (StringUtils.isEmpty(email)) {
                showToast(R.string.email_not_input_prompt);
                return false;
            } else if (!VerificationUtils.matcherEmail(email)) {
                showToast(getString(R.string.email_number_verification_prompt));
                return false;
            }
        }
        return true;
    }

    /**
     * Only IME_ACTION_DONE is consumed, returning true. Other actions return false and keep the
     * keyboard's default handling.
     */
    @OnEditorAction(R.id.newPasswordET)
    public boolean done(TextView v, int actionId, KeyEvent event) {
        boolean handle = false;
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                submit();
                handle = true;
                break;
        }
        return handle;
    }

    /**
     * On ACTION_DOWN, hides the soft keyboard when the touch lands outside the focused EditText,
     * then dispatches normally. Other actions go to the window first and fall back to
     * onTouchEvent, the same order Activity's default dispatch uses.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // view is non-null here because isShouldHideInput returns false for a null
                    // view.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            result = super.dispatchTouchEvent(ev);
        } else {
            if (getWindow().superDispatchTouchEvent(ev)) {
                result = true;
            } else {
                result = onTouchEvent(ev);
            }
        }
        return result;
    }

    /**
     * Returns true only when v is an EditText and the touch falls outside its rectangle in the
     * window. The comparisons are strict, so a touch exactly on an edge counts as outside. For
     * example, a field at left 100 and width 200 spans x 100 to 300: x=150 gives false and x=300
     * gives true. A focused view that is not an EditText, or no focus at all, returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Only the password field has its border on the wrapper newPasswordET0. Every other view it is
     * attached to is cast to EditText, so it must only be set on EditText views.
     */
    private class MyFocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v.getId() == R.id.newPasswordET) {
                if (hasFocus) {
                    newPasswordET0.setBackgroundResource(R.drawable.btn_rec_hollow_red_strike_shape);
                } else {
                    newPasswordET0.setBackgroundResource(R.drawable.input_gray_border_bac);
                }
            } else {
                EditText editText = (EditText) v;
                if (hasFocus) {
                    editText.setBackgroundResource(R.drawable.btn_rec_hollow_red_strike_shape);
                } else {
                    editText.setBackgroundResource(R.drawable.input_gray_border_bac);
                }
            }
        }
    }

}
