package app.model

/**
 * Where the home tabs came from: the tabs stored from the last load, or the fixed defaults.
 */
enum class TabSource {
    FALLBACK_CACHED,
    FALLBACK_STATIC,
}
