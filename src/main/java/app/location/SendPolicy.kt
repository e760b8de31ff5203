package app.location

/** Decides when the location SDK refreshes its settings and when it sends a location of a kind. */
interface SendPolicy {
    /** True when the cached settings are missing or too old. */
    fun shouldRefreshSettings(): Boolean

    /** True when a location of [kind] is due to be sent. */
    fun shouldSend(kind: G0.a_2): Boolean
}
