/*
 * Hosts three courseware pages (online, recently opened, download manager) in a NoScrollViewPager,
 * and switches between them only through three bottom tabs handled by updateBotStatus. It also
 * listens on EventBus for three kinds of event. Download progress events drive a progress overlay,
 * and a finished download opens the PDF and records it through RecentlyOpendHelper. File events
 * with page 0 open a delete confirmation, and confirming posts a page-3 file event carrying the
 * remembered file. EventBean flags 1012 and 1013 refresh the VCI icon and voltage text from the
 * shared JNIConstant values. The activity registers after view binding in onCreate, and onDestroy
 * unregisters it and pauses every FileDownloader task.
 */
package com.syvilio.tabscan.activity.other;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.adapter.MyViewPagerAdapter;
import com.syvilio.tabscan.fragment.Courseware2DownLoadManagerFragment;
import com.syvilio.tabscan.fragment.Courseware2OnlineFragment;
import com.syvilio.tabscan.fragment.Courseware2RecentlyOpendFragment;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.bean.CoursewareDownloadEventBean;
import com.syvilio.tabscan.model.bean.CoursewareFileEventBean;
import com.syvilio.tabscan.model.local.helper.RecentlyOpendHelper;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.view.NoScrollViewPager;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoursewareEvActivity extends BaseActivity {
    @BindView(R.id.data_title_state_iv)
    ImageView dataTitleStateIv;
    @BindView(R.id.data_title_battery_tv)
    TextView dataTitleBatteryTv;
    @BindView(R.id.titleTxt)
    TextView titleTxt;

    @BindView(R.id.bot_item1_tv)
    TextView mBotItem1Tv;
    @BindView(R.id.bot_item1_rl)
    RelativeLayout mBotItem1Rl;
    @BindView(R.id.bot_item2_tv)
    TextView mBotItem2Tv;
    @BindView(R.id.bot_item2_rl)
    RelativeLayout mBotItem2Rl;
    @BindView(R.id.bot_item3_tv)
    TextView mBotItem3Tv;
    @BindView(R.id.bot_item3_rl)
    RelativeLayout mBotItem3Rl;

    @BindView(R.id.noScrollViewPager)
    NoScrollViewPager noScrollViewPager;
    @BindView(R.id.down_hint_hiew)
    View mDownHintHiew;
    @BindView(R.id.process_tv)
    TextView mProcessTv;
    /**
     * Created in initView and used only when a download event reports 100, to store the finished
     * file's name and path.
     */
    private RecentlyOpendHelper mHelper;
    /**
     * List order fixes the page indexes: 0 online, 1 recently opened, 2 download manager, matching
     * the cases in updateBotStatus.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Index of the selected tab. It starts at -1 so the first updateBotStatus(0) is not skipped by
     * that method's equality check.
     */
    int pageAgin = -1;

    @BindView(R.id.delete_txt)
    TextView mDeleteTxt;
    @BindView(R.id.delete_view)
    LinearLayout mDeleteView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_courseware_ev);
        ButterKnife.bind(this);
        // Views must be bound before updateBotStatus runs, because it writes to the tab views and
        // the title. The tab is selected here, before initView creates the fragments and the
        // adapter.
        EventBus.getDefault().register(this);
        updateBotStatus(0);
        initView();
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // Only status 1 counts as connected. Any other value shows the disconnected icon and
        // zeroes the shared static voltage, so the text reads "0V".
        if (JNIConstant.VciStatus == 1) {
            dataTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
        } else {
            dataTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
            JNIConstant.voltage = 0.0;
        }
        dataTitleBatteryTv.setText(JNIConstant.voltage + "V");
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), dataTitleBatteryTv);

        mHelper = new RecentlyOpendHelper(this);

        //fragment
        mFragments.add(new Courseware2OnlineFragment());
        mFragments.add(new Courseware2RecentlyOpendFragment());
        mFragments.add(new Courseware2DownLoadManagerFragment());

        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), mFragments);
        noScrollViewPager.setAdapter(adapter);
        // A limit of 3 is more than the two neighbours that three pages need, so all fragments
        // stay attached and switching tabs never recreates them.
        noScrollViewPager.setOffscreenPageLimit(3);
        //禁止下载，再点击无效
        UIUtil.setOnTouch(mDownHintHiew);
        UIUtil.setOnTouch(mDeleteView);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.bot_item1_rl, R.id.bot_item2_rl, R.id.bot_item3_rl, R.id.app_del_quick, R.id.app_del_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bot_item1_rl:
                updateBotStatus(0);
                break;
            case R.id.bot_item2_rl:
                updateBotStatus(1);
                break;
            case R.id.bot_item3_rl:
                updateBotStatus(2);
                break;
            case R.id.app_del_quick:
                // Sends the file last stored by onEvent with page 3. This activity also receives
                // the event but ignores it, because onEvent acts only on page 0. The field is not
                // cleared after posting.
                EventBus.getDefault().post(new CoursewareFileEventBean(3, delectedFile));
                mDeleteView.setVisibility(View.GONE);
                break;
            case R.id.app_del_cancel:
                mDeleteView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the download overlay is visible, back hides it and pauses all downloads instead of
        // leaving. Only a second back press reaches super and closes the activity.
        if (mDownHintHiew.getVisibility() == View.VISIBLE) {
            mDownHintHiew.setVisibility(View.GONE);
            FileDownloader.getImpl().pauseAll();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Clears the background and selection of all three tabs, then highlights the requested one and
     * sets its title. Example: on tab 0, tapping tab 3 gives index 2, sets item 3's background,
     * shows the download_manager title and moves the pager to page 2. Tapping the current tab
     * returns at once. An index outside 0..2 leaves every tab cleared but still moves the pager.
     */
    private void updateBotStatus(int pageAgin) {
        if (this.pageAgin == pageAgin) return;
        this.pageAgin = pageAgin;
        mBotItem1Rl.setBackground(null);
        mBotItem2Rl.setBackground(null);
        mBotItem3Rl.setBackground(null);
        mBotItem1Tv.setSelected(false);
        mBotItem2Tv.setSelected(false);
        mBotItem3Tv.setSelected(false);
        switch (pageAgin) {
            case 0:
                mBotItem1Rl.setBackground(UIUtil.getDrawable(R.drawable.courseware_bot_item_normal));
                mBotItem1Tv.setSelected(true);
                titleTxt.setText(R.string.online_courseware);
                break;
            case 1:
                mBotItem2Rl.setBackground(UIUtil.getDrawable(R.drawable.courseware_bot_item_normal));
                mBotItem2Tv.setSelected(true);
                titleTxt.setText(R.string.recently_opened);
                break;
            case 2:
                mBotItem3Rl.setBackground(UIUtil.getDrawable(R.drawable.courseware_bot_item_normal));
                mBotItem3Tv.setSelected(true);
                titleTxt.setText(R.string.download_manager);
                break;
            default:
                break;
        }
        // false jumps straight to the page with no scroll animation.
        noScrollViewPager.setCurrentItem(pageAgin, false);
    }

    @OnClick(R.id.data_btn_return)
    public void onBackClick() {
        // Goes through onBackPressed so the title-bar button follows the same overlay rule as the
        // hardware back key.
        onBackPressed();
    }

    @OnClick(R.id.data_screenshotBTN)
    public void onScreenShotClick() {
        screenShotUtils(this);
    }

    @OnClick(R.id.data_title_state_iv)
    public void onVCIClick() {
        openVCIAct();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onGetEventMsg(CoursewareDownloadEventBean event) {
        // The progress value is rounded, so 99.6 becomes 100 and counts as finished. Any negative
        // result is treated as a failure.
        int process = Math.round(event.process);
        // The last "/" segment is the display name. Example: "/sd/docs/Manual.pdf" gives
        // "Manual.pdf". During progress the ".pdf" is dropped, giving "Manual", followed by the
        // formatted hint with "42%".
        String strs[] = event.fileName.split("/");
        if (process >= 0) {
            if (process == 100) {
                mDownHintHiew.setVisibility(View.GONE);
                startActivity(UIUtil.getPdfFileIntent(event.fileName));
                // The history stores the short name and the full path, and is written only after
                // the PDF intent has been started.
                mHelper.insert(strs[strs.length - 1], event.fileName);
            } else {
                mDownHintHiew.setVisibility(View.VISIBLE);
                mProcessTv.setText(strs[strs.length - 1].replace(".pdf", "") + String.format(UIUtil.getString(R.string.pdf_download_hint), process + "%"));
            }
        } else {
            mDownHintHiew.setVisibility(View.GONE);
            // On failure the toast is the no-network message when the device is offline, and
            // otherwise the event's own errorMsg.
            if (!NetworkUtils.isConnected()) {
                UIUtil.toast(R.string.error_not_network);
            } else {
                UIUtil.toast(event.errorMsg);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CoursewareFileEventBean bean) {
        // Only page 0 events open the delete confirmation. The file is kept in delectedFile for
        // the confirm button, and its name is shown.
        if (bean.page == 0) {
            delectedFile = bean.file;
            mDeleteView.setVisibility(View.VISIBLE);
            mDeleteTxt.setText(bean.file.getName());
        }
    }

    /**
     * Written by onEvent and read when app_del_quick is tapped; it holds only the most recent
     * file.
     */
    File delectedFile = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // pauseAll affects every task in the shared FileDownloader instance, not just those this
        // screen started.
        FileDownloader.getImpl().pauseAll();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.app_del_cancel, R.id.app_del_quick})
    public void onViewClicke(View v) {
        v.getId();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(EventBean bean) {
        switch (bean.mWhatFlag) {
            case 1012:
                if (bean.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        dataTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        dataTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    dataTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
            case 1013:
                if (bean.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        dataTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        dataTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    dataTitleBatteryTv.setText(JNIConstant.voltage + "V");
                } else {
                    JNIConstant.voltage = 0.0;
                    dataTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
            default:
                break;
        }
        AppUtils.setBatteryState(ButterKnife.findById(CoursewareEvActivity.this, R.id.title_battery_img), dataTitleBatteryTv);
    }
}
