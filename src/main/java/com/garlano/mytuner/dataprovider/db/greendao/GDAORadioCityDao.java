/*
 * Maps RadioCity entities to and from rows of the "radios_cities" table for greenDAO's
 * AbstractDao. The bindValues overloads write id, radioId and label into slots 1 to 3, and
 * readEntity reads them from columns 0 to 2. The DAO exposes no key: readKey, getKey and
 * updateKeyAfterInsert return null, and hasKey returns false.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.DaoSession;
import app.db.entity.RadioCity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;


/**
 * DAO for table "radios_cities".
 */
public class GDAORadioCityDao extends AbstractDao {

    public static final String TABLENAME = "radios_cities";

    public static class Properties {

        /**
         * Ordinals 0 to 2 are the cursor column indexes read by readEntity.
         */
        public static final Property Radio = new Property(0, Long.class, "radio", false, "RADIO");
        public static final Property City = new Property(1, Long.class, "city", false, "CITY");
        public static final Property Frequency = new Property(2, String.class, "frequency", false, "FREQUENCY");
    }

    public GDAORadioCityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Object serializable) {
        RadioCity entity = (RadioCity) serializable;
        // Clearing resets all three slots to NULL, so any null field below is stored as NULL.
        stmt.clearBindings();

        // The id field is bound as an ordinary column value in slot 1, although this DAO exposes
        // no key.
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }

        if (entity.radioId != null) {
            stmt.bindLong(2, entity.radioId);
        }

        if (entity.label != null) {
            stmt.bindString(3, entity.label);
        }
    }

    /**
     * Same three slots as the SQLiteStatement bindValues, in the same order.
     */
    @Override
    public final void bindValues(DatabaseStatement dispatcher, Object serializable) {
        RadioCity entity = (RadioCity) serializable;
        // Clearing resets all three slots to NULL, so any null field below is stored as NULL.
        dispatcher.clearBindings();

        if (entity.id != null) {
            dispatcher.bindLong(1, entity.id);
        }

        if (entity.radioId != null) {
            dispatcher.bindLong(2, entity.radioId);
        }

        if (entity.label != null) {
            dispatcher.bindString(3, entity.label);
        }
    }

    @Override
    public final Object readEntity(Cursor cursor, int offset) {
        RadioCity radioCity = new RadioCity();

        // Indexes 0 to 2 are fixed and not shifted by offset, so these columns must lead the
        // cursor row.
        radioCity.id = (cursor.isNull(0)) ? null : cursor.getLong(0);
        radioCity.radioId = (cursor.isNull(1)) ? null : cursor.getLong(1);
        radioCity.label = (cursor.isNull(2)) ? null : cursor.getString(2);
        
        return radioCity;
    }

    @Override
    public final Object readKey(Cursor cursor, int offset) {
        // Returns null for every row, matching getKey and hasKey.
        return null;
    }

    @Override
    public final Object updateKeyAfterInsert(Object serializable, long rowId) {
        // The row id from the insert is dropped: entity.id is left as it was, and null is
        // returned.
        return null;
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
        return false;
    }

    /**
     * Refills entity from the cursor row, reading the same columns as readEntity(Cursor, int).
     */
    @Override
    public final void readEntity(Cursor cursor, Object entity, int offset) {
        // Copies id, radioId and label from a freshly read RadioCity into the given object, nulls
        // included.
        RadioCity row = (RadioCity) readEntity(cursor, offset);
        RadioCity target = (RadioCity) entity;
        target.id = row.id;
        target.radioId = row.radioId;
        target.label = row.label;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
