/*
 * Shows a form for one repair station record, filled from a RepairStations passed in the intent
 * under WXZ_DETAIL_FLAG, or blank when none is passed. Saving validates the fields, copies them
 * into that record (creating one if none came in) and passes it to RepairUtil.updateRepairStation.
 * Deleting is offered only for a passed-in record and passes it to RepairUtil.delRepairStation.
 * Both paths set result code 10 before finishing. A title bar mirrors the shared JNIConstant VCI
 * status and voltage, refreshed in initUI and on EventBus messages until onDestroy unregisters.
 */
package com.syvilio.tabscan.activity.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.local.db.RepairStations;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.KeyboardUtil;
import com.syvilio.tabscan.util.RepairUtil;
import com.syvilio.tabscan.util.ToastUtils;
import com.syvilio.tabscan.util.VerificationUtils;
import com.google.gson.internal.bind.util.ISO8601Utils;

import java.io.Serializable;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RepairWxzDetailActivity extends BaseActivity {
    /**
     * Intent extra key; when present its value must be a RepairStations, because initUI casts it
     * without checking.
     */
    public static final String WXZ_DETAIL_FLAG = "wxz_detail_flag";

    @BindView(R.id.repairNameET)
    EditText repairNameET;
    @BindView(R.id.addressET)
    EditText addressET;
    @BindView(R.id.introductionET)
    EditText introductionET;
    @BindView(R.id.responsibleET)
    EditText responsibleET;
    @BindView(R.id.zipcodeET)
    EditText zipcodeET;
    @BindView(R.id.phoneNumberET)
    EditText phoneNumberET;
    @BindView(R.id.emailET)
    EditText emailET;
    @BindView(R.id.remarkET)
    EditText remarkET;
    @BindView(R.id.finishBTN)
    Button finishBTN;
    @BindView(R.id.delBTN)
    Button delBTN;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.repair_wxz_detail_title_battery_tv)
    TextView repairWxzDetailTitleBatteryTv;
    @BindView(R.id.repair_wxz_detail_title_state_iv)
    ImageView repairWxzDetailTitleStateIv;
    /**
     * The record being edited: set by initUI from the extra, or created by getId on save, and the
     * object delClick removes.
     */
    private RepairStations repair;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_repair_wxz_detail_copy);
        ButterKnife.bind(this);
        // Registered after ButterKnife.bind so the event handler only ever touches bound views; it
        // must be paired with the unregister in onDestroy, or the bus keeps a reference to this
        // finished activity.
        EventBus.getDefault().register(this);
        initUI();
    }

    private void initUI() {
        // When VciStatus is 1, the connect icon and current voltage are shown; otherwise the
        // shared voltage is reset to 0 so the label reads "0V", a change every other reader of
        // JNIConstant.voltage also sees.
        if (JNIConstant.VciStatus == 1) {
            repairWxzDetailTitleStateIv.setImageResource(R.drawable.vci_connect_btn_bg);
            repairWxzDetailTitleBatteryTv.setText(JNIConstant.voltage + "V");
        } else {
            repairWxzDetailTitleStateIv.setImageResource(R.drawable.vci_disconnect_btn_bg);
            JNIConstant.voltage = 0.0;
            repairWxzDetailTitleBatteryTv.setText(JNIConstant.voltage + "V");
        }
        // Runs after the label text is set, because it is handed that label.
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), repairWxzDetailTitleBatteryTv);

        titleTV.setText(getString(R.string.repair_info_title_text));

        // A non-null extra means edit mode: the delete button is shown and the fields are filled
        // from the record. A null extra means create mode: delete is hidden and every field is
        // cleared.
        Serializable serializable = getIntent().getSerializableExtra(WXZ_DETAIL_FLAG);
        if (serializable != null) {
            delBTN.setVisibility(View.VISIBLE);
            repair = (RepairStations) serializable;
            repairNameET.setText(repair.getName());
            addressET.setText(repair.getAddress());
            introductionET.setText(repair.getDesc());
            responsibleET.setText(repair.getOwner());
            zipcodeET.setText(repair.getPostCode());
            phoneNumberET.setText(repair.getPhone());
            emailET.setText(repair.getEmail());
            remarkET.setText(repair.getNote());
        } else {
            // Hiding delete keeps delClick unreachable while repair is still null.
            delBTN.setVisibility(View.GONE);
            setEdEmpty(repairNameET);
            setEdEmpty(addressET);
            setEdEmpty(introductionET);
            setEdEmpty(responsibleET);
            setEdEmpty(zipcodeET);
            setEdEmpty(phoneNumberET);
            setEdEmpty(emailET);
            setEdEmpty(remarkET);
        }
    }

    /**
     * Both the title-bar return and the bottom return button close the form without saving, hiding
     * the keyboard first.
     */
    @OnClick({R.id.repair_wxz_detail_btn_return, R.id.returnBTN})
    public void onBackClick() {
        KeyboardUtil.hideKeyBoard(this);
        finish();
    }

    @OnClick(R.id.repair_wxz_detail_screenshotBTN)
    public void onScreenShotClick() {
        screenShotUtils(this);
    }

