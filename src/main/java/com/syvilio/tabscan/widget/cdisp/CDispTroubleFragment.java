/*
 * Shows the trouble codes carried by a CDispTroubleBeanEvent as a list, opens a detail view for a
 * tapped code, and builds a PDF report from the same data. onResume takes the event from the
 * fragment arguments once and hands it to refresh. refresh fills the header from JNIConstant
 * static fields, creates or updates the TroubleAdapter, and copies the codes into
 * JNIConstant.sSysSubItem when one is set. The back button either returns from the detail view to
 * the list or sets a back flag on the event and signals it; the clear button sets a different flag
 * and signals it the same way.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispTroubleBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.TopNavLeftBeanEvent;
import com.syvilio.tabscan.model.local.db.HaveRepairTroubleBean;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.pdf.CDispTroublePDFGen;
import com.syvilio.tabscan.util.pdf.PDFGen;
import com.syvilio.tabscan.widget.cdisp.adapter.TroubleAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CDispTroubleFragment extends BaseCDispFragment implements TroubleAdapter.OnRecyclerViewItemClickListener {
    /**
     * Argument key for the serialized trouble event; onResume reads it and then overwrites it with
     * null.
     */
    public static final String TROUBLE_BEAN_EVENT_FLAG = "TROUBLE_BEAN_EVENT_FLAG";

    @BindView(R.id.titleTV)
    TextView titleTV;

    @BindView(R.id.vinTV)
    TextView leftTV;
    @BindView(R.id.sysNameTV)
    TextView rightTV;

    @BindView(R.id.tvTroubleCodeTitle1)
    TextView tvTroubleCodeTitle1;
    @BindView(R.id.tvTroubleCodeInfo)
    TextView tvTroubleCodeInfo;

    @BindView(R.id.llTroubleCode2)
    LinearLayout llTroubleCode2;
    @BindView(R.id.tvTroubleCodeTitle2)
    TextView tvTroubleCodeTitle2;
    @BindView(R.id.tvTroubleHelpInfo)
    TextView tvTroubleHelpInfo;

    @BindView(R.id.layTroubleCode)
    LinearLayout layTroubleCode;

    @BindView(R.id.tvVehInfo)
    TextView tvVehInfo;

    @BindView(R.id.recycle_list)
    RecyclerView recycleList;
    @BindView(R.id.clear_trouble_btn)
    Button clearTroubleBtn;

    private Context mContext;
    private TroubleAdapter adapter;
    /**
     * Current event, replaced by every refresh call (even with null); the click handlers,
     * showTroubleLayout and getPDFGen read it.
     */
    CDispTroubleBeanEvent mCDispTroubleBeanEvent;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cdips_trouble_view, container, false);
        // Fills the @BindView fields and click handlers through the generated binding; refresh
        // touches these views, so it only works after this call.
        ButterKnife.bind(this, view);
        // Kept for building the LinearLayoutManager in refresh.
        mContext = getActivity();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

        Bundle bundle = getArguments();
        Serializable troubleBeanEvent = bundle.getSerializable(TROUBLE_BEAN_EVENT_FLAG);
        // If an earlier resume already cleared the key, nothing is refreshed and the screen keeps
        // what it last showed.
        if (null != troubleBeanEvent) {
            mCDispTroubleBeanEvent = (CDispTroubleBeanEvent) troubleBeanEvent;
            refresh(mCDispTroubleBeanEvent);

            //参数只使用一次，使用后清空
            getArguments().putSerializable(TROUBLE_BEAN_EVENT_FLAG, null);
        }

        // Sent on every resume, whether or not a new event arrived.
        sendCommandControlTopNav();
    }

    @Override
    public void sendCommandControlTopNav() {
        super.sendCommandControlTopNav();

        // Posted after the base class has sent its own top-nav command.
        EventBus.getDefault().post(new TopNavLeftBeanEvent());
    }

    @Override
    public void refresh(final BaseBeanEvent baseEvent) {
        // A BaseBeanEvent of another type throws ClassCastException here; null passes the cast, is
        // stored, and then ends the method.
        CDispTroubleBeanEvent troubleBeanEvent = (CDispTroubleBeanEvent) baseEvent;
        mCDispTroubleBeanEvent = troubleBeanEvent;

        if (troubleBeanEvent == null) return;

        // The VIN is only rewritten when it differs ignoring case, so an on-screen "abc123" stays
        // as is when the VIN is "ABC123".
        if (!TextUtils.isEmpty(JNIConstant.VIN_CODE)) {
            if (!JNIConstant.VIN_CODE.equalsIgnoreCase(leftTV.getText().toString())) {
                leftTV.setText(JNIConstant.VIN_CODE);
            }
            leftTV.setVisibility(View.VISIBLE);
        } else {
            leftTV.setText("");
            leftTV.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(troubleBeanEvent.getCaption())) {
            if (!troubleBeanEvent.getCaption().equalsIgnoreCase(titleTV.getText().toString())) {
                titleTV.setText(troubleBeanEvent.getCaption());
            }
        }else {
            titleTV.setText("");
        }


        // Unlike the VIN view, the system name view stays visible when the name is empty.
        if (!TextUtils.isEmpty(JNIConstant.SystemName)) {
            if (!JNIConstant.SystemName.equalsIgnoreCase(rightTV.getText().toString())) {
                rightTV.setText(JNIConstant.SystemName);
            }
        }else {
            rightTV.setText("");
        }

        // JNIConstant.StrVehicleInfo is appended with null turned into an empty value.
        tvVehInfo.setText(getString(R.string.customer_info_carinfo_text) + StringUtils.toNoNull(JNIConstant.StrVehicleInfo));

        // The clear button is enabled only when the event reports that codes can be cleared.
        clearTroubleBtn.setEnabled(troubleBeanEvent.isClearDTCStatus());

        // The adapter is built once per fragment; later events go to the same adapter through
        // notifyDataEvent. The layout manager and adapter are attached again on every refresh.
        TroubleAdapter adapter = this.adapter;
        if (adapter == null) {
            this.adapter = adapter = new TroubleAdapter(troubleBeanEvent);
            recycleList.setLayoutManager(new LinearLayoutManager(mContext));
            recycleList.setAdapter(this.adapter);
        } else {
            recycleList.setLayoutManager(new LinearLayoutManager(mContext));
            recycleList.setAdapter(this.adapter);
            adapter.notifyDataEvent(troubleBeanEvent);
        }

        // Set on every refresh so that an adapter created just above also reports taps.
        adapter.setOnItemClickListener(CDispTroubleFragment.this);

        // Codes are copied only while a subsystem item is selected.
        if (JNIConstant.sSysSubItem != null) SaveDtcToSystem();
    }

    /**
     * Builds one HaveRepairTroubleBean per trouble item, with " - " for an empty field and a
     * 1-based number, and replaces the subsystem's list. Example: two items where the second has
     * an empty state give numbers 1 and 2, and the second gets status " - ".
     */
    private void SaveDtcToSystem() {
        if (mCDispTroubleBeanEvent != null && mCDispTroubleBeanEvent.getTroubleItems() != null) {

            List<HaveRepairTroubleBean> haveRepairTroubleBeans = new ArrayList<>();
            for (int i = 0; i < mCDispTroubleBeanEvent.getTroubleItems().size(); i++) {
                CDispTroubleBeanEvent.TroubleItem tItem = mCDispTroubleBeanEvent.getTroubleItems().get(i);
                HaveRepairTroubleBean bean = new HaveRepairTroubleBean();
                bean.setTroubleCode(TextUtils.isEmpty(tItem.code_text) ? " - " : tItem.code_text);
                bean.setTroubleStatus(TextUtils.isEmpty(tItem.states_text) ? " - " : tItem.states_text);
                bean.setTroubleDesc(TextUtils.isEmpty(tItem.desc_text) ? " - " : tItem.desc_text);
                bean.setTroubleSystemNo(i + 1);
                bean.setTroubleSystemName(JNIConstant.sSysSubItem.getSubName());
                haveRepairTroubleBeans.add(bean);
            }
            JNIConstant.sSysSubItem.setHaveRepairTroubleBeans(haveRepairTroubleBeans);
        }
    }

    @OnClick({R.id.clear_trouble_btn, R.id.backBTN})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.backBTN:
                // While the detail view is shown, back only returns to the list and does not touch
                // the event.
                if (getTroubleCodeLayoutShow()) {
                    showTroubleLayout();
                } else if (mCDispTroubleBeanEvent != null) {
                    // The flag is set before lockAndSignalAll, so it is already in place when the
                    // event is signaled.
                    mCDispTroubleBeanEvent.setBackFlag(50331903);
                    mCDispTroubleBeanEvent.lockAndSignalAll();
                    // The path entry for this display type is removed after signaling.
                    JNIConstant.removePath(mCDispTroubleBeanEvent.getnDispType());
                }
                break;

            case R.id.clear_trouble_btn:
                if (mCDispTroubleBeanEvent != null) {
                    // Clear signals the event with its own flag but removes no path and leaves the
                    // screen as it is.
                    mCDispTroubleBeanEvent.setBackFlag(50331651);
                    mCDispTroubleBeanEvent.lockAndSignalAll();
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Detail mode is recognized only by the visibility of layTroubleCode.
     */
    public boolean getTroubleCodeLayoutShow() {
        return layTroubleCode.getVisibility() == View.VISIBLE;
    }

    /**
     * Reverses onItemClick: shows the list and the clear button again and restores the event's
     * caption as title; needs a non-null event.
     */
    public void showTroubleLayout() {
        recycleList.setVisibility(View.VISIBLE);
        layTroubleCode.setVisibility(View.GONE);
        clearTroubleBtn.setVisibility(View.VISIBLE);
        titleTV.setText(mCDispTroubleBeanEvent.getCaption());
    }

    @Override
    public void onItemClick(View view, CDispTroubleBeanEvent.TroubleItem item) {
        // Switches to detail mode by hiding the list, the opposite of showTroubleLayout.
        layTroubleCode.setVisibility(View.VISIBLE);
        recycleList.setVisibility(View.GONE);
        titleTV.setText(R.string.cdisp_trouble_information_title);

        tvTroubleCodeTitle1.setText(item.code_text);

        // Joins state and description with a blank line. "Active" and "Open circuit" give
        // "Active\n\nOpen circuit"; an empty state gives only the description; an empty
        // description leaves the state unchanged.
        String info = item.states_text;
        if (!TextUtils.isEmpty(item.desc_text)) {
            if (!TextUtils.isEmpty(info)) info += "\n\n"; else info = "";
            info += item.desc_text;
        }
        tvTroubleCodeInfo.setText(info);

        tvTroubleCodeTitle2.setText(R.string.cdisp_trouble_information_help_title);
        // The help section is hidden when the item has no help text.
        if (TextUtils.isEmpty(item.help_text)) {
            llTroubleCode2.setVisibility(View.GONE);
        } else {
            llTroubleCode2.setVisibility(View.VISIBLE);
            tvTroubleHelpInfo.setText(item.help_text);
        }

        // Hidden in detail mode; showTroubleLayout shows it again.
        clearTroubleBtn.setVisibility(View.GONE);

    }

    @Override
    public BaseBeanEvent getBaseBeanEvent() {
        return mCDispTroubleBeanEvent;
    }


    @Override
    public PDFGen getPDFGen() {
        // Needs a non-null event with a non-null item list. The header strings go through
        // toNoNull, but each item's code, state and description are passed as they are. The fault
        // count is the number of items, and the creation time is the moment of the call.
        String title = getString(R.string.pdf_title);
        String systemName = JNIConstant.SystemName;
        String vehicleCode = JNIConstant.VIN_CODE;
        String vehicleInfo = JNIConstant.StrVehicleInfo;
        String vehiclePath = JNIConstant.iteratorRecordPath();
        String pageTitle = mCDispTroubleBeanEvent.getCaption();

        List<CDispTroubleBeanEvent.TroubleItem> troubleItems = mCDispTroubleBeanEvent.getTroubleItems();
        int faultCount = troubleItems.size();
        List<CDispTroublePDFGen.CDispTroubleInfo> infos = new ArrayList<>();
        for(CDispTroubleBeanEvent.TroubleItem troubleItem : troubleItems){
            CDispTroublePDFGen.CDispTroubleInfo troubleInfo = new CDispTroublePDFGen.CDispTroubleInfo();
            troubleInfo.setCode(troubleItem.code_text);
            troubleInfo.setState(troubleItem.states_text);
            troubleInfo.setDescribe(troubleItem.desc_text);
            infos.add(troubleInfo);
        }

        return new CDispTroublePDFGen(getContext())
                .setTitle(StringUtils.toNoNull(title))
                .setCreateDateTime(new Date(System.currentTimeMillis()))
                .setSystemName(StringUtils.toNoNull(systemName))
                .setVehicleCode(StringUtils.toNoNull(vehicleCode))
                .setVehicleInfo(StringUtils.toNoNull(vehicleInfo))
                .setVehiclePath(StringUtils.toNoNull(vehiclePath))
                .setPageTitle(StringUtils.toNoNull(pageTitle))
                .setFaultCount(faultCount)
                .addTroubleInfos(infos);
    }
}
