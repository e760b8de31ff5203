package app.favorites.state

/** A one-off request to the favourites screen. */
sealed interface FavoritesAction

/** Rebuild the list's adapter. */
object UpdateAdapterAction : FavoritesAction

/** Reload the list through its view model. */
object ListViewModelAction : FavoritesAction

/** The list's layout ([gridEnabled]) and the playing item to mark ([helper], may be null). */
data class FavoritesChange(val gridEnabled: Boolean, val helper: app.media.playable.MediaId?)
