package com.syvilio.tabscan.model.local.pcbu;

import com.syvilio.tabscan.util.BaseSubscriber;

import d.c.o;
import d.g_2;
import d.h.a_2;

import java.util.List;

import org.greenrobot.eventbus.c_2;

/**
 * Looks up trouble-code rows by exact code in one table per language and hands the mapped list to
 * c_2.a().c. All methods share one pipeline shape and differ only in the entity and DAO types.
 */
public class SearchPcbuUtil {
    public static void searchCn(String word) {
        // Matching is an exact equality on the code column, so stored codes must be upper case for
        // a lower-case query to match. A null word throws here, on the caller's thread, before any
        // query runs.
        word = word.toUpperCase();
        // The return value is not used. The call only comes before getDaoSession().
        DBController.getInstance();
        // The query yields one list. It is split into single rows so each can be mapped, then
        // regathered by toList below.
        DBController.getDaoSession().getTroubleCnDao().queryBuilder().where(TroubleCnDao.Properties.Code.eq(word)).rx().list().flatMap(new o<List<TroubleCn>, g_2<TroubleCn>>() {
            @Override
            public g_2<TroubleCn> call(List<TroubleCn> troubleCns) {
                return g_2.from(troubleCns);
            }
        }).map(new o<TroubleCn, PcbuCode>() {
            @Override
            public PcbuCode call(TroubleCn troubleCn) {
                // Copies only code, car type, detail and help. The row id is dropped, so a
                // PcbuCode cannot be traced back to its table row.
                PcbuCode pcbuCode = new PcbuCode();
                pcbuCode.setCode(troubleCn.getCode());
                pcbuCode.setCar_type(troubleCn.getCar_type());
                pcbuCode.setTrouble_detail(troubleCn.getTrouble_detail());
                pcbuCode.setTrouble_help(troubleCn.getTrouble_help());
                return pcbuCode;
            }
        }).toList().observeOn(d.a.b.a_2.mainThread()).subscribeOn(a_2.io()).subscribe(new BaseSubscriber<List<PcbuCode>>() {
            @Override
            public void onNext(List<PcbuCode> pcbuCodes) {
                // One bean per search. A receiver cannot tell from this call which language table
                // produced it.
                PcbuCodeBean pcbuCodeBean = new PcbuCodeBean(pcbuCodes);
                c_2.a().c(pcbuCodeBean);
            }
        });
    }

    /**
     * Same pipeline as searchCn, over the TroubleDe table.
     */
    public static void searchDe(String word) {
        word = word.toUpperCase();
        DBController.getInstance();
        DBController.getDaoSession().getTroubleDeDao().queryBuilder().where(TroubleDeDao.Properties.Code.eq(word)).rx().list().flatMap(new o<List<TroubleDe>, g_2<TroubleDe>>() {
            @Override
            public g_2<TroubleDe> call(List<TroubleDe> troubleDes) {
                return g_2.from(troubleDes);
            }
        }).map(new o<TroubleDe, PcbuCode>() {
            @Override
            public PcbuCode call(TroubleDe troubleDe) {
                PcbuCode pcbuCode = new PcbuCode();
                pcbuCode.setCode(troubleDe.getCode());
                pcbuCode.setCar_type(troubleDe.getCar_type());
                pcbuCode.setTrouble_detail(troubleDe.getTrouble_detail());
                pcbuCode.setTrouble_help(troubleDe.getTrouble_help());
                return pcbuCode;
            }
        }).toList().observeOn(d.a.b.a_2.mainThread()).subscribeOn(a_2.io()).subscribe(new BaseSubscriber<List<PcbuCode>>() {
            @Override
            public void onNext(List<PcbuCode> pcbuCodes) {
                PcbuCodeBean pcbuCodeBean = new PcbuCodeBean(pcbuCodes);
                c_2.a().c(pcbuCodeBean);
            }
        });
    }

    /**
     * Same pipeline as searchCn, over the TroubleEs table.
     */
    public static void searchEs(String word) {
        word = word.toUpperCase();
        DBController.getInstance();
        DBController.getDaoSession().getTroubleEsDao().queryBuilder().where(TroubleEsDao.Properties.Code.eq(word)).rx().list().flatMap(new o<List<TroubleEs>, g_2<TroubleEs>>() {
            @Override
            public g_2<TroubleEs> call(List<TroubleEs> troubleEs) {
                return g_2.from(troubleEs);
            }
        }).map(new o<TroubleEs, PcbuCode>() {
            @Override
            public PcbuCode call(TroubleEs troubleEs) {
                PcbuCode pcbuCode = new PcbuCode();
                pcbuCode.setCode(troubleEs.getCode());
                pcbuCode.setCar_type(troubleEs.getCar_type());
                pcbuCode.setTrouble_detail(troubleEs.getTrouble_detail());
                pcbuCode.setTrouble_help(troubleEs.getTrouble_help());
                return pcbuCode;
            }
        }).toList().observeOn(d.a.b.a_2.mainThread()).subscribeOn(a_2.io()).subscribe(new BaseSubscriber<List<PcbuCode>>() {
            @Override
            public void onNext(List<PcbuCode> pcbuCodes) {
                PcbuCodeBean pcbuCodeBean = new PcbuCodeBean(pcbuCodes);
                c_2.a().c(pcbuCodeBean);
            }
        });
    }

