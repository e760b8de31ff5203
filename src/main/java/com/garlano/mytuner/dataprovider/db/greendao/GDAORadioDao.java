/*
 * Converts Radio objects to and from rows of the radio table for greenDAO's AbstractDao. Both
 * bindValues methods copy eleven fields into statement parameters 1 to 11. readEntity builds a new
 * Radio from cursor columns 0 to 10, and the refill overload reuses it and copies the fields
 * across. The ID column is the key: updateKeyAfterInsert writes the new row id into the entity,
 * and getKey and hasKey read it from there. attachEntity hands each entity the session kept by the
 * constructor and that session's radioDao.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.DaoSession;
import app.db.entity.Radio;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;


/**
 * Maps Radio to the "radio" table. Every method here reaches columns by fixed position rather than
 * by name, so the cursor readEntity receives must list the eleven columns in Properties order, with ID
 * first.
 */
public class GDAORadioDao extends AbstractDao {

    public static final String TABLENAME = "radio";
    /**
     * Set by the constructor and read only by attachEntity, which copies it onto each Radio. If it
     * is null, attachEntity also leaves the entity's myDao null.
     */
    public DaoSession daoSession;

    /**
     * The first argument of each entry equals the cursor column readEntity reads, and is one less than the
     * bind index both bindValues methods use. For example, Country is cursor column 10 and bind parameter 11. Keep
     * all three in step when adding or reordering a column.
     */
    public static class Properties {
        /**
         * Only Id passes true as the primary-key flag, which is why readKey reads column 0 and
         * getKey and hasKey look at the id field.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Ord = new Property(1, Long.class, "ord", false, "ORD");
        public static final Property Name = new Property(2, String.class, "name", false, "NAME");
        public static final Property Image_url = new Property(3, String.class, "image_url", false, "IMAGE_URL");
        public static final Property Hidden = new Property(4, Boolean.class, "hidden", false, "HIDDEN");
        public static final Property Has_metadata = new Property(5, Boolean.class, "has_metadata", false, "HAS_METADATA");
        public static final Property Ignore_metadata = new Property(6, Boolean.class, "ignore_metadata", false, "IGNORE_METADATA");
        public static final Property Geolocation_codes = new Property(7, String.class, "geolocation_codes", false, "GEOLOCATION_CODES");
        public static final Property Regional_slug = new Property(8, String.class, "regional_slug", false, "REGIONAL_SLUG");
        public static final Property Status = new Property(9, String.class, "status", false, "STATUS");
        /**
         * Entity field names do not always match the property names here: IMAGE_URL is filled from
         * logoUrl, HIDDEN from isHidden and COUNTRY from countryId. When matching columns to
         * fields, follow the bind and read methods rather than these names.
         */
        public static final Property Country = new Property(10, Long.class, "country", false, "COUNTRY");
    }


