/*
 * Stores Settings2 entries, each a key string and a value string, as rows of the settings table.
 * bindValues binds key and value at parameters 1 and 2, and readEntity reads them from columns 0
 * and 1. The KEY column is not flagged as a primary key. As a result, getKey returns null even for
 * an entry whose key string is set, and an insert does not change the entity.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.DaoSession;
import app.db.entity.Settings2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;


public class GDAOSettingsDao extends AbstractDao {

    public static final String TABLENAME = "settings";

    public static class Properties {
        /**
         * Passes false as the primary-key flag. KEY is only a column name here, and getKey does
         * not return its value.
         */
        public static final Property Key = new Property(0, String.class, "key", false, "KEY");
        public static final Property Value = new Property(1, String.class, "value", false, "VALUE");
    }

    public GDAOSettingsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, Object serializable) {
        Settings2 entity = (Settings2) serializable;
        // clearBindings resets both parameters to NULL before the binds below.
        stmt.clearBindings();

        String key = entity.key;
        // A null key or value is left unbound and stored as SQL NULL.
        if (key != null) {
            stmt.bindString(1, key);
        }

        String value = entity.value;
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, Object serializable) {
        Settings2 entity = (Settings2) serializable;
        stmt.clearBindings();

        String key = entity.key;
        if (key != null) {
            stmt.bindString(1, key);
        }

        String value = entity.value;
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    // The table has no primary key
    @Override
    public final Object readKey(Cursor cursor, int offset) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public final Object readEntity(Cursor cursor, int offset) {
        Settings2 entity = new Settings2();

        // A NULL cell gives a null string, so an entry with no value reads back with value ==
        // null.
        entity.key = cursor.isNull(0) ? null: cursor.getString(0);
        entity.value = cursor.isNull(1) ? null: cursor.getString(1);

        return entity;
    }

    /** @inheritdoc */
    @Override
    public final Object updateKeyAfterInsert(Object serializable, long rowId) {
        // Returns null and writes nothing back, because the entity has no key field.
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
        // Always false, matching getKey.
        return false;
    }

    /**
     * Refills entity from the cursor row, reading the same columns as readEntity(Cursor, int).
     */
    @Override
    public final void readEntity(Cursor cursor, Object entity, int offset) {
        // Both fields of target are overwritten, so a NULL VALUE column clears an old value.
        Settings2 row = (Settings2) readEntity(cursor, offset);
        Settings2 target = (Settings2) entity;
        target.key = row.key;
        target.value = row.value;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
