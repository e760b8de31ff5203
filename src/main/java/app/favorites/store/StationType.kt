package app.favorites.store

/**
 * The kind of a selected entity: a radio station (stored type 0) or a podcast (type 1).
 */
enum class StationType {
    RADIO,
    PODCAST,
}
