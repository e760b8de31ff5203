/*
 * Maps Stream rows, each a URL with a rank, a quality, a radio id and a parameters string, to the
 * stream table. Both bindValues methods bind six fields at parameters 1 to 6, and readEntity reads
 * them from columns 0 to 5. The refill overload reuses readEntity and copies every field. ID is
 * the key: updateKeyAfterInsert puts the new row id into the entity, and getKey and hasKey read
 * it. attachEntity does nothing, so Stream entities get no session.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.DaoSession;
import app.db.entity.Stream;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.query.Query;


public class GDAOStreamDao extends AbstractDao {

    public static final String TABLENAME = "stream";

    public Query radioRef;

    /**
     * The first argument of each entry is the cursor column readEntity reads, and one less than the bind
     * index in both bindValues methods. For example, Params_json is column 5 and parameter 6.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Url = new Property(1, String.class, "url", false, "URL");
        public static final Property Rank = new Property(2, Long.class, "rank", false, "RANK");
        public static final Property Quality = new Property(3, Long.class, "quality", false, "QUALITY");
        /**
         * The RADIO column is filled from the entity's radioId field.
         */
        public static final Property Radio = new Property(4, Long.class, "radio", false, "RADIO");
        /**
         * PARAMS_JSON is bound and read as a plain string. Nothing here parses it.
         */
        public static final Property Params_json = new Property(5, String.class, "params_json", false, "PARAMS_JSON");
    }


    public GDAOStreamDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, Object serializable) {
        Stream entity = (Stream) serializable;
        // clearBindings resets all six parameters to NULL, so each null field skipped below is
        // stored as NULL.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            // A Stream that has never been stored has a null id, which leaves ID as NULL.
            stmt.bindLong(1, id);
        }

        String url = entity.url;
        if (url != null) {
            stmt.bindString(2, url);
        }

        Long rank = entity.rank;
        if (rank != null) {
            stmt.bindLong(3, rank);
        }

        Long quality = entity.quality;
        if (quality != null) {
            stmt.bindLong(4, quality);
        }

        // radioId goes to parameter 5, matching Properties.Radio's position 4 plus one.
        Long radio = entity.radioId;
        if (radio != null) {
            stmt.bindLong(5, radio);
        }

        // paramsJson is bound unchanged as text at the last index.
        String paramsJson = entity.paramsJson;
        if (paramsJson != null) {
            stmt.bindString(6, paramsJson);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, Object serializable) {
        Stream entity = (Stream) serializable;
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.url;
        if (url != null) {
            stmt.bindString(2, url);
        }

        Long rank = entity.rank;
        if (rank != null) {
            stmt.bindLong(3, rank);
        }

        Long quality = entity.quality;
        if (quality != null) {
            stmt.bindLong(4, quality);
        }

        Long radio = entity.radioId;
        if (radio != null) {
            stmt.bindLong(5, radio);
        }

        String paramsJson = entity.paramsJson;
        if (paramsJson != null) {
            stmt.bindString(6, paramsJson);
        }
    }

    @Override
    public final Object readKey(Cursor cursor, int offset) {
        // The isNull check returns null for a NULL ID instead of a number.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Object readEntity(Cursor cursor, int offset) {
        Stream entity = new Stream();

        // Each column is tested with isNull first, so NULL cells become null fields rather than 0
        // or an empty value.
        entity.id = cursor.isNull(0) ? null: cursor.getLong(0);
        entity.url = cursor.isNull(1) ? null: cursor.getString(1);
        entity.rank = cursor.isNull(2) ? null: cursor.getLong(2);
        entity.quality = cursor.isNull(3) ? null: cursor.getLong(3);
        entity.radioId = cursor.isNull(4) ? null: cursor.getLong(4);
        // Read back as the same string that bindValues stored at parameter 6.
        entity.paramsJson = cursor.isNull(5) ? null: cursor.getString(5);

        return entity;
    }

    // Nothing to attach to this entity
    @Override
    public final void attachEntity(Object o) {
    }

    /** @inheritdoc */
    @Override
    public final Object updateKeyAfterInsert(Object serializable, long rowId) {
        // Example: a Stream inserted as row 5 ends with entity.id == 5, and 5 is returned. After
        // that, hasKey is true.
        Stream entity = (Stream) serializable;
        entity.id = rowId;
        return rowId;
    }

    /**
     * The row id, or null for an entity that was never stored.
     */
    @Override
    public final Object getKey(Object entity) {
        return entity != null ? ((Stream) entity).id : null;
    }

    @Override
    public final boolean hasKey(Object entity) {
        // There is no null check, unlike getKey, so entity must be a non-null Stream.
        return ((Stream) entity).id != null;
    }

    /**
     * Refills entity from the cursor row, reading the same columns as readEntity(Cursor, int).
     */
    @Override
    public final void readEntity(Cursor cursor, Object entity, int offset) {
        // All six fields of target are overwritten, so a NULL column clears the target's previous
        // value.
        Stream row = (Stream) readEntity(cursor, offset);
        Stream target = (Stream) entity;
        target.id = row.id;
        target.url = row.url;
        target.rank = row.rank;
        target.quality = row.quality;
        target.radioId = row.radioId;
        target.paramsJson = row.paramsJson;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Reports Stream as updateable to AbstractDao, which finds the row through the id that
        // getKey returns.
        return true;
    }
}
