package web

/** A URL's parts, as far as they are read: its [scheme]. */
class UrlSpec(@JvmField val scheme: String)
