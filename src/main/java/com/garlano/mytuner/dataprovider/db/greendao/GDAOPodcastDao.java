/*
 * Maps Podcast2 entities to and from rows of the "podcasts" table for greenDAO's AbstractDao. The
 * bindValues overloads write id, name, artist, description and imageUrl into slots 1 to 5.
 * readEntity reads columns 0 to 4 and builds the entity through its constructor rather than by
 * setting fields. The id field is the row key; updateKeyAfterInsert sets it, and getKey and hasKey
 * read it.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.DaoSession;
import app.db.entity.Podcast2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;


/**
 * DAO for table "podcasts".
 */
public class GDAOPodcastDao extends AbstractDao {

    public static final String TABLENAME = "podcasts";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property Artist = new Property(2, String.class, "artist", false, "ARTIST");
        public static final Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public static final Property Image_url = new Property(4, String.class, "image_url", false, "IMAGE_URL");
    }

    public GDAOPodcastDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Object serializable) {
        Podcast2 entity = (Podcast2) serializable;
        // Clearing resets all slots to NULL, so a null field leaves its column NULL even when the
        // statement is reused.
        stmt.clearBindings();

        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }

        if (entity.name != null) {
            stmt.bindString(2, entity.name);
        }

        if (entity.artist != null) {
            stmt.bindString(3, entity.artist);
        }

        if (entity.description != null) {
            stmt.bindString(4, entity.description);
        }

        // imageUrl is the last slot, 5, and readEntity reads it from column 4.
        if (entity.imageUrl != null) {
            stmt.bindString(5, entity.imageUrl);
        }
    }

    /**
     * Mirrors the SQLiteStatement bindValues slot for slot, so both must change together.
     */
    @Override
    public final void bindValues(DatabaseStatement dispatcher, Object serializable) {
        Podcast2 entity = (Podcast2) serializable;
        // Clearing here keeps null fields as NULL, the same as in the SQLiteStatement overload.
        dispatcher.clearBindings();

        if (entity.id != null) {
            dispatcher.bindLong(1, entity.id);
        }

        if (entity.name != null) {
            dispatcher.bindString(2, entity.name);
        }

        if (entity.artist != null) {
            dispatcher.bindString(3, entity.artist);
        }

        if (entity.description != null) {
            dispatcher.bindString(4, entity.description);
        }

        if (entity.imageUrl != null) {
            dispatcher.bindString(5, entity.imageUrl);
        }
    }

    @Override
    public final Object readEntity(Cursor cursor, int offset) {
        // Columns 0 to 4 are read at fixed indexes, not shifted by offset, and each NULL becomes a
        // null local.
        Long id = (cursor.isNull(0)) ? null : cursor.getLong(0);
        String name = (cursor.isNull(1)) ? null : cursor.getString(1);
        String artist = (cursor.isNull(2)) ? null : cursor.getString(2);
        String description = (cursor.isNull(3)) ? null : cursor.getString(3);
        String imageUrl = (cursor.isNull(4)) ? null : cursor.getString(4);
        // The constructor's argument order differs from the column order: the id, read from column
        // 0, is passed last.
        return new Podcast2(name, artist, description, imageUrl, id);
    }

    @Override
    public final Object readKey(Cursor cursor, int offset) {
        return (cursor.isNull(0)) ? null : cursor.getLong(0);
    }

    @Override
    public final Object updateKeyAfterInsert(Object serializable, long rowId) {
        Podcast2 entity = (Podcast2) serializable;
        // For example, an insert returning row id 3 sets entity.id to 3 and returns 3 as the key.
        entity.id = rowId;
        return rowId;
    }

    /**
     * The row id, or null for an entity that was never stored.
     */
    @Override
    public final Object getKey(Object entity) {
        return entity != null ? ((Podcast2) entity).id : null;
    }

    @Override
    public final boolean hasKey(Object entity) {
        // No null check is made, unlike getKey, so entity must not be null.
        return ((Podcast2) entity).id != null;
    }

    /**
     * Refills entity from the cursor row, reading the same columns as readEntity(Cursor, int).
     */
    @Override
    public final void readEntity(Cursor cursor, Object entity, int offset) {
        // Builds a new Podcast2 through readEntity and copies its five fields into the caller's
        // object.
        Podcast2 row = (Podcast2) readEntity(cursor, offset);
        Podcast2 target = (Podcast2) entity;
        target.id = row.id;
        target.name = row.name;
        target.artist = row.artist;
        target.description = row.description;
        target.imageUrl = row.imageUrl;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
