/*
 * Builds the greenDAO schema (version 4) for the local database out of 35 entity DAOs: 20 general
 * tables plus 15 per-language trouble tables from the pcbu package. The constructor registers each
 * DAO class so that sessions created here share one map of DAO configurations. The open helpers
 * create every table on a fresh database file. The dev helper rebuilds everything on a version
 * change. The typical path is newDevSession: open the file through DevOpenHelper, wrap it in a
 * DaoMaster, and return a session whose DAOs read and write that database.
 */
package com.syvilio.tabscan.model.local.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.syvilio.tabscan.model.local.pcbu.TroubleCnDao;
import com.syvilio.tabscan.model.local.pcbu.TroubleDeDao;
import com.syvilio.tabscan.model.local.pcbu.TroubleEnDao;
import com.syvilio.tabscan.model.local.pcbu.TroubleEsDao;
import com.syvilio.tabscan.model.local.pcbu.TroubleFrDao;
import com.syvilio.tabscan.model.local.pcbu.TroubleHkDao;
import com.syvilio.tabscan.model.local.pcbu.TroubleItDao;
import com.syvilio.tabscan.model.local.pcbu.TroubleJpDao;
import com.syvilio.tabscan.model.local.pcbu.TroubleKoDao;
import com.syvilio.tabscan.model.local.pcbu.TroubleMyDao;
import com.syvilio.tabscan.model.local.pcbu.TroubleNlDao;
import com.syvilio.tabscan.model.local.pcbu.TroublePlDao;
import com.syvilio.tabscan.model.local.pcbu.TroublePtDao;
import com.syvilio.tabscan.model.local.pcbu.TroubleRuDao;
import com.syvilio.tabscan.model.local.pcbu.TroubleSvDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Holds the open Database and the DAO configuration map inherited from AbstractDaoMaster. Both are
 * handed unchanged to every DaoSession made here.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers as the SQLite user version. Opening a file stored with a lower
     * number makes the helper call onUpgrade with old and new versions, for example 3 and 4.
     */
    public static final int SCHEMA_VERSION = 4;

    /**
     * 创建表(如果不存在)
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, each call skips a table that already exists. With false, as
        // onCreate passes, an existing table makes the statement fail. The set of DAOs here must
        // stay the same as in dropAllTables and the constructor, or a session would use a table
        // that was never created.
        CarBrandDaoDao.createTable(db, ifNotExists);
        CollectLogDao.createTable(db, ifNotExists);
        CustomerInfromationDao.createTable(db, ifNotExists);
        DataStreamDao.createTable(db, ifNotExists);
        DataStreamDataDao.createTable(db, ifNotExists);
        DataStreamFrameDao.createTable(db, ifNotExists);
        DataStreamRecordBeanDao.createTable(db, ifNotExists);
        HaveRepairBeanDao.createTable(db, ifNotExists);
        HaveRepairTroubleBeanDao.createTable(db, ifNotExists);
        LevelIdToCarDao.createTable(db, ifNotExists);
        LocalZipFileDao.createTable(db, ifNotExists);
        NameWithLanguageDaoDao.createTable(db, ifNotExists);
        PdfWithLanguageDaoDao.createTable(db, ifNotExists);
        RecentlyOpendDaoDao.createTable(db, ifNotExists);
        RepairCustomersDao.createTable(db, ifNotExists);
        RepairInformationDao.createTable(db, ifNotExists);
        RepairStationsDao.createTable(db, ifNotExists);
        ReportDataDao.createTable(db, ifNotExists);
        VinCodeDaoDao.createTable(db, ifNotExists);
        ZlkDaoDao.createTable(db, ifNotExists);
        // The fifteen trouble tables, one per language code, each have their own DAO and table.
        TroubleCnDao.createTable(db, ifNotExists);
        TroubleDeDao.createTable(db, ifNotExists);
        TroubleEnDao.createTable(db, ifNotExists);
        TroubleEsDao.createTable(db, ifNotExists);
        TroubleFrDao.createTable(db, ifNotExists);
        TroubleHkDao.createTable(db, ifNotExists);
        TroubleItDao.createTable(db, ifNotExists);
        TroubleJpDao.createTable(db, ifNotExists);
        TroubleKoDao.createTable(db, ifNotExists);
        TroubleMyDao.createTable(db, ifNotExists);
        TroubleNlDao.createTable(db, ifNotExists);
        TroublePlDao.createTable(db, ifNotExists);
        TroublePtDao.createTable(db, ifNotExists);
        TroubleRuDao.createTable(db, ifNotExists);
        TroubleSvDao.createTable(db, ifNotExists);
    }

    /**
     * 删除表(如果存在)
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, a missing table is skipped instead of raising an error. onUpgrade
        // relies on this, because an older schema may lack some tables.
        CarBrandDaoDao.dropTable(db, ifExists);
        CollectLogDao.dropTable(db, ifExists);
        CustomerInfromationDao.dropTable(db, ifExists);
        DataStreamDao.dropTable(db, ifExists);
        DataStreamDataDao.dropTable(db, ifExists);
        DataStreamFrameDao.dropTable(db, ifExists);
        DataStreamRecordBeanDao.dropTable(db, ifExists);
        HaveRepairBeanDao.dropTable(db, ifExists);
        HaveRepairTroubleBeanDao.dropTable(db, ifExists);
        LevelIdToCarDao.dropTable(db, ifExists);
        LocalZipFileDao.dropTable(db, ifExists);
        NameWithLanguageDaoDao.dropTable(db, ifExists);
        PdfWithLanguageDaoDao.dropTable(db, ifExists);
        RecentlyOpendDaoDao.dropTable(db, ifExists);
        RepairCustomersDao.dropTable(db, ifExists);
        RepairInformationDao.dropTable(db, ifExists);
        RepairStationsDao.dropTable(db, ifExists);
        ReportDataDao.dropTable(db, ifExists);
        VinCodeDaoDao.dropTable(db, ifExists);
        ZlkDaoDao.dropTable(db, ifExists);
        TroubleCnDao.dropTable(db, ifExists);
        TroubleDeDao.dropTable(db, ifExists);
        TroubleEnDao.dropTable(db, ifExists);
        TroubleEsDao.dropTable(db, ifExists);
        TroubleFrDao.dropTable(db, ifExists);
        TroubleHkDao.dropTable(db, ifExists);
        TroubleItDao.dropTable(db, ifExists);
        TroubleJpDao.dropTable(db, ifExists);
        TroubleKoDao.dropTable(db, ifExists);
        TroubleMyDao.dropTable(db, ifExists);
        TroubleNlDao.dropTable(db, ifExists);
        TroublePlDao.dropTable(db, ifExists);
        TroublePtDao.dropTable(db, ifExists);
        TroubleRuDao.dropTable(db, ifExists);
        TroubleSvDao.dropTable(db, ifExists);
    }

    /**
     * Each call builds a new helper, master and session with Session identity scope. getWritableDb
     * opens the file and, if needed, creates or upgrades it first. A dev upgrade here therefore
     * drops all existing data before the session is returned.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Wraps a plain Android SQLiteDatabase in greenDAO's StandardDatabase adapter, so both entry
     * points end in the Database constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase (db));
    }

    /**
     * The schema version is recorded in the base class before any DAO is registered. Each
     * registerDaoClass call reads the DAO's table and column properties into a config kept in
     * daoConfigMap. A DAO left out of this list has no config, and DaoSession gets no instance for
     * it.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CarBrandDaoDao.class);
        registerDaoClass(CollectLogDao.class);
        registerDaoClass(CustomerInfromationDao.class);
        registerDaoClass(DataStreamDao.class);
        registerDaoClass(DataStreamDataDao.class);
        registerDaoClass(DataStreamFrameDao.class);
        registerDaoClass(DataStreamRecordBeanDao.class);
        registerDaoClass(HaveRepairBeanDao.class);
        registerDaoClass(HaveRepairTroubleBeanDao.class);
        registerDaoClass(LevelIdToCarDao.class);
        registerDaoClass(LocalZipFileDao.class);
        registerDaoClass(NameWithLanguageDaoDao.class);
        registerDaoClass(PdfWithLanguageDaoDao.class);
        registerDaoClass(RecentlyOpendDaoDao.class);
        registerDaoClass(RepairCustomersDao.class);
        registerDaoClass(RepairInformationDao.class);
        registerDaoClass(RepairStationsDao.class);
        registerDaoClass(ReportDataDao.class);
        registerDaoClass(VinCodeDaoDao.class);
        registerDaoClass(ZlkDaoDao.class);
        registerDaoClass(TroubleCnDao.class);
        registerDaoClass(TroubleDeDao.class);
        registerDaoClass(TroubleEnDao.class);
        registerDaoClass(TroubleEsDao.class);
        registerDaoClass(TroubleFrDao.class);
        registerDaoClass(TroubleHkDao.class);
        registerDaoClass(TroubleItDao.class);
        registerDaoClass(TroubleJpDao.class);
        registerDaoClass(TroubleKoDao.class);
        registerDaoClass(TroubleMyDao.class);
        registerDaoClass(TroubleNlDao.class);
        registerDaoClass(TroublePlDao.class);
        registerDaoClass(TroublePtDao.class);
        registerDaoClass(TroubleRuDao.class);
        registerDaoClass(TroubleSvDao.class);
    }

    @Override
    public DaoSession newSession() {
        // With Session scope, entities loaded by key in this session are cached and returned as
        // the same objects. The session still shares the one database connection.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope, for example one with no entity caching, while
        // reusing the same database and configs.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 调用上面定义的createAllTables(Database db, boolean ifNotExists)方法
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * Fixes the helper's version to SCHEMA_VERSION, so the stored user version is compared
         * against 4 whenever the database is opened.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only when the file has no schema yet. false here means each CREATE TABLE has no
            // IF NOT EXISTS guard.
            createAllTables(db, false);
        }
    }

    /**
     * DropTable,再把表Create
     */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * Takes the database name used by newDevSession. The same name always opens the same file.
         */
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            StringBuilder sb = new StringBuilder()
                    .append("Upgrading schema from version ")
                    .append(oldVersion)
                    .append(" to ")
                    .append(newVersion)
                    .append(" by dropping all tables");
            // Drops all 35 tables, skipping any that are absent. Going from 3 to 4 therefore
            // deletes every stored row rather than migrating it.
            dropAllTables(db, true);
            // Rebuilds the full current schema on the now empty database, so the structure matches
            // version 4 when the upgrade finishes.
            onCreate(db);
        }
    }
}
