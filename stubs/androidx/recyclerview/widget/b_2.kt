/*
 * Compile-time stand-in for the Facebook SDK's session record (interruption count, last event
 * time, write to disk) under the short name app.cast2.CastSeekTask's kind 1 (a copy of the SDK's
 * session tracking) uses. The app only constructs CastSeekTask with kind 0, so this is not
 * reached; its members throw.
 */
package androidx.recyclerview.widget

class b_2(sessionStartTime: Long?, sessionLastEventTime: Long?) {
    /** Interruption count. */
    var a: Int
        get() = facebookInternal()
        set(value) = facebookInternal()

    /** Last event time. */
    var c: Long?
        get() = facebookInternal()
        set(value) = facebookInternal()

    /** Writes the session to disk. */
    fun o(): Unit = facebookInternal()

    private fun facebookInternal(): Nothing =
        throw UnsupportedOperationException("Facebook SDK internal: not reachable from the app")
}
