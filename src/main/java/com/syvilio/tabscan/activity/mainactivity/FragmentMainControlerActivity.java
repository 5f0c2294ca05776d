/*
 * Shows display events from the JNI diagnostic side. Each BaseBeanEvent subclass arrives on
 * EventBus and is kept in a per-type field. changeJNIViewFragment then shows it with a cached
 * fragment in the left container (nDispType 0) or the right one (any other value). An event for
 * the hidden side is parked in mLeftBaseBeanEvent or mRightBaseBeanEvent and replayed when
 * changeToLeft or changeToRight switches sides. Back goes through setJNIBack, which flags and
 * signals the current event, then calls JNIConstant.removePath for that side. The activity also
 * exports PDFs, toggles log recording, and uploads an automatic log three seconds after the exit
 * event.
 */
package com.syvilio.tabscan.activity.mainactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.AppManager;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.activity.CollectDataActivity;
import com.syvilio.tabscan.activity.other.VCIActivity;
import com.syvilio.tabscan.fileselector.PdfUtils;
import com.syvilio.tabscan.jni.diagnostic.CDispGlobal;
import com.syvilio.tabscan.jni.diagnostic.CDispMenu;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispContainerBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispDataStreamBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispFragmentExitBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispFrameBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispInputBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispListBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispMenuBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispMsgBoxBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispOBDReportBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispPredetectReportBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispReportBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispSelectBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispTpmsBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispTroubleBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispVehicleBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispVersionBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.CDispConstant;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.so.Communication;
import com.syvilio.tabscan.jni.diagnostic.utils.DataStreamConstant;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.MyEventMessege;
import com.syvilio.tabscan.model.ScreenEventBean;
import com.syvilio.tabscan.model.TouchBean;
import com.syvilio.tabscan.model.TpmsEvent;
import com.syvilio.tabscan.model.bean.HaveRepairCarInfoBean;
import com.syvilio.tabscan.model.bean.ReportBean;
import com.syvilio.tabscan.model.bean.ResultEventBean;
import com.syvilio.tabscan.model.local.db.CollectLog;
import com.syvilio.tabscan.presenter.CollectDataActivityPresenter;
import com.syvilio.tabscan.service.UploadService;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.BaseSubscriber;
import com.syvilio.tabscan.util.CommonUtils;
import com.syvilio.tabscan.util.FileUtils;
import com.syvilio.tabscan.util.JNIViewBeanEvent;
import com.syvilio.tabscan.util.KeyboardUtil;
import com.syvilio.tabscan.util.LoadingUtils;
import com.syvilio.tabscan.util.ReportUtil;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.ToastUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.util.pdf.CDispContainerPDFGen;
import com.syvilio.tabscan.util.pdf.CDispDataStreamPDFGen;
import com.syvilio.tabscan.util.pdf.CDispFramePDFGen;
import com.syvilio.tabscan.util.pdf.CDispInputPDFGen;
import com.syvilio.tabscan.util.pdf.CDispListPDFGen;
import com.syvilio.tabscan.util.pdf.CDispMenuPDFGen;
import com.syvilio.tabscan.util.pdf.CDispMsgBoxPDFGen;
import com.syvilio.tabscan.util.pdf.CDispOBDReportPDFGen;
import com.syvilio.tabscan.util.pdf.CDispPreReportPDFGen;
import com.syvilio.tabscan.util.pdf.CDispReportPDFGen;
import com.syvilio.tabscan.util.pdf.CDispSelectPDFGen;
import com.syvilio.tabscan.util.pdf.CDispTpmsPDFGen;
import com.syvilio.tabscan.util.pdf.CDispTroublePDFGen;
import com.syvilio.tabscan.util.pdf.CDispVehiclePDFGen;
import com.syvilio.tabscan.util.pdf.CDispVersionPDFGen;
import com.syvilio.tabscan.view.CollectDataActivityMvpView;
import com.syvilio.tabscan.widget.MPopupWindow;
import com.syvilio.tabscan.widget.cdisp.BaseCDispFragment;
import com.syvilio.tabscan.widget.cdisp.CDispContainerFragment;
import com.syvilio.tabscan.widget.cdisp.CDispDataStreamFragment;
import com.syvilio.tabscan.widget.cdisp.CDispFrameFragment;
import com.syvilio.tabscan.widget.cdisp.CDispInputFragment;
import com.syvilio.tabscan.widget.cdisp.CDispListFragment;
import com.syvilio.tabscan.widget.cdisp.CDispMenuFragment;
import com.syvilio.tabscan.widget.cdisp.CDispMsgBoxFragment;
import com.syvilio.tabscan.widget.cdisp.CDispOBDReportFragment;
import com.syvilio.tabscan.widget.cdisp.CDispPreviewReportFragment;
import com.syvilio.tabscan.widget.cdisp.CDispReportFragment;
import com.syvilio.tabscan.widget.cdisp.CDispSelectFragment;
import com.syvilio.tabscan.widget.cdisp.CDispTpmsFragment;
import com.syvilio.tabscan.widget.cdisp.CDispTroubleFragment;
import com.syvilio.tabscan.widget.cdisp.CDispVehicleFragment;
import com.syvilio.tabscan.widget.cdisp.CDispVersionFragment;
import com.syvilio.tabscan.widget.common.EnableEvent;
import com.syvilio.tabscan.widget.common.VisibilityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens to clicks on the title and menu bar views registered in initUI. It implements
 * CollectDataActivityMvpView so the presenter attached in onCreate can report back through
 * saveLogFinish, feedbackLogFinish and deleteDataForDBFinish.
 */
public class FragmentMainControlerActivity extends BaseActivity implements View.OnClickListener, CollectDataActivityMvpView {

    /**
     * Filled in onCreate and fetched again in addJNIFragment before each transaction, so it always
     * refers to this activity's support fragment manager.
     */
    private FragmentManager fragmentManager;
    /**
     * Keys that select a branch in changeJNIViewFragment. They are compared with equalsIgnoreCase,
     * so each must stay distinct regardless of case; the event handlers and changeToLeftRight pass
     * them in.
     */
    private static final String CDISP_MSG_BOX_TYPE = "CDISP_MSG_BOX_TYPE";
    private static final String CDISP_INPUT_TYPE = "CDISP_INPUT_TYPE";
    private static final String CDISP_SELECT_TYPE = "CDISP_SELECT_TYPE";
    private static final String CDISP_MENU_TYPE = "CDISP_MENU_TYPE";
    private static final String CDISP_VEHICLE_TYPE = "CDISP_VEHICLE_TYPE";
    private static final String CDISP_FRAME_TYPE = "CDISP_FRAME_TYPE";
    private static final String CDISP_VERSION_TYPE = "CDISP_VERSION_TYPE";
    private static final String CDISP_TROUBLE_TYPE = "CDISP_TROUBLE_TYPE";
    private static final String CDISP_DATA_STREAM_TYPE = "CDISP_DATA_STREAM_TYPE";
    private static final String CDISP_REPORT_TYPE = "CDISP_REPORT_TYPE";
    private static final String CDISP_LIST_TYPE = "CDISP_LIST_TYPE";
    private static final String CDISP_OBDREPORT_TYPE = "CDISP_OBDREPORT_TYPE";
    private static final String CDISP_TPMS_TYPE = "CDISP_TPMS_TYPE";
    private static final String CDISP_PREDETECT_TYPE = "CDISP_PREDETECT_TYPE";
    private static final String CDISP_CONTAINER_TYPE = "CDISP_CONTAINER_TYPE";
    /**
     * Left-side fragments, created on the first event of their type and reused afterwards, so
     * later events only swap the arguments and refresh. Vehicle, frame, trouble, data stream, OBD
     * report, TPMS and preview report have no right counterpart, so these single instances serve
     * whichever side the event names.
     */
    private CDispMsgBoxFragment mCDispMsgBoxFragment;
    private CDispInputFragment mCDispInputFragment;
    private CDispSelectFragment mCDispSelectFragment;
    private CDispMenuFragment mCDispMenuFragment;
    private CDispVehicleFragment mCDispVehicleFragment;
    private CDispFrameFragment mCDispFrameFragment;
    private CDispVersionFragment mCDispVersionFragment;
    private CDispTroubleFragment mCDispTroubleFragment;
    private CDispDataStreamFragment mCDispDataStreamFragment;
    private CDispReportFragment mCDispReportFragment;
    private CDispListFragment mCDispListFragment;
    private CDispOBDReportFragment mCDispOBDReportFragment;
    private CDispTpmsFragment mCDispTpmsFragment;
    private CDispPreviewReportFragment mCDispPreviewReportFragment;
    private CDispContainerFragment mCDispContainerFragment;
    //==========================================右边布局
    private CDispMsgBoxFragment mCDispMsgBoxFragmentRight;
    /**
     * These right-side fields, starting with the message box just above, are the second instances
     * for types that keep a separate fragment per side. onRightPage sets them to null, so the next
     * right event of that type builds a fresh fragment through addJNIFragment.
     */
    private CDispInputFragment mCDispInputFragmentRight;
    private CDispSelectFragment mCDispSelectFragmentRight;
    private CDispMenuFragment mCDispMenuFragmentRight;
    private CDispVersionFragment mCDispVersionFragmentRight;
    private CDispReportFragment mCDispReportFragmentRight;
    private CDispContainerFragment mCDispContainerFragmentRight;
    private CDispListFragment mCDispListFragmentRight;
    /**
     * Intent extra read in initUI. When it is true, the activity shows the left side and starts
     * the JNI side itself.
     */
    public static final String HaveTestEntry = "havetestentry";
    /**
     * Copied from the HaveTestEntry extra. While still true at the exit event, the activity
     * finishes itself; clearJNIProperty resets it.
     */
    private boolean isOtherJNIEntry;
    /**
     * Latest event for a side that was hidden when the event arrived. Each new deferred event for
     * that side overwrites the previous one. changeToLeft and changeToRight render it and set the
     * slot back to null, and onRightPage and clearJNIProperty clear both slots.
     */
    BaseBeanEvent mLeftBaseBeanEvent;
    BaseBeanEvent mRightBaseBeanEvent;

    /**
     * Fragment currently shown on each side. genPDF, do_search, the search toggle and the back
     * button choose their branch by its class. The back path sets it to null once the back flag is
     * sent, so a later tap on that side falls through to the frame branch.
     */
    BaseCDispFragment mBaseCDispFragment;
    BaseCDispFragment mBaseCDispFragmentRight;
    /**
     * Most recent event per type, with one field per type shared by both sides. The handlers store
     * each incoming event here before deciding where to show it. changeJNIViewFragment reads these
     * fields when it refreshes an existing fragment.
     */
    CDispMsgBoxBeanEvent mCDispMsgBoxBeanEvent;
    CDispInputBeanEvent mCDispInputBeanEvent;
    CDispSelectBeanEvent mCDispSelectBeanEvent;
    CDispMenuBeanEvent mCDispMenuBeanEvent;
    CDispVehicleBeanEvent mCDispVehicleBeanEvent;
    CDispFrameBeanEvent mCDispFrameBeanEvent;
    CDispVersionBeanEvent mCDispVersionBeanEvent;
    CDispTroubleBeanEvent mCDispTroubleBeanEvent;
    CDispDataStreamBeanEvent mCDispDataStreamBeanEvent;
    CDispReportBeanEvent mCDispReportBeanEvent;
    CDispListBeanEvent mCDispListBeanEvent;
    CDispOBDReportBeanEvent mCDispOBDReportBeanEvent;
    CDispTpmsBeanEvent mCDispTpmsBeanEvent;
    CDispPredetectReportBeanEvent mCDispPredetectReportBeanEvent;
    CDispContainerBeanEvent mCDispContainerBeanEvent;

    /**
     * The what value of the JNIViewBeanEvent posted by initUI. onGetEventMsg(JNIViewBeanEvent)
     * answers it by showing the left container and posting a VisibilityEvent that hides the
     * function bar.
     */
    public static final int MSG_JNI_LEFT_VIEW = 39321;

    //底部menubar
    @BindView(R.id.homeBTN)
    ImageView home_btn;
    @BindView(R.id.btn_return)
    ImageView return_btn;
    @BindView(R.id.screenshotBTN)
    ImageView screenshotBTN;
    @BindView(R.id.funsBTN)
    ImageView funsBTN;
    @BindView(R.id.saveBTN)
    ImageView saveBTN;
    @BindView(R.id.printBTN)
    ImageView printBTN;
    @BindView(R.id.shareBTN)
    ImageView shareBTN;
    /**
     * Function bar holding the six diagnostic buttons. setGlobalSysFunVisible and changeToRight
     * show it when the event reports isSysFunDisplay; changeToLeft and TPMS screens hide it.
     */
    @BindView(R.id.funsBarLL)
    LinearLayout funsBarLL;

