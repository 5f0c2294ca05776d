/*
 * Shows a diagnostic fault report carried by a CDispReportBeanEvent. The screen has a header with
 * the VIN, title, system name, vehicle info and fault count, and a RecyclerView whose first row
 * holds the column titles and whose other rows hold the event's items. onResume takes the event
 * from the arguments bundle once and hands it to refresh, which fills the header and attaches a
 * new adapter; the adapter reads the stored event on every bind. Tapping a row swaps the list for
 * a detail panel built from that row, and back first closes that panel, otherwise it flags and
 * signals the event. getPDFGen turns the same event and JNIConstant values into a PDF report
 * builder.
 */
package com.syvilio.tabscan.widget.cdisp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispReportBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.TopNavLeftBeanEvent;
import com.syvilio.tabscan.util.BrowSerUtils;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.pdf.CDispReportPDFGen;
import com.syvilio.tabscan.util.pdf.PDFGen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CDispReportFragment extends BaseCDispFragment {
    /**
     * Set from getActivity in onCreateView and used for the layout manager, the adapter's cell
     * views and the browser call, so all of these need the view to have been created first.
     */
    private Context mContext;

    @BindView(R.id.titleTV)
    TextView titleTV;

    /**
     * leftTV is bound to the VIN view and rightTV to the system-name view; refresh keeps them in
     * step with JNIConstant.VIN_CODE and JNIConstant.SystemName.
     */
    @BindView(R.id.vinTV)
    TextView leftTV;
    @BindView(R.id.sysNameTV)
    TextView rightTV;
    @BindView(R.id.report_recycler_view)
    RecyclerView reportRecyclerView;
    @BindView(R.id.layTroubleCode)
    LinearLayout layTroubleCode;
    @BindView(R.id.llTroubleCode2)
    LinearLayout llTroubleCode2;
    @BindView(R.id.tvTroubleCodeInfo)
    TextView tvTroubleCodeInfo;
    @BindView(R.id.tvTroubleHelpInfo)
    TextView tvTroubleHelpInfo;
    @BindView(R.id.tvTroubleCodeTitle1)
    TextView tvTroubleCodeTitle1;
    @BindView(R.id.tvTroubleCodeTitle2)
    TextView tvTroubleCodeTitle2;
    @BindView(R.id.tvVehInfo)
    TextView tvVehInfo;
    @BindView(R.id.tvReportCount)
    TextView tvReportCount;

    /**
     * Replaced by a new instance on every refresh instead of being notified of changes, so the
     * list is always rebuilt from the latest event.
     */
    ReportRecyclerViewAdapter mAdapter;

    /**
     * Bundle key under which the report event arrives; onResume clears the entry after reading it.
     */
    public static final String REPORT_BEAN_EVENT_FLAG = "REPORT_BEAN_EVENT_FLAG";
    /**
     * The event on screen; the adapter, back handling and getPDFGen all dereference it, so they
     * rely on refresh having run with a non-null event.
     */
    private CDispReportBeanEvent mCDispReportEvent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getArguments must be non-null here, so the fragment has to be created with an arguments
        // bundle.
        Serializable serializable = getArguments().getSerializable(REPORT_BEAN_EVENT_FLAG);
        if (serializable != null) {
            mCDispReportEvent = (CDispReportBeanEvent) serializable;

            refresh(mCDispReportEvent);
            // Clearing the entry means a later onResume does not rebuild from the same event; the
            // screen keeps what mCDispReportEvent already shows.
            getArguments().putSerializable(REPORT_BEAN_EVENT_FLAG, null);
        }
        // Runs on every resume, whether or not a new event arrived.
        sendCommandControlTopNav();
    }

    @Override
    public void sendCommandControlTopNav() {
        super.sendCommandControlTopNav();
        // After the base handling, posts a TopNavLeftBeanEvent on the default EventBus for
        // whatever controls the top navigation.
        EventBus.getDefault().post(new TopNavLeftBeanEvent());
    }

    @Override
    public void refresh(BaseBeanEvent beanEvent) {
        // A non-report event throws ClassCastException here; a null event is stored but leaves
        // every view unchanged.
        mCDispReportEvent = (CDispReportBeanEvent) beanEvent;
        if (mCDispReportEvent != null) {
            if (!TextUtils.isEmpty(JNIConstant.VIN_CODE)) {
                // Text is replaced only when it differs ignoring case, so the same VIN in other
                // letter case keeps the old text.
                if (!JNIConstant.VIN_CODE.equalsIgnoreCase(leftTV.getText().toString()))
                    leftTV.setText(JNIConstant.VIN_CODE);
                leftTV.setVisibility(View.VISIBLE);
            } else {
                // With no VIN the view is cleared and hidden, whereas the title and system name
                // stay visible with empty text.
                leftTV.setText("");
                leftTV.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mCDispReportEvent.getTitle())) {
                if (!mCDispReportEvent.getTitle().equalsIgnoreCase(titleTV.getText().toString()))
                    titleTV.setText(mCDispReportEvent.getTitle());
            } else
                titleTV.setText("");

            if (!TextUtils.isEmpty(JNIConstant.SystemName)) {
                if (!JNIConstant.SystemName.equalsIgnoreCase(rightTV.getText().toString()))
                    rightTV.setText(JNIConstant.SystemName);
            } else
                rightTV.setText("");

            // Both header lines are a localized label followed directly by the value, with no
            // separator added here.
            tvVehInfo.setText(getString(R.string.customer_info_carinfo_text) + JNIConstant.StrVehicleInfo);
            tvReportCount.setText(getString(R.string.dtc_all_num) + mCDispReportEvent.getErrorCounts());
            // The adapter is attached last, once the event it reads has been stored.
            initData();
        }
    }

    /**
     * Creates a fresh adapter and layout manager on each call, dropping any scroll position from
     * the previous list.
     */
    private void initData() {
        mAdapter = new ReportRecyclerViewAdapter();
        reportRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        reportRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 初始化故障帮助数据
     */
    private void initTroubleDetailLayout(CDispReportBeanEvent.Item item) {
        // The content list is positional: index 0 is the heading, indexes 2, 3 and 4 make the body
        // joined by blank lines, and index 1 is not shown. For
        // ["P0301","1","Misfire","Current","Cyl 1"] the heading is "P0301" and the body
        // "Misfire\n\nCurrent\n\nCyl 1"; with three entries the body is just "Misfire".
        List<String> title = item.getContent();
        // The list and the detail panel are shown one at a time; showReportLayout reverses this.
        reportRecyclerView.setVisibility(View.GONE);
        layTroubleCode.setVisibility(View.VISIBLE);

        String strCode = "";
        if (title.size() > 0)
            strCode = title.get(0);
        //  标题
        tvTroubleCodeTitle1.setText(strCode);

        String strInfo = "";
        if (title.size() > 2)
            strInfo += title.get(2);

        if (title.size() > 3) {
            // A separator is added only after earlier text, so an empty index 2 followed by index
            // 3 does not start the body with blank lines.
            if (!strInfo.isEmpty())
                strInfo += "\n\n";
            strInfo += title.get(3);
        }

        if (title.size() > 4) {
            if (!strInfo.isEmpty())
                strInfo += "\n\n";
            strInfo += title.get(4);
        }
        tvTroubleCodeInfo.setText(strInfo);

        //  帮助
        if (TextUtils.isEmpty(item.getHelpStr())) {
            // The whole help section is hidden when the item has no help text, rather than left
            // with an empty body.
            llTroubleCode2.setVisibility(View.GONE);
        } else {
            llTroubleCode2.setVisibility(View.VISIBLE);
            tvTroubleHelpInfo.setText(item.getHelpStr());
        }

    }

    /**
     * 返回当前是否显示故障帮助
     */
    public boolean getTroubleLayoutShow() {
        // onClick uses this to decide whether back closes the detail panel or leaves the report.
        return layTroubleCode.getVisibility() == View.VISIBLE;
    }

    /**
     * 隐藏故障帮助
     */
    public void showReportLayout() {
        // Only visibility changes; the detail panel keeps its last texts until another row is
        // tapped.
        reportRecyclerView.setVisibility(View.VISIBLE);
        layTroubleCode.setVisibility(View.GONE);
    }

    @OnClick({R.id.backBTN})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBTN:
                // Back closes the detail panel first; only with the list showing does it end the
                // report.
                if (getTroubleLayoutShow())
                    showReportLayout();
                else {
                    // The back flag is set before lockAndSignalAll, so it is already in place when
                    // that call runs.
                    mCDispReportEvent.setBackFlag(0x030000FF);
                    mCDispReportEvent.lockAndSignalAll();
                    // Drops the JNIConstant path entry for this event's display type.
                    JNIConstant.removePath(mCDispReportEvent.getnDispType());
                }
                break;
        }
    }

    @Override
    public BaseBeanEvent getBaseBeanEvent() {
        return mCDispReportEvent;
    }

    @Override
    public PDFGen getPDFGen() {
        // Every string goes through StringUtils.toNoNull before reaching the builder, and the date
        // is taken when this method runs.
        String title = getString(R.string.pdf_title);
        String systemName = JNIConstant.SystemName;
        String vehicleCode = JNIConstant.VIN_CODE;
        String vehicleInfo = JNIConstant.StrVehicleInfo;
        String path = JNIConstant.iteratorRecordPath();
        String pageTitle = mCDispReportEvent.getTitle();
        List<CDispReportPDFGen.CDispReportInfo> reportList = new ArrayList<>();
        List<CDispReportBeanEvent.Item> contentList = mCDispReportEvent.getContentList();
        // Each item maps by position: 0 system name, 1 serial number, 2 code, 3 state, 4
        // description, with "" for missing entries. A two-entry item ["ECU","01"] gets an empty
        // code, state and description.
        for (CDispReportBeanEvent.Item item : contentList) {
            List<String> content = item.getContent();
            CDispReportPDFGen.CDispReportInfo info = new CDispReportPDFGen.CDispReportInfo();
            info.setSysName(content.size()>0? content.get(0) : "");
            info.setSerialNumber(content.size()>1? content.get(1) : "");
            info.setCode(content.size()>2? content.get(2) : "");
            info.setState(content.size()>3? content.get(3) : "");
            info.setDescribe(content.size()>4? content.get(4) : "");
            //  往 总数据 中添加一个故障数据
            reportList.add(info);
        }
        // The fault count comes from the event's own counter, not from the number of items added
        // above.
        int errorCounts = mCDispReportEvent.getErrorCounts();
        return new CDispReportPDFGen(getContext())
                .setTitle(StringUtils.toNoNull(title))
                .setCreateDateTime(new Date(System.currentTimeMillis()))
                .setSystemName(StringUtils.toNoNull(systemName))
                .setVehicleCode(StringUtils.toNoNull(vehicleCode))
                .setVehicleInfo(StringUtils.toNoNull(vehicleInfo))
                .setVehiclePath(StringUtils.toNoNull(path))
                .setPageTitle(StringUtils.toNoNull(pageTitle))
                .setFaultCount(errorCounts)
                .addReportInfos(reportList);
    }

    /**
     * Row 0 is the column header and row n shows item n-1, so the count is items plus one and an
     * empty list still shows the header.
     */
    private class ReportRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int TYPE_TITLE = 0;
        private final int TYPE_CONTENT = 1;

        /**
         * index == 0代表是标题
         */
        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_TITLE : TYPE_CONTENT;
        }

        @Override
        public int getItemCount() {
            // Logs the item count on each call.
            DebugLog2.info("--总行数:" + mCDispReportEvent.getContentList().size());
            //  多返回一条表示标题
            return mCDispReportEvent.getContentList().size() + 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE)
                return new TitleHolder(View.inflate(parent.getContext(), R.layout.item_diagnose_report_title, null));
            return new MyViewHolder(View.inflate(parent.getContext(), R.layout.item_diagnose_report, null));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            DebugLog2.info("--onBindViewHolder");
            switch (getItemViewType(position)) {
                case TYPE_TITLE:
                    TitleHolder titleHolder = (TitleHolder) holder;
                    //  取出标题数据
                    List<String> titleList = mCDispReportEvent.getTitltList();
                    List<Integer> precentList = mCDispReportEvent.getColumnList();
                    // Cleared first so rebinding a header holder does not add a second set of
                    // cells.
                    titleHolder.layoutReportTitle.removeAllViews();
                    for (int i = 0; i < precentList.size(); i++) {
                        //  动态添加标题
                        TextView textView = new TextView(mContext);
                        textView.setText(titleList.get(i).toString());
                        textView.setTextSize(18);
                        textView.setGravity(Gravity.CENTER);
                        textView.setPadding(4, 4, 4, 4);
                        textView.setTextColor(0xffffffff);
                        textView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, precentList.get(i)));
                        titleHolder.layoutReportTitle.addView(textView);
                    }
                    break;
                case TYPE_CONTENT:
                    MyViewHolder myViewHolder = (MyViewHolder) holder;
                    // Shifts past the header row to reach the item index.
                    final int index = position - 1;
                    final CDispReportBeanEvent.Item itemTrouble = mCDispReportEvent.getContentList().get(index);
                    //每个item的子列数量
                    int childCount = mCDispReportEvent.getContentList().get(index).getContent().size();
                    // Columns are created when a holder is first bound or when the item's number of
                    // columns differs from the cells it holds. Otherwise, cells are found by the id j
                    // that was assigned when they were created.
                    int expectedChildren = childCount > 0 ? childCount * 2 - 1 : 0;
                    if (myViewHolder.layReportItemRoot.getChildCount() != expectedChildren
                            || childCount == 0) {
                        myViewHolder.layReportItemRoot.removeAllViews();
                        for (int j = 0; j < childCount; j++) {
                            //  往容器中添加子列
                            AppCompatTextView textView = new AppCompatTextView(mContext);
                            // Autosize from 1 to 20 sp in 1 sp steps shrinks long text to fit its
                            // weighted cell.
                            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                                    textView, 1, 20, 1, TypedValue.COMPLEX_UNIT_SP
                            );

                            // The first and last columns are vertically centred with wider start
                            // and end padding; middle columns are fully centred.
                            if (j == childCount - 1 || j == 0) {
                                textView.setGravity(Gravity.CENTER_VERTICAL);
                                textView.setPaddingRelative(15, 2, 15, 2);
                            } else {
                                textView.setGravity(Gravity.CENTER);
                                textView.setPaddingRelative(4, 2, 4, 2);
                            }

                            textView.setTextColor(mContext.getResources().getColorStateList(R.color.textcolor_selector));

                            textView.setText(mCDispReportEvent.getContentList().get(index).
                                    getContent().get(j).toString());
                            // The id is the column position 0..n-1 and is unique only within this
                            // row; the reuse path finds cells by it.
                            textView.setId(j);
                            //  每个子列占据总权重的百分比
                            int weight = mCDispReportEvent.getColumnList().get(j);
                            textView.setLayoutParams(new LinearLayout.LayoutParams(0,
                                    ViewGroup.LayoutParams.MATCH_PARENT, weight));
                            myViewHolder.layReportItemRoot.addView(textView);
                            //  每个子列中间需要添加一个分割线
                            if (j != childCount - 1) {
                                View view = LayoutInflater.from(mContext).inflate(R.layout.view_divider, null);
                                myViewHolder.layReportItemRoot.addView(view);
                            }
                        }
                    } else {
                        for (int j = 0; j < childCount; j++) {
                            // On reuse only the text changes; gravity, padding, weight and
                            // dividers stay as first built.
                            AppCompatTextView textView = (AppCompatTextView) myViewHolder.layReportItemRoot.findViewById(j);
                            textView.setText(mCDispReportEvent.getContentList().get(index).
                                    getContent().get(j).toString());
                        }
                    }
                    // Backgrounds alternate by item index, even items using the first drawable.
                    if (index % 2 == 0) {
                        myViewHolder.layReportItem.setBackgroundResource(R.drawable.cdisp_vehicle_item_button_selector);
                    } else {
                        myViewHolder.layReportItem.setBackgroundResource(R.drawable.cdisp_vehicle_item_button_selector_w);
                    }
                    //  根据是否有帮助信息切换故障索引图标
                    if (TextUtils.isEmpty(itemTrouble.getHelpStr())) {
                        myViewHolder.ivProblemSearch.setImageResource(R.drawable.tabscan_cdisp_trouble_all_none);
                    } else {
                        myViewHolder.ivProblemSearch.setImageResource(R.drawable.tabscan_cdisp_trouble_no_click);
                    }
                    //  维修帮助
                    myViewHolder.layReportItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DebugLog2.debug("--点击了维修帮助");
                            initTroubleDetailLayout(itemTrouble);
                        }
                    });
                    //  故障索引
                    myViewHolder.ivProblemSearch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DebugLog2.debug("--点击了故障索引");
                            // The browser gets columns 0, 2 and 4, with "" for any that are
                            // missing.
                            String code = itemTrouble.getContent().size() > 0 ? itemTrouble.getContent().get(0) : "";
                            String content1 = itemTrouble.getContent().size() > 2 ? itemTrouble.getContent().get(2) : "";
                            String content2 = itemTrouble.getContent().size() > 4 ? itemTrouble.getContent().get(4) : "";
                            BrowSerUtils.openBrowser(mContext, code, content1, content2);
                        }
                    });
                    break;
            }
        }

        /**
         * Holds the row that the header cells are added to on each bind.
         */
        class TitleHolder extends RecyclerView.ViewHolder {
            LinearLayout layoutReportTitle;

            public TitleHolder(View itemView) {
                super(itemView);
                layoutReportTitle = (LinearLayout) itemView.findViewById(R.id.layoutReportTitle);
            }
        }

        /**
         * layReportItemRoot holds the text cells and dividers, while layReportItem is the
         * clickable row that carries the alternating background.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout layReportItem;
            LinearLayout layReportItemRoot;
            ImageView ivProblemSearch;

            public MyViewHolder(View itemView) {
                super(itemView);
                layReportItem = (LinearLayout) itemView.findViewById(R.id.layReportItem);
                layReportItemRoot = (LinearLayout) itemView.findViewById(R.id.layReportItemRoot);
                ivProblemSearch = (ImageView) itemView.findViewById(R.id.ivProblemSearch);
            }
        }
    }
}
