/*
 * Compile-time stand-in for a library internal that app/diag/EventHelper.kt names. EventHelper copies these
 * library internals into companion functions and cases that the app never calls or constructs
 * (nothing constructs EventHelper), so nothing here runs; members throw or hand on to the served
 * library.
 * ExoPlayer's parse of an xs:dateTime (the UTC timing parser of DASH manifests), handed on to the
 * served Util.parseXsDateTime.
 */
package util

import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.util.Util

/** ExoPlayer's date-time parse under the name the code uses. */
object TimeUtil {
    /** The milliseconds since the epoch of the xs:dateTime [value]. */
    @JvmStatic
    fun parseDateTime(value: String?): Long =
        Util.parseXsDateTime(value ?: throw ParserException.createForMalformedManifest("no date-time", null))
}
