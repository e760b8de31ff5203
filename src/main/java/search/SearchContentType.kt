package search

/**
 * The kind of a search result that the user clicked: a station or a podcast.
 */
enum class SearchContentType {
    RADIO,
    PODCAST
}
