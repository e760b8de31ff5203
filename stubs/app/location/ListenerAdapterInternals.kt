// Compile-time stand-ins for the members that app/location/ListenerAdapter.kt's unreachable parts
// name and their classes don't have: checkDataUsageLimits' SDK name (nothing calls it), which
// throws; and the Matroska callbacks' parser error, built through ExoPlayer's public factory.
package app.location

import app.diag.DataUsageLimit

internal val DataUsageLimit.b: String? get() = unreachable()

private fun unreachable(): Nothing = throw UnsupportedOperationException("not reachable from the app")

/**
 * The parser error of a malformed Matroska stream, as ListenerAdapter's Matroska element callbacks
 * make it (the served ExoPlayer 2 builds it through its factory; its constructor is protected).
 */
internal fun ParserException(message: String): com.google.android.exoplayer2.ParserException =
    com.google.android.exoplayer2.ParserException.createForMalformedContainer(message, null)
