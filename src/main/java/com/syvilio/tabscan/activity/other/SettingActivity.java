/*
 * Hosts the settings screen: a left ListView of entries built from resource arrays, and a
 * right-hand container where the fragment for the chosen entry is shown and the others are hidden.
 * onCreate binds views, registers on EventBus and attaches a CheckLanguagePresenter. Then initUI
 * paints the VCI status and voltage header, and initUIData builds the list, wires row clicks to
 * switchFragment and picks the start page. The row count comes from the stored "setlits"
 * preference, and five quick clicks raise it by one and restart the activity so one more entry
 * appears. EventBus messages refresh the header, and onDestroy undoes the registration and
 * presenter attachment made in onCreate.
 */
package com.syvilio.tabscan.activity.other;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.activity.other.fragment.SettingAboutFragment;
import com.syvilio.tabscan.activity.other.fragment.SettingEngineFragment;
import com.syvilio.tabscan.activity.other.fragment.SettingLanguageFragment;
import com.syvilio.tabscan.activity.other.fragment.SettingPrintFragment;
import com.syvilio.tabscan.activity.other.fragment.SettingServerFragment;
import com.syvilio.tabscan.activity.other.fragment.SettingUnitFragment;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.utils.ParamsUtil;
import com.syvilio.tabscan.model.fragBean.FragmentImgBean;
import com.syvilio.tabscan.network.bean.resultbean.ProductsBean;
import com.syvilio.tabscan.presenter.CheckLanguagePresenter;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.SharedPrefsUtil;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.ToastUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.view.LanguageMvpView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends BaseActivity implements LanguageMvpView {

    /**
     * Intent extra; when true the screen opens on entry 1 and the background language check is not
     * started.
     */
    public final static String CHANGE_LANGUAGE_FLAG = "change_language_flag";
    /**
     * Intent extra; when true entry 1 is drawn greyed out, clicks on it are ignored and
     * switchFragment(1) only shows a toast.
     */
    public final static String DATASTREAM_LANGUAGE_FLAG = "datastream_language_flag";
    /**
     * Static, so it is shared by every instance; initUIData overwrites it from the intent each
     * time.
     */
    private static boolean isChangeLanguage = false;
    private Context mContext;
    /**
     * Loaded from preferences; once true, the quick-click unlock check in the row listener is
     * skipped for good.
     */
    private boolean longclick;

    private SettingUnitFragment mSettingUnitFragment;
    private SettingLanguageFragment mSettingLanguageFragment;
    private SettingPrintFragment mSettingPrintFragment;
    private SettingEngineFragment mSettingEngineFragment;
    private SettingAboutFragment mSettingAboutFragment;
    private SettingServerFragment mSettingServerFragment;
    @BindView(R.id.setting_left_listview)
    ListView left_listview;
    /**
     * The single manager used for every transaction; transaction below only holds the one most
     * recently begun by switchFragment.
     */
    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction transaction;
    private Resources res;
    private LeftHighLightAdapter leftHighLightAdapter;
    /**
     * Parallel to Llist: index i holds the normal and selected icon for row i, and getView swaps
     * between them.
     */
    private int[] resIdsIconNormal;
    private int[] resIdsIconSelected;

    @BindView(R.id.setting_btn_return)
    ImageView settingBtnReturn;
    @BindView(R.id.setting_screenshotBTN)
    ImageView settingScreenshotBTN;
    @BindView(R.id.setting_title_state_iv)
    ImageView settingTitleStateIv;
    @BindView(R.id.setting_title_battery_tv)
    TextView settingTitleBatteryTv;

    /**
     * Timestamps of the last five row clicks, oldest at index 0; the unlock fires when the oldest
     * is at most maxTime ms before now.
     */
    private long[] mHints = new long[5];
    private int maxTime = 1000;
    /**
     * Number of rows, default 6, read from preferences; it must not exceed the length of
     * tabscan_set_array, or itemArrays[i] throws. With 6, only indices 0 to 5 exist, so
     * switchFragment case 6 is unreachable until the unlock raises it to 7.
     */
    private int setlits;
    /**
     * Row index that the fifth quick click must land on to trigger the unlock.
     */
    private int posi = 0;
    /**
     * Rows backing LeftHighLightAdapter; rebuilt from scratch by initUIData.
     */
    private List<FragmentImgBean> Llist = new ArrayList<FragmentImgBean>();
    /**
     * Set from DATASTREAM_LANGUAGE_FLAG; read by the click listener, getView and switchFragment to
     * disable entry 1.
     */
    private boolean isCDispDataStreamEntry = false;

    CheckLanguagePresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before initUI, which writes to the bound header views and the
        // list view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting);
        ButterKnife.bind(this);
        mContext = this;
        // Needed for onGetEventMsg to receive events; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        presenter = new CheckLanguagePresenter();
        // Attached before initUI because initUIData may call presenter.checkLanguage right away.
        presenter.attachView(this);

        UIUtil.LogD("setonCreate-start");
        initUI();
        UIUtil.LogD("setonCreate-end");

    }



    private void initUI() {
        // Preferences are read before initUIData because setlits sizes the icon arrays and the row
        // list built there.
        longclick = SharedPrefsUtil.getValue(this, "longclick", false);
        setlits = SharedPrefsUtil.getValue(this, "setlits", 6);

        // A VCI status of 1 shows the connected icon and the stored voltage; any other value
        // resets the voltage to 0.0, so the header reads "0.0V".
        if (JNIConstant.VciStatus == 1){
            settingTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
            settingTitleBatteryTv.setText(JNIConstant.voltage + "V");
        }else{
            settingTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
            JNIConstant.voltage = 0.0;
            settingTitleBatteryTv.setText(JNIConstant.voltage + "V");
        }
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), settingTitleBatteryTv);


        initUIData();
    }

    private void initUIData() {
        Intent intent = getIntent();
        isCDispDataStreamEntry = intent.getBooleanExtra(DATASTREAM_LANGUAGE_FLAG, false);
        res = this.getResources();
        String[] itemArrays = res.getStringArray(R.array.tabscan_set_array);                     //标题
        TypedArray tArray = getResources().obtainTypedArray(R.array.tabscan_set_imgs);                        //普通
        TypedArray tArraySel = getResources().obtainTypedArray(R.array.tabscan_set_imgs_sel);                  //点击
        // Only the first setlits entries of each typed array are copied; getResourceId yields 0
        // for an index the array lacks.
        resIdsIconNormal = new int[setlits];                        //图片Normal
        resIdsIconSelected = new int[setlits];                      //图片Selected

        for (int i = 0; i < setlits; i++) {
            resIdsIconNormal[i] = tArray.getResourceId(i, 0);
            resIdsIconSelected[i] = tArraySel.getResourceId(i, 0);
        }
        tArray.recycle();
        tArraySel.recycle();

        // Cleared first so that a second call does not append duplicate rows.
        Llist.clear();

        for (int i = 0; i < setlits; i++) {
            FragmentImgBean iBean = new FragmentImgBean();
            iBean.setImgId(resIdsIconNormal[i]);
            iBean.setTitle(itemArrays[i]);
            Llist.add(iBean);
        }

        leftHighLightAdapter = new LeftHighLightAdapter(this);
        left_listview.setAdapter(leftHighLightAdapter);
        left_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shifts the history left by one, dropping the oldest click, so the newest time
                // can go in the last slot.
                System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
                mHints[mHints.length - 1] = SystemClock.uptimeMillis();

                // Several quick clicks on the first item unlock the hidden extra setting item
                if (!longclick) {
                    // Example: clicks at uptime 10000, 10200, 10400, 10600 and 10800 leave
                    // mHints[0] at 10000, and 10800 - 10000 = 800 ≤ 1000. If this fifth click is
                    // on row 0, the flag and setlits + 1 are saved and a fresh instance is
                    // started, which reads the new values.
                    if (SystemClock.uptimeMillis() - mHints[0] <= maxTime) {
                        if (position==posi) {
                            SharedPrefsUtil.putValue(SettingActivity.this, "longclick", true);
                            SharedPrefsUtil.putValue(SettingActivity.this, "setlits", setlits + 1);
                            finish();
                            startActivity(new Intent(SettingActivity.this, SettingActivity.class));
                        }
                    }
                }

                // In data-stream mode, row 1 gets neither a highlight nor a page switch.
                if(isCDispDataStreamEntry && position==1){
                    return;
                }

                // Row 5 opens the system settings in another activity, so the highlight stays on
                // the page that is still shown here.
                if (position!= 5){
                    leftHighLightAdapter.setSelectItem(position);
                    leftHighLightAdapter.notifyDataSetInvalidated();
                }
                switchFragment(position);
            }
        });

        // The starting row is chosen here: row 1 when coming back after a language change,
        // otherwise row 0 plus a language check.
        isChangeLanguage = intent.getBooleanExtra(CHANGE_LANGUAGE_FLAG, false);
        if (isChangeLanguage) {
            leftHighLightAdapter.setSelectItem(1);
            switchFragment(1);

        }else {
            leftHighLightAdapter.setSelectItem(0);
            switchFragment(0);

            // The serial number read and the presenter call run on an IO thread; results come back
            // through getSuccessful or getFailed.
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> s) {
                    String snCode = ParamsUtil.getNativeSnCode();
                    presenter.checkLanguage(snCode);
                    s.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
        }
        // Redraws the rows so the selection set above takes effect in either branch.
        leftHighLightAdapter.notifyDataSetInvalidated();
    }

    @OnClick(R.id.setting_btn_return)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.setting_screenshotBTN)
    public void onScreenShotClick() {
        // Delegates to the screenshot helper inherited from BaseActivity.
        screenShotUtils(this);
    }
    @OnClick(R.id.setting_title_state_iv)
    public void onVCIClick() {
        // Delegates to BaseActivity to open the VCI screen.
        openVCIAct();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(EventBean bean) {
        switch (bean.mWhatFlag) {
            case 1012:
                if (bean.mObject!=null){
                    if (JNIConstant.VciStatus==1) {
                        settingTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        settingTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    settingTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
            case 1013:
                if (bean.mObject!=null){
                    if (JNIConstant.VciStatus==1) {
                        settingTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        settingTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    settingTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }else{
                    JNIConstant.voltage = 0.0;
                    settingTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
        }
        // Runs for every event, whatever the flag.
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), settingTitleBatteryTv);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops later events from reaching the views of a destroyed activity.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
    }

    /**
     * 处理点击左侧表头的点击变色
     */
    public class LeftHighLightAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        /**
         * -1 means no row is highlighted until setSelectItem is called.
         */
        private int selectItem = -1;

        public LeftHighLightAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated without a parent, so the ListView lays out the row itself.
                convertView = mInflater.inflate(R.layout.setting_left_list_item, null);
                holder.left_set_text = (TextView) convertView
                        .findViewById(R.id.left_set_text);
                holder.set_left_img = (ImageView) convertView
                        .findViewById(R.id.set_left_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            FragmentImgBean sType = Llist.get(position);
            holder.set_left_img.setImageResource(sType.getImgId());
            holder.left_set_text.setText(sType.getTitle());
            if (position == selectItem) {
                holder.left_set_text.setTextColor(ContextCompat.getColor(SettingActivity.this, R.color.white));
                holder.set_left_img.setImageResource(resIdsIconSelected[position]);
                convertView.setBackgroundResource(R.drawable.tabscan_setting_item_left_click_bg);
            } else {
                //数据流设置虚化处理
                if(isCDispDataStreamEntry && position==1){
                    holder.left_set_text.setTextColor(mContext.getResources().getColor(R.color.login_hint_text_color));
                    convertView.setBackgroundResource(R.color.translate);
                }else {
                    holder.left_set_text.setTextColor(mContext.getResources().getColor(R.color.txt_color));
                    holder.set_left_img.setImageResource(resIdsIconNormal[position]);
                    convertView.setBackgroundResource(R.color.translate);
                }
            }
            return convertView;
        }

        /**
         * Only stores the index; callers must notify the adapter afterwards for the rows to be
         * redrawn.
         */
        public void setSelectItem(int selectItem) {
            this.selectItem = selectItem;
        }
    }

    /**
     * Caches the two child views of a row so getView skips findViewById on recycled rows.
     */
    private class ViewHolder {
        TextView left_set_text;
        ImageView set_left_img;
    }

    //--------------------fragment切换-------------------------------------------------------------
    private void switchFragment(int id) {
        // Index mapping: 0 unit, 1 language, 2 print, 3 engine, 4 about, 5 system settings, 6
        // server; any other id does nothing. Each fragment case creates its fragment lazily, adds
        // it to setting_fragment_ll once, shows it and hides every other one created so far, so
        // each fragment keeps its state between switches.
        switch (id) {
            case 0:
                if (mSettingUnitFragment == null) {
                    mSettingUnitFragment = new SettingUnitFragment();
                }
                transaction = manager.beginTransaction();
                //使方法同步
                synchronized (this) {
                    //判断是否被添加过
                    if (!mSettingUnitFragment.isAdded()) {
                        transaction.add(R.id.setting_fragment_ll,
                                mSettingUnitFragment);
                    }
                }
                //将Fragment显示出来
                transaction.show(mSettingUnitFragment);
                if (mSettingLanguageFragment != null) {
                    transaction.hide(mSettingLanguageFragment);
                }
                if (mSettingPrintFragment != null) {
                    transaction.hide(mSettingPrintFragment);
                }
                if (mSettingEngineFragment != null) {
                    transaction.hide(mSettingEngineFragment);
                }
                if (mSettingAboutFragment != null) {
                    transaction.hide(mSettingAboutFragment);
                }
                if (mSettingServerFragment != null) {
                    transaction.hide(mSettingServerFragment);
                }
                // Allowing state loss lets the switch commit even after the activity state has
                // been saved; such a commit can be lost on restore.
                transaction.commitAllowingStateLoss();
                break;
            case 1:

                // Data-stream mode blocks the language page: a toast is shown and the current page
                // stays.
                if(isCDispDataStreamEntry){
                    ToastUtils.showToast(this, "数据流");
                    return;
                }

                if (mSettingLanguageFragment == null) {
                    mSettingLanguageFragment = new SettingLanguageFragment();
                }
                transaction = manager.beginTransaction();
                //使方法同步
                synchronized (this) {
                    //判断是否被添加过
                    if (!mSettingLanguageFragment.isAdded()) {
                        transaction.add(R.id.setting_fragment_ll,
                                mSettingLanguageFragment);
                    }
                }
                //将Fragment显示出来
                transaction.show(mSettingLanguageFragment);
                if (mSettingUnitFragment != null) {
                    transaction.hide(mSettingUnitFragment);
                }
                if (mSettingPrintFragment != null) {
                    transaction.hide(mSettingPrintFragment);
                }
                if (mSettingEngineFragment != null) {
                    transaction.hide(mSettingEngineFragment);
                }
                if (mSettingAboutFragment != null) {
                    transaction.hide(mSettingAboutFragment);
                }
                if (mSettingServerFragment != null) {
                    transaction.hide(mSettingServerFragment);
                }
                transaction.commitAllowingStateLoss();
                break;
            case 2:
                if (mSettingPrintFragment == null) {
                    mSettingPrintFragment = new SettingPrintFragment();
                }
                transaction = manager.beginTransaction();
                //判断是否被添加过
                if (!mSettingPrintFragment.isAdded()) {
                    transaction.add(R.id.setting_fragment_ll,
                            mSettingPrintFragment);
                }
                //将Fragment显示出来
                transaction.show(mSettingPrintFragment);
                if (mSettingUnitFragment != null) {
                    transaction.hide(mSettingUnitFragment);
                }
                if (mSettingLanguageFragment != null) {
                    transaction.hide(mSettingLanguageFragment);
                }
                if (mSettingEngineFragment != null) {
                    transaction.hide(mSettingEngineFragment);
                }
                if (mSettingAboutFragment != null) {
                    transaction.hide(mSettingAboutFragment);
                }
                if (mSettingServerFragment != null) {
                    transaction.hide(mSettingServerFragment);
                }
                transaction.commitAllowingStateLoss();
                break;
            case 3:
                if (mSettingEngineFragment == null) {
                    mSettingEngineFragment = new SettingEngineFragment();
                }
                transaction = manager.beginTransaction();
                //判断是否被添加过
                if (!mSettingEngineFragment.isAdded()) {
                    transaction.add(R.id.setting_fragment_ll,
                            mSettingEngineFragment);
                }
                //将Fragment显示出来
                transaction.show(mSettingEngineFragment);
                if (mSettingUnitFragment != null) {
                    transaction.hide(mSettingUnitFragment);
                }
                if (mSettingLanguageFragment != null) {
                    transaction.hide(mSettingLanguageFragment);
                }
                if (mSettingPrintFragment != null) {
                    transaction.hide(mSettingPrintFragment);
                }
                if (mSettingAboutFragment != null) {
                    transaction.hide(mSettingAboutFragment);
                }
                if (mSettingServerFragment != null) {
                    transaction.hide(mSettingServerFragment);
                }
                transaction.commitAllowingStateLoss();
                break;
            case 4:
                if (mSettingAboutFragment == null) {
                    mSettingAboutFragment = new SettingAboutFragment();
                }
                transaction = manager.beginTransaction();

                //判断是否被添加过
                if (!mSettingAboutFragment.isAdded()) {
                    transaction.add(R.id.setting_fragment_ll,
                            mSettingAboutFragment);
                }
                //将Fragment显示出来
                transaction.show(mSettingAboutFragment);
                if (mSettingUnitFragment != null) {
                    transaction.hide(mSettingUnitFragment);
                }
                if (mSettingLanguageFragment != null) {
                    transaction.hide(mSettingLanguageFragment);
                }
                if (mSettingPrintFragment != null) {
                    transaction.hide(mSettingPrintFragment);
                }
                if (mSettingEngineFragment != null) {
                    transaction.hide(mSettingEngineFragment);
                }
                if (mSettingServerFragment != null) {
                    transaction.hide(mSettingServerFragment);
                }
                transaction.commitAllowingStateLoss();
                break;
            case 5:
                // Leaves this activity for the system settings screen; no fragment is changed.
                Intent i = new Intent(Settings.ACTION_SETTINGS);
                startActivity(i);
                break;
            case 6:
                if (mSettingServerFragment == null) {
                    mSettingServerFragment = new SettingServerFragment();
                }
                transaction = manager.beginTransaction();
                //判断是否被添加过
                if (!mSettingServerFragment.isAdded()) {
                    transaction.add(R.id.setting_fragment_ll,
                            mSettingServerFragment);
                }
                //将Fragment显示出来
                transaction.show(mSettingServerFragment);
                if (mSettingUnitFragment != null) {
                    transaction.hide(mSettingUnitFragment);
                }
                if (mSettingLanguageFragment != null) {
                    transaction.hide(mSettingLanguageFragment);
                }
                if (mSettingPrintFragment != null) {
                    transaction.hide(mSettingPrintFragment);
                }
                if (mSettingEngineFragment != null) {
                    transaction.hide(mSettingEngineFragment);
                }
                if (mSettingAboutFragment != null) {
                    transaction.hide(mSettingAboutFragment);
                }
                transaction.commitAllowingStateLoss();
                break;
        }
    }

    @Override
    public void getSuccessful(List<ProductsBean.LangsBean> languages) {
        DebugLog2.log("--- 设置-->语言请求");

        if (languages != null && languages.size()>0){
            StringUtils.objLanguageList2Json(languages);
        }
    }

    @Override
    public void getFailed() {

    }
}
