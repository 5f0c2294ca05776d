/*
 * Shows a selection screen driven by a CDispSelectBeanEvent and returns the user's choice to it.
 * onResume takes the event from the fragment arguments once, then refresh fills the header from
 * JNIConstant globals and hands the event to a SelectsAdapter. The all-select and reset buttons
 * rewrite each item's chosen positions in that same event object. OK and cancel store a numeric
 * back flag on the event and call lockAndSignalAll. getPDFGen later reads the event's current
 * selections to build a report, so the event is shared, mutable state read by the adapter, the
 * buttons and the PDF export.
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispSelectBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.TopNavLeftBeanEvent;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.pdf.CDispSelectPDFGen;
import com.syvilio.tabscan.util.pdf.PDFGen;
import com.syvilio.tabscan.widget.cdisp.adapter.ButtonsAdapter;
import com.syvilio.tabscan.widget.cdisp.adapter.SelectsAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择界面
 * 多重选择情况
 * 提示
 */

public class CDispSelectFragment extends BaseCDispFragment implements ButtonsAdapter.OnButtonClickListener {

    /**
     * Argument key for the incoming event; onResume clears this key after using it, so one event
     * is applied only once.
     */
    public static final String SELECT_BEAN_EVENT_FLAG = "SELECT_BEAN_EVENT_FLAG";
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.vinTV)
    TextView leftTV;
    @BindView(R.id.sysNameTV)
    TextView rightTV;
    @BindView(R.id.vehiclesRV)
    RecyclerView selectsRV;
    @BindView(R.id.allSelect)
    Button allSelect;
    @BindView(R.id.reSet)
    Button reSet;
    @BindView(R.id.okBTN)
    Button okBTN;
    @BindView(R.id.cancelBTN)
    Button cancelBTN;
    @BindView(R.id.helpBTN)
    Button helpBTN;
    @BindView(R.id.backBTN)
    Button backBTN;
    @BindView(R.id.helpInfo)
    TextView helpInfo;
    @BindView(R.id.helpInfoScrollView)
    ScrollView helpInfoScrollView;
    @BindView(R.id.helpInfoLine)
    View helpInfoLine;
    @BindView(R.id.tvVehInfo)
    TextView tvVehInfo;
    /**
     * Activity captured in onCreateView; refresh uses it to build the list's layout manager.
     */
    private Context mContext;

    /**
     * Event on screen; refresh replaces it, while allSelect, reSet and getPDFGen change or read
     * its items in place.
     */
    private CDispSelectBeanEvent selectBeanEvent;

    /**
     * Built on the first refresh and reused for every later event.
     */
    private SelectsAdapter selectsAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cdisp_view_select, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // If an event is present it is shown and the key is then nulled, so a later resume skips
        // refresh and only resends the top-nav command.
        Serializable serializable = getArguments().getSerializable(SELECT_BEAN_EVENT_FLAG);
        if (serializable != null) {
            selectBeanEvent = (CDispSelectBeanEvent) serializable;
            refresh(selectBeanEvent);
            getArguments().putSerializable(SELECT_BEAN_EVENT_FLAG, null);
        }
        // Runs on every resume, whether or not a new event arrived.
        sendCommandControlTopNav();
    }

    @Override
    public void sendCommandControlTopNav() {
        super.sendCommandControlTopNav();
        // Posts a TopNavLeftBeanEvent after the base class sends its own command.
        EventBus.getDefault().post(new TopNavLeftBeanEvent());
    }

    @Override
    public void refresh(BaseBeanEvent beanEvent) {
        // A null event returns at once and leaves every view as it was.
        selectBeanEvent = (CDispSelectBeanEvent) beanEvent;
        if (selectBeanEvent == null) return;
        // The VIN view is shown only when the global VIN is non-empty, and its text is set only
        // when it differs ignoring case, so a shown "abc123" stays as it is for "ABC123".
        if (!TextUtils.isEmpty(JNIConstant.VIN_CODE)) {
            if (!JNIConstant.VIN_CODE.equalsIgnoreCase(leftTV.getText().toString())) {
                leftTV.setText(JNIConstant.VIN_CODE);
            }
            leftTV.setVisibility(View.VISIBLE);
        } else {
            leftTV.setText("");
            leftTV.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(selectBeanEvent.getStrCaption())) {
            if (!selectBeanEvent.getStrCaption().equalsIgnoreCase(titleTV.getText().toString())) {
                titleTV.setText(selectBeanEvent.getStrCaption());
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
        // Vehicle info is rewritten on every refresh, prefixed by the localized label.
        tvVehInfo.setText(getString(R.string.customer_info_carinfo_text) + JNIConstant.StrVehicleInfo);

        // The first call builds the adapter from the event; later calls keep it and pass the new
        // event through notifyDataEvent. Both branches reset the multi-select mode and reattach a
        // fresh layout manager.
        if (selectsAdapter == null) {
            selectsAdapter = new SelectsAdapter(selectBeanEvent);
            selectsAdapter.setMutiSelect(selectBeanEvent.getMutiSelect());
            selectsRV.setLayoutManager(new LinearLayoutManager(mContext));
            selectsRV.setAdapter(selectsAdapter);
        } else {
            selectsAdapter.setMutiSelect(selectBeanEvent.getMutiSelect());
            selectsRV.setLayoutManager(new LinearLayoutManager(mContext));
            selectsRV.setAdapter(selectsAdapter);
            selectsAdapter.notifyDataEvent(selectBeanEvent);
        }
        // All-select and reset appear only in multi-select mode; help appears only when the event
        // carries help text.
        allSelect.setVisibility(selectBeanEvent.getMutiSelect() ? View.VISIBLE : View.GONE);
        reSet.setVisibility(selectBeanEvent.getMutiSelect() ? View.VISIBLE : View.GONE);
        helpBTN.setVisibility(!StringUtils.isEmpty(selectBeanEvent.getHelp()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onButtonClick(int backFlag) {
        selectBeanEvent.setBackFlag(backFlag);
        selectBeanEvent.lockAndSignalAll();
    }

    @OnClick({R.id.okBTN, R.id.cancelBTN, R.id.allSelect, R.id.reSet, R.id.helpBTN, R.id.backBTN})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBTN:
                showSelectLayout();
                break;
            case R.id.helpBTN:
                showHelpLayout();
                break;
            case R.id.cancelBTN:
                // cancel back flag
                onButtonClick(50331903);
                break;
            case R.id.allSelect:
                // Marks every option of every item, e.g. an item with three options gets positions
                // [0, 1, 2]; the adapter is then told with true.
                List<CDispSelectBeanEvent.SelectItem> items = selectBeanEvent.getSelectItems();
                for (int j = 0; j < items.size(); j++) {
                    List<Integer> integers = new ArrayList<>();
                    CDispSelectBeanEvent.SelectItem strings = items.get(j);
                    List<String> vecStrSelect = strings.getVecStrSelect();
                    for (int i = 0; i < vecStrSelect.size(); i++) {
                        integers.add(i);
                    }
                    strings.setvIntDefSelectPos(integers);
                }
                selectsAdapter.notifyDataEvent(selectBeanEvent, true);
                break;
            case R.id.reSet:
                // Gives each item a new empty position list, then tells the adapter with false.
                List<CDispSelectBeanEvent.SelectItem> selectItems = selectBeanEvent.getSelectItems();
                for (int j = 0; j < selectItems.size(); j++) {
                    ArrayList<Integer> integers = new ArrayList<>();
                    CDispSelectBeanEvent.SelectItem strings = selectItems.get(j);
                    strings.setvIntDefSelectPos(integers);
                }
                selectsAdapter.notifyDataEvent(selectBeanEvent, false);
                break;
            case R.id.okBTN:
                // ok back flag
                onButtonClick(50331648);
                break;
        }
    }

    /**
     * True while the help panel is showing instead of the list.
     */
    public boolean getHelpViewShow() {
        return helpInfoScrollView.getVisibility() == View.VISIBLE;
    }

    /**
     * Help mode hides the list and all action buttons, leaving back as the only way to return, and
     * loads the event's help text.
     */
    public void showHelpLayout() {
        helpBTN.setVisibility(View.GONE);
        allSelect.setVisibility(View.GONE);
        reSet.setVisibility(View.GONE);
        okBTN.setVisibility(View.GONE);
        cancelBTN.setVisibility(View.GONE);
        selectsRV.setVisibility(View.GONE);

        backBTN.setVisibility(View.VISIBLE);
        helpInfoScrollView.setVisibility(View.VISIBLE);
        helpInfoLine.setVisibility(View.VISIBLE);
        helpInfo.setText(selectBeanEvent.getHelp());
    }

    /**
     * Returns to list mode; all-select and reset follow the multi-select flag as refresh does.
     */
    public void showSelectLayout() {
        backBTN.setVisibility(View.GONE);
        helpInfoScrollView.setVisibility(View.GONE);
        helpInfoLine.setVisibility(View.GONE);

        helpBTN.setVisibility(View.VISIBLE);
        allSelect.setVisibility(selectBeanEvent.getMutiSelect() ? View.VISIBLE : View.GONE);
        reSet.setVisibility(selectBeanEvent.getMutiSelect() ? View.VISIBLE : View.GONE);
        cancelBTN.setVisibility(View.VISIBLE);
        okBTN.setVisibility(View.VISIBLE);
        selectsRV.setVisibility(View.VISIBLE);
    }

    @Override
    public BaseBeanEvent getBaseBeanEvent() {
        return selectBeanEvent;
    }

    @Override
    public PDFGen getPDFGen() {
        // Header values come from JNIConstant globals and the event caption at the time of the
        // call.
        String title = getString(R.string.pdf_title);
        String systemName = JNIConstant.SystemName;
        String vin = JNIConstant.VIN_CODE;
        String stringCar = JNIConstant.StrVehicleInfo;
        String path = JNIConstant.iteratorRecordPath();
        String pageTitle = selectBeanEvent.getStrCaption();
        List<String[]> selectInfos = new ArrayList<>();
        List<CDispSelectBeanEvent.SelectItem> selectItems = selectBeanEvent.getSelectItems();
        // Each item becomes a pair of its prompt and its chosen option texts joined by ", ", e.g.
        // positions [0, 2] over ["A", "B", "C"] give "A, C". No positions give "".
        for (CDispSelectBeanEvent.SelectItem selectItem : selectItems) {
            StringBuilder selectStr = new StringBuilder("");
            List<Integer> selects = selectItem.getvIntDefSelectPos();
            for (int i = 0; i < selects.size(); i++) {
                Integer integer = selects.get(i);
                String o = selectItem.getVecStrSelect().get(integer);
                selectStr.append(o);
                if (i != (selects.size() - 1)) selectStr.append(", ");
            }
            selectInfos.add(new String[]{selectItem.getStrPrompt(), selectStr.toString()});
        }
        // toNoNull turns null header values into strings, and the creation time is the moment of
        // this call.
        return new CDispSelectPDFGen(getContext())
                .setTitle(StringUtils.toNoNull(title))
                .setCreateDateTime(new Date(System.currentTimeMillis()))
                .setSystemName(StringUtils.toNoNull(systemName))
                .setVehicleCode(StringUtils.toNoNull(vin))
                .setVehicleInfo(StringUtils.toNoNull(stringCar))
                .setVehiclePath(StringUtils.toNoNull(path))
                .setPageTitle(StringUtils.toNoNull(pageTitle))
                .addSelectInfos(selectInfos);
    }
}
