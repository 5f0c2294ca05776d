/*
 * Keeps repair customers and repair stations in the local greenDAO database in step with a REST
 * server, using a per-row state (normal, uploading, downloaded, marked for deletion) as the only
 * shared bookkeeping. Rows in STATE_NOR are sent one at a time, newest first. Each success deletes
 * the local row and calls the upload chain again, and once no STATE_NOR row is left the chain
 * pages the server copies back in as STATE_UPLOADED rows. Deletions of rows the server knows are
 * marked first and then sent as DELETE requests, while rows never uploaded are only removed
 * locally. copyRepair moves rows from the older customer and repair tables into the new ones,
 * resets stuck uploads and then calls uploadRepair, the entry point that starts all four chains
 * when logged in.
 */
package com.syvilio.tabscan.util;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.local.db.CustomerInfromation;
import com.syvilio.tabscan.model.local.db.RepairCustomers;
import com.syvilio.tabscan.model.local.db.RepairCustomersDao;
import com.syvilio.tabscan.model.local.db.RepairInformation;
import com.syvilio.tabscan.model.local.db.RepairStations;
import com.syvilio.tabscan.model.local.db.RepairStationsDao;
import com.syvilio.tabscan.network.base.BaseBack;
import com.syvilio.tabscan.network.base.Rest;
import com.syvilio.tabscan.network.base.RestUpload;
import com.syvilio.tabscan.network.bean.resultbean.User;
import com.google.gson.internal.bind.util.ISO8601Utils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Only static helpers live here; the state shared between calls is held in the database rows and
 * in Constant.isLogin, not in fields of this class.
 */
public class RepairUtil {

    /**
     * 状态: 正常
     */
    public static final int STATE_NOR = 0;
    /**
     * 状态: 正在给服务器上传信息
     */
    public static final int STATE_UPLOADING = 1;
    /**
     * 状态: 从服务器下载到本地的数据
     */
    public static final int STATE_UPLOADED = 2;
    /**
     * 状态: 标记删除
     */
    public static final int STATE_DELETE = 3;

    /**
     * 保存 车客户信息数据信息到数据库
     */
    public static void saveRepairCustomer2DataBase(RepairCustomers... repairCustomers) {
        // Writes on the calling thread in one transaction, with insertOrReplace semantics: a row
        // whose key already exists is overwritten rather than duplicated.
        TabScanApplication.getInstance().getDaoSession().getRepairCustomersDao().insertOrReplaceInTx(repairCustomers);
    }

    /**
     * 保存维修站信息
     */
    public static void saveRepairStation2DataBase(RepairStations... repairStations) {
        // Same as the customer save: synchronous, one transaction, existing keys overwritten.
        TabScanApplication.getInstance().getDaoSession().getRepairStationsDao().insertOrReplaceInTx(repairStations);
    }

