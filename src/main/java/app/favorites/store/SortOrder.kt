package app.favorites.store

/**
 * Which list a user selection belongs to: favourites (stored subtype 0) or recently played
 * (subtype 1).
 */
enum class SortOrder {
    FAVORITE,
    RECENTLY_PLAYED,
}
