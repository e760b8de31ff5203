package browse

import android.content.Context
import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import app.content.Clock
import app.media2.Radio
import billing.RadioRepository
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioDao
import com.google.common.util.concurrent.d_2
import usecase.GetLocation

/**
 * The browse tree that the media service answers media browser clients (a car, a watch) from.
 * The service makes one with its [repository] and [getLocation] for onLoadChildren, and an empty
 * one for its presenter.
 *
 * The root holds the stations near the listener's location, as the repository finds them (the
 * current country's, or its state's, or the top radios without a country); no other node has
 * children.
 */
class ContentBrowser(
    val context: Context? = null,
    val repository: RadioRepository? = null,
    val getLocation: GetLocation? = null,
) {
    /** The children of [parentId]; called off the main thread. */
    fun loadChildren(parentId: String, context: Context): MutableList<MediaBrowserCompat.MediaItem> {
        val repository = repository ?: return ArrayList()
        if (parentId != "__ROOT__") return ArrayList()
        return repository.getNearbyRadios(-1).mapTo(ArrayList()) { playableItem(it as Radio) }
    }

    /**
     * The current country's radios whose names hold every word of [query], in the stations'
     * order, as playable items; a query without words finds none. Called off the main thread.
     */
    fun search(query: String): MutableList<MediaBrowserCompat.MediaItem> {
        val words = query.split("\\s+".toRegex()).filter { it.isNotEmpty() }
        if (words.isEmpty()) return ArrayList()
        val queryBuilder = Clock.daoSession().radioDao.queryBuilder()
        queryBuilder.where(GDAORadioDao.Properties.Country.eq(d_2.i().id))
        words.forEach { queryBuilder.where(GDAORadioDao.Properties.Name.like("%${it.replace("'", "")}%")) }
        queryBuilder.orderAsc(GDAORadioDao.Properties.Ord)
        return Radio.wrapAll(queryBuilder.list()).mapTo(ArrayList()) { playableItem(it) }
    }

    private fun playableItem(radio: Radio): MediaBrowserCompat.MediaItem {
        val description = MediaDescriptionCompat.Builder()
            .setMediaId(radio.mediaID)
            .setTitle(radio.title)
            .setSubtitle(radio.getSubTitle(null))
            .setIconUri(radio.imageURL.takeIf { it.isNotEmpty() }?.let { Uri.parse(it) })
            .build()
        return MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
    }
}
