// Stand-in for the Criteo publisher SDK, which is not served here: how an ad was requested.
package v7

/** A standalone request, or one for a bid the app won in house. */
enum class a_2 {
    STANDALONE,
    IN_HOUSE
}
