/*
 * Converts AppSongEvent objects to and from eight-column rows for greenDAO's AbstractDao, which
 * calls these overrides. The two bindValues methods write an entity's non-null fields into a
 * prepared statement, and updateKeyAfterInsert stores the new row id back in the entity.
 * readEntity builds an entity from a cursor row, the three-argument readEntity copies such a row
 * into an existing object, and getKey, hasKey and readKey use the id in column 0 as the key.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.AppSongEvent;
import app.db.entity.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;


/**
 * Maps AppSongEvent to app_song_events with eight columns. Both bindValues methods bind positions 1 to 8, and readEntity
 * reads indices 0 to 7 in the same order.
 */
public class GDAOAppSongEventDao  extends AbstractDao {


    public static final String TABLENAME = "app_song_events";


    @Override
    public final void bindValues(SQLiteStatement stmt, Object entity) {
        AppSongEvent event = (AppSongEvent) entity;
        // Clearing first means a null field on a reused statement is stored as NULL instead of
        // keeping the previous entity's value.
        stmt.clearBindings();

        Long id = event.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // The local named radio holds songId; it is bound at position 2 and read back from cursor
        // index 1.
        Long radio = event.songId;
        if (radio != null) {
            stmt.bindLong(2, radio);
        }

        Long startDate = event.timestamp;
        if (startDate != null) {
            stmt.bindLong(3, startDate);
        }

        String artist = event.artist;
        if (artist != null) {
            stmt.bindString(4, artist);
        }

        String title = event.title;
        if (title != null) {
            stmt.bindString(5, title);
        }

        String sessionId = event.sessionId;
        if (sessionId != null) {
            stmt.bindString(6, sessionId);
        }

        // isSkipped and isCompleted go in as 1 or 0 at positions 7 and 8; a null leaves its
        // position NULL, so it reads back as null, not false.
        Boolean isSkipped = event.isSkipped;
        if (isSkipped != null) {
            stmt.bindLong(7, isSkipped ? 1L : 0L);
        }

        Boolean isCompleted = event.isCompleted;
        if (isCompleted != null) {
            stmt.bindLong(8, isCompleted ? 1L : 0L);
        }

    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Object entity) {
        AppSongEvent event = (AppSongEvent) entity;
        // Must bind the same positions as the SQLiteStatement bindValues. For example, title goes to 5 in both methods.
        stmt.clearBindings();

        Long id = event.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long radio = event.songId;
        if (radio != null) {
            stmt.bindLong(2, radio);
        }

        Long startDate = event.timestamp;
        if (startDate != null) {
            stmt.bindLong(3, startDate);
        }

        String artist = event.artist;
        if (artist != null) {
            stmt.bindString(4, artist);
        }

        String title = event.title;
        if (title != null) {
            stmt.bindString(5, title);
        }

        String sessionId = event.sessionId;
        if (sessionId != null) {
            stmt.bindString(6, sessionId);
        }

        Boolean isSkipped = event.isSkipped;
        if (isSkipped != null) {
            stmt.bindLong(7, isSkipped ? 1L : 0L);
        }

        Boolean isCompleted = event.isCompleted;
        if (isCompleted != null) {
            stmt.bindLong(8, isCompleted ? 1L : 0L);
        }

    }


    /**
     * Returns column 0 as the key, or null when that column is NULL.
     */
    @Override
    public final Object readKey(Cursor cursor, int offset) {
        if (cursor.isNull(0)) {
            return null;
        }
        return cursor.getLong(0);
    }


    /**
     * Reads indices 0 to 7 with an isNull test before each getter. The locals keep their own names
     * but are assigned in order to songId, timestamp, artist, title, sessionId, isSkipped and
     * isCompleted, matching bind positions 2 to 8.
     */
    @Override
    public final Object readEntity(Cursor cursor, int offset) {

        Long id = cursor.isNull(0) ? null : cursor.getLong(0);
        Long radio = cursor.isNull(1) ? null : cursor.getLong(1);
        Long song = cursor.isNull(2) ? null : cursor.getLong(2);
        String metadata = cursor.isNull(3) ? null : cursor.getString(3);
        String start_date = cursor.isNull(4) ? null : cursor.getString(4);
        String end_date = cursor.isNull(5) ? null : cursor.getString(5);
        // getShort(6) != 0 gives true for the stored 1 and false for 0.
        Boolean was_zapping = cursor.isNull(6) ? null : cursor.getShort(6) != 0;
        Boolean increased_volume = cursor.isNull(7) ? null : cursor.getShort(7) != 0;

        AppSongEvent event = new AppSongEvent();

        event.id = id;
        event.songId = radio;
        event.timestamp = song;
        event.artist = metadata;
        event.title = start_date;
        event.sessionId = end_date;
        event.isSkipped = was_zapping;
        event.isCompleted = increased_volume;

        return event;
    }


    /**
     * Stores the row id from the insert into the entity's id, after which hasKey is true, and
     * returns it as the key.
     */
    @Override
    public final Object updateKeyAfterInsert(Object entity, long rowId) {
        ((AppSongEvent) entity).id = rowId;
        return rowId;
    }


    /**
     * Both arguments go straight to AbstractDao.
     */
    public GDAOAppSongEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    /**
     * Types follow the entity fields at each ordinal: Long for 0 to 2, String for 3 to 5, Boolean
     * for 6 and 7; only Id is marked as primary key.
     */
    static public class Properties {
        /**
         * Ordinals 0 to 7 follow the cursor indices used in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");

        public final static Property Radio = new Property(1, Long.class, "radio", false, "RADIO");
        public final static Property Song = new Property(2, Long.class, "song", false, "SONG");
        public final static Property Metadata = new Property(3, String.class, "metadata", false, "METADATA");


        public final static Property Start_date = new Property(4, String.class, "start_date", false, "START_DATE");
        public final static Property End_date = new Property(5, String.class, "end_date", false, "END_DATE");
        public final static Property Was_zapping = new Property(6, Boolean.class, "was_zapping", false, "WAS_ZAPPING");

        public final static Property Increased_volume = new Property(7, Boolean.class, "increased_volume", false, "INCREASED_VOLUME");
    }

    /**
     * The row id, or null for an entity that was never stored.
     */
    @Override
    public final Object getKey(Object entity) {
        return entity != null ? ((AppSongEvent) entity).id : null;
    }

    /**
     * Casts without a null check, so a null entity throws NullPointerException; getKey instead
     * returns null.
     */
    @Override
    public final boolean hasKey(Object entity) {
        return ((AppSongEvent) entity).id != null;
    }

    /**
     * Refills entity from the cursor row, reading the same columns as readEntity(Cursor, int).
     */
    @Override
    public final void readEntity(Cursor cursor, Object entity, int offset) {
        // Copies a freshly read row into the existing target, field by field and including nulls,
        // so the target keeps its identity but holds only the row's values.
        AppSongEvent row = (AppSongEvent) readEntity(cursor, offset);
        AppSongEvent target = (AppSongEvent) entity;
        target.id = row.id;
        target.songId = row.songId;
        target.timestamp = row.timestamp;
        target.artist = row.artist;
        target.title = row.title;
        target.sessionId = row.sessionId;
        target.isSkipped = row.isSkipped;
        target.isCompleted = row.isCompleted;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
