/*
 * Shows a diagnostic input screen with a header (caption, vehicle ID, system name and vehicle
 * info), a vertical list of input fields and a horizontal row of buttons, all filled from a
 * CDispInputBeanEvent that arrives through the fragment arguments or through refresh. The fragment
 * registers on EventBus in onCreateView and unregisters in onDestroy. Its subscribers attach the
 * MyBoardView keyboard to a tapped field, scroll the list so a field clears the keyboard, and
 * dismiss the keyboard on touches above it. A button press stores its index in the current event
 * and signals it, and getPDFGen turns that same event's prompts and texts into a report.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispInputBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.InputBean;
import com.syvilio.tabscan.model.ScreenEventBean;
import com.syvilio.tabscan.model.TopNavLeftBeanEvent;
import com.syvilio.tabscan.model.TouchBean;
import com.syvilio.tabscan.model.bean.InputEdtClickBean;
import com.syvilio.tabscan.util.CommonUtils;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.util.pdf.CDispInputPDFGen;
import com.syvilio.tabscan.util.pdf.PDFGen;
import com.syvilio.tabscan.view.MyBoardView;
import com.syvilio.tabscan.widget.cdisp.adapter.ButtonsAdapter;
import com.syvilio.tabscan.widget.cdisp.adapter.InputsAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CDispInputFragment extends BaseCDispFragment implements
        ButtonsAdapter.OnButtonClickListener {

    /**
     * Created on the first refresh and reused after that; later events reach it through
     * notifyDataEvent.
     */
    private InputsAdapter inputsAdapter;
    private ButtonsAdapter buttonsAdapter;
    /**
     * Argument key for the CDispInputBeanEvent; onResume consumes it once and then clears it.
     */
    public static final String INPUT_BEAN_EVENT_FLAG = "INPUT_BEAN_EVENT_FLAG";
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.vinTV)
    TextView leftTV;
    @BindView(R.id.sysNameTV)
    TextView rightTV;
    @BindView(R.id.tvVehInfo)
    TextView tvVehInfo;
    @BindView(R.id.inputsRV)
    RecyclerView inputsRV;
    @BindView(R.id.free_btn_left)
    ImageView freeBtnLeft;
    @BindView(R.id.buttonsRV)
    RecyclerView buttonsRV;
    @BindView(R.id.free_btn_right)
    ImageView freeBtnRight;
    @BindView(R.id.llb)
    LinearLayout llb;
    /**
     * Taken from getActivity in onCreateView, and used as the context for the keyboard and the
     * layout managers.
     */
    private Context mContext;
    /**
     * The event on screen; every refresh replaces it, and button clicks and PDF export read it.
     */
    private CDispInputBeanEvent mInputBeanEvent;
    private MyBoardView mBoardView;
    private int ScreenHeight;//屏幕高度
    private int InputHeight;//点击输入框区域的最大高度

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.cdisp_view_input, container, false);
        ButterKnife.bind(this, rootView);
        mContext = getActivity();
        // The guard skips a second registration when the view is recreated while the fragment is
        // still registered, because EventBus throws on a duplicate register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initBoard();
        ScreenHeight = UIUtil.getScreenHeight(getActivity());
        // Touches above this line count as outside the keyboard band; for example, a 1200-pixel
        // screen and a 400-pixel keyboard give 800.
        InputHeight = ScreenHeight - MyBoardView.inputHeight;
        return rootView;
    }

    private void initBoard() {
        // The keyboard lives in the llb container, and onMoonEvent and onHideEvent later read that
        // container's visibility and height to tell whether it is showing.
        mBoardView = new MyBoardView(mContext, llb, 2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(final InputBean inputBean) {
        // A repeat tap within 500 ms is ignored only while the keyboard is visible; otherwise the
        // keyboard is attached to the tapped field at its current cursor position, with the
        // field's max length and input type.
        if (CommonUtils.isFastDoubleClick(500L) && llb.getVisibility() == View.VISIBLE) {
            UIUtil.LogD("isFastDoubleClick");
        } else {
            mBoardView.setEdt(inputBean.edt, inputBean.str, inputBean.edt.getSelectionStart(),
                    inputBean.maxLength, inputBean.intype, buttonsRV);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(InputEdtClickBean inputEdtClickBean) {
        if (inputEdtClickBean.inputll != null) {
            int[] location = new int[2];
            // Window coordinates make bottom the field's lower edge measured from the top of the
            // window; for example, a top of 400 and a height of 60 give 460, so the list scrolls
            // up by 142.
            inputEdtClickBean.inputll.getLocationInWindow(location);
            int bottom = location[1] + inputEdtClickBean.inputll.getHeight();
            UIUtil.LogD("bottom = " + bottom);
            // Scroll the list so the clicked input stays above the keyboard area
            if (bottom > 318) {
                inputsRV.smoothScrollBy(0, bottom - 318);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//截屏
    public void onMoonEvent(ScreenEventBean screenEventBean) {
        // Only logs; nothing is captured here.
        UIUtil.LogD("触发截屏了");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideEvent(TouchBean touchBean) {
        // A height above zero stands in for "keyboard shown", and only touches whose y is above
        // InputHeight dismiss it.
        if (llb.getHeight() > 0 && touchBean.y < InputHeight) {
            mBoardView.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Arguments are cleared after the first use, so later resumes skip this refresh and keep
        // whatever refresh last showed.
        Serializable inputBeanEvent = getArguments().getSerializable(INPUT_BEAN_EVENT_FLAG);
        if (inputBeanEvent != null) {
            mInputBeanEvent = (CDispInputBeanEvent) inputBeanEvent;
            refresh(mInputBeanEvent);
            getArguments().putSerializable(INPUT_BEAN_EVENT_FLAG, null);
        }
        sendCommandControlTopNav();
    }

    @Override
    public void sendCommandControlTopNav() {
        super.sendCommandControlTopNav();
        // After the base class's top-nav command, this also posts a TopNavLeftBeanEvent to other
        // subscribers.
        EventBus.getDefault().post(new TopNavLeftBeanEvent());
    }

    @Override
    public void refresh(BaseBeanEvent event) {
        mInputBeanEvent = (CDispInputBeanEvent) event;
        if (mInputBeanEvent != null) {
            if (!TextUtils.isEmpty(JNIConstant.VIN_CODE)) {
                // Texts are compared case-insensitively before setting, so an equal value is not
                // rewritten; with no VIN the whole VIN view is hidden, while an empty caption or
                // system name only blanks its text.
                if (!JNIConstant.VIN_CODE.equalsIgnoreCase(leftTV.getText().toString()))
                    leftTV.setText(JNIConstant.VIN_CODE);
                leftTV.setVisibility(View.VISIBLE);
            } else {
                leftTV.setText("");
                leftTV.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mInputBeanEvent.getStrCaption())) {
                if (!mInputBeanEvent.getStrCaption().equalsIgnoreCase(titleTV.getText().toString()))
                    titleTV.setText(mInputBeanEvent.getStrCaption());
            } else {
                titleTV.setText("");
            }

            if (!TextUtils.isEmpty(JNIConstant.SystemName)) {
                if (!JNIConstant.SystemName.equalsIgnoreCase(rightTV.getText().toString()))
                    rightTV.setText(JNIConstant.SystemName);
            } else {
                rightTV.setText("");
            }

            // The vehicle info is appended directly to the localized label with no separator and
            // is reset on every refresh.
            tvVehInfo.setText(getString(R.string.customer_info_carinfo_text) + JNIConstant.StrVehicleInfo);
            if (inputsAdapter == null) {
                inputsAdapter = new InputsAdapter(mInputBeanEvent);
                inputsRV.setLayoutManager(new LinearLayoutManager(mContext));
                inputsRV.setAdapter(inputsAdapter);
            } else {
                // On later refreshes a new layout manager is set and the same adapter is
                // reattached before notifyDataEvent loads the new event.
                inputsRV.setLayoutManager(new LinearLayoutManager(mContext));
                inputsRV.setAdapter(inputsAdapter);
                inputsAdapter.notifyDataEvent(mInputBeanEvent);
            }
            if (buttonsAdapter == null) {
                buttonsAdapter = new ButtonsAdapter(mInputBeanEvent);
                buttonsAdapter.setOnButtonClickListener(this);
                buttonsRV.setLayoutManager(new LinearLayoutManager(mContext,
                        LinearLayoutManager.HORIZONTAL, false));
                buttonsRV.setAdapter(buttonsAdapter);
            } else {
                buttonsRV.setLayoutManager(new LinearLayoutManager(mContext,
                        LinearLayoutManager.HORIZONTAL, false));
                buttonsRV.setAdapter(buttonsAdapter);
                // The listener is set again each time the adapter is reused.
                buttonsAdapter.setOnButtonClickListener(this);
                buttonsAdapter.notifyDataEvent(mInputBeanEvent);
            }

            // Posting defers the check until after the button row has laid out its items, since
            // the visible positions come from the laid-out children.
            buttonsRV.post(new Runnable() {
                @Override
                public void run() {
                    if (isVisOutRange(buttonsRV)) {
                        // In right-to-left layouts the two arrow images are swapped between the
                        // left and right views.
                        if (buttonsRV.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                            freeBtnLeft.setImageResource(R.drawable.arrow_bottom_right);
                            freeBtnRight.setImageResource(R.drawable.arrow_bottom_left);
                        } else {
                            freeBtnLeft.setImageResource(R.drawable.arrow_bottom_left);
                            freeBtnRight.setImageResource(R.drawable.arrow_bottom_right);
                        }
                        freeBtnLeft.setVisibility(View.VISIBLE);
                        freeBtnRight.setVisibility(View.VISIBLE);
                    } else {
                        freeBtnLeft.setVisibility(View.INVISIBLE);
                        freeBtnRight.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Returns true when the buttons do not all fit completely on screen. For example, positions 0
     * to 3 fully visible out of 6 give a count of 4, which is less than 6, so the result is true;
     * if all 6 are visible the result is false. The layout manager must be a LinearLayoutManager
     * or null, and null yields false.
     */
    public static boolean isVisOutRange(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();
        if (layoutManager != null) {
            int VisibleItemCount = layoutManager.findLastCompletelyVisibleItemPosition()
                    - layoutManager.findFirstCompletelyVisibleItemPosition() + 1;
            int totalItemCount = layoutManager.getItemCount();
            DebugLog2.log("devlog --- VisibleItemCount = " + VisibleItemCount + " -- totalItemCount = " + totalItemCount);
            if (VisibleItemCount <= 0 || VisibleItemCount >= totalItemCount) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onButtonClick(int position) {
        // Records which button was pressed as the event's back flag, then signals anyone waiting
        // on the event so they can read that choice.
        mInputBeanEvent.setBackFlag(position);
        mInputBeanEvent.lockAndSignalAll();
    }

    @Override
    public BaseBeanEvent getBaseBeanEvent() {
        return mInputBeanEvent;
    }

    @Override
    public PDFGen getPDFGen() {
        // Header values come from the JNIConstant globals, and each goes through
        // StringUtils.toNoNull before reaching the generator.
        final String pdftitle = getString(R.string.pdf_title);
        final String systemName = JNIConstant.SystemName;
        final String carID = JNIConstant.VIN_CODE;
        final String carInfo = JNIConstant.StrVehicleInfo;
        final String carPath = JNIConstant.iteratorRecordPath();
        final String titleStr = mInputBeanEvent.getStrCaption();
        final List<String[]> listInputs = new ArrayList<>();
        // Each input row becomes a {prompt, text} pair, kept in list order.
        for (CDispInputBeanEvent.InputItem inputItem : mInputBeanEvent.getInputItems()) {
            listInputs.add(new String[]{inputItem.getStrPrompt(), inputItem.getText()});
        }
        return new CDispInputPDFGen(getContext())
                .setTitle(StringUtils.toNoNull(pdftitle))
                .setCreateDateTime(new Date(System.currentTimeMillis()))
                .setSystemName(StringUtils.toNoNull(systemName))
                .setVehicleCode(StringUtils.toNoNull(carID))
                .setVehicleInfo(StringUtils.toNoNull(carInfo))
                .setVehiclePath(StringUtils.toNoNull(carPath))
                .setPageTitle(StringUtils.toNoNull(titleStr))
                .addInputInfos(listInputs);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so the fragment stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
