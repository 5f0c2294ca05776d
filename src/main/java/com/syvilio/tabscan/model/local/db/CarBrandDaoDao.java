/*
 * Maps CarBrandDao entities to the CAR_BRAND_DAO table through greenDAO: the static methods create
 * and drop the table, bindValues copies an entity's fields into an insert or update statement, and
 * readEntity and readKey rebuild entities from cursor rows. The Properties ordinals, the CREATE
 * TABLE column order, the cursor offsets and the bind indexes must stay aligned, since every
 * method addresses columns by position. After an insert, greenDAO calls updateKeyAfterInsert so
 * the entity carries its new row id.
 */
package com.syvilio.tabscan.model.local.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CarBrandDaoDao extends AbstractDao<CarBrandDao, Long> {

    public static final String TABLENAME = "CAR_BRAND_DAO";

    /**
     * Properties of entity CarBrandDao.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 are the cursor offsets read below; statement bind indexes are ordinal
         * plus one, so Key binds at index 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property JsonStr = new Property(2, String.class, "jsonStr", false, "JSON_STR");
    }


    public CarBrandDaoDao(DaoConfig config) {
        super(config);
    }

    public CarBrandDaoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT lets SQLite assign _id when none is bound, and UNIQUE on KEY makes a plain
        // insert of a second row with the same key fail.
        db.execSQL("CREATE TABLE " + constraint + "\"CAR_BRAND_DAO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT UNIQUE ," + // 1: key
                "\"JSON_STR\" TEXT);"); // 2: jsonStr
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAR_BRAND_DAO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CarBrandDao entity) {
        // Statements are reused, so bindings are cleared first; a null field then skips its bind
        // and goes in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so the insert gets a fresh id from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String jsonStr = entity.getJsonStr();
        if (jsonStr != null) {
            stmt.bindString(3, jsonStr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CarBrandDao entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String jsonStr = entity.getJsonStr();
        if (jsonStr != null) {
            stmt.bindString(3, jsonStr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key sits at offset
        // + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public CarBrandDao readEntity(Cursor cursor, int offset) {
        CarBrandDao entity = new CarBrandDao( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // jsonStr
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, CarBrandDao entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJsonStr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(CarBrandDao entity, long rowId) {
        // Copies the new row id into the entity; an insert with a null id that SQLite numbers 7
        // leaves getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CarBrandDao entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CarBrandDao entity) {
        // Unlike getKey, this dereferences entity without a null check.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
