package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.DaoSession;
import app.db.entity.RadioCity;

import Ze.a_2;
import Ze.b_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import java.io.Serializable;

/**
 * DAO for table "radios_cities".
 */
public class GDAORadioCityDao extends a_2 {

    public static final String TABLENAME = "radios_cities";

    public static class Properties {

        public static final b_2 Radio = new b_2(0, Long.class, "radio", false, "RADIO");
        public static final b_2 City = new b_2(1, Long.class, "city", false, "CITY");
        public static final b_2 Frequency = new b_2(2, String.class, "frequency", false, "FREQUENCY");
    }

    public GDAORadioCityDao(cf.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Binds id, radioId and label to slots 1 to 3. Null fields stay unbound and are written as
     * NULL.
     */
    @Override
    public final void c(SQLiteStatement stmt, Serializable serializable) {
        RadioCity entity = (RadioCity) serializable;
        // Clears bindings from a previous entity before this one is bound.
        stmt.clearBindings();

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
     * Same three slots as c, in the same order.
     */
    @Override
    public final void d(DatabaseStatement dispatcher, Serializable serializable) {
        RadioCity entity = (RadioCity) serializable;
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

    /**
     * Column n-1 fills the field bound to slot n. NULL columns give null fields.
     */
    @Override
    public final Object r(Cursor cursor) {
        RadioCity radioCity = new RadioCity();

        radioCity.id = (cursor.isNull(0)) ? null : cursor.getLong(0);
        radioCity.radioId = (cursor.isNull(1)) ? null : cursor.getLong(1);
        radioCity.label = (cursor.isNull(2)) ? null : cursor.getString(2);
        
        return radioCity;
    }

    /**
     * No key is read from the cursor, so this returns null for every row.
     */
    @Override
    public final Object s(Cursor cursor) {
        return null;
    }

    /**
     * The inserted row id is not stored on the entity, and null is returned.
     */
    @Override
    public final Object t(Serializable serializable, long rowId) {
        return null;
    }
}
