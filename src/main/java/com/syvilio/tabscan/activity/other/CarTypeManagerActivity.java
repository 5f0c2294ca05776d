/*
 * Lists the vehicle brand packages found under the TabScan VehDiag and VehService folders on
 * external storage in two expandable sections, and lets the user delete one package or empty a
 * whole section. onCreate registers for EventBus and calls initUI, which paints the VCI header and
 * then runs initLocalData. That method either reuses the cached Constant.mCarBrandList or loads it
 * through TabScanAPI, and getLocalCarList turns the brands into group beans for the adapter.
 * Folder sizes that the brand data lacks are computed later on an IO thread. Deletions run on an
 * IO thread, then judgePathRemoveCar updates the shared brand list, the saved version map and the
 * update check.
 */
package com.syvilio.tabscan.activity.other;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.adapter.TabscanDataManageCarTypeListAdapter;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.CarBrand;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.DataManagerCarFileBean;
import com.syvilio.tabscan.model.local.TabScanAPI;
import com.syvilio.tabscan.presenter.UpdateAllSwlist;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.BaseSubscriber;
import com.syvilio.tabscan.util.FileUtils;
import com.syvilio.tabscan.util.LoadingUtils;
import com.syvilio.tabscan.util.SPUtils;
import com.syvilio.tabscan.util.UIUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * [车型管理]
 */
public class CarTypeManagerActivity extends BaseActivity implements TabscanDataManageCarTypeListAdapter.OnCarTypeClickInterface, TabscanDataManageCarTypeListAdapter.OnGroupExpandCollapseListener {

