/*
 * Shows a form for one repair customer, either prefilled from a RepairCustomers object passed in
 * the launching Intent or blank for a new one, and saves or deletes that record through
 * RepairUtil. initUI fills the header and the form. getId handles the save, delete and avatar
 * clicks, and a save only goes ahead once checkInputInfo passes. Picking an avatar opens the
 * gallery, and onActivityResult stores the chosen file path in user_img_path, which the next save
 * copies onto the customer. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy, so onGetEventMsg can refresh the connection and voltage header while the screen is
 * open.
 */
package com.syvilio.tabscan.activity.other;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.local.db.RepairCustomers;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.KeyboardUtil;
import com.syvilio.tabscan.util.RepairUtil;
import com.syvilio.tabscan.util.ToastUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.util.VerificationUtils;
import com.google.gson.internal.bind.util.ISO8601Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.Serializable;
import java.util.Date;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 本页面进行 客户信息 的检查和保存
 */
public class RepairCustomerDetailActivity extends BaseActivity {
    /**
     * Intent extra key under which a caller passes the RepairCustomers to edit; when it is absent
     * the screen works on a new customer.
     */
    public static final String CUSTOMER_DETAIL_FLAG = "customer_detail_flag";

    @BindView(R.id.titleTV)
    TextView titleTV;
    /**
     * Header icon whose background reflects whether JNIConstant.VciStatus is 1; tapping it opens
     * the VCI screen through onVCIClick.
     */
    @BindView(R.id.repair_customer_detail_title_state_iv)
    ImageView repairCustomerDetailTitleStateIv;
    @BindView(R.id.repair_customer_detail_title_battery_tv)
    TextView repairCustomerDetailTitleBatteryTv;
    // 客户头像控件
    @BindView(R.id.avatarCIV)
    CircleImageView avatarCIV;
    @BindView(R.id.nameET)
    EditText nameET;
    @BindView(R.id.phoneNumberET)
    EditText phoneNumberET;
    @BindView(R.id.idET)
    EditText idET;
    @BindView(R.id.telephoneET)
    EditText telephoneET;
    @BindView(R.id.emailET)
    EditText emailET;
    @BindView(R.id.addressET)
    EditText addressET;
    @BindView(R.id.carinfoET)
    EditText carinfoET;
    @BindView(R.id.customer_infor_finish_btn)
    Button customerInforFinishBtn;
    @BindView(R.id.customer_infor_del_btn)
    Button customerInforDelBtn;
    @BindView(R.id.contents)
    LinearLayout content_view;
    @BindView(R.id.rootview)
    LinearLayout rootView;
    @BindView(R.id.bottomview)
    LinearLayout bottomview;

