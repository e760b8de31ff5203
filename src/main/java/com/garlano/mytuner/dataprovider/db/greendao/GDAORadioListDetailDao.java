package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.DaoSession;
import app.db.entity.RadioListDetail;

import Ze.a_2;
import Ze.b_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import java.io.Serializable;

/**
 * Places a radio within a radio list. Unlike RadioList, RANK here is a Long and comes first,
 * followed by RADIO and RADIO_LIST, and there is no ID column, so rows have no key.
 */
public class GDAORadioListDetailDao extends a_2 {

    public static final String TABLENAME = "radio_list_detail";

    public static class Properties {
        public static final b_2 Rank = new b_2(0, Long.class, "rank", false, "RANK");
        public static final b_2 Radio = new b_2(1, Long.class, "radio", false, "RADIO");
        public static final b_2 Radio_list = new b_2(2, Long.class, "radio_list", false, "RADIO_LIST");
    }

    public GDAORadioListDetailDao(cf.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public final void c(SQLiteStatement stmt, Serializable serializable) {
        RadioListDetail entity = (RadioListDetail) serializable;
        // Clearing first makes a null rank, radio or list bind as SQL NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();

        Long rank = entity.rank;
        if (rank != null) {
            stmt.bindLong(1, rank);
        }

        Long radio = entity.radio;
        if (radio != null) {
            stmt.bindLong(2, radio);
        }

        Long radioList = entity.radioList;
        if (radioList != null) {
            stmt.bindLong(3, radioList);
        }
    }

    /** @inheritdoc */
    @Override
    public final void d(DatabaseStatement stmt, Serializable serializable) {
        RadioListDetail entity = (RadioListDetail) serializable;
        stmt.clearBindings();

        Long rank = entity.rank;
        if (rank != null) {
            stmt.bindLong(1, rank);
        }

        Long radio = entity.radio;
        if (radio != null) {
            stmt.bindLong(2, radio);
        }

        Long radioList = entity.radioList;
        if (radioList != null) {
            stmt.bindLong(3, radioList);
        }
    }

    // The table has no primary key
    @Override
    public final Object s(Cursor cursor) {
        // Column 0 in this table is RANK, not an id, so reading it the way the keyed DAOs do would
        // return a rank as if it were a key.
        return null;
    }

    /** @inheritdoc */
    @Override
    public final Object r(Cursor cursor) {
        RadioListDetail entity = new RadioListDetail();

        entity.rank = cursor.isNull(0) ? null: cursor.getLong(0);
        entity.radio = cursor.isNull(1) ? null: cursor.getLong(1);
        entity.radioList = cursor.isNull(2) ? null: cursor.getLong(2);

        return entity;
    }

    /** @inheritdoc */
    @Override
    public final Object t(Serializable serializable, long rowId) {
        // There is no id field to fill, so the row id is dropped and the entity is left as is.
        return null;
    }
}
