/*
 * Shows a scan frame: a list of vehicle systems, each with sub-items, delivered as a
 * CDispFrameBeanEvent, plus a button bar whose enabled and visible states mirror flags carried by
 * that event. onResume takes the event from the fragment arguments and passes it to refresh.
 * refresh rebuilds or updates the list adapter, fills the header texts from static JNIConstant
 * fields and acts on the scan state and progress. Button handlers write each flag both to a widget
 * and to the event, because refreshButtonState later reads the button layout back from the event.
 * A user choice is returned by setting a numeric back flag on the event and calling
 * lockAndSignalAll. The fragment is registered on EventBus from onCreate to onDestroy so that it
 * receives FunBarClickEvent.
 */
package com.syvilio.tabscan.widget.cdisp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.CDispFrame;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispFrameBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.TopNavLeftBeanEvent;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.pdf.CDispFramePDFGen;
import com.syvilio.tabscan.util.pdf.PDFGen;
import com.syvilio.tabscan.widget.cdisp.adapter.FrameItemAdapter;
import com.syvilio.tabscan.widget.common.EnableEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 框架（多级菜单）
 */

public class CDispFrameFragment extends BaseCDispFragment implements FrameItemAdapter.OnSysSubItemClickListener {
    /**
     * Argument key for the serialized CDispFrameBeanEvent. onResume reads it once and then stores
     * null under it, so a later resume does not reload the same snapshot.
     */
    public static final String FRAME_BEAN_EVENT_FLAG = "FRAME_BEAN_EVENT_FLAG";
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.reportBTN)
    Button reportBTN;
    @BindView(R.id.showAllBTN)
    Button showAllBTN;
    @BindView(R.id.showActualBTN)
    Button showActualBTN;
    @BindView(R.id.scanBTN)
    Button scanBTN;
    @BindView(R.id.pauseScanBTN)
    Button pauseScanBTN;
    @BindView(R.id.clearCodeBTN)
    Button clearCodeBTN;
    @BindView(R.id.cancelBTN)
    Button cancelBTN;
    /**
     * The vinTV view is bound to the field leftTV; refresh puts the VIN text in it.
     */
    @BindView(R.id.vinTV)
    TextView leftTV;
    /**
     * The sysNameTV view is bound to the field rightTV; refresh puts the system name in it.
     */
    @BindView(R.id.sysNameTV)
    TextView rightTV;
    @BindView(R.id.bottomTV)
    TextView bottomTV;
    @BindView(R.id.scanProgressTV)
    TextView scanProgressTV;
    @BindView(R.id.scanProgressPB)
    ProgressBar scanProgressPB;
    @BindView(R.id.syssRV)
    RecyclerView syssRV;
    @BindView(R.id.buttonBar)
    LinearLayout llButtonBar;
    @BindView(R.id.helpBTN)
    Button helpBTN;
    /**
     * The view inflated on the first onCreateView call is kept and returned again on later calls.
     * Only the first call runs initButtonState, so a recreated view keeps the button state it
     * already had.
     */
    View view;
    /**
     * Pixel offset of the topmost visible row. onScrolledListener updates it on each scroll state
     * change; it can be negative when that row is partly scrolled off.
     */
    private int lastOffset;
    /**
     * Adapter position of the topmost visible row, recorded together with lastOffset.
     */
    private int lastPosition;
    private Context mContext;
    /**
     * A single layout manager instance, assigned to the RecyclerView each time refresh rebuilds
     * the adapter.
     */
    private final LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);

    private CDispFrameBeanEvent oldFrameBeanEvent;
    /**
     * The event currently on screen, set by refresh. Every click handler and refreshButtonState
     * dereference it, so they depend on refresh having run first.
     */
    private CDispFrameBeanEvent frameBeanEvent;
    private FrameItemAdapter syssAdapter;
    /**
     * True while the user drags the list or while it settles after a fling. While it is true,
     * refresh skips in-place adapter updates so rows do not change under the finger.
     */
    private boolean scrolling = false;
    /**
     * Set by pauseScan and read once by the next refreshButtonState, which then applies the
     * after-pause button layout and resets the flag.
     */
    private boolean bPressPauseButton = false;
    String TAG = "CDispFrameFragment";

    /**
     * Attached in refresh whenever the adapter is rebuilt. It records the first laid-out child,
     * which is the topmost visible row, into lastOffset and lastPosition.
     */
    private RecyclerView.OnScrollListener onScrolledListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (recyclerView.getLayoutManager() != null) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                View topView = layoutManager.getChildAt(0);
                if (topView != null) {
                    lastOffset = topView.getTop();
                    lastPosition = layoutManager.getPosition(topView);
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        DebugLog2.log("jsmith onCreate: CDispFrame");
        super.onCreate(savedInstanceState);
        // Registration lets onFunBarClick receive FunBarClickEvent on the main thread. It is
        // paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DebugLog2.log("jsmith onCreateView: CDispFrame");
        // First inflation only: bind the views and set the default button layout. On later calls
        // only the bindings and the context are refreshed.
        if (view == null) {
            view = inflater.inflate(R.layout.cdisp_view_frame, container, false);
            ButterKnife.bind(this, view);
            mContext = getContext();
            initButtonState();
        } else {
            ButterKnife.bind(this, view);
            mContext = getContext();
        }

        // Turns RecyclerView scroll states into the scrolling flag: IDLE sets it to false, while
        // DRAGGING and SETTLING set it to true.
        syssRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:    // 停止滚动
                        scrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:    // 拖动中
                        scrolling = true;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING: // 惯性滑动
                        scrolling = true;
                        break;
                }
                DebugLog2.log("NEBULA SCROLL: " + scrolling);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getArguments() must return a bundle here or this line throws. The stored event is used
        // only when present.
        Serializable serializable = getArguments().getSerializable(FRAME_BEAN_EVENT_FLAG);
        if (serializable != null) {
            oldFrameBeanEvent = (CDispFrameBeanEvent) serializable;
            // The reset flag makes refresh build a fresh adapter. When scanState is 0, it also
            // makes refresh show the progress views and re-read the buttons.
            oldFrameBeanEvent.setbResetInitdata(true);
            refresh(oldFrameBeanEvent);
            getArguments().putSerializable(FRAME_BEAN_EVENT_FLAG, null);
        }
        // Posts a TopNavLeftBeanEvent after the base class behaviour, each time the fragment
        // resumes.
        sendCommandControlTopNav();
    }

    @Override
    public void sendCommandControlTopNav() {
        super.sendCommandControlTopNav();
        EventBus.getDefault().post(new TopNavLeftBeanEvent());
    }

    @Override
    public void refresh(BaseBeanEvent baseEvent) {
        // A null event is ignored. Any other value is cast to CDispFrameBeanEvent, so a different
        // BaseBeanEvent subtype would throw ClassCastException.
        if (baseEvent != null) {
            frameBeanEvent = (CDispFrameBeanEvent) baseEvent;
            DebugLog2.log("jsmith --- isSysFunDisplay: " + frameBeanEvent.isSysFunDisplay() + " --- isRightVisible: " + frameBeanEvent.isRightVisible());

            // Visibility is set only when it differs from the wanted value, which avoids redundant
            // layout passes on frequent refreshes.
            if (frameBeanEvent.isButtonBarVisible()) {
                if (llButtonBar.getVisibility() != View.VISIBLE) {
                    llButtonBar.setVisibility(View.VISIBLE);
                }
            } else {
                if (llButtonBar.getVisibility() != View.GONE) {
                    llButtonBar.setVisibility(View.GONE);
                }
            }

            // A new adapter is built on the first refresh or when the event asks for a reset.
            // Otherwise the existing adapter is updated in place, but only when the list is not
            // scrolling; an update skipped during a scroll is simply dropped, and the next refresh
            // brings newer data.
            if (syssAdapter == null || frameBeanEvent.isbResetInitdata()) {
                syssRV.setNestedScrollingEnabled(false);
                syssRV.setLayoutManager(mLayoutManager);
                // onScrolledListener is added each time this branch runs.
                syssRV.addOnScrollListener(onScrolledListener);
                syssAdapter = new FrameItemAdapter(frameBeanEvent);
                syssAdapter.setOnSysSubItemClickListener(this);
                syssRV.setAdapter(syssAdapter);
            } else if (!scrolling) {
                DebugLog2.log("jsmith scrolling: " + scrolling);
                syssAdapter.notifyDataChange(frameBeanEvent);
            }

            // VIN, system name and vehicle info come from static JNIConstant fields, not from the
            // event. An empty or null VIN clears leftTV and hides it.
            if (!TextUtils.isEmpty(JNIConstant.VIN_CODE)) {
                if (!JNIConstant.VIN_CODE.equalsIgnoreCase(leftTV.getText().toString())) {
                    leftTV.setText(JNIConstant.VIN_CODE);
                }
                leftTV.setVisibility(View.VISIBLE);
            } else {
                leftTV.setText("");
                leftTV.setVisibility(View.GONE);
            }

            // The comparison ignores case, so text that differs only in letter case is not
            // reassigned.
            if (!TextUtils.isEmpty(frameBeanEvent.getStrCaption())) {
                if (!frameBeanEvent.getStrCaption().equalsIgnoreCase(titleTV.getText().toString())) {
                    titleTV.setText(frameBeanEvent.getStrCaption());
                }
            } else {
                titleTV.setText("");
            }

            if (!TextUtils.isEmpty(JNIConstant.SystemName)) {
                if (!JNIConstant.SystemName.equalsIgnoreCase(rightTV.getText().toString())) {
                    rightTV.setText(JNIConstant.SystemName);
                }
            } else {
                rightTV.setText("");
            }

            // bottomTV shows a fixed label from resources followed by the vehicle info. When the
            // info is empty, only the label is shown.
            if (!TextUtils.isEmpty(JNIConstant.StrVehicleInfo)) {
                if (!JNIConstant.StrVehicleInfo.equalsIgnoreCase(bottomTV.getText().toString())) {
                    bottomTV.setText(getString(R.string.customer_info_carinfo_text) + JNIConstant.StrVehicleInfo);
                }
            } else {
                bottomTV.setText("" + getString(R.string.customer_info_carinfo_text));
            }

            // scanState 0 means the scan is in progress. The progress value is cut to an int, so
            // 42.7 shows as 42 and "42%". Buttons are re-read from the event only on a reset
            // refresh.
            if (frameBeanEvent.getScanState() == 0) {
                scanProgressPB.setProgress((int) frameBeanEvent.getProgress());
                scanProgressTV.setText((int) frameBeanEvent.getProgress() + "%");
                if (frameBeanEvent.isbResetInitdata()) {
                    scanProgressPB.setVisibility(View.VISIBLE);
                    scanProgressTV.setVisibility(View.VISIBLE);
                    refreshButtonState();
                }
            } else if (frameBeanEvent.getScanState() == 1) {
                if (frameBeanEvent.getProgress() >= 100) {
                    if (frameBeanEvent.isClearCoding()) {
                        clearCodeFinish();
                    } else {
                        scanFinish();
                    }
                    frameBeanEvent.clearProgress();
                    scanProgressPB.setProgress((int) frameBeanEvent.getProgress());
                    scanProgressTV.setText((int) frameBeanEvent.getProgress() + "%");
                } else {
                    // Below 100 in state 1, the buttons follow the event, and then clear and
                    // report are enabled only when DTCs are present.
                    refreshButtonState();
                    clearCodeBTN.setEnabled(frameBeanEvent.isHaveDTCS());
                    reportBTN.setEnabled(frameBeanEvent.isHaveDTCS());
                }
            }
            // Clearing the reset flag makes later refreshes with the same event update in place
            // instead of rebuilding the list.
            frameBeanEvent.setbResetInitdata(false);
        }
    }

    @OnClick({R.id.helpBTN, R.id.reportBTN, R.id.showAllBTN, R.id.showActualBTN,
            R.id.scanBTN, R.id.pauseScanBTN,
            R.id.clearCodeBTN, R.id.cancelBTN})
    public void onClick(View v) {
        // Help, report, scan, pause and clear first update the local UI and then return a fixed
        // numeric code through setBackFlag and lockAndSignalAll. Show-all and show-actual change
        // only the view and send no code.
        switch (v.getId()) {
            case R.id.helpBTN: // 故障帮助
                help();
                frameBeanEvent.setBackFlag(50331657);
                frameBeanEvent.lockAndSignalAll();
                break;
            case R.id.reportBTN: // 诊断报告
                report();
                frameBeanEvent.setBackFlag(50331656);
                frameBeanEvent.lockAndSignalAll();
                break;
            case R.id.showAllBTN: // 显示全部
                showAll();
                break;
            case R.id.showActualBTN: // 显示真实
                showActual();
                break;
            case R.id.scanBTN: // 开始扫描
                scan();
                frameBeanEvent.setBackFlag(50331649);
                frameBeanEvent.lockAndSignalAll();
                break;
            case R.id.pauseScanBTN: // 停止扫描
                pauseScan();
                frameBeanEvent.setBackFlag(50331650);
                frameBeanEvent.lockAndSignalAll();
                break;
            case R.id.clearCodeBTN: // 清除故障码
                clearCode();
                frameBeanEvent.setBackFlag(50331653);
                frameBeanEvent.lockAndSignalAll();
                break;
            // Cancel sends its code without any local UI change. After signalling, it removes path
            // entry 0 through JNIConstant.removePath.
            case R.id.cancelBTN: // 取消按钮
                frameBeanEvent.setBackFlag(50331903);
                frameBeanEvent.lockAndSignalAll();
                JNIConstant.removePath(0);
                break;
        }
    }

    /**
     * Default layout after the first inflation: the return button is enabled, scan and show-actual
     * are visible, and pause and show-all are hidden. Each setEnabled call passes the button's own
     * current enabled state back in.
     */
    public void initButtonState() {
        DebugLog2.log("jsmith ----- initButtonState()");
        setReturnButtonEnable(true);
        showAllBTN.setEnabled(showAllBTN.isEnabled());
        showActualBTN.setEnabled(showActualBTN.isEnabled());
        clearCodeBTN.setEnabled(clearCodeBTN.isEnabled());
        reportBTN.setEnabled(reportBTN.isEnabled());
        scanBTN.setEnabled(scanBTN.isEnabled());
        scanBTN.setVisibility(View.VISIBLE);
        pauseScanBTN.setVisibility(View.GONE);
        showActualBTN.setVisibility(View.VISIBLE);
        showAllBTN.setVisibility(View.GONE);
    }

    /**
     * Copies every enabled and display flag from the event onto the buttons. When both show
     * buttons are displayed, the show-all check runs last, so the adapter ends with
     * setShowAll(false).
     */
    public void refreshButtonState() {
        DebugLog2.log("jsmith ----- refreshButtonState()");
        setReturnButtonEnable(frameBeanEvent.getCancelEnabled());
        helpBTN.setEnabled(frameBeanEvent.getHelpDisplayEnabled());

        showActualBTN.setEnabled(frameBeanEvent.getShowActEnabled());
        if (frameBeanEvent.getShowActDisplay()) {
            showActualBTN.setVisibility(View.VISIBLE);
            if (syssAdapter != null) {
                syssAdapter.setShowAll(true);
            }
        } else {
            showActualBTN.setVisibility(View.GONE);
        }

        showAllBTN.setEnabled(frameBeanEvent.getShowAllEnabled());
        if (frameBeanEvent.getShowAllDisplay()) {
            showAllBTN.setVisibility(View.VISIBLE);
            if (syssAdapter != null) {
                syssAdapter.setShowAll(false);
            }
        } else {
            showAllBTN.setVisibility(View.GONE);
        }

        scanBTN.setEnabled(frameBeanEvent.getScanEnabled());
        if (frameBeanEvent.getScanDisplay()) {
            scanBTN.setVisibility(View.VISIBLE);
        } else {
            scanBTN.setVisibility(View.GONE);
        }

        pauseScanBTN.setEnabled(frameBeanEvent.getPauseScanEnabled());
        if (frameBeanEvent.getPauseScanDisplay()) {
            pauseScanBTN.setVisibility(View.VISIBLE);
        } else {
            pauseScanBTN.setVisibility(View.GONE);
        }

        clearCodeBTN.setEnabled(frameBeanEvent.getClearEnabled());
        reportBTN.setEnabled(frameBeanEvent.getReportEnabled());

        // First refresh after a pause: cancel and back are re-enabled, and clear and report follow
        // isHaveDTCS. These values are also written to the event so that later refreshes keep
        // them.
        if (bPressPauseButton) {
            syssAdapter.setShowAll(false);
            bPressPauseButton = false;
            frameBeanEvent.setCancelEnabled(true);
            setReturnButtonEnable(true);
            clearCodeBTN.setEnabled(frameBeanEvent.isHaveDTCS());
            frameBeanEvent.setClearEnabled(frameBeanEvent.isHaveDTCS());
            reportBTN.setEnabled(frameBeanEvent.isHaveDTCS());
            frameBeanEvent.setReportEnabled(frameBeanEvent.isHaveDTCS());
        }
    }

    public void help() {
    }

    public void report() {
    }

    /**
     * 显示全部
     */
    public void showAll() {
        DebugLog2.log("jsmith ----- showAll()");
        if (syssAdapter != null) {
            syssAdapter.setScaning(false);
            syssAdapter.setShowAll(true);
        }
        helpBTN.setEnabled(frameBeanEvent.getHelpEnabled());
        frameBeanEvent.setShowAllDisplay(false);
        frameBeanEvent.setShowAllEnabled(false);
        showAllBTN.setEnabled(false);
        showAllBTN.setVisibility(View.GONE);
        frameBeanEvent.setShowActDisplay(true);
        frameBeanEvent.setShowActEnabled(true);
        showActualBTN.setEnabled(true);
        showActualBTN.setVisibility(View.VISIBLE);
        frameBeanEvent.setScanDisplay(true);
        frameBeanEvent.setScanEnabled(true);
        scanBTN.setEnabled(true);
        scanBTN.setVisibility(View.VISIBLE);
        frameBeanEvent.setPauseScanDisplay(false);
        frameBeanEvent.setPauseScanEnabled(true);
        pauseScanBTN.setEnabled(false);
        pauseScanBTN.setVisibility(View.GONE);
        frameBeanEvent.setClearEnabled(frameBeanEvent.isHaveDTCS());
        clearCodeBTN.setEnabled(frameBeanEvent.isHaveDTCS());
        frameBeanEvent.setReportEnabled(frameBeanEvent.isHaveDTCS());
        reportBTN.setEnabled(frameBeanEvent.isHaveDTCS());
    }

    /**
     * 显示真实
     */
    public void showActual() {
        DebugLog2.log("jsmith ----- showActual()");
        if (syssAdapter != null) {
            syssAdapter.setScaning(false);
            syssAdapter.setShowAll(false);
        }
        helpBTN.setEnabled(frameBeanEvent.getHelpEnabled());
        frameBeanEvent.setShowActDisplay(false);
        frameBeanEvent.setShowActEnabled(false);
        showActualBTN.setVisibility(View.GONE);
        showActualBTN.setEnabled(false);
        frameBeanEvent.setShowAllDisplay(true);
        frameBeanEvent.setShowAllEnabled(true);
        showAllBTN.setEnabled(true);
        showAllBTN.setVisibility(View.VISIBLE);
        frameBeanEvent.setScanDisplay(true);
        frameBeanEvent.setScanEnabled(false);
        scanBTN.setEnabled(false);
        scanBTN.setVisibility(View.VISIBLE);
        frameBeanEvent.setPauseScanDisplay(false);
        frameBeanEvent.setPauseScanEnabled(false);
        pauseScanBTN.setEnabled(false);
        pauseScanBTN.setVisibility(View.GONE);
        frameBeanEvent.setClearEnabled(frameBeanEvent.isHaveDTCS());
        clearCodeBTN.setEnabled(frameBeanEvent.isHaveDTCS());
        frameBeanEvent.setReportEnabled(frameBeanEvent.isHaveDTCS());
        reportBTN.setEnabled(frameBeanEvent.isHaveDTCS());
    }

    /**
     * 扫描
     */
    public void scan() {
        DebugLog2.log("jsmith ----- scan()");
        if (syssAdapter != null) {
            syssAdapter.setScaning(true);
        }
        frameBeanEvent.setCancelEnabled(false);
        setReturnButtonEnable(false);
        if (!frameBeanEvent.isPauseScan()) {
            if (frameBeanEvent.getSysItems() != null) {
                for (CDispFrameBeanEvent.SysItem sysItem : frameBeanEvent.getSysItems()) {
                    if (sysItem.getSysSubItems() != null)
                        for (CDispFrameBeanEvent.SysSubItem sysSubItem : sysItem.getSysSubItems()) {
                            sysSubItem.setPromptText("");
                            sysSubItem.setState(0);
                            sysSubItem.setBlue(false);
                        }
                }
            }
            frameBeanEvent.clearHaveDTCS();
            if (syssAdapter != null) {
                syssAdapter.notifyDataChange(frameBeanEvent);
            }
        }
        frameBeanEvent.setPauseScan(false);
        frameBeanEvent.setHelpDisplayEnabled(false);
        helpBTN.setEnabled(false);
        frameBeanEvent.setReportEnabled(false);
        reportBTN.setEnabled(false);
        frameBeanEvent.setShowAllDisplay(false);
        frameBeanEvent.setShowAllEnabled(false);
        showAllBTN.setEnabled(false);
        showAllBTN.setVisibility(View.GONE);
        frameBeanEvent.setShowActDisplay(true);
        frameBeanEvent.setShowActEnabled(false);
        showActualBTN.setEnabled(false);
        showActualBTN.setVisibility(View.VISIBLE);
        frameBeanEvent.setScanDisplay(false);
        frameBeanEvent.setScanEnabled(false);
        scanBTN.setVisibility(View.GONE);
        scanBTN.setEnabled(false);
        frameBeanEvent.setPauseScanDisplay(true);
        frameBeanEvent.setPauseScanEnabled(true);
        pauseScanBTN.setEnabled(true);
        pauseScanBTN.setVisibility(View.VISIBLE);
        frameBeanEvent.setClearEnabled(false);
        clearCodeBTN.setEnabled(false);
        scanProgressTV.setVisibility(View.VISIBLE);
        scanProgressPB.setVisibility(View.VISIBLE);
    }

    /**
     * 停止扫描
     */
    public void pauseScan() {
        DebugLog2.log("jsmith ----- pauseScan()");
        if (syssAdapter != null) {
            syssAdapter.setScaning(false);
        }
        frameBeanEvent.setCancelEnabled(false);
        setReturnButtonEnable(false);
        frameBeanEvent.setPauseScan(true);
        if (frameBeanEvent.getHelpEnabled()) {
            frameBeanEvent.setHelpDisplayEnabled(true);
        }
        helpBTN.setEnabled(false);
        showAllBTN.setEnabled(false);
        showAllBTN.setVisibility(View.GONE);
        frameBeanEvent.setShowAllEnabled(true);
        frameBeanEvent.setShowAllDisplay(true);
        showActualBTN.setEnabled(false);
        showActualBTN.setVisibility(View.VISIBLE);
        frameBeanEvent.setShowActEnabled(false);
        frameBeanEvent.setShowActDisplay(false);
        pauseScanBTN.setEnabled(false);
        pauseScanBTN.setVisibility(View.VISIBLE);
        frameBeanEvent.setPauseScanEnabled(false);
        frameBeanEvent.setPauseScanDisplay(false);
        scanBTN.setEnabled(false);
        scanBTN.setVisibility(View.GONE);
        frameBeanEvent.setScanEnabled(false);
        frameBeanEvent.setScanDisplay(true);
        scanProgressTV.setVisibility(View.GONE);
        scanProgressPB.setVisibility(View.GONE);
        clearCodeBTN.setEnabled(false);
        frameBeanEvent.setClearEnabled(frameBeanEvent.isHaveDTCS());
        reportBTN.setEnabled(false);
        frameBeanEvent.setReportEnabled(frameBeanEvent.isHaveDTCS());
        bPressPauseButton = true;
    }

    /**
     * 扫描完成
     */
    public void scanFinish() {
        DebugLog2.log("jsmith ----- scanFinish()");
        if (syssAdapter != null) {
            syssAdapter.setScaning(false);
            syssAdapter.setShowAll(false);
        }
        frameBeanEvent.setCancelEnabled(true);
        setReturnButtonEnable(true);
        frameBeanEvent.setPauseScan(false);
        if (frameBeanEvent.getHelpEnabled()) {
            frameBeanEvent.setHelpDisplayEnabled(true);
        }
        helpBTN.setEnabled(frameBeanEvent.getHelpEnabled());
        showAllBTN.setEnabled(true);
        showAllBTN.setVisibility(View.VISIBLE);
        frameBeanEvent.setShowAllEnabled(true);
        frameBeanEvent.setShowAllDisplay(true);
        showActualBTN.setEnabled(false);
        showActualBTN.setVisibility(View.GONE);
        frameBeanEvent.setShowActEnabled(false);
        frameBeanEvent.setShowActDisplay(false);
        pauseScanBTN.setEnabled(false);
        pauseScanBTN.setVisibility(View.GONE);
        frameBeanEvent.setPauseScanEnabled(false);
        frameBeanEvent.setPauseScanDisplay(false);
        scanBTN.setEnabled(false);
        scanBTN.setVisibility(View.VISIBLE);
        frameBeanEvent.setScanEnabled(false);
        frameBeanEvent.setScanDisplay(true);
        scanProgressTV.setVisibility(View.GONE);
        scanProgressPB.setVisibility(View.GONE);
        clearCodeBTN.setEnabled(frameBeanEvent.isHaveDTCS());
        frameBeanEvent.setClearEnabled(frameBeanEvent.isHaveDTCS());
        reportBTN.setEnabled(frameBeanEvent.isHaveDTCS());
        frameBeanEvent.setReportEnabled(frameBeanEvent.isHaveDTCS());
    }

    /**
     * 清除故障码
     */
    public void clearCode() {
        DebugLog2.log("jsmith ----- clearCode()");
        if (syssAdapter != null) {
            syssAdapter.setScaning(true);
        }
        frameBeanEvent.setClearCoding(true);
        frameBeanEvent.clearHaveDTCS();
        frameBeanEvent.setCancelEnabled(false);
        setReturnButtonEnable(false);
        frameBeanEvent.setHelpDisplayEnabled(false);
        helpBTN.setEnabled(false);
        frameBeanEvent.setReportEnabled(false);
        reportBTN.setEnabled(false);
        frameBeanEvent.setShowAllEnabled(false);
        showAllBTN.setEnabled(false);
        frameBeanEvent.setShowActEnabled(false);
        showActualBTN.setEnabled(false);
        frameBeanEvent.setScanEnabled(false);
        scanBTN.setEnabled(false);
        frameBeanEvent.setPauseScanEnabled(false);
        pauseScanBTN.setEnabled(false);
        frameBeanEvent.setClearEnabled(false);
        clearCodeBTN.setEnabled(false);
        scanProgressTV.setVisibility(View.VISIBLE);
        scanProgressPB.setVisibility(View.VISIBLE);
    }

    /**
     * 清除故障码完成
     */
    public void clearCodeFinish() {
        DebugLog2.log("jsmith ----- clearCodeFinish()");
        if (syssAdapter != null) {
            syssAdapter.setScaning(false);
        }
        frameBeanEvent.setClearCoding(false);
        frameBeanEvent.setCancelEnabled(true);
        setReturnButtonEnable(true);
        if (frameBeanEvent.getHelpEnabled()) {
            frameBeanEvent.setHelpDisplayEnabled(true);
        }
        helpBTN.setEnabled(frameBeanEvent.getHelpEnabled());
        if (frameBeanEvent.getShowActDisplay()) {
            showActualBTN.setEnabled(true);
            frameBeanEvent.setShowActEnabled(true);
            showActualBTN.setVisibility(View.VISIBLE);
            if (syssAdapter != null) {
                syssAdapter.setShowAll(true);
            }
        } else {
            showActualBTN.setEnabled(false);
            frameBeanEvent.setShowActEnabled(false);
            showActualBTN.setVisibility(View.GONE);
        }
        if (frameBeanEvent.getShowAllDisplay()) {
            showAllBTN.setEnabled(true);
            frameBeanEvent.setShowAllEnabled(true);
            showAllBTN.setVisibility(View.VISIBLE);
            if (syssAdapter != null) {
                syssAdapter.setShowAll(false);
            }
        } else {
            showAllBTN.setEnabled(false);
            frameBeanEvent.setShowAllEnabled(false);
            showAllBTN.setVisibility(View.GONE);
        }
        if (frameBeanEvent.getScanDisplay()) {
            if (frameBeanEvent.getShowActDisplay()) {
                scanBTN.setEnabled(true);
                frameBeanEvent.setScanEnabled(true);
            } else {
                scanBTN.setEnabled(false);
                frameBeanEvent.setScanEnabled(false);
            }
            scanBTN.setVisibility(View.VISIBLE);
        } else {
            scanBTN.setEnabled(false);
            frameBeanEvent.setScanEnabled(false);
            scanBTN.setVisibility(View.GONE);
        }
        if (frameBeanEvent.getPauseScanDisplay()) {
            pauseScanBTN.setEnabled(true);
            frameBeanEvent.setPauseScanEnabled(true);
            pauseScanBTN.setVisibility(View.VISIBLE);
        } else {
            pauseScanBTN.setEnabled(false);
            frameBeanEvent.setPauseScanEnabled(false);
            pauseScanBTN.setVisibility(View.GONE);
        }
        clearCodeBTN.setEnabled(frameBeanEvent.isHaveDTCS());
        frameBeanEvent.setClearEnabled(frameBeanEvent.isHaveDTCS());
        reportBTN.setEnabled(frameBeanEvent.isHaveDTCS());
        frameBeanEvent.setReportEnabled(frameBeanEvent.isHaveDTCS());
        scanProgressTV.setVisibility(View.GONE);
        scanProgressPB.setVisibility(View.GONE);
    }

    /**
     * Enables or disables the on-screen cancel button. It also posts an EnableEvent for
     * BACK_BUTTON so that other subscribers can mirror the same state.
     */
    public void setReturnButtonEnable(boolean enable) {
        cancelBTN.setEnabled(enable);
        EventBus.getDefault().post(new EnableEvent(EnableEvent.BACK_BUTTON, enable));
    }

    @Override
    public void onSysSubItemClick(CDispFrameBeanEvent.SysSubItem sysSubItem) {
        // Item taps are forwarded only when scanState is 1. The tapped item is stored in
        // JNIConstant.sSysSubItem, and its dfId becomes the back flag. The log prints that id as
        // eight hex digits, next to the size of CDispFrame.FRAME_MAP_EVENT.
        if (frameBeanEvent.getScanState() == 1) {
            DebugLog2.log(String.format("%08x", sysSubItem.getDfId()) + "," + CDispFrame.FRAME_MAP_EVENT.size());
            JNIConstant.sSysSubItem = sysSubItem;
            frameBeanEvent.setBackFlag(sysSubItem.getDfId());
            frameBeanEvent.lockAndSignalAll();
        }
    }

    /**
     * Maps each function bar button id to a fixed code and returns it like the button bar does;
     * ids that are not listed are ignored. It depends on frameBeanEvent having been set by
     * refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFunBarClick(FunBarClickEvent itemClickEvent) {
        switch (itemClickEvent.getViewId()) {
            case R.id.dnxxBTN: // 电脑信息
                frameBeanEvent.setBackFlag(16777216);
                frameBeanEvent.lockAndSignalAll();
                break;
            case R.id.dqgzmBTN: // 当前故障码
                frameBeanEvent.setBackFlag(16777217);
                frameBeanEvent.lockAndSignalAll();
                break;
            case R.id.qcgzmBTN: // 汽车故障码
                frameBeanEvent.setBackFlag(16777218);
                frameBeanEvent.lockAndSignalAll();
                break;
            case R.id.sjlBTN: // 数据流
                frameBeanEvent.setBackFlag(16777219);
                frameBeanEvent.lockAndSignalAll();
                break;
            case R.id.dzcsBTN: // 电子测试
                frameBeanEvent.setBackFlag(16777220);
                frameBeanEvent.lockAndSignalAll();
                break;
            case R.id.tsgnBTN: // 特殊功能
                frameBeanEvent.setBackFlag(16777221);
                frameBeanEvent.lockAndSignalAll();
                break;
        }
    }

    @Override
    public BaseBeanEvent getBaseBeanEvent() {
        return frameBeanEvent;
    }

    @Override
    public PDFGen getPDFGen() {
        // 准备数据
        String title = getString(R.string.pdf_title);
        String systemName = JNIConstant.SystemName;
        String vehicleCode = JNIConstant.VIN_CODE;
        String vehicleInfo = JNIConstant.StrVehicleInfo;
        String vehiclePath = JNIConstant.iteratorRecordPath();
        String pageTitle = frameBeanEvent.getStrCaption();
        List<CDispFramePDFGen.CDispFrameSysInfo> sysInfos = new ArrayList<>();
        // 准备列表数据
        for (CDispFrameBeanEvent.SysItem sysItem : frameBeanEvent.getSysItems()) {
            List<CDispFramePDFGen.CDispFrameSubInfo> subInfos = new ArrayList<>();
            for (CDispFrameBeanEvent.SysSubItem item : sysItem.getSysSubItems()) {
                CDispFramePDFGen.CDispFrameSubInfo subInfo = new CDispFramePDFGen.CDispFrameSubInfo();
                subInfo.setSubName(item.getSubName());
                subInfo.setState(String.valueOf(item.getState()));
                subInfos.add(subInfo);
            }
            CDispFramePDFGen.CDispFrameSysInfo sysInfo = new CDispFramePDFGen.CDispFrameSysInfo();
            sysInfo.setSysName(sysItem.getSysName());
            sysInfo.setSubInfos(subInfos);
            sysInfos.add(sysInfo);
        }
        PDFGen cDispFramePDFGen = new CDispFramePDFGen(getContext())
                .setTitle(StringUtils.toNoNull(title))
                .setCreateDateTime(new Date(System.currentTimeMillis()))
                .setSystemName(StringUtils.toNoNull(systemName))
                .setVehicleCode(StringUtils.toNoNull(vehicleCode))
                .setVehicleInfo(StringUtils.toNoNull(vehicleInfo))
                .setVehiclePath(StringUtils.toNoNull(vehiclePath))
                .setPageTitle(StringUtils.toNoNull(pageTitle))
                .addFrameSysInfos(sysInfos);
        return cDispFramePDFGen;
    }

    /**
     * Carries the id of the function bar button that was pressed; onFunBarClick compares it with
     * R.id constants.
     */
    public static class FunBarClickEvent {
        private int viewId;

        public FunBarClickEvent(int viewId) {
            this.viewId = viewId;
        }

        public int getViewId() {
            return viewId;
        }
    }
}
