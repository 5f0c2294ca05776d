/*
 * Shows a collected diagnostic log as a form and hands the result to CollectDataActivityPresenter.
 * The log is either new, built from a log file path, or an existing CollectLog loaded with its
 * stored values. onCreate fills the fields from the presenter or from the stored object.
 * arrangeInfo copies every field, the attachment list and the checkbox state back into one
 * CollectLog. The presenter's save is followed by its callbacks, saveLogFinish or else
 * feedbackLogFinish and then deleteDataForDBFinish, which close the screen. The attachment list is
 * shared by the file selector result, the comma-joined stored string and the rows built at
 * runtime, while EventBus messages keep the title bar's connector state and voltage in step with
 * the static JNIConstant values.
 */
package com.syvilio.tabscan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.fileselector.FileSelectActivity;
import com.syvilio.tabscan.fileselector.FileSelectConstant;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.utils.VINCountYearUtil;
import com.syvilio.tabscan.model.local.db.CollectLog;
import com.syvilio.tabscan.presenter.CollectDataActivityPresenter;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.KeyboardUtil;
import com.syvilio.tabscan.util.LoadingUtils;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.view.CollectDataActivityMvpView;
import com.syvilio.tabscan.util.DebugLog2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectDataActivity extends BaseActivity implements CollectDataActivityMvpView {

    // activity跳转时传递变量的专用常量
    public static final String EXTRA_COLLECT_LOG = "extra_collect_log";
    /**
     * Key for the log file path, read only in new-log mode.
     */
    public static final String EXTRA_JNI_LOG_PATH = "extra_jni_log_path";
    /**
     * Key for the mode flag; when it is missing, onCreate reads it as JNI_LOG_FROM_NEW.
     */
    public static final String EXTRA_JNI_LOG_FROM = "extra_jni_from";

    /**
     * Mode flags: NEW prefills the form from the presenter, OLD from a serialized CollectLog; any
     * other value fills nothing.
     */
    public static final int JNI_LOG_FROM_NEW = 0x11;
    public static final int JNI_LOG_FROM_OLD = 0x12;

    /**
     * Request code that pairs addAllAppendix with its case in onActivityResult.
     */
    public static final int RC_ADD_APPENDIX = 1;

    // 附件集合
    private List<String> appendixs = new ArrayList<>();

    // VIN
    @BindView(R.id.vinET)
    EditText vinET;
    // 年份
    @BindView(R.id.yearET)
    EditText yearET;
    // 品牌名称
    @BindView(R.id.brandET)
    EditText brandET;
    // 车型名称
    @BindView(R.id.carInfoET)
    EditText carInfoET;
    //软件版本号
    @BindView(R.id.softwareVersionET)
    EditText softwareVersionET;
    @BindView(R.id.titleET)	EditText titleET;
    @BindView(R.id.reasonET)
    EditText reasonET;
    @BindView(R.id.contactET)
    EditText contactET;
    @BindView(R.id.phoneET)
    EditText phoneET;
    @BindView(R.id.emailET)
    EditText emailET;
    @BindView(R.id.appendixFileET)
    EditText appendixFileET;

    @BindView(R.id.appendixFileTV)
    TextView appendixFileTV;

    @BindView(R.id.appendix_file_contain_ll)
    LinearLayout appendixFileContainLl;

    // 保存按钮
    @BindView(R.id.saveBTN)
    Button saveBTN;

    // 反馈收集按钮
    @BindView(R.id.feedbackBTN)
    Button feedbackBTN;

    @BindView(R.id.collect_title_battery_tv)
    TextView collectTitleBatteryTv;

    @BindView(R.id.collect_title_state_iv)
    ImageView collectTitleStateIv;

    @BindView(R.id.addAppendixBTN)
    Button addAppendixBTN;
    @BindView(R.id.cb_engine)
    CheckBox mCbEngine;
    @BindView(R.id.cb_transmission)
    CheckBox mCbTransmission;
    @BindView(R.id.cb_anti_lock)
    CheckBox mCbAntiLock;
    @BindView(R.id.cb_airbag)
    CheckBox mCbAirbag;
    @BindView(R.id.cb_other)
    CheckBox mCbOther;
    @BindView(R.id.cb_version_info)
    CheckBox mCbVersionInfo;
    @BindView(R.id.cb_rdtc)
    CheckBox mCbRdtc;
    @BindView(R.id.cb_cdtc)
    CheckBox mCbCdtc;
    @BindView(R.id.cb_rds)
    CheckBox mCbRds;
    @BindView(R.id.cb_acttest)
    CheckBox mCbActtest;
    @BindView(R.id.cb_specfun)
    CheckBox mCbSpecfun;

    // 收集到的信息包装类对象
    private CollectLog collectLog;

    // 此界面的Presenter对象
    private CollectDataActivityPresenter mPresenter;
    /**
     * Set only in new-log mode; it stays null when an existing log is edited.
     */
    private String mLogPath;
    /**
     * Decides which fields onCreate fills and whether the finish callbacks report RESULT_OK.
     */
    private int from = JNI_LOG_FROM_NEW;

    /**
     * 用于获取可以跳转到CollectDataActivity的Intent
     */
    public static Intent startActionForNew(Context context, String path) {
        // Intent for a new log: only the mode and the path are passed, and every other field comes
        // from the presenter in onCreate.
        Intent intent = new Intent(context, CollectDataActivity.class);
        intent.putExtra(EXTRA_JNI_LOG_FROM, JNI_LOG_FROM_NEW);
        intent.putExtra(EXTRA_JNI_LOG_PATH, path);
        return intent;
    }
    public static Intent startActionForOld(Context context, CollectLog collectLog) {
        // Intent for editing; the CollectLog travels as a Serializable extra and is read back with
        // getSerializableExtra.
        Intent intent = new Intent(context, CollectDataActivity.class);
        intent.putExtra(EXTRA_JNI_LOG_FROM, JNI_LOG_FROM_OLD);
        intent.putExtra(EXTRA_COLLECT_LOG, collectLog);
        return intent;
    }

    /**
     * The presenter must be attached before the mode branch because both branches call its getters
     * or setters. The EventBus registration here is paired with unregister in onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_data);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        mPresenter = new CollectDataActivityPresenter();
        mPresenter.attachView(this);

        // 判断目前是新记录还是编辑记录
        from = getIntent().getIntExtra(EXTRA_JNI_LOG_FROM, JNI_LOG_FROM_NEW);
        // In new mode the title stays empty and only gets a model_time hint, which arrangeInfo
        // uses as the title if the user types none.
        if (from == JNI_LOG_FROM_NEW) {
            // 接受路径参数
            mLogPath = getIntent().getStringExtra(EXTRA_JNI_LOG_PATH);
            // title就用带参数的格式赋值hint
            titleET.setHint(mPresenter.getVehicleModel() + "_" + mPresenter.getCreateTime());
            // 填充数据
            brandET.setText(mPresenter.getVehicleBrand());
            carInfoET.setText(mPresenter.getVehicleInfo());
            softwareVersionET.setText(mPresenter.getAppVer());

            vinET.setText(mPresenter.getVehicleCode());
            // The year is derived from the VIN only when one exists, so an empty VIN leaves the
            // year field blank.
            if (!TextUtils.isEmpty(mPresenter.getVehicleCode())) {
                String year = VINCountYearUtil.getCarYear(mPresenter.getVehicleCode());
                yearET.setText(year);
            }
        } else if (from == JNI_LOG_FROM_OLD) {
            // The cast relies on the extra having been put by startActionForOld.
            collectLog = (CollectLog) getIntent().getSerializableExtra(EXTRA_COLLECT_LOG);
            // 赋值title text和hint
            titleET.setText(collectLog.getTitle());
            // The hint is the stored creation time formatted with the presenter's date format, and
            // it again serves as the fallback title.
            titleET.setHint(mPresenter.createSDF.format(collectLog.getCreateTime()));
            // 填充数据
            reasonET.setText(collectLog.getReason());
            vinET.setText(collectLog.getVin());
            if (!TextUtils.isEmpty(collectLog.getVin())) {
                String year = VINCountYearUtil.getCarYear(collectLog.getVin());
                yearET.setText(year);
            }
            brandET.setText(collectLog.getVehicleBrand());
            carInfoET.setText(collectLog.getCarInfo());
            contactET.setText(collectLog.getContact());

            softwareVersionET.setText(collectLog.getSoftwareVersion());

            phoneET.setText(collectLog.getPhone());
            emailET.setText(collectLog.getEmail());

            // The stored model, brand and creation time are copied into the presenter so its state
            // matches the log being edited.
            mPresenter.setVehicleModel(collectLog.getVehicleModel());
            mPresenter.setVehicleBrand(collectLog.getVehicleBrand());
            mPresenter.setCreateTime(collectLog.getCreateTime());
            // Each string restores only the checkbox group whose length it matches; see
            // setCheckBox.
            setCheckBox(collectLog.getProSystem());
            setCheckBox(collectLog.getProFunction());

            // 还原已保存的附件列表
            if(collectLog.getAppendixStr()!=null&&collectLog.getAppendixStr().length()>0){
                // Attachments are restored by splitting on commas, the inverse of the join in
                // arrangeInfo, so a path round-trips intact only if it contains no comma.
                String appendixStr=collectLog.getAppendixStr();
                String [] strs=appendixStr.split(",");
                for(String item:strs)
                    appendixs.add(item);
                initFileListView();
            }
        }
        initUI();
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        // Status 1 shows the connected background and the current voltage. Any other status also
        // writes 0 into the shared static voltage, so every other reader of JNIConstant.voltage
        // sees the reset too.
        if(JNIConstant.VciStatus==1)
        {
            collectTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
            collectTitleBatteryTv.setText(JNIConstant.voltage+"V");
        }
        else
        {
            collectTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
            JNIConstant.voltage=0d;
            collectTitleBatteryTv.setText(JNIConstant.voltage+"V");
        }

        // The battery icon is looked up by id rather than bound, and its state is set from the
        // voltage text just written.
        ImageView iv = ButterKnife.findById(this,R.id.title_battery_img);
        AppUtils.setBatteryState(iv,collectTitleBatteryTv);
    }

    @OnClick(R.id.title_back_btn)
    public void onBackClick() {
        // 将键盘收回去
        KeyboardUtil.hideKeyBoard(this);
        finish();
    }
    @OnClick(R.id.title_screenshot_btn)
    public void onScreenShotClick() {
        screenShotUtils(this);
    }

    @OnClick(R.id.collect_title_state_iv)
    public void onVCIClick(){
        openVCIAct();
    }
    /**
     * Flags 1012 and 1013 both repaint the state icon and the voltage the same way when the event
     * carries an object. Only 1013 also zeroes the voltage when the object is null; 1012 then
     * changes nothing. The battery icon is refreshed after every event, whatever its flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(EventBean bean)
    {
        switch (bean.mWhatFlag)
        {
            case 1012:
                if(bean.mObject!=null)
                {
                    if(JNIConstant.VciStatus==1)
                    {
                        collectTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    }
                    else
                    {
                        collectTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage=0d;
                    }
                    collectTitleBatteryTv.setText(JNIConstant.voltage+"V");
                }
                break;
            case 1013:
                if(bean.mObject!=null)
                {
                    if(JNIConstant.VciStatus==1)
                    {
                        collectTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    }
                    else
                    {
                        collectTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage=0d;
                    }
                    collectTitleBatteryTv.setText(JNIConstant.voltage+"V");
                }
                else
                {
                    JNIConstant.voltage=0d;
                    collectTitleBatteryTv.setText(JNIConstant.voltage+"V");
                }
                break;
        }
        AppUtils.setBatteryState(ButterKnife.findById(this,R.id.title_battery_img),collectTitleBatteryTv);
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations made in onCreate.
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Called after a plain save; RESULT_OK is set only in edit mode, and a new log just closes.
     */
    @Override
    public void saveLogFinish() {
        if (from == JNI_LOG_FROM_OLD) {
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * After a feedback upload the same CollectLog is removed from the database; the screen closes
     * only later, in deleteDataForDBFinish.
     */
    @Override
    public void feedbackLogFinish() {
        mPresenter.deleteDataForDB(collectLog);
    }

    @Override
    public void deleteDataForDBFinish() {
        if (from == JNI_LOG_FROM_OLD) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Tapping the reason row opens the keyboard and moves focus into reasonET, so the whole row
     * acts as the input target.
     */
    @OnClick({R.id.reasonLL, R.id.addAppendixBTN, R.id.saveBTN, R.id.feedbackBTN})
    public void onClick(View v) {
        switch (v.getId()) {
            // 点击提交记录项, 打开键盘并获取焦点
            case R.id.reasonLL:
                KeyboardUtil.showKeyBoard(CollectDataActivity.this);
                reasonET.requestFocus();
                break;
            case R.id.addAppendixBTN:
                addAllAppendix();
                break;
            case R.id.saveBTN:
                saveLog();
                break;
            case R.id.feedbackBTN:
                feedbackLog();
                break;
        }
    }
    /**
     * Opens the file selector in file mode with multiple selection; the chosen paths come back
     * through onActivityResult under RC_ADD_APPENDIX.
     */
    private void addAllAppendix()
    {
        Intent intent = new Intent();
        intent.setClass(this, FileSelectActivity.class);
        intent.putExtra("selector_request_code_key", FileSelectConstant.SELECTOR_MODE_FILE);
        intent.putExtra("selector_is_multiple", true);
        startActivityForResult(intent, RC_ADD_APPENDIX);
    }


    /**
     * Reuses the existing CollectLog in edit mode, so values the form does not show are kept, and
     * creates a new one in new mode. Each text field is stored as the empty string when blank,
     * except the title, which falls back to the hint. Example: an empty title in new mode, with
     * model X and creation time T, is stored as X_T. The checkbox groups are stored as
     * comma-joined label text, not as bit strings.
     */
    public void arrangeInfo() {
        if (collectLog == null) {
            collectLog = new CollectLog();
        }
        collectLog.setSourceLogPath(mLogPath);
        collectLog.setAppendixs(appendixs);
        // The attachments are stored both as a list and as one comma-joined string; onCreate
        // splits that string again when editing.
        if(appendixs!=null)
            collectLog.setAppendixStr(StringUtils.joinByList(appendixs,","));
        String title = titleET.getText().toString();
        collectLog.setTitle(StringUtils.isEmpty(title) ? titleET.getHint().toString() : title);
        String reason = reasonET.getText().toString();
        collectLog.setReason(StringUtils.isEmpty(reason) ? "" : reason);
        String vin = vinET.getText().toString();
        collectLog.setVin(StringUtils.isEmpty(vin) ? "" : vin);
        String vehicleBrand = brandET.getText().toString();
        collectLog.setVehicleBrand(StringUtils.isEmpty(vehicleBrand) ? "" : vehicleBrand);
        String carInfo = carInfoET.getText().toString();
        collectLog.setCarInfo(StringUtils.isEmpty(carInfo) ? "" : carInfo);
        String contact = contactET.getText().toString();
        collectLog.setContact(StringUtils.isEmpty(contact) ? "" : contact);
        String softwareVersion = softwareVersionET.getText().toString();
        collectLog.setSoftwareVersion(StringUtils.isEmpty(softwareVersion) ? "" : softwareVersion);
        String phone = phoneET.getText().toString();
        collectLog.setPhone(StringUtils.isEmpty(phone) ? "" : phone);
        String email = emailET.getText().toString();
        collectLog.setEmail(StringUtils.isEmpty(email) ? "" : email);

        // Stored as the 0/1 digits setCheckBox restores (engine, transmission, ABS, airbag, other /
        // version info, read DTC, clear DTC, data stream, active test, special function)
        collectLog.setProSystem(boxChecked(mCbEngine, mCbTransmission, mCbAntiLock, mCbAirbag, mCbOther));
        collectLog.setProFunction(boxChecked(mCbVersionInfo, mCbRdtc, mCbCdtc, mCbRds, mCbActtest, mCbSpecfun));
        UIUtil.LogD("选中的问题系统: "+getProSystem()+"\n选中的问题功能: "+getProFunction());
    }

    /**
     * A plain save passes false and no bit strings to the presenter.
     */
    public void saveLog() {
        DebugLog2.e("dev==" + " 路径:" + appendixs.toString());
        arrangeInfo();
        mPresenter.saveLog(collectLog, false,null,null);
    }

    /**
     * Feedback passes true plus two bit strings in checkbox order: 5 digits for systems and 6 for
     * functions. For example, engine and airbag checked gives 10010, the same order setCheckBox
     * reads.
     */
    public void feedbackLog() {
        arrangeInfo();
        mPresenter.saveLog(collectLog, true,  boxChecked(mCbEngine, mCbTransmission,mCbAntiLock,mCbAirbag,mCbOther),
                boxChecked(mCbVersionInfo,mCbRdtc,mCbCdtc,mCbRds,mCbActtest,mCbSpecfun)
        );
    }

    /**
     * Selected paths are appended to the existing list without removing duplicates, then the rows
     * are rebuilt. On RESULT_OK the data intent and its path list are read without a null check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RC_ADD_APPENDIX:
                    List<String> paths = data.getStringArrayListExtra("selector_bundle_paths");
                    for(int i=0;i<paths.size();i++)
                        appendixs.add(paths.get(i));
                    initFileListView();
                    break;
            }
        }
    }

    /**
     * Rebuilds every attachment row from appendixs after each change: one LinearLayout holding the
     * path text and a 25x25 delete button. Removing all views first keeps the rows in one-to-one
     * order with the list.
     */
    private void initFileListView()
    {
        appendixFileContainLl.removeAllViews();
        if(appendixs!=null&&appendixs.size()>0)
        {
            int size=appendixs.size();
            for(int i=0;i<size;i++)
            {
                LinearLayout ll=new LinearLayout(CollectDataActivity.this);
                ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView tv=new TextView(CollectDataActivity.this);
                LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(10,5,10,5);
                lp.gravity=Gravity.CENTER_HORIZONTAL;
                tv.setLayoutParams(lp);
                tv.setTextSize(16);
                String str=appendixs.get(i);
                if(str!=null)
                    tv.setText(str);
                Button btn=new Button(CollectDataActivity.this);
                btn.setBackgroundResource(R.drawable.del_button_selector);
                LinearLayout.LayoutParams lpp=new LinearLayout.LayoutParams(25,25);
                lpp.setMargins(10,0,10,0);
                btn.setLayoutParams(lpp);
                // The tag carries the path. List.remove(Object) removes the first equal entry, so
                // with duplicate paths each click removes one copy before the rows are rebuilt.
                btn.setTag(appendixs.get(i));
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String path=(String)v.getTag();
                        appendixs.remove(path);
                        initFileListView();
                    }
                });
                ll.addView(tv);
                ll.addView(btn);
                appendixFileContainLl.addView(ll);
            }
        }
    }


    /**
     * On an upload failure the status container is switched back to its content view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(EventBean.UploadCollectFail str)
    {
        LoadingUtils.showContentView(mainMultiplestatusview);
    }

    /**
     * Appends the label of each checked system box in fixed order, each followed by a comma, then
     * cuts the trailing comma. With engine and airbag checked the result is the engine label, a
     * comma and the airbag label; with nothing checked it is an empty string.
     */
    private  String getProSystem(){
        StringBuffer sb = new StringBuffer();
        if (mCbEngine.isChecked()) {
            sb.append(UIUtil.getString(R.string.engine)).append(",");
        }
        if (mCbTransmission.isChecked()) {
            sb.append(UIUtil.getString(R.string.transmission)).append(",");
        }
        if (mCbAntiLock.isChecked()) {
            sb.append(UIUtil.getString(R.string.anti_lock)).append(",");
        }
        if (mCbAirbag.isChecked()) {
            sb.append(UIUtil.getString(R.string.airbag)).append(",");
        }
        if (mCbOther.isChecked()) {
            sb.append(UIUtil.getString(R.string.other)).append(",");
        }
        return sb.length()>0?sb.toString().substring(0,sb.length()-1):"";
    }

    /**
     * Same scheme for the six function boxes. The labels come from string resources, so the stored
     * text follows the current locale.
     */
    private  String getProFunction(){
        StringBuffer sb = new StringBuffer();
        if (mCbVersionInfo.isChecked()) {
            sb.append(UIUtil.getString(R.string.cdisp_frame_fun_rver)).append(",");
        }
        if (mCbRdtc.isChecked()) {
            sb.append(UIUtil.getString(R.string.cdisp_frame_fun_rdtc)).append(",");
        }
        if (mCbCdtc.isChecked()) {
            sb.append(UIUtil.getString(R.string.cdisp_frame_fun_cdtc)).append(",");
        }
        if (mCbRds.isChecked()) {
            sb.append(UIUtil.getString(R.string.cdisp_frame_fun_rds)).append(",");
        }
        if (mCbActtest.isChecked()) {
            sb.append(UIUtil.getString(R.string.cdisp_frame_fun_acttest)).append(",");
        }
        if (mCbSpecfun.isChecked()) {
            sb.append(UIUtil.getString(R.string.cdisp_frame_fun_specfun)).append(",");
        }
        return sb.length()>0?sb.toString().substring(0,sb.length()-1):"";
    }

    /**
     * Emits one digit per box in argument order, 1 if checked and 0 if not, so the length always
     * equals the number of boxes passed.
     */
    private String boxChecked(CheckBox ... boxs){
        StringBuffer sb = new StringBuffer();
        for (CheckBox b : boxs) {
            sb.append(b.isChecked() ? 1 : 0);
        }
        return sb.toString();
    }


    /**
     * proSystem共5位(5个系统模块), proFunction共6位(6个功能项), 每位表示是否有问题
     * @param proStr: [0-1]*
     */
    private void setCheckBox(String proStr) {
        // Strings containing any other character are ignored. A 5-digit string sets the system
        // boxes and a 6-digit string the function boxes; any other length, including empty, leaves
        // every box unchanged. Example: 010001 checks mCbRdtc and mCbSpecfun and unchecks the
        // other four function boxes.
        if (RegexUtils.isMatch("[0-1]*",proStr)) {
            if (proStr.length() == 5) {
                mCbEngine.setChecked(proStr.charAt(0) == '1');
                mCbTransmission.setChecked(proStr.charAt(1) == '1');
                mCbAntiLock.setChecked(proStr.charAt(2) == '1');
                mCbAirbag.setChecked(proStr.charAt(3) == '1');
                mCbOther.setChecked(proStr.charAt(4) == '1');
            } else if (proStr.length() == 6) {
                mCbVersionInfo.setChecked(proStr.charAt(0) == '1');
                mCbRdtc.setChecked(proStr.charAt(1) == '1');
                mCbCdtc.setChecked(proStr.charAt(2) == '1');
                mCbRds.setChecked(proStr.charAt(3) == '1');
                mCbActtest.setChecked(proStr.charAt(4) == '1');
                mCbSpecfun.setChecked(proStr.charAt(5) == '1');
            }
        }
    }

    /**
     * On ACTION_DOWN the focused view's soft keyboard is hidden before the touch is dispatched
     * normally, so tapping anywhere closes it. Other actions go to the window first and fall back
     * to onTouchEvent, the same path Activity takes by default.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null && v != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return super.dispatchTouchEvent(ev);
        }

        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
