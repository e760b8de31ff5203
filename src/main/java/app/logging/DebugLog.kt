package app.logging

import timber.log.Timber

/** Timber's log, under the names app/location/ListenerAdapter.kt's home-tab branch calls it by. */
object DebugLog {
    @JvmField
    val a = Tree()

    /** Timber's planted trees. */
    class Tree {
        /** Logs [message] at debug level. */
        fun a(message: String) = Timber.d(message)
    }
}
