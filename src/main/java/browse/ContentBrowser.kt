package browse

import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import billing.RadioRepository
import usecase.GetLocation

/**
 * The browse tree that the media service answers media browser clients (a car, a watch) from.
 * The service makes one with its [repository] and [getLocation] for onLoadChildren, and an empty
 * one for its presenter.
 *
 * Plainest form: no node has children yet, so every parent answers an empty list.
 */
class ContentBrowser(
    val context: Context? = null,
    val repository: RadioRepository? = null,
    val getLocation: GetLocation? = null,
) {
    /** The children of [parentId]; called off the main thread. */
    fun loadChildren(parentId: String, context: Context): MutableList<MediaBrowserCompat.MediaItem> =
        ArrayList()
}
