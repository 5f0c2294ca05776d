/*
 * Runs a registration screen where the user signs up with either a phone number or an email
 * address, depending on what the presenter's isSmsCode reports. Requesting a code goes through
 * sendCode, which validates the contact field and asks the presenter to send. The presenter
 * answers through the view callbacks, which start a shared five-minute countdown on the code
 * button or re-enable it. Submitting runs checkInfo and then register, which builds RegisterParams
 * for the presenter; registerFinish closes the screen with a result. EventBus events and
 * JNIConstant's shared VciStatus and voltage drive the title icon and battery label, and touching
 * outside a focused text field hides the keyboard.
 */
package com.syvilio.tabscan.activity.other;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.bean.RegisterParams;
import com.syvilio.tabscan.presenter.RegisterFragmentPresenter;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.util.KeyboardUtil;
import com.syvilio.tabscan.util.NoDoubleClickListener;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.util.VerificationUtils;
import com.syvilio.tabscan.view.RegisterFragmentMvpView;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegistActivity extends BaseActivity implements RegisterFragmentMvpView {

    @BindView(R.id.cnPhoneNumberET)
    EditText mCnPhoneNumberET;
    @BindView(R.id.enEmailET)
    EditText mEnEmailET;
    @BindView(R.id.regPhoneCode)
    EditText mRegPhoneCode;
    @BindView(R.id.regPwd)
    EditText mRegPwd;

    @BindView(R.id.regGetCode)
    Button mRegGetCode;
    @BindView(R.id.regREwrite)
    Button mRegREwrite;

    @BindView(R.id.regCommit)
    Button mRegCommit;

    @BindView(R.id.regRelative)
    RelativeLayout regRelative;

    @BindView(R.id.regist_title_state_iv)
    ImageView registTitleStateIv;  //右侧蓝牙或者USB图标
    @BindView(R.id.regist_title_battery_tv)
    TextView registTitleBatteryTv; //电瓶

    @BindView(R.id.cnPhoneLayout)
    LinearLayout mCnPhoneLayout;
    @BindView(R.id.enEmailLayout)
    LinearLayout mEnEmailLayout;

    /**
     * Created and attached in onCreate and detached in onDestroy; its isSmsCode answer picks the
     * phone or email path in every method below.
     */
    RegisterFragmentPresenter mPresenter;
    private String TAG = "RegistActivity";

    /**
     * Sent as the sex value with every registration; nothing in this class changes it.
     */
    private int sex = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register_copy);
        // Binding must come before initUI, because initUI and the listeners it sets read the bound
        // fields.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The presenter has to exist before initUI, since initPhEm queries isSmsCode.
        mPresenter = new RegisterFragmentPresenter();
        mPresenter.attachView(this);

        initUI();
    }

    private void initUI() {
        // When VciStatus is not 1, the shared voltage is forced to 0.0, so the label reads "0.0V";
        // a connected voltage of 12.5 would read "12.5V".
        if (JNIConstant.VciStatus == 1) {
            registTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
            registTitleBatteryTv.setText(JNIConstant.voltage + "V");
        } else {
            registTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
            JNIConstant.voltage = 0.0;
            registTitleBatteryTv.setText(JNIConstant.voltage + "V");
        }
        // The battery image is fetched by id here because it has no bound field, and its state is
        // set from the label just updated.
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), registTitleBatteryTv);

        // Hides whichever of the phone or email layouts the current mode does not use, so only one
        // contact field is visible.
        initPhEm();
        //清空
        mRegREwrite.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                clear();
            }
        });
        //提交
        mRegCommit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                submit();
            }
        });
        //验证码
        mRegGetCode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                sendCode();
            }
        });
        //焦点切换
        mCnPhoneNumberET.setOnFocusChangeListener(new MyFocusChangeListener());
        mEnEmailET.setOnFocusChangeListener(new MyFocusChangeListener());
        // The code field has its own pair of background drawables.
        mRegPhoneCode.setOnFocusChangeListener(new MyCodeFocusChangeListener());
        mRegPwd.setOnFocusChangeListener(new MyFocusChangeListener());
        new StringBuilder("!mPresenter.isSmsCode():").append(!mPresenter.isSmsCode());
    }

    private void initPhEm() {
        if (mPresenter.isSmsCode()) {
            mEnEmailLayout.setVisibility(View.GONE);
        } else {
            mCnPhoneLayout.setVisibility(View.GONE);
        }
    }

    //层回退
    @OnClick(R.id.regist_btn_return)
    public void onBackClick() {
        // The keyboard is hidden before finish so it does not stay open over the previous screen.
        KeyboardUtil.hideKeyBoard(this);
        finish();
    }
    //截屏
    @OnClick(R.id.regist_screenshotBTN)
    public void onScreenShotClick() {
        screenShotUtils(this);
    }
    //VCI界面
    @OnClick(R.id.regist_title_state_iv)
    public void onVCIClick() {
        openVCIAct();
    }

    /**
     * Swaps the code field's background between its selected and normal drawables as focus
     * changes.
     */
    class MyCodeFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.shape_register_codeedt_bg_selected);
            } else {
                v.setBackgroundResource(R.drawable.shape_register_codeedt_bg);
            }
        }
    }

    class MyFocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // For the password field, the enclosing regRelative gets the highlight instead of the
            // field itself; every other field highlights its own background.
            if (v.getId() == R.id.regPwd) {
                if (hasFocus) {
                    regRelative.setBackgroundResource(R.drawable.shape_register_bg_selected);
                } else {
                    regRelative.setBackgroundResource(R.drawable.shape_register_bg);
                }
            } else {
                if (hasFocus) {
                    v.setBackgroundResource(R.drawable.shape_register_bg_selected);
                } else {
                    v.setBackgroundResource(R.drawable.shape_register_bg);
                }
            }
        }

    }

    /**
     * Shared by both the SMS and the email send paths; it is created lazily on the first success
     * and reused afterwards.
     */
    CountDownTimer timer;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(EventBean bean) {
        // Both flags refresh the icon only when mObject is non-null; for 1013 a null mObject also
        // resets the voltage to 0.0. The battery image is refreshed after any event, including
        // flags not handled here.
        switch (bean.mWhatFlag) {
            case 1012:
                if (bean.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        registTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        registTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    registTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
            case 1013:
                if (bean.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        registTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        registTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    registTitleBatteryTv.setText(JNIConstant.voltage + "V");
                } else {
                    JNIConstant.voltage = 0.0;
                    registTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
        }
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), registTitleBatteryTv);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity is torn down, and the EventBus
        // subscription is removed last.
        if (timer != null) {
            timer.cancel();
        }
        mPresenter.detachView();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 注册
     */
    @Override
    public void register() {
        // checkInfo runs again here because register is also reachable through the view interface
        // and not only through submit. Only one of phone and email is filled; the other is sent as
        // an empty string.
        if (checkInfo()) {
            String phone = "";
            String email = "";
            if (mPresenter.isSmsCode()) {
                phone = getStringByText(mCnPhoneNumberET);
            } else {
                email = getStringByText(mEnEmailET);
            }
            String mpassword = getStringByText(mRegPwd);
            RegisterParams mRegisterParams = new RegisterParams();
            mRegisterParams.setUsername("");
            mRegisterParams.setPhone(phone);
            mRegisterParams.setPassword(mpassword);
            mRegisterParams.setEmail(email);
            mRegisterParams.setNickname("");
            mRegisterParams.setSex(sex);
            mRegisterParams.setQq("");
            // The code is read through UIUtil.getText, while the other fields use getStringByText.
            mRegisterParams.setCode(UIUtil.getText(mRegPhoneCode));
            mPresenter.register(mRegisterParams);
        }
    }

    @Override
    public void registerFinish() {
        showToast(getString(R.string.register_successfull_prompt));
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 发送验证码成功
     */
    @Override
    public void sendSMSCodeFinish() {
        showToast(getString(R.string.forget_password_send_verification_code_success));
        // Because the timer is built only once, whichever of the SMS or email callbacks runs first
        // fixes the onFinish behaviour for later runs too.
        if (timer == null) {
            // The timer counts 300000 ms in 1000 ms ticks, which is five minutes. Integer division
            // shows whole seconds, so 299999 ms left displays as "299 s".
            timer = new CountDownTimer(300000, 1000) {
                String oldText;

                @Override
                public void onTick(long millisUntilFinished) {
                    if (oldText == null) {
                        oldText = mRegGetCode.getText().toString();
                    }
                    mRegGetCode.setText((millisUntilFinished / 1000) + " s");
                    mRegGetCode.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    // This path restores a fixed label and black text colour rather than the text
                    // captured before the countdown.
                    mRegGetCode.setText(getString(R.string.forget_password_get_message));
                    mRegGetCode.setTextColor(Color.BLACK);
                    mRegGetCode.setEnabled(true);
                    oldText = null;
                }
            };
        }
        timer.start();
    }

    /**
     * 发送邮箱验证码成功
     */
    @Override
    public void sendEmailCodeFinish() {
        showToast(getString(R.string.email_checkcode_send_success));
        if (timer == null) {
            timer = new CountDownTimer(300000, 1000) {
                String oldText;

                @Override
                public void onTick(long millisUntilFinished) {
                    if (oldText == null) {
                        oldText = mRegGetCode.getText().toString();
                    }
                    mRegGetCode.setText((millisUntilFinished / 1000) + " s");
                    mRegGetCode.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    // This path restores the label captured on the first tick, then clears it so
                    // the next run captures it again.
                    mRegGetCode.setText(oldText);
                    mRegGetCode.setEnabled(true);
                    oldText = null;
                }
            };
        }
        timer.start();
    }

    @Override
    public void clear() {
        if (mPresenter.isSmsCode()) {
            mCnPhoneNumberET.setText("");
        } else {
            mEnEmailET.setText("");
        }
        mRegPhoneCode.setText("");
        mRegPwd.setText("");
    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnCheckedChanged(R.id.eye01CB)
    public void onEyeClickChange(CompoundButton button, boolean checked) {

        switch (button.getId()) {
            case R.id.eye01CB:
                // A checked box shows the password as plain text. Moving the selection keeps the
                // cursor at the end after the transformation changes.
                mRegPwd.setTransformationMethod(checked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                mRegPwd.setSelection(mRegPwd.getText().toString().length());
                break;

        }
    }

    public void submit() {
        if (checkInfo()) {
            register();
        }
    }

    public void sendCode() {
        if (mPresenter.isSmsCode()) {
            String phoneNumber = getStringByText(mCnPhoneNumberET);
            if (StringUtils.isEmpty(phoneNumber)) {
                showToast(R.string.phone_not_input_prompt);
            } else if (!VerificationUtils.matcherPhoneNum(phoneNumber)) {
                showToast(R.string.phone_number_verification_prompt);
            } else {
                DebugLog2.i(TAG, "发送短信验证码");
                // The button stays disabled until the presenter responds: a successful send starts
                // the countdown, and resetGetSmsBtn enables it again.
                mRegGetCode.setEnabled(false);
                mPresenter.sendSMSCode(phoneNumber);
            }
        } else {

            String email = getStringByText(mEnEmailET);
            if (StringUtils.isEmpty(email)) {
                showToast(R.string.email_not_input_prompt);
            } else if (!VerificationUtils.matcherEmail(email)) {
                showToast(R.string.email_number_verification_prompt);
            } else {
                DebugLog2.i(TAG, "发送邮箱验证码");
                mRegGetCode.setEnabled(false);
                mPresenter.sendEmailCode(email);
            }
        }
    }


    /**
     * Checks run in a fixed order: the contact field for the current mode, then a code of exactly
     * 6 characters, then a password of 6 to 12 characters. The first failure shows its toast and
     * returns false. For example, a 5-character password is rejected, while 6 or 12 characters
     * pass and 13 fails.
     */
    private boolean checkInfo() {
        new StringBuilder("!mPresenter.isSmsCode():").append(!mPresenter.isSmsCode());
        if (!mPresenter.isSmsCode()) {
            String email = getStringByText(mEnEmailET);
            if (StringUtils.isEmpty(email)) {
                showToast(R.string.email_not_input_prompt);
                return false;
            }
            if (!VerificationUtils.matcherEmail(email)) {
                showToast(R.string.email_number_verification_prompt);
                return false;
            }

        } else {
            String phoneNumber = getStringByText(mCnPhoneNumberET);
            if (StringUtils.isEmpty(phoneNumber)) {
                showToast(R.string.phone_not_input_prompt);
                return false;
            }
            if (!VerificationUtils.matcherPhoneNum(phoneNumber)) {
                showToast(R.string.phone_number_verification_prompt);
                return false;
            }
        }

        String sendCode = getStringByText(mRegPhoneCode);
        if (StringUtils.isEmpty(sendCode)) {
            showToast(getString(R.string.code_not_input_prompt));
            return false;
        }

        if (sendCode.length() != 6) {
            showToast(getString(R.string.code_err_format_prompt));
            return false;
        }

        String passWord = getStringByText(mRegPwd);
        if (StringUtils.isEmpty(passWord)) {
            showToast(R.string.password_not_input_prompt);
            return false;
        }

        if (passWord.length() < 6 || passWord.length() > 12) {
            showToast(getString(R.string.password_not_in_range_prompt));
            return false;
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean dispatchTouchEvent;
        // Only a touch-down checks whether to hide the keyboard. Other actions go to the window
        // first and fall back to onTouchEvent only when it does not consume them.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here, because isShouldHideInput returns false for a null view.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            dispatchTouchEvent = super.dispatchTouchEvent(event);
        } else {
            dispatchTouchEvent = getWindow().superDispatchTouchEvent(event);
            if (dispatchTouchEvent) {
                return true;
            }
            dispatchTouchEvent = onTouchEvent(event);
        }
        return dispatchTouchEvent;
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * on-window bounds. The comparisons are strict, so edges count as outside: for a field at left
     * 100 with width 200, x = 100 or 300 hides the keyboard and x = 150 does not.
     */
    public boolean isShouldHideInput(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int top = location[1];
            int bottom = top + view.getHeight();
            int left = location[0];
            int right = left + view.getWidth();
            if (!(event.getX() > ((float) left)) || !(event.getX() < ((float) right))) {
                return true;
            }
            if (event.getY() > ((float) top) && event.getY() < ((float) bottom)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public void resetGetSmsBtn() {
        // Re-enables the button that sendCode disabled, without starting the countdown.
        DebugLog2.i(TAG, "发送验证码按钮置为可点击");
        mRegGetCode.setEnabled(true);
    }
}
