/*
 * A modal dialog that gathers vehicle details (VIN, licence plate, current and last-service
 * mileage) before diagnostics. It validates them and stores them as JSON in shared preferences.
 * When dismissed with the enter flag set, it passes the brand and library path given to
 * setNextStep on to UIUtil.EnterJni. The locate button reads a VIN through Communication on a
 * background task; if that yields fewer than 17 characters, ObdTask tries each index of
 * Constant.Protocols in order while showing progress, and wraps the scan in a log capture that is
 * handed to UploadService. The volatile running flag is shared by the back-key listener and the
 * scan loop so the user can abort a scan. JNIConstant.VIN_CODE is static state written by the
 * scans and nextStep and read by arrangeInfo; setNextStep must run before disms(true), since the
 * dismiss listener reads its fields.
 */
package com.syvilio.tabscan.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.so.Communication;
import com.syvilio.tabscan.model.CarBrand;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.bean.CarInformationBean;
import com.syvilio.tabscan.model.local.db.CollectLog;
import com.syvilio.tabscan.service.UploadService;
import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.util.EditChangedListener;
import com.syvilio.tabscan.util.FastJsonUtils;
import com.syvilio.tabscan.util.FullScreenUtil;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.util.VinCodeSearchUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MainControlerDialogView extends Dialog{
    private String TAG = "MainControlerDialogView";
    private Context mContext;
    private Activity mActivity;

    @BindView(R.id.layObdRoot)
    LinearLayout mLayObdRoot;
    @BindView(R.id.view_content)
    LinearLayout view_content;
    @BindView(R.id.ll_edit)
    LinearLayout mLlEdit;
    @BindView(R.id.pbObd)
    ProgressBar mPbObd;
    @BindView(R.id.tvObd)
    TextView mTvObd;
    @BindView(R.id.LL_obd)
    LinearLayout mLLObd;
    @BindView(R.id.edt_vin)
    EditText mEdtVin;
    @BindView(R.id.edt_license_plate)
    EditText mEdtLicensePlate;
    @BindView(R.id.edt_now_mileage)
    EditText mEdtNowMileage;
    @BindView(R.id.edt_last_mileage)
    EditText mEdtLastMileage;
    @BindView(R.id.iv_location)
    ImageView iv_location;
    @BindView(R.id.ignore)
    TextView mIgnore;
    @BindView(R.id.next_step)
    TextView mNextStep;
    @BindView(R.id.cb_no_longer_remind)
    CheckBox mCbNoLongerRemind;

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private String vehicleSoPath;
    private CarBrand carBrand;

    /**
     * Written on the UI thread (onPreExecute's runnable path, back key, onPostExecute) and read by
     * the background loop; volatile makes a cleared value visible there, so the scan stops before
     * its next protocol.
     */
    private volatile boolean running;
    /**
     * Set by disms and read by the dismiss listener to decide whether diagnostics are entered.
     */
    private boolean isEnterJni;

    /**
     * 主界面弹框
     *
     * @param context context
     */
    public MainControlerDialogView(@NonNull Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        // The context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) mContext;
        init();
    }

    private void init() {
        View view = View.inflate(mContext, R.layout.main_controler_dialog_view, null);
        ButterKnife.bind(this, view);
        setContentView(view);

        // Clears any car information saved by an earlier nextStep; it is written again only when
        // nextStep passes validation.
        SPUtils.getInstance().put("car_information", "");

        setCanceledOnTouchOutside(false);
        getWindow().setSoftInputMode(WindowManager
                .LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        FullScreenUtil.systemUIFocusChanged(mActivity, true);
        mEdtVin.addTextChangedListener(new EditChangedListener(mEdtVin, mActivity));
        mCbNoLongerRemind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With "no longer remind" checked only the ignore button remains, and ignore is
                // the path that saves that preference.
                mNextStep.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            }
        });

        // One progress step per protocol; onProgressUpdate sets index + 1, so the bar is full on
        // the last protocol.
        mPbObd.setMax(Constant.Protocols.length);
        mLayObdRoot.setBackground(null);
        // Measures the edit panel (exact height if fixed, otherwise unbounded) and gives the OBD
        // panel the same height, so swapping the two panels keeps the dialog the same size.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLLObd.getLayoutParams();
        View childView = mLlEdit;
        ViewGroup.LayoutParams childLayoutParams = childView.getLayoutParams();
        if (childLayoutParams == null) {
            childLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int lpHeight = childLayoutParams.height;
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, childLayoutParams.width);
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        childView.measure(childWidthSpec, childHeightSpec);
        int width = childView.getMeasuredWidth();
        int height = childView.getMeasuredHeight();
        // Index 1 of the array is the measured height; the width is not used.
        layoutParams.height = new int[]{width, height}[1];
        mLLObd.setLayoutParams(layoutParams);

        //键盘点击事件
        setOnKeyListener((dialog, keyCode, event) -> {
            // Back during a scan clears running so the loop ends before the next protocol,
            // restores the edit panel, and consumes the key so the dialog stays open; otherwise
            // normal back handling applies.
            if (keyCode == KeyEvent.KEYCODE_BACK && running) {
                running = false;
                mLLObd.setVisibility(View.GONE);
                mLlEdit.setVisibility(View.VISIBLE);
                return true;
            }
            return false;
        });

        setOnDismissListener(dialog -> {
            // Diagnostics are entered only after disms(true); in every case the form is reset for
            // the next showing.
            if (isEnterJni) {
                UIUtil.EnterJni(mActivity, carBrand, vehicleSoPath);
            }
            mEdtVin.setText("");
            mEdtLicensePlate.setText("");
            mEdtNowMileage.setText("");
            mEdtLastMileage.setText("");
            mCbNoLongerRemind.setChecked(false);
        });
    }

    @OnClick({R.id.iv_location, R.id.ignore, R.id.next_step, R.id.iv_dismiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dismiss:
                disms(false);
                break;
            case R.id.iv_location:
                hideSoftInput();
                // A VciStatus of 0 refuses the scan here; ObdTask's loop stops on the same
                // condition.
                if (JNIConstant.VciStatus == 0) {
                    UIUtil.toast(R.string.con_tip);
                    return;
                }
                new VINCodeAnsyTask().execute();
                break;
            case R.id.ignore://跳过
                disms(true);
                // The preference is written only on the ignore path, after the dialog has been
                // dismissed.
                if (mCbNoLongerRemind.isChecked()) {
                    SPUtils.getInstance().put("main_dialog_tag_new", false);
                }
                break;
            case R.id.next_step://下一步
                nextStep();
                break;
        }
    }

    private void nextStep() {
        String vin = UIUtil.getText(mEdtVin);//vin
        String pla = UIUtil.getText(mEdtLicensePlate);//车牌
        String now = UIUtil.getText(mEdtNowMileage);//现在公里数
        String last = UIUtil.getText(mEdtLastMileage);//上次保养公里数

        // Checks run in order: an empty VIN focuses the field, a VIN whose length is not exactly
        // 17 is rejected, and last mileage without current mileage is rejected. When both are
        // given, last must not exceed current, e.g. now 12000 and last 15000 gives the error. Both
        // empty passes. parseInt throws NumberFormatException on text that is not an int.
        if (UIUtil.isEmpty(vin, UIUtil.getString(R.string.not_vin_hint1))) {
            UIUtil.setFocus(mEdtVin);
        } else if (vin.length() != 17) {
            UIUtil.toast(R.string.not_vin_hint2);
        } else if (TextUtils.isEmpty(now) && !TextUtils.isEmpty(last)) {
            UIUtil.toast(String.format(UIUtil.getString(R.string.plase_input), UIUtil.getString(R.string.now_maintenance_mileage)).replace(":", ""));
            UIUtil.setFocus(mEdtNowMileage);
        } else if (!TextUtils.isEmpty(now) && !TextUtils.isEmpty(last)
                  && Integer.parseInt(last) > Integer.parseInt(now)) {//上次比现在大
            UIUtil.toast(R.string.kilometer_input_error);
        } else {
            CarInformationBean bean = new CarInformationBean();
            bean.setVinCode(vin);
            bean.setLicensePlate(pla);
            bean.setNowMileage(now);
            bean.setLastMileage(last);
            // Saved under the same key that init clears.
            SPUtils.getInstance().put("car_information", FastJsonUtils.toJson(bean));
            // Also publishes the VIN as static state, where arrangeInfo and other readers of
            // JNIConstant.VIN_CODE see it.
            JNIConstant.VIN_CODE = vin;
            disms(true);
        }
    }

    /**
     * 弹框消失
     *
     * @param b true 进入诊断界面
     *          false 停留当前页面
     */
    public void disms(boolean b) {
        // Must be set before dismiss(), because the dismiss listener reads it.
        isEnterJni = b;
        dismiss();
        FullScreenUtil.systemUIFocusChanged(mActivity, true);
        // Hides the keyboard through the main-thread handler 5 ms later, after dismiss() and the
        // full-screen call have run.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UIUtil.hideInput(mActivity);
            }
        }, 5);
    }

    /**
     * 给最外面界面传递数值
     *
     * @param vinCode vin
     */
    public void setVin(String vinCode) {
        mEdtVin.setText(vinCode);
        // Puts the cursor after the last character.
        mEdtVin.setSelection(vinCode.length());
    }

    public void setNextStep(CarBrand carBrand, String vehicleSoPath) {
        this.carBrand = carBrand;
        this.vehicleSoPath = vehicleSoPath;
    }

    /**
     * 捕捉屏幕触屏操作，点击窗口外时隐藏输入框
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down event outside the window plus slop only hides the keyboard and is
                // consumed; touching outside does not cancel, since init disabled that.
                if (isOutOfBounds(getContext(), event)) {
                    hideSoftInput();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 隐藏输入框，脱离输入
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // Each step is checked, since with no focused view or window token there is no keyboard to
        // hide.
        if (imm != null && getCurrentFocus() != null && getCurrentFocus().getWindowToken()
                != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * 计算点击位置是否在窗口区域
     */
    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        // Coordinates are relative to the dialog window, and slop widens the inside area: with
        // width 600 and slop 16, x = 610 counts as inside and x = 620 as outside.
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    /**
     * IMPORTANT 自动采集数据
     */
    private void AutoCollectData() {
        // Resets the path, records the start time and starts both logs; it pairs with
        // AutoCollectDataFinish, which stops them and collects their paths.
        JNIConstant.UseControlAllPath = "";
        Constant.LogStartTime = System.currentTimeMillis();
        Communication.AutoLogStart();
        Communication.LogStart();
    }

    /**
     * IMPORTANT 自动采集数据结束，上传
     */
    private void AutoCollectDataFinish(Context context) {
        // Stops both logs and sends their returned paths, with the metadata from arrangeInfo, to
        // UploadService as intent extras.
        Constant.LogStartTime = 0;
        String autoLog = com.syvilio.tabscan.jni.diagnostic.so.Communication.AutoLogStop();
        String log = Communication.LogStop();

        CollectLog collectLog = arrangeInfo();
        Intent intent = new Intent(context, UploadService.class);
        intent.putExtra("collectLog", collectLog);
        intent.putExtra("autoLogPath", autoLog);
        intent.putExtra("logPath", log);
        context.startService(intent);
    }

    /**
     * 采集数据整理
     */
    public CollectLog arrangeInfo() {
        // Builds upload metadata with an empty appendix list, blank contact fields, a title
        // holding the local date-time, and the current VIN and vehicle info from JNIConstant.
        CollectLog collectLog = new CollectLog();
        ArrayList<String> appendixs = new ArrayList<>();
        collectLog.setSourceLogPath("");
        collectLog.setAppendixs(appendixs);
        collectLog.setAppendixStr(StringUtils.joinByList(appendixs, ","));
        collectLog.setTitle("GetVIN_" + SimpleDateFormat.getDateTimeInstance().format(new Date()));
        collectLog.setReason("自动采集数据使用");
        //vin
        collectLog.setVin(JNIConstant.VIN_CODE);
        collectLog.setVehicleBrand("GetVIN");
        collectLog.setVehicleModel("GetVIN");
        collectLog.setCarInfo(JNIConstant.StrVehicleInfo);
        //联系人信息
        collectLog.setContact("");
        collectLog.setSoftwareVersion(Communication.Version());
        collectLog.setPhone("");
        collectLog.setEmail("");
        return collectLog;
    }

    /**
     * VIN码
     */
    @SuppressLint("StaticFieldLeak")
    private class VINCodeAnsyTask extends AsyncTask<String, Void, Integer> {

        @Override
        protected Integer doInBackground(String... strings) {
            // Runs on the worker thread, and so does vinAndCatShow, which is why that method posts
            // its view update to the main handler.
            JNIConstant.VIN_CODE = Communication.GetVinCode();
            vinAndCatShow();
            return 0;
        }
    }

    /**
     * 扫描VIN码
     */
    private void vinAndCatShow() {
        // A result of at least 17 characters is cut to its first 17 (e.g. 20 characters gives 17)
        // and shown; anything shorter is cleared and the OBD scan runs instead.
        if (!TextUtils.isEmpty(JNIConstant.VIN_CODE) && JNIConstant.VIN_CODE.length() >= 17) {
            //获取到VIN
            final String VIN = JNIConstant.VIN_CODE.substring(0, 17);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mEdtVin.setText(VIN);
                    mEdtVin.setSelection(VIN.length());
                }
            });
        } else {
            //车型定位
            JNIConstant.VIN_CODE = "";
            // Started from VINCodeAnsyTask's worker thread.
            new ObdTask().execute();
        }
    }

    /**
     * 从Constant.Protocols 0开始OBD 获取VIN码
     */
    @SuppressLint("StaticFieldLeak")
    public class ObdTask extends AsyncTask<Void, Integer, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            running = true;
            DebugLog2.i(TAG, "准备发送OBD命令!");
            // onPreExecute runs on the thread that called execute, here a worker thread, so the
            // view changes go through runOnUiThread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLLObd.setVisibility(View.VISIBLE);
                    mLlEdit.setVisibility(View.GONE);
                    mPbObd.setMax(Constant.Protocols.length);
                }
            });
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            DebugLog2.i("doInBackground");
            AutoCollectData();
            // Tries protocol indexes in order. It stops at the first non-empty VIN, or when
            // running is cleared, the activity is finishing, or VciStatus is 0.
            for (int mProtocol = 0; mProtocol < Constant.Protocols.length; mProtocol++) {
                if (running && !mActivity.isFinishing() && JNIConstant.VciStatus != 0) {
                    publishProgress(mProtocol);
                    JNIConstant.VIN_CODE = VinCodeSearchUtil.getVinByNative(mProtocol);
                    if (!TextUtils.isEmpty(JNIConstant.VIN_CODE)) {
                        break;
                    } else {
                        DebugLog2.i("OBD定位获取到VIN码" + JNIConstant.VIN_CODE);
                    }
                } else {
                    break;
                }
            }
            // The logs are stopped and the upload is started whether the loop found a VIN,
            // exhausted the protocols or was aborted.
            AutoCollectDataFinish(getContext());

            // Returns 1 only for 17 or more characters, so a shorter non-empty result ends the
            // loop but still counts as failure.
            return (!TextUtils.isEmpty(JNIConstant.VIN_CODE) && JNIConstant.VIN_CODE.length() >= 17) ? 1 : 0;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Shows index + 1, so protocol 0 reads as "1/N".
            mPbObd.setProgress(values[0] + 1);
            mTvObd.setText(UIUtil.getString(R.string.car_locating) + "(" + (values[0] + 1) + "/" + Constant.Protocols.length + ")");
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);

            // When the activity is finishing, every view update below is skipped.
            if (mActivity.isFinishing()) return;

            if (integer == 1) {
                // A result of 1 guarantees at least 17 characters, so this substring cannot throw.
                String VIN = JNIConstant.VIN_CODE.substring(0, 17);
                mEdtVin.setText(VIN);
                mEdtVin.setSelection(VIN.length());

            } else {
                UIUtil.toast(R.string.obd_get_vin_fail);
            }
            // Clearing running makes the back key fall through to default handling again.
            running = false;

            mLLObd.setVisibility(View.GONE);
            mLlEdit.setVisibility(View.VISIBLE);
        }
    }

}
