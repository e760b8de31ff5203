package com.garlano.mytuner.dataprovider.db.greendao;

import app.db.entity.DaoSession;
import app.db.entity.Settings2;

import Ze.a_2;
import Ze.b_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import java.io.Serializable;

/**
 * Stores string pairs in "settings". KEY is an ordinary column at cursor position 0; it is not
 * used as the entity key.
 */
public class GDAOSettingsDao extends a_2 {

    public static final String TABLENAME = "settings";

    public static class Properties {
        public static final b_2 Key = new b_2(0, String.class, "key", false, "KEY");
        public static final b_2 Value = new b_2(1, String.class, "value", false, "VALUE");
    }

    public GDAOSettingsDao(cf.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public final void c(SQLiteStatement stmt, Serializable serializable) {
        Settings2 entity = (Settings2) serializable;
        // Clearing first makes a null key or value bind as SQL NULL instead of reusing the
        // previous entity's string.
        stmt.clearBindings();

        String key = entity.key;
        if (key != null) {
            stmt.bindString(1, key);
        }

        String value = entity.value;
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    /** @inheritdoc */
    @Override
    public final void d(DatabaseStatement stmt, Serializable serializable) {
        Settings2 entity = (Settings2) serializable;
        stmt.clearBindings();

        String key = entity.key;
        if (key != null) {
            stmt.bindString(1, key);
        }

        String value = entity.value;
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    // The table has no primary key
    @Override
    public final Object s(Cursor cursor) {
        // Column 0 holds KEY, but it is deliberately not returned, so no settings row is ever
        // given a key here.
        return null;
    }

    /** @inheritdoc */
    @Override
    public final Object r(Cursor cursor) {
        Settings2 entity = new Settings2();

        entity.key = cursor.isNull(0) ? null: cursor.getString(0);
        entity.value = cursor.isNull(1) ? null: cursor.getString(1);

        return entity;
    }

    /** @inheritdoc */
    @Override
    public final Object t(Serializable serializable, long rowId) {
        // The row id from an insert is dropped and the entity is left unchanged.
        return null;
    }
}
