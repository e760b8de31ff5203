package app.jalbevik

/**
 * Event that carries the failure thrown while saving favourites.
 */
data class SaveError(val throwable: Throwable) : FavoritesEvent
