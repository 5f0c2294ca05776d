/*
 * Maps TroubleCn objects to and from the trouble_cn SQLite table through the hooks that greenDAO's
 * AbstractDao calls. Column order is fixed by the Properties ordinals 0 to 4 and is shared by
 * createTable, the 1-based statement bindings (ordinal plus one) and the cursor reads (offset plus
 * ordinal). The id column is an autoincrement primary key, so an entity inserted with a null id
 * gets its key from the database through updateKeyAfterInsert. SearchPcbuUtil queries this table
 * by exact code through Properties.Code.
 */
package com.syvilio.tabscan.model.local.pcbu;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvilio.tabscan.model.local.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "trouble_cn".
 */
public class TroubleCnDao extends AbstractDao<TroubleCn, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "trouble_cn";

    /**
     * Properties of entity TroubleCn.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * true marks the primary key. The last argument is the SQL column name, here '_id', while
         * the Java field is 'id'.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "code");
        public final static Property Car_type = new Property(2, String.class, "car_type", false, "car_type");
        public final static Property Trouble_detail = new Property(3, String.class, "trouble_detail", false, "trouble_detail");
        public final static Property Trouble_help = new Property(4, String.class, "trouble_help", false, "trouble_help");
    }


    public TroubleCnDao(DaoConfig config) {
        super(config);
    }

    public TroubleCnDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, an existing table is left as it is, whatever columns it
        // already has.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"trouble_cn\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"code\" TEXT," + // 1: code
                "\"car_type\" TEXT," + // 2: car_type
                "\"trouble_detail\" TEXT," + // 3: trouble_detail
                "\"trouble_help\" TEXT);"); // 4: trouble_help
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"trouble_cn\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TroubleCn entity) {
        // The statement may be reused across entities, so its bindings are cleared first;
        // otherwise a null field would keep the previous entity's value. An unbound parameter is
        // NULL in SQLite, so a null id lets AUTOINCREMENT assign one. For example, an entity with
        // a null id and code 'P0420' binds only index 2.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String car_type = entity.getCar_type();
        if (car_type != null) {
            stmt.bindString(3, car_type);
        }

        String trouble_detail = entity.getTrouble_detail();
        if (trouble_detail != null) {
            stmt.bindString(4, trouble_detail);
        }

        String trouble_help = entity.getTrouble_help();
        if (trouble_help != null) {
            stmt.bindString(5, trouble_help);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TroubleCn entity) {
        // Same binding as the DatabaseStatement overload, but for the raw Android SQLiteStatement.
        // Both must stay in step when columns change.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String car_type = entity.getCar_type();
        if (car_type != null) {
            stmt.bindString(3, car_type);
        }

        String trouble_detail = entity.getTrouble_detail();
        if (trouble_detail != null) {
            stmt.bindString(4, trouble_detail);
        }

        String trouble_help = entity.getTrouble_help();
        if (trouble_help != null) {
            stmt.bindString(5, trouble_help);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the row's first column, at offset plus 0. A SQL NULL becomes a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public TroubleCn readEntity(Cursor cursor, int offset) {
        // Builds a new entity from five consecutive columns starting at offset, mapping each SQL
        // NULL to null. The offset lets the same layout be read when it does not start at column
        // 0.
        TroubleCn entity = new TroubleCn( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // car_type
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // trouble_detail
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // trouble_help
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, TroubleCn entity, int offset) {
        // Refills an existing entity in place, in the same column order. Every field is
        // overwritten, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCar_type(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTrouble_detail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTrouble_help(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(TroubleCn entity, long rowId) {
        // Writes the database-assigned row id back into the entity so later updates and deletes
        // find the row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(TroubleCn entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(TroubleCn entity) {
        // Unlike getKey, this dereferences entity, so entity must not be null.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that TroubleCn instances may be updated in place.
        return true;
    }

}
