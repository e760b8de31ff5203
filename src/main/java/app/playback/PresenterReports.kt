package app.playback

import app.analytics2.AnalyticsTracker
import app.media2.Playable
import app.media2.Radio
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tracking.ConsentMonitor

/**
 * Reports a playable that got ready (or could not play), off the caller's thread, as
 * [playablePrepared] does: with [recordRecent] it also goes to the recently played; nothing
 * happens without a playable.
 */
fun RadioPresenter.reportPlayback(recordRecent: Boolean, playable: Playable?) {
    val item = playable ?: return
    launch(Dispatchers.IO) { playablePrepared(recordRecent, this@reportPlayback, item) }
}

/** The presenter's analytics tracker. */
internal val RadioPresenter.analytics: AnalyticsTracker get() = eventTracker

/** The tracker's destinations, which events are logged to. */
internal val AnalyticsTracker.tracker: List<ConsentMonitor> get() = destinations

/** A station's streams by rank; other playables (episodes) play their own URL and have none. */
internal val Playable.streams get() = (this as? Radio)?.streams ?: emptyList()
