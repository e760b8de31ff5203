/*
 * Maps Genre entities to and from rows of the "genre" table for greenDAO's AbstractDao. The two
 * bindValues overloads put id, name, slug and description into slots 1 to 4. readEntity reads them
 * back from cursor columns 0 to 3. The id field is the row key; updateKeyAfterInsert fills it
 * after an insert, and getKey and hasKey read it.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.DaoSession;
import app.db.entity.Genre;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;


/**
 * DAO for table "genre".
 */
public class GDAOGenreDao extends AbstractDao {

    public static final String TABLENAME = "genre";

    public static class Properties {

        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property Image_url = new Property(2, String.class, "image_url", false, "IMAGE_URL");
        public static final Property Color = new Property(3, String.class, "color", false, "COLOR");
    }

    public GDAOGenreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Object serializable) {
        Genre entity = (Genre) serializable;
        // Clearing resets every slot to NULL, so a null field leaves its column NULL rather than a
        // value left over from an earlier bind.
        stmt.clearBindings();

        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }

        if (entity.name != null) {
            stmt.bindString(2, entity.name);
        }

        // slug uses slot 3, which readEntity reads back as column index 2.
        if (entity.slug != null) {
            stmt.bindString(3, entity.slug);
        }

        if (entity.description != null) {
            stmt.bindString(4, entity.description);
        }
    }

    /**
     * Same slot layout as the SQLiteStatement bindValues. Both methods must change together.
     */
    @Override
    public final void bindValues(DatabaseStatement dispatcher, Object serializable) {
        Genre entity = (Genre) serializable;
        // Clearing resets every slot to NULL here as well, so a null field leaves its column NULL.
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

    @Override
    public final Object readEntity(Cursor cursor, int offset) {
        Genre genre = new Genre();

        // Indexes are fixed at 0 to 3 and are not shifted by offset, so the genre columns must
        // lead the cursor row. A NULL column becomes a null field.
        genre.id = (cursor.isNull(0)) ? null : cursor.getLong(0);
        genre.name = (cursor.isNull(1)) ? null : cursor.getString(1);
        genre.slug = (cursor.isNull(2)) ? null : cursor.getString(2);
        genre.description = (cursor.isNull(3)) ? null : cursor.getString(3);
        return genre;
    }

    @Override
    public final Object readKey(Cursor cursor, int offset) {
        return (cursor.isNull(0)) ? null : cursor.getLong(0);
    }

    @Override
    public final Object updateKeyAfterInsert(Object serializable, long rowId) {
        Genre entity = (Genre) serializable;
        // For example, if the insert yields row id 15, entity.id becomes 15 and 15 is returned as
        // the key.
        entity.id = rowId;
        return rowId;
    }

    /**
     * The row id, or null for an entity that was never stored.
     */
    @Override
    public final Object getKey(Object entity) {
        return entity != null ? ((Genre) entity).id : null;
    }

    @Override
    public final boolean hasKey(Object entity) {
        // Casts without a null check, unlike getKey, so entity must be non-null.
        return ((Genre) entity).id != null;
    }

    /**
     * Refills entity from the cursor row, reading the same columns as readEntity(Cursor, int).
     */
    @Override
    public final void readEntity(Cursor cursor, Object entity, int offset) {
        // Copies every field of a freshly read Genre into the given object. Nulls are copied too,
        // so a NULL column clears the old value.
        Genre row = (Genre) readEntity(cursor, offset);
        Genre target = (Genre) entity;
        target.id = row.id;
        target.name = row.name;
        target.slug = row.slug;
        target.description = row.description;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
