package favorites

import app.db.entity.DaoSession
import app.favorites.store.StationType
import app.favorites.store.UserSelectionHelper

/**
 * The user-selection steps that the favourites reorder (app.dispatch2.DispatchRunnable kind 16)
 * runs around its delete and insert, under the names it calls them by.
 */
internal object FavoritesHelper {
    /** After a selection row is deleted: drops the podcast row once no selection points to it. */
    fun onEntityRemoved(daoSession: DaoSession, entityId: Long, type: Int) =
        UserSelectionHelper.deleteSelectionByType(daoSession, entityId, type)

    /** The stored code of [type]. */
    fun typeCode(type: StationType): Int = UserSelectionHelper.typeToInt(type)
}
