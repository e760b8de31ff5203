package app.world

/**
 * The world tab's categories: the top stations by genre and by country.
 */
enum class Category {
    TOP_BY_GENRE,
    TOP_BY_COUNTRY
}
