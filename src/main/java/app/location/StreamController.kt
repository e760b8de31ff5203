package app.location

import android.content.Context
import android.location.Location

/**
 * Where the update receiver hands each location: to [fetcher], or to a [LocationFetcher] of
 * [context] when none is given.
 */
class StreamController(private val context: Context, private val fetcher: LocationFetcher?) {
    suspend operator fun invoke(location: Location) {
        (fetcher ?: LocationFetcher(context))(location)
    }
}
