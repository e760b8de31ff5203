package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.DaoSession;
import app.db.entity.Genre;

import Ze.a_2;
import Ze.b_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import java.io.Serializable;

/**
 * DAO for table "genre".
 */
public class GDAOGenreDao extends a_2 {

    public static final String TABLENAME = "genre";

    public static class Properties {

        public static final b_2 Id = new b_2(0, Long.class, "id", true, "ID");
        public static final b_2 Name = new b_2(1, String.class, "name", false, "NAME");
        public static final b_2 Image_url = new b_2(2, String.class, "image_url", false, "IMAGE_URL");
        public static final b_2 Color = new b_2(3, String.class, "color", false, "COLOR");
    }

    public GDAOGenreDao(cf.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Slots 1 to 4 follow column order, and null fields stay unbound.
     */
    @Override
    public final void c(SQLiteStatement stmt, Serializable serializable) {
        Genre entity = (Genre) serializable;
        // Clears bindings from the last use, so a null field becomes NULL instead of an earlier
        // value.
        stmt.clearBindings();

        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }

        if (entity.name != null) {
            stmt.bindString(2, entity.name);
        }

        if (entity.slug != null) {
            stmt.bindString(3, entity.slug);
        }

        if (entity.description != null) {
            stmt.bindString(4, entity.description);
        }
    }

    /**
     * Same slot layout as c. Both methods must change together.
     */
    @Override
    public final void d(DatabaseStatement dispatcher, Serializable serializable) {
        Genre entity = (Genre) serializable;
        dispatcher.clearBindings();

        if (entity.id != null) {
            dispatcher.bindLong(1, entity.id);
        }

        if (entity.name != null) {
            dispatcher.bindString(2, entity.name);
        }

        if (entity.slug != null) {
            dispatcher.bindString(3, entity.slug);
        }

        if (entity.description != null) {
            dispatcher.bindString(4, entity.description);
        }
    }

    /**
     * Column n-1 fills the field bound to slot n. NULL columns come back as null fields.
     */
    @Override
    public final Object r(Cursor cursor) {
        Genre genre = new Genre();

        genre.id = (cursor.isNull(0)) ? null : cursor.getLong(0);
        genre.name = (cursor.isNull(1)) ? null : cursor.getString(1);
        genre.slug = (cursor.isNull(2)) ? null : cursor.getString(2);
        genre.description = (cursor.isNull(3)) ? null : cursor.getString(3);
        return genre;
    }

    @Override
    public final Object s(Cursor cursor) {
        // Column 0 is the key, or null when it is NULL.
        return (cursor.isNull(0)) ? null : cursor.getLong(0);
    }

    @Override
    public final Object t(Serializable serializable, long rowId) {
        // The new row id is stored on the entity and returned as the key.
        Genre entity = (Genre) serializable;
        entity.id = rowId;
        return rowId;
    }
}
