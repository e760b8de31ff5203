package app.ads.mraid

/**
 * The orientation an MRAID ad forces, by the code it names in its orientation properties.
 */
enum class Orientation(val code: String) {
    PORTRAIT("portrait"),
    LANDSCAPE("landscape"),
    NONE("none")
}
