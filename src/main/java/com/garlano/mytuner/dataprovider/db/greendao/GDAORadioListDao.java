package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.DaoSession;
import app.db.entity.RadioList;

import Ze.a_2;
import Ze.b_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import java.io.Serializable;

/**
 * Maps RadioList to "radio_list". The cursor order is ID, NAME, RANK, and c, d and r rely on those
 * positions; each bind index is the cursor index plus one.
 */
public class GDAORadioListDao extends a_2 {

    public static final String TABLENAME = "radio_list";

    public static class Properties {
        public static final b_2 Id = new b_2(0, Long.class, "id", true, "ID");
        public static final b_2 Name = new b_2(1, String.class, "name", false, "NAME");
        public static final b_2 Rank = new b_2(2, Integer.class, "rank", false, "RANK");
    }

    public GDAORadioListDao(cf.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public final void c(SQLiteStatement stmt, Serializable serializable) {
        RadioList entity = (RadioList) serializable;
        // Clearing first makes a null field bind as SQL NULL instead of keeping a value from the
        // previously bound entity.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }

        Integer rank = entity.rank;
        if (rank != null) {
            // The Integer rank is widened to a long for binding, so any int value is written
            // unchanged.
            stmt.bindLong(3, rank);
        }
    }

    /** @inheritdoc */
    @Override
    public final void d(DatabaseStatement stmt, Serializable serializable) {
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

        Integer rank = entity.rank;
        if (rank != null) {
            stmt.bindLong(3, rank);
        }
    }

    @Override
    public final Object s(Cursor cursor) {
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Object r(Cursor cursor) {
        RadioList entity = new RadioList();

        entity.id = cursor.isNull(0) ? null: cursor.getLong(0);
        entity.name = cursor.isNull(1) ? null: cursor.getString(1);
        // Rank is read back with getInt, so only values inside the int range round-trip. A NULL
        // rank stays null rather than becoming 0.
        entity.rank = cursor.isNull(2) ? null: cursor.getInt(2);

        return entity;
    }

    /** @inheritdoc */
    @Override
    public final Object t(Serializable serializable, long rowId) {
        RadioList entity = (RadioList) serializable;
        // Copies the row id assigned on insert into the entity, overwriting any earlier id, and
        // returns it as the key.
        entity.id = rowId;
        return rowId;
    }
}
