package app.web

/** Decides which URLs may be loaded. */
interface UrlFilter {
    fun isUrlAllowed(url: String): Boolean
}
