package app.diag

import org.json.JSONArray

/**
 * A traceroute's result: when it ran, its hops, its events, the endpoint it traced and that
 * endpoint's IP address. Values not measured are null.
 */
data class TracerouteResult(
    val time: Long,
    val traceroute: JSONArray?,
    val events: JSONArray?,
    val endpoint: String?,
    val ipAddress: String?,
)
