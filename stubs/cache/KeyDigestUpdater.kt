// Compile-time stand-in for Glide's cache key updater of an option, which app/transform/IdentityTransform.kt
// implements. The app never constructs IdentityTransform (the served Glide has its own): nothing
// calls it.
package cache

import java.security.MessageDigest

/** Stand-in for an option's cache key updater. */
interface KeyDigestUpdater {
    fun update(bytes: ByteArray?, o: Any?, messageDigest: MessageDigest?)
}
