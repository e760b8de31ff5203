/*
 * Converts AppPlaybackEvent objects to and from rows of a thirteen-column table for greenDAO's
 * AbstractDao, which calls these overrides. Writing goes through one of the two bindValues
 * methods, which fill a prepared statement from the entity's fields; after an insert,
 * updateKeyAfterInsert copies the new row id into the entity. Reading goes through readEntity,
 * which builds a new entity from a cursor row, or the three-argument readEntity, which copies such
 * a row into an existing object. getKey, hasKey and readKey all treat the id in column 0 as the
 * key.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.AppPlaybackEvent;
import app.db.entity.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;


/**
 * Maps AppPlaybackEvent to app_playback_events. There are thirteen columns: both bindValues methods bind them at
 * positions 1 to 13, and readEntity reads them at cursor indices 0 to 12, all in the same order. Adding or
 * reordering a field means changing all three methods together.
 */
public class GDAOAppPlaybackEventDao extends AbstractDao {
  
    /**
     * Called after an insert with the row id SQLite assigned. Storing it in id makes hasKey true
     * and getKey return it from then on, and the same value is returned as the key.
     */
    @Override
    public final Object updateKeyAfterInsert(Object serializable, long rowId) {
        ((AppPlaybackEvent) serializable).id = rowId;
        return rowId;
    }

    public static final String TABLENAME = "app_playback_events";

