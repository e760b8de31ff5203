// Stand-in for the geo-truth location SDK's own exception (the SDK is not served here).
package de.geo.truth

/** An error the SDK has already dealt with: its coroutine handler swallows it. */
open class HandledException(cause: Throwable?) : RuntimeException(cause)
