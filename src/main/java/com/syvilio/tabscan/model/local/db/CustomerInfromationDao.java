/*
 * Maps CustomerInfromation entities to the CUSTOMER_INFROMATION table through greenDAO, with
 * static methods to create and drop the table, bindValues to fill insert and update statements,
 * and readEntity and readKey to rebuild entities from cursor rows. Unlike a nullable-key DAO, the
 * id is a primitive long that is bound and read without null checks, so the caller supplies the
 * key. The customer date travels as epoch milliseconds in an INTEGER column. Property ordinals,
 * column order, cursor offsets and bind indexes (ordinal plus one) must stay aligned because every
 * method works by position.
 */
package com.syvilio.tabscan.model.local.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long while the Id property is declared long.class, so the key is boxed on its
 * way out of getKey and readKey.
 */
public class CustomerInfromationDao extends AbstractDao<CustomerInfromation, Long> {

    /**
     * Must match the table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "CUSTOMER_INFROMATION";

    /**
     * Properties of entity CustomerInfromation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * long.class rather than Long.class marks the key as non-null, matching NOT NULL on _id in
         * createTable.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Img_path = new Property(1, String.class, "img_path", false, "IMG_PATH");
        public final static Property CustomerName = new Property(2, String.class, "customerName", false, "CUSTOMER_NAME");
        public final static Property CustomerMobile = new Property(3, String.class, "customerMobile", false, "CUSTOMER_MOBILE");
        public final static Property CustomerID = new Property(4, String.class, "customerID", false, "CUSTOMER_ID");
        public final static Property CustomerPnohe = new Property(5, String.class, "customerPnohe", false, "CUSTOMER_PNOHE");
        public final static Property CustomerEmail = new Property(6, String.class, "customerEmail", false, "CUSTOMER_EMAIL");
        public final static Property CustomerAdress = new Property(7, String.class, "customerAdress", false, "CUSTOMER_ADRESS");
        public final static Property CustomerCarInfor = new Property(8, String.class, "customerCarInfor", false, "CUSTOMER_CAR_INFOR");
        /**
         * Declared as Date but stored as an INTEGER of milliseconds, converted in bindValues and
         * readEntity.
         */
        public final static Property CustomerDate = new Property(9, Date.class, "customerDate", false, "CUSTOMER_DATE");
    }


    public CustomerInfromationDao(DaoConfig config) {
        super(config);
    }

    public CustomerInfromationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases the SQLite rowid and
        // takes whatever value is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOMER_INFROMATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"IMG_PATH\" TEXT," + // 1: img_path
                "\"CUSTOMER_NAME\" TEXT," + // 2: customerName
                "\"CUSTOMER_MOBILE\" TEXT," + // 3: customerMobile
                "\"CUSTOMER_ID\" TEXT," + // 4: customerID
                "\"CUSTOMER_PNOHE\" TEXT," + // 5: customerPnohe
                "\"CUSTOMER_EMAIL\" TEXT," + // 6: customerEmail
                "\"CUSTOMER_ADRESS\" TEXT," + // 7: customerAdress
                "\"CUSTOMER_CAR_INFOR\" TEXT," + // 8: customerCarInfor
                "\"CUSTOMER_DATE\" INTEGER);"); // 9: customerDate
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOMER_INFROMATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomerInfromation entity) {
        // Clearing first matters because statements are reused; a skipped null field then binds as
        // NULL rather than the previous entity's value.
        stmt.clearBindings();
        // Bound with no null check: an id left at 0 is stored as row 0 rather than SQLite picking
        // one, so two such inserts clash on the primary key.
        stmt.bindLong(1, entity.getId());

        String img_path = entity.getImg_path();
        if (img_path != null) {
            stmt.bindString(2, img_path);
        }

        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(3, customerName);
        }

        String customerMobile = entity.getCustomerMobile();
        if (customerMobile != null) {
            stmt.bindString(4, customerMobile);
        }

        String customerID = entity.getCustomerID();
        if (customerID != null) {
            stmt.bindString(5, customerID);
        }

        String customerPnohe = entity.getCustomerPnohe();
        if (customerPnohe != null) {
            stmt.bindString(6, customerPnohe);
        }

        String customerEmail = entity.getCustomerEmail();
        if (customerEmail != null) {
            stmt.bindString(7, customerEmail);
        }

        String customerAdress = entity.getCustomerAdress();
        if (customerAdress != null) {
            stmt.bindString(8, customerAdress);
        }

        String customerCarInfor = entity.getCustomerCarInfor();
        if (customerCarInfor != null) {
            stmt.bindString(9, customerCarInfor);
        }

        Date customerDate = entity.getCustomerDate();
        if (customerDate != null) {
            // Stores milliseconds since the epoch; a Date whose getTime() is 1000 binds 1000 and
            // reads back as new Date(1000).
            stmt.bindLong(10, customerDate.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomerInfromation entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String img_path = entity.getImg_path();
        if (img_path != null) {
            stmt.bindString(2, img_path);
        }

        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(3, customerName);
        }

        String customerMobile = entity.getCustomerMobile();
        if (customerMobile != null) {
            stmt.bindString(4, customerMobile);
        }

        String customerID = entity.getCustomerID();
        if (customerID != null) {
            stmt.bindString(5, customerID);
        }

        String customerPnohe = entity.getCustomerPnohe();
        if (customerPnohe != null) {
            stmt.bindString(6, customerPnohe);
        }

        String customerEmail = entity.getCustomerEmail();
        if (customerEmail != null) {
            stmt.bindString(7, customerEmail);
        }

        String customerAdress = entity.getCustomerAdress();
        if (customerAdress != null) {
            stmt.bindString(8, customerAdress);
        }

        String customerCarInfor = entity.getCustomerCarInfor();
        if (customerCarInfor != null) {
            stmt.bindString(9, customerCarInfor);
        }

        Date customerDate = entity.getCustomerDate();
        if (customerDate != null) {
            stmt.bindLong(10, customerDate.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check, unlike the other columns, since _id is declared NOT NULL.
        Long aLong = cursor.getLong(offset + 0);
        return  aLong;
    }

    /**
     * @inheritdoc
     */
    @Override
    public CustomerInfromation readEntity(Cursor cursor, int offset) {
        // Arguments must follow the entity constructor's parameter order, id through customerDate,
        // matching ordinals 0 to 9.
        CustomerInfromation entity = new CustomerInfromation( //
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // img_path
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // customerName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // customerMobile
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // customerID
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // customerPnohe
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // customerEmail
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // customerAdress
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // customerCarInfor
                cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)) // customerDate
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, CustomerInfromation entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same offsets as the
        // constructor path.
        entity.setId(cursor.getLong(offset + 0));
        entity.setImg_path(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCustomerName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCustomerMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCustomerID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCustomerPnohe(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCustomerEmail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCustomerAdress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCustomerCarInfor(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // A NULL date column becomes null; otherwise the stored milliseconds are wrapped back into
        // a Date.
        entity.setCustomerDate(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(CustomerInfromation entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the row id equals _id, so this copies back the id that
        // was bound.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CustomerInfromation entity) {
        // A null entity yields null; otherwise the id is boxed into a Long.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CustomerInfromation entity) {
        // Always throws UnsupportedOperationException; getKey is the method that returns this
        // entity's id.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to run updates on these entities.
        return true;
    }

}