    //不同的状态下切换
    @BindView(R.id.title_search_iv)
    public ImageButton title_search_iv;
    //搜索布局的标题
    @BindView(R.id.ivSearchReturn)
    ImageView ivSearchReturn;
    @BindView(R.id.etSearchWithDel)
    public EditText etSearchWithDel;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.laySearchRoot)
    RelativeLayout laySearchRoot;
    //其他标题
    @BindView(R.id.layMainTilte)
    LinearLayout layMainTilte;
    @BindView(R.id.search_title_battery_tv)
    TextView searchTitleBatteryTv;
    @BindView(R.id.title_battery_tv)
    TextView title_battery_tv;

    //左边界面
    @BindView(R.id.title_vehicle_tv)
    TextView title_vehicle_tv;
    @BindView(R.id.title_version_tv)
    TextView title_version_tv;
    @BindView(R.id.title_vci_state_iv)
    ImageView title_vci_state_iv;

    /**
     * The FragmentLayout_left and FragmentLayout_right views receive the fragments. The
     * FragmentLayout_contain_*_rl views are the ones toggled between VISIBLE and GONE, and their
     * visibility is the test used throughout to decide which side is active.
     */
    @BindView(R.id.FragmentLayout_left)
    RelativeLayout FragmentLayout_left;
    @BindView(R.id.FragmentLayout_left_iv)
    ImageView FragmentLayout_left_iv;
    @BindView(R.id.FragmentLayout_contain_left_rl)
    RelativeLayout FragmentLayout_contain_left_rl;

    //右边界面
    @BindView(R.id.FragmentLayout_right)
    RelativeLayout FragmentLayout_right;
    @BindView(R.id.FragmentLayout_right_iv)
    ImageView FragmentLayout_right_iv;
    @BindView(R.id.FragmentLayout_contain_right_rl)
    RelativeLayout FragmentLayout_contain_right_rl;
    @BindView(R.id.title_contain_ll)
    LinearLayout title_contain_ll;
    @BindView(R.id.tpms_title)
    LinearLayout title_tpms;
    @BindView(R.id.tpms_active)
    Button tpmsActive;
    @BindView(R.id.tpms_program)
    Button tpmsProgram;
    @BindView(R.id.tpms_add)
    Button tpmsAdd;
    @BindView(R.id.tpms_learn)
    Button tpmsLearn;

    /**
     * Placeholder for the right side when no page is there. changeToRight shows it once the JNI
     * thread has finished, and onRightPage shows it when the page closes without ending the
     * thread. addJNIFragment and replaceJNIFragment hide it for any right fragment.
     */
    @BindView(R.id.nullPagePrompt)
    LinearLayout nullPagePrompt;

    //功能按钮条
    @BindView(R.id.dnxxBTN)
    Button dnxxBTN;
    @BindView(R.id.dqgzmBTN)
    Button dqgzmBTN;
    @BindView(R.id.qcgzmBTN)
    Button qcgzmBTN;
    @BindView(R.id.sjlBTN)
    Button sjlBTN;
    @BindView(R.id.dzcsBTN)
    Button dzcsBTN;
    @BindView(R.id.tsgnBTN)
    Button tsgnBTN;
    @BindView(R.id.nullPagePrompt_Information)
    LinearLayout nullPagePrompt_Information;
    @BindView(R.id.nullPagePrompt_ReadDtc)
    LinearLayout nullPagePrompt_ReadDtc;
    @BindView(R.id.nullPagePrompt_LiveData)
    LinearLayout nullPagePrompt_LiveData;
    @BindView(R.id.nullPagePrompt_ActiveTest)
    LinearLayout nullPagePrompt_ActiveTest;
    @BindView(R.id.nullPagePrompt_SpecialFunction)
    LinearLayout nullPagePrompt_SpecialFunction;
    @BindView(R.id.screenrecordBTN)
    ImageView screenrecordBTN;
    @BindView(R.id.update_seach_btn)
    ImageView updateSeachBtn;

    /**
     * Popup opened from funsBTN with home, print, save and share entries, built in initUI.
     */
    private MPopupWindow mPopupWindow;

    /**
     * Modes for showSearchLayout. Only FLAG_JUDGE_SEARCH reads the event argument, so the other
     * two may be passed null.
     */
    public static final int FLAG_SHOW_SEARCH = 1;   //显示搜索布局
    public static final int FLAG_HIDE_SEARCH = 2;   //隐藏搜索布局
    public static final int FLAG_JUDGE_SEARCH = 3;  //根据！！！！显示搜索布局
    /**
     * Static copy of the vehicle info bean, taken in the exit handler before clearJNIProperty
     * runs. arrangeInfo and huntAppVer read it three seconds later, when the automatic log is
     * uploaded.
     */
    private static HaveRepairCarInfoBean myHaveRepairCarInfoBean;

    private CollectDataActivityPresenter mCollectDataActivityPresenter;

    /**
     * Passed to the presenter's deleteDataForDB when feedbackLogFinish is called.
     */
    private CollectLog collectLog;
    private String mLogPath;
    /**
     * Attachment list placed in every automatic CollectLog. arrangeInfo also joins it with commas
     * into the appendix string.
     */
    private List<String> appendixs = new ArrayList<>();
    /**
     * Bound to the main looper, so the delayed tasks posted from the screenshot and exit paths run
     * on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds at most one callback that takes over the next back press on a data stream screen.
     * receiveBackBtnControlCB fills it and may set it to null. The back handler pops the callback,
     * runs it, then discards the stack.
     */
    Stack<BackBtnControlCB> backBtnControlCBStack = new Stack<>();
    /**
     * A single instance reused for every touch report. isShouldHideInput writes the tap
     * coordinates into it just before dispatchTouchEvent posts it.
     */
    TouchBean mTouchBean = new TouchBean();

    /**
     * Sets up the screen and starts automatic log collection. EventBus registration comes before
     * initUI because initUI may post a JNIViewBeanEvent that this activity must itself receive.
     * The presenter is attached before any MVP callback can come back.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_main_controler_view);
        ButterKnife.bind(this);
        // Keeps the display awake for the whole diagnostic session; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventBus.getDefault().register(this);
        fragmentManager = getSupportFragmentManager();
        mCollectDataActivityPresenter = new CollectDataActivityPresenter();
        mCollectDataActivityPresenter.attachView(this);
        initUI();
        // Starts the automatic log as soon as the screen opens. AutoCollectDataFinish stops and
        // uploads it three seconds after the exit event.
        AutoCollectData();
    }

    /**
     * Wires the click listeners, the search box, the VCI and battery indicators and the function
     * popup, then shows the vehicle title. It must run after ButterKnife.bind, because every view
     * it touches is a bound field.
     */
    private void initUI() {
        return_btn.setOnClickListener(this);
        home_btn.setOnClickListener(this);
        screenshotBTN.setOnClickListener(this);
        funsBTN.setOnClickListener(this);
        saveBTN.setOnClickListener(this);
        printBTN.setOnClickListener(this);
        shareBTN.setOnClickListener(this);
        screenrecordBTN.setOnClickListener(this);
        title_search_iv.setOnClickListener(this);
        title_vci_state_iv.setOnClickListener(this);
        title_battery_tv.setOnClickListener(this);
        FragmentLayout_left_iv.setOnClickListener(this);
        FragmentLayout_right_iv.setOnClickListener(this);
        ivSearchReturn.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        initSearch();
        // VciStatus 1 shows the connected icon with the stored voltage. Any other value shows the
        // disconnected icon and resets the shared voltage to 0, so both battery labels read 0V.
        if (JNIConstant.VciStatus == 1) {
            title_vci_state_iv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
            title_battery_tv.setText(JNIConstant.voltage + "V");
            searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
        } else {
            title_vci_state_iv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
            JNIConstant.voltage = 0.0;
            title_battery_tv.setText(JNIConstant.voltage + "V");
            searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
        }
        // Both labels take their battery state icon from the same title_battery_img view.
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), title_battery_tv);
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), searchTitleBatteryTv);

        // Popup anchored to funsBTN. Item positions 0 to 3, in the order added below, are the
        // indexes the click listener tests, so reordering the addMenuItem calls changes which
        // action each position runs.
        mPopupWindow = new MPopupWindow(this, funsBTN);
        mPopupWindow.addMenuItem(new MPopupWindow.MenuItem(getString(R.string.top_bar_home_title),
                R.drawable.top_bar_home_small_normal, R.drawable.top_bar_home_small_pressed));
        mPopupWindow.addMenuItem(new MPopupWindow.MenuItem(getString(R.string.top_bar_print_title),
                R.drawable.top_bar_print_small_normal, R.drawable.top_bar_print_small_pressed));
        mPopupWindow.addMenuItem(new MPopupWindow.MenuItem(getString(R.string.top_bar_save_title),
                R.drawable.top_bar_save_small_normal, R.drawable.top_bar_save_small_pressed));
        mPopupWindow.addMenuItem(new MPopupWindow.MenuItem(getString(R.string.top_bar_share_title),
                R.drawable.top_bar_share_small_normal, R.drawable.top_bar_share_small_pressed));
        mPopupWindow.setOnMenuItemClickListener(new MPopupWindow.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int which_item, MPopupWindow.MenuItem item) {
                if (which_item == 0) {
                    popupHomeClick();
                } else if (which_item == 1) {
                    popupPrintClick();
                } else if (which_item == 2) {
                    popupSaveClick();
                } else if (which_item == 3) {
                    popupShareClick();
                }
            }
        });
        // With the HaveTestEntry extra, the JNIViewBeanEvent is delivered on this main thread
        // before startSo(1) is called. The left container is therefore already visible when the
        // JNI side is started.
        isOtherJNIEntry = getIntent().getBooleanExtra(HaveTestEntry, false);
        if (isOtherJNIEntry) {
            EventBus.getDefault().post(new JNIViewBeanEvent(MSG_JNI_LEFT_VIEW));
            CDispConstant.sEndRun = false; // a Home of an earlier run no longer applies
            TabScanApplication.getInstance().startSo(1);
        }
        setVehicleTitle();
    }

    /**
     * Fills the version and vehicle labels from JNIConstant.mHaveRepairCarInfoBean. The version
     * comes from UIUtil.getRepairSoftVersion applied to the bean's carPath. When that is
     * non-empty, it is shown with a leading V and written back to carVehiver, which huntAppVer
     * reuses later. Nothing changes when the bean is null.
     */
    private void setVehicleTitle() {
        //详细的title版本信息
        if (JNIConstant.mHaveRepairCarInfoBean != null) {
            String carVeh = UIUtil.getRepairSoftVersion(JNIConstant.mHaveRepairCarInfoBean.carPath);
            if (!TextUtils.isEmpty(carVeh)) {
                title_version_tv.setText("V" + carVeh);
                JNIConstant.mHaveRepairCarInfoBean.carVehiver = carVeh;
            }
            if (JNIConstant.mHaveRepairCarInfoBean != null) {
                title_vehicle_tv.setText(JNIConstant.mHaveRepairCarInfoBean.carLanguageName);
            }
        }
    }


    /**
     * Shows the exit dialog, then takes one of two paths. If the JNI side has already exited, it
     * posts the local exit event at once. Otherwise, 300 ms later, it sets isHomeBack and clears
     * all pages; the exit handler checks isHomeBack and then finishes every activity.
     */
    private void popupHomeClick() {
        LoadingUtils.showLoadingView(mainMultiplestatusview, getString(R.string.jni_exit_dialog_tip));
        if (TabScanApplication.isDiagSoExit) {
            // With the JNI side already gone, an exit event with code 1999 is posted directly. The
            // exit handler answers it by clearing the shared diagnostic state.
            CDispFragmentExitBeanEvent mCDispFragmentExitBeanEvent = new CDispFragmentExitBeanEvent();
            mCDispFragmentExitBeanEvent.event_what = 1999;
            EventBus.getDefault().post(mCDispFragmentExitBeanEvent);
        } else {
            // Posted on title_contain_ll, so it runs on the UI thread after 300 ms. isHomeBack is
            // set before clearAllPage, so the flag is already in place for the exit handler.
            title_contain_ll.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TabScanApplication.isHomeBack = true;
                    CDispGlobal.clearAllPage();
                }
            }, 300);
        }
    }

    /**
     * Actions passed to genPDF and matched in its onNext switch. The popup maps save to OPEN,
     * print to PRINT and share to SHARE.
     */
    private static final int PDF_ACTION_OPEN = 1;
    private static final int PDF_ACTION_SHARE = 2;
    private static final int PDF_ACTION_PRINT = 3;

    /**
     * Each popup action shows the saving view first. genPDF's subscriber hides it again in both
     * onNext and onError.
     */
    private void popupPrintClick() {
        LoadingUtils.showLoadingView(mainMultiplestatusview, UIUtil.getString(R.string.dialog_save_title));
        genPDF(PDF_ACTION_PRINT);
    }

    private void popupSaveClick() {
        LoadingUtils.showLoadingView(mainMultiplestatusview, UIUtil.getString(R.string.dialog_save_title));
        genPDF(PDF_ACTION_OPEN);
    }

    private void popupShareClick() {
        LoadingUtils.showLoadingView(mainMultiplestatusview, UIUtil.getString(R.string.dialog_save_title));
        genPDF(PDF_ACTION_SHARE);
    }

    /**
     * Toggles manual recording. Starting calls Communication.LogStart and shows a toast. Stopping
     * calls LogStop and opens CollectDataActivity with the string LogStop returns. Either way, the
     * record button animation is then updated to match the new isRecording value.
     */
    private void popupRecordClick() {
        if (!JNIConstant.isRecording) {
            JNIConstant.isRecording = true;
            Communication.LogStart();
            ToastUtils.showToast(this, getString(R.string.record_data_start_prompt));
        } else {
            //停止记录
            JNIConstant.isRecording = false;
            String result = Communication.LogStop();
            startActivity(CollectDataActivity.startActionForNew(this, result));
        }
        isStartRecordAnim();
    }

    /**
     * Asks the fragment on the visible side for its PDF generator and runs it. Each fragment class
     * is paired with the generator class it is cast to, so a fragment returning a different
     * generator would throw a ClassCastException here. The left container is checked first. When
     * neither container is visible or no class matches, obPdfPath stays null and nothing is
     * subscribed.
     */
    public void genPDF(final int action) {
        Observable<String> obPdfPath = null;
        if (FragmentLayout_contain_left_rl.getVisibility() == View.VISIBLE) {
            if (mBaseCDispFragment instanceof CDispMsgBoxFragment) {
                obPdfPath = ((CDispMsgBoxPDFGen) mBaseCDispFragment.getPDFGen()).genPDF();
            } else if (mBaseCDispFragment instanceof CDispInputFragment) {
                obPdfPath = ((CDispInputPDFGen) mBaseCDispFragment.getPDFGen()).genPDF();
            } else if (mBaseCDispFragment instanceof CDispMenuFragment) {
                obPdfPath = ((CDispMenuPDFGen) mBaseCDispFragment.getPDFGen()).genPDF();
            } else if (mBaseCDispFragment instanceof CDispSelectFragment) {
                obPdfPath = ((CDispSelectPDFGen) mBaseCDispFragment.getPDFGen()).genPDF();
            } else if (mBaseCDispFragment instanceof CDispVehicleFragment) {
                obPdfPath = ((CDispVehiclePDFGen) mBaseCDispFragment.getPDFGen()).genPDF();
            } else if (mBaseCDispFragment instanceof CDispFrameFragment) {
                obPdfPath = ((CDispFramePDFGen) mBaseCDispFragment.getPDFGen()).genPDF();
            } else if (mBaseCDispFragment instanceof CDispReportFragment) {
                obPdfPath = ((CDispReportPDFGen) mBaseCDispFragment.getPDFGen()).genPDF();
            } else if (mBaseCDispFragment instanceof CDispVersionFragment) {
                obPdfPath = ((CDispVersionPDFGen) mBaseCDispFragment.getPDFGen()).genPDF();
            } else if (mBaseCDispFragment instanceof CDispTroubleFragment) {
                obPdfPath = ((CDispTroublePDFGen) mBaseCDispFragment.getPDFGen()).genPDF();
            } else if (mBaseCDispFragment instanceof CDispDataStreamFragment) {
                obPdfPath = ((CDispDataStreamPDFGen) mBaseCDispFragment.getPDFGen()).genPDF();
            } else if (mBaseCDispFragment instanceof CDispListFragment) {
                obPdfPath = ((CDispListPDFGen) mBaseCDispFragment.getPDFGen()).genPDF();
            } else if (mBaseCDispFragment instanceof CDispOBDReportFragment) {
                obPdfPath = ((CDispOBDReportPDFGen) mBaseCDispFragment.getPDFGen()).genPDF();
            } else if (mBaseCDispFragment instanceof CDispTpmsFragment) {
                obPdfPath = ((CDispTpmsPDFGen) mBaseCDispFragment.getPDFGen()).genPDF();
            } else if (mBaseCDispFragment instanceof CDispPreviewReportFragment) {
                obPdfPath = ((CDispPreReportPDFGen) mBaseCDispFragment.getPDFGen()).genPDF();
            } else if (mBaseCDispFragment instanceof CDispContainerFragment) {
                obPdfPath = ((CDispContainerPDFGen) mBaseCDispFragment.getPDFGen()).genPDF();
            }
        } else if (FragmentLayout_contain_right_rl.getVisibility() == View.VISIBLE) {
            if (mBaseCDispFragmentRight instanceof CDispMsgBoxFragment) {
                obPdfPath = ((CDispMsgBoxPDFGen) mBaseCDispFragmentRight.getPDFGen()).genPDF();
            } else if (mBaseCDispFragmentRight instanceof CDispInputFragment) {
                obPdfPath = ((CDispInputPDFGen) mBaseCDispFragmentRight.getPDFGen()).genPDF();
            } else if (mBaseCDispFragmentRight instanceof CDispMenuFragment) {
                obPdfPath = ((CDispMenuPDFGen) mBaseCDispFragmentRight.getPDFGen()).genPDF();
            } else if (mBaseCDispFragmentRight instanceof CDispSelectFragment) {
                obPdfPath = ((CDispSelectPDFGen) mBaseCDispFragmentRight.getPDFGen()).genPDF();
            } else if (mBaseCDispFragmentRight instanceof CDispVehicleFragment) {
                obPdfPath = ((CDispVehiclePDFGen) mBaseCDispFragmentRight.getPDFGen()).genPDF();
            } else if (mBaseCDispFragmentRight instanceof CDispReportFragment) {
                obPdfPath = ((CDispReportPDFGen) mBaseCDispFragmentRight.getPDFGen()).genPDF();
            } else if (mBaseCDispFragmentRight instanceof CDispVersionFragment) {
                obPdfPath = ((CDispVersionPDFGen) mBaseCDispFragmentRight.getPDFGen()).genPDF();
            } else if (mBaseCDispFragmentRight instanceof CDispTroubleFragment) {
                obPdfPath = ((CDispTroublePDFGen) mBaseCDispFragmentRight.getPDFGen()).genPDF();
            } else if (mBaseCDispFragmentRight instanceof CDispDataStreamFragment) {
                obPdfPath = ((CDispDataStreamPDFGen) mBaseCDispFragmentRight.getPDFGen()).genPDF();
            } else if (mBaseCDispFragmentRight instanceof CDispListFragment) {
                obPdfPath = ((CDispListPDFGen) mBaseCDispFragmentRight.getPDFGen()).genPDF();
            } else if (mBaseCDispFragmentRight instanceof CDispOBDReportFragment) {
                obPdfPath = ((CDispOBDReportPDFGen) mBaseCDispFragmentRight.getPDFGen()).genPDF();
            } else if (mBaseCDispFragmentRight instanceof CDispTpmsFragment) {
                obPdfPath = ((CDispTpmsPDFGen) mBaseCDispFragmentRight.getPDFGen()).genPDF();
            } else if (mBaseCDispFragmentRight instanceof CDispPreviewReportFragment) {
                obPdfPath = ((CDispPreReportPDFGen) mBaseCDispFragmentRight.getPDFGen()).genPDF();
            } else if (mBaseCDispFragmentRight instanceof CDispContainerFragment) {
                obPdfPath = ((CDispContainerPDFGen) mBaseCDispFragmentRight.getPDFGen()).genPDF();
            } else {
                obPdfPath = ((CDispFramePDFGen) mBaseCDispFragment.getPDFGen()).genPDF();
            }
        }
        // The generated path arrives in onNext. onError logs the failure, restores the content
        // view and shows the save-failed toast.
        if (obPdfPath != null) {
            obPdfPath.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(TabScanApplication.getInstance().defaultSubscribeScheduler())
                    .subscribe(new BaseSubscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            DebugLog2.log(e, e.getMessage());
                            getMainMultiplestatusview().showContent();
                            ToastUtils.showToast(FragmentMainControlerActivity.this,
                                    getString(R.string.save_pdf_failed));
                        }

                        @Override
                        public void onNext(String pdfPath) {
                            // The PNG conversion is posted before the action runs. Its handler
                            // uses ThreadMode.BACKGROUND, so the conversion runs alongside the
                            // open, print or share step rather than before it.
                            EventBus.getDefault().post(new ResultEventBean.PdfToPng(pdfPath));
                            switch (action) {
                                case PDF_ACTION_OPEN:
                                    FileUtils.openPdf(FragmentMainControlerActivity.this, pdfPath);
                                    break;
                                case PDF_ACTION_PRINT:
                                    FileUtils.printPdf(FragmentMainControlerActivity.this, pdfPath);
                                    break;
                                case PDF_ACTION_SHARE:
                                    FileUtils.sharePdf(FragmentMainControlerActivity.this, pdfPath);
                                    break;
                            }
                            // The content view is restored only after the chosen action has been
                            // started.
                            getMainMultiplestatusview().showContent();
                        }
                    });
        } else {
            getMainMultiplestatusview().showContent();
        }
    }

    /**
     * Runs on an EventBus background thread, so the conversion requested from onNext does not
     * occupy the UI thread that posted it.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void pdfToPng(ResultEventBean.PdfToPng pdfToPng) {
        PdfUtils.getPDFToImage(pdfToPng.getPdfPath());
    }

    private void initSearch() {
        etSearchWithDel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Searches whenever characters were inserted or removed. Typing one letter gives
                // before 0 and count 1, and replacing one selected letter with another gives before
                // 1 and count 1; both search.
                if (count > 0 || before > 0) {
                    do_search();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Stores the trimmed query on the event of the visible menu or data stream screen, then clicks
     * update_seach_btn so onSearchClick broadcasts it. Other screen types get no query stored, but
     * the broadcast still goes out. The delete icon is hidden when the query is empty.
     */
    private void do_search() {
        //根据搜索框内容，搜索
        String search = etSearchWithDel.getText().toString().trim();
        //如果搜索框内容为空，则删除按钮不显示
        ivDelete.setVisibility(search.equalsIgnoreCase("") ? View.INVISIBLE : View.VISIBLE);

        // The visible container decides which side's fragment class is tested. In both cases the
        // query goes into the single shared menu or data stream event.
        if (FragmentLayout_contain_left_rl.getVisibility() == View.VISIBLE) {
            if (mBaseCDispFragment instanceof CDispMenuFragment) {
                mCDispMenuBeanEvent.setSearchTxt(search);
            } else if (mBaseCDispFragment instanceof CDispDataStreamFragment) {
                mCDispDataStreamBeanEvent.setSearchTxt(search);
            }
        } else {
            if (mBaseCDispFragmentRight instanceof CDispMenuFragment) {
                mCDispMenuBeanEvent.setSearchTxt(search);
            } else if (mBaseCDispFragmentRight instanceof CDispDataStreamFragment) {
                mCDispDataStreamBeanEvent.setSearchTxt(search);
            }
        }

        // performClick runs the @OnClick handler onSearchClick, which posts the box text with
        // message code 10010.
        updateSeachBtn.performClick();

    }

    /**
     * Broadcasts the current search text as a MyEventMessege with code 10010. Opening and closing
     * search post the same code with an empty string.
     */
    @OnClick(R.id.update_seach_btn)
    public void onSearchClick() {
        EventBus.getDefault().post(new MyEventMessege(10010, UIUtil.getText(etSearchWithDel)));
    }

    /**
     * Opens or closes the soft keyboard and moves focus to the search box.
     */
    @OnClick(R.id.ivEdit)
    public void onEditClick() {
        KeyboardUtil.toggleSoftInput();
        etSearchWithDel.requestFocus();
    }

    /**
     * Fragments on the back stack are popped one per call, and the activity closes only when the
     * stack is empty. The home button and the test-entry exit call super.finish to close
     * regardless.
     */
    @Override
    public void finish() {
        //是否监听栈fragmentation是否有fragment，false直接finish activity，true则pop出fragmentation
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Re-applies the record animation whenever focus changes, so it reflects isRecording when the
     * window regains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        isStartRecordAnim();
    }

    /**
     * Reassigns the animation resource before reading it back as an AnimationDrawable. The cast
     * holds only while R.drawable.record_anim is an animation drawable. Start or stop then follows
     * JNIConstant.isRecording.
     */
    private void isStartRecordAnim() {
        screenrecordBTN.setImageResource(R.drawable.record_anim);
        AnimationDrawable recordAnimationDrawable = (AnimationDrawable) screenrecordBTN.getDrawable();
        if (JNIConstant.isRecording) {
            recordAnimationDrawable.start();
        } else {
            recordAnimationDrawable.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Unregisters from EventBus so no handler touches views after destruction, and drops the
     * keep-screen-on flag set in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Hardware back goes through the same return_btn handler. It is ignored while an EnableEvent
     * has disabled that button.
     */
    @Override
    public void onBackPressed() {
        if (return_btn.isEnabled()) {
            onClick(return_btn);
        }
    }

    /**
     * Sends a back request for one event. It acts only when the event belongs to the visible side:
     * nDispType 0 with the left container shown, or 1 with the right one shown. Any other pairing
     * does nothing. setBackFlag is called before lockAndSignalAll, so the flag is already written
     * when the signal goes out.
     */
    private void setJNIBack(BaseBeanEvent baseBeanEvent) {
        if (FragmentLayout_contain_left_rl.getVisibility() == View.VISIBLE) {
            if (baseBeanEvent.getnDispType() == 0) {
                // Every listed event class gets the same back flag value. The frame event is not
                // in this chain; onClick signals it directly.
                if (baseBeanEvent instanceof CDispMsgBoxBeanEvent) {
                    ((CDispMsgBoxBeanEvent) baseBeanEvent).setBackFlag(50331903);
                    ((CDispMsgBoxBeanEvent) baseBeanEvent).lockAndSignalAll();
                } else if (baseBeanEvent instanceof CDispInputBeanEvent) {
                    ((CDispInputBeanEvent) baseBeanEvent).setBackFlag(50331903);
                    ((CDispInputBeanEvent) baseBeanEvent).lockAndSignalAll();
                } else if (baseBeanEvent instanceof CDispSelectBeanEvent) {
                    ((CDispSelectBeanEvent) baseBeanEvent).setBackFlag(50331903);
                    ((CDispSelectBeanEvent) baseBeanEvent).lockAndSignalAll();
                } else if (baseBeanEvent instanceof CDispVehicleBeanEvent) {
                    ((CDispVehicleBeanEvent) baseBeanEvent).setBackFlag(50331903);
                    ((CDispVehicleBeanEvent) baseBeanEvent).lockAndSignalAll();
                } else if (baseBeanEvent instanceof CDispMenuBeanEvent) {
                    ((CDispMenuBeanEvent) baseBeanEvent).setBackFlag(50331903);
                    ((CDispMenuBeanEvent) baseBeanEvent).lockAndSignalAll();
                } else if (baseBeanEvent instanceof CDispVersionBeanEvent) {
                    ((CDispVersionBeanEvent) baseBeanEvent).setBackFlag(50331903);
                    ((CDispVersionBeanEvent) baseBeanEvent).lockAndSignalAll();
                } else if (baseBeanEvent instanceof CDispTroubleBeanEvent) {
                    ((CDispTroubleBeanEvent) baseBeanEvent).setBackFlag(50331903);
                    ((CDispTroubleBeanEvent) baseBeanEvent).lockAndSignalAll();
                } else if (baseBeanEvent instanceof CDispReportBeanEvent) {
                    ((CDispReportBeanEvent) baseBeanEvent).setBackFlag(50331903);
                    ((CDispReportBeanEvent) baseBeanEvent).lockAndSignalAll();
                } else if (baseBeanEvent instanceof CDispListBeanEvent) {
                    ((CDispListBeanEvent) baseBeanEvent).setBackFlag(50331903);
                    ((CDispListBeanEvent) baseBeanEvent).lockAndSignalAll();
                    // After backing out of a list, a message box with the loading text is
                    // requested for the same side through CDispGlobal.marsShowMsgBox. Any
                    // exception from it is caught and ignored, so the back request already sent
                    // still stands.
                    try {
                        CDispGlobal.marsShowMsgBox(getString(R.string.tabscan_setting_vehicle_info),
                                getString(R.string.loading_dialog), 0,
                                ((CDispListBeanEvent) baseBeanEvent).getnDispType(), 0, 0);
                    } catch (Exception e) {
                        //无界面不处理
                    }
                } else if (baseBeanEvent instanceof CDispDataStreamBeanEvent) {
                    ((CDispDataStreamBeanEvent) baseBeanEvent).setBackFlag(50331903);
                    ((CDispDataStreamBeanEvent) baseBeanEvent).lockAndSignalAll();
                    // Data stream screens get the same loading message box after their back
                    // signal.
                    try {
                        CDispGlobal.marsShowMsgBox(getString(R.string.tabscan_setting_vehicle_info),
                                getString(R.string.loading_dialog), 0,
                                ((CDispDataStreamBeanEvent) baseBeanEvent).getnDispType(), 0, 0);
                    } catch (Exception e) {
                        //无界面不处理
                    }
                } else if (baseBeanEvent instanceof CDispOBDReportBeanEvent) {
                    ((CDispOBDReportBeanEvent) baseBeanEvent).setBackFlag(50331903);
                    ((CDispOBDReportBeanEvent) baseBeanEvent).lockAndSignalAll();
                } else if (baseBeanEvent instanceof CDispTpmsBeanEvent) {
                    ((CDispTpmsBeanEvent) baseBeanEvent).setBackFlag(50331903);
                    ((CDispTpmsBeanEvent) baseBeanEvent).lockAndSignalAll();
                } else if (baseBeanEvent instanceof CDispPredetectReportBeanEvent) {
                    ((CDispPredetectReportBeanEvent) baseBeanEvent).setBackFlag(50331903);
                    ((CDispPredetectReportBeanEvent) baseBeanEvent).lockAndSignalAll();
                } else if (baseBeanEvent instanceof CDispContainerBeanEvent) {
                    ((CDispContainerBeanEvent) baseBeanEvent).setBackFlag(50331903);
                    ((CDispContainerBeanEvent) baseBeanEvent).lockAndSignalAll();
                }
            }
        } else if (FragmentLayout_contain_right_rl.getVisibility() == View.VISIBLE) {
            // Right-side copy of the chain above, taken only for events with nDispType 1.
            if (baseBeanEvent.getnDispType() == 1) {
                if (baseBeanEvent instanceof CDispMsgBoxBeanEvent) {
                    ((CDispMsgBoxBeanEvent) baseBeanEvent).setBackFlag(50331903);
                    ((CDispMsgBoxBeanEvent) baseBeanEvent).lockAndSignalAll();
                } else if (baseBeanEvent instanceof CDispInputBeanEvent) {
                    ((CDispInputBeanEvent) baseBeanEvent).setBackFlag(50331903);
                    ((CDispInputBeanEvent) baseBeanEvent).lockAndSignalAll();
                } else if (baseBeanEvent instanceof CDispSelectBeanEvent) {
                    ((CDispSelectBeanEvent) baseBeanEvent).setBackFlag(50331903);
                    ((CDispSelectBeanEvent) baseBeanEvent).lockAndSignalAll();
                } else if (baseBeanEvent instanceof CDispVehicleBeanEvent) {
                    ((CDispVehicleBeanEvent) baseBeanEvent).setBackFlag(50331903);
                    ((CDispVehicleBeanEvent) baseBeanEvent).lockAndSignalAll();
                } else if (baseBeanEvent instanceof CDispMenuBeanEvent) {
                    ((CDispMenuBeanEvent) baseBeanEvent).setBackFlag(50331903);
                    ((CDispMenuBeanEvent) baseBeanEvent).lockAndSignalAll();
                } else if (baseBeanEvent instanceof CDispVersionBeanEvent) {
                    ((CDispVersionBeanEvent) baseBeanEvent).setBackFlag(50331903);
                    ((CDispVersionBeanEvent) baseBeanEvent).lockAndSignalAll();
                } else if (baseBeanEvent instanceof CDispTroubleBeanEvent) {
                    ((CDispTroubleBeanEvent) baseBeanEvent).setBackFlag(50331903);
                    ((CDispTroubleBeanEvent) baseBeanEvent).lockAndSignalAll();
                } else if (baseBeanEvent instanceof CDispReportBeanEvent) {
                    ((CDispReportBeanEvent) baseBeanEvent).setBackFlag(50331903);
                    ((CDispReportBeanEvent) baseBeanEvent).lockAndSignalAll();
                } else if (baseBeanEvent instanceof CDispListBeanEvent) {
                    ((CDispListBeanEvent) baseBeanEvent).setBackFlag(50331903);
                    ((CDispListBeanEvent) baseBeanEvent).lockAndSignalAll();
                    try {
                        CDispGlobal.marsShowMsgBox(getString(R.string.tabscan_setting_vehicle_info),
                                getString(R.string.loading_dialog), 0,
                                ((CDispListBeanEvent) baseBeanEvent).getnDispType(), 0, 0);
                    } catch (Exception e) {
                        //无界面不处理
                    }
                } else if (baseBeanEvent instanceof CDispDataStreamBeanEvent) {
                    ((CDispDataStreamBeanEvent) baseBeanEvent).setBackFlag(50331903);
                    ((CDispDataStreamBeanEvent) baseBeanEvent).lockAndSignalAll();
                    try {
                        CDispGlobal.marsShowMsgBox(getString(R.string.tabscan_setting_vehicle_info),
                                getString(R.string.loading_dialog), 0,
                                ((CDispDataStreamBeanEvent) baseBeanEvent).getnDispType(), 0, 0);
                    } catch (Exception e) {
                        //无界面不处理
                    }
                } else if (baseBeanEvent instanceof CDispOBDReportBeanEvent) {
                    ((CDispOBDReportBeanEvent) baseBeanEvent).setBackFlag(50331903);
                    ((CDispOBDReportBeanEvent) baseBeanEvent).lockAndSignalAll();
                } else if (baseBeanEvent instanceof CDispTpmsBeanEvent) {
                    ((CDispTpmsBeanEvent) baseBeanEvent).setBackFlag(50331903);
                    ((CDispTpmsBeanEvent) baseBeanEvent).lockAndSignalAll();
                } else if (baseBeanEvent instanceof CDispPredetectReportBeanEvent) {
                    ((CDispPredetectReportBeanEvent) baseBeanEvent).setBackFlag(50331903);
                    ((CDispPredetectReportBeanEvent) baseBeanEvent).lockAndSignalAll();
                } else if (baseBeanEvent instanceof CDispContainerBeanEvent) {
                    ((CDispContainerBeanEvent) baseBeanEvent).setBackFlag(50331903);
                    ((CDispContainerBeanEvent) baseBeanEvent).lockAndSignalAll();
                }
            }
        }
    }

    /**
     * Single click handler for the title bar, menu bar and side arrows registered in initUI.
     * onBackPressed also calls it with return_btn.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            // Leaving search takes the visible menu or data stream event out of search mode, so
            // setGlobalSysFunVisible does not reopen the search bar on the next refresh. The box
            // is emptied, the normal title returns and an empty query is broadcast.
            case R.id.ivSearchReturn:
                //关闭搜索布局
                KeyboardUtil.hideKeyBoard(this);
                if (FragmentLayout_contain_left_rl.getVisibility() == View.VISIBLE) {
                    if (mBaseCDispFragment instanceof CDispMenuFragment) {
                        mCDispMenuBeanEvent.setSearchModel(false);
                    } else if (mBaseCDispFragment instanceof CDispDataStreamFragment) {
                        mCDispDataStreamBeanEvent.setSearchModel(false);
                    }
                } else {
                    if (mBaseCDispFragmentRight instanceof CDispMenuFragment) {
                        mCDispMenuBeanEvent.setSearchModel(false);
                    } else if (mBaseCDispFragmentRight instanceof CDispDataStreamFragment) {
                        mCDispDataStreamBeanEvent.setSearchModel(false);
                    }
                }
                etSearchWithDel.setText("");
                showSearchLayout(FLAG_HIDE_SEARCH, null);
                EventBus.getDefault().post(new MyEventMessege(10010, ""));
                break;
            case R.id.ivDelete:
                // Clearing non-empty text fires the TextWatcher with a changed length, so
                // do_search runs again with an empty query.
                etSearchWithDel.setText("");
                break;
            case R.id.btn_return:
                DebugLog2.log("jdoe --btn_return clicked");
                // Taps within 500 ms of the previous one are ignored, so a double tap cannot send
                // two back requests.
                if (CommonUtils.isFastDoubleClick(500)) {
                    return;
                }
                KeyboardUtil.hideKeyBoard(this);
                // While the JNI side is running, back is handled per screen. Once it has exited,
                // back just calls finish.
                if (!TabScanApplication.isDiagSoExit) {
                    // Left side first. Screens with a secondary layout (help, trouble code detail,
                    // report detail, container item) close that layout and stay. Otherwise the
                    // back flag is sent, the fragment reference and usually the stored event are
                    // dropped, and JNIConstant.removePath(0) is called for the left side.
                    if (mBaseCDispFragment != null && FragmentLayout_contain_left_rl.getVisibility() == View.VISIBLE) {
                        if (mBaseCDispFragment instanceof CDispMsgBoxFragment) {
                            if (mBaseCDispFragment.getBaseBeanEvent() != null) {
                                setJNIBack(mBaseCDispFragment.getBaseBeanEvent());
                                // A message box keeps its stored event and makes no removePath
                                // call.
                                mBaseCDispFragment = null;
                            }
                        } else if (mBaseCDispFragment instanceof CDispInputFragment) {
                            if (mBaseCDispFragment.getBaseBeanEvent() != null) {
                                setJNIBack(mBaseCDispFragment.getBaseBeanEvent());
                                mBaseCDispFragment = null;
                                mCDispInputBeanEvent = null;
                                JNIConstant.removePath(0);
                            }
                        } else if (mBaseCDispFragment instanceof CDispSelectFragment) {
                            if (mBaseCDispFragment.getBaseBeanEvent() != null) {
                                // While getHelpViewShow is true, back calls showSelectLayout
                                // instead of leaving. The screen is left only once the help view
                                // is gone.
                                if (mCDispSelectFragment.getHelpViewShow()) {
                                    mCDispSelectFragment.showSelectLayout();
                                } else {
                                    setJNIBack(mBaseCDispFragment.getBaseBeanEvent());
                                    mBaseCDispFragment = null;
                                    mCDispSelectBeanEvent = null;
                                    JNIConstant.removePath(0);
                                }
                            }
                        } else if (mBaseCDispFragment instanceof CDispVehicleFragment) {
                            if (mBaseCDispFragment.getBaseBeanEvent() != null) {
                                if (mCDispVehicleFragment.getHelpViewShow()) {
                                    mCDispVehicleFragment.showVehcileLayout();
                                } else {
                                    setJNIBack(mBaseCDispFragment.getBaseBeanEvent());
                                    mBaseCDispFragment = null;
                                    mCDispVehicleBeanEvent = null;
                                    JNIConstant.removePath(0);
                                }
                            }
                        } else if (mBaseCDispFragment instanceof CDispMenuFragment) {
                            if (mBaseCDispFragment.getBaseBeanEvent() != null) {
                                setJNIBack(mBaseCDispFragment.getBaseBeanEvent());
                                mBaseCDispFragment = null;
                                mCDispMenuBeanEvent = null;
                                JNIConstant.removePath(0);
                            }
                        } else if (mBaseCDispFragment instanceof CDispVersionFragment) {
                            if (mBaseCDispFragment.getBaseBeanEvent() != null) {
                                setJNIBack(mBaseCDispFragment.getBaseBeanEvent());
                                mBaseCDispFragment = null;
                                mCDispVersionBeanEvent = null;
                                JNIConstant.removePath(0);
                            }
                        } else if (mBaseCDispFragment instanceof CDispTroubleFragment) {
                            if (mBaseCDispFragment.getBaseBeanEvent() != null) {
                                if (mCDispTroubleFragment.getTroubleCodeLayoutShow()) {
                                    mCDispTroubleFragment.showTroubleLayout();
                                } else {
                                    setJNIBack(mBaseCDispFragment.getBaseBeanEvent());
                                    mBaseCDispFragment = null;
                                    mCDispTroubleBeanEvent = null;
                                    JNIConstant.removePath(0);
                                }
                            }
                        } else if (mBaseCDispFragment instanceof CDispReportFragment) {
                            if (mBaseCDispFragment.getBaseBeanEvent() != null) {
                                if (mCDispReportFragment.getTroubleLayoutShow()) {
                                    mCDispReportFragment.showReportLayout();
                                } else {
                                    setJNIBack(mBaseCDispFragment.getBaseBeanEvent());
                                    mBaseCDispFragment = null;
                                    mCDispReportBeanEvent = null;
                                    JNIConstant.removePath(0);
                                }
                            }
                        } else if (mBaseCDispFragment instanceof CDispListFragment) {
                            if (mBaseCDispFragment.getBaseBeanEvent() != null) {
                                setJNIBack(mBaseCDispFragment.getBaseBeanEvent());
                                mBaseCDispFragment = null;
                                mCDispListBeanEvent = null;
                                JNIConstant.removePath(0);
                            }
                        } else if (mBaseCDispFragment instanceof CDispDataStreamFragment) {
                            // Data stream back has three stages. A registered BackBtnControlCB
                            // takes the press and the stack is discarded. Otherwise a full-screen
                            // view is reduced. Only then is recording stopped and the back flag
                            // sent.
                            if (mCDispDataStreamBeanEvent != null) {
                                if (backBtnControlCBStack != null && backBtnControlCBStack.size() > 0) {
                                    BackBtnControlCB cb = backBtnControlCBStack.pop();
                                    if (cb != null) {
                                        cb.backBtnClick();
                                    }
                                    backBtnControlCBStack.clear();
                                    backBtnControlCBStack = null;
                                } else {
                                    if (mCDispDataStreamFragment.isFullscreen()) {
                                        mCDispDataStreamFragment.reductionScreen();
                                    } else {
                                        if (JNIConstant.isRecordDataStream) {
                                            mCDispDataStreamFragment.stopRecord();
                                        }
                                        setJNIBack(mCDispDataStreamBeanEvent);
                                        // Clearing isSendDataStreamMsg makes changeJNIDataStream
                                        // ignore any further data stream event, so the closed
                                        // screen is not rebuilt.
                                        Constant.isSendDataStreamMsg = false;
                                        mBaseCDispFragment = null;
                                        mCDispDataStreamBeanEvent = null;
                                        JNIConstant.removePath(0);
                                    }
                                }
                            }
                        } else if (mBaseCDispFragment instanceof CDispOBDReportFragment) {
                            // OBD report, TPMS, preview report and container screens keep their
                            // stored event after sending back; only the fragment reference is
                            // dropped.
                            if (mCDispOBDReportBeanEvent != null) {
                                setJNIBack(mCDispOBDReportBeanEvent);
                                mBaseCDispFragment = null;
                                JNIConstant.removePath(0);
                            }
                        } else if (mBaseCDispFragment instanceof CDispTpmsFragment) {
                            if (mCDispTpmsBeanEvent != null) {
                                if (mCDispTpmsFragment.isShowHelp()) {
                                    mCDispTpmsFragment.hideHelp();
                                } else {
                                    setJNIBack(mCDispTpmsBeanEvent);
                                    mBaseCDispFragment = null;
                                    JNIConstant.removePath(0);
                                }
                            }
                        } else if (mBaseCDispFragment instanceof CDispPreviewReportFragment) {
                            if (mCDispPredetectReportBeanEvent != null) {
                                setJNIBack(mCDispPredetectReportBeanEvent);
                                mBaseCDispFragment = null;
                                JNIConstant.removePath(0);
                            }
                        } else if (mBaseCDispFragment instanceof CDispContainerFragment) {
                            if (mCDispContainerBeanEvent != null) {
                                if (mCDispContainerFragment.getItemVisibile()) {
                                    mCDispContainerFragment.hideItem();
                                } else {
                                    setJNIBack(mCDispContainerBeanEvent);
                                    mBaseCDispFragment = null;
                                    JNIConstant.removePath(0);
                                }
                            }
                        } else {
                            // No typed fragment matched, so the frame screen is handled. Its event
                            // must exist and its fragment must exist and be resumed. With the
                            // right side showing and ThreadStatus at THREAD_END_OK, back only
                            // returns to the left. With the left side showing, the frame's own
                            // back flag is sent and its event dropped.
                            if (mCDispFrameBeanEvent != null && mCDispFrameFragment != null && mCDispFrameFragment.isResumed()) {
                                if (FragmentLayout_contain_right_rl.getVisibility() == View.VISIBLE && JNIConstant.ThreadStatus == CDispConstant.THREAD_END_OK) {
                                    changeToLeft();
                                } else if (FragmentLayout_contain_left_rl.getVisibility() == View.VISIBLE) {
                                    mCDispFrameBeanEvent.setBackFlag(50331903);
                                    mBaseCDispFragment = null;
                                    mCDispFrameBeanEvent.lockAndSignalAll();
                                    mCDispFrameBeanEvent = null;
                                    JNIConstant.removePath(0);
                                }
                            }
                        }
                    } else if (mBaseCDispFragmentRight != null && FragmentLayout_contain_right_rl.getVisibility() == View.VISIBLE) {
                        // Right side, with the same per-screen rules and removePath(1). Vehicle,
                        // trouble, data stream and TPMS use their single shared fragment field,
                        // since those screens have no right-only instance.
                        if (mBaseCDispFragmentRight instanceof CDispMsgBoxFragment) {
                            if (mBaseCDispFragmentRight.getBaseBeanEvent() != null) {
                                setJNIBack(mBaseCDispFragmentRight.getBaseBeanEvent());
                                mBaseCDispFragmentRight = null;
                            }
                        } else if (mBaseCDispFragmentRight instanceof CDispInputFragment) {
                            if (mBaseCDispFragmentRight.getBaseBeanEvent() != null) {
                                setJNIBack(mBaseCDispFragmentRight.getBaseBeanEvent());
                                mBaseCDispFragmentRight = null;
                                mCDispInputBeanEvent = null;
                                JNIConstant.removePath(1);
                            }
                        } else if (mBaseCDispFragmentRight instanceof CDispSelectFragment) {
                            if (mBaseCDispFragmentRight.getBaseBeanEvent() != null) {
                                if (mCDispSelectFragmentRight.getHelpViewShow()) {
                                    mCDispSelectFragmentRight.showSelectLayout();
                                } else {
                                    setJNIBack(mBaseCDispFragmentRight.getBaseBeanEvent());
                                    mBaseCDispFragmentRight = null;
                                    mCDispSelectBeanEvent = null;
                                    JNIConstant.removePath(1);
                                }
                            }
                        } else if (mBaseCDispFragmentRight instanceof CDispVehicleFragment) {
                            if (mBaseCDispFragmentRight.getBaseBeanEvent() != null) {
                                if (mCDispVehicleFragment.getHelpViewShow()) {
                                    mCDispVehicleFragment.showVehcileLayout();
                                } else {
                                    setJNIBack(mBaseCDispFragmentRight.getBaseBeanEvent());
                                    mBaseCDispFragmentRight = null;
                                    mCDispVehicleBeanEvent = null;
                                    JNIConstant.removePath(1);
                                }
                            }
                        } else if (mBaseCDispFragmentRight instanceof CDispMenuFragment) {
                            if (mBaseCDispFragmentRight.getBaseBeanEvent() != null) {
                                setJNIBack(mBaseCDispFragmentRight.getBaseBeanEvent());
                                mBaseCDispFragmentRight = null;
                                mCDispMenuBeanEvent = null;
                                JNIConstant.removePath(1);
                            }
                        } else if (mBaseCDispFragmentRight instanceof CDispVersionFragment) {
                            if (mBaseCDispFragmentRight.getBaseBeanEvent() != null) {
                                setJNIBack(mBaseCDispFragmentRight.getBaseBeanEvent());
                                mBaseCDispFragmentRight = null;
                                mCDispVersionBeanEvent = null;
                                JNIConstant.removePath(1);
                            }
                        } else if (mBaseCDispFragmentRight instanceof CDispTroubleFragment) {
                            if (mBaseCDispFragmentRight.getBaseBeanEvent() != null) {
                                if (mCDispTroubleFragment.getTroubleCodeLayoutShow()) {
                                    mCDispTroubleFragment.showTroubleLayout();
                                } else {
                                    setJNIBack(mBaseCDispFragmentRight.getBaseBeanEvent());
                                    mBaseCDispFragmentRight = null;
                                    mCDispTroubleBeanEvent = null;
                                    JNIConstant.removePath(1);
                                }
                            }
                        } else if (mBaseCDispFragmentRight instanceof CDispReportFragment) {
                            if (mBaseCDispFragmentRight.getBaseBeanEvent() != null) {
                                if (mCDispReportFragmentRight.getTroubleLayoutShow()) {
                                    mCDispReportFragmentRight.showReportLayout();
                                } else {
                                    setJNIBack(mBaseCDispFragmentRight.getBaseBeanEvent());
                                    mBaseCDispFragmentRight = null;
                                    mCDispReportBeanEvent = null;
                                    JNIConstant.removePath(1);
                                }
                            }
                        } else if (mBaseCDispFragmentRight instanceof CDispListFragment) {
                            if (mBaseCDispFragmentRight.getBaseBeanEvent() != null) {
                                setJNIBack(mBaseCDispFragmentRight.getBaseBeanEvent());
                                mBaseCDispFragmentRight = null;
                                mCDispListBeanEvent = null;
                                JNIConstant.removePath(1);
                            }
                        } else if (mBaseCDispFragmentRight instanceof CDispDataStreamFragment) {
                            if (mCDispDataStreamBeanEvent != null) {
                                if (backBtnControlCBStack != null && backBtnControlCBStack.size() > 0) {
                                    BackBtnControlCB cb = backBtnControlCBStack.pop();
                                    if (cb != null) {
                                        cb.backBtnClick();
                                    }
                                    backBtnControlCBStack.clear();
                                    backBtnControlCBStack = null;
                                } else {
                                    if (mCDispDataStreamFragment.isFullscreen()) {
                                        mCDispDataStreamFragment.reductionScreen();
                                    } else {
                                        if (JNIConstant.isRecordDataStream) {
                                            mCDispDataStreamFragment.stopRecord();
                                        }
                                        setJNIBack(mCDispDataStreamBeanEvent);
                                        Constant.isSendDataStreamMsg = false;
                                        mBaseCDispFragmentRight = null;
                                        mCDispDataStreamBeanEvent = null;
                                        JNIConstant.removePath(1);
                                    }
                                }
                            }
                        } else if (mBaseCDispFragmentRight instanceof CDispOBDReportFragment) {
                            if (mCDispOBDReportBeanEvent != null) {
                                setJNIBack(mCDispOBDReportBeanEvent);
                                mBaseCDispFragmentRight = null;
                                JNIConstant.removePath(1);
                            }
                        } else if (mBaseCDispFragmentRight instanceof CDispTpmsFragment) {
                            if (mCDispTpmsBeanEvent != null) {
                                if (mCDispTpmsFragment.isShowHelp()) {
                                    mCDispTpmsFragment.hideHelp();
                                } else {
                                    setJNIBack(mCDispTpmsBeanEvent);
                                    mBaseCDispFragmentRight = null;
                                    JNIConstant.removePath(1);
                                }
                            }
                        } else if (mBaseCDispFragmentRight instanceof CDispPreviewReportFragment) {
                            if (mCDispPredetectReportBeanEvent != null) {
                                setJNIBack(mCDispPredetectReportBeanEvent);
                                mBaseCDispFragmentRight = null;
                                JNIConstant.removePath(1);
                            }
                        } else if (mBaseCDispFragmentRight instanceof CDispContainerFragment) {
                            if (mCDispContainerBeanEvent != null) {
                                if (mCDispContainerFragmentRight.getItemVisibile()) {
                                    mCDispContainerFragmentRight.hideItem();
                                } else {
                                    setJNIBack(mCDispContainerBeanEvent);
                                    mBaseCDispFragmentRight = null;
                                    JNIConstant.removePath(1);
                                }
                            }
                        } else {
                            // A right reference that matches no typed class is handled like the
                            // left frame case. Its left-side branch signals the frame event and
                            // calls removePath(0).
                            if (mCDispFrameBeanEvent != null && mCDispFrameFragment != null && mCDispFrameFragment.isResumed()) {
                                if (FragmentLayout_contain_right_rl.getVisibility() == View.VISIBLE && JNIConstant.ThreadStatus == CDispConstant.THREAD_END_OK) {
                                    changeToLeft();
                                } else if (FragmentLayout_contain_left_rl.getVisibility() == View.VISIBLE) {
                                    mCDispFrameBeanEvent.setBackFlag(50331903);
                                    mBaseCDispFragment = null;
                                    mCDispFrameBeanEvent.lockAndSignalAll();
                                    mCDispFrameBeanEvent = null;
                                    JNIConstant.removePath(0);
                                }
                            }

                        }
                    } else {
                        // Neither side has a current fragment for the visible container, so only
                        // the frame screen can answer, under the same rules as above.
                        if (mCDispFrameBeanEvent != null && mCDispFrameFragment != null && mCDispFrameFragment.isResumed()) {
                            if (FragmentLayout_contain_right_rl.getVisibility() == View.VISIBLE && JNIConstant.ThreadStatus == CDispConstant.THREAD_END_OK) {
                                changeToLeft();
                            } else if (FragmentLayout_contain_left_rl.getVisibility() == View.VISIBLE) {
                                mCDispFrameBeanEvent.setBackFlag(50331903);
                                mBaseCDispFragment = null;
                                mCDispFrameBeanEvent.lockAndSignalAll();
                                mCDispFrameBeanEvent = null;
                                JNIConstant.removePath(0);
                            }
                        }
                    }
                } else {
                    finish();
                }
                break;
            case R.id.screenshotBTN: {  //截屏
                // A preview report takes its own screenshot under a loading view that is dismissed
                // after a fixed 2 s. Every other screen passes this activity to screenShotUtils.
                // ScreenEventBean(true) is broadcast in both cases.
                if (mBaseCDispFragment instanceof CDispPreviewReportFragment) {
                    getMainMultiplestatusview().showLoading(UIUtil.getString(R.string.dialog_save_title));
                    mCDispPreviewReportFragment.screenShot();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getMainMultiplestatusview().showContent();
                        }
                    }, 2000);
                } else {
                    screenShotUtils(FragmentMainControlerActivity.this);
                }
                EventBus.getDefault().post(new ScreenEventBean(true));
            }
            break;
            case R.id.screenrecordBTN:  //录制
                popupRecordClick();
                break;
            case R.id.funsBTN:  //功能
                // The function button toggles the popup built in initUI.
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    mPopupWindow.show();
                }
                break;
            case R.id.homeBTN: //主页
                // clearAllPage runs before super.finish. Calling super.finish skips this class's
                // finish override, so the activity closes even with fragments on the back stack.
                CDispGlobal.clearAllPage();
                super.finish();
                break;
            case R.id.title_search_iv:   //搜索
                // Entering search puts the visible menu or data stream event in search mode. The
                // box is then emptied and focused, the keyboard toggled, the search title shown
                // and an empty query broadcast.
                if (FragmentLayout_contain_left_rl.getVisibility() == View.VISIBLE) {
                    if (mBaseCDispFragment instanceof CDispMenuFragment) {
                        mCDispMenuBeanEvent.setSearchModel(true);
                    } else if (mBaseCDispFragment instanceof CDispDataStreamFragment) {
                        mCDispDataStreamBeanEvent.setSearchModel(true);
                    }
                } else {
                    if (mBaseCDispFragmentRight instanceof CDispMenuFragment) {
                        mCDispMenuBeanEvent.setSearchModel(true);
                    } else if (mBaseCDispFragmentRight instanceof CDispDataStreamFragment) {
                        mCDispDataStreamBeanEvent.setSearchModel(true);
                    }
                }
                etSearchWithDel.setText("");
                etSearchWithDel.requestFocus();
                KeyboardUtil.toggleSoftInput();
                showSearchLayout(FLAG_SHOW_SEARCH, null);
                EventBus.getDefault().post(new MyEventMessege(10010, ""));
                break;
            case R.id.title_vci_state_iv:  //VCI
                startActivity(new Intent(this, VCIActivity.class));
                break;
            case R.id.FragmentLayout_right_iv: {
                // The side arrows act only while a frame event exists; changeToRight and
                // changeToLeft check this.
                changeToRight();
            }
            break;
            case R.id.FragmentLayout_left_iv: {
                changeToLeft();
            }
            break;
            default:
                break;
        }
    }

    /**
     * FLAG_JUDGE_SEARCH dereferences baseBeanEvent, so it needs a non-null event. It restores that
     * event's saved query before showing the search title.
     */
    public void showSearchLayout(int type, BaseBeanEvent baseBeanEvent) {
        switch (type) {
            case FLAG_SHOW_SEARCH:
                showSearchTitle(true);
                break;
            case FLAG_HIDE_SEARCH:
                showSearchTitle(false);
                break;
            case FLAG_JUDGE_SEARCH:
                if (baseBeanEvent.isSearchModel()) {
                    //显示搜索布局
                    etSearchWithDel.setText(baseBeanEvent.getSearchTxt());
                    showSearchTitle(true);
                } else {
                    //隐藏搜索布局
                    showSearchTitle(false);
                }
                break;
        }
    }

    /**
     * The search title and the main title are exclusive: exactly one of them is visible after each
     * call.
     */
    private void showSearchTitle(boolean isShowSearch) {
        if (isShowSearch) {
            laySearchRoot.setVisibility(View.VISIBLE);
            layMainTilte.setVisibility(View.GONE);
        } else {
            laySearchRoot.setVisibility(View.GONE);
            layMainTilte.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the left side current; it does nothing unless a frame event exists. The right arrow
     * appears only with isSysFunDisplay, and the function bar is always hidden on the left. The
     * frame event records that the right side is no longer visible. A parked left event is
     * rendered last and its slot emptied, so it is shown at most once.
     */
    private void changeToLeft() {
        if (mCDispFrameBeanEvent != null) {
            DebugLog2.log("jdoe changeToLeft");
            if (FragmentLayout_contain_left_rl.getVisibility() != View.VISIBLE) {
                FragmentLayout_contain_left_rl.setVisibility(View.VISIBLE);
                FragmentLayout_contain_right_rl.setVisibility(View.GONE);
            }
            if (mCDispFrameBeanEvent.isSysFunDisplay()) {
                FragmentLayout_right_iv.setVisibility(View.VISIBLE);
            } else {
                FragmentLayout_right_iv.setVisibility(View.GONE);
            }
            FragmentLayout_left_iv.setVisibility(View.GONE);
            mCDispFrameBeanEvent.setRightVisible(false);
            funsBarLL.setVisibility(View.GONE);
            if (mLeftBaseBeanEvent != null) {
                changeToLeftRight(mLeftBaseBeanEvent);
                mLeftBaseBeanEvent = null;
            }
        }
    }

    /**
     * Mirror for the right side. The frame event records right as visible, which the frame handler
     * later uses to reopen this side. With ThreadStatus at THREAD_END_OK, the old right views are
     * removed, the search icon hidden, the placeholder shown and all function buttons reset.
     * Otherwise the placeholder is hidden. The parked right event is then rendered once.
     */
    private void changeToRight() {
        if (mCDispFrameBeanEvent != null) {
            DebugLog2.log("jdoe changeToRight");
            if (FragmentLayout_contain_right_rl.getVisibility() != View.VISIBLE) {
                FragmentLayout_contain_left_rl.setVisibility(View.GONE);
                FragmentLayout_contain_right_rl.setVisibility(View.VISIBLE);
            }
            if (mCDispFrameBeanEvent.isSysFunDisplay()) {
                FragmentLayout_left_iv.setVisibility(View.VISIBLE);
                funsBarLL.setVisibility(View.VISIBLE);
            } else {
                FragmentLayout_left_iv.setVisibility(View.GONE);
                funsBarLL.setVisibility(View.GONE);
            }
            FragmentLayout_right_iv.setVisibility(View.GONE);
            mCDispFrameBeanEvent.setRightVisible(true);
            //如果右边的so忙着工作就等，不忙就显示空界面
            if (JNIConstant.ThreadStatus == CDispConstant.THREAD_END_OK) {
                FragmentLayout_right.removeAllViews();
                title_search_iv.setVisibility(View.GONE);
                nullPagePrompt.setVisibility(View.VISIBLE);
                //重置按钮状态
                dnxxBTN.setTextColor(Color.WHITE);
                dqgzmBTN.setTextColor(Color.WHITE);
                qcgzmBTN.setTextColor(Color.WHITE);
                sjlBTN.setTextColor(Color.WHITE);
                dzcsBTN.setTextColor(Color.WHITE);
                tsgnBTN.setTextColor(Color.WHITE);
            } else {
                nullPagePrompt.setVisibility(View.GONE);
            }
            if (mRightBaseBeanEvent != null) {
                changeToLeftRight(mRightBaseBeanEvent);
                mRightBaseBeanEvent = null;
            }
        }
    }

    /**
     * Replays a parked event by mapping its class to a type key. IsLeft is always 0, but the side
     * actually used comes from the event's own nDispType inside changeJNIViewFragment. Classes not
     * listed, such as frame, TPMS and preview report, are ignored.
     */
    public void changeToLeftRight(BaseBeanEvent baseBeanEvent) {
        if (baseBeanEvent != null) {
            if (baseBeanEvent instanceof CDispDataStreamBeanEvent) {
                DebugLog2.log("jdoe CDispDataStreamBeanEvent");
                changeJNIViewFragment(CDISP_DATA_STREAM_TYPE, 0, baseBeanEvent);
            } else if (baseBeanEvent instanceof CDispReportBeanEvent) {
                DebugLog2.log("jdoe CDispReportBeanEvent");
                changeJNIViewFragment(CDISP_REPORT_TYPE, 0, baseBeanEvent);
            } else if (baseBeanEvent instanceof CDispListBeanEvent) {
                DebugLog2.log("jdoe CDispListBeanEvent");
                changeJNIViewFragment(CDISP_LIST_TYPE, 0, baseBeanEvent);
            } else if (baseBeanEvent instanceof CDispTroubleBeanEvent) {
                changeJNIViewFragment(CDISP_TROUBLE_TYPE, 0, baseBeanEvent);
            } else if (baseBeanEvent instanceof CDispVersionBeanEvent) {
                DebugLog2.log("jdoe CDispVersionBeanEvent");
                changeJNIViewFragment(CDISP_VERSION_TYPE, 0, baseBeanEvent);
            } else if (baseBeanEvent instanceof CDispVehicleBeanEvent) {
                DebugLog2.log("jdoe CDispVehicleBeanEvent");
                changeJNIViewFragment(CDISP_VEHICLE_TYPE, 0, baseBeanEvent);
            } else if (baseBeanEvent instanceof CDispMenuBeanEvent) {
                DebugLog2.log("jdoe CDispMenuBeanEvent");
                changeJNIViewFragment(CDISP_MENU_TYPE, 0, baseBeanEvent);
            } else if (baseBeanEvent instanceof CDispSelectBeanEvent) {
                DebugLog2.log("jdoe CDispSelectBeanEvent");
                changeJNIViewFragment(CDISP_SELECT_TYPE, 0, baseBeanEvent);
            } else if (baseBeanEvent instanceof CDispInputBeanEvent) {
                DebugLog2.log("jdoe CDispInputBeanEvent");
                changeJNIViewFragment(CDISP_INPUT_TYPE, 0, baseBeanEvent);
            } else if (baseBeanEvent instanceof CDispMsgBoxBeanEvent) {
                DebugLog2.log("jdoe CDispMsgBoxBeanEvent");
                changeJNIViewFragment(CDISP_MSG_BOX_TYPE, 0, baseBeanEvent);
            } else if (baseBeanEvent instanceof CDispOBDReportBeanEvent) {
                DebugLog2.log("jdoe CDispOBDReportBeanEvent");
                changeJNIViewFragment(CDISP_OBDREPORT_TYPE, 0, baseBeanEvent);
            } else if (baseBeanEvent instanceof CDispContainerBeanEvent) {
                DebugLog2.log("jdoe CDispContainerBeanEvent");
                changeJNIViewFragment(CDISP_CONTAINER_TYPE, 0, baseBeanEvent);
            }
        }
    }

    /**
     * Lets other components toggle parts of this screen. TITLE_BAR is the title strip,
     * FRAME_FUN_BAR the function bar and FRAME_RIGHT_TO_LEFT the left arrow, while SEARCH_BAR clears
     * and hides the search bar. Any other target
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void visibilityControl(VisibilityEvent event) {
        switch (event.getTarget()) {
            case VisibilityEvent.TITLE_BAR:
                title_contain_ll.setVisibility(event.isVisibility() ? View.VISIBLE : View.GONE);
                break;
            case VisibilityEvent.FRAME_FUN_BAR:
                funsBarLL.setVisibility(event.isVisibility() ? View.VISIBLE : View.GONE);
                break;
            case VisibilityEvent.FRAME_RIGHT_TO_LEFT:
                FragmentLayout_left_iv.setVisibility(event.isVisibility() ? View.VISIBLE : View.GONE);
                break;
            case VisibilityEvent.SEARCH_BAR:
                etSearchWithDel.setText("");
                showSearchLayout(FLAG_HIDE_SEARCH, null);
                break;
            default:
        }
    }

    /**
     * Enables or disables return_btn. onBackPressed checks the same enabled state, so a disabled
     * button also blocks hardware back. changeJNIViewFragment re-enables it for every screen
     * except the frame.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backButtonEnableChange(EnableEvent event) {
        if (event.getTarget() == EnableEvent.BACK_BUTTON) {
            return_btn.setEnabled(event.isEnable());
        }
    }

    /**
     * Refreshes the VCI and battery indicators. Codes 1012 and 1013 with a payload choose the icon
     * from VciStatus and zero the voltage when it is not 1. Code 1013 without a payload only
     * zeroes the voltage. The battery state icons are refreshed after every event, whatever its
     * code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetVCIEventMsg(EventBean event) {
        switch (event.mWhatFlag) {
            case 1012:
                if (event.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        title_vci_state_iv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        title_vci_state_iv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    title_battery_tv.setText(JNIConstant.voltage + "V");
                    searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
            case 1013:
                if (event.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        title_vci_state_iv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        title_vci_state_iv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    title_battery_tv.setText(JNIConstant.voltage + "V");
                    searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
                } else {
                    JNIConstant.voltage = 0.0;
                    title_battery_tv.setText(JNIConstant.voltage + "V");
                    searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
        }
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), searchTitleBatteryTv);
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), title_battery_tv);
    }

    /**
     * Shows a new fragment on the side named by DispType: 0 means left, any other value right. The
     * containId argument is overwritten before use, so the caller's value has no effect. EventBus
     * caches and all sticky events are cleared first, so the new fragment cannot pick up a sticky
     * event left by the previous screen. The commit tolerates state loss, and its id is returned.
     */
    private int addJNIFragment(int DispType, BaseCDispFragment baseCDispFragment, String fragment_tag, int containId) {
        EventBus.clearCaches();
        EventBus.getDefault().removeAllStickyEvents();
        DebugLog2.log(String.format("addJNIFragment DispType: %d", DispType));
        if (DispType == 0) {
            containId = R.id.FragmentLayout_left;
            FragmentLayout_contain_left_rl.setVisibility(View.VISIBLE);
            FragmentLayout_contain_right_rl.setVisibility(View.GONE);
            mBaseCDispFragment = baseCDispFragment;
        } else {
            containId = R.id.FragmentLayout_right;
            FragmentLayout_contain_left_rl.setVisibility(View.GONE);
            FragmentLayout_contain_right_rl.setVisibility(View.VISIBLE);
            nullPagePrompt.setVisibility(View.GONE);
            mBaseCDispFragmentRight = baseCDispFragment;
        }
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containId, baseCDispFragment);
        int id = transaction.commitAllowingStateLoss();
        return id;
    }

    /**
     * Shows an already created fragment for a later event, choosing the side from the event's
     * nDispType as addJNIFragment does. A resumed fragment is refreshed in place with
     * refresh(baseBeanEvent) and no transaction is made. Otherwise it is put back into the
     * container with replace.
     */
    private void replaceJNIFragment(BaseBeanEvent baseBeanEvent, BaseCDispFragment baseCDispFragment) {
        EventBus.clearCaches();
        EventBus.getDefault().removeAllStickyEvents();

        int containId;
        if (baseBeanEvent.getnDispType() == 0) {
            containId = R.id.FragmentLayout_left;
            FragmentLayout_contain_left_rl.setVisibility(View.VISIBLE);
            FragmentLayout_contain_right_rl.setVisibility(View.GONE);
            mBaseCDispFragment = baseCDispFragment;
        } else {
            containId = R.id.FragmentLayout_right;
            FragmentLayout_contain_left_rl.setVisibility(View.GONE);
            FragmentLayout_contain_right_rl.setVisibility(View.VISIBLE);
            nullPagePrompt.setVisibility(View.GONE);
            mBaseCDispFragmentRight = baseCDispFragment;
        }
        if (baseCDispFragment.isResumed()) {
            baseCDispFragment.refresh(baseBeanEvent);
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(containId, baseCDispFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Central rendering step called by the display handlers and by changeToLeftRight. It first
     * adjusts the title and bars for the event. For the type key, it either builds the fragment
     * with the event in its arguments and adds it, or updates the arguments of the existing one
     * and replaces or refreshes it.
     */
    private void changeJNIViewFragment(String fromType, int IsLeft, BaseBeanEvent baseBeanEvent) {
        setGlobalSysFunVisible(baseBeanEvent);

        //处理功能的打开与关闭
        if (fromType.equalsIgnoreCase(CDISP_DATA_STREAM_TYPE)) {
            // The data stream open flag is true only while a data stream screen is the one being
            // shown; every other type turns it off.
            DataStreamConstant.setIsDataStreamOpen(true);
        } else {
            DataStreamConstant.setIsDataStreamOpen(false);
        }
        // The frame screen leaves return_btn in whatever state the last EnableEvent set; every
        // other screen re-enables it.
        if (!fromType.equalsIgnoreCase(CDISP_FRAME_TYPE) && !return_btn.isEnabled()) {
            return_btn.setEnabled(true);
        }
        // For types with two instances, nDispType 0 picks the left one and any other value the
        // right one. On the reuse path, the stored per-type field, not the baseBeanEvent argument,
        // goes into the arguments and to replaceJNIFragment. That field must therefore already
        // hold the event to show.
        if (fromType.equalsIgnoreCase(CDISP_MSG_BOX_TYPE)) {
            if (baseBeanEvent.getnDispType() == 0) {
                if (mCDispMsgBoxFragment == null) {
                    mCDispMsgBoxFragment = new CDispMsgBoxFragment();
                    mCDispMsgBoxBeanEvent = (CDispMsgBoxBeanEvent) baseBeanEvent;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("MSG_BOX_BEAN_EVENT_FLAG", mCDispMsgBoxBeanEvent);
                    mCDispMsgBoxFragment.setArguments(bundle);
                    addJNIFragment(mCDispMsgBoxBeanEvent.getnDispType(), mCDispMsgBoxFragment, CDISP_MSG_BOX_TYPE, IsLeft);
                } else {
                    mCDispMsgBoxFragment.getArguments().putSerializable("MSG_BOX_BEAN_EVENT_FLAG", mCDispMsgBoxBeanEvent);
                    replaceJNIFragment(mCDispMsgBoxBeanEvent, mCDispMsgBoxFragment);
                }
            } else {
                if (mCDispMsgBoxFragmentRight == null) {
                    mCDispMsgBoxFragmentRight = new CDispMsgBoxFragment();
                    mCDispMsgBoxBeanEvent = (CDispMsgBoxBeanEvent) baseBeanEvent;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("MSG_BOX_BEAN_EVENT_FLAG", mCDispMsgBoxBeanEvent);
                    mCDispMsgBoxFragmentRight.setArguments(bundle);
                    addJNIFragment(mCDispMsgBoxBeanEvent.getnDispType(), mCDispMsgBoxFragmentRight, CDISP_MSG_BOX_TYPE, IsLeft);
                } else {
                    mCDispMsgBoxFragmentRight.getArguments().putSerializable("MSG_BOX_BEAN_EVENT_FLAG", mCDispMsgBoxBeanEvent);
                    replaceJNIFragment(mCDispMsgBoxBeanEvent, mCDispMsgBoxFragmentRight);
                }
            }
        } else if (fromType.equalsIgnoreCase(CDISP_INPUT_TYPE)) {
            if (baseBeanEvent.getnDispType() == 0) {
                if (mCDispInputFragment == null) {
                    mCDispInputFragment = new CDispInputFragment();
                    mCDispInputBeanEvent = (CDispInputBeanEvent) baseBeanEvent;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("INPUT_BEAN_EVENT_FLAG", mCDispInputBeanEvent);
                    mCDispInputFragment.setArguments(bundle);
                    addJNIFragment(mCDispInputBeanEvent.getnDispType(), mCDispInputFragment, CDISP_INPUT_TYPE, IsLeft);
                } else {
                    mCDispInputFragment.getArguments().putSerializable("INPUT_BEAN_EVENT_FLAG", mCDispInputBeanEvent);
                    replaceJNIFragment(mCDispInputBeanEvent, mCDispInputFragment);
                }
            } else {
                if (mCDispInputFragmentRight == null) {
                    mCDispInputFragmentRight = new CDispInputFragment();
                    mCDispInputBeanEvent = (CDispInputBeanEvent) baseBeanEvent;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("INPUT_BEAN_EVENT_FLAG", mCDispInputBeanEvent);
                    mCDispInputFragmentRight.setArguments(bundle);
                    addJNIFragment(mCDispInputBeanEvent.getnDispType(), mCDispInputFragmentRight, CDISP_INPUT_TYPE, IsLeft);
                } else {
                    mCDispInputFragmentRight.getArguments().putSerializable("INPUT_BEAN_EVENT_FLAG", mCDispInputBeanEvent);
                    replaceJNIFragment(mCDispInputBeanEvent, mCDispInputFragmentRight);
                }
            }
        } else if (fromType.equalsIgnoreCase(CDISP_SELECT_TYPE)) {
            if (baseBeanEvent.getnDispType() == 0) {
                if (mCDispSelectFragment == null) {
                    mCDispSelectFragment = new CDispSelectFragment();
                    mCDispSelectBeanEvent = (CDispSelectBeanEvent) baseBeanEvent;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("SELECT_BEAN_EVENT_FLAG", mCDispSelectBeanEvent);
                    mCDispSelectFragment.setArguments(bundle);
                    addJNIFragment(mCDispSelectBeanEvent.getnDispType(), mCDispSelectFragment, CDISP_SELECT_TYPE, IsLeft);
                } else {
                    mCDispSelectFragment.getArguments().putSerializable("SELECT_BEAN_EVENT_FLAG", mCDispSelectBeanEvent);
                    replaceJNIFragment(mCDispSelectBeanEvent, mCDispSelectFragment);
                }
            } else {
                if (mCDispSelectFragmentRight == null) {
                    mCDispSelectFragmentRight = new CDispSelectFragment();
                    mCDispSelectBeanEvent = (CDispSelectBeanEvent) baseBeanEvent;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("SELECT_BEAN_EVENT_FLAG", mCDispSelectBeanEvent);
                    mCDispSelectFragmentRight.setArguments(bundle);
                    addJNIFragment(mCDispSelectBeanEvent.getnDispType(), mCDispSelectFragmentRight, CDISP_SELECT_TYPE, IsLeft);
                } else {
                    mCDispSelectFragmentRight.getArguments().putSerializable("SELECT_BEAN_EVENT_FLAG", mCDispSelectBeanEvent);
                    replaceJNIFragment(mCDispSelectBeanEvent, mCDispSelectFragmentRight);
                }
            }

        } else if (fromType.equalsIgnoreCase(CDISP_MENU_TYPE)) {
            if (baseBeanEvent.getnDispType() == 0) {
                if (mCDispMenuFragment == null) {
                    mCDispMenuFragment = new CDispMenuFragment();
                    mCDispMenuBeanEvent = (CDispMenuBeanEvent) baseBeanEvent;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("MENU_BEAN_EVENT_FLAG", mCDispMenuBeanEvent);
                    mCDispMenuFragment.setArguments(bundle);
                    addJNIFragment(mCDispMenuBeanEvent.getnDispType(), mCDispMenuFragment, CDISP_MENU_TYPE, IsLeft);
                } else {
                    mCDispMenuFragment.getArguments().putSerializable("MENU_BEAN_EVENT_FLAG", mCDispMenuBeanEvent);
                    replaceJNIFragment(mCDispMenuBeanEvent, mCDispMenuFragment);
                }
            } else {
                if (mCDispMenuFragmentRight == null) {
                    mCDispMenuFragmentRight = new CDispMenuFragment();
                    mCDispMenuBeanEvent = (CDispMenuBeanEvent) baseBeanEvent;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("MENU_BEAN_EVENT_FLAG", mCDispMenuBeanEvent);
                    mCDispMenuFragmentRight.setArguments(bundle);
                    addJNIFragment(mCDispMenuBeanEvent.getnDispType(), mCDispMenuFragmentRight, CDISP_MENU_TYPE, IsLeft);
                } else {
                    mCDispMenuFragmentRight.getArguments().putSerializable("MENU_BEAN_EVENT_FLAG", mCDispMenuBeanEvent);
                    replaceJNIFragment(mCDispMenuBeanEvent, mCDispMenuFragmentRight);
                }
            }

        } else if (fromType.equalsIgnoreCase(CDISP_VEHICLE_TYPE)) {
            // Vehicle has one fragment for both sides. addJNIFragment and replaceJNIFragment still
            // place it in the container that the event's nDispType names.
            if (mCDispVehicleFragment == null) {
                mCDispVehicleFragment = new CDispVehicleFragment();
                mCDispVehicleBeanEvent = (CDispVehicleBeanEvent) baseBeanEvent;
                Bundle bundle = new Bundle();
                bundle.putSerializable("VEHICLE_BEAN_EVENT_FLAG", mCDispVehicleBeanEvent);
                mCDispVehicleFragment.setArguments(bundle);
                addJNIFragment(mCDispVehicleBeanEvent.getnDispType(), mCDispVehicleFragment, CDISP_VEHICLE_TYPE, IsLeft);
            } else {
                mCDispVehicleFragment.getArguments().putSerializable("VEHICLE_BEAN_EVENT_FLAG", mCDispVehicleBeanEvent);
                replaceJNIFragment(mCDispVehicleBeanEvent, mCDispVehicleFragment);
            }
        } else if (fromType.equalsIgnoreCase(CDISP_FRAME_TYPE)) { //框架 没有右边框架
            // The frame is created once and afterwards only refreshed. The event stored here is
            // the one changeToLeft, changeToRight and the back handler rely on.
            if (mCDispFrameFragment == null) {
                mCDispFrameFragment = new CDispFrameFragment();
                mCDispFrameBeanEvent = (CDispFrameBeanEvent) baseBeanEvent;
                Bundle bundle = new Bundle();
                bundle.putSerializable("FRAME_BEAN_EVENT_FLAG", mCDispFrameBeanEvent);
                mCDispFrameFragment.setArguments(bundle);
                addJNIFragment(mCDispFrameBeanEvent.getnDispType(), mCDispFrameFragment, CDISP_FRAME_TYPE, IsLeft);
            } else {
                mCDispFrameFragment.getArguments().putSerializable("FRAME_BEAN_EVENT_FLAG", mCDispFrameBeanEvent);
                replaceJNIFragment(mCDispFrameBeanEvent, mCDispFrameFragment);
            }

        } else if (fromType.equalsIgnoreCase(CDISP_VERSION_TYPE)) {
            if (baseBeanEvent.getnDispType() == 0) {
                if (mCDispVersionFragment == null) {
                    mCDispVersionFragment = new CDispVersionFragment();
                    mCDispVersionBeanEvent = (CDispVersionBeanEvent) baseBeanEvent;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("VERSION_BEAN_EVENT_FLAG", mCDispVersionBeanEvent);
                    mCDispVersionFragment.setArguments(bundle);
                    addJNIFragment(mCDispVersionBeanEvent.getnDispType(), mCDispVersionFragment, CDISP_VERSION_TYPE, IsLeft);
                } else {
                    mCDispVersionFragment.getArguments().putSerializable("VERSION_BEAN_EVENT_FLAG", mCDispVersionBeanEvent);
                    replaceJNIFragment(mCDispVersionBeanEvent, mCDispVersionFragment);
                }

            } else {
                if (mCDispVersionFragmentRight == null) {
                    mCDispVersionFragmentRight = new CDispVersionFragment();
                    mCDispVersionBeanEvent = (CDispVersionBeanEvent) baseBeanEvent;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("VERSION_BEAN_EVENT_FLAG", mCDispVersionBeanEvent);
                    mCDispVersionFragmentRight.setArguments(bundle);
                    addJNIFragment(mCDispVersionBeanEvent.getnDispType(), mCDispVersionFragmentRight, CDISP_VERSION_TYPE, IsLeft);
                } else {
                    mCDispVersionFragmentRight.getArguments().putSerializable("VERSION_BEAN_EVENT_FLAG", mCDispVersionBeanEvent);
                    replaceJNIFragment(mCDispVersionBeanEvent, mCDispVersionFragmentRight);
                }
            }

        } else if (fromType.equalsIgnoreCase(CDISP_TROUBLE_TYPE)) {  //没有右边故障码
            if (mCDispTroubleFragment == null) {
                mCDispTroubleFragment = new CDispTroubleFragment();
                mCDispTroubleBeanEvent = (CDispTroubleBeanEvent) baseBeanEvent;
                Bundle bundle = new Bundle();
                bundle.putSerializable("TROUBLE_BEAN_EVENT_FLAG", mCDispTroubleBeanEvent);
                mCDispTroubleFragment.setArguments(bundle);
                addJNIFragment(mCDispTroubleBeanEvent.getnDispType(), mCDispTroubleFragment, CDISP_TROUBLE_TYPE, IsLeft);
            } else {
                mCDispTroubleFragment.getArguments().putSerializable("TROUBLE_BEAN_EVENT_FLAG", mCDispTroubleBeanEvent);
                replaceJNIFragment(mCDispTroubleBeanEvent, mCDispTroubleFragment);
            }

        } else if (fromType.equalsIgnoreCase(CDISP_DATA_STREAM_TYPE)) {
            // The data stream fragment is shared by both sides. DataStreamConstant has already
            // been marked open above.
            if (mCDispDataStreamFragment == null) {
                mCDispDataStreamFragment = new CDispDataStreamFragment();
                mCDispDataStreamBeanEvent = (CDispDataStreamBeanEvent) baseBeanEvent;
                Bundle bundle = new Bundle();
                bundle.putSerializable("DATA_STREAM_BEAN_EVENT_FLAG", mCDispDataStreamBeanEvent);
                mCDispDataStreamFragment.setArguments(bundle);
                addJNIFragment(mCDispDataStreamBeanEvent.getnDispType(), mCDispDataStreamFragment, CDISP_DATA_STREAM_TYPE, IsLeft);
            } else {
                mCDispDataStreamFragment.getArguments().putSerializable("DATA_STREAM_BEAN_EVENT_FLAG", mCDispDataStreamBeanEvent);
                replaceJNIFragment(mCDispDataStreamBeanEvent, mCDispDataStreamFragment);
            }

        } else if (fromType.equalsIgnoreCase(CDISP_REPORT_TYPE)) {
            if (baseBeanEvent.getnDispType() == 0) {
                if (mCDispReportFragment == null) {
                    mCDispReportFragment = new CDispReportFragment();
                    mCDispReportBeanEvent = (CDispReportBeanEvent) baseBeanEvent;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("REPORT_BEAN_EVENT_FLAG", mCDispReportBeanEvent);
                    mCDispReportFragment.setArguments(bundle);
                    addJNIFragment(mCDispReportBeanEvent.getnDispType(), mCDispReportFragment, CDISP_REPORT_TYPE, IsLeft);
                } else {
                    mCDispReportFragment.getArguments().putSerializable("REPORT_BEAN_EVENT_FLAG", mCDispReportBeanEvent);
                    replaceJNIFragment(mCDispReportBeanEvent, mCDispReportFragment);
                }
            } else {
                if (mCDispReportFragmentRight == null) {
                    mCDispReportFragmentRight = new CDispReportFragment();
                    mCDispReportBeanEvent = (CDispReportBeanEvent) baseBeanEvent;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("REPORT_BEAN_EVENT_FLAG", mCDispReportBeanEvent);
                    mCDispReportFragmentRight.setArguments(bundle);
                    addJNIFragment(mCDispReportBeanEvent.getnDispType(), mCDispReportFragmentRight, CDISP_REPORT_TYPE, IsLeft);
                } else {
                    mCDispReportFragmentRight.getArguments().putSerializable("REPORT_BEAN_EVENT_FLAG", mCDispReportBeanEvent);
                    replaceJNIFragment(mCDispReportBeanEvent, mCDispReportFragmentRight);
                }
            }
        } else if (fromType.equalsIgnoreCase(CDISP_LIST_TYPE)) {
            if (baseBeanEvent.getnDispType() == 0) {
                if (mCDispListFragment == null) {
                    mCDispListFragment = new CDispListFragment();
                    mCDispListBeanEvent = (CDispListBeanEvent) baseBeanEvent;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("LIST_BEAN_EVENT_FLAG", mCDispListBeanEvent);
                    mCDispListFragment.setArguments(bundle);
                    addJNIFragment(mCDispListBeanEvent.getnDispType(), mCDispListFragment, CDISP_LIST_TYPE, IsLeft);
                } else {
                    mCDispListFragment.getArguments().putSerializable("LIST_BEAN_EVENT_FLAG", mCDispListBeanEvent);
                    replaceJNIFragment(mCDispListBeanEvent, mCDispListFragment);
                }
            } else {
                if (mCDispListFragmentRight == null) {
                    mCDispListFragmentRight = new CDispListFragment();
                    mCDispListBeanEvent = (CDispListBeanEvent) baseBeanEvent;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("LIST_BEAN_EVENT_FLAG", mCDispListBeanEvent);
                    mCDispListFragmentRight.setArguments(bundle);
                    addJNIFragment(mCDispListBeanEvent.getnDispType(), mCDispListFragmentRight, CDISP_LIST_TYPE, IsLeft);
                } else {
                    mCDispListFragmentRight.getArguments().putSerializable("LIST_BEAN_EVENT_FLAG", mCDispListBeanEvent);
                    replaceJNIFragment(mCDispListBeanEvent, mCDispListFragmentRight);
                }
            }

        } else if (fromType.equalsIgnoreCase(CDISP_OBDREPORT_TYPE)) {  //没有右边界面
            // The OBD result is converted to a ReportBean and added to the temporary report list
            // on every call, before the fragment is touched. The bundle carries this ReportBean
            // rather than the event. It reads mCDispOBDReportBeanEvent, which the OBD handler sets
            // before calling.
            ReportBean bean = ReportUtil.getReportBean(mCDispOBDReportBeanEvent.getInspectionObdresultsBean());
            ReportUtil.addTempBean(bean);
            if (mCDispOBDReportFragment == null) {
                mCDispOBDReportFragment = new CDispOBDReportFragment();
                mCDispOBDReportBeanEvent = (CDispOBDReportBeanEvent) baseBeanEvent;
                Bundle bundle = new Bundle();
                bundle.putSerializable("OBD_BEAN_EVENT_FLAG", bean);
                mCDispOBDReportFragment.setArguments(bundle);
                addJNIFragment(mCDispOBDReportBeanEvent.getnDispType(), mCDispOBDReportFragment, CDISP_OBDREPORT_TYPE, IsLeft);
            } else {
                mCDispOBDReportFragment.getArguments().putSerializable("OBD_BEAN_EVENT_FLAG", bean);
                replaceJNIFragment(mCDispOBDReportBeanEvent, mCDispOBDReportFragment);
            }

        } else if (fromType.equalsIgnoreCase(CDISP_TPMS_TYPE)) {  //没有右边界面
            // The TPMS fragment exists once. setGlobalSysFunVisible has already swapped the
            // function bar for the TPMS bar.
            if (mCDispTpmsFragment == null) {
                mCDispTpmsFragment = new CDispTpmsFragment();
                mCDispTpmsBeanEvent = (CDispTpmsBeanEvent) baseBeanEvent;
                Bundle bundle = new Bundle();
                bundle.putSerializable("TPMS_BEAN_EVENT_FLAG", mCDispTpmsBeanEvent);
                mCDispTpmsFragment.setArguments(bundle);
                addJNIFragment(mCDispTpmsBeanEvent.getnDispType(), mCDispTpmsFragment, CDISP_TPMS_TYPE, IsLeft);
            } else {
                mCDispTpmsFragment.getArguments().putSerializable("TPMS_BEAN_EVENT_FLAG", mCDispTpmsBeanEvent);
                replaceJNIFragment(mCDispTpmsBeanEvent, mCDispTpmsFragment);
            }

        } else if (fromType.equalsIgnoreCase(CDISP_PREDETECT_TYPE)) {  //没有右边界面
            if (mCDispPreviewReportFragment == null) {
                mCDispPreviewReportFragment = new CDispPreviewReportFragment();
                mCDispPredetectReportBeanEvent = (CDispPredetectReportBeanEvent) baseBeanEvent;
                Bundle bundle = new Bundle();
                bundle.putSerializable("PREDETECT_BEAN_EVENT_FLAG", mCDispPredetectReportBeanEvent);
                mCDispPreviewReportFragment.setArguments(bundle);
                addJNIFragment(mCDispPredetectReportBeanEvent.getnDispType(), mCDispPreviewReportFragment, CDISP_PREDETECT_TYPE, IsLeft);
            } else {
                mCDispPreviewReportFragment.getArguments().putSerializable("PREDETECT_BEAN_EVENT_FLAG", mCDispPredetectReportBeanEvent);
                replaceJNIFragment(mCDispPredetectReportBeanEvent, mCDispPreviewReportFragment);
            }

        } else if (fromType.equalsIgnoreCase(CDISP_CONTAINER_TYPE)) {
            // Container screens keep one instance per side, chosen by nDispType like the other
            // two-instance types.
            if (baseBeanEvent.getnDispType() == 0) {
                if (mCDispContainerFragment == null) {
                    mCDispContainerFragment = new CDispContainerFragment();
                    mCDispContainerBeanEvent = (CDispContainerBeanEvent) baseBeanEvent;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CONTAINER_BEAN_EVENT_FLAG", mCDispContainerBeanEvent);
                    mCDispContainerFragment.setArguments(bundle);
                    addJNIFragment(mCDispContainerBeanEvent.getnDispType(), mCDispContainerFragment, CDISP_CONTAINER_TYPE, IsLeft);
                } else {
                    mCDispContainerFragment.getArguments().putSerializable("CONTAINER_BEAN_EVENT_FLAG", mCDispContainerBeanEvent);
                    replaceJNIFragment(mCDispContainerBeanEvent, mCDispContainerFragment);
                }
            } else {
                if (mCDispContainerFragmentRight == null) {
                    mCDispContainerFragmentRight = new CDispContainerFragment();
                    mCDispContainerBeanEvent = (CDispContainerBeanEvent) baseBeanEvent;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CONTAINER_BEAN_EVENT_FLAG", mCDispContainerBeanEvent);
                    mCDispContainerFragmentRight.setArguments(bundle);
                    addJNIFragment(mCDispContainerBeanEvent.getnDispType(), mCDispContainerFragmentRight, CDISP_CONTAINER_TYPE, IsLeft);
                } else {
                    mCDispContainerFragmentRight.getArguments().putSerializable("CONTAINER_BEAN_EVENT_FLAG", mCDispContainerBeanEvent);
                    replaceJNIFragment(mCDispContainerBeanEvent, mCDispContainerFragmentRight);
                }
            }

        }
    }

    /**
     * Adjusts the title bar, function bar, side arrows and search controls for the event about to
     * be shown. TPMS events replace the function bar with the TPMS button bar. Other events show
     * the function bar, and the arrow toward the other side, only when isSysFunDisplay is true.
     */
    private void setGlobalSysFunVisible(BaseBeanEvent baseBeanEvent) {
        if (baseBeanEvent instanceof CDispTpmsBeanEvent) {
            title_tpms.setVisibility(View.VISIBLE);
            funsBarLL.setVisibility(View.GONE);
            int wheelType = ((CDispTpmsBeanEvent) baseBeanEvent).getiWheelType();
            // iWheelType is a bit mask of the TPMS buttons: 1 active, 2 program, 8 add, 4 learn.
            // For example, 5 (1 + 4) shows active and learn and hides program and add.
            // onTpmsBarClick stores the same values as the bar selection.
            if ((wheelType & 1) == 0) {
                tpmsActive.setVisibility(View.GONE);
            } else {
                tpmsActive.setVisibility(View.VISIBLE);
            }
            if ((wheelType & 2) == 0) {
                tpmsProgram.setVisibility(View.GONE);
            } else {
                tpmsProgram.setVisibility(View.VISIBLE);
            }
            if ((wheelType & 8) == 0) {
                tpmsAdd.setVisibility(View.GONE);
            } else {
                tpmsAdd.setVisibility(View.VISIBLE);
            }
            if ((wheelType & 4) == 0) {
                tpmsLearn.setVisibility(View.GONE);
            } else {
                tpmsLearn.setVisibility(View.VISIBLE);
            }
        } else {
            if (baseBeanEvent.isSysFunDisplay()) {
                title_tpms.setVisibility(View.GONE);
                funsBarLL.setVisibility(View.VISIBLE);

                // On the right (nDispType not 0) the arrow back to the left is shown; on the left,
                // the arrow to the right is shown.
                if (baseBeanEvent.getnDispType() != 0) {
                    FragmentLayout_left_iv.setVisibility(View.VISIBLE);
                    FragmentLayout_right_iv.setVisibility(View.GONE);
                } else {
                    FragmentLayout_right_iv.setVisibility(View.VISIBLE);
                    FragmentLayout_left_iv.setVisibility(View.GONE);
                }

            } else {
                title_tpms.setVisibility(View.GONE);
                funsBarLL.setVisibility(View.GONE);

                // Without system functions, the arrow toward the other side is hidden and the
                // remaining arrow is left as it was.
                if (baseBeanEvent.getnDispType() == 0) {
                    FragmentLayout_right_iv.setVisibility(View.GONE);
                } else {
                    FragmentLayout_left_iv.setVisibility(View.GONE);
                }
            }
        }
        // Menus always show the search icon. Data streams show it only while iPercent is below
        // iAllPercent; once iPercent reaches iAllPercent, the icon keeps its previous state. Every
        // other type hides it.
        if (baseBeanEvent instanceof CDispMenuBeanEvent) {
            title_search_iv.setVisibility(View.VISIBLE);
        } else if ((baseBeanEvent instanceof CDispDataStreamBeanEvent)) {
            if (((CDispDataStreamBeanEvent) baseBeanEvent).getiPercent() < ((CDispDataStreamBeanEvent) baseBeanEvent).getiAllPercent()) {
                title_search_iv.setVisibility(View.VISIBLE);
            }
        } else {
            title_search_iv.setVisibility(View.GONE);
        }
        //判断搜索布局
        if (baseBeanEvent.isSearchModel()) {
            // A screen left in search mode gets its saved query back in the box before the search
            // title is shown.
            etSearchWithDel.setText(baseBeanEvent.getSearchTxt());
            showSearchLayout(FLAG_SHOW_SEARCH, null);
        } else {
            showSearchLayout(FLAG_HIDE_SEARCH, null);
        }
    }

    /**
     * Answers the MSG_JNI_LEFT_VIEW event posted by initUI. The left container becomes visible,
     * and a VisibilityEvent with target FRAME_FUN_BAR hides the function bar through visibilityControl.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(JNIViewBeanEvent jniViewBeanEvent) {
        switch (jniViewBeanEvent.what) {
            case FragmentMainControlerActivity.MSG_JNI_LEFT_VIEW:
                FragmentLayout_contain_left_rl.setVisibility(View.VISIBLE);
                FragmentLayout_contain_right_rl.setVisibility(View.GONE);
                EventBus.getDefault().post(new VisibilityEvent(VisibilityEvent.FRAME_FUN_BAR, false));
                break;
        }
    }

    /**
     * Runs when the JNI side reports exit. Recording is stopped first. The vehicle info is copied
     * before clearJNIProperty runs. The automatic log is finished 3 s later on the main looper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(CDispFragmentExitBeanEvent s) {
        if (JNIConstant.isRecording) {
            JNIConstant.isRecording = false;
            Communication.LogStop();
            isStartRecordAnim();
        }
        //保存车辆信息
        myHaveRepairCarInfoBean = JNIConstant.mHaveRepairCarInfoBean;
        //延迟3s后结束自动采集
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AutoCollectDataFinish();
            }
        }, 3000);

        // A home return finishes every activity. Otherwise a test-entry session finishes this one,
        // exit code 1999 clears the shared state, and the loading view is dismissed.
        if (TabScanApplication.isHomeBack) {
            clearJNIProperty();
            AppManager.getAppManager().finishAllActivity();
        } else {
            if (isOtherJNIEntry) {
                clearJNIProperty();
                super.finish();
            }
            switch (s.event_what) {
                case 1999:  //诊断so退出
                    clearJNIProperty();

                    break;
            }
            LoadingUtils.showContentView(mainMultiplestatusview);
        }
    }

    /**
     * Marks the JNI side as exited and forgets every stored and parked event, the menu click map
     * and the shared JNIConstant state. Setting isDiagSoExit makes every display handler return
     * early and the back button finish the activity. isHomeBack is reset for the next session.
     */
    private void clearJNIProperty() {
        TabScanApplication.isDiagSoExit = true;
        TabScanApplication.isHomeBack = false;
        isOtherJNIEntry = false;
        mLeftBaseBeanEvent = null;
        mRightBaseBeanEvent = null;
        mCDispMsgBoxBeanEvent = null;
        mCDispInputBeanEvent = null;
        mCDispSelectBeanEvent = null;
        mCDispMenuBeanEvent = null;
        mCDispVehicleBeanEvent = null;
        mCDispFrameBeanEvent = null;
        mCDispVersionBeanEvent = null;
        mCDispTroubleBeanEvent = null;
        mCDispReportBeanEvent = null;
        mCDispListBeanEvent = null;
        mCDispDataStreamBeanEvent = null;
        mCDispOBDReportBeanEvent = null;
        mCDispTpmsBeanEvent = null;
        mCDispPredetectReportBeanEvent = null;
        mCDispContainerBeanEvent = null;
        CDispMenu.clearAllClickMap();
        JNIConstant.clearConstantProperty();
    }

    /**
     * Pattern shared by the display handlers. A non-null event replaces the stored one, and
     * nothing happens once the JNI side has exited. Only one event code is acted on, 1010 here. An
     * event for the visible side is rendered now. One for the hidden side is parked in that side's
     * slot, replacing any earlier parked event, and shown when the user switches sides.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(CDispMsgBoxBeanEvent mCDispMsgBoxBeanEvent) {
        if (mCDispMsgBoxBeanEvent != null) {
            this.mCDispMsgBoxBeanEvent = mCDispMsgBoxBeanEvent;
        }
        //如果JNI已经退出，直接return
        if (TabScanApplication.isDiagSoExit) {
            return;
        }
        switch (this.mCDispMsgBoxBeanEvent.event_what) {
            case 1010:
                // nDispType 1 with the right container shown, or 0 with the left shown, renders at
                // once. Otherwise a value of 1 parks the event on the right and any other value
                // parks it on the left.
                if ((this.mCDispMsgBoxBeanEvent.getnDispType() == 1 && FragmentLayout_contain_right_rl.getVisibility() == View.VISIBLE)
                        || (this.mCDispMsgBoxBeanEvent.getnDispType() == 0 && FragmentLayout_contain_left_rl.getVisibility() == View.VISIBLE)) {
                    changeJNIViewFragment(CDISP_MSG_BOX_TYPE, 0, this.mCDispMsgBoxBeanEvent);
                } else {
                    if (this.mCDispMsgBoxBeanEvent.getnDispType() == 1) {
                        mRightBaseBeanEvent = this.mCDispMsgBoxBeanEvent;
                    } else {
                        mLeftBaseBeanEvent = this.mCDispMsgBoxBeanEvent;
                    }
                }
                break;
        }
    }

    /**
     * Input screens follow the same pattern, acting only on event code 1026.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(CDispInputBeanEvent mCDispInputBeanEvent) {
        if (mCDispInputBeanEvent != null) {
            this.mCDispInputBeanEvent = mCDispInputBeanEvent;
        }
        //如果JNI已经退出，直接return
        if (TabScanApplication.isDiagSoExit) {
            return;
        }
        switch (this.mCDispInputBeanEvent.event_what) {
            case 1026:
                if ((this.mCDispInputBeanEvent.getnDispType() == 1 && FragmentLayout_contain_right_rl.getVisibility() == View.VISIBLE)
                        || (this.mCDispInputBeanEvent.getnDispType() == 0 && FragmentLayout_contain_left_rl.getVisibility() == View.VISIBLE)) {
                    changeJNIViewFragment(CDISP_INPUT_TYPE, 0, this.mCDispInputBeanEvent);
                } else {
                    if (this.mCDispInputBeanEvent.getnDispType() == 1) {
                        mRightBaseBeanEvent = this.mCDispInputBeanEvent;
                    } else {
                        mLeftBaseBeanEvent = this.mCDispInputBeanEvent;
                    }
                }
                break;
        }
    }

    /**
     * Selection screens follow the same pattern with event code 1046.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(CDispSelectBeanEvent mCDispSelectBeanEvent) {
        if (mCDispSelectBeanEvent != null) {
            this.mCDispSelectBeanEvent = mCDispSelectBeanEvent;
        }
        //如果JNI已经退出，直接return
        if (TabScanApplication.isDiagSoExit) {
            return;
        }
        switch (this.mCDispSelectBeanEvent.event_what) {
            case 1046:
                if ((this.mCDispSelectBeanEvent.getnDispType() == 1 && FragmentLayout_contain_right_rl.getVisibility() == View.VISIBLE)
                        || (this.mCDispSelectBeanEvent.getnDispType() == 0 && FragmentLayout_contain_left_rl.getVisibility() == View.VISIBLE)) {
                    changeJNIViewFragment(CDISP_SELECT_TYPE, 0, this.mCDispSelectBeanEvent);
                } else {
                    if (this.mCDispSelectBeanEvent.getnDispType() == 1) {
                        mRightBaseBeanEvent = this.mCDispSelectBeanEvent;
                    } else {
                        mLeftBaseBeanEvent = this.mCDispSelectBeanEvent;
                    }
                }
                break;
        }
    }

    /**
     * Menus follow the same pattern with event code 1010.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(CDispMenuBeanEvent mCDispMenuBeanEvent) {
        if (mCDispMenuBeanEvent != null) {
            this.mCDispMenuBeanEvent = mCDispMenuBeanEvent;
        }
        //如果JNI已经退出，直接return
        if (TabScanApplication.isDiagSoExit) {
            return;
        }
        switch (this.mCDispMenuBeanEvent.event_what) {
            case 1010:
                if ((this.mCDispMenuBeanEvent.getnDispType() == 1 && FragmentLayout_contain_right_rl.getVisibility() == View.VISIBLE)
                        || (this.mCDispMenuBeanEvent.getnDispType() == 0 && FragmentLayout_contain_left_rl.getVisibility() == View.VISIBLE)) {
                    changeJNIViewFragment(CDISP_MENU_TYPE, 0, this.mCDispMenuBeanEvent);
                } else {
                    if (this.mCDispMenuBeanEvent.getnDispType() == 1) {
                        mRightBaseBeanEvent = this.mCDispMenuBeanEvent;
                    } else {
                        mLeftBaseBeanEvent = this.mCDispMenuBeanEvent;
                    }
                }
                break;
        }
    }

    /**
     * Vehicle screens use event code 1057. After the stored field is updated, the code and side
     * are read from the argument itself rather than from the field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(CDispVehicleBeanEvent mCDispVehicleBeanEvent) {
        if (mCDispVehicleBeanEvent != null) {
            this.mCDispVehicleBeanEvent = mCDispVehicleBeanEvent;
        }
        //如果JNI已经退出，直接return
        if (TabScanApplication.isDiagSoExit) {
            return;
        }
        switch (mCDispVehicleBeanEvent.event_what) {
            case 1057:
                if ((mCDispVehicleBeanEvent.getnDispType() == 1 && FragmentLayout_contain_right_rl.getVisibility() == View.VISIBLE)
                        || (mCDispVehicleBeanEvent.getnDispType() == 0 && FragmentLayout_contain_left_rl.getVisibility() == View.VISIBLE)) {
                    changeJNIViewFragment(CDISP_VEHICLE_TYPE, 0, mCDispVehicleBeanEvent);
                } else {
                    if (mCDispVehicleBeanEvent.getnDispType() == 1) {
                        mRightBaseBeanEvent = mCDispVehicleBeanEvent;
                    } else {
                        mLeftBaseBeanEvent = mCDispVehicleBeanEvent;
                    }
                }
                break;
        }
    }

    /**
     * Version screens follow the same pattern with event code 1010.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(CDispVersionBeanEvent mCDispVersionBeanEvent) {
        if (mCDispVersionBeanEvent != null) {
            this.mCDispVersionBeanEvent = mCDispVersionBeanEvent;
        }
        //如果JNI已经退出，直接return
        if (TabScanApplication.isDiagSoExit) {
            return;
        }
        switch (this.mCDispVersionBeanEvent.event_what) {
            case 1010:
                if ((this.mCDispVersionBeanEvent.getnDispType() == 1 && FragmentLayout_contain_right_rl.getVisibility() == View.VISIBLE)
                        || (this.mCDispVersionBeanEvent.getnDispType() == 0 && FragmentLayout_contain_left_rl.getVisibility() == View.VISIBLE)) {
                    changeJNIViewFragment(CDISP_VERSION_TYPE, 0, this.mCDispVersionBeanEvent);
                } else {
                    if (this.mCDispVersionBeanEvent.getnDispType() == 1) {
                        mRightBaseBeanEvent = this.mCDispVersionBeanEvent;
                    } else {
                        mLeftBaseBeanEvent = this.mCDispVersionBeanEvent;
                    }
                }
                break;
        }
    }

    /**
     * The frame event drives the function bar. Code 1067 sets the buttons and placeholders from
     * the isFun* flags and does nothing else. Code 1069 repeats that only during scan state 1 with
     * system functions displayed. It then always renders the frame, and switches to the right side
     * if the scan state is 1 and the right side was last visible, otherwise to the left.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(CDispFrameBeanEvent mCDispFrameBeanEvent) {
        if (mCDispFrameBeanEvent != null) {
            this.mCDispFrameBeanEvent = mCDispFrameBeanEvent;
        }
        //如果JNI已经退出，直接return
        if (TabScanApplication.isDiagSoExit) {
            return;
        }
        switch (mCDispFrameBeanEvent.event_what) {
            case 1067:
                dnxxBTN.setVisibility(mCDispFrameBeanEvent.isFunRver() ? View.VISIBLE : View.GONE);
                nullPagePrompt_Information.setVisibility(mCDispFrameBeanEvent.isFunRver() ? View.VISIBLE : View.GONE);
                // Reading and clearing trouble codes share one slot. With clear only, the clear
                // button shows. With neither, both buttons hide along with the trouble code
                // placeholder. In every other case, including both flags set, the read button
                // shows and the clear button stays hidden.
                if (!mCDispFrameBeanEvent.isFunRdtc() && mCDispFrameBeanEvent.isFunCdtc()) {
                    dqgzmBTN.setVisibility(View.GONE);
                    qcgzmBTN.setVisibility(View.VISIBLE);
                    nullPagePrompt_ReadDtc.setVisibility(View.VISIBLE);
                } else if (!mCDispFrameBeanEvent.isFunRdtc() && !mCDispFrameBeanEvent.isFunCdtc()) {
                    dqgzmBTN.setVisibility(View.GONE);
                    qcgzmBTN.setVisibility(View.GONE);
                    nullPagePrompt_ReadDtc.setVisibility(View.GONE);
                } else {
                    dqgzmBTN.setVisibility(View.VISIBLE);
                    qcgzmBTN.setVisibility(View.GONE);
                    nullPagePrompt_ReadDtc.setVisibility(View.VISIBLE);
                }
                sjlBTN.setVisibility(mCDispFrameBeanEvent.isFunRds() ? View.VISIBLE : View.GONE);
                nullPagePrompt_LiveData.setVisibility(mCDispFrameBeanEvent.isFunRds() ? View.VISIBLE : View.GONE);
                dzcsBTN.setVisibility(mCDispFrameBeanEvent.isFunActtest() ? View.VISIBLE : View.GONE);
                nullPagePrompt_ActiveTest.setVisibility(mCDispFrameBeanEvent.isFunActtest() ? View.VISIBLE : View.GONE);
                tsgnBTN.setVisibility(mCDispFrameBeanEvent.isFunSpecfun() ? View.VISIBLE : View.GONE);
                nullPagePrompt_SpecialFunction.setVisibility(mCDispFrameBeanEvent.isFunSpecfun() ? View.VISIBLE : View.GONE);
                break;
            case 1069:
                // The scan state is read from the stored field and the flags from the argument.
                // Both refer to the same event once the argument is non-null.
                if ((this.mCDispFrameBeanEvent.getScanState() == 1 && mCDispFrameBeanEvent.isSysFunDisplay())) {
                    dnxxBTN.setVisibility(mCDispFrameBeanEvent.isFunRver() ? View.VISIBLE : View.GONE);
                    nullPagePrompt_Information.setVisibility(mCDispFrameBeanEvent.isFunRver() ? View.VISIBLE : View.GONE);
                    if (!mCDispFrameBeanEvent.isFunRdtc() && mCDispFrameBeanEvent.isFunCdtc()) {
                        dqgzmBTN.setVisibility(View.GONE);
                        qcgzmBTN.setVisibility(View.VISIBLE);
                        nullPagePrompt_ReadDtc.setVisibility(View.VISIBLE);
                    } else if (!mCDispFrameBeanEvent.isFunRdtc() && !mCDispFrameBeanEvent.isFunCdtc()) {
                        dqgzmBTN.setVisibility(View.GONE);
                        qcgzmBTN.setVisibility(View.GONE);
                        nullPagePrompt_ReadDtc.setVisibility(View.GONE);
                    } else {
                        dqgzmBTN.setVisibility(View.VISIBLE);
                        qcgzmBTN.setVisibility(View.GONE);
                        nullPagePrompt_ReadDtc.setVisibility(View.VISIBLE);
                    }
                    sjlBTN.setVisibility(mCDispFrameBeanEvent.isFunRds() ? View.VISIBLE : View.GONE);
                    nullPagePrompt_LiveData.setVisibility(mCDispFrameBeanEvent.isFunRds() ? View.VISIBLE : View.GONE);
                    dzcsBTN.setVisibility(mCDispFrameBeanEvent.isFunActtest() ? View.VISIBLE : View.GONE);
                    nullPagePrompt_ActiveTest.setVisibility(mCDispFrameBeanEvent.isFunActtest() ? View.VISIBLE : View.GONE);
                    tsgnBTN.setVisibility(mCDispFrameBeanEvent.isFunSpecfun() ? View.VISIBLE : View.GONE);
                    nullPagePrompt_SpecialFunction.setVisibility(mCDispFrameBeanEvent.isFunSpecfun() ? View.VISIBLE : View.GONE);
                }
                changeJNIViewFragment(CDISP_FRAME_TYPE, 0, mCDispFrameBeanEvent);
                // isRightVisible was recorded by the last changeToRight or changeToLeft, so a
                // refreshed frame returns the user to the side they were on.
                if (this.mCDispFrameBeanEvent.getScanState() == 1 && mCDispFrameBeanEvent.isRightVisible()) {
                    changeToRight();
                } else {
                    changeToLeft();
                }
                break;
        }
    }

    /**
     * Trouble code screens follow the same pattern with event code 10999.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(CDispTroubleBeanEvent mCDispTroubleBeanEvent) {
        if (mCDispTroubleBeanEvent != null) {
            this.mCDispTroubleBeanEvent = mCDispTroubleBeanEvent;
        }
        //如果JNI已经退出，直接return
        if (TabScanApplication.isDiagSoExit) {
            return;
        }
        switch (mCDispTroubleBeanEvent.event_what) {
            //更新故障诊断列表
            case 10999:
                if ((this.mCDispTroubleBeanEvent.getnDispType() == 1 && FragmentLayout_contain_right_rl.getVisibility() == View.VISIBLE)
                        || (this.mCDispTroubleBeanEvent.getnDispType() == 0 && FragmentLayout_contain_left_rl.getVisibility() == View.VISIBLE)) {
                    changeJNIViewFragment(CDISP_TROUBLE_TYPE, 0, mCDispTroubleBeanEvent);
                } else {
                    if (this.mCDispTroubleBeanEvent.getnDispType() == 1) {
                        mRightBaseBeanEvent = this.mCDispTroubleBeanEvent;
                    } else {
                        mLeftBaseBeanEvent = this.mCDispTroubleBeanEvent;
                    }
                }
                break;
        }
    }

    /**
     * Data stream events go through changeJNIDataStream, which drops them entirely while
     * isSendDataStreamMsg is false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(CDispDataStreamBeanEvent mCDispDataStreamBeanEvent) {
        changeJNIDataStream(mCDispDataStreamBeanEvent);
    }

    /**
     * Data stream events are stored and rendered only while Constant.isSendDataStreamMsg is true;
     * the back handler clears it when leaving the screen. Code 1090 is rendered only for the
     * visible side. Unlike other types, a hidden-side data stream event is not parked.
     */
    private void changeJNIDataStream(CDispDataStreamBeanEvent mCDispDataStreamBeanEvent) {
        if (Constant.isSendDataStreamMsg) {
            if (mCDispDataStreamBeanEvent != null) {
                this.mCDispDataStreamBeanEvent = mCDispDataStreamBeanEvent;
            }
            //如果JNI已经退出，直接return
            if (TabScanApplication.isDiagSoExit) {
                return;
            }
            switch (this.mCDispDataStreamBeanEvent.event_what) {
                case 1090:
                    if ((this.mCDispDataStreamBeanEvent.getnDispType() == 1 && FragmentLayout_contain_right_rl.getVisibility() == View.VISIBLE)
                            || (this.mCDispDataStreamBeanEvent.getnDispType() == 0 && FragmentLayout_contain_left_rl.getVisibility() == View.VISIBLE)) {
                        changeJNIViewFragment(CDISP_DATA_STREAM_TYPE, 0, this.mCDispDataStreamBeanEvent);
                    }
                    break;
            }
        }
    }

    /**
     * Report screens act on every event code, under the same render-or-park rule.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(CDispReportBeanEvent mCDispReportBeanEvent) {
        if (mCDispReportBeanEvent != null) {
            this.mCDispReportBeanEvent = mCDispReportBeanEvent;
        }
        //如果JNI已经退出，直接return
        if (TabScanApplication.isDiagSoExit) {
            return;
        }
        if ((this.mCDispReportBeanEvent.getnDispType() == 1 && FragmentLayout_contain_right_rl.getVisibility() == View.VISIBLE)
                || (this.mCDispReportBeanEvent.getnDispType() == 0 && FragmentLayout_contain_left_rl.getVisibility() == View.VISIBLE)) {
            changeJNIViewFragment(CDISP_REPORT_TYPE, 0, this.mCDispReportBeanEvent);
        } else {
            if (this.mCDispReportBeanEvent.getnDispType() == 1) {
                mRightBaseBeanEvent = this.mCDispReportBeanEvent;
            } else {
                mLeftBaseBeanEvent = this.mCDispReportBeanEvent;
            }
        }
    }

    /**
     * For lists, code 1005 renders at once without checking which side is visible; code 1099 uses
     * the render-or-park rule.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(CDispListBeanEvent mCDispListBeanEvent) {
        if (mCDispListBeanEvent != null) {
            this.mCDispListBeanEvent = mCDispListBeanEvent;
        }
        //如果JNI已经退出，直接return
        if (TabScanApplication.isDiagSoExit) {
            return;
        }
        switch (this.mCDispListBeanEvent.event_what) {
            case 1005:
                changeJNIViewFragment(CDISP_LIST_TYPE, 0, this.mCDispListBeanEvent);
                break;
            case 1099:
                if ((this.mCDispListBeanEvent.getnDispType() == 1 && FragmentLayout_contain_right_rl.getVisibility() == View.VISIBLE)
                        || (this.mCDispListBeanEvent.getnDispType() == 0 && FragmentLayout_contain_left_rl.getVisibility() == View.VISIBLE)) {
                    changeJNIViewFragment(CDISP_LIST_TYPE, 0, this.mCDispListBeanEvent);
                } else {
                    if (this.mCDispListBeanEvent.getnDispType() == 1) {
                        mRightBaseBeanEvent = this.mCDispListBeanEvent;
                    } else {
                        mLeftBaseBeanEvent = this.mCDispListBeanEvent;
                    }
                }
                break;
        }
    }

    /**
     * OBD report events are always rendered, with no event code or side check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(CDispOBDReportBeanEvent mCDispOBDReportBeanEvent) {
        if (mCDispOBDReportBeanEvent != null) {
            this.mCDispOBDReportBeanEvent = mCDispOBDReportBeanEvent;
        }
        //如果JNI已经退出，直接return
        if (TabScanApplication.isDiagSoExit) {
            return;
        }
        changeJNIViewFragment(CDISP_OBDREPORT_TYPE, 0, this.mCDispOBDReportBeanEvent);
    }

    /**
     * TPMS events are stored and handled only when non-null. Codes 1010 and 1012 enable the TPMS
     * bar with the selected button highlighted, and 1011 disables it. Every event then re-renders
     * the TPMS screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(CDispTpmsBeanEvent mCDispTpmsBeanEvent) {
        if (mCDispTpmsBeanEvent != null) {
            this.mCDispTpmsBeanEvent = mCDispTpmsBeanEvent;
            //如果JNI已经退出，直接return
            if (TabScanApplication.isDiagSoExit) {
                return;
            }
            switch (this.mCDispTpmsBeanEvent.event_what) {
                case CDispTpmsBeanEvent.SHOW:
                case CDispTpmsBeanEvent.BARCHANGE:
                    setTpmsBartext(this.mCDispTpmsBeanEvent.getBarSelect(), true);
                    break;
                case CDispTpmsBeanEvent.STATUS:
                    setTpmsBartext(this.mCDispTpmsBeanEvent.getBarSelect(), false);
                    break;
            }
            changeJNIViewFragment(CDISP_TPMS_TYPE, 0, this.mCDispTpmsBeanEvent);
        }
    }

    /**
     * Preview report events, when non-null, are always rendered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(CDispPredetectReportBeanEvent mCDispPredetectReportBeanEvent) {
        if (mCDispPredetectReportBeanEvent != null) {
            this.mCDispPredetectReportBeanEvent = mCDispPredetectReportBeanEvent;
            //如果JNI已经退出，直接return
            if (TabScanApplication.isDiagSoExit) {
                return;
            }
            changeJNIViewFragment(CDISP_PREDETECT_TYPE, 0, this.mCDispPredetectReportBeanEvent);
        }
    }

    /**
     * Container screens follow the same pattern with event code 1026.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(CDispContainerBeanEvent mCDispContainerBeanEvent) {
        if (mCDispContainerBeanEvent != null) {
            this.mCDispContainerBeanEvent = mCDispContainerBeanEvent;
        }
        //如果JNI已经退出，直接return
        if (TabScanApplication.isDiagSoExit) {
            return;
        }
        switch (this.mCDispContainerBeanEvent.event_what) {
            case CDispContainerBeanEvent.SHOW:
                if ((this.mCDispContainerBeanEvent.getnDispType() == 1 && FragmentLayout_contain_right_rl.getVisibility() == View.VISIBLE)
                        || (this.mCDispContainerBeanEvent.getnDispType() == 0 && FragmentLayout_contain_left_rl.getVisibility() == View.VISIBLE)) {
                    changeJNIViewFragment(CDISP_CONTAINER_TYPE, 0, this.mCDispContainerBeanEvent);
                } else {
                    if (this.mCDispContainerBeanEvent.getnDispType() == 1) {
                        mRightBaseBeanEvent = this.mCDispContainerBeanEvent;
                    } else {
                        mLeftBaseBeanEvent = this.mCDispContainerBeanEvent;
                    }
                }
                break;
        }
    }


    /**
     * Stores the tapped button's bit (1, 2, 8 or 4, matching the iWheelType bits) as the bar
     * selection and marks the event with code 1012. It then feeds the event straight into the TPMS
     * handler, which enables the bar, highlights that button and re-renders the screen.
     */
    @OnClick({R.id.tpms_active, R.id.tpms_program, R.id.tpms_add, R.id.tpms_learn})
    public void onTpmsBarClick(View v) {
        switch (v.getId()) {
            case R.id.tpms_active:
                mCDispTpmsBeanEvent.setBarSelect(1);
                break;
            case R.id.tpms_program:
                mCDispTpmsBeanEvent.setBarSelect(2);
                break;
            case R.id.tpms_add:
                mCDispTpmsBeanEvent.setBarSelect(8);
                break;
            case R.id.tpms_learn:
                mCDispTpmsBeanEvent.setBarSelect(4);
                break;
        }
        mCDispTpmsBeanEvent.event_what = CDispTpmsBeanEvent.BARCHANGE;
        onGetEventMsg(mCDispTpmsBeanEvent);
    }

    /**
     * All four buttons get the same clickable state and white text, then the selected one is
     * highlighted. A selection outside 1, 2, 4 and 8 highlights the active button, which is the
     * default.
     */
    public void setTpmsBartext(int which, boolean can) {
        Button button = tpmsActive;
        switch (which) {
            case 1:
                button = tpmsActive;
                break;
            case 2:
                button = tpmsProgram;
                break;
            case 4:
                button = tpmsLearn;
                break;
            case 8:
                button = tpmsAdd;
                break;
        }
        tpmsActive.setClickable(can);
        tpmsProgram.setClickable(can);
        tpmsAdd.setClickable(can);
        tpmsLearn.setClickable(can);
        tpmsActive.setTextColor(Color.WHITE);
        tpmsProgram.setTextColor(Color.WHITE);
        tpmsAdd.setTextColor(Color.WHITE);
        tpmsLearn.setTextColor(Color.WHITE);
        if (button != null) {
            button.setTextColor(Color.parseColor("#FFCA71"));
        }
    }


    /**
     * Taps within 800 ms of the previous one are ignored. The tapped button is highlighted, and
     * its view id is broadcast as a CDispFrameFragment.FunBarClickEvent.
     */
    @OnClick({R.id.dnxxBTN, R.id.dqgzmBTN, R.id.qcgzmBTN, R.id.sjlBTN, R.id.dzcsBTN, R.id.tsgnBTN})
    public void onFunBarClick(View v) {
        if (CommonUtils.isFastDoubleClick(800)) {
            return;
        }
        switch (v.getId()) {
            case R.id.dnxxBTN:
                setTitletext(dnxxBTN);
                break;
            case R.id.dqgzmBTN:
                setTitletext(dqgzmBTN);
                break;
            case R.id.qcgzmBTN:
                setTitletext(qcgzmBTN);
                break;
            case R.id.sjlBTN:
                setTitletext(sjlBTN);
                break;
            case R.id.dzcsBTN:
                setTitletext(dzcsBTN);
                break;
            case R.id.tsgnBTN:
                setTitletext(tsgnBTN);
                break;
            default:
                setTitletext(null);
                break;
        }
        EventBus.getDefault().post(new CDispFrameFragment.FunBarClickEvent(v.getId()));
    }

    /**
     * Resets all six function buttons to white and highlights the given one; null only resets
     * them.
     */
    public void setTitletext(@Nullable Button btn) {
        dnxxBTN.setTextColor(Color.WHITE);
        dqgzmBTN.setTextColor(Color.WHITE);
        qcgzmBTN.setTextColor(Color.WHITE);
        sjlBTN.setTextColor(Color.WHITE);
        dzcsBTN.setTextColor(Color.WHITE);
        tsgnBTN.setTextColor(Color.WHITE);
        if (btn != null) {
            btn.setTextColor(Color.parseColor("#FFCA71"));
        }
    }

    /**
     * Forgets the right side when its page goes away. Events whose nDispType is 1 are dropped.
     * Right-only fragments are always set to null. Shared single fragments (vehicle, trouble, data
     * stream, OBD, TPMS, preview report) are dropped only if their event was on the right. Parked
     * events on both sides are cleared too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRightPage(RightPageEvent e) {
        DebugLog2.log("jdoe -- onRightPage:");
        if (mCDispMsgBoxBeanEvent != null && mCDispMsgBoxBeanEvent.getnDispType() == 1) {
            mCDispMsgBoxBeanEvent = null;
        }
        mCDispMsgBoxFragmentRight = null;
        if (mCDispInputBeanEvent != null && mCDispInputBeanEvent.getnDispType() == 1) {
            mCDispInputBeanEvent = null;
        }
        mCDispInputFragmentRight = null;
        if (mCDispSelectBeanEvent != null && mCDispSelectBeanEvent.getnDispType() == 1) {
            mCDispSelectBeanEvent = null;
        }
        mCDispSelectFragmentRight = null;
        if (mCDispMenuBeanEvent != null && mCDispMenuBeanEvent.getnDispType() == 1) {
            mCDispMenuBeanEvent = null;
        }
        mCDispMenuFragmentRight = null;
        if (mCDispVehicleBeanEvent != null && mCDispVehicleBeanEvent.getnDispType() == 1) {
            mCDispVehicleBeanEvent = null;
            mCDispVehicleFragment = null;
        }
        if (mCDispVersionBeanEvent != null && mCDispVersionBeanEvent.getnDispType() == 1) {
            mCDispVersionBeanEvent = null;
        }
        mCDispVersionFragmentRight = null;
        if (mCDispTroubleBeanEvent != null && mCDispTroubleBeanEvent.getnDispType() == 1) {
            mCDispTroubleBeanEvent = null;
            mCDispTroubleFragment = null;
        }
        if (mCDispReportBeanEvent != null && mCDispReportBeanEvent.getnDispType() == 1) {
            mCDispReportBeanEvent = null;
        }
        mCDispReportFragmentRight = null;
        if (mCDispListBeanEvent != null && mCDispListBeanEvent.getnDispType() == 1) {
            mCDispListBeanEvent = null;
        }
        mCDispListFragmentRight = null;
        if (mCDispDataStreamBeanEvent != null && mCDispDataStreamBeanEvent.getnDispType() == 1) {
            // A data stream recording is stopped here only when the JNI thread is ending as well.
            if (e.bEndThread && mCDispDataStreamFragment != null && JNIConstant.isRecordDataStream) {
                mCDispDataStreamFragment.stopRecord();
            }
            mCDispDataStreamBeanEvent = null;
            mCDispDataStreamFragment = null;
        }
        if (mCDispOBDReportBeanEvent != null && mCDispOBDReportBeanEvent.getnDispType() == 1) {
            mCDispOBDReportBeanEvent = null;
            mCDispOBDReportFragment = null;
        }
        if (mCDispTpmsBeanEvent != null && mCDispTpmsBeanEvent.getnDispType() == 1) {
            mCDispTpmsBeanEvent = null;
            mCDispTpmsFragment = null;
        }
        if (mCDispPredetectReportBeanEvent != null && mCDispPredetectReportBeanEvent.getnDispType() == 1) {
            mCDispPredetectReportBeanEvent = null;
            mCDispPreviewReportFragment = null;
        }
        if (mCDispContainerBeanEvent != null && mCDispContainerBeanEvent.getnDispType() == 1) {
            mCDispContainerBeanEvent = null;
        }
        mCDispContainerFragmentRight = null;
        mLeftBaseBeanEvent = null;
        mRightBaseBeanEvent = null;
        mBaseCDispFragmentRight = null;
        // If the thread keeps running, the right container is emptied and shows the placeholder.
        // The left arrow and function bar follow the frame's isSysFunDisplay, the search icon is
        // hidden and the function buttons reset.
        if (!e.bEndThread) {
            FragmentLayout_right.removeAllViews();
            if (mCDispFrameBeanEvent != null && mCDispFrameBeanEvent.isSysFunDisplay()) {
                FragmentLayout_left_iv.setVisibility(View.VISIBLE);
                funsBarLL.setVisibility(View.VISIBLE);
            } else {
                FragmentLayout_left_iv.setVisibility(View.GONE);
                funsBarLL.setVisibility(View.GONE);
            }
            title_search_iv.setVisibility(View.GONE);
            nullPagePrompt.setVisibility(View.VISIBLE);
            //重置按钮状态
            dnxxBTN.setTextColor(Color.WHITE);
            dqgzmBTN.setTextColor(Color.WHITE);
            qcgzmBTN.setTextColor(Color.WHITE);
            sjlBTN.setTextColor(Color.WHITE);
            dzcsBTN.setTextColor(Color.WHITE);
            tsgnBTN.setTextColor(Color.WHITE);
        }
    }

    /**
     * Posted to close the right page. bEndThread tells onRightPage whether the JNI thread is
     * ending as well.
     */
    public static class RightPageEvent {
        public boolean bEndThread;

        public RightPageEvent(boolean bEndThread) {
            this.bEndThread = bEndThread;
        }
    }

    /**
     * 自动采集
     */
    private void AutoCollectData() {
        // Clears the recorded control path and stamps LogStartTime before starting the automatic
        // log. AutoCollectDataFinish resets LogStartTime to 0 when it stops the log.
        JNIConstant.UseControlAllPath = "";
        Constant.LogStartTime = System.currentTimeMillis();
        Communication.AutoLogStart();
    }

    /**
     * Stops the automatic log and hands its path, with a CollectLog built by arrangeInfo, to
     * UploadService. It runs 3 s after the exit event, by which time myHaveRepairCarInfoBean holds
     * the vehicle snapshot.
     */
    private void AutoCollectDataFinish() {
        Constant.LogStartTime = 0;
        String autoLogPath = Communication.AutoLogStop();
        CollectLog collectLog = arrangeInfo();

        Intent uploadIntent = new Intent(this, UploadService.class);
        uploadIntent.putExtra("collectLog", collectLog);
        uploadIntent.putExtra("autoLogPath", autoLogPath);
        startService(uploadIntent);
    }

    /**
     * Builds the upload record. Brand and model come from the vehicle snapshot when present;
     * otherwise VehicleModel fills both. The title is the model, an underscore, and the current
     * date and time in the default locale format. The VIN falls back to VIN_CODE_COLLECTDATA when
     * VIN_CODE is empty. Contact, phone, email and source path are left empty.
     */
    public CollectLog arrangeInfo() {
        CollectLog collectLog = new CollectLog();
        String carBrand;
        String carModel;
        if (myHaveRepairCarInfoBean != null) {
            carBrand = myHaveRepairCarInfoBean.carLanguageName;
            carModel = myHaveRepairCarInfoBean.carName;
        } else {
            carBrand = JNIConstant.VehicleModel;
            carModel = JNIConstant.VehicleModel;
        }

        collectLog.setSourceLogPath("");
        collectLog.setAppendixs(appendixs);
        if (appendixs != null) {
            collectLog.setAppendixStr(StringUtils.joinByList(appendixs, ","));
        }

        collectLog.setTitle(carModel + "_" +
                SimpleDateFormat.getDateTimeInstance().format(new Date()));
        collectLog.setReason("自动采集数据使用");
        collectLog.setVin(!TextUtils.isEmpty(JNIConstant.VIN_CODE) ? JNIConstant.VIN_CODE : JNIConstant.VIN_CODE_COLLECTDATA);
        collectLog.setVehicleBrand(carBrand);
        collectLog.setVehicleModel(carModel);
        collectLog.setCarInfo(JNIConstant.StrVehicleInfo);

        collectLog.setContact("");
        collectLog.setSoftwareVersion(huntAppVer());
        collectLog.setPhone("");       //这里设置为没有输入手机号
        collectLog.setEmail("");
        return collectLog;
    }

    /**
     * Software version for the log. With a snapshot it is V plus carVehiver, so carVehiver 1.2
     * gives V1.2. Without one, it is the installed app's version name.
     */
    private String huntAppVer() {
        if (myHaveRepairCarInfoBean == null)
            return AppUtils.getAppVersionName(this, getContext().getPackageName());
        else
            return "V" + myHaveRepairCarInfoBean.carVehiver;
    }

    @Override
    public void saveLogFinish() {

    }

    /**
     * After feedback is sent, the presenter deletes the stored collectLog record.
     */
    @Override
    public void feedbackLogFinish() {
        mCollectDataActivityPresenter.deleteDataForDB(collectLog);
    }

    @Override
    public void deleteDataForDBFinish() {

    }

    /**
     * Posted by a data stream screen to take over the next back press. Subclasses override
     * backBtnClick, and clear set to true asks for any pending callback to be dropped.
     */
    public static class BackBtnControlCB {
        public boolean clear = false;

        public void backBtnClick() {

        }
    }

    /**
     * Only the first callback is kept; another one that arrives while the stack holds an entry is
     * ignored. A callback with clear true empties the stack and sets it to null, even if it was
     * just pushed, so it never runs on back. The stack is recreated when the next callback
     * arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveBackBtnControlCB(BackBtnControlCB cb) {
        if (backBtnControlCBStack == null) {
            backBtnControlCBStack = new Stack<>();
        }
        if (backBtnControlCBStack.size() == 0) {
            backBtnControlCBStack.push(cb);
        }
        if (cb.clear) {
            backBtnControlCBStack.clear();
            backBtnControlCBStack = null;
        }
    }

    /**
     * On ACTION_DOWN outside the focused EditText and below the title strip, the tap position is
     * broadcast, focus moves to return_btn and the keyboard is hidden; normal dispatch then
     * continues. Other actions go to the window first and fall back to onTouchEvent when the
     * window does not consume them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View currentView = getCurrentFocus();
            if (isShouldHideInput(currentView, ev)) {
                EventBus.getDefault().post(mTouchBean);
                InputMethodManager manager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    return_btn.requestFocus();
                    manager.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only for a focused EditText when the tap lies outside its bounds and outside
     * the title strip. The comparisons are strict, so a tap exactly on an edge counts as outside.
     * Example: a box at window position (100, 50) sized 200 by 40 spans x 100 to 300 and y 50 to
     * 90. A tap at (150, 70) keeps the keyboard. A tap at (350, 300) with a 60 px title strip
     * returns true and stores 350 and 300 in mTouchBean.
     */
    public boolean isShouldHideInput(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom || (ev.getY() > 0 && ev.getY() < title_contain_ll.getHeight())) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                mTouchBean.x = (int) ev.getX();
                mTouchBean.y = (int) ev.getY();
                return true;
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TpmsEvent(TpmsEvent event) {
        event.getType();
    }
}
