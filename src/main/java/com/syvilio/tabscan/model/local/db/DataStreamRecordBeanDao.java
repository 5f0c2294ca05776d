/*
 * greenDAO access object that stores DataStreamRecordBean rows in the DATA_STREAM_RECORD_BEAN
 * table. The Properties ordinals, the CREATE TABLE column order, the 1-based statement positions
 * in bindValues and the cursor offsets in readEntity all describe the same 13 columns, with id
 * first. On insert, bindValues copies the bean's fields into a statement and updateKeyAfterInsert
 * stores the new row id back in the bean. On query, readKey and readEntity turn cursor rows into
 * beans. Adding or moving a column means changing all of these places together.
 */
package com.syvilio.tabscan.model.local.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 数据档案库
 */

public class DataStreamRecordBeanDao extends AbstractDao<DataStreamRecordBean, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "DATA_STREAM_RECORD_BEAN";

    /**
     * Properties of entity DataStreamRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which readEntity adds to its offset. The last
         * is the SQL column name. Id is the only property marked as primary key, and its column is
         * "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared with long.class and not Long, in line with the NOT NULL column and the
         * readEntity code that reads it without a null check.
         */
        public final static Property CurrTime = new Property(1, long.class, "currTime", false, "CURR_TIME");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property VinCode = new Property(4, String.class, "vinCode", false, "VIN_CODE");
        public final static Property Info = new Property(5, String.class, "info", false, "INFO");
        public final static Property IconPath = new Property(6, String.class, "iconPath", false, "ICON_PATH");
        public final static Property IsRangable = new Property(7, boolean.class, "isRangable", false, "IS_RANGABLE");
        public final static Property LinkedList = new Property(8, String.class, "linkedList", false, "LINKED_LIST");
        public final static Property TitleName = new Property(9, String.class, "titleName", false, "TITLE_NAME");
        public final static Property TitleValue = new Property(10, String.class, "titleValue", false, "TITLE_VALUE");
        public final static Property TitleRange = new Property(11, String.class, "titleRange", false, "TITLE_RANGE");
        public final static Property TitleUnit = new Property(12, String.class, "titleUnit", false, "TITLE_UNIT");
    }


    public DataStreamRecordBeanDao(DaoConfig config) {
        super(config);
    }

    public DataStreamRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "DATA_STREAM_RECORD_BEAN" (...), so it can run against a database that already has the
        // table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // In SQLite, an INTEGER PRIMARY KEY column is an alias for the rowid, so an insert that
        // leaves _id NULL gets a new id. CURR_TIME and IS_RANGABLE are NOT NULL because the bean
        // holds them as primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_STREAM_RECORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CURR_TIME\" INTEGER NOT NULL ," + // 1: currTime
                "\"PATH\" TEXT," + // 2: path
                "\"NAME\" TEXT," + // 3: name
                "\"VIN_CODE\" TEXT," + // 4: vinCode
                "\"INFO\" TEXT," + // 5: info
                "\"ICON_PATH\" TEXT," +// 6: iconPath
                "\"IS_RANGABLE\" INTEGER NOT NULL ," + // 7: isRangable
                "\"LINKED_LIST\" TEXT," + // 8: linkedList
                "\"TITLE_NAME\" TEXT," + // 9: titleName
                "\"TITLE_VALUE\" TEXT," + // 10: titleValue
                "\"TITLE_RANGE\" TEXT," + // 11: titleRange
                "\"TITLE_UNIT\" TEXT);"); // 12: titleUnit
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this is plain DROP TABLE "DATA_STREAM_RECORD_BEAN", which fails if
        // the table is not there.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_STREAM_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataStreamRecordBean entity) {
        // Clearing first matters because null fields are skipped below. Without it, a reused
        // statement would keep the previous entity's value at that position instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Statement positions are 1-based, so a column with ordinal n binds at n + 1; e.g.
            // path, ordinal 2, binds at 3 and titleUnit, ordinal 12, at 13.
            stmt.bindLong(1, id);
        }
        // Bound without a null check, since the getter returns a primitive and the column is NOT
        // NULL.
        stmt.bindLong(2, entity.getCurrTime());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String vinCode = entity.getVinCode();
        if (vinCode != null) {
            stmt.bindString(5, vinCode);
        }

        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(6, info);
        }

        String iconPath = entity.getIconPath();
        if (iconPath != null) {
            stmt.bindString(7, iconPath);
        }
        // Encodes the flag as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(8, entity.getIsRangable() ? 1L : 0L);

        String linkedList = entity.getLinkedList();
        if (linkedList != null) {
            stmt.bindString(9, linkedList);
        }

        String titleName = entity.getTitleName();
        if (titleName != null) {
            stmt.bindString(10, titleName);
        }

        String titleValue = entity.getTitleValue();
        if (titleValue != null) {
            stmt.bindString(11, titleValue);
        }

        String titleRange = entity.getTitleRange();
        if (titleRange != null) {
            stmt.bindString(12, titleRange);
        }

        String titleUnit = entity.getTitleUnit();
        if (titleUnit != null) {
            stmt.bindString(13, titleUnit);
        }
    }

    /* (non-Javadoc)
     * @see org.greenrobot.greendao.AbstractDao#bindValues(android.database.sqlite.SQLiteStatement, java.lang.Object)
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DataStreamRecordBean entity) {
        // Same binding as the DatabaseStatement overload, but on Android's SQLiteStatement; both
        // overloads must keep the same positions and null handling.
        stmt.clearBindings();


        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrTime());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String vinCode = entity.getVinCode();
        if (vinCode != null) {
            stmt.bindString(5, vinCode);
        }

        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(6, info);
        }

        String iconPath = entity.getIconPath();
        if (iconPath != null) {
            stmt.bindString(7, iconPath);
        }
        stmt.bindLong(8, entity.getIsRangable() ? 1L : 0L);

        String linkedList = entity.getLinkedList();
        if (linkedList != null) {
            stmt.bindString(9, linkedList);
        }

        String titleName = entity.getTitleName();
        if (titleName != null) {
            stmt.bindString(10, titleName);
        }

        String titleValue = entity.getTitleValue();
        if (titleValue != null) {
            stmt.bindString(11, titleValue);
        }

        String titleRange = entity.getTitleRange();
        if (titleRange != null) {
            stmt.bindString(12, titleRange);
        }

        String titleUnit = entity.getTitleUnit();
        if (titleUnit != null) {
            stmt.bindString(13, titleUnit);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the key sits at offset + 0;
        // an SQL NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public DataStreamRecordBean readEntity(Cursor cursor, int offset) {
        // Builds a new bean through the 13-argument constructor in column order. Each nullable
        // column becomes null when SQL NULL, so a null field written by bindValues reads back as
        // null. CURR_TIME and IS_RANGABLE are read directly because they are NOT NULL.
        return new DataStreamRecordBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),// id
                cursor.getLong(offset + 1),//currTime
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),//path
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),//name
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),//vinCode
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),//info
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),//iconPath
                cursor.getShort(offset + 7) != 0,//isRangable
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),//linkedList
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),//titleName
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),//titleValue
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),//titleRange
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12)
        );
    }

    @Override
    public void readEntity(Cursor cursor, DataStreamRecordBean entity, int offset) {
        // Refills an existing bean instead of allocating one. Every field is set, including nulls,
        // so nothing from the bean's earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrTime(cursor.getLong(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVinCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInfo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIconPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsRangable(cursor.getShort(offset + 7) != 0);
        entity.setLinkedList(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTitleName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTitleValue(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTitleRange(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTitleUnit(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(DataStreamRecordBean entity, long rowId) {
        // Copies the SQLite row id into the bean, so hasKey is true afterwards and later updates
        // or deletes of this bean target that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DataStreamRecordBean entity) {
        // Returns null for a null entity instead of dereferencing it.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DataStreamRecordBean entity) {
        // True once an id is present, whether the caller set it or updateKeyAfterInsert wrote it
        // back.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that beans may be changed in place, such as having
        // the generated key written into them after insert.
        return true;
    }
}