//车辆按钮
    @OnClick(R.id.repair_wxz_detail_title_state_iv)
    public void onVCIClick(){
        openVCIAct();
    }

    /**
     * An invalid form only shows a toast and leaves the activity open. Otherwise every trimmed
     * field is written into repair, the state is forced to 0 and the creation date is replaced
     * with the current time, even for an existing record. The record is then passed on for update
     * and result 10 is set.
     */
    @OnClick(R.id.finishBTN)
    public void getId(View view) {
        if (checkInputInfo()) {
            // Create mode: a fresh record is made here so the same updateRepairStation call serves
            // both modes.
            if (repair == null) {
                repair = new RepairStations();
            }
            repair.setName(getEdiText(repairNameET));
            repair.setAddress(getEdiText(addressET));
            repair.setDesc(getEdiText(introductionET));
            repair.setOwner(getEdiText(responsibleET));
            repair.setPostCode(getEdiText(zipcodeET));
            repair.setPhone(getEdiText(phoneNumberET));
            repair.setEmail(getEdiText(emailET));
            repair.setNote(getEdiText(remarkET));
            repair.setState(RepairUtil.STATE_NOR);
            repair.setCreatedDate(ISO8601Utils.format(new Date()));

            getUpdRepairData();
            // Set before finish so the caller receives it on return.
            setResult(RepairWxzActivity.WXZ_DETAIL_RESULT_CODE);
            finish();
        }
    }

    @OnClick(R.id.delBTN)
    public void delClick() {
        delInfo();
        setResult(RepairWxzActivity.WXZ_DETAIL_RESULT_CODE);
        finish();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast shows. The name
     * is required and must be emoji-free. Phone and email are checked only if filled, and email
     * must also pass matcherEmail. The other fields may be empty but may not contain emoji.
     * Example: name "A" with an empty phone skips the phone check entirely and moves on to email.
     */
    private boolean checkInputInfo() {
        String repairName = getEdiText(repairNameET);
        String address = getEdiText(addressET);
        String introduction = getEdiText(introductionET);
        String responsible = getEdiText(responsibleET);
        String zipCode = getEdiText(zipcodeET);
        String phone = getEdiText(phoneNumberET);
        String email = getEdiText(emailET);
        String remark = getEdiText(remarkET);

        // The text is already trimmed, so a name of only spaces counts as empty and is rejected.
        if (TextUtils.isEmpty(repairName) || VerificationUtils.isEmoji(repairName)) {
            ToastUtils.showToast(this, getString(R.string.wxz_zm));
            return false;
        }

        if (!TextUtils.isEmpty(phone) && VerificationUtils.isEmoji(phone)) {
            ToastUtils.showToast(this, getString(R.string.phone_number_verification_prompt));
            return false;
        }

        if (!TextUtils.isEmpty(email) && (!VerificationUtils.matcherEmail(email) || VerificationUtils.isEmoji(email))) {
            ToastUtils.showToast(this, getString(R.string.email_number_verification_prompt));
            return false;
        }

        if (VerificationUtils.isEmoji(address)) {
            ToastUtils.showToast(this, getString(R.string.no_support_emoji));
            return false;
        }
        if (VerificationUtils.isEmoji(introduction)) {
            ToastUtils.showToast(this, getString(R.string.no_support_emoji));
            return false;
        }
        if (VerificationUtils.isEmoji(responsible)) {
            ToastUtils.showToast(this, getString(R.string.no_support_emoji));
            return false;
        }
        if (VerificationUtils.isEmoji(zipCode)) {
            ToastUtils.showToast(this, getString(R.string.no_support_emoji));
            return false;
        }
        if (VerificationUtils.isEmoji(remark)) {
            ToastUtils.showToast(this, getString(R.string.no_support_emoji));
            return false;
        }
        return true;
    }

    private void getUpdRepairData() {
        RepairUtil.updateRepairStation(repair);
    }

    private void delInfo() {
        RepairUtil.delRepairStation(repair);
    }


    /**
     * Runs on the main thread because it changes views. Codes 1012 and 1013 redraw the icon and
     * voltage from JNIConstant when mObject is non-null. Code 1013 with a null mObject resets
     * voltage to 0. Every event, including other codes, ends with the battery state refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(EventBean eventBean) {
        switch (eventBean.mWhatFlag) {
            case 1012:
                if (eventBean.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        repairWxzDetailTitleStateIv.setImageResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        repairWxzDetailTitleStateIv.setImageResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    repairWxzDetailTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
            case 1013:
                if (eventBean.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        repairWxzDetailTitleStateIv.setImageResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        repairWxzDetailTitleStateIv.setImageResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    repairWxzDetailTitleBatteryTv.setText(JNIConstant.voltage + "V");
                } else {
                    JNIConstant.voltage = 0.0;
                    repairWxzDetailTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
        }
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), repairWxzDetailTitleBatteryTv);
    }

    /**
     * Trimmed so leading or trailing spaces neither count as content in validation nor get saved.
     */
    private String getEdiText(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void setEdEmpty(EditText editText) {
        editText.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any touch-down first hides the soft keyboard of the focused view and then dispatches
     * normally, so tapping outside a field closes it. Other actions go straight to the window, and
     * fall back to onTouchEvent when the window does not consume them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean eventHandled;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (m != null && view != null) {
                m.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
            }
            eventHandled = super.dispatchTouchEvent(ev);
        } else {
            eventHandled = getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }
        return eventHandled;
    }

}
