package app.playback

import app.analytics2.AnalyticsTracker
import app.media2.Playable
import app.media2.Radio
import tracking.ConsentMonitor

/** The presenter's analytics tracker. */
internal val RadioPresenter.analytics: AnalyticsTracker get() = eventTracker

/** The tracker's destinations, which events are logged to. */
internal val AnalyticsTracker.tracker: List<ConsentMonitor> get() = destinations

/** A station's streams by rank; other playables (episodes) play their own URL and have none. */
internal val Playable.streams get() = (this as? Radio)?.streams ?: emptyList()
