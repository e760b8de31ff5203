/*
 * Both bindValues methods bind id, name and sortOrder, and readEntity reads them back into a new
 * RadioList, which the refill overload copies onto an existing one. ID is the key: after an
 * insert, updateKeyAfterInsert stores the new row id in the entity, and getKey and hasKey read it
 * from there.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.DaoSession;
import app.db.entity.RadioList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;


/**
 * Maps RadioList to "radio_list". The cursor order is ID, NAME, RANK, and the binders and readEntity rely on those
 * positions; each bind index is the cursor index plus one.
 */
public class GDAORadioListDao extends AbstractDao {

    public static final String TABLENAME = "radio_list";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Declared as Integer, so the rank is bound with bindLong after widening and read back
         * with getInt.
         */
        public static final Property Rank = new Property(2, Integer.class, "rank", false, "RANK");
    }

    public GDAORadioListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, Object serializable) {
        RadioList entity = (RadioList) serializable;
        stmt.clearBindings();

        Long id = entity.id;
        // An unsaved RadioList has a null id, which leaves parameter 1 as NULL.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }

        // The entity field is sortOrder, stored in the RANK column. Example: sortOrder 3 is
        // widened to 3L and bound at parameter 3.
        Integer rank = entity.sortOrder;
        if (rank != null) {
            stmt.bindLong(3, rank);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, Object serializable) {
        RadioList entity = (RadioList) serializable;
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }

        Integer rank = entity.sortOrder;
        if (rank != null) {
            stmt.bindLong(3, rank);
        }
    }

    @Override
    public final Object readKey(Cursor cursor, int offset) {
        // The isNull check returns null rather than a number when the ID cell is NULL.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Object readEntity(Cursor cursor, int offset) {
        RadioList entity = new RadioList();

        entity.id = cursor.isNull(0) ? null: cursor.getLong(0);
        entity.name = cursor.isNull(1) ? null: cursor.getString(1);
        // getInt matches sortOrder's Integer type, and a NULL RANK stays null rather than becoming
        // 0.
        entity.sortOrder = cursor.isNull(2) ? null: cursor.getInt(2);

        return entity;
    }

    /** @inheritdoc */
    @Override
    public final Object updateKeyAfterInsert(Object serializable, long rowId) {
        // Stores the id SQLite assigned on insert, so hasKey turns true afterwards. Example: a
        // RadioList inserted as row 7 ends with entity.id == 7, and 7 is returned.
        RadioList entity = (RadioList) serializable;
        entity.id = rowId;
        return rowId;
    }

    /**
     * The row id, or null for an entity that was never stored.
     */
    @Override
    public final Object getKey(Object entity) {
        return entity != null ? ((RadioList) entity).id : null;
    }

    @Override
    public final boolean hasKey(Object entity) {
        // There is no null check here, unlike getKey, so entity must be a non-null RadioList.
        return ((RadioList) entity).id != null;
    }

    /**
     * Refills entity from the cursor row, reading the same columns as readEntity(Cursor, int).
     */
    @Override
    public final void readEntity(Cursor cursor, Object entity, int offset) {
        // Copies all three fields from a freshly read RadioList, so a NULL column clears the
        // target's field.
        RadioList row = (RadioList) readEntity(cursor, offset);
        RadioList target = (RadioList) entity;
        target.id = row.id;
        target.name = row.name;
        target.sortOrder = row.sortOrder;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
