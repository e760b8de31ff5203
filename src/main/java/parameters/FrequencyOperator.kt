package parameters

/**
 * How the two interstitial rules (enough station changes, enough time since the last ad) combine.
 */
enum class FrequencyOperator {
    OR,
    AND,
}
