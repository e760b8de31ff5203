// Compile-time stand-in for the DataStore corruption callback type of kind 3 of
// com/google/ads/mediation/pangle/a_2.kt: it makes the data that replaces a corrupt file.
package g0

import androidx.datastore.core.CorruptionException

interface a_2 {
    fun recoverFromCorruption(it: CorruptionException): Any
}
