/*
 * Maps State, a record with an id, a name and a country id, to the state table. Both bindValues
 * methods bind the three fields at parameters 1 to 3, readEntity reads columns 0 to 2 into a new
 * State, and the refill overload copies those values onto an existing one. ID is the key:
 * updateKeyAfterInsert stores the row id in the entity, and getKey and hasKey read it back.
 * attachEntity does nothing, so a State keeps no session reference.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.DaoSession;
import app.db.entity.State;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;


public class GDAOStateDao extends AbstractDao {

    public static final String TABLENAME = "state";

    public static class Properties {
        /**
         * Only Id is flagged as primary key. Each first argument is the cursor column and is one
         * less than the bind index.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Stored from the entity's countryId field.
         */
        public static final Property Country = new Property(2, Long.class, "country", false, "COUNTRY");
    }


    public GDAOStateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, Object serializable) {
        State entity = (State) serializable;
        // After clearBindings, any field skipped below because it is null binds as SQL NULL.
        stmt.clearBindings();

        Long id = entity.id;
        // An unsaved State has a null id, so ID is left as NULL.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }

        Long country = entity.countryId;
        if (country != null) {
            stmt.bindLong(3, country);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, Object serializable) {
        State entity = (State) serializable;
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }

        Long country = entity.countryId;
        if (country != null) {
            stmt.bindLong(3, country);
        }
    }

    @Override
    public final Object readKey(Cursor cursor, int offset) {
        // The isNull check returns null for a NULL ID instead of a number.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Object readEntity(Cursor cursor, int offset) {
        State entity = new State();

        entity.id = cursor.isNull(0) ? null: cursor.getLong(0);
        entity.name = cursor.isNull(1) ? null: cursor.getString(1);
        // A NULL COUNTRY leaves countryId null rather than 0.
        entity.countryId = cursor.isNull(2) ? null: cursor.getLong(2);

        return entity;
    }

    // Nothing to attach to this entity
    @Override
    public final void attachEntity(Object o) {
    }

    /** @inheritdoc */
    @Override
    public final Object updateKeyAfterInsert(Object serializable, long rowId) {
        // Example: a State inserted as row 12 ends with entity.id == 12, and 12 is returned. After
        // that, hasKey is true.
        State entity = (State) serializable;
        entity.id = rowId;
        return rowId;
    }

    /**
     * The row id, or null for an entity that was never stored.
     */
    @Override
    public final Object getKey(Object entity) {
        return entity != null ? ((State) entity).id : null;
    }

    @Override
    public final boolean hasKey(Object entity) {
        // There is no null check, so entity must be a non-null State.
        return ((State) entity).id != null;
    }

    /**
     * Refills entity from the cursor row, reading the same columns as readEntity(Cursor, int).
     */
    @Override
    public final void readEntity(Cursor cursor, Object entity, int offset) {
        // All three fields of target are replaced, so a NULL column clears the old value.
        State row = (State) readEntity(cursor, offset);
        State target = (State) entity;
        target.id = row.id;
        target.name = row.name;
        target.countryId = row.countryId;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
