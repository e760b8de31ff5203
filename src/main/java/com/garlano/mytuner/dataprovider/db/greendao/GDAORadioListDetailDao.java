/*
 * Maps RadioListDetail, which holds a position, a radio id and a radio-list id, to rows of
 * radio_list_detail. Both bindValues methods bind those fields at parameters 1 to 3, in the column
 * order RANK, RADIO, RADIO_LIST. readEntity reads them back from columns 0 to 2. No column is
 * flagged as a key, so the key methods return null or false and an insert does not change the
 * entity.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.DaoSession;
import app.db.entity.RadioListDetail;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;


public class GDAORadioListDetailDao extends AbstractDao {

    public static final String TABLENAME = "radio_list_detail";

    public static class Properties {
        /**
         * RANK comes first here, whereas ID leads in the radio_list table. The entity field behind
         * RANK is position, and both binders and readEntity depend on this order.
         */
        public static final Property Rank = new Property(0, Long.class, "rank", false, "RANK");
        public static final Property Radio = new Property(1, Long.class, "radio", false, "RADIO");
        public static final Property Radio_list = new Property(2, Long.class, "radio_list", false, "RADIO_LIST");
    }

    public GDAORadioListDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, Object serializable) {
        RadioListDetail entity = (RadioListDetail) serializable;
        stmt.clearBindings();

        // position binds at parameter 1 because RANK is property 0.
        Long rank = entity.position;
        if (rank != null) {
            stmt.bindLong(1, rank);
        }

        Long radio = entity.radioId;
        if (radio != null) {
            stmt.bindLong(2, radio);
        }

        Long radioList = entity.radioListId;
        if (radioList != null) {
            // After clearBindings, a null radioListId leaves RADIO_LIST as SQL NULL.
            stmt.bindLong(3, radioList);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, Object serializable) {
        RadioListDetail entity = (RadioListDetail) serializable;
        stmt.clearBindings();

        Long rank = entity.position;
        if (rank != null) {
            stmt.bindLong(1, rank);
        }

        Long radio = entity.radioId;
        if (radio != null) {
            stmt.bindLong(2, radio);
        }

        Long radioList = entity.radioListId;
        if (radioList != null) {
            stmt.bindLong(3, radioList);
        }
    }

    // The table has no primary key
    @Override
    public final Object readKey(Cursor cursor, int offset) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public final Object readEntity(Cursor cursor, int offset) {
        RadioListDetail entity = new RadioListDetail();

        // The isNull checks keep NULL cells as null instead of 0.
        entity.position = cursor.isNull(0) ? null: cursor.getLong(0);
        entity.radioId = cursor.isNull(1) ? null: cursor.getLong(1);
        entity.radioListId = cursor.isNull(2) ? null: cursor.getLong(2);

        return entity;
    }

    /** @inheritdoc */
    @Override
    public final Object updateKeyAfterInsert(Object serializable, long rowId) {
        // Returns null and leaves the entity unchanged, because none of its fields is a key.
        return null;
    }

    /**
     * The table has no key column, so no entity has a key.
     */
    @Override
    public final Object getKey(Object entity) {
        return null;
    }

    @Override
    public final boolean hasKey(Object entity) {
        // Always false, matching getKey.
        return false;
    }

    /**
     * Refills entity from the cursor row, reading the same columns as readEntity(Cursor, int).
     */
    @Override
    public final void readEntity(Cursor cursor, Object entity, int offset) {
        // Every field of target is replaced, including with null where a column is NULL.
        RadioListDetail row = (RadioListDetail) readEntity(cursor, offset);
        RadioListDetail target = (RadioListDetail) entity;
        target.position = row.position;
        target.radioId = row.radioId;
        target.radioListId = row.radioListId;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
