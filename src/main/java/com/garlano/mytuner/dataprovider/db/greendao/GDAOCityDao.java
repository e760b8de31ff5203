package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.City;
import app.db.entity.DaoSession;

import Ze.a_2;
import Ze.b_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import java.io.Serializable;

/**
 * DAO for table "city".
 */
public class GDAOCityDao extends a_2 {

    public static final String TABLENAME = "city";

    public DaoSession daoSession;

    public GDAOCityDao(cf.a_2 daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * Binds a City to statement slots 1 to 6 in column order. A null field leaves its slot
     * unbound, so after clearBindings that column is written as SQL NULL.
     */
    @Override
    public final void c(SQLiteStatement stmt, Serializable serializable) {
        City entity = (City) serializable;
        // Drops values left by the previous entity, so a reused statement cannot carry an old
        // value into a slot that this entity leaves null.
        stmt.clearBindings();

        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }

        if (entity.name != null) {
            stmt.bindString(2, entity.name);
        }

        if (entity.latitude != null) {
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
     * Uses the same slot order as c, so slot n here matches slot n there. Keep both methods in
     * step when a column is added.
     */
    @Override
    public final void d(DatabaseStatement dispatcher, Serializable serializable) {
        City entity = (City) serializable;
        dispatcher.clearBindings();

        if (entity.id != null) {
            dispatcher.bindLong(1, entity.id);
        }

        if (entity.name != null) {
            dispatcher.bindString(2, entity.name);
        }

        // Floats are bound directly on the wrapped statement
        SQLiteProgram program = (SQLiteStatement) dispatcher.c;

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

    /**
     * Slot n in the binders is read back from cursor column n-1 here. For example, latitude goes
     * into slot 3 and comes back from column 2. NULL columns become null fields, not 0.
     */
    @Override
    public final Object r(Cursor cursor) {

        City city = new City();

        city.id = (cursor.isNull(0)) ? null : cursor.getLong(0);
        city.name = (cursor.isNull(1)) ? null : cursor.getString(1);
        city.latitude = (cursor.isNull(2)) ? null : cursor.getFloat(2);
        city.longitude = (cursor.isNull(3)) ? null : cursor.getFloat(3);
        city.countryId = (cursor.isNull(4)) ? null : cursor.getLong(4);
        city.stateId = (cursor.isNull(5)) ? null : cursor.getLong(5);


        return city;
    }

    /**
     * The key comes from column 0 and is null when that column is NULL.
     */
    @Override
    public final Object s(Cursor cursor) {
        return (cursor.isNull(0)) ? null : cursor.getLong(0);
    }

    /**
     * Puts the id of the inserted row on the entity and also returns it as the key.
     */
    @Override
    public final Object t(Serializable serializable, long rowId) {
        City entity = (City) serializable;
        entity.id = rowId;
        return rowId;
    }

    /**
     * Gives a loaded City its session and the session's cityDao. With no session, both fields stay
     * null.
     */
    @Override
    public final void b(Object o) {
        City entity = (City) o;
        DaoSession daoSession = this.daoSession;
        entity.daoSession = daoSession;
        entity.myDao = daoSession != null ? daoSession.cityDao : null;
    }

    public static class Properties {
        public static final b_2 Id = new b_2(0, Long.class, "id", true, "ID");
        public static final b_2 Name = new b_2(1, String.class, "name", false, "NAME");
        public static final b_2 Latitude = new b_2(2, Float.class, "latitude", false, "LATITUDE");
        public static final b_2 Longitude = new b_2(3, Float.class, "longitude", false, "LONGITUDE");
        public static final b_2 State = new b_2(4, Long.class, "state", false, "STATE");
        public static final b_2 Country = new b_2(5, Long.class, "country", false, "COUNTRY");
    }
}
