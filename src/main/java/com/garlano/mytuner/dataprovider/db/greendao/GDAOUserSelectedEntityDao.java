/*
 * Maps UserSelectedEntity objects to rows of the user_selected_entities table for greenDAO. Both
 * bindValues overloads write five fields as statement parameters 1 to 5, and readEntity reads them
 * back from cursor columns 0 to 4 in the same order, so the two sides must change together. The
 * table has no primary key, and every key method returns null or false.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.DaoSession;
import app.db.entity.UserSelectedEntity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;


public class GDAOUserSelectedEntityDao extends AbstractDao {
    public static final String TABLENAME = "user_selected_entities";

    /**
     * Ordinals 0 to 4 equal the cursor positions that readEntity reads; adding one gives the
     * parameter indexes bindValues uses. The false argument marks none of them as primary key.
     * Entity fields pair with columns by position: entityId with ID, entityType with TYPE,
     * position with SUBTYPE, timestamp with TIMESTAMP, version with N_ORD.
     */
    public static class Properties {
        public static final Property Id;
        public static final Property N_ord;
        public static final Property Subtype;
        public static final Property Timestamp;
        public static final Property Type;

        static {
            Id = new Property(0, Long.class, "id", false, "ID");
            Type = new Property(1, Integer.class, "type", false, "TYPE");
            Subtype = new Property(2, Integer.class, "subtype", false, "SUBTYPE");
            Timestamp = new Property(3, Long.class, "timestamp", false, "TIMESTAMP");
            N_ord = new Property(4, Integer.class, "n_ord", false, "N_ORD");
        }
    }

    @Override
    public final Object readKey(Cursor cursor, int offset) {
        // No key column exists, so there is no key to read.
        return null;
    }

    @Override
    public final Object updateKeyAfterInsert(Object serializable, long rowId) {
        UserSelectedEntity user_selected_entity = (UserSelectedEntity) serializable;
        return null;
    }

    public GDAOUserSelectedEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Object entity) {
        UserSelectedEntity user_selected_entity = (UserSelectedEntity) entity;
        // Clearing first means a null field below leaves its parameter unbound, which SQLite
        // treats as NULL, instead of keeping the value bound for the previous row.
        stmt.clearBindings();
        Long entityId = user_selected_entity.entityId;
        if (entityId != null) {
            // Parameters are 1-based: entityId goes to 1, and so on up to version at 5.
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
    public final void bindValues(DatabaseStatement stmt, Object entity) {
        UserSelectedEntity user_selected_entity = (UserSelectedEntity) entity;
        stmt.clearBindings();
        Long entityId = user_selected_entity.entityId;
        if (entityId != null) {
            stmt.bindLong(1, (long) entityId.longValue());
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
            stmt.bindLong(4, (long) timestamp.longValue());
        }
        Integer version = user_selected_entity.version;
        if (version != null) {
            stmt.bindLong(5, (long) version.intValue());
        }
    }

    @Override
    public final Object readEntity(Cursor cursor, int offset) {
        Long entityId;
        Integer entityType;
        Integer position;
        Long timestamp;
        Integer version;
        // Columns are read at fixed positions 0 to 4, so the cursor must return the table columns
        // in Properties order. A NULL column gives a null field.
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
        // A new entity is built on each call; the three-argument overload copies from it into an
        // existing object.
        UserSelectedEntity user_selected_entity = new UserSelectedEntity();
        user_selected_entity.entityId = entityId;
        user_selected_entity.entityType = entityType;
        user_selected_entity.position = position;
        user_selected_entity.timestamp = timestamp;
        user_selected_entity.version = version;
        return user_selected_entity;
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
        // Matches getKey returning null for every entity.
        return false;
    }

    /**
     * Refills entity from the cursor row, reading the same columns as readEntity(Cursor, int).
     */
    @Override
    public final void readEntity(Cursor cursor, Object entity, int offset) {
        UserSelectedEntity row = (UserSelectedEntity) readEntity(cursor, offset);
        UserSelectedEntity target = (UserSelectedEntity) entity;
        target.entityId = row.entityId;
        target.entityType = row.entityType;
        target.position = row.position;
        target.timestamp = row.timestamp;
        target.version = row.version;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
