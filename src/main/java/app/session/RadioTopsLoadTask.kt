/*
 * Picks the start-up radio. It queries the database for the newest user selection and publishes it
 * when that selection resolves to a Radio. Otherwise it loads the top stations through
 * StationLoader and publishes the first Radio among them.
 */
package app.session

import app.ads3.RadioApplication
import app.favorites.store.SortOrder
import app.favorites.store.StationType
import app.favorites.store.UserSelectionHelper
import app.media2.Radio
import app.podcast.loader.RegionalDependencies
import app.podcast.loader.StationLoader
import billing.RadioRepository
import com.garlano.mytuner.dataprovider.db.greendao.GDAOUserSelectedEntityDao
import com.tordato.countryradios.CountryRadiosApplication
import com.google.common.util.concurrent.c_2
import preload.Preloader
import app.content.ServiceProvider
import app.config.Config
import kotlinx.coroutines.coroutineScope

/**
 * Publishes the most recently selected radio, or else the first radio of the top stations.
 */
class RadioTopsLoadTask(
    private val application: CountryRadiosApplication
) {
    suspend fun run() {
        // Both factories are preloaded before the database helper and the repositories are fetched
        // from c_2.j() below.
        Preloader.preload(ServiceProvider.daoFactory)
        Preloader.preload(ServiceProvider.serviceFactory)
        RadioApplication
        val daoSession = c_2.j().databaseHelper
        // Only RADIO is queried, which maps to type code 0; PODCAST would map to 1.
        val pairs = listOf(StationType.RADIO).map {
            when (it) {
                StationType.RADIO -> 0
                StationType.PODCAST -> 1
            }
        }
        val typedArray = pairs.toTypedArray()
        val dao = daoSession.userSelectedEntityDao
        val queryBuilder = dao.queryBuilder()
        // Matches rows with subtype 1 and a type in the mapped list (only 0 here), orders them
        // newest timestamp first and caps the result at one, so unique() yields that row or null.
        queryBuilder.where(GDAOUserSelectedEntityDao.Properties.Subtype.eq(1), GDAOUserSelectedEntityDao.Properties.Type.`in`(*typedArray))
        queryBuilder.orderDesc(GDAOUserSelectedEntityDao.Properties.Timestamp)
        queryBuilder.limit(1)
        val userSelectedEntity = queryBuilder.unique()
        val selectable = userSelectedEntity
            ?.let { UserSelectionHelper.toEntity(it as app.db.entity.UserSelectedEntity, daoSession, SortOrder.RECENTLY_PLAYED) }
            ?.selectable

        val savedRadio: Radio? = selectable as? Radio
        // A selection that is missing, or that resolves to a selectable which is not a Radio,
        // falls through to the top-stations load.
        if (savedRadio != null) {
            application.liveDataHolder.setValue(savedRadio)
            return
        }

        val radioApp = RadioApplication
        val radioRepositoryApi = c_2.j().homeTabsRepository
        val repository = RadioRepository(Config)
        val regionalDependencies = RegionalDependencies(
            radioRepositoryApi,
            repository
        )
        val topStations = coroutineScope(
            StationLoader(regionalDependencies, 6, null)
        )

        // When the top stations hold no Radio, fallback is null and null is posted.
        val fallback = topStations.asSequence().filterIsInstance<Radio>().firstOrNull()

        application.liveDataHolder.postValue(fallback)
    }
}