    @BindView(R.id.car_type_manager_title_state_iv)
    ImageView carTypeManagerTitleStateIv;
    @BindView(R.id.car_type_manager_title_battery_tv)
    TextView carTypeManagerTitleBatteryTv;
    @BindView(R.id.carTypeExlistView)
    ExpandableListView carTypeExlistView;
    @BindView(R.id.car_brand_no_data_rl)
    RelativeLayout nodataRL;
    @BindView(R.id.delete_view)
    LinearLayout deleteView;
    @BindView(R.id.delete_view_window)
    LinearLayout deleteViewWindow;
    @BindView(R.id.delete_txt)
    TextView deleteTxt;
    @BindView(R.id.layMainTilte)
    LinearLayout layMainTilte;
    /**
     * Group beans handed to the adapter, at most two: the non-iType-2 group first, then the iType
     * 2 group. getLocalCarList rebuilds it on each load.
     */
    private List<DataManagerCarFileBean> mDataManagerCarFileBeen;
    private TabscanDataManageCarTypeListAdapter mTabscanDataManageCarTypeListAdapter;
    /**
     * Target of the pending single delete, written by onCarTypeDelBtnClick and read when the
     * confirm button is pressed. groupPosition and childPosition index into the adapter's list, so
     * they only match while that list is unchanged.
     */
    String path;
    int groupPosition;
    int childPosition;
    /**
     * Formats each brand's last-modify date as yyyy-MM-dd; here it is only used from
     * getLocalCarList, which runs on the main thread.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_car_type_manager);
        ButterKnife.bind(this);
        // Unregistered in onDestroy; until then onGetEventMsg receives EventBean posts on the main
        // thread.
        EventBus.getDefault().register(this);
        // The delete confirmation overlay starts hidden; onCarTypeDelBtnClick shows it, and back,
        // cancel, confirm or a touch outside its window hide it again.
        deleteView.setVisibility(View.GONE);
        initUI();
    }

    private void initUI() {
        // The loading view stays up until one of the branches in initLocalData or getLocalCarList
        // calls showContentView.
        LoadingUtils.showLoadingView(mainMultiplestatusview, getString(R.string.loading_dialog));
        // Status 1 shows the connect drawable with the current voltage. Any other status also
        // resets the shared JNIConstant.voltage, so the header reads "0.0V" (0.00 concatenated as
        // a double).
        if (JNIConstant.VciStatus==1){
            carTypeManagerTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
            carTypeManagerTitleBatteryTv.setText(""+JNIConstant.voltage+"V");
        } else {
            carTypeManagerTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
            JNIConstant.voltage = 0.00;
            carTypeManagerTitleBatteryTv.setText(""+JNIConstant.voltage+"V");
        }
        // Runs after the voltage text is written and is passed that text view, so the battery icon
        // follows the value just shown.
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img),carTypeManagerTitleBatteryTv);
        initLocalData();
    }

    @OnClick(R.id.car_type_manager_btn_return)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.car_type_manager_screenshotBTN)
    public void onScreenShotClick() {
        screenShotUtils(CarTypeManagerActivity.this);
    }

    @OnClick(R.id.car_type_manager_title_state_iv)
    public void onVCIClick() {
        openVCIAct();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(EventBean mEventBean) {
        // Flag 1012 only acts when mObject is non-null. Flag 1013 zeroes the voltage even when
        // mObject is null. Any other flag only refreshes the battery icon below.
        switch (mEventBean.mWhatFlag) {
            case 1012:
                if (mEventBean.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        carTypeManagerTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                        carTypeManagerTitleBatteryTv.setText("" + JNIConstant.voltage + "V");
                    } else {
                        carTypeManagerTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.00;
                        carTypeManagerTitleBatteryTv.setText("" + JNIConstant.voltage + "V");
                    }
                }
                break;
            case 1013:
                if (mEventBean.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        carTypeManagerTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        carTypeManagerTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.00;
                    }
                    carTypeManagerTitleBatteryTv.setText("" + JNIConstant.voltage + "V");
                } else {
                    JNIConstant.voltage = 0.00;
                    carTypeManagerTitleBatteryTv.setText("" + JNIConstant.voltage + "V");
                }
                break;
        }

        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img),carTypeManagerTitleBatteryTv);
    }

    /**
     * Decides between the no-data panel and the list from the two folders, then fills the list
     * from the cache or through an async load.
     */
    private void initLocalData() {
        mDataManagerCarFileBeen = new ArrayList<>();
        File externalSD = Environment.getExternalStorageDirectory();
        final File appFile = new File(externalSD, "/TabScan/VehDiag/");
        File serviceFile = new File(externalSD, "/TabScan/VehService/");
        // Either folder missing dismisses the loading view, although the list may still be shown
        // if the other folder exists.
        if (!appFile.exists()) {
            LoadingUtils.showContentView(mainMultiplestatusview);
        }
        if (!serviceFile.exists()) {
            LoadingUtils.showContentView(mainMultiplestatusview);
        }
        // The no-data panel is shown only when both folders are absent; if one exists, the list
        // view is made visible.
        if (!appFile.exists() && !serviceFile.exists()) {
            nodataRL.setVisibility(View.VISIBLE);
            carTypeExlistView.setVisibility(View.GONE);
            LoadingUtils.showContentView(mainMultiplestatusview);
        } else {
            nodataRL.setVisibility(View.GONE);
            carTypeExlistView.setVisibility(View.VISIBLE);

        }
        // Both folders existing but empty also means no data, and the method returns before any
        // load. listFiles returns null on an I/O error, and that case skips this check. If only
        // one folder exists, an empty one still goes on to load.
        if (appFile.exists() && serviceFile.exists()) {
            File[] appFiles = appFile.listFiles();
            File[] serviceFiles = serviceFile.listFiles();
            if ((null != appFiles && appFiles.length == 0) && (null != serviceFiles && serviceFiles.length == 0)) {
                nodataRL.setVisibility(View.VISIBLE);
                carTypeExlistView.setVisibility(View.GONE);
                LoadingUtils.showContentView(mainMultiplestatusview);
                return;
            }
        }

        // The cache is reused only when traversal is 1 and the list is non-empty;
        // judgePathRemoveCar sets traversal to 0 to force the reload path.
        if (Constant.traversal == 1 && Constant.mCarBrandList != null && Constant.mCarBrandList.size() > 0) {
            getLocalCarList(Constant.mCarBrandList);
        } else {
            getLocalCarData();
        }
    }

