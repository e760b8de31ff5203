package app.analytics

import tracking.ConsentMonitor

/**
 * Sets the user properties that analytics reports carry, on every destination of [client].
 */
object UserProperties {
    fun set(name: String, value: String, client: List<ConsentMonitor>) {
        client.forEach { it.analytics.setUserProperty(name, value) }
    }
}
