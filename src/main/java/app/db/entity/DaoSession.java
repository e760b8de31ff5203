package app.db.entity;

import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppPlaybackEventDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppPodcastEventDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppSongEventDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppUsageEventDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppVolumeChangeEventDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOCityDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOCountryDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOGenreDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOOperationDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOPodcastDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioCityDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioGenreDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioListDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioListDetailDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOSettingsDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOStateDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOStreamDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOUserSelectedEntityDao;

import java.util.HashMap;

import org.greenrobot.greendao.DaoException;

/**
 * Holds one DAO per entity class and hands them out by class. Every DAO is built and registered in
 * the constructor. No other method in this class adds entries except the public registerDao.
 */
public final class DaoSession {
    public final b3.b_2 db;
    /**
     * Despite its name, this maps entity classes to their DAOs. getDao reads it and registerDao
     * writes it, and it is a plain HashMap with no locking.
     */
    public final HashMap identityScopeMap;

    public final GDAOCountryDao countryDao;
    public final GDAOCityDao cityDao;
    public final GDAOGenreDao genreDao;
    public final GDAOStreamDao streamDao;
    public final GDAORadioDao radioDao;
    public final GDAORadioGenreDao radioGenreDao;
    public final GDAORadioListDao radioListDao;
    public final GDAORadioListDetailDao radioListDetailDao;
    public final GDAOPodcastDao podcastDao;
    public final GDAOUserSelectedEntityDao userSelectedEntityDao;
    public final GDAOSettingsDao settingsDao;
    public final GDAOAppUsageEventDao appUsageEventDao;
    public final GDAOAppPlaybackEventDao appPlaybackEventDao;
    public final GDAOAppSongEventDao appSongEventDao;
    public final GDAOAppPodcastEventDao appPodcastEventDao;
    public final GDAOAppVolumeChangeEventDao appVolumeChangeEventDao;

