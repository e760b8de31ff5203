package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.AppVolumeChangeEvent;
import app.db.entity.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;


/**
 * Maps AppVolumeChangeEvent to app_volume_change_events with four columns. Both bindValues methods bind positions
 * 1 to 4, and readEntity reads indices 0 to 3 in that order.
 */
public class GDAOAppVolumeChangeEventDao extends AbstractDao {


    public static final String TABLENAME = "app_volume_change_events";


    @Override
    public final void bindValues(SQLiteStatement stmt, Object entity) {
        AppVolumeChangeEvent event = (AppVolumeChangeEvent) entity;
        // Clearing first leaves null volumes bound as NULL rather than an earlier entity's value.
        stmt.clearBindings();

        Long id = event.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String start_date = event.sessionId;
        if (start_date != null) {
            stmt.bindString(2, start_date);
        }

        Float start_volume = event.volumeFrom;
        if (start_volume != null) {
            // The Float is widened to double for binding, and readEntity narrows it back with getFloat. For
            // example, 0.5f is stored and read back as 0.5.
            stmt.bindDouble(3, start_volume);
        }

        Float end_volume = event.volumeTo;
        if (end_volume != null) {
            stmt.bindDouble(4, end_volume);
        }

    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Object entity) {
        AppVolumeChangeEvent event = (AppVolumeChangeEvent) entity;
        // Positions must match the SQLiteStatement bindValues: session id at 2, volumeFrom at 3, volumeTo at 4.
        stmt.clearBindings();

        Long id = event.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String start_date = event.sessionId;
        if (start_date != null) {
            stmt.bindString(2, start_date);
        }

        Float start_volume = event.volumeFrom;
        // float values are bound directly on the wrapped SQLite statement
        SQLiteProgram program = (SQLiteStatement) stmt.getRawStatement();
        if (start_volume != null) {
            // The same widening to double as in the SQLiteStatement bindValues, so values read back with getFloat match.
            program.bindDouble(3, start_volume);
        }

        Float end_volume = event.volumeTo;
        if (end_volume != null) {
            program.bindDouble(4, end_volume);
        }

    }

    @Override
    public final Object readKey(Cursor cursor, int offset) {
        // A NULL id gives a null key.
        if (cursor.isNull(0)) {
            return null;
        }
        return cursor.getLong(0);
    }

    @Override
    public final Object readEntity(Cursor cursor, int offset) {
        Long id = cursor.isNull(0) ? null : cursor.getLong(0);
        String start_date = cursor.isNull(1) ? null : cursor.getString(1);
        // Reads are null-checked because getFloat cannot return null; an unset volume stays null.
        Float start_volume = cursor.isNull(2) ? null : cursor.getFloat(2);
        Float end_volume = cursor.isNull(3) ? null : cursor.getFloat(3);

        AppVolumeChangeEvent event =
                new AppVolumeChangeEvent();

        event.id = id;
        event.sessionId = start_date;
        event.volumeFrom = start_volume;
        event.volumeTo = end_volume;

        return event;
    }

    @Override
    public final Object updateKeyAfterInsert(Object entity, long rowId) {
        ((AppVolumeChangeEvent) entity).id = rowId;
        return rowId;
    }

    public GDAOAppVolumeChangeEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    public static class Properties {
        /**
         * Ordinals 0 to 3 match the cursor indices read in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");

        public final static Property Start_date = new Property(1, String.class, "start_date", false, "START_DATE");
        public final static Property Start_volume = new Property(2, Float.class, "start_volume", false, "START_VOLUME");
        public final static Property End_volume = new Property(3, Float.class, "end_volume", false, "END_VOLUME");
    }

    /**
     * The row id, or null for an entity that was never stored.
     */
    @Override
    public final Object getKey(Object entity) {
        return entity != null ? ((AppVolumeChangeEvent) entity).id : null;
    }

    @Override
    public final boolean hasKey(Object entity) {
        return ((AppVolumeChangeEvent) entity).id != null;
    }

    /**
     * Refills entity from the cursor row, reading the same columns as readEntity(Cursor, int).
     */
    @Override
    public final void readEntity(Cursor cursor, Object entity, int offset) {
        AppVolumeChangeEvent row = (AppVolumeChangeEvent) readEntity(cursor, offset);
        AppVolumeChangeEvent target = (AppVolumeChangeEvent) entity;
        target.id = row.id;
        target.sessionId = row.sessionId;
        target.volumeFrom = row.volumeFrom;
        target.volumeTo = row.volumeTo;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
