/*
 * Runs a two-pane support screen: a left ListView of icon-and-title rows and a right LinearLayout
 * container that shows one of up to seven page fragments at a time. onCreate binds the views,
 * registers with the default EventBus, loads the row data from resource arrays on a new thread,
 * and posts a 100 ms delayed message whose handler fetches the FragmentManager and shows page 0.
 * Tapping a row marks it selected in the adapter and passes the row position to switchFragment as
 * the page index. Each page fragment is created once, added the first time it is used, and
 * afterwards only shown or hidden. EventBus messages refresh the VCI icon and voltage text, and a
 * SupportLogout event swaps the account page for the logout page or back.
 */
package com.syvilio.tabscan.activity.other;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.activity.other.fragment.SupportAccountFragment;
import com.syvilio.tabscan.activity.other.fragment.SupportCustomerFragment;
import com.syvilio.tabscan.activity.other.fragment.SupportDataBackFragment;
import com.syvilio.tabscan.activity.other.fragment.SupportHotLineFragment;
import com.syvilio.tabscan.activity.other.fragment.SupportLogoutFragment;
import com.syvilio.tabscan.activity.other.fragment.SupportQuestionFragment;
import com.syvilio.tabscan.activity.other.fragment.WarrantyFragment;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.bean.SupportLogout;
import com.syvilio.tabscan.model.fragBean.FragmentImgBean;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.KeyboardUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SupportActivity extends BaseActivity {
    @BindView(R.id.support_btn_return)
    ImageView supportBtnReturn;
    @BindView(R.id.support_screenshotBTN)
    ImageView supportScreenshotBTN;
    @BindView(R.id.support_title_state_iv)
    ImageView supportTitleStateIv;
    @BindView(R.id.support_title_battery_tv)
    TextView supportTitleBatteryTv;
    @BindView(R.id.support_fragment_ll)
    LinearLayout supportFragmentLl;
    /**
     * Shared by switchFragment and onSwitchLogout; each call overwrites it with a fresh
     * transaction, so no state is carried from one call to the next.
     */
    FragmentTransaction transaction;
    /**
     * Null until the delayed handler message runs; switchFragment and onSwitchLogout both
     * dereference it, so they depend on that message having been handled first.
     */
    FragmentManager manager;
    @BindView(R.id.support_left_listview)
    ListView left_listview;
    private LeftHighLightAdapter leftHighLightAdapter;
    /**
     * Backing data for LeftHighLightAdapter, filled by initUI's worker thread; a row's index here
     * is also the page index given to switchFragment and the index into both icon arrays.
     */
    private List<FragmentImgBean> Llist = new ArrayList<>();
    // Shows the first page shortly after the activity is created
    private Handler mhandler = new Handler() {
        // Reacts to any message and ignores its contents; onCreate is the only sender. Fetching
        // the manager here is what lets the later fragment switches run.
        public void handleMessage(Message msg) {
            manager = getSupportFragmentManager();
            switchFragment(0);
        }
    };
    private Resources res;
    /**
     * Parallel to resIdsIconSelected and to Llist, indexed by row position. getResourceId is
     * called with a default of 0, so an entry that is not a resource gives 0.
     */
    private int resIdsIconNormal[];
    private int resIdsIconSelected[];
    /**
     * Each page fragment is created on its first selection and then kept; a null field means that
     * page was never shown, so the hide steps skip it.
     */
    private SupportAccountFragment mSupportAccountFragment;
    private SupportDataBackFragment mSupportDataBackFragment;
    private SupportQuestionFragment mSupportQuestionFragment;
    private SupportCustomerFragment mSupportCustomerFragment;
    private SupportHotLineFragment mSupportHotLineFragment;
    private WarrantyFragment mSupportWarrantyFragment;
    private SupportLogoutFragment mSupportLogoutFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_support);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The 100 ms delay runs the first page switch on the main thread after onCreate has
        // returned, when the views are already bound.
        mhandler.sendEmptyMessageDelayed(0, 100);
        initUI();
    }

    private void initUI() {
        // VciStatus 1 is the only value treated as connected. Any other value shows the
        // disconnected icon and resets the shared voltage to 0, so the label shows zero volts.
        if (JNIConstant.VciStatus == 1) {
            supportTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
            supportTitleBatteryTv.setText(JNIConstant.voltage + "V");
        } else {
            supportTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
            JNIConstant.voltage = 0.0;
            supportTitleBatteryTv.setText(JNIConstant.voltage + "V");
        }
        // Passes the battery image, found by id in this activity's layout, together with the
        // voltage label; AppUtils decides what to display.
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img),
                supportTitleBatteryTv);
        // Resource arrays, both icon arrays and Llist are built on this worker thread, and the
        // adapter that reads them is created and attached only after they are filled.
        new Thread(new Runnable() {
            @Override
            public void run() {
                res = getResources();
                // Titles are read using the icon array's length, so tabscan_support_array and
                // tabscan_support_imgs_sel must each have at least as many entries as
                // tabscan_support_imgs.
                String[] mStrArr = res.getStringArray(R.array.tabscan_support_array);
                TypedArray typedArray = getResources().obtainTypedArray(R.array.tabscan_support_imgs);
                TypedArray typedArraySel = getResources().obtainTypedArray(R.array.tabscan_support_imgs_sel);
                final int len = typedArray.length();
                resIdsIconNormal = new int[len];
                resIdsIconSelected = new int[len];
                // Example: with three icons, both id arrays get three entries and Llist gets three
                // beans, at positions 0 to 2, which map to pages 0 to 2.
                for (int i = 0; i < len; i++) {
                    resIdsIconNormal[i] = typedArray.getResourceId(i, 0);
                    resIdsIconSelected[i] = typedArraySel.getResourceId(i, 0);
                }
                typedArray.recycle();
                typedArraySel.recycle();
                // Clearing first means a repeated initUI replaces the rows instead of appending
                // duplicates.
                Llist.clear();
                for (int i = 0; i < len; i++) {
                    FragmentImgBean LBean = new FragmentImgBean();
                    LBean.setImgId(resIdsIconNormal[i]);
                    LBean.setTitle(mStrArr[i]);
                    Llist.add(LBean);
                }
                // The list view is touched on the UI thread only.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                leftHighLightAdapter = new LeftHighLightAdapter(SupportActivity.this);
                left_listview.setAdapter(leftHighLightAdapter);
                // Order matters: record the selection, invalidate so getView redraws the
                // highlight, then switch pages. Positions that switchFragment has no case for
                // leave the current page as it is.
                left_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        leftHighLightAdapter.setSelectItem(position);
                        leftHighLightAdapter.notifyDataSetInvalidated();
                        switchFragment(position);
                    }
                });
                // Row 0 starts highlighted, matching page 0, which the delayed handler shows.
                leftHighLightAdapter.setSelectItem(0);
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.support_btn_return)
    public void onBackClick() {
        // Hides any open soft keyboard before the activity closes.
        KeyboardUtil.hideKeyBoard(this);
        finish();
    }

    @OnClick(R.id.support_screenshotBTN)
    public void onScreenShotClick() {
        // Delegates to the screenshot helper inherited from BaseActivity, passing this activity.
        screenShotUtils(SupportActivity.this);
    }

    @OnClick(R.id.support_title_state_iv)
    public void onVCIClick() {
        openVCIAct();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(EventBean bean) {
        switch (bean.mWhatFlag) {
            case 1012:
                if (bean.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        supportTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        supportTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    supportTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
            case 1013:
                if (bean.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        supportTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        supportTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    supportTitleBatteryTv.setText(JNIConstant.voltage + "V");
                } else {
                    JNIConstant.voltage = 0.0;
                    supportTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
        }
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img),
                supportTitleBatteryTv);
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register call in onCreate, so events stop reaching this
        // activity once it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Draws each row from Llist. The row at selectItem gets white text, the selected icon and the
     * click background. Every other row gets the normal icon, txt_color text and the translate
     * colour. selectItem starts at -1, which matches no position, so no row is highlighted until
     * setSelectItem is called.
     */
    public class LeftHighLightAdapter extends BaseAdapter {
        private int selectItem = -1;
        private LayoutInflater mInflater;

        public LeftHighLightAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Reads Llist directly, so the row count follows whatever initUI last stored there.
            return Llist.size();
        }

        @Override
        public Object getItem(int position) {
            return Llist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and its two child views are cached in a ViewHolder tag; a
            // recycled row reuses that tag. Because of this reuse, both branches below must reset
            // the text colour, icon and background.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.setting_left_list_item, null);
                holder.left_set_text = (TextView) convertView.findViewById(R.id.left_set_text);
                holder.set_left_img = (ImageView) convertView.findViewById(R.id.set_left_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            FragmentImgBean bean = Llist.get(position);
            // This image is always replaced by one of the branches below, which take the icon from
            // the parallel id arrays instead of the bean.
            holder.set_left_img.setImageResource(bean.getImgId());
            holder.left_set_text.setText(bean.getTitle());
            if (position == selectItem) {
                holder.left_set_text.setTextColor(
                        ContextCompat.getColor(SupportActivity.this, R.color.white));
                holder.set_left_img.setImageResource(resIdsIconSelected[position]);
                convertView.setBackgroundResource(R.drawable.tabscan_setting_item_left_click_bg);
            } else {
                holder.left_set_text.setTextColor(mContext.getResources().getColor(R.color.txt_color));
                holder.set_left_img.setImageResource(resIdsIconNormal[position]);
                convertView.setBackgroundResource(R.color.translate);
            }
            return convertView;
        }

        /**
         * Only stores the index. Callers must trigger a redraw themselves, as the item click
         * listener does with notifyDataSetInvalidated.
         */
        public void setSelectItem(int i) {
            selectItem = i;
        }
    }

    /**
     * Caches a row's two child views so recycled rows skip findViewById.
     */
    private class ViewHolder {
        TextView left_set_text;
        ImageView set_left_img;
    }

    /**
     * Compared with the requested index when switchFragment starts; its start value of -1 matches
     * no row position.
     */
    int oldIndex = -1;

    /**
     * Makes the container visible. For indexes 0 to 5 it builds one transaction that adds the
     * chosen fragment if it is not attached, shows it, and hides every other page that exists. Any
     * other index changes nothing more. Example: choosing 2 after 0 creates the question fragment,
     * adds and shows it, and hides the account fragment; the remaining fields are null and are
     * skipped.
     */
    private void switchFragment(int index) {
        supportFragmentLl.setVisibility(View.VISIBLE);
        if (oldIndex == index) {
            oldIndex = index;
        } else {
            switch (index) {
                case 0:
                    if (mSupportAccountFragment == null) {
                        mSupportAccountFragment = new SupportAccountFragment();
                    }
                    // A new transaction is started every time, because a committed transaction
                    // cannot be committed again.
                    transaction = manager.beginTransaction();
                    // isAdded stops the same instance from being added twice when the page is
                    // visited again.
                    if (!mSupportAccountFragment.isAdded()) {
                        transaction.add(R.id.support_fragment_ll, mSupportAccountFragment);
                    }
                    transaction.show(mSupportAccountFragment);
                    if (mSupportDataBackFragment != null) {
                        transaction.hide(mSupportDataBackFragment);
                    }
                    if (mSupportQuestionFragment != null) {
                        transaction.hide(mSupportQuestionFragment);
                    }
                    if (mSupportCustomerFragment != null) {
                        transaction.hide(mSupportCustomerFragment);
                    }
                    if (mSupportHotLineFragment != null) {
                        transaction.hide(mSupportHotLineFragment);
                    }
                    if (mSupportWarrantyFragment != null) {
                        transaction.hide(mSupportWarrantyFragment);
                    }
                    if (mSupportLogoutFragment != null) {
                        transaction.hide(mSupportLogoutFragment);
                    }
                    // commitAllowingStateLoss lets the switch proceed even after the activity's
                    // state has been saved; the change may then be lost if that state is restored.
                    transaction.commitAllowingStateLoss();
                    break;
                case 1:
                    if (mSupportDataBackFragment == null) {
                        mSupportDataBackFragment = new SupportDataBackFragment();
                    }
                    transaction = manager.beginTransaction();
                    if (!mSupportDataBackFragment.isAdded()) {
                        transaction.add(R.id.support_fragment_ll, mSupportDataBackFragment);
                    }
                    transaction.show(mSupportDataBackFragment);
                    if (mSupportAccountFragment != null) {
                        transaction.hide(mSupportAccountFragment);
                    }
                    if (mSupportQuestionFragment != null) {
                        transaction.hide(mSupportQuestionFragment);
                    }
                    if (mSupportCustomerFragment != null) {
                        transaction.hide(mSupportCustomerFragment);
                    }
                    if (mSupportHotLineFragment != null) {
                        transaction.hide(mSupportHotLineFragment);
                    }
                    if (mSupportWarrantyFragment != null) {
                        transaction.hide(mSupportWarrantyFragment);
                    }
                    if (mSupportLogoutFragment != null) {
                        transaction.hide(mSupportLogoutFragment);
                    }
                    transaction.commitAllowingStateLoss();
                    break;
                case 2:
                    if (mSupportQuestionFragment == null) {
                        mSupportQuestionFragment = new SupportQuestionFragment();
                    }
                    transaction = manager.beginTransaction();
                    if (!mSupportQuestionFragment.isAdded()) {
                        transaction.add(R.id.support_fragment_ll, mSupportQuestionFragment);
                    }
                    transaction.show(mSupportQuestionFragment);
                    if (mSupportAccountFragment != null) {
                        transaction.hide(mSupportAccountFragment);
                    }
                    if (mSupportDataBackFragment != null) {
                        transaction.hide(mSupportDataBackFragment);
                    }
                    if (mSupportCustomerFragment != null) {
                        transaction.hide(mSupportCustomerFragment);
                    }
                    if (mSupportHotLineFragment != null) {
                        transaction.hide(mSupportHotLineFragment);
                    }
                    if (mSupportWarrantyFragment != null) {
                        transaction.hide(mSupportWarrantyFragment);
                    }
                    if (mSupportLogoutFragment != null) {
                        transaction.hide(mSupportLogoutFragment);
                    }
                    transaction.commitAllowingStateLoss();
                    break;
                case 3:
                    if (mSupportCustomerFragment == null) {
                        mSupportCustomerFragment = new SupportCustomerFragment();
                    }
                    transaction = manager.beginTransaction();
                    if (!mSupportCustomerFragment.isAdded()) {
                        transaction.add(R.id.support_fragment_ll, mSupportCustomerFragment);
                    }
                    transaction.show(mSupportCustomerFragment);
                    if (mSupportAccountFragment != null) {
                        transaction.hide(mSupportAccountFragment);
                    }
                    if (mSupportDataBackFragment != null) {
                        transaction.hide(mSupportDataBackFragment);
                    }
                    if (mSupportQuestionFragment != null) {
                        transaction.hide(mSupportQuestionFragment);
                    }
                    if (mSupportHotLineFragment != null) {
                        transaction.hide(mSupportHotLineFragment);
                    }
                    if (mSupportWarrantyFragment != null) {
                        transaction.hide(mSupportWarrantyFragment);
                    }
                    if (mSupportLogoutFragment != null) {
                        transaction.hide(mSupportLogoutFragment);
                    }
                    transaction.commitAllowingStateLoss();
                    break;
                case 4:
                    if (mSupportHotLineFragment == null) {
                        mSupportHotLineFragment = new SupportHotLineFragment();
                    }
                    transaction = manager.beginTransaction();
                    if (!mSupportHotLineFragment.isAdded()) {
                        transaction.add(R.id.support_fragment_ll, mSupportHotLineFragment);
                    }
                    transaction.show(mSupportHotLineFragment);
                    if (mSupportAccountFragment != null) {
                        transaction.hide(mSupportAccountFragment);
                    }
                    if (mSupportDataBackFragment != null) {
                        transaction.hide(mSupportDataBackFragment);
                    }
                    if (mSupportQuestionFragment != null) {
                        transaction.hide(mSupportQuestionFragment);
                    }
                    if (mSupportCustomerFragment != null) {
                        transaction.hide(mSupportCustomerFragment);
                    }
                    if (mSupportWarrantyFragment != null) {
                        transaction.hide(mSupportWarrantyFragment);
                    }
                    if (mSupportLogoutFragment != null) {
                        transaction.hide(mSupportLogoutFragment);
                    }
                    transaction.commitAllowingStateLoss();
                    break;
                case 5:
                    if (mSupportWarrantyFragment == null) {
                        mSupportWarrantyFragment = new WarrantyFragment();
                    }
                    transaction = manager.beginTransaction();
                    if (!mSupportWarrantyFragment.isAdded()) {
                        transaction.add(R.id.support_fragment_ll, mSupportWarrantyFragment);
                    }
                    transaction.show(mSupportWarrantyFragment);
                    if (mSupportAccountFragment != null) {
                        transaction.hide(mSupportAccountFragment);
                    }
                    if (mSupportDataBackFragment != null) {
                        transaction.hide(mSupportDataBackFragment);
                    }
                    if (mSupportQuestionFragment != null) {
                        transaction.hide(mSupportQuestionFragment);
                    }
                    if (mSupportCustomerFragment != null) {
                        transaction.hide(mSupportCustomerFragment);
                    }
                    if (mSupportHotLineFragment != null) {
                        transaction.hide(mSupportHotLineFragment);
                    }
                    if (mSupportLogoutFragment != null) {
                        transaction.hide(mSupportLogoutFragment);
                    }
                    transaction.commitAllowingStateLoss();
                    break;
            }
        }
    }

    /**
     * Runs on the main thread and depends on manager already being set. When isShowLogout is true,
     * the logout page is shown and the account page hidden. Otherwise a new account page is shown
     * and the logout page hidden. The pages that are neither account nor logout are then hidden in
     * the same transaction.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchLogout(SupportLogout logout) {
        transaction = manager.beginTransaction();
        if (logout.isShowLogout()) {
            // A fresh instance on every call, so isAdded is false for it and it is always added.
            if (mSupportLogoutFragment != null) {
                transaction.remove(mSupportLogoutFragment);
            }
            mSupportLogoutFragment = new SupportLogoutFragment();
            if (!mSupportLogoutFragment.isAdded()) {
                transaction.add(R.id.support_fragment_ll, mSupportLogoutFragment);
            }
            transaction.show(mSupportLogoutFragment);
            if (mSupportAccountFragment != null) {
                transaction.hide(mSupportAccountFragment);
            }
        } else {
            SupportAccountFragment oldAccountFragment = mSupportAccountFragment;
            mSupportAccountFragment = new SupportAccountFragment();
            // Starts a second transaction that replaces the one begun at the top of the method;
            // everything after this point uses the new one.
            transaction = manager.beginTransaction();
            if (oldAccountFragment != null) {
                transaction.remove(oldAccountFragment);
            }
            if (!mSupportAccountFragment.isAdded()) {
                transaction.add(R.id.support_fragment_ll, mSupportAccountFragment);
            }
            transaction.show(mSupportAccountFragment);
            if (mSupportLogoutFragment != null) {
                transaction.hide(mSupportLogoutFragment);
            }
        }
        // Common to both branches: every other page that exists is hidden, so only the chosen one
        // stays visible.
        if (mSupportDataBackFragment != null) {
            transaction.hide(mSupportDataBackFragment);
        }
        if (mSupportQuestionFragment != null) {
            transaction.hide(mSupportQuestionFragment);
        }
        if (mSupportCustomerFragment != null) {
            transaction.hide(mSupportCustomerFragment);
        }
        if (mSupportHotLineFragment != null) {
            transaction.hide(mSupportHotLineFragment);
        }
        if (mSupportWarrantyFragment != null) {
            transaction.hide(mSupportWarrantyFragment);
        }
        transaction.commitAllowingStateLoss();
    }
}
