/*
 * Converts AppPodcastEvent objects to and from seven-column rows for greenDAO's AbstractDao, which
 * calls these overrides. The two bindValues methods write an entity's non-null fields into a
 * prepared statement, and updateKeyAfterInsert then stores the new row id in the entity.
 * readEntity builds an entity from a cursor row, the three-argument readEntity copies such a row
 * into an existing object, and getKey, hasKey and readKey use the id in column 0 as the key.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.AppPodcastEvent;
import app.db.entity.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;


/**
 * Maps AppPodcastEvent to app_podcast_events with seven columns. Both bindValues methods bind positions 1 to 7,
 * and readEntity reads indices 0 to 6 in the same order.
 */
public class GDAOAppPodcastEventDao extends AbstractDao {


    public static final String TABLENAME = "app_podcast_events";

    @Override
    public final void bindValues(SQLiteStatement stmt, Object entity) {
        AppPodcastEvent event = (AppPodcastEvent) entity;
        // Cleared before binding so that, on a reused statement, a null field goes in as NULL
        // instead of the previous entity's value.
        stmt.clearBindings();

        Long id = event.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long podcast = event.podcastId;
        if (podcast != null) {
            stmt.bindLong(2, podcast);
        }

        Long episode = event.episodeId;
        if (episode != null) {
            stmt.bindLong(3, episode);
        }

        // timestampMs is bound as a Long at position 4 and read back from cursor index 3.
        Long startTime = event.timestampMs;
        if (startTime != null) {
            stmt.bindLong(4, startTime);
        }


        String type = event.eventType;
        if (type != null) {
            stmt.bindString(5, type);
        }

        String sessionId = event.sessionId;
        if (sessionId != null) {
            stmt.bindString(6, sessionId);
        }

        // Booleans are stored as 1 or 0, and readEntity turns any nonzero value back into true; an
        // unbound position stays NULL and reads back as null rather than false. For example,
        // isCompleted true binds 1 at position 7.
        Boolean isCompleted = event.isCompleted;
        if (isCompleted != null) {
            stmt.bindLong(7, isCompleted ? 1L : 0L);
        }


    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Object entity) {
        AppPodcastEvent event = (AppPodcastEvent) entity;
        // Mirrors the SQLiteStatement bindValues position by position; any change to one must go into the other.
        stmt.clearBindings();

        Long id = event.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long podcast = event.podcastId;
        if (podcast != null) {
            stmt.bindLong(2, podcast);
        }

        Long episode = event.episodeId;
        if (episode != null) {
            stmt.bindLong(3, episode);
        }

        Long startTime = event.timestampMs;
        if (startTime != null) {
            stmt.bindLong(4, startTime);
        }


        String type = event.eventType;
        if (type != null) {
            stmt.bindString(5, type);
        }

        String sessionId = event.sessionId;
        if (sessionId != null) {
            stmt.bindString(6, sessionId);
        }

        Boolean isCompleted = event.isCompleted;
        if (isCompleted != null) {
            stmt.bindLong(7, isCompleted ? 1L : 0L);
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
     * Each column is tested with isNull before its getter, so NULL comes back as null rather than
     * whatever the getter returns for NULL; the Long and Boolean values are autoboxed from the
     * primitive getters.
     */
    @Override
    public final Object readEntity(Cursor cursor, int offset) {
        Long id = cursor.isNull(0) ? null : cursor.getLong(0);
        Long podcast = cursor.isNull(1) ? null : cursor.getLong(1);
        Long episode = cursor.isNull(2) ? null : cursor.getLong(2);
        Long start_time = cursor.isNull(3) ? null : cursor.getLong(3);
        String type = cursor.isNull(4) ? null : cursor.getString(4);
        String session_id = cursor.isNull(5) ? null : cursor.getString(5);
        Boolean is_completed = cursor.isNull(6) ? null : cursor.getShort(6) != 0;

        AppPodcastEvent event = new AppPodcastEvent();

        event.id = id;
        event.podcastId = podcast;
        event.episodeId = episode;
        event.timestampMs = start_time;
        event.eventType = type;
        event.sessionId = session_id;
        event.isCompleted = is_completed;

        return event;
    }

    /**
     * Stores the row id from the insert into the entity's id, after which hasKey is true, and
     * returns it as the key.
     */
    @Override
    public final Object updateKeyAfterInsert(Object entity, long rowId) {
        ((AppPodcastEvent) entity).id = rowId;
        return rowId;
    }


    /**
     * Both arguments go straight to AbstractDao.
     */
    public GDAOAppPodcastEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Each Property pairs an ordinal with the field type at that position: Long for 0 to 3, String
     * for 4 and 5, Boolean for 6; only Id is marked as primary key.
     */
    static public class Properties {
        /**
         * Indices 0 to 6 line up with the cursor indices read in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");

        public final static Property Podcast = new Property(1, Long.class, "podcast", false, "PODCAST");
        public final static Property Episode = new Property(2, Long.class, "episode", false, "EPISODE");
        public final static Property Time_played = new Property(3, Long.class, "time_played", false, "TIME_PLAYED");

        public final static Property Start_date = new Property(4, String.class, "start_date", false, "START_DATE");
        public final static Property Play_date = new Property(5, String.class, "play_date", false, "PLAY_DATE");
        public final static Property Success = new Property(6, Boolean.class, "success", false, "SUCCESS");
    }

    /**
     * The row id, or null for an entity that was never stored.
     */
    @Override
    public final Object getKey(Object entity) {
        return entity != null ? ((AppPodcastEvent) entity).id : null;
    }

    /**
     * Casts without a null check, so a null entity throws NullPointerException; getKey instead
     * returns null.
     */
    @Override
    public final boolean hasKey(Object entity) {
        return ((AppPodcastEvent) entity).id != null;
    }

    /**
     * Refills entity from the cursor row, reading the same columns as readEntity(Cursor, int).
     */
    @Override
    public final void readEntity(Cursor cursor, Object entity, int offset) {
        // Copies a freshly read row into the existing target, field by field and including nulls,
        // so the target keeps its identity but holds only the row's values.
        AppPodcastEvent row = (AppPodcastEvent) readEntity(cursor, offset);
        AppPodcastEvent target = (AppPodcastEvent) entity;
        target.id = row.id;
        target.podcastId = row.podcastId;
        target.episodeId = row.episodeId;
        target.timestampMs = row.timestampMs;
        target.eventType = row.eventType;
        target.sessionId = row.sessionId;
        target.isCompleted = row.isCompleted;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
