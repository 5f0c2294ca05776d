/*
 * Fragment that draws a diagnostic container screen from a CDispContainerBeanEvent: header texts,
 * a vertical list of items and a horizontal row of buttons. onCreateView binds the views,
 * registers with EventBus and builds the on-screen keyboard; onResume takes a bean passed in the
 * arguments once and hands it to refresh, which builds or updates both adapters. EventBus events
 * open and close a selection popup for single and multi-select items, hide or attach the keyboard,
 * and scroll the list to a tapped input. A button press writes its flag back into the bean and
 * signals it; getPDFGen exports the same bean. onDestroy unregisters from EventBus.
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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispContainerBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.ContainerItemEvent;
import com.syvilio.tabscan.model.ContainerItemShowEvent;
import com.syvilio.tabscan.model.InputBean;
import com.syvilio.tabscan.model.TopNavLeftBeanEvent;
import com.syvilio.tabscan.model.TouchBean;
import com.syvilio.tabscan.model.bean.InputEdtClickBean;
import com.syvilio.tabscan.util.CommonUtils;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.util.pdf.CDispContainerPDFGen;
import com.syvilio.tabscan.util.pdf.PDFGen;
import com.syvilio.tabscan.util.viewstyle.ViewStyleSetter;
import com.syvilio.tabscan.view.MyBoardView;
import com.syvilio.tabscan.widget.cdisp.adapter.ContainerButtonsAdapter;
import com.syvilio.tabscan.widget.cdisp.adapter.ContainerItemAdapter;
import com.syvilio.tabscan.widget.cdisp.adapter.ContainerItemBaseAdapter;
import com.syvilio.tabscan.widget.cdisp.adapter.ContainerItemMutiSelectAdapter;
import com.syvilio.tabscan.widget.cdisp.adapter.ContainerItemSelectAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CDispContainerFragment extends BaseCDispFragment implements ContainerButtonsAdapter.OnButtonClickListener {

    /**
     * Argument key; onResume reads the bean under it and then stores null there, so a later resume
     * does not apply the same bean again.
     */
    public static final String CONTAINER_BEAN_EVENT_FLAG = "CONTAINER_BEAN_EVENT_FLAG";

    @BindView(R.id.tvVehInfo)
    TextView tvVehInfo;
    @BindView(R.id.llb)
    LinearLayout llb;
    @BindView(R.id.vinTV)
    TextView leftTV;
    @BindView(R.id.sysNameTV)
    TextView rightTV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.containerRV)
    RecyclerView containerRV;
    @BindView(R.id.buttonsRV)
    RecyclerView buttonsRV;
    @BindView(R.id.popup_rela)
    ViewGroup popupRelative;
    @BindView(R.id.container_item_select)
    ListView itemSelect;
    @BindView(R.id.container_item_layout)
    ViewGroup itemSelectLayout;
    @BindView(R.id.free_btn_left)
    ImageView freeBtnLeft;
    @BindView(R.id.free_btn_right)
    ImageView freeBtnRight;
    @BindView(R.id.btn_layout)
    LinearLayout btnLayout;
    /**
     * Set by refresh; the event handlers, button callback and getPDFGen read it without a null
     * check, so they depend on refresh having run first.
     */
    private CDispContainerBeanEvent mContainerBeanEvent;
    private ContainerItemAdapter itemAdapter;
    /**
     * Rebuilt for each popup opening; itemOkClick reads its item position and selections back out
     * of it.
     */
    private ContainerItemBaseAdapter selectAdapter;
    private ContainerButtonsAdapter buttonsAdapter;
    /**
     * Y coordinate derived in initBoard; touches above it hide the keyboard.
     */
    private int InputHeight;
    private int ScreenHeight;
    private Context mContext;
    private MyBoardView mBoardView;

    //创建键盘
    private void initBoard() {
        // mContext must already be set, which is why onCreateView assigns it before calling this.
        mBoardView = new MyBoardView(mContext, llb, 2);
        ScreenHeight = UIUtil.getScreenHeight(mActivity);
        // With a screen height of 800 and a keyboard height of 300, InputHeight is 500, so a touch
        // at y 450 hides the keyboard and one at y 600 does not.
        InputHeight = ScreenHeight - MyBoardView.inputHeight;
    }

    /**
     * 隐藏键盘
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideEvent(TouchBean TouchBean) {
        // A height above zero is taken as the keyboard being on screen; otherwise the touch is
        // ignored.
        if (llb.getHeight() > 0) {
            if (TouchBean.y < InputHeight) {
                mBoardView.dismiss();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(InputEdtClickBean bean) {
        if (bean.inputll != null) {
            int[] l = {0, 0};
            bean.inputll.getLocationInWindow(l);
            // Bottom edge of the tapped input row in window coordinates; with a bottom at 400 the
            // list scrolls up by 82 pixels, and at 318 or less it does not move.
            int sy = l[1] + bean.inputll.getHeight();
            if (sy > 318) {
                containerRV.smoothScrollBy(0, sy - 318);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cdisp_view_container, container, false);
        ButterKnife.bind(this, view);
        // EventBus throws when the same subscriber registers twice, so the check keeps a
        // re-created view from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mContext = getActivity();
        initBoard();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemSelectEvent(ContainerItemShowEvent event) {
        // The event position indexes the bean's item list, so the bean must match the list the
        // event came from.
        CDispContainerBeanEvent.Item item = mContainerBeanEvent.getLtItems().get(event.getPos());
        if (item instanceof CDispContainerBeanEvent.MutiSelectItem) {
            selectAdapter = new ContainerItemMutiSelectAdapter(item, event.getPos());
            itemSelect.setAdapter(selectAdapter);
            // Multi-select needs the OK and cancel row, because its choice is only written back in
            // itemOkClick.
            btnLayout.setVisibility(View.VISIBLE);
        } else if (item instanceof CDispContainerBeanEvent.SelectItem) {
            selectAdapter = new ContainerItemSelectAdapter(item, event.getPos());
            itemSelect.setAdapter(selectAdapter);
            // Single select hides that row; its choice arrives through onItemSelectComplete
            // instead.
            btnLayout.setVisibility(View.GONE);
        }
        // Rounds the popup with a 12 radius each time it opens.
        ViewStyleSetter.setRound(popupRelative, 12);
        itemSelectLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the main thread; the UI update is posted to the list view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemSelectComplete(ContainerItemEvent event) {
        CDispContainerBeanEvent.Item item = mContainerBeanEvent.getLtItems().get(event.getPos());
        if (item instanceof CDispContainerBeanEvent.SelectItem) {
            ((CDispContainerBeanEvent.SelectItem) item).setPostion(event.getPostion().toArray(new Integer[1])[0]);
        }
        // The list refresh and popup close are run 10 ms later from the list view's message queue
        // rather than inside the handler.
        itemSelect.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (itemAdapter != null)
                    itemAdapter.notifyDataEvent(mContainerBeanEvent);
                hideItem();
            }
        }, 10);
    }

    @OnClick(R.id.container_item_layout)
    public void itemLayoutClick(View view) {
        hideItem();
    }

    @OnClick(R.id.container_item_ok)
    public void itemOkClick(View view) {
        if (mContainerBeanEvent != null) {
            // The popup's adapter carries the item position it was opened for, so the right item
            // is updated even if the event position is gone.
            CDispContainerBeanEvent.Item item = mContainerBeanEvent.getLtItems().get(selectAdapter.getPos());
            if (item instanceof CDispContainerBeanEvent.MutiSelectItem) {
                ((CDispContainerBeanEvent.MutiSelectItem) item).setPostion(new ArrayList<>(selectAdapter.getPostion()));
            }
            if (itemAdapter != null)
                itemAdapter.notifyDataEvent(mContainerBeanEvent);
        }
        hideItem();
    }

    @OnClick(R.id.container_item_cancel)
    public void itemCancelClick(View view) {
        hideItem();
    }

    @Override
    public void onResume() {
        super.onResume();
        Serializable serializable = getArguments().getSerializable(CONTAINER_BEAN_EVENT_FLAG);
        if (serializable != null) {
            mContainerBeanEvent = (CDispContainerBeanEvent) serializable;
            refresh(mContainerBeanEvent);
            // Clearing the argument after use means only the first resume after a hand-off redraws
            // from it; later resumes keep the current bean.
            getArguments().putSerializable(CONTAINER_BEAN_EVENT_FLAG, null);
        }
        sendCommandControlTopNav();
    }

    @Override
    public void sendCommandControlTopNav() {
        super.sendCommandControlTopNav();
        // Posted after the base class has done its own top navigation work.
        EventBus.getDefault().post(new TopNavLeftBeanEvent());
    }

    @Override
    public void refresh(final BaseBeanEvent BaseBeanEvent) {
        // Cast without a type check: any bean event other than a CDispContainerBeanEvent fails
        // here.
        mContainerBeanEvent = (CDispContainerBeanEvent) BaseBeanEvent;
        if (mContainerBeanEvent != null) {
            if (!TextUtils.isEmpty(JNIConstant.VIN_CODE)) {
                // Texts are rewritten only when they differ ignoring case, so repeated refreshes
                // with the same values leave the views alone.
                if (!JNIConstant.VIN_CODE.equalsIgnoreCase(leftTV.getText().toString())) {
                    leftTV.setText(JNIConstant.VIN_CODE);
                }
                // An empty VIN hides the left text entirely, while an empty caption or system name
                // only clears its text.
                leftTV.setVisibility(View.VISIBLE);
            } else {
                leftTV.setText("");
                leftTV.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mContainerBeanEvent.getStrCaption())) {
                if (!mContainerBeanEvent.getStrCaption().equalsIgnoreCase(titleTV.getText().toString())) {
                    titleTV.setText(mContainerBeanEvent.getStrCaption());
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
            // The item adapter is created once and later only fed the new bean; the layout manager
            // and adapter are still set again on every call.
            if (itemAdapter == null) {
                itemAdapter = new ContainerItemAdapter(mContainerBeanEvent);
            } else {
                itemAdapter.notifyDataEvent(mContainerBeanEvent);
            }
            containerRV.setLayoutManager(new LinearLayoutManager(mContext));
            containerRV.setAdapter(itemAdapter);

            // The buttons adapter follows the same create-once pattern, with this fragment as its
            // click listener on both paths.
            if (buttonsAdapter == null) {
                buttonsAdapter = new ContainerButtonsAdapter(mContainerBeanEvent, mContext);
                buttonsAdapter.setOnButtonClickListener(this);
                buttonsRV.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                buttonsRV.setAdapter(buttonsAdapter);
            } else {
                buttonsRV.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                buttonsRV.setAdapter(buttonsAdapter);
                buttonsAdapter.setOnButtonClickListener(this);
                buttonsAdapter.notifyDataEvent(mContainerBeanEvent);
            }

            // Posted so the check runs after the button row has been laid out and visible
            // positions exist.
            buttonsRV.post(new Runnable() {
                @Override
                public void run() {
                    if (isVisOutRange(buttonsRV)) {
                        // In a right-to-left layout the two arrow images are swapped so each still
                        // points toward its side.
                        if (buttonsRV.getLayoutDirection() == RecyclerView.LAYOUT_DIRECTION_RTL) {
                            freeBtnLeft.setImageResource(R.drawable.arrow_bottom_right);
                            freeBtnRight.setImageResource(R.drawable.arrow_bottom_left);
                        } else {
                            freeBtnLeft.setImageResource(R.drawable.arrow_bottom_left);
                            freeBtnRight.setImageResource(R.drawable.arrow_bottom_right);
                        }
                        freeBtnLeft.setVisibility(View.VISIBLE);
                        freeBtnRight.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the arrows' space in the layout when
                        // all buttons fit.
                        freeBtnLeft.setVisibility(View.INVISIBLE);
                        freeBtnRight.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(InputBean event) {
        // A repeat input within 500 ms while the keyboard is showing is only logged; otherwise the
        // keyboard is bound to the field at its current cursor position.
        if (CommonUtils.isFastDoubleClick(500) && llb.getVisibility() == View.VISIBLE) {
            UIUtil.LogD("isFastDoubleClick");
        } else {
            mBoardView.setEdt(event.edt, event.str, event.edt.getSelectionStart(), event.maxLength, event.intype, buttonsRV);
        }
    }

    //判断显示范围是否超出
    public static boolean isVisOutRange(RecyclerView recyclerView) {
        // Requires a LinearLayoutManager; any other manager type fails the cast, and with none set
        // the method returns false.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // Counts fully visible items; with positions 0 to 3 fully visible out of 6 items this
            // gives 4, so the method returns true, while 6 of 6 returns false.
            int visibleItemCount = layoutManager.findLastCompletelyVisibleItemPosition() -
                    layoutManager.findFirstCompletelyVisibleItemPosition() + 1;
            int totalItemCount = layoutManager.getItemCount();
            DebugLog2.log("mingzhe --- VisibleItemCount = " + visibleItemCount + " -- totalItemCount = " + totalItemCount);
            if (visibleItemCount > 0 && visibleItemCount < totalItemCount) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onButtonClick(int flag) {
        // The flag is stored on the bean before lockAndSignalAll is called on it, so it is already
        // in place when the signal goes out.
        mContainerBeanEvent.setBackFlag(flag);
        mContainerBeanEvent.lockAndSignalAll();
    }

    @Override
    public BaseBeanEvent getBaseBeanEvent() {
        return mContainerBeanEvent;
    }

    @Override
    public PDFGen getPDFGen() {
        String titleStr = getString(R.string.pdf_title);
        String systemName = JNIConstant.SystemName;
        String vinCode = JNIConstant.VIN_CODE;
        String vehicleInfo = JNIConstant.StrVehicleInfo;
        String current = JNIConstant.iteratorRecordPath();
        String pageTitle = mContainerBeanEvent.getStrCaption();
        // Every text is passed through StringUtils.toNoNull, so unset global values still give a
        // report; the creation time is the moment of the call.
        return new CDispContainerPDFGen(getContext()).setTitle(StringUtils.toNoNull(titleStr))
                .setCreateDateTime(new Date(System.currentTimeMillis()))
                .setSystemName(StringUtils.toNoNull(systemName))
                .setVehicleCode(StringUtils.toNoNull(vinCode))
                .setVehicleInfo(StringUtils.toNoNull(vehicleInfo))
                .setVehiclePath(StringUtils.toNoNull(current))
                .setPageTitle(StringUtils.toNoNull(pageTitle))
                .addContainerInfo(mContainerBeanEvent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes the selection popup without touching any item; used for outside taps, cancel, OK and
     * completed single selections.
     */
    public void hideItem() {
        itemSelectLayout.setVisibility(View.GONE);
    }

    /**
     * Reports whether the selection popup is currently showing.
     */
    public boolean getItemVisibile() {
        return itemSelectLayout.getVisibility() == View.VISIBLE;
    }
}
