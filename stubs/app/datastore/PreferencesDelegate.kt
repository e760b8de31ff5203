// Compile-time stand-in for the preferences data store delegate that app/sessions/SessionRepository.kt
// (a copy of Firebase Sessions' store) creates. The app never constructs SessionRepository:
// nothing here runs.
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty

/** Stand-in for the delegate of a named preferences data store. */
fun createPangleAdapter(name: String, corruptionHandler: Any?): ReadOnlyProperty<Context, DataStore<Preferences>> =
    throw UnsupportedOperationException("DataStore internal: not reachable from the app")
