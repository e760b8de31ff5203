/*
 * Converts AppUsageEvent objects to and from four-column rows for greenDAO's AbstractDao, which
 * calls these overrides. The two bindValues methods write non-null fields into a prepared
 * statement, and updateKeyAfterInsert stores the new row id in the entity. readEntity builds or
 * refills entities from a cursor row, and the key methods use the id in column 0.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.AppUsageEvent;
import app.db.entity.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;


/**
 * Maps AppUsageEvent to app_usage_events with four columns. Both bindValues methods bind positions 1 to 4, and readEntity
 * reads indices 0 to 3 in that order.
 */
public class GDAOAppUsageEventDao extends AbstractDao {

    public static final String TABLENAME = "app_usage_events";


    @Override
    public final void bindValues(SQLiteStatement stmt, Object entity) {
        AppUsageEvent event = (AppUsageEvent) entity;
        // Cleared first so a null field on a reused statement is stored as NULL rather than the
        // previous entity's value.
        stmt.clearBindings();

        Long id = event.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String session_id = event.sessionId;
        if (session_id != null) {
            stmt.bindString(2, session_id);
        }

        // The local named date holds screenName, bound as a string at position 3.
        String date = event.screenName;
        if (date != null) {
            stmt.bindString(3, date);
        }

        // isForeground goes in as 1 or 0; for example, false binds 0 at position 4, which
        // readEntity turns back into false through getShort(3) != 0.
        Boolean startup = event.isForeground;
        if (startup != null) {
            stmt.bindLong(4, startup ? 1L : 0L);
        }

    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Object entity) {
        AppUsageEvent event = (AppUsageEvent) entity;
        // Binds the same positions as the SQLiteStatement bindValues; keep both methods in step.
        stmt.clearBindings();

        Long id = event.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String session_id = event.sessionId;
        if (session_id != null) {
            stmt.bindString(2, session_id);
        }

        String date = event.screenName;
        if (date != null) {
            stmt.bindString(3, date);
        }

        Boolean startup = event.isForeground;
        if (startup != null) {
            stmt.bindLong(4, startup ? 1L : 0L);
        }

    }

    /**
     * Returns column 0 as the key, or null when it is NULL.
     */
    @Override
    public final Object readKey(Cursor cursor, int offset) {
        if (cursor.isNull(0)) {
            return null;
        }
        return cursor.getLong(0);
    }

    /**
     * Tests each column with isNull before reading it, so NULL stays null instead of becoming 0,
     * false or a getter default.
     */
    @Override
    public final Object readEntity(Cursor cursor, int offset) {
        Long id = cursor.isNull(0) ? null : cursor.getLong(0);
        String session_id = cursor.isNull(1) ? null : cursor.getString(1);
        String date = cursor.isNull(2) ? null : cursor.getString(2);
        Boolean startup = cursor.isNull(3) ? null : cursor.getShort(3) != 0;

        AppUsageEvent event =
                new AppUsageEvent();

        event.id = id;
        event.sessionId = session_id;
        event.screenName = date;
        event.isForeground = startup;

        return event;
    }

    /**
     * Puts the inserted row id into the entity's id and returns it as the key.
     */
    @Override
    public final Object updateKeyAfterInsert(Object entity, long rowId) {
        ((AppUsageEvent) entity).id = rowId;
        return rowId;
    }


    public GDAOAppUsageEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Ordinals 0 to 3 follow the bind order: Long, String, String, Boolean; only Id is the primary
     * key.
     */
    static public class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Session_id = new Property(1, String.class, "session_id", false, "SESSION_ID");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Startup = new Property(3, Boolean.class, "startup", false, "STARTUP");
    }

    /**
     * The row id, or null for an entity that was never stored.
     */
    @Override
    public final Object getKey(Object entity) {
        return entity != null ? ((AppUsageEvent) entity).id : null;
    }

    /**
     * Casts without a null check, so a null entity throws NullPointerException.
     */
    @Override
    public final boolean hasKey(Object entity) {
        return ((AppUsageEvent) entity).id != null;
    }

    /**
     * Refills entity from the cursor row, reading the same columns as readEntity(Cursor, int).
     */
    @Override
    public final void readEntity(Cursor cursor, Object entity, int offset) {
        // Copies every field of a freshly read row, nulls included, into the existing target.
        AppUsageEvent row = (AppUsageEvent) readEntity(cursor, offset);
        AppUsageEvent target = (AppUsageEvent) entity;
        target.id = row.id;
        target.sessionId = row.sessionId;
        target.screenName = row.screenName;
        target.isForeground = row.isForeground;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
