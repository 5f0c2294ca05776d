/*
 * Shows downloadable update packages as an expandable list, with one group per map key and one
 * SoftwareProductVersion child per package, and drives each package through download, unpack or
 * install. Items marked SYS are downloaded through OtaAgentPolicy and OtaService and report to an
 * OTADownloadListener. All other items get a FileDownloader task whose callbacks reach a
 * MyDownListener registered in listenerGroup under the item's URL, so addListener must run before
 * tasks start. Every callback writes a status byte and progress into the item and then calls
 * notifyDataSetChanged, and getChildView turns that status into the button's text and state.
 * Finished archives are unpacked off the UI thread, and zipHandler messages then mark each item as
 * installing, installed or failed. Counters in Constant, the static install count and the
 * swCode/swStatus override are shared between these paths and with other screens through EventBus
 * posts.
 */
package com.syvilio.tabscan.activity.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmero.iot_libs.OtaAgentPolicy;
import com.selmero.iot_libs.service.OtaService;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.other.UnZipMsgBean;
import com.syvilio.tabscan.authorization.AuthorizationUtil;
import com.syvilio.tabscan.database.UpdateImpl;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.StatusBeanEvent;
import com.syvilio.tabscan.model.remote.RequestResult;
import com.syvilio.tabscan.network.bean.resultbean.SoftwareProductVersion;
import com.syvilio.tabscan.util.BaseSubscriber;
import com.syvilio.tabscan.util.CommonUtils;
import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.util.FotaError;
import com.syvilio.tabscan.util.FileUtils;
import com.syvilio.tabscan.util.MemInfoUtil;
import com.syvilio.tabscan.util.SPUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.util.imagechche.ImageCache;
import com.syvilio.tabscan.view.customview.SubmitProcessButton;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.liulishuo.filedownloader.FileDownloadList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 设备更新适配器.
 */
public class ExpandAdapter extends HeaderAdapter {
    private static final String TAG = "ExpandAdapter";
    /**
     * Static, so it is shared by every adapter instance. It counts items that removeItem took out
     * after a successful install, and only if they were still in children. While it is above zero,
     * the single-item "by-" progress posts are skipped and "by-" plus this count is posted
     * instead.
     */
    private static int INSTALL_SUCCESS_ITEM_COUNT;
    /**
     * Static flag that the constructor resets to false and removeItem sets to true; other classes
     * read it through isInstall().
     */
    private static boolean isInstall = false;
    /**
     * Despite its name, this holds the time of the last list refresh done by progress(). Because
     * it is an adapter field, one 500 ms throttle covers every running download.
     */
    private long lastClickTime;
    /**
     * Group keys in the same order as mMap's keys; setData and checkTitle keep it aligned with the
     * map.
     */
    private List<String> titles = new ArrayList<String>();
    /**
     * Flat list of every item across all groups. The constructor, getData and setData clear and
     * refill it, so other code must not hold on to an old view of its contents.
     */
    private List<SoftwareProductVersion> children = new ArrayList<SoftwareProductVersion>();
    private LinkedHashMap<String, List<SoftwareProductVersion>> mMap;
    private Context mContext;
    private MyDownloadListenerGroup listenerGroup;
    private ImageCache manager;
    /**
     * Bit flags from UpdateImportance. In getChildView only the first set flag, checked in the
     * order SYS, APK, LIB, VCI, disables the buttons of items with a higher importance value.
     */
    private int importance = 0;
    private AutoHeaderExpandableListView expandLis;
    /**
     * Set when a TYPE_SYS_CONTENT item starts, and cleared by paused, completed or error. While it
     * is true, startTask refuses every new download.
     */
    private boolean isSysDownload;

    /**
     * Package code whose status is forced to swStatus in getChildView; an empty string means no
     * override. setImportance clears it, and so does startTask for the matching code.
     */
    private String swCode;
    private byte swStatus;

    /**
     * The map is stored by reference, not copied, so removeItem and checkTitle later remove
     * entries from the caller's own map.
     */
    public ExpandAdapter(Context context,
                         LinkedHashMap<String, List<SoftwareProductVersion>> mMap, AutoHeaderExpandableListView listView) {
        isInstall = false;
        this.mMap = mMap;
        this.expandLis = listView;
        // titles and children are filled here in the same way setData fills them, so the count
        // methods work before setData is ever called.
        Iterator<String> iterator = mMap.keySet().iterator();
        titles.clear();
        while (iterator.hasNext()) {
            titles.add(iterator.next());
        }
        Iterator<List<SoftwareProductVersion>> iterator1 = mMap.values().iterator();
        children.clear();
        while (iterator1.hasNext()) {
            children.addAll(iterator1.next());
        }
        this.mContext = context;

        listenerGroup = new MyDownloadListenerGroup();

        // The loop bound is titles.size(), so titles must be filled before this loop runs.
        for (int i = 0; i < titles.size(); i++) {
            onGroupExpanded(i);
        }
        // Warms the shared image cache with every item's icon URL now, so getChildView can load
        // them later.
        manager = ImageCache.getInstanse(mContext);
        initImageCache();
    }

    /**
     * Walks every item in mMap and asks the cache to load the icon of each item that has a
     * non-empty image URL; items with no URL are skipped.
     */
    private void initImageCache() {
        Iterator<List<SoftwareProductVersion>> iterator = mMap.values()
                .iterator();
        while (iterator.hasNext()) {
            for (SoftwareProductVersion bean : iterator.next()) {
                if (!TextUtils.isEmpty(bean.getImage())) {
                    manager.loadImagesCache(bean.getImage(), false);
                }
            }
        }
    }

