package app.content

import app.media.playable.MediaId
import app.media.playable.PodcastEpisodeId
import app.media.playable.RadioId
import com.garlano.mytuner.dataprovider.db.greendao.GDAOUserSelectedEntityDao

/**
 * Tells the player screens whether the item playing is one of the user's favourites (its heart
 * icon and rating); a podcast episode counts through its podcast.
 */
class AdPolicy {

    fun isFavorite(mediaId: MediaId): Boolean {
        // Stored types: 0 radio, 1 podcast; subtype 0 is the favourites list.
        val (entityId, type) = when (mediaId) {
            is RadioId -> mediaId.radioId to 0
            is PodcastEpisodeId -> mediaId.podcastId to 1
            else -> return false
        }
        val query = Clock.userSelectedDao().queryBuilder()
        query.where(
            GDAOUserSelectedEntityDao.Properties.Id.eq(entityId),
            GDAOUserSelectedEntityDao.Properties.Type.eq(type),
            GDAOUserSelectedEntityDao.Properties.Subtype.eq(0)
        )
        return query.count() > 0
    }

    /** The same as [isFavorite]. */
    fun contains(mediaId: MediaId): Boolean = isFavorite(mediaId)
}
