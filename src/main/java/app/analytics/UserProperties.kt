package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sets the user properties that analytics reports carry.
 */
object UserProperties {
    fun set(name: String, value: String, client: FirebaseAnalytics) {
        client.setUserProperty(name, value)
    }
}
