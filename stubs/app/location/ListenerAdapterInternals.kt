// Compile-time stand-ins for the members that app/location/ListenerAdapter.kt's unreachable parts
// name and their classes don't have: the home-tab branch of onHomeItemSelected and
// onHomeItemLaunched (one-letter members of HomeTabItemFragment, whose app version starts playback
// through its grid's own listener and hands no ListenerAdapter its fragment; the analytics calls
// under their obfuscated names) and checkDataUsageLimits' SDK name (nothing calls it). Nothing here
// runs, but for the last function: the Matroska callbacks' parser error, built through ExoPlayer's
// public factory.
package app.location

import app.analytics.events.AppHelpers
import app.analytics2.AnalyticsTracker
import app.analytics2.PlaySource
import app.diag.DataUsageLimit
import app.hometabs.HomeTabItemFragment
import app.hometabs.HomeTabViewModel
import android.os.Bundle

/** Stand-in for the fragment's item source. */
internal class HomeTabItems private constructor() {
    fun f(): Any = unreachable()
}

internal val HomeTabItemFragment.d: HomeTabItems? get() = unreachable()

internal val HomeTabItemFragment.b: String get() = unreachable()

internal val HomeTabItemFragment.g: Lazy<Any?> get() = unreachable()

internal val HomeTabItemFragment.h: Lazy<Any?> get() = unreachable()

internal fun HomeTabItemFragment.b(): HomeTabViewModel = unreachable()

internal val AnalyticsTracker.a: List<*> get() = unreachable()

internal fun AnalyticsTracker.b(source: PlaySource): Unit = unreachable()

internal fun AppHelpers.Companion.n(params: Bundle?, name: String, destinations: List<*>): Unit = unreachable()

internal val DataUsageLimit.b: String? get() = unreachable()

private fun unreachable(): Nothing = throw UnsupportedOperationException("not reachable from the app")

/**
 * The parser error of a malformed Matroska stream, as ListenerAdapter's Matroska element callbacks
 * make it (the served ExoPlayer 2 builds it through its factory; its constructor is protected).
 */
internal fun ParserException(message: String): com.google.android.exoplayer2.ParserException =
    com.google.android.exoplayer2.ParserException.createForMalformedContainer(message, null)
