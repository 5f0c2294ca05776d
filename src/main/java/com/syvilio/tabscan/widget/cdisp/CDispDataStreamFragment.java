/*
 * Shows a live diagnostic data stream as a scrolling list of rows and, on request, as a line chart
 * of two to four selected numeric rows or of one row chosen from its item. A Timer started in
 * onResume fires every spaceTime milliseconds and posts updateRun to the UI thread, which reloads
 * the shared CDispDataStream.sDispDataStreamBeanEvent and refreshes either the list or the chart,
 * depending on the fuse flag. Three item lists are kept: dataStreamItems holds one item per source
 * row, currItems is what the adapter shows after reordering, filtering or searching, and
 * temCurrItems keeps the show-top order. The freeze, isUpdate, isScroll and isOnResume flags each
 * stop the refresh. The bottom buttons also record the stream into the database and leave the
 * screen, and a keyword search runs on a single background executor whose result is posted back to
 * the main thread.
 */
package com.syvilio.tabscan.widget.cdisp;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilio.tabscan.util.DebugLog2;
import com.alibaba.fastjson.JSON;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.mainactivity.FragmentMainControlerActivity;
import com.syvilio.tabscan.activity.other.SettingActivity;
import com.syvilio.tabscan.jni.diagnostic.CDispDataStream;
import com.syvilio.tabscan.jni.diagnostic.CDispGlobal;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispDataStreamBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.DataStreamChartBean;
import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.utils.DataStreamConstant;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.MyEventMessege;
import com.syvilio.tabscan.model.TopNavLeftBeanEvent;
import com.syvilio.tabscan.model.bean.HaveRepairCarInfoBean;
import com.syvilio.tabscan.model.local.db.DataStreamRecordBean;
import com.syvilio.tabscan.model.local.db.DataStreamRecordChartBean;
import com.syvilio.tabscan.util.LimitQueue;
import com.syvilio.tabscan.util.OptionSearch;
import com.syvilio.tabscan.util.SearchCompairUtil;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.pdf.CDispDataStreamPDFGen;
import com.syvilio.tabscan.util.pdf.PDFGen;
import com.syvilio.tabscan.view.customview.DataStreamListView;
import com.syvilio.tabscan.widget.car.DataStreamItem;
import com.syvilio.tabscan.widget.cdisp.adapter.DataStreamAdapter;
import com.syvilio.tabscan.widget.common.VisibilityEvent;
import com.syvilio.tabscan.widget.common.formatter.FormatterFactory;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CDispDataStreamFragment extends BaseCDispFragment implements OptionSearch.IFinishListener {

    /**
     * Period of the refresh timer in milliseconds, cast to int when onResume schedules it, so 200
     * gives one tick every 200 ms.
     */
    private long spaceTime = 200;
    /**
     * initUI puts the stream caption in centerTV, the VIN in leftTV (hidden when empty) and the
     * system name in rightTV.
     */
    @BindView(R.id.titleTV)
    TextView centerTV;
    @BindView(R.id.vinTV)
    TextView leftTV;
    @BindView(R.id.sysNameTV)
    TextView rightTV;

    @BindView(R.id.dataStreamLV)
    DataStreamListView dataStreamLV;

    @BindView(R.id.nameTV)
    TextView nameTV;
    @BindView(R.id.valueTV)
    TextView valueTV;
    @BindView(R.id.unitTV)
    TextView unitTV;
    @BindView(R.id.minMaxLL)
    LinearLayout minMaxLL;
    @BindView(R.id.minMaxTV)
    TextView minMaxTV;

    /**
     * These TextViews act as the bottom buttons: each click goes to onClick, and checkBtnState
     * decides which of them are enabled.
     */
    @BindView(R.id.zhidingBTN)
    TextView zhidingBTN;
    @BindView(R.id.xianshiXZBTN)
    TextView xianshiXZBTN;
    @BindView(R.id.quxianRHBTN)
    TextView quxianRHBTN;
    @BindView(R.id.qingchuBTN)
    TextView qingchuBTN;

    @BindView(R.id.dongjieZBTN)
    TextView dongjieZBTN;
    @BindView(R.id.bianjiBTN)
    TextView bianjiBTN;
    @BindView(R.id.jiluBTN)
    TextView jiluBTN;
    @BindView(R.id.nextBTN)
    TextView nextBTN;
    @BindView(R.id.quanpingBTN)
    TextView quanpingBTN;


    /**
     * Display modes: SHOW_MODE_ALL lists every row, SHOW_MODE_SELECTED only checked rows;
     * refreshAdapterChart and checkBtnState both branch on showMode.
     */
    static final int SHOW_MODE_ALL = 1;
    static final int SHOW_MODE_SELECTED = 3;

    private int showMode = SHOW_MODE_ALL;

    /**
     * Argument key for the first event; onResume reads it once and then stores null under it, so
     * later resumes rely on the shared live event.
     */
    public static final String DATA_STREAM_BEAN_EVENT_FLAG = "DATA_STREAM_BEAN_EVENT_FLAG";

    /**
     * Chart slots: chartLLs[i], chartTVs[i] and mColors[i] all belong to fuse item i, which is why
     * a chart holds at most four items.
     */
    private LinearLayout[] chartLLs;
    private TextView[] chartTVs;
    private int[] mColors;

    @BindView(R.id.progressTV)
    TextView progressTV;

    /**
     * Current search keyword, set by getKeyword and cleared by initAdapter; while it is non-empty,
     * refreshAdapterChart updates rows in place rather than rebuilding currItems from all rows.
     */
    String key;

    /**
     * Set by showTop; showAll then restores the temCurrItems order if it still covers every row.
     */
    private boolean isShowTop = false;


    /**
     * Number of checked items among the adapter's items, recounted by onCheckChnaged;
     * checkBtnState compares it with dataStreamItems.size() to tell "some" from "all".
     */
    private int selectCount = 0;

    /**
     * Chart settings: granularity is the X-axis step, count is both the X label count and the
     * visible X range (10 units), and yAxisWidth is the left axis line width.
     */
    private float granularity = 1f;
    private int count = 10;
    private float yAxisWidth = 4f;

    @BindView(R.id.mainLL)
    LinearLayout mainLL;
    LinearLayout titleLL; // bound by the shipped CDispDataStreamFragment_ViewBinding
    @BindView(R.id.fuseLL)
    RelativeLayout fuseLL;

    @BindView(R.id.progressPB)
    ProgressBar progressPB;


    @BindView(R.id.fuseLineChart)
    LineChart fuseLineChart;
    @BindView(R.id.chart1LL)
    LinearLayout chart1LL;
    @BindView(R.id.chart1TV)
    TextView chart1TV;
    @BindView(R.id.chart2LL)
    LinearLayout chart2LL;
    @BindView(R.id.chart2TV)
    TextView chart2TV;
    @BindView(R.id.chart3LL)
    LinearLayout chart3LL;
    @BindView(R.id.chart3TV)
    TextView chart3TV;
    @BindView(R.id.chart4LL)
    LinearLayout chart4LL;
    @BindView(R.id.chart4TV)
    TextView chart4TV;

    @BindView(R.id.fuseScaleMinusBTN)
    Button fuseScaleMinusBTN;
    @BindView(R.id.fuseScalePlusBTN)
    Button fuseScalePlusBTN;
    @BindView(R.id.fuseZoomCB)
    Button fuseZoomCB;

    @BindView(R.id.backBTN)
    TextView backBTN;

    /**
     * True while the chart panel is shown; updateChart then refreshes the chart instead of the
     * list.
     */
    private boolean fuse = false;
    /**
     * True from onResume until stopTask; the timer task, updateChart and refreshFuseChart do
     * nothing while it is false.
     */
    private boolean isOnResume = false;

    /**
     * 数据流实时数据
     */
    private CDispDataStreamBeanEvent dataStreamBeanEvent;
    /**
     * Item i is built with source index i in refreshAdapterChart, and the list only grows there,
     * so position and index match in this list but not always in currItems.
     */
    private List<DataStreamItem> dataStreamItems;
    /**
     * 数据流中所有符合条件的item
     */
    private List<DataStreamItem> currItems;
    /**
     * Filled by do_search on the executor thread and copied into currItems only inside a runnable
     * posted to the main thread.
     */
    private List<DataStreamItem> currItemsSearched;
    /**
     * 显示曲线图的数据流item
     */
    private List<DataStreamItem> fuseItems;
    /**
     * 当前刷新的数据流子项序号
     */
    private List<Integer> fuseUpdateIndexs;
    /**
     * Rebuilt on every record2Local and serialized as JSON into the record.
     */
    private List<DataStreamRecordChartBean> recordRowItems;
    private List<DataStreamItem> temCurrItems;// 用来暂存currentItems，置顶操作时有用得着

    //定时任务
    private TimerTask timerTask;
    /**
     * Timer and task are recreated on each onResume and cancelled and nulled by stopTask.
     */
    private Timer timer;
    private DataStreamAdapter adapter;

    /**
     * isUpdate is false while the list is in any non-idle scroll state; isTouch follows the finger
     * and isScrolled follows touch-scroll or fling; both feed the static isScroll.
     */
    private boolean isUpdate = true,
            isTouch = false,
            isScrolled = false;

    /**
     * Its results come back through getKeyword, because onCreate registers this fragment as its
     * listener.
     */
    private OptionSearch mOptionSearch = new OptionSearch(Looper.getMainLooper());
    /**
     * Posts search results from the executor thread back onto the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private Serializable serializable;

    /**
     * visibleList holds the positions seen at the last idle scroll state; listTemp holds the
     * positions reported by the latest onScroll until huntVisibleItem uses and empties it.
     */
    private List<Integer> visibleList = new ArrayList<Integer>();
    private ArrayList<Integer> listTemp = new ArrayList<Integer>();

    /**
     * Single-thread executor for keyword searches, created in onCreate and shut down in onDestroy.
     */
    private ExecutorService mExecutors;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mExecutors = Executors.newSingleThreadExecutor();
        // Registered here and unregistered in onDestroy, so search messages arrive for the whole
        // fragment lifetime, even while no view exists.
        EventBus.getDefault().register(this);
        mOptionSearch.setListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cdisp_view_data_stream, container, false);
        ButterKnife.bind(this, view);
        // The lists are CopyOnWriteArrayList because do_search reads dataStreamItems on the
        // executor thread while the main thread changes these lists.
        currItems = new CopyOnWriteArrayList<>();
        dataStreamItems = new CopyOnWriteArrayList<>();
        temCurrItems = new CopyOnWriteArrayList<>();
        // getArguments() must not be null here; the event must be read before initAdapter, which
        // takes the range flag from it.
        serializable = getArguments().getSerializable(DATA_STREAM_BEAN_EVENT_FLAG);
        if (serializable != null) {
            dataStreamBeanEvent = (CDispDataStreamBeanEvent) serializable;
        }

        initAdapter();

        init();

        return view;
    }


    /**
     * 初始化adapter
     */
    private void initAdapter() {
        // Resets the list view to its starting state: all rows shown, nothing selected, not
        // frozen, not scrolling, no keyword.
        showMode = SHOW_MODE_ALL;
        selectCount = 0;
        rdfreeze = false;
        freeze = false;

        isTouch = false;
        isScrolled = false;
        isScroll = isTouch || isScrolled;
        isUpdate = true;

        key = null;

        // Chart entries are built against this time (passed to DataStreamChartBean.getEntry in
        // refreshFuseChart), so it is restarted together with emptying the queues to begin the
        // curves from scratch.
        JNIConstant.setCountCurrTime = System.currentTimeMillis();
        DataStreamConstant.cleanQueue();

        boolean rangable = false;
        if (dataStreamBeanEvent != null) {
            rangable = dataStreamBeanEvent.isRangeEnable();
        }
        // The adapter gets currItems; the methods below change currItems and then call
        // notifyDataSetChanged to redraw.
        adapter = new DataStreamAdapter(getContext(), currItems, rangable);
        dataStreamLV.setAdapter(adapter);
    }

    private void init() {
        // Button visibility and full-screen state are set only when an event came in the
        // arguments, since fullScreen and reductionScreen write to the event.
        if (null != dataStreamBeanEvent) {
            if (dataStreamBeanEvent.isbNextButtonVisiable()) {
                nextBTN.setVisibility(View.VISIBLE);
            } else {
                nextBTN.setVisibility(View.GONE);
            }

            if (dataStreamBeanEvent.isbFullScreen()) {
                fullScreen();
            } else {
                reductionScreen();
            }
        }

        // ItemTouchEvent keeps isTouch current so the timer skips refreshes while a finger is on
        // the list.
        dataStreamLV.setOnTouchListener(new ItemTouchEvent());

        dataStreamLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        dataStreamLV.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Records the positions now on screen and marks their items visible at once, so
                // rows scrolling into view start receiving values; the currItems.size() bound
                // keeps get(i) in range after the list has been shortened.
                if (null == listTemp) {
                    listTemp = new ArrayList<>(visibleItemCount);
                } else {
                    listTemp.clear();
                }
                for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount && i < currItems.size(); i++) {
                    listTemp.add(i);
                    currItems.get(i).setVisibleSee(true);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                DebugLog2.log("trace --- scrollState: " + scrollState);
                // Any state other than idle stops refreshes through isUpdate, so rows are not
                // rewritten while they move.
                if (scrollState == SCROLL_STATE_IDLE) {
                    isUpdate = true;
                } else {
                    isUpdate = false;
                }

                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        isScrolled = false;
                        // Only on reaching idle are the visible flags reduced to the positions in
                        // listTemp, which turns off rows that have scrolled away.
                        huntVisibleItem();
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        isScrolled = true;
                        break;
                    case SCROLL_STATE_FLING:
                        isScrolled = true;
                        break;
                    default:
                        break;
                }

                isScroll = isTouch || isScrolled;
            }
        });

        //曲线图设置
        mColors = new int[]{
                getActivity().getResources().getColor(R.color.dot_blue_color),
                getActivity().getResources().getColor(R.color.dot_green_color),
                getActivity().getResources().getColor(R.color.dot_red_color),
                getActivity().getResources().getColor(R.color.dot_yellow_color)
        };

        // Slot order 1 to 4 matches the order of mColors: blue, green, red, yellow.
        chartLLs = new LinearLayout[]{chart1LL, chart2LL, chart3LL, chart4LL};
        chartTVs = new TextView[]{chart1TV, chart2TV, chart3TV, chart4TV};

        // After zooming in, the Y value of the newest point in the longest data set goes into
        // moveYValue, which refreshFuseChart passes to moveViewTo so the latest value stays in
        // view.
        fuseScalePlusBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fuseLineChart.zoomIn();//放大
                ILineDataSet set = mFuseLineChartData.getMaxEntryCountSet();
                if (set != null && set.getEntryCount() > 0) {
                    moveYValue = set.getEntryForIndex(set.getEntryCount() - 1).getY();
                }
            }
        });
        fuseScaleMinusBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zooms out only while the Y scale is non-zero, then tracks the newest point the
                // same way as zoom in.
                if (fuseLineChart.getScaleY() != 0) {
                    fuseLineChart.zoomOut();//缩小

                    ILineDataSet set = mFuseLineChartData.getMaxEntryCountSet();
                    if (set != null && set.getEntryCount() > 0) {
                        moveYValue = set.getEntryForIndex(set.getEntryCount() - 1).getY();
                    }
                }
            }
        });
        // Leaves the chart for the list: tells the activity to clear its back-button callback,
        // restores the side frames unless full screen, swaps the panels and clears fuse.
        // updateMainData clears freeze, so freezeFrame runs again if the user had frozen
        // (rdfreeze).
        fuseZoomCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentMainControlerActivity.BackBtnControlCB backBtnControlCB = new FragmentMainControlerActivity.BackBtnControlCB();
                backBtnControlCB.clear = true;
                EventBus.getDefault().post(backBtnControlCB);
                if (!isFullscreen()) {
                    EventBus.getDefault().post(new VisibilityEvent(VisibilityEvent.FRAME_FUN_BAR, dataStreamBeanEvent.isSysFunDisplay()));
                    EventBus.getDefault().post(new VisibilityEvent(VisibilityEvent.FRAME_RIGHT_TO_LEFT, dataStreamBeanEvent.isSysFunDisplay()));
                }
                mainLL.setVisibility(View.VISIBLE);
                fuseLL.setVisibility(View.GONE);
                fuse = false;
                updateMainData();
                if (rdfreeze) {
                    freezeFrame();
                }
            }
        });
        // Passes each event to the chart's own touch listener and returns false, so the view's own
        // touch handling also sees the event.
        fuseLineChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                fuseLineChart.getOnTouchListener().onTouch(v, event);
                return false;
            }
        });
    }

    /**
     * 进行查找可见项标识
     */
    private void huntVisibleItem() {
        // Clears the visible flag of every shown item, sets it again only for positions in
        // listTemp, copies them into visibleList and then empties listTemp. Example: after
        // scrolling from rows 0 to 7 to rows 10 to 17, items 0 to 7 stop refreshing.
        if (null != visibleList && null != listTemp) {
            for (int k = 0; k < currItems.size(); k++) {
                currItems.get(k).setVisibleSee(false);
            }
            for (int i = 0; i < listTemp.size(); i++) {
                currItems.get(listTemp.get(i)).setVisibleSee(true);
            }
            visibleList.clear();
            visibleList.addAll(listTemp);
        }
        if (null != listTemp) {
            listTemp.clear();
        }
    }

    /**
     * 显示到LIst的Item项序列，没有出现的Item项将被认为是在后台的状态
     */
    private List<Integer> updateTempList;

    /**
     * Collects the source index of each row on screen and hands the list to DataStreamConstant.
     * The two-way containsAll test ignores order, so the same rows in a new order do not reset it.
     * Example: after show-top, visible positions 0 to 3 may hold indexes 7, 2, 9 and 0.
     */
    private void updateRefreshRowNumbers() {
        if (null != dataStreamBeanEvent && null != dataStreamLV) {
            if (null == updateTempList) {
                updateTempList = new ArrayList<>();
            } else {
                updateTempList.clear();
            }
            // Both ends are inclusive, from the first to the last visible position.
            for (int firstVisiblePosition = dataStreamLV.getFirstVisiblePosition(); firstVisiblePosition <= dataStreamLV
                    .getLastVisiblePosition(); firstVisiblePosition++) {
                if (null != currItems && firstVisiblePosition < currItems.size()) {
                    updateTempList.add(currItems.get(firstVisiblePosition).getIndex());
                }
            }
            if (null == DataStreamConstant.getRefreshRowNumber() ||
                    !DataStreamConstant.getRefreshRowNumber().containsAll(updateTempList) ||
                    !updateTempList.containsAll(DataStreamConstant.getRefreshRowNumber())) {
                DataStreamConstant.setRefreshRowNumber(updateTempList);
            }
        }
    }

    private void updateMainData() {
        // Only clears freeze, and only when an event is present; callers re-freeze afterwards if
        // rdfreeze is set.
        if (dataStreamBeanEvent != null) {
            freeze = false;
        }
    }

    private void updateFuseData(List<DataStreamItem> items) {
        // Callers pass one to four items: fuseLine through obtionFuseItems, fullScreenItem with
        // one. Their source indexes become the rows DataStreamConstant refreshes, and one chart
        // slot is shown for each.
        fuseItems = new ArrayList<>();
        fuseUpdateIndexs = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            fuseItems.add(items.get(i));
            fuseUpdateIndexs.add(items.get(i).getIndex());
        }

        for (int i = 0; i < 4; i++) {
            if (i < fuseItems.size()) {
                chartLLs[i].setVisibility(View.VISIBLE);
            } else {
                chartLLs[i].setVisibility(View.GONE);
            }
        }
        DataStreamConstant.setRefreshRowNumber(fuseUpdateIndexs);

        // A new chart starts at Y 0 and is then zoomed out until its Y scale is exactly 1, so an
        // earlier zoom does not carry over.
        moveYValue = 0;
        refreshFuseChart();

        if (fuseLineChart != null) {
            while (fuseLineChart.getScaleY() != 1) {
                fuseLineChart.zoomOut();
            }
        }
    }

    /**
     * Replaced on every refreshFuseChart; the zoom buttons read the newest point from it.
     */
    private LineData mFuseLineChartData = new LineData();
    /**
     * Y position passed to moveViewTo on each chart refresh.
     */
    private float moveYValue;

    /**
     * Reads the axis value as whole seconds; the variable named hour actually holds minutes.
     * Example: 75 gives "1:15"; 3650 (60 minutes) gives "60:50"; 3725 (62 minutes) gives "1:2:05".
     */
    IAxisValueFormatter timeFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            int time = ((int) value);
            int hour = ((int) value) / 60;
            if (hour > 60) {
                return String.format("%d:%d:%02d", time / (60 * 60), time / 60 % 60, time % 60);
            } else {
                return String.format("%d:%02d", time / 60, time % 60);
            }
        }
    };

    /**
     * 绘制曲线图
     */
    private void refreshFuseChart() {
        // Nothing is drawn without fuse items or while paused.
        if (null == fuseItems || fuseItems.size() <= 0 || !isOnResume) {
            // 数据为空，直接返回
            return;
        }
        // The chart data is rebuilt from the queues on every tick rather than appended, so each
        // set always shows exactly the points now held in its row's queue.
        mFuseLineChartData = new LineData();

        for (int i = 0; i < fuseItems.size(); i++) {
            DataStreamItem item = fuseItems.get(i);// 注意：这个序号应该去设定，不应该就是不可变的序号；
            // Stops at the first item whose source index the live event does not hold yet, so
            // get(item.getIndex()) below stays in range.
            if (null == dataStreamBeanEvent.getRowItems() || (dataStreamBeanEvent.getRowItems().size() <= item.getIndex())) {
                break;
            }
            // The chart reads the live event row at the item's source index, not the item's
            // position in the list.
            CDispDataStreamBeanEvent.RowItem rowItem = dataStreamBeanEvent.getRowItems().get(item.getIndex());
            //定义列数据
            ILineDataSet set = mFuseLineChartData.getDataSetByIndex(i);
            if (null == set) {
                LineDataSet lineDataSet = new LineDataSet(new ArrayList<>(), item.getNameStr());
                lineDataSet.setMode(LineDataSet.Mode.LINEAR);
                lineDataSet.setLineWidth(3f);
                lineDataSet.setDrawCircles(false);
                lineDataSet.setDrawCircleHole(false);
                lineDataSet.setDrawValues(false);
                lineDataSet.setColor(mColors[i]);
                lineDataSet.setCircleColor(mColors[i]);
                lineDataSet.setHighlightEnabled(false);
                lineDataSet.setDrawIcons(false);
                mFuseLineChartData.addDataSet(lineDataSet);
            }

            // A row whose current value is not numeric gets no points, leaving its set empty.
            if (StringUtils.isNumber(rowItem.getStrValue())) {
                //设置数据
                LimitQueue<DataStreamChartBean> queue;
                // While frozen the max queue is read and otherwise the min queue, both for the
                // row's source index.
                if (freeze) {
                    queue = DataStreamConstant.getMaxQueues(item.getIndex());
                } else {
                    queue = DataStreamConstant.getMinQueues(item.getIndex());
                }
                if (null != queue && queue.size() > 0) {
                    // Points are added in queue order and stop at the first null bean.
                    for (int k = 0; k < queue.size(); k++) {
                        DataStreamChartBean bean = queue.get(k);
                        if (null != bean) {
                            mFuseLineChartData.addEntry(bean.getEntry(JNIConstant.setCountCurrTime), i);
                        } else {
                            break;
                        }
                    }
                }
            }

            // Slot text is "name (unit) value", with unit and value shown through
            // FormatterFactory, and it is updated even when the chart itself is not redrawn.
            chartTVs[i].setText(String.format("%s (%s) %s", item.getNameStr(), FormatterFactory.getShowUnit(rowItem.getStrUnit()),
                    FormatterFactory.getShowValue(rowItem.getStrValue(), rowItem.getStrUnit())));
        }

        // 只有当所有曲线都有数据时才初始化图表
        boolean uninit = true;
        // One empty set blocks the update, so the chart keeps the data it last drew. Example: with
        // three fuse items where the second row reads text, the chart is not redrawn.
        if (mFuseLineChartData.getEntryCount() > 0) {
            uninit = false;
            for (ILineDataSet iLineDataSet : mFuseLineChartData.getDataSets()) {
                if (iLineDataSet.getEntryCount() == 0) {
                    uninit = true;
                    break;
                }
            }
        }

        if (uninit) return;

        // Scrolls to the newest X value at moveYValue and shows a window exactly count (10) units
        // wide, so the curves scroll left as data arrives.
        initFushLineChart();
        fuseLineChart.moveViewTo(mFuseLineChartData.getXMax(), moveYValue, YAxis.AxisDependency.LEFT);
        fuseLineChart.setVisibleXRange(count, count);
    }


    /**
     * Sets the axes on every refresh before setData; the X axis starts at -0.5 and uses
     * timeFormatter, and the right axis is off.
     */
    public void initFushLineChart() {
        fuseLineChart.getDescription().setEnabled(false);
        // Reset only before the chart's first draw, so the refreshes keep the user's zoom.
        if (null == fuseLineChart.getData()) fuseLineChart.resetZoom();
        fuseLineChart.setDoubleTapToZoomEnabled(false);
        fuseLineChart.getLegend().setEnabled(false);

        fuseLineChart.setBackgroundResource(R.color.cdisp_data_stream_chart_bg);


        XAxis xAxis = fuseLineChart.getXAxis();

        xAxis.setValueFormatter(timeFormatter);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(count);
        xAxis.setGranularity(granularity);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.enableGridDashedLine(2f, 3f, 0f);

        YAxis axisLeft = fuseLineChart.getAxisLeft();
        axisLeft.setAxisLineWidth(yAxisWidth);
        axisLeft.setLabelCount(10);
        axisLeft.enableGridDashedLine(2f, 3f, 0f);

        YAxis axisRight = fuseLineChart.getAxisRight();
        axisRight.setEnabled(false);

        fuseLineChart.setData(mFuseLineChartData);
    }

    /**
     * 返回用于绘制曲线图的数据流项。创建曲线图之前使用
     */
    public List<DataStreamItem> obtionFuseItems() {
        // Only checked items with numeric values count. Returns null unless there are two to four,
        // e.g. one or five qualifying items give null, and checkBtnState then disables the curve
        // button.
        List<DataStreamItem> items = new ArrayList<>();
        for (int i = 0; i < currItems.size(); i++) {
            if (currItems.get(i).isSelected() && currItems.get(i).isValueNumber()) {
                items.add(currItems.get(i));
            }
        }
        return (items.size() >= 2 && items.size() <= 4) ? items : null;
    }

    /**
     * 刷新数据
     */
    @Override
    public void onResume() {
        // Runs on each return to the foreground: takes an event still held in the arguments,
        // refreshes the buttons and starts a new timer.
        DebugLog2.i("onResume");
        super.onResume();
        isOnResume = true;

        serializable = getArguments().getSerializable(DATA_STREAM_BEAN_EVENT_FLAG);
        if (null != serializable) {
            dataStreamBeanEvent = (CDispDataStreamBeanEvent) serializable;
            // updateChart swaps the event just read for the shared
            // CDispDataStream.sDispDataStreamBeanEvent unless frozen; the argument is then cleared
            // so it is used only once.
            updateChart();
            getArguments().putSerializable(DATA_STREAM_BEAN_EVENT_FLAG, null);
        }

        checkBtnState();
        // Runs on the Timer thread, so it only posts updateRun to the UI thread, and only when
        // nothing has paused the refresh and the activity is alive.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (isUpdate && !freeze && isOnResume && !isScroll
                        && getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(updateRun);
                }
            }
        };
        timer = new Timer();
        int period = (int) spaceTime;
        // Fixed-delay schedule with the first run now and then every spaceTime milliseconds.
        timer.schedule(timerTask, new Date(), period);
    }

    @Override
    public void sendCommandControlTopNav() {
        // After the base class, posts TopNavLeftBeanEvent to the bus.
        super.sendCommandControlTopNav();
        EventBus.getDefault().post(new TopNavLeftBeanEvent());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both onPause and onStop call stopTask; it nulls what it cancels, so a second call does
        // nothing more.
        stopTask();
    }

    private void stopTask() {
        // Clearing isOnResume first makes any already-posted updateRun return without refreshing.
        isOnResume = false;
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        if (null != timerTask) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopTask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTask();
        // shutdownNow interrupts a running search; getKeyword checks isShutdown so later keywords
        // are dropped.
        mExecutors.shutdownNow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void refresh(BaseBeanEvent event) {
        // Takes the new event and resets the adapter and flags; dataStreamItems is kept. Because
        // showMode returns to all and key to null, a shortened currItems leads the next
        // refreshAdapterChart into its rebuild branch, which refills it from dataStreamItems.
        if (null != event) {
            dataStreamBeanEvent = (CDispDataStreamBeanEvent) event;
            // 重新初始化UIAdapter和数据
            initAdapter();
        }
    }

    // 刷新进度条及搜索图标的显示
    private void refreshPro() {
        // Requires the host activity to be FragmentMainControlerActivity. Example: 3 of 8 gives
        // 37.5, shown as 37%; once iPercent reaches iAllPercent, the bar and text hide and the
        // search icon appears.
        FragmentMainControlerActivity ma = (FragmentMainControlerActivity) getActivity();
        if (dataStreamBeanEvent.getiPercent() >= dataStreamBeanEvent.getiAllPercent()) {
            progressPB.setVisibility(View.GONE);
            progressTV.setVisibility(View.GONE);
            ma.title_search_iv.setVisibility(View.VISIBLE);
        } else {
            float v = dataStreamBeanEvent.getiPercent() * 1.0f / (dataStreamBeanEvent.getiAllPercent() * 1.0f) * 100;
            progressPB.setProgress((int) v);
            progressPB.setVisibility(View.VISIBLE);

            progressTV.setText((int) v + "%");
            progressTV.setVisibility(View.VISIBLE);
            ma.title_search_iv.setVisibility(View.GONE);
        }
    }

    /*
     * 定时任务，定时更新数据
     */
    private Runnable updateRun = new Runnable() {
        // Executed on the UI thread through runOnUiThread from the timer task.
        @Override
        public void run() {
            updateChart();
        }
    };

    /*
     * 更新曲线图
     */
    private void updateChart() {
        // 冻结或不在前台时不更新
        if (freeze || !isOnResume) {
            return;
        }

        // Each tick reads the event the native side last published, so the list and chart always
        // show the newest data.
        dataStreamBeanEvent = CDispDataStream.sDispDataStreamBeanEvent;

        if (fuse) {
            refreshFuseChart();
        } else {
            refreshAdapterChart();
        }
    }

    /**
     * 更新ADAPTER的Item
     */
    private void refreshAdapterChart() {
        // Leaves at once without an event or rows; otherwise the progress bar is updated even
        // while scrolling.
        if (null == dataStreamBeanEvent || null == dataStreamBeanEvent.getRowItems())
            return;
        refreshPro();
        if (isUpdate && !isScroll) {
            // Updates in place when showing selected rows, when searching, or when the adapter
            // already has at least as many rows as the event; otherwise rows are still arriving
            // and the list is rebuilt. Example: adapter 12 rows, event 20 rows, no key gives the
            // rebuild, which adds items 12 to 19.
            if (showMode == SHOW_MODE_SELECTED || adapter.getCount() >= dataStreamBeanEvent.getRowItems().size() || !StringUtils.isEmpty(key)) {
                for (int j = 0; j < currItems.size(); j++) {
                    if (isScroll) {
                        break;
                    }
                    // Each shown position is refreshed from its own source row; the loop stops if
                    // scrolling begins.
                    updateCurrItem(dataStreamBeanEvent.getRowItems(), j);
                }
            } else {
                List<CDispDataStreamBeanEvent.RowItem> rowItems = dataStreamBeanEvent.getRowItems();
                // The header is refreshed only on the rebuild path.
                initUI();
                if (null == dataStreamItems) {
                    dataStreamItems = new CopyOnWriteArrayList<>();
                }
                if (null == currItems) {
                    currItems = new CopyOnWriteArrayList<>();
                }
                for (int i = 0; i < rowItems.size(); i++) {
                    if (i < dataStreamItems.size()) {
                        updateCurrItem(rowItems, i);
                    } else {
                        // New items get their source index and this fragment's listener, so check
                        // changes and full-screen clicks come back here.
                        DataStreamItem dataStreamItem = new DataStreamItem(mContext, i);
                        if (null != rowItems && rowItems.size() > i) {
                            dataStreamItem.setRowItem(rowItems.get(i));
                            dataStreamItem.setOnCheckChangedListener(onCheckChangedListener);
                            dataStreamItems.add(dataStreamItem);
                        }
                    }
                }

                // Replaces currItems with every item in source order, discarding any reordering,
                // before notifying the adapter.
                currItems.clear();
                currItems.addAll(dataStreamItems);
                if (!isScroll) {
                    if (adapter == null) {
                        initAdapter();
                    } else {
                        adapter.notifyDataSetChanged(); // 告知adapter视图有变化需要重绘
                    }
                }
            }
            // Runs after either path, so DataStreamConstant always learns the rows now on screen.
            updateRefreshRowNumbers();
        }
    }

    /**
     * 初始化数据
     */
    private void initUI() {
        // Without head items it returns at once, which also skips the caption, VIN, system name
        // and the adapter range sync below.
        if (dataStreamBeanEvent.getHeadItems().size() == 0) return;

        CDispDataStreamBeanEvent.HeadItem item = dataStreamBeanEvent.getHeadItems().get(0);
        nameTV.setText(item.getStrName());
        valueTV.setText(item.getStrValue());
        unitTV.setText(item.getStrUnit());
        if (dataStreamBeanEvent.isRangeEnable()) {
            minMaxLL.setVisibility(View.VISIBLE);
            minMaxTV.setText(item.getStrRange());
        } else {
            minMaxLL.setVisibility(View.GONE);
        }
        // Range display on the adapter changes only when the event's flag differs, avoiding a
        // redraw on every rebuild.
        if (null != adapter && null != dataStreamBeanEvent) {
            if (adapter.isRangeEnable() != dataStreamBeanEvent.isRangeEnable()) {
                adapter.setRangeEnable(dataStreamBeanEvent.isRangeEnable());
                adapter.notifyDataSetChanged();
            }
        }
        // The caption is set only when it differs, ignoring case.
        if (!dataStreamBeanEvent.getStrCaption().equalsIgnoreCase(centerTV.getText().toString())) {
            centerTV.setText(dataStreamBeanEvent.getStrCaption());
        }

        if (!TextUtils.isEmpty(JNIConstant.VIN_CODE)) {
            leftTV.setText(JNIConstant.VIN_CODE);
            leftTV.setVisibility(View.VISIBLE);
        } else {
            leftTV.setVisibility(View.GONE);
        }
        rightTV.setText(JNIConstant.SystemName);
    }

    /**
     * 更新Item的值
     */
    private void updateCurrItem(List<CDispDataStreamBeanEvent.RowItem> rowItems, int j) {
        // Maps list position j to the item's source index, e.g. position 0 holding the item with
        // index 7 gets row 7. Only items marked visible are refreshed, so off-screen items keep
        // old values until scrolled in; out-of-range cases return and exceptions are printed and
        // swallowed.
        try {
            if (null == currItems || currItems.size() <= j) {
                return;
            }
            DataStreamItem currItem = currItems.get(j);
            if (null == currItem) return;
            int index = currItem.getIndex();
            if (rowItems.size() <= index) {
                return;
            }
            CDispDataStreamBeanEvent.RowItem rowItem = rowItems.get(index);
            if (!isScroll) {
                if (currItem.isVisibleSee()) {
                    currItem.resetRowItem(rowItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so it is shared by every instance of this fragment; the timer task and the refresh
     * loop both read it.
     */
    public static boolean isScroll = false;


    /**
     * One handler for all bottom buttons and back, chosen by view id.
     */
    @OnClick({R.id.backBTN, R.id.bianjiBTN, R.id.zhidingBTN, R.id.xianshiXZBTN, R.id.quxianRHBTN, R.id.qingchuBTN, R.id.dongjieZBTN, R.id.jiluBTN, R.id.nextBTN, R.id.quanpingBTN})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBTN:
                // In full screen, back only leaves full screen. Otherwise it sets a back flag on
                // the event, calls lockAndSignalAll, stops data stream messages, removes this
                // display type's path and shows a loading message box, ignoring any exception from
                // it.
                if (dataStreamBeanEvent.isbFullScreen()) {
                    reductionScreen();
                } else {
                    dataStreamBeanEvent.setBackFlag(50331903);
                    dataStreamBeanEvent.lockAndSignalAll();
                    Constant.isSendDataStreamMsg = false;
                    JNIConstant.removePath(dataStreamBeanEvent.getnDispType());
                    try {
                        CDispGlobal.marsShowMsgBox(getString(R.string.tabscan_setting_vehicle_info), getString(R.string.loading_dialog),
                                0, dataStreamBeanEvent.getnDispType(), 0, 0);
                    } catch (Exception e) {
                    }
                }
                break;
            case R.id.bianjiBTN:
                // Opens settings with the data-stream flag set, using fade transitions.
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                intent.putExtra("datastream_language_flag", true);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.trans_fade_out, R.anim.trans_fade_in);
                break;

            case R.id.zhidingBTN:
                showTop();
                break;

            case R.id.xianshiXZBTN:
                // Leaving selected mode also clears the activity search box and the event's search
                // text, so the full list is not filtered again.
                if (showMode == SHOW_MODE_SELECTED) {
                    ((FragmentMainControlerActivity) getActivity()).etSearchWithDel.setText("");
                    dataStreamBeanEvent.setSearchTxt("");
                    showAll();
                } else {
                    showSelected();
                }
                break;

            case R.id.quxianRHBTN:
                fuseLine();
                break;

            case R.id.qingchuBTN:
                clear();
                break;

            case R.id.dongjieZBTN:
                // Toggles freeze; the button's text and icon follow in freezeFrame and thawFrame.
                if (freeze) {
                    thawFrame();
                } else {
                    freezeFrame();
                }
                break;

            case R.id.jiluBTN:
                // The global recording flag decides whether this click starts or stops recording.
                if (JNIConstant.isRecordDataStream) {
                    stopRecord();
                } else {
                    record();
                }
                break;

            case R.id.nextBTN:
                // Same as back except for the flag value set on the event.
                if (dataStreamBeanEvent.isbFullScreen()) {
                    reductionScreen();
                } else {
                    dataStreamBeanEvent.setBackFlag(50331664);

                    dataStreamBeanEvent.lockAndSignalAll();
                    Constant.isSendDataStreamMsg = false;
                    JNIConstant.removePath(dataStreamBeanEvent.getnDispType());
                    try {
                        CDispGlobal.marsShowMsgBox(getString(R.string.tabscan_setting_vehicle_info), getString(R.string.loading_dialog),
                                0, dataStreamBeanEvent.getnDispType(), 0, 0);
                    } catch (Exception e) {
                    }
                }
                break;

            case R.id.quanpingBTN:
                // Toggles full screen according to the flag stored on the event.
                if (dataStreamBeanEvent.isbFullScreen()) {
                    reductionScreen();
                } else {
                    fullScreen();
                }
                break;
        }
    }

    private void fuseLine() {
        // Needs two to four numeric checked items; otherwise it does nothing.
        List<DataStreamItem> items = obtionFuseItems();
        if (null == items) return;
        // The activity calls backBtnClick when back is pressed while the chart is open; it undoes
        // the switch the same way as the chart's exit button.
        FragmentMainControlerActivity.BackBtnControlCB backBtnControlCB = new FragmentMainControlerActivity.BackBtnControlCB() {
            @Override
            public void backBtnClick() {
                if (!isFullscreen()) {
                    EventBus.getDefault().post(new VisibilityEvent(VisibilityEvent.FRAME_FUN_BAR, dataStreamBeanEvent.isSysFunDisplay()));
                    EventBus.getDefault().post(new VisibilityEvent(VisibilityEvent.FRAME_RIGHT_TO_LEFT, dataStreamBeanEvent.isSysFunDisplay()));
                }
                mainLL.setVisibility(View.VISIBLE);
                fuseLL.setVisibility(View.GONE);
                fuse = false;
                updateMainData();
                if (rdfreeze) {
                    freezeFrame();
                }
            }
        };
        EventBus.getDefault().post(backBtnControlCB);
        // Hides the side frames, swaps to the chart panel and sets fuse before loading data, so
        // the following ticks refresh the chart.
        EventBus.getDefault().post(new VisibilityEvent(VisibilityEvent.FRAME_FUN_BAR, false));
        EventBus.getDefault().post(new VisibilityEvent(VisibilityEvent.FRAME_RIGHT_TO_LEFT, false));
        mainLL.setVisibility(View.GONE);
        fuseLL.setVisibility(View.VISIBLE);
        fuse = true;
        updateFuseData(items);
    }

    /**
     * Charts one item from its full-screen click, skipping the two-to-four rule; a non-numeric
     * item leaves its set empty, so the chart is never drawn.
     */
    private void fullScreenItem(DataStreamItem item) {
        List<DataStreamItem> items = new ArrayList<>();
        items.add(item);
        FragmentMainControlerActivity.BackBtnControlCB backBtnControlCB = new FragmentMainControlerActivity.BackBtnControlCB() {
            @Override
            public void backBtnClick() {
                if (!isFullscreen()) {
                    EventBus.getDefault().post(new VisibilityEvent(VisibilityEvent.FRAME_FUN_BAR, dataStreamBeanEvent.isSysFunDisplay()));
                    EventBus.getDefault().post(new VisibilityEvent(VisibilityEvent.FRAME_RIGHT_TO_LEFT, dataStreamBeanEvent.isSysFunDisplay()));
                }
                mainLL.setVisibility(View.VISIBLE);
                fuseLL.setVisibility(View.GONE);
                fuse = false;
                updateMainData();
                if (rdfreeze) {
                    freezeFrame();
                }
            }
        };
        EventBus.getDefault().post(backBtnControlCB);
        EventBus.getDefault().post(new VisibilityEvent(VisibilityEvent.FRAME_FUN_BAR, false));
        EventBus.getDefault().post(new VisibilityEvent(VisibilityEvent.FRAME_RIGHT_TO_LEFT, false));
        mainLL.setVisibility(View.GONE);
        fuseLL.setVisibility(View.VISIBLE);
        fuse = true;
        updateFuseData(items);
    }

    /**
     * 全屏显示
     */
    public void fullScreen() {
        // Hides the title bar and side frames and stores the state on the event, where
        // isFullscreen, back and next read it; the button then shows the restore label and icon.
        setTopBarVisiable(false);
        dataStreamBeanEvent.setbFullScreen(true);
        EventBus.getDefault().post(new VisibilityEvent(VisibilityEvent.FRAME_RIGHT_TO_LEFT, false));
        EventBus.getDefault().post(new VisibilityEvent(VisibilityEvent.FRAME_FUN_BAR, false));
        quanpingBTN.setText(R.string.cdisp_data_stream_fun_huanyuan);
        Drawable top = getResources().getDrawable(R.drawable.data_btn_full_redu);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        quanpingBTN.setCompoundDrawables(null, top, null, null);
        quanpingBTN.setTextColor(getResources().getColorStateList(R.color.color_datastream_btn_selector_2));
    }

    /**
     * 恢复正常显示
     */
    public void reductionScreen() {
        // Shows the title bar again and restores the side frames as the event's isSysFunDisplay
        // asks.
        setTopBarVisiable(true);
        dataStreamBeanEvent.setbFullScreen(false);

        EventBus.getDefault().post(new VisibilityEvent(VisibilityEvent.FRAME_RIGHT_TO_LEFT, dataStreamBeanEvent.isSysFunDisplay()));
        EventBus.getDefault().post(new VisibilityEvent(VisibilityEvent.FRAME_FUN_BAR, dataStreamBeanEvent.isSysFunDisplay()));

        quanpingBTN.setText(R.string.cdisp_data_stream_fun_quanping);
        Drawable top = getResources().getDrawable(R.drawable.data_btn_full);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        quanpingBTN.setCompoundDrawables(null, top, null, null);
        quanpingBTN.setTextColor(getResources().getColorStateList(R.color.color_datastream_btn_selector));
    }

    /**
     * 指定为优先有效显示
     */
    public void showTop() {
        // Moves checked items ahead of unchecked ones, keeping their relative order, and saves the
        // result in temCurrItems. Example: A, B*, C, D* becomes B, D, A, C.
        if (null == adapter) {
            return;
        }
        isShowTop = true;

        List<DataStreamItem> unselectedItems = new ArrayList<>();
        List<DataStreamItem> selectedItems = new ArrayList<>();

        for (int i = 0; i < currItems.size(); i++) {
            if (currItems.get(i).isSelected()) {
                selectedItems.add(currItems.get(i));
            } else {
                unselectedItems.add(currItems.get(i));
            }
        }

        // With every item checked there is nothing to move, unless the list has only one item.
        if (currItems.size() != 1 && selectedItems.size() == currItems.size()) {
            checkBtnState();
            return;
        }
        currItems.clear();
        temCurrItems.clear();
        currItems.addAll(selectedItems);
        currItems.addAll(unselectedItems);
        temCurrItems.addAll(currItems);
        dataStreamLV.requestLayout();
        adapter.notifyDataSetChanged();
        // Scrolls to the top so the moved rows are in view.
        dataStreamLV.setSelection(0);

        checkBtnState();
    }

    /**
     * First visible position saved by showSelected; showAll scrolls back to it.
     */
    int pos;

    /**
     * 显示选中控制
     */
    public void showSelected() {
        // Filters currItems to checked items and enters selected mode; the list is touched only if
        // something was removed.
        if (null == adapter) {
            return;
        }

        pos = dataStreamLV.getFirstVisiblePosition();

        xianshiXZBTN.setText(R.string.cdisp_data_stream_fun_xianshiQB);
        showMode = SHOW_MODE_SELECTED;

        List<DataStreamItem> selectedItems = new ArrayList<DataStreamItem>();
        for (int i = 0; i < currItems.size(); i++) {
            if (currItems.get(i).isSelected()) {
                selectedItems.add(currItems.get(i));
            }
        }

        if (selectedItems.size() != currItems.size()) {
            currItems.clear();
            currItems.addAll(selectedItems);
            dataStreamLV.requestLayout();
            adapter.notifyDataSetChanged();// 告知adapter视图有变化需要重绘
        }
        checkBtnState();
    }

    /**
     * 显示全部数据流控制
     */
    public void showAll() {
        // Nothing happens before the adapter exists.
        if (null == adapter) {
            return;
        }
        xianshiXZBTN.setText(R.string.cdisp_data_stream_fun_xianshiXZ);
        showMode = SHOW_MODE_ALL;
        currItems.clear();
        // After a show-top over the whole list, the reordered list is restored; one made over a
        // part (a search, rows still arriving) is not. setSelection(pos) below then replaces the
        // scroll reset with the position saved in showSelected.
        if (isShowTop && temCurrItems.size() == dataStreamItems.size()) {
            currItems.addAll(temCurrItems);
            dataStreamLV.setSelection(0);
        } else {
            currItems.addAll(dataStreamItems);
        }
        adapter.notifyDataSetChanged(); // 告知adapter视图有变化需要重绘
        dataStreamLV.setSelection(pos);// 回到原来滚动的位置
        checkBtnState();
    }


    /**
     * 选中多少个Item设置下面按钮的可用性
     */
    public void checkBtnState() {
        // While recording, every button except record is off, and record is off while frozen.
        // Example: 10 rows with 3 checked enables top and show-selected; all 10 checked disables
        // both; in selected mode show-selected stays on to switch back and top stays off.
        quxianRHBTN.setEnabled(!JNIConstant.isRecordDataStream && obtionFuseItems() != null);
        zhidingBTN.setEnabled(!JNIConstant.isRecordDataStream && selectCount > 0 && selectCount != dataStreamItems.size() && showMode != SHOW_MODE_SELECTED);
        xianshiXZBTN.setEnabled(!JNIConstant.isRecordDataStream && (selectCount > 0 && selectCount != dataStreamItems.size() || showMode == SHOW_MODE_SELECTED));
        qingchuBTN.setEnabled(!JNIConstant.isRecordDataStream && !freeze);
        dongjieZBTN.setEnabled(!JNIConstant.isRecordDataStream);
        bianjiBTN.setEnabled(!JNIConstant.isRecordDataStream);
        quanpingBTN.setEnabled(!JNIConstant.isRecordDataStream);
        nextBTN.setEnabled(!JNIConstant.isRecordDataStream);
        jiluBTN.setEnabled(!freeze);
    }

    /**
     * 清除图表
     */
    public void clear() {
        // Clears the chart history: the time base goes to 0 and the chart queues are emptied.
        JNIConstant.setCountCurrTime = 0;
        DataStreamConstant.cleanQueue();
    }

    /**
     * 绘制冻结时的点集合
     */
    private boolean freeze = false;
    /**
     * freeze stops refreshes and makes refreshFuseChart read the max queues; rdfreeze remembers
     * the user's choice so it can be applied again after updateMainData clears freeze.
     */
    private boolean rdfreeze = false;

    /**
     * Requires the adapter to exist; enables touch on the adapter, marks every item frozen and
     * updates the buttons, which turns off clear and record.
     */
    public void freezeFrame() {
        dongjieZBTN.setText(R.string.cdisp_data_stream_fun_quxiaoDJ);
        Drawable top = getResources().getDrawable(R.drawable.data_btn_freeze_cancel);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        dongjieZBTN.setCompoundDrawables(null, top, null, null);
        dongjieZBTN.setTextColor(getResources().getColorStateList(R.color.color_datastream_btn_selector_2));
        rdfreeze = true;
        freeze = true;
        adapter.setTouchEnable(true);
        isFrame(true);
        checkBtnState();

    }

    /**
     * 解冻
     */
    public void thawFrame() {
        // Reverses freezeFrame: both flags off, adapter touch off, items unfrozen, buttons
        // rechecked.
        dongjieZBTN.setText(R.string.cdisp_data_stream_fun_dongjieZ);
        Drawable top = getResources().getDrawable(R.drawable.data_btn_freeze);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        dongjieZBTN.setCompoundDrawables(null, top, null, null);
        dongjieZBTN.setTextColor(getResources().getColorStateList(R.color.color_datastream_btn_selector));
        rdfreeze = false;
        freeze = false;
        adapter.setTouchEnable(false);
        isFrame(false);
        checkBtnState();
    }

    /**
     * Applies to all of dataStreamItems, including items now filtered out of view, then redraws.
     */
    private void isFrame(boolean freeze) {
        for (int i = 0; i < dataStreamItems.size(); i++) {
            dataStreamItems.get(i).isFrame(freeze);
        }
        adapter.notifyDataSetChanged();
    }

    public boolean isFullscreen() {
        // Reads the full-screen state stored on the event.
        return dataStreamBeanEvent.isbFullScreen();
    }

    /**
     * 记录
     */
    public void record() {
        // Empties the record queues before raising the flag, so a recording holds only samples
        // taken from now on; checkBtnState then locks the other buttons.
        DataStreamConstant.cleanRecordQueue();
        JNIConstant.isRecordDataStream = true;
        jiluBTN.setText(R.string.cdisp_data_stream_fun_tingzhiJL);
        Drawable top = getResources().getDrawable(R.drawable.data_btn_recond_stop);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        jiluBTN.setCompoundDrawables(null, top, null, null);
        jiluBTN.setTextColor(getResources().getColorStateList(R.color.color_datastream_btn_selector_2));

        checkBtnState();
    }

    /**
     * 停止记录
     */
    public void stopRecord() {
        // The flag is cleared before saving, so the record queues stop changing while record2Local
        // reads them.
        JNIConstant.isRecordDataStream = false;
        jiluBTN.setText(R.string.cdisp_data_stream_fun_jilu);
        Drawable top = getResources().getDrawable(R.drawable.data_btn_recond);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        jiluBTN.setCompoundDrawables(null, top, null, null);
        jiluBTN.setTextColor(getResources().getColorStateList(R.color.color_datastream_btn_selector));

        checkBtnState();
        record2Local();
    }

    @Override
    public BaseBeanEvent getBaseBeanEvent() {
        return dataStreamBeanEvent;
    }

    /**
     * 数据流记录入库
     */
    public void record2Local() {
        // Requires JNIConstant.mHaveRepairCarInfoBean for car path, name and logo, and inserts one
        // record through the DAO on the calling thread, here the UI thread.
        DataStreamRecordBean recordBean = new DataStreamRecordBean();
        HaveRepairCarInfoBean mHaveRepairCarInfoBean = JNIConstant.mHaveRepairCarInfoBean;
        recordRowItems = new ArrayList<DataStreamRecordChartBean>();
        // Saves one chart bean per row, indexed the same as DataStreamConstant's record queues,
        // together with the row's current value, range and help. The header values come from head
        // item 0 and are left unset when the stream has no head item.
        for (int i = 0; i < dataStreamBeanEvent.getRowItems().size(); i++) {
            DataStreamRecordChartBean bean = new DataStreamRecordChartBean();

            bean.setRecordList(JSON.toJSONString(DataStreamConstant.getRecordQueues(i).getQueue()));
            bean.setStrHelp(dataStreamBeanEvent.getRowItems().get(i).getStrHelp());
            bean.setStrMaxValue(dataStreamBeanEvent.getRowItems().get(i).getStrMaxValue());
            bean.setStrMinValue(dataStreamBeanEvent.getRowItems().get(i).getStrMinValue());
            bean.setStrName(dataStreamBeanEvent.getRowItems().get(i).getStrName());
            bean.setStrUnit(dataStreamBeanEvent.getRowItems().get(i).getStrUnit());
            bean.setStrValue(dataStreamBeanEvent.getRowItems().get(i).getStrValue());
            recordRowItems.add(bean);
        }
        // The list of per-row beans is stored as one JSON string made by fastjson.
        recordBean.setLinkedList(JSON.toJSONString(recordRowItems));
        recordBean.setPath(mHaveRepairCarInfoBean.carPath);
        recordBean.setName(mHaveRepairCarInfoBean.carLanguageName);
        recordBean.setVinCode(JNIConstant.VIN_CODE);
        recordBean.setInfo(JNIConstant.StrVehicleInfo);
        recordBean.setIconPath(mHaveRepairCarInfoBean.carLogoUri);
        recordBean.setCurrTime(System.currentTimeMillis());
        recordBean.setIsRangable(dataStreamBeanEvent.isRangeEnable());
        if (dataStreamBeanEvent.getHeadItems().size() > 0) {
            recordBean.setTitleRange(dataStreamBeanEvent.getHeadItems().get(0).getStrRange());
            recordBean.setTitleName(dataStreamBeanEvent.getHeadItems().get(0).getStrName());
            recordBean.setTitleUnit(dataStreamBeanEvent.getHeadItems().get(0).getStrUnit());
            recordBean.setTitleValue(dataStreamBeanEvent.getHeadItems().get(0).getStrValue());
        }

        TabScanApplication.getInstance().getDaoSession().getDataStreamRecordBeanDao().insert(recordBean);
    }

    public void setTopBarVisiable(boolean b) {
        // Visibility of the title bar is requested through the event bus.
        EventBus.getDefault().post(new VisibilityEvent(VisibilityEvent.TITLE_BAR, b));
    }

    /**
     * 滚动控制自定义类
     *
     * @see View.OnTouchListener
     */
    private class ItemTouchEvent implements View.OnTouchListener {

        /**
         * Down and move mark a touch and up clears it; other actions leave isTouch as it was.
         * Returning false lets the list still scroll.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                isTouch = true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                isTouch = false;
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isTouch = true;
            }

            isScroll = isTouch || isScrolled;

            return false;
        }

    }

    @Override
    public void getKeyword(String key) {
        // The field is set before the search is queued; do_search compares it on every item and
        // stops once a newer keyword arrives.
        this.key = key;
        // The search runs on a single background thread, so searches queue one behind another and
        // do not overlap. A keyword delivered after onDestroy is dropped.
        if (mExecutors.isShutdown())
            return;
        mExecutors.execute(mRunnable);
    }

    /**
     * Runs on a background thread; only message 10010 is handled, passing its text to
     * OptionSearch, which later calls getKeyword.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMenuSearch(MyEventMessege msg) {
        switch (msg.msgWhat) {
            case 10010:
                mOptionSearch.optionSearch((String) msg.obj);
                break;
        }
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            do_search();
        }
    };

    //关键字搜索查询
    private void do_search() {
        // An empty key restores the full list on the main thread. Otherwise names are matched with
        // SearchCompairUtil.isContain, and a changed key aborts the loop without posting. Example:
        // while "rpm" is searched, typing "rp" ends that run and only the "rp" result is shown.
        currItemsSearched = new CopyOnWriteArrayList<>();
        if (TextUtils.isEmpty(key)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showAll();
                    huntVisibleItem();
                }
            });
        } else {
            String key_temp = key;
            for (int i = 0, size = dataStreamItems.size(); i < size; i++) {
                DataStreamItem item = dataStreamItems.get(i);
                if (!TextUtils.isEmpty(key) && key.equals(key_temp)) {
                    if (SearchCompairUtil.isContain(item.getNameStr(), key)) {
                        currItemsSearched.add(dataStreamItems.get(i));
                    }
                } else {
                    return;
                }
            }
            // currItems and the adapter are changed only on the main thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    currItems.clear();
                    currItems.addAll(currItemsSearched);
                    dataStreamLV.requestLayout();
                    adapter.notifyDataSetChanged();// 告知adapter视图有变化需要重绘
                }
            });
        }
    }


    /**
     * Handed to every DataStreamItem; a full-screen click charts that item alone.
     */
    private OnCheckChangedListener onCheckChangedListener = new OnCheckChangedListener() {

        @Override
        public void onFullScreenClick(DataStreamItem item) {
            fullScreenItem(item);
        }

        @Override
        public void onCheckChnaged(boolean isChecked) {
            // Recounts checked items over the adapter's current items and ignores the isChecked
            // argument, then updates the buttons.
            selectCount = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getItem(i).isSelected()) {
                    selectCount++;
                }
            }
            checkBtnState();
        }
    };

    /**
     * Callback from a DataStreamItem when its check box changes or its full-screen control is
     * pressed.
     */
    public interface OnCheckChangedListener {
        void onCheckChnaged(boolean isChecked);

        void onFullScreenClick(DataStreamItem item);
    }


    @Override
    public PDFGen getPDFGen() {
        // Builds a report from a copy of the event's rows, one entry per row, with vehicle details
        // from JNIConstant.
        String title = getString(R.string.pdf_title);
        String sysName = JNIConstant.SystemName;
        String vinCode = JNIConstant.VIN_CODE;
        String vehInfo = JNIConstant.StrVehicleInfo;
        String path = JNIConstant.iteratorRecordPath();
        String subTitle = dataStreamBeanEvent.getStrCaption();
        List<CDispDataStreamBeanEvent.RowItem> rowItems = new ArrayList<>(dataStreamBeanEvent.getRowItems());
        List<CDispDataStreamPDFGen.CDispDataStreamInfo> infos = new ArrayList<>();
        for (int i = 0; i < rowItems.size(); i++) {
            CDispDataStreamPDFGen.CDispDataStreamInfo info = new CDispDataStreamPDFGen.CDispDataStreamInfo();
            info.setDataName(rowItems.get(i).getStrName());
            String value = rowItems.get(i).getStrValue();
            // Only numeric values, min and max are formatted with the unit; text stays as it is.
            if (!StringUtils.isEmpty(value) && (StringUtils.isDouble(value) || StringUtils.isInteger(value))) {
                value = FormatterFactory.getShowValue(value, rowItems.get(i).getStrUnit());
            }
            info.setValue(value);
            info.setUnit(FormatterFactory.getShowUnit(rowItems.get(i).getStrUnit()));

            String minValue = rowItems.get(i).getStrMinValue();
            String maxValue = rowItems.get(i).getStrMaxValue();
            if (!StringUtils.isEmpty(minValue) && (StringUtils.isDouble(minValue) || StringUtils.isInteger(minValue))) {
                minValue = FormatterFactory.getShowValue(minValue, rowItems.get(i).getStrUnit());
            }
            if (!StringUtils.isEmpty(maxValue) && (StringUtils.isDouble(maxValue) || StringUtils.isInteger(maxValue))) {
                maxValue = FormatterFactory.getShowValue(maxValue, rowItems.get(i).getStrUnit());
            }
            // Range is min and max joined by a hyphen; an empty min and a text max "N/A" give
            // "-N/A".
            info.setRange(String.format("%s-%s", minValue, maxValue));

            infos.add(info);
        }


        // Every text field passes through StringUtils.toNoNull before reaching the generator, and
        // the range column follows the event's range flag.
        return new CDispDataStreamPDFGen(getContext())
                .setTitle(StringUtils.toNoNull(title))
                .setCreateDateTime(new Date(System.currentTimeMillis()))
                .setSystemName(StringUtils.toNoNull(sysName))
                .setVehicleCode(StringUtils.toNoNull(vinCode))
                .setVehicleInfo(StringUtils.toNoNull(vehInfo))
                .setVehiclePath(StringUtils.toNoNull(path))
                .setPageTitle(StringUtils.toNoNull(subTitle))
                .setShowRange(dataStreamBeanEvent.isRangeEnable())
                .addDataStreamInfos(infos);
    }

}
