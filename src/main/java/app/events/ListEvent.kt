package app.events

/** A one-off request to the recents screen. */
sealed interface ListEvent

/** Rebuild the list's adapter. */
object UpdateEvent : ListEvent

/** Reload the list through its view model. */
object RefreshEvent : ListEvent

/** The list's layout ([enabled] for the grid) and the playing item to mark ([mediaId], may be null). */
data class PlaybackUpdate(val enabled: Boolean, val mediaId: app.media.playable.MediaId?)
