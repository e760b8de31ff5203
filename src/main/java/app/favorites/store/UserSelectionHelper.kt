/*
 * Stores favorite and recently played radios and podcasts as greenDAO rows, keyed by entity id, a
 * type code and a subtype code, and reads them back as UserSelectedEntity wrappers. Writes go
 * through insertSelection, with addToFavorites first working out the next order, and removals go
 * through removeSelection. Both broadcast USER_SELECTED_UPDATE afterwards so that screens can
 * reload. A Podcast object is stored next to its selection row and deleted once no row for that
 * podcast id remains. typeToInt, subtypeToInt and toEntity share the integer codes, so they must
 * stay in step.
 */
package app.favorites.store

import app.ads3.RadioApplication
import app.broadcast.BroadcastHelper
import app.db.entity.DaoSession
import app.db.entity.UserSelectedEntity as GDAOUserSelectedEntity
import app.media2.MediaItem
import app.media2.Radio
import com.garlano.mytuner.dataprovider.db.greendao.GDAOUserSelectedEntityDao
import com.garlano.mytuner.dataprovider.db.objects.Podcast

/**
 * Helper class for operations on GDAOUserSelectedEntity.
 */
internal object UserSelectionHelper {
    /**
     * Builds one row from the item's id and type code, puts the subtype code in position and the
     * order in version, and writes it with insertOrReplace, so a row whose key already exists is
     * overwritten.
     */
    fun insertSelection(application: RadioApplication, daoSession: DaoSession, selectable: MediaItem, userType: SortOrder, timestamp: Long, order: Int) {
        val userSelectedEntity = GDAOUserSelectedEntity()

        userSelectedEntity.entityId = selectable.objectId
        userSelectedEntity.entityType = typeToInt(selectable.selectedEntityType)
        userSelectedEntity.position = subtypeToInt(userType)
        // A zero timestamp means "now", in epoch seconds; the integer division truncates, so
        // 1_234_567 ms becomes 1_234.
        userSelectedEntity.timestamp = if (timestamp != 0L) timestamp else System.currentTimeMillis() / 1000L
        userSelectedEntity.version = order

        daoSession.getDao(GDAOUserSelectedEntity::class.java).insertOrReplace(userSelectedEntity)
        // The podcast itself is stored as well, because toEntity later rebuilds it through
        // Podcast.get and drops the row if that finds nothing.
        if (selectable is Podcast) {
            Podcast.insertOrReplace(daoSession, selectable)
        }

        BroadcastHelper.sendAction(application, "com.garlano.mytuner.events.USER_SELECTED_UPDATE")
    }

    fun addToFavorites(application: RadioApplication, daoSession: DaoSession, selectable: MediaItem) {
        val now = System.currentTimeMillis() / 1000L

        // Reads only the single favorite row with the highest N_ord.
        val maxOrderList =
            daoSession.userSelectedEntityDao
                .queryBuilder()
                .where(GDAOUserSelectedEntityDao.Properties.Subtype.eq(subtypeToInt(SortOrder.FAVORITE)))
                .orderDesc(GDAOUserSelectedEntityDao.Properties.N_ord)
                .limit(1)
                .list()
        // With no favorites, or a null version, the base is 0, so the first favorite gets order 1;
        // if the current maximum is 4, the new one gets 5 and is listed first by loadSelections.
        val currentMaxOrder = if (maxOrderList.isNotEmpty()) (maxOrderList.first() as GDAOUserSelectedEntity).version ?: 0 else 0
        insertSelection(application, daoSession, selectable, SortOrder.FAVORITE, now, currentMaxOrder + 1)
    }

    /**
     * Deletes only the rows that match the id, type and subtype, then asks deleteSelectionByType
     * whether the podcast record is still referenced by a row of another subtype.
     */
    fun removeSelection(application: RadioApplication, daoSession: DaoSession, entityId: Long, entityType: StationType, userType: SortOrder) {
        val type = typeToInt(entityType)
        val subtype = subtypeToInt(userType)

        val query = daoSession.userSelectedEntityDao.queryBuilder()
        query.where(GDAOUserSelectedEntityDao.Properties.Id.eq(entityId),
                GDAOUserSelectedEntityDao.Properties.Type.eq(type),
                GDAOUserSelectedEntityDao.Properties.Subtype.eq(subtype))

        query.buildDelete().executeDeleteWithoutDetachingEntities()
        // Must run after the delete; otherwise the row being removed would still count and the
        // podcast would never be cleaned up.
        deleteSelectionByType(daoSession, entityId, type)
        BroadcastHelper.sendAction(application, "com.garlano.mytuner.events.USER_SELECTED_UPDATE")
    }

