/*
 * Shows one diagnostic message box from a CDispMsgBoxBeanEvent and sends the user's choice back
 * through that same event. onResume takes a one-shot event from the arguments and passes it to
 * refresh. refresh fills the header, picks either the fixed yes/no/ok/cancel row or a scrolling
 * list of free buttons, sets the two progress bars, and renders the message text with inline
 * images. Every button click writes a flag into the current event and then calls lockAndSignalAll,
 * so any code waiting on the event can go on. The latest event lives in mCDispMsgBoxBeanEvent,
 * which click handling, getBaseBeanEvent and getPDFGen all read. A static old-button list on
 * CDispMsgBoxBeanEvent is shared state, and it is cleared whenever a different box arrives.
 */
package com.syvilio.tabscan.widget.cdisp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.CDispMsgBox;
import com.syvilio.tabscan.jni.diagnostic.adapter.MsgBoxBtnAdapter;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispMsgBoxBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.TopNavLeftBeanEvent;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.pdf.CDispMsgBoxPDFGen;
import com.syvilio.tabscan.util.pdf.PDFGen;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 弹窗页面
 */
public class CDispMsgBoxFragment extends BaseCDispFragment implements MsgBoxBtnAdapter.OnFreeBtnOnClick {

    /**
     * Argument key for the event to show. onResume reads it and then stores null under it, so each
     * event put there is drawn only once.
     */
    public final static String MSG_BOX_BEAN_EVENT_FLAG = "MSG_BOX_BEAN_EVENT_FLAG";


    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.vinTV)
    TextView leftTV;
    @BindView(R.id.sysNameTV)
    TextView rightTV;
    @BindView(R.id.dialog_hor_bar)
    ProgressBar dialogHorBar;
    @BindView(R.id.dialog_load_bar)
    ProgressBar dialogLoadBar;
    @BindView(R.id.dialog_message_tv)
    TextView dialogMessageTv;
    @BindView(R.id.custom_yes)
    Button customYes;
    @BindView(R.id.custom_no)
    Button customNo;
    @BindView(R.id.custom_ok)
    Button customOk;
    @BindView(R.id.custom_cancel)
    Button customCancel;
    @BindView(R.id.custom_btn_ll)
    LinearLayout customBtnLl;
    @BindView(R.id.free_btn_ll)
    LinearLayout freeBtnLl;
    @BindView(R.id.free_btn_left)
    ImageView freeBtnLeft;
    @BindView(R.id.free_btn_recycle_view)
    RecyclerView free_btn_recycle_view;
    @BindView(R.id.free_btn_right)
    ImageView freeBtnRight;
    @BindView(R.id.tvVehInfo)
    TextView tvVehInfo;
    /**
     * Latest event shown. It is null until the first refresh and is replaced by refresh and by
     * setFreeBtnView.
     */
    CDispMsgBoxBeanEvent mCDispMsgBoxBeanEvent;
    /**
     * Activity context from onCreateView, used for the adapter, the layout managers and the image
     * spans.
     */
    private Context mContext;
    /**
     * Created on the first button-layout rebuild in setFreeBtnView and reused after that; later
     * rebuilds only pass it the new event.
     */
    private MsgBoxBtnAdapter mMsgBoxBtnAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.cdisp_view_msg_dialog, container, false);
        ButterKnife.bind(this, view);
        // Must be set before refresh runs, because setFreeBtnView and setCustomerContent build
        // objects with it.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Serializable serializable = getArguments().getSerializable(MSG_BOX_BEAN_EVENT_FLAG);
        if (serializable != null) {
            CDispMsgBoxBeanEvent mMsgBoxBeanEvent = (CDispMsgBoxBeanEvent) serializable;
            // Forces the free-button layout to rebuild and empties the shared old list, so
            // setFreeBtnView does not compare against buttons from an earlier box.
            mMsgBoxBeanEvent.setRefreshButtonLayout(true);
            CDispMsgBoxBeanEvent.getmMsgBoxFreeBtnListOld().clear();
            refresh(mMsgBoxBeanEvent);
            // Clears the argument so a later resume, for example after returning from another
            // screen, does not draw the same event again.
            getArguments().putSerializable(MSG_BOX_BEAN_EVENT_FLAG, null);
        }
        sendCommandControlTopNav();
        // If the current event is flagged isLocked and has no wait state, it is released on resume
        // with lockAndSignalAll. This sets no back flag first, unlike the button handlers.
        if (mCDispMsgBoxBeanEvent != null &&
                mCDispMsgBoxBeanEvent.isLocked &&
                !mCDispMsgBoxBeanEvent.isHasWait()) {
            mCDispMsgBoxBeanEvent.lockAndSignalAll();
        }
    }

    @Override
    public void sendCommandControlTopNav() {
        super.sendCommandControlTopNav();
        EventBus.getDefault().post(new TopNavLeftBeanEvent());
    }

    @Override
    public void refresh(BaseBeanEvent mBaseBeanEvent) {
        // The cast assumes callers pass only CDispMsgBoxBeanEvent; any other BaseBeanEvent subtype
        // throws ClassCastException.
        CDispMsgBoxBeanEvent mMsgBoxBeanEvent = (CDispMsgBoxBeanEvent) mBaseBeanEvent;
        if (mMsgBoxBeanEvent != null) {
            // A different iObjectKey means a different message box, so its buttons must be laid
            // out again instead of being compared with the previous box's list.
            if (mCDispMsgBoxBeanEvent != null &&
                    mCDispMsgBoxBeanEvent.getiObjectKey() != mMsgBoxBeanEvent.getiObjectKey()) {
                mMsgBoxBeanEvent.setRefreshButtonLayout(true);
                CDispMsgBoxBeanEvent.getmMsgBoxFreeBtnListOld().clear();
            }
            mCDispMsgBoxBeanEvent = mMsgBoxBeanEvent;
            if (!TextUtils.isEmpty(JNIConstant.VIN_CODE)) {
                // Text is only replaced when it differs ignoring case, so a refresh with the same
                // VIN leaves the view untouched.
                if (!JNIConstant.VIN_CODE.equalsIgnoreCase(leftTV.getText().toString()))
                    leftTV.setText(JNIConstant.VIN_CODE);
                leftTV.setVisibility(View.VISIBLE);
            } else {
                leftTV.setText("");
                leftTV.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mCDispMsgBoxBeanEvent.getStrTitle())) {
                if (!mCDispMsgBoxBeanEvent.getStrTitle().equalsIgnoreCase(titleTV.getText().toString()))
                    titleTV.setText(mCDispMsgBoxBeanEvent.getStrTitle());
            } else {
                titleTV.setText("");
            }
            if (!TextUtils.isEmpty(JNIConstant.SystemName)) {
                if (!JNIConstant.SystemName.equalsIgnoreCase(rightTV.getText().toString()))
                    rightTV.setText(JNIConstant.SystemName);
            } else {
                rightTV.setText("");
            }
            tvVehInfo.setText(getString(R.string.customer_info_carinfo_text) + JNIConstant.StrVehicleInfo);
            // Without free buttons, the fixed row is shown only while the event has a wait state.
            // Each fixed button shows if its pair flag or its single flag is set: isHasOkCancelBtn
            // shows OK and Cancel, while isHasOkBtn alone shows only OK.
            if (!mMsgBoxBeanEvent.isHasFreeBtn()) {
                if (mMsgBoxBeanEvent.isHasWait()) {
                    customBtnLl.setVisibility(View.VISIBLE);
                    freeBtnLl.setVisibility(View.GONE);
                } else {
                    customBtnLl.setVisibility(View.GONE);
                    freeBtnLl.setVisibility(View.GONE);
                }
                customOk.setVisibility(mMsgBoxBeanEvent.isHasOkCancelBtn() ||
                        mMsgBoxBeanEvent.isHasOkBtn() ? View.VISIBLE : View.GONE);
                customCancel.setVisibility(mMsgBoxBeanEvent.isHasOkCancelBtn() ||
                        mMsgBoxBeanEvent.isHasCancelBtn() ? View.VISIBLE : View.GONE);
                customYes.setVisibility(mMsgBoxBeanEvent.isHasYesNoBtn() ||
                        mMsgBoxBeanEvent.isHasYesBtn() ? View.VISIBLE : View.GONE);
                customNo.setVisibility(mMsgBoxBeanEvent.isHasYesNoBtn() ||
                        mMsgBoxBeanEvent.isHasNoBtn() ? View.VISIBLE : View.GONE);
                // Records the current free-button list as the old one, so a later free-button
                // event can be compared against it.
                mMsgBoxBeanEvent.setmMsgBoxFreeBtnListOld();
            } else {
                // Free buttons are shown only for events whose source is CDispMsgBox. For other
                // sources the loading bar is made visible here, but the hourglass check below
                // still sets its final visibility.
                if (TextUtils.equals(mMsgBoxBeanEvent.getMsgSource(), CDispMsgBox.class.getSimpleName())) {
                    customBtnLl.setVisibility(View.GONE);
                    freeBtnLl.setVisibility(View.VISIBLE);
                } else {
                    dialogLoadBar.setVisibility(View.VISIBLE);
                }
            }
            // Called on both paths; it does nothing unless the event's refresh-button-layout flag
            // is set.
            setFreeBtnView(mMsgBoxBeanEvent);
            if (mMsgBoxBeanEvent.getbState()) {
                dialogHorBar.setVisibility(View.VISIBLE);
            } else {
                dialogHorBar.setVisibility(View.GONE);
            }
            if (mMsgBoxBeanEvent.isbHaveHourglass()) {
                dialogLoadBar.setVisibility(View.VISIBLE);
            } else {
                dialogLoadBar.setVisibility(View.GONE);
            }
            setCustomerContent(mMsgBoxBeanEvent);
            setCustomerOnClick(mMsgBoxBeanEvent);
        }
    }

    private void setCustomerContent(CDispMsgBoxBeanEvent mMsgBoxBeanEvent) {
        if (!TextUtils.isEmpty(mMsgBoxBeanEvent.getStrContext())) {
            SpannableString strContext = new SpannableString(mMsgBoxBeanEvent.getStrContext());
            // Walks the image spans from last to first. Each PNG is read from VehiclePath plus "/"
            // plus its relative path and is placed over [iStartPos, iEndPos). For example, start 3
            // and end 4 draws the image in place of the character at index 3.
            for (int i = mMsgBoxBeanEvent.getMsgBoxSpanPngList().size() - 1; i >= 0; i--) {
                CDispMsgBoxBeanEvent.MsgBoxSpanPng mMsgBoxSpanPng =
                        mMsgBoxBeanEvent.getMsgBoxSpanPngList().get(i);
                String strPath = JNIConstant.VehiclePath + "/" + mMsgBoxSpanPng.strPngPath;
                try {
                    // An IOException here, including FileNotFoundException, is only printed. That
                    // one image is skipped and the other spans are still applied.
                    FileInputStream fis = new FileInputStream(strPath);
                    Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeStream(fis);
                    } finally {
                        // The finally block closes the stream even when decoding throws.
                        fis.close();
                    }
                    ImageSpan imgSpan = new ImageSpan(mContext, bitmap);
                    strContext.setSpan(imgSpan, mMsgBoxSpanPng.iStartPos, mMsgBoxSpanPng.iEndPos,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            dialogMessageTv.setText(strContext);
            // 0 = left, 1 = centre, 2 = right
            switch (mMsgBoxBeanEvent.getnFormat()) {
                case 0:
                    dialogMessageTv.setGravity(Gravity.START);
                    break;
                case 1:
                    dialogMessageTv.setGravity(Gravity.CENTER);
                    break;
                case 2:
                    dialogMessageTv.setGravity(Gravity.END);
                    break;
            }
        }
        // With an empty colour string, the text keeps whatever colour it had before.
        if (!TextUtils.isEmpty(mMsgBoxBeanEvent.getColorText())) {
            dialogMessageTv.setTextColor(Color.parseColor(mMsgBoxBeanEvent.getColorText()));
        }
        // The maximum comes from iAllPercent, so iPercent is a count out of that value, not a
        // percentage. For example, iAllPercent 200 with iPercent 50 fills a quarter of the bar.
        dialogHorBar.setMax(mMsgBoxBeanEvent.getiAllPercent());
        dialogHorBar.setProgress(mMsgBoxBeanEvent.getiPercent());
    }

    /**
     * Each listener holds the event passed in. Yes and OK write one back flag, and No and Cancel
     * write another. The flag is always set before lockAndSignalAll, so the released side reads
     * the user's choice.
     */
    private void setCustomerOnClick(final CDispMsgBoxBeanEvent msgBoxBeanEvent) {
        customYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgBoxBeanEvent.setBackFlag(50331648);
                msgBoxBeanEvent.lockAndSignalAll();
            }
        });
        customNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgBoxBeanEvent.setBackFlag(50331903);
                msgBoxBeanEvent.lockAndSignalAll();
            }
        });
        customOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgBoxBeanEvent.setBackFlag(50331648);
                msgBoxBeanEvent.lockAndSignalAll();
            }
        });
        customCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgBoxBeanEvent.setBackFlag(50331903);
                msgBoxBeanEvent.lockAndSignalAll();
            }
        });
    }

    /**
     * Rebuilds the free-button list only while the event asks for a layout refresh, then clears
     * that request. Later refreshes of the same event therefore keep the current list and scroll
     * position.
     */
    public void setFreeBtnView(CDispMsgBoxBeanEvent mMsgBoxBeanEvent) {
        mCDispMsgBoxBeanEvent = mMsgBoxBeanEvent;
        if (mMsgBoxBeanEvent.isRefreshButtonLayout()) {
            boolean isRefresh = false;
            // First use: creates the adapter with this fragment as its click listener and attaches
            // a horizontal LinearLayoutManager.
            if (mMsgBoxBtnAdapter == null) {
                isRefresh = true;
                mMsgBoxBtnAdapter = new MsgBoxBtnAdapter(mMsgBoxBeanEvent, mContext);
                mMsgBoxBtnAdapter.setOnFreeBtnOnClick(this);
                free_btn_recycle_view.setLayoutManager(new LinearLayoutManager(mContext,
                        LinearLayoutManager.HORIZONTAL, false));
                free_btn_recycle_view.setAdapter(mMsgBoxBtnAdapter);
            } else {
                // With an adapter already present, the list is rebuilt when isCompareBtnFree is
                // false or the shown item count differs from the new list size. For example, 3
                // items shown and 4 new buttons forces a rebuild.
                int itemCount = 0;
                if (free_btn_recycle_view.getAdapter() != null)
                    itemCount = free_btn_recycle_view.getAdapter().getItemCount();
                isRefresh = !mMsgBoxBeanEvent.isCompareBtnFree() ||
                        itemCount != mMsgBoxBeanEvent.getMsgBoxFreeBtnList().size();
                if (isRefresh) {
                    // Saves the new list as the old one before the adapter gets the event, so the
                    // next comparison uses these buttons.
                    mMsgBoxBeanEvent.setmMsgBoxFreeBtnListOld();
                    free_btn_recycle_view.setLayoutManager(new LinearLayoutManager(mContext,
                            LinearLayoutManager.HORIZONTAL, false));
                    free_btn_recycle_view.setAdapter(mMsgBoxBtnAdapter);
                    mMsgBoxBtnAdapter.notifyDataEvent(mMsgBoxBeanEvent);
                }
            }
            if (isRefresh) {
                // Posted so it runs after the RecyclerView lays out its items; before that, the
                // completely-visible positions used by isVisOutRange are not yet known.
                free_btn_recycle_view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isVisOutRange(free_btn_recycle_view)) {
                            // The left and right arrow images are swapped in right-to-left layout
                            // direction.
                            if (free_btn_recycle_view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                                freeBtnLeft.setImageResource(R.drawable.arrow_bottom_right);
                                freeBtnRight.setImageResource(R.drawable.arrow_bottom_left);
                            } else {
                                freeBtnLeft.setImageResource(R.drawable.arrow_bottom_left);
                                freeBtnRight.setImageResource(R.drawable.arrow_bottom_right);
                            }
                            // Returns the list to its first item whenever the arrows are shown
                            // after a rebuild.
                            free_btn_recycle_view.scrollToPosition(0);
                            freeBtnLeft.setVisibility(View.VISIBLE);
                            freeBtnRight.setVisibility(View.VISIBLE);
                        } else {
                            // INVISIBLE rather than GONE keeps the arrows' space, so the list does
                            // not shift when they hide.
                            freeBtnLeft.setVisibility(View.INVISIBLE);
                            freeBtnRight.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
            mMsgBoxBeanEvent.setRefreshButtonLayout(false);
        }
    }

    /**
     * Returns true when some items, but not all, are completely visible. For example, first 0 and
     * last 3 gives 4 visible: with 6 items the result is true, with 4 it is false. The layout
     * manager must be a LinearLayoutManager or the cast throws.
     */
    public static boolean isVisOutRange(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        if (layoutManager != null) {
            int VisibleItemCount = layoutManager.findLastCompletelyVisibleItemPosition() -
                    layoutManager.findFirstCompletelyVisibleItemPosition() + 1;
            int totalItemCount = layoutManager.getItemCount();
            DebugLog2.log("jdoe --- VisibleItemCount = " +
                    VisibleItemCount + " -- totalItemCount = " + totalItemCount);
            return VisibleItemCount > 0 && VisibleItemCount < totalItemCount;
        }
        return false;
    }

    @Override
    public void onFreeBtnOnClick(final int iBtnId) {
        // A free button's id is written back directly as the flag, unlike the fixed buttons'
        // constant values.
        mCDispMsgBoxBeanEvent.setBackFlag(iBtnId);
        mCDispMsgBoxBeanEvent.lockAndSignalAll();
    }

    @Override
    public BaseBeanEvent getBaseBeanEvent() {
        // Returns null until refresh or setFreeBtnView has stored an event.
        return mCDispMsgBoxBeanEvent;
    }

    @Override
    public PDFGen getPDFGen() {
        // setSystemName receives SystemName, setVehicleInfo receives StrVehicleInfo and
        // setVehiclePath receives iteratorRecordPath. Each value passes through
        // StringUtils.toNoNull before it is set.
        String title = getString(R.string.pdf_title);
        String vehicleInfo = JNIConstant.SystemName;
        String VIN = JNIConstant.VIN_CODE;
        String VEHICLEPATH = JNIConstant.StrVehicleInfo;
        String vehiclePath = JNIConstant.iteratorRecordPath();
        String pageTitle = mCDispMsgBoxBeanEvent.getStrTitle();


        // The report holds a single row pairing the box's title with its text content; inline
        // images are not included.
        List<String[]> MsgBoxInfos = new ArrayList<>();
        MsgBoxInfos.add(new String[]{
                mCDispMsgBoxBeanEvent.getStrTitle(), mCDispMsgBoxBeanEvent.getStrContext()});

        CDispMsgBoxPDFGen pdfGen = new CDispMsgBoxPDFGen(getContext());
        // The creation time is the moment getPDFGen is called, not when the box was shown.
        return pdfGen.setTitle(StringUtils.toNoNull(title))
                .setCreateDateTime(new Date(System.currentTimeMillis()))
                .setSystemName(StringUtils.toNoNull(vehicleInfo))
                .setVehicleCode(StringUtils.toNoNull(VIN))
                .setVehicleInfo(StringUtils.toNoNull(VEHICLEPATH))
                .setVehiclePath(StringUtils.toNoNull(vehiclePath))
                .setPageTitle(StringUtils.toNoNull(pageTitle))
                .addMsgBoxInfos(MsgBoxInfos)
        ;
    }
}
