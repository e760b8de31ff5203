// Compile-time stand-ins for Firebase Sessions internals (its session data store, the store's name,
// its corruption fallback and the preference key of a stored setting) that app/sessions/SessionRepository.kt
// and StoreStringPrefLambda.kt name. The app never constructs those copies (it runs no Firebase
// Sessions): nothing here runs.
package app.sessions

import androidx.datastore.preferences.core.Preferences

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Firebase Sessions internal: not reachable from the app")

/** Stand-in for the session data store. */
interface SessionStore

/** Stand-in for the store's configuration. */
object SessionStoreConfig {
    val storeName: String get() = unreachable()
}

/** Stand-in for the store's corruption fallback. */
object SessionStoreFallback {
    val handler: Any get() = unreachable()
}

/** Stand-in for the settings store's keys. */
object ConfigSuccess {
    val valueKey: Preferences.Key<String> get() = unreachable()
}