    /**
     * Loads brands on the app's default subscribe scheduler and handles them on the main thread. A
     * non-empty result is sorted, cached in Constant.mCarBrandList, saved and marked with
     * traversal 1. getLocalCarList is called even for a null or empty result, which then shows the
     * no-data panel.
     */
    private void getLocalCarData() {
        TabScanAPI.getCarBrands(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(TabScanApplication.getInstance().defaultSubscribeScheduler())
                .subscribe(new BaseSubscriber<List<CarBrand>>() {

                    @Override
                    public void onNext(List<CarBrand> carBrands) {
                        if (carBrands != null && carBrands.size() > 0) {
                            carBrands = TabScanAPI.carBrandsSort(carBrands);
                            Constant.mCarBrandList = carBrands;
                            UpdateAllSwlist.saveLocalMap();
                            Constant.traversal = 1;
                        }
                        getLocalCarList(carBrands);
                    }
                });
    }

    /**
     * Builds one group bean per folder and sorts each brand into a group by iType. Only groups
     * that have children are added, so adapter group 0 is the VehService group when there are no
     * other packages.
     */
    private void getLocalCarList(List<CarBrand> carBrandList) {
        mDataManagerCarFileBeen = new ArrayList<>();
        DataManagerCarFileBean dataManagerAppFileBean = new DataManagerCarFileBean();
        DataManagerCarFileBean dataManagerBypassFileBean = new DataManagerCarFileBean();

        dataManagerAppFileBean.setSortId(0);
        dataManagerAppFileBean.setCategoryName(getResources().getString(R.string.data_manage_data_cartype_app));
        dataManagerBypassFileBean.setSortId(1);
        dataManagerBypassFileBean.setCategoryName(getResources().getString(R.string.data_manage_data_cartype_by));

        File externalSD = Environment.getExternalStorageDirectory();
        final File appFile = new File(externalSD, "/TabScan/VehDiag/");
        // The parent path is the folder that clearData later empties for that group.
        dataManagerAppFileBean.setParentPath(appFile.getAbsolutePath());
        List<DataManagerCarFileBean.FileBean> dataManagerAppFileBeen = new ArrayList<>();//本体

        final File bypassFile = new File(externalSD, "/TabScan/VehService/");
        dataManagerBypassFileBean.setParentPath(bypassFile.getAbsolutePath());
        List<DataManagerCarFileBean.FileBean> dataManagerBypassFileBeen = new ArrayList<>();//旁路
        if (carBrandList != null && carBrandList.size() > 0) {
            for (CarBrand carBrand : carBrandList) {
                DataManagerCarFileBean.FileBean fileBean = new DataManagerCarFileBean.FileBean();
                fileBean.setName(carBrand.getName(carBrand.getLanguage()));
                fileBean.setSize(carBrand.getFileSize());
                fileBean.setAbsolute_path(carBrand.getPath());
                fileBean.setDate(formatter.format(carBrand.getLastModifyDate()));
                fileBean.setImg_path(carBrand.getLogoUri());
                fileBean.setVerInfo(carBrand.getVehiVer());
                fileBean.setIconname(carBrand.getIconName());
                fileBean.setSwsncode(carBrand.getSwsncode());
                // iType 2 goes to the VehService group; every other iType, not just 1, goes to the
                // VehDiag group.
                if(carBrand.getiType()==2){
                    dataManagerBypassFileBeen.add(fileBean);
                }else {
                    dataManagerAppFileBeen.add(fileBean);
                }

            }
        }
        if (dataManagerAppFileBeen.size() > 0) {
            dataManagerAppFileBean.setFileBeanList(dataManagerAppFileBeen);
            mDataManagerCarFileBeen.add(dataManagerAppFileBean);
        }
        if (dataManagerBypassFileBeen.size() > 0) {
            dataManagerBypassFileBean.setFileBeanList(dataManagerBypassFileBeen);
            mDataManagerCarFileBeen.add(dataManagerBypassFileBean);
        }

        // setAdapter must run before jumpFileSize, because jumpFileSize's callbacks call
        // notifyDataSetChanged on the adapter.
        if (mDataManagerCarFileBeen.size() > 0) {
            setAdapter();
            LoadingUtils.showContentView(mainMultiplestatusview);
            jumpFileSize();
        } else {
            //没数据
            nodataRL.setVisibility(View.VISIBLE);
            carTypeExlistView.setVisibility(View.GONE);
            LoadingUtils.showContentView(mainMultiplestatusview);
        }
    }

    /**
     * Fills in sizes that the brand data left null or "0B" by measuring each package folder on an
     * IO thread. The FileBean objects in mDataManagerCarFileBeen are updated in place. Each
     * measured file emits one item, and the main-thread observer refreshes the list once per item.
     * For example, three unsized packages give three refreshes.
     */
    private void jumpFileSize() {
        final List<DataManagerCarFileBean.FileBean> fileList = new ArrayList<>();
        for (DataManagerCarFileBean dataManagerCarFileBean:mDataManagerCarFileBeen){
            fileList.addAll(dataManagerCarFileBean.getFileBeanList());
        }
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                for (DataManagerCarFileBean.FileBean file : fileList) {
                    if(file.getSize() == null || "0B".equals(file.getSize())) {
                        file.setSize(
                            FileUtils.FormetFileSize(
                                FileUtils.getFolderSize(new File(file.getAbsolute_path())))
                        );
                        subscriber.onNext("");
                    }
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseSubscriber<String>() {
                @Override
                public void onNext(String s) {
                    mTabscanDataManageCarTypeListAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });

    }

    /**
     * The adapter is created and attached to the list view only once. clearData sets it to null so
     * that the next load builds a new one. Every call then hands over the freshly built group
     * list.
     */
    private void setAdapter() {
        if (null == mTabscanDataManageCarTypeListAdapter) {
            mTabscanDataManageCarTypeListAdapter = new TabscanDataManageCarTypeListAdapter(this);
            mTabscanDataManageCarTypeListAdapter.setOnCarTypeClickInterface(this);
            mTabscanDataManageCarTypeListAdapter.setOnGroupExpandCollapseListener(this);
            carTypeExlistView.setAdapter(mTabscanDataManageCarTypeListAdapter);
        }
        mTabscanDataManageCarTypeListAdapter.setDataManagerCarFileBeenClear(mDataManagerCarFileBeen);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Back first closes an open delete overlay and only leaves the screen when none is open.
     */
    @Override
    public void onBackPressed() {
        if (deleteView.getVisibility()==View.VISIBLE){
            deleteView.setVisibility(View.GONE);
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Confirm deletes the folder at path on an IO thread, then on success updates the caches and
     * removes the child from the adapter's list at the stored positions. Collapsing and
     * re-expanding the group makes it lay out its shorter child list. On failure only a toast is
     * shown. Cancel just hides the overlay.
     */
    @OnClick({R.id.app_del_quick, R.id.app_del_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_del_quick:
                deleteView.setVisibility(View.GONE);
                Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        subscriber.onNext(FileUtils.delFolder(path));
                        subscriber.onCompleted();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<Boolean>() {

                        @Override
                        public void onNext(Boolean bReturn) {
                            if(bReturn){
                                judgePathRemoveCar(String.valueOf(path), 1);
                                mTabscanDataManageCarTypeListAdapter.getDataManagerCarFileBeen()
                                    .get(groupPosition).getFileBeanList().remove(childPosition);
                                carTypeExlistView.collapseGroup(groupPosition);
                                carTypeExlistView.expandGroup(groupPosition);
                                mTabscanDataManageCarTypeListAdapter.notifyDataSetChanged();
                                UIUtil.toast(UIUtil.getString(R.string.delete_success));
                            }else{
                                UIUtil.toast(UIUtil.getString(R.string.delete_fail));
                            }
                        }
                    });
                break;
            case R.id.app_del_cancel:
                deleteView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * With i == 1, drops one package from the shared brand list and version map. Any other i
     * clears the whole cached list and sets traversal to 0, so the next initLocalData reloads
     * through TabScanAPI. The update check runs in both cases.
     */
    private void judgePathRemoveCar(String _path, int i) {

        if(i == 1) {
            // The key is built from the last path segment plus a prefix chosen by folder. For
            // example, ".../TabScan/VehDiag/ABC" gives type 1 and "TabScanABC", and
            // ".../TabScan/VehTPMS/ABC" gives type 3 and "TabScanTPMS" + "ABC". A path matching no
            // folder keeps type 1 and the bare segment.
            String fileNameBefore = _path.substring(_path.lastIndexOf("/") + 1);
            int type = 1;
            String fileName = fileNameBefore;
            String str = "/TabScan/VehDiag/";
            if (_path.toLowerCase().contains(str.toLowerCase())) {
                type = 1;
                fileName = "TabScan" + fileNameBefore;
            } else if (_path.toLowerCase().contains("/TabScan/VehService/".toLowerCase())) {
                type = 2;
                fileName = "TabScan" + fileNameBefore;
            } else if (_path.toLowerCase().contains("/TabScan/VehTPMS/".toLowerCase())) {
                type = 3;
                fileName = "TabScanTPMS" + fileNameBefore;
            }
            // Matches swsncode without regard to case and stops at the first hit, so a duplicate
            // entry would remain.
            Iterator<CarBrand> iterator = Constant.mCarBrandList.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getSwsncode().equalsIgnoreCase(fileName)) {
                    iterator.remove();
                    break;
                }
            }
            SPUtils.removeVerMap(type, fileName);
            StringBuilder sb = new StringBuilder();
            sb.append("judgePathRemoveCar type : ");
            sb.append(type);
            sb.append("---- name : ");
            sb.append(fileName);
        }else{
            Constant.mCarBrandList.clear();
            Constant.traversal = 0;
            UpdateAllSwlist.saveLocalMap();
        }
        UpdateAllSwlist.checkUpdateVer(false);
    }

    /**
     * Stores the delete target and shows its name, or "??" when name is null. The touch listener
     * returns true, so the overlay consumes every touch and nothing beneath it reacts.
     */
    @Override
    public void onCarTypeDelBtnClick(int groupPosition,int childPosition,String path,String name) {
        deleteView.setVisibility(View.VISIBLE);
        deleteTxt.setText(name==null?"??":name);
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.path = path;
        deleteView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //事件分发机制
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 点击在删除窗口外时隐藏
                        if (isShouldHideInput(deleteViewWindow, event)) {
                            deleteView.setVisibility(View.GONE);
                        }
                        break;
                }
                return true;
            }
        });
    }
    /**
     * Returns true when the touch lies outside v. v's window position is compared with the event's
     * coordinates after the title bar height is added to Y. Example: v at left 100, top 300, size
     * 400x200, title 60; a touch at (150, 280) becomes Y 340, which is inside 300..500, so the
     * result is false. Points exactly on an edge count as outside, and a null v returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null) {
            int height = layMainTilte.getHeight();
            int[] leftTop = {0, 0};
            //获取view当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() + height > top && (height + event.getY()) < bottom);
        }
        return false;
    }

    /**
     * Empties the group's parent folder on an IO thread. Whatever the delete returns, the adapter
     * is dropped, the cache is cleared and the screen reloads. The reload runs getLocalCarData,
     * because judgePathRemoveCar has just set traversal to 0, and its branches dismiss the loading
     * view shown here.
     */
    @Override
    public void clearData(int groupPosition,final String path) {
        DebugLog2.log("== path parent:"+path);
        LoadingUtils.showLoadingView(mainMultiplestatusview, getString(R.string.dialog_del_ing));
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                subscriber.onNext(FileUtils.delAllFile(path));
                subscriber.onCompleted();
            }
        }).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new BaseSubscriber<Boolean>() {

                @Override
                public void onNext(Boolean aBoolean) {
                    mTabscanDataManageCarTypeListAdapter = null;
                    judgePathRemoveCar(String.valueOf(path), 0);
                    initLocalData();
                }
            });
    }

    /**
     * The adapter reports expand and collapse requests, and they are applied to the list view
     * here.
     */
    @Override
    public void onGroupExpanded(int groupPosition) {
        carTypeExlistView.expandGroup(groupPosition);
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        carTypeExlistView.collapseGroup(groupPosition);
    }
}
