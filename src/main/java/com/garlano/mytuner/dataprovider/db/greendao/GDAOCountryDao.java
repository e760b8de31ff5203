/*
 * Maps Country entities to and from rows of the "country" table for greenDAO's AbstractDao. Both
 * bindValues overloads write six slots and store the two Boolean fields as integers 1 or 0.
 * readEntity reads the columns back, turning integers into booleans again. The source lists code
 * before capital, but code is bound to slot 4 and read from column 3, while capital uses slot 3
 * and column 2. The id field is the row key, and updateKeyAfterInsert writes the new row id into
 * it.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.Country;
import app.db.entity.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;


/**
 * DAO for table "country".
 */
public class GDAOCountryDao extends AbstractDao {

    public static final String TABLENAME = "country";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property Flag_url = new Property(2, String.class, "flag_url", false, "FLAG_URL");
        public static final Property Code = new Property(3, String.class, "code", false, "CODE");
        public static final Property Show_in_list = new Property(4, Boolean.class, "show_in_list", false, "SHOW_IN_LIST");
        public static final Property Use_states = new Property(5, Boolean.class, "use_states", false, "USE_STATES");
    }

    public GDAOCountryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Object serializable) {
        Country entity = (Country) serializable;
        // A reused statement may hold values from the last entity. Clearing resets every slot to
        // NULL, so each skipped null field stays NULL.
        stmt.clearBindings();

        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }

        if (entity.name != null) {
            stmt.bindString(2, entity.name);
        }

        // The slot number, not the order of these statements, decides the column: code goes to
        // slot 4 and capital to slot 3.
        if (entity.code != null) {
            stmt.bindString(4, entity.code);
        }

        if (entity.capital != null) {
            stmt.bindString(3, entity.capital);
        }

        if (entity.isActive != null) {
            // true is stored as 1 and false as 0. A null Boolean binds nothing, so the column
            // stays NULL.
            stmt.bindLong(5, entity.isActive ? 1L : 0L);
        }

        if (entity.hasStates != null) {
            stmt.bindLong(6, entity.hasStates ? 1L : 0L);
        }
    }

    /**
     * Same slots and the same 1/0 encoding as the SQLiteStatement bindValues. Change both together.
     */
    @Override
    public final void bindValues(DatabaseStatement dispatcher, Object serializable) {
        Country entity = (Country) serializable;
        // Clearing keeps skipped null fields as NULL, as in the SQLiteStatement overload.
        dispatcher.clearBindings();

        if (entity.id != null) {
            dispatcher.bindLong(1, entity.id);
        }

        if (entity.name != null) {
            dispatcher.bindString(2, entity.name);
        }

        if (entity.code != null) {
            dispatcher.bindString(4, entity.code);
        }

        if (entity.capital != null) {
            dispatcher.bindString(3, entity.capital);
        }

        if (entity.isActive != null) {
            dispatcher.bindLong(5, entity.isActive ? 1L : 0L);
        }

        if (entity.hasStates != null) {
            dispatcher.bindLong(6, entity.hasStates ? 1L : 0L);
        }
    }

    @Override
    public final Object readEntity(Cursor cursor, int offset) {

        Country country = new Country();

        country.id = (cursor.isNull(0)) ? null : cursor.getLong(0);
        country.name = (cursor.isNull(1)) ? null : cursor.getString(1);
        // code and capital are read from columns 3 and 2, matching binding slots 4 and 3.
        country.code = (cursor.isNull(3)) ? null : cursor.getString(3);
        country.capital = (cursor.isNull(2)) ? null : cursor.getString(2);
        // Any nonzero value reads as true. For example, a stored 0 gives false, while 1 or 2 gives
        // true; NULL stays null, so all three states survive a round trip.
        country.isActive = (cursor.isNull(4)) ? null : cursor.getShort(4) != 0;
        country.hasStates = (cursor.isNull(5)) ? null : cursor.getShort(5) != 0;

        return country;
    }

    @Override
    public final Object readKey(Cursor cursor, int offset) {
        return (cursor.isNull(0)) ? null : cursor.getLong(0);
    }

    @Override
    public final Object updateKeyAfterInsert(Object serializable, long rowId) {
        Country entity = (Country) serializable;
        // For example, an insert that returns row id 7 sets entity.id to 7 and returns 7 as the
        // key.
        entity.id = rowId;
        return rowId;
    }

    /**
     * The row id, or null for an entity that was never stored.
     */
    @Override
    public final Object getKey(Object entity) {
        return entity != null ? ((Country) entity).id : null;
    }

    @Override
    public final boolean hasKey(Object entity) {
        // The entity is cast without a null check, so the caller must pass a non-null Country.
        return ((Country) entity).id != null;
    }

    /**
     * Refills entity from the cursor row, reading the same columns as readEntity(Cursor, int).
     */
    @Override
    public final void readEntity(Cursor cursor, Object entity, int offset) {
        // Reads a fresh Country and copies all six fields into the caller's object, so the object
        // keeps its identity.
        Country row = (Country) readEntity(cursor, offset);
        Country target = (Country) entity;
        target.id = row.id;
        target.name = row.name;
        target.code = row.code;
        target.capital = row.capital;
        target.isActive = row.isActive;
        target.hasStates = row.hasStates;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
