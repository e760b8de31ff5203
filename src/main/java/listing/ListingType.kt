package listing

/**
 * How station lists are shown: as a grid of logos or as rows.
 */
enum class ListingType {
    GRID,
    LIST
}