    /**
     * Same pipeline as searchCn, over the TroubleEn table.
     */
    public static void searchEn(String word) {
        word = word.toUpperCase();
        DBController.getInstance();
        DBController.getDaoSession().getTroubleEnDao().queryBuilder().where(TroubleEnDao.Properties.Code.eq(word)).rx().list().flatMap(new o<List<TroubleEn>, g_2<TroubleEn>>() {
            @Override
            public g_2<TroubleEn> call(List<TroubleEn> troubleEns) {
                return g_2.from(troubleEns);
            }
        }).map(new o<TroubleEn, PcbuCode>() {
            @Override
            public PcbuCode call(TroubleEn troubleEn) {
                PcbuCode pcbuCode = new PcbuCode();
                pcbuCode.setCode(troubleEn.getCode());
                pcbuCode.setCar_type(troubleEn.getCar_type());
                pcbuCode.setTrouble_detail(troubleEn.getTrouble_detail());
                pcbuCode.setTrouble_help(troubleEn.getTrouble_help());
                return pcbuCode;
            }
        }).toList().observeOn(d.a.b.a_2.mainThread()).subscribeOn(a_2.io()).subscribe(new BaseSubscriber<List<PcbuCode>>() {
            @Override
            public void onNext(List<PcbuCode> pcbuCodes) {
                PcbuCodeBean pcbuCodeBean = new PcbuCodeBean(pcbuCodes);
                c_2.a().c(pcbuCodeBean);
            }
        });
    }

    /**
     * Same pipeline as searchCn, over the TroubleFr table.
     */
    public static void searchFr(String word) {
        word = word.toUpperCase();
        DBController.getInstance();
        DBController.getDaoSession().getTroubleFrDao().queryBuilder().where(TroubleFrDao.Properties.Code.eq(word)).rx().list().flatMap(new o<List<TroubleFr>, g_2<TroubleFr>>() {
            @Override
            public g_2<TroubleFr> call(List<TroubleFr> troubleFrs) {
                return g_2.from(troubleFrs);
            }
        }).map(new o<TroubleFr, PcbuCode>() {
            @Override
            public PcbuCode call(TroubleFr troubleFr) {
                PcbuCode pcbuCode = new PcbuCode();
                pcbuCode.setCode(troubleFr.getCode());
                pcbuCode.setCar_type(troubleFr.getCar_type());
                pcbuCode.setTrouble_detail(troubleFr.getTrouble_detail());
                pcbuCode.setTrouble_help(troubleFr.getTrouble_help());
                return pcbuCode;
            }
        }).toList().observeOn(d.a.b.a_2.mainThread()).subscribeOn(a_2.io()).subscribe(new BaseSubscriber<List<PcbuCode>>() {
            @Override
            public void onNext(List<PcbuCode> pcbuCodes) {
                PcbuCodeBean pcbuCodeBean = new PcbuCodeBean(pcbuCodes);
                c_2.a().c(pcbuCodeBean);
            }
        });
    }

    /**
     * Same pipeline as searchCn, over the TroubleHk table.
     */
    public static void searchHk(String word) {
        word = word.toUpperCase();
        DBController.getInstance();
        DBController.getDaoSession().getTroubleHkDao().queryBuilder().where(TroubleHkDao.Properties.Code.eq(word)).rx().list().flatMap(new o<List<TroubleHk>, g_2<TroubleHk>>() {
            @Override
            public g_2<TroubleHk> call(List<TroubleHk> troubleHks) {
                return g_2.from(troubleHks);
            }
        }).map(new o<TroubleHk, PcbuCode>() {
            @Override
            public PcbuCode call(TroubleHk troubleHk) {
                PcbuCode pcbuCode = new PcbuCode();
                pcbuCode.setCode(troubleHk.getCode());
                pcbuCode.setCar_type(troubleHk.getCar_type());
                pcbuCode.setTrouble_detail(troubleHk.getTrouble_detail());
                pcbuCode.setTrouble_help(troubleHk.getTrouble_help());
                return pcbuCode;
            }
        }).toList().observeOn(d.a.b.a_2.mainThread()).subscribeOn(a_2.io()).subscribe(new BaseSubscriber<List<PcbuCode>>() {
            @Override
            public void onNext(List<PcbuCode> pcbuCodes) {
                PcbuCodeBean pcbuCodeBean = new PcbuCodeBean(pcbuCodes);
                c_2.a().c(pcbuCodeBean);
            }
        });
    }