    /**
     * Hands the session to AbstractDao and also keeps its own reference, because attachEntity
     * needs it later.
     */
    public GDAORadioDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, Object serializable) {
        // The cast throws ClassCastException for anything that is not a Radio.
        Radio entity = (Radio) serializable;
        // clearBindings resets every parameter to NULL. Each null field skipped below is therefore
        // stored as NULL, not as a value left over from an earlier bind.
        stmt.clearBindings();

        Long id = entity.id;
        // A Radio that has never been stored has a null id, so ID is left unbound and binds as
        // NULL.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long ord = entity.ord;
        if (ord != null) {
            stmt.bindLong(2, ord);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(3, name);
        }

        String imageUrl = entity.logoUrl;
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }

        Boolean hidden = entity.isHidden;
        if (hidden != null) {
            // Booleans are stored as 1 or 0. When readEntity reads them back, any non-zero value becomes
            // true.
            stmt.bindLong(5, hidden ? 1L: 0L);
        }

        Boolean hasMetadata = entity.hasMetadata;
        if (hasMetadata != null) {
            stmt.bindLong(6, hasMetadata ? 1L: 0L);
        }

        Boolean ignoreMetadata = entity.ignoreMetadata;
        if (ignoreMetadata != null) {
            stmt.bindLong(7, ignoreMetadata ? 1L: 0L);
        }

        String geolocationCodes = entity.geolocationCodes;
        if (geolocationCodes != null) {
            stmt.bindString(8, geolocationCodes);
        }

        String regionalSlug = entity.regionalSlug;
        if (regionalSlug != null) {
            stmt.bindString(9, regionalSlug);
        }

        String status = entity.status;
        if (status != null) {
            stmt.bindString(10, status);
        }

        // countryId is last, at index 11, which is Properties.Country's position 10 plus one.
        Long country = entity.countryId;
        if (country != null) {
            stmt.bindLong(11, country);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, Object serializable) {
        Radio entity = (Radio) serializable;
        // Uses the same parameter indices and the same null-skipping as the SQLiteStatement bindValues, so the two methods must
        // change together.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long ord = entity.ord;
        if (ord != null) {
            stmt.bindLong(2, ord);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(3, name);
        }

        String imageUrl = entity.logoUrl;
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }

        Boolean hidden = entity.isHidden;
        if (hidden != null) {
            stmt.bindLong(5, hidden ? 1L: 0L);
        }

        Boolean hasMetadata = entity.hasMetadata;
        if (hasMetadata != null) {
            stmt.bindLong(6, hasMetadata ? 1L: 0L);
        }

        Boolean ignoreMetadata = entity.ignoreMetadata;
        if (ignoreMetadata != null) {
            stmt.bindLong(7, ignoreMetadata ? 1L: 0L);
        }

        String geolocationCodes = entity.geolocationCodes;
        if (geolocationCodes != null) {
            stmt.bindString(8, geolocationCodes);
        }

        String regionalSlug = entity.regionalSlug;
        if (regionalSlug != null) {
            stmt.bindString(9, regionalSlug);
        }

        String status = entity.status;
        if (status != null) {
            stmt.bindString(10, status);
        }

        Long country = entity.countryId;
        if (country != null) {
            stmt.bindLong(11, country);
        }
    }

    @Override
    public final Object readKey(Cursor cursor, int offset) {
        // The isNull check returns a NULL ID as a null key instead of reading it as a number.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    /** @inheritdoc */
    @Override
    public final Object readEntity(Cursor cursor, int offset) {
        Radio entity = new Radio();

        // Every column is tested with isNull before it is read. getLong or getShort on a NULL cell
        // would give a number, so without the test a NULL would not come back as null.
        entity.id = cursor.isNull(0) ? null: cursor.getLong(0);
        entity.ord = cursor.isNull(1) ? null: cursor.getLong(1);
        entity.name = cursor.isNull(2) ? null: cursor.getString(2);
        entity.logoUrl = cursor.isNull(3) ? null: cursor.getString(3);
        entity.isHidden = cursor.isNull(4) ? null: cursor.getShort(4) != 0;
        entity.hasMetadata = cursor.isNull(5) ? null: cursor.getShort(5) != 0;
        entity.ignoreMetadata = cursor.isNull(6) ? null: cursor.getShort(6) != 0;
        entity.geolocationCodes = cursor.isNull(7) ? null: cursor.getString(7);
        entity.regionalSlug = cursor.isNull(8) ? null: cursor.getString(8);
        entity.status = cursor.isNull(9) ? null: cursor.getString(9);
        entity.countryId = cursor.isNull(10) ? null: cursor.getLong(10);

        return entity;
    }

    // Links the entity to the session and to this DAO
    @Override
    public final void attachEntity(Object o) {
        // Casts without a type check, so only Radio objects may be passed.
        Radio entity = (Radio) o;
        entity.daoSession = daoSession;
        // myDao comes from the session's radioDao field. When there is no session, both fields end
        // up null.
        entity.myDao = daoSession != null ? daoSession.radioDao: null;
    }

    /** @inheritdoc */
    @Override
    public final Object updateKeyAfterInsert(Object serializable, long rowId) {
        // Runs after an insert with the row id that SQLite assigned. Once stored in entity.id,
        // hasKey becomes true. Example: a Radio with a null id inserted as row 42 ends with
        // entity.id == 42, and 42 is returned.
        Radio entity = (Radio) serializable;
        entity.id = rowId;
        return rowId;
    }

    /**
     * The row id, or null for an entity that was never stored.
     */
    @Override
    public final Object getKey(Object entity) {
        return entity != null ? ((Radio) entity).id : null;
    }

    @Override
    public final boolean hasKey(Object entity) {
        // Unlike getKey there is no null check, so the caller must pass a non-null Radio.
        return ((Radio) entity).id != null;
    }

    /**
     * Refills entity from the cursor row, reading the same columns as readEntity(Cursor, int).
     */
    @Override
    public final void readEntity(Cursor cursor, Object entity, int offset) {
        // Builds a fresh Radio and then copies every field onto target. A NULL column therefore
        // clears the target's old value instead of leaving it in place.
        Radio row = (Radio) readEntity(cursor, offset);
        Radio target = (Radio) entity;
        target.id = row.id;
        target.ord = row.ord;
        target.name = row.name;
        target.logoUrl = row.logoUrl;
        target.isHidden = row.isHidden;
        target.hasMetadata = row.hasMetadata;
        target.ignoreMetadata = row.ignoreMetadata;
        target.geolocationCodes = row.geolocationCodes;
        target.regionalSlug = row.regionalSlug;
        target.status = row.status;
        target.countryId = row.countryId;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Reports Radio as updateable to AbstractDao. Updates locate the row through the id that
        // getKey returns.
        return true;
    }
}
