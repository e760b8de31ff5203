package app.events

import app.media.playable.MediaId

/** A one-off request to the recents screen. */
sealed interface ListEvent

/** Rebuild the list's adapter. */
object UpdateEvent : ListEvent

/** Reload the list through its view model. */
object RefreshEvent : ListEvent

/** The list's layout ([enabled] for the grid) and the playing item to mark ([mediaId], may be null). */
data class PlaybackUpdate(val enabled: Boolean, val mediaId: MediaId?) {
    /** The same as [enabled], as the search results read it. */
    val isQueued: Boolean get() = enabled

    /** The same as [mediaId], as the search results read it. */
    val selection: MediaId? get() = mediaId
}