    fun removeFromFavorites(application: RadioApplication, daoSession: DaoSession, selectable: MediaItem) {
        removeSelection(application, daoSession, selectable.objectId, selectable.selectedEntityType,
            SortOrder.FAVORITE)
    }

    /**
     * Counts the remaining rows for this id and type across all subtypes. Only podcasts are
     * deleted, and only when that count is zero, so a podcast that is still recently played keeps
     * its stored record. Radios are never deleted here.
     */
    fun deleteSelectionByType(daoSession: DaoSession, entityId: Long, type: Int) {
        val query = daoSession.userSelectedEntityDao.queryBuilder()
        query.where(GDAOUserSelectedEntityDao.Properties.Id.eq(entityId),
                GDAOUserSelectedEntityDao.Properties.Type.eq(type))

        if (query.count() <= 0 && type == typeToInt(StationType.PODCAST)) { // delete podcast
            Podcast.delete(daoSession, entityId)
        }
    }

    /**
     * Filters by one subtype and a set of type codes, then maps each row through toEntity and
     * skips rows whose radio or podcast can no longer be loaded.
     */
    fun loadSelections(
        daoSession: DaoSession,
        userType: SortOrder,
        entityTypes: List<StationType>
    ): ArrayList<UserSelectedEntity> {
        val subtype = subtypeToInt(userType)
        val types = entityTypes.map { typeToInt(it) }.toTypedArray()

        val query = daoSession.userSelectedEntityDao.queryBuilder()
        query.where(GDAOUserSelectedEntityDao.Properties.Subtype.eq(subtype))
        query.where(GDAOUserSelectedEntityDao.Properties.Type.`in`(*types))
        // Favorites sort by N_ord descending, with timestamp only as a tie-break; recently played
        // rows sort by timestamp alone, newest first.
        if (subtype == subtypeToInt(SortOrder.FAVORITE)) {
            query.orderDesc(GDAOUserSelectedEntityDao.Properties.N_ord)
        }
        query.orderDesc(GDAOUserSelectedEntityDao.Properties.Timestamp)

        val selectedEntities = query.list()

        val result = ArrayList<UserSelectedEntity>()
        for (userSelectedEntity in selectedEntities) {
            toEntity(userSelectedEntity as GDAOUserSelectedEntity, daoSession, userType)?.let {
                result.add(it)
            }
        }
        return result
    }

    @JvmStatic
    fun isFavorite(daoSession: DaoSession, selectable: MediaItem?): Boolean {
        if (selectable == null) return false

        val entityId = selectable.objectId
        val type = typeToInt(selectable.selectedEntityType)
        val subtype = subtypeToInt(SortOrder.FAVORITE)

        val query = daoSession.userSelectedEntityDao.queryBuilder()
        query.where(GDAOUserSelectedEntityDao.Properties.Id.eq(entityId),
                GDAOUserSelectedEntityDao.Properties.Type.eq(type),
                GDAOUserSelectedEntityDao.Properties.Subtype.eq(subtype))
        return query.count() > 0
    }

    /* Helpers */
    fun typeToInt(type: StationType): Int {
        // These codes are stored in the rows and decoded by toEntity; renumbering them would leave
        // existing rows unreadable.
        return when (type) {
            StationType.RADIO -> 0
            StationType.PODCAST -> 1
        }
    }

    private fun subtypeToInt(userType: SortOrder): Int {
        return when (userType) {
            SortOrder.FAVORITE -> 0
            SortOrder.RECENTLY_PLAYED -> 1
        }
    }

    fun toEntity(
        userSelectedEntity: GDAOUserSelectedEntity,
        daoSession: DaoSession,
        userType: SortOrder
    ): app.favorites.store.UserSelectedEntity? {
        // An unknown code throws, which aborts the whole loadSelections call rather than skipping
        // the row.
        val type = when (userSelectedEntity.entityType.toInt()) {
            0 -> StationType.RADIO
            1 -> StationType.PODCAST
            else -> throw RuntimeException("Unsupported media type! (not radio nor podcast)")
        }

        val entityId = userSelectedEntity.entityId.toLong()
        val selectable = when (type) {
            StationType.RADIO -> Radio.findById(daoSession, entityId)
            StationType.PODCAST -> Podcast.get(daoSession, entityId)
        }

        if (selectable == null) {
            return null
        }

        return app.favorites.store.UserSelectedEntity(
            selectable = selectable,
            timestamp = userSelectedEntity.timestamp!!,
            order = userSelectedEntity.version ?: 0,
            userType = userType
        )
    }
}
