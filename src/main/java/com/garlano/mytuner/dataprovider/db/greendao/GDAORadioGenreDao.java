/*
 * Maps RadioGenre, a pair of a radio id and a genre id, to rows of radios_genres. Both bindValues
 * methods bind radioId at parameter 1 and genreId at parameter 2, and readEntity reads them back
 * from cursor columns 0 and 1. Neither column is flagged as a key. So readKey, getKey and
 * updateKeyAfterInsert return null, hasKey returns false, and an insert leaves the entity
 * unchanged.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.DaoSession;
import app.db.entity.RadioGenre;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;


public class GDAORadioGenreDao extends AbstractDao {

    public static final String TABLENAME = "radios_genres";

    public static class Properties {
        /**
         * Both properties pass false as the primary-key flag. Each first argument is the cursor
         * column readEntity reads and is one less than its bind index.
         */
        public static final Property Radio = new Property(0, Long.class, "radio", false, "RADIO");
        public static final Property Genre = new Property(1, Long.class, "genre", false, "GENRE");
    }

    public GDAORadioGenreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, Object serializable) {
        RadioGenre entity = (RadioGenre) serializable;
        // After clearBindings, a null radioId or genreId is stored as SQL NULL rather than keeping
        // a value from an earlier entity.
        stmt.clearBindings();

        Long radio = entity.radioId;
        if (radio != null) {
            stmt.bindLong(1, radio);
        }

        Long genre = entity.genreId;
        if (genre != null) {
            stmt.bindLong(2, genre);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, Object serializable) {
        RadioGenre entity = (RadioGenre) serializable;
        stmt.clearBindings();

        Long radio = entity.radioId;
        if (radio != null) {
            stmt.bindLong(1, radio);
        }

        Long genre = entity.genreId;
        if (genre != null) {
            stmt.bindLong(2, genre);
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
        RadioGenre entity = new RadioGenre();

        // isNull keeps a NULL id as null instead of turning it into a number.
        entity.radioId = cursor.isNull(0) ? null: cursor.getLong(0);
        entity.genreId = cursor.isNull(1) ? null: cursor.getLong(1);

        return entity;
    }

    /** @inheritdoc */
    @Override
    public final Object updateKeyAfterInsert(Object serializable, long rowId) {
        // The new row id is neither stored on the entity nor returned as a key.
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
        // Always false, consistent with getKey always returning null.
        return false;
    }

    /**
     * Refills entity from the cursor row, reading the same columns as readEntity(Cursor, int).
     */
    @Override
    public final void readEntity(Cursor cursor, Object entity, int offset) {
        // Overwrites both fields of target, so a NULL column sets the matching field to null.
        RadioGenre row = (RadioGenre) readEntity(cursor, offset);
        RadioGenre target = (RadioGenre) entity;
        target.radioId = row.radioId;
        target.genreId = row.genreId;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
