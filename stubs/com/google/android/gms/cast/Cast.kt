// Stand-in for Google Cast (not served here): the message channel callback.
package com.google.android.gms.cast

/** Cast's message channel. */
object Cast {
    /** Hears the messages a receiver sends on one namespace. */
    interface MessageReceivedCallback {
        fun onMessageReceived(namespace: String, message: String)
    }
}
