package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.DaoSession;
import app.db.entity.Operation;

import Ze.a_2;
import Ze.b_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import java.io.Serializable;

/**
 * DAO for table "operations".
 */
public class GDAOOperationDao extends a_2 {

    public static final String TABLENAME = "operations";

    public GDAOOperationDao(cf.a_2 daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * The text operationKey takes slot 1. No slot holds a generated numeric id.
     */
    @Override
    public final void c(SQLiteStatement stmt, Serializable serializable) {
        Operation entity = (Operation) serializable;
        // Keeps a reused statement from writing an earlier operation's value into a slot left null
        // here.
        stmt.clearBindings();

        if (entity.operationKey != null) {
            stmt.bindString(1, entity.operationKey);
        }

        if (entity.type != null) {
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
     * Same slot order as c, so any new column has to be added to both methods.
     */
    @Override
    public final void d(DatabaseStatement dispatcher, Serializable serializable) {
        Operation entity = (Operation) serializable;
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

    /**
     * type and status are read as int and timestamp as long. A NULL column gives a null field
     * rather than 0.
     */
    @Override
    public final Object r(Cursor cursor) {
        Operation operation = new Operation();
        operation.operationKey = (cursor.isNull(0)) ? null : cursor.getString(0);
        operation.type = (cursor.isNull(1)) ? null : cursor.getInt(1);
        operation.status = (cursor.isNull(2)) ? null : cursor.getInt(2);
        operation.timestamp = (cursor.isNull(3)) ? null : cursor.getLong(3);

        return operation;
    }

    /**
     * No key is read from the cursor, so this returns null for every row.
     */
    @Override
    public final Object s(Cursor cursor) {
        return null;
    }

    /**
     * The inserted row id is not copied to the entity, and null is returned as the key.
     */
    @Override
    public final Object t(Serializable serializable, long rowId) {
        return null;
    }

    public static class Properties {
        public static final b_2 Object_id = new b_2(0, String.class, "object_id", false, "OBJECT_ID");
        public static final b_2 Operation_type = new b_2(1, Integer.class, "operation_type", false, "OPERATION_TYPE");
        public static final b_2 Object_type = new b_2(2, Integer.class, "object_type", false, "OBJECT_TYPE");
        public static final b_2 Timestamp = new b_2(3, Long.class, "timestamp", false, "TIMESTAMP");
    }
}
