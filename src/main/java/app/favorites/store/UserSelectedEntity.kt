package app.favorites.store

import app.media2.MediaItem

/**
 * Base wrapper for both types of entities.
 */
data class UserSelectedEntity(val selectable: MediaItem, val timestamp: Long, val order: Int, val userType: SortOrder)