    /**
     * Fills a statement for insert or update from one entity, binding only the fields that are not
     * null. For example, an event with genre null and isShuffled false binds 0 at position 9 and
     * nothing at position 10, so the genre column is stored as NULL.
     */
    @Override
    public final void bindValues(SQLiteStatement statement, Object serializable) {
        AppPlaybackEvent appPlaybackEvent = (AppPlaybackEvent) serializable;
        // Clearing first matters when the statement is reused for many entities: without it, a
        // null field would keep the value bound for the previous entity instead of becoming NULL.
        statement.clearBindings();
        Long id = appPlaybackEvent.id;
        if (id != null) {
            // Bind positions start at 1, so the id at position 1 is cursor index 0 in readEntity.
            statement.bindLong(1, id);
        }
        Long timestamp = appPlaybackEvent.timestamp;
        if (timestamp != null) {
            statement.bindLong(2, timestamp);
        }
        String sessionId = appPlaybackEvent.sessionId;
        if (sessionId != null) {
            statement.bindString(3, sessionId);
        }
        String deviceId = appPlaybackEvent.deviceId;
        if (deviceId != null) {
            statement.bindString(4, deviceId);
        }
        String stationName = appPlaybackEvent.stationName;
        if (stationName != null) {
            statement.bindString(5, stationName);
        }
        Boolean isOffline = appPlaybackEvent.isOffline;
        if (isOffline != null) {
            // Booleans are stored as 1 or 0. readEntity turns any nonzero value back into true.
            statement.bindLong(6, isOffline.booleanValue() ? 1L : 0L);
        }
        Long durationMs = appPlaybackEvent.durationMs;
        if (durationMs != null) {
            statement.bindLong(7, durationMs);
        }
        String source = appPlaybackEvent.source;
        if (source != null) {
            statement.bindString(8, source);
        }
        Boolean isShuffled = appPlaybackEvent.isShuffled;
        if (isShuffled != null) {
            statement.bindLong(9, isShuffled.booleanValue() ? 1L : 0L);
        }
        String genre = appPlaybackEvent.genre;
        if (genre != null) {
            statement.bindString(10, genre);
        }
        String stationId = appPlaybackEvent.stationId;
        if (stationId != null) {
            statement.bindString(11, stationId);
        }
        String countryCode = appPlaybackEvent.countryCode;
        if (countryCode != null) {
            statement.bindString(12, countryCode);
        }
        String appVersion = appPlaybackEvent.appVersion;
        if (appVersion != null) {
            statement.bindString(13, appVersion);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Object serializable) {
        AppPlaybackEvent appPlaybackEvent = (AppPlaybackEvent) serializable;
        // Same positions and null skipping as the SQLiteStatement bindValues, applied to the other statement type. Keep the two
        // methods in step.
        stmt.clearBindings();
        Long id = appPlaybackEvent.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long timestamp = appPlaybackEvent.timestamp;
        if (timestamp != null) {
            stmt.bindLong(2, timestamp);
        }
        String sessionId = appPlaybackEvent.sessionId;
        if (sessionId != null) {
            stmt.bindString(3, sessionId);
        }
        String deviceId = appPlaybackEvent.deviceId;
        if (deviceId != null) {
            stmt.bindString(4, deviceId);
        }
        String stationName = appPlaybackEvent.stationName;
        if (stationName != null) {
            stmt.bindString(5, stationName);
        }
        Boolean isOffline = appPlaybackEvent.isOffline;
        if (isOffline != null) {
            stmt.bindLong(6, isOffline.booleanValue() ? 1L : 0L);
        }
        Long durationMs = appPlaybackEvent.durationMs;
        if (durationMs != null) {
            stmt.bindLong(7, durationMs);
        }
        String source = appPlaybackEvent.source;
        if (source != null) {
            stmt.bindString(8, source);
        }
        Boolean isShuffled = appPlaybackEvent.isShuffled;
        if (isShuffled != null) {
            stmt.bindLong(9, isShuffled.booleanValue() ? 1L : 0L);
        }
        String genre = appPlaybackEvent.genre;
        if (genre != null) {
            stmt.bindString(10, genre);
        }
        String stationId = appPlaybackEvent.stationId;
        if (stationId != null) {
            stmt.bindString(11, stationId);
        }
        String countryCode = appPlaybackEvent.countryCode;
        if (countryCode != null) {
            stmt.bindString(12, countryCode);
        }
        String appVersion = appPlaybackEvent.appVersion;
        if (appVersion != null) {
            stmt.bindString(13, appVersion);
        }
    }

    /**
     * Each column is tested with isNull before its getter, so a NULL column comes back as null
     * rather than as whatever getLong, getShort or getString returns for NULL.
     */
    @Override
    public final Object readEntity(Cursor cursor, int offset) {
        Long id = cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
        Long timestamp = cursor.isNull(1) ? null : Long.valueOf(cursor.getLong(1));
        String sessionId = cursor.isNull(2) ? null : cursor.getString(2);
        String deviceId = cursor.isNull(3) ? null : cursor.getString(3);
        String stationName = cursor.isNull(4) ? null : cursor.getString(4);
        // A NULL here stays null, distinct from false, because bindValues leaves position 6
        // unbound when isOffline is null.
        Boolean isOffline = cursor.isNull(5) ? null : Boolean.valueOf(cursor.getShort(5) != 0);
        Long durationMs = cursor.isNull(6) ? null : Long.valueOf(cursor.getLong(6));
        String source = cursor.isNull(7) ? null : cursor.getString(7);
        Boolean isShuffled = cursor.isNull(8) ? null : Boolean.valueOf(cursor.getShort(8) != 0);
        String genre = cursor.isNull(9) ? null : cursor.getString(9);
        String stationId = cursor.isNull(10) ? null : cursor.getString(10);
        String countryCode = cursor.isNull(11) ? null : cursor.getString(11);
        String appVersion = cursor.isNull(12) ? null : cursor.getString(12);
        // The three-argument readEntity relies on getting a fresh object here that it can copy
        // from.
        AppPlaybackEvent event = new AppPlaybackEvent();
        event.id = id;
        event.timestamp = timestamp;
        event.sessionId = sessionId;
        event.deviceId = deviceId;
        event.stationName = stationName;
        event.isOffline = isOffline;
        event.durationMs = durationMs;
        event.source = source;
        event.isShuffled = isShuffled;
        event.genre = genre;
        event.stationId = stationId;
        event.countryCode = countryCode;
        event.appVersion = appVersion;
        return event;
    }

    /**
     * Returns the id from column 0 as a Long, or null when the row has no id; it reads the same
     * column that readEntity puts into id.
     */
    @Override
    public final Object readKey(Cursor cursor, int offset) {
        if (cursor.isNull(0)) {
            return null;
        }
        return cursor.getLong(0);
    }

    /**
     * Both arguments go straight to AbstractDao, which holds them.
     */
    public GDAOAppPlaybackEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Indices 0 to 12 are the same ordinal positions that readEntity reads from the cursor.
     */
    static public class Properties {
        /**
         * Id is the only property flagged as primary key (the fourth argument true), and its type
         * Long matches the id field bound at position 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Radio = new Property(1, Long.class, "radio", false, "RADIO");
        public final static Property Start_date = new Property(2, String.class, "start_date", false, "START_DATE");
        public final static Property Play_date = new Property(3, String.class, "play_date", false, "PLAY_DATE");
        public final static Property End_date = new Property(4, String.class, "end_date", false, "END_DATE");
        /**
         * Types follow the entity fields at the same ordinal: Boolean at 5 and 8 for the two flags
         * stored as 0 or 1, and Long at 1 and 6.
         */
        public final static Property Success = new Property(5, Boolean.class, "success", false, "SUCCESS");
        public final static Property Stream = new Property(6, Long.class, "stream", false, "STREAM");
        public final static Property Stream_url = new Property(7, String.class, "stream_url", false, "STREAM_URL");
        public final static Property Metadata = new Property(8, Boolean.class, "metadata", false, "METADATA");
        public final static Property Error_domain = new Property(9, String.class, "error_domain", false, "ERROR_DOMAIN");
        public final static Property Error_code = new Property(10, String.class, "error_code", false, "ERROR_CODE");
        public final static Property Error_description = new Property(11, String.class, "error_description", false, "ERROR_DESCRIPTION");
        public final static Property Source = new Property(12, String.class, "source", false, "SOURCE");
    }

    /**
     * The row id, or null for an entity that was never stored.
     */
    @Override
    public final Object getKey(Object entity) {
        return entity != null ? ((AppPlaybackEvent) entity).id : null;
    }

    /**
     * Unlike getKey, this casts without a null check, so a null entity throws
     * NullPointerException; true means the entity already has a row id.
     */
    @Override
    public final boolean hasKey(Object entity) {
        return ((AppPlaybackEvent) entity).id != null;
    }

    /**
     * Refills entity from the cursor row, reading the same columns as readEntity(Cursor, int).
     */
    @Override
    public final void readEntity(Cursor cursor, Object entity, int offset) {
        // Reading into a temporary and copying keeps the column order defined only in
        // readEntity(Cursor, int); target keeps its identity, so references to it see the row's
        // values.
        AppPlaybackEvent row = (AppPlaybackEvent) readEntity(cursor, offset);
        AppPlaybackEvent target = (AppPlaybackEvent) entity;
        // Every field is copied, including id and nulls, so values the target held before are
        // replaced rather than merged.
        target.id = row.id;
        target.timestamp = row.timestamp;
        target.sessionId = row.sessionId;
        target.deviceId = row.deviceId;
        target.stationName = row.stationName;
        target.isOffline = row.isOffline;
        target.durationMs = row.durationMs;
        target.source = row.source;
        target.isShuffled = row.isShuffled;
        target.genre = row.genre;
        target.stationId = row.stationId;
        target.countryCode = row.countryCode;
        target.appVersion = row.appVersion;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
