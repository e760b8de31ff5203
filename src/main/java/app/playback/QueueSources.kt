package app.playback

import app.content.Clock
import app.content.ClosestRadios
import app.db.entity.City
import app.db.entity.RadioCity
import app.favorites.store.SortOrder
import app.favorites.store.StationType
import app.favorites.store.UserSelectedEntity
import app.favorites.store.UserSelectionHelper
import app.media2.MediaItem
import app.media2.Radio
import billing.RadioRepository
import com.garlano.mytuner.dataprovider.db.greendao.GDAOCityDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioCityDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioDao

// The lists that a play queue is rebuilt from (PlayableLoader), read from the app's database.

/** The user's saved stations: favourites (highest order first) and recently played (newest first). */
internal object SelectionStore {
    fun favorites(): List<UserSelectedEntity> = load(SortOrder.FAVORITE)

    fun recents(): List<UserSelectedEntity> = load(SortOrder.RECENTLY_PLAYED)

    private fun load(order: SortOrder) =
        UserSelectionHelper.loadSelections(Clock.daoSession(), order, listOf(StationType.RADIO))
}

/** The stations near the user and those of a region. */
internal class StationQueries(private val repository: RadioRepository) {
    /** At most [limit] of the stations nearest to the user, nearest first. */
    fun closestRadios(limit: Int): List<MediaItem> = ClosestRadios(RadioRepository(app.config.Config), Clock()).closestRadios().take(limit)

    /** At most [limit] visible stations of the region (state) [regionId], in their order. */
    fun radiosByGroup(limit: Int, regionId: Long): List<MediaItem> {
        val query = Clock.daoSession().radioDao.queryBuilder()
            .distinct()
            .where(GDAORadioDao.Properties.Hidden.eq(false))
            .orderAsc(GDAORadioDao.Properties.Ord)
            .limit(limit)
        val radioCity = query.join(GDAORadioDao.Properties.Id, RadioCity::class.java, GDAORadioCityDao.Properties.Radio)
        query.join(radioCity, GDAORadioCityDao.Properties.City, City::class.java, GDAOCityDao.Properties.Id)
            .where(GDAOCityDao.Properties.State.eq(regionId))
        return Radio.fromEntities(query.list())
    }
}

internal val RadioRepository.selectionStore: SelectionStore get() = SelectionStore

internal val RadioRepository.radioRepository: StationQueries get() = StationQueries(this)

/** Every visible station, in their order (a negative limit is none). */
internal fun RadioRepository.allRadios(): List<MediaItem> = Radio.getVisible(Clock.daoSession(), -1)

/** The saved item. */
internal val UserSelectedEntity.item: MediaItem get() = selectable

/** What the station's stored status says of it, e.g. "UNAVAILABLE". */
internal class StationInfo(val type: String?)

internal val Radio.info: StationInfo get() = StationInfo(entity.status)
