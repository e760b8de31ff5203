package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;
import app.db.entity.City;
import app.db.entity.DaoSession;
import com.garlano.mytuner.dataprovider.db.greendao.*;
import java.util.HashMap;
import model.SettingsStore;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The session's DAOs write rows and read them back; the settings store keeps one value a key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DaoSessionTest {
    private static final Class<?>[] DAOS = {
        GDAOCountryDao.class, GDAOStateDao.class, GDAOCityDao.class, GDAOGenreDao.class,
        GDAOStreamDao.class, GDAORadioDao.class, GDAORadioCityDao.class, GDAORadioGenreDao.class,
        GDAORadioListDao.class, GDAORadioListDetailDao.class, GDAOPodcastDao.class,
        GDAOUserSelectedEntityDao.class, GDAOSettingsDao.class, GDAOOperationDao.class,
        GDAOAppUsageEventDao.class, GDAOAppPlaybackEventDao.class, GDAOAppSongEventDao.class,
        GDAOAppPodcastEventDao.class, GDAOAppVolumeChangeEventDao.class,
    };

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static DaoSession openSession() {
        SQLiteDatabase raw = SQLiteDatabase.create(null);
        raw.execSQL("CREATE TABLE city (ID INTEGER PRIMARY KEY, NAME TEXT, LATITUDE REAL,"
                + " LONGITUDE REAL, COUNTRY INTEGER, STATE INTEGER)");
        raw.execSQL("CREATE TABLE settings (KEY TEXT, VALUE TEXT)");
        Database db = new StandardDatabase(raw);
        HashMap configs = new HashMap();
        for (Class dao : DAOS) {
            configs.put(dao, new DaoConfig(db, dao));
        }
        return new DaoSession(db, configs);
    }

    @Test
    public void aCityWrittenByTheRadiosUpdateReadsBackWithItsCountryAndState() {
        DaoSession session = openSession();
        // The radios update writes cities with plain SQL, by column name.
        session.getDatabase().execSQL("INSERT INTO city (id, name, state, country, latitude, longitude)"
                + " VALUES (1, 'Porto', 3, 7, 41.5, -8.5)");

        City loaded = (City) session.cityDao.load(1L);
        assertEquals("Porto", loaded.name);
        assertEquals(41.5f, loaded.latitude, 0f);
        assertEquals(Long.valueOf(7L), loaded.countryId);
        assertEquals(Long.valueOf(3L), loaded.stateId);
    }

    @Test
    public void aCityInsertedThroughTheDaoIsFoundByItsCountry() {
        DaoSession session = openSession();
        City city = new City();
        city.name = "Braga";
        city.countryId = 7L;
        city.stateId = 3L;
        session.cityDao.insert(city);

        assertEquals(1L, session.cityDao.queryBuilder()
                .where(GDAOCityDao.Properties.Country.eq(7L)).count());
        assertNull(((City) session.cityDao.loadAll().get(0)).longitude);
    }

    @Test
    public void aSettingIsReplacedNotAdded() {
        DaoSession session = openSession();
        SettingsStore.setSetting(session, "setting_key.server_timestamp", "100");
        SettingsStore.setSetting(session, "setting_key.server_timestamp", "200");

        assertEquals(200L, SettingsStore.settingSafe(session, "setting_key.server_timestamp", 0L));
        assertEquals(1L, session.settingsDao.count());
        assertEquals(5L, SettingsStore.settingSafe(session, "setting_key.missing", 5L));
    }
}
