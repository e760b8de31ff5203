/*
 * Maps City entities to and from rows of the "city" table for greenDAO's AbstractDao. The two
 * bindValues overloads write the six fields into statement slots 1 to 6, and readEntity rebuilds
 * an entity from cursor columns 0 to 5. Slot n in the binders matches column n-1 in the readers,
 * and the Properties ordinals use the same column numbering. The id field serves as the row key,
 * and attachEntity links each entity to the session held in daoSession.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.City;
import app.db.entity.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;


/**
 * DAO for table "city".
 */
public class GDAOCityDao extends AbstractDao {

    public static final String TABLENAME = "city";

    /**
     * Session passed to the constructor; attachEntity copies it onto each entity it attaches.
     */
    public DaoSession daoSession;

    public GDAOCityDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Object serializable) {
        City entity = (City) serializable;
        // A statement can be reused for many entities. Clearing first sets every slot to NULL, so
        // a null field below leaves its column NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();

        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }

        if (entity.name != null) {
            stmt.bindString(2, entity.name);
        }

        if (entity.latitude != null) {
            // The Float latitude and longitude widen to double when bound, and readEntity reads
            // them back with getFloat.
            stmt.bindDouble(3, entity.latitude);
        }

        if (entity.longitude != null) {
            stmt.bindDouble(4, entity.longitude);
        }

        if (entity.countryId != null) {
            stmt.bindLong(5, entity.countryId);
        }

        if (entity.stateId != null) {
            stmt.bindLong(6, entity.stateId);
        }
    }

    /**
     * Uses the same slot order as the SQLiteStatement bindValues, so slot n here matches slot n there. Keep both methods in
     * step when a column is added.
     */
    @Override
    public final void bindValues(DatabaseStatement dispatcher, Object serializable) {
        City entity = (City) serializable;
        // Clearing here keeps null fields as NULL, for the same reason as in the SQLiteStatement
        // overload.
        dispatcher.clearBindings();

        if (entity.id != null) {
            dispatcher.bindLong(1, entity.id);
        }

        if (entity.name != null) {
            dispatcher.bindString(2, entity.name);
        }

        // Floats are bound directly on the wrapped statement
        SQLiteProgram program = (SQLiteStatement) dispatcher.getRawStatement();

        if (entity.latitude != null) {
            program.bindDouble(3, entity.latitude);
        }

        if (entity.longitude != null) {
            program.bindDouble(4, entity.longitude);
        }

        if (entity.countryId != null) {
            dispatcher.bindLong(5, entity.countryId);
        }

        if (entity.stateId != null) {
            dispatcher.bindLong(6, entity.stateId);
        }

    }

    @Override
    public final Object readEntity(Cursor cursor, int offset) {

        City city = new City();

        // Column indexes are fixed at 0 to 5 and are not shifted by offset, so the City columns
        // must come first in the cursor row. Each isNull check turns SQL NULL into a null field.
        city.id = (cursor.isNull(0)) ? null : cursor.getLong(0);
        city.name = (cursor.isNull(1)) ? null : cursor.getString(1);
        city.latitude = (cursor.isNull(2)) ? null : cursor.getFloat(2);
        city.longitude = (cursor.isNull(3)) ? null : cursor.getFloat(3);
        city.countryId = (cursor.isNull(4)) ? null : cursor.getLong(4);
        city.stateId = (cursor.isNull(5)) ? null : cursor.getLong(5);


        return city;
    }

    @Override
    public final Object readKey(Cursor cursor, int offset) {
        return (cursor.isNull(0)) ? null : cursor.getLong(0);
    }

    @Override
    public final Object updateKeyAfterInsert(Object serializable, long rowId) {
        City entity = (City) serializable;
        // For example, if the insert returns row id 42, entity.id becomes 42 and 42 is also
        // returned as the key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public final void attachEntity(Object o) {
        City entity = (City) o;
        // A null session gives a null myDao; otherwise the entity gets the session's cityDao.
        DaoSession daoSession = this.daoSession;
        entity.daoSession = daoSession;
        entity.myDao = daoSession != null ? daoSession.cityDao : null;
    }

    public static class Properties {
        /**
         * Ordinals are the column indexes used by readEntity. State is declared before Country but
         * sits at column 5, after Country at column 4.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property Latitude = new Property(2, Float.class, "latitude", false, "LATITUDE");
        public static final Property Longitude = new Property(3, Float.class, "longitude", false, "LONGITUDE");
        public static final Property State = new Property(5, Long.class, "state", false, "STATE");
        public static final Property Country = new Property(4, Long.class, "country", false, "COUNTRY");
    }

    /**
     * The row id, or null for an entity that was never stored.
     */
    @Override
    public final Object getKey(Object entity) {
        return entity != null ? ((City) entity).id : null;
    }

    @Override
    public final boolean hasKey(Object entity) {
        // There is no null check here, unlike getKey, so entity must not be null.
        return ((City) entity).id != null;
    }

    /**
     * Refills entity from the cursor row, reading the same columns as readEntity(Cursor, int).
     */
    @Override
    public final void readEntity(Cursor cursor, Object entity, int offset) {
        // Builds a temporary entity and copies every field across. The caller's object keeps its
        // identity, while all six columns, including nulls, overwrite its values.
        City row = (City) readEntity(cursor, offset);
        City target = (City) entity;
        target.id = row.id;
        target.name = row.name;
        target.latitude = row.latitude;
        target.longitude = row.longitude;
        target.countryId = row.countryId;
        target.stateId = row.stateId;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
