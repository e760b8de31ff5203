package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.DaoSession;
import app.db.entity.UserSelectedEntity;

import orm.ColumnProperty;
import orm.EntityDao;

import ormsupport.DaoSettings;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import billing.Dispatcher;

import java.io.Serializable;

/**
 * Maps UserSelectedEntity rows of user_selected_entities by column position. No row key is ever
 * read back or stored on the entity.
 */
public class GDAOUserSelectedEntityDao extends EntityDao {
    public static final String TABLENAME = "user_selected_entities";

    public static class Properties {
        public static final ColumnProperty Id;
        public static final ColumnProperty N_ord;
        public static final ColumnProperty Subtype;
        public static final ColumnProperty Timestamp;
        public static final ColumnProperty Type;

        static {
            // Ordinals 0..4 are the cursor columns in readEntity and, plus one, the bind slots.
            // Entity fields line up by position only: position goes to SUBTYPE, version to N_ORD.
            Id = new ColumnProperty(0, Long.class, "id", false, "ID");
            Type = new ColumnProperty(1, Integer.class, "type", false, "TYPE");
            Subtype = new ColumnProperty(2, Integer.class, "subtype", false, "SUBTYPE");
            Timestamp = new ColumnProperty(3, Long.class, "timestamp", false, "TIMESTAMP");
            N_ord = new ColumnProperty(4, Integer.class, "n_ord", false, "N_ORD");
        }
    }

    /**
     * Always null, so rows of this table carry no key read from the cursor.
     */
    @Override
    public final Object readKey(Cursor cursor) {
        return null;
    }

    /**
     * The new row id is dropped, and the entity is left unchanged.
     */
    @Override
    public final Object updateKeyAfterInsert(Serializable serializable, long rowId) {
        UserSelectedEntity user_selected_entity = (UserSelectedEntity) serializable;
        return null;
    }

    public GDAOUserSelectedEntityDao(DaoSettings config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Serializable entity) {
        UserSelectedEntity user_selected_entity = (UserSelectedEntity) entity;
        // The statement is reused, so old bindings are cleared first. A null field then goes in as
        // NULL rather than the previous row's value.
        stmt.clearBindings();
        Long entityId = user_selected_entity.entityId;
        if (entityId != null) {
            stmt.bindLong(1, entityId.longValue());
        }
        Integer entityType = user_selected_entity.entityType;
        if (entityType != null) {
            stmt.bindLong(2, (long) entityType.intValue());
        }
        Integer position = user_selected_entity.position;
        if (position != null) {
            stmt.bindLong(3, (long) position.intValue());
        }
        Long timestamp = user_selected_entity.timestamp;
        if (timestamp != null) {
            stmt.bindLong(4, timestamp.longValue());
        }
        Integer version = user_selected_entity.version;
        if (version != null) {
            stmt.bindLong(5, (long) version.intValue());
        }
    }

    @Override
    public final void bindWrappedValues(Dispatcher stmt, Serializable entity) {
        UserSelectedEntity user_selected_entity = (UserSelectedEntity) entity;
        stmt.clearBindings2();
        Long entityId = user_selected_entity.entityId;
        if (entityId != null) {
            stmt.bindLong2(1, (long) entityId.longValue());
        }
        Integer entityType = user_selected_entity.entityType;
        if (entityType != null) {
            stmt.bindLong2(2, (long) entityType.intValue());
        }
        Integer position = user_selected_entity.position;
        if (position != null) {
            stmt.bindLong2(3, (long) position.intValue());
        }
        Long timestamp = user_selected_entity.timestamp;
        if (timestamp != null) {
            stmt.bindLong2(4, (long) timestamp.longValue());
        }
        Integer version = user_selected_entity.version;
        if (version != null) {
            stmt.bindLong2(5, (long) version.intValue());
        }
    }

    @Override
    public final Object readEntity(Cursor cursor) {
        Long entityId;
        Integer entityType;
        Integer position;
        Long timestamp;
        Integer version;
        // Each column is checked for NULL first, so a missing value comes back as null rather than
        // a primitive number.
        if (cursor.isNull(0)) {
            entityId = null;
        } else {
            entityId = Long.valueOf(cursor.getLong(0));
        }
        if (cursor.isNull(1)) {
            entityType = null;
        } else {
            entityType = Integer.valueOf(cursor.getInt(1));
        }
        if (cursor.isNull(2)) {
            position = null;
        } else {
            position = Integer.valueOf(cursor.getInt(2));
        }
        if (cursor.isNull(3)) {
            timestamp = null;
        } else {
            timestamp = Long.valueOf(cursor.getLong(3));
        }
        if (cursor.isNull(4)) {
            version = null;
        } else {
            version = Integer.valueOf(cursor.getInt(4));
        }
        UserSelectedEntity user_selected_entity = new UserSelectedEntity();
        user_selected_entity.entityId = entityId;
        user_selected_entity.entityType = entityType;
        user_selected_entity.position = position;
        user_selected_entity.timestamp = timestamp;
        user_selected_entity.version = version;
        return user_selected_entity;
    }
}
