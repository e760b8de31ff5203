package app.favorites.state

/** A one-off request to the favourites screen. */
sealed interface FavoritesAction

/** Rebuild the list's adapter. */
object UpdateAdapterAction : FavoritesAction

/** Reload the list through its view model. */
object ListViewModelAction : FavoritesAction

/** Whether playback runs ([isPlaying]) and the item to mark as playing ([currentMediaId], may be null). */
data class FavoritesChange(val isPlaying: Boolean, val currentMediaId: app.media.playable.MediaId?)
