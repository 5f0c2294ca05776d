/*
 * Runs the brand selection screen. onCreate hides the search, OBD and list areas, shows a loading
 * page and asks a CarBrandFragmentPresenter for the installed programs, which come back through
 * loadedCarBrands. That method sorts them into the static per-entry lists in Constant, picks the
 * list for Constant.DiagnoseType, filters it by the chosen region and hands it to a new
 * CarBrandActivityFragment, then asks the presenter for update flags. The OBD task reads a VIN
 * protocol by protocol, and the MatchCar event maps it onto this entry's brands. A tapped tile
 * sets Constant.carBrand and starts the licence check, whose AuthorizedEventBean reply either
 * launches the program or may drop the licence and ask again.
 */
package com.syvilio.tabscan.activity.other;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvilio.tabscan.AppManager;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.activity.CollectDataActivity;
import com.syvilio.tabscan.activity.mainactivity.FragmentMainActivity;
import com.syvilio.tabscan.activity.other.fragment.CarBrandActivityFragment;
import com.syvilio.tabscan.activity.update.UpdateManagerActivity;
import com.syvilio.tabscan.adapter.PageAdapter;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.so.Communication;
import com.syvilio.tabscan.model.CarBrand;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.bean.AuthorizedEventBean;
import com.syvilio.tabscan.model.bean.CarBrandActivityFragmentBean;
import com.syvilio.tabscan.network.util.SoftVersionUtils;
import com.syvilio.tabscan.presenter.CarBrandFragmentPresenter;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.IndexIntent;
import com.syvilio.tabscan.util.LoadingUtils;
import com.syvilio.tabscan.util.MatchCar;
import com.syvilio.tabscan.util.ToastUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.util.VinCodeSearchUtil;
import com.syvilio.tabscan.view.CarBrandFragmentMvpView;
import com.syvilio.tabscan.view.MainControlerDialogView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车型选择: the brand grid of the installed vehicle programs (TabScan/VehDiag, and TabScan/VehService
 * for the service functions) for the entry chosen in Constant.DiagnoseType (1 diagnosis, 201+i
 * service function i, 3 coding, 4 new energy, 6 TPMS). Pages of 12 tiles in CarBrandActivityFragment,
 * region buttons, a search button (SearchActivity), OBD auto-search of the VIN (LocateActivity),
 * update badges from the server's version list. A tile goes through the licence check
 * (UIUtil.checkAuthorization, answered by an AuthorizedEventBean) before the diagnosis starts.
 */
public class CarBrandActivity extends BaseActivity implements CarBrandFragmentMvpView, PageAdapter.IStartJniCallBack {

    /** Region buttons: all, America, Europe, Asia, China, India (AREA of VerInfo.ini), and recently used. */
    private static final int AREA_ALL = -1;
    /**
     * Both region constants are negative, so they cannot clash with the region numbers 1 to 5 that
     * filterArea compares with each brand's area.
     */
    private static final int AREA_RECENT = -2;

    LinearLayout title_contain_ll;
    ImageView carScreenrecordBTN;
    ImageView carTitleVciStateIv;
    TextView carTitleBatteryTv;
    ListView listView;
    RelativeLayout haveTestContainRl;
    LinearLayout car_brand_no_data_rl;
    TextView noDataTv;
    RelativeLayout laySearchRoot;
    ViewGroup layMainTilte;
    EditText etSearchWithDel;
    ImageView ivDelete;
    TextView searchTitleBatteryTv;
    Button carBrandNavAllBtn;
    Button carBrandNavMgBtn;
    Button carBrandNavOzBtn;
    Button carBrandNavYzBtn;
    Button carBrandNavZgBtn;
    Button carBrandNavIaBtn;
    Button carBrandNavLsBtn;
    LinearLayout layObdRoot;
    ProgressBar pbObd;
    TextView tvObd;
    RelativeLayout relContent;
    RelativeLayout carContainRl;
    Button autoSearch;

