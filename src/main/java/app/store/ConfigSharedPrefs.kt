package app.store

/**
 * A pair of collaborators held together: a store keeps its [primary] source and its [secondary]
 * in-memory copy, a mapper its [primary] item mapper and its [secondary] error reporter.
 */
class ConfigSharedPrefs(
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?,
)
