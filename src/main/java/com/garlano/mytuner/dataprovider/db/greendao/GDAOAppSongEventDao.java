package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.AppSongEvent;
import app.db.entity.DaoSession;

import Ze.a_2;
import Ze.b_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import java.io.Serializable;

/**
 * Maps AppSongEvent to app_song_events with eight columns. c and d bind positions 1 to 8, and r
 * reads indices 0 to 7 in the same order.
 */
public class GDAOAppSongEventDao  extends a_2 {


    public static final String TABLENAME = "app_song_events";


    @Override
    public final void c(SQLiteStatement stmt, Serializable entity) {
        AppSongEvent event = (AppSongEvent) entity;
        // Clearing first makes a null field bind as NULL, not a value left from the previous row.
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
            // isSkipped and isCompleted are unboxed only after their null checks, and stored as 1
            // or 0.
            stmt.bindLong(7, isSkipped ? 1L : 0L);
        }

        Boolean isCompleted = event.isCompleted;
        if (isCompleted != null) {
            stmt.bindLong(8, isCompleted ? 1L : 0L);
        }

    }

    @Override
    public final void d(DatabaseStatement stmt, Serializable entity) {
        AppSongEvent event = (AppSongEvent) entity;
        // Must bind the same positions as c. For example, title goes to 5 in both methods.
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


    @Override
    public final Object s(Cursor cursor) {
        // A NULL id gives a null key rather than 0.
        if (cursor.isNull(0)) {
            return null;
        }
        return cursor.getLong(0);
    }


    @Override
    public final Object r(Cursor cursor) {

        // Each cursor index is the bind position minus one. For example, the artist bound at 4 is
        // read at 3 and lands in event.artist.
        Long id = cursor.isNull(0) ? null : cursor.getLong(0);
        Long radio = cursor.isNull(1) ? null : cursor.getLong(1);
        Long song = cursor.isNull(2) ? null : cursor.getLong(2);
        String metadata = cursor.isNull(3) ? null : cursor.getString(3);
        String start_date = cursor.isNull(4) ? null : cursor.getString(4);
        String end_date = cursor.isNull(5) ? null : cursor.getString(5);
        // Nonzero values read as true; NULL stays null.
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


    @Override
    public final Object t(Serializable entity, long rowId) {
        ((AppSongEvent) entity).id = rowId;
        return rowId;
    }


    public GDAOAppSongEventDao(cf.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }


    static public class Properties {
        /**
         * Ordinals 0 to 7 follow the cursor indices used in r.
         */
        public final static b_2 Id = new b_2(0, Long.class, "id", true, "ID");

        public final static b_2 Radio = new b_2(1, Long.class, "radio", false, "RADIO");
        public final static b_2 Song = new b_2(2, Long.class, "song", false, "SONG");
        public final static b_2 Metadata = new b_2(3, String.class, "metadata", false, "METADATA");


        public final static b_2 Start_date = new b_2(4, String.class, "start_date", false, "START_DATE");
        public final static b_2 End_date = new b_2(5, String.class, "end_date", false, "END_DATE");
        public final static b_2 Was_zapping = new b_2(6, Boolean.class, "was_zapping", false, "WAS_ZAPPING");

        public final static b_2 Increased_volume = new b_2(7, Boolean.class, "increased_volume", false, "INCREASED_VOLUME");
    }

}
