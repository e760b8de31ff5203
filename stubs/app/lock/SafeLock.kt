// Compile-time stand-in for Glide's disk cache write lock that billing/DataReasonCodes.kt's release
// case (never constructed by the app) copies.
package app.lock

import java.util.concurrent.locks.Lock

class SafeLock {
    var holdCount: Int
        get() = throw UnsupportedOperationException("not reachable from the app")
        set(value) = throw UnsupportedOperationException("not reachable from the app")

    val lock: Lock
        get() = throw UnsupportedOperationException("not reachable from the app")
}
