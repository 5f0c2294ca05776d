/*
 * Looks up one fault code in one of fifteen parallel trouble tables and broadcasts the matches
 * over the default EventBus. Each public static method upper-cases the word, gets the table's DAO
 * from the DAO session held by DBController, runs an exact-match query on its Code column as an Rx
 * list, flattens the rows, copies each into a PcbuCode, and gathers them back into one list. The
 * query runs on the RxJava io scheduler and the list is delivered on the Android main thread,
 * where it is wrapped in a PcbuCodeBean and posted. Nothing is returned to the caller, so results
 * reach only EventBus subscribers for PcbuCodeBean, and those cannot tell which table produced
 * them.
 */
package com.syvilio.tabscan.model.local.pcbu;

import com.syvilio.tabscan.util.BaseSubscriber;

import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only static methods and no state. Every method repeats the same chain and differs only in
 * the DAO and row type it reads.
 */
public class SearchPcbuUtil {
    /**
     * Searches TroubleCnDao for rows whose code equals the upper-cased word, and posts the result
     * asynchronously, so the call returns before the query has run. A null word throws
     * NullPointerException at toUpperCase, on the caller's thread, before any query is built.
     */
    public static void searchCn(String word) {
        // Upper-cases with the default locale, so 'p0420' is searched as 'P0420'. The condition
        // below is plain equality, so a stored code in lower case would not match.
        word = word.toUpperCase();
        // The returned instance is discarded. Only the call matters here, and it runs before the
        // static getDaoSession() below is read.
        DBController.getInstance();
        // rx().list() wraps the query in an Observable that emits the whole result set as one
        // List, possibly empty. flatMap then re-emits the rows one by one so each can be mapped.
        DBController.getDaoSession().getTroubleCnDao().queryBuilder().where(TroubleCnDao.Properties.Code.eq(word)).rx().list().flatMap(new Func1<List<TroubleCn>, Observable<TroubleCn>>() {
            @Override
            public Observable<TroubleCn> call(List<TroubleCn> troubleCns) {
                // Emits the list's elements in the list's order. An empty list emits nothing, but
                // the stream still completes.
                return Observable.from(troubleCns);
            }
        }).map(new Func1<TroubleCn, PcbuCode>() {
            @Override
            public PcbuCode call(TroubleCn troubleCn) {
                // Copies four columns into the common PcbuCode shape so every table yields the
                // same result type. The row id is not carried over.
                PcbuCode pcbuCode = new PcbuCode();
                pcbuCode.setCode(troubleCn.getCode());
                pcbuCode.setCar_type(troubleCn.getCar_type());
                pcbuCode.setTrouble_detail(troubleCn.getTrouble_detail());
                pcbuCode.setTrouble_help(troubleCn.getTrouble_help());
                return pcbuCode;
            }
        }).toList().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<List<PcbuCode>>() {
            // toList gathers the mapped items back into a single list. It emits once when the
            // stream completes, so this runs once per search, even with zero matches, and then
            // receives an empty list. subscribeOn(io) runs the query off the caller's thread, and
            // observeOn(mainThread) delivers this callback on the Android main thread. Only onNext
            // is overridden, so errors and completion follow BaseSubscriber.
            @Override
            public void onNext(List<PcbuCode> pcbuCodes) {
                PcbuCodeBean pcbuCodeBean = new PcbuCodeBean(pcbuCodes);
                // The post is made from the main thread, so subscribers in EventBus's default
                // posting mode run there synchronously. The bean carries no table marker.
                EventBus.getDefault().post(pcbuCodeBean);
            }
        });
    }

    /**
     * Same chain as searchCn, but it reads TroubleDeDao and maps TroubleDe rows. Its results are
     * posted as the same PcbuCodeBean type.
     */
    public static void searchDe(String word) {
        word = word.toUpperCase();
        DBController.getInstance();
        // The query is only described here. It executes when subscribe is called at the end of the
        // chain, on an io thread.
        DBController.getDaoSession().getTroubleDeDao().queryBuilder().where(TroubleDeDao.Properties.Code.eq(word)).rx().list().flatMap(new Func1<List<TroubleDe>, Observable<TroubleDe>>() {
            @Override
            public Observable<TroubleDe> call(List<TroubleDe> troubleDes) {
                return Observable.from(troubleDes);
            }
        }).map(new Func1<TroubleDe, PcbuCode>() {
            @Override
            public PcbuCode call(TroubleDe troubleDe) {
                // Each getter's value is passed straight to the matching PcbuCode setter, in the
                // same four fields as searchCn.
                PcbuCode pcbuCode = new PcbuCode();
                pcbuCode.setCode(troubleDe.getCode());
                pcbuCode.setCar_type(troubleDe.getCar_type());
                pcbuCode.setTrouble_detail(troubleDe.getTrouble_detail());
                pcbuCode.setTrouble_help(troubleDe.getTrouble_help());
                return pcbuCode;
            }
        }).toList().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<List<PcbuCode>>() {
            @Override
            public void onNext(List<PcbuCode> pcbuCodes) {
                PcbuCodeBean pcbuCodeBean = new PcbuCodeBean(pcbuCodes);
                EventBus.getDefault().post(pcbuCodeBean);
            }
        });
    }

    /**
     * Reads TroubleEsDao in the same way as searchCn. Two quick calls start two independent
     * io-thread queries, so their beans are not guaranteed to be posted in call order.
     */
    public static void searchEs(String word) {
        word = word.toUpperCase();
        DBController.getInstance();
        // The Subscription returned by subscribe at the end is not kept, so this search cannot be
        // cancelled once started.
        DBController.getDaoSession().getTroubleEsDao().queryBuilder().where(TroubleEsDao.Properties.Code.eq(word)).rx().list().flatMap(new Func1<List<TroubleEs>, Observable<TroubleEs>>() {
            @Override
            public Observable<TroubleEs> call(List<TroubleEs> troubleEs) {
                return Observable.from(troubleEs);
            }
        }).map(new Func1<TroubleEs, PcbuCode>() {
            @Override
            public PcbuCode call(TroubleEs troubleEs) {
                PcbuCode pcbuCode = new PcbuCode();
                pcbuCode.setCode(troubleEs.getCode());
                pcbuCode.setCar_type(troubleEs.getCar_type());
                pcbuCode.setTrouble_detail(troubleEs.getTrouble_detail());
                pcbuCode.setTrouble_help(troubleEs.getTrouble_help());
                return pcbuCode;
            }
        }).toList().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<List<PcbuCode>>() {
            @Override
            public void onNext(List<PcbuCode> pcbuCodes) {
                PcbuCodeBean pcbuCodeBean = new PcbuCodeBean(pcbuCodes);
                // The list may be empty when no row matched the code.
                EventBus.getDefault().post(pcbuCodeBean);
            }
        });
    }

    /**
     * Reads TroubleEnDao and is otherwise identical to searchCn, including posting an empty list
     * when no code matches.
     */
    public static void searchEn(String word) {
        word = word.toUpperCase();
        DBController.getInstance();
        // eq builds an equality condition on the code column, so a partial code such as 'P04'
        // matches nothing.
        DBController.getDaoSession().getTroubleEnDao().queryBuilder().where(TroubleEnDao.Properties.Code.eq(word)).rx().list().flatMap(new Func1<List<TroubleEn>, Observable<TroubleEn>>() {
            @Override
            public Observable<TroubleEn> call(List<TroubleEn> troubleEns) {
                return Observable.from(troubleEns);
            }
        }).map(new Func1<TroubleEn, PcbuCode>() {
            @Override
            public PcbuCode call(TroubleEn troubleEn) {
                PcbuCode pcbuCode = new PcbuCode();
                pcbuCode.setCode(troubleEn.getCode());
                pcbuCode.setCar_type(troubleEn.getCar_type());
                pcbuCode.setTrouble_detail(troubleEn.getTrouble_detail());
                pcbuCode.setTrouble_help(troubleEn.getTrouble_help());
                return pcbuCode;
            }
        }).toList().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<List<PcbuCode>>() {
            @Override
            public void onNext(List<PcbuCode> pcbuCodes) {
                // The wrapped list may be empty, so receivers get a bean on every successful
                // search, not only on hits.
                PcbuCodeBean pcbuCodeBean = new PcbuCodeBean(pcbuCodes);
                EventBus.getDefault().post(pcbuCodeBean);
            }
        });
    }

    /**
     * Reads TroubleFrDao with the same exact-match query and main-thread post.
     */
    public static void searchFr(String word) {
        // Only the local parameter is reassigned. The caller's String is unchanged, since String
        // is immutable.
        word = word.toUpperCase();
        DBController.getInstance();
        DBController.getDaoSession().getTroubleFrDao().queryBuilder().where(TroubleFrDao.Properties.Code.eq(word)).rx().list().flatMap(new Func1<List<TroubleFr>, Observable<TroubleFr>>() {
            @Override
            public Observable<TroubleFr> call(List<TroubleFr> troubleFrs) {
                return Observable.from(troubleFrs);
            }
        }).map(new Func1<TroubleFr, PcbuCode>() {
            @Override
            public PcbuCode call(TroubleFr troubleFr) {
                PcbuCode pcbuCode = new PcbuCode();
                pcbuCode.setCode(troubleFr.getCode());
                pcbuCode.setCar_type(troubleFr.getCar_type());
                pcbuCode.setTrouble_detail(troubleFr.getTrouble_detail());
                pcbuCode.setTrouble_help(troubleFr.getTrouble_help());
                return pcbuCode;
            }
        }).toList().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<List<PcbuCode>>() {
            @Override
            public void onNext(List<PcbuCode> pcbuCodes) {
                PcbuCodeBean pcbuCodeBean = new PcbuCodeBean(pcbuCodes);
                // Posted on the main thread because of the observeOn earlier in the chain.
                EventBus.getDefault().post(pcbuCodeBean);
            }
        });
    }

    /**
     * Targets TroubleHkDao and TroubleHk. Each method holds its own copy of the chain, so a change
     * to the mapping or threading in one method does not affect the others.
     */
    public static void searchHk(String word) {
        word = word.toUpperCase();
        DBController.getInstance();
        // Each method pairs its DAO's query builder with that same DAO's Code property.
        DBController.getDaoSession().getTroubleHkDao().queryBuilder().where(TroubleHkDao.Properties.Code.eq(word)).rx().list().flatMap(new Func1<List<TroubleHk>, Observable<TroubleHk>>() {
            @Override
            public Observable<TroubleHk> call(List<TroubleHk> troubleHks) {
                return Observable.from(troubleHks);
            }
        }).map(new Func1<TroubleHk, PcbuCode>() {
            @Override
            public PcbuCode call(TroubleHk troubleHk) {
                PcbuCode pcbuCode = new PcbuCode();
                pcbuCode.setCode(troubleHk.getCode());
                pcbuCode.setCar_type(troubleHk.getCar_type());
                pcbuCode.setTrouble_detail(troubleHk.getTrouble_detail());
                pcbuCode.setTrouble_help(troubleHk.getTrouble_help());
                return pcbuCode;
            }
        }).toList().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<List<PcbuCode>>() {
            @Override
            public void onNext(List<PcbuCode> pcbuCodes) {
                PcbuCodeBean pcbuCodeBean = new PcbuCodeBean(pcbuCodes);
                EventBus.getDefault().post(pcbuCodeBean);
            }
        });
    }

    /**
     * Reads TroubleItDao. The method returns void and keeps no Subscription, so callers learn of
     * the result only through the posted PcbuCodeBean.
     */
    public static void searchIt(String word) {
        word = word.toUpperCase();
        DBController.getInstance();
        // Nothing touches the database until subscribe at the end of this chain.
        DBController.getDaoSession().getTroubleItDao().queryBuilder().where(TroubleItDao.Properties.Code.eq(word)).rx().list().flatMap(new Func1<List<TroubleIt>, Observable<TroubleIt>>() {
            @Override
            public Observable<TroubleIt> call(List<TroubleIt> troubleIts) {
                return Observable.from(troubleIts);
            }
        }).map(new Func1<TroubleIt, PcbuCode>() {
            @Override
            public PcbuCode call(TroubleIt troubleIt) {
                PcbuCode pcbuCode = new PcbuCode();
                pcbuCode.setCode(troubleIt.getCode());
                pcbuCode.setCar_type(troubleIt.getCar_type());
                pcbuCode.setTrouble_detail(troubleIt.getTrouble_detail());
                pcbuCode.setTrouble_help(troubleIt.getTrouble_help());
                return pcbuCode;
            }
        }).toList().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<List<PcbuCode>>() {
            @Override
            public void onNext(List<PcbuCode> pcbuCodes) {
                PcbuCodeBean pcbuCodeBean = new PcbuCodeBean(pcbuCodes);
                EventBus.getDefault().post(pcbuCodeBean);
            }
        });
    }

    /**
     * Reads TroubleJpDao. An input such as ' p0420 ' keeps its spaces after upper-casing, so the
     * exact match finds nothing and an empty bean is posted.
     */
    public static void searchJp(String word) {
        word = word.toUpperCase();
        DBController.getInstance();
        DBController.getDaoSession().getTroubleJpDao().queryBuilder().where(TroubleJpDao.Properties.Code.eq(word)).rx().list().flatMap(new Func1<List<TroubleJp>, Observable<TroubleJp>>() {
            @Override
            public Observable<TroubleJp> call(List<TroubleJp> troubleJps) {
                return Observable.from(troubleJps);
            }
        }).map(new Func1<TroubleJp, PcbuCode>() {
            @Override
            public PcbuCode call(TroubleJp troubleJp) {
                PcbuCode pcbuCode = new PcbuCode();
                pcbuCode.setCode(troubleJp.getCode());
                pcbuCode.setCar_type(troubleJp.getCar_type());
                pcbuCode.setTrouble_detail(troubleJp.getTrouble_detail());
                pcbuCode.setTrouble_help(troubleJp.getTrouble_help());
                return pcbuCode;
            }
        }).toList().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<List<PcbuCode>>() {
            @Override
            public void onNext(List<PcbuCode> pcbuCodes) {
                PcbuCodeBean pcbuCodeBean = new PcbuCodeBean(pcbuCodes);
                EventBus.getDefault().post(pcbuCodeBean);
            }
        });
    }

    /**
     * Reads TroubleKoDao and converts each TroubleKo into a fresh PcbuCode, creating one object
     * per matching row.
     */
    public static void searchKo(String word) {
        word = word.toUpperCase();
        DBController.getInstance();
        DBController.getDaoSession().getTroubleKoDao().queryBuilder().where(TroubleKoDao.Properties.Code.eq(word)).rx().list().flatMap(new Func1<List<TroubleKo>, Observable<TroubleKo>>() {
            @Override
            public Observable<TroubleKo> call(List<TroubleKo> troubleKos) {
                return Observable.from(troubleKos);
            }
        }).map(new Func1<TroubleKo, PcbuCode>() {
            @Override
            public PcbuCode call(TroubleKo troubleKo) {
                PcbuCode pcbuCode = new PcbuCode();
                pcbuCode.setCode(troubleKo.getCode());
                pcbuCode.setCar_type(troubleKo.getCar_type());
                pcbuCode.setTrouble_detail(troubleKo.getTrouble_detail());
                pcbuCode.setTrouble_help(troubleKo.getTrouble_help());
                return pcbuCode;
            }
        }).toList().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<List<PcbuCode>>() {
            @Override
            public void onNext(List<PcbuCode> pcbuCodes) {
                PcbuCodeBean pcbuCodeBean = new PcbuCodeBean(pcbuCodes);
                EventBus.getDefault().post(pcbuCodeBean);
            }
        });
    }

    /**
     * Reads TroubleNlDao. If three rows share the code, the posted list holds three PcbuCode
     * objects, each with its own car_type.
     */
    public static void searchNl(String word) {
        word = word.toUpperCase();
        DBController.getInstance();
        DBController.getDaoSession().getTroubleNlDao().queryBuilder().where(TroubleNlDao.Properties.Code.eq(word)).rx().list().flatMap(new Func1<List<TroubleNl>, Observable<TroubleNl>>() {
            @Override
            public Observable<TroubleNl> call(List<TroubleNl> troubleNls) {
                return Observable.from(troubleNls);
            }
        }).map(new Func1<TroubleNl, PcbuCode>() {
            @Override
            public PcbuCode call(TroubleNl troubleNl) {
                PcbuCode pcbuCode = new PcbuCode();
                pcbuCode.setCode(troubleNl.getCode());
                pcbuCode.setCar_type(troubleNl.getCar_type());
                pcbuCode.setTrouble_detail(troubleNl.getTrouble_detail());
                pcbuCode.setTrouble_help(troubleNl.getTrouble_help());
                return pcbuCode;
            }
        }).toList().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<List<PcbuCode>>() {
            @Override
            public void onNext(List<PcbuCode> pcbuCodes) {
                PcbuCodeBean pcbuCodeBean = new PcbuCodeBean(pcbuCodes);
                EventBus.getDefault().post(pcbuCodeBean);
            }
        });
    }

    /**
     * Reads TroublePlDao. Any exception thrown while querying or mapping ends the chain in onError
     * instead of onNext, so no bean is posted for that search.
     */
    public static void searchPl(String word) {
        word = word.toUpperCase();
        DBController.getInstance();
        DBController.getDaoSession().getTroublePlDao().queryBuilder().where(TroublePlDao.Properties.Code.eq(word)).rx().list().flatMap(new Func1<List<TroublePl>, Observable<TroublePl>>() {
            @Override
            public Observable<TroublePl> call(List<TroublePl> troublePls) {
                return Observable.from(troublePls);
            }
        }).map(new Func1<TroublePl, PcbuCode>() {
            @Override
            public PcbuCode call(TroublePl troublePl) {
                PcbuCode pcbuCode = new PcbuCode();
                pcbuCode.setCode(troublePl.getCode());
                pcbuCode.setCar_type(troublePl.getCar_type());
                pcbuCode.setTrouble_detail(troublePl.getTrouble_detail());
                pcbuCode.setTrouble_help(troublePl.getTrouble_help());
                return pcbuCode;
            }
        }).toList().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<List<PcbuCode>>() {
            @Override
            public void onNext(List<PcbuCode> pcbuCodes) {
                PcbuCodeBean pcbuCodeBean = new PcbuCodeBean(pcbuCodes);
                EventBus.getDefault().post(pcbuCodeBean);
            }
        });
    }

    /**
     * Reads TroublePtDao. A null word fails in toUpperCase on the caller's thread, before the
     * query is built or any io work starts.
     */
    public static void searchPt(String word) {
        word = word.toUpperCase();
        DBController.getInstance();
        DBController.getDaoSession().getTroublePtDao().queryBuilder().where(TroublePtDao.Properties.Code.eq(word)).rx().list().flatMap(new Func1<List<TroublePt>, Observable<TroublePt>>() {
            @Override
            public Observable<TroublePt> call(List<TroublePt> troublePts) {
                return Observable.from(troublePts);
            }
        }).map(new Func1<TroublePt, PcbuCode>() {
            @Override
            public PcbuCode call(TroublePt troublePt) {
                PcbuCode pcbuCode = new PcbuCode();
                pcbuCode.setCode(troublePt.getCode());
                pcbuCode.setCar_type(troublePt.getCar_type());
                pcbuCode.setTrouble_detail(troublePt.getTrouble_detail());
                pcbuCode.setTrouble_help(troublePt.getTrouble_help());
                return pcbuCode;
            }
        }).toList().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<List<PcbuCode>>() {
            @Override
            public void onNext(List<PcbuCode> pcbuCodes) {
                PcbuCodeBean pcbuCodeBean = new PcbuCodeBean(pcbuCodes);
                EventBus.getDefault().post(pcbuCodeBean);
            }
        });
    }

    /**
     * Reads TroubleRuDao. toUpperCase uses the device's default locale, so the same input can
     * upper-case differently under different locale settings.
     */
    public static void searchRu(String word) {
        word = word.toUpperCase();
        DBController.getInstance();
        DBController.getDaoSession().getTroubleRuDao().queryBuilder().where(TroubleRuDao.Properties.Code.eq(word)).rx().list().flatMap(new Func1<List<TroubleRu>, Observable<TroubleRu>>() {
            @Override
            public Observable<TroubleRu> call(List<TroubleRu> troubleRus) {
                return Observable.from(troubleRus);
            }
        }).map(new Func1<TroubleRu, PcbuCode>() {
            @Override
            public PcbuCode call(TroubleRu troubleRu) {
                PcbuCode pcbuCode = new PcbuCode();
                pcbuCode.setCode(troubleRu.getCode());
                pcbuCode.setCar_type(troubleRu.getCar_type());
                pcbuCode.setTrouble_detail(troubleRu.getTrouble_detail());
                pcbuCode.setTrouble_help(troubleRu.getTrouble_help());
                return pcbuCode;
            }
        }).toList().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<List<PcbuCode>>() {
            @Override
            public void onNext(List<PcbuCode> pcbuCodes) {
                PcbuCodeBean pcbuCodeBean = new PcbuCodeBean(pcbuCodes);
                EventBus.getDefault().post(pcbuCodeBean);
            }
        });
    }

    /**
     * Reads TroubleSvDao, with the same exact-match query, io-thread execution and main-thread
     * EventBus post as the other methods.
     */
    public static void searchSv(String word) {
        word = word.toUpperCase();
        DBController.getInstance();
        DBController.getDaoSession().getTroubleSvDao().queryBuilder().where(TroubleSvDao.Properties.Code.eq(word)).rx().list().flatMap(new Func1<List<TroubleSv>, Observable<TroubleSv>>() {
            @Override
            public Observable<TroubleSv> call(List<TroubleSv> troubleSvs) {
                return Observable.from(troubleSvs);
            }
        }).map(new Func1<TroubleSv, PcbuCode>() {
            @Override
            public PcbuCode call(TroubleSv troubleSv) {
                PcbuCode pcbuCode = new PcbuCode();
                pcbuCode.setCode(troubleSv.getCode());
                pcbuCode.setCar_type(troubleSv.getCar_type());
                pcbuCode.setTrouble_detail(troubleSv.getTrouble_detail());
                pcbuCode.setTrouble_help(troubleSv.getTrouble_help());
                return pcbuCode;
            }
        }).toList().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<List<PcbuCode>>() {
            @Override
            public void onNext(List<PcbuCode> pcbuCodes) {
                PcbuCodeBean pcbuCodeBean = new PcbuCodeBean(pcbuCodes);
                EventBus.getDefault().post(pcbuCodeBean);
            }
        });
    }

    /**
     * Reads TroubleMyDao, the last of the fifteen tables. Like the rest, its PcbuCodeBean carries
     * no marker of the source table.
     */
    public static void searchMy(String word) {
        word = word.toUpperCase();
        DBController.getInstance();
        DBController.getDaoSession().getTroubleMyDao().queryBuilder().where(TroubleMyDao.Properties.Code.eq(word)).rx().list().flatMap(new Func1<List<TroubleMy>, Observable<TroubleMy>>() {
            @Override
            public Observable<TroubleMy> call(List<TroubleMy> troubleMys) {
                return Observable.from(troubleMys);
            }
        }).map(new Func1<TroubleMy, PcbuCode>() {
            @Override
            public PcbuCode call(TroubleMy troubleMy) {
                PcbuCode pcbuCode = new PcbuCode();
                pcbuCode.setCode(troubleMy.getCode());
                pcbuCode.setCar_type(troubleMy.getCar_type());
                pcbuCode.setTrouble_detail(troubleMy.getTrouble_detail());
                pcbuCode.setTrouble_help(troubleMy.getTrouble_help());
                return pcbuCode;
            }
        }).toList().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<List<PcbuCode>>() {
            @Override
            public void onNext(List<PcbuCode> pcbuCodes) {
                PcbuCodeBean pcbuCodeBean = new PcbuCodeBean(pcbuCodes);
                EventBus.getDefault().post(pcbuCodeBean);
            }
        });
    }
}