    /**
     * The map must hold a config under each of the nineteen DAO classes read below, including
     * State, RadioCity and Operation, which get no field here. The map itself is only read; the
     * DAOs keep the copies made from it.
     */
    public DaoSession(b3.b_2 db, HashMap map) {
        this.db = db;
        this.identityScopeMap = new HashMap<>();
        // Each DAO works on its own prepared copy of the config from the map
        Object obj = map.get(GDAOCountryDao.class);
        cf.a_2 daoConfig = (cf.a_2) obj;
        // Calling getClass() on a null reference throws NullPointerException, so a missing map
        // entry stops construction here. A value of another type has already failed at the cast
        // above with ClassCastException.
        daoConfig.getClass();

        cf.a_2 daoConfig2 = new cf.a_2(daoConfig);
        daoConfig2.a();

        Object obj2 = map.get(GDAOStateDao.class);
        cf.a_2 daoConfig3 = (cf.a_2) obj2;
        daoConfig3.getClass();
        cf.a_2 daoConfig4 = new cf.a_2(daoConfig3);
        daoConfig4.a();


        Object obj3 = map.get(GDAOCityDao.class);
        cf.a_2 daoConfig5 = (cf.a_2) obj3;
        daoConfig5.getClass();
        cf.a_2 daoConfig6 = new cf.a_2(daoConfig5);
        daoConfig6.a();

        Object obj4 = map.get(GDAOGenreDao.class);
        cf.a_2 daoConfig7 = (cf.a_2) obj4;
        daoConfig7.getClass();
        cf.a_2 daoConfig8 = new cf.a_2(daoConfig7);
        daoConfig8.a();


        Object obj5 = map.get(GDAOStreamDao.class);
        cf.a_2 daoConfig9 = (cf.a_2) obj5;
        daoConfig9.getClass();
        cf.a_2 daoConfig10 = new cf.a_2(daoConfig9);
        daoConfig10.a();

        Object obj6 = map.get(GDAORadioDao.class);
        cf.a_2 daoConfig11 = (cf.a_2) obj6;
        daoConfig11.getClass();
        cf.a_2 daoConfig12 = new cf.a_2(daoConfig11);
        daoConfig12.a();

        Object obj7 = map.get(GDAORadioCityDao.class);
        cf.a_2 daoConfig13 = (cf.a_2) obj7;
        daoConfig13.getClass();
        cf.a_2 daoConfig14 = new cf.a_2(daoConfig13);
        daoConfig14.a();

        Object obj8 = map.get(GDAORadioGenreDao.class);
        cf.a_2 daoConfig15 = (cf.a_2) obj8;
        daoConfig15.getClass();
        cf.a_2 daoConfig16 = new cf.a_2(daoConfig15);
        daoConfig16.a();

        Object obj9 = map.get(GDAORadioListDao.class);
        cf.a_2 daoConfig17 = (cf.a_2) obj9;
        daoConfig17.getClass();
        cf.a_2 daoConfig18 = new cf.a_2(daoConfig17);
        daoConfig18.a();


        Object obj10 = map.get(GDAORadioListDetailDao.class);
        cf.a_2 daoConfig19 = (cf.a_2) obj10;
        daoConfig19.getClass();
        cf.a_2 daoConfig20 = new cf.a_2(daoConfig19);
        daoConfig20.a();

        Object obj11 = map.get(GDAOPodcastDao.class);
        cf.a_2 daoConfig21 = (cf.a_2) obj11;
        daoConfig21.getClass();
        cf.a_2 daoConfig22 = new cf.a_2(daoConfig21);
        daoConfig22.a();

        Object obj12 = map.get(GDAOUserSelectedEntityDao.class);
        cf.a_2 daoConfig23 = (cf.a_2) obj12;
        daoConfig23.getClass();
        cf.a_2 daoConfig24 = new cf.a_2(daoConfig23);
        daoConfig24.a();

        Object obj13 = map.get(GDAOSettingsDao.class);
        cf.a_2 daoConfig25 = (cf.a_2) obj13;
        daoConfig25.getClass();
        cf.a_2 daoConfig26 = new cf.a_2(daoConfig25);
        daoConfig26.a();

        Object obj14 = map.get(GDAOOperationDao.class);
        cf.a_2 daoConfig27 = (cf.a_2) obj14;
        daoConfig27.getClass();
        cf.a_2 daoConfig28 = new cf.a_2(daoConfig27);
        daoConfig28.a();

        Object obj15 = map.get(GDAOAppUsageEventDao.class);
        cf.a_2 daoConfig29 = (cf.a_2) obj15;
        daoConfig29.getClass();
        cf.a_2 daoConfig30 = new cf.a_2(daoConfig29);
        daoConfig30.a();

        Object obj16 = map.get(GDAOAppPlaybackEventDao.class);
        cf.a_2 daoConfig31 = (cf.a_2) obj16;
        daoConfig31.getClass();
        cf.a_2 daoConfig32 = new cf.a_2(daoConfig31);
        daoConfig32.a();

        Object obj17 = map.get(GDAOAppSongEventDao.class);
        cf.a_2 daoConfig33 = (cf.a_2) obj17;
        daoConfig33.getClass();
        cf.a_2 daoConfig34 = new cf.a_2(daoConfig33);
        daoConfig34.a();

        Object obj18 = map.get(GDAOAppPodcastEventDao.class);
        cf.a_2 daoConfig35 = (cf.a_2) obj18;
        daoConfig35.getClass();
        cf.a_2 daoConfig36 = new cf.a_2(daoConfig35);
        daoConfig36.a();

        Object obj19 = map.get(GDAOAppVolumeChangeEventDao.class);
        cf.a_2 daoConfig37 = (cf.a_2) obj19;
        daoConfig37.getClass();
        cf.a_2 daoConfig38 = new cf.a_2(daoConfig37);
        daoConfig38.a();

        // All configs are copied before any DAO exists, so a bad map fails before any DAO is
        // built. Each DAO receives this session while the fields assigned after it are still null.
        this.countryDao = new GDAOCountryDao(daoConfig2, this);
        // The State, RadioCity and Operation DAOs are kept only in the map. Reach them with
        // getDao(State.class), getDao(RadioCity.class) or getDao(Operation.class).
        GDAOStateDao stateDao = new GDAOStateDao(daoConfig4, this);
        this.cityDao = new GDAOCityDao(daoConfig6, this);
        // Only the City and Radio DAOs have daoSession set here, matching the two entities that
        // carry a transient daoSession.
        this.cityDao.daoSession = this;

        this.genreDao = new GDAOGenreDao(daoConfig8, this);
        this.streamDao = new GDAOStreamDao(daoConfig10, this);
        this.radioDao = new GDAORadioDao(daoConfig12, this);
        this.radioDao.daoSession = this;

        GDAORadioCityDao radioCityDao = new GDAORadioCityDao(daoConfig14, this);
        this.radioGenreDao = new GDAORadioGenreDao(daoConfig16, this);
        this.radioListDao = new GDAORadioListDao(daoConfig18, this);
        this.radioListDetailDao = new GDAORadioListDetailDao(daoConfig20, this);
        this.podcastDao = new GDAOPodcastDao(daoConfig22, this);
        this.userSelectedEntityDao = new GDAOUserSelectedEntityDao(daoConfig24, this);

        // Keys are the entity classes, and registering a class twice keeps only the last DAO.
        // Podcast2 and Settings2 are the keys for the podcast and settings DAOs.
        registerDao(Country.class, this.countryDao);
        registerDao(State.class, stateDao);
        registerDao(City.class, this.cityDao);
        registerDao(Genre.class, this.genreDao);
        registerDao(Stream.class, this.streamDao);
        registerDao(Radio.class, this.radioDao);
        registerDao(RadioCity.class, radioCityDao);
        registerDao(RadioGenre.class, this.radioGenreDao);
        registerDao(RadioList.class, this.radioListDao);
        registerDao(RadioListDetail.class, this.radioListDetailDao);
        registerDao(Podcast2.class, this.podcastDao);
        registerDao(UserSelectedEntity.class, this.userSelectedEntityDao);

        this.settingsDao = new GDAOSettingsDao(daoConfig26, this);
        registerDao(Settings2.class, this.settingsDao);
        GDAOOperationDao operationDao = new GDAOOperationDao(daoConfig28, this);
        registerDao(Operation.class, operationDao);

        this.appUsageEventDao = new GDAOAppUsageEventDao(daoConfig30, this);
        registerDao(AppUsageEvent.class, this.appUsageEventDao);
        this.appPlaybackEventDao = new GDAOAppPlaybackEventDao(daoConfig32, this);
        registerDao(AppPlaybackEvent.class, this.appPlaybackEventDao);
        this.appSongEventDao = new GDAOAppSongEventDao(daoConfig34, this);
        registerDao(AppSongEvent.class, this.appSongEventDao);
        this.appPodcastEventDao = new GDAOAppPodcastEventDao(daoConfig36, this);
        registerDao(AppPodcastEvent.class, this.appPodcastEventDao);
        this.appVolumeChangeEventDao = new GDAOAppVolumeChangeEventDao(daoConfig38, this);
        registerDao(AppVolumeChangeEvent.class, this.appVolumeChangeEventDao);
    }

    /**
     * Looks up by exact class. An unregistered class throws DaoException, so this never returns
     * null.
     */
    public final Ze.a_2 getDao(Class clazz) {
        Ze.a_2 dao = (Ze.a_2) this.identityScopeMap.get(clazz);
        if (dao == null) {
            throw new DaoException("No DAO registered for " + clazz);
        }
        return dao;
    }

    /**
     * Silently replaces any DAO already stored for entityClass. Because this is public, entries
     * can change after construction without any locking.
     */
    public final void registerDao(Class entityClass, Ze.a_2 dao) {
        this.identityScopeMap.put(entityClass, dao);
    }
}
