/*
 * Suspend edit block that writes the captured string into mutable preferences under
 * ConfigSuccess.valueKey.
 */
package app.sessions

import androidx.datastore.preferences.core.MutablePreferences

class StoreStringPrefLambda (
        private val value: String
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.set(ConfigSuccess.valueKey, value)
    }
}
