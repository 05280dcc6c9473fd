/*
 * Maps UserPay entities to the USER_PAY SQLite table for greenDAO. The table has five nullable
 * TEXT columns and no primary key column, so the DAO's key type is Void. createTable and dropTable
 * manage the schema, bindValues writes the five strings at indexes 1 to 5, and readEntity reads
 * them back from offset to offset+4. readKey and getKey always return null, updateKeyAfterInsert
 * discards the rowid, and hasKey always throws, so an entity carries no key that identifies its
 * row.
 */
package com.velmelio.shixunzhongguo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velmelio.shixunzhongguo.bean.UserPay;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_PAY".
*/
public class UserPayDao extends AbstractDao<UserPay, Void> {

    /**
     * Table name used by greenDAO; it matches the quoted name in the DDL.
     */
    public static final String TABLENAME = "USER_PAY";

    /**
     * Properties of entity UserPay.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * With no id column, ordinal 0 is userId and every property is a nullable String.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "USER_ID");
        public final static Property AppID = new Property(1, String.class, "appID", false, "APP_ID");
        public final static Property UniqueID = new Property(2, String.class, "uniqueID", false, "UNIQUE_ID");
        public final static Property ResourceID = new Property(3, String.class, "resourceID", false, "RESOURCE_ID");
        public final static Property DataType = new Property(4, String.class, "dataType", false, "DATA_TYPE");
    }


    public UserPayDao(DaoConfig config) {
        super(config);
    }
    
    public UserPayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY or UNIQUE, so identical rows can be stored more than
        // once.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_PAY\" (" + //
                "\"USER_ID\" TEXT," + // 0: userId
                "\"APP_ID\" TEXT," + // 1: appID
                "\"UNIQUE_ID\" TEXT," + // 2: uniqueID
                "\"RESOURCE_ID\" TEXT," + // 3: resourceID
                "\"DATA_TYPE\" TEXT );"); // 4: dataType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping deletes every stored pay row; ifExists avoids an error when the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_PAY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserPay entity) {
        // Clearing first makes any null field bind as SQL NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            // Without a key column, ordinal 0 (userId) binds at index 1 and dataType at 5.
            stmt.bindString(1, userId);
        }
 
        String appID = entity.getAppID();
        if (appID != null) {
            stmt.bindString(2, appID);
        }
 
        String uniqueID = entity.getUniqueID();
        if (uniqueID != null) {
            stmt.bindString(3, uniqueID);
        }
 
        String resourceID = entity.getResourceID();
        if (resourceID != null) {
            stmt.bindString(4, resourceID);
        }
 
        String dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindString(5, dataType);
        }
    }

    /**
     * Must stay identical to the DatabaseStatement version above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserPay entity) {
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String appID = entity.getAppID();
        if (appID != null) {
            stmt.bindString(2, appID);
        }
 
        String uniqueID = entity.getUniqueID();
        if (uniqueID != null) {
            stmt.bindString(3, uniqueID);
        }
 
        String resourceID = entity.getResourceID();
        if (resourceID != null) {
            stmt.bindString(4, resourceID);
        }
 
        String dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindString(5, dataType);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read and the result is always null.
        return null;
    }    

    @Override
    public UserPay readEntity(Cursor cursor, int offset) {
        // Every column is nullable text, so each NULL in the row becomes a null field.
        UserPay entity = new UserPay( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uniqueID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // resourceID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // dataType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserPay entity, int offset) {
        // Refills the given entity in place, in the same order as the constructor version.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAppID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUniqueID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResourceID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDataType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(UserPay entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(UserPay entity) {
        // Always null, whatever entity is passed.
        return null;
    }

    @Override
    public boolean hasKey(UserPay entity) {
        // Every call throws UnsupportedOperationException, for any entity.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO treat loaded UserPay entities as changeable after loading.
        return true;
    }
    
}
