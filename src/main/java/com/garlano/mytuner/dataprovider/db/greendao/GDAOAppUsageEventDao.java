package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.AppUsageEvent;
import app.db.entity.DaoSession;

import Ze.a_2;
import Ze.b_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import java.io.Serializable;

/**
 * Maps AppUsageEvent to app_usage_events with four columns. c and d bind positions 1 to 4, and r
 * reads indices 0 to 3 in that order.
 */
public class GDAOAppUsageEventDao extends a_2 {

    public static final String TABLENAME = "app_usage_events";


    @Override
    public final void c(SQLiteStatement stmt, Serializable entity) {
        AppUsageEvent event = (AppUsageEvent) entity;
        // Clearing first leaves null fields as NULL instead of a previous entity's binding.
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
            // isForeground is stored as 1 or 0, and unboxed only after the null check.
            stmt.bindLong(4, startup ? 1L : 0L);
        }

    }

    @Override
    public final void d(DatabaseStatement stmt, Serializable entity) {
        AppUsageEvent event = (AppUsageEvent) entity;
        // Binds the same positions as c; keep both methods in step.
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

    @Override
    public final Object s(Cursor cursor) {
        // A NULL id in column 0 yields a null key.
        if (cursor.isNull(0)) {
            return null;
        }
        return cursor.getLong(0);
    }

    @Override
    public final Object r(Cursor cursor) {
        // The screen name bound at position 3 is read back at index 2.
        Long id = cursor.isNull(0) ? null : cursor.getLong(0);
        String session_id = cursor.isNull(1) ? null : cursor.getString(1);
        String date = cursor.isNull(2) ? null : cursor.getString(2);
        // Any nonzero value reads as true.
        Boolean startup = cursor.isNull(3) ? null : cursor.getShort(3) != 0;

        AppUsageEvent event =
                new AppUsageEvent();

        event.id = id;
        event.sessionId = session_id;
        event.screenName = date;
        event.isForeground = startup;

        return event;
    }

    @Override
    public final Object t(Serializable entity, long rowId) {
        ((AppUsageEvent) entity).id = rowId;
        return rowId;
    }


    public GDAOAppUsageEventDao(cf.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    static public class Properties {
        public final static b_2 Id = new b_2(0, Long.class, "id", true, "ID");
        public final static b_2 Session_id = new b_2(1, String.class, "session_id", false, "SESSION_ID");
        public final static b_2 Date = new b_2(2, String.class, "date", false, "DATE");
        public final static b_2 Startup = new b_2(3, Boolean.class, "startup", false, "STARTUP");
    }

}
