/*
 * Maps Operation entities to and from rows of the "operations" table for greenDAO's AbstractDao.
 * The bindValues overloads write operationKey, type, status and timestamp into slots 1 to 4, and
 * readEntity reads them from columns 0 to 3. The DAO exposes no key: readKey, getKey and
 * updateKeyAfterInsert return null, and hasKey returns false.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.DaoSession;
import app.db.entity.Operation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;


/**
 * DAO for table "operations".
 */
public class GDAOOperationDao extends AbstractDao {

    public static final String TABLENAME = "operations";

    public GDAOOperationDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Object serializable) {
        Operation entity = (Operation) serializable;
        // Clearing first resets every slot to NULL, so a null field is stored as NULL and not as
        // the previous entity's value.
        stmt.clearBindings();

        if (entity.operationKey != null) {
            stmt.bindString(1, entity.operationKey);
        }

        if (entity.type != null) {
            // The Integer type and status fields widen to long for binding; readEntity reads them
            // back with getInt.
            stmt.bindLong(2, entity.type);
        }

        if (entity.status != null) {
            stmt.bindLong(3, entity.status);
        }

        if (entity.timestamp != null) {
            stmt.bindLong(4, entity.timestamp);
        }
    }

    /**
     * Same slot order as the SQLiteStatement bindValues, so any new column has to be added to both methods.
     */
    @Override
    public final void bindValues(DatabaseStatement dispatcher, Object serializable) {
        Operation entity = (Operation) serializable;
        // Clearing first makes every null field below bind as NULL.
        dispatcher.clearBindings();

        if (entity.operationKey != null) {
            dispatcher.bindString(1, entity.operationKey);
        }

        if (entity.type != null) {
            dispatcher.bindLong(2, entity.type);
        }

        if (entity.status != null) {
            dispatcher.bindLong(3, entity.status);
        }

        if (entity.timestamp != null) {
            dispatcher.bindLong(4, entity.timestamp);
        }
    }

    @Override
    public final Object readEntity(Cursor cursor, int offset) {
        Operation operation = new Operation();
        // Column indexes 0 to 3 are fixed and are not shifted by offset, so these columns must
        // come first in the cursor row.
        operation.operationKey = (cursor.isNull(0)) ? null : cursor.getString(0);
        operation.type = (cursor.isNull(1)) ? null : cursor.getInt(1);
        operation.status = (cursor.isNull(2)) ? null : cursor.getInt(2);
        operation.timestamp = (cursor.isNull(3)) ? null : cursor.getLong(3);

        return operation;
    }

    @Override
    public final Object readKey(Cursor cursor, int offset) {
        // Returns null for every row, matching getKey and hasKey.
        return null;
    }

    @Override
    public final Object updateKeyAfterInsert(Object serializable, long rowId) {
        // The insert's row id is not stored on the entity, and null is returned as the key.
        return null;
    }

    public static class Properties {
        /**
         * Ordinals 0 to 3 are the column indexes readEntity reads, in the same order as binding
         * slots 1 to 4.
         */
        public static final Property Object_id = new Property(0, String.class, "object_id", false, "OBJECT_ID");
        public static final Property Operation_type = new Property(1, Integer.class, "operation_type", false, "OPERATION_TYPE");
        public static final Property Object_type = new Property(2, Integer.class, "object_type", false, "OBJECT_TYPE");
        public static final Property Timestamp = new Property(3, Long.class, "timestamp", false, "TIMESTAMP");
    }

    /**
     * The table has no key column, so no entity has a key.
     */
    @Override
    public final Object getKey(Object entity) {
        return null;
    }

    @Override
    public final boolean hasKey(Object entity) {
        // Returns false for every entity, matching getKey.
        return false;
    }

    /**
     * Refills entity from the cursor row, reading the same columns as readEntity(Cursor, int).
     */
    @Override
    public final void readEntity(Cursor cursor, Object entity, int offset) {
        // Copies all four fields from a freshly read Operation into the given object, nulls
        // included.
        Operation row = (Operation) readEntity(cursor, offset);
        Operation target = (Operation) entity;
        target.operationKey = row.operationKey;
        target.type = row.type;
        target.status = row.status;
        target.timestamp = row.timestamp;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
