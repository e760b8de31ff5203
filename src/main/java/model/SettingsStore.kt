package model

import app.db.entity.DaoSession
import app.db.entity.Settings2
import com.garlano.mytuner.dataprovider.db.greendao.GDAOSettingsDao

/**
 * The app's key/value settings kept in the database's settings table ("setting_key.*" keys, such
 * as the server timestamp of the last radios update). Values are stored as text.
 */
object SettingsStore {
    /**
     * The value stored under key, or null when there is none.
     */
    @JvmStatic
    fun getSetting(session: DaoSession, key: String): String? {
        val row = session.settingsDao.queryBuilder()
            .where(GDAOSettingsDao.Properties.Key.eq(key))
            .limit(1)
            .unique() as Settings2?
        return row?.value
    }

    /**
     * Replaces whatever was stored under key by value.
     */
    @JvmStatic
    fun setSetting(session: DaoSession, key: String, value: String?) {
        session.settingsDao.queryBuilder()
            .where(GDAOSettingsDao.Properties.Key.eq(key))
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
        session.settingsDao.insert(Settings2().also {
            it.key = key
            it.value = value
        })
    }

    /**
     * The value under key read as a number; defaultValue when there is none or it is not a whole
     * number.
     */
    @JvmStatic
    fun settingSafe(session: DaoSession, key: String, defaultValue: Long): Long =
        getSetting(session, key)?.toLongOrNull() ?: defaultValue
}
