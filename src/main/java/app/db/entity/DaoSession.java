/*
 * Builds one greenDAO session over a database. It takes a map from DAO class to DaoConfig, copies
 * each config with a Session identity scope, builds one DAO per entity and records each DAO under
 * its entity class. Every step runs in the constructor, so once it returns all nineteen DAOs exist
 * and can be found through getDao. Sixteen DAOs are also kept in public fields, while the State,
 * RadioCity and Operation DAOs live only in the lookup map. With the Session scope, loads of the
 * same key within this session can return the same cached object.
 */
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

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public final class DaoSession extends AbstractDaoSession {
    public final Database db;
    /**
     * Maps each entity class to its DAO and is filled only by registerDao; being a raw HashMap, it
     * checks no key or value types, so getDao casts on the way out.
     */
    public final HashMap identityScopeMap;

    /**
     * DAOs exposed as fields for direct use; each is built in the constructor from its own config
     * copy and is also registered for getDao.
     */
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
     * The map must hold a DaoConfig under each of the nineteen DAO classes read below. A missing
     * entry fails with a NullPointerException and a value of the wrong type fails with a
     * ClassCastException, both before any DAO is built. initIdentityScope is only ever called on
     * the copies, never on the configs in the map.
     */
    public DaoSession(Database db, HashMap map) {
        super(db);
        this.db = db;
        // Starts empty and is filled by the registerDao calls at the end of this constructor, so
        // getDao can only find classes registered here or added later.
        this.identityScopeMap = new HashMap<>();
        // Each DAO works on its own prepared copy of the config from the map
        Object obj = map.get(GDAOCountryDao.class);
        DaoConfig daoConfig = (DaoConfig) obj;
        // The result is unused; the call is there to force a NullPointerException at this point
        // when the map had no config for the class.
        daoConfig.getClass();

        // Copying means the scope created on the next line is attached to this copy and not to the
        // config held in the caller's map.
        DaoConfig daoConfig2 = new DaoConfig(daoConfig);
        // With the Session type, entities this DAO loads are cached by key in a scope that belongs
        // to this session.
        daoConfig2.initIdentityScope(IdentityScopeType.Session);

        // The same read, check, copy and scope steps repeat for every DAO class, and each prepared
        // copy feeds exactly one DAO below; for example, daoConfig4 goes to the State DAO.
        Object obj2 = map.get(GDAOStateDao.class);
        DaoConfig daoConfig3 = (DaoConfig) obj2;
        daoConfig3.getClass();
        DaoConfig daoConfig4 = new DaoConfig(daoConfig3);
        daoConfig4.initIdentityScope(IdentityScopeType.Session);


        Object obj3 = map.get(GDAOCityDao.class);
        DaoConfig daoConfig5 = (DaoConfig) obj3;
        daoConfig5.getClass();
        DaoConfig daoConfig6 = new DaoConfig(daoConfig5);
        daoConfig6.initIdentityScope(IdentityScopeType.Session);

        Object obj4 = map.get(GDAOGenreDao.class);
        DaoConfig daoConfig7 = (DaoConfig) obj4;
        daoConfig7.getClass();
        DaoConfig daoConfig8 = new DaoConfig(daoConfig7);
        daoConfig8.initIdentityScope(IdentityScopeType.Session);


        Object obj5 = map.get(GDAOStreamDao.class);
        DaoConfig daoConfig9 = (DaoConfig) obj5;
        daoConfig9.getClass();
        DaoConfig daoConfig10 = new DaoConfig(daoConfig9);
        daoConfig10.initIdentityScope(IdentityScopeType.Session);

        Object obj6 = map.get(GDAORadioDao.class);
        DaoConfig daoConfig11 = (DaoConfig) obj6;
        daoConfig11.getClass();
        DaoConfig daoConfig12 = new DaoConfig(daoConfig11);
        daoConfig12.initIdentityScope(IdentityScopeType.Session);

        // Config for the RadioCity DAO, which is later kept only as a local and in the map.
        Object obj7 = map.get(GDAORadioCityDao.class);
        DaoConfig daoConfig13 = (DaoConfig) obj7;
        daoConfig13.getClass();
        DaoConfig daoConfig14 = new DaoConfig(daoConfig13);
        daoConfig14.initIdentityScope(IdentityScopeType.Session);

        Object obj8 = map.get(GDAORadioGenreDao.class);
        DaoConfig daoConfig15 = (DaoConfig) obj8;
        daoConfig15.getClass();
        DaoConfig daoConfig16 = new DaoConfig(daoConfig15);
        daoConfig16.initIdentityScope(IdentityScopeType.Session);

        Object obj9 = map.get(GDAORadioListDao.class);
        DaoConfig daoConfig17 = (DaoConfig) obj9;
        daoConfig17.getClass();
        DaoConfig daoConfig18 = new DaoConfig(daoConfig17);
        daoConfig18.initIdentityScope(IdentityScopeType.Session);


        Object obj10 = map.get(GDAORadioListDetailDao.class);
        DaoConfig daoConfig19 = (DaoConfig) obj10;
        daoConfig19.getClass();
        DaoConfig daoConfig20 = new DaoConfig(daoConfig19);
        daoConfig20.initIdentityScope(IdentityScopeType.Session);

        Object obj11 = map.get(GDAOPodcastDao.class);
        DaoConfig daoConfig21 = (DaoConfig) obj11;
        daoConfig21.getClass();
        DaoConfig daoConfig22 = new DaoConfig(daoConfig21);
        daoConfig22.initIdentityScope(IdentityScopeType.Session);

        Object obj12 = map.get(GDAOUserSelectedEntityDao.class);
        DaoConfig daoConfig23 = (DaoConfig) obj12;
        daoConfig23.getClass();
        DaoConfig daoConfig24 = new DaoConfig(daoConfig23);
        daoConfig24.initIdentityScope(IdentityScopeType.Session);

        Object obj13 = map.get(GDAOSettingsDao.class);
        DaoConfig daoConfig25 = (DaoConfig) obj13;
        daoConfig25.getClass();
        DaoConfig daoConfig26 = new DaoConfig(daoConfig25);
        daoConfig26.initIdentityScope(IdentityScopeType.Session);

        // Config for the Operation DAO, which is likewise held only in the map.
        Object obj14 = map.get(GDAOOperationDao.class);
        DaoConfig daoConfig27 = (DaoConfig) obj14;
        daoConfig27.getClass();
        DaoConfig daoConfig28 = new DaoConfig(daoConfig27);
        daoConfig28.initIdentityScope(IdentityScopeType.Session);

        Object obj15 = map.get(GDAOAppUsageEventDao.class);
        DaoConfig daoConfig29 = (DaoConfig) obj15;
        daoConfig29.getClass();
        DaoConfig daoConfig30 = new DaoConfig(daoConfig29);
        daoConfig30.initIdentityScope(IdentityScopeType.Session);

        Object obj16 = map.get(GDAOAppPlaybackEventDao.class);
        DaoConfig daoConfig31 = (DaoConfig) obj16;
        daoConfig31.getClass();
        DaoConfig daoConfig32 = new DaoConfig(daoConfig31);
        daoConfig32.initIdentityScope(IdentityScopeType.Session);

        Object obj17 = map.get(GDAOAppSongEventDao.class);
        DaoConfig daoConfig33 = (DaoConfig) obj17;
        daoConfig33.getClass();
        DaoConfig daoConfig34 = new DaoConfig(daoConfig33);
        daoConfig34.initIdentityScope(IdentityScopeType.Session);

        Object obj18 = map.get(GDAOAppPodcastEventDao.class);
        DaoConfig daoConfig35 = (DaoConfig) obj18;
        daoConfig35.getClass();
        DaoConfig daoConfig36 = new DaoConfig(daoConfig35);
        daoConfig36.initIdentityScope(IdentityScopeType.Session);

        Object obj19 = map.get(GDAOAppVolumeChangeEventDao.class);
        DaoConfig daoConfig37 = (DaoConfig) obj19;
        daoConfig37.getClass();
        DaoConfig daoConfig38 = new DaoConfig(daoConfig37);
        daoConfig38.initIdentityScope(IdentityScopeType.Session);

        // DAOs are built only after every config is ready. Each one receives this session while it
        // is still under construction, so any session field assigned further down is still null
        // during that DAO's constructor.
        this.countryDao = new GDAOCountryDao(daoConfig2, this);
        // Local only: once the constructor returns, this DAO can be reached only through
        // getDao(State.class).
        GDAOStateDao stateDao = new GDAOStateDao(daoConfig4, this);
        this.cityDao = new GDAOCityDao(daoConfig6, this);
        // Gives this DAO's daoSession field the session; only the City and Radio DAOs get such an
        // assignment here.
        this.cityDao.daoSession = this;

        this.genreDao = new GDAOGenreDao(daoConfig8, this);
        this.streamDao = new GDAOStreamDao(daoConfig10, this);
        this.radioDao = new GDAORadioDao(daoConfig12, this);
        this.radioDao.daoSession = this;

        // Local only, like the State DAO, and found through getDao(RadioCity.class).
        GDAORadioCityDao radioCityDao = new GDAORadioCityDao(daoConfig14, this);
        this.radioGenreDao = new GDAORadioGenreDao(daoConfig16, this);
        this.radioListDao = new GDAORadioListDao(daoConfig18, this);
        this.radioListDetailDao = new GDAORadioListDetailDao(daoConfig20, this);
        this.podcastDao = new GDAOPodcastDao(daoConfig22, this);
        this.userSelectedEntityDao = new GDAOUserSelectedEntityDao(daoConfig24, this);

        // Each entity class maps to one DAO; registering the same class again would replace the
        // earlier DAO, because HashMap.put overwrites.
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

        // The Settings2 and Operation DAOs are built and registered one pair at a time after the
        // first twelve; registration order does not matter, because it only fills the map.
        this.settingsDao = new GDAOSettingsDao(daoConfig26, this);
        registerDao(Settings2.class, this.settingsDao);
        // Local only, and reached through getDao(Operation.class).
        GDAOOperationDao operationDao = new GDAOOperationDao(daoConfig28, this);
        registerDao(Operation.class, operationDao);

        // The five event DAOs follow the same build-then-register pattern, and each must be
        // registered before getDao can return it.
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
     * Looks up the DAO for an entity class in this session's own map. For example,
     * getDao(State.class) returns the local State DAO, while a class that was never registered,
     * such as String.class, throws a DaoException naming that class. getDao(null) also throws,
     * since the constructor registers no null key. The cast cannot fail for values that came
     * through registerDao, whose parameter is an AbstractDao.
     */
    public final AbstractDao getDao(Class clazz) {
        AbstractDao dao = (AbstractDao) this.identityScopeMap.get(clazz);
        if (dao == null) {
            throw new DaoException("No DAO registered for " + clazz);
        }
        return dao;
    }

    /**
     * Public, so callers can add or replace a mapping after construction. A null entity class is
     * accepted as a HashMap key, and registering a null dao makes getDao throw for that class as
     * if it had never been registered.
     */
    public final void registerDao(Class entityClass, AbstractDao dao) {
        this.identityScopeMap.put(entityClass, dao);
    }
}
