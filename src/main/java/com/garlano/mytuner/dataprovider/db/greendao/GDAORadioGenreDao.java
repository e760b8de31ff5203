package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.DaoSession;
import app.db.entity.RadioGenre;

import Ze.a_2;
import Ze.b_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import java.io.Serializable;

/**
 * Join rows that pair a radio id with a genre id. Neither column is a key, so rows have no
 * identity of their own, and the same pair can be written more than once as far as this class is
 * concerned.
 */
public class GDAORadioGenreDao extends a_2 {

    public static final String TABLENAME = "radios_genres";

    public static class Properties {
        public static final b_2 Radio = new b_2(0, Long.class, "radio", false, "RADIO");
        public static final b_2 Genre = new b_2(1, Long.class, "genre", false, "GENRE");
    }

    public GDAORadioGenreDao(cf.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public final void c(SQLiteStatement stmt, Serializable serializable) {
        RadioGenre entity = (RadioGenre) serializable;
        // Clearing first makes a null radio or genre bind as SQL NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();

        Long radio = entity.radio;
        if (radio != null) {
            stmt.bindLong(1, radio);
        }

        Long genre = entity.genre;
        if (genre != null) {
            stmt.bindLong(2, genre);
        }
    }

    /** @inheritdoc */
    @Override
    public final void d(DatabaseStatement stmt, Serializable serializable) {
        RadioGenre entity = (RadioGenre) serializable;
        stmt.clearBindings();

        Long radio = entity.radio;
        if (radio != null) {
            stmt.bindLong(1, radio);
        }

        Long genre = entity.genre;
        if (genre != null) {
            stmt.bindLong(2, genre);
        }
    }

    // The table has no primary key
    @Override
    public final Object s(Cursor cursor) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public final Object r(Cursor cursor) {
        RadioGenre entity = new RadioGenre();

        entity.radio = cursor.isNull(0) ? null: cursor.getLong(0);
        entity.genre = cursor.isNull(1) ? null: cursor.getLong(1);

        return entity;
    }

    /** @inheritdoc */
    @Override
    public final Object t(Serializable serializable, long rowId) {
        // There is no id field to fill, so the row id is dropped and the entity is left unchanged.
        return null;
    }
}