    /**
     * 更新数据库
     *
     * @param repairCustomer
     */
    public static void updateRepairCustomer(final RepairCustomers repairCustomer) {
        // Runs on the io scheduler with an empty subscriber, so the caller returns before the
        // write happens and code right after a call may still read the old row.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // A null localId means the row was never stored, so it is inserted and greenDAO
                // assigns its key; otherwise the stored row with that key is overwritten.
                if (repairCustomer.getLocalId() == null) {
                    TabScanApplication.getInstance().getDaoSession().getRepairCustomersDao().insert(repairCustomer);
                } else {
                    TabScanApplication.getInstance().getDaoSession().getRepairCustomersDao().update(repairCustomer);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * 更新数据库
     *
     * @param repairStation
     */
    public static void updateRepairStation(final RepairStations repairStation) {
        // Same insert-or-update rule as updateRepairCustomer, and likewise not awaited by the
        // caller.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                if (repairStation.getLocalId() == null) {
                    TabScanApplication.getInstance().getDaoSession().getRepairStationsDao().insert(repairStation);
                } else {
                    TabScanApplication.getInstance().getDaoSession().getRepairStationsDao().update(repairStation);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * 取 车客户信息数据信息
     */
    public static List<RepairCustomers> getRepairCustomersByDataBase(WhereCondition whereCondition) {
        // Runs on the calling thread and returns rows newest CreatedDate first, so task.get(0) in
        // the upload and delete chains is the most recently created matching row.
        return TabScanApplication.getInstance().getDaoSession().getRepairCustomersDao().queryBuilder()
                .where(whereCondition)
                .orderDesc(RepairCustomersDao.Properties.CreatedDate)
                .list();
    }

    /**
     * 取 维修站信息
     */
    public static List<RepairStations> getRepairStationsByDataBase(WhereCondition whereCondition) {
        // Same ordering as the customer query; the chains below call it from inside their io
        // tasks.
        return TabScanApplication.getInstance().getDaoSession().getRepairStationsDao().queryBuilder()
                .where(whereCondition)
                .orderDesc(RepairStationsDao.Properties.CreatedDate)
                .list();
    }

    /**
     * 上传维修站信息
     */
    public static void uploadRepairStations(final RepairStations repairStations) {
        // The state check keeps a row from being sent twice while its request is pending; a row
        // left in STATE_UPLOADING is only picked again after changeUploadState puts it back to
        // STATE_NOR.
        if (repairStations.getState() != STATE_UPLOADING) {
            repairStations.setState(STATE_UPLOADING);
            // The new state is written on the io scheduler, and the request below is enqueued
            // without waiting for that write.
            updateRepairStation(repairStations);
            // An id of zero or less is treated as a row not yet on the server, so it is created
            // from a field map; a positive id updates the server row by sending the whole entity.
            if (repairStations.getId() <= 0) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("address", repairStations.getAddress());
                map.put("desc", repairStations.getDesc());
                map.put("email", repairStations.getEmail());
                map.put("name", repairStations.getName());
                map.put("note", repairStations.getNote());
                map.put("owner", repairStations.getOwner());
                map.put("phone", repairStations.getPhone());
                map.put("postCode", repairStations.getPostCode());
                map.put("createdDate", repairStations.getCreatedDate());
                // The owner is attached only when logged in, as a User object carrying nothing but
                // the id.
                if (Constant.isLogin) {
                    User user = new User();
                    user.setId(UIUtil.getUserId());
                    map.put("user", user);
                }
                Rest.getRestApi().uploadRepairStations(UIUtil.getUserToken(), map).
                        enqueue(new BaseBack<Void>() {
                            @Override
                            protected void onSuccess(Void data) {
                                // On success the local copy is deleted rather than marked, because
                                // the server copy can come back through syncRepairStations as
                                // STATE_UPLOADED; the chain then moves on to the next STATE_NOR
                                // row.
                                delRepairStationForDataBase(repairStations.getLocalId());
                                uploadRepairStation(true);
                            }

                            @Override
                            protected void onError(int code, @Nullable String message) {
                                // A failed send returns the row to STATE_NOR, so a later call of
                                // uploadRepairStation picks it again; the chain itself stops here.
                                repairStations.setState(STATE_NOR);
                                updateRepairStation(repairStations);
                            }
                        });
            } else {
                if (Constant.isLogin) {
                    User user = new User();
                    user.setId(UIUtil.getUserId());
                    repairStations.setUser(user);
                }
                Rest.getRestApi().putRepairStations(UIUtil.getUserToken(), repairStations).
                        enqueue(new BaseBack<Void>() {
                            @Override
                            protected void onSuccess(Void data) {
                                // Same outcome as a create: the local row is removed and the next
                                // row is sent.
                                delRepairStationForDataBase(repairStations.getLocalId());
                                uploadRepairStation(true);
                            }

                            @Override
                            protected void onError(int code, @Nullable String message) {
                                repairStations.setState(STATE_NOR);
                                updateRepairStation(repairStations);
                            }
                        });
            }
        }
    }

    /**
     * 上传车客户信息
     */
    public static void uploadRepairCustomers(final RepairCustomers repairCustomers) {
        // Same guard and flow as uploadRepairStations, with customer fields; for rows made by
        // copyRepair, oldId carries the legacy customer id.
        if (repairCustomers.getState() != STATE_UPLOADING) {
            repairCustomers.setState(STATE_UPLOADING);
            updateRepairCustomer(repairCustomers);
            if (repairCustomers.getId() <= 0) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("address", repairCustomers.getAddress());
                map.put("carInfo", repairCustomers.getCarInfo());
                map.put("email", repairCustomers.getEmail());
                map.put("name", repairCustomers.getName());
                map.put("oldId", repairCustomers.getOldId());
                map.put("phone", repairCustomers.getPhone());
                // avator holds the image URL that uploadImgForCustomers stored when the customer
                // had a local image.
                map.put("avator", repairCustomers.getAvator());
                map.put("tel", repairCustomers.getTel());
                map.put("createdDate", repairCustomers.getCreatedDate());
                if (Constant.isLogin) {
                    User user = new User();
                    user.setId(UIUtil.getUserId());
                    map.put("user", user);
                }
                Rest.getRestApi().uploadRepairCustomers(UIUtil.getUserToken(), map).
                        enqueue(new BaseBack<Void>() {
                            @Override
                            protected void onSuccess(Void data) {
                                // Success removes the local row and continues the customer chain;
                                // once no STATE_NOR row is left, uploadRepairCustomer(true) pages
                                // the server copies back in.
                                delRepairCustomerForDataBase(repairCustomers.getLocalId());
                                uploadRepairCustomer(true);
                            }

                            @Override
                            protected void onError(int code, @Nullable String message) {
                                // Failure puts the row back to STATE_NOR for a later pass and ends
                                // this chain.
                                repairCustomers.setState(STATE_NOR);
                                updateRepairCustomer(repairCustomers);
                            }
                        });
            } else {
                if (Constant.isLogin) {
                    User user = new User();
                    user.setId(UIUtil.getUserId());
                    repairCustomers.setUser(user);
                }
                Rest.getRestApi().putRepairCustomers(UIUtil.getUserToken(), repairCustomers).
                        enqueue(new BaseBack<Void>() {
                            @Override
                            protected void onSuccess(Void data) {
                                // Same as a create: local row removed, next customer sent.
                                delRepairCustomerForDataBase(repairCustomers.getLocalId());
                                uploadRepairCustomer(true);
                            }

                            @Override
                            protected void onError(int code, @Nullable String message) {
                                repairCustomers.setState(STATE_NOR);
                                updateRepairCustomer(repairCustomers);
                            }
                        });
            }
        }
    }

    /**
     * 从本地数据库删除维修站信息
     */
    private static void delRepairStationForDataBase(final long id) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Deletes by primary key, that is the localId, on the io scheduler; a key with no
                // row deletes nothing.
                TabScanApplication.getInstance().getDaoSession().getRepairStationsDao().deleteByKey(id);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * 从本地数据库删除车客户信息
     */
    private static void delRepairCustomerForDataBase(final long id) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Customer counterpart of the station delete, also not awaited by the caller.
                TabScanApplication.getInstance().getDaoSession().getRepairCustomersDao().deleteByKey(id);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * 从服务器获取维修站
     */
    public static void syncRepairStations(final boolean isSync, final int page, final int size) {
        // isSync true is the background chain started from the upload methods and suppresses every
        // EventBus post; isSync false gives an EventBus listener one List post per page.
        Rest.getRestApi().getRepairStations(UIUtil.getUserToken(), page, size).
                enqueue(new BaseBack<List<RepairStations>>() {
                    @Override
                    protected void onSuccess(List<RepairStations> repairStations) {
                        if (repairStations != null && repairStations.size() != 0) {
                            // Local rows uploading or marked for deletion are protected. A server
                            // row with the same id is neither saved nor posted. A row downloaded
                            // earlier is replaced by the server copy and not posted. For example,
                            // local ids {5, 7} in states 1 and 3 and a server page [5, 6, 7] leave
                            // only 6 saved and posted.
                            int count = repairStations.size();
                            // Reads rows in states 1, 2 and 3; local STATE_NOR rows are not
                            // consulted when merging a server page.
                            List<RepairStations> local = getRepairStationsByDataBase(RepairStationsDao.Properties.State.notEq(RepairUtil.STATE_NOR));
                            Set<Long> localSet = new HashSet<>();
                            Map<Long, Long> downloaded = new HashMap<>();
                            if (local != null && local.size() > 0) {
                                for (RepairStations rc : local) {
                                    if (rc.getState() == STATE_UPLOADED) {
                                        // Maps a server id to the local key of the copy downloaded
                                        // earlier, so the new copy can overwrite it.
                                        downloaded.put(rc.getId(), rc.getLocalId());
                                    } else {
                                        localSet.add(rc.getId());
                                    }
                                }
                            }
                            for (Iterator<RepairStations> iterator = repairStations.iterator(); iterator.hasNext(); ) {
                                RepairStations rc = iterator.next();
                                if (localSet.size() > 0 && localSet.contains(rc.getId())) {
                                    iterator.remove();
                                } else {
                                    Long oldKey = downloaded.get(rc.getId());
                                    if (oldKey != null) {
                                        // A row downloaded earlier is replaced under its own key
                                        // and not posted again: the caller lists it already.
                                        rc.setLocalId(oldKey);
                                        iterator.remove();
                                    }
                                    // Rows not found in downloaded keep the localId they arrived
                                    // with when saved.
                                    rc.setState(STATE_UPLOADED);
                                    saveRepairStation2DataBase(rc);
                                }
                            }
                            if (!isSync) {
                                // The posted list holds only new server rows after filtering, and
                                // may be empty even while paging goes on.
                                EventBus.getDefault().post(repairStations);
                            }
                            // The next page is requested only when the server page had exactly
                            // size items, counted before filtering.
                            if (count == size) {
                                // Recursion ends on the first short or empty page; with size 10, a
                                // page of 10 asks for page + 1 and a page of 7 stops.
                                syncRepairStations(isSync, page + 1, size);
                            }
                        } else {
                            if (!isSync) {
                                // An empty or null page is posted as received, so a listener still
                                // hears that this page brought nothing.
                                EventBus.getDefault().post(repairStations);
                            }
                        }
                    }

                    @Override
                    protected void onError(int code, @Nullable String message) {
                        if (!isSync) {
                            // A failure posts a fresh empty list, so listeners cannot tell an
                            // error from an empty result.
                            EventBus.getDefault().post(new ArrayList<>());
                        }
                    }
                });
    }

    /**
     * 从服务器获取车客户信息
     */
    public static void syncRepairCustomers(final boolean isSync, final int page, final int size) {
        // The server is asked for createDate,desc order, matching the CreatedDate-descending local
        // queries.
        Rest.getRestApi().getRepairCustomers(UIUtil.getUserToken(), page, size, "createDate,desc").
                enqueue(new BaseBack<List<RepairCustomers>>() {
                    @Override
                    protected void onSuccess(List<RepairCustomers> repairCustomers) {
                        if (repairCustomers != null && repairCustomers.size() != 0) {
                            // Same rule as for stations. Server rows whose id matches a local row
                            // uploading or marked for deletion are skipped, so local edits and
                            // pending deletes are not overwritten. Downloaded rows are replaced, not
                            // posted.
                            int count = repairCustomers.size();
                            List<RepairCustomers> local = getRepairCustomersByDataBase(RepairCustomersDao.Properties.State.notEq(STATE_NOR));
                            Set<Long> localSet = new HashSet<>();
                            Map<Long, Long> downloaded = new HashMap<>();
                            if (local != null && local.size() > 0) {
                                for (RepairCustomers rc : local) {
                                    if (rc.getState() == STATE_UPLOADED) {
                                        downloaded.put(rc.getId(), rc.getLocalId());
                                    } else {
                                        localSet.add(rc.getId());
                                    }
                                }
                            }
                            for (Iterator<RepairCustomers> iterator = repairCustomers.iterator(); iterator.hasNext(); ) {
                                RepairCustomers rc = iterator.next();
                                if (localSet.size() > 0 && localSet.contains(rc.getId())) {
                                    iterator.remove();
                                } else {
                                    Long oldKey = downloaded.get(rc.getId());
                                    if (oldKey != null) {
                                        // A row downloaded earlier is replaced under its own key
                                        // and not posted again: the caller lists it already.
                                        rc.setLocalId(oldKey);
                                        iterator.remove();
                                    }
                                    rc.setState(STATE_UPLOADED);
                                    saveRepairCustomer2DataBase(rc);
                                }
                            }
                            if (!isSync) {
                                // Same posting rule as for stations: only new server rows,
                                // possibly none.
                                EventBus.getDefault().post(repairCustomers);
                            }
                            // Paging continues only while the server page was full, counted
                            // before filtering.
                            if (count == size) {
                                syncRepairCustomers(isSync, page + 1, size);
                            }
                        } else {
                            if (!isSync) {
                                EventBus.getDefault().post(repairCustomers);
                            }
                        }
                    }

                    @Override
                    protected void onError(int code, @Nullable String message) {
                        if (!isSync) {
                            // As for stations, an error reaches listeners as an empty list.
                            EventBus.getDefault().post(new ArrayList<>());
                        }
                    }
                });
    }

    /**
     * 标记删除维修站
     */
    public static void delRepairStation(final RepairStations repairStations) {
        // Rows with no server id are deleted locally at once with no request; the others are
        // marked STATE_DELETE first, so a failed request leaves them for delRepairStations to
        // retry.
        if (repairStations.getId() <= 0) {
            delRepairStationForDataBase(repairStations.getLocalId());
        } else {
            repairStations.setState(STATE_DELETE);
            updateRepairStation(repairStations);
            // The request path is built from the server id, not the local key.
            Rest.getRestApi().delRepairStations(UIUtil.getUserToken(), "api/repair-stations/" + repairStations.getId()).
                    enqueue(new BaseBack<Void>() {
                        @Override
                        protected void onSuccess(Void data) {
                            // Only success removes the local row; no error handler is given, so on
                            // failure the row stays in STATE_DELETE and is hidden from the upload
                            // chain, which selects STATE_NOR only.
                            delRepairStationForDataBase(repairStations.getLocalId());
                        }
                    });
        }
    }

    /**
     * 标记删除车客户信息
     */
    public static void delRepairCustomer(final RepairCustomers repairCustomers) {
        // Same rule as delRepairStation: never-uploaded rows go at once, others are marked and
        // then deleted on the server.
        if (repairCustomers.getId() <= 0) {
            delRepairCustomerForDataBase(repairCustomers.getLocalId());
        } else {
            repairCustomers.setState(STATE_DELETE);
            updateRepairCustomer(repairCustomers);
            Rest.getRestApi().delRepairCustomers(UIUtil.getUserToken(), "api/repair-customers/" + repairCustomers.getId()).
                    enqueue(new BaseBack<Void>() {
                        @Override
                        protected void onSuccess(Void data) {
                            // The local row is removed only after the server confirms the delete.
                            delRepairCustomerForDataBase(repairCustomers.getLocalId());
                        }
                    });
        }
    }

    /**
     * Moves every row of the legacy CustomerInfromation and RepairInformation tables into
     * RepairCustomers and RepairStations on the io scheduler, resets rows stuck in
     * STATE_UPLOADING, and when that task completes starts uploadRepair on the main thread.
     */
    public static void copyRepair() {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // With true, createTable only creates each table when it does not exist, so
                // repeated calls leave stored rows in place.
                RepairCustomersDao.createTable(TabScanApplication.getInstance().getDaoSession().getDatabase(), true);
                RepairStationsDao.createTable(TabScanApplication.getInstance().getDaoSession().getDatabase(), true);
                List<CustomerInfromation> customerInfromations = TabScanApplication.getInstance().getDaoSession().getCustomerInfromationDao().loadAll();
                if (customerInfromations != null && customerInfromations.size() > 0) {
                    // copy to new table
                    for (CustomerInfromation customerInfromation : customerInfromations) {
                        // No key is set on the new row, so saving inserts it; STATE_NOR queues it
                        // for upload, and createdDate becomes the current time in ISO 8601 form.
                        RepairCustomers rc = new RepairCustomers();
                        rc.setName(customerInfromation.getCustomerName());
                        rc.setPhone(customerInfromation.getCustomerMobile());
                        rc.setOldId(customerInfromation.getCustomerID());
                        rc.setTel(customerInfromation.getCustomerPnohe());
                        rc.setEmail(customerInfromation.getCustomerEmail());
                        rc.setAddress(customerInfromation.getCustomerAdress());
                        rc.setCarInfo(customerInfromation.getCustomerCarInfor());
                        rc.setCreatedDate(ISO8601Utils.format(new Date()));
                        rc.setState(STATE_NOR);
                        saveRepairCustomer2DataBase(rc);
                        // Each legacy row is deleted right after its copy is saved, one by one and
                        // not in a single transaction, so an interruption leaves the remaining
                        // rows in the old table for the next call.
                        TabScanApplication.getInstance().getDaoSession().getCustomerInfromationDao().delete(customerInfromation);
                    }
                }
                List<RepairInformation> repairInformations = TabScanApplication.getInstance().getDaoSession().getRepairInformationDao().loadAll();
                if (repairInformations != null && repairInformations.size() > 0) {
                    // copy to new table
                    for (RepairInformation repairInformation : repairInformations) {
                        RepairStations rs = new RepairStations();
                        rs.setName(repairInformation.getRepairName());
                        rs.setOwner(repairInformation.getRepairOwner());
                        rs.setPhone(repairInformation.getRepairTele());
                        rs.setPostCode(repairInformation.getRepairYb());
                        rs.setEmail(repairInformation.getRepairEmail());
                        rs.setDesc(repairInformation.getRepairDesc());
                        rs.setAddress(repairInformation.getRepairAdress());
                        rs.setNote(repairInformation.getRepairIndroce());
                        rs.setCreatedDate(ISO8601Utils.format(new Date()));
                        rs.setState(STATE_NOR);
                        // Station copies carry no legacy id; they are queued as STATE_NOR like the
                        // customers.
                        saveRepairStation2DataBase(rs);
                        TabScanApplication.getInstance().getDaoSession().getRepairInformationDao().delete(repairInformation);
                    }
                }
                // 改变数据状态
                changeUploadState();
                // changeUploadState runs as its own io task and is not awaited here, so the
                // uploadRepair started from onCompleted may run before the reset lands.
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<String>() {
            @Override
            public void onNext(String s) {
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Runs on the main thread after the migration task finishes; uploadRepair does
                // nothing unless logged in.
                uploadRepair();
            }
        });
    }

