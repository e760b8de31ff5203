package E2

import android.database.sqlite.SQLiteDatabase
import app.db.entity.DaoSession
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppPlaybackEventDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppPodcastEventDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppSongEventDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppUsageEventDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppVolumeChangeEventDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOCityDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOCountryDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOGenreDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOOperationDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOPodcastDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioCityDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioGenreDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioListDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioListDetailDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOSettingsDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOStateDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOStreamDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOUserSelectedEntityDao
import org.greenrobot.greendao.AbstractDaoMaster
import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.database.StandardDatabase
import org.greenrobot.greendao.identityscope.IdentityScopeType

/**
 * The DAO master of the radios database (schema 1050000): it registers the nineteen DAO classes
 * on [connection]; [primary] is the wrapped database and [secondary] the DAO configs, the two
 * things a [DaoSession] is built from.
 */
class MultiTaskHolder(connection: SQLiteDatabase) : AbstractDaoMaster(StandardDatabase(connection), 1050000) {
    init {
        registerDaoClass(GDAOCountryDao::class.java)
        registerDaoClass(GDAOStateDao::class.java)
        registerDaoClass(GDAOCityDao::class.java)
        registerDaoClass(GDAOGenreDao::class.java)
        registerDaoClass(GDAOStreamDao::class.java)
        registerDaoClass(GDAORadioDao::class.java)
        registerDaoClass(GDAORadioCityDao::class.java)
        registerDaoClass(GDAORadioGenreDao::class.java)
        registerDaoClass(GDAORadioListDao::class.java)
        registerDaoClass(GDAORadioListDetailDao::class.java)
        registerDaoClass(GDAOOperationDao::class.java)
        registerDaoClass(GDAOPodcastDao::class.java)
        registerDaoClass(GDAOUserSelectedEntityDao::class.java)
        registerDaoClass(GDAOSettingsDao::class.java)
        registerDaoClass(GDAOAppUsageEventDao::class.java)
        registerDaoClass(GDAOAppPlaybackEventDao::class.java)
        registerDaoClass(GDAOAppSongEventDao::class.java)
        registerDaoClass(GDAOAppPodcastEventDao::class.java)
        registerDaoClass(GDAOAppVolumeChangeEventDao::class.java)
    }

    val primary: Database get() = db

    val secondary: HashMap<*, *> get() = daoConfigMap as HashMap<*, *>

    override fun newSession(): DaoSession = DaoSession(db, secondary)

    override fun newSession(type: IdentityScopeType): DaoSession = DaoSession(db, secondary)
}