    /**
     * Same pipeline as searchCn, over the TroubleIt table.
     */
    public static void searchIt(String word) {
        word = word.toUpperCase();
        DBController.getInstance();
        DBController.getDaoSession().getTroubleItDao().queryBuilder().where(TroubleItDao.Properties.Code.eq(word)).rx().list().flatMap(new o<List<TroubleIt>, g_2<TroubleIt>>() {
            @Override
            public g_2<TroubleIt> call(List<TroubleIt> troubleIts) {
                return g_2.from(troubleIts);
            }
        }).map(new o<TroubleIt, PcbuCode>() {
            @Override
            public PcbuCode call(TroubleIt troubleIt) {
                PcbuCode pcbuCode = new PcbuCode();
                pcbuCode.setCode(troubleIt.getCode());
                pcbuCode.setCar_type(troubleIt.getCar_type());
                pcbuCode.setTrouble_detail(troubleIt.getTrouble_detail());
                pcbuCode.setTrouble_help(troubleIt.getTrouble_help());
                return pcbuCode;
            }
        }).toList().observeOn(d.a.b.a_2.mainThread()).subscribeOn(a_2.io()).subscribe(new BaseSubscriber<List<PcbuCode>>() {
            @Override
            public void onNext(List<PcbuCode> pcbuCodes) {
                PcbuCodeBean pcbuCodeBean = new PcbuCodeBean(pcbuCodes);
                c_2.a().c(pcbuCodeBean);
            }
        });
    }

    /**
     * Same pipeline as searchCn, over the TroubleJp table.
     */
    public static void searchJp(String word) {
        word = word.toUpperCase();
        DBController.getInstance();
        DBController.getDaoSession().getTroubleJpDao().queryBuilder().where(TroubleJpDao.Properties.Code.eq(word)).rx().list().flatMap(new o<List<TroubleJp>, g_2<TroubleJp>>() {
            @Override
            public g_2<TroubleJp> call(List<TroubleJp> troubleJps) {
                return g_2.from(troubleJps);
            }
        }).map(new o<TroubleJp, PcbuCode>() {
            @Override
            public PcbuCode call(TroubleJp troubleJp) {
                PcbuCode pcbuCode = new PcbuCode();
                pcbuCode.setCode(troubleJp.getCode());
                pcbuCode.setCar_type(troubleJp.getCar_type());
                pcbuCode.setTrouble_detail(troubleJp.getTrouble_detail());
                pcbuCode.setTrouble_help(troubleJp.getTrouble_help());
                return pcbuCode;
            }
        }).toList().observeOn(d.a.b.a_2.mainThread()).subscribeOn(a_2.io()).subscribe(new BaseSubscriber<List<PcbuCode>>() {
            @Override
            public void onNext(List<PcbuCode> pcbuCodes) {
                PcbuCodeBean pcbuCodeBean = new PcbuCodeBean(pcbuCodes);
                c_2.a().c(pcbuCodeBean);
            }
        });
    }

    /**
     * Same pipeline as searchCn, over the TroubleKo table.
     */
    public static void searchKo(String word) {
        word = word.toUpperCase();
        DBController.getInstance();
        DBController.getDaoSession().getTroubleKoDao().queryBuilder().where(TroubleKoDao.Properties.Code.eq(word)).rx().list().flatMap(new o<List<TroubleKo>, g_2<TroubleKo>>() {
            @Override
            public g_2<TroubleKo> call(List<TroubleKo> troubleKos) {
                return g_2.from(troubleKos);
            }
        }).map(new o<TroubleKo, PcbuCode>() {
            @Override
            public PcbuCode call(TroubleKo troubleKo) {
                PcbuCode pcbuCode = new PcbuCode();
                pcbuCode.setCode(troubleKo.getCode());
                pcbuCode.setCar_type(troubleKo.getCar_type());
                pcbuCode.setTrouble_detail(troubleKo.getTrouble_detail());
                pcbuCode.setTrouble_help(troubleKo.getTrouble_help());
                return pcbuCode;
            }
        }).toList().observeOn(d.a.b.a_2.mainThread()).subscribeOn(a_2.io()).subscribe(new BaseSubscriber<List<PcbuCode>>() {
            @Override
            public void onNext(List<PcbuCode> pcbuCodes) {
                PcbuCodeBean pcbuCodeBean = new PcbuCodeBean(pcbuCodes);
                c_2.a().c(pcbuCodeBean);
            }
        });
    }

