// Stand-in for the Criteo publisher SDK, which is not served here: its ad unit types.
package D7

/** The format of a Criteo ad unit. */
enum class a_2 {
    CRITEO_BANNER,
    CRITEO_INTERSTITIAL,
    CRITEO_CUSTOM_NATIVE,
    CRITEO_REWARDED,
}