    /**
     * Rebuilds children through getData and replaces every registered listener. Each SYS item gets
     * an OTADownloadListener stored only on the item, because OTA downloads never pass through
     * listenerGroup. Every other item with a non-empty name gets a MyDownListener that is stored
     * on the item and registered under its URL. Items with an empty name get no listener, which
     * matches getChildView skipping them.
     */
    public void addListener() {
        List<SoftwareProductVersion> list = getData();
        listenerGroup.clearAllListener();
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).getImportance() == UpdateImportance.SYS) {
                OTADownloadListener listener = new OTADownloadListener();
                listener.setDownloadTag(list.get(i));
                list.get(i).setTagDownListener(listener);
                continue;
            }
            MyDownListener fileDownListener = new MyDownListener();
            if (!TextUtils.isEmpty(list.get(i).getName())) {
                fileDownListener.setDownloadTag(list.get(i));
                list.get(i).setTagDownListener(fileDownListener);
                listenerGroup
                        .addListener(list.get(i).getUrl(), fileDownListener);
            }
        }
    }

    /**
     * 启动所有列表内的下载任务.
     */
    public void startAllTask() {
        // Works on a copy because getData and setData may clear and refill children while the
        // worker thread is still walking the list.
        final List<SoftwareProductVersion> snapshot = new ArrayList<SoftwareProductVersion>(children);
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileDownloadQueueSet queueSet = new FileDownloadQueueSet(
                        listenerGroup);
                List<BaseDownloadTask> tasks = new ArrayList<BaseDownloadTask>();
                int start = 0;
                Iterator<SoftwareProductVersion> iterator = snapshot
                        .iterator();
                while (iterator.hasNext()) {
                    SoftwareProductVersion demoReference = iterator.next();
                    // Marks the item as part of a start-all, so the delayed retry in error() will
                    // start it again.
                    demoReference.setWaitAllDown(true);
                    BaseDownloadTask task = getTask(demoReference);
                    tasks.add(task);
                    // Counts only tasks that exist and are not already running, and adds each to
                    // Constant.totalDownload. For example, with three items and one already
                    // running, start becomes 2 and the total grows by 2. Tasks already used are
                    // reused so they can start again.
                    if (!(task == null || task.isRunning())) {
                        start++;
                        Constant.totalDownload++;
                        if (task.isUsing()) {
                            task.reuse();
                        }
                    }
                }
                // Posted even when nothing new starts, so listeners re-read the download counters.
                EventBus
                        .getDefault()
                        .post(
                                new StatusBeanEvent(
                                        StatusBeanEvent.DOWN_STATUS_EVENT_MSG, 0));
                // The queue starts only if at least one task was new. Asking for the maximum
                // number of progress callbacks means every byte update arrives, and progress()
                // throttles the redraws itself.
                if (start != 0) {
                    queueSet.setCallbackProgressTimes(Integer.MAX_VALUE);
                    queueSet.downloadTogether(tasks);
                    queueSet.start();
                }
            }
        }).start();
    }

    /**
     * 暂停所有任务
     */
    public void pauseAll() {
        // Resets the shared counters and the system-install flag, then stops all FileDownloader
        // tasks and any OTA download.
        Constant.totalMem = 0;
        Constant.totalDownload = 0;
        Constant.isSysInstalling = false;
        FileDownloader.getImpl().pauseAll();
        OtaAgentPolicy.cancelDownload();
        EventBus
                .getDefault()
                .post(
                        new StatusBeanEvent(
                                StatusBeanEvent.DOWN_STATUS_EVENT_MSG, 0));
        // isDownload is true only while the waitAllDown flags are being cleared and is false again
        // afterwards. The delayed retry in error() restarts an item only when isDownload is false
        // and the item still waits.
        Constant.isDownload = true;

        Iterator<SoftwareProductVersion> iterator = children
                .iterator();
        while (iterator.hasNext()) {
            SoftwareProductVersion bean = iterator.next();
            bean.setWaitAllDown(false);
        }
        Constant.isDownload = false;
    }

    /**
     * Changing the importance filter also drops any per-code status override set by setCodeStatus.
     */
    public void setImportance(int importance) {
        this.importance = importance;
        swCode = "";
        swStatus = 0;
    }

    /**
     * Returns null for a null item. Otherwise it returns the task cached on the item, creating it
     * once with three automatic retries and listenerGroup as its listener. Archives are saved as
     * <code>.zip in the download folder. APK items are saved as Final_TabScanApk_ plus the version
     * with dots turned into underscores, so version 2.1.0 gives Final_TabScanApk_2_1_0.apk.
     * Because the task is cached, a later change to the URL or path of that item has no effect.
     */
    public BaseDownloadTask getTask(SoftwareProductVersion bean) {
        if (bean == null) {
            return null;
        }
        String filePath = bean.getUrl();
        String fileName = bean.getSwProduct().getCode() + ".zip";
        if(bean.getImportance() == UpdateImportance.APK){
            fileName = "Final_TabScanApk_"+bean.getVersionNo().replaceAll("\\.","_")+".apk";
        }
        if (bean.getTask() == null) {
            bean.setTask(FileDownloader.getImpl().create(filePath)
                    .setPath(UpdateConstant.downloadPath + fileName)
                    .setAutoRetryTimes(3).setListener(listenerGroup));
        }
        return bean.getTask();
    }

    public void startTask(SoftwareProductVersion bean) {
        // Returns without any message while a system install or system download is in progress.
        if (UpdateInstallUtils.isInstallSys() || isSysDownload) {
            return;
        }
        // The item needs more free space than its size. When free space equals the size exactly,
        // the download is refused as well.
        if (MemInfoUtil.getAvaMem() <= bean.getSize()) {
            UIUtil.toast(R.string.out_of_memory_exception);
        } else {
            Constant.totalDownload++;
            if (bean.getBeanType() == SoftwareProductVersion.TYPE_SYS_CONTENT) {
                isSysDownload = true;
            }
            EventBus
                    .getDefault()
                    .post(
                            new StatusBeanEvent(
                                    StatusBeanEvent.DOWN_STATUS_EVENT_MSG, 0));
            bean.setWaitAllDown(true);
            // Starting the overridden package ends its override, so its real status shows again.
            if (bean.getSwProduct().getCode().equals(swCode)) {
                swCode = "";
            }
            BaseDownloadTask task = getTask(bean);
            // A task that was used before must be reused before it starts again. A task that is
            // still running is left alone.
            if (task.isUsing()) {
                if (!task.isRunning()) {
                    task.reuse();
                    task.start();
                }
            } else {
                task.start();
            }
        }
    }

    /**
     * 当前任务暂停下载
     *
     * @param bean
     */
    public void pauseTask(SoftwareProductVersion bean) {
        // Shows the paused status (-2) right away, even if the task is not running or has never
        // run.
        bean.setWaitAllDown(false);
        bean.setCurrStatus((byte) -2);
        BaseDownloadTask task = getTask(bean);
        // Only a running task that has been used is paused, by its id; anything else just keeps
        // the new status.
        if (task.isUsing()) {
            if (task.isRunning()) {
                FileDownloader downloader = FileDownloader.getImpl();
                int downloadId = task.getId();
                downloader.pause(downloadId);
            }
        }
    }



    @Override
    public int getGroupCount() {
        int groupCount = 0;
        boolean b = titles != null && mMap != null;
        if (b) {
            // 取得全局的分组数
            groupCount = Math.min(titles.size(), mMap.size());
        }
        return groupCount;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int childrenCount = 0;
        // Returns 0 for a group index out of range or for a key mapped to null.
        boolean b = (mMap != null && titles != null && titles.size() > groupPosition && mMap
                .get(titles.get(groupPosition)) != null);
        if (b) {
            // 取得第groupPosition个分组下子项的个数
            childrenCount = mMap.get(titles.get(groupPosition))
                    .size();
        }
        return childrenCount;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns an empty list when the index is out of range, and the mapped list, which may be
        // null, otherwise.
        Object group = new ArrayList<>();
        boolean b = (mMap != null && titles != null && titles.size() > groupPosition);
        if (b) {
            // 取得第groupPosition位置的group
            group = mMap
                    .get(titles.get(groupPosition));
        }
        return group;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Object child;
        // Any index out of range returns a new empty SoftwareProductVersion instead of null.
        boolean b = (mMap != null && titles != null && titles.size() > groupPosition && mMap
                .get(titles.get(groupPosition)) != null && mMap.get(
                titles.get(groupPosition)).size() > childPosition);
        if (b) {
            // 取得第groupPosition位置的group中childPosition位置的Child
            child = mMap.get(
                    titles.get(groupPosition)).get(childPosition);
        } else {
            // 数据为空时的默认的Child生成
            child = new SoftwareProductVersion();
        }
        return child;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position is used, so child ids repeat from one group to the next.
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        View view = convertView;
        // The list may hand back a child row as convertView, so the view is reused only if it is
        // the group layout.
        if (view == null || view.getId() != R.id.cxHeadRL) {
            // 缓存的View不是组View时，初始化
            view = View.inflate(parent.getContext(),
                    R.layout.update_head_layout3, null);
        }
        ImageView imageView = (ImageView) ButterKnife.findById(view,
                R.id.cxExpandIV);
        TextView textView = (TextView) ButterKnife.findById(view,
                R.id.cxTitleTV);
        if (imageView == null){
            new StringBuilder("groupPosition is ").append(groupPosition).append(" ;\n---isExpanded is ")
                    .append(isExpanded).append(";\n---").append(view).append(";\n---").append(parent);
            new StringBuilder("Group Count is ").append(getGroupCount());
            new StringBuilder("Children Count is ").append(getChildrenCount(groupPosition));
            new StringBuilder("Map Count is ").append(mMap);
        }
        // The plus or minus icon follows the expanded state that the list passes in.
        if (isExpanded) {
            imageView.setImageResource((R.drawable.icon_minus));
        } else {
            imageView.setImageResource(R.drawable.icon_plus);
        }
        if (textView != null)
            textView.setText(titles.get(groupPosition));
        return view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, final ViewGroup parent) {
        ImageView iconIV = null;
        TextView titleTV = null;
        ImageView updateSoftInfor_btn_imgTV = null;
        TextView sizeTV = null;
        TextView dateTV = null;
        SubmitProcessButton downBTN = null;
        TextView updateInforTV = null;
        RelativeLayout inforRelaRL = null;
        // A recycled row is reused as it is, so every view is looked up and every field is set
        // again on each bind.
        if (convertView == null) {
            convertView = View
                    .inflate(parent.getContext(), R.layout.item_update_manager_item3,
                            null);
        }
        iconIV = (ImageView) ButterKnife.findById(convertView,
                R.id.updateSoftIconIV);
        titleTV = (TextView) ButterKnife.findById(convertView,
                R.id.updateSoftNameTV);
        updateSoftInfor_btn_imgTV = (ImageView) ButterKnife.findById(convertView,
                R.id.updateSoftInfor_btn_imgTV);
        sizeTV = (TextView) ButterKnife.findById(convertView, R.id.updateSoftSizeTV);
        dateTV = (TextView) ButterKnife.findById(convertView,
                R.id.updateSoftDateTV);
        updateInforTV = (TextView) ButterKnife.findById(convertView,
                R.id.updateSoftInforTV);
        downBTN = (SubmitProcessButton) ButterKnife.findById(convertView,
                R.id.updateBTN);
        inforRelaRL = (RelativeLayout) ButterKnife.findById(convertView,
                R.id.inforRelaRL);
        ButterKnife.findById(convertView,
                R.id.item_click);

        final SoftwareProductVersion bean = (SoftwareProductVersion) getChild(
                groupPosition, childPosition);

        // Rows for items with no name are returned without being bound.
        if(bean == null || TextUtils.isEmpty(bean.getName())){
            return convertView;
        }

        final BaseDownloadTask taskAdapter;
        // SYS items have no FileDownloader task, so taskAdapter stays null for them.
        if(bean.getImportance() != UpdateImportance.SYS){
            taskAdapter = getTask(bean);
        }else {
            taskAdapter = null;
        }

        // A new click listener is attached on each bind, so a recycled button always acts on the
        // item it now shows.
        downBTN.setOnClickListener(new MyDownloadClickListener(bean,
                downBTN));

        // Applies the status from setCodeStatus to the matching package before the status switch
        // reads it.
        if (!TextUtils.isEmpty(swCode)) {
            if (swCode.equals(bean.getSwProduct().getCode())) {
                bean.setCurrStatus(swStatus);
            }
        }
        if (bean.isBooleanExpand()) {
            inforRelaRL.setVisibility(View.VISIBLE);
            updateSoftInfor_btn_imgTV
                    .setImageResource(R.drawable.tabscan_arrow_down);
        } else {
            inforRelaRL.setVisibility(View.GONE);
            updateSoftInfor_btn_imgTV
                    .setImageResource(R.drawable.tabscan_arrow_right);
        }

        // Items below CAR use a built-in icon resource. Other items show a placeholder, tag the
        // view with the image URL and load the icon by package code and language.
        if(bean.getImportance() < UpdateImportance.CAR){
            iconIV.setImageResource(bean.getImageRes());
        }else{
            if(!TextUtils.isEmpty(bean.getImage())){
                iconIV.setTag(bean.getImage());
                iconIV.setImageResource(R.drawable.bg_updata_icon);
                manager.loadImages(iconIV, bean.getSwProduct().getCode(),
                        bean.getLang()
                                .getCode(), bean.getImage(), false);
            }
        }

        titleTV.setText(bean.getName());
        sizeTV.setText(UIUtil.formatSize(bean.getSize()));

        // Builds the date text as "V", the version, a line break, then the formatted update date,
        // or the creation date if there is no update date. For example, version 1.2 gives "V1.2"
        // over the date.
        StringBuilder builder = new StringBuilder();
        builder.append("V");
        builder.append(bean.getVersionNo());
        builder.append("\n");
        if(TextUtils.isEmpty(bean.getUpdatedDate())){
            builder.append(bean.getCreatedDate());
        }else{
            builder.append(UIUtil.regexISOTime(bean.getUpdatedDate()));
        }
        dateTV.setText(builder.toString());

        // Summaries of items below CAR go through UIUtil.checkSummary; other items show their
        // summary as it is.
        if(bean.getImportance() < UpdateImportance.CAR ){
            updateInforTV.setText(UIUtil.checkSummary(bean.getSummary()));
        }else{
            updateInforTV.setText(bean.getSummary());
        }


        switch (bean.getCurrStatus()) {
            case SoftwareProductVersion.INSTALLING:
                disableDownBtn(downBTN);
                downBTN.setText(R.string.update_manager_extracting);
                DebugLog2.d("安装中:"+bean.getName());
                break;
            // An installed item is removed from the map during binding, and the list is then
            // refreshed without it.
            case SoftwareProductVersion.INSTALL_SUCCESS:
                removeItem(bean);
                notifyDataSetChanged();
                break;
            // -1 is set by error() and OTA onFailed. SYS items offer a retry, and the others show
            // the message for their task's error cause.
            case -1:
                enableDownBtn(downBTN);
                if(bean.getImportance() == UpdateImportance.SYS){
                    downBTN.setText(R.string.update_retry);
                }else {
                    downBTN.setText(BaseSubscriber.getErrorMsg(taskAdapter.getErrorCause()));
                }
                break;
            // A failed unpack or install deletes the downloaded file, so the next start downloads
            // it again.
            case SoftwareProductVersion.INSTALL_FAIL:
                enableDownBtn(downBTN);
                downBTN.setText(R.string.unzipError);
                if(taskAdapter != null){
                    FileUtils.deleteFile(getZipFileByTask(taskAdapter));
                }
                break;
            // -4 comes from warn(); it makes the next start of this task download the file afresh.
            case -4:
                enableDownBtn(downBTN);
                getTask(bean).setForceReDownload(true);
                break;
            // 3 is the downloading status set by the progress callbacks. With progress 0.4567, the
            // text is "45.67%" and the bar shows 45.
            case 3:
                enableDownBtn(downBTN);
                String  downPercent = String.format("%.2f",bean.getProgress() * 100f) + "%";
                downBTN.setProgress((int) (bean.getProgress() * 100));
                downBTN.setText(downPercent);
                downBTN.setTextColor(Color.BLACK);
                break;
            case 1:
                enableDownBtn(downBTN);
                downBTN.setProgress((int) (bean.getProgress() * 100f));
                downBTN.setText(R.string.update_manager_pending);
                break;
            // 0 progress reads as "update", and any other value reads as "paused".
            case -2:
                enableDownBtn(downBTN);
                if (bean.getProgress() == 0f) {
                    downBTN.setProgress(0);
                    downBTN.setText(R.string.tabscan_upd);
                } else {
                    downBTN.setText(R.string.update_manager_paused);
                }
                downBTN.setProgress((int) (bean.getProgress() * 100f));
                downBTN.setTextColor(Color.BLACK);
                break;
            case 2:
                enableDownBtn(downBTN);
                downBTN.setProgress((int) (bean.getProgress() * 100f));
                downBTN.setText(R.string.update_manager_connected);
                break;
            // -3 means downloaded and waiting to install. The button is disabled, but
            // MyDownloadClickListener still handles -3 as an install request.
            case -3:
                disableDownBtn(downBTN);
                downBTN.setText(R.string.update_manager_wait_install);
                break;
            // 6 is set by the OTA onPrepare callback.
            case 6:
                enableDownBtn(downBTN);
                downBTN.setProgress(0);
                downBTN.setText(R.string.update_manager_started);
                break;
            default:
                enableDownBtn(downBTN);
                downBTN.setText(R.string.tabscan_upd);
                downBTN.setProgress(0);
                downBTN.setTextColor(Color.BLACK);
                break;
        }

        // Runs after the switch, so it can disable a button that the switch enabled. For example,
        // with only the IMPORTANCE_APK bit set, every item whose importance is above APK gets a
        // disabled button.
        if((importance & UpdateImportance.IMPORTANCE_SYS) !=0){
            if (bean.getImportance() > UpdateImportance.SYS) {
                downBTN.setEnabled(false);
            }
        }else if((importance & UpdateImportance.IMPORTANCE_APK) != 0){
            if (bean.getImportance() > UpdateImportance.APK) {
                downBTN.setEnabled(false);
            }
        }else if((importance & UpdateImportance.IMPORTANCE_LIB) != 0){
            if (bean.getImportance() > UpdateImportance.LIB) {
                downBTN.setEnabled(false);
            }
        }else if((importance & UpdateImportance.IMPORTANCE_VCI) !=0){
            if (bean.getImportance() > UpdateImportance.VCI) {
                downBTN.setEnabled(false);
            }
        }
        // Saves the row's flat position so that progress() can redraw only while this row is on
        // screen.
        long packedPositionForChild = ExpandableListView
                .getPackedPositionForChild(groupPosition, childPosition);
        bean.setFlatPosition(expandLis
                .getFlatListPosition(packedPositionForChild));
        return convertView;
    }

    /**
     * Synchronized on the adapter. It removes only the first matching item, posts the removed item
     * on EventBus and rebuilds through setData, which also drops groups left empty. The install
     * count grows only when the item is still in children.
     */
    private synchronized void removeItem(final SoftwareProductVersion bean) {
        isInstall = true;
        if(children != null && children.contains(bean)){
            setInstallSuccessItemCount(INSTALL_SUCCESS_ITEM_COUNT + 1);
        }
        Iterator<List<SoftwareProductVersion>> iterator = mMap.values().iterator();
        while (iterator.hasNext()){
            List<SoftwareProductVersion> child = iterator.next();
            Iterator<SoftwareProductVersion> iterator1 = child.iterator();
            while (iterator1.hasNext()){
                SoftwareProductVersion bean1 = iterator1.next();
                if(bean1.equals(bean)){
                    iterator1.remove();
                    EventBus.getDefault().post(bean);
                    setData(mMap);
                    return;
                }
            }
        }
    }

    /**
     * Removes groups whose list is null or empty from both mMap and titles through the iterator.
     * It stops at the first empty title, leaving any later groups unchecked.
     */
    private void checkTitle(){
        if(mMap != null && titles !=null){
            Iterator<String> iterator = titles.iterator();
            while (iterator.hasNext()){
                String group = iterator.next().toString();
                if(TextUtils.isEmpty(group.toString())){
                    return;
                }
                List<SoftwareProductVersion> children = mMap.get(group);
                if(children == null || children.size() == 0){
                    mMap.remove(group);
                    iterator.remove();
                }

            }
        }
    }

    /**
     * A task saved to a folder stores its file at path plus file name; otherwise the path is the
     * file itself.
     */
    private File getZipFileByTask(BaseDownloadTask task) {
        File zipFile;
        if (task.isPathAsDirectory()) {
            zipFile = new File(task.getPath(),
                    task.getFilename());
        } else {
            zipFile = new File(task.getPath());
        }
        return zipFile;
    }

    /**
     * A null task, meaning a null item, is ignored. A missing archive starts a new download
     * instead of unpacking.
     */
    public void unzip(final SoftwareProductVersion bean) {
        BaseDownloadTask task = getTask(bean);
        if(task == null) return;
        File zipFile;
        if (task.isPathAsDirectory()) {
            zipFile = new File(task.getPath(),
                    task.getFilename());
        } else {
            zipFile = new File(task.getPath());
        }

        if (!zipFile.exists()) {
            startTask(bean);
            return;
        }

        // Records the start of the unpack for this item in the database before any work is done
        // off the UI thread.
        UpdateImpl.updateStatus(
                mContext,
                bean.getDbToubleName(),
                bean.getSwProduct().getCode(),
                "unzipbegin", "1");

        final File flagFile = zipFile;

        // Unpacks on the application's subscribe scheduler. zipHandler, a MyVerListHandler, is
        // passed along, and its 1000, 1001 and 1003 cases mark the item as installing, installed
        // or failed. Only onCompleted is sent to the subscriber.
        Observable
                .create(new Observable.OnSubscribe<RequestResult<BaseDownloadTask>>() {
                    @Override
                    public void call(Subscriber<? super RequestResult<BaseDownloadTask>> subscriber) {
                        String path;
                        // Diagnose, maintain and TPMS packages each have their own unpack root;
                        // any other type uses the diagnose root.
                        switch (bean.getBeanType()) {
                            case SoftwareProductVersion.TYPE_DIAGNOSE_CONTENT:
                                path = UpdateConstant.cxUnZipPath;
                                break;
                            case SoftwareProductVersion.TYPE_MAINTAIN_CONTENT:
                                path = UpdateConstant.byUnZipPath;
                                break;
                            case SoftwareProductVersion.TYPE_TPMS_CONTENT:
                                path = UpdateConstant.tpmsUnZipPath;
                                break;
                            default:
                                path = UpdateConstant.cxUnZipPath;
                                break;
                        }
                        FileUtils
                                .getInstance()
                                .UnZipFolder(zipHandler, flagFile,
                                        path.replace("//", "/"), bean);
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(TabScanApplication.getInstance().defaultSubscribeScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * 解压成功后写入版本信息并刷新状态
     */
    private class MyVerListThread extends Thread {
        /**
         * Carries the unpacked item and the archive file; the handler's 1001 case starts this
         * thread.
         */
        UnZipMsgBean beanInstallSuccess;

        public MyVerListThread(final UnZipMsgBean beanInstallSuccess) {
            this.beanInstallSuccess = beanInstallSuccess;
        }

        @Override
        public void run() {
            super.run();
            final SoftwareProductVersion bean = beanInstallSuccess.getBean();

            /** 删除zip压缩包 */
            if (beanInstallSuccess.zipFile != null) {
                // Deletes the archive first, whether or not the version file is written below.
                FileUtils.deleteFile(beanInstallSuccess.zipFile);
            }

            /** 获取解压地址 */
            final String modelName = UIUtil.replase(bean.getSwProduct()
                    .getCode());
            String UnZipPath;
            switch (bean.getBeanType()) {
                case SoftwareProductVersion.TYPE_DIAGNOSE_CONTENT:
                    UnZipPath = UpdateConstant.cxUnZipPath;
                    break;
                case SoftwareProductVersion.TYPE_MAINTAIN_CONTENT:
                    UnZipPath = UpdateConstant.byUnZipPath;
                    break;
                case SoftwareProductVersion.TYPE_TPMS_CONTENT:
                    UnZipPath = UpdateConstant.tpmsUnZipPath;
                    break;
                default:
                    UnZipPath = UpdateConstant.cxUnZipPath;
                    break;
            }
            // The target folder is the type's root plus the package code as processed by
            // UIUtil.replase, with spaces removed.
            final String unZipFolder = UnZipPath + modelName.replace(" ", "");

            /** 刷新本地文件与界面状态 */
            bean.setCurrStatus(SoftwareProductVersion.INSTALL_SUCCESS);

            // Any old licence file is deleted before AuthorizationUtil.commit writes authorization
            // into the same folder.
            File file = new File(unZipFolder, "EuLicense.lic");
            if (file.exists()) {
                file.delete();
            }

            /** 写入授权文件 */
            AuthorizationUtil.commit(unZipFolder, bean.getSwProduct().getCode());

            String value = bean.getVersionNo();
            InputStreamReader in = null;
            FileInputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                // Creates VerList.ini with its parent folders when it is missing, so the load
                // below can read an empty file.
                File file1 = new File(unZipFolder, "VerList.ini");
                if (!file1.exists()) {
                    file1.getParentFile().mkdirs();
                    if (!file1.createNewFile()) {
                        new StringBuilder("创建文件失败——FileName Is ").append(file1.getName());
                    }
                }
                // Reads the file as UTF-8 properties and maps the package language code to this
                // version. Both branches end with the same value stored under that key.
                Properties properties = new Properties();
                inputStream = new FileInputStream(file1);
                in = new InputStreamReader(inputStream, "utf-8");
                properties.load(in);
                in.close();
                inputStream.close();
                if (TextUtils.isEmpty(properties.getProperty(bean.getLang().getCode()))) {

                    properties.put(bean.getLang().getCode(), value);
                } else {
                    properties.setProperty(bean.getLang().getCode(), value);
                }
                // Writing replaces the file with the full, updated property set; Properties.store
                // writes it in ISO 8859-1 with Unicode escapes.
                outputStream = new FileOutputStream(file1);
                properties.store(outputStream, null);
                outputStream.close();
                new StringBuilder("properties.store finish: ").append(file1.getPath());
                // The UI success path runs only after the version file has been saved.
                notifyUnzipSuccess(bean);
            } catch (IOException e) {
                e.printStackTrace();

                /**
                 * <p>
                 * 如果IO异常则必须重新下载任务
                 * <p>
                 */
                startTask(bean);
            } finally {
                // Closes whatever is still open; the streams may already be closed above, and
                // closing them again is harmless.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Clears the progress bar as well, so a disabled button never shows old progress.
     */
    private void disableDownBtn(SubmitProcessButton downBTN) {
        downBTN.setProgress(0);
        downBTN.setEnabled(false);
    }

    /**
     * Only enables the button and sets black text; progress and label are set by the caller.
     */
    private void enableDownBtn(SubmitProcessButton downBTN) {
        downBTN.setEnabled(true);
        downBTN.setTextColor(Color.BLACK);
    }

    /** 解压完成，界面展现 */
    private void notifyUnzipSuccess(final SoftwareProductVersion bean) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UIUtil.LogD("解压完成!!!!");
                // Records the end of the unpack in the database on the UI thread.
                UpdateImpl.updateStatus(
                        mContext,
                        bean.getDbToubleName(),
                        bean.getSwProduct().getCode(),
                        "unzipEnd", "1");
                if (INSTALL_SUCCESS_ITEM_COUNT > 0) {
                    EventBus.getDefault().post("by-"  + getInstallSuccessItemCount());
                }
                String modelName = UIUtil.replase(bean.getSwProduct().getCode());

                // Each package type cleans up the language folder under its own root and adds the
                // package to the version map with its own index: 1, 2 or 3.
                switch (bean.getBeanType()) {
                    case SoftwareProductVersion.TYPE_DIAGNOSE_CONTENT:
                        delDifferentLanguage(UpdateConstant.cxUnZipPath + modelName, bean.getLang().getCode());
                        SPUtils.addVerMap(1, modelName);
                        String addition = bean.getAddition();
                        // 是否有联动升级
                        if(addition!=null && addition.contains("LINK=")){
                            String[] substring = addition.substring(5).split(",");
                            if(substring != null && substring.length >0){
                                for (int i = 0; i < substring.length; i++) {
                                    delDifferentLanguage(UpdateConstant.cxUnZipPath + substring[i], bean.getLang().getCode());
                                    delVerList(UpdateConstant.cxUnZipPath + substring[i]);
                                    SPUtils.addVerMap(1, substring[i]);
                                }
                            }
                        }
                        break;
                    case SoftwareProductVersion.TYPE_MAINTAIN_CONTENT:
                        delDifferentLanguage(UpdateConstant.byUnZipPath + modelName, bean.getLang().getCode());
                        SPUtils.addVerMap(2, modelName);
                        break;
                    // TPMS has no break, so it also runs the default step and resets
                    // Constant.traversal.
                    case SoftwareProductVersion.TYPE_TPMS_CONTENT:
                        delDifferentLanguage(UpdateConstant.tpmsUnZipPath + modelName, bean.getLang().getCode());
                        SPUtils.addVerMap(3, modelName);
                        // 继续执行 default
                    default:
                        Constant.traversal = 0;
                        break;
                }
            }
        });
    }

    /**
     * 当前应用语言与语言包语言不一致时,删除当前应用语言的语言目录
     * @param path
     * @param language 语言包的语言
     */
    private void delDifferentLanguage(String path,String language) {
        // Compares the two languages ignoring case. For example, with the app in "en" and a
        // package in "de", the folder path/lang_EN is deleted.
        if (!TabScanApplication.getLanguage().equalsIgnoreCase(language)) {
            com.blankj.utilcode.util.FileUtils.delete(path  + "/lang_" + TabScanApplication.getLanguage().toUpperCase());
            DebugLog2.d("执行删除文件 File： " + path  + "/lang_" + TabScanApplication.getLanguage().toUpperCase());
        }
    }

    /**
     * 删除版本文件
     * @param dirpath
     */
    private void delVerList(String dirpath){
        // Removes the version file from a folder that was unpacked through the LINK= list.
        com.blankj.utilcode.util.FileUtils.delete(dirpath + "/VerList.ini");
        DebugLog2.d("执行删除文件 File： " + dirpath + "/VerList.ini");
    }



    /**
     * Refills children from the current map and returns the field itself, not a copy, so a later
     * rebuild also changes the list the caller holds.
     */
    public List<SoftwareProductVersion> getData() {
        Iterator<List<SoftwareProductVersion>> iterator = mMap
                .values().iterator();
        children.clear();
        while (iterator.hasNext()) {
            children.addAll(iterator.next());
        }
        return children;
    }

    /**
     * Replaces the map, rebuilds titles, removes empty groups from the passed map, rebuilds
     * children and refreshes the list. Later changes to the map are seen, since it is kept by
     * reference.
     */
    public void setData(LinkedHashMap<String, List<SoftwareProductVersion>> mMap) {
        this.mMap = mMap;
        Iterator<String> iterator = mMap.keySet().iterator();
        titles.clear();
        while (iterator.hasNext()) {
            titles.add(iterator.next());
        }
        checkTitle();
        Iterator<List<SoftwareProductVersion>> iterator1 = this.mMap
                .values().iterator();
        children.clear();
        while (iterator1.hasNext()) {
            children.addAll(iterator1.next());
        }

        notifyDataSetChanged();
    }

    // 下载按钮的点击处理
    private class MyDownloadClickListener implements View.OnClickListener {
        SoftwareProductVersion bean;
        public byte currStatus;

        public MyDownloadClickListener(final SoftwareProductVersion bean,
                                       SubmitProcessButton downBTN) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // SYS clicks first ignore fast double clicks. A -3 item installs only if the battery
            // is enough, and otherwise it is marked as failed. A 3 or 6 item cancels its OTA
            // download. Any other status registers the item's OTADownloadListener and asks
            // OtaService to start the download.
            if(bean.getImportance() == UpdateImportance.SYS){
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                if(bean.getCurrStatus() == -3){
                    if(!UpdateInstallUtils.isBatteryEnough(TabScanApplication.mContext)){
                        new UpdateInstallUtils.RebootUpgradeCallBack().onError(FotaError.LOW_BATTERY);
                        bean.setCurrStatus(SoftwareProductVersion.INSTALL_FAIL);
                        Constant.isSysInstalling = false;
                        EventBus.getDefault().post(new StatusBeanEvent(StatusBeanEvent.DOWN_STATUS_EVENT_MSG, 0));
                        notifyDataSetChanged();
                        return;
                    }
                    UpdateInstallUtils.installSys();
                }else if(bean.getCurrStatus() == 3 || bean.getCurrStatus() == 6){
                    Constant.isSysInstalling = false;
                    OtaAgentPolicy.cancelDownload();
                }else{
                    Constant.isSysInstalling = true;
                    com.selmero.iot_libs.callback.DownloadListener listener = (com.selmero.iot_libs.callback.DownloadListener)bean.getTagDownListener();
                    com.selmero.trace.Logger.log("OtaAgentPolicy", "%s%s%s", "--------------------------", "downloadEnqueue",
                            "--------------------------");
                    com.selmero.iot_libs.util.CallbackHolder.setDownloadListener(listener);
                    OtaService.startAction("action_download");
                }
                EventBus
                        .getDefault()
                        .post(
                                new StatusBeanEvent(
                                        StatusBeanEvent.DOWN_STATUS_EVENT_MSG, 0));
                return;
            }
            // The status is read once per click. -3 installs items below CAR and unpacks all
            // others. Any positive status (1, 2, 3 or 6) pauses the item, and 0 or any other
            // negative status starts it.
            currStatus = bean.getCurrStatus();
            if (INSTALL_SUCCESS_ITEM_COUNT > 0) {
                EventBus.getDefault().post("by-" + getInstallSuccessItemCount());
            }
            if (currStatus == -3) {
                if(bean.getImportance() < UpdateImportance.CAR){
                        UpdateInstallUtils.installByImportance(bean);
                }else{
                    unzip(bean);
                }
            } else if (currStatus > 0) {
                pauseTask(bean);
            } else {
                startTask(bean);
            }
        }
    }

    /**
     * Turns OTA callbacks into status bytes on the SYS item stored as its tag, then refreshes the
     * list.
     */
    private class OTADownloadListener implements com.selmero.iot_libs.callback.DownloadListener {
        Object downloadTag;

        Object getDownloadTag() {
            return downloadTag;
        }

        void setDownloadTag(Object downloadTag) {
            this.downloadTag = downloadTag;
        }

        @Override
        public void onPrepare() {
            ((SoftwareProductVersion) getDownloadTag()).setCurrStatus((byte) 6);
            notifyDataSetChanged();
        }

        @Override
        public void onDownloadProgress(long downloadedSize, long totalSize) {
            // A partial size becomes status 3 with a fraction, so 50 of 200 gives 0.25. Equal
            // sizes, 0 of 0 included, become -3; a 0 of some nonzero size only refreshes.
            if (downloadedSize != 0 && totalSize != 0 && downloadedSize < totalSize) {
                SoftwareProductVersion bean = (SoftwareProductVersion) getDownloadTag();
                bean.setCurrStatus((byte) 3);
                bean.setProgress(downloadedSize * 1.0f / totalSize);
            } else if (downloadedSize == totalSize) {
                ((SoftwareProductVersion) getDownloadTag()).setCurrStatus((byte) -3);
            }
            notifyDataSetChanged();
        }

        @Override
        public void onFailed(int errorCode) {
            ((SoftwareProductVersion) getDownloadTag()).setCurrStatus((byte) -1);
            // Deletes the file at the OTA library's current download path and clears the
            // system-install flag, so downloads can start again.
            FileUtils.deleteFile(com.selmero.iot_libs.config.OtaConfig.current.downloadPath);
            Constant.isSysInstalling = false;
            EventBus.getDefault().post(new StatusBeanEvent(StatusBeanEvent.DOWN_STATUS_EVENT_MSG, 0));
            notifyDataSetChanged();
        }

        @Override
        public void onCompleted() {
            SoftwareProductVersion bean = (SoftwareProductVersion) getDownloadTag();
            bean.setCurrStatus((byte) -3);
            notifyDataSetChanged();
            // With too little battery, the install fails with LOW_BATTERY and the item is marked
            // INSTALL_FAIL; otherwise the system install starts at once.
            if (!UpdateInstallUtils.isBatteryEnough(TabScanApplication.mContext)) {
                new UpdateInstallUtils.RebootUpgradeCallBack().onError(FotaError.LOW_BATTERY);
                bean.setCurrStatus(SoftwareProductVersion.INSTALL_FAIL);
                Constant.isSysInstalling = false;
                EventBus.getDefault().post(new StatusBeanEvent(StatusBeanEvent.DOWN_STATUS_EVENT_MSG, 0));
                notifyDataSetChanged();
            } else {
                UpdateInstallUtils.installSys();
            }
        }

        @Override
        public void onCancel() {
            ((SoftwareProductVersion) getDownloadTag()).setCurrStatus((byte) -2);
            Constant.isSysInstalling = false;
            EventBus.getDefault().post(new StatusBeanEvent(StatusBeanEvent.DOWN_STATUS_EVENT_MSG, 0));
            notifyDataSetChanged();
        }
    }

    /**
     * Turns FileDownloader callbacks into status, progress and the shared counters for the item
     * stored as its tag. It also posts "by-" progress when the list has exactly one item and
     * nothing has been installed yet.
     */
    private class MyDownListener extends MyDownloadListener {
        Object downloadTag;

        Object getDownloadTag() {
            return downloadTag;
        }

        void setDownloadTag(Object downloadTag) {
            this.downloadTag = downloadTag;
        }

        @Override
        public void retry(final BaseDownloadTask task,
                          final Throwable ex, final int retryingTimes,
                          final long soFarBytes) {
            super.retry(task, ex, retryingTimes, soFarBytes);

            SoftwareProductVersion bean = (SoftwareProductVersion) getDownloadTag();
            new StringBuilder().append(bean.getSwProduct().getCode())
                    .append("retryingTimes is ").append(retryingTimes).append(" && getRetryTimes is  ")
                    .append(task.getAutoRetryTimes());

        }

        @Override
        public void connected(BaseDownloadTask task,
                              String etag,
                              boolean isContinue,
                              long soFarBytes,
                              long totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            SoftwareProductVersion bean = (SoftwareProductVersion) getDownloadTag();
            new StringBuilder("connected: ").append(bean.getSwProduct().getCode());
            // The space check runs again when the download connects. A failed check pauses the
            // task, but the steps below still count it as downloading.
            if (MemInfoUtil.getAvaMem() <= bean.getSize()) {
                UIUtil.toast(R.string.out_of_memory_exception);
                pauseTask(bean);
            }
            // The size added here is taken back in paused, completed or error, each only when the
            // total is large enough.
            Constant.totalMem += bean.getSize();
            bean.setDownloading(true);

            bean.setCurrStatus((byte) 2);
            // Progress is updated only when the total size is known, which also avoids dividing by
            // zero.
            if (totalBytes != 0) {
                bean.setProgress(soFarBytes * 1.0f / totalBytes);
            }
            notifyDataSetChanged();
            // With a single item in the list, its percentage is posted as "by-" plus the value, so
            // 0.375 gives "by-37".
            if (children != null && children.size() == 1
                    && INSTALL_SUCCESS_ITEM_COUNT == 0) {
                if (bean.getTagDownListener().equals(
                        children.get(0).getTagDownListener())) {
                    EventBus.getDefault().post(
                            "by-" + (int) (bean.getProgress() * 100f));
                }
            }

        }

        @Override
        public void pending(BaseDownloadTask task,
                            long soFarBytes,
                            long totalBytes) {
            SoftwareProductVersion bean = (SoftwareProductVersion) getDownloadTag();
            new StringBuilder("pending: ").append(bean.getSwProduct().getCode());
            // 1 is the pending status that getChildView shows as pending.
            bean.setCurrStatus((byte) 1);
            if (totalBytes != 0) {
                bean.setProgress(soFarBytes * 1.0f / totalBytes);
            }
            notifyDataSetChanged();
            if (children != null && children.size() == 1
                    && INSTALL_SUCCESS_ITEM_COUNT == 0) {
                if (bean.getTagDownListener().equals(
                        children.get(0).getTagDownListener())) {
                    EventBus.getDefault().post(
                            "by-" + (int) (bean.getProgress() * 100f));
                }
            }
        }

        @Override
        public void progress(BaseDownloadTask task,
                             long soFarBytes,
                             long totalBytes) {
            SoftwareProductVersion bean = (SoftwareProductVersion) getDownloadTag();
            // Status and progress are saved before the throttle, so a skipped redraw still leaves
            // the item's data current.
            if (totalBytes != 0) {
                bean.setProgress(soFarBytes * 1.0f / totalBytes);
            }
            new StringBuilder("progress: ").append(bean.getSwProduct().getCode())
                    .append(" & ").append(bean.getProgress());
            bean.setCurrStatus((byte) 3);

            // 防抖动
            long currentTimeMillis = System.currentTimeMillis();
            long millis = currentTimeMillis - lastClickTime;
            // Redraws at most once every 500 ms across all downloads. A gap of zero or a negative
            // gap also passes through.
            if (0 < millis && millis < 500) {
                return;
            }
            lastClickTime = currentTimeMillis;
            long first = expandLis.getFirstVisiblePosition();
            long last = expandLis.getLastVisiblePosition();
            // Refreshes only when the row saved by getChildView lies between the first and last
            // visible positions.
            if (first <= bean.getFlatPosition()
                    && last >= bean.getFlatPosition()) {
                notifyDataSetChanged();
            }
            if (children != null && children.size() == 1
                    && INSTALL_SUCCESS_ITEM_COUNT == 0) {
                if (bean.getTagDownListener().equals(
                        children.get(0).getTagDownListener())) {
                    EventBus.getDefault().post(
                            "by-" + (int) (bean.getProgress() * 100f));
                }
            }
        }

        @Override
        public void paused(BaseDownloadTask task,
                           long soFarBytes,
                           long totalBytes) {
            SoftwareProductVersion bean = (SoftwareProductVersion) getDownloadTag();
            new StringBuilder("paused: ").append(bean.getSwProduct().getCode());
            if (bean.getBeanType() == SoftwareProductVersion.TYPE_SYS_CONTENT) {
                isSysDownload = false;
            }
            // Takes the size off the total only for an item counted as downloading, and only when
            // the total cannot go below zero.
            if (Constant.totalMem >= bean.getSize()) {
                if (bean.isDownloading()) {
                    Constant.totalMem -= bean.getSize();
                    bean.setDownloading(false);
                }
            }
            // The download count never goes below zero, and the status event is posted only when
            // it actually drops.
            if (Constant.totalDownload > 0) {
                Constant.totalDownload--;
                EventBus
                        .getDefault()
                        .post(
                                new StatusBeanEvent(
                                        StatusBeanEvent.DOWN_STATUS_EVENT_MSG, 0));
            }
            bean.setWaitAllDown(false);
            bean.setCurrStatus((byte) -2);
            if (totalBytes != 0) {
                bean.setProgress(soFarBytes * 1.0f / totalBytes);
            }
            notifyDataSetChanged();
            if (children != null && children.size() == 1
                    && INSTALL_SUCCESS_ITEM_COUNT == 0) {
                if (bean.getTagDownListener().equals(
                        children.get(0).getTagDownListener())) {
                    EventBus.getDefault().post(
                            "by-" + (int) (bean.getProgress() * 100f));
                }
            }
        }

        @Override
        public void completed(BaseDownloadTask task) {
            SoftwareProductVersion bean = (SoftwareProductVersion) getDownloadTag();
            new StringBuilder("completed: ").append(bean.getSwProduct().getCode());
            // Subtracts the size whenever the total covers it, without checking whether the item
            // was counted as downloading.
            if (Constant.totalMem >= bean.getSize()) {
                Constant.totalMem -= bean.getSize();
                bean.setDownloading(false);
            }
            if (bean.getBeanType() == SoftwareProductVersion.TYPE_SYS_CONTENT) {
                isSysDownload = false;
            }
            // Items below CAR are installed directly, and the whole download count is reset to
            // zero. Other items wait as -3 while the archive is unpacked.
            if(bean.getImportance() < UpdateImportance.CAR){
                bean.setCurrStatus(SoftwareProductVersion.INSTALLING);
                notifyDataSetChanged();
                UpdateInstallUtils.installByImportance(bean);
                Constant.totalDownload = 0;
            }else {
                bean.setCurrStatus((byte) -3);
                notifyDataSetChanged();
                unzip(bean);
            }
        }

        @Override
        public void error(final BaseDownloadTask task,
                          final Throwable ex) {
            final SoftwareProductVersion bean = (SoftwareProductVersion) getDownloadTag();
            if (bean.getBeanType() == SoftwareProductVersion.TYPE_SYS_CONTENT) {
                isSysDownload = false;
            }
            if (Constant.totalDownload > 0) {
                Constant.totalDownload--;
            }
            if (Constant.totalMem >= bean.getSize()) {
                Constant.totalMem -= bean.getSize();
                bean.setDownloading(false);
            }
            // The error counts as out of space if FileDownloader reports it so or if the message
            // contains ENOSPC.
            boolean isSpacePath = false;
            if (!(ex instanceof com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException)) {
                if (ex != null && ex.getMessage() != null
                        && ex.getMessage().contains("ENOSPC")) {
                    isSpacePath = true;
                }
            } else {
                isSpacePath = true;
            }
            // 除非是非网络错误导致的存储空间不足,否则延时重试
            if (UIUtil.getString(R.string.error_network_error).equals(
                    BaseSubscriber.getErrorMsg(task.getErrorCause()))
                    || !isSpacePath) {
                zipHandler.postDelayed(
                        new Runnable() {

                            @Override
                            public void run() {
                                if (!Constant.isDownload && bean.isWaitAllDown()) {
                                    startTask(bean);
                                } else {
                                    EventBus
                                            .getDefault()
                                            .post(
                                                    new StatusBeanEvent(
                                                            StatusBeanEvent.DOWN_STATUS_EVENT_MSG,
                                                            0));
                                    notifyDataSetChanged();
                                }
                            }
                        }, 1500);
            } else {
                EventBus
                        .getDefault()
                        .post(
                                new StatusBeanEvent(
                                        StatusBeanEvent.DOWN_STATUS_EVENT_MSG, 0));
                // An error that is not retried becomes status -1, and getChildView shows its
                // message.
                bean.setCurrStatus((byte) -1);
                notifyDataSetChanged();
                ex.printStackTrace();
            }
        }

        @Override
        public void warn(BaseDownloadTask task) {
            SoftwareProductVersion bean = (SoftwareProductVersion) getDownloadTag();
            new StringBuilder("warn: ").append(bean.getSwProduct().getCode());
            // -4 makes the next bind ask FileDownloader to download this file again.
            bean.setCurrStatus((byte) -4);
            notifyDataSetChanged();
        }
    }

    /**
     * Built without a Looper argument, so it runs on the thread that created the adapter, which
     * must have a Looper. msg.obj must be an UnZipMsgBean.
     */
    private class MyVerListHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UnZipMsgBean bean = (UnZipMsgBean) msg.obj;
            SoftwareProductVersion bean2 = bean.getBean();
            switch (msg.what) {
                case 1000:
                    bean2
                            .setCurrStatus(SoftwareProductVersion.INSTALLING);
                    notifyDataSetChanged();
                    break;
                // On a successful unpack, the download count goes down, the item is removed from
                // the list and the version file is written on a new thread.
                case 1001:
                    if (Constant.totalDownload > 0) {
                        Constant.totalDownload--;
                        EventBus
                                .getDefault()
                                .post(
                                        new StatusBeanEvent(
                                                StatusBeanEvent.DOWN_STATUS_EVENT_MSG,
                                                0));
                    }
                    removeItem(bean2);
                    new MyVerListThread(bean).start();
                    break;
                // On a failed unpack, the download count goes down and the item is marked
                // INSTALL_FAIL, which deletes its file on the next bind.
                case 1003:
                    if (Constant.totalDownload > 0) {
                        Constant.totalDownload--;
                        EventBus
                                .getDefault()
                                .post(
                                        new StatusBeanEvent(
                                                StatusBeanEvent.DOWN_STATUS_EVENT_MSG,
                                                0));
                    }
                    bean2
                            .setCurrStatus(SoftwareProductVersion.INSTALL_FAIL);
                    notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so the handler already exists when
     * callbacks and unzip use it.
     */
    Handler zipHandler = new MyVerListHandler();

    /**
     * Jumps to the top and hides the pinned header if it is showing.
     */
    public void smoothToFirst() {
        expandLis.setSelection(0);
        if(expandLis.ismHeaderViewVisible()){
            expandLis.setmHeaderViewVisible(false);
        }
    }

    public static int getInstallSuccessItemCount() {
        return INSTALL_SUCCESS_ITEM_COUNT;
    }

    /**
     * Synchronized on the class, not on the adapter that removeItem locks.
     */
    public synchronized static void setInstallSuccessItemCount(int installSuccessItemCount) {
        INSTALL_SUCCESS_ITEM_COUNT = installSuccessItemCount;
    }

    public static boolean isInstall() {
        return isInstall;
    }

    /**
     * 单个操作 升级情况
     *
     * @param code
     * @param status
     */
    public void setCodeStatus(String code, byte status) {
        // The override applies to the matching package on every bind until startTask for that code
        // or setImportance clears it.
        swCode = code;
        swStatus = status;
        notifyDataSetChanged();
    }

    @Override
    public void configureHeader(View header, int groupPosition) {
        // The pinned header copies the plus or minus icon of its group, and its text is set only
        // when the title changes, which avoids extra layout passes.
        String group = titles.get(groupPosition).toString();
        TextView titleTV = (TextView) ButterKnife.findById(header,
                R.id.cxTitleTV);
        if (expandLis.isGroupExpanded(groupPosition)) {
            titleTV.setCompoundDrawablesRelativeWithIntrinsicBounds(UIUtil.getDrawable(R.drawable.icon_minus),
                    null, null, null);
        } else {
            titleTV.setCompoundDrawablesRelativeWithIntrinsicBounds(UIUtil.getDrawable(R.drawable.icon_plus),
                    null, null, null);
        }
        header.setFocusable(true);
        header.requestFocus();

        if (!group.equals(titleTV.getText().toString())) {
            titleTV.setText(group);
        }
    }

    @Override
    public void setGroupClick(int position, View header) {
        // Toggles the group, refreshes the rows and then scrolls so the group is selected.
        if (expandLis.isGroupExpanded(position)) {
            expandLis.collapseGroup(position);
        } else {
            expandLis.expandGroup(position);
        }
        notifyDataSetChanged();
        expandLis.setSelectedGroup(position);
    }

    @Override
    public View setHeaderView(Context context) {
        return View.inflate(context, R.layout.update_head_layout, null);
    }

    @Override
    public void notifyDataSetChanged() {
        // Refreshes only while a list view is attached, so updates with a null expandLis do
        // nothing.
        if(expandLis != null){
            super.notifyDataSetChanged();
        }
    }
}
