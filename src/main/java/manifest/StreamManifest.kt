package manifest

import android.net.Uri

/**
 * A DASH manifest: its periods, whether it is live ([dynamic]), when it was published, where it
 * moves to ([location]) and its UTC timing element (scheme and value).
 */
class StreamManifest(
    @JvmField val periods: List<Period>,
    @JvmField val dynamic: Boolean,
    @JvmField val publishTimeMs: Long,
    @JvmField val location: Uri?,
    @JvmField val utcTiming: Pair<String, String>?,
) {
    fun period(index: Int): Period = periods[index]

    /** One period, by its start in the stream. */
    class Period(@JvmField val startMs: Long)
}