    /**
     * Same pipeline as searchCn, over the TroubleNl table.
     */
    public static void searchNl(String word) {
        word = word.toUpperCase();
        DBController.getInstance();
        DBController.getDaoSession().getTroubleNlDao().queryBuilder().where(TroubleNlDao.Properties.Code.eq(word)).rx().list().flatMap(new o<List<TroubleNl>, g_2<TroubleNl>>() {
            @Override
            public g_2<TroubleNl> call(List<TroubleNl> troubleNls) {
                return g_2.from(troubleNls);
            }
        }).map(new o<TroubleNl, PcbuCode>() {
            @Override
            public PcbuCode call(TroubleNl troubleNl) {
                PcbuCode pcbuCode = new PcbuCode();
                pcbuCode.setCode(troubleNl.getCode());
                pcbuCode.setCar_type(troubleNl.getCar_type());
                pcbuCode.setTrouble_detail(troubleNl.getTrouble_detail());
                pcbuCode.setTrouble_help(troubleNl.getTrouble_help());
                return pcbuCode;
            }
        }).toList().observeOn(d.a.b.a_2.mainThread()).subscribeOn(a_2.io()).subscribe(new BaseSubscriber<List<PcbuCode>>() {
            @Override
            public void onNext(List<PcbuCode> pcbuCodes) {
                PcbuCodeBean pcbuCodeBean = new PcbuCodeBean(pcbuCodes);
                c_2.a().c(pcbuCodeBean);
            }
        });
    }

    /**
     * Same pipeline as searchCn, over the TroublePl table.
     */
    public static void searchPl(String word) {
        word = word.toUpperCase();
        DBController.getInstance();
        DBController.getDaoSession().getTroublePlDao().queryBuilder().where(TroublePlDao.Properties.Code.eq(word)).rx().list().flatMap(new o<List<TroublePl>, g_2<TroublePl>>() {
            @Override
            public g_2<TroublePl> call(List<TroublePl> troublePls) {
                return g_2.from(troublePls);
            }
        }).map(new o<TroublePl, PcbuCode>() {
            @Override
            public PcbuCode call(TroublePl troublePl) {
                PcbuCode pcbuCode = new PcbuCode();
                pcbuCode.setCode(troublePl.getCode());
                pcbuCode.setCar_type(troublePl.getCar_type());
                pcbuCode.setTrouble_detail(troublePl.getTrouble_detail());
                pcbuCode.setTrouble_help(troublePl.getTrouble_help());
                return pcbuCode;
            }
        }).toList().observeOn(d.a.b.a_2.mainThread()).subscribeOn(a_2.io()).subscribe(new BaseSubscriber<List<PcbuCode>>() {
            @Override
            public void onNext(List<PcbuCode> pcbuCodes) {
                PcbuCodeBean pcbuCodeBean = new PcbuCodeBean(pcbuCodes);
                c_2.a().c(pcbuCodeBean);
            }
        });
    }

    /**
     * Same pipeline as searchCn, over the TroublePt table.
     */
    public static void searchPt(String word) {
        word = word.toUpperCase();
        DBController.getInstance();
        DBController.getDaoSession().getTroublePtDao().queryBuilder().where(TroublePtDao.Properties.Code.eq(word)).rx().list().flatMap(new o<List<TroublePt>, g_2<TroublePt>>() {
            @Override
            public g_2<TroublePt> call(List<TroublePt> troublePts) {
                return g_2.from(troublePts);
            }
        }).map(new o<TroublePt, PcbuCode>() {
            @Override
            public PcbuCode call(TroublePt troublePt) {
                PcbuCode pcbuCode = new PcbuCode();
                pcbuCode.setCode(troublePt.getCode());
                pcbuCode.setCar_type(troublePt.getCar_type());
                pcbuCode.setTrouble_detail(troublePt.getTrouble_detail());
                pcbuCode.setTrouble_help(troublePt.getTrouble_help());
                return pcbuCode;
            }
        }).toList().observeOn(d.a.b.a_2.mainThread()).subscribeOn(a_2.io()).subscribe(new BaseSubscriber<List<PcbuCode>>() {
            @Override
            public void onNext(List<PcbuCode> pcbuCodes) {
                PcbuCodeBean pcbuCodeBean = new PcbuCodeBean(pcbuCodes);
                c_2.a().c(pcbuCodeBean);
            }
        });
    }

