/*
 * Shows one diagnostic screen of version information: a header with VIN, page title, system name
 * and vehicle info, then grouped name/value rows built at runtime from a CDispVersionBeanEvent.
 * The event arrives either once through the fragment's arguments, consumed in onResume, or through
 * refresh. Either way it becomes the current event that getBaseBeanEvent, the back button and
 * getPDFGen all read. Only the title comes from the event; VIN, system name and vehicle info are
 * read from static values on JNIConstant. The back button writes a flag into the event and signals
 * it, and getPDFGen turns the same groups into table rows for a PDF report.
 */
package com.syvilio.tabscan.widget.cdisp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispVersionBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.TopNavLeftBeanEvent;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.pdf.CDispVersionPDFGen;
import com.syvilio.tabscan.util.pdf.PDFGen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CDispVersionFragment extends BaseCDispFragment
{
    /**
     * Shows the VIN from JNIConstant.VIN_CODE, not a generic left label; it is hidden when no VIN
     * is known.
     */
    @BindView(R.id.vinTV)
    TextView leftTV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    /**
     * Shows JNIConstant.SystemName.
     */
    @BindView(R.id.sysNameTV)
    TextView rightTV;
    @BindView(R.id.tvVehInfo)
    TextView tvVehInfo;
    /**
     * Container that initData empties and refills with one vertical block per group.
     */
    @BindView(R.id.layVersionRoot)
    LinearLayout layVersionRoot;
    /**
     * Set from getActivity() in onCreateView; initData uses it to inflate and create views, so
     * refresh must not run before onCreateView.
     */
    Context mContext;


    /**
     * Argument key under which the caller stores the version event; onResume clears it after the
     * first use.
     */
    public static final String VERSION_BEAN_EVENT_FLAG = "VERSION_BEAN_EVENT_FLAG";

    /**
     * Current event, null until one arrives; onClick and getPDFGen read it.
     */
    private CDispVersionBeanEvent mCDispVersionBeanEvent;

    /**
     * Handle returned by ButterKnife.bind, released in onDestroyView.
     */
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_computer_info, container, false);
        // Assigns the bound TextViews and layout and wires backBTN to onClick.
        mUnbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if(mUnbinder != null)
        {
            // unbind throws IllegalStateException on a second call, so the field is nulled to keep
            // a later onDestroyView from unbinding twice.
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // getArguments() is dereferenced directly, so the fragment has to be created with an
        // arguments Bundle.
        Serializable serializable = getArguments().getSerializable(VERSION_BEAN_EVENT_FLAG);
        if(serializable != null)
        {
            mCDispVersionBeanEvent = (CDispVersionBeanEvent) serializable;
            refresh(mCDispVersionBeanEvent);
            // Clearing the key means later resumes, such as returning from another screen, skip
            // refresh and keep what is already shown.
            getArguments().putSerializable(VERSION_BEAN_EVENT_FLAG, null);
        }
        // Runs on every resume, whether or not a new event was applied.
        sendCommandControlTopNav();
    }

    @Override
    public void sendCommandControlTopNav()
    {
        super.sendCommandControlTopNav();

        TopNavLeftBeanEvent beanEvent = new TopNavLeftBeanEvent();
        // Posts an empty TopNavLeftBeanEvent on the default EventBus after the base class has sent
        // its own top-nav command.
        EventBus.getDefault().post(beanEvent);
    }

    @Override
    public void refresh(BaseBeanEvent beanEvent)
    {
        // Any other event type throws ClassCastException here; a null passes the cast, clears the
        // stored event and leaves the views as they are.
        CDispVersionBeanEvent eventversion = (CDispVersionBeanEvent) beanEvent;
        this.mCDispVersionBeanEvent = eventversion;
        if(eventversion != null)
        {
            if(!TextUtils.isEmpty(JNIConstant.VIN_CODE))
            {
                // The text is replaced only when it differs ignoring case, so a shown "abc1" stays
                // as it is when VIN_CODE is "ABC1".
                if(!JNIConstant.VIN_CODE.equalsIgnoreCase(leftTV.getText().toString()))
                    leftTV.setText(JNIConstant.VIN_CODE);
                leftTV.setVisibility(View.VISIBLE);
            }
            else
            {
                leftTV.setText("");
                // Without a VIN the view is removed from the layout, while title and system name
                // are only emptied.
                leftTV.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(this.mCDispVersionBeanEvent.getTextTitle()))
            {
                if(!this.mCDispVersionBeanEvent.getTextTitle().equalsIgnoreCase(titleTV.getText
                        ().toString()))
                    // 跟中间的title一样
                    titleTV.setText(this.mCDispVersionBeanEvent.getTextTitle());
            }
            else
                titleTV.setText("");
            if(!TextUtils.isEmpty(JNIConstant.SystemName))
            {
                if(!JNIConstant.SystemName.equalsIgnoreCase(rightTV.getText().toString()))
                    rightTV.setText(JNIConstant.SystemName);
            }
            else
                rightTV.setText("");
            // Always rewritten: the localized label followed directly by the vehicle info string.
            tvVehInfo.setText(getString(R.string.customer_info_carinfo_text) + JNIConstant.StrVehicleInfo);

            // Rebuilds the body on every refresh, even when the header did not change.
            initData(eventversion);
        }
    }

    /**
     * 加载数据
     *
     * @param eventversion
     */
    private void initData(CDispVersionBeanEvent eventversion)
    {
        // Clearing first keeps repeated refresh calls from stacking copies of the groups.
        layVersionRoot.removeAllViews();
        // getItemList() must not be null; an empty list leaves the body empty.
        int groupCount = eventversion.getItemList().size();
        for (int i = 0; i < groupCount; i++)
        {
            CDispVersionBeanEvent.GroupItem groupItem = eventversion.getItemList().get(i);
            LinearLayout layAllGroup = new LinearLayout(mContext);
            layAllGroup.setOrientation(LinearLayout.VERTICAL);
            // 循环填充每个item标题
            View vTitle = LayoutInflater.from(mContext).inflate(R.layout.item_computer_title, null);
            TextView tvTile = (TextView) vTitle.findViewById(R.id.tvTile);
            tvTile.setText(groupItem.getTitle());
            layAllGroup.addView(vTitle);
            // 循环填充每个item
            LinearLayout layItemGroup = new LinearLayout(mContext);
            layItemGroup.setOrientation(LinearLayout.VERTICAL);
            layItemGroup.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

            for (int j = 0; j < groupItem.getItems().size(); j++)
            {
                // Inflated with a null parent, so the root layout_* attributes of
                // item_computer_info are not applied.
                View vItem = LayoutInflater.from(mContext).inflate(R.layout.item_computer_info, null);
                TextView tvItemName = (TextView) vItem.findViewById(R.id.tvComputerInfoItemTitle);
                TextView tvItemValue = (TextView) vItem.findViewById(R.id.tvComputerInfoItemContent);
                tvItemName.setText(groupItem.getItems().get(j).getName());
                tvItemValue.setText(groupItem.getItems().get(j).getValue());
                // j restarts at 0 in each group, so every group's first row is white and the
                // striping starts over per group.
                if(j % 2 == 0) // 偶数行
                {
                    vItem.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
                else
                {
                    vItem.setBackgroundResource(R.drawable.ic_report_item);
                }
                layItemGroup.addView(vItem);
                // 增加rootLayout的分割线
                View vLine2 = new View(mContext);
                // A 1-pixel divider follows every row, including the last row of a group.
                vLine2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                vLine2.setBackgroundColor(this.getResources().getColor(R.color.line_gray2));
                layItemGroup.addView(vLine2);
            }
            layAllGroup.addView(layItemGroup);
            layVersionRoot.addView(layAllGroup);
            // 每个group之间空开距离
            View vLine = new View(mContext);
            // A 30-pixel spacer follows every group, including the last one.
            vLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 30));
            layVersionRoot.addView(vLine);
        }
    }

    /**
     * 代理自己当前的beanEvent
     *
     * @return
     */
    @Override
    public BaseBeanEvent getBaseBeanEvent()
    {
        return mCDispVersionBeanEvent;
    }


    @OnClick({R.id.backBTN})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.backBTN:
                //发送BACK命令
                mCDispVersionBeanEvent.setBackFlag(50331903);
                // The flag is written before signalling, so whatever waits on the event sees it
                // when woken; the value is the same id ButtonsAdapter gives its Cancel button.
                mCDispVersionBeanEvent.lockAndSignalAll();

                // Passes this event's display type to JNIConstant.removePath once the event has
                // been signalled.
                JNIConstant.removePath(mCDispVersionBeanEvent.getnDispType());
                break;
        }
    }

    @Override
    public PDFGen getPDFGen() {
        String appName = getString(R.string.pdf_title);
        // Header values come from the same static JNIConstant fields the screen header uses, read
        // at the moment of export.
        String systemName = JNIConstant.SystemName;
        String vin = JNIConstant.VIN_CODE;
        String vehicleInfo = JNIConstant.StrVehicleInfo;
        String path = JNIConstant.iteratorRecordPath();
        String pageTitle = mCDispVersionBeanEvent.getTextTitle();
        List<CDispVersionPDFGen.CDispVersionInfo> infos = new ArrayList<>();
        // Each group becomes one CDispVersionInfo holding one [name, value] row per item, in the
        // same order as on screen.
        for (CDispVersionBeanEvent.GroupItem groupItem : mCDispVersionBeanEvent.getItemList()) {
            CDispVersionPDFGen.CDispVersionInfo info = new CDispVersionPDFGen.CDispVersionInfo();
            info.setGroupName(groupItem.getTitle());
            List<String[]> rows = new ArrayList<>();
            for (CDispVersionBeanEvent.Item item : groupItem.getItems()) {
                rows.add(new String[]{item.getName(), item.getValue()});
            }
            info.setCols(rows);
            infos.add(info);
        }
        // Every string field goes through StringUtils.toNoNull, and the creation time is the
        // moment this method is called.
        return new CDispVersionPDFGen(getContext())
                .setTitle(StringUtils.toNoNull(appName))
                .setCreateDateTime(new Date(System.currentTimeMillis()))
                .setSystemName(StringUtils.toNoNull(systemName))
                .setVehicleCode(StringUtils.toNoNull(vin))
                .setVehicleInfo(StringUtils.toNoNull(vehicleInfo))
                .setVehiclePath(StringUtils.toNoNull(path))
                .setPageTitle(StringUtils.toNoNull(pageTitle))
                .addVersionInfos(infos);
    }
}
