/*
 * Shows one saved data-stream recording and lets the user step through it frame by frame. The
 * record id comes in the launching intent. The record is loaded and its JSON rows are rebuilt on a
 * background scheduler, and each row's recorded list is registered with DataStreamConstant under
 * its row index. Back on the main thread, showCharts builds the row widgets and the adapter, and
 * sizes the seek bar from those queues. Buttons and the seek bar then move currFrameIndex and push
 * it to the adapter. A name search filters the shared adapterList in place, and save, share and
 * print turn the currently listed rows into a PDF. EventBus events keep the VCI icon and voltage
 * labels current.
 */
package com.syvilio.tabscan.activity.other;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispDataStreamBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.utils.DataStreamConstant;
import com.syvilio.tabscan.model.local.db.DataStreamRecordBean;
import com.syvilio.tabscan.model.local.db.DataStreamRecordBeanDao;
import com.syvilio.tabscan.model.local.db.DataStreamRecordChartBean;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.BaseSubscriber;
import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.util.FileUtils;
import com.syvilio.tabscan.util.KeyboardUtil;
import com.syvilio.tabscan.util.LoadingUtils;
import com.syvilio.tabscan.util.SearchCompairUtil;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.ToastUtils;
import com.syvilio.tabscan.util.pdf.DataPlaybackPDFGen;
import com.syvilio.tabscan.util.pdf.PDFGen;
import com.syvilio.tabscan.widget.MPopupWindow;
import com.syvilio.tabscan.widget.car.DataStreamItem;
import com.syvilio.tabscan.widget.cdisp.CDispDataStreamFragment;
import com.syvilio.tabscan.widget.cdisp.adapter.DataStreamAdapter;
import com.syvilio.tabscan.widget.common.formatter.FormatterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

    /**
     * Must be started with the record id as a long extra under DATA_PLAY_BACK_DETAIL_EVENT_FLAG.
     * It registers with EventBus in onCreate and unregisters in onDestroy.
     */
    public class DataPlayBackDetailActivity extends BaseActivity {


    /**
     * Intent extra key for the record id. It is read with a default of 0, so a launch without the
     * extra queries id 0.
     */
    public static final String DATA_PLAY_BACK_DETAIL_EVENT_FLAG = "data_play_back_detail_event_flag";
    @BindView(R.id.data_play_back_detail_title_battery_tv)
    TextView dataPlayBackDetailTitleBatteryTv;
    @BindView(R.id.data_play_back_detail_title_state_iv)
    ImageView dataPlayBackDetailTitleStateIv;
    @BindView(R.id.data_play_back_detailfunsBTN)
    ImageView dataPlayBackDetailfunsBTN;
    @BindView(R.id.etSearchWithDel)
    EditText etSearchWithDel;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.ivSearchReturn)
    ImageView ivSearchReturn;
    @BindView(R.id.laySearchRoot)
    RelativeLayout laySearchRoot;
    @BindView(R.id.layMainTilte)
    LinearLayout layMainTilte;
    @BindView(R.id.search_title_battery_tv)
    TextView searchTitleBatteryTv;
    @BindView(R.id.dataStreamLV)
    ListView dataStreamLV;
    @BindView(R.id.prevFrameBTN)
    Button prevFrameBTN;
    @BindView(R.id.frameSB)
    SeekBar frameSB;
    @BindView(R.id.nextFrameBTN)
    Button nextFrameBTN;
    @BindView(R.id.frameIndexTV)
    TextView frameIndexTV;
    @BindView(R.id.frameTimeTV)
    TextView frameTimeTV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.nameTV)
    TextView nameTV;
    @BindView(R.id.valueTV)
    TextView valueTV;
    @BindView(R.id.unitTV)
    TextView unitTV;
    @BindView(R.id.minMaxTV)
    TextView minMaxTV;
    @BindView(R.id.titleLL)
    LinearLayout titleLL;
    @BindView(R.id.minMaxLL)
    LinearLayout minMaxLL;

    /**
     * Assigned on the background thread in initUI, then read on the main thread in onNext and
     * getPDFGen. It stays null until that load has run.
     */
    private DataStreamRecordBean dataStreamRecordBean;

    private MPopupWindow mPopupWindow;
    /**
     * Created only in showCharts. Until then the search-back and frame handlers skip it through
     * their null checks.
     */
    private DataStreamAdapter adapter;
    private boolean searchWatcherAdded;
    /**
     * 快照数据时数据流数据库对象
     */
    private List<DataStreamRecordChartBean> recordChartBeans;
    /**
     * Rebuilt from recordChartBeans, keeping the same order, so index i here, in recordChartBeans
     * and in the DataStreamConstant queues refers to the same row.
     */
    private List<CDispDataStreamBeanEvent.RowItem> rowItems;

    /**
     * The full, unfiltered row list. showAll and do_search copy from it into adapterList.
     */
    private List<DataStreamItem> dataStreamItems;
    /**
     * The exact list instance handed to the adapter. It is always cleared and refilled in place
     * and never reassigned, so the adapter sees changes after notifyDataSetChanged.
     */
    private List<DataStreamItem> adapterList = new CopyOnWriteArrayList<>();

    /**
     * Created once, lazily, in showCharts. It is kept as a field so updateSeekBarProgress can
     * detach it and reattach it around programmatic progress changes.
     */
    private SeekBar.OnSeekBarChangeListener frameSBProgressListener;
    /**
     * Set when the record is rangable. It decides whether minMaxLL is shown and is passed to the
     * adapter.
     */
    private boolean haveRangeTitle = false;
    /**
     * Zero-based frame shown, kept within 0..frameTotal-1 by the buttons and by the seek bar's
     * max.
     */
    private int currFrameIndex = 0;
    /**
     * Taken from DataStreamConstant.getRecordMaxQueuesSize() after all row queues are registered.
     */
    private int frameTotal = 0;
    private long keyId;

    String TAG = DataPlayBackDetailActivity.class.getSimpleName();

    /**
     * Action codes that saveLog's onNext switches on once the PDF path is known.
     */
    private static final int PDF_ACTION_OPEN = 1;
    private static final int PDF_ACTION_SHARE = 2;
    private static final int PDF_ACTION_PRINT = 3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_data_play_back_detail);
        // Views must be bound before initUI, which writes to them straight away.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initUI();
    }

    private void initUI() {
        // A VciStatus of 1 picks the connected drawable. Any other value also resets the shared
        // JNIConstant.voltage to 0, so both labels show "0V".
        if (JNIConstant.VciStatus == 1) {
            dataPlayBackDetailTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
            dataPlayBackDetailTitleBatteryTv.setText(JNIConstant.voltage + "V");
            searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
        } else {
            dataPlayBackDetailTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
            JNIConstant.voltage = 0.0;
            dataPlayBackDetailTitleBatteryTv.setText(JNIConstant.voltage + "V");
            searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
        }
        // Both calls pass the same title_battery_img view, one paired with each voltage label.
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), dataPlayBackDetailTitleBatteryTv);
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), searchTitleBatteryTv);
        titleTV.setText(getString(R.string.data_manage_data_replay_manage));
        mPopupWindow = new MPopupWindow(this, dataPlayBackDetailfunsBTN);
        mPopupWindow.addMenuItem(new MPopupWindow.MenuItem(getString(R.string.top_bar_save_title),
                R.drawable.top_bar_save_small_normal, R.drawable.top_bar_save_small_pressed));
        mPopupWindow.addMenuItem(new MPopupWindow.MenuItem(getString(R.string.top_bar_share_title),
                R.drawable.top_bar_share_small_normal, R.drawable.top_bar_share_small_pressed));
        mPopupWindow.setOnMenuItemClickListener(new MPopupWindow.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, MPopupWindow.MenuItem menuItem) {
                // Positions follow the addMenuItem order above: save is 0 and share is 1.
                switch (position) {
                    case 0://保存
                        onSaveClick();
                        break;
                    case 1://分享
                        onSharedClick();
                        break;
                }
            }
        });
        keyId = getIntent().getLongExtra(DATA_PLAY_BACK_DETAIL_EVENT_FLAG, 0);
        // The body runs on the default subscribe scheduler and onNext on the main thread. The
        // fields assigned inside are read in onNext, which is emitted only after every assignment.
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> observer) {
                //子线程操作
                dataStreamRecordBean = TabScanApplication.getInstance().getDaoSession().getDataStreamRecordBeanDao().queryBuilder()
                        .where(DataStreamRecordBeanDao.Properties.Id.eq(keyId))
                        .unique();
                // The record's linked-list column holds a JSON array of chart beans, one per data
                // row.
                recordChartBeans = JSON.parseArray(dataStreamRecordBean.getLinkedList(), DataStreamRecordChartBean.class);
                rowItems = new ArrayList<CDispDataStreamBeanEvent.RowItem>();
                for (int i = 0; i < recordChartBeans.size(); i++) {
                    CDispDataStreamBeanEvent.RowItem rowItem = new CDispDataStreamBeanEvent.RowItem();
                    rowItem.setRecordList(recordChartBeans.get(i).getRecordList());
                    rowItem.setStrHelp(recordChartBeans.get(i).getStrHelp());
                    rowItem.setStrMaxValue(recordChartBeans.get(i).getStrMaxValue());
                    rowItem.setStrMinValue(recordChartBeans.get(i).getStrMinValue());
                    rowItem.setStrName(recordChartBeans.get(i).getStrName());
                    rowItem.setStrUnit(recordChartBeans.get(i).getStrUnit());
                    rowItem.setStrValue(recordChartBeans.get(i).getStrValue());
                    // Registers this row's recorded values under index i. frameTotal is later read
                    // from these queues, and DataStreamItem is built with the same index.
                    DataStreamConstant.setRecordQueues(recordChartBeans.get(i).getRecordList(), i);
                    rowItems.add(rowItem);
                }
                // Emits null only as a "loaded" signal for the Void stream.
                observer.onNext(null);
                observer.onCompleted();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(TabScanApplication.getInstance().defaultSubscribeScheduler())
                .subscribe(new BaseSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        // The frame controls stay disabled until showCharts enables them, so no
                        // frame step can run before the adapter exists.
                        prevFrameBTN.setEnabled(false);
                        nextFrameBTN.setEnabled(false);
                        frameSB.setEnabled(false);
                        nameTV.setText(dataStreamRecordBean.getTitleName());
                        valueTV.setText(dataStreamRecordBean.getTitleValue());
                        unitTV.setText(dataStreamRecordBean.getTitleUnit());
                        // The title range is filled and the range column is enabled only for
                        // rangable records.
                        if (dataStreamRecordBean.getIsRangable()) {
                            haveRangeTitle = true;
                            minMaxTV.setText(dataStreamRecordBean.getTitleRange());
                        }
                        showCharts();
                    }
                });

    }

    @OnClick({R.id.ivSearchReturn})
    public void searchBacOnclick() {
        DebugLog2.i(TAG, "点击返回:");
        KeyboardUtil.hideKeyBoard(this);
        laySearchRoot.setVisibility(View.GONE);
        layMainTilte.setVisibility(View.VISIBLE);
        // Clearing the text also reaches do_search through any attached watcher. The explicit
        // showAll below restores the full list whether or not a watcher exists.
        etSearchWithDel.setText("");
        if (adapter != null) {
            showAll();
        }
    }

    @OnClick({R.id.ivDelete})
    public void clearSearchData() {
        etSearchWithDel.setText("");
        showAll();
    }

    /**
     * 显示所有列表数据
     */
    private void showAll() {
        // The list is refilled in place so the adapter keeps the same backing list.
        adapterList.clear();
        adapterList.addAll(dataStreamItems);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.backBTN, R.id.title_back_img})
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.screenShotBTN)
    public void onScreenShotClick() {
        screenShotUtils(this);
    }

    @OnClick(R.id.printBTN)
    public void onPrintClick() {
        // Print, save and share all go through saveLog and differ only in what is done with the
        // generated file path.
        saveLog(PDF_ACTION_PRINT);
    }

    @OnClick({R.id.vci_tv})
    public void onVCIClick() {
        openVCIAct();
    }


    @OnClick({R.id.data_play_back_detailfunsBTN})
    public void onPopupClick() {
        // The same button toggles the popup menu.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow.show();
        }
    }

    /**
     * 搜索事件
     */
    @OnClick(R.id.searchBTN)
    public void onSearchClick() {
        showSearchLayout();
        if (searchWatcherAdded)
            return;
        searchWatcherAdded = true;
        etSearchWithDel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Search runs whenever characters are inserted or removed. For example, typing one
                // character (before 0, count 1) and swapping one character for another
                // (before 1, count 1) both search.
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
     * 分享事件
     */
    public void onSharedClick() {
        saveLog(PDF_ACTION_SHARE);
    }

    /**
     * 保存事件
     */
    public void onSaveClick() {
        saveLog(PDF_ACTION_OPEN);
    }

    /**
     * 执行搜索
     */
    private void do_search() {
        List<DataStreamItem> searchItems = new ArrayList<>();
        // The text is trimmed, so whitespace-only input counts as empty and restores the full
        // list.
        String content = etSearchWithDel.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            ivDelete.setVisibility(View.VISIBLE);
            for (int i = 0; i < dataStreamItems.size(); i++) {
                DataStreamItem item = dataStreamItems.get(i);
                String name = item.getNameStr();
                // Only the item name is matched, through SearchCompairUtil.isContain. Matches keep
                // their order from dataStreamItems.
                if (SearchCompairUtil.isContain(name, content)) {
                    searchItems.add(item);
                }
            }
            adapterList.clear();
            adapterList.addAll(searchItems);
            adapter.notifyDataSetChanged();
        } else {
            ivDelete.setVisibility(View.GONE);
            showAll();
        }
    }

    /**
     * 显示搜索界面
     */
    public void showSearchLayout() {
        laySearchRoot.setVisibility(View.VISIBLE);
        layMainTilte.setVisibility(View.GONE);
    }

    private void saveLog(final int action) {
        // Nothing is exported until the record and adapter have been loaded.
        if (adapter == null) {
            return;
        }
        // The loading view covers the screen while the PDF is built. onCompleted and onError
        // switch back to the content view.
        LoadingUtils.showLoadingView(mainMultiplestatusview, getString(R.string.dialog_save_title));
        // getPDFGen runs here on the calling thread and reads the adapter's items. Only the genPDF
        // work is subscribed on the background scheduler.
        getPDFGen()
                .genPDF()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(TabScanApplication.getInstance().defaultSubscribeScheduler())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onCompleted() {
                        LoadingUtils.showContentView(mainMultiplestatusview);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingUtils.showContentView(mainMultiplestatusview);
                        ToastUtils.showToast(DataPlayBackDetailActivity.this, getString(R.string.save_pdf_failed));
                    }

                    @Override
                    public void onNext(String path) {
                        // The action captured when saveLog was called decides whether the file at
                        // path is opened, shared or printed.
                        switch (action) {
                            case PDF_ACTION_OPEN:
                                FileUtils.openPdf(DataPlayBackDetailActivity.this, path);
                                break;
                            case PDF_ACTION_SHARE:
                                FileUtils.sharePdf(DataPlayBackDetailActivity.this, path);
                                break;
                            case PDF_ACTION_PRINT:
                                FileUtils.printPdf(DataPlayBackDetailActivity.this, path);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }


    /**
     * Rows come from the adapter, not from dataStreamItems, so an active search filter limits the
     * PDF to the matching rows. Header fields come from the loaded record.
     */
    public PDFGen getPDFGen() {
        String pdfTitle = getString(R.string.pdf_title);
        String systemName = dataStreamRecordBean.getName();
        String vehicleCode = dataStreamRecordBean.getVinCode();
        String vehicleInfo = dataStreamRecordBean.getInfo();
        String vehiclePath = dataStreamRecordBean.getPath();


        List<DataPlaybackPDFGen.DataStreamInfo> list = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            DataStreamItem dataStreamItem = adapter.getItem(i);
            DataPlaybackPDFGen.DataStreamInfo streamInfo = new DataPlaybackPDFGen.DataStreamInfo();
            streamInfo.setDataName(dataStreamItem.getRowItem().getStrName());
            String value = dataStreamItem.getRowItem().getStrValue();
            String unit = dataStreamItem.getRowItem().getStrUnit();
            // Only numeric values are reformatted with their unit. For example, a text value such
            // as a status word passes through unchanged, while "12.5" goes through
            // FormatterFactory.getShowValue.
            if (!StringUtils.isEmpty(value) && (StringUtils.isDouble(value) || StringUtils.isInteger(value))) {
                value = FormatterFactory.getShowValue(value, unit);
            }
            streamInfo.setValue(value);
            // The unit always goes through getShowUnit, even when the value was left as it was.
            streamInfo.setUnit(FormatterFactory.getShowUnit(unit));
            streamInfo.setRange(dataStreamItem.getRangeStr());
            list.add(streamInfo);
        }
        // Header strings pass through toNoNull, and the creation time is the moment of export.
        PDFGen pdfGen = new DataPlaybackPDFGen(this).setTitle(StringUtils.toNoNull(pdfTitle))
                .setCreateDateTime(new Date(System.currentTimeMillis()))
                .setSystemName(StringUtils.toNoNull(systemName))
                .setVehicleCode(StringUtils.toNoNull(vehicleCode))
                .setVehicleInfo(StringUtils.toNoNull(vehicleInfo))
                .setVehiclePath(StringUtils.toNoNull(vehiclePath))
                .setPageTitle(StringUtils.toNoNull(""))
                .addDataStreamInfos(list);
        return pdfGen;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(EventBean event) {
        // Both codes refresh the icon and labels when the event carries an object. With no object,
        // 1013 still zeroes the voltage and 1012 changes nothing before the battery refresh.
        switch (event.mWhatFlag) {
            case 1012:
                if (event.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        dataPlayBackDetailTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        dataPlayBackDetailTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    dataPlayBackDetailTitleBatteryTv.setText(JNIConstant.voltage + "V");
                    searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
            case 1013:
                if (event.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        dataPlayBackDetailTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        dataPlayBackDetailTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    dataPlayBackDetailTitleBatteryTv.setText(JNIConstant.voltage + "V");
                    searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
                } else {
                    JNIConstant.voltage = 0.0;
                    dataPlayBackDetailTitleBatteryTv.setText(JNIConstant.voltage + "V");
                    searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
            default:
                break;
        }
        // The battery state is refreshed after every event, including codes that match no case.
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), dataPlayBackDetailTitleBatteryTv);
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), searchTitleBatteryTv);
    }

    /**
     * 显示所有的图表布局
     */
    public void showCharts() {

        // A new list is made on each call. Each item gets its row index i, which matches the queue
        // index registered in initUI.
        dataStreamItems = new CopyOnWriteArrayList<>();
        for (int i = 0; i < rowItems.size(); i++) {
            DataStreamItem dataStreamItem = new DataStreamItem(getContext(), i);
            dataStreamItem.setRowItem(rowItems.get(i));
            dataStreamItem.setOnCheckChangedListener(onCheckChangedListener);
            dataStreamItems.add(dataStreamItem);
        }

        // Read only after every row queue has been registered in the background load.
        frameTotal = DataStreamConstant.getRecordMaxQueuesSize();
        // The min/max header follows haveRangeTitle, which the adapter also receives, so the
        // header and the rows agree.
        minMaxLL.setVisibility(haveRangeTitle ? View.VISIBLE : View.GONE);
        adapterList.clear();
        adapterList.addAll(dataStreamItems);
        adapter = new DataStreamAdapter(getContext(), adapterList, haveRangeTitle, true);
        dataStreamLV.setAdapter(adapter);
        // On the first call frameSBProgressListener is still null here, so updateSeekBarProgress
        // leaves no listener attached. The setOnSeekBarChangeListener call after the listener is
        // created attaches it.
        udpateSeekBarInfo();
        updateSeekBarProgress();
        if (frameSBProgressListener == null) {
            frameSBProgressListener = new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // While dragging, only the time and index labels update. The adapter gets the
                    // new frame only when tracking stops, so the rows are not redrawn on every
                    // move.
                    currFrameIndex = seekBar.getProgress();
                    udpateSeekBarInfo();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The final drag position becomes the frame that the adapter plays back.
                    currFrameIndex = seekBar.getProgress();

                    if (adapter != null) {
                        adapter.setPlayBackIndex(currFrameIndex);
                    }
                }
            };
        }
        frameSB.setOnSeekBarChangeListener(frameSBProgressListener);

        prevFrameBTN.setEnabled(true);
        nextFrameBTN.setEnabled(true);
        frameSB.setEnabled(true);
    }

    @OnClick({R.id.prevFrameBTN, R.id.nextFrameBTN})
    public void onFrameIndexClick(View v) {


        // The index is clamped at both ends. For example, with frameTotal 10, next stops at 9 and
        // prev stops at 0. At a limit the method returns before any refresh.
        switch (v.getId()) {
            case R.id.prevFrameBTN:
                if (currFrameIndex != 0) {
                    currFrameIndex--;
                } else {
                    return;
                }
                break;
            case R.id.nextFrameBTN:
                if (currFrameIndex < frameTotal - 1) {
                    currFrameIndex++;
                } else {
                    return;
                }
                break;
        }
        udpateSeekBarInfo();
        // The seek bar listener is detached while the progress is set, so the adapter index is
        // pushed explicitly below rather than through onProgressChanged.
        updateSeekBarProgress();
        if (adapter != null) {
            adapter.setPlayBackIndex(currFrameIndex);
        }

    }

    /**
     * Each frame index is shown as one second. For example, index 75 displays as 1 minute 15
     * seconds, and 120 frames give a total of frameTotal - 1 = 119, which is 1 minute 59. The
     * index label is one-based, so frame 0 of 120 reads 1 of 120.
     */
    public void udpateSeekBarInfo() {
        //设置当前帧的时间
        long previouseTime = currFrameIndex;

        int previousMinute = (int) (previouseTime / 60);
        int previousSecond = (int) (previouseTime % 60);

        //设置总帧数的时间
        long totalTime = (frameTotal - 1);
        int totalMinute = (int) (totalTime / 60);
        int totalSecond = (int) (totalTime % 60);

        frameTimeTV.setText(getString(R.string.data_playback_frame_time_text_format, previousMinute, previousSecond, totalMinute, totalSecond));
        frameIndexTV.setText(getString(R.string.data_playback_frame_index_text_format, (currFrameIndex + 1), (frameTotal)));
    }

    public void updateSeekBarProgress() {
        // The listener is removed first so that setMax and setProgress do not call back into
        // onProgressChanged. The same field is then restored.
        frameSB.setOnSeekBarChangeListener(null);
        // A max of frameTotal - 1 makes seek bar progress map directly onto zero-based frame
        // indices.
        frameSB.setMax(frameTotal - 1);
        frameSB.setProgress(currFrameIndex);
        frameSB.setOnSeekBarChangeListener(frameSBProgressListener);

    }

    /**
     * Shared by every DataStreamItem. A check change only refreshes the list, and a full-screen
     * click is ignored on this screen.
     */
    private CDispDataStreamFragment.OnCheckChangedListener onCheckChangedListener = new CDispDataStreamFragment.OnCheckChangedListener() {
        @Override
        public void onCheckChnaged(boolean isFull) {
            adapter.notifyDataSetChanged();

        }

        @Override
        public void onFullScreenClick(DataStreamItem compareBean) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the destroyed activity receives no more
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
