package cache

import java.security.MessageDigest

/** Adds an option's value to a cache key's digest. */
interface KeyUpdater {
    fun updateKey(keyBytes: ByteArray, value: Any?, messageDigest: MessageDigest)
}
