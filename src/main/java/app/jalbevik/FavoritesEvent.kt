package app.jalbevik

/**
 * A one-shot event of the favourites editor, posted by its view model: [CloseScreen] or
 * [SaveError].
 */
interface FavoritesEvent

/** The editor closes: the screen navigates up. */
object CloseScreen : FavoritesEvent
