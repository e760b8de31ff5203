package app.storage

import androidx.datastore.core.CorruptionException

/**
 * What a store does when its file is corrupt: return the data to use instead, or rethrow.
 */
interface CorruptionFallback {
    fun handleCorruption(e: CorruptionException): Any
}
