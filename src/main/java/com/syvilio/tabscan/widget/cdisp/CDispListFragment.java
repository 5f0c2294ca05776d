/*
 * Shows a diagnostic list screen built from a CDispListBeanEvent: a header row of weighted column
 * titles, a ListView of rows, and a horizontal strip of buttons. The event comes from the fragment
 * arguments, read in initUI and onResume, or is passed to refresh(). refresh() updates the VIN,
 * caption and system labels, then rebuilds only the sections whose need-refresh flags are set,
 * clearing each flag afterwards. Scroll callbacks and a posted runnable report the visible row
 * range back to the event. Button clicks and the back button set a back flag on the event and call
 * lockAndSignalAll(). getPDFGen turns the same event data into a PDF generator.
 */
package com.syvilio.tabscan.widget.cdisp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.CDispGlobal;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispListBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.TopNavLeftBeanEvent;
import com.syvilio.tabscan.util.DensityUtil;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.pdf.CDispListPDFGen;
import com.syvilio.tabscan.util.pdf.PDFGen;
import com.syvilio.tabscan.widget.cdisp.adapter.CDispListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CDispListFragment extends BaseCDispFragment {
    /**
     * Argument key for the event. onResume puts null back under it after handling, so each event
     * stored in the arguments is processed on only one resume.
     */
    public static final String LIST_BEAN_EVENT_FLAG = "LIST_BEAN_EVENT_FLAG";

    private CDispListBeanEvent mCDispListBeanEvent;
    private Context mContext;
    /**
     * The list instance the adapter holds. fillListContent refills it in place, so every adapter
     * built in this class sees the same list object.
     */
    private List<CDispListBeanEvent.Item> contentList;
    public CDispListAdapter mAdapter;
    private Serializable serializable;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.vinTV)
    TextView leftTV;
    @BindView(R.id.sysNameTV)
    TextView rightTV;
    @BindView(R.id.tvVehInfo)
    TextView tvVehInfo;
    @BindView(R.id.custom_btn_ll)
    LinearLayout custom_btn_ll;
    @BindView(R.id.free_btn_hsv)
    HorizontalScrollView free_btn_hsv;
    @BindView(R.id.layButtonRootCl)
    LinearLayout layButtonRootCl;
    @BindView(R.id.layoutReportTitle)
    LinearLayout layoutReportTitle;
    @BindView(R.id.report_recycler_view)
    ListView listRecyclerView;
    @BindView(R.id.free_btn_left)
    ImageView freeBtnLeft;
    @BindView(R.id.free_btn_right)
    ImageView freeBtnRight;
    LayoutInflater inflater;
    View view;

    /**
     * Set by the touch and scroll listeners. In this class it is only read for the log line in
     * initData.
     */
    private boolean isScroll = false;
    /**
     * Cells per row for which the current adapter was built. It starts at 0, so the first
     * non-empty data whose rows have at least one cell builds a fresh adapter.
     */
    private int rowCout = 0;
    /**
     * Kept in a field so the previous listener can be removed from the root view before a new one
     * is added.
     */
    private View.OnLayoutChangeListener arrowLayoutListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in a field and reused on later onCreateView calls, while
        // binding and initUI still run each time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_list, container, false);
        }
        ButterKnife.bind(this, view);
        mContext = getActivity();
        initUI();
        DebugLog2.log("jdoe --onCreateView");
        return view;
    }

    private void initUI() {
        contentList = new ArrayList<>();
        // getArguments() is dereferenced directly, so the fragment must be created with arguments.
        // The event is only stored here; onResume is what calls refresh with it.
        serializable = getArguments().getSerializable(LIST_BEAN_EVENT_FLAG);
        if (serializable != null) {
            mCDispListBeanEvent = (CDispListBeanEvent) serializable;
        }
        // isScroll is true while a finger is down or moving. initData logs it. Returning false lets the
        // ListView handle the touch as usual.
        listRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        DebugLog2.log("jdoe -- onTouch():MotionEvent.ACTION_DOWN");
                        isScroll = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        DebugLog2.log("jdoe -- onTouch():MotionEvent.ACTION_UP");
                        isScroll = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        DebugLog2.log("jdoe -- onTouch():MotionEvent.ACTION_MOVE");
                        isScroll = true;
                        break;
                    case MotionEvent.ACTION_CANCEL:

                        DebugLog2.log("jdoe -- onTouch():MotionEvent.ACTION_CANCEL");
                        isScroll = false;
                        break;
                }
                return false;
            }
        });
        listRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DebugLog2.log("jdoe -- onItemClick()");
            }
        });
        listRecyclerView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // These cache the latest onScroll values. Only firstVisibleItem is read, in
            // onScrollStateChanged.
            private int firstVisibleItem;
            private int visibleItemCount;
            private int totalItemCount;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        isScroll = false;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        isScroll = true;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        isScroll = true;
                        break;
                }
                // Builds consecutive row indexes from first to last visible. For example, first 3
                // and last 7 give count 5 and indexes 3..7. If last is below first, count is 1 and
                // holds just the first index.
                int firstVisible = firstVisibleItem;
                int j = view.getLastVisiblePosition();
                int count = ((j < firstVisible) ? 0 : j - firstVisible) + 1;
                int[] indexs = new int[count];
                for (int i = 0; i < indexs.length; i++) {
                    indexs[i] = firstVisible + i;
                }
                if (mCDispListBeanEvent != null) {
                    mCDispListBeanEvent.setVisibleItemIndexs(indexs);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.firstVisibleItem = firstVisibleItem;
                this.visibleItemCount = visibleItemCount;
                this.totalItemCount = totalItemCount;
            }
        });
        // The adapter starts on the still-empty contentList. Rows appear once initData fills that
        // list.
        mAdapter = new CDispListAdapter(mContext, contentList, mCDispListBeanEvent);
        listRecyclerView.setAdapter(mAdapter);
        // Posting defers this until after layout, so the first and last visible positions reflect
        // laid-out rows. The range arithmetic is the same as in onScrollStateChanged.
        listRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                int start = listRecyclerView.getFirstVisiblePosition();
                int j = listRecyclerView.getLastVisiblePosition();
                int count = ((j < start) ? 0 : j - start) + 1;
                int[] indexs = new int[count];
                for (int i = 0; i < indexs.length; i++) {
                    indexs[i] = start + i;
                }
                if (mCDispListBeanEvent != null) {
                    mCDispListBeanEvent.setVisibleItemIndexs(indexs);
                }
            }
        });
        View rootView = listRecyclerView.getRootView();
        // Removing the old listener before adding a new one keeps a single arrow listener on the
        // root view when initUI runs again.
        rootView.removeOnLayoutChangeListener(arrowLayoutListener);
        arrowLayoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The arrows show only when the button row is wider than its scroll viewport, for
                // example 900px of buttons in a 600px view. INVISIBLE hides them but keeps their
                // space.
                if (layButtonRootCl.getWidth() > free_btn_hsv.getWidth()) {
                    freeBtnLeft.setVisibility(View.VISIBLE);
                    freeBtnRight.setVisibility(View.VISIBLE);
                } else {
                    freeBtnLeft.setVisibility(View.INVISIBLE);
                    freeBtnRight.setVisibility(View.INVISIBLE);
                }
            }
        };
        rootView.addOnLayoutChangeListener(arrowLayoutListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces all three sections to refresh and clears the shared old button list, so
        // initBottomButns rebuilds the buttons. The argument is then cleared, so a later resume
        // with no new event only re-sends the top-nav command.
        serializable = getArguments().getSerializable(LIST_BEAN_EVENT_FLAG);
        if (serializable != null) {
            DebugLog2.log("jdoe --onResume");
            CDispListBeanEvent data = (CDispListBeanEvent) serializable;
            data.setNeedRefreshHead(true);
            data.setNeedRefreshList(true);
            data.setNeedRefreshButton(true);
            CDispListBeanEvent.getButtonItemListOld().clear();
            refresh(data);
            getArguments().putSerializable(LIST_BEAN_EVENT_FLAG, null);
        }
        sendCommandControlTopNav();
    }

    @Override
    public void sendCommandControlTopNav() {
        super.sendCommandControlTopNav();
        // After the base class's command, it posts a TopNavLeftBeanEvent on the default EventBus.
        EventBus.getDefault().post(new TopNavLeftBeanEvent());
    }

    @Override
    public BaseBeanEvent getBaseBeanEvent() {
        return mCDispListBeanEvent;
    }

    @Override
    public void refresh(BaseBeanEvent baseBeanEvent) {
        DebugLog2.log("jdoe -- refresh");
        CDispListBeanEvent cDispListBeanEvent = (CDispListBeanEvent) baseBeanEvent;
        // A null event returns before any state changes.
        if (cDispListBeanEvent == null) {
            return;
        }
        if (mCDispListBeanEvent != null) {
            // A different object key means a different screen. All three sections are forced to
            // refresh and the old button snapshot is cleared, so the buttons are rebuilt rather
            // than just re-enabled.
            if (mCDispListBeanEvent.getiObjectKey() != cDispListBeanEvent.getiObjectKey()) {
                cDispListBeanEvent.setNeedRefreshHead(true);
                cDispListBeanEvent.setNeedRefreshList(true);
                cDispListBeanEvent.setNeedRefreshButton(true);
                CDispListBeanEvent.getButtonItemListOld().clear();
            }
        }
        mCDispListBeanEvent = cDispListBeanEvent;
        // Each label is set only when its text differs ignoring case. An empty VIN hides its label
        // (GONE), while an empty caption or system name only blanks its label.
        if (!TextUtils.isEmpty(JNIConstant.VIN_CODE)) {
            if (!JNIConstant.VIN_CODE.equalsIgnoreCase(leftTV.getText().toString())) {
                leftTV.setText(JNIConstant.VIN_CODE);
            }
            leftTV.setVisibility(View.VISIBLE);
        } else {
            leftTV.setText("");
            leftTV.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mCDispListBeanEvent.getStrCaption())) {
            if (!mCDispListBeanEvent.getStrCaption().equalsIgnoreCase(titleTV.getText().toString())) {
                titleTV.setText(mCDispListBeanEvent.getStrCaption());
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
        tvVehInfo.setText(getString(R.string.customer_info_carinfo_text) + JNIConstant.StrVehicleInfo);
        // Each section's flag is cleared after it runs. A later refresh with the same event object
        // therefore skips unchanged sections unless something sets their flags again.
        if (mCDispListBeanEvent.isNeedRefreshHead()) {
            initTitle(mCDispListBeanEvent);
            mCDispListBeanEvent.setNeedRefreshHead(false);
        }
        if (mCDispListBeanEvent.isNeedRefreshList()) {
            initData(mCDispListBeanEvent);
            mCDispListBeanEvent.setNeedRefreshList(false);
        }
        if (mCDispListBeanEvent.isNeedRefreshButton()) {
            initBottomButns(mCDispListBeanEvent);
            mCDispListBeanEvent.setNeedRefreshButton(false);
        }
    }

    private void initData(CDispListBeanEvent cDispListBeanEvent) {
        DebugLog2.log("jdoe --initData isScroll:" + isScroll);
        this.mCDispListBeanEvent = cDispListBeanEvent;
        // A negative selected position is replaced by the first row without a row lock. For
        // example, if rows 0 and 1 are locked and row 2 is not, it becomes 2. If every row is
        // locked it stays negative.
        if (mCDispListBeanEvent.getSelectedPosi() < 0) {
            for (int i = 0; i < mCDispListBeanEvent.getContentList().size(); i++) {
                if (!mCDispListBeanEvent.getContentList().get(i).isRowLockFlag()) {
                    mCDispListBeanEvent.setSelectedPosi(i);
                    break;
                }
            }
        }
        fillListContent();
        // If the number of cells per row changes, the adapter is rebuilt so row layouts match the
        // new column count. If only the row count changed, a full notify is used. If the shape is
        // the same, update() refreshes the visible rows in place.
        if (contentList.size() > 0) {
            // Only row 0's cell count is taken as the list's shape. For example, going from 3 to 4
            // cells builds a new adapter and sets rowCout to 4.
            if (rowCout != contentList.get(0).getSingleRowContentList().size()) {
                mAdapter = new CDispListAdapter(mContext, contentList, mCDispListBeanEvent);
                listRecyclerView.setAdapter(mAdapter);
                rowCout = contentList.get(0).getSingleRowContentList().size();
                mAdapter.notifyDataSetChanged();
            } else if (listRecyclerView.getCount() != contentList.size()) {
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.update(listRecyclerView);
            }
        } else {
            // Empty data leaves rowCout unchanged, so later data with the old column count reuses
            // the current adapter.
            mAdapter.notifyDataSetChanged();
        }
    }

    private void fillListContent() {
        // Clearing and re-adding keeps the list object shared with the adapter instead of
        // replacing it.
        contentList.clear();
        contentList.addAll(mCDispListBeanEvent.getContentList());
    }

    private void initTitle(CDispListBeanEvent cDispListBeanEvent) {
        DebugLog2.log("jdoe --initTitle");
        // One header cell is made per entry of titlePercentList, and titltList is indexed by the
        // same i, so it needs at least as many entries. Width 0 with the percent as weight splits
        // the row: 30 and 70 give 30% and 70%.
        List<String> titltList = cDispListBeanEvent.getTitltList();
        List<Integer> titlePercentList = cDispListBeanEvent.getTitlePercentList();
        layoutReportTitle.removeAllViews();
        boolean tag = true;
        for (int i = 0; i < titlePercentList.size(); i++) {
            String s = titltList.get(i).toString();
            if (!s.isEmpty()) {
                tag = false;
            }
            TextView view = new TextView(mContext);
            view.setText(s);
            view.setTextSize(18);
            view.setGravity(Gravity.CENTER);
            view.setPadding(4, 4, 4, 4);
            view.setTextColor(Color.WHITE);
            LinearLayout.LayoutParams u = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, titlePercentList.get(i));
            view.setLayoutParams(u);
            layoutReportTitle.addView(view);
        }
        // tag stays true only if every title is empty, and then the whole header row is hidden.
        if (tag) {
            layoutReportTitle.setVisibility(View.GONE);
        } else {
            layoutReportTitle.setVisibility(View.VISIBLE);
        }
    }


    private void initBottomButns(CDispListBeanEvent cDispListBeanEvent) {
        DebugLog2.log("jdoe --initBottomBtns cDispListBeanEvent.isCompareBtn():" + cDispListBeanEvent.isCompareBtn());
        DebugLog2.log("jdoe --initBottomBtns layButtonRootCl.getChildCount() :" + layButtonRootCl.getChildCount());
        DebugLog2.log("jdoe --initBottomBtns cDispListBeanEvent.getButtonItemList().size() :" + cDispListBeanEvent.getButtonItemList().size());
        // The buttons are rebuilt when comparison is off or when the child count differs from the
        // new button count. Otherwise the existing views are kept and only their enabled state is
        // updated.
        if (!cDispListBeanEvent.isCompareBtn() || layButtonRootCl.getChildCount() != cDispListBeanEvent.getButtonItemList().size()) {
            cDispListBeanEvent.setButtonItemListOld();
            layButtonRootCl.removeAllViews();
            for (int i = 0; i < cDispListBeanEvent.getButtonItemList().size(); i++) {
                AppCompatTextView mButton = new AppCompatTextView(mContext);
                // The view id is the button's index. The click handler adds it to
                // DF_SLT_INDEX_ADDED, so each id must equal the button's position.
                mButton.setId(i);
                mButton.setBackgroundResource(R.drawable.cdisp_input_button_selector);
                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Margins are 12dp between buttons, with none on the outer edges. The first button
                // gets only a right margin and the last only a left one. A single button gets no
                // margin.
                if (i != 0 || i == cDispListBeanEvent.getButtonItemList().size() - 1) {
                    // For a single button, i is both 0 and the last index, so this branch runs and
                    // both margins are 0. With three buttons, index 2 gets only a 12dp left
                    // margin.
                    if (i == cDispListBeanEvent.getButtonItemList().size() - 1) {
                        buttonParams.setMargins(i == 0 ? 0 : DensityUtil.dip2px(mContext, 12), 0, 0, 0);
                    } else {
                        buttonParams.setMargins(DensityUtil.dip2px(mContext, 12), 0, DensityUtil.dip2px(mContext, 12), 0);
                    }
                } else {
                    buttonParams.setMargins(0, 0, DensityUtil.dip2px(mContext, 12), 0);
                }
                buttonParams.gravity = Gravity.CENTER_VERTICAL;

                mButton.setLayoutParams(buttonParams);
                mButton.setMinWidth(DensityUtil.dip2px(mContext, 80));
                mButton.setMaxWidth(DensityUtil.dip2px(mContext, 140));
                mButton.setPadding(DensityUtil.dip2px(mContext, 6), 0, DensityUtil.dip2px(mContext, 6), 0);
                mButton.setGravity(Gravity.CENTER);
                // Text auto-sizes from 1 to 19sp in 1sp steps, so long labels shrink to fit the 80
                // to 140dp width range set above.
                android.support.v4.widget.TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(mButton, 1, 19, 1, TypedValue.COMPLEX_UNIT_SP);
                mButton.setAllCaps(false);
                mButton.setText(mCDispListBeanEvent.getButtonItemList().get(i).getText());//设置显示文字
                mButton.setTextColor(this.getResources().getColorStateList(R.color.cdisp_input_button_text_color_selector));
                //新按钮根据缺省值显示状态

                if (!mCDispListBeanEvent.getButtonItemList().get(i).isAvailable()) {
                    mButton.setClickable(false);
                    mButton.setEnabled(false);
                } else {
                    mButton.setClickable(true);
                    mButton.setEnabled(true);
                }
                //设置监听器
                layButtonRootCl.addView(mButton);
                // The click disables the button at once and marks the buttons for refresh. It
                // encodes which button was pressed (id 2 gives DF_SLT_INDEX_ADDED + 2), then
                // signals through lockAndSignalAll.
                layButtonRootCl.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCDispListBeanEvent.setNeedRefreshButton(true);
                        v.setClickable(false);
                        v.setEnabled(false);
                        mCDispListBeanEvent.setBackFlag(CDispListBeanEvent.DF_SLT_INDEX_ADDED + v.getId());//按按钮
                        EventBus.builder();
                        mCDispListBeanEvent.lockAndSignalAll();
                    }
                });
            }
        } else {
            // Here the child count equals the button list size by the condition above, so indexing
            // the list by child position stays in range.
            int count = layButtonRootCl.getChildCount();
            for (int i = 0; i < count; i++) {
                if (!cDispListBeanEvent.getButtonItemList().get(i).isAvailable()) {
                    layButtonRootCl.getChildAt(i).setClickable(false);
                    layButtonRootCl.getChildAt(i).setEnabled(false);
                } else {
                    layButtonRootCl.getChildAt(i).setClickable(true);
                    layButtonRootCl.getChildAt(i).setEnabled(true);
                }
            }
        }
        // With no buttons, the button scroll strip is swapped for custom_btn_ll, but only when
        // custom_btn_ll is currently GONE. Any button makes the strip visible and hides
        // custom_btn_ll.
        if (cDispListBeanEvent.getButtonItemList().size() == 0) {
            if (custom_btn_ll.getVisibility() == View.GONE) {
                free_btn_hsv.setVisibility(View.GONE);
                custom_btn_ll.setVisibility(View.VISIBLE);
            }
        } else {
            free_btn_hsv.setVisibility(View.VISIBLE);
            custom_btn_ll.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.backBTN)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBTN:
                // Sets a fixed back flag, signals the event, removes this display type's path
                // entry, then shows a message box. Any exception from the message box is
                // swallowed, so the back steps already done still stand.
                mCDispListBeanEvent.setBackFlag(50331903);
                mCDispListBeanEvent.lockAndSignalAll();
                JNIConstant.removePath(mCDispListBeanEvent.getnDispType());
                try {
                    CDispGlobal.marsShowMsgBox(getString(R.string.tabscan_setting_vehicle_info), getString(R.string.loading_dialog),
                            0, mCDispListBeanEvent.getnDispType(), 0, 0);
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    public PDFGen getPDFGen() {
        // Copies the global labels and the event's caption, titles and percents. Null strings are
        // turned into non-null values by StringUtils.toNoNull. This needs mCDispListBeanEvent to
        // be set.
        final String pdfTitle = getString(R.string.pdf_title);
        final String systemName = JNIConstant.SystemName;
        final String vehicleName = JNIConstant.VIN_CODE;
        final String vehicleDesc = JNIConstant.StrVehicleInfo;
        final String vehiclePath = JNIConstant.iteratorRecordPath();
        final String caption = mCDispListBeanEvent.getStrCaption();

        final java.util.List<Integer> percentList = mCDispListBeanEvent.getTitlePercentList();
        String[] heads = new String[mCDispListBeanEvent.getTitltList().size()];
        heads = mCDispListBeanEvent.getTitltList().toArray(heads);

        List<String[]> items = new ArrayList<>();
        String[] item;
        // Each row becomes a String array of its cells, so two rows of 3 cells give two String[3]
        // entries.
        for (CDispListBeanEvent.Item content : mCDispListBeanEvent.getContentList()) {
            item = new String[content.getSingleRowContentList().size()];
            items.add(content.getSingleRowContentList().toArray(item));
        }

        return new CDispListPDFGen(getContext())
                .setTitle(StringUtils.toNoNull(pdfTitle))
                .setCreateDateTime(new Date(System.currentTimeMillis()))
                .setSystemName(StringUtils.toNoNull(systemName))
                .setVehicleCode(StringUtils.toNoNull(vehicleName))
                .setVehicleInfo(StringUtils.toNoNull(vehicleDesc))
                .setVehiclePath(StringUtils.toNoNull(vehiclePath))
                .setPageTitle(StringUtils.toNoNull(caption))
                .setPercentList(percentList)
                .setHeads(heads)
                .addListInfos(items);
    }
}
