/*
 * Builds and holds one database session's set of greenDAO data access objects, thirty-five in all,
 * each bound to one entity type. For each entity, the constructor takes a config template from the
 * caller's map, clones it, and sets up the clone's identity scope with the requested type. It then
 * builds the DAO on that config with this session as owner and registers the DAO under its entity
 * class, so the generic methods inherited from AbstractDaoSession can find it. Callers reach each
 * DAO through its getter, and clear() empties every identity scope at once. The config, DAO,
 * registration and clear blocks all walk the same entities in the same order, so adding an entity
 * means touching each block and adding a getter.
 */
package com.syvilio.tabscan.model.local.db;

import com.syvilio.tabscan.model.local.pcbu.TroubleCn;
import com.syvilio.tabscan.model.local.pcbu.TroubleCnDao;
import com.syvilio.tabscan.model.local.pcbu.TroubleDe;
import com.syvilio.tabscan.model.local.pcbu.TroubleDeDao;
import com.syvilio.tabscan.model.local.pcbu.TroubleEn;
import com.syvilio.tabscan.model.local.pcbu.TroubleEnDao;
import com.syvilio.tabscan.model.local.pcbu.TroubleEs;
import com.syvilio.tabscan.model.local.pcbu.TroubleEsDao;
import com.syvilio.tabscan.model.local.pcbu.TroubleFr;
import com.syvilio.tabscan.model.local.pcbu.TroubleFrDao;
import com.syvilio.tabscan.model.local.pcbu.TroubleHk;
import com.syvilio.tabscan.model.local.pcbu.TroubleHkDao;
import com.syvilio.tabscan.model.local.pcbu.TroubleIt;
import com.syvilio.tabscan.model.local.pcbu.TroubleItDao;
import com.syvilio.tabscan.model.local.pcbu.TroubleJp;
import com.syvilio.tabscan.model.local.pcbu.TroubleJpDao;
import com.syvilio.tabscan.model.local.pcbu.TroubleKo;
import com.syvilio.tabscan.model.local.pcbu.TroubleKoDao;
import com.syvilio.tabscan.model.local.pcbu.TroubleMy;
import com.syvilio.tabscan.model.local.pcbu.TroubleMyDao;
import com.syvilio.tabscan.model.local.pcbu.TroubleNl;
import com.syvilio.tabscan.model.local.pcbu.TroubleNlDao;
import com.syvilio.tabscan.model.local.pcbu.TroublePl;
import com.syvilio.tabscan.model.local.pcbu.TroublePlDao;
import com.syvilio.tabscan.model.local.pcbu.TroublePt;
import com.syvilio.tabscan.model.local.pcbu.TroublePtDao;
import com.syvilio.tabscan.model.local.pcbu.TroubleRu;
import com.syvilio.tabscan.model.local.pcbu.TroubleRuDao;
import com.syvilio.tabscan.model.local.pcbu.TroubleSv;
import com.syvilio.tabscan.model.local.pcbu.TroubleSvDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Inherits from AbstractDaoSession the database handle passed to super(db) and the entity-to-DAO
 * registry that registerDao fills. The inherited generic insert, load and query helpers use that
 * registry to route an entity or class to the right DAO.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config copies, one per DAO, each cloned in the constructor and carrying that
     * DAO's identity scope, which clear() empties. All are final and never reassigned, so a DAO
     * and its config stay paired for the whole life of the session.
     */
    private final DaoConfig carBrandDaoDaoConfig;
    private final DaoConfig collectLogDaoConfig;
    private final DaoConfig customerInfromationDaoConfig;
    private final DaoConfig dataStreamDaoConfig;
    private final DaoConfig dataStreamDataDaoConfig;
    private final DaoConfig dataStreamFrameDaoConfig;
    private final DaoConfig dataStreamRecordBeanDaoConfig;
    private final DaoConfig haveRepairBeanDaoConfig;
    private final DaoConfig haveRepairTroubleBeanDaoConfig;
    private final DaoConfig levelIdToCarDaoConfig;
    private final DaoConfig localZipFileDaoConfig;
    private final DaoConfig nameWithLanguageDaoDaoConfig;
    private final DaoConfig pdfWithLanguageDaoDaoConfig;
    private final DaoConfig recentlyOpendDaoDaoConfig;
    private final DaoConfig repairCustomersDaoConfig;
    private final DaoConfig repairInformationDaoConfig;
    private final DaoConfig repairStationsDaoConfig;
    private final DaoConfig reportDataDaoConfig;
    private final DaoConfig vinCodeDaoDaoConfig;
    private final DaoConfig zlkDaoDaoConfig;
    /**
     * The fifteen Trouble* configs belong to DAO classes imported from the pcbu package. The other
     * twenty DAO classes live in this package and need no import.
     */
    private final DaoConfig troubleCnDaoConfig;
    private final DaoConfig troubleDeDaoConfig;
    private final DaoConfig troubleEnDaoConfig;
    private final DaoConfig troubleEsDaoConfig;
    private final DaoConfig troubleFrDaoConfig;
    private final DaoConfig troubleHkDaoConfig;
    private final DaoConfig troubleItDaoConfig;
    private final DaoConfig troubleJpDaoConfig;
    private final DaoConfig troubleKoDaoConfig;
    private final DaoConfig troubleMyDaoConfig;
    private final DaoConfig troubleNlDaoConfig;
    private final DaoConfig troublePlDaoConfig;
    private final DaoConfig troublePtDaoConfig;
    private final DaoConfig troubleRuDaoConfig;
    private final DaoConfig troubleSvDaoConfig;

    /**
     * One DAO per entity, each built once in the constructor on its matching config with this
     * session as owner. The getters hand out these same instances on every call.
     */
    private final CarBrandDaoDao carBrandDaoDao;
    private final CollectLogDao collectLogDao;
    private final CustomerInfromationDao customerInfromationDao;
    private final DataStreamDao dataStreamDao;
    private final DataStreamDataDao dataStreamDataDao;
    private final DataStreamFrameDao dataStreamFrameDao;
    private final DataStreamRecordBeanDao dataStreamRecordBeanDao;
    private final HaveRepairBeanDao haveRepairBeanDao;
    private final HaveRepairTroubleBeanDao haveRepairTroubleBeanDao;
    private final LevelIdToCarDao levelIdToCarDao;
    private final LocalZipFileDao localZipFileDao;
    private final NameWithLanguageDaoDao nameWithLanguageDaoDao;
    private final PdfWithLanguageDaoDao pdfWithLanguageDaoDao;
    private final RecentlyOpendDaoDao recentlyOpendDaoDao;
    private final RepairCustomersDao repairCustomersDao;
    private final RepairInformationDao repairInformationDao;
    private final RepairStationsDao repairStationsDao;
    private final ReportDataDao reportDataDao;
    private final VinCodeDaoDao vinCodeDaoDao;
    private final ZlkDaoDao zlkDaoDao;
    /**
     * The Trouble* DAOs follow the same life cycle as the rest; their entity classes, TroubleCn
     * through TroubleSv, are registered as keys at the end of the constructor.
     */
    private final TroubleCnDao troubleCnDao;
    private final TroubleDeDao troubleDeDao;
    private final TroubleEnDao troubleEnDao;
    private final TroubleEsDao troubleEsDao;
    private final TroubleFrDao troubleFrDao;
    private final TroubleHkDao troubleHkDao;
    private final TroubleItDao troubleItDao;
    private final TroubleJpDao troubleJpDao;
    private final TroubleKoDao troubleKoDao;
    private final TroubleMyDao troubleMyDao;
    private final TroubleNlDao troubleNlDao;
    private final TroublePlDao troublePlDao;
    private final TroublePtDao troublePtDao;
    private final TroubleRuDao troubleRuDao;
    private final TroubleSvDao troubleSvDao;

    /**
     * Precondition: daoConfigMap must hold an entry for every one of the thirty-five DAO classes.
     * Map.get returns null for a missing key, and the chained clone() then throws
     * NullPointerException, so no session is built. The single type argument is applied to every
     * config, so all DAOs in a session share one caching policy.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        // Java requires the super call to be the first statement; it stores the database handle in
        // the inherited session state before any DAO is set up.
        super(db);

        // Cloning keeps the map entry as a template, so the identity scope set up on the next line
        // belongs to this session's copy. Two sessions built from the same map therefore keep
        // separate caches. With IdentityScopeType.Session, a scope is created that caches entities
        // by key; with IdentityScopeType.None, no scope is kept and each load builds a new object.
        // For example, under Session, two loads of the same key through carBrandDaoDao return one
        // object, and after clear() the next load builds a fresh one.
        carBrandDaoDaoConfig = daoConfigMap.get(CarBrandDaoDao.class).clone();
        carBrandDaoDaoConfig.initIdentityScope(type);

        collectLogDaoConfig = daoConfigMap.get(CollectLogDao.class).clone();
        collectLogDaoConfig.initIdentityScope(type);

        customerInfromationDaoConfig = daoConfigMap.get(CustomerInfromationDao.class).clone();
        customerInfromationDaoConfig.initIdentityScope(type);

        dataStreamDaoConfig = daoConfigMap.get(DataStreamDao.class).clone();
        dataStreamDaoConfig.initIdentityScope(type);

        dataStreamDataDaoConfig = daoConfigMap.get(DataStreamDataDao.class).clone();
        dataStreamDataDaoConfig.initIdentityScope(type);

        dataStreamFrameDaoConfig = daoConfigMap.get(DataStreamFrameDao.class).clone();
        dataStreamFrameDaoConfig.initIdentityScope(type);

        dataStreamRecordBeanDaoConfig = daoConfigMap.get(DataStreamRecordBeanDao.class).clone();
        dataStreamRecordBeanDaoConfig.initIdentityScope(type);

        haveRepairBeanDaoConfig = daoConfigMap.get(HaveRepairBeanDao.class).clone();
        haveRepairBeanDaoConfig.initIdentityScope(type);

        haveRepairTroubleBeanDaoConfig = daoConfigMap.get(HaveRepairTroubleBeanDao.class).clone();
        haveRepairTroubleBeanDaoConfig.initIdentityScope(type);

        levelIdToCarDaoConfig = daoConfigMap.get(LevelIdToCarDao.class).clone();
        levelIdToCarDaoConfig.initIdentityScope(type);

        localZipFileDaoConfig = daoConfigMap.get(LocalZipFileDao.class).clone();
        localZipFileDaoConfig.initIdentityScope(type);

        nameWithLanguageDaoDaoConfig = daoConfigMap.get(NameWithLanguageDaoDao.class).clone();
        nameWithLanguageDaoDaoConfig.initIdentityScope(type);

        pdfWithLanguageDaoDaoConfig = daoConfigMap.get(PdfWithLanguageDaoDao.class).clone();
        pdfWithLanguageDaoDaoConfig.initIdentityScope(type);

        recentlyOpendDaoDaoConfig = daoConfigMap.get(RecentlyOpendDaoDao.class).clone();
        recentlyOpendDaoDaoConfig.initIdentityScope(type);

        repairCustomersDaoConfig = daoConfigMap.get(RepairCustomersDao.class).clone();
        repairCustomersDaoConfig.initIdentityScope(type);

        repairInformationDaoConfig = daoConfigMap.get(RepairInformationDao.class).clone();
        repairInformationDaoConfig.initIdentityScope(type);

        repairStationsDaoConfig = daoConfigMap.get(RepairStationsDao.class).clone();
        repairStationsDaoConfig.initIdentityScope(type);

        reportDataDaoConfig = daoConfigMap.get(ReportDataDao.class).clone();
        reportDataDaoConfig.initIdentityScope(type);

        vinCodeDaoDaoConfig = daoConfigMap.get(VinCodeDaoDao.class).clone();
        vinCodeDaoDaoConfig.initIdentityScope(type);

        zlkDaoDaoConfig = daoConfigMap.get(ZlkDaoDao.class).clone();
        zlkDaoDaoConfig.initIdentityScope(type);

        // The Trouble* configs use the same clone-then-init pairs. The order among these pairs
        // does not matter, as long as every config is ready before its DAO is constructed below.
        troubleCnDaoConfig = daoConfigMap.get(TroubleCnDao.class).clone();
        troubleCnDaoConfig.initIdentityScope(type);

        troubleDeDaoConfig = daoConfigMap.get(TroubleDeDao.class).clone();
        troubleDeDaoConfig.initIdentityScope(type);

        troubleEnDaoConfig = daoConfigMap.get(TroubleEnDao.class).clone();
        troubleEnDaoConfig.initIdentityScope(type);

        troubleEsDaoConfig = daoConfigMap.get(TroubleEsDao.class).clone();
        troubleEsDaoConfig.initIdentityScope(type);

        troubleFrDaoConfig = daoConfigMap.get(TroubleFrDao.class).clone();
        troubleFrDaoConfig.initIdentityScope(type);

        troubleHkDaoConfig = daoConfigMap.get(TroubleHkDao.class).clone();
        troubleHkDaoConfig.initIdentityScope(type);

        troubleItDaoConfig = daoConfigMap.get(TroubleItDao.class).clone();
        troubleItDaoConfig.initIdentityScope(type);

        troubleJpDaoConfig = daoConfigMap.get(TroubleJpDao.class).clone();
        troubleJpDaoConfig.initIdentityScope(type);

        troubleKoDaoConfig = daoConfigMap.get(TroubleKoDao.class).clone();
        troubleKoDaoConfig.initIdentityScope(type);

        troubleMyDaoConfig = daoConfigMap.get(TroubleMyDao.class).clone();
        troubleMyDaoConfig.initIdentityScope(type);

        troubleNlDaoConfig = daoConfigMap.get(TroubleNlDao.class).clone();
        troubleNlDaoConfig.initIdentityScope(type);

        troublePlDaoConfig = daoConfigMap.get(TroublePlDao.class).clone();
        troublePlDaoConfig.initIdentityScope(type);

        troublePtDaoConfig = daoConfigMap.get(TroublePtDao.class).clone();
        troublePtDaoConfig.initIdentityScope(type);

        troubleRuDaoConfig = daoConfigMap.get(TroubleRuDao.class).clone();
        troubleRuDaoConfig.initIdentityScope(type);

        troubleSvDaoConfig = daoConfigMap.get(TroubleSvDao.class).clone();
        troubleSvDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all configs are ready, because each constructor takes its
        // config. Passing this lets each DAO reach the session that owns it.
        carBrandDaoDao = new CarBrandDaoDao(carBrandDaoDaoConfig, this);
        collectLogDao = new CollectLogDao(collectLogDaoConfig, this);
        customerInfromationDao = new CustomerInfromationDao(customerInfromationDaoConfig, this);
        dataStreamDao = new DataStreamDao(dataStreamDaoConfig, this);
        dataStreamDataDao = new DataStreamDataDao(dataStreamDataDaoConfig, this);
        dataStreamFrameDao = new DataStreamFrameDao(dataStreamFrameDaoConfig, this);
        dataStreamRecordBeanDao = new DataStreamRecordBeanDao(dataStreamRecordBeanDaoConfig, this);
        haveRepairBeanDao = new HaveRepairBeanDao(haveRepairBeanDaoConfig, this);
        haveRepairTroubleBeanDao = new HaveRepairTroubleBeanDao(haveRepairTroubleBeanDaoConfig,
                this);
        levelIdToCarDao = new LevelIdToCarDao(levelIdToCarDaoConfig, this);
        localZipFileDao = new LocalZipFileDao(localZipFileDaoConfig, this);
        nameWithLanguageDaoDao = new NameWithLanguageDaoDao(nameWithLanguageDaoDaoConfig, this);
        pdfWithLanguageDaoDao = new PdfWithLanguageDaoDao(pdfWithLanguageDaoDaoConfig, this);
        recentlyOpendDaoDao = new RecentlyOpendDaoDao(recentlyOpendDaoDaoConfig, this);
        repairCustomersDao = new RepairCustomersDao(repairCustomersDaoConfig, this);
        repairInformationDao = new RepairInformationDao(repairInformationDaoConfig, this);
        repairStationsDao = new RepairStationsDao(repairStationsDaoConfig, this);
        reportDataDao = new ReportDataDao(reportDataDaoConfig, this);
        vinCodeDaoDao = new VinCodeDaoDao(vinCodeDaoDaoConfig, this);
        zlkDaoDao = new ZlkDaoDao(zlkDaoDaoConfig, this);
        // The Trouble* DAOs are constructed exactly like the others; each receives its own cloned
        // config, so clearing one of them leaves the other scopes unaffected.
        troubleCnDao = new TroubleCnDao(troubleCnDaoConfig, this);
        troubleDeDao = new TroubleDeDao(troubleDeDaoConfig, this);
        troubleEnDao = new TroubleEnDao(troubleEnDaoConfig, this);
        troubleEsDao = new TroubleEsDao(troubleEsDaoConfig, this);
        troubleFrDao = new TroubleFrDao(troubleFrDaoConfig, this);
        troubleHkDao = new TroubleHkDao(troubleHkDaoConfig, this);
        troubleItDao = new TroubleItDao(troubleItDaoConfig, this);
        troubleJpDao = new TroubleJpDao(troubleJpDaoConfig, this);
        troubleKoDao = new TroubleKoDao(troubleKoDaoConfig, this);
        troubleMyDao = new TroubleMyDao(troubleMyDaoConfig, this);
        troubleNlDao = new TroubleNlDao(troubleNlDaoConfig, this);
        troublePlDao = new TroublePlDao(troublePlDaoConfig, this);
        troublePtDao = new TroublePtDao(troublePtDaoConfig, this);
        troubleRuDao = new TroubleRuDao(troubleRuDaoConfig, this);
        troubleSvDao = new TroubleSvDao(troubleSvDaoConfig, this);

        // registerDao maps an entity class to its DAO. The key here is the entity class
        // CarBrandDao, not the DAO class CarBrandDaoDao, and the same holds wherever an entity
        // name already ends in Dao. An entity left out of this list still has its getter, but the
        // inherited generic lookup would find no DAO for it.
        registerDao(CarBrandDao.class, carBrandDaoDao);
        registerDao(CollectLog.class, collectLogDao);
        registerDao(CustomerInfromation.class, customerInfromationDao);
        registerDao(DataStream.class, dataStreamDao);
        registerDao(DataStreamData.class, dataStreamDataDao);
        registerDao(DataStreamFrame.class, dataStreamFrameDao);
        registerDao(DataStreamRecordBean.class, dataStreamRecordBeanDao);
        registerDao(HaveRepairBean.class, haveRepairBeanDao);
        registerDao(HaveRepairTroubleBean.class, haveRepairTroubleBeanDao);
        registerDao(LevelIdToCar.class, levelIdToCarDao);
        registerDao(LocalZipFile.class, localZipFileDao);
        registerDao(NameWithLanguageDao.class, nameWithLanguageDaoDao);
        registerDao(PdfWithLanguageDao.class, pdfWithLanguageDaoDao);
        registerDao(RecentlyOpendDao.class, recentlyOpendDaoDao);
        registerDao(RepairCustomers.class, repairCustomersDao);
        registerDao(RepairInformation.class, repairInformationDao);
        registerDao(RepairStations.class, repairStationsDao);
        registerDao(ReportData.class, reportDataDao);
        registerDao(VinCodeDao.class, vinCodeDaoDao);
        registerDao(ZlkDao.class, zlkDaoDao);
        // The Trouble* entity classes are the ones imported from the pcbu package, each keyed to
        // the DAO built for it above.
        registerDao(TroubleCn.class, troubleCnDao);
        registerDao(TroubleDe.class, troubleDeDao);
        registerDao(TroubleEn.class, troubleEnDao);
        registerDao(TroubleEs.class, troubleEsDao);
        registerDao(TroubleFr.class, troubleFrDao);
        registerDao(TroubleHk.class, troubleHkDao);
        registerDao(TroubleIt.class, troubleItDao);
        registerDao(TroubleJp.class, troubleJpDao);
        registerDao(TroubleKo.class, troubleKoDao);
        registerDao(TroubleMy.class, troubleMyDao);
        registerDao(TroubleNl.class, troubleNlDao);
        registerDao(TroublePl.class, troublePlDao);
        registerDao(TroublePt.class, troublePtDao);
        registerDao(TroubleRu.class, troubleRuDao);
        // The registry is keyed by entity class, so registering the same class twice would leave
        // only the later DAO reachable through the generic helpers.
        registerDao(TroubleSv.class, troubleSvDao);
    }

    /**
     * Empties the identity scope held by each of the thirty-five session configs. Later loads then
     * read rows from the database again instead of returning cached instances. No table data is
     * touched, and objects already handed out stay usable in memory, but they are no longer the
     * instances the DAOs return for those keys.
     */
    public void clear() {
        carBrandDaoDaoConfig.clearIdentityScope();
        collectLogDaoConfig.clearIdentityScope();
        customerInfromationDaoConfig.clearIdentityScope();
        dataStreamDaoConfig.clearIdentityScope();
        dataStreamDataDaoConfig.clearIdentityScope();
        dataStreamFrameDaoConfig.clearIdentityScope();
        dataStreamRecordBeanDaoConfig.clearIdentityScope();
        haveRepairBeanDaoConfig.clearIdentityScope();
        haveRepairTroubleBeanDaoConfig.clearIdentityScope();
        levelIdToCarDaoConfig.clearIdentityScope();
        localZipFileDaoConfig.clearIdentityScope();
        nameWithLanguageDaoDaoConfig.clearIdentityScope();
        pdfWithLanguageDaoDaoConfig.clearIdentityScope();
        recentlyOpendDaoDaoConfig.clearIdentityScope();
        repairCustomersDaoConfig.clearIdentityScope();
        repairInformationDaoConfig.clearIdentityScope();
        repairStationsDaoConfig.clearIdentityScope();
        reportDataDaoConfig.clearIdentityScope();
        vinCodeDaoDaoConfig.clearIdentityScope();
        zlkDaoDaoConfig.clearIdentityScope();
        // The Trouble* scopes are cleared together with the rest; a config missing from this list
        // would keep serving cached entities after clear().
        troubleCnDaoConfig.clearIdentityScope();
        troubleDeDaoConfig.clearIdentityScope();
        troubleEnDaoConfig.clearIdentityScope();
        troubleEsDaoConfig.clearIdentityScope();
        troubleFrDaoConfig.clearIdentityScope();
        troubleHkDaoConfig.clearIdentityScope();
        troubleItDaoConfig.clearIdentityScope();
        troubleJpDaoConfig.clearIdentityScope();
        troubleKoDaoConfig.clearIdentityScope();
        troubleMyDaoConfig.clearIdentityScope();
        troubleNlDaoConfig.clearIdentityScope();
        troublePlDaoConfig.clearIdentityScope();
        troublePtDaoConfig.clearIdentityScope();
        troubleRuDaoConfig.clearIdentityScope();
        troubleSvDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the single instance built in the constructor. Every getter below works the same way,
     * so callers may hold the reference for as long as the session lives, and repeated calls never
     * create a new DAO.
     */
    public CarBrandDaoDao getCarBrandDaoDao() {
        return carBrandDaoDao;
    }

    public CollectLogDao getCollectLogDao() {
        return collectLogDao;
    }

    public CustomerInfromationDao getCustomerInfromationDao() {
        return customerInfromationDao;
    }

    public DataStreamDao getDataStreamDao() {
        return dataStreamDao;
    }

    public DataStreamDataDao getDataStreamDataDao() {
        return dataStreamDataDao;
    }

    public DataStreamFrameDao getDataStreamFrameDao() {
        return dataStreamFrameDao;
    }

    public DataStreamRecordBeanDao getDataStreamRecordBeanDao() {
        return dataStreamRecordBeanDao;
    }

    public HaveRepairBeanDao getHaveRepairBeanDao() {
        return haveRepairBeanDao;
    }

    public HaveRepairTroubleBeanDao getHaveRepairTroubleBeanDao() {
        return haveRepairTroubleBeanDao;
    }

    public LevelIdToCarDao getLevelIdToCarDao() {
        return levelIdToCarDao;
    }

    public LocalZipFileDao getLocalZipFileDao() {
        return localZipFileDao;
    }

    /**
     * Getter names follow the DAO class names exactly, including the doubled Dao suffix where the
     * entity name already ends in Dao, as with NameWithLanguageDao and its DAO
     * NameWithLanguageDaoDao.
     */
    public NameWithLanguageDaoDao getNameWithLanguageDaoDao() {
        return nameWithLanguageDaoDao;
    }

    public PdfWithLanguageDaoDao getPdfWithLanguageDaoDao() {
        return pdfWithLanguageDaoDao;
    }

    public RecentlyOpendDaoDao getRecentlyOpendDaoDao() {
        return recentlyOpendDaoDao;
    }

    public RepairCustomersDao getRepairCustomersDao() {
        return repairCustomersDao;
    }

    public RepairInformationDao getRepairInformationDao() {
        return repairInformationDao;
    }

    public RepairStationsDao getRepairStationsDao() {
        return repairStationsDao;
    }

    public ReportDataDao getReportDataDao() {
        return reportDataDao;
    }

    public VinCodeDaoDao getVinCodeDaoDao() {
        return vinCodeDaoDao;
    }

    public ZlkDaoDao getZlkDaoDao() {
        return zlkDaoDao;
    }

    /**
     * The Trouble* getters return DAOs for entity types from the pcbu package, which are otherwise
     * handled exactly like the other twenty.
     */
    public TroubleCnDao getTroubleCnDao() {
        return troubleCnDao;
    }

    public TroubleDeDao getTroubleDeDao() {
        return troubleDeDao;
    }

    public TroubleEnDao getTroubleEnDao() {
        return troubleEnDao;
    }

    public TroubleEsDao getTroubleEsDao() {
        return troubleEsDao;
    }

    public TroubleFrDao getTroubleFrDao() {
        return troubleFrDao;
    }

    public TroubleHkDao getTroubleHkDao() {
        return troubleHkDao;
    }

    public TroubleItDao getTroubleItDao() {
        return troubleItDao;
    }

    public TroubleJpDao getTroubleJpDao() {
        return troubleJpDao;
    }

    public TroubleKoDao getTroubleKoDao() {
        return troubleKoDao;
    }

    public TroubleMyDao getTroubleMyDao() {
        return troubleMyDao;
    }

    public TroubleNlDao getTroubleNlDao() {
        return troubleNlDao;
    }

    public TroublePlDao getTroublePlDao() {
        return troublePlDao;
    }

    public TroublePtDao getTroublePtDao() {
        return troublePtDao;
    }

    public TroubleRuDao getTroubleRuDao() {
        return troubleRuDao;
    }

    /**
     * Last of the thirty-five getters. An entity added to the session needs a matching config
     * field, DAO field, clone-and-init pair, DAO construction, registration, clear entry and a
     * getter like this one, or the blocks fall out of step.
     */
    public TroubleSvDao getTroubleSvDao() {
        return troubleSvDao;
    }

}