    private CarBrandFragmentPresenter mPresenter;
    private CarBrandActivityFragment mFragment;
    private MainControlerDialogView mMainControlerDialogView;
    /** The brands of this entry (all regions) and the ones shown. */
    private List<CarBrand> typeBrands = new ArrayList<>();
    /**
     * Kept so checkUpdateFinish redraws exactly the tiles showCarBrands last displayed, including
     * an empty list.
     */
    private List<CarBrand> carTempBrands = new ArrayList<>();
    /**
     * Starts at all regions; selectArea changes it and filters typeBrands again.
     */
    private int area = AREA_ALL;
    /**
     * Set in onPreExecute and cleared in onPostExecute, both on the UI thread, so a tap while a
     * scan runs starts no second task.
     */
    private boolean obdRunning;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_car_brand);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        laySearchRoot.setVisibility(View.GONE);
        // The OBD panel stays hidden except while ObdTask runs.
        layObdRoot.setVisibility(View.GONE);
        haveTestContainRl.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        initVoltage();
        isStartRecordAnim();
        // The loading page stays until loadedCarBrands swaps in the content view.
        LoadingUtils.showLoadingView(mainMultiplestatusview, getString(R.string.loading_dialog));
        mPresenter = new CarBrandFragmentPresenter();
        mPresenter.attachView(this);
        // The result comes back through loadedCarBrands, not as a return value.
        mPresenter.loadCarBrand();
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initVoltage() {
        // Only status 1 counts as connected; any other value resets the shared voltage to 0.0
        // before it is drawn in both title bars.
        if (JNIConstant.VciStatus == 1) {
            carTitleVciStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
        } else {
            carTitleVciStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
            JNIConstant.voltage = 0.0;
        }
        carTitleBatteryTv.setText(JNIConstant.voltage + "V");
        searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
        // The battery image is looked up by id rather than kept in a field.
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), carTitleBatteryTv);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(EventBean eventBean) {
        switch (eventBean.mWhatFlag) {
            // For both flags a non-null payload triggers the full redraw; only a null voltage
            // event zeroes the value, and only in the main title, not in the search bar.
            case 1012:
                if (eventBean.mObject != null) {
                    initVoltage();
                }
                break;
            case 1013:
                if (eventBean.mObject != null) {
                    initVoltage();
                } else {
                    JNIConstant.voltage = 0.0;
                    carTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
        }
    }

    // ------------------------------------------------------------------ brands

    /**
     * Called by the presenter on its worker thread with the installed programs (null when the scan
     * failed). Fills the shared lists the search and report screens read, then shows this entry's.
     */
    @Override
    public void loadedCarBrands(final List<CarBrand> carBrands) {
        // Switches to the UI thread, because the views and the fragment transaction below must not
        // be touched from the presenter's thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The screen may have closed while the scan ran, and committing a fragment to it
                // then would fail.
                if (isDestroyed()) return;
                LoadingUtils.showContentView(mainMultiplestatusview);
                if (carBrands == null) {
                    // A failed scan shows the empty state and leaves the shared lists and the
                    // update check untouched.
                    showCarBrands(new ArrayList<CarBrand>());
                    return;
                }
                // sortLists must run before listOfType, which reads the lists it has just written.
                Constant.mCarBrandList = carBrands;
                sortLists(carBrands);
                typeBrands = listOfType();
                showCarBrands(filterArea(typeBrands));
                // The update check gets the full installed list, not only this entry's; its answer
                // arrives in checkUpdateFinish.
                mPresenter.checkUpdate(carBrands, SoftVersionUtils.getSoftVer());
            }
        });
    }

    /** Splits the installed programs into the lists of each entry. */
    private void sortLists(List<CarBrand> carBrands) {
        // Each call builds new lists and replaces the shared ones, so brands from an earlier scan
        // do not linger.
        List<CarBrand> diag = new ArrayList<>(), service = new ArrayList<>(), coding = new ArrayList<>(),
                ev = new ArrayList<>(), tpms = new ArrayList<>();
        for (CarBrand c : carBrands) {
            // Type 1 programs are diagnosis ones and may also go under coding and new energy; type
            // 3 go to TPMS; the service check below applies to every type.
            if (c.getiType() == 1) {
                diag.add(c);
                if (isOn(c.getIntegerCODING_CODE())) coding.add(c);
                if (isOn(c.getIntegerNEWENERGY_EV())) ev.add(c);
            } else if (c.getiType() == 3) {
                tpms.add(c);
            }
            // Only the service function now chosen is filled; with DiagnoseType 202 a brand joins
            // the service list when its EPB flag is non-zero, and for non-service entries the list
            // stays empty.
            if (Constant.DiagnoseType > 200 && isOn(serviceFlag(c, Constant.DiagnoseType))) {
                service.add(c);
            }
        }
        Constant.mDiagnosisList = diag;
        Constant.mMaintenanceList = service;
        Constant.mCodingList = coding;
        Constant.mCarBrandEvList = ev;
        Constant.mCarBrandTpmsList = tpms;
    }

    private static boolean isOn(Integer flag) {
        // A missing flag counts as off, so a brand without the field is left out rather than
        // failing on unboxing.
        return flag != null && flag != 0;
    }

    /** Service function 201+i, in the order of R.array.tabscan_frag_service_array. */
    private static Integer serviceFlag(CarBrand c, int type) {
        switch (type) {
            case 201: return c.getIntegerSERVICE_OIL();
            case 202: return c.getIntegerSERVICE_EPB();
            case 203: return c.getIntegerSERVICE_THROTTLE();
            case 204: return c.getIntegerSERVICE_SAS();
            case 205: return c.getIntegerSERVICE_DPF();
            case 206: return c.getIntegerSERVICE_IMMO();
            case 207: return c.getIntegerSERVICE_WIN_DOOR();
            case 208: return c.getIntegerSERVICE_BMS();
            case 209: return c.getIntegerSERVICE_ABS();
            case 210: return c.getIntegerSERVICE_TPMS();
            case 211: return c.getIntegerSERVICE_CKP();
            case 212: return c.getIntegerSERVICE_CVT();
            case 213: return c.getIntegerSERVICE_LAMP();
            case 214: return c.getIntegerSERVICE_INJECTOR();
            case 215: return c.getIntegerSERVICE_AT();
            case 216: return c.getIntegerSERVICE_TIRE();
            case 217: return c.getIntegerSERVICE_RCMM();
            case 218: return c.getIntegerSERVICE_SRS();
            case 219: return c.getIntegerSERVICE_SEATS();
        }
        // Types outside 201 to 219 give 0, which isOn treats as off.
        return 0;
    }

    /** The "data" extra of SearchActivity for this entry. */
    private int listIndex() {
        // Every service type maps to 2; DiagnoseType 205 gives 2, 6 gives 5, and diagnosis or any
        // unlisted type gives 1.
        if (Constant.DiagnoseType > 200) return 2;
        switch (Constant.DiagnoseType) {
            case 3: return 3;
            case 4: return 4;
            case 6: return 5;
        }
        return 1;
    }

    /**
     * Uses the same numbering as the search screen's extra, so this screen and the search show the
     * same entry's list.
     */
    private List<CarBrand> listOfType() {
        switch (listIndex()) {
            case 2: return Constant.mMaintenanceList;
            case 3: return Constant.mCodingList;
            case 4: return Constant.mCarBrandEvList;
            case 5: return Constant.mCarBrandTpmsList;
        }
        return Constant.mDiagnosisList;
    }

    private List<CarBrand> filterArea(List<CarBrand> brands) {
        List<CarBrand> list = new ArrayList<>();
        for (CarBrand c : brands) {
            // AREA_RECENT keeps brands opened at least once; a brand with no area passes only
            // under all or recent, while area 2 keeps only brands whose area is 2.
            if (area == AREA_ALL
                    || (area == AREA_RECENT && c.getTouchCount() > 0)
                    || (c.getArea() != null && c.getArea() == area)) {
                list.add(c);
            }
        }
        return list;
    }

    /** Shows the tiles in pages of 12, or the "nothing installed" row. */
    @Override
    public void showCarBrands(List<CarBrand> carBrands) {
        carTempBrands = carBrands;
        // Rounds up: 25 brands give 3 pages of 12, 12 and 1, and no brands give 0 pages and the
        // no-data row.
        int pageCount = (int) Math.ceil(carBrands.size() * 1.0 / 12);
        if (pageCount == 0) {
            car_brand_no_data_rl.setVisibility(View.VISIBLE);
            relContent.setVisibility(View.GONE);
            noDataTv.setText(R.string.car_brand_no_data);
        } else {
            car_brand_no_data_rl.setVisibility(View.GONE);
            relContent.setVisibility(View.VISIBLE);
        }
        // A new fragment replaces the old one on every call; the title height is read now, so
        // before layout it is 0.
        mFragment = CarBrandActivityFragment.getInstance(new CarBrandActivityFragmentBean(
                title_contain_ll.getHeight(), pageCount, carBrands, this));
        // commitAllowingStateLoss lets the swap go through after the state was saved, as when the
        // scan ends while the screen is in the background, but then the swap is not part of the
        // saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.relContent, mFragment).commitAllowingStateLoss();
    }

    /** The update flags were set on the brand objects; the tiles are redrawn. */
    @Override
    public void checkUpdateFinish(List<CarBrand> carBrands) {
        // Redraws the brands on screen rather than the argument, because the flags are on the
        // brand objects themselves; before a fragment exists nothing happens.
        if (carBrands == null || mFragment == null || mFragment.pageAdapter == null) return;
        mFragment.pageAdapter.changeAdapter(carTempBrands);
    }

    private void selectArea(int a) {
        area = a;
        // Filters the entry's full list each time, so switching regions never narrows an already
        // filtered list.
        showCarBrands(filterArea(typeBrands));
    }

    public void onAllClick() {
        selectArea(AREA_ALL);
    }

    public void onMgClick() {
        selectArea(1);
    }

    public void onOzClick() {
        selectArea(2);
    }

    public void onYzClick() {
        selectArea(3);
    }

    public void onZgClick() {
        selectArea(4);
    }

    public void onIdaClick() {
        selectArea(5);
    }

    public void onLsClick() {
        selectArea(AREA_RECENT);
    }

    /** "Nothing installed": opens the update manager (login first when needed). */
    public void onViewMore() {
        startActivity(IndexIntent.getIntentByPos(this, 8));
    }

    // ------------------------------------------------------------------ search

    public void searchClick() {
        Intent intent = new Intent(this, SearchActivity.class);
        // The search screen gets the entry's list number, e.g. 3 for coding.
        intent.putExtra("data", listIndex());
        startActivity(intent);
        // The two animations are in the opposite order to the one in BaseActivity.startActivity.
        overridePendingTransition(R.anim.trans_fade_out, R.anim.trans_fade_in);
    }

    public void searchBackClick() {
        KeyboardUtils.hideSoftInput(this);
        laySearchRoot.setVisibility(View.GONE);
        layMainTilte.setVisibility(View.VISIBLE);
    }

    public void clearSearchEdit() {
        etSearchWithDel.setText("");
    }

    // ------------------------------------------------------------------ OBD auto-search

    /** Reads the VIN over OBD, protocol after protocol, then looks up the brands it belongs to. */
    public void onClick() {
        // Status 0 means no VCI, so a toast asks for a connection instead of starting the scan.
        if (JNIConstant.VciStatus == 0) {
            UIUtil.toast(R.string.con_tip);
            return;
        }
        if (!obdRunning) {
            new ObdTask().execute();
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class ObdTask extends AsyncTask<Void, Integer, String> {
        @Override
        protected void onPreExecute() {
            obdRunning = true;
            layObdRoot.setVisibility(View.VISIBLE);
            // One progress step per protocol.
            pbObd.setMax(Constant.Protocols.length);
        }

        @Override
        protected String doInBackground(Void... voids) {
            String vin = "";
            // Stops at the first non-empty answer, or earlier when the screen is finishing or the
            // VCI drops.
            for (int i = 0; i < Constant.Protocols.length && !isFinishing() && JNIConstant.VciStatus != 0; i++) {
                // Published before each try, so with index 0 the bar and text show 1 of the
                // protocol count.
                publishProgress(i);
                vin = VinCodeSearchUtil.getVinByNative(i);
                if (!TextUtils.isEmpty(vin)) break;
            }
            // Answers shorter than 17 characters are rejected; longer ones keep their first 17,
            // the length of a VIN.
            if (!TextUtils.isEmpty(vin) && vin.length() >= 17) {
                vin = vin.substring(0, 17);
                JNIConstant.VIN_CODE = vin;
                // posts MatchCar
                VinCodeSearchUtil.getMatchedCarTypes(vin, Constant.DiagnoseType);
                return vin;
            }
            // Null makes onPostExecute show the failure toast.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            pbObd.setProgress(values[0] + 1);
            tvObd.setText(getString(R.string.car_locating) + "(" + (values[0] + 1) + "/" + Constant.Protocols.length + ")");
        }

        @Override
        protected void onPostExecute(String vin) {
            // Cleared whether or not a VIN was found, so the button works again.
            obdRunning = false;
            layObdRoot.setVisibility(View.GONE);
            if (vin == null) {
                UIUtil.toast(R.string.obd_get_vin_fail);
            }
        }
    }

    /** The brands of the VIN: the installed ones of this entry go to the located-cars screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchCar(MatchCar matchCar) {
        // Ignored unless this screen is on top, so a match posted while another screen is in front
        // opens nothing.
        if (!UIUtil.getTopActivity(mContext, CarBrandActivity.class)) return;
        // Cleared first so an earlier result never mixes in.
        Constant.locatedBeanList.clear();
        if (matchCar.brands != null) {
            // Matches case-insensitively by name against this entry's brands in all regions; the
            // break adds each brand at most once even when several names match it.
            for (CarBrand c : typeBrands) {
                for (String name : matchCar.brands) {
                    if (name != null && name.equalsIgnoreCase(c.getName())) {
                        Constant.locatedBeanList.add(c);
                        break;
                    }
                }
            }
        }
        if (Constant.locatedBeanList.size() == 0) {
            UIUtil.toast(R.string.car_brand_not_found);
        } else {
            startActivity(new Intent(this, LocateActivity.class));
        }
    }

    // ------------------------------------------------------------------ entry

    @Override
    public void onStartJniClick(CarBrand carBrand) {
        // Kept in shared state because AuthorizedEvent later starts Constant.carBrand, not a brand
        // taken from the event.
        Constant.carBrand = carBrand;
        UIUtil.checkAuthorization(carBrand.getPath(), carBrand.getSwsncode(), carBrand.getLink(), mainMultiplestatusview);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AuthorizedEvent(AuthorizedEventBean authorizedEventBean) {
        if (!UIUtil.getTopActivity(mContext, CarBrandActivity.class)) return;
        if (authorizedEventBean.downloadStatus) {
            if (UIUtil.checkDecrpty(authorizedEventBean)) {
                // ".../TabScan/VehDiag/<model>" -> "VehDiag"
                String[] paths = authorizedEventBean.filePath.split("/");
                // The next-to-last segment of filePath is passed as the program folder, which
                // needs the path to have at least two segments.
                UIUtil.startJniClick(this, Constant.carBrand, paths[paths.length - 2], getMainControlerDialogView());
            } else {
                UIUtil.LogD("校验失败,不匹配");
                // Only result -2 gets a retry; any other failed check is just logged.
                if (authorizedEventBean.authorizedNum == -2) {
                    if (!NetworkUtils.isConnected()) {
                        LoadingUtils.showContentView(mainMultiplestatusview);
                        UIUtil.toast(R.string.authorization_hint);
                    } else {
                        // the licence does not fit: it is dropped and asked for again
                        FileUtils.delete(new File(authorizedEventBean.filePath, File.separator + "EuLicense.lic"));
                        // The check starts over without the deleted licence, so a new one is
                        // requested.
                        onStartJniClick(Constant.carBrand);
                    }
                }
            }
        } else {
            // A failed download drops the loading view and shows the event's errorMsg.
            LoadingUtils.showContentView(mainMultiplestatusview);
            UIUtil.toast(authorizedEventBean.errorMsg);
        }
    }

    private MainControlerDialogView getMainControlerDialogView() {
        // Made on first use and reused for every program started from this screen.
        if (mMainControlerDialogView == null) {
            mMainControlerDialogView = new MainControlerDialogView(mContext);
        }
        return mMainControlerDialogView;
    }

    @Override
    public void toUpdate(Intent intent, Class<?> cls) {
        KeyboardUtils.hideSoftInput(this);
        AppManager.getAppManager().peekEx(UpdateManagerActivity.class);
        intent.setClass(this, cls);
        startActivity(intent);
        overridePendingTransition(R.anim.trans_fade_out, R.anim.trans_fade_in);
    }

    // ------------------------------------------------------------------ title bar

    public void onRecordClick() {
        // Starting begins native logging; stopping ends it and opens the collected-data screen
        // with what LogStop returns.
        if (!JNIConstant.isRecording) {
            JNIConstant.isRecording = true;
            Communication.LogStart();
            ToastUtils.showToast(this, getString(R.string.record_data_start_prompt));
        } else {
            JNIConstant.isRecording = false;
            startActivity(CollectDataActivity.startActionForNew(this, Communication.LogStop()));
        }
        isStartRecordAnim();
    }

    private void isStartRecordAnim() {
        // The drawable is set again each time so getDrawable returns the AnimationDrawable to
        // start or stop.
        carScreenrecordBTN.setImageResource(R.drawable.record_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) carScreenrecordBTN.getDrawable();
        if (JNIConstant.isRecording) {
            animationDrawable.start();
        } else {
            animationDrawable.stop();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // An AnimationDrawable started before the window is shown may not run, so the state is
        // applied again when focus changes.
        isStartRecordAnim();
    }

    public void onVCIClick() {
        openVCIAct();
    }

    public void onScreenShotClick() {
        screenShotUtils(this);
    }

    public void onBackClick() {
        // Leaving while recording stops the log without opening the collected data.
        if (JNIConstant.isRecording) {
            JNIConstant.isRecording = false;
            Communication.LogStop();
        }
        finish();
    }

    public void onPopupClick() {
        // Finishes every screen above the newest home screen, this one included.
        AppManager.getAppManager().returnToActivity(FragmentMainActivity.class);
    }
}
