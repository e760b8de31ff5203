package app.messaging

import com.google.android.gms.tasks.TaskCompletionSource

/**
 * A request whose [completion] is set once it has been handled.
 */
class PendingRequest {
    @JvmField
    val completion = TaskCompletionSource<Void?>()
}