    /**
     * Same pipeline as searchCn, over the TroubleRu table.
     */
    public static void searchRu(String word) {
        word = word.toUpperCase();
        DBController.getInstance();
        DBController.getDaoSession().getTroubleRuDao().queryBuilder().where(TroubleRuDao.Properties.Code.eq(word)).rx().list().flatMap(new o<List<TroubleRu>, g_2<TroubleRu>>() {
            @Override
            public g_2<TroubleRu> call(List<TroubleRu> troubleRus) {
                return g_2.from(troubleRus);
            }
        }).map(new o<TroubleRu, PcbuCode>() {
            @Override
            public PcbuCode call(TroubleRu troubleRu) {
                PcbuCode pcbuCode = new PcbuCode();
                pcbuCode.setCode(troubleRu.getCode());
                pcbuCode.setCar_type(troubleRu.getCar_type());
                pcbuCode.setTrouble_detail(troubleRu.getTrouble_detail());
                pcbuCode.setTrouble_help(troubleRu.getTrouble_help());
                return pcbuCode;
            }
        }).toList().observeOn(d.a.b.a_2.mainThread()).subscribeOn(a_2.io()).subscribe(new BaseSubscriber<List<PcbuCode>>() {
            @Override
            public void onNext(List<PcbuCode> pcbuCodes) {
                PcbuCodeBean pcbuCodeBean = new PcbuCodeBean(pcbuCodes);
                c_2.a().c(pcbuCodeBean);
            }
        });
    }

    /**
     * Same pipeline as searchCn, over the TroubleSv table.
     */
    public static void searchSv(String word) {
        word = word.toUpperCase();
        DBController.getInstance();
        DBController.getDaoSession().getTroubleSvDao().queryBuilder().where(TroubleSvDao.Properties.Code.eq(word)).rx().list().flatMap(new o<List<TroubleSv>, g_2<TroubleSv>>() {
            @Override
            public g_2<TroubleSv> call(List<TroubleSv> troubleSvs) {
                return g_2.from(troubleSvs);
            }
        }).map(new o<TroubleSv, PcbuCode>() {
            @Override
            public PcbuCode call(TroubleSv troubleSv) {
                PcbuCode pcbuCode = new PcbuCode();
                pcbuCode.setCode(troubleSv.getCode());
                pcbuCode.setCar_type(troubleSv.getCar_type());
                pcbuCode.setTrouble_detail(troubleSv.getTrouble_detail());
                pcbuCode.setTrouble_help(troubleSv.getTrouble_help());
                return pcbuCode;
            }
        }).toList().observeOn(d.a.b.a_2.mainThread()).subscribeOn(a_2.io()).subscribe(new BaseSubscriber<List<PcbuCode>>() {
            @Override
            public void onNext(List<PcbuCode> pcbuCodes) {
                PcbuCodeBean pcbuCodeBean = new PcbuCodeBean(pcbuCodes);
                c_2.a().c(pcbuCodeBean);
            }
        });
    }

    /**
     * Same pipeline as searchCn, over the TroubleMy table.
     */
    public static void searchMy(String word) {
        word = word.toUpperCase();
        DBController.getInstance();
        DBController.getDaoSession().getTroubleMyDao().queryBuilder().where(TroubleMyDao.Properties.Code.eq(word)).rx().list().flatMap(new o<List<TroubleMy>, g_2<TroubleMy>>() {
            @Override
            public g_2<TroubleMy> call(List<TroubleMy> troubleMys) {
                return g_2.from(troubleMys);
            }
        }).map(new o<TroubleMy, PcbuCode>() {
            @Override
            public PcbuCode call(TroubleMy troubleMy) {
                PcbuCode pcbuCode = new PcbuCode();
                pcbuCode.setCode(troubleMy.getCode());
                pcbuCode.setCar_type(troubleMy.getCar_type());
                pcbuCode.setTrouble_detail(troubleMy.getTrouble_detail());
                pcbuCode.setTrouble_help(troubleMy.getTrouble_help());
                return pcbuCode;
            }
        }).toList().observeOn(d.a.b.a_2.mainThread()).subscribeOn(a_2.io()).subscribe(new BaseSubscriber<List<PcbuCode>>() {
            @Override
            public void onNext(List<PcbuCode> pcbuCodes) {
                PcbuCodeBean pcbuCodeBean = new PcbuCodeBean(pcbuCodes);
                c_2.a().c(pcbuCodeBean);
            }
        });
    }
}
