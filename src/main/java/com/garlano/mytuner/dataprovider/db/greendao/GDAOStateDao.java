package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.DaoSession;
import app.db.entity.State;

import Ze.a_2;
import Ze.b_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import java.io.Serializable;

/**
 * Maps State to "state" with cursor order ID, NAME, COUNTRY. Each bind index is the cursor index
 * plus one; for example, Country is column 2 and parameter 3.
 */
public class GDAOStateDao extends a_2 {

    public static final String TABLENAME = "state";

    public static class Properties {
        public static final b_2 Id = new b_2(0, Long.class, "id", true, "ID");
        public static final b_2 Name = new b_2(1, String.class, "name", false, "NAME");
        public static final b_2 Country = new b_2(2, Long.class, "country", false, "COUNTRY");
    }


    public GDAOStateDao(cf.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public final void c(SQLiteStatement stmt, Serializable serializable) {
        State entity = (State) serializable;
        // Null fields are skipped, so clearing first is what makes them SQL NULL. A reused
        // statement would otherwise keep the prior entity's values.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }

        Long country = entity.country;
        if (country != null) {
            stmt.bindLong(3, country);
        }
    }

    /** @inheritdoc */
    @Override
    public final void d(DatabaseStatement stmt, Serializable serializable) {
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

        Long country = entity.country;
        if (country != null) {
            stmt.bindLong(3, country);
        }
    }

    @Override
    public final Object s(Cursor cursor) {
        // Column 0 is ID. A NULL id gives a null key rather than 0.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Object r(Cursor cursor) {
        State entity = new State();

        entity.id = cursor.isNull(0) ? null: cursor.getLong(0);
        entity.name = cursor.isNull(1) ? null: cursor.getString(1);
        entity.country = cursor.isNull(2) ? null: cursor.getLong(2);

        return entity;
    }

    // Nothing to attach to this entity
    @Override
    public final void b(Object o) {
    }

    /** @inheritdoc */
    @Override
    public final Object t(Serializable serializable, long rowId) {
        State entity = (State) serializable;
        // Copies the row id assigned on insert into the entity, replacing any id set before, and
        // returns it as the key.
        entity.id = rowId;
        return rowId;
    }
}