    /**
     * Starts a full sync pass when logged in: makes sure both tables exist, then starts the
     * customer and station upload chains and one pending deletion of each kind, all four running
     * independently.
     */
    public static void uploadRepair() {
        if (Constant.isLogin) {
            RepairCustomersDao.createTable(TabScanApplication.getInstance().getDaoSession().getDatabase(), true);
            RepairStationsDao.createTable(TabScanApplication.getInstance().getDaoSession().getDatabase(), true);
            uploadRepairCustomer(true);
            uploadRepairStation(true);
            delRepairCustomers();
            delRepairStations();
        }
    }

    /**
     * Retries only the newest row in STATE_DELETE, and delRepairStation does not go on to the next
     * one, so each call sends at most one station deletion.
     */
    private static void delRepairStations() {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                List<RepairStations> task = getRepairStationsByDataBase(RepairStationsDao.Properties.State.eq(RepairUtil.STATE_DELETE));
                if (task != null && task.size() > 0) {
                    delRepairStation(task.get(0));
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * Customer counterpart: at most one pending customer deletion per call.
     */
    private static void delRepairCustomers() {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                List<RepairCustomers> task = getRepairCustomersByDataBase(RepairCustomersDao.Properties.State.eq(RepairUtil.STATE_DELETE));
                if (task != null && task.size() > 0) {
                    delRepairCustomer(task.get(0));
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * One step of the customer upload chain. It sends the newest STATE_NOR row, and each success
     * calls this again with true, so rows go one at a time; once none are left and isSync is true,
     * server customers are paged in from page 0 in pages of 10 with no EventBus posts.
     */
    public static void uploadRepairCustomer(final boolean isSync) {
        if (Constant.isLogin) {
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    List<RepairCustomers> task = getRepairCustomersByDataBase(RepairCustomersDao.Properties.State.eq(RepairUtil.STATE_NOR));
                    if (task != null && task.size() > 0) {
                        new StringBuilder("uploadRepairCustomer size: ").append(task.size());
                        RepairCustomers rc = task.get(0);
                        // A customer with a local image that still exists but no avator URL has
                        // the image uploaded first. The record itself is sent from the image
                        // callback once the URL is set; a missing image is skipped.
                        if (!TextUtils.isEmpty(rc.getLocalImg()) && TextUtils.isEmpty(rc.getAvator())
                                && new File(rc.getLocalImg()).exists()) {
                            uploadImgForCustomers(rc);
                        } else {
                            uploadRepairCustomers(rc);
                        }
                    } else {
                        // With isSync false and nothing to send, the call ends without syncing.
                        if (isSync) {
                            syncRepairCustomers(true, 0, 10);
                        }
                    }
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
        }
    }

    /**
     * Uploads the customer's local image as multipart form data, then stores the returned URL as
     * avator and sends the record itself.
     */
    private static void uploadImgForCustomers(final RepairCustomers rc) {
        Map<String, RequestBody> params = new HashMap<>();
        File file = new File(rc.getLocalImg());
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part name carries the file name into the Content-Disposition header, a common
        // Retrofit PartMap idiom: for photo.jpg the header reads name="file";
        // filename="photo.jpg".
        params.put("file\"; filename=\"" + file.getName(), requestFile);
        RestUpload.getRestConnect().uploadFiles(params).enqueue(new BaseBack<String[]>() {

            @Override
            protected void onSuccess(String[] data) {
                // Only the first URL of the returned array is used.
                rc.setAvator(data[0]);
                updateRepairCustomer(rc);
                uploadRepairCustomers(rc);
            }

            // A failed image upload changes nothing: the row stays STATE_NOR with no avator, so
            // the next pass tries the image again, and this chain stops.
            @Override
            protected void onError(int i, String s) {

            }
        });
    }

    /**
     * Station counterpart of uploadRepairCustomer without the image step: the newest STATE_NOR row
     * is sent, each success recurses, and with isSync an empty queue leads to paging server
     * stations from page 0 in pages of 10.
     */
    public static void uploadRepairStation(final boolean isSync) {
        if (Constant.isLogin) {
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    List<RepairStations> task = getRepairStationsByDataBase(RepairStationsDao.Properties.State.eq(RepairUtil.STATE_NOR));
                    if (task != null && task.size() > 0) {
                        new StringBuilder("uploadRepairStation size: ").append(task.size());
                        RepairStations rs = task.get(0);
                        uploadRepairStations(rs);
                    } else {
                        if (isSync) {
                            syncRepairStations(true, 0, 10);
                        }
                    }
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
        }
    }

    /**
     * Puts every row still in STATE_UPLOADING back to STATE_NOR in both tables with raw SQL, so
     * the upload chains, which select STATE_NOR only, send those rows again.
     */
    public static void changeUploadState() {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // 将上传中的状态重置为0
                String sqlStations = String.format("UPDATE %s SET %s = %s WHERE %s = %s", "REPAIR_STATIONS",
                        RepairStationsDao.Properties.State.name, RepairUtil.STATE_NOR,
                        RepairStationsDao.Properties.State.name, RepairUtil.STATE_UPLOADING);
                String sqlCustomers = String.format("UPDATE %s SET %s = %s WHERE %s = %s", "REPAIR_CUSTOMERS",
                        RepairCustomersDao.Properties.State.name, RepairUtil.STATE_NOR,
                        RepairCustomersDao.Properties.State.name, RepairUtil.STATE_UPLOADING);
                // Both updates run on the io thread one after the other, outside any transaction.
                TabScanApplication.getInstance().getDaoSession().getDatabase().execSQL(sqlStations);
                TabScanApplication.getInstance().getDaoSession().getDatabase().execSQL(sqlCustomers);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * Empties both new tables synchronously on the calling thread, whatever each row's state,
     * including rows not yet sent or deletions not yet confirmed.
     */
    public static void delAll() {
        TabScanApplication.getInstance().getDaoSession().getRepairCustomersDao().deleteAll();
        TabScanApplication.getInstance().getDaoSession().getRepairStationsDao().deleteAll();
    }
}
