package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.DaoSession;
import app.db.entity.Stream;

import Ze.a_2;
import Ze.b_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import df.FavoritesEvent;

import java.io.Serializable;

/**
 * Maps Stream to "stream" with cursor order ID, URL, RANK, QUALITY, RADIO, PARAMS_JSON.
 * PARAMS_JSON is stored and read as a plain string; nothing here parses or checks it.
 */
public class GDAOStreamDao extends a_2 {

    public static final String TABLENAME = "stream";

    public FavoritesEvent radioRef;

    /**
     * The first argument of each entry is the cursor column r reads, and one less than the bind
     * index in c and d. For example, Params_json is column 5 and parameter 6.
     */
    public static class Properties {
        public static final b_2 Id = new b_2(0, Long.class, "id", true, "ID");
        public static final b_2 Url = new b_2(1, String.class, "url", false, "URL");
        public static final b_2 Rank = new b_2(2, Long.class, "rank", false, "RANK");
        public static final b_2 Quality = new b_2(3, Long.class, "quality", false, "QUALITY");
        public static final b_2 Radio = new b_2(4, Long.class, "radio", false, "RADIO");
        public static final b_2 Params_json = new b_2(5, String.class, "params_json", false, "PARAMS_JSON");
    }


    public GDAOStreamDao(cf.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public final void c(SQLiteStatement stmt, Serializable serializable) {
        Stream entity = (Stream) serializable;
        // Null fields are skipped rather than bound, so clearing first makes them SQL NULL instead
        // of leaving the previous stream's url, rank or params in place.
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

        Long radio = entity.radio;
        if (radio != null) {
            stmt.bindLong(5, radio);
        }

        String paramsJson = entity.paramsJson;
        if (paramsJson != null) {
            stmt.bindString(6, paramsJson);
        }
    }

    /** @inheritdoc */
    @Override
    public final void d(DatabaseStatement stmt, Serializable serializable) {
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

        Long radio = entity.radio;
        if (radio != null) {
            stmt.bindLong(5, radio);
        }

        String paramsJson = entity.paramsJson;
        if (paramsJson != null) {
            stmt.bindString(6, paramsJson);
        }
    }

    @Override
    public final Object s(Cursor cursor) {
        // Column 0 is ID. A NULL id gives a null key rather than 0.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Object r(Cursor cursor) {
        Stream entity = new Stream();

        entity.id = cursor.isNull(0) ? null: cursor.getLong(0);
        entity.url = cursor.isNull(1) ? null: cursor.getString(1);
        entity.rank = cursor.isNull(2) ? null: cursor.getLong(2);
        // Quality and rank are read as Longs, and NULL stays null, so an unset value is not
        // confused with 0.
        entity.quality = cursor.isNull(3) ? null: cursor.getLong(3);
        entity.radio = cursor.isNull(4) ? null: cursor.getLong(4);
        entity.paramsJson = cursor.isNull(5) ? null: cursor.getString(5);

        return entity;
    }

    // Nothing to attach to this entity
    @Override
    public final void b(Object o) {
    }

    /** @inheritdoc */
    @Override
    public final Object t(Serializable serializable, long rowId) {
        Stream entity = (Stream) serializable;
        // Copies the row id assigned on insert into the entity, replacing any earlier id, and
        // returns it as the key.
        entity.id = rowId;
        return rowId;
    }
}
