/*
 * Shows a Bluetooth on/off switch, a list of discovered devices that pass
 * MyBlueToothUtils.isConnFilter, and a separate area for the one device whose choice is stored
 * through StringUtils.btObj2Json. onCreateView binds the views, subscribes to EventBus and
 * registers an adapter state receiver. Through initData it also registers a BltManager discovery
 * receiver, whose callbacks append to bltList and push it to the adapter. State broadcasts drive
 * openBlueTooth and closeBlueTooth, which clear bltList and show or hide the list, refresh button
 * and hint. refreshBondAdapter reads the stored device back with StringUtils.btJson2Obj, and event
 * 1012 re-applies JNIConstant.VciStatus through setBondListEnable.
 */
package com.syvilio.tabscan.jni.diagnostic.vci;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.fragment.BaseFragment;
import com.syvilio.tabscan.jni.diagnostic.adapter.BluetoothDevicesAdapter;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.utils.BltManager;
import com.syvilio.tabscan.jni.diagnostic.utils.BluetoothConnect;
import com.syvilio.tabscan.jni.diagnostic.utils.MyBlueToothUtils;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VciBluetoothPairListFragment extends BaseFragment {
    @BindView(R.id.vci_blue_control_chx)
    ToggleButton vciBlueControlChx;
    @BindView(R.id.vci_blue_bond_ll)
    LinearLayout vciBlueBondLL;
    @BindView(R.id.tv_name)
    TextView tvBlueBondName;
    @BindView(R.id.tv_Pair)
    TextView tvBlueBondPair;
    @BindView(R.id.vci_blue_list)
    ListView vciBlueList;
    @BindView(R.id.vci_blue_prb)
    ProgressBar vciBluePrb;
    @BindView(R.id.vci_blue_control_refresh_btn)
    Button vci_blue_control_refresh_btn;

    @BindView(R.id.no_enable_view)
    TextView noEnableView;

    @BindView(R.id.scan_load_bar)
    ProgressBar scanLoadBar;

    @BindView(R.id.tv_scan)
    TextView tvScan;

    /**
     * Taken from the BltManager singleton in onCreateView; the switch listener calls enable,
     * disable and cancelDiscovery on it.
     */
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Wraps bltList; every change to that list is followed by refreshDevices or
     * notifyDataSetChanged so the rows follow it.
     */
    private BluetoothDevicesAdapter mBluetoothDevicesAdapter;

    //搜索到的蓝牙
    private List<BluetoothDevice> bltList;
    //绑定的蓝牙
    private BluetoothDevice bltBondDevice;

    /**
     * Set true on STATE_ON or when checkBlueTooth finds the adapter enabled, and false on
     * STATE_OFF. The search worker starts discovery only while it is true, and setBondListEnable
     * restores the list controls in its not-connected branch only while it is true.
     */
    private boolean BTisOpen = false;
    
    /**
     * The hosting activity, captured in onCreateView and used for both receivers, string and color
     * resources, and the BltManager calls.
     */
    Context mContext;

    /**
     * True from ACTION_DOWN or ACTION_MOVE until ACTION_UP or ACTION_CANCEL. While it is true,
     * onBluetoothDevice still adds to bltList but skips refreshDevices; the next refresh, such as
     * onBltSearchFinish, shows the skipped devices.
     */
    private boolean isScroll = false;  // 触摸列表时不刷新 ListView

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vci_bluetooth, container, false);
        // Fills every @BindView field, so it must run before any code below that touches a view.
        ButterKnife.bind(this, view);
        mContext = getActivity();

        // Registered here and unregistered in onDestroyView. The pair must stay balanced, or EventBus
        // throws on a second register.
        EventBus.getDefault().register(this);
        // 获取 BluetoothAdapter 对象 和 实例, 初始化
        BltManager.getInstance().initBltManager();
        // Read only after initBltManager has run on the singleton.
        mBluetoothAdapter = BltManager.getInstance().getmBluetoothAdapter();

        // 注册广播
        mContext.registerReceiver(mReceiver, makeFilter());

        // initData touches views and the adapter field, so it runs after binding and after
        // mBluetoothAdapter is set.
        initData();// listView 数据
        setViewOnClick();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored device each time the page comes back, so a choice saved while the
        // page was hidden reaches the bond area.
        refreshBondAdapter();
    }

    //蓝牙广播
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // makeFilter registers only ACTION_STATE_CHANGED, so every other action falls to the
            // default branch.
            switch (intent.getAction()) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing EXTRA_STATE yields 0, which matches none of the four states below,
                    // so nothing changes.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        // The switch is disabled until STATE_ON so it cannot be flipped
                        // mid-transition, and it is forced on in case the radio was enabled from
                        // outside this page.
                        case BluetoothAdapter.STATE_TURNING_ON:
                            UIUtil.LogD("蓝牙打开中:");
                            scanLoadBar.setVisibility(View.VISIBLE);
                            tvScan.setVisibility(View.VISIBLE);
                            tvScan.setText(R.string.vci_blue_opening);
                            vciBlueControlChx.setEnabled(false);
                            vciBlueControlChx.setToggleOn(true);  // 二次调用
                            vciBlueControlChx.setToggleOn(true);
                            break;
                        case BluetoothAdapter.STATE_ON:
                            UIUtil.LogD("蓝牙已打开:");
                            BTisOpen = true;
                            vciBlueControlChx.setEnabled(true);
                            openBlueTooth();
                            break;
                        // closeBlueTooth runs here at TURNING_OFF, so the list is hidden and
                        // emptied before the radio is fully off, while BTisOpen only drops at
                        // STATE_OFF.
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            UIUtil.LogD("蓝牙关闭中:");
                            vciBlueControlChx.setEnabled(false);
                            vciBlueControlChx.setToggleOff(true);
                            vciBlueControlChx.setToggleOff(true);
                            closeBlueTooth();
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            UIUtil.LogD("蓝牙已关闭:");
                            BTisOpen = false;
                            vciBlueControlChx.setEnabled(true);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    // 过滤广播监听
    private IntentFilter makeFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return intentFilter;
    }

    /**
     * bltList is created first because setBondListEnable may remove from it and the adapter wraps
     * it. checkBlueTooth then sets BTisOpen and may start a search; if BTisOpen stays false, the
     * bond area is hidden, even if setBondListEnable(1) has just shown it.
     */
    private void initData() {
        bltList = new ArrayList<>();

        // Runs before checkBlueTooth, so in the not-connected branch BTisOpen is still false and
        // only the bond area is hidden.
        setBondListEnable(JNIConstant.VciStatus);

        mBluetoothDevicesAdapter = new BluetoothDevicesAdapter(mContext, bltList);
        vciBlueList.setAdapter(mBluetoothDevicesAdapter);

        blueToothRegister();  //原始广播
        checkBlueTooth();

        if (!BTisOpen) {
            vciBlueBondLL.setVisibility(View.GONE); // 默认配对区域不显示
        }
    }

    //原始广播 注册
    private void blueToothRegister(){
        // The listener stays registered until onDestroy calls BltManager.unregisterReceiver.
        BltManager.getInstance().registerBltReceiver(mContext,
                new BltManager.OnRegisterBltReceiver() {
                    @Override
                    public void onBluetoothDevice(BluetoothDevice device) {  //将搜到的蓝牙，添加到 bltList里
                        DebugLog2.log("devlog --- 蓝牙名称:" + device.getName()
                                + " --- 蓝牙地址:" + device.getAddress());
                        // A device is added at most once, never when its address equals the bonded
                        // device's address (case ignored), and only if isConnFilter accepts it.
                        if ((bltList != null) && (!bltList.contains(device))) {
                            if ((bltBondDevice == null)
                                    || (!device.getAddress().equalsIgnoreCase(bltBondDevice.getAddress()))) {
                                if (MyBlueToothUtils.isConnFilter(device))
                                    bltList.add(device);
                            }
                        }

                        if ((mBluetoothDevicesAdapter != null) && (!isScroll)) {
                            mBluetoothDevicesAdapter.refreshDevices(bltList);
                        }
                    }

                    @Override
                    public void onBltIng(BluetoothDevice device) {
                        DebugLog2.log("devlog --- 配对中......");
                        if (mBluetoothDevicesAdapter != null)
                            mBluetoothDevicesAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onBltEnd(BluetoothDevice device) {
                        DebugLog2.log("devlog --- 配对完成......");
                        scanLoadBar.setVisibility(View.GONE);
                        tvScan.setVisibility(View.GONE);
                    }

                    @Override
                    public void onBltNone(BluetoothDevice device) {
                        DebugLog2.log("devlog --- 取消配对......");
                        if (mBluetoothDevicesAdapter != null)
                            mBluetoothDevicesAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onBltSearchFinish() {
                        DebugLog2.log("devlog --- 搜索蓝牙完成......");
                        scanLoadBar.setVisibility(View.GONE);
                        tvScan.setVisibility(View.GONE);

                        if (mBluetoothDevicesAdapter != null)
                            mBluetoothDevicesAdapter.refreshDevices(bltList);
                    }
                }
        );
    }

    //检测蓝牙状态
    private void checkBlueTooth() {
        // The adapter is fetched again from BltManager, and a missing adapter is handled like a
        // disabled one.
        if ((BltManager.getInstance().getmBluetoothAdapter() != null)
                && (BltManager.getInstance().getmBluetoothAdapter().isEnabled())) {
            vciBlueControlChx.setToggleOn(true);  // 二次调用
            vciBlueControlChx.setToggleOn(false);
            BTisOpen = true;
            openBlueTooth();
        } else {
            // 关闭：按钮关闭，搜索按钮关闭，提示蓝牙未开启
            vciBlueControlChx.setToggleOff(true);
            vciBlueControlChx.setToggleOff(false);
            vci_blue_control_refresh_btn.setEnabled(false);
            noEnableView.setVisibility(View.VISIBLE);
        }
    }

    /*
     在子线程中搜索蓝牙
     */
    private void searchBlueTooth() {
        // The progress views are shown on the UI thread before the worker starts. They are hidden
        // again by onBltEnd, onBltSearchFinish, closeBlueTooth, a list tap or setBondListEnable.
        scanLoadBar.setVisibility(View.VISIBLE);
        tvScan.setVisibility(View.VISIBLE);
        tvScan.setText(R.string.vci_blue_scanning);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // BTisOpen is checked when the worker runs, so if Bluetooth is off by then no
                // discovery is requested.
                if (BTisOpen) {
                    BltManager.getInstance().clickBlt(mContext, 1002);
                    UIUtil.LogD("蓝牙搜索中......");
                }
            }
        }).start();
    }

    private void setViewOnClick() {
        // ListView 点击事件
        vciBlueList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap first hides the bond area through setBondListEnable(0) and clears the
                // progress views.
                setBondListEnable(0);
                scanLoadBar.setVisibility(View.GONE);
                tvScan.setVisibility(View.GONE);
                // Tapping the device already stored clears the saved choice; tapping any other
                // device stores that one instead. Example: with A stored, tapping A saves null and
                // tapping B saves B.
                final BluetoothDevice oldBleDevice = StringUtils.btJson2Obj();
                // position indexes bltList, the same list the adapter shows.
                final BluetoothDevice btDevice = bltList.get(position);
                if ((oldBleDevice != null) && (btDevice.getAddress().equals(oldBleDevice.getAddress()))) {
                    StringUtils.btObj2Json(null);
                } else {
                    StringUtils.btObj2Json(btDevice);
                }

                if (mBluetoothDevicesAdapter != null)
                    mBluetoothDevicesAdapter.notifyDataSetChanged();

                // Runs off the UI thread. A device in BOND_NONE gets createBond, and any other
                // state, BOND_BONDING included, raises BluetoothConnect's stop flag and then stops
                // the read thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (btDevice.getBondState() == BluetoothDevice.BOND_NONE) {//android api发起配对
                            BltManager.getInstance().createBond(btDevice);
                        } else { // 已经配对；
                            BluetoothConnect.BLUETOOTH_STOP_FLAG = true;
                            BluetoothConnect.stopReadThread(); // 停止读取线程
                        }
                    }
                }).start();
            }
        });

        vciBlueList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isScroll = true;
                        DebugLog2.log("devlog -- onTouch():MotionEvent.ACTION_DOWN");
                        break;
                    case MotionEvent.ACTION_UP:
                        DebugLog2.log("devlog -- onTouch():MotionEvent.ACTION_UP");
                        isScroll = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isScroll = true;
                        DebugLog2.log("devlog -- onTouch():MotionEvent.ACTION_MOVE");
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        isScroll = false;
                        DebugLog2.log("devlog -- onTouch():MotionEvent.ACTION_CANCEL");
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the ListView still scrolls and
                // delivers item clicks.
                return false;
            }
        });

        // 连接区域 点击事件
        vciBlueBondLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured before bltBondDevice and the stored choice are cleared, so the device
                // can be put back into the discovered list below.
                final BluetoothDevice removeDevice = bltBondDevice;   // 页面上退出的蓝牙设备 【原理：将 bltBondDevice 保存】

                StringUtils.btObj2Json(null);
                bltBondDevice = null;

                BluetoothConnect.BLUETOOTH_STOP_FLAG = true;
                BluetoothConnect.stopReadThread(); // 停止读取线程

                refreshBondAdapter();

                // removeDevice is null if no device was bonded, and it is added only if it is
                // not already in the list.
                if ((removeDevice != null) && (!bltList.contains(removeDevice)))
                    bltList.add(removeDevice);
                if (mBluetoothDevicesAdapter != null)
                    mBluetoothDevicesAdapter.refreshDevices(bltList);
            }
        });

        // 蓝牙开关
        vciBlueControlChx.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Turning on only calls enable; the rest of the UI follows from the
                // STATE_TURNING_ON and STATE_ON broadcasts.
                if (on) {
                    scanLoadBar.setVisibility(View.VISIBLE);
                    tvScan.setVisibility(View.VISIBLE);
                    tvScan.setText(R.string.vci_blue_opening);
                    mBluetoothAdapter.enable();
                } else {
                    // 在子线程中关闭蓝牙
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            mBluetoothAdapter.disable();
                            mBluetoothAdapter.cancelDiscovery();
                        }
                    }).start();
               }
            }
        });

        // 刷新 按钮事件
        vci_blue_control_refresh_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty list is pushed right away so old results vanish while the new search
                // refills it through onBluetoothDevice.
                bltList.clear();
                searchBlueTooth();
                if (mBluetoothDevicesAdapter != null)
                    mBluetoothDevicesAdapter.refreshDevices(bltList);

                refreshBondAdapter();
            }
        });
    }

    //打开蓝牙后：搜索蓝牙
    private void openBlueTooth() {
        // Starts a search, shows the list and refresh button, empties bltList and shows the stored
        // device again; the bond area's visibility is left as it is.
        DebugLog2.log("devlog --- openBlueTooth");
        searchBlueTooth();
        vciBlueList.setVisibility(View.VISIBLE);
        vci_blue_control_refresh_btn.setEnabled(true);
        noEnableView.setVisibility(View.GONE);

        bltList.clear();
        if (mBluetoothDevicesAdapter != null)
            mBluetoothDevicesAdapter.refreshDevices(bltList);

        refreshBondAdapter();  //保持已被绑定的蓝牙始终显示在 绑定区域
    }

    //关闭蓝牙：隐藏列表；清空列表；
    private void closeBlueTooth() {
        // Clears bltBondDevice but not the stored choice, so refreshBondAdapter can restore it on
        // the next openBlueTooth or onResume.
        DebugLog2.log("devlog --- closeBlueTooth");
        vciBlueBondLL.setVisibility(View.GONE);
        vciBlueList.setVisibility(View.GONE);
        scanLoadBar.setVisibility(View.GONE);
        tvScan.setVisibility(View.GONE);
        vci_blue_control_refresh_btn.setEnabled(false);
        noEnableView.setVisibility(View.VISIBLE);

        bltList.clear();
        if (mBluetoothDevicesAdapter != null)
            mBluetoothDevicesAdapter.refreshDevices(bltList);

        bltBondDevice = null;
    }

    /*   刷新带连接的蓝牙区域 */
    private void refreshBondAdapter() {
        // Acts only when a device is stored. It copies that device into bltBondDevice, which
        // onBluetoothDevice uses to keep it out of bltList, and shows its address when getName
        // returns null. It never changes the bond area's visibility.
        final BluetoothDevice connDevice = StringUtils.btJson2Obj();
        if (connDevice != null) {
            bltBondDevice = connDevice;
            DebugLog2.log("devlog --- refreshBond bltBondDevice:" + bltBondDevice.getName()
                    + " vciBlueBondLL Visibility:" + vciBlueBondLL.getVisibility());

            tvBlueBondName.setText(bltBondDevice.getName());
            if (bltBondDevice.getName() == null)
                tvBlueBondName.setText(bltBondDevice.getAddress());
            else
                tvBlueBondName.setText(bltBondDevice.getName());
            tvBlueBondPair.setText(mContext.getString(R.string.vci_blue_connect));
            tvBlueBondPair.setTextColor(mContext.getResources().getColor(R.color.base_txt_color));
        }
    }

    @Override
    public void onDestroyView() {
        // The bus subscriber and the broadcast receiver are registered in onCreateView, so they
        // are released here together with the views they touch.
        EventBus.getDefault().unregister(this);
        mContext.unregisterReceiver(mReceiver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the discovery receiver registered through blueToothRegister in initData.
        BltManager.getInstance().unregisterReceiver(mContext);
    }

    /**
     * Status 1 means a VCI is connected: the switch is forced on, the list and bond area are
     * shown, the progress views are hidden, and the stored device moves from bltList into the bond
     * area. Any other value hides the bond area and restores the list controls only when BTisOpen.
     * Called with JNIConstant.VciStatus from initData and event 1012, and with 0 on a list tap.
     */
    public void setBondListEnable(int iStatus) {
        DebugLog2.log("devlog --- setBondListEnable iStatus:" + iStatus);
        if (iStatus == 1) {  // 已连接
            vciBlueControlChx.setToggleOn(true);
            vciBlueControlChx.setToggleOn(false);

            vci_blue_control_refresh_btn.setEnabled(true);
            noEnableView.setVisibility(View.GONE);
            vciBlueBondLL.setVisibility(View.VISIBLE);
            vciBlueList.setVisibility(View.VISIBLE);
            scanLoadBar.setVisibility(View.GONE);
            tvScan.setVisibility(View.GONE);

            final BluetoothDevice connDevice = StringUtils.btJson2Obj();
            if (connDevice != null) {
                // BluetoothDevice equality compares addresses, so the device rebuilt from storage
                // matches the discovered entry.
                if (bltList.contains(connDevice)) {
                    bltList.remove(connDevice);
                }
            }
            if (mBluetoothDevicesAdapter != null){
                mBluetoothDevicesAdapter.refreshDevices(bltList);
            }

            refreshBondAdapter();
        } else {  // 未连接
            vciBlueBondLL.setVisibility(View.GONE);
            if (BTisOpen) {
                vciBlueControlChx.setToggleOn(true);
                vciBlueControlChx.setToggleOn(false);
                vci_blue_control_refresh_btn.setEnabled(true);
                noEnableView.setVisibility(View.GONE);
                vciBlueList.setVisibility(View.VISIBLE);
                scanLoadBar.setVisibility(View.GONE);
                tvScan.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Delivered on the main thread, so views can be touched directly. Only flag 1012 is handled,
     * and it re-reads JNIConstant.VciStatus instead of taking a status from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(EventBean event) {
        switch (event.mWhatFlag) {
            case 1012:
                setBondListEnable(JNIConstant.VciStatus);
                break;
            default:
                break;
        }
    }
}