    // 不是 null 的话 是用来管理界面数据操作 用来数据库存储的 - 就是客户数据
    private RepairCustomers customer;
    // 用来保存照片的路径
    private String user_img_path = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_repair_customer_detail);
        // ButterKnife must bind after setContentView so the annotated fields can be found, and
        // initUI relies on those fields being set.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; until then onGetEventMsg receives events on the
        // main thread.
        EventBus.getDefault().register(this);
        initUI();
        // Removes any click listener from the email field; the binding class attaches none to it.
        findViewById(R.id.emailET).setOnClickListener(null);
    }

    private void initUI() {
        // Status 1 shows the connected icon and the current voltage. Any other value shows the
        // disconnected icon and resets the shared static voltage to 0, so the header reads "0V".
        if (JNIConstant.VciStatus == 1) {
            repairCustomerDetailTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
            repairCustomerDetailTitleBatteryTv.setText(JNIConstant.voltage + "V");
        } else {
            repairCustomerDetailTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
            JNIConstant.voltage = 0.0;
            repairCustomerDetailTitleBatteryTv.setText(JNIConstant.voltage + "V");
        }
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), repairCustomerDetailTitleBatteryTv);
        titleTV.setText(getString(R.string.customer_info_title_text));

        // A non-null extra means edit mode: the form is filled from it and the delete button is
        // shown. Otherwise delete stays hidden, because getId's delete branch needs customer to be
        // set.
        Serializable serializableExtra = getIntent().getSerializableExtra(CUSTOMER_DETAIL_FLAG);

        if (serializableExtra != null) {
            customerInforDelBtn.setVisibility(View.VISIBLE);
            customer = (RepairCustomers) serializableExtra;
            nameET.setText(customer.getName());
            phoneNumberET.setText(customer.getPhone());
            idET.setText(customer.getOldId());
            telephoneET.setText(customer.getTel());
            emailET.setText(customer.getEmail());
            addressET.setText(customer.getAddress());
            carinfoET.setText(customer.getCarInfo());
            // The avatar value takes precedence over the locally picked image. A save with a new
            // picture clears the avatar, so the local file is the one loaded next time.
            if (!TextUtils.isEmpty(customer.getAvator())) {
                Glide.with(this).load(customer.getAvator()).into(avatarCIV);
            } else {
                if (!TextUtils.isEmpty(customer.getLocalImg())) {
                    Glide.with(this).load(customer.getLocalImg()).into(avatarCIV);
                }
            }
        } else {
            customerInforDelBtn.setVisibility(View.GONE);
            setEdEmpty(nameET);
            setEdEmpty(phoneNumberET);
            setEdEmpty(idET);
            setEdEmpty(telephoneET);
            setEdEmpty(emailET);
            setEdEmpty(addressET);
            setEdEmpty(carinfoET);
        }
    }


    /**
     * Both back buttons share this handler; the keyboard is hidden before finishing.
     */
    @OnClick({R.id.repair_customer_detail_btn_return,R.id.returnBTN})
    public void onBackClick() {
        //隐藏软键盘
        KeyboardUtil.hideKeyBoard(this);
        finish();
    }

    @OnClick(R.id.repair_customer_detail_screenshotBTN)
    public void onScreenShotClick() {
        screenShotUtils(this);
    }

    @OnClick(R.id.repair_customer_detail_title_state_iv)
    public void onVCIClick() {
        openVCIAct();
    }

    /**
     * Codes 1012 and 1013 update the header the same way when the event carries an object. Code
     * 1013 with no object only zeroes the voltage. Any other code skips the switch and only
     * refreshes the battery state below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(final EventBean event) {
        switch (event.mWhatFlag) {
            case 1012:
                if (event.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                    repairCustomerDetailTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        repairCustomerDetailTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    repairCustomerDetailTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
            case 1013:
                if (event.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                    repairCustomerDetailTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        repairCustomerDetailTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    repairCustomerDetailTitleBatteryTv.setText(JNIConstant.voltage + "V");
                } else {
                    JNIConstant.voltage = 0.0;
                    repairCustomerDetailTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
        }
        // Runs for every event, whatever its code.
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), repairCustomerDetailTitleBatteryTv);
    }

    @OnClick({R.id.customer_infor_finish_btn, R.id.customer_infor_del_btn, R.id.avatarCIV})
    public void getId(View view) {
        switch (view.getId()) {
            case R.id.customer_infor_finish_btn:
                // 先对必要的输入数据进行判断
                if (checkInputInfo()) {
                    // A blank form gets a new RepairCustomers on its first save; an edited one
                    // reuses the object passed in.
                    if (customer == null) {
                        customer = new RepairCustomers();
                    }

                    customer.setName(getEdiText(nameET));
                    customer.setPhone(getEdiText(phoneNumberET));
                    customer.setOldId(getEdiText(idET));
                    customer.setTel(getEdiText(telephoneET));
                    customer.setEmail(getEdiText(emailET));
                    customer.setAddress(getEdiText(addressET));
                    customer.setCarInfo(getEdiText(carinfoET));
                    // State is reset to 0, and the creation time is rewritten as ISO 8601 text in
                    // UTC on every save, including edits.
                    customer.setState(RepairUtil.STATE_NOR);
                    // 创建时间
                    customer.setCreatedDate(ISO8601Utils.format(new Date()));

                    // Only a picture accepted by onActivityResult, which leaves a non-empty path,
                    // replaces the image; otherwise the customer keeps its previous avatar and
                    // local image.
                    if (!TextUtils.isEmpty(user_img_path)) {
                        customer.setAvator("");
                        customer.setLocalImg(user_img_path);
                    }
                    getUpdCustomerData();
                    // Returns the same result code to the caller after a save, and after a delete too.
                    setResult(RepairCustomerActivity.CUSTOMER_DETAIL_RESULT_CODE);
                    finish();
                }
                break;
            case R.id.customer_infor_del_btn:
                delCustomerData();
                setResult(RepairCustomerActivity.CUSTOMER_DETAIL_RESULT_CODE);
                finish();
                break;

            case R.id.avatarCIV:
                // Opens the system image picker on external media; the reply arrives in
                // onActivityResult under IMAGE_CODE.
                Intent getAlbum = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                getAlbum.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(getAlbum, IMAGE_CODE);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the fields in order and stops at the first failure, showing one toast and returning
     * false. Name is required and must hold no emoji. Phone, telephone and email may be empty, but
     * if filled they must hold no emoji, and email must also pass VerificationUtils.matcherEmail.
     * Address and car info are checked for emoji even when empty. The ID field is not checked.
     */
    private boolean checkInputInfo() {
        boolean isCheck = false;
        String name = getEdiText(nameET);
        if (TextUtils.isEmpty(name) || VerificationUtils.isEmoji(name)) {
            ToastUtils.showToast(this, getString(R.string.login_username_check_prompt_text));
        } else {
            String phoneNum = getEdiText(phoneNumberET);
            if (!TextUtils.isEmpty(phoneNum) && VerificationUtils.isEmoji(phoneNum)) {
                ToastUtils.showToast(this, getString(R.string.phone_number_verification_prompt));
            } else {
                String telephoneNum = getEdiText(telephoneET);
                if (!TextUtils.isEmpty(telephoneNum) && VerificationUtils.isEmoji(telephoneNum)) {
                    ToastUtils.showToast(this, getString(R.string.phone_number_verification_prompt));
                } else {
                    String emailNum = getEdiText(emailET);
                    if (!TextUtils.isEmpty(emailNum) && (!VerificationUtils.matcherEmail(emailNum) || VerificationUtils.isEmoji(emailNum))) {
                        ToastUtils.showToast(this, getString(R.string.email_number_verification_prompt));
                    } else {
                        String address = getEdiText(addressET);
                        if (VerificationUtils.isEmoji(address)) {
                            ToastUtils.showToast(this, getString(R.string.no_support_emoji));
                        } else {
                            String carinfo = getEdiText(carinfoET);
                            if (VerificationUtils.isEmoji(carinfo)) {
                                ToastUtils.showToast(this, getString(R.string.no_support_emoji));
                            } else {
                                isCheck = true;
                            }
                        }
                    }
                }
            }
        }
        return isCheck;
    }

    /**
     * 代表了系统图库的常量
     */
    private final int IMAGE_CODE = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        // Only the gallery request is handled, and only when the user confirmed a pick; other
        // codes and cancels change nothing.
        switch (requestCode) {
            case IMAGE_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    ContentResolver resolver = getContentResolver();
                    Cursor actualimagecursor = null;
                    try {
                        Uri originalUri = imageReturnedIntent.getData();
                        // Turns the returned content URI into a file path by reading the
                        // MediaStore DATA column of its first row.
                        actualimagecursor = resolver.query(originalUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                        int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        actualimagecursor.moveToFirst();
                        user_img_path = actualimagecursor.getString(actual_image_column_index);
                        File file = new File(user_img_path);
                        // The limit is 1024 * 2048 = 2,097,152 bytes. A file at or under it is
                        // previewed. A larger file clears user_img_path, so a later save keeps the
                        // old picture, and a toast is shown.
                        if (file.length() <= 1024 * 2048) {
                            if (!TextUtils.isEmpty(user_img_path)) {
                                Glide.with(this).load(user_img_path).into(avatarCIV);
                            }
                        } else {
                            user_img_path = "";
                            UIUtil.toast(R.string.img_too_large);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The cursor is closed on every path, including after an exception.
                        if (actualimagecursor != null) {
                            actualimagecursor.close();
                        }
                    }
                }
                break;
        }
    }

    /****
     * 更新客户数据
     */
    private void getUpdCustomerData() {
        // New and edited customers both go through this same update call.
        RepairUtil.updateRepairCustomer(customer);
    }

    /***
     * 删除客户数据
     */
    private void delCustomerData() {
        RepairUtil.delRepairCustomer(customer);
    }


    /**
     * Returns trimmed text, so a field holding only spaces counts as empty in checkInputInfo.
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
     * 增加点击空白处软键盘隐藏功能
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch down, hides the soft keyboard for the focused view, then dispatches as usual.
        // Other actions go to the window and fall back to onTouchEvent, which matches Activity's
        // own dispatch for events that are not a touch down.
        boolean handled;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && v != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            handled = super.dispatchTouchEvent(ev);
        } else {
            handled = getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }
        return handled;
    }



}
